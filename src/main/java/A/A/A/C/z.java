/*
 * Keeps a text field to digits only: a document filter lets an insertion or a replacement through
 * only when all of its new text is digits, and drops it whole otherwise.
 */
package A.A.A.C;

import javax.swing.JTextField;
import javax.swing.text.AbstractDocument;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DocumentFilter;

/**
 * A text field that takes digits only.
 */
public class z extends JTextField
{
	public z(int columns)
	{
		super(columns);
		((AbstractDocument)getDocument()).setDocumentFilter(new DocumentFilter()
		{
			public void insertString(FilterBypass fb, int offset, String text, AttributeSet attr) throws BadLocationException
			{
				// Typing goes through the same check as replacing. Pasting "4a" is dropped whole,
				// not cut down to "4".
				replace(fb, offset, 0, text, attr);
			}
			
			public void replace(FilterBypass fb, int offset, int length, String text, AttributeSet attrs) throws BadLocationException
			{
				if(text == null || text.matches("[0-9]*"))
					super.replace(fb, offset, length, text, attrs);
			}
		});
	}
}
