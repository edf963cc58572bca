/*
 * Holds one question's texts, the flags telling whether each one is HTML, the exhibit size,
 * toughness and the part that depends on the kind of question. evaluate picks its rule from the
 * pair of part type and answer type: a string for a typed answer, a matrix of True/False pairs for
 * a multi-part choice, an array of ticks for a choice, and a map for a drag and drop.
 */
package A.A.A.D;

import java.util.ArrayList;
import java.util.Map;

/**
 * A question of the bank, and the rules by which an answer to it is right or wrong.
 */
public class K
{
	private String qid;
	private String problemstatement;
	/**
	 * When this is false, i.A passes the statement through QuestionFrame.toHtml before showing it.
	 */
	private boolean HTML;
	private String explanation;
	private boolean explHTML;
	private String exhibit;
	private boolean exhibitHTML;
	private int exhibitSizeW;
	private int exhibitSizeH;
	private int toughness;
	private int[] imgs;
	private B_2 specificPart;
	private boolean hasBeenDiscussed;
	
	/**
	 * Shown position i of a choice holds option order[i], or option i when there is no order. A
	 * null answer, or one of another shape than the part's, is wrong.
	 */
	public static boolean evaluate(B_2 part, Object answer, Integer[] order)
	{
		// The answer is right when any accepted option's statement equals it once both are
		// trimmed, so " final " matches "final" but "Final" does not. Options with a null
		// statement are skipped, and an empty list rejects every answer.
		if(part instanceof a && answer instanceof String)
		{
			for(W option : ((a)part).getOptions())
				if(option.getStatement() != null && option.getStatement().trim().equals(((String)answer).trim()))
					return true;
		}
		else if(part instanceof M && answer instanceof boolean[][])
		{
			boolean[][] rows = (boolean[][])answer;
			ArrayList<W> options = ((M)part).getOptions();
			// There must be one row per option. A different count is judged wrong before any index
			// is used.
			if(rows.length != options.size())
				return false;
			
			for(int i=0; i<rows.length; i++)
			{
				// Row i is judged against the option shown at position i. With order {2,0,1}, row
				// 0 is compared with option 2. The order, when given, needs at least as many
				// entries as there are rows.
				boolean correct = options.get(order == null ? i : order[i]).isCorrect();
				// A row is {True ticked, False ticked}. A correct option needs {true,false} and a
				// wrong one needs {false,true}, so a row with both boxes ticked or neither is
				// wrong.
				if(rows[i] == null || rows[i].length != 2 || rows[i][0] != correct || rows[i][1] == correct)
					return false;
			}
			return true;
		}
		else if(part instanceof c && answer instanceof boolean[])
		{
			boolean[] boxes = (boolean[])answer;
			ArrayList<W> options = ((c)part).getOptions();
			if(boxes.length != options.size())
				return false;
			
			// Every box must match: ticking a wrong option fails, and so does missing a right one.
			// With order {3,2,1,0}, box 1 is checked against option 2 and box 3 against option 0.
			for(int i=0; i<boxes.length; i++)
				if(boxes[i] != options.get(order == null ? i : order[i]).isCorrect())
					return false;
			return true;
		}
		else if(part instanceof b && answer instanceof Map)
		{
			// Every target must hold its expected item. A target missing from the answer reads as
			// null and fails, extra keys in the answer are ignored, and an empty target map
			// accepts any map.
			for(Map.Entry<String, String> target : ((b)part).getPanelInfo().entrySet())
				if(!target.getValue().equals(((Map)answer).get(target.getKey())))
					return false;
			return true;
		}
		
		// Reached for a null answer, for an answer whose type does not fit the part, and when no
		// typed option matched.
		return false;
	}
	
	public String getQid()
	{
		return qid;
	}
	
	public void setQid(String qid)
	{
		this.qid = qid;
	}
	
	public String getProblemstatement()
	{
		return problemstatement;
	}
	
	public void setProblemstatement(String problemstatement)
	{
		this.problemstatement = problemstatement;
	}
	
	public boolean isHTML()
	{
		return HTML;
	}
	
	public void setHTML(boolean HTML)
	{
		this.HTML = HTML;
	}
	
	public String getExplanation()
	{
		return explanation;
	}
	
	public void setExplanation(String explanation)
	{
		this.explanation = explanation;
	}
	
	public boolean isExplHTML()
	{
		return explHTML;
	}
	
	public void setExplHTML(boolean explHTML)
	{
		this.explHTML = explHTML;
	}
	
	public String getExhibit()
	{
		return exhibit;
	}
	
	public void setExhibit(String exhibit)
	{
		this.exhibit = exhibit;
	}
	
	public boolean isExhibitHTML()
	{
		return exhibitHTML;
	}
	
	public void setExhibitHTML(boolean exhibitHTML)
	{
		this.exhibitHTML = exhibitHTML;
	}
	
	public int getExhibitSizeW()
	{
		return exhibitSizeW;
	}
	
	public void setExhibitSizeW(int exhibitSizeW)
	{
		this.exhibitSizeW = exhibitSizeW;
	}
	
	public int getExhibitSizeH()
	{
		return exhibitSizeH;
	}
	
	public void setExhibitSizeH(int exhibitSizeH)
	{
		this.exhibitSizeH = exhibitSizeH;
	}
	
	public int getToughness()
	{
		return toughness;
	}
	
	public void setToughness(int toughness)
	{
		this.toughness = toughness;
	}
	
	public int[] getImgs()
	{
		return imgs;
	}
	
	public void setImgs(int[] imgs)
	{
		this.imgs = imgs;
	}
	
	public B_2 getSpecificPart()
	{
		return specificPart;
	}
	
	public void setSpecificPart(B_2 specificPart)
	{
		this.specificPart = specificPart;
	}
	
	public boolean isHasBeenDiscussed()
	{
		return hasBeenDiscussed;
	}
	
	public void setHasBeenDiscussed(boolean hasBeenDiscussed)
	{
		this.hasBeenDiscussed = hasBeenDiscussed;
	}
}
