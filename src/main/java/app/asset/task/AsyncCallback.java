/*
 * Listener told when an asset task has finished its work.
 */
package app.asset.task;

public interface AsyncCallback {
    void onComplete();
}
