package tasks;

/** Work that BeepManager (in its task-poster role) runs at once or posts to the main thread. */
public interface PendingTask {
    void execute();
}
