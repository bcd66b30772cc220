/*
 * Status of one child request as RequestCoordinator tracks it. SUCCESS and FAILED are final
 * (isComplete); RUNNING, PAUSED and CLEARED are not.
 */
package request;

public enum RequestStatus {
    RUNNING(false),
    PAUSED(false),
    CLEARED(false),
    SUCCESS(true),
    FAILED(true);

    private final boolean complete;

    RequestStatus(boolean complete) {
        this.complete = complete;
    }

    public boolean isComplete() {
        return complete;
    }
}
