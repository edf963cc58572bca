package A.A.A.D;

/**
 * An image of the bank: its file name and its bytes.
 */
public class X
{
	private String name;
	private byte[] data;
	
	public String getName()
	{
		return name;
	}
	
	public void setName(String name)
	{
		this.name = name;
	}
	
	public byte[] getData()
	{
		return data;
	}
	
	public void setData(byte[] data)
	{
		this.data = data;
	}
}
