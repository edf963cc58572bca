/*
 * Records one user's run through a test on top of the question list and cursor that G supplies.
 * Answers, marks and option orders sit in three maps keyed by qid, where a missing qid means not
 * answered, not marked, or options shown in their stored order. The bean getters and setters let
 * java.beans XML write and read the whole attempt. The store names the file after the start time,
 * so starttime must be set before the attempt is saved.
 */
package A.A.A.B;

import java.util.Date;
import java.util.HashMap;

/**
 * An attempt at a test: its settings, the answers, marks and option orders by qid, and its times.
 */
public class A_2 extends G
{
	private D testenv;
	private boolean finished;
	private boolean shownoc;
	/**
	 * The overview evaluates each value against its question by qid, and a null entry there counts
	 * as not answered.
	 */
	private HashMap<String, Object> urmap = new HashMap<String, Object>();
	private HashMap<String, Boolean> markmap = new HashMap<String, Boolean>();
	/**
	 * order[i] is the index, in the question's own option list, of the option shown at position i;
	 * for example {2,0,1} shows option 2 first.
	 */
	private HashMap<String, Integer[]> optionordermap = new HashMap<String, Integer[]>();
	private Date starttime;
	private Date finishtime;
	private int secondsremaining;
	
	public Object getUserresponse(String qid)
	{
		return urmap.get(qid);
	}
	
	public Integer[] getOptionorder(String qid)
	{
		return optionordermap.get(qid);
	}
	
	public boolean isMarked(String qid)
	{
		// A qid that was never marked has no entry, and equals on that null gives false.
		return Boolean.TRUE.equals(markmap.get(qid));
	}
	
	public boolean isLeitner()
	{
		return testenv != null && testenv.isLeitner();
	}
	
	public D getTestenv()
	{
		return testenv;
	}
	
	public void setTestenv(D testenv)
	{
		this.testenv = testenv;
	}
	
	public boolean isFinished()
	{
		return finished;
	}
	
	public void setFinished(boolean finished)
	{
		this.finished = finished;
	}
	
	public boolean isShownoc()
	{
		return shownoc;
	}
	
	public void setShownoc(boolean shownoc)
	{
		this.shownoc = shownoc;
	}
	
	public HashMap<String, Object> getUrmap()
	{
		return urmap;
	}
	
	public void setUrmap(HashMap<String, Object> urmap)
	{
		this.urmap = urmap;
	}
	
	public HashMap<String, Boolean> getMarkmap()
	{
		return markmap;
	}
	
	public void setMarkmap(HashMap<String, Boolean> markmap)
	{
		this.markmap = markmap;
	}
	
	public HashMap<String, Integer[]> getOptionordermap()
	{
		return optionordermap;
	}
	
	public void setOptionordermap(HashMap<String, Integer[]> optionordermap)
	{
		this.optionordermap = optionordermap;
	}
	
	public Date getStarttime()
	{
		return starttime;
	}
	
	public void setStarttime(Date starttime)
	{
		this.starttime = starttime;
	}
	
	public Date getFinishtime()
	{
		return finishtime;
	}
	
	public void setFinishtime(Date finishtime)
	{
		this.finishtime = finishtime;
	}
	
	public int getSecondsremaining()
	{
		return secondsremaining;
	}
	
	public void setSecondsremaining(int secondsremaining)
	{
		this.secondsremaining = secondsremaining;
	}
}
