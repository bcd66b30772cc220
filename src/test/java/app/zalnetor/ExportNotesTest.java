package app.zalnetor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import com.evernote.client.android.EvernoteSession;
import com.ralrelix.domain.Asset;
import com.ralrelix.domain.LicenseStatus;
import com.ralrelix.ralrelix3.PelteToActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

/** Export: a book's notes go to Evernote only after its sign-in, which the Evernote stand-in refuses. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h1280dp-mdpi")
public class ExportNotesTest {
    @Test
    public void evernoteExportAsksForTheSignInFirst() throws Exception {
        ShelfTabsTest.account();
        String serial = ShelfTabsTest.book("S-1", "A book", "buy", LicenseStatus.READABLE).getSerialId();
        Asset book = new app.storage.AssetStore(1).findAsset(serial, "application/epub+zip");
        PelteToActivity shelf = ShelfTabsTest.startShelf();

        ZalneTorBase.showEvernoteDialog(shelf, book);
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(book, shelf.selectedAsset);
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        for (int i = 0; i < 200 && shelf.evernotePrefs == null; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(shelf.evernotePrefs);
        assertFalse(EvernoteSession.getInstance().isLoggedIn());
    }
}
