/*
 * Adds A- and A+ buttons that step one font size, kept in the user preferences, and applies it to
 * every component under a content container. A global AWT listener also sizes each component added
 * later anywhere under that content, so panels built after a click still match.
 */
package A.A.A.C;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.Container;
import java.awt.Toolkit;
import java.awt.event.AWTEventListener;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ContainerEvent;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * The font size control in a header: it makes everything in the content smaller or larger. The
 * size is kept in the preferences, and components added to the content later take it too.
 */
public class I extends JPanel
{
	public I(final Container content)
	{
		setOpaque(false);
		final JButton smaller = $A.I("A-");
		JButton larger = $A.I("A+");
		smaller.setToolTipText("Smaller font");
		larger.setToolTipText("Larger font");
		ActionListener resize = new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				// With no size stored yet this starts from 12; the event's source sets the sign,
				// so one listener serves both buttons.
				int size = A.A.A.A.E.D.O.getInt("r_fontSize", 12) + (e.getSource() == smaller ? -1 : 1);
				// Clamped to 8..32, so 32 followed by A+ gives 33, which is stored as 32.
				A.A.A.A.E.D.O.putInt("r_fontSize", Math.max(8, Math.min(size, 32)));
				A(content);
			}
		};
		smaller.addActionListener(resize);
		larger.addActionListener(resize);
		add(smaller);
		add(larger);
		
		Toolkit.getDefaultToolkit().addAWTEventListener(new AWTEventListener()
		{
			public void eventDispatched(AWTEvent event)
			{
				// The cast holds because the listener is registered only for container events.
				ContainerEvent e = (ContainerEvent)event;
				// isDescendingFrom is also true for content itself, so direct children are caught
				// too.
				if(e.getID() == ContainerEvent.COMPONENT_ADDED && SwingUtilities.isDescendingFrom(e.getContainer(), content))
					setFontSize(e.getChild());
			}
		}, AWTEvent.CONTAINER_EVENT_MASK);
	}
	
	public void A(Container content)
	{
		for(Component component : content.getComponents())
			setFontSize(component);
	}
	
	private void setFontSize(Component component)
	{
		if(component.getFont() != null)
			component.setFont(component.getFont().deriveFont((float)A.A.A.A.E.D.O.getInt("r_fontSize", 12)));
		if(component instanceof Container)
			A((Container)component);
	}
}
