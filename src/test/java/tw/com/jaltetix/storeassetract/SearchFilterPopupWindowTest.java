package tw.com.jaltetix.storeassetract;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Search and filter: the store's filter button opens the format filter under it. */
@RunWith(RobolectricTestRunner.class)
public class SearchFilterPopupWindowTest {

    @Test
    public void theFilterButtonOpensTheFormatFilter() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("");
        ActivityController<StoreAssetRactActivity> controller = Robolectric.buildActivity(StoreAssetRactActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), StoreAssetRactActivity.class));
        try {
            controller.setup();
            fail("the default library's record is read with hidden SQL");
        } catch (IllegalStateException expected) {
            // StoreBaseActivity.initViews stops there (see StoreAssetRactActivityTest); the page is built
        }
        controller.start().resume().visible();
        View filter = controller.get().findViewById(R.id.filterBtn);
        filter.setVisibility(View.VISIBLE); // as MainCategorySection shows it in the search category

        filter.performClick();

        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup instanceof SearchFilterPopupWindow);
        assertTrue(popup.isShowing());
        popup.getContentView().findViewById(R.id.filterPdfLayout).performClick();
        assertEquals(View.VISIBLE, popup.getContentView().findViewById(R.id.filterPdfView).getVisibility());
        assertEquals(View.GONE, popup.getContentView().findViewById(R.id.filterEpubView).getVisibility());
    }
}
