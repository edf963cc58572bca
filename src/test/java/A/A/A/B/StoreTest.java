/*
 * Exercises the B_2 store with the sample files and a temporary folder: moving through a test's
 * questions with G's cursor, saving a test and reading it back, and keeping notes and Leitner data
 * across store instances. sampleTest reads the test file and sets on it the questions of the
 * sample bank.
 */
package A.A.A.B;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.Date;
import java.util.HashMap;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class StoreTest
{
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	
	static A_2 sampleTest() throws Exception
	{
		A_2 test = (A_2)B_2.read(new File("sample/test.xml"));
		test.setQuestions(((A.A.A.D.T)B_2.read(new File("sample/bank.xml"))).getQuestions());
		return test;
	}
	
	@Test
	public void cursorStopsAtBothEndsAndIgnoresAnIndexOutOfRange() throws Exception
	{
		G questions = sampleTest();
		// At index 0 there is no previous question, and the index stays at 0.
		assertNull(questions.getPrevious());
		assertEquals(0, questions.getCurrentIndex());
		// get(4) jumps to the last of the five questions. getNext then returns null and leaves the
		// index at 4.
		assertSame(questions.getQuestions().get(4), questions.get(4));
		assertNull(questions.getNext());
		assertEquals(4, questions.getCurrentIndex());
		assertSame(questions.getQuestions().get(3), questions.getPrevious());
		// An out-of-range get returns null without moving, so the index stays at 3, where the
		// getPrevious above left it.
		assertNull(questions.get(5));
		assertNull(questions.get(-1));
		assertEquals(3, questions.getCurrentIndex());
	}
	
	@Test
	public void aTestIsSavedAndReadBackWhole() throws Exception
	{
		A_2 test = sampleTest();
		// A start time of 1000 ms names the saved file test-1000.xml.
		test.setStarttime(new Date(1000));
		test.setCurrentquestion(2);
		test.getUrmap().put("q1", new boolean[]{false, true, false, true});
		// The option order is saved along with the ticks, and evaluate needs it after reading back
		// to map each box to its option.
		test.getOptionordermap().put("q1", new Integer[]{3, 2, 1, 0});
		test.getUrmap().put("q2", new boolean[][]{{true, false}, {false, true}, {true, false}});
		test.getUrmap().put("q3", "final");
		HashMap<String, Object> dropped = new HashMap<String, Object>();
		dropped.put("int", "32 bits");
		test.getUrmap().put("q4", dropped);
		test.getMarkmap().put("q2", true);
		new B_2(folder.getRoot()).save(test);
		
		A_2 read = (A_2)B_2.read(new File(folder.getRoot(), "test-1000.xml"));
		assertArrayEquals((boolean[])test.getUserresponse("q1"), (boolean[])read.getUserresponse("q1"));
		assertArrayEquals(new Integer[]{3, 2, 1, 0}, read.getOptionorder("q1"));
		assertArrayEquals((boolean[][])test.getUserresponse("q2"), (boolean[][])read.getUserresponse("q2"));
		assertEquals("final", read.getUserresponse("q3"));
		assertEquals(dropped, read.getUserresponse("q4"));
		assertTrue(read.isMarked("q2"));
		assertEquals(2, read.getCurrentIndex());
		assertEquals(5, read.getCount());
		assertEquals(60, read.getTestenv().getSecsperq());
		assertTrue(read.isShownoc());
		// Ticks {false,true,false,true} under order {3,2,1,0} are the right answer to the first
		// sample question.
		assertTrue(A.A.A.D.K.evaluate(read.getQuestions().get(0).getSpecificPart(), read.getUserresponse("q1"), read.getOptionorder("q1")));
	}
	
	@Test
	public void notesAndLeitnerDataOutliveTheStore() throws Exception
	{
		B_2 store = new B_2(folder.getRoot());
		C note = new C();
		note.setQid("q1");
		note.setTitle("first");
		// Saving a note for the same qid twice leaves one note, holding the later title.
		store.save(note);
		note.setTitle("edited");
		store.save(note);
		// Two raises put q1 at level 2. q2 is missed once and then reset to level 0.
		store.getLeitnerData().increaseLeitnerLevel("q1");
		store.getLeitnerData().increaseLeitnerLevel("q1");
		store.getLeitnerData().incrementMissedCount("q2");
		store.getLeitnerData().resetLeitnerLevel("q2");
		store.save(store.getLeitnerData());
		
		// A new store on the same folder reads back what the first one saved.
		B_2 again = new B_2(folder.getRoot());
		assertEquals(1, again.getNotes().length);
		assertEquals("edited", again.getNotes()[0].getTitle());
		assertEquals(Integer.valueOf(2), again.getLeitnerData().getLevels().get("q1"));
		assertEquals(Integer.valueOf(0), again.getLeitnerData().getLevels().get("q2"));
		assertEquals(Integer.valueOf(1), again.getLeitnerData().getMissedcounts().get("q2"));
	}
}
