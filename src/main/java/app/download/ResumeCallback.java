package app.download;

/** Called when a sync or download task has finished, so that the waiting screen can go on (resume, sync, refresh). */
public interface ResumeCallback {
    void onFinished();
}
