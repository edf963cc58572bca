package A.A.A.C.A;

import java.awt.BorderLayout;
import java.util.Date;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import A.A.A.C.$A;
import A.A.A.C.AA;
import A.A.A.C.BA;
import A.A.A.C.KA;

/**
 * The program's main window. It holds the flags that its windows share and edits the user's notes
 * for them.
 */
public class H extends JFrame implements AA
{
	public static JFrame J;
	/**
	 * Hide the section and toughness of questions.
	 */
	public static boolean Q;
	/**
	 * Show answers and explanations outside tests.
	 */
	public static boolean S;
	
	final A.A.A.B.B_2 store;
	
	public H(A.A.A.B.B_2 store)
	{
		super("Question Bank");
		this.store = store;
		J = this;
	}
	
	/**
	 * A new note (data: the question) or an edited one (data: the note) is edited, saved and shown
	 * on the panel that sent the event.
	 */
	public void B(A.A.A.C.Y e)
	{
		if(e.type != BA.USERNOTE || (e.C != A.A.A.C.Y._A.NEW && e.C != A.A.A.C.Y._A.EDIT))
			return;
		
		A.A.A.B.C note = e.C == A.A.A.C.Y._A.NEW ? new A.A.A.B.C() : (A.A.A.B.C)e.data;
		String qid = e.C == A.A.A.C.Y._A.NEW ? ((A.A.A.D.K)e.data).getQid() : note.getQid();
		
		JTextField title = $A.G();
		title.setText(note.getTitle());
		JTextArea text = $A.A();
		text.setText(note.getValue());
		text.setRows(8);
		text.setColumns(40);
		JPanel editor = new JPanel(new BorderLayout(0, 4));
		editor.add(title, BorderLayout.NORTH);
		editor.add(new JScrollPane(text), BorderLayout.CENTER);
		title.setBorder(BorderFactory.createTitledBorder("Title"));
		text.setBorder(BorderFactory.createTitledBorder("Note"));
		
		A.A.A.C.h panel = (A.A.A.C.h)e.source;
		if(KA.A(panel, editor, "My Note", this))
		{
			note.setQid(qid);
			note.setTitle(title.getText());
			note.setValue(text.getText());
			note.setLud(new Date());
			try
			{
				store.save(note);
			}
			catch(Exception ee)
			{
				JOptionPane.showMessageDialog(panel, "Unable to save the note: " + ee.getMessage(), "ETS Alert", JOptionPane.ERROR_MESSAGE);
			}
			panel.setNote(note);
			panel.revalidate();
			panel.repaint();
		}
	}
}
