/*
 * Stand-in for com.google.firebase.encoders.EncodingException (Firebase, not served here): the
 * unchecked error a Firebase encoder raises, as in the library.
 */
package com.google.firebase.encoders;

public final class EncodingException extends RuntimeException {
    public EncodingException(String message) {
        super(message);
    }

    public EncodingException(String message, Exception cause) {
        super(message, cause);
    }
}
