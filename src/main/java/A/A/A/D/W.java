package A.A.A.D;

/**
 * An option of a question: its statement, whether that is HTML, and whether it is a right option.
 */
public class W
{
	private String statement;
	private boolean HTML;
	private boolean correct;
	
	public String getStatement()
	{
		return statement;
	}
	
	public void setStatement(String statement)
	{
		this.statement = statement;
	}
	
	public boolean isHTML()
	{
		return HTML;
	}
	
	public void setHTML(boolean HTML)
	{
		this.HTML = HTML;
	}
	
	public boolean isCorrect()
	{
		return correct;
	}
	
	public void setCorrect(boolean correct)
	{
		this.correct = correct;
	}
}
