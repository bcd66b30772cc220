/*
 * The parent a request asks before it sets an image or reports, and tells of its success or
 * failure; RequestCoordinator is one for its two children.
 */
package request;

public interface RequestParent {
    boolean canSetImage(Request2 request);

    boolean canNotifyRequest(Request2 request);

    boolean canNotifyStatusChanged(Request2 request);

    boolean isComplete();

    RequestParent getRoot();

    void onRequestSuccess(Request2 request);

    void onRequestFailed(Request2 request);
}
