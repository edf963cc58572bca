package A.A.A.D;

import java.util.ArrayList;

/**
 * A section of the bank: a name and the qids of its questions.
 */
public class Y
{
	private String name;
	private ArrayList<String> qids = new ArrayList<String>();
	
	public String getName()
	{
		return name;
	}
	
	public void setName(String name)
	{
		this.name = name;
	}
	
	public ArrayList<String> getQids()
	{
		return qids;
	}
	
	public void setQids(ArrayList<String> qids)
	{
		this.qids = qids;
	}
}
