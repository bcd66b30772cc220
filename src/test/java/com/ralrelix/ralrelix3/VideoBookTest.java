package com.ralrelix.ralrelix3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import app.drm.loader.DrmFileLoader;

import com.ralrelix.domain.Asset;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The shelf opens a video book (PelteToActivity.openVideo) in RalrelixVideoActivity,
 * which serves the book's files through DrmFileLoader. The extra keys and the loader's path
 * rules are hidden strings, so the job runs up to them.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoBookTest {
    DrmFileLoader loader;

    @After
    public void stop() {
        if (loader != null) loader.stop();
    }

    @Test
    public void videoReaderStopsWhereItsExtrasShareOneHiddenKey() {
        Asset asset = new Asset();
        asset.setSerialId("V-1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RalrelixVideoActivity.class);
        // openVideo puts book path, asset, trial flag and DRM helper under its hidden keys; as
        // decoded they are one key, so the last value (the helper) is all the reader receives
        intent.putExtra("", "books/v1.mp4");
        intent.putExtra("", asset);
        intent.putExtra("", false);
        intent.putExtra("", (java.io.Serializable) null);
        try {
            Robolectric.buildActivity(RalrelixVideoActivity.class, intent).create();
            org.junit.Assert.fail("the reader reads no book path");
        } catch (NullPointerException expected) {
            // BaseVideoActivity.onCreate: the book path (bookId) read under the shared key is null
            assertEquals("app.drm.loader.BaseVideoActivity", expected.getStackTrace()[0].getClassName());
            assertEquals("onCreate", expected.getStackTrace()[0].getMethodName());
        }
    }

    @Test
    public void videoFileServerRefusesPathsUnderItsHiddenPrefix() throws Exception {
        File dir = Files.createTempDirectory("video").toFile();
        Files.write(new File(dir, "v1.mp4").toPath(), new byte[] {1, 2, 3});
        loader = new DrmFileLoader("", 5009);
        loader.rootDir = dir.getAbsolutePath();
        loader.start();
        HttpURLConnection c = (HttpURLConnection) new URL("http://localhost:5009/v1.mp4").openConnection();
        assertEquals(403, c.getResponseCode());
    }
}
