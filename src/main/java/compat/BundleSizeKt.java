/*
 * Static helpers that store a Size or SizeF in a Bundle under a key, each delegating directly to
 * the matching Bundle method.
 */
package compat;

import android.os.Bundle;
import android.util.Size;
import android.util.SizeF;

public abstract class BundleSizeKt {
    public static final void putSize(Bundle bundle, String key, Size size) {
        bundle.putSize(key, size);
    }

    public static final void putSizeF(Bundle bundle, String key, SizeF size) {
        bundle.putSizeF(key, size);
    }
}
