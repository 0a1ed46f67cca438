/**
 * An unchecked exception with no fields or constructors of its own; instances carry no detail
 * text.
 */
public class ChecksumFailureException extends RuntimeException {
}
