/*
 * Edit states, each carrying its string form in value.
 */
package com.ralrelix.domain;

public enum EditState {

    EDIT("edit"),
    MERGED("merged");

    public String value;

    EditState(String value) { this.value = value; }
}
