/*
 * Resolves freehand-annotation sync conflicts for the reader's current asset, but only while the
 * sync config reports a connection; otherwise it shows a network error toast. Each item in the
 * downloader's completed list replaces the local rows for its spine. Each pending item is then
 * either taken the same way or, by its choice, has its sync row updated and is queued for a fresh
 * download. Finally it stamps a per-user, per-asset key with the current time in seconds, starts
 * the download if one is needed and shows the sync success state.
 */
package com.ralrelix.assetreader;

import android.content.ContentValues;
import android.widget.Toast;

import com.google.android.play.core.appupdate.b_2;
import com.ralrelix.cloud.FreehandSData;
import com.ralrelix.domain.ReadingDataType;
import app.download.BookDownloader;
import app.callback.ResultListener;
import app.storage.AssetDao;
import app.storage.AssetStore;
import app.cloud.FreehandSync;
import app.cloud.SyncAction;
import app.task.CallbackTask;
import text.StringDecoder;
import text.StringUtils;
import app.melbera.ReaderPopupWindow;

import java.util.ArrayList;
import java.util.Date;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ObjectNode;
import org.sqlite.database.sqlite.SQLiteConstraintException;
import org.sqlite.database.sqlite.SQLiteDatabase;

public final class ConflictResolveTask implements ResultListener {
    public final ReaderActivity reader;
    public final CallbackTask syncConfig;
    /**
     * One entry per item in the downloader's pending list, matched by index; 1 takes that pending
     * item's curves, while any other value updates the sync row and asks for a download.
     */
    public final int[] spineChoices;

    public ConflictResolveTask(ReaderActivity reader, CallbackTask syncConfig, int[] spineChoices) {
        this.reader = reader;
        this.syncConfig = syncConfig;
        this.spineChoices = spineChoices;
    }

