package app.async;

import java.util.concurrent.Callable;

/** A one-shot listenable task: running it calls callable and completes with its result or its failure. */
public final class CallableRunnable extends BatchClickListener {
    public final Callable callable;

    public CallableRunnable(Callable callable) {
        if (callable == null) {
            throw new NullPointerException();
        }
        this.callable = callable;
    }

    @Override
    public void run() {
        if (isDone()) {
            return;
        }
        try {
            set(callable.call());
        } catch (Throwable t) {
            setException(t);
        }
    }

    @Override
    public String describe() {
        return "task=[" + callable + "]";
    }
}
