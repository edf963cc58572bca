package A.A.A.D;

/**
 * A multi-part choice: each option is a statement to be judged True or False.
 */
public class M extends Z
{
}
