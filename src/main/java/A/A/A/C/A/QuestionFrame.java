/*
 * Shows questions one at a time in a window, with statement, images, answer widgets, explanation
 * and the user's note stacked in a scrolling panel and navigation buttons below it; a test attempt
 * can instead be shown as a list in the navigator component. The fields currentQuestion,
 * currentIndex, questionCount and questionSource are shared state: each inner panel reads them in
 * its own refresh or setter, so they must be set before refreshQuestion runs. While an unfinished
 * test attempt is shown, every action event first copies the on-screen answer and mark into the
 * attempt and saves it, unless the attempt is leitner. A Swing timer counts down enforced test
 * durations and writes the remaining time into the title. Static helpers turn plain text, or java
 * and code blocks, into HTML.
 */
package A.A.A.C.A;

import A.A.A.C.$A;
import A.A.A.C.AA;
import A.A.A.C.BA;
import A.A.A.C.DA;
import A.A.A.C.KA;
import A.A.A.C.n;
import A.A.A.C.z;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Observable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.Scrollable;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.border.TitledBorder;

/**
 * QuestionFrame is the main UI class for GUI-based question attempt, result viewing and review.
 *
 */
public class QuestionFrame extends A.A.A.C.j implements KeyListener, ActionListener, AA
{
	/**
	 * These panels fill the rows of contentPanel in grid order: header 0, questionPanel 1,
	 * imagePanel 2, answerPanel 3, explanationPanel 4 and notePanel 5. navPanel is not in that
	 * grid; setListMode puts it at the frame's south edge, under the scroll pane.
	 */
	final HeaderPanel header;
	final QuestionPanel questionPanel;
	final AnswerPanel answerPanel;
	final NavPanel navPanel;
	final ExplanationPanel explanationPanel;
	final NotePanel notePanel;
	final ImagePanel imagePanel;
	
	/**
	 * Built over contentPanel and shown in the header's row of controls; the constructor hands
	 * contentPanel to it once more as its last step.
	 */
	final A.A.A.C.I contentHelper;
	/**
	 * buildLayout assigns these. The answer row has weighty 1.0 and takes spare height, while the
	 * explanation and note rows have weighty 0.
	 */
	volatile GridBagConstraints answerConstraints;
	volatile GridBagConstraints explanationConstraints;
	volatile GridBagConstraints noteConstraints;
	
	final JPanel contentPanel;
	final A.A.A.D.T model;
	final A.A.A.B.B_2 testStore;
	/**
	 * Keyed by a question's toughness number; updateTitle appends the matching level's name, and a
	 * number with no entry adds nothing.
	 */
	final HashMap<Integer, A.A.A.D.N> toughnessLevels;
	/**
	 * Keyed by image id. ImagePanel.refresh looks up each id of the current question here and
	 * skips ids that have no record.
	 */
	final HashMap<Integer, A.A.A.D.X> images;
	final JScrollPane scrollPane;	// scroll pane for entire content panel
	/**
	 * Shown alone in the content pane in list mode. Once a test is finished, the Next and Previous
	 * buttons step through it instead of through the source.
	 */
	final I navigator;
	final A.A.A.D.I bankMeta;
	/**
	 * Null when the bank metadata gives no URL or only blanks; in that case the Discuss button
	 * does nothing.
	 */
	final String serverUrl;
	
	 /**
	  * Fallback size only; setVisible(true) replaces it with the stored window size.
	  */
	 volatile Dimension windowSize = new Dimension(670, 500);	
	 /**
	  * currentIndex is 0-based and questionCount is the source's size. The header shows
	  * currentIndex + 1, so index 0 of 10 reads "1 of 10".
	  */
	 volatile A.A.A.D.K currentQuestion;
	 volatile int questionCount = 1;
	 volatile int currentIndex = 0;
	
	 /**
	  * notesModel carries the store's notes to NotePanel.update, and sessionModel carries the test
	  * to the navigator in showOverview.
	  */
	 final A.A.A.C.M notesModel = new A.A.A.C.M();
	 /**
	  * Null means a lone question with no navigation, and an A.A.A.B.A_2 instance means a test
	  * attempt. Most branches below choose their behaviour by which of these holds.
	  */
	 volatile DA questionSource = null;
	 final A.A.A.C.M sessionModel = new A.A.A.C.M();
	
	 /**
	  * Scrolls to the top-left corner. If the horizontal scroll range is wider than the viewport,
	  * it pins the content panel to the viewport width. Example: viewport 600 wide and scroll
	  * maximum 820 gives a content width of 600. A viewport width of 0 means there is no layout
	  * yet, so nothing is pinned.
	  */
	 Runnable layoutRunnable = new Runnable()
	{
		public void run()
		{
			contentPanel.scrollRectToVisible(visibleRect);
			int maxHScroll = scrollPane.getHorizontalScrollBar().getMaximum();
			int panelWidth = scrollPane.getViewport().getExtentSize().width;
			
			// clamp the content panel to the viewport width when it overflows horizontally
			if(!(maxHScroll <= panelWidth || panelWidth == 0))
			{
				// Height -1 leaves no fixed height, so only the width is constrained.
				Dimension dim = new Dimension(panelWidth, -1);
				contentPanel.setSize(dim);
				contentPanel.setMaximumSize(dim);
				contentPanel.setPreferredSize(dim);
				contentPanel.validate();
			}
		}
	};
	
	 /**
	  * refreshQuestion queues this on the event thread, so a new question is shown from its top
	  * after the pending layout has run.
	  */
	 Runnable scrollRunnable = new Runnable()
	{
		public void run()
		{
			contentPanel.scrollRectToVisible(visibleRect);
		}
	};
	
	 /**
	  * A 10×10 rectangle at the origin; scrolling it into view brings the top-left corner of the
	  * content into sight.
	  */
	 final Rectangle visibleRect = new Rectangle(0, 0, 10, 10);
	 /**
	  * Created by AnswerPanel each time Show DnD Screen is pressed. It is read back when the
	  * viewer reports DNDVIEW_OK.
	  */
	 volatile A.A.A.C.K dndDialog;
	
	/**
	 * The order of setup matters. model and bankMeta must be assigned before the panels are built,
	 * because HeaderPanel reads the model's labels and ExplanationPanel reads the bank id in their
	 * constructors. All panels and the scroll pane must exist before buildLayout places them.
	 */
	public QuestionFrame(final JFrame parent, A.A.A.D.T model, A.A.A.B.B_2 testStore)
	{
		super(parent);
		
		this.model = model;
		this.testStore = testStore;
		bankMeta = (A.A.A.D.I)this.model.getBankMetaData().A();
		final String serverUrl = bankMeta.getServerurl();
		// Trimmed once here so the Discuss branch only tests for null.
		this.serverUrl = (serverUrl == null || serverUrl.trim().length() == 0) ? null : serverUrl.trim();
		
		this.navigator = new I(this.model, testStore);
		images = (HashMap<Integer, A.A.A.D.X>)this.model.getImgs().A();
		navigator.A(this);
		
		// contentPanel has to exist first, because contentHelper and scrollPane are both built
		// around it.
		contentPanel = new ContentPanel();
		
		contentHelper = new A.A.A.C.I(contentPanel);
		header = new HeaderPanel();
		questionPanel = new QuestionPanel();

		imagePanel = new ImagePanel();
		answerPanel = new AnswerPanel();
		explanationPanel = new ExplanationPanel();
		// The explanation view gets the model's local image cache table.
		explanationPanel.setTable(this.model.getLocalImageCache().getCache());
		notePanel = new NotePanel();
		navPanel = new NavPanel();
		
		scrollPane = new JScrollPane(contentPanel);
		toughnessLevels = (HashMap<Integer, A.A.A.D.N>)model.getToughnessLevels().A();
		$A.A(scrollPane.getVerticalScrollBar());
		
		// Runs only after every row panel and scrollPane are created, because it adds them all to
		// the grid.
		buildLayout();
		
		navigator.º = this;
		
		addWindowListener(new WindowAdapter()
		{
			public void windowClosing(WindowEvent e)
			{
				// Only a test attempt holds answers that need keeping; any other source is just
				// hidden.
				if(questionSource instanceof A.A.A.B.A_2)
				{
					try
					{
						A.A.A.B.A_2 test = (A.A.A.B.A_2)questionSource;
						
						// A leitner attempt is never saved here, so closing it only stops its
						// timer.
						if(test.getTestenv() != null && test.getTestenv().isLeitner())
						{
							// stop timer if attempting a leitner test...
							if(timer != null)
								timer.stop();
						}
						else
						{
							// the answer on screen is copied into the test first, as any action does
							QuestionFrame.this.actionPerformed(new ActionEvent(QuestionFrame.this, ActionEvent.ACTION_PERFORMED, null));
							navigator.O();
							// Saved after the on-screen answer has been copied in by the synthetic
							// action event above.
							QuestionFrame.this.testStore.save(questionSource);
						}
					}
					catch(Exception ee)
					{
						// Any failure is printed, and the window is still hidden below.
						ee.printStackTrace();
					}
				}
				
				// Goes through this class's setVisible, so the window's size and position are
				// stored as well.
				setVisible(false);
			}
			
			public void windowClosed(WindowEvent e)
			{
				// A disposed frame's timer stops, so it no longer counts down or asks if time is over.
				if(timer != null)
					timer.stop();
			}
		});
		
		contentHelper.A(contentPanel);
	}

