package com.ralrelix.ralrelix3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Looper;

import androidx.media3.common.Player;

import app.audio.AudioDecryptionTest;

import com.ralrelix.assetreader.R;
import com.ralrelix.domain.Asset;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/**
 * Job 1: the shelf opens an LPF audio book in RalrelixAudioReaderActivity (extras "asset" and
 * "bookRoot"); with the book key the licence gives, the playlist is loaded and played from the
 * local asset server, and the controls drive the player.
 */
@RunWith(RobolectricTestRunner.class)
public class AudioBookTest {
    RalrelixAudioReaderActivity activity;

    @After
    public void stop() {
        if (activity != null && activity.bookCache != null) activity.bookCache.stop();
    }

    static File book() throws Exception {
        File root = Files.createTempDirectory("lpf").toFile();
        File dir = new File(root, "book");
        new File(dir, "audio").mkdirs();
        Files.write(new File(dir, "publication.json").toPath(), (
            "{\"name\":\"Tale\",\"resources\":[],\"readingOrder\":["
            + "{\"url\":\"audio/ch1.wav\"},{\"url\":\"audio/ch2.wav\"}]}").getBytes());
        // two seconds of 8 kHz 16-bit audio each, stored encrypted behind their IV
        byte[] stored = AudioDecryptionTest.encrypted(AudioDecryptionTest.wav(32048));
        Files.write(new File(dir, "audio/ch1.wav").toPath(), stored);
        Files.write(new File(dir, "audio/ch2.wav").toPath(), stored);
        return root;
    }

    static RalrelixAudioReaderActivity open(File root) {
        Asset asset = new Asset();
        asset.setSerialId("A-1");
        asset.setVendor("lib");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RalrelixAudioReaderActivity.class);
        intent.putExtra("asset", asset);
        intent.putExtra("bookRoot", root.getAbsolutePath());
        return Robolectric.buildActivity(RalrelixAudioReaderActivity.class, intent).setup().get();
    }

    void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void opensPlaysAndDrivesAnAudioBook() throws Exception {
        activity = open(book());
        assertEquals(2, activity.readingOrder.size());
        // no toc.html: the chapter list starts with the first reading-order entry
        assertEquals("audio/ch1.wav", activity.tocTitles.get(0).href);

        activity.loadPlaylist(AudioDecryptionTest.KEY);
        Player player = activity.player;
        assertEquals(2, player.getMediaItemCount());
        assertTrue(player.getPlayWhenReady());
        waitFor(() -> player.getDuration() > 0 || player.getPlayerError() != null);
        assertEquals(null, player.getPlayerError());
        assertEquals(2000, player.getDuration(), 50);

        activity.findViewById(R.id.forward).performClick();
        assertEquals(1, player.getCurrentMediaItemIndex());
        activity.findViewById(R.id.backward).performClick();
        assertEquals(0, player.getCurrentMediaItemIndex());

        activity.findViewById(R.id.audio_speed4).performClick();
        assertEquals(1.5f, player.getPlaybackParameters().speed, 0.01f);

    }

    /**
     * Job 6: leaving the reader saves its progress record (current item, position) for sync.
     * The durations come from ReaderUtils.parseDuration, whose unit markers are hidden strings:
     * every duration parses as 0, so the overall ratio is 0/0 and BigDecimal refuses it; the
     * record is filled up to there and nothing is stored.
     */
    @Test
    public void pauseFillsTheProgressRecordUpToTheHiddenDurationFormat() throws Exception {
        activity = open(book());
        activity.loadPlaylist(AudioDecryptionTest.KEY);
        assertTrue(activity.newProgress);
        try {
            activity.saveProgress();
            org.junit.Assert.fail("ratio of a zero total duration");
        } catch (NumberFormatException expected) {
        }
        assertEquals("audio/ch1.wav", activity.readingProgress.bookCover);
        assertEquals(0L, activity.readingProgress.addedTime);
        assertEquals(com.ralrelix.domain.DeviceStatus.ACTIVE, activity.readingProgress.getSyncStatus());
        assertEquals(null, new app.storage.AssetStore(7).findProgress("A-1", "lpf"));
    }
}
