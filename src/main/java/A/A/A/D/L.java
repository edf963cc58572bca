package A.A.A.D;

import java.util.Hashtable;

/**
 * The bank's images, decoded, under the URLs by which HTML refers to them.
 */
public class L
{
	private final Hashtable cache = new Hashtable();
	
	public Hashtable getCache()
	{
		return cache;
	}
}
