package app.media.util;

/** The load a MediaLoader is running on its thread (the loader holds none while it is idle). */
public abstract class LoadTask implements Runnable {
}
