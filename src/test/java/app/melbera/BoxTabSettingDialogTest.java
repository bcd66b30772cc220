package app.melbera;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import app.zalnetor.ShelfTabsTest;
import com.ralrelix.ralrelix3.PelteToActivity;
import jaltetix.com.einkbox.R;
import jaltetix.com.einkbox.menu.BoxTabInfo;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Tab setup: the tab-setting dialog hides a tab and OK stores the list under BOX_TAB_SETTING. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(qualifiers = "w800dp-h1280dp-mdpi")
public class BoxTabSettingDialogTest {

    @Test
    public void hidingATabAndPressingOkStoresTheList() {
        ShelfTabsTest.account();
        PelteToActivity shelf = ShelfTabsTest.startShelf();
        BoxTabSettingDialogFragment dialog = new BoxTabSettingDialogFragment();
        shelf.tabBar.loadTabs();
        dialog.tabManager = shelf.tabBar;
        dialog.show(shelf.getSupportFragmentManager(), "tabs");
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = dialog.recyclerView;
        list.measure(0, 0);
        list.layout(0, 0, 800, 1200);
        BoxTabInfo first = (BoxTabInfo) dialog.tabInfos.get(0);
        boolean wasVisible = first.isVisible();
        list.getChildAt(0).findViewById(R.id.tab_visibility).performClick();
        assertTrue(wasVisible != first.isVisible());
        dialog.getView().findViewById(R.id.ok_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        String stored = shelf.getSharedPreferences("BOX_TAB_SETTING", 0).getString("tabInfoList", "");
        assertFalse(stored.isEmpty());
        assertTrue(stored.contains("\"isVisible\":" + !wasVisible) || stored.contains(":" + !wasVisible));
    }

    /** The dialog open while its screen is recreated (a rotation) comes back without its tab manager: it is closed. */
    @Test
    public void dialogRestoredWithoutItsTabManagerIsClosed() {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class).setup();
        BoxTabSettingDialogFragment dialog = new BoxTabSettingDialogFragment();
        dialog.tabManager = new BoxTabManager(controller.get());
        dialog.show(controller.get().getSupportFragmentManager(), "tabs");
        shadowOf(Looper.getMainLooper()).idle();
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(controller.get().getSupportFragmentManager().findFragmentByTag("tabs"));
    }
}
