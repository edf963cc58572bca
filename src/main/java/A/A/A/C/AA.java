package A.A.A.C;

/**
 * A receiver of the program's events.
 */
public interface AA
{
	void B(Y e);
}
