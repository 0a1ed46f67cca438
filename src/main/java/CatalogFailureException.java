/**
 * A bare unchecked exception: only the default constructor exists, so getMessage returns null.
 */
public class CatalogFailureException extends RuntimeException {
}
