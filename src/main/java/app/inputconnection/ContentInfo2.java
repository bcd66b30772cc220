/*
 * Describes committed rich content: its MIME description, content and link URIs, a permission
 * request, and the underlying platform object.
 */
package app.inputconnection;

import android.content.ClipDescription;
import android.net.Uri;

public interface ContentInfo2 {
    ClipDescription getDescription();
    Object unwrap();
    Uri getContentUri();
    void requestPermission();
    Uri getLinkUri();
}
