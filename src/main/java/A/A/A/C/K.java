/*
 * Builds a modal dialog with a sorted list of the distinct items on the left and a read-only text
 * field for each target. A must be called to build the content before the dialog is shown. The
 * fields sit in a LinkedHashMap, so rows follow the key order of panelInfo. OK only passes a
 * DNDVIEW_OK action to the given listener, and the drops can then be read through e.
 */
package A.A.A.C;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.datatransfer.DataFlavor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeSet;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.TransferHandler;

/**
 * The drag and drop viewer: the items are dragged from a list onto one field per target.
 */
public class K extends JDialog
{
	private final ActionListener listener;
	private final LinkedHashMap<String, JTextField> fields = new LinkedHashMap<String, JTextField>();
	
	public K(Frame owner, String title, ActionListener listener)
	{
		super(owner, title, true);
		this.listener = listener;
	}
	
	/**
	 * panelInfo maps each target to its item. The fields are filled from the answer; answered, each
	 * target also names its right item.
	 */
	public void A(Map panelInfo, boolean answered, boolean editable, HashMap<String, Object> answer)
	{
		// The TreeSet removes duplicates and sorts, so two targets sharing an item list it once;
		// the values must be Strings to fit the String array.
		JList<String> items = new JList<String>(new TreeSet<String>(panelInfo.values()).toArray(new String[0]));
		items.setDragEnabled(true);
		
		TransferHandler drop = new TransferHandler()
		{
			public boolean canImport(TransferSupport support)
			{
				// Only plain text drops are taken, which is the form a JList drag exports.
				return support.isDataFlavorSupported(DataFlavor.stringFlavor);
			}
			
			public boolean importData(TransferSupport support)
			{
				try
				{
					((JTextField)support.getComponent()).setText((String)support.getTransferable().getTransferData(DataFlavor.stringFlavor));
					return true;
				}
				catch(Exception e)
				{
					// A failed transfer leaves the field unchanged and reports the drop as
					// refused.
					return false;
				}
			}
		};
		
		JPanel targets = $A.B();
		targets.setLayout(new GridBagLayout());
		targets.setBackground(Color.white);
		int row = 0;
		for(Object target : panelInfo.keySet())
		{
			JTextField field = $A.G();
			field.setColumns(20);
			// A field cannot be typed in, so it changes only through a drop, and only when the
			// viewer is editable.
			field.setEditable(false);
			// Fills the field from a previous answer; a target with no entry starts empty.
			Object dropped = answer == null ? null : answer.get(target);
			field.setText(dropped == null ? "" : dropped.toString());
			if(editable)
				field.setTransferHandler(drop);
			fields.put((String)target, field);
			
			targets.add($A.E((String)target), $A.A(0, row, 1, 1, 0.0, 0.0, GridBagConstraints.NONE));
			targets.add(field, $A.A(1, row, 1, 1, 1.0, 0.0, GridBagConstraints.HORIZONTAL));
			if(answered)
				targets.add($A.E("<html><font color='green'>" + panelInfo.get(target) + "</font></html>"), $A.A(2, row, 1, 1, 0.0, 0.0, GridBagConstraints.NONE));
			row++;
		}
		
		JButton ok = $A.I("OK");
		ok.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				listener.actionPerformed(new ActionEvent(K.this, ActionEvent.ACTION_PERFORMED, "DNDVIEW_OK"));
			}
		});
		JPanel buttons = $A.B();
		buttons.add(ok);
		
		getContentPane().add(new JScrollPane(items), BorderLayout.WEST);
		getContentPane().add(targets, BorderLayout.CENTER);
		getContentPane().add(buttons, BorderLayout.SOUTH);
		pack();
	}
	
	/**
	 * What was dropped on each target, or null when nothing was dropped.
	 */
	public HashMap<String, Object> e()
	{
		HashMap<String, Object> dropped = new HashMap<String, Object>();
		for(Map.Entry<String, JTextField> field : fields.entrySet())
			if(field.getValue().getText().length() > 0)
				dropped.put(field.getKey(), field.getValue().getText());
		// Blank fields are left out rather than stored as empty, so targets x and y with only y
		// filled give {y=item}.
		return dropped.isEmpty() ? null : dropped;
	}
}
