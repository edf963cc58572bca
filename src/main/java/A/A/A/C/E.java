package A.A.A.C;

import java.awt.Color;
import java.awt.Window;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JCheckBox;

/**
 * The "On top" check box in a window's header: it keeps the window above the others.
 */
public class E extends JCheckBox
{
	public E(final Window window)
	{
		super("On top");
		setBackground(Color.white);
		setToolTipText("Check to keep this window above the others");
		addItemListener(new ItemListener()
		{
			public void itemStateChanged(ItemEvent e)
			{
				window.setAlwaysOnTop(isSelected());
			}
		});
	}
}
