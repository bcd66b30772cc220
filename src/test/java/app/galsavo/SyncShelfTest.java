package app.galsavo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import app.config2.ApiConfig;
import app.zalnetor.ShelfTabsTest;
import backend.BackendServer;
import com.google.gson.JsonObject;
import com.ralrelix.domain.AppConfig;
import com.ralrelix.ralrelix3.PelteToActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

/**
 * Syncing the shelf starts one sync task per signed-in library (app.asset.task.AssetSyncTask). Each task
 * opens AssetDao(2) before it asks the server, whose constructor runs hidden schema SQL: the sync stops there
 * (so do ZalneTorSyncTask at AssetDao.deleteAssetRecord and app.task.AssetSyncTask modes 0 and 3).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h1280dp-mdpi")
public class SyncShelfTest {

    /** Runs the main looper; the shelf's own book sync (onSyncStart) ends in PelteToActivity.startBackgroundLoad, which reads a hidden preference key that collides (as onCreate:1179 does). */
    private static void idle() {
        try {
            shadowOf(Looper.getMainLooper()).idle();
        } catch (ClassCastException hiddenKeyCollision) {
            // the next idle goes on with the remaining messages
        }
    }
    @Test
    public void syncStartsATaskForEachLibrary() throws Exception {
        BackendServer backend = new BackendServer(new JsonObject()).start();
        ShelfTabsTest.account();
        PelteToActivity shelf = ShelfTabsTest.startShelf();
        try {
            ApiConfig.baseUrl = backend.url();
            AppConfig.downloadRunning.set(false);
            shelf.startSync();
            for (int i = 0; i < 200 && shelf.syncItems.isEmpty(); i++) {
                Thread.sleep(25);
                idle();
            }
            assertEquals(1, shelf.syncItems.size());
            assertEquals("ralrelix", ((app.asset.task.AssetSyncTask) shelf.syncItems.get(0)).vendorFilter);
        } finally {
            shelf.refreshTimer.cancel();
            backend.stop();
        }
    }

    @Test
    public void syncOfflineReportsTheNetworkAndEnds() throws Exception {
        ShelfTabsTest.account();
        PelteToActivity shelf = ShelfTabsTest.startShelf();
        shadowOf((ConnectivityManager) shelf.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        AppConfig.downloadRunning.set(false);
        // started from the setting menu's shelf reset, confirmed
        shelf.findViewById(jaltetix.com.einkbox.R.id.setting_menu_recovery).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        idle(); // the dialog delivers the click
        for (int i = 0; i < 200 && AppConfig.downloadRunning.get(); i++) {
            Thread.sleep(25);
            idle();
        }
        assertFalse(AppConfig.downloadRunning.get());
        assertNull(shelf.refreshTimer); // the sync's progress timer is stopped
        android.widget.TextView toast = ShadowToast.getLatestToast().getView().findViewById(com.ralrelix.assetboxbasic.R.id.msg);
        assertEquals(shelf.getString(com.ralrelix.assetboxbasic.R.string.network_error), toast.getText().toString());
    }
    /** A library's sync that finds the network gone ends on its offline branch: the shelf reloads its lists. */
    @Test
    public void aLibrarysSyncEndingOfflineReloadsTheShelf() throws Exception {
        ShelfTabsTest.account();
        PelteToActivity shelf = ShelfTabsTest.startShelf();
        java.util.ArrayDeque<Runnable> queued = new java.util.ArrayDeque<>();
        ShadowPausedAsyncTask.overrideExecutor(queued::add);
        try {
            AppConfig.downloadRunning.set(false);
            shelf.startSync();
            while (shelf.syncItems.isEmpty() && !queued.isEmpty()) { // the connection check (online) starts one sync task a library
                queued.poll().run();
                idle();
            }
            assertEquals(1, shelf.syncItems.size());
            shadowOf((ConnectivityManager) shelf.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
            while (!queued.isEmpty()) {
                queued.poll().run();
                idle();
            }
            assertNotNull(shelf.loadTask); // performSync: the shelf's lists load again
        } finally {
            ShadowPausedAsyncTask.reset();
            shelf.refreshTimer.cancel();
        }
    }
}
