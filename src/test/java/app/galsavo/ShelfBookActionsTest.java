package app.galsavo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import app.http.request.BaseHttpRequest;
import app.melbera.SubjectInfoSheet;
import app.storage.AssetStore;
import app.util.DownloadManager;
import app.zalnetor.ShelfTabsTest;
import app.zalnetor.ZalneTorBase;
import backend.BackendServer;
import com.google.gson.JsonParser;
import com.ralrelix.domain.Asset;
import com.ralrelix.domain.LicenseStatus;
import com.ralrelix.domain.PlaybackTimeline;
import com.ralrelix.ralrelix3.PelteToActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.sqlite.database.sqlite.SQLiteException;

/**
 * A book's menu on the shelf, delete confirmed. The menu (AssetMenuDialog.onCreateView) and the delete
 * (AssetTask mode 0) build AssetDao, whose constructor runs hidden schema SQL: both stop there. A subscribed book's
 * menu shows its subscription (subjects and the user's subscriptions from the code's fixed host, which the setting
 * BaseHttpRequest.fixedHostsUrl points at the back-end stand-in).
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

    @Test
    public void aSubscribedBooksMenuShowsItsSubscription() throws Exception {
        BackendServer server = new BackendServer(JsonParser.parseString("{'subjects':[{'subjectId':'s1','title':'Comics','banners':['/b.png'],"
                + "'subscriptions':[{'packageId':'p30','title':'Monthly','days':'30'}]}],"
                + "'subscriptions':[{'userId':'A1','subjectId':'s1','packageId':'p30','startDate':'1700000000','expiredDate':'1702592000'}]}")
                .getAsJsonObject()).start();
        BaseHttpRequest.fixedHostsUrl = server.url();
        try {
            ShelfTabsTest.account();
            PlaybackTimeline.getInstance().findBook("ralrelix").bookSession.accountId = "A1";
            Asset hi = ShelfTabsTest.book("S-2", "Hi book", "subscription", LicenseStatus.READABLE);
            hi.setSubjectId("s1");
            new AssetStore(1).updateAsset(hi.getSerialId(), hi);
            PelteToActivity shelf = ShelfTabsTest.startShelf();
            ZalneTorBase.applyLayout(shelf, false);
            shelf.onClickShowSubscriptionBtn(shelf.typeButtonContainer.getChildAt(3));
            View more = new View(shelf);
            more.setTag(com.ralrelix.assetboxbasic.R.id.asset_cover_tag, 0);
            new AssetCoverClick(shelf, 2).onClick(more);
            assertThrows(SQLiteException.class, () -> shadowOf(Looper.getMainLooper()).idle()); // the menu's view (see above)

            shelf.assetMenu.subLayoutClickListener.onClick(more);
            shadowOf(Looper.getMainLooper()).idle();
            SubjectInfoSheet sheet = (SubjectInfoSheet) shelf.getSupportFragmentManager().getFragments().stream()
                    .filter(f -> f instanceof SubjectInfoSheet).findFirst().get();
            for (int i = 0; i < 200 && sheet.loadingBar.getVisibility() == View.VISIBLE; i++) {
                Thread.sleep(25);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals("Comics", sheet.titleView.getText().toString());
            assertEquals("Monthly", sheet.caseView.getText().toString());
            assertEquals("30天", sheet.dayView.getText().toString());
        } finally {
            BaseHttpRequest.fixedHostsUrl = null;
            server.stop();
        }
    }
}