	/**
	 * Restores the stored window size and position when the frame is shown, and stores them under
	 * the same r_qd_* keys when it is hidden. The stored location passes through $A.A before use.
	 */
	public void setVisible(boolean visible)
	{
		try
		{
			if(visible)
			{
				int h = A.A.A.A.E.D.O.getInt("r_qd_h", 500);
				int w = A.A.A.A.E.D.O.getInt("r_qd_w", 750);
				// A stored size of 0 or less falls back to the default; for example, a stored
				// width of 0 becomes 750 and a height of -3 becomes 500.
				h = h>0?h:500;
				w = w>0?w:750;
				windowSize = new Dimension(w, h);
				int x = A.A.A.A.E.D.O.getInt("r_qd_x", 10);
				int y = A.A.A.A.E.D.O.getInt("r_qd_y", 10);
				setSize(windowSize);
				setLocation($A.A(x, y));
			}
			else
			{
				// If storing fails, a warning is printed and the window still changes visibility.
				A.A.A.A.E.D.O.putInt("r_qd_h", getSize().height);
				A.A.A.A.E.D.O.putInt("r_qd_w", getSize().width);
				A.A.A.A.E.D.O.putInt("r_qd_x", getLocation().x);
				A.A.A.A.E.D.O.putInt("r_qd_y", getLocation().y);
			}
		}
		catch(Exception e)
		{
			System.out.println("Warning - Exception in storing window size preferences. Please log in as administrator.");
		}
		
		super.setVisible(visible);
	}

