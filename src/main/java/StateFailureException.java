/**
 * A RuntimeException subclass with no members; only its type separates it from other failures.
 */
public class StateFailureException extends RuntimeException {
}
