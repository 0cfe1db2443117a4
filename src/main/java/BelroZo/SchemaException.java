package BelroZo;

/**
 * Thrown when the scripts of a connection cannot be had.
 */
public class SchemaException extends Exception {

    public SchemaException(String message) {
        // Carries only a message, no cause.
        super(message);
    }
}
