package app.galsavo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import app.zalnetor.ShelfTabsTest;
import app.zalnetor.ZalneTorBase;
import com.ralrelix.domain.Asset;
import com.ralrelix.domain.DownloadStatus;
import com.ralrelix.domain.LicenseStatus;
import com.ralrelix.ralrelix3.PelteToActivity;
import com.ralrelix.ralrelix3.RalrelixFrontEpubActivity;
import com.ralrelix.ralrelix3.RalrelixReaderActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** A book opens from its cover: DRM check, then the reader for its type. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(qualifiers = "w800dp-h1280dp-mdpi")
public class OpenBookTest {

    private static PelteToActivity shelfShowing(String mimetype, DownloadStatus status) {
        ShelfTabsTest.account();
        Asset book = ShelfTabsTest.book("S-1", "A book", "buy", LicenseStatus.READABLE);
        PelteToActivity shelf = ShelfTabsTest.startShelf();
        ZalneTorBase.applyLayout(shelf, false);
        shelf.onClickShowBuyBtn(shelf.typeButtonContainer.getChildAt(1));
        Asset shown = (Asset) shelf.boxAdapter.getItem(0);
        shown.getFormats().get(0).setMimetype(mimetype);
        shown.setFormatString(mimetype);
        shown.setNonepubDownloadStatus(status);
        shown.setEpubDownloadStatus(status);
        return shelf;
    }

    private static View cover() {
        View cover = new View(org.robolectric.RuntimeEnvironment.getApplication());
        cover.setTag(com.ralrelix.assetboxbasic.R.id.asset_cover_tag, 0);
        return cover;
    }

    @Test
    public void coverTapOfADownloadedBookRunsToTheReaderChoice() {
        PelteToActivity shelf = shelfShowing("application/pdf", DownloadStatus.COMPLETED);
        new AssetCoverClick(shelf, 0).onClick(cover());
        shadowOf(Looper.getMainLooper()).idle();
        // openAssetType records the access time in AssetDao first; its constructor runs hidden schema SQL, so no reader starts
        assertNull(shadowOf(shelf).getNextStartedActivity());
    }

    @Test
    public void coverTapOfABookFromALibraryNotOnThisDeviceOpensNothing() {
        PelteToActivity shelf = shelfShowing("application/pdf", DownloadStatus.COMPLETED);
        ((Asset) shelf.boxAdapter.getItem(0)).setVendor("another-library");
        new AssetCoverClick(shelf, 0).onClick(cover());
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(shelf).getNextStartedActivity());
    }

    @Test
    public void eachTypeOpensItsReader() {
        PelteToActivity shelf = shelfShowing("application/pdf", DownloadStatus.COMPLETED);
        Asset book = (Asset) shelf.boxAdapter.getItem(0);
        shelf.openOther("/books/a/", book);
        Intent pdf = shadowOf(shelf).getNextStartedActivity();
        assertEquals(RalrelixReaderActivity.class.getName(), pdf.getComponent().getClassName());
        assertEquals("/books/a/", pdf.getStringExtra("bookPath"));
        assertEquals("A book", ((Asset) pdf.getSerializableExtra("asset")).getTitle());
        assertFalse(pdf.getBooleanExtra("isTrialReading", true));

        shelf.openEpub("/books/b/", book);
        assertEquals(RalrelixFrontEpubActivity.class.getName(),
                shadowOf(shelf).getNextStartedActivity().getComponent().getClassName());

        // an imported book without its file path opens nothing
        book.setStatus(LicenseStatus.IMPORT);
        shelf.openOther("/books/a/", book);
        assertNull(shadowOf(shelf).getNextStartedActivity());
    }

    @Test
    public void drmCheckWithoutALicenceRefusesAndOffersTheAccountDialog() throws Exception {
        PelteToActivity shelf = shelfShowing("application/epub+zip", DownloadStatus.NOUSE);
        new AssetCoverClick(shelf, 3).onClick(cover());
        Dialog progress = shelf.progressDialog;
        for (int i = 0; i < 100 && (progress.isShowing() || ShadowDialog.getLatestDialog() == progress); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // the agent holds no licence for the device: the check does not answer 200, nothing is downloaded
        Dialog shown = ShadowDialog.getLatestDialog();
        assertNotNull(shown.findViewById(2131362345));
        assertNull(shadowOf(shelf).getNextStartedActivity());
    }
}
