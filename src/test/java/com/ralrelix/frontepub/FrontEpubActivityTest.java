package com.ralrelix.frontepub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.storage.AssetStore;
import com.ralrelix.domain.AssetType;
import com.ralrelix.domain.ShelfBook;
import com.ralrelix.domain.Asset;
import com.ralrelix.ralrelix3.RalrelixFrontEpubActivity;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The EPUB reader opens an imported book, serves it from its local server, pages through it and resumes. */
@RunWith(RobolectricTestRunner.class)
public class FrontEpubActivityTest {
    private RalrelixFrontEpubActivity open;

    @After
    public void closeBook() {
        if (open != null && open.reader != null) {
            open.reader.stop();
        }
    }

    /** Open an imported EPUB, page through it, close, and open again at the last position. */
    @Test
    public void opensPagesThroughAndResumesAtTheLastPosition() throws Exception {
        Asset asset = EpubFixture.importedBook("EP-1");
        File epub = EpubFixture.makeEpub("ep1");
        open = EpubFixture.open(asset, epub);

        // a new book gets a new reading record, the web view its JS bridge; setupReader stops before the
        // page's preload state is built (hidden preference keys)
        assertTrue(open.newRecord);
        assertNotNull(open.webView);
        assertNull(open.preloadJson);

        // the local server starts for the book, in zip mode under the book's folder
        open.startLoading();
        waitUntilAlive(open.reader);
        assertTrue(open.reader.zipMode);
        assertEquals(epub.getParent(), open.reader.virtualPrefix);
        // every request is refused: the server's forbidden-path prefix is a hidden string ("")
        HttpURLConnection get = (HttpURLConnection) new URL("http://127.0.0.1:5002"
                + epub.getPath() + "/OEBPS/ch1.xhtml").openConnection();
        assertEquals(403, get.getResponseCode());
        get.disconnect();

        // the page reports each turn; the record keeps the furthest progress and the current place
        FrontJSInterface page = new FrontJSInterface(open, open);
        page.flipToItem("{\"spineId\":\"ch1\",\"spineIndex\":0,\"position\":0.2,\"progress\":0.3}");
        page.flipToItem("{\"spineId\":\"ch2\",\"spineIndex\":1,\"position\":0.5,\"progress\":0.25}");
        assertEquals("ch2", open.readingRecord.bookCover);
        assertEquals(30000f, open.readingRecord.progressRatio, 0.5f);
        open.onPause();
        open.onClickBackBtn(null);
        assertTrue(open.isFinishing());

        // the record is stored under the book's serial id, with the type AssetType gives the hidden type name
        ShelfBook stored = new AssetStore(7).findActiveRecord("EP-1", AssetType.getAssetType("").getType());
        assertEquals("ch2", stored.bookCover);
        assertEquals(50000L, stored.addedTime);

        // opened again, the reader looks the record up under the hidden type name itself ("") and resumes there
        open = EpubFixture.open(asset, epub);
        assertFalse(open.newRecord);
        assertEquals("ch2", open.readingRecord.bookCover);
    }

    private static void waitUntilAlive(EpubServer server) throws InterruptedException {
        for (int i = 0; i < 100 && !server.isAlive(); i++) {
            Thread.sleep(50);
        }
        assertTrue(server.isAlive());
    }
}
