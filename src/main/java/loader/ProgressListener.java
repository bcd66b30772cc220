package loader;

/** Receives a loader's progress (0-100) or one of the ErrorCode status codes, with the loader's id. */
public interface ProgressListener {
    void updateProgress(int loaderId, int status);
}
