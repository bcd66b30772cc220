package tz;

/** A TrustZone authenticator refused the user's confirmation; authnrStatus is the authenticator's status code. */
public class TzAuthException extends TzException {
    public final int authnrStatus;

    public TzAuthException(String message, int authnrStatus) {
        super(message);
        this.authnrStatus = authnrStatus;
    }
}
