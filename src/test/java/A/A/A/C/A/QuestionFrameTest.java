/*
 * Drives QuestionFrame on the Swing event thread with the sample bank and a store in a temporary
 * folder. It covers browsing, a single question, tests with answers, marks, review, results and
 * saving, Leitner evaluation, the exhibit, notes, the discuss button, images, window placement and
 * the header controls. Each test gets a fresh frame from open, and close stops the timer and
 * disposes every window, so no test sees another's dialogs. Changes to components go through edt,
 * which waits for the event thread and rethrows any failure there. An action that opens a modal
 * dialog goes through later instead, and the test then finds the dialog by title with dialog and
 * answers it with choose.
 */
package A.A.A.C.A;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.datatransfer.StringSelection;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.TransferHandler.TransferSupport;
import javax.swing.text.JTextComponent;
import javax.swing.text.View;
import javax.swing.text.html.ImageView;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import A.A.A.B.A_2;
import A.A.A.B.B_2;

/**
 * What the question window does, with the window joined to its main window, store and bank as
 * main joins them.
 */
public class QuestionFrameTest
{
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	B_2 store;
	A.A.A.D.T bank;
	QuestionFrame frame;
	
	interface Action
	{
		void run() throws Exception;
	}
	
	@Before
	public void open() throws Exception
	{
		A.A.A.A.E.D.O.clear();
		store = new B_2(folder.getRoot());
		bank = (A.A.A.D.T)B_2.read(new File("sample/bank.xml"));
		// The frame is built on the event thread, like every other change to a component here.
		edt(() -> frame = new QuestionFrame(new H(store), bank, store));
	}
	
	@After
	public void close() throws Exception
	{
		edt(() ->
		{
			// The timer may be null. A running one is stopped before the windows are disposed, so
			// it fires nothing on a disposed frame.
			if(frame.timer != null)
				frame.timer.stop();
			for(Window window : Window.getWindows())
				window.dispose();
		});
	}
	
	static void edt(Action action) throws Exception
	{
		// A lambda cannot assign a local, so a failure travels out in a one-element array. It is
		// rethrown on the test thread, where JUnit reports it.
		Exception[] failure = new Exception[1];
		SwingUtilities.invokeAndWait(() ->
		{
			try
			{
				action.run();
			}
			catch(Exception e)
			{
				failure[0] = e;
			}
		});
		if(failure[0] != null)
			throw failure[0];
	}
	
	/**
	 * For an action that opens a modal dialog, which blocks until it is closed.
	 */
	static void later(Runnable action)
	{
		// The call returns at once, so the test thread stays free to find the dialog with dialog
		// and answer it with choose.
		SwingUtilities.invokeLater(action);
	}
	
	static JDialog dialog(String title) throws Exception
	{
		// Polls up to 100 times, 100 ms apart, so a dialog has about ten seconds to show before
		// the test fails.
		for(int i=0; i<100; i++)
		{
			for(Window window : Window.getWindows())
				if(window instanceof JDialog && window.isShowing() && title.equals(((JDialog)window).getTitle()))
					return (JDialog)window;
			Thread.sleep(100);
		}
		throw new AssertionError("no dialog " + title);
	}
	
	/**
	 * Answers a message dialog with the option given; the message is returned.
	 */
	static String choose(JDialog dialog, int option) throws Exception
	{
		JOptionPane pane = all(dialog, JOptionPane.class).get(0);
		// Setting the pane's value ends the dialog as pressing that option's button would. This
		// releases the call that later had blocked on.
		edt(() -> pane.setValue(option));
		return pane.getMessage().toString();
	}
	
	static <T> List<T> all(Container root, Class<T> type)
	{
		// Searches depth first in component order, adding a matching container before its
		// children. So get(0) is the first match in layout order.
		List<T> found = new ArrayList<T>();
		for(Component component : root.getComponents())
		{
			if(type.isInstance(component))
				found.add(type.cast(component));
			if(component instanceof Container)
				found.addAll(all((Container)component, type));
		}
		return found;
	}
	
	static AbstractButton button(Container root, String text)
	{
		// The first button whose text matches exactly is returned.
		for(AbstractButton button : all(root, AbstractButton.class))
			if(text.equals(button.getText()))
				return button;
		throw new AssertionError("no button " + text);
	}
	
