package app.drm.loader;

/** The activity a video JsBridge talks to (BaseVideoActivity). */
public interface ReaderHost {}
