/**
 * An unchecked exception with no declared constructors; callers can signal failure only by its
 * type.
 */
public class DownloadFailureException extends RuntimeException {
}
