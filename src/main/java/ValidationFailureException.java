/**
 * An unchecked exception with no declared members, so it holds neither a message nor a cause.
 */
public class ValidationFailureException extends RuntimeException {
}
