package app.melbera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import org.sqlite.database.sqlite.SQLiteException;
import app.storage.AssetStore;
import app.zalnetor.ShelfTabsTest;
import app.zalnetor.ZalneTorBase;
import com.ralrelix.domain.Asset;
import com.ralrelix.domain.LicenseStatus;
import com.ralrelix.ralrelix3.PelteToActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Categories of the shelf. The custom categories and tags live in AssetDao (CategoryDialogFragment.onCreate
 * builds AssetDao(9)), whose constructor runs hidden schema SQL: adding, editing and assigning stop there. The
 * category picker and the chosen category's filter run.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h1280dp-mdpi")
public class ShelfCategoryTest {
    @Test
    public void categoryPickerOffersTheTabsCategoriesAndTheChosenSeriesFiltersTheShelf() {
        ShelfTabsTest.account();
        String serial = ShelfTabsTest.book("S-1", "Volume 1", "book", LicenseStatus.READABLE).getSerialId();
        ShelfTabsTest.book("S-2", "Other", "book", LicenseStatus.READABLE);
        Asset volume = new AssetStore(1).findAsset(serial, "application/epub+zip");
        volume.setSeriesName("Saga");
        new AssetStore(1).updateAsset(serial, volume);
        PelteToActivity shelf = ShelfTabsTest.startShelf();
        ZalneTorBase.applyLayout(shelf, false);
        shelf.onClickShowBuyBtn(shelf.typeButtonContainer.getChildAt(1));

        // a series chosen for the bought tab (kept under categoryBuyType 2 and its name) filters the tab
        shelf.getSharedPreferences("ASSET_CATEGORY_SETTING", 0).edit()
                .putInt("categoryBuyType", 2).putString("categoryBuyName", "Saga").commit();
        shelf.onClickShowBuyBtn(shelf.typeButtonContainer.getChildAt(1));
        assertEquals(1, shelf.displayList.size());
        assertEquals("Volume 1", ((Asset) shelf.displayList.get(0)).getTitle());
        assertEquals("Saga", shelf.categoryText.getText().toString());

        shelf.categorySpinner.performClick();
        // its first page, the custom categories, builds AssetDao(9): hidden schema SQL
        assertThrows(SQLiteException.class, () -> shadowOf(Looper.getMainLooper()).idle());
        CategoryPagerDialogFragment picker = (CategoryPagerDialogFragment) shelf.getSupportFragmentManager().findFragmentByTag("CATE_PAGER_DIALOG");
        assertEquals(1, picker.boxFocusType);
        assertEquals(6, picker.tabLayout.getTabCount());
        assertEquals(shelf.getString(com.ralrelix.assetboxbasic.R.string.box_menu_series), picker.tabTitles[2]);

    }

    @Test
    public void categoryPickerOpensOnTheSavedCategoryTab() {
        ShelfTabsTest.account();
        ShelfTabsTest.book("S-1", "Volume 1", "book", LicenseStatus.READABLE);
        PelteToActivity shelf = ShelfTabsTest.startShelf();
        ZalneTorBase.applyLayout(shelf, false);
        // a series chosen before for the bought tab
        shelf.getSharedPreferences("ASSET_CATEGORY_SETTING", 0).edit()
                .putInt("categoryBuyType", 2).putString("categoryBuyName", "Saga").commit();
        shelf.onClickShowBuyBtn(shelf.typeButtonContainer.getChildAt(1));

        shelf.categorySpinner.performClick();
        assertThrows(SQLiteException.class, () -> shadowOf(Looper.getMainLooper()).idle());
        CategoryPagerDialogFragment picker = (CategoryPagerDialogFragment) shelf.getSupportFragmentManager().findFragmentByTag("CATE_PAGER_DIALOG");
        assertEquals(shelf.getString(com.ralrelix.assetboxbasic.R.string.box_menu_series), picker.tabTitles[picker.tabLayout.getSelectedTabPosition()]);
    }
}
