package errors;

/** The update-service client could not bind to the service; code tells the kind of failure (0: bind refused). */
public final class ServiceBindException extends Exception {
    public final int code;

    public ServiceBindException(String message, int code) {
        super(message);
        this.code = code;
    }
}
