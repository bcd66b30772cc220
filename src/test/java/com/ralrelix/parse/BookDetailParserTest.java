package com.ralrelix.parse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A book detail answer as RemoteApiClient.fetchAssetCategory hands it to BookDetailParser. */
@RunWith(RobolectricTestRunner.class)
public class BookDetailParserTest {

    @Test
    public void readsTheDownloadsBookmarksAndBooksOfADetail() {
        // every key the parser reads is a hidden string, "" in this build: one empty list under it
        BookDetailParser parser = new BookDetailParser("{\"\":[]}");
        assertNotNull(parser.detail);
        assertEquals(0, parser.detail.reserves.size());
        assertEquals(0, parser.detail.collects.size());
        assertEquals(0, parser.detail.assets.size());
    }

    @Test
    public void anAnswerThatIsNoJsonGivesAnEmptyDetail() {
        BookDetailParser parser = new BookDetailParser("<html>busy</html>");
        assertNotNull(parser.detail);
        assertNull(parser.detail.reserves);
        assertNull(parser.detail.assets);
    }
}