	/**
	 * The texts of the labels, buttons and text components in the container.
	 */
	static String shown(Container root)
	{
		// Labels come first, then buttons, then text components, one per line. Tests only search
		// the result with contains.
		StringBuilder text = new StringBuilder();
		for(JLabel label : all(root, JLabel.class))
			text.append(label.getText()).append('\n');
		for(AbstractButton button : all(root, AbstractButton.class))
			text.append(button.getText()).append('\n');
		for(JTextComponent field : all(root, JTextComponent.class))
			text.append(field.getText()).append('\n');
		return text.toString();
	}
	
	A_2 sampleTest(String file) throws Exception
	{
		A_2 test = (A_2)B_2.read(new File(file));
		test.setQuestions(bank.getQuestions());
		return test;
	}
	
	void browse() throws Exception
	{
		// Browsing needs no test. A plain G holding the bank's five questions is shown from index
		// 0.
		A.A.A.B.G questions = new A.A.A.B.G();
		questions.setQuestions(bank.getQuestions());
		edt(() ->
		{
			frame.A(0, questions);
			frame.setVisible(true);
		});
	}
	
	void take(A_2 test) throws Exception
	{
		edt(() ->
		{
			frame.A(test);
			frame.setVisible(true);
		});
	}
	
	File saved(A_2 test)
	{
		// The store names a saved test by its start time in milliseconds, as in test-1000.xml.
		return new File(folder.getRoot(), "test-" + test.getStarttime().getTime() + ".xml");
	}
	
	void click(AbstractButton button) throws Exception
	{
		// doClick runs the button's listeners, and edt waits until they have finished.
		edt(button::doClick);
	}
	
	void tickMultiPartRight() throws Exception
	{
		// The boxes come in True/False pairs per option. Ticking boxes 0, 3 and 4 gives rows
		// {true,false}, {false,true}, {true,false}, the right answer.
		List<JCheckBox> boxes = all(frame.answerPanel.choicePanel, JCheckBox.class);
		edt(() ->
		{
			boxes.get(0).setSelected(true);
			boxes.get(3).setSelected(true);
			boxes.get(4).setSelected(true);
		});
	}
	
	@Test
	public void browsingMovesByNextPreviousAndATypedNumber() throws Exception
	{
		browse();
		QuestionFrame.HeaderPanel header = frame.header;
		// The first question shows as q1 of 5, and Previous is disabled there.
		assertEquals("q1", header.qidField.getText());
		assertEquals("of 5", header.countLabel.getText());
		assertFalse(frame.navPanel.previousButton.isEnabled());
		click(frame.navPanel.nextButton);
		assertEquals("2", header.questionField.getText());
		assertEquals("q2", header.qidField.getText());
		click(frame.navPanel.previousButton);
		assertEquals("q1", header.qidField.getText());
		
		// The digits-only field drops x5 whole, so it keeps 1.
		edt(() -> header.questionField.setText("x5"));
		assertEquals("1", header.questionField.getText());
		edt(() ->
		{
			header.questionField.setText("5");
			// postActionEvent acts like pressing Enter in the field, which moves to the typed
			// number.
			header.questionField.postActionEvent();
		});
		assertEquals("q5", header.qidField.getText());
		assertFalse(frame.navPanel.nextButton.isEnabled());
		
		// 9 is past the last of five questions and opens a modal alert, so it goes through later.
		// After the alert the frame stays at q5.
		later(() ->
		{
			header.questionField.setText("9");
			header.questionField.postActionEvent();
		});
		assertEquals("No such question.", choose(dialog("ETS Alert"), 0));
		assertEquals("5", header.questionField.getText());
		assertEquals("q5", header.qidField.getText());
	}
	
	@Test
	public void aQuestionAloneIsEvaluatedInPlace() throws Exception
	{
		edt(() ->
		{
			// A single question shows as 1 of 1 with both moves disabled, and the explanation view
			// stays detached until review.
			frame.A(bank.getQuestions().get(2), null);
			frame.setVisible(true);
		});
		assertEquals("of 1", frame.header.countLabel.getText());
		assertFalse(frame.navPanel.nextButton.isEnabled());
		assertFalse(frame.navPanel.previousButton.isEnabled());
		assertNull(frame.explanationPanel.explanationView.getParent());
		
		edt(() ->
		{
			// Typing final and pressing review evaluates the answer in place: the verdict appears
			// and the explanation view is attached.
			all(frame.answerPanel, JTextField.class).get(0).setText("final");
			frame.navPanel.reviewButton.doClick();
		});
		assertTrue(shown(frame.answerPanel).contains("You answered right."));
		assertSame(frame.explanationPanel, frame.explanationPanel.explanationView.getParent());
		assertTrue(frame.explanationPanel.explanationView.getText().contains("A final field is assigned once."));
	}
	
