package app.assettags;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;
import app.zalnetor.ShelfTabsTest;
import com.ralrelix.ralrelix3.PelteToActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The shelf's web page dialog and its keys. The page's scripts (reload, page turns) and the key of the volume-key
 * setting are hidden strings (""): each key's script loads as "".
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h1280dp-mdpi")
public class AssetDialogFragmentTest {
    @Test
    public void eachKeyPressActsOnce() {
        PelteToActivity shelf = ShelfTabsTest.startShelf();
        AssetDialogFragment page = new AssetDialogFragment();
        page.assetId = "7";
        page.url = "about:blank";
        shelf.getFragmentManager().beginTransaction().addToBackStack(null).add(page, "").commit();
        shadowOf(Looper.getMainLooper()).idle();
        page.prefs.edit().putBoolean("", true).commit(); // page turns by the volume keys

        int[] keys = {KeyEvent.KEYCODE_DPAD_LEFT, KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_VOLUME_UP,
                KeyEvent.KEYCODE_VOLUME_DOWN, KeyEvent.KEYCODE_BACK};
        for (int key : keys) {
            page.webView.loadUrl("about:before");
            page.getDialog().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, key));
            assertEquals("key " + key, "", shadowOf(page.webView).getLastLoadedUrl());
            page.webView.loadUrl("about:pressed");
            page.getDialog().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, key));
            assertEquals("key " + key, "about:pressed", shadowOf(page.webView).getLastLoadedUrl());
        }
        assertTrue(page.getDialog().isShowing());
    }
}
