package completion;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/**
 * Completion listener of the push-topic subscribe and unsubscribe calls of the shelf activity;
 * kind tells the calls apart. A failed call is reported to the log; the next start retries it.
 */
public final class FixedBuffer implements OnCompleteListener {
    public final int kind;

    public FixedBuffer(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onComplete(Task task) {
        if (!task.isSuccessful() && task.getException() != null) {
            task.getException().printStackTrace();
        }
    }
}
