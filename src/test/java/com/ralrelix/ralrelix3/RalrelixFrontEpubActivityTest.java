package com.ralrelix.ralrelix3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.KeyEvent;

import com.ralrelix.assetreader.R;
import com.ralrelix.domain.Asset;
import com.ralrelix.domain.LicenseStatus;
import com.ralrelix.frontepub.EpubFixture;
import com.ralrelix.frontepub.FrontJSInterface;

import com.bumptech.glide.f_2;

import java.io.File;

import loader.ContentLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** The EPUB reader's own activity: its licence check, the book's table of contents and its page keys. */
@RunWith(RobolectricTestRunner.class)
public class RalrelixFrontEpubActivityTest {

    /**
     * The reader's loader finds the downloaded book's package
     * document through its container and parses it; the parse stops at the manifest items' id attribute,
     * whose name is a hidden string, before the table of contents is read from the navigation document.
     */
    @Test
    public void downloadedBookLoaderReadsThePackageDocumentUpToItsHiddenAttributeName() throws Exception {
        File book = EpubFixture.unpack(EpubFixture.makeEpub("lic2"));
        RalrelixFrontEpubActivity reader = startLicensed("EP-L2", book);

        ContentLoader loader = (ContentLoader) reader.onCreateLoader(2, null);
        assertEquals(book.getPath() + "/OEBPS/content.opf", f_2.getOpfRootPath(book.getPath()));
        try {
            loader.loadInBackground();
            fail("parsing the package document was expected to stop at its hidden attribute name");
        } catch (NullPointerException stop) {
            // f_2.parseOpfDocument: item.getAttributes().getNamedItem(<hidden "id">)
        }
        assertTrue(loader.pages.isEmpty());
        assertNull(loader.session);
    }

    /** A downloaded book with no package document does not open: the reader says the book was not found. */
    @Test
    public void downloadedBookWithoutItsPackageDocumentDoesNotOpen() throws Exception {
        File book = new File(EpubFixture.makeEpub("empty").getParent(), "empty-download");
        book.mkdirs();
        RalrelixFrontEpubActivity reader = startLicensed("EP-L3", book);

        ContentLoader loader = (ContentLoader) reader.onCreateLoader(2, null);
        loader.registerListener(2, (l, data) -> { });
        loader.loadInBackground();
        reader.onLoadFinished(loader, null);

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(reader.getString(R.string.reader_asset_not_found), shadowOf(dialog).getMessage().toString());
        assertNull(reader.reader);
        assertNull(reader.drmToken);
    }

    /** A licensed, downloaded book started from the shelf: onCreate stops on the hidden extras (see EpubFixture). */
    private static RalrelixFrontEpubActivity startLicensed(String serialId, File book) {
        Asset asset = EpubFixture.importedBook(serialId);
        asset.setStatus(LicenseStatus.READABLE);
        RalrelixFrontEpubActivity reader = EpubFixture.start(asset);
        reader.asset = asset;
        reader.filePath = book.getPath();
        return reader;
    }

    /** Volume keys turn pages unless the page has switched that off; other keys are left to the system. */
    @Test
    public void volumeKeysTurnPagesUntilThePageSwitchesThemOff() throws Exception {
        Asset asset = EpubFixture.importedBook("EP-K");
        RalrelixFrontEpubActivity reader = EpubFixture.open(asset, EpubFixture.makeEpub("k"));
        KeyEvent down = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN);

        assertTrue(reader.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, down));
        assertNotNull(shadowOf(reader.webView).getLastLoadedUrl());

        new FrontJSInterface(reader, reader).setVolumeTurnPage("off");
        assertFalse(reader.prefs.getBoolean("volumeToTurnPage", true));
        assertFalse(reader.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, down));
    }
}
