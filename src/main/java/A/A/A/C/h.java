package A.A.A.C;

import java.util.Observer;

import javax.swing.JPanel;

/**
 * A panel that shows the user's note on a question.
 */
public abstract class h extends JPanel implements Observer
{
	public abstract void setNote(A.A.A.B.C note);
}
