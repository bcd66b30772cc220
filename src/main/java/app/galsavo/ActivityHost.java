package app.galsavo;

/**
 * Marks the shelf activity for background tasks that hold it by weak reference; they cast it back
 * to the activity class to read its destroyed flag.
 */
public interface ActivityHost {
}
