/*
 * Stand-in for com.evernote.edam.error.EDAMUserException (Evernote SDK, not served): a refused
 * request with its error code.
 */
package com.evernote.edam.error;

public class EDAMUserException extends Exception {
    private final EDAMErrorCode errorCode;

    public EDAMUserException(EDAMErrorCode errorCode) {
        super(String.valueOf(errorCode));
        this.errorCode = errorCode;
    }

    public EDAMErrorCode getErrorCode() {
        return errorCode;
    }
}
