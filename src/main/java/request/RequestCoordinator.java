/*
 * Runs two child requests as one: the alternate is started before the primary, but only the
 * primary may set an image or report up to the parent, and a primary success clears an alternate
 * still in progress. Toward the parent the coordinator stands in for both children, passing itself
 * rather than the child to every parent call. Each child's status is tracked here under the shared
 * lock, so begin, pause, clear and the child callbacks can interleave, even reentrantly on one
 * thread. primary and alternate must be assigned before any lifecycle call, since those calls
 * dereference them.
 */
package request;

/**
 * Coordinates a primary and an alternate request that are begun, paused and cleared together
 * under an optional parent.
 */
public final class RequestCoordinator implements RequestParent, Request2 {
    /**
     * Every status read and write happens inside synchronized(lock); the caller supplies the
     * object, so related requests can share it.
     */
    public final Object lock;
    public final RequestParent parent;

    /**
     * Not set by the constructor; it is assigned from outside before use, as is alternate.
     */
    public volatile Request2 primary;

    public volatile Request2 alternate;

    /**
     * True only while begin() runs; clear() resets it, so a clear triggered from inside
     * alternate.begin() keeps the primary from being started.
     */
    public boolean beginning;

    public RequestStatus primaryStatus = RequestStatus.CLEARED;
    public RequestStatus alternateStatus = RequestStatus.CLEARED;


    public RequestCoordinator(Object lock, RequestParent parent) {
        this.lock = lock;
        this.parent = parent;
    }

    @Override
    public boolean canSetImage(Request2 request) {
        synchronized (lock) {
            // Only the primary may set an image, and only while neither child has completed; once
            // the alternate finishes, isComplete() is true and the primary is refused too.
            return (parent == null || parent.canSetImage(this))
                    && request.equals(primary)
                    && !isComplete();
        }
    }

    @Override
    public boolean canNotifyRequest(Request2 request) {
        synchronized (lock) {
            // The alternate is never allowed to notify; the primary is refused while it is paused.
            return (parent == null || parent.canNotifyRequest(this))
                    && request.equals(primary)
                    && primaryStatus != RequestStatus.PAUSED;
        }
    }

    @Override
    public boolean canNotifyStatusChanged(Request2 request) {
        synchronized (lock) {
            // The primary may always report status changes; the alternate may do so only until the
            // primary has succeeded.
            return (parent == null || parent.canNotifyStatusChanged(this))
                    && (request.equals(primary) || primaryStatus != RequestStatus.SUCCESS);
        }
    }

    @Override
    public boolean isComplete() {
        synchronized (lock) {
            // Either child finishing counts as completion of the pair.
            return alternate.isComplete() || primary.isComplete();
        }
    }

    @Override
    public RequestParent getRoot() {
        synchronized (lock) {
            // Walks up the parent chain; a coordinator without a parent is its own root.
            return parent != null ? parent.getRoot() : this;
        }
    }

    @Override
    public void begin() {
        synchronized (lock) {
            beginning = true;
            try {
                // The alternate starts first unless the primary already succeeded or the alternate
                // is already running, which keeps repeated begin() calls from starting it twice.
                if (primaryStatus != RequestStatus.SUCCESS
                        && alternateStatus != RequestStatus.RUNNING) {
                    alternateStatus = RequestStatus.RUNNING;
                    alternate.begin();
                }

                // beginning is checked again because the alternate's begin() can reenter this
                // object on the same thread (the monitor is reentrant) and call clear(), which
                // sets it false.
                if (beginning && primaryStatus != RequestStatus.RUNNING) {
                    primaryStatus = RequestStatus.RUNNING;
                    primary.begin();
                }
            } finally {
                // Reset in finally so an exception from a child's begin() does not leave the flag
                // set.
                beginning = false;
            }
        }
    }

    @Override
    public void clear() {
        synchronized (lock) {
            beginning = false;
            // Statuses are reset before the children are cleared, so any callbacks they fire
            // during clear() already see CLEARED.
            alternateStatus = primaryStatus = RequestStatus.CLEARED;
            alternate.clear();
            primary.clear();
        }
    }

    @Override
    public void pause() {
        synchronized (lock) {
            // Only children whose status does not report completion are paused; finished ones keep
            // their result.
            if (!alternateStatus.isComplete()) {
                alternateStatus = RequestStatus.PAUSED;
                alternate.pause();
            }
            if (!primaryStatus.isComplete()) {
                primaryStatus = RequestStatus.PAUSED;
                primary.pause();
            }
        }
    }

    @Override
    public boolean isRunning() {
        synchronized (lock) {
            return primaryStatus == RequestStatus.RUNNING;
        }
    }

    @Override
    public boolean isCleared() {
        synchronized (lock) {
            // Only the primary's status decides this; the alternate is ignored.
            return primaryStatus == RequestStatus.CLEARED;
        }
    }

    @Override
    public void onRequestSuccess(Request2 request) {
        synchronized (lock) {
            // An alternate success is only recorded; the parent hears nothing until the primary
            // succeeds.
            if (request.equals(alternate)) {
                alternateStatus = RequestStatus.SUCCESS;
                return;
            }
            // Any request other than the alternate is treated as the primary.
            primaryStatus = RequestStatus.SUCCESS;
            if (parent != null) {
                parent.onRequestSuccess(this);
            }

            // An alternate still pending is no longer needed once the primary has succeeded.
            if (!alternateStatus.isComplete()) {
                alternate.clear();
            }
        }
    }

    @Override
    public void onRequestFailed(Request2 request) {
        synchronized (lock) {
            // Only a primary failure reaches the parent; any other request is recorded as the
            // alternate's failure and not passed on.
            if (request.equals(primary)) {
                primaryStatus = RequestStatus.FAILED;
                if (parent != null) {
                    parent.onRequestFailed(this);
                }
                return;
            }
            alternateStatus = RequestStatus.FAILED;
        }
    }

    @Override
    public boolean isEquivalentTo(Request2 other) {
        // Not synchronized; compares the two slots pairwise, and two nulls in the same slot count
        // as equal.
        if (other instanceof RequestCoordinator) {
            RequestCoordinator that = (RequestCoordinator) other;
            return (primary == null
                    ? that.primary == null
                    : primary.isEquivalentTo(that.primary))
                    && (alternate == null
                    ? that.alternate == null
                    : alternate.isEquivalentTo(that.alternate));
        }
        return false;
    }

    @Override
    public boolean isSuccessful() {
        synchronized (lock) {
            return primaryStatus == RequestStatus.SUCCESS;
        }
    }

}
