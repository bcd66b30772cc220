/*
 * Process-wide shared pin entries and the Accept-Language value read while requests are built.
 */
package app.http.request;

import java.util.ArrayList;

public abstract class QuavaLixStore {
    public static final ArrayList pinEntries = new ArrayList();
    public static String language = "zh-TW";
}
