/**
 * A RuntimeException subclass with only the implicit constructor, so it needs no throws clause and
 * carries no detail.
 */
public class ParseFailureException extends RuntimeException {
}
