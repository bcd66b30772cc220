/*
 * Holds a generated integer resource identifier for one XML resource.
 */
package com.ralrelix.drmclient;

public final class R$xml {
    public static final int cert_pin = 2132017153;
}
