/*
 * Mutable holder of three string fields with no behaviour.
 */
package com.ralrelix.domain;

public final class MetaHolder {

    public String name;
    public String extra;
    public String value;
}
