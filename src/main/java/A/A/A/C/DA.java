package A.A.A.C;

/**
 * A source of questions with a cursor on the current one.
 */
public interface DA
{
	Object get(int index);
	
	int getCount();
	
	int getIndex(Object question);
	
	Object getNext();
	
	Object getPrevious();
	
	int getCurrentIndex();
}
