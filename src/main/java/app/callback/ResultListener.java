package app.callback;

/**
 * Listener of a CallbackTask of type 2 or more: onResult runs on the UI thread once the task's
 * network check is done (the task's connected field holds the answer).
 */
public interface ResultListener {
    void onResult();
}