	private void buildLayout()
	{
		contentPanel.setLayout(new GridBagLayout());
		
		contentPanel.setBackground(Color.white);
		
		// A single column: every row panel is at gridx 0 with one cell. The header has no weight
		// and only stretches across.
		GridBagConstraints headerConstraints = $A.A(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.HORIZONTAL);
		headerConstraints.anchor = GridBagConstraints.NORTHWEST;
		contentPanel.add(header, headerConstraints);
		
		// The question row has weighty 1.0, so it shares spare height with the answer row.
		GridBagConstraints questionConstraints = $A.A(0, 1, 1, 1, 0.0, 1.0, GridBagConstraints.BOTH);
		questionConstraints.anchor = GridBagConstraints.NORTHWEST;
		contentPanel.add(questionPanel, questionConstraints);
		
		// The image row has weightx 1.0 and no vertical weight, so images keep their natural
		// height.
		GridBagConstraints imageConstraints = $A.A(0, 2, 1, 1, 1.0, 0.0, GridBagConstraints.BOTH);
		imageConstraints.anchor = GridBagConstraints.NORTHWEST;
		contentPanel.add(imagePanel, imageConstraints);
		
		answerConstraints = $A.A(0, 3, 1, 1, 0.0, 1.0, GridBagConstraints.BOTH);
		answerConstraints.anchor = GridBagConstraints.NORTHWEST;
		contentPanel.add(answerPanel, answerConstraints);
		
		explanationConstraints = $A.A(0, 4, 1, 1, 0.0, 0.0, GridBagConstraints.BOTH);
		explanationConstraints.anchor = GridBagConstraints.NORTHWEST;
		contentPanel.add(explanationPanel, explanationConstraints);
		
		noteConstraints = $A.A(0, 5, 1, 1, 0.0, 0.0, GridBagConstraints.BOTH);
		noteConstraints.anchor = GridBagConstraints.NORTHWEST;
		contentPanel.add(notePanel, noteConstraints);
		
		// The vertical bar is always visible, so the viewport width does not change as content
		// grows past the window height.
		scrollPane.setVerticalScrollBarPolicy(javax.swing.JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
		scrollPane.setHorizontalScrollBarPolicy(javax.swing.JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		scrollPane.setWheelScrollingEnabled(true);
		scrollPane.setBorder(null);
		scrollPane.setBackground(Color.white);
		scrollPane.getViewport().setBackground(Color.white);
	}
	
	/**
	 * Swaps between the navigator list and the single-question view. All three components are
	 * removed first so the content pane never holds both views. List mode adds the navigator to
	 * the center. Question mode adds the scroll pane to the center and navPanel to the south.
	 */
	private void setListMode(boolean listMode)
	{
		getContentPane().remove(scrollPane);
		getContentPane().remove(navPanel);
		getContentPane().remove(navigator);
		
		if(listMode)
		{
			getContentPane().add(navigator);
			navigator.validate();
		}
		else
		{
			getContentPane().add(scrollPane);
			
			getContentPane().add(navPanel, BorderLayout.SOUTH);
		}
		
		// The swap only shows after the container is validated and repainted.
		getContentPane().validate();
		getContentPane().repaint();
	}
	
	/**
	 * Loads the test into sessionModel as a test run, pushes it to the navigator through update,
	 * and refreshes the question count and title before the list is shown.
	 */
	private void showOverview()
	{
		sessionModel.A(questionSource, BA.TESTRUN);
		navigator.update(sessionModel, null);
		questionCount = questionSource.getCount();
		setTitle("Test Overview");
		navigator.R();
	}

	/**
	 * Shows a question from a source. For a test attempt the given question is ignored and the
	 * list view opens. Otherwise the question is shown on its own, and a null source makes it
	 * question 1 of 1.
	 */
	public void A(A.A.A.D.K question, DA source)
	{
		questionSource = source;
		if(source instanceof A.A.A.B.A_2)
		{
			showOverview();
			setListMode(true);
		}
		else
		{
			currentQuestion = question;
			if(source != null)
			{
				// The index is taken from the source, so the header and the Next/Previous enabling
				// match its position.
				currentIndex = questionSource.getIndex(question);
				questionCount = questionSource.getCount();
			}
			else
			{
				currentIndex = 0;
				questionCount = 1;
			}

			
			refreshQuestion();
			setListMode(false);
		}
	}
	
	/**
	 * Starts an attempt at its first question. questionSource must be set before k(), because k()
	 * reads the attempt from that field to reset its start time and timer.
	 */
	public void A(A.A.A.B.A_2 test)
	{
		questionSource = test;
		currentIndex = 0;
		
		currentQuestion = (A.A.A.D.K)questionSource.get(currentIndex);
		questionCount = questionSource.getCount();
			
		k();
		
		refreshQuestion();
		setListMode(false);
	}
	
	/**
	 * A CONTINUETEST event saves the attempt, unless it is leitner, takes the attempt's current
	 * question and index, and switches back to the question view on the event thread. A
	 * MODEL_UPDATED event is passed on to E.
	 */
	public void B(A.A.A.C.Y e)
	{
		if(e.C == A.A.A.C.Y._A.CONTINUETEST)
		{
			try
			{
				A.A.A.B.A_2 test = (A.A.A.B.A_2)questionSource;
				try
				{
					// A failed save is ignored, so the view still switches.
					if(test.getTestenv() == null || !test.getTestenv().isLeitner())	// do not save leitner test...
						testStore.save(questionSource);
				}
				catch(Exception ee){}
				
				currentQuestion = (A.A.A.D.K)test.getCurrentObject();
				currentIndex = questionSource.getCurrentIndex();
				SwingUtilities.invokeLater(new Runnable()
				{
					public void run()
					{
						setListMode(false);
						refreshQuestion();
					}
				});
			}
			catch(Exception ee)
			{
				// Any other failure, such as a source that is not a test attempt, shows this
				// dialog and leaves the view unchanged.
				javax.swing.JOptionPane.showMessageDialog(H.J, "Unable to save Test Attempt due to I/O problem : " + ee.getMessage(), "ETS Alert", javax.swing.JOptionPane.ERROR_MESSAGE);
			}
		}
		else if(e.C == A.A.A.C.Y._A.MODEL_UPDATED)
		{
			E(e);
		}
	}
	
	/**
	 * Builds the title from the first section that holds the current question, plus its toughness
	 * level name. For example, section "Collections" and level "Hard" give "Collections  :  Hard".
	 * With H.Q set, the title instead states that the two labels are hidden.
	 */
	private void updateTitle()
	{
		String sectionName = "No Section";
		
		if(model != null)
		{
			ArrayList sections = model.getSectionsForQuestion(currentQuestion);
			if(sections != null && sections.size() > 0)
				sectionName = ((A.A.A.D.Y)sections.get(0)).getName();
		}
		
		// Null when there is no current question or no toughness map, and then no level is
		// appended.
		A.A.A.D.N toughness = currentQuestion==null?null:toughnessLevels==null?null:toughnessLevels.get(Integer.valueOf(currentQuestion.getToughness()));
		if(toughness != null)
			sectionName = sectionName + "  :  " + toughness.getName();
		
		setTitle(H.Q?("" + model.getSectionLabel() + " and " + model.getToughnessLabel() + " are hidden"):sectionName);
	}
	
	/**
	 * Redraws every part of the question view from the shared fields. The order is title,
	 * navigator, header and statement; then the answers, explanation and note, chosen by the kind
	 * of source; then buttons and images; and last the layout.
	 */
	private void refreshQuestion()
	{
		updateTitle();
		
		navigator.R();
		
		header.refresh();
		questionPanel.refresh();
		
		if(questionSource instanceof A.A.A.B.A_2)
		{
			A.A.A.B.A_2 test = (A.A.A.B.A_2)questionSource;
			// Choice questions (parts c or M, both handled as Z) get an identity option order when
			// the attempt has none stored, so the getOptionorder call below never returns null for
			// them. For example, 4 options store [0, 1, 2, 3].
			A.A.A.D.B_2 part = currentQuestion.getSpecificPart();
			if(part instanceof A.A.A.D.c || part instanceof A.A.A.D.M)
			{
				A.A.A.D.Z choice = (A.A.A.D.Z)part;
				
				// default option order is the natural order
				if(test.getOptionorder(currentQuestion.getQid()) == null)
				{
					if(choice.getOptions() != null)
					{
						int len = choice.getOptions().size();
						Integer[] order = new Integer[len];
						for(int i=0; i<len; i++)
							order[i] = new Integer(i);
						
						test.getOptionordermap().put(currentQuestion.getQid(), order);
					}
				}
			}
			
			// In a test attempt, answers are shown as evaluated and the explanation is shown only
			// once the attempt is finished. The note text is passed Boolean false, and so kept
			// hidden, until then.
			answerPanel.setAnswer(test.isFinished(), test.isShownoc(), test.getUserresponse(currentQuestion.getQid()), test.getOptionorder(currentQuestion.getQid()));
			explanationPanel.setExplanationVisible(test.isFinished());
			notesModel.A(testStore.getNotes(), BA.USERNOTES);
			notePanel.update(notesModel, Boolean.valueOf(test.isFinished()));
		}
		else
		{
			// Outside a test, the flag H.S decides both whether answers are evaluated and whether
			// the explanation shows.
			answerPanel.setAnswer(H.S, true, null, null);
			explanationPanel.setExplanationVisible(H.S);
			// With no store, the note row is left as it was.
			if(testStore != null)
			{
				notesModel.A(testStore.getNotes(), BA.USERNOTES);
				notePanel.update(notesModel, Boolean.valueOf(H.S));
			}
		}
		
		navPanel.refresh();
		imagePanel.refresh();

		// Lays out now and queues a scroll to the top. The answer panel is then invalidated and
		// the tree validated again; validateTree is called holding the tree lock, as AWT requires.
		validate();
		SwingUtilities.invokeLater(scrollRunnable);
		answerPanel.invalidate();
		synchronized(getTreeLock())
		{
			validateTree();
		}
	}
	
	/**
	 * Set true after a leitner answer is evaluated, and reset to false whenever another question
	 * is shown.
	 */
	private volatile boolean evaluated = false;
	
	/**
	 * Works in two phases. First, while an unfinished test attempt is shown, the widgets' answer
	 * and the mark are copied into it and it is saved. Second, the event source picks a
	 * navigation, review or discuss action. The window-closing handler sends an event whose source
	 * is this frame, so only the first phase runs.
	 */
	public void actionPerformed(ActionEvent e)
	{
		Object source = e.getSource();
		String command = e.getActionCommand();

		if(questionSource instanceof A.A.A.B.A_2 && currentQuestion != null)
		{
			A.A.A.B.A_2 test = (A.A.A.B.A_2)questionSource;
			
			if(!test.isFinished())
			{
				// The answer's type depends on the question: boolean[] for choices, String for
				// text, and a map for drag and drop.
				Object ans = answerPanel.getAnswer();
				
				if(ans != null)
				{
					// A boolean[] is stored only if at least one box is ticked, and one with none
					// ticked removes the stored answer. For example, [false, true, false] is
					// stored and [false, false] is removed.
					if(ans instanceof boolean[])
					{
						boolean noneTicked = true;
						boolean[] bans = (boolean[])ans;
						int len = bans.length;
						
						for(int i=0; i<len; i++)
							if(bans[i])
							{
								test.getUrmap().put(currentQuestion.getQid(), ans);
								noneTicked = false;
								break;
							}

						if(noneTicked)
							test.getUrmap().remove(currentQuestion.getQid());
					}
					else if(ans instanceof String)
					{
						// A blank string is not stored, and any earlier stored answer stays as it
						// is.
						if(((String)ans).trim().length() > 0)
							test.getUrmap().put(currentQuestion.getQid(), ans);
					}
					else
						test.getUrmap().put(currentQuestion.getQid(), ans);
				}
				
				// The mark checkbox state is recorded on every action, even if no answer was
				// given.
				test.getMarkmap().put(currentQuestion.getQid(), header.markCheckBox.isSelected());
				
				// save test			
				try
				{
					// A failed save is printed, and navigation still goes ahead.
					if(test.getTestenv() == null || !test.getTestenv().isLeitner())	// do not save leitner test...
						testStore.save(questionSource);
				}
				catch(Exception ee)
				{
					System.out.println("Unable to save state..." + ee);
					ee.printStackTrace();
				}
			}
		}
		
		if(source == header.questionField)
		{
			// The field holds a 1-based question number, while the source is indexed from 0. An
			// empty or too long number is 0, which names no question.
			int index;
			try
			{
				index = Integer.parseInt(command.trim());
			}
			catch(NumberFormatException ee)
			{
				index = 0;
			}
			// index - 1 converts the typed 1-based number into the source's 0-based index.
			A.A.A.D.K question = (A.A.A.D.K)questionSource.get(index-1);
			
			if(question != null)
			{
				// Records the new position in the attempt. Once the attempt is finished, the
				// navigator also moves there, so Next and Previous continue from the chosen
				// question.
				if(questionSource instanceof A.A.A.B.A_2)
				{
					((A.A.A.B.A_2)questionSource).setCurrentquestion(index-1);
					if(((A.A.A.B.A_2)questionSource).isFinished())
						navigator.A(index-1);
				}
				
				currentQuestion = question;
				currentIndex = index-1;
				refreshQuestion();
				evaluated = false;
			}
			else
			{
				// A question number with no question restores the field to the current number
				// before the error dialog is shown.
				header.questionField.setText("" + (currentIndex+1));
				javax.swing.JOptionPane.showMessageDialog(this, "No such question.", "ETS Alert", javax.swing.JOptionPane.ERROR_MESSAGE);
			}
		}
		else if(source == navPanel.nextButton)
		{
			A.A.A.D.K question = null;
			
			// In a finished test, the source and the navigator both step forward, and the index is
			// taken from the navigator. Otherwise the source alone steps and the index goes up by
			// one. A null question means there is no next one, and the screen stays as it is.
			if(questionSource instanceof A.A.A.B.A_2 && ((A.A.A.B.A_2)questionSource).isFinished())
			{
				questionSource.getNext();
				question = (A.A.A.D.K)navigator.getNext();
				
				if(question != null)
				{
					currentQuestion = question;
					currentIndex = navigator.h.C(navigator.g);
				}
			}
			else
			{
				question = (A.A.A.D.K)questionSource.getNext();
				if(question != null)
				{
					currentQuestion = question;
					currentIndex++;
				}
			}
			
			if(question != null)
			{
				refreshQuestion();
				evaluated = false;
			}
		}
		else if(source == navPanel.previousButton)
		{
			A.A.A.D.K question = null;
			
			// Mirrors Next. In an unfinished test the navigator also steps back, so it stays in
			// step with the source.
			if(questionSource instanceof A.A.A.B.A_2 && ((A.A.A.B.A_2)questionSource).isFinished())
			{
				questionSource.getPrevious();
				question = (A.A.A.D.K)navigator.getPrevious();
				
				if(question != null)
				{
					currentQuestion = question;
					currentIndex = navigator.h.C(navigator.g);
				}
			}
			else
			{
				question = (A.A.A.D.K)questionSource.getPrevious();
				if(questionSource instanceof A.A.A.B.A_2)
					navigator.getPrevious();
				if(question != null)
				{
					currentQuestion = question;
					currentIndex--;
				}
			}
			
			if(question != null)
			{
				refreshQuestion();
				evaluated = false;
			}
		}
		else if(source == navPanel.reviewButton)
		{
			// a non-leitner test goes to the overview, anything else is evaluated in place
			if(!(questionSource instanceof A.A.A.B.A_2) || ((A.A.A.B.A_2)questionSource).isLeitner())
			{
				// The answer now in the widgets is redisplayed as evaluated with the correct
				// options, and the explanation and note are revealed (Boolean true shows the note
				// text).
				Object ans = answerPanel.getAnswer();
				Integer[] order = questionSource instanceof A.A.A.B.A_2?((A.A.A.B.A_2)questionSource).getOptionorder(currentQuestion.getQid()):null;
				
				answerPanel.setAnswer(true, true, ans, order);
				explanationPanel.setExplanationVisible(true);
				notePanel.update(notesModel, true);
				
				if(questionSource instanceof A.A.A.B.A_2)
				{
					// if leitner test, update session information
					if(((A.A.A.B.A_2)questionSource).isLeitner())
					{
						try
						{
							// For a leitner test, a wrong answer adds a miss and resets the
							// question's level, while a right answer raises it. The leitner data
							// is then saved and announced through a MODEL_UPDATED event.
							boolean correct = A.A.A.D.K.evaluate(currentQuestion.getSpecificPart(), ans, order);
							A.A.A.B.F data = testStore.getLeitnerData();
							
							if(!correct)
							{
								data.incrementMissedCount(currentQuestion.getQid());
								data.resetLeitnerLevel(currentQuestion.getQid());
							}
							else
							{
								data.increaseLeitnerLevel(currentQuestion.getQid());
							}
							
							testStore.save(data);
							E(new A.A.A.C.Y(A.A.A.C.Y._A.MODEL_UPDATED, BA.LEITNERDATA, null, null, null, null));
							evaluated = true;
						}
						catch(Exception ee)
						{
							// A failure is printed, and evaluated stays false.
							ee.printStackTrace();
						}
					}
				}

				// The panels changed their children above, so they are validated and the root pane
				// repainted.
				answerPanel.validate();
				contentPanel.validate();
				scrollPane.getRootPane().repaint();
			}
			else
			{
				showOverview();
				setListMode(true);
			}
		}
		else if(source == navPanel.discussButton)
		{
			// Nothing happens without a server URL. With one, the bank id and question id are
			// passed on to open the discussion.
			if(serverUrl != null)
				A.A.A.A.E.B(serverUrl, bankMeta.getBankid(), currentQuestion.getQid());
		}
	}

	public void keyPressed(KeyEvent e)
	{
		
	}
	
	public void keyReleased(KeyEvent e)
	{
		
	}
	
	public void keyTyped(KeyEvent e)
	{
		
	}

	/**
	 * One row of controls: the question number field with its count, the read-only question id,
	 * the hide checkbox, the mark checkbox, the state indicator and contentHelper.
	 */
	class HeaderPanel extends JPanel
	{
		JTextField questionField = new z(2);
		JCheckBox markCheckBox = $A.B("Mark");
		JLabel countLabel = $A.E("");
		A.A.A.C.E stateIndicator;
		JLabel hintLabel = $A.E("section on this topic is very good to learn");
		JLabel easyLabel = $A.E("Very Easy");
		JTextField qidField = $A.G();
		/**
		 * The label is built from the model's section and toughness labels, so the model must be
		 * set before this panel is constructed.
		 */
		JCheckBox hideCheckBox = $A.B("Hide " + model.getSectionLabel() + "/" + model.getToughnessLabel() + "");
		
		public HeaderPanel()
		{
			setBackground(Color.white);
			markCheckBox.setToolTipText("Check to mark this question");
			markCheckBox.setBackground(Color.white);
			
			// The hide flag is read from the stored r_qd_hideSection value into H.Q once, when
			// this panel is built. Toggling the box writes the flag back and rebuilds the title.
			H.Q = A.A.A.A.E.D.O.getBoolean("r_qd_hideSection", false);
			hideCheckBox.setSelected(H.Q);
			hideCheckBox.addItemListener(new ItemListener()
			{
				public void itemStateChanged(ItemEvent e)
				{
					H.Q = hideCheckBox.isSelected();
					A.A.A.A.E.D.O.putBoolean("r_qd_hideSection", H.Q);
					updateTitle();
				}
			});
			
			stateIndicator = new A.A.A.C.E(QuestionFrame.this);
			setLayout(new GridLayout(0, 1));
			
			Box panel = new Box(BoxLayout.X_AXIS);
			panel.setBackground(Color.white);
			
			JPanel box = new JPanel();
			box.setBackground(Color.white);
			questionField.setColumns(2);
			// refresh replaces these texts every time it runs.
			countLabel.setText("of 10");
			qidField.setEditable(false);
			qidField.setText("com.ew.sdf.com.sd.1.33456765765765");
			qidField.setBackground(Color.white);
			questionField.setToolTipText("Type the question number and click ENTER to go to that question");
			questionField.setBackground(Color.white);
			FlowLayout layout = ((FlowLayout)box.getLayout());
			layout.setAlignment(FlowLayout.LEFT);
			box.add($A.E("Q "));
			box.add(questionField);
			box.add(countLabel);
			
			panel.add(Box.createHorizontalStrut(15));
			box.add($A.E("QID : "));
			box.add(qidField);
			box.add(Box.createHorizontalGlue());

			panel.add(box);
			
			panel.add(Box.createHorizontalGlue());
			
			panel.add(Box.createHorizontalStrut(5));
			hideCheckBox.setToolTipText("Check to hide " + model.getSectionLabel() + " and " + model.getToughnessLabel() + "");
			hideCheckBox.setBackground(Color.white);
			panel.add(hideCheckBox);
			panel.add(Box.createHorizontalStrut(5));
			
			panel.add(markCheckBox);
			panel.add(Box.createHorizontalStrut(5));
			panel.add(stateIndicator);
			panel.add(Box.createHorizontalStrut(5));
			
			panel.add(contentHelper);
			
			panel.add(Box.createHorizontalStrut(5));
			
			add(panel);
			
			// Pressing Enter in the field sends its text to the frame's actionPerformed, which
			// jumps to that question number.
			questionField.addActionListener(QuestionFrame.this);
		}
		
		/**
		 * Needs a non-null currentQuestion, since it always shows its id. With no source the field
		 * is fixed at "1 of 1" and read-only. The mark box is enabled only for test attempts,
		 * where it shows the stored mark.
		 */
		public void refresh()
		{
			if(questionSource == null)
			{
				questionField.setText("1");
				countLabel.setText("of 1");
				questionField.setEditable(false);
			}
			else
			{
				questionField.setText("" + (currentIndex+1));
				countLabel.setText("of " + questionCount);
				questionField.setEditable(true);
			}
			
			qidField.setText(currentQuestion.getQid());
			
			if(questionSource instanceof A.A.A.B.A_2)
			{
				markCheckBox.setEnabled(true);
				markCheckBox.setSelected(((A.A.A.B.A_2)questionSource).isMarked(currentQuestion.getQid()));
			}
			else
			{
				markCheckBox.setSelected(false);
				markCheckBox.setEnabled(false);
			}
		}
	}
	
	/**
	 * Holds the statement, either in an HTML editor or in a plain text area, at the center. The
	 * Exhibit button bar sits at the south edge whenever the question has a non-blank exhibit.
	 */
	class QuestionPanel extends JPanel implements ActionListener
	{
		JEditorPane problemEditor = $A.K();
		JTextArea problemArea = $A.A();
		JButton exhibitButton = $A.I("Exhibit");
		JPanel exhibitBar = new JPanel();
		JEditorPane exhibitEditor = $A.K();
		JScrollPane exhibitEditorScroll = new JScrollPane(exhibitEditor);
		JTextArea exhibitArea = $A.A();
		JScrollPane exhibitAreaScroll = new JScrollPane(exhibitArea);
		
		public QuestionPanel()
		{
			setBackground(Color.white);
			setLayout(new BorderLayout());
			exhibitButton.addActionListener(this);
			exhibitBar.setBackground(Color.white);
			exhibitBar.add(exhibitButton);
			setBorder(BorderFactory.createTitledBorder(""));
		}
		
		/**
		 * Opens the exhibit in a modal dialog whose position is restored from, and stored under,
		 * the r_ExhibitDialog_x/y keys. Sizes passed to setSize go through $A.A first.
		 */
		public void actionPerformed(ActionEvent e)
		{
			JDialog dialog = new n(QuestionFrame.this, "Exhibit", true)
			{
				public void setVisible(boolean visible)
				{
					if(visible)
					{
						setLocation($A.A(A.A.A.A.E.D.O.getInt("r_ExhibitDialog_x", 10), A.A.A.A.E.D.O.getInt("r_ExhibitDialog_y", 10)));
					}
					else
					{
						A.A.A.A.E.D.O.putInt("r_ExhibitDialog_x", getLocation().x);
						A.A.A.A.E.D.O.putInt("r_ExhibitDialog_y", getLocation().y);
					}
					super.setVisible(visible);
				}
				
				public void setSize(int width, int height)
				{
					super.setSize($A.A(width), $A.A(height));
				}
			};
			
			// A plain exhibit is parsed once. If any java or code block was replaced, the question
			// is switched to HTML, so later openings skip the parse. For example, "see
			// <code>x</code>" comes back as {"true", "see <pre>…</pre>"}.
			if(currentQuestion.isExhibitHTML() == false)
			{
				String[] result = parseExhibit(currentQuestion.getExhibit());
				
				if("true".equals(result[0]))
				{
					currentQuestion.setExhibitHTML(true);
					currentQuestion.setExhibit(result[1]);
				}
			}
			
			if(currentQuestion.isExhibitHTML())
			{
				exhibitEditor.setContentType("text/html");
				exhibitEditor.setText(currentQuestion.getExhibit());
				exhibitEditor.setEditable(false);
				dialog.getContentPane().add(exhibitEditorScroll, BorderLayout.CENTER);
			}
			else
			{
				exhibitArea.setText(currentQuestion.getExhibit());
				exhibitArea.setEditable(false);
				dialog.getContentPane().add(exhibitAreaScroll, BorderLayout.CENTER);
			}
			
			// Each press builds a new dialog, but the exhibit editor, area and their scroll panes
			// are fields reused by every dialog.
			dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
			
			// The question's stored size is used only when both dimensions are non-zero; otherwise
			// the dialog packs to its content.
			if(currentQuestion.getExhibitSizeH() != 0 && currentQuestion.getExhibitSizeW() != 0)
				dialog.setSize(currentQuestion.getExhibitSizeW(), currentQuestion.getExhibitSizeH());
			else
				dialog.pack();
			
			dialog.setVisible(true);
		}
		
		/**
		 * There are three cases. With no question, or a blank statement on a question that is not
		 * drag and drop, all parts are removed. A blank drag-and-drop statement shows a fixed
		 * prompt. Anything else shows the statement, with the exhibit bar added or removed.
		 */
		public void refresh()
		{
			problemArea.setText("");
			problemEditor.setText("");
			if(currentQuestion == null ||
				((currentQuestion.getProblemstatement() == null || currentQuestion.getProblemstatement().trim().length() == 0)
					&& !(currentQuestion.getSpecificPart() instanceof A.A.A.D.b)))
			{
				remove(problemEditor);
				remove(problemArea);
				remove(exhibitBar);
			}
			else
			{
				if((currentQuestion.getProblemstatement() == null || currentQuestion.getProblemstatement().trim().length() == 0)
						&& (currentQuestion.getSpecificPart() instanceof A.A.A.D.b))
				{
					remove(problemEditor);
					problemArea.setEditable(false);
					problemArea.setText("This is a Drag and Drop type question. Please click on 'Show DnD Screen' to see the question.");
					add(problemArea);
				}
				else
				{
					remove(problemArea);
					
					if(currentQuestion.isHTML() == false)
					{
						// A plain statement is converted once through A.A.A.A.E.B with the bank
						// id. If the first result element is TRUE, the second is wrapped in html
						// and body tags and the question is flagged as HTML, so the conversion is
						// not repeated.
						Object[] result = A.A.A.A.E.B(bankMeta.getBankid(), currentQuestion.getProblemstatement());
						
						if(Boolean.TRUE.equals(result[0]))
						{
							currentQuestion.setHTML(true);
							currentQuestion.setProblemstatement("<html><body>" + result[1] + "</body></html>");
						}
					}
					
					if(currentQuestion.isHTML())
					{
						problemEditor.setContentType("text/html");
						problemEditor.setEditable(false);
						problemEditor.setText(currentQuestion.getProblemstatement());
						add(problemEditor);
					}
					else
					{
						remove(problemEditor);
						problemArea.setEditable(false);
						problemArea.setText(currentQuestion.getProblemstatement());
						add(problemArea);
					}
				}
				
				if(currentQuestion.getExhibit() != null && currentQuestion.getExhibit().trim().length() > 0)
					add(exhibitBar, BorderLayout.SOUTH);
				else
					remove(exhibitBar);
			}
			
			// Marks the panel for layout; refreshQuestion validates afterwards.
			invalidate();
		}
	}
	
	/**
	 * Shows one of three answer views in a BorderLayout: the text answer box at the north for part
	 * a, the choice panel at the center for part Z, and the drag-and-drop result box at the north
	 * for part b.
	 */
	class AnswerPanel extends JPanel implements ActionListener
	{
		P choicePanel;
		
		TextAnswerPanel textAnswer;

		// Drag and Drop
		JButton dndButton = $A.I("Show DnD Screen");
		JLabel resultLabel = $A.E("<html><font color='green'>You answered correct.</font></html>");
		Box resultBox = new Box(BoxLayout.Y_AXIS);
		/**
		 * The drag-and-drop answer held for the current question. setAnswer clears or reloads it,
		 * and the viewer's OK replaces it.
		 */
		HashMap<String, Object> dndAnswer;
		
		/**
		 * Whether the drag-and-drop viewer and the result label show the evaluated state.
		 */
		boolean answered;
		
		public AnswerPanel()
		{
			choicePanel = new P();
			choicePanel.setBorder(BorderFactory.createTitledBorder(""));
			textAnswer = new TextAnswerPanel();
			choicePanel.setBorder(BorderFactory.createTitledBorder(""));
			setLayout(new BorderLayout());
			setBackground(Color.white);
			dndButton.addActionListener(this);

			resultBox.add(resultLabel);
			resultBox.add(dndButton);
		}
		
		@SuppressWarnings("unchecked")
		public void actionPerformed(ActionEvent e)
		{
			if(e.getSource() == dndButton)
			{
				A.A.A.D.b dndModel = (A.A.A.D.b)currentQuestion.getSpecificPart();
				
				boolean proceed = true;
				// dontShowAgain is static, so once the message is suppressed it stays off for
				// every frame in this run. It is set only when the box is ticked and the user
				// chose to go on.
				if(!importantMessage.dontShowAgain)
				{
					proceed = KA.A(this, importantMessage, "ETS Alert", QuestionFrame.this);
					if(importantMessage.dontShowCheck.isSelected() && proceed)
					{
						importantMessage.dontShowAgain = true;
					}
				}
				
				if(proceed)
				{
					// A new viewer is made on each press with this panel passed in; the DNDVIEW_OK
					// branch below reads its result.
					dndDialog = new A.A.A.C.K(QuestionFrame.this, "Drag and Drop Viewer", this);
					dndDialog.setDefaultCloseOperation(javax.swing.JDialog.DISPOSE_ON_CLOSE);
					
					if((questionSource instanceof A.A.A.B.A_2) == false)
					{
						if(dndModel.getPanelInfo() != null)
							dndDialog.A(dndModel.getPanelInfo(), answered, true, dndAnswer);
					}
					else
					{
						if(dndModel.getPanelInfo() != null)
							dndDialog.A(dndModel.getPanelInfo(), answered, true, dndAnswer);
					}
						
					dndDialog.setLocationRelativeTo(QuestionFrame.this);
					dndDialog.setVisible(true);
				}
			}
			else if("DNDVIEW_OK".equals(e.getActionCommand()))
			{
				// Takes the answer from the viewer and closes it. When answers are being
				// evaluated, the label then reports correct, wrong or unanswered, using the same
				// texts as setAnswer; otherwise it is cleared.
				dndAnswer = dndDialog.e();
				dndDialog.setVisible(false);
				dndDialog.dispose();
				
				if(answered)
				{
					if(dndAnswer != null)
					{
						if(A.A.A.D.K.evaluate(currentQuestion.getSpecificPart(), dndAnswer, null))
							resultLabel.setText("<html><font color='green'>You answered correct.<br>&nbsp;</font></html>");
						else
							resultLabel.setText("<html><font color='red'>You answered wrong.<br>&nbsp;</font></html>");
					}
					else
						resultLabel.setText("<html><font color='red'>Left unanswered.<br>&nbsp;</font></html>");
				}
				else
					resultLabel.setText("");
			}
		}
		
		// shows the answer widgets matching the type of the current question
		public void setAnswer(boolean answered, boolean showAnswer, Object answer, Integer[] order)
		{
			// dndAnswer is cleared first, so one question's drag-and-drop answer never carries
			// over to the next. If a cast fails, the error is printed and an empty default answer
			// is used.
			A.A.A.D.B_2 part = currentQuestion.getSpecificPart();
			
			dndAnswer = null;
			this.answered = answered;
			
			if(part instanceof A.A.A.D.a)
			{
				String ans = null;
				try
				{
					ans = (String)answer;
				}
				catch(Exception e)
				{
					e.printStackTrace();
				}	
				
				textAnswer.show(currentQuestion, answered, ans);
				remove(resultBox);
				remove(choicePanel);
				add(textAnswer, BorderLayout.NORTH);
			}
			else if(part instanceof A.A.A.D.Z)
			{
				// These empty defaults are shown when the answer is null or of another type. A
				// boolean[][] answer goes to the multi-answer overload instead.
				boolean[] ans = new boolean[0];
				boolean[][] multiAnswer = new boolean[0][];

				if(answer instanceof boolean[][])
				{
					multiAnswer = (boolean[][])answer;
					
					choicePanel.A(currentQuestion, answered, showAnswer, multiAnswer, order);
				}
				else
				{
					try
					{
						ans = (boolean[])answer;
					}
					catch(Exception e)
					{
						e.printStackTrace();
					}	
	
					choicePanel.A(currentQuestion, answered, showAnswer, ans, order);
				}
				
				remove(resultBox);
				remove(textAnswer);
				add(choicePanel, BorderLayout.CENTER);
				validate();
				repaint();
			}
			else if(part instanceof A.A.A.D.b)
			{
				// The result for a stored drag-and-drop answer is computed here, so it shows
				// without opening the viewer.
				if(answered)
				{
					if(answer != null)
					{
						if(A.A.A.D.K.evaluate(currentQuestion.getSpecificPart(), answer, null))
							resultLabel.setText("<html><font color='green'>You answered correct.<br>&nbsp;</font></html>");
						else
							resultLabel.setText("<html><font color='red'>You answered wrong.<br>&nbsp;</font></html>");
					}
					else
						resultLabel.setText("<html><font color='red'>Left unanswered.<br>&nbsp;</font></html>");
				}
				else
					resultLabel.setText("");
					
				try
				{
					// The cast is unchecked. A null answer leaves dndAnswer null until the viewer
					// returns one.
					dndAnswer = (HashMap<String, Object>)answer;
				}
				catch(Exception e)
				{
					e.printStackTrace();
				}	
				
				remove(choicePanel);
				remove(textAnswer);
				add(resultBox, BorderLayout.NORTH);
			}
		}

		/**
		 * The answer's form depends on the part: the held map for drag and drop (null until the
		 * viewer's OK), the field text for text answers (never null), and the choice panel's value
		 * for everything else.
		 */
		public Object getAnswer()
		{
			Object answer = null;
			
			if(currentQuestion.getSpecificPart() instanceof A.A.A.D.b)
			{
				answer = dndAnswer;
			}
			else if(currentQuestion.getSpecificPart() instanceof A.A.A.D.a)
			{
				answer = textAnswer.getText();
			}
			else
			{
				answer = choicePanel.A();
			}
			
			return answer; 
		}
	}
	
	/**
	 * Stacks the prompt, the result and the answer field vertically, all aligned left with
	 * alignmentX 0, followed by glue that takes any spare height.
	 */
	private class TextAnswerPanel extends Box
	{
		JTextField answerField = $A.G();
		JLabel promptLabel = $A.E("Please enter your answer below...");
		JLabel resultLabel = $A.E("");
		JLabel spacer = new JLabel("  ");
		
		Color highlight = new Color(204, 255, 204);
		public TextAnswerPanel()
		{
			super(BoxLayout.Y_AXIS);
			
			answerField.setAlignmentX(0.0F);
			answerField.setFont(new Font("verdana", Font.BOLD, 11));
			promptLabel.setAlignmentX(0.0F);
			resultLabel.setAlignmentX(0.0F);
			promptLabel.setFont(new Font("verdana", Font.BOLD, 11));
			resultLabel.setFont(new Font("verdana", Font.BOLD, 11));
			setBackground(Color.white);
			add(promptLabel);
			add(Box.createVerticalStrut(10));
			add(resultLabel);
			add(Box.createVerticalStrut(10));
			add(answerField);
			add(Box.createVerticalStrut(50));
			add(Box.createVerticalGlue());
			add(new javax.swing.JLabel());
		}
		
		/**
		 * When evaluate is true, the field is disabled and the label lists every option of the
		 * part as a correct answer. HTML options are appended as they are, and plain ones are
		 * wrapped in pre tags; for example, "42" becomes "<pre>42</pre><br>".
		 */
		public void show(A.A.A.D.K question, boolean evaluate, String ans)
		{
			answerField.setText(ans==null?"":ans);
			
			if(evaluate)
			{
				answerField.setEnabled(false);
				
				// evaluate
				A.A.A.D.a part = (A.A.A.D.a)question.getSpecificPart();
				boolean correct = A.A.A.D.K.evaluate(part, ans, null);
				StringBuffer result = new StringBuffer();
				
				for(A.A.A.D.W option : part.getOptions())
				{
					if(option.isHTML())
						result.append(option.getStatement().trim() + "<br>");
					else
						result.append("<pre>" + option.getStatement().trim() + "</pre><br>");
				}
				
				if(correct)
				{
					resultLabel.setText("<html><font color=green>You answered right.</font><br><br>Correct answer(s) is(are):<br>" + result + "</html>");
				}
				else
				{
					resultLabel.setText("<html><font color=red>You answered wrong.</font><br><br>Correct answer(s) is(are):<br>" + result + "</html>");
				}
			}
			else
			{
				resultLabel.setText("");
				answerField.setEnabled(true);
			}
		}
		
		public String getText()
		{
			String text = answerField.getText();
			// Returns "" instead of null, so callers can trim the result without a null check.
			return text==null?"":text;
		}
	}
	
	class NavPanel extends JPanel
	{
		JButton nextButton = $A.I("Next");
		JButton previousButton = $A.I("Previous");
		JButton reviewButton = $A.I("Review");
		JButton discussButton = $A.G("Discuss");
		
		public NavPanel()
		{
			setBackground(Color.white);
			((FlowLayout)getLayout()).setVgap(0);
			((FlowLayout)getLayout()).setHgap(10);
			add(previousButton);
			add(nextButton);
			add(reviewButton);
			add(discussButton);
			
			previousButton.addActionListener(QuestionFrame.this);
			nextButton.addActionListener(QuestionFrame.this);
			reviewButton.addActionListener(QuestionFrame.this);
			discussButton.addActionListener(QuestionFrame.this);
		}
		
		/**
		 * The Discuss button shows an asterisk when the question has been discussed. With no
		 * source both arrows are disabled. In a finished test the navigator decides. Otherwise the
		 * index decides: with 10 questions, index 9 disables Next and index 0 disables Previous.
		 */
		public void refresh()
		{
			if(currentQuestion == null || !currentQuestion.isHasBeenDiscussed())
			{
				discussButton.setText("<html>Discuss</html>");
				discussButton.setToolTipText("Click here to clarify any doubt about this question in a browser window");
			}
			else
			{
				discussButton.setText("<html>Discuss<b>*</b></html>");
				discussButton.setToolTipText("This question has been discussed on the forum. Click here to see the discssion in a browser window");
			}
			
			if(questionSource == null)
			{
				nextButton.setEnabled(false);
				previousButton.setEnabled(false);
				reviewButton.setText("Evaluate");
			}
			else
			{
				if(questionSource instanceof A.A.A.B.A_2 && ((A.A.A.B.A_2)questionSource).isFinished())
				{
					if(navigator.hasNext())
						nextButton.setEnabled(true);
					else
						nextButton.setEnabled(false);
					if(navigator.hasPrevious())
						previousButton.setEnabled(true);
					else
						previousButton.setEnabled(false);
				}
				else
				{
					if(currentIndex < questionSource.getCount() - 1)
						nextButton.setEnabled(true);
					else
						nextButton.setEnabled(false);
					if(currentIndex > 0)
						previousButton.setEnabled(true);
					else
						previousButton.setEnabled(false);
				}
					
				// The button reads "Review" only for non-leitner tests, the case in which
				// actionPerformed opens the overview; it reads "Evaluate" wherever that branch
				// evaluates in place.
				if(questionSource instanceof A.A.A.B.A_2)
				{
					if(((A.A.A.B.A_2)questionSource).isLeitner())
						reviewButton.setText("Evaluate");
					else
						reviewButton.setText("Review");
				}
				else
					reviewButton.setText("Evaluate");
			}
		}
	}
	
	// Drag and Drop
	private static class ImportantMessagePanel extends JPanel
	{
		String message = "<html><center><h3>Important Message</h3></center>The revised Oracle exams conducted through Pearson VUE do not contain Drag and Drop questions.<br>We have, however, still included them because they are a little more difficult to answer and <br>provide a great learning opportunity.<br> <br> </html>";
		JCheckBox dontShowCheck = $A.B("Don't show this message to me again in this session.");
		/**
		 * Static, so its value is shared by every instance and frame in this run.
		 */
		public static boolean dontShowAgain;
		
		public ImportantMessagePanel()
		{
			setLayout(new BorderLayout());
			add($A.E(message), BorderLayout.CENTER);
			add(dontShowCheck, BorderLayout.SOUTH);
		}
	}
	
	// Drag and Drop
	private ImportantMessagePanel importantMessage = new ImportantMessagePanel();
	
	class ImagePanel extends Box
	{
		public ImagePanel()
		{
			super(BoxLayout.Y_AXIS);
		}
		
		/**
		 * Rebuilds the column on each call from the current question's image ids; ids without a
		 * record in images are skipped.
		 */
		public void refresh()
		{
			removeAll();
			if(currentQuestion != null)
			{
				int[] imgs = currentQuestion.getImgs();
				if(imgs != null && imgs.length > 0)
				{
					int len = imgs.length;
					for(int i=0; i<len; i++)
					{
						int imgId = imgs[i];
						A.A.A.D.X imgRecord = images.get(imgId);

						if(imgRecord != null)
						{
							// Each image is built from the record's bytes, with its name as the
							// icon description, and framed by an empty titled border.
							JLabel imgLabel = new JLabel(new ImageIcon(imgRecord.getData(), imgRecord.getName()));
							imgLabel.setBorder(BorderFactory.createTitledBorder(""));
							add(imgLabel);
						}
					}
				}
			}
		}
	}
	
	class ExplanationPanel extends JPanel
	{
		TitledBorder border = BorderFactory.createTitledBorder(BorderFactory.createLineBorder(Color.BLACK), "Explanation");
		final GridBagConstraints constraints = $A.A(0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.BOTH);
		final A.A.A.C.i explanationView = new A.A.A.C.i();
		
		public void setTable(Hashtable table)
		{
			explanationView.A(table);
		}
		
		public ExplanationPanel()
		{
			setLayout(new GridBagLayout());
			setBackground(Color.white);
			explanationView.setBorder(border);
			explanationView.setBackground(Color.white);
			constraints.insets = new Insets(0, 0, 0, 0);
			// This text never shows: the view is only added to the panel by setExplanationVisible,
			// which loads the question's explanation first.
			explanationView.A(bankMeta.getBankid(), true, "<html><body>There is no such static open() method in Connection Interface. The Connection Interface is the most basic connection type that can only be opened and closed. The open method is not included in the interface because connections are always opened using the static open method of the Connector class.</body></html>");
		}
		
		/**
		 * The explanation shows only when the question has a non-blank explanation, visible is
		 * true, and the source is not an unfinished, non-leitner test. A plain explanation is
		 * converted once, like the statement, but is stored without html tags added.
		 */
		public void setExplanationVisible(boolean visible)
		{
			if(currentQuestion == null || currentQuestion.getExplanation() == null || currentQuestion.getExplanation().trim().length() == 0)
			{
				remove(explanationView);
			}
			else
			{
				if(visible == false)
				{
					remove(explanationView);
				}
				else
				{
					if((questionSource instanceof A.A.A.B.A_2) == false || ((A.A.A.B.A_2)questionSource).isFinished() || ((A.A.A.B.A_2)questionSource).isLeitner())
					{
						if(currentQuestion.isExplHTML() == false)
						{
							Object[] result = A.A.A.A.E.B(bankMeta.getBankid(), currentQuestion.getExplanation());
							
							if(Boolean.TRUE.equals(result[0]))
							{
								currentQuestion.setExplHTML(true);
								currentQuestion.setExplanation((String)result[1]);
							}
						}
							
						
						if(currentQuestion.isExplHTML())
						{
							explanationView.A(bankMeta.getBankid(), true, currentQuestion.getExplanation());
						}
						else
						{
							explanationView.A(bankMeta.getBankid(), false, currentQuestion.getExplanation());
						}
						
						add(explanationView, constraints);
					}
					else
					{
						remove(explanationView);
					}
				}
			}
		}
	}
	
	/**
	 * Shows an Add Note button when the current question has no note. Otherwise it shows a titled
	 * box with the note's text and an Edit Note button.
	 */
	class NotePanel extends A.A.A.C.h implements ActionListener
	{
		final JButton addButton = $A.I("Add Note");
		final JButton editButton = $A.I("Edit Note");
		final JPanel noteBox = $A.B();
		final JLabel emptyLabel = $A.E("");
		final A.A.A.C.i noteView = new A.A.A.C.i();
		final TitledBorder noteBorder = BorderFactory.createTitledBorder(BorderFactory.createLineBorder(Color.BLACK), "");
		final SimpleDateFormat dateFormat = new SimpleDateFormat("EEE, MMM d, ''yy  HH:mm:ss");
		final GridBagConstraints boxConstraints = $A.A(0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.BOTH);
		final GridBagConstraints buttonConstraints = $A.A(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NONE);
		final Insets noInsets = new Insets(0, 0, 0, 0);
		/**
		 * The note for the current question, or null; the Edit button sends this one.
		 */
		volatile A.A.A.B.C note;
		/**
		 * When false, the note's body is replaced by hiddenText until the view is clicked.
		 */
		volatile boolean noteShown = true;
		private final String hintText = "By default, a note to a question is visible only when the answer to the question is displayed to avoid giving a hint inadvertantly while answering the question.";
		private final String hiddenText = "Your note has been hidden. Click here to see the Note.";
		
		public NotePanel()
		{
			// A click on a hidden note reveals it.
			noteView.addMouseListener(new MouseAdapter()
			{
				public void mouseClicked(MouseEvent e)
				{
					noteShown = true;
					revealNote();
					NotePanel.this.invalidate();
				}
			});
			
			setBackground(Color.white);
			setLayout(new GridBagLayout());
			boxConstraints.insets = noInsets;
			buttonConstraints.insets = noInsets;
			add(addButton, buttonConstraints);
			
			noteBorder.setTitle("TITLE : This is my note");
			noteBox.setBorder(noteBorder);
			noteBox.setBackground(Color.white);
			noteBox.setLayout(new GridBagLayout());
			
			GridBagConstraints viewCons = $A.A(0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.BOTH);
			viewCons.insets = noInsets;
			noteBox.add(noteView, viewCons);
			
			GridBagConstraints editCons = $A.A(0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.NONE);
			editCons.insets = noInsets;
			noteBox.add(editButton, editCons);
			
			addButton.addActionListener(this);
			editButton.addActionListener(this);
		}
		
		/**
		 * Add sends a NEW event naming the current question, and Edit sends an EDIT event with the
		 * shown note; the frame's E handles both.
		 */
		public void actionPerformed(ActionEvent e)
		{
			if(e.getSource() == addButton)
			{
				A.A.A.C.Y event = new A.A.A.C.Y(A.A.A.C.Y._A.NEW, BA.USERNOTE, this, null, null, currentQuestion);
				QuestionFrame.this.E(event);
			}
			else
			{
				A.A.A.C.Y event = new A.A.A.C.Y(A.A.A.C.Y._A.EDIT, BA.USERNOTE, this, null, null, note);
				QuestionFrame.this.E(event);
			}
		}
		
		/**
		 * noteShown is set before rendering so the real text replaces hiddenText. The hint
		 * tooltips are cleared too. With no note, nothing changes.
		 */
		public void revealNote()
		{
			noteShown = true;
			A.A.A.B.C userNote = note;
			
			if(userNote != null)
			{
				noteBorder.setTitle("My Note : " + userNote.getTitle() + "      " + dateFormat.format(userNote.getLud()));
				
				if(userNote.isHtml())
					noteView.A(bankMeta.getBankid(), true, noteShown ? userNote.getValue() : hiddenText);
				else
					noteView.A(bankMeta.getBankid(), false, noteShown ? userNote.getValue() : hiddenText);
				
				noteView.setToolTipText(null);
				setToolTipText(null);
			}
		}
		
		public void setNote(A.A.A.B.C userNote)
		{
			note = userNote;
			
			if(userNote != null)
			{
				remove(addButton);
				noteBorder.setTitle("My Note : " + userNote.getTitle() + "      " + dateFormat.format(userNote.getLud()));
				
				if(userNote.isHtml())
					noteView.A(bankMeta.getBankid(), true, noteShown ? userNote.getValue() : hiddenText);
				else
					noteView.A(bankMeta.getBankid(), false, noteShown ? userNote.getValue() : hiddenText);
				
				// The hint tooltip is set while the note text is visible and cleared while it is
				// hidden.
				if(noteShown)
				{
					setToolTipText(hintText);
					noteView.setToolTipText(hintText);
				}
				else
				{
					setToolTipText(null);
					noteView.setToolTipText(null);
				}
				
				add(noteBox, boxConstraints);
			}
			else
			{
				remove(noteBox);
				add(addButton, buttonConstraints);
			}
		}
		
		// arg Boolean.FALSE keeps the note text hidden
		public void update(Observable observable, Object arg)
		{
			noteShown = true;
			if(arg != null && arg instanceof Boolean && arg.equals(Boolean.FALSE))
				noteShown = false;
			
			// The observable must be an A.A.A.C.M holding a note array. The first note whose
			// question id matches the current question is shown, and no match shows the Add
			// button. With no current question or no notes, the panel's children are left as they
			// are.
			A.A.A.B.C[] notes = (A.A.A.B.C[])((A.A.A.C.M)observable).A();
			boolean notFound = true;
			
			if(currentQuestion != null && notes != null)
			{
				for(A.A.A.B.C userNote : notes)
				{
					if(currentQuestion.getQid().equals(userNote.getQid()))
					{
						setNote(userNote);
						notFound = false;
						break;
					}
				}
				
				if(notFound)
					setNote(null);
			}
			
			// The parent is validated on a later event, once the swap of children above has been
			// made.
			SwingUtilities.invokeLater(new Runnable()
			{
				public void run()
				{
					NotePanel.this.getParent().validate();
				}
			});
		}
	}
	
	/**
	 * Always returns null, whatever the type and id.
	 */
	public A.A.A.C.M A(BA type, Object id)
	{
		return null;
	}
	
	/**
	 * Needs an A.A.A.B.A_2 source with a non-null test environment. It stamps the start, clears
	 * the finish, and starts a one-second countdown only when the environment enforces a duration.
	 */
	public void k()
	{
		A.A.A.B.A_2 testAttempt = (A.A.A.B.A_2)questionSource;		
		testAttempt.setStarttime(new Date());
		testAttempt.setFinishtime(null);
		// An earlier attempt's timer stops, so only this attempt's clock ticks.
		if(timer != null)
			timer.stop();
		timer = null;
		
		if(testAttempt.getTestenv().isEnforceduration())
		{
			// The getSecsperq() value is multiplied by the number of questions; for example, 3
			// seconds for 60 questions give 180 seconds. The timer then ticks once a second.
			testAttempt.setSecondsremaining(testAttempt.getTestenv().getSecsperq() * testAttempt.getCount());
			timer = new Timer(1000, new TimerTick());
			timer.start();
		}
	}
    
    /**
     * Writes the remaining time into the title as hh:mm:ss. Any earlier suffix is cut at the first
     * "Time", so repeated ticks do not pile up. For example, 3725 seconds gives 01:02:05, and -75
     * gives "OVER LIMIT 00:01:15".
     */
    public void i()
    {
    	if(timer != null)
    	{
    		int timeLeft = ((A.A.A.B.A_2)questionSource).getSecondsremaining();
    		String title = getTitle();
    		int index = title.indexOf("Time");
    		
        	if(index > -1)
        		title = title.substring(0, index).trim();
        	
        	// Zero already counts as over the limit, shown as 00:00:00.
        	if(timeLeft <= 0)
        	{
        		int absoluteTime = -timeLeft;
        		int hour = absoluteTime / (60*60);
        		int min = (absoluteTime - (hour*60*60)) / (60);
        		int sec = absoluteTime - (hour*60*60) - (min*60);
        		
        		setTitle(title + "   Time Left - OVER LIMIT " + (hour<10?("0" + hour):(hour + "")) + ":" + (min<10?("0" + min):(min + "")) + ":" + (sec<10?("0" + sec):(sec + "")));
        	}
        	else
        	{
        		int hour = timeLeft / (60*60);
        		int min = (timeLeft - (hour*60*60)) / (60);
        		int sec = timeLeft - (hour*60*60) - (min*60);
        		
        		setTitle(title + "   Time Left - " + (hour<10?("0" + hour):(hour + "")) + ":" + (min<10?("0" + min):(min + "")) + ":" + (sec<10?("0" + sec):(sec + "")));
        	}
    	}
    }
    
    /**
     * Null whenever no enforced-duration attempt is running.
     */
    Timer timer;
    
   /**
    * Takes one second off on each tick and keeps counting below zero. Only at exactly zero does it
    * ask once whether to go on. Answering No disposes the frame, whose windowClosed handler stops
    * this timer; answering Yes lets the title show the time over the limit.
    */
   private class TimerTick implements ActionListener
    {
        public void actionPerformed(ActionEvent e)
        {
        	A.A.A.B.A_2 testAttempt = (A.A.A.B.A_2)questionSource;
        	int timeLeft = testAttempt.getSecondsremaining() - 1;
        	
        	testAttempt.setSecondsremaining(timeLeft);
        	if(testAttempt.getTestenv().isEnforceduration())
        	{
        		i();
        		if(timeLeft == 0)
        		{
        			if(javax.swing.JOptionPane.showConfirmDialog(QuestionFrame.this, "Time is over. Do you want to continue attempting more questions?", "ETS Alert",  javax.swing.JOptionPane.YES_NO_OPTION) == javax.swing.JOptionPane.NO_OPTION)
        				QuestionFrame.this.dispose();
        		}
        	}
        }
    }

	/**
	 * Patterns for the <i>&lt;java&gt;</i> and <i>&lt;code&gt;</i> blocks that are rendered as preformatted text.
	 */
	private static final Pattern javaPattern = Pattern.compile("<java>(.*?)</java>", Pattern.DOTALL | Pattern.CASE_INSENSITIVE);
	private static final Pattern codePattern = Pattern.compile("<code>(.*?)</code>", Pattern.DOTALL | Pattern.CASE_INSENSITIVE);

    /**
     * Generate HTML from the string
     */
    public static String toHtml(String input)
    {
    	// Null input gives an empty string, not an empty HTML page.
    	if(input == null)
    		return "";
        // The first pass only decides whether any character needs rewriting and estimates the
        // buffer size.
        int len = input.length();
        int capacity = len;
        boolean needsRewrite = false;
        for (int i = 0; i < len; ++i)
        {
            char ch = input.charAt(i);
            // Of the control characters, \r, \f and \t are kept, \n becomes <br>, and all others
            // are dropped.
            if (ch < 0x20)
            {
                switch (ch)
                {
	                case '\r':
	                case '\f':
	                case '\t':
	                    break;
	                case '\n':
	                	needsRewrite = true;
	                    continue;
	                default:
	                    --capacity;
						needsRewrite = true;
	                    break;
                }
                continue;
            }
            switch (ch)
            {
                case '\'':
					needsRewrite = true;
                	capacity += 4;	// &amp;&#39;&lt;&gt;&quot;
                	break;
                case '&':
					needsRewrite = true;
                	capacity += 4;
                	break;
                case '<':
                case '>':
					needsRewrite = true;
                	capacity += 3;
                	break;
                case '"':
                    capacity += 5;
					needsRewrite = true;
                    break;
            }
        }
    
        // Text with nothing to rewrite is only wrapped; for example, "abc" gives
        // "<html><body>abc</body></html>".
        if(!needsRewrite)
        	return "<html><body>" + input + "</body></html>";
        
        StringBuffer stringbuffer = (new StringBuffer(capacity)).append("<html><body>");

        // For example, "a<b\nc's" gives "<html><body>a&lt;b<br>c&#39;s</body></html>".
        for(int j = 0; j < len; ++j)
        {
            char ch = input.charAt(j);
            if(ch < 0x20)
            {
                switch(ch)
                {
	                case '\r':
	                case '\f':
	                case '\t':
	                    stringbuffer.append(ch);
	                    break;
	                case '\n':
	                    stringbuffer.append("<br>");
	                    break;
                }
                continue;
            }
            switch(ch)
            {
	            case '\'':
	                stringbuffer.append("&#39;");
	                break;
	            case '&':
	                stringbuffer.append("&amp;");
	                break;
	            case '<':
	                stringbuffer.append("&lt;");
	                break;
	            case '>':
	                stringbuffer.append("&gt;");
	                break;
	            case '"':
	                stringbuffer.append("&quot;");
	                break;
	            default:
	                stringbuffer.append(ch);
	                break;
            }
        }

        // The closing tags mirror the opening ones appended when the buffer was created.
        stringbuffer.append("</body></html>");
        return stringbuffer.toString();
    }
	
	/**
	 * Has no effect for any arguments.
	 */
	public void A(Observable o, Object arg){}

	/**
	 * Looks up the question at index and shows it. For a test attempt the list view opens instead,
	 * since the question is ignored in that case.
	 */
	public void A(int index, DA source)
	{
		A((A.A.A.D.K)source.get(index), source);
	}
	
	/**
	 * Opens the bank file named by the first argument at question 1, or the test file named by the
	 * second; a test without questions takes all of the bank's. The store is ~/.questionbank.
	 */
	public static void main(String[] args) throws IOException
	{
		// Notes and saved tests go through this store, in the user's home directory.
		A.A.A.B.B_2 store = new A.A.A.B.B_2(new java.io.File(System.getProperty("user.home"), ".questionbank"));
		JFrame parentFrame = new H(store);
		
		// Closing the parent frame ends the program, while closing the question frame only
		// disposes it.
		parentFrame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		parentFrame.setSize(200 , 200);
		parentFrame.setVisible(true);
		
		A.A.A.D.T model = (A.A.A.D.T)A.A.A.B.B_2.read(new java.io.File(args[0]));
		QuestionFrame frame = new QuestionFrame(parentFrame, model, store);
		frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		
		if(args.length > 1)
		{
			A.A.A.B.A_2 test = (A.A.A.B.A_2)A.A.A.B.B_2.read(new java.io.File(args[1]));
			if(test.getCount() == 0)
				test.setQuestions(model.getQuestions());
			// A finished test opens in its list view, and an unfinished one starts a new timed
			// attempt.
			if(test.isFinished())
				frame.A(0, test);
			else
				frame.A(test);
		}
		else
		{
			// A plain bank without a test is opened at index 0.
			A.A.A.B.G bank = new A.A.A.B.G();
			bank.setQuestions(model.getQuestions());
			frame.A(0, bank);
		}
		
		// setVisible(true) then resizes the frame to the stored size, which replaces the packed
		// size.
		frame.pack();
		frame.setVisible(true);
	}
	
	/**
	 * Returned as it is for null input, so its first element reads "false".
	 */
	public static String[] defaultResult = new String[]{"false", ""};
	
	/**
	 * Replace the content of every <i>&lt;java&gt;&lt;/java&gt;</i> block with a <i>&lt;pre&gt;&lt;/pre&gt;</i> block.
	 * If there is none, <i>&lt;code&gt;&lt;/code&gt;</i> blocks are replaced instead.
	 * 
	 * @param data string in which to search for <i>&lt;java&gt;&lt;/java&gt;</i> tags.
	 * 
	 * @see #formatPre(String)
	 * 
	 * @return String array of length 2. The first element reports whether any block was replaced in <i>data</i> string. The second element contains the filtered string (or the original string if any error occurs)
	 */
	public static String[] parseExhibit(String data)
	{
		if(data == null)
			return defaultResult;
		
		boolean changeMade = false;
		// java blocks take precedence; code blocks are only tried when no java block matched.
		Matcher m = javaPattern.matcher(data);
		StringBuffer sb = new StringBuffer();
		String ret;
		
		while (m.find())
		{
			changeMade = true;
			
			try
			{
				// quoteReplacement is needed because appendReplacement would otherwise treat $ and
				// \ in the formatted text as group references and escapes.
				ret = Matcher.quoteReplacement(formatPre(m.group(1)));
			}
			catch(IOException ee)
			{
				// On a formatting failure the input comes back unchanged, flagged "false".
				return new String[]{"false", data};
			}
			
		    m.appendReplacement(sb, ret);
		}
		
		if(changeMade)
		{
			// appendTail copies the text after the last match, which appendReplacement alone
			// leaves out.
			m.appendTail(sb);
			return new String[]{"true", sb.toString()};
		}
		
		return parseCode(data);
	}
	
	/**
	 * Same replacement for code blocks. data must not be null, which parseExhibit ensures before
	 * it calls this. For example, "x <code>a</code> y" gives {"true", "x <pre>" + f.D("a") +
	 * "</pre> y"}.
	 */
	public static String[] parseCode(String data)
	{
		boolean changeMade = false;
		Matcher m = codePattern.matcher(data);
		StringBuffer sb = new StringBuffer();
		String ret;
		
		while (m.find())
		{
			changeMade = true;
			
			try
			{
				ret = Matcher.quoteReplacement(formatPre(m.group(1)));
			}
			catch(IOException ee)
			{
				return new String[]{"false", data};
			}
			
		    m.appendReplacement(sb, ret);
		}
		
		if(changeMade)
		{
			m.appendTail(sb);
			return new String[]{"true", sb.toString()};
		}
		
		return new String[]{"false", data};
	}
	
	private static String formatPre(String data) throws IOException
	{
		// The block's inner text goes through A.A.A.C.f.D before it is wrapped in pre tags.
		data = A.A.A.C.f.D(data);
		return "<pre>" + data + "</pre>";
	}
	
	/**
	 * Scrolls 50 pixels per unit and 100 per block. Because it tracks the viewport width but not
	 * its height, the panel is laid out at the window's width and scrolls only vertically when its
	 * content is taller.
	 */
	class ContentPanel extends JPanel implements Scrollable
	{
		public Dimension getPreferredScrollableViewportSize()
		{
			return getPreferredSize();
		}
		
		public int getScrollableUnitIncrement(Rectangle visibleRect, int orientation, int direction)
		{
			return 50;
		}
		
		public int getScrollableBlockIncrement(Rectangle visibleRect, int orientation, int direction)
		{
			return 100;
		}
		
		public boolean getScrollableTracksViewportWidth()
		{
			return true;
		}
		
		public boolean getScrollableTracksViewportHeight()
		{
			return false;
		}
	}
}
