/*
 * Holds one note as bean properties, so the store can write the whole list of notes to one XML
 * file. The qid ties the note to its question, and the main window sets lud to the time of each
 * save.
 */
package A.A.A.B;

import java.util.Date;

/**
 * The user's note on a question.
 */
public class C
{
	private String qid;
	private String title;
	private String value;
	private Date lud;
	private boolean html;
	
	public String getQid()
	{
		return qid;
	}
	
	public void setQid(String qid)
	{
		this.qid = qid;
	}
	
	public String getTitle()
	{
		return title;
	}
	
	public void setTitle(String title)
	{
		this.title = title;
	}
	
	public String getValue()
	{
		return value;
	}
	
	public void setValue(String value)
	{
		this.value = value;
	}
	
	public Date getLud()
	{
		return lud;
	}
	
	public void setLud(Date lud)
	{
		this.lud = lud;
	}
	
	public boolean isHtml()
	{
		return html;
	}
	
	public void setHtml(boolean html)
	{
		this.html = html;
	}
}
