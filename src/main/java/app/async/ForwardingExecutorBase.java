package app.async;

import com.google.common.util.concurrent.AbstractListeningExecutorService;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

/** A listening executor service that runs everything on delegate and hands its life cycle on to it. */
public abstract class ForwardingExecutorBase extends AbstractListeningExecutorService {
    private final ExecutorService executor;

    public ForwardingExecutorBase(ExecutorService delegate) {
        if (delegate == null) {
            throw new NullPointerException();
        }
        this.executor = delegate;
    }

    @Override
    public final boolean awaitTermination(long timeout, TimeUnit unit) throws InterruptedException {
        return executor.awaitTermination(timeout, unit);
    }

    @Override
    public final boolean isShutdown() {
        return executor.isShutdown();
    }

    @Override
    public final boolean isTerminated() {
        return executor.isTerminated();
    }

    @Override
    public final void shutdown() {
        executor.shutdown();
    }

    @Override
    public final java.util.List<Runnable> shutdownNow() {
        return executor.shutdownNow();
    }

    @Override
    public final void execute(Runnable command) {
        executor.execute(command);
    }

    @Override
    public final String toString() {
        return super.toString() + "[" + executor + "]";
    }
}
