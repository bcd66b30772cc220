/*
 * Holds one Glide LoadPath shared by all instances, plus per-instance state: an empty
 * AtomicReference and an empty ArrayMap.
 */
package app.binding;

import com.bumptech.glide.load.engine.LoadPath;
import com.bumptech.glide.load.engine.DecodePath;
import com.bumptech.glide.load.resource.transcode.UnitTranscoder;
import androidx.collection.ArrayMap;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

public final class DefaultBindings {
    /**
     * Object-to-Object path with a single DecodePath that has no decoders and a UnitTranscoder,
     * which returns its input unchanged.
     */
    public static final LoadPath defaultModel = new LoadPath(Object.class, Object.class, Object.class, Collections.<DecodePath>singletonList(new DecodePath(Object.class, Object.class, Object.class, Collections.emptyList(), new UnitTranscoder(), null)), null);
    public final AtomicReference holder = new AtomicReference();
    public final ArrayMap cache = new ArrayMap();

    public DefaultBindings() {
    }
}
