/*
 * Holds a generated integer resource identifier for one raw resource.
 */
package com.ralrelix.drmclient;

public final class R$raw {
    public static final int tzuchi_ca = 2131755044;
}
