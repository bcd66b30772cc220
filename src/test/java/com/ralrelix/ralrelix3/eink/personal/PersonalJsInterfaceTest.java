package com.ralrelix.ralrelix3.eink.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.http.request.BaseHttpRequest;
import app.reading.PersonalWebPage;
import backend.BackendServer;
import com.google.gson.JsonParser;
import com.ralrelix.domain.AccountInfo;
import com.ralrelix.domain.BookEntry;
import com.ralrelix.domain.PageRecordResult;
import com.ralrelix.domain.PlaybackTimeline;
import com.ralrelix.ralrelix3.PelteToActivity;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The personal page's JavaScript bridge, as the page gets it (PersonalWebPage.buildPreloadState).
 * The page asks for a signed-in library's lending rules (fetchRulesStart): DataTask builds the
 * request to the library's address and StoreActionTask hands the answer back to the page as a
 * script. The request's header name is a hidden string (OkHttp refuses an empty name), so no rules
 * are fetched: the page is told "null" after the access token it sent. The page's reading records come from the
 * code's fixed host, which the setting BaseHttpRequest.fixedHostsUrl points at the back-end stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class PersonalJsInterfaceTest {

    @Test
    public void thePageAsksForLendingRulesAndIsAnswered() throws Exception {
        BookEntry library = new BookEntry();
        library.selectDrmInfo(""); // the Application keeps its DRM settings under the hidden vendor code
        library.bookKey = "lib1";
        library.bookSource = "http://127.0.0.1:9/rules";
        PlaybackTimeline.getInstance().clear();
        PlaybackTimeline.getInstance().entries.add(library);
        try {
            PersonalWebPage page = new PersonalWebPage(Robolectric.buildActivity(PelteToActivity.class).get());
            page.buildPreloadState();
            PersonalJsInterface bridge = (PersonalJsInterface) shadowOf(page.webView).getJavascriptInterface("");
            assertNotNull(bridge);

            bridge.fetchRulesStart("{\"vendor\":\"lib1\",\"accessToken\":\"T1\"}");
            String script = null;
            for (int i = 0; i < 500 && script == null; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                script = shadowOf(page.webView).getLastLoadedUrl();
                TimeUnit.MILLISECONDS.sleep(10);
            }
            assertEquals("T1null", script);
        } finally {
            PlaybackTimeline.getInstance().clear();
        }
    }

    @Test
    public void thePageGetsTheSignedInLibrariesReadingRecords() throws Exception {
        BackendServer server = new BackendServer(JsonParser.parseString("{'readingRecords':[{'vendor':'lib1','serialId':'S1','amount':5400},"
                + "{'vendor':'lib2','serialId':'S2','amount':60}]}").getAsJsonObject()).start();
        BaseHttpRequest.fixedHostsUrl = server.url();
        BookEntry library = new BookEntry();
        library.bookKey = "lib1";
        library.bookSession = new AccountInfo();
        library.bookSession.serialId = "S1";
        PlaybackTimeline.getInstance().clear();
        PlaybackTimeline.getInstance().entries.add(library);
        try {
            PersonalWebPage page = new PersonalWebPage(Robolectric.buildActivity(PelteToActivity.class).get());
            page.buildPreloadState();
            ((PersonalJsInterface) shadowOf(page.webView).getJavascriptInterface("")).syncPageRecord();
            for (int i = 0; i < 200 && page.records.isEmpty(); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                TimeUnit.MILLISECONDS.sleep(25);
            }
            assertEquals(1, page.records.size());
            assertEquals(5400, ((PageRecordResult.ResultBean) page.records.get(0)).getAmount());
        } finally {
            BaseHttpRequest.fixedHostsUrl = null;
            server.stop();
            PlaybackTimeline.getInstance().clear();
        }
    }
}
