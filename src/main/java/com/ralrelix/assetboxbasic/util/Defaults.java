/*
 * Holds the shared sentinel value -1 for an index that points nowhere.
 */
package com.ralrelix.assetboxbasic.util;

public final class Defaults {
    public static int INVALID_INDEX = -1;
}
