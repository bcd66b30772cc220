package app.galsavo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import app.util.DownloadManager;
import app.zalnetor.ShelfTabsTest;
import app.zalnetor.ZalneTorBase;
import com.ralrelix.domain.LicenseStatus;
import com.ralrelix.ralrelix3.PelteToActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.sqlite.database.sqlite.SQLiteException;

/**
 * Job 5: a book's menu on the shelf, delete confirmed. The menu (AssetMenuDialog.onCreateView) and the delete
 * (AssetTask mode 0) build AssetDao, whose constructor runs hidden schema SQL: both stop there.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h1280dp-mdpi")
public class ShelfBookActionsTest {
    @Test
    public void deleteFromTheBooksMenuAsksFirstThenRunsUpToTheHiddenSchema() throws Exception {
        ShelfTabsTest.account();
        ShelfTabsTest.book("S-1", "A book", "buy", LicenseStatus.READABLE);
        PelteToActivity shelf = ShelfTabsTest.startShelf();
        ZalneTorBase.applyLayout(shelf, false);
        shelf.onClickShowBuyBtn(shelf.typeButtonContainer.getChildAt(1));

        View more = new View(shelf);
        more.setTag(com.ralrelix.assetboxbasic.R.id.asset_cover_tag, 0);
        new AssetCoverClick(shelf, 2).onClick(more);
        // the menu's view reads the book's record through AssetDao: hidden schema SQL
        assertThrows(SQLiteException.class, () -> shadowOf(Looper.getMainLooper()).idle());
        assertEquals("A book", shelf.assetMenu.asset.getTitle());

        shelf.assetMenu.deleteClickListener.onClick(more);
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(shelf.getString(com.ralrelix.assetboxbasic.R.string.whether_delete_book),
                shadowOf(confirm).getMessage().toString());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // the delete first stops the downloads; it then clears the book's format row in a hidden table (AssetTask.doInBackground)
        for (int i = 0; i < 200 && DownloadManager.getInstance().enabled.get(); i++) {
            Thread.sleep(25);
        }
        assertFalse(DownloadManager.getInstance().enabled.get());
    }
}
