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
 * The shelf opens an LPF audio book in RalrelixAudioReaderActivity (extras "asset" and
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
        return open(root, "A-1");
    }

    static RalrelixAudioReaderActivity open(File root, String serialId) {
        Asset asset = new Asset();
        asset.setSerialId(serialId);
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
        // the speed bar moves to the step its own listener reads as the preset's speed (0.5 + 0.25 a step)
        android.widget.SeekBar speedBar = activity.findViewById(R.id.speedSeekBar);
        assertEquals(4, speedBar.getProgress());
        activity.findViewById(R.id.audio_speed2).performClick();
        assertEquals(2, speedBar.getProgress());

    }

    /** A book whose folder is not there (yet): the reader opens and its playlist stays empty. */
    @Test
    public void aBookWithoutItsFolderLoadsAnEmptyPlaylist() throws Exception {
        activity = open(Files.createTempDirectory("lpf").toFile());
        activity.loadPlaylist(AudioDecryptionTest.KEY);
        assertEquals(0, activity.player.getMediaItemCount());
        assertEquals(android.view.View.INVISIBLE, activity.aiBtn.getVisibility());
    }

    /** A chapter's wave file is recognised as one and left unread for the extractor. */
    @Test
    public void aChapterWaveFileIsRecognisedWithoutBeingConsumed() throws Exception {
        androidx.media3.datasource.ByteArrayDataSource source =
            new androidx.media3.datasource.ByteArrayDataSource(AudioDecryptionTest.wav());
        source.open(new androidx.media3.datasource.DataSpec(android.net.Uri.EMPTY));
        androidx.media3.extractor.DefaultExtractorInput input =
            new androidx.media3.extractor.DefaultExtractorInput(source, 0, 256);
        assertTrue(com.bumptech.glide.f_2.isWaveFile(input));
        assertEquals(0, input.getPosition());
    }

    /** Chapter list: a later chapter of the file that is playing moves the player to its start and marks its row. */
    @Test
    public void chapterInThePlayingFileSeeksToItsStart() throws Exception {
        activity = open(book());
        activity.loadPlaylist(AudioDecryptionTest.KEY);
        // the chapters toc.html would list (its selector is a hidden string): two in ch1.wav, one in ch2.wav
        activity.tocTitles.clear();
        activity.tocTitles.add(new app.audio.ChapterLabel("audio/ch1.wav", 0L, 1L));
        activity.tocTitles.add(new app.audio.ChapterLabel("audio/ch1.wav", 1L, 1L));
        activity.tocTitles.add(new app.audio.ChapterLabel("audio/ch2.wav", 0L, 2L));
        android.view.View row = new android.view.View(activity);
        row.setTag(1);

        ((android.view.View.OnClickListener) activity.tocAdapter.query).onClick(row);

        assertEquals(0, activity.player.getCurrentMediaItemIndex());
        assertEquals(1000, activity.player.getCurrentPosition());
        assertEquals(1, activity.tocAdapter.highlightedPosition);
    }

    /** A book with only index.html: its manifest is read from the page's ld+json script. */
    @Test
    public void opensABookWithOnlyIndexHtml() throws Exception {
        File root = book();
        File dir = new File(root, "book");
        String manifest = new String(Files.readAllBytes(new File(dir, "publication.json").toPath()));
        new File(dir, "publication.json").delete();
        Files.write(new File(dir, "index.html").toPath(), ("<html><head><script type=\"application/ld+json\">"
            + manifest + "</script></head><body></body></html>").getBytes());
        activity = open(root);
        assertEquals(2, activity.readingOrder.size());
        assertEquals("audio/ch1.wav", activity.tocTitles.get(0).href);
    }

    /**
     * Leaving the reader saves its progress record (current item, position) for sync.
     * The durations come from ReaderUtils.parseDuration, whose unit markers are hidden strings:
     * every duration parses as 0, so with a zero total duration the overall ratio counts as 0;
     * the record is filled and stored.
     */
    @Test
    public void pauseStoresTheProgressRecordWithAZeroTotalDuration() throws Exception {
        activity = open(book());
        activity.loadPlaylist(AudioDecryptionTest.KEY);
        assertTrue(activity.newProgress);
        activity.saveProgress();
        assertEquals("audio/ch1.wav", activity.readingProgress.bookCover);
        assertEquals(0L, activity.readingProgress.addedTime);
        assertEquals(com.ralrelix.domain.DeviceStatus.ACTIVE, activity.readingProgress.getSyncStatus());
        com.ralrelix.domain.ShelfBook stored = new app.storage.AssetStore(7).findProgress("A-1", "lpf");
        org.junit.Assert.assertNotNull(stored);
        assertEquals("audio/ch1.wav", stored.bookCover);
        assertEquals(0f, stored.progressRatio, 0f);
    }

    /**
     * A chapter with an AI transcript (ch1.transcribe.json beside ch1.mp3, AES-CBC under
     * the book key) gets the AI button. The transcript is decrypted by the vendor's DrmAgent,
     * whose native library (libjaltetix) does not load on this JVM, so the entry stays empty
     * and the first chapter change stops on it (PlayerEventListener reads its segments); the
     * segment list is then driven with the transcript as its JSON reads: the current segment
     * is highlighted and the back-to-position button jumps the list to it.
     */
    @Test
    public void transcriptSegmentsFollowThePlayer() throws Exception {
        File root = Files.createTempDirectory("lpf").toFile();
        File dir = new File(root, "book");
        dir.mkdirs();
        Files.write(new File(dir, "publication.json").toPath(),
            "{\"name\":\"Tale\",\"resources\":[],\"readingOrder\":[{\"url\":\"ch1.mp3\"}]}".getBytes());
        Files.write(new File(dir, "ch1.mp3").toPath(), AudioDecryptionTest.encrypted(AudioDecryptionTest.wav(32048)));
        String transcript = "{\"segments\":[{\"text\":\"Hello\",\"start\":0,\"end\":1},"
            + "{\"text\":\"world\",\"start\":1,\"end\":2}]}";
        Files.write(new File(dir, "ch1.transcribe.json").toPath(), AudioDecryptionTest.encrypted(
            java.util.Arrays.copyOf(transcript.getBytes("UTF-8"), 96)));

        activity = open(root);
        try {
            activity.loadPlaylist(AudioDecryptionTest.KEY);
            org.junit.Assert.fail("the first chapter's transcript could not be decrypted");
        } catch (NullPointerException expected) {
            // the chapter change hands the empty transcript to the segment list
            assertEquals("onMediaItemTransition", expected.getStackTrace()[0].getMethodName());
        }
        assertTrue(activity.aiResults.containsKey("ch1.mp3"));
        assertEquals(null, activity.aiResults.get("ch1.mp3"));
        assertEquals(android.view.View.VISIBLE, activity.aiBtn.getVisibility());

        app.audio.AiSegmentAdapter adapter = activity.aiAdapter;
        adapter.segments = new com.google.gson.Gson().fromJson(transcript, com.ralrelix.domain.lpf.AiText.class).getSegments();
        assertEquals(2, adapter.getItemCount());
        app.audio.AiSegmentViewHolder holder = (app.audio.AiSegmentViewHolder)
            adapter.onCreateViewHolder(new android.widget.FrameLayout(activity), 0);
        adapter.positionMs = 1; // seconds into the chapter, as the ticker keeps it
        adapter.onBindViewHolder(holder, 1);
        assertEquals("world", holder.wordText.getText().toString());
        assertEquals(1, adapter.selectedIndex);

        adapter.autoScroll = false;
        activity.aiBackPositionBtn.setVisibility(android.view.View.VISIBLE);
        activity.aiBackPositionBtn.performClick();
        assertTrue(adapter.autoScroll);
        assertEquals(android.view.View.GONE, activity.aiBackPositionBtn.getVisibility());
    }

    /**
     * Resume prompt: when the synced progress names another position, the reader asks
     * whether to go there; confirming moves the player to that chapter and stores the record.
     * The chapter's duration (ReaderUtils.parseDuration, hidden unit markers) reads as 0, so the
     * position scales to the chapter start (seekTo(chapter, 0)).
     */
    @Test
    public void resumePromptMovesToTheSyncedChapter() throws Exception {
        activity = open(book(), "A-2");
        activity.loadPlaylist(AudioDecryptionTest.KEY);
        com.ralrelix.domain.ShelfBook synced = new com.ralrelix.domain.ShelfBook("A-2",
            com.ralrelix.domain.AssetType.getAssetType("lpf"), "Tale");
        synced.bookId = "A-2";
        synced.bookCover = "audio/ch2.wav";
        synced.addedTime = 30;
        synced.lastOpenedTime = 60;
        app.cloud.SyncOutcome outcome = new app.cloud.SyncOutcome();
        outcome.item = synced;
        outcome.key = "A-2";
        app.download.BookDownloader downloader = app.download.BookDownloader.getInstance();
        downloader.session = outcome;

        downloader.audioTracker.onFinished();
        android.app.AlertDialog dialog = (android.app.AlertDialog) org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        String message = org.robolectric.Shadows.shadowOf(dialog).getMessage().toString();
        assertTrue(message, message.contains("Tale") && message.contains("00:30"));
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle(); // the dialog delivers the click
        assertEquals(1, activity.player.getCurrentMediaItemIndex());
        assertEquals(1, activity.tocAdapter.highlightedPosition);
        assertEquals("audio/ch2.wav", new app.storage.AssetStore(7).findProgress("A-2", "lpf").bookCover);
    }
}
