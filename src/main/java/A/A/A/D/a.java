package A.A.A.D;

import java.util.ArrayList;

/**
 * A typed answer; its options are the answers that are accepted.
 */
public class a extends B_2
{
	private ArrayList<W> options = new ArrayList<W>();
	
	public ArrayList<W> getOptions()
	{
		return options;
	}
	
	public void setOptions(ArrayList<W> options)
	{
		this.options = options;
	}
}
