/*
 * A mutable holder for three strings, stored exactly as they are passed to the constructor.
 */
package com.jaltetix.drm.agent.model;

public final class KeyValueTriple {
    public String second;
    public String third;
    public String first;

    public KeyValueTriple(String first, String second, String third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }
}
