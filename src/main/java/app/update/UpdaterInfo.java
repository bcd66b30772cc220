/*
 * Told when the app's update check (AssetSyncTask) has finished.
 */
package app.update;

public interface UpdaterInfo {
    void notifyUpdated();
}
