package A.A.A.B;

/**
 * The settings of a test: a Leitner session or not, whether its time is enforced, and the seconds
 * it gives each question.
 */
public class D
{
	private boolean leitner;
	private boolean enforceduration;
	private int secsperq;
	
	public boolean isLeitner()
	{
		return leitner;
	}
	
	public void setLeitner(boolean leitner)
	{
		this.leitner = leitner;
	}
	
	public boolean isEnforceduration()
	{
		return enforceduration;
	}
	
	public void setEnforceduration(boolean enforceduration)
	{
		this.enforceduration = enforceduration;
	}
	
	public int getSecsperq()
	{
		return secsperq;
	}
	
	public void setSecsperq(int secsperq)
	{
		this.secsperq = secsperq;
	}
}
