package A.A.A.C;

/**
 * An event: what happened (C), to which kind of data, from which source, with which data.
 */
public class Y
{
	public enum _A
	{
		CONTINUETEST, MODEL_UPDATED, NEW, EDIT
	}
	
	public final _A C;
	public final BA type;
	public final Object source;
	public final Object data;
	
	public Y(_A kind, BA type, Object source, Object unused1, Object unused2, Object data)
	{
		this.C = kind;
		this.type = type;
		this.source = source;
		this.data = data;
	}
}
