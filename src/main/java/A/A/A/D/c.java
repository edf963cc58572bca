package A.A.A.D;

/**
 * A choice among the options, any number of them ticked.
 */
public class c extends Z
{
}
