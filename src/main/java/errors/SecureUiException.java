package errors;

/** The secure confirmation UI could not be started (its session is missing); code tells the kind of failure. */
public final class SecureUiException extends RuntimeException {
    public final int code;

    public SecureUiException(String message, int code) {
        super(message);
        this.code = code;
    }
}
