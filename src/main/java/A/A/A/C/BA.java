package A.A.A.C;

/**
 * The kinds of data that an event or a model concerns.
 */
public enum BA
{
	TESTRUN, USERNOTES, LEITNERDATA, USERNOTE
}
