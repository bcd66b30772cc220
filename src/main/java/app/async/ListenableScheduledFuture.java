/*
 * Combines two futures into one ScheduledFuture. The listenable task supplies the result, the done
 * and cancelled state, and the listeners. The scheduler's own future supplies only the delay and
 * the ordering. A cancel goes to the task first and reaches the scheduler only if that succeeded.
 */
package app.async;

import c3.AbstractProxyFuture;

import java.util.concurrent.Delayed;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * A combination of a {@link ScheduledFuture} and an {@link ExecutorListenableFuture}.
 */
public final class ListenableScheduledFuture extends AbstractProxyFuture
    implements ScheduledFuture, ExecutorListenableFuture, Future {

  public final ExecutorListenableFuture listenable;
  public final ScheduledFuture scheduled;

  public ListenableScheduledFuture(ListenableFutureTask listenable, ScheduledFuture scheduled) {
    super(2);
    this.listenable = listenable;
    this.scheduled = scheduled;
  }

  @Override
  public int compareTo(Object other) {
    // Ordering follows the scheduler's future, and an argument that is not a Delayed throws
    // ClassCastException.
    return scheduled.compareTo((Delayed) other);
  }

  @Override
  public Object get() throws InterruptedException, ExecutionException {
    // The result and any failure come from the wrapped task, not from the scheduler's future.
    return listenable.get();
  }

  @Override
  public Object get(long timeout, TimeUnit unit)
      throws InterruptedException, ExecutionException, TimeoutException {
    return listenable.get(timeout, unit);
  }

  @Override
  public long getDelay(TimeUnit unit) {
    return scheduled.getDelay(unit);
  }

  @Override
  public void addListener(Runnable runnable, Executor executor) {
    listenable.addListener(runnable, executor);
  }

  @Override
  public Object getListenable() {
    return listenable;
  }

  public boolean cancelDelegate(boolean interruptIfRunning) {
    return listenable.cancel(interruptIfRunning);
  }

  @Override
  public boolean cancel(boolean interruptIfRunning) {
    // If the task is already done, the call returns false and the scheduled entry is left alone.
    // Otherwise the scheduler's entry is cancelled too, so it does not keep running or repeating.
    final boolean result = cancelDelegate(interruptIfRunning);
    if (result) {
      scheduled.cancel(interruptIfRunning);
    }
    return result;
  }

  @Override
  public boolean isCancelled() {
    return listenable.isCancelled();
  }

  @Override
  public boolean isDone() {
    return listenable.isDone();
  }
}
