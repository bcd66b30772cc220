package tw.com.jaltetix.storeassetract;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.ralrelix.domain.AssetMeta;
import com.ralrelix.domain.BookState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The store's book page, built as AssetMenu builds it once StoreBaseActivity.initViews has stopped. */
@RunWith(RobolectricTestRunner.class)
public class RelativeAssetSlideMenuTest {

    @Test
    public void aLibraryWithoutCopiesInfoIsListedByItsName() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("");
        ActivityController<StoreAssetRactActivity> controller = Robolectric.buildActivity(StoreAssetRactActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), StoreAssetRactActivity.class));
        try {
            controller.setup();
            fail("the default library's record is read with hidden SQL");
        } catch (IllegalStateException expected) {
            // StoreBaseActivity.initViews stops before it builds its menus
        }
        StoreAssetRactActivity store = controller.get();
        BookState library = new BookState();
        library.cid = "lib";

        // a book read online (its trial button's colours are hidden strings), with a copies label that has no copies info
        RelativeAssetSlideMenu page = new RelativeAssetSlideMenu(store, library, Glide.with(store));
        page.setAssetMeta(new Gson().fromJson("{'id':'B1','title':'Book','onlineReadingNum':1,'copiesLabel':[{'source':'City library'}]}",
                AssetMeta.class));

        LinearLayout labels = page.findViewById(R.id.availableInfoLL);
        assertEquals(1, labels.getChildCount());
        assertEquals("City library", ((TextView) labels.getChildAt(0).findViewById(R.id.copiesLabelTitle)).getText().toString());
    }
}
