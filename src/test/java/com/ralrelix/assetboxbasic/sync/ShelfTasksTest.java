package com.ralrelix.assetboxbasic.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Looper;

import com.ralrelix.assetboxbasic.R;
import com.ralrelix.domain.Asset;
import com.ralrelix.domain.PlaybackTimeline;
import com.ralrelix.domain.ReserveAsset;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Second shelf, loan actions (return, renew, borrow, cancel a reservation): each goes to the library
 * through the live shelf's requests and then runs the shelf's callbacks; offline, or for a book whose
 * library account is not signed in, the library is not asked and no answer is kept.
 */
@RunWith(RobolectricTestRunner.class)
public class ShelfTasksTest {

    private static Asset lentBook() {
        Asset asset = new Asset();
        asset.setVendor("library-x");
        asset.setUserId("u1");
        asset.setUuid("UU-1");
        asset.setRefId("lend-1");
        return asset;
    }

    private static Activity offline() {
        Activity shelf = Robolectric.buildActivity(Activity.class).setup().get();
        shadowOf((ConnectivityManager) shelf.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        return shelf;
    }

    @Test
    public void returnOfflineKeepsNoAnswerAndRunsTheCallbacks() throws Exception {
        AtomicInteger ran = new AtomicInteger();
        ReturnAssetTask task = new ReturnAssetTask(lentBook(), offline());
        task.callbacks.add(ran::incrementAndGet);
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR).get();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(task.result);
        assertEquals(1, ran.get());
    }

    @Test
    public void renewForAnAccountNotSignedInKeepsNoAnswer() throws Exception {
        PlaybackTimeline.getInstance().clear();
        Activity shelf = Robolectric.buildActivity(Activity.class).setup().get();
        RenewAssetTask task = new RenewAssetTask(lentBook(), shelf);
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR).get();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(task.result);
    }

    @Test
    public void borrowCheckOfflineTellsOfTheNetwork() throws Exception {
        Activity shelf = offline();
        BorrowCheckTask check = new BorrowCheckTask(shelf, lentBook());
        check.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR).get();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(check.success);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(shelf.getString(R.string.asset_box_syncing_error_network),
                shadowOf(dialog).getMessage().toString());
    }

    @Test
    public void cancelReserveOfflineLeavesTheReservation() throws Exception {
        CancelReserveTask task = new CancelReserveTask(offline(), new ReserveAsset());
        AtomicInteger ran = new AtomicInteger();
        task.callbacks.add(ran::incrementAndGet);
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR).get();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(task.reserve);
        assertTrue(ran.get() == 1);
    }
}
