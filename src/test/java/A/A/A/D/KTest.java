/*
 * Checks how K.evaluate grades answers against a question bank read once from sample/bank.xml, and
 * how the bank looks up a question's sections. Each test gets a question's specific part through
 * part(qid), passes an answer shaped for that question type and an optional display order, and
 * asserts the verdict. If the bank fails to load, the class cannot initialize and every test
 * fails.
 */
package A.A.A.D;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import org.junit.Test;

public class KTest
{
	static final T bank = read();
	
	static T read()
	{
		try
		{
			return (T)A.A.A.B.B_2.read(new File("sample/bank.xml"));
		}
		catch(Exception e)
		{
			// Wraps checked exceptions so read() can serve as a static field initializer.
			throw new RuntimeException(e);
		}
	}
	
	static B_2 part(String qid)
	{
		for(K question : bank.getQuestions())
			if(question.getQid().equals(qid))
				return question.getSpecificPart();
		// An unknown qid fails the test with the qid as its message instead of returning null.
		throw new AssertionError(qid);
	}
	
	@Test
	public void choiceIsJudgedThroughTheOptionOrder()
	{
		// q1: options 0 and 2 are right; shown in reverse they stand at 3 and 1
		Integer[] reversed = {3, 2, 1, 0};
		assertTrue(K.evaluate(part("q1"), new boolean[]{true, false, true, false}, null));
		// Displayed slot i holds option reversed[i], so ticks in slots 1 and 3 map to options 2
		// and 0.
		assertTrue(K.evaluate(part("q1"), new boolean[]{false, true, false, true}, reversed));
		// The same ticks with no mapping land on options 3 and 1.
		assertFalse(K.evaluate(part("q1"), new boolean[]{true, false, true, false}, reversed));
		assertFalse(K.evaluate(part("q1"), new boolean[]{true, false, false, false}, null));
	}
	
	@Test
	public void multiPartNeedsEveryRowTickedTrueOrFalseRightly()
	{
		// q2: True, False, True
		assertTrue(K.evaluate(part("q2"), new boolean[][]{{true, false}, {false, true}, {true, false}}, null));
		// Order {1,0,2} swaps the first two rows, so the shown False, True, True maps back to
		// True, False, True.
		assertTrue(K.evaluate(part("q2"), new boolean[][]{{false, true}, {true, false}, {true, false}}, new Integer[]{1, 0, 2}));
		assertFalse(K.evaluate(part("q2"), new boolean[][]{{false, true}, {true, false}, {true, false}}, null));
		// A row ticked both true and false counts as wrong.
		assertFalse(K.evaluate(part("q2"), new boolean[][]{{true, true}, {false, true}, {true, false}}, null));
	}
	
	@Test
	public void typedAnswerIsTrimmedAndDragAndDropNeedsEveryTarget()
	{
		assertTrue(K.evaluate(part("q3"), "  final ", null));
		assertFalse(K.evaluate(part("q3"), "static", null));
		
		HashMap<String, Object> dropped = new HashMap<String, Object>();
		dropped.put("short", "16 bits");
		dropped.put("int", "32 bits");
		// Only two of the three targets are filled, so the answer is wrong.
		assertFalse(K.evaluate(part("q4"), dropped, null));
		dropped.put("long", "64 bits");
		assertTrue(K.evaluate(part("q4"), dropped, null));
	}
	
	@Test
	public void unansweredOrWrongShapeIsWrong()
	{
		assertFalse(K.evaluate(part("q1"), null, null));
		assertFalse(K.evaluate(part("q1"), new boolean[]{true, false, true}, null));
		assertFalse(K.evaluate(part("q2"), new boolean[]{true, false, true}, null));
		assertFalse(K.evaluate(part("q3"), new boolean[]{true}, null));
		assertFalse(K.evaluate(part("q4"), "16 bits", null));
	}
	
	@Test
	public void aQuestionFindsBothOfItsSectionsByQid()
	{
		// A new K with only its qid set still finds its sections, so the lookup matches on qid
		// rather than on the same object.
		K copy = new K();
		copy.setQid("q3");
		ArrayList<String> names = new ArrayList<String>();
		for(Object section : bank.getSectionsForQuestion(copy))
			names.add(((Y)section).getName());
		assertArrayEquals(new Object[]{"Basics", "Types"}, names.toArray());
		// A null question gives an empty result rather than throwing.
		assertEquals(0, bank.getSectionsForQuestion(null).size());
	}
}
