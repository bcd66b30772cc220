package tw.com.jaltetix.storeassetract;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.ralrelix.domain.Asset;
import com.ralrelix.domain.NewCategory;
import com.ralrelix.domain.PostCategory;
import com.ralrelix.ralrelix3.SplashActivity;
import com.ralrelix.vo.AssetVO;
import com.ralrelix.vo.NewCategoryVO;

import tw.com.jaltetix.r00.storeassetract.category.CategoryItem;

import java.util.Arrays;
import java.util.Collections;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Browse the store: the splash screen opens the store screen, which builds its page
 * (navigation bar, search bar, list, drawers) and then reads the default library's record.
 */
@RunWith(RobolectricTestRunner.class)
public class StoreAssetRactActivityTest {

    private static AlertDialog awaitDialog() throws InterruptedException {
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            if (dialog != null && dialog.isShowing()) {
                return dialog;
            }
            Thread.sleep(10);
        }
        throw new AssertionError("no dialog");
    }

    /**
     * The splash screen runs its signature registration, then reads its brand-warning counter: the
     * preference name and key are hidden strings ("") under which the application keeps a boolean, so
     * SplashActivity.showBrandWarning stops there. The store is then started as SplashActivity.openStore does.
     */
    private static Intent openStoreFromSplash() throws InterruptedException {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class);
        try {
            splash.setup();
            awaitDialog();
            fail("the warning counter is read under a hidden key");
        } catch (ClassCastException expected) {
            // Boolean cannot be cast to Integer
        }
        return new Intent(splash.get(), StoreAssetRactActivity.class);
    }

    private static NewCategoryVO category(String id, String name, String sub) {
        NewCategory child = new NewCategory();
        child.setName(sub);
        NewCategoryVO vo = new NewCategoryVO();
        vo.setId(id);
        vo.setName(name);
        vo.setCategories(Arrays.asList(child));
        vo.setHaveTrial("");
        return vo;
    }

    @After
    public void resetStore() {
        AssetStore.categoryId = null;
        AssetStore.categories = null;
    }

    @Test
    public void splashOpensTheStoreWhichBuildsItsPageUpToTheLibraryRecord() throws Exception {
        Intent next = openStoreFromSplash();

        // the permissions the store checks (their names are hidden strings) are granted on this device
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("");
        ActivityController<StoreAssetRactActivity> controller = Robolectric.buildActivity(StoreAssetRactActivity.class, next);
        try {
            controller.setup();
            fail("the default library's record is read with hidden SQL");
        } catch (IllegalStateException expected) {
            // StoreBaseActivity.initViews: BookDao.findById(AppConfig.defaultLibraryId), whose table name is hidden
            assertEquals("Invalid tables", expected.getMessage());
        }
        StoreAssetRactActivity store = controller.get();
        assertEquals(0, store.storeList.adapter.getCount());

        // the categories the store's category request would bring (its path is a hidden string) show in the bar
        AssetStore.categoryId = "book";
        NewCategoryVO[] categories = {category("book", "Books", "Novels"), category("magazine", "Magazines", "Travel")};
        store.navigationBar.setNewCategoryVOs(categories);
        LinearLayout tabs = store.navigationBar.mainCategorySection.mainCategoryLayout;
        assertEquals(2, tabs.getChildCount());
        assertEquals("Magazines", ((Button) tabs.getChildAt(1)).getText().toString());
        assertEquals("Novels", store.navigationBar.getCurrentFocusCategoryItem().getPostCategory().getName());

        // and a page of the category's books (the list request's path is hidden as well) fills the list
        AssetStore.categories = categories;
        AssetVO page = new AssetVO();
        page.setAssets(Arrays.asList(new Asset(), new Asset()));
        page.setTotalCount(2);
        store.showAssetList(page, store.navigationBar.getCurrentFocusCategoryItem(), false);
        assertSame(store.assetAdapter, store.assetRecycler.getAdapter());
        assertEquals(2 + store.assetAdapter.getHeaderCount(), store.assetAdapter.getItemCount());
    }

    @Test
    public void firstStartExplainsThePermissionsAndStopsAtTheirHiddenNames() throws Exception {
        StoreAssetRactActivity store = Robolectric.buildActivity(StoreAssetRactActivity.class, openStoreFromSplash()).setup().get();
        AlertDialog explain = awaitDialog();
        assertTrue(shadowOf(explain).getMessage().toString().contains(store.getString(R.string.app_name)));
        explain.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        try {
            shadowOf(Looper.getMainLooper()).idle();
            fail("the permission names are hidden strings");
        } catch (IllegalArgumentException expected) {
            // StoreBaseActivity.checkPermissions: ActivityCompat.requestPermissions refuses the empty names
        }
        assertEquals(null, store.navigationBar);
    }

    @Test
    @Config(qualifiers = "xlarge-land")
    public void aTabletWithoutCategoryButtonsScrollsDownAndBackUp() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("");
        ActivityController<StoreAssetRactActivity> controller = Robolectric.buildActivity(StoreAssetRactActivity.class, openStoreFromSplash());
        try {
            controller.setup();
            fail("the default library's record is read with hidden SQL");
        } catch (IllegalStateException expected) {
            // StoreBaseActivity.initViews stops at the default library's record
        }
        StoreAssetRactActivity store = controller.get();
        // the category request brought no main categories, so the bar has no main category button
        store.navigationBar.setNewCategoryVOs(new NewCategoryVO[0]);
        PostCategory all = new PostCategory();
        all.setName("All");
        AssetVO page = new AssetVO();
        page.setAssets(Collections.nCopies(60, new Asset()));
        page.setTotalCount(60);
        store.showAssetList(page, new CategoryItem(store, all), false);
        store.assetRecycler.measure(View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        store.assetRecycler.layout(0, 0, 1280, 800);

        store.assetRecycler.scrollBy(0, 1000);
        assertTrue(store.navigationBar.collapsed);
        store.assetRecycler.scrollBy(0, -100);
        assertFalse(store.navigationBar.collapsed);
    }
}
