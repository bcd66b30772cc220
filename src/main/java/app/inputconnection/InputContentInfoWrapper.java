/*
 * Adapts the platform InputContentInfo to ContentInfo2 by forwarding every interface method to one
 * held instance. That instance is either cast from a given object or built from a content URI, a
 * description and a link URI.
 */
package app.inputconnection;

import android.content.ClipDescription;
import android.net.Uri;
import android.view.inputmethod.InputContentInfo;

public final class InputContentInfoWrapper implements ContentInfo2 {
    public final InputContentInfo info;

    public InputContentInfoWrapper(Object inputContentInfo) {
        // The cast throws ClassCastException if the object is not an InputContentInfo.
        this.info = (InputContentInfo) inputContentInfo;
    }

    public InputContentInfoWrapper(Uri contentUri, ClipDescription description, Uri linkUri) {
        this.info = new InputContentInfo(contentUri, description, linkUri);
    }

    @Override
    public final ClipDescription getDescription() {
        return this.info.getDescription();
    }

    @Override
    public final Object unwrap() {
        return this.info;
    }

    @Override
    public final Uri getContentUri() {
        return this.info.getContentUri();
    }

    @Override
    public final void requestPermission() {
        this.info.requestPermission();
    }

    @Override
    public final Uri getLinkUri() {
        return this.info.getLinkUri();
    }
}
