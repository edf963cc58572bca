package A.A.A.C;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Hashtable;

import javax.swing.JEditorPane;
import javax.swing.text.html.HTMLDocument;

/**
 * A read-only HTML view of a question's text, which finds the bank's images in the image cache.
 */
public class i extends JEditorPane
{
	public i()
	{
		setContentType("text/html");
		setEditable(false);
		putClientProperty(HONOR_DISPLAY_PROPERTIES, Boolean.TRUE);
	}
	
	public void A(Hashtable cache)
	{
		getDocument().putProperty("imageCache", cache);
	}
	
	/**
	 * An img tag naming an image of the bank resolves against the base file:/bankid/.
	 */
	public void A(String bankid, boolean html, String text)
	{
		try
		{
			((HTMLDocument)getDocument()).setBase(new URL("file:/" + bankid + "/"));
		}
		catch(MalformedURLException e)
		{
			e.printStackTrace();
		}
		setText(html ? text : A.A.A.C.A.QuestionFrame.toHtml(text));
	}
}
