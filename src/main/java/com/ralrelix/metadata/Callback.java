/*
 * Empty interface used as the type of AppContextHolder's listener field.
 */
package com.ralrelix.metadata;

public interface Callback {
}
