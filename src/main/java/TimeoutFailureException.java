/**
 * An unchecked exception with only the implicit no-argument constructor and no stored detail.
 */
public class TimeoutFailureException extends RuntimeException {
}
