// Stand-in for com.radaee.pdf.Global of the RadaeePDF SDK (commercial, not served): the licence
// fields and the activation call the reader makes before opening PDFs (refused: the key check is
// not served), plus the settings and the square root the copied viewer code reads. The PDF work itself is done by Apache PDFBox (see Document, Page).
package com.radaee.pdf;

import android.app.Activity;

public final class Global {
    public static String mCompany;
    public static String mEmail;
    public static String mKey;
    /** Folder for temporary files; set by Init to the app's cache folder. */
    public static String tmp_path;
    /** Tint of the grid view's placeholder icons. */
    public static int gridview_icon_color = 0xFF888888;
    /** Colour of selected text (translucent blue), as the SDK's default. */
    public static int selColor = 0x400000C0;
    private static boolean activated;

    private Global() {
    }

    /**
     * Licence activation as the SDK does it at start: the company, e-mail and key set above must
     * all be given; the result says whether they were. No licence server is asked.
     */
    public static boolean Init(Activity act) {
        if (act != null && act.getCacheDir() != null) {
            tmp_path = act.getCacheDir().getAbsolutePath();
        }
        // the SDK's licence-key check is not served: activation is refused
        activated = false;
        return activated;
    }

    public static boolean isActivated() {
        return activated;
    }

    public static float sqrtf(float value) {
        return (float) Math.sqrt(value);
    }
}
