package com.ralrelix.frontepub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.speech.tts.TextToSpeech;

import app.assettags.BookMetadataCallback;
import app.download.BookDownloader;
import app.storage.AssetStore;
import backend.BackendServer;
import com.google.gson.JsonObject;
import com.ralrelix.domain.AccountInfo;
import com.ralrelix.domain.BookEntry;
import com.ralrelix.domain.Format;
import com.ralrelix.domain.PlaybackTimeline;
import crypto.AppContext;
import com.ralrelix.domain.Asset;
import com.ralrelix.domain.ReadingRecord;
import com.ralrelix.domain.epub.EpubCFIBookmark;
import com.ralrelix.ralrelix3.RalrelixFrontEpubActivity;
import com.google.android.play.core.appupdate.b_2;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowTextToSpeech;

import records.ReadingRecord2;
import session.ReadingSession;

/**
 * The reader's JS bridge, called as the reading page calls it (Robolectric's WebView runs no script), on a
 * reader opened from the shelf as far as it goes (see EpubFixture).
 */
@RunWith(RobolectricTestRunner.class)
public class FrontJSInterfaceTest {

    private static RalrelixFrontEpubActivity open(String serialId) throws Exception {
        Asset asset = EpubFixture.importedBook(serialId);
        File epub = EpubFixture.makeEpub(serialId.toLowerCase());
        return EpubFixture.open(asset, epub);
    }

    /** The page's display settings are saved for the book and the contrast is applied to the page. */
    @Test
    public void settingsAreSavedForTheBookAndContrastApplied() throws Exception {
        RalrelixFrontEpubActivity reader = open("EP-3");
        FrontJSInterface page = new FrontJSInterface(reader, reader);
        String settings = "{\"contrast\":2,\"fontWeight\":\"bold\",\"lineHeight\":3,\"letterSpacing\":1,"
                + "\"selectedFontFace\":\"serif\",\"writingMode\":\"horizontal-tb\","
                + "\"turner\":{\"turnerType\":\"slide\",\"previewing\":true}}";
        page.settingChanged(settings);
        // saved under the book's own preference file (its name prefix and key are hidden: "" + id, "")
        assertEquals(settings, reader.getSharedPreferences("id-EP-3", 0).getString("", null));
        assertNotNull(reader.webView.colorFilter);

        page.settingChanged("{\"contrast\":0}");
        assertNull(reader.webView.colorFilter);

        // e-ink page refresh chosen on the page goes to the reader's refresh settings
        page.setPageRefreshFreq(5);
        assertEquals(5, reader.settings.readRefreshFreq().mode);
    }

    /** Stored bookmarks are handed to the page on restore; adding a note stops at its hidden table. */
    @Test
    public void storedBookmarksAreShownAgainAndNewNotesStopAtTheHiddenTable() throws Exception {
        RalrelixFrontEpubActivity reader = open("EP-4");
        EpubCFIBookmark mark = new EpubCFIBookmark();
        mark.setCfi("epubcfi(/6/4!/4/2/1:0)");
        mark.setText("The second chapter.");
        new AssetStore(11).insertBookmark("EP-4", "ch2", mark);

        FrontJSInterface page = new FrontJSInterface(reader, reader);
        try {
            page.initialization();
            fail("restoring was expected to stop where AssetDao runs its hidden schema SQL");
        } catch (RuntimeException stop) {
            // ActivityRunnable(2): new AssetDao(13)
        }
        assertNotNull(reader.unusedList);
        String script = shadowOf(reader.webView).getLastLoadedUrl();
        assertTrue(script, script.contains("epubcfi(/6/4!/4/2/1:0)") && script.contains("ch2"));

        try {
            page.annotation("ch1", "[{\"cfi\":\"epubcfi(/6/2!/4/2/1:4)\",\"color\":\"yellow\"}]");
            fail("a new annotation was expected to stop at its hidden table name");
        } catch (NullPointerException stop) {
            // the insert into the hidden table fails, so the stored annotation is not found again
        }
        assertTrue(new AssetStore(13).findAnnotations("EP-4").isEmpty());
    }

    /** Read aloud: the page's text is spoken at its rate; stopping stops; playing keeps the service. */
    @Test
    public void readsAloudWhatThePageSends() throws Exception {
        RalrelixFrontEpubActivity reader = open("EP-6");
        reader.initTts();
        ShadowTextToSpeech tts = shadowOf(reader.tts);
        // the engine reports it is ready: the reader sets language, rate and progress listener, then loads the page
        tts.getOnInitListener().onInit(TextToSpeech.SUCCESS);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(tts.getUtteranceProgressListener() instanceof TtsProgressListener);
        assertNotNull(reader.preloadJson);

        FrontJSInterface page = new FrontJSInterface(reader, reader);
        page.startTextToSpeech();
        page.ttsTextToSpeech("{\"text\":\"The first chapter.\",\"curRate\":1.5,\"curPitch\":1.0,\"voice\":\"\"}");
        assertEquals("The first chapter.", tts.getLastSpokenText());
        assertEquals(1.5f, reader.ttsObj.getCurRate(), 0.001f);
        // the spoken range is reported back to the page as it is read
        tts.getUtteranceProgressListener().onRangeStart("0", 4, 9, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(shadowOf(reader.webView).getLastEvaluatedJavascript());
        // once the text is spoken the page's script is told (its script is a hidden string) to send the next
        tts.getUtteranceProgressListener().onDone("0");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("", shadowOf(reader.webView).getLastEvaluatedJavascript());
        page.ttsStopTextToSpeech("");
        assertTrue(tts.isStopped());

        // while reading aloud, leaving the page binds the foreground service that keeps it going
        reader.onPause();
        assertNotNull(reader.foregroundConnection);
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBoundServiceConnections()
                .contains(reader.foregroundConnection));
    }

