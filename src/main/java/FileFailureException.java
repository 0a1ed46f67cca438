/**
 * A bare RuntimeException subtype; without constructors it cannot wrap a cause or message.
 */
public class FileFailureException extends RuntimeException {
}
