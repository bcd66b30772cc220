package app.async;

import l6.StringDecoder;

public final class ExceptionReportingRunnable extends BatchClickListener implements Runnable {

  public final Runnable task;

  public ExceptionReportingRunnable(Runnable task) {
    if (task == null) {
      throw new NullPointerException();
    }
    this.task = task;
  }

  @Override
  public void run() {
    try {
      task.run();
    } catch (Throwable t) {
      setException(t);
      throw t;
    }
  }

  @Override
  public String describe() {
      int seed = StringDecoder.seed();
      String str = "$0!8i\u000e";
      if ((seed * 2) % seed != 0) {
          str = StringDecoder.decode(70, "wwfx~~b\u007fzy~`k");
      }
      return new StringBuilder().append(StringDecoder.decode(-16, str)).append(task).append("]").toString();
  }
}
