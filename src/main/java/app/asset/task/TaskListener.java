/*
 * Told when an asset task (download, DRM check, licence fetch, sync, renew, return) has finished
 * and shown its outcome, so the caller can go on.
 */
package app.asset.task;

public interface TaskListener {
    void onTaskFinished();
}
