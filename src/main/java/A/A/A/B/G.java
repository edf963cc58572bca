package A.A.A.B;

import java.util.ArrayList;

import A.A.A.C.DA;

/**
 * A list of questions with a cursor on the current one.
 */
public class G implements DA
{
	private ArrayList<A.A.A.D.K> questions = new ArrayList<A.A.A.D.K>();
	private int currentquestion;
	
	/**
	 * Makes question index the current one. Out of range gives null and leaves the cursor.
	 */
	public Object get(int index)
	{
		if(index < 0 || index >= questions.size())
			return null;
		currentquestion = index;
		return questions.get(index);
	}
	
	public int getCount()
	{
		return questions.size();
	}
	
	public int getIndex(Object question)
	{
		return questions.indexOf(question);
	}
	
	public Object getNext()
	{
		return get(currentquestion + 1);
	}
	
	public Object getPrevious()
	{
		return get(currentquestion - 1);
	}
	
	public int getCurrentIndex()
	{
		return currentquestion;
	}
	
	public Object getCurrentObject()
	{
		return questions.get(currentquestion);
	}
	
	public int getCurrentquestion()
	{
		return currentquestion;
	}
	
	public void setCurrentquestion(int currentquestion)
	{
		this.currentquestion = currentquestion;
	}
	
	public ArrayList<A.A.A.D.K> getQuestions()
	{
		return questions;
	}
	
	public void setQuestions(ArrayList<A.A.A.D.K> questions)
	{
		this.questions = questions;
	}
}
