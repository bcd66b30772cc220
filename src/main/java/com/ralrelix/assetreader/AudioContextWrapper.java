/*
 * Context wrapper that forwards every call to its base context, except audio-service lookups,
 * which are answered by the application context instead.
 */
package com.ralrelix.assetreader;

import android.content.Context;
import android.content.ContextWrapper;

public final class AudioContextWrapper extends ContextWrapper {

    public AudioContextWrapper(Context base) {
        super(base);
    }

    // The audio service is always taken from the application context.
    @Override
    public final Object getSystemService(String name) {
        if (AUDIO_SERVICE.equals(name)) {
            return getApplicationContext()
                    .getSystemService(name);
        }
        return super.getSystemService(name);
    }
}
