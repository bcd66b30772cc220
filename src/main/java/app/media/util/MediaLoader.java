/*
 * Holds a single-thread executor for loads along with the current load task and any fatal error,
 * and builds two shared retry decisions once when the class loads. Loading counts as in progress
 * exactly while loadTask is non-null.
 */
package app.media.util;

import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class MediaLoader {
    public static final ScrollController DONT_RETRY;
    public static final ScrollController DONT_RETRY_FATAL;
    public final ExecutorService executor;
    public IOException fatalError;
    public LoadTask loadTask;

    static {
        long unsetTime = -9223372036854775807L;
        DONT_RETRY = new ScrollController(2, unsetTime);
        DONT_RETRY_FATAL = new ScrollController(3, unsetTime);
    }

    public MediaLoader(String name) {
        // Each loader gets its own thread, named by appending the given name to a fixed prefix, so
        // its loads run one after another.
        this.executor = Executors.newSingleThreadExecutor(new androidx.emoji2.text.a_2("ExoPlayer:Loader:".concat(name), 1));
    }

    public final boolean isLoading() {
        return this.loadTask != null;
    }
}
