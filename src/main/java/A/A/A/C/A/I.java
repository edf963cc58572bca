package A.A.A.C.A;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Date;
import java.util.Observable;
import java.util.Observer;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;

import A.A.A.C.$A;
import A.A.A.C.AA;
import A.A.A.C.BA;

/**
 * The Test Overview: a row for each question of the test with its status, a summary, Continue and
 * End Test. The table's sort order is the order in which a finished test is walked.
 */
public class I extends JPanel implements Observer
{
	final A.A.A.D.T model;
	final A.A.A.B.B_2 store;
	final OverviewModel h;
	final JTable table;
	final JLabel summary = $A.E("");
	final JButton continueButton = $A.I("Continue");
	final JButton endButton = $A.I("End Test");
	
	/**
	 * The frame whose title shows the remaining time.
	 */
	QuestionFrame º;
	/**
	 * The question at which the walk through a finished test stands.
	 */
	volatile A.A.A.D.K g;
	volatile A.A.A.B.A_2 test;
	AA listener;
	
	public I(A.A.A.D.T model, A.A.A.B.B_2 store)
	{
		this.model = model;
		this.store = store;
		h = new OverviewModel();
		table = new JTable(h);
		setLayout(new BorderLayout());
		setBackground(Color.white);
		table.setAutoCreateRowSorter(true);
		table.addMouseListener(new MouseAdapter()
		{
			public void mouseClicked(MouseEvent e)
			{
				if(e.getClickCount() == 2)
					continueTest();
			}
		});
		continueButton.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				continueTest();
			}
		});
		endButton.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				endTest();
			}
		});
		
		JPanel bar = $A.B();
		bar.setBackground(Color.white);
		bar.add(summary);
		bar.add(continueButton);
		bar.add(endButton);
		add(new JScrollPane(table), BorderLayout.CENTER);
		add(bar, BorderLayout.SOUTH);
	}
	
	public void A(AA listener)
	{
		this.listener = listener;
	}
	
	/**
	 * The observable is an A.A.A.C.M that holds the test.
	 */
	public void update(Observable observable, Object arg)
	{
		test = (A.A.A.B.A_2)((A.A.A.C.M)observable).A();
		g = (A.A.A.D.K)test.getCurrentObject();
		R();
	}
	
	/**
	 * Refreshes the rows and the summary, then the time in the frame's title.
	 */
	public void R()
	{
		if(test != null)
		{
			h.fireTableDataChanged();
			endButton.setEnabled(!test.isFinished());
			// counted from the rows' marked and status columns
			int count = test.getCount(), answered = 0, marked = 0, correct = 0;
			for(int row=0; row<count; row++)
			{
				answered += "Not answered".equals(h.getValueAt(row, 4)) ? 0 : 1;
				marked += Boolean.TRUE.equals(h.getValueAt(row, 3)) ? 1 : 0;
				correct += "Correct".equals(h.getValueAt(row, 4)) ? 1 : 0;
			}
			summary.setText(test.isFinished() ? "Score: " + correct + " of " + count + " (" + (count == 0 ? 0 : correct * 100 / count) + "%)" : "Answered: " + answered + " of " + count + "   Marked: " + marked);
		}
		if(º != null)
			º.i();
	}
	
	/**
	 * Before a finished test is saved on closing, the walk's question becomes its current one.
	 */
	public void O()
	{
		if(test != null && test.isFinished() && g != null)
			test.setCurrentquestion(h.C(g));
	}
	
	public void A(int index)
	{
		g = test.getQuestions().get(index);
	}
	
	public Object getNext()
	{
		return move(1);
	}
	
	public Object getPrevious()
	{
		return move(-1);
	}
	
	public boolean hasNext()
	{
		return test != null && position() + 1 < table.getRowCount();
	}
	
	public boolean hasPrevious()
	{
		return test != null && position() > 0;
	}
	
	/**
	 * The row of g in the table's order, -1 without one.
	 */
	private int position()
	{
		int index = h.C(g);
		return index < 0 ? -1 : table.convertRowIndexToView(index);
	}
	
	private Object move(int step)
	{
		int row = position() + step;
		if(test == null || row < 0 || row >= table.getRowCount())
			return null;
		g = test.getQuestions().get(table.convertRowIndexToModel(row));
		return g;
	}
	
	/**
	 * The chosen row, if any, becomes the test's current question, and the listener resumes there.
	 */
	private void continueTest()
	{
		if(test == null)
			return;
		int row = table.getSelectedRow();
		if(row >= 0)
			test.setCurrentquestion(table.convertRowIndexToModel(row));
		g = (A.A.A.D.K)test.getCurrentObject();
		listener.B(new A.A.A.C.Y(A.A.A.C.Y._A.CONTINUETEST, BA.TESTRUN, this, null, null, test));
	}
	
	private void endTest()
	{
		test.setFinished(true);
		test.setFinishtime(new Date());
		// the clock of an ended test stops
		if(º != null && º.timer != null)
			º.timer.stop();
		try
		{
			store.save(test);
		}
		catch(Exception e)
		{
			JOptionPane.showMessageDialog(this, "Unable to save Test Attempt due to I/O problem : " + e.getMessage(), "ETS Alert", JOptionPane.ERROR_MESSAGE);
		}
		R();
	}
	
	/**
	 * A row for each question of the test: number, QID, section, marked and status.
	 */
	class OverviewModel extends AbstractTableModel
	{
		final String[] columns = {"No.", "QID", model.getSectionLabel(), "Marked", "Status"};
		
		/**
		 * The question's index in the test.
		 */
		public int C(Object question)
		{
			return test == null ? -1 : test.getIndex(question);
		}
		
		public int getRowCount()
		{
			return test == null ? 0 : test.getCount();
		}
		
		public int getColumnCount()
		{
			return columns.length;
		}
		
		public String getColumnName(int column)
		{
			return columns[column];
		}
		
		public Class getColumnClass(int column)
		{
			return column == 0 ? Integer.class : column == 3 ? Boolean.class : String.class;
		}
		
		public Object getValueAt(int row, int column)
		{
			A.A.A.D.K question = test.getQuestions().get(row);
			String qid = question.getQid();
			if(column == 0)
				return row + 1;
			if(column == 1)
				return qid;
			if(column == 2)
			{
				ArrayList sections = model.getSectionsForQuestion(question);
				return H.Q || sections.isEmpty() ? "" : ((A.A.A.D.Y)sections.get(0)).getName();
			}
			if(column == 3)
				return test.isMarked(qid);
			Object answer = test.getUserresponse(qid);
			if(answer == null)
				return "Not answered";
			if(!test.isFinished())
				return "Answered";
			return A.A.A.D.K.evaluate(question.getSpecificPart(), answer, test.getOptionorder(qid)) ? "Correct" : "Wrong";
		}
	}
}
