package app.galsavo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import app.storage.AssetStore;
import app.zalnetor.ShelfTabsTest;
import app.zalnetor.ZalneTorBase;
import com.ralrelix.domain.Asset;
import com.ralrelix.domain.DownloadStatus;
import com.ralrelix.domain.LicenseStatus;
import com.ralrelix.ralrelix3.PelteToActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Downloads from the shelf. A download starts behind the DRM check (OpenBookTest: without the DRM agent's
 * native library the device holds no licence and the check refuses); the pause button of a book being
 * downloaded stops it and keeps the state.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h1280dp-mdpi")
public class DownloadBookTest {
    @Test
    public void pauseButtonPausesTheDownloadAndKeepsTheState() throws Exception {
        ShelfTabsTest.account();
        Asset book = ShelfTabsTest.book("S-1", "A book", "buy", LicenseStatus.READABLE);
        book.setEpubDownloadStatus(DownloadStatus.DOWNLOADING);
        new AssetStore(1).updateAsset(book.getSerialId(), book);
        PelteToActivity shelf = ShelfTabsTest.startShelf();
        ZalneTorBase.applyLayout(shelf, false);
        shelf.onClickShowBuyBtn(shelf.typeButtonContainer.getChildAt(1));
        assertEquals(DownloadStatus.DOWNLOADING, ((Asset) shelf.boxAdapter.getItem(0)).getEpubDownloadStatus());

        View pause = new View(shelf);
        pause.setTag(com.ralrelix.assetboxbasic.R.id.asset_cover_tag, 0);
        new AssetCoverClick(shelf, 4).onClick(pause);
        for (int i = 0; i < 200 && new AssetStore(1).findAsset(book.getSerialId(), "application/epub+zip").getEpubDownloadStatus() != DownloadStatus.PAUSE_DOWNLOAD; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(DownloadStatus.PAUSE_DOWNLOAD, new AssetStore(1).findAsset(book.getSerialId(), "application/epub+zip").getEpubDownloadStatus());
        assertEquals(DownloadStatus.PAUSE_DOWNLOAD, ((Asset) shelf.boxAdapter.getItem(0)).getEpubDownloadStatus());
    }
}
