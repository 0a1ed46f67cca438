/**
 * An unchecked exception with only the implicit no-argument constructor, so it carries no message
 * or cause.
 */
public class ArchiveFailureException extends RuntimeException {
}
