/*
 * Told how many more bytes a file copy or move has done.
 */
package app.asset.task;

public interface ProgressListener {
    void addProgress(long progressDelta);
}
