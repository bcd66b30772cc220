package com.ralrelix.frontepub;

import static org.junit.Assert.assertEquals;

import java.net.HttpURLConnection;
import java.net.URL;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The older EPUB resource server, started on loopback and asked for a chapter. Its first test of the
 * request path is against a hidden prefix (""), which every path starts with, so it answers every
 * request as forbidden.
 */
@RunWith(RobolectricTestRunner.class)
public class EpubResourceServerTest {

    @Test
    public void aChapterRequestIsRefusedAtTheHiddenPathPrefix() throws Exception {
        EpubResourceServer server = new EpubResourceServer("127.0.0.1", 0, true);
        server.start();
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(
                    "http://127.0.0.1:" + server.getListeningPort() + "/book/ch1.xhtml").openConnection();
            assertEquals(403, connection.getResponseCode());
            connection.disconnect();
        } finally {
            server.stop();
        }
    }
}