	@Test
	public void aTestKeepsEveryKindOfAnswerAndMarkAndSavesThem() throws Exception
	{
		A_2 test = sampleTest("sample/test.xml");
		// Shown position i holds option order[i], so the first label shows option 3, whose text
		// names NullPointerException.
		test.getOptionordermap().put("q1", new Integer[]{3, 2, 1, 0});
		take(test);
		List<JLabel> options = all(frame.answerPanel.choicePanel, JLabel.class);
		assertTrue(options.get(0).getText().contains("NullPointerException"));
		List<JCheckBox> boxes = all(frame.answerPanel.choicePanel, JCheckBox.class);
		edt(() ->
		{
			boxes.get(1).setSelected(true);
			boxes.get(3).setSelected(true);
		});
		// Moving on saves the test, so the file holds the q1 answer before the test ends.
		click(frame.navPanel.nextButton);
		assertArrayEquals(new boolean[]{false, true, false, true}, (boolean[])((A_2)B_2.read(saved(test))).getUserresponse("q1"));
		
		tickMultiPartRight();
		edt(() -> frame.header.markCheckBox.setSelected(true));
		click(frame.navPanel.nextButton);
		edt(() -> all(frame.answerPanel, JTextField.class).get(0).setText("final"));
		click(frame.navPanel.nextButton);
		
		// The drag and drop button shows a modal alert and then the modal viewer, so the click
		// goes through later.
		later(() -> frame.answerPanel.dndButton.doClick());
		choose(dialog("ETS Alert"), JOptionPane.OK_OPTION);
		JDialog viewer = dialog("Drag and Drop Viewer");
		edt(() ->
		{
			JTextField target = all(viewer, JTextField.class).get(1);
			// Drops "32 bits" on the second field through its transfer handler, as a real drop
			// would, and OK keeps the result.
			target.getTransferHandler().importData(new TransferSupport(target, new StringSelection("32 bits")));
			button(viewer, "OK").doClick();
		});
		// The file is deleted, so whatever is read next can only come from the save done on
		// closing.
		assertTrue(saved(test).delete());
		edt(() -> frame.dispatchEvent(new WindowEvent(frame, WindowEvent.WINDOW_CLOSING)));
		
		A_2 read = (A_2)B_2.read(saved(test));
		assertTrue(A.A.A.D.K.evaluate(read.getQuestions().get(0).getSpecificPart(), read.getUserresponse("q1"), read.getOptionorder("q1")));
		assertArrayEquals(new boolean[][]{{true, false}, {false, true}, {true, false}}, (boolean[][])read.getUserresponse("q2"));
		assertTrue(read.isMarked("q2"));
		assertFalse(read.isMarked("q1"));
		assertEquals("final", read.getUserresponse("q3"));
		assertEquals(Collections.singletonMap("int", "32 bits"), read.getUserresponse("q4"));
		// Closing the window hides the frame.
		assertFalse(frame.isVisible());
	}
	
	@Test
	public void reviewOpensTheOverviewAndContinueReturnsToTheChosenQuestion() throws Exception
	{
		take(sampleTest("sample/test.xml"));
		// passed by with no box ticked, a choice and a multi-part question stay unanswered
		click(frame.navPanel.nextButton);
		click(frame.navPanel.nextButton);
		click(frame.navPanel.reviewButton);
		assertTrue(frame.getTitle().startsWith("Test Overview"));
		assertSame(frame.getContentPane(), frame.navigator.getParent());
		assertEquals("Answered: 0 of 5   Marked: 0", frame.navigator.summary.getText());
		
		edt(() ->
		{
			// Row 3 is the fourth question, so Continue lands on q4.
			frame.navigator.table.setRowSelectionInterval(3, 3);
			frame.navigator.continueButton.doClick();
		});
		// An empty edt call waits until the events queued by Continue have been handled.
		edt(() -> {});
		assertNull(frame.navigator.getParent());
		assertEquals("q4", frame.header.qidField.getText());
		assertEquals("4", frame.header.questionField.getText());
	}
	
