package errors;

/** A FIDO authentication step failed; code tells the kind of failure (0: the request could not be run). */
public final class AuthFailureException extends RuntimeException {
    public final int code;

    public AuthFailureException(String message, int code) {
        super(message);
        this.code = code;
    }
}
