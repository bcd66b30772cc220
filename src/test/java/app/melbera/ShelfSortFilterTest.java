package app.melbera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import app.zalnetor.ShelfTabsTest;
import app.zalnetor.ZalneTorBase;
import com.google.gson.Gson;
import com.ralrelix.domain.Asset;
import com.ralrelix.domain.LicenseStatus;
import com.ralrelix.ralrelix3.PelteToActivity;
import jaltetix.com.einkbox.menu.BoxTabInfo;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Sort, filter, grid or list, and tab setup of the shelf, kept in preferences. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(qualifiers = "w800dp-h1280dp-mdpi")
public class ShelfSortFilterTest {

    private static PelteToActivity shelfWithBookAndMagazine() {
        ShelfTabsTest.account();
        ShelfTabsTest.book("S-1", "A book", "book", LicenseStatus.READABLE);
        ShelfTabsTest.book("S-2", "A magazine", "magazine", LicenseStatus.READABLE);
        PelteToActivity shelf = ShelfTabsTest.startShelf();
        ZalneTorBase.applyLayout(shelf, false);
        shelf.onClickShowBuyBtn(shelf.typeButtonContainer.getChildAt(1));
        return shelf;
    }

    /** Lays the dialog's list out and taps its row. */
    private static void tapRow(RecyclerView list, int row) {
        list.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 600, 1000);
        list.findViewHolderForAdapterPosition(row).itemView.findViewWithTag(row).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void sortChosenInTheSortDialogIsSavedForTheTab() {
        PelteToActivity shelf = shelfWithBookAndMagazine();
        shelf.sortButtonView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        BoxSortDialogFragment dialog = (BoxSortDialogFragment) shelf.getSupportFragmentManager().findFragmentByTag("BoxSortDialog");
        assertEquals(1, dialog.tabType);

        tapRow(dialog.recyclerView, 1);
        SharedPreferences sort = shelf.getSharedPreferences("SORT_KEY", 0);
        assertEquals("buy_date_increase", sort.getString("BUY_SORT_KEY", null));
        assertFalse(sort.contains("LEND_SORT_KEY"));
    }

    @Test
    public void filterKeepsOnlyTheChosenTypeAndGridToggleSwitchesTheList() {
        PelteToActivity shelf = shelfWithBookAndMagazine();
        assertEquals(2, shelf.displayList.size());
        shelf.filterIcon.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        FilterDialog dialog = (FilterDialog) shelf.getSupportFragmentManager().findFragmentByTag("BoxFilterDialog");

        tapRow(dialog.recyclerView, 1); // filter_type_magazine
        assertTrue(shelf.getSharedPreferences("FILTER_TYPE", 0).getBoolean("filter_type_magazine", false));
        assertTrue(shelf.filterIcon.isSelected());
        assertEquals(1, shelf.displayList.size());
        assertEquals("A magazine", ((Asset) shelf.displayList.get(0)).getTitle());

        boolean grid = shelf.gridMode;
        shelf.listGridToggle.performClick();
        assertEquals(!grid, shelf.gridMode);
        assertEquals(shelf.gridMode, shelf.boxAdapter.isListMode);
    }

    @Test
    public void savedTabSetupOrdersAndHidesTheTabs() {
        PelteToActivity shelf = ShelfTabsTest.startShelf();
        BoxTabInfo personal = new BoxTabInfo("Me", "PERSONAL", 0, 0, true);
        BoxTabInfo box = new BoxTabInfo("Bookshelf", "BOX", 0, 1, true);
        BoxTabInfo ai = new BoxTabInfo("AI", "AI", 0, 2, false);
        shelf.getSharedPreferences("BOX_TAB_SETTING", 0).edit()
                .putString("tabInfoList", new Gson().toJson(Arrays.asList(personal, box, ai))).commit();

        BoxTabManager tabs = shelf.tabBar;
        tabs.loadTabs();
        tabs.refreshTabContainer();
        // saved order first, hidden ones left out; tabs missing from the saved list come back visible at the end
        assertEquals(tabs.tabViews[5], tabs.tabContainer.getChildAt(0)); // PERSONAL
        assertEquals(tabs.tabViews[4], tabs.tabContainer.getChildAt(1)); // BOX
        assertEquals(-1, tabs.tabContainer.indexOfChild(tabs.tabViews[0]));
    }
}