	@Test
	public void endTestGivesTheResultsAndReviewWalksTheOverviewOrder() throws Exception
	{
		A_2 test = sampleTest("sample/test.xml");
		test.getOptionordermap().put("q1", new Integer[]{3, 2, 1, 0});
		test.getUrmap().put("q1", new boolean[]{false, true, false, true});
		test.getUrmap().put("q3", "static");
		take(test);
		I overview = frame.navigator;
		click(frame.navPanel.reviewButton);
		// Ending scores the test: q1's ticks under the reversed order are right, q2 with nothing
		// ticked is not answered, and q3's static is wrong where final is accepted. One of five
		// right is 20%.
		click(overview.endButton);
		assertEquals("Correct", overview.table.getValueAt(0, 4));
		assertEquals("Not answered", overview.table.getValueAt(1, 4));
		assertEquals("Wrong", overview.table.getValueAt(2, 4));
		assertEquals("Score: 1 of 5 (20%)", overview.summary.getText());
		// Ending also marks the saved test finished and stops the timer.
		assertTrue(((A_2)B_2.read(saved(test))).isFinished());
		assertFalse(frame.timer.isRunning());
		
		edt(() ->
		{
			// Two toggles sort column 1 descending, so row 0 is q5. Review then walks the
			// questions in the shown order: q5, q4, q3.
			overview.table.getRowSorter().toggleSortOrder(1);
			overview.table.getRowSorter().toggleSortOrder(1);
			overview.table.setRowSelectionInterval(0, 0);
			overview.continueButton.doClick();
		});
		edt(() -> {});
		assertEquals("q5", frame.header.qidField.getText());
		// At the head of the shown order there is no previous question.
		assertFalse(frame.navPanel.previousButton.isEnabled());
		click(frame.navPanel.nextButton);
		assertEquals("q4", frame.header.qidField.getText());
		assertEquals("4", frame.header.questionField.getText());
		click(frame.navPanel.nextButton);
		assertEquals("q3", frame.header.qidField.getText());
		click(frame.navPanel.previousButton);
		assertEquals("q4", frame.header.qidField.getText());
	}
	
	@Test
	public void leitnerEvaluateResetsOrRaisesTheLevelAndSavesIt() throws Exception
	{
		// This test file makes the review button read Evaluate.
		take(sampleTest("sample/leitner.xml"));
		assertEquals("Evaluate", frame.navPanel.reviewButton.getText());
		edt(() -> all(frame.answerPanel.choicePanel, JCheckBox.class).get(1).setSelected(true));
		click(frame.navPanel.reviewButton);
		assertTrue(shown(frame.answerPanel).contains("You answered wrong."));
		click(frame.navPanel.nextButton);
		tickMultiPartRight();
		click(frame.navPanel.reviewButton);
		assertTrue(shown(frame.answerPanel).contains("You answered correct."));
		
		A.A.A.B.F saved = new B_2(folder.getRoot()).getLeitnerData();
		// q1, answered wrong, is reset to level 0 with one miss. q2, answered right, rises to
		// level 1 with no miss recorded.
		assertEquals(Integer.valueOf(0), saved.getLevels().get("q1"));
		assertEquals(Integer.valueOf(1), saved.getMissedcounts().get("q1"));
		assertEquals(Integer.valueOf(1), saved.getLevels().get("q2"));
		assertNull(saved.getMissedcounts().get("q2"));
		// After both evaluations the folder holds exactly one file.
		assertEquals(1, folder.getRoot().list().length);
	}
	