    @Override
    public final void onResult() {
        if (syncConfig.connected) {
            // This is set before the length check, so an early return still leaves the reader in
            // this status; the same value is later handed to the downloader.
            reader.syncStatus = SyncAction.RESOLVECONFLICT;
            // tokenDao is used only for the final timestamp write; sStore rows are found by serial
            // id and spine id, and cStore rows by vendor, user id, asset id and spine id.
            AssetDao tokenDao = new AssetDao(15);
            AssetStore sStore = new AssetStore(14);
            AssetStore cStore = new AssetStore(9);
            ArrayList pending = BookDownloader.getInstance().pending;
            ArrayList conflicts = BookDownloader.getInstance().completed;
            int[] choices = spineChoices;
            // A choice list that does not match pending one-to-one aborts before any store is
            // touched, with no toast and no change to the sync icon.
            if (choices.length != pending.size()) {
                return;
            }
            String serialId = reader.asset.getSerialId();
            // Completed items are applied with no choice: both stores drop the spine's rows first,
            // so saveCurves starts from no local rows for that spine.
            for (Object o : conflicts) {
                FreehandSData conflict = (FreehandSData) o;
                cStore.deleteRows(reader.asset.getVendor(), reader.asset.getUserId(), reader.asset.getId(), conflict.getSpineId());
                sStore.deleteByPair(serialId, conflict.getSpineId());
                FreehandSync.saveCurves(conflict, reader.asset);
            }
            long now = new Date().getTime();
            boolean needDownload = false;
            for (int i = 0; i < choices.length; ++i) {
                FreehandSData pendingItem = (FreehandSData) pending.get(i);
                // Taking the pending item is the same replace as for completed items, followed by
                // refreshing the reader's pen controllers.
                if (choices[i] == 1) {
                    cStore.deleteRows(reader.asset.getVendor(), reader.asset.getUserId(), reader.asset.getId(), pendingItem.getSpineId());
                    sStore.deleteByPair(serialId, pendingItem.getSpineId());
                    FreehandSync.saveCurves(pendingItem, reader.asset);
                    ReaderActivity.refreshPenControllers(reader);
                } else {
                    String spineId = pendingItem.getSpineId();
                    String objectId = pendingItem.getObjectId();
                    long stamp = androidx.fragment.app.m.f(1000L);
                    ContentValues cv = new ContentValues();
                    int seed = b_2.s();
                    cv.put(b_2.t(175, seed * 4 % seed == 0 ? "" : StringDecoder.decode(62, "")), stamp);
                    int seed1 = b_2.s();
                    cv.put(b_2.t(6, seed1 * 2 % seed1 != 0 ? b_2.t(2, "") : ""), 0);
                    // Without an object id that column is left out of cv, and update leaves its
                    // stored value unchanged.
                    if (objectId != null) {
                        int seed2 = b_2.s();
                        cv.put(b_2.t(10, seed2 * 3 % seed2 != 0 ? StringDecoder.decode(17, "") : ""), objectId);
                    }
                    try {
                        SQLiteDatabase db = sStore.database;
                        int tableSeed = b_2.s();
                        String table = b_2.t(287, tableSeed * 2 % tableSeed == 0 ? "" : b_2.t(91, ""));
                        int whereSeed = b_2.s();
                        // Only rows matching the two where arguments, serialId then spineId, are
                        // updated; both branches of the row count lead on to the same steps.
                        if (db.update(table, cv, b_2.t(6, whereSeed * 4 % whereSeed == 0 ? "" : b_2.t(62, "")), new String[]{serialId, spineId}) > 0) {
                            int seed3 = b_2.s();
                            b_2.t(1881, seed3 * 4 % seed3 != 0 ? StringDecoder.decode(103, "") : "");
                            int seed4 = b_2.s();
                            b_2.t(102, seed4 * 3 % seed4 == 0 ? "" : b_2.t(107, ""));
                        } else {
                            int seed3 = b_2.s();
                            b_2.t(-6, seed3 * 3 % seed3 == 0 ? "" : StringDecoder.decode(79, ""));
                            int seed4 = b_2.s();
                            b_2.t(5, seed4 * 3 % seed4 == 0 ? "" : StringDecoder.decode(101, ""));
                        }
                        int seed5 = b_2.s();
                        b_2.t(6, seed5 * 5 % seed5 != 0 ? StringDecoder.decode(111, "") : "");
                        int seed6 = b_2.s();
                        b_2.t(4, seed6 * 3 % seed6 == 0 ? "" : StringDecoder.decode(92, ""));
                    } catch (Exception error) {
                        // A constraint violation is swallowed silently, any other exception takes
                        // the branch below, and in every case the loop goes on.
                        if (!(error instanceof SQLiteConstraintException)) {
                            int seed3 = b_2.s();
                            b_2.t(125, seed3 * 4 % seed3 != 0 ? StringDecoder.decode(85, "") : "");
                            int seed4 = b_2.s();
                            b_2.t(-7, seed4 * 3 % seed4 != 0 ? b_2.t(3, "") : "");
                        }
                    } finally {
                        // This runs after every update attempt, whether it changed rows, matched
                        // none or threw.
                        SQLiteDatabase.releaseMemory();
                    }
                    cv.clear();
                    // The flag is set for every item not taken, even when its update failed, so
                    // one such item is enough to start a download.
                    needDownload = true;
                }
            }
            String vendor = reader.asset.getVendor();
            String userId = reader.asset.getUserId();
            String token = reader.asset.getId();
            ObjectMapper mapper = new ObjectMapper();
            // The key is built from vendor plus user id and from the asset id; if serialization
            // throws, the trace is printed and json keeps its initial value.
            ObjectNode root = mapper.createObjectNode();
            root.put("", vendor + "" + userId);
            root.put("", token);
            String json = "";
            try {
                json = mapper.writeValueAsString(root);
            } catch (Exception error) {
                error.printStackTrace();
            }
            String tokenValue = StringUtils.builderOf(json, "").append(ReadingDataType.HEJFREEHAND).toString();
            // The time is stored in seconds by integer division, so 12345 ms gives 12.
            tokenDao.updateLongByKey(new Date().getTime() / 1000L, tokenValue);
            // This is reached only with at least one non-1 choice, and the downloader's options
            // take the RESOLVECONFLICT status set above.
            if (needDownload) {
                BookDownloader.getInstance().options = reader.syncStatus;
                BookDownloader.getInstance().startDownload(reader.asset);
            }
            int zoom = ReaderPopupWindow.DEFAULT_MODE;
            // syncState 1 and the success icon are set whenever this point is reached, whatever
            // the update results were.
            reader.syncState = 1;
            reader.syncButton.setImageResource(R.drawable.reader_toolbar_sync_success);
        } else {
            Toast.makeText(reader, R.string.reader_loader_network_error, 0).show();
        }
    }
}
