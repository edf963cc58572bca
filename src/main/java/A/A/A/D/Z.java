package A.A.A.D;

import java.util.ArrayList;

/**
 * A question part made of options to choose from.
 */
public abstract class Z extends B_2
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