	@Test
	public void mainStartsATimedTestThatShowsItsTimeInTheTitle() throws Exception
	{
		String home = System.getProperty("user.home");
		// main puts its store folder under user.home, so the property points at the temporary
		// folder for the call and is restored afterwards.
		System.setProperty("user.home", folder.getRoot().getPath());
		try
		{
			QuestionFrame.main(new String[]{"sample/bank.xml", "sample/test.xml"});
		}
		finally
		{
			System.setProperty("user.home", home);
		}
		for(Frame window : Frame.getFrames())
			if(window instanceof QuestionFrame && window.isVisible())
				frame = (QuestionFrame)window;
		// The title shows section, toughness and time left: five minutes, or just under if the
		// timer has already ticked.
		assertTrue(frame.getTitle(), frame.getTitle().matches("Basics  :  Easy   Time Left - 00:0(5:00|4:5\\d)"));
		assertTrue(new File(folder.getRoot(), ".questionbank").isDirectory());
		
		// With two seconds left the time soon runs out. The Time is over alert is answered YES,
		// and the frame stays open.
		edt(() -> ((A_2)frame.questionSource).setSecondsremaining(2));
		assertTrue(choose(dialog("ETS Alert"), JOptionPane.YES_OPTION).startsWith("Time is over."));
		assertTrue(frame.isDisplayable());
		
		// another attempt in the same frame, then closing: no earlier timer keeps ticking
		javax.swing.Timer first = frame.timer;
		// Starting another test in the same frame must stop the first timer.
		edt(() -> frame.A(sampleTest("sample/test.xml")));
		assertFalse(first.isRunning());
		edt(() -> frame.dispatchEvent(new WindowEvent(frame, WindowEvent.WINDOW_CLOSING)));
		edt(() -> {});
		assertFalse(frame.isDisplayable());
		assertFalse(frame.timer.isRunning());
	}
	
	@Test
	public void theExhibitShowsJavaAndCodeBlocksPreformatted() throws Exception
	{
		browse();
		later(() -> frame.questionPanel.exhibitButton.doClick());
		JDialog exhibit = dialog("Exhibit");
		String html = all(exhibit, JEditorPane.class).get(0).getText();
		// The html holds pre blocks with escaped content, and the java tag is not left behind as
		// escaped text. The same holds for q5's code block below.
		assertTrue(html, html.contains("<pre>") && html.contains("reader.read();") && !html.contains("java&gt;"));
		edt(exhibit::dispose);
		
		edt(() ->
		{
			frame.header.questionField.setText("5");
			frame.header.questionField.postActionEvent();
		});
		later(() -> frame.questionPanel.exhibitButton.doClick());
		exhibit = dialog("Exhibit");
		html = all(exhibit, JEditorPane.class).get(0).getText();
		assertTrue(html, html.contains("<pre>") && html.contains("'a' &lt; 'b'") && !html.contains("code&gt;"));
	}
	
	@Test
	public void hidingSectionAndToughnessChangesTheTitle() throws Exception
	{
		browse();
		// The title is the section and the toughness names joined by a spaced colon. The hide box
		// swaps it for a notice and back.
		assertEquals("Basics  :  Easy", frame.getTitle());
		click(frame.header.hideCheckBox);
		assertEquals("Section and Toughness are hidden", frame.getTitle());
		click(frame.header.hideCheckBox);
		assertEquals("Basics  :  Easy", frame.getTitle());
	}
	
	@Test
	public void aNoteIsAddedHiddenInATestUntilClickedAndEditedInPlace() throws Exception
	{
		take(sampleTest("sample/test.xml"));
		// In a test a new note is shown hidden. A click on the view shows it.
		later(() -> frame.notePanel.addButton.doClick());
		JDialog editor = dialog("My Note");
		edt(() ->
		{
			all(editor, JTextComponent.class).get(0).setText("Checked");
			all(editor, JTextComponent.class).get(1).setText("IOException is checked.");
		});
		choose(editor, JOptionPane.OK_OPTION);
		edt(() -> {});
		A.A.A.C.i view = frame.notePanel.noteView;
		assertTrue(view.getText().contains("Your note has been hidden."));
		edt(() -> view.dispatchEvent(new MouseEvent(view, MouseEvent.MOUSE_CLICKED, 0, 0, 1, 1, 1, false)));
		assertTrue(view.getText().contains("IOException is checked."));
		
		later(() -> frame.notePanel.editButton.doClick());
		JDialog again = dialog("My Note");
		assertEquals("Checked", all(again, JTextComponent.class).get(0).getText());
		edt(() -> all(again, JTextComponent.class).get(1).setText("So is SQLException."));
		choose(again, JOptionPane.OK_OPTION);
		edt(() -> {});
		// A new store reads one note for q1 with the edited text, so editing replaces the note
		// rather than adding one.
		A.A.A.B.C[] notes = new B_2(folder.getRoot()).getNotes();
		assertEquals(1, notes.length);
		assertEquals("q1", notes[0].getQid());
		assertEquals("So is SQLException.", notes[0].getValue());
		assertTrue(view.getText().contains("So is SQLException."));
	}
	
