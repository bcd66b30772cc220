/*
 * Source kinds, each carrying a fixed integer code in value.
 */
package com.ralrelix.domain;

public enum SourceType {

    AI(0),
    HI(1),
    STORE(2),
    SHOP(3),
    BOX(4),
    PERSONAL(5);

    public int value;

    SourceType(int value) { this.value = value; }
}
