/**
 * A member-less RuntimeException subtype; instances carry only a stack trace, with no message or
 * cause.
 */
public class RegistryFailureException extends RuntimeException {
}