	@Test
	public void discussOpensTheQuestionsPageInTheDesktopsBrowser() throws Exception
	{
		// the browser is a script that records its URL, named in the test's own XDG folders
		File xdg = new File(System.getenv("XDG_DATA_HOME"));
		File browser = folder.newFile("browser");
		File opened = new File(folder.getRoot(), "opened");
		Files.write(browser.toPath(), ("#!/bin/sh\necho \"$1\" > " + opened + "\n").getBytes());
		browser.setExecutable(true);
		new File(xdg, "applications").mkdirs();
		Files.write(new File(xdg, "applications/browser.desktop").toPath(), ("[Desktop Entry]\nType=Application\nName=Browser\nExec=" + browser + " %u\n").getBytes());
		Files.write(new File(xdg, "mimeapps.list").toPath(), "[Default Applications]\nx-scheme-handler/http=browser.desktop\n".getBytes());
		
		browse();
		click(frame.navPanel.discussButton);
		// Waits up to about ten seconds for the script to write the URL it was given.
		for(int i=0; i<100 && opened.length() == 0; i++)
			Thread.sleep(100);
		// The page address carries the bank's id and the shown question's qid as query parameters.
		assertEquals("http://localhost:8080/discuss?bankid=sample&qid=q1\n", new String(Files.readAllBytes(opened.toPath())));
	}
	
	@Test
	public void theBankImageShowsUnderTheQuestionAndInTheExplanation() throws Exception
	{
		browse();
		// The image label under the first question has an icon 40 pixels wide.
		assertEquals(40, all(frame.imagePanel, JLabel.class).get(0).getIcon().getIconWidth());
		click(frame.navPanel.reviewButton);
		A.A.A.C.i view = frame.explanationPanel.explanationView;
		List<View> views = new ArrayList<View>();
		// Walks the explanation's view tree breadth first, appending children while iterating, and
		// keeps the last ImageView it finds.
		views.add(view.getUI().getRootView(view));
		for(int i=0; i<views.size(); i++)
			for(int k=0; k<views.get(i).getViewCount(); k++)
				views.add(views.get(i).getView(k));
		ImageView image = null;
		for(View each : views)
			if(each instanceof ImageView)
				image = (ImageView)each;
		// The image shown is the very object in the bank's cache, so the view found it under its
		// file URL key.
		assertTrue(bank.getLocalImageCache().getCache().containsValue(image.getImage()));
	}
	
	@Test
	public void theWindowOpensWhereItWasHidden() throws Exception
	{
		// the window is placed before it is first shown, so that no late report of the X server
		// on an earlier place moves it in between
		edt(() ->
		{
			frame.setBounds(60, 70, 700, 450);
			frame.setVisible(false);
			frame.setVisible(true);
			// The bounds set while the window was hidden are still in place after it is shown.
			assertEquals(new Rectangle(60, 70, 700, 450), frame.getBounds());
		});
	}
	
	@Test
	public void theHeaderSizesTheContentFontAndKeepsTheWindowOnTop() throws Exception
	{
		browse();
		float size = frame.header.qidField.getFont().getSize2D();
		// A+ raises the content font by one point, and the controls built for the next question
		// keep the larger size.
		click(button(frame.header, "A+"));
		assertEquals(size + 1, frame.header.qidField.getFont().getSize2D(), 0);
		click(frame.navPanel.nextButton);
		assertEquals(size + 1, all(frame.answerPanel.choicePanel, JCheckBox.class).get(0).getFont().getSize2D(), 0);
		
		// Clicking the state indicator keeps the window on top.
		click(frame.header.stateIndicator);
		assertTrue(frame.isAlwaysOnTop());
	}
	
	@Test
	public void toHtmlEscapesOnlyWhereNeeded()
	{
		// toHtml wraps the text in html and body tags, escapes ampersands, angle brackets and both
		// kinds of quote, and turns a newline into br. "a<b\nc" becomes a&lt;b<br>c.
		assertEquals("<html><body>abc</body></html>", QuestionFrame.toHtml("abc"));
		assertEquals("<html><body>a&lt;b<br>c&#39;s &amp; &quot;d&quot;&gt;</body></html>", QuestionFrame.toHtml("a<b\nc's & \"d\">"));
	}
}
