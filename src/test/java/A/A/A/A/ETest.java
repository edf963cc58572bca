/*
 * Checks E.B for the bank sample. Plain text comes back unchanged with false, even with a bare <
 * or > in it. Text with tags comes back as HTML with true, and java and code blocks become pre
 * blocks with their content escaped.
 */
package A.A.A.A;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ETest
{
	@Test
	public void plainTextStaysAndMarkupIsHtmlWithItsBlocksPreformatted()
	{
		String plain = "Is a < b when b > a?\nYes.";
		assertEquals(Boolean.FALSE, E.B("sample", plain)[0]);
		assertEquals(plain, E.B("sample", plain)[1]);
		
		assertEquals(Boolean.TRUE, E.B("sample", "One<br>two")[0]);
		assertEquals("See <img src=\"diagram.png\">", E.B("sample", "See <img src=\"diagram.png\">")[1]);
		assertEquals("<b>bold</b>", E.B("sample", "<b>bold</b>")[1]);
		
		Object[] java = E.B("sample", "Run <java>if(a < b) x = a & b;</java>");
		assertEquals(Boolean.TRUE, java[0]);
		assertEquals("Run <pre>if(a &lt; b) x = a &amp; b;</pre>", java[1]);
		assertEquals("<pre>a &gt; b</pre>", E.B("sample", "<code>a > b</code>")[1]);
	}
}
