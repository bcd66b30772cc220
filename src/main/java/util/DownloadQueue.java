package util;

import java.util.ArrayList;

/**
 * The extra downloads of the page book being fetched, shared by the download loader and the
 * download task: its info archive, the video play list, its key and the video files.
 */
public final class DownloadQueue {
    private static DownloadQueue instance;

    public Object infoRequest;
    public Object m3u8Request;
    public Object m3u8KeyRequest;
    public Object videoRequests = new ArrayList();

    public static synchronized DownloadQueue getInstance() {
        if (instance == null) {
            instance = new DownloadQueue();
        }
        return instance;
    }
}
