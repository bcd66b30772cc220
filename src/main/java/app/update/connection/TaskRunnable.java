/*
 * Runs a subclass's execute step and sends any Exception it throws to the attached
 * TaskCompletionSource; Errors are not caught and propagate.
 */
package app.update.connection;

import com.google.android.gms.tasks.TaskCompletionSource;

public abstract class TaskRunnable implements Runnable {
    public final TaskCompletionSource completionSource;

    public abstract void execute();

    public TaskRunnable() {
        this.completionSource = null;
    }

    public TaskRunnable(TaskCompletionSource taskCompletionSource) {
        this.completionSource = taskCompletionSource;
    }

    @Override
    public final void run() {
        try {
            this.execute();
        } catch (Exception exception) {
            // With the no-argument constructor the source is null, and the caught exception is
            // then dropped.
            if (this.completionSource != null) {
                this.completionSource.trySetException(exception);
            }
        }
    }
}
