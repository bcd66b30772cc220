package tz;

/** Failure of a TrustZone authenticator operation (opening a session, signing). */
public class TzException extends Exception {
    public TzException(String message) {
        super(message);
    }
}
