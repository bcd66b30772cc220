/*
 * Decorates a ScheduledExecutorService so that every schedule call returns a
 * ListenableScheduledFuture. Each call wraps the caller's work in a listenable task and hands that
 * wrapper, not the raw work, to the delegate. It then pairs the wrapper with the delegate's
 * future, so listeners fire when the wrapper finishes. One-shot work is wrapped as a
 * CallableRunnable and repeating work as an ExceptionReportingRunnable.
 */
package app.async;

import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * A {@link ScheduledExecutorService} that wraps an existing {@link ScheduledExecutorService} and
 * returns {@link ListenableScheduledFuture} instances from its scheduling methods.
 */
public final class ListenableScheduledExecutorService extends ForwardingExecutorBase implements ScheduledExecutorService {

  public final ScheduledExecutorService delegate;

  public ListenableScheduledExecutorService(ScheduledExecutorService delegate) {
    super(delegate);
    this.delegate = delegate;
  }

  @Override
  public ScheduledFuture schedule(Callable callable, long delay, TimeUnit timeUnit) {
    final CallableRunnable callableRunnable = new CallableRunnable(callable);
    ScheduledFuture future = delegate.schedule(callableRunnable, delay, timeUnit);
    return new ListenableScheduledFuture(callableRunnable, future);
  }

  @Override
  public ScheduledFuture schedule(Runnable runnable, long delay, TimeUnit timeUnit) {
    // Executors.callable with a null result makes get() on the returned future yield null after a
    // normal run.
    final CallableRunnable callableRunnable = new CallableRunnable(Executors.callable(runnable, null));
    ScheduledFuture future = delegate.schedule(callableRunnable, delay, timeUnit);
    return new ListenableScheduledFuture(callableRunnable, future);
  }

  @Override
  public ScheduledFuture scheduleAtFixedRate(Runnable runnable, long delay, long period, TimeUnit unit) {
    // The wrapper records a failure through setException and then rethrows it. The rethrow makes
    // the delegate suppress all later runs, as a ScheduledExecutorService does after a periodic
    // task throws.
    ExceptionReportingRunnable reportingRunnable = new ExceptionReportingRunnable(runnable);
    ScheduledFuture future = delegate.scheduleAtFixedRate(reportingRunnable, delay, period, unit);
    return new ListenableScheduledFuture(reportingRunnable, future);
  }

  @Override
  public ScheduledFuture scheduleWithFixedDelay(Runnable runnable, long delay, long period, TimeUnit unit) {
    ExceptionReportingRunnable reportingRunnable = new ExceptionReportingRunnable(runnable);
    ScheduledFuture future = delegate.scheduleWithFixedDelay(reportingRunnable, delay, period, unit);
    return new ListenableScheduledFuture(reportingRunnable, future);
  }
}
