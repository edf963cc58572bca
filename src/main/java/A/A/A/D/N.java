package A.A.A.D;

/**
 * A toughness level of the bank.
 */
public class N
{
	private String name;
	
	public String getName()
	{
		return name;
	}
	
	public void setName(String name)
	{
		this.name = name;
	}
}