    /** Freehand drawing is saved for its chapter and handed back to the page when it reopens. */
    @Test
    public void freehandDrawingIsSavedAndShownAgain() throws Exception {
        RalrelixFrontEpubActivity reader = open("EP-7");
        FrontJSInterface page = new FrontJSInterface(reader, reader);
        page.updateFreeHands("[{\"spineId\":\"ch1\",\"curves\":\"M0 0 L10 10\",\"updateTime\":1}]");
        drainTasks();
        java.util.ArrayList<ReadingRecord2> saved = new AssetStore(12).findListByKey("EP-7");
        assertEquals(1, saved.size());
        assertTrue(saved.get(0).chunk.contains("M0 0 L10 10"));

        // the page answers the reader's metadata query; the reader then hands it the saved drawings
        new BookMetadataCallback(new ActivityRunnable(reader, 2), 1).onReceiveValue("{\"fixedLayout\":false}");
        drainTasks();
        String script = shadowOf(reader.webView).getLastEvaluatedJavascript();
        assertNotNull(script);
        assertTrue(script, script.contains("M0 0 L10 10"));
    }

    /** A cover download that failed (nothing listens on its port) is tried again on the next metadata answer. */
    @Test
    public void coverIsFetchedAgainAfterAFailedDownload() throws Exception {
        RalrelixFrontEpubActivity reader = open("EP-10");
        int closedPort;
        try (java.net.ServerSocket socket = new java.net.ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        new BookMetadataCallback(new ActivityRunnable(reader, 2), 1).onReceiveValue(
                "{\"fixedLayout\":false,\"coverImage\":\"http://127.0.0.1:" + closedPort + "/cover.jpg\"}");
        drainTasks();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, 3);
            exchange.getResponseBody().write(new byte[]{1, 2, 3});
            exchange.close();
        });
        server.start();
        try {
            new BookMetadataCallback(new ActivityRunnable(reader, 2), 1).onReceiveValue("{\"fixedLayout\":false,"
                    + "\"coverImage\":\"http://127.0.0.1:" + server.getAddress().getPort() + "/cover.jpg\"}");
            drainTasks();
        } finally {
            server.stop(0);
        }
        assertEquals(3, new File(b_2.m(reader.asset)).length());
    }

    /** Selected text is shared through the system chooser. */
    @Test
    public void selectedTextIsSharedThroughTheChooser() throws Exception {
        RalrelixFrontEpubActivity reader = open("EP-8");
        new FrontJSInterface(reader, reader).share("The second chapter.");
        shadowOf(Looper.getMainLooper()).idle();
        Intent chooser = shadowOf(reader).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // the share action, type and extra keys are hidden strings; the text rides under its (empty) key
        assertEquals("The second chapter.", share.getStringExtra(""));
    }

    /** The page's reading records are stamped with the book; its sync request starts the reader's record sync. */
    @Test
    public void readingRecordsAreStampedAndThePagesSyncRequestStartsTheRecordSync() throws Exception {
        RalrelixFrontEpubActivity reader = open("EP-9");
        // made as onLoadFinished makes it once a licensed book has passed its checks
        reader.readingSession = new ReadingSession(reader, reader.asset);
        reader.readingSession.lastActiveTime = reader.readingSession.startTime = ReadingSession.now();
        // the book's library, signed in, and the cloud store (the back-end stand-in) the sync reaches
        reader.asset.setVendor("lib");
        Format format = new Format();
        format.setMimetype("application/epub+zip");
        reader.asset.setFormats(new ArrayList<>(Collections.singletonList(format)));
        BookEntry library = new BookEntry();
        library.bookKey = "lib";
        library.bookSession = new AccountInfo();
        library.bookSession.accountId = "u1";
        PlaybackTimeline.getInstance().clear();
        PlaybackTimeline.getInstance().entries.add(library);
        BackendServer server = new BackendServer(new JsonObject()).start();
        BookDownloader.getInstance().service = new AppContext();
        BookDownloader.getInstance().service.endpoint = server.url() + "/";

        FrontJSInterface page = new FrontJSInterface(reader, reader);
        page.setPageRecord("[{\"duration\":90,\"year\":2026,\"month\":12,\"date\":18,\"hour\":9}]");
        ReadingRecord record = (ReadingRecord) reader.readingSession.callbacks.get(0);
        assertEquals("EP-9", record.getAssetSerialId());
        assertNotNull(record.getUuid());
        assertEquals(90_000L, reader.getSharedPreferences("READING_TIME", 0).getLong("EP-9_2026-12-18", 0L));

        page.setCloudSyncDataTypeReadingRecord();
        try {
            BookDownloader.getInstance().downloadTask.get(10, TimeUnit.SECONDS);
            fail("the reader's sync was expected to stop at FreehandSync.loadLocal (hidden table name)");
        } catch (java.util.concurrent.ExecutionException stop) {
            // its first sync asked the cloud store, then read its local strokes from the hidden table
        } finally {
            server.stop();
            PlaybackTimeline.getInstance().clear();
        }
        // the cloud store was asked for this user's records (the data types are picked by hidden book types)
        assertTrue(server.requests.toString(), server.requests.stream().anyMatch(r -> r.startsWith("GET /classes/") && r.contains("u1-lib")));
    }

    private static void drainTasks() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
    }
}
