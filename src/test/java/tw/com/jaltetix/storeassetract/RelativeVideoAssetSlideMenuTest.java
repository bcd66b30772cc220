package tw.com.jaltetix.storeassetract;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.config2.ApiConfig;
import backend.BackendServer;
import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.ralrelix.domain.AccountKey;
import com.ralrelix.domain.AssetMeta;
import com.ralrelix.domain.BookList;
import com.ralrelix.domain.BookState;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The store's video page (the book and video pages): its like button adds the video to the
 * signed-in user's collection on the back-end stand-in; VideoSlideMenuCallback then flips the button.
 */
@RunWith(RobolectricTestRunner.class)
public class RelativeVideoAssetSlideMenuTest {
    private BackendServer server;

    @After
    public void stop() {
        server.stop();
        BookList.getInstance().getAll().clear();
        AssetStore.setDefaultFilter(null);
    }

    @Test
    public void theLikeButtonAddsTheVideoToTheCollection() throws Exception {
        server = new BackendServer(JsonParser.parseString("{'collections':[]}").getAsJsonObject()).start();
        ApiConfig.baseUrl = server.url();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("");
        ActivityController<StoreAssetRactActivity> controller = Robolectric.buildActivity(StoreAssetRactActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), StoreAssetRactActivity.class));
        try {
            controller.setup();
            fail("the default library's record is read with hidden SQL");
        } catch (IllegalStateException expected) {
            // StoreBaseActivity.initViews stops before it builds its menus: the video page is built here as AssetMenu builds it
        }
        StoreAssetRactActivity store = controller.get();
        BookState library = new BookState();
        library.cid = "lib";
        library.bookId = "lib";
        library.accountKey = new AccountKey();
        library.accountKey.userId = "U1";
        BookList.getInstance().getAll().add(library);
        AssetStore.setDefaultFilter(library);

        RelativeVideoAssetSlideMenu page = new RelativeVideoAssetSlideMenu(store,
                new AssetMenu(store, new RelativeLayout(store), null, null));
        page.setAssetMeta(new Gson().fromJson("{'id':'V1','uuid':'UU-V','title':'Clip'}", AssetMeta.class));
        TextView like = page.findViewById(R.id.likeTV);
        assertEquals(store.getString(R.string.asset_menu_add_like), like.getText().toString());

        like.performClick();
        for (int i = 0; i < 400 && page.collectTask != null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertNull(page.collectTask);
        assertTrue(page.collected);
        assertEquals(store.getString(R.string.asset_menu_remove_like), like.getText().toString());
        assertTrue(server.requests.get(0).startsWith("PUT /ralrelix/v3/collections"));
    }
}
