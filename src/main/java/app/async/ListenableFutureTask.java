package app.async;

/** Work a scheduler runs that is also the listenable future of its result. */
public interface ListenableFutureTask extends ExecutorListenableFuture, Runnable {
}
