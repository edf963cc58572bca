package A.A.A.C.A;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.ArrayList;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

import A.A.A.C.$A;

/**
 * The options of a choice question in the test's order: a box each, or True and False boxes each
 * for a multi-part question. Once answered, the boxes are locked, the right options are marked in
 * green and the verdict is shown.
 */
public class P extends JPanel
{
	private static final Color green = new Color(0, 128, 0);
	private final ArrayList<JCheckBox[]> rows = new ArrayList<JCheckBox[]>();
	private boolean multi;
	
	public P()
	{
		setLayout(new GridBagLayout());
		setBackground(Color.white);
	}
	
	public void A(A.A.A.D.K question, boolean answered, boolean shownoc, boolean[] answer, Integer[] order)
	{
		show(question, answered, shownoc, answer, order);
	}
	
	public void A(A.A.A.D.K question, boolean answered, boolean shownoc, boolean[][] answer, Integer[] order)
	{
		show(question, answered, shownoc, answer, order);
	}
	
	/**
	 * The ticks as shown: a boolean[] for a choice, a boolean[][] of {True, False} rows for a
	 * multi-part question. A multi-part question with no box ticked gives an unticked boolean[],
	 * which a test takes as not answered.
	 */
	public Object A()
	{
		boolean[][] ticks = new boolean[rows.size()][];
		boolean[] single = new boolean[rows.size()];
		boolean ticked = false;
		for(int i=0; i<ticks.length; i++)
		{
			ticks[i] = new boolean[rows.get(i).length];
			for(int k=0; k<ticks[i].length; k++)
			{
				ticks[i][k] = rows.get(i)[k].isSelected();
				ticked |= ticks[i][k];
			}
			single[i] = ticks[i][0];
		}
		return multi && ticked ? ticks : single;
	}
	
	private void show(A.A.A.D.K question, boolean answered, boolean shownoc, Object answer, Integer[] order)
	{
		removeAll();
		rows.clear();
		A.A.A.D.Z part = (A.A.A.D.Z)question.getSpecificPart();
		multi = part instanceof A.A.A.D.M;
		int right = 0;
		int count = part.getOptions().size();
		
		for(int i=0; i<count; i++)
		{
			A.A.A.D.W option = part.getOptions().get(order == null ? i : order[i]);
			JCheckBox[] row = multi ? new JCheckBox[]{$A.B("True"), $A.B("False")} : new JCheckBox[]{$A.B("")};
			for(int k=0; k<row.length; k++)
			{
				row[k].setBackground(Color.white);
				row[k].setEnabled(!answered);
				if(multi)
					row[k].setSelected(answer instanceof boolean[][] && i < ((boolean[][])answer).length && ((boolean[][])answer)[i][k]);
				else
					row[k].setSelected(answer instanceof boolean[] && i < ((boolean[])answer).length && ((boolean[])answer)[i]);
				add(row[k], $A.A(k, i, 1, 1, 0.0, 0.0, GridBagConstraints.NONE));
			}
			
			JLabel statement = $A.E(option.isHTML() ? "<html>" + option.getStatement() + "</html>" : QuestionFrame.toHtml(option.getStatement()));
			add(statement, $A.A(3, i, 1, 1, 1.0, 0.0, GridBagConstraints.HORIZONTAL));
			if(answered && multi)
			{
				// a locked box greys its text out, so the row names its right box beside it
				JLabel mark = $A.E(option.isCorrect() ? "True" : "False");
				mark.setForeground(green);
				add(mark, $A.A(2, i, 1, 1, 0.0, 0.0, GridBagConstraints.NONE));
			}
			else if(answered && option.isCorrect())
				statement.setForeground(green);
			if(option.isCorrect())
				right++;
			rows.add(row);
		}
		
		String result = "";
		if(answered)
			result = A.A.A.D.K.evaluate(part, answer, order) ? "<html><font color='green'>You answered correct.</font></html>" : "<html><font color='red'>You answered wrong.</font></html>";
		else if(shownoc)
			result = "Number of correct options: " + right;
		add($A.E(result), $A.A(0, count, 4, 1, 1.0, 0.0, GridBagConstraints.HORIZONTAL));
		
		revalidate();
		repaint();
	}
}
