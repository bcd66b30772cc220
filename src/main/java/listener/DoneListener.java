package listener;

/** Told when a background task has finished and its result can be read. */
public interface DoneListener {
    void onDone();
}
