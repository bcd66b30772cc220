/*
 * Authentication modes, each tagged with an integer code.
 */
package com.ralrelix.domain;

public enum AuthMode {

    NORMAL(0),
    FIDO(1),
    PASSKEY(2);

    public int value;

    AuthMode(int value) { this.value = value; }
}
