/*
 * A single yes/no check for whether an item can be selected.
 */
package com.ralrelix.assetboxbasic;

public interface Selectable {

    boolean canSelect();
}
