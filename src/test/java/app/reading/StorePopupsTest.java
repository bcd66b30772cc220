package app.reading;

import static org.junit.Assert.assertEquals;

import android.webkit.WebSettings;
import app.zalnetor.ShelfTabsTest;
import com.ralrelix.domain.BookEntry;
import com.ralrelix.ralrelix3.PelteToActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The shelf's sign-in popup and store info popup: web pages with a JavaScript bridge and file access. */
@RunWith(RobolectricTestRunner.class)
public class StorePopupsTest {
    @Test
    public void thePopupsPagesTakeNoPlainHttpContent() {
        PelteToActivity shelf = ShelfTabsTest.startShelf();
        shelf.showEntrancePopup(new BookEntry());
        shelf.onStartSyncDialog();
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, shelf.entrancePopup.webView.getSettings().getMixedContentMode());
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, shelf.infoPopup.webView.getSettings().getMixedContentMode());
    }
}
