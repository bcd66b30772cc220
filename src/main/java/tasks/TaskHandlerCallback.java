package tasks;

import android.os.Handler;
import android.os.Message;

/** Runs on the main thread the PendingTask posted in a message of kind 1. */
public final class TaskHandlerCallback implements Handler.Callback {
    @Override
    public boolean handleMessage(Message message) {
        if (message.what == 1) {
            ((PendingTask) message.obj).execute();
            return true;
        }
        return false;
    }
}
