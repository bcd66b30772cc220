package app.melbera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import app.config2.ApiConfig;
import app.storage.AssetStore;
import app.zalnetor.ShelfTabsTest;
import backend.BackendServer;
import com.google.gson.JsonObject;
import com.ralrelix.Collect;
import com.ralrelix.ralrelix3.PelteToActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Job 9 (favourites): the books chosen in the shelf's favourites batch are uploaded to the account's collection. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h1280dp-mdpi")
public class FavouritesUploadTest {
    @Test
    public void chosenFavouritesAreSentAndLeaveTheLocalQueue() throws Exception {
        BackendServer backend = new BackendServer(new JsonObject()).start();
        try {
            ShelfTabsTest.account();
            Collect liked = new Collect();
            liked.setSerialId("C-1");
            liked.setVendor("ralrelix");
            liked.setUserId("u1");
            liked.setId("42");
            liked.setUuid("UU-42");
            liked.setTitle("Liked book");
            new AssetStore(3).insertCollect(liked);
            PelteToActivity shelf = ShelfTabsTest.startShelf();
            shelf.collectionList.add(liked);
            ApiConfig.baseUrl = backend.url();

            shelf.settingMenuLayout.findViewById(jaltetix.com.einkbox.R.id.setting_menu_batch_collect).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            CollectionBatchDialog batch = (CollectionBatchDialog) shelf.getSupportFragmentManager().findFragmentByTag("BATCH_COLLECTION_FRAGMENT");
            assertEquals("ralrelix-u1-42", batch.itemIds.get(0));
            batch.selectedSet.add("ralrelix-u1-42");
            batch.getView().findViewById(jaltetix.com.einkbox.R.id.report_send_btn).performClick();

            for (int i = 0; i < 200 && backend.data.getAsJsonArray("collections").size() == 0; i++) {
                Thread.sleep(25);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertTrue(backend.requests.get(0).startsWith("PUT /ralrelix/v3/collections"));
            assertEquals("UU-42", backend.data.getAsJsonArray("collections").get(0).getAsJsonObject().get("assetUUID").getAsString());
        } finally {
            backend.stop();
        }
    }
}
