package A.A.A.C;

import java.awt.Component;
import java.awt.Frame;

import javax.swing.JOptionPane;

/**
 * Asks the user to confirm with OK or Cancel.
 */
public class KA
{
	public static boolean A(Component near, Object message, String title, Frame owner)
	{
		return JOptionPane.showConfirmDialog(near == null ? owner : near, message, title, JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE) == JOptionPane.OK_OPTION;
	}
}
