/**
 * An unchecked exception with no members; its getMessage and getCause both return null.
 */
public class ManifestFailureException extends RuntimeException {
}
