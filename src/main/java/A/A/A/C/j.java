package A.A.A.C;

import javax.swing.JFrame;

/**
 * A window of the program that hands its events on to its parent window.
 */
public class j extends JFrame
{
	private final JFrame parent;
	
	public j(JFrame parent)
	{
		this.parent = parent;
	}
	
	public void E(Y e)
	{
		if(parent instanceof AA)
			((AA)parent).B(e);
	}
}
