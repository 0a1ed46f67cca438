/**
 * An unchecked exception with only the implicit constructor; catch blocks can tell it apart only
 * by its type.
 */
public class IndexFailureException extends RuntimeException {
}
