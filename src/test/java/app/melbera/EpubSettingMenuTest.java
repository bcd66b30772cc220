package app.melbera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import app.zalnetor.ShelfTabsTest;
import com.ralrelix.ralrelix3.PelteToActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The default EPUB settings chosen from the shelf's menu are kept for the reader. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h1280dp-mdpi")
public class EpubSettingMenuTest {
    @Test
    public void settingsChosenInTheMenuAreSaved() {
        PelteToActivity shelf = ShelfTabsTest.startShelf();
        shelf.settingMenuLayout.findViewById(jaltetix.com.einkbox.R.id.setting_menu_epub_setting).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        EpubSettingMenu menu = (EpubSettingMenu) shelf.getSupportFragmentManager().findFragmentByTag("EPUB_DIALOG_FRAGMENT");
        assertEquals(View.GONE, shelf.settingMenuLayout.getVisibility());
        assertEquals("120%", menu.fontSizeText.getText().toString());

        View root = menu.getView();
        root.findViewById(jaltetix.com.einkbox.R.id.epub_font_large).performClick();
        menu.writingModeVertical.performClick();
        menu.turnerLeft.performClick();
        SharedPreferences prefs = shelf.getSharedPreferences("USER_EPUB_SETTING", 0);
        assertEquals(120 + menu.fontSizeStep, prefs.getInt("fontSize", 0));
        assertEquals(menu.fontSize + "%", menu.fontSizeText.getText().toString());
        assertEquals("vertical-lr", prefs.getString("writingMode", null));
        assertEquals(1, prefs.getInt("turner", 0));
        assertTrue(menu.writingModeVertical.isActivated());
    }
}
