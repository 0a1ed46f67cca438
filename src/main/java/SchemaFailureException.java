/**
 * A bare unchecked exception type; with no constructors declared, instances carry no detail
 * message.
 */
public class SchemaFailureException extends RuntimeException {
}
