package app.melbera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import androidx.fragment.app.DialogFragment;
import app.config2.ApiConfig;
import com.ralrelix.domain.AppConfig;
import app.http.request.BaseHttpRequest;
import app.storage.AssetStore;
import app.zalnetor.ShelfTabsTest;
import backend.BackendServer;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ralrelix.Collect;
import com.ralrelix.domain.Asset;
import com.ralrelix.domain.DownloadStatus;
import com.ralrelix.domain.Format;
import com.ralrelix.domain.PlaybackTimeline;
import com.ralrelix.ralrelix3.PelteToActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Favourites: the books chosen in the shelf's favourites batch are uploaded to the account's collection. The
 * setting menu's other batches: archiving bought books; taking books out of a subscription's collection (sent to the
 * code's fixed host, which the setting BaseHttpRequest.fixedHostsUrl points at the back-end stand-in).
 */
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

    /** A book of the signed-in account (ids without "-": the batches split their keys at it). */
    private static Asset book(String id) {
        Asset book = new Asset();
        book.setId(id);
        book.setVendor("ralrelix");
        book.setUserId(ShelfTabsTest.user);
        book.setTitle("Book " + id);
        book.getFormats().add(new Format());
        book.setFormatString("application/epub+zip");
        book.setEpubDownloadStatus(DownloadStatus.UN_DOWNLOAD);
        return book;
    }

    private static void awaitClosed(DialogFragment batch) throws InterruptedException {
        for (int i = 0; i < 200 && batch.isAdded(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse(batch.isAdded());
    }

    @Test
    public void archivingABoughtBookClosesTheBatch() throws Exception {
        BackendServer backend = new BackendServer(JsonParser.parseString("{'accounts':[{'account':'reader','userId':'U1'}],"
                + "'assets':[{'id':'41'}]}").getAsJsonObject()).start();
        try {
            ShelfTabsTest.account();
            PlaybackTimeline.getInstance().findBook("ralrelix").bookSession.account = "reader";
            PelteToActivity shelf = ShelfTabsTest.startShelf();
            shelf.buyList.add(book("41"));
            AppConfig.downloadRunning.set(true); // a sync under way: the reload below asks for another (SyncShelfTest runs one)
            ApiConfig.baseUrl = backend.url();

            shelf.settingMenuLayout.findViewById(jaltetix.com.einkbox.R.id.setting_menu_batch_archive).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            ArchiveBatchDialog batch = (ArchiveBatchDialog) shelf.getSupportFragmentManager().findFragmentByTag("BATCH_ARCHIVE_DIALOG_FRAGMENT");
            batch.selectedKeys.add(batch.titles.get(0));
            batch.getView().findViewById(jaltetix.com.einkbox.R.id.archive_btn).performClick();
            awaitClosed(batch);
            assertEquals("41", backend.data.getAsJsonArray("archives").get(0).getAsJsonObject().get("assetId").getAsString());
            assertTrue(shelf.syncRequested);
        } finally {
            AppConfig.downloadRunning.set(false);
            backend.stop();
        }
    }

    @Test
    public void takingABookOutOfTheSubscriptionsCollectionClosesTheBatch() throws Exception {
        ShelfTabsTest.account();
        BackendServer backend = new BackendServer(JsonParser.parseString("{'subCollections':[{'userId':'" + ShelfTabsTest.user
                + "','assetId':'43'}]}").getAsJsonObject()).start();
        BaseHttpRequest.fixedHostsUrl = backend.url();
        try {
            PelteToActivity shelf = ShelfTabsTest.startShelf();
            shelf.subscriptionList.add(book("43"));
            shelf.settingMenuLayout.findViewById(jaltetix.com.einkbox.R.id.setting_menu_batch_hi_collect).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            HiCollectionBatchDialog batch = (HiCollectionBatchDialog) shelf.getSupportFragmentManager().findFragmentByTag("BATCH_HI_COLLECTION_FRAGMENT");
            batch.selectedKeys.add(batch.assets.get(0));
            batch.getView().findViewById(jaltetix.com.einkbox.R.id.report_send_btn).performClick();
            awaitClosed(batch);
            assertTrue(backend.requests.get(0).startsWith("PUT /subscription/collections/del"));
            assertEquals(0, backend.data.getAsJsonArray("subCollections").size());
        } finally {
            BaseHttpRequest.fixedHostsUrl = null;
            backend.stop();
        }
    }
}
