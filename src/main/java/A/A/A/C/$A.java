package A.A.A.C;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Toolkit;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.JTextArea;
import javax.swing.JTextField;

/**
 * Makes the components and layout constraints that the program's windows share.
 */
public class $A
{
	public static GridBagConstraints A(int x, int y, int w, int h, double wx, double wy, int fill)
	{
		return new GridBagConstraints(x, y, w, h, wx, wy, GridBagConstraints.CENTER, fill, new Insets(2, 2, 2, 2), 0, 0);
	}
	
	public static void A(JScrollBar bar)
	{
		bar.setUnitIncrement(16);
	}
	
	/**
	 * The point, moved where needed so that a window placed there keeps 100 pixels on the screen.
	 */
	public static Point A(int x, int y)
	{
		Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
		return new Point(Math.max(0, Math.min(x, screen.width - 100)), Math.max(0, Math.min(y, screen.height - 100)));
	}
	
	/**
	 * A size given for a 96 dpi screen, scaled to this screen.
	 */
	public static int A(int size)
	{
		return size * Toolkit.getDefaultToolkit().getScreenResolution() / 96;
	}
	
	public static JTextArea A()
	{
		JTextArea area = new JTextArea();
		area.setLineWrap(true);
		area.setWrapStyleWord(true);
		return area;
	}
	
	public static JPanel B()
	{
		return new JPanel();
	}
	
	public static JCheckBox B(String text)
	{
		return new JCheckBox(text);
	}
	
	public static JLabel E(String text)
	{
		return new JLabel(text);
	}
	
	public static JTextField G()
	{
		return new JTextField();
	}
	
	/**
	 * A flat button that looks like a link.
	 */
	public static JButton G(String text)
	{
		JButton button = new JButton(text);
		button.setBorderPainted(false);
		button.setContentAreaFilled(false);
		button.setForeground(Color.blue);
		button.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		return button;
	}
	
	public static JButton I(String text)
	{
		return new JButton(text);
	}
	
	/**
	 * An editor pane that shows its text in the component's font.
	 */
	public static JEditorPane K()
	{
		JEditorPane pane = new JEditorPane();
		pane.putClientProperty(JEditorPane.HONOR_DISPLAY_PROPERTIES, Boolean.TRUE);
		return pane;
	}
}
