/*
 * Serializable wrapper around one string field.
 */
package com.ralrelix.domain;

import java.io.Serializable;

public final class ExtraInfo implements Serializable {

    public String extraValue;
}
