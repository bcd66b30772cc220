package callback;

/** Receives the result of a FIDO register/sign/assertion flow (the flow contexts only hold it). */
public interface ResultCallback {
}
