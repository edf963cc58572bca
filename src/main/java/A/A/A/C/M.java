package A.A.A.C;

import java.util.Observable;

/**
 * Holds one value and tells its observers, with the kind of the value, when it is set.
 */
public class M extends Observable
{
	private Object value;
	
	public void A(Object value, BA type)
	{
		this.value = value;
		setChanged();
		notifyObservers(type);
	}
	
	public Object A()
	{
		return value;
	}
}
