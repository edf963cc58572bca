package A.A.A.D;

/**
 * The part of a question that depends on its kind: a choice, a multi-part choice, a typed answer
 * or a drag and drop.
 */
public abstract class B_2
{
}
