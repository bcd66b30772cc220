package app.melbera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import app.asset.task.AssetTask;
import app.cloud.ReadingProgressSyncTest;
import app.zalnetor.ShelfTabsTest;
import com.sun.net.httpserver.HttpServer;
import com.ralrelix.domain.Asset;
import com.ralrelix.domain.LicenseStatus;
import com.ralrelix.ralrelix3.PelteToActivity;
import crypto.AppContext;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * Report a book: the report form checks the e-mail before it sends. The book's menu that opens the form
 * stops on AssetDao's hidden schema, so the test opens the form as the menu's report button does; the report itself
 * (ReadingStateTask) stops reading the reader settings it sends: their preference keys are hidden and collide.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h1280dp-mdpi")
public class ReportBookTest {
    @Test
    public void reportWithAWrongEmailStaysOpenAndAGoodOneIsSent() {
        ShelfTabsTest.account();
        String serial = ShelfTabsTest.book("S-1", "A book", "buy", LicenseStatus.READABLE).getSerialId();
        Asset book = new app.storage.AssetStore(1).findAsset(serial, "application/epub+zip");
        PelteToActivity shelf = ShelfTabsTest.startShelf();
        ReportDialogFragment report = new ReportDialogFragment();
        report.asset = book;
        shelf.getSupportFragmentManager().beginTransaction().add(report, "REPORT_DIALOG_FRAGMENT").commitNow();

        report.contentEdit.setText("Page 3 is blank");
        report.emailEdit.setText("not-an-email");
        report.getView().findViewById(jaltetix.com.einkbox.R.id.report_send_btn).performClick();
        assertEquals(shelf.getString(jaltetix.com.einkbox.R.string.box_report_email_invalid), ShadowToast.getTextOfLatestToast());
        assertTrue(report.getDialog().isShowing());

        report.emailEdit.setText("reader@example.org");
        report.getView().findViewById(jaltetix.com.einkbox.R.id.report_send_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(report.isAdded());
    }

    /** The report's send (AssetTask, as ReadingStateTask hands it the report) ends on an empty reply from the cloud store. */
    @Test
    public void reportSendEndsOnAnEmptyReply() throws Exception {
        HttpServer replies = ReadingProgressSyncTest.emptyReplies();
        AppContext context = new AppContext();
        context.endpoint = "http://127.0.0.1:" + replies.getAddress().getPort() + "/";
        Asset book = new Asset();
        book.setId("B1");
        book.setUuid("U1");
        book.setVendor("lib");
        book.setUserId("u1");
        AssetTask task = new AssetTask(context);
        task.store = book;
        task.secondary = "{}";
        task.session = "[]";
        task.listeners = "{}";
        task.extra = "[]";
        boolean ended = ReadingProgressSyncTest.ends(() -> task.doInBackground(new Object[0]));
        replies.stop(0);
        assertTrue(ended);
        assertNull(task.key);
    }
}
