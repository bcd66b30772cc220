package app.async;

import com.google.common.util.concurrent.AbstractFuture;

/**
 * Base of the listenable tasks the scheduled decorator hands to its scheduler: a future that the
 * task itself completes when it runs; describe tells what it runs while it is pending.
 */
public abstract class BatchClickListener extends AbstractFuture implements ListenableFutureTask {

    /** What the pending task runs (null: nothing said). */
    public String describe() {
        return null;
    }

    @Override
    protected String pendingToString() {
        return describe();
    }
}
