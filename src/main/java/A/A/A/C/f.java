package A.A.A.C;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.StringReader;

/**
 * Text conversions.
 */
public class f
{
	/**
	 * Escapes &amp;, &lt; and &gt; so that the text shows as it is inside HTML, line by line.
	 */
	public static String D(String text) throws IOException
	{
		BufferedReader reader = new BufferedReader(new StringReader(text));
		StringBuilder result = new StringBuilder();
		String line = reader.readLine();
		while(line != null)
		{
			result.append(line.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;"));
			line = reader.readLine();
			if(line != null)
				result.append('\n');
		}
		return result.toString();
	}
}
