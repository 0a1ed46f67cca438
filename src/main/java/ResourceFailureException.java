/**
 * An unchecked exception with only the default constructor, so any wrapped cause would be lost.
 */
public class ResourceFailureException extends RuntimeException {
}
