/*
 * Keeps two counters per qid that are absent until first used. Reset sets the level back to 0,
 * while the missed count only ever rises.
 */
package A.A.A.B;

import java.util.HashMap;

/**
 * The Leitner data: each question's Leitner level and how often it was missed, by qid.
 */
public class F
{
	private HashMap<String, Integer> levels = new HashMap<String, Integer>();
	private HashMap<String, Integer> missedcounts = new HashMap<String, Integer>();
	
	public void incrementMissedCount(String qid)
	{
		// merge stores 1 for a new qid, else adds 1, so counts go from absent to 1, then 2.
		missedcounts.merge(qid, 1, Integer::sum);
	}
	
	public void resetLeitnerLevel(String qid)
	{
		levels.put(qid, 0);
	}
	
	public void increaseLeitnerLevel(String qid)
	{
		levels.merge(qid, 1, Integer::sum);
	}
	
	public HashMap<String, Integer> getLevels()
	{
		return levels;
	}
	
	public void setLevels(HashMap<String, Integer> levels)
	{
		this.levels = levels;
	}
	
	public HashMap<String, Integer> getMissedcounts()
	{
		return missedcounts;
	}
	
	public void setMissedcounts(HashMap<String, Integer> missedcounts)
	{
		this.missedcounts = missedcounts;
	}
}
