package A.A.A.A;

import java.awt.Desktop;
import java.net.URI;
import java.net.URLEncoder;
import java.util.prefs.Preferences;
import java.util.regex.Pattern;

/**
 * The program's preferences, its browser link and its text conversion.
 */
public class E
{
	public static class D
	{
		public static final Preferences O = Preferences.userRoot().node("questionbank");
	}
	
	/**
	 * Markup: a closing tag, a line break or an image.
	 */
	private static final Pattern markup = Pattern.compile("</[a-z][a-z0-9]*\\s*>|<br\\s*/?>|<img\\s[^>]*>", Pattern.CASE_INSENSITIVE);
	
	/**
	 * Opens the discussion page of the question in the desktop's browser.
	 */
	public static void B(String serverUrl, String bankid, String qid)
	{
		try
		{
			Desktop.getDesktop().browse(new URI(serverUrl + "?bankid=" + URLEncoder.encode(bankid, "UTF-8") + "&qid=" + URLEncoder.encode(qid, "UTF-8")));
		}
		catch(Exception e)
		{
			System.out.println("Unable to open the browser: " + e);
		}
	}
	
	/**
	 * Text with markup is HTML, and its java and code blocks become pre blocks: {TRUE, html}.
	 * Plain text gives {FALSE, text}.
	 */
	public static Object[] B(String bankid, String text)
	{
		if(text == null || !markup.matcher(text).find())
			return new Object[]{Boolean.FALSE, text};
		return new Object[]{Boolean.TRUE, A.A.A.C.A.QuestionFrame.parseExhibit(text)[1]};
	}
}
