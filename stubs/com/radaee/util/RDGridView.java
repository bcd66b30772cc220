// Stand-in for com.radaee.util.RDGridView of the RadaeePDF viewer library (not served): the PDF file
// browser grid. Holds only what the app's grid holder and click code use: the shared placeholder
// icons (folder / parent folder, null until a grid has loaded them) and the folder being shown.
package com.radaee.util;

import android.graphics.Bitmap;

public final class RDGridView {
    /** Placeholder icon shown for a folder entry. */
    public static Bitmap Q0;
    /** Placeholder icon shown for the parent-folder entry. */
    public static Bitmap P0;
    /** Folder shown, relative to the browser's root; null at the root. */
    public String currentDir;

    /** Shows the given folder (relative to the root) from now on. */
    public void navigateTo(String dir) {
        this.currentDir = dir;
    }
}
