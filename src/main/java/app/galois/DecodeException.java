package app.galois;

/** Thrown when received codewords can't be corrected. */
public final class DecodeException extends Exception {
    public DecodeException(String message) {
        super(message);
    }
}
