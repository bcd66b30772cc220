package download;

/**
 * Told when a shelf sync run has ended, so the host stops its refresh animation and timer.
 */
public interface SyncCallback {
    void onSyncDone();
}
