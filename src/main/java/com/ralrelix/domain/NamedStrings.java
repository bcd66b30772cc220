/*
 * Three public string fields with no behaviour; each is null until set.
 */
package com.ralrelix.domain;

public final class NamedStrings {
    public String first;
    public String second;
    public String third;
}
