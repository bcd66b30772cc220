/*
 * Reader state held in mutable static fields, shared by any code in the process that reads or
 * writes them.
 */
package com.ralrelix.assetreader;

public final class ReaderFlags {

    public static boolean enabled;
    public static int status;
    public static int position;
    public static int count;
}
