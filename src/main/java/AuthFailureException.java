/**
 * An unchecked exception that needs no throws clause; without declared constructors, it carries no
 * message.
 */
public class AuthFailureException extends RuntimeException {
}
