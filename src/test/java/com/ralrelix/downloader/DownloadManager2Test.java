package com.ralrelix.downloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import app.util.DownloadEvent;
import app.util.DownloadListener;
import app.util.DownloadManager;

import com.ralrelix.domain.Asset;
import com.ralrelix.domain.ResourceType;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The older screens' download manager (the older reader and the second shelf register as
 * DownloadItems): each file the app's live download queue reports finished reaches them as a
 * DownloadTask (asset, kind, page); a screen that left hears nothing more.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadManager2Test {
    private final List<DownloadTask> heard = new ArrayList<>();
    private final DownloadItem screen = heard::add;

    @After
    public void leave() {
        DownloadManager2.getInstance().removeListener(screen);
    }

    /** As the live queue's download task tells its listeners of a finished file. */
    private static void queueFinishes(DownloadEvent event) {
        for (DownloadListener listener : DownloadManager.getInstance().listeners) {
            listener.downloadSuccessful(event);
        }
    }

    @Test
    public void aFinishedPageReachesTheRegisteredScreen() {
        Asset asset = new Asset();
        asset.setSerialId("S1");
        DownloadManager2.getInstance().addListener(screen);
        queueFinishes(new DownloadEvent(asset, ResourceType.PAGE, "page_3.jpg"));
        assertEquals(1, heard.size());
        assertSame(asset, heard.get(0).asset);
        assertEquals(ResourceType.PAGE, heard.get(0).options);
        assertEquals("page_3.jpg", heard.get(0).path);

        DownloadManager2.getInstance().removeListener(screen);
        queueFinishes(new DownloadEvent(asset, ResourceType.INFO, null));
        assertEquals(1, heard.size());
    }
}
