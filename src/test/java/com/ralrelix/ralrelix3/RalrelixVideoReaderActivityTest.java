package com.ralrelix.ralrelix3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;

import com.ralrelix.assetreader.ReaderActivityTest;
import com.ralrelix.domain.AccountInfo;
import com.ralrelix.domain.Asset;
import com.ralrelix.domain.BookEntry;
import com.ralrelix.domain.DRMHelper;
import com.ralrelix.domain.DownloadStatus;
import com.ralrelix.domain.PlaybackTimeline;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The older video screen (RalrelixVideoReaderActivity on reader.asset.VideoReaderActivity), started
 * with the plain extras its onCreate reads, for a downloaded video whose book files are not there
 * on a device the book's store has not registered.
 */
@RunWith(RobolectricTestRunner.class)
public class RalrelixVideoReaderActivityTest {

    @Test
    public void downloadedVideoWithoutItsFilesOnAnUnregisteredDeviceIsRefused() {
        Asset asset = new Asset();
        asset.setSerialId("V-2");
        asset.setVendor("ralrelix");
        AccountInfo account = new AccountInfo();
        account.vendor = "ralrelix";
        account.userId = "u" + System.nanoTime();
        BookEntry store = new BookEntry();
        store.bookKey = "ralrelix";
        store.bookFile = "Ralrelix";
        store.bookSession = account;
        PlaybackTimeline.getInstance().clear();
        PlaybackTimeline.getInstance().entries.add(store);
        asset.setNonepubDownloadStatus(DownloadStatus.COMPLETED);
        File missing = new File(RuntimeEnvironment.getApplication().getFilesDir(), "no-video");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RalrelixVideoReaderActivity.class);
        intent.putExtra("bookPath", missing.getAbsolutePath());
        intent.putExtra("asset", asset);
        intent.putExtra("drmHelper", new DRMHelper());
        RalrelixVideoReaderActivity screen =
                Robolectric.buildActivity(RalrelixVideoReaderActivity.class, intent).setup().get();
        ReaderActivityTest.settle();

        // the player's controls are laid out: the progress bar runs in thousandths
        assertEquals(1000, screen.progressSeekBar.getMax());
        assertNotNull(screen.videoView);
        java.util.List<String> messages = new java.util.ArrayList<>();
        for (android.app.Dialog d : ShadowDialog.getShownDialogs())
            messages.add(shadowOf((AlertDialog) d).getMessage().toString());
        // the content loader finds no book description: the screen says so
        assertTrue(messages.contains(screen.getString(R.string.reader_asset_not_found)));
        // the device check refuses an unregistered device, names the store and drops it
        assertTrue(messages.contains(screen.getString(
                R.string.reader_loader_check_device_invalidation_msg, "Ralrelix")));
        assertFalse(PlaybackTimeline.getInstance().entries.contains(store));

        // the play button plays and pauses; a moment after a pause the button is redrawn
        screen.playBtn.performClick();
        assertTrue(screen.videoView.isPlaying());
        screen.playBtn.performClick();
        org.robolectric.shadows.ShadowLooper.idleMainLooper(700, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertFalse(screen.videoView.isPlaying());
        assertEquals(screen.getString(R.string.reader_audio_play_desc), screen.playBtn.getContentDescription());
    }
}
