/**
 * A RuntimeException subclass whose only constructor is the implicit one, so no cause can be
 * attached.
 */
public class ConnectionFailureException extends RuntimeException {
}
