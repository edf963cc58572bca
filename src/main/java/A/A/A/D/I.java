package A.A.A.D;

/**
 * The bank's metadata: its id, and the address of the server on which its questions are discussed.
 */
public class I
{
	private String bankid;
	private String serverurl;
	
	public String getBankid()
	{
		return bankid;
	}
	
	public void setBankid(String bankid)
	{
		this.bankid = bankid;
	}
	
	public String getServerurl()
	{
		return serverurl;
	}
	
	public void setServerurl(String serverurl)
	{
		this.serverurl = serverurl;
	}
}
