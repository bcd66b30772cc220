/*
 * Stand-in for com.evernote.edam.error.EDAMErrorCode (Evernote SDK, not served): the error code
 * the app tests for.
 */
package com.evernote.edam.error;

public enum EDAMErrorCode {
    AUTH_EXPIRED
}
