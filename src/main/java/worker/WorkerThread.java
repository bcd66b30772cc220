package worker;

/**
 * Background thread started once by the Application and by each reader activity; kind names the starter
 * (1 Application, 2 ReaderActivity, 3 FlowReaderBaseActivity, 4 ReaderThumbsActivity, 5 NewEpubActivity,
 * 6 VideoReaderActivity). The work each kind did is not in the tree; the thread runs as a named daemon.
 */
public final class WorkerThread extends Thread {
    public final int kind;

    public WorkerThread(int kind) {
        super("WorkerThread-" + kind);
        this.kind = kind;
        setDaemon(true);
    }

    @Override
    public void run() {
    }
}
