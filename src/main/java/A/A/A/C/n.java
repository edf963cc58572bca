package A.A.A.C;

import java.awt.Frame;

import javax.swing.JDialog;

/**
 * A dialog of the program.
 */
public class n extends JDialog
{
	public n(Frame owner, String title, boolean modal)
	{
		super(owner, title, modal);
	}
}
