/**
 * An unchecked exception whose single implicit constructor takes no arguments, leaving message and
 * cause empty.
 */
public class ProxyFailureException extends RuntimeException {
}
