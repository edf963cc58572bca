package A.A.A.D;

import java.util.LinkedHashMap;

/**
 * A drag and drop: each target and the item that belongs on it.
 */
public class b extends B_2
{
	private LinkedHashMap<String, String> panelInfo = new LinkedHashMap<String, String>();
	
	public LinkedHashMap<String, String> getPanelInfo()
	{
		return panelInfo;
	}
	
	public void setPanelInfo(LinkedHashMap<String, String> panelInfo)
	{
		this.panelInfo = panelInfo;
	}
}
