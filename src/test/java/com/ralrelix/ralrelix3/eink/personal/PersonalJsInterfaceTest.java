package com.ralrelix.ralrelix3.eink.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.reading.PersonalWebPage;
import com.ralrelix.domain.BookEntry;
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
 * are fetched: the page is told "null" after the access token it sent.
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
}
