/*
 * Dispatches task-completion handling on kind, reading the finished task, view or data from
 * whichever of owner, source and payload that kind uses. Kind 0 shows similar or series books from
 * an AI search. Kinds 1 and 2 open a popup if a connectivity check passed, and show a toast
 * otherwise. Kind 3 acts on a DRM check status, and kinds 4 and 5 post work for a personal web
 * page to the UI thread. Kind 6, set by the two task constructors, refreshes a
 * ZalneTorBaseActivity that is held only weakly.
 */
package app.zalnetor;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import ai.lightbox.AiAssetAdapter;

import app.asset.task.AsyncCallback;
import app.asset.task.AssetDownloadTask;
import app.asset.task.DownloadTask;
import app.asset.task.DrmCheckTask;
import app.asset.task.LcplFetchTask;
import app.galsavo.ZalneTorBaseActivity;
import app.assetupdate.StoreClickListener;
import app.async.TaskRunnable;
import app.media.util.DispatchRunnable;
import app.reading.PersonalWebPage;
import app.task.CallbackTask;
import app.task.DataTask;

import com.ralrelix.Collect;
import com.ralrelix.domain.Asset;
import com.ralrelix.domain.AssetBase;
import com.ralrelix.ralrelix3.PelteToActivity;
import com.ralrelix.ralrelix3.eink.personal.data.DeviceDataObj;
import com.ralrelix.vo.AISearchResponse;
import com.ralrelix.vo.AiAsset;

import jaltetix.com.einkbox.R;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public final class ResultCallback implements AsyncCallback {
    /**
     * The meaning of owner, source and payload depends on kind; each branch casts them, so a
     * mismatch throws ClassCastException.
     */
    public final int kind;
    public final Object owner;
    public final Object source;
    public final Object payload;

    public ResultCallback(Object owner, Object source, Object payload, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.source = source;
        this.payload = payload;
    }

    /**
     * Download completion: the task goes in source and owner stays null. The activity is held
     * through a WeakReference, so a pending task does not keep it alive.
     */
    public ResultCallback(DownloadTask downloadTask, ZalneTorBaseActivity zalneTorBaseActivity) {
        this.kind = 6;
        this.source = downloadTask;
        this.payload = new WeakReference<>(zalneTorBaseActivity);
        this.owner = null;
    }

    /**
     * License-fetch completion: the task goes in owner and source stays null, which is how
     * onComplete tells the two cases apart.
     */
    public ResultCallback(LcplFetchTask lcplFetchTask, ZalneTorBaseActivity zalneTorBaseActivity) {
        this.kind = 6;
        this.owner = lcplFetchTask;
        this.payload = new WeakReference<>(zalneTorBaseActivity);
        this.source = null;
    }

    @Override
    public final void onComplete() {
        Object source = this.source;
        Object payload = this.payload;
        Object owner = this.owner;
        switch (this.kind) {
            case 0:
                AiSearchController controller = (AiSearchController) owner;
                AISearchResponse response = (AISearchResponse) controller.similarTask.asset;
                Reference mActivityRef = controller.activityRef;
                String tips = (String) payload;
                // Proceeds if the response carries either list, although the list picked below may
                // still be null, giving a count of 0; a missing response or two null lists only
                // shows a toast with tips appended.
                if (response != null && (response.getAssets() != null || ((AISearchResponse) controller.similarTask.asset).getSerieBooks() != null)) {

                    List<AiAsset> assets;
                    View view = controller.searchResultLayout;
                    // A source of "1" selects similar books; any other value selects series books.
                    String input = (String) source;
                    // While the results panel is showing, the pick goes to filteredAssets and the
                    // current results are kept; otherwise it replaces currentAssets and clears the
                    // library and format selections.
                    if (view != null && view.getVisibility() == View.VISIBLE) {
                        if ("1".equals(input)) {
                            assets = ((AISearchResponse) controller.similarTask.asset).getAssets();
                        } else {
                            assets = ((AISearchResponse) controller.similarTask.asset).getSerieBooks(); // 系列
                        }
                        controller.filteredAssets = assets;
                    } else {
                        if ("1".equals(input)) {
                            assets = ((AISearchResponse) controller.similarTask.asset).getAssets();
                        } else {
                            assets = ((AISearchResponse) controller.similarTask.asset).getSerieBooks(); // 系列
                        }
                        controller.currentAssets = assets;
                        controller.selectedLibraries = null;
                        controller.selectedFormats = null;
                    }
                    controller.recommendMoreTitle.setText(tips);
                    controller.recommendMoreAiTitle.setVisibility(View.GONE);
                    controller.filterCancelButton.setVisibility(View.GONE);
                    controller.searchBackButton.setVisibility(View.GONE);
                    controller.recommendMoreLayout.setVisibility(View.VISIBLE);

                    // For example, a list of 12 series books puts 12 into the count text.
                    controller.resultCountText.setText(((AppCompatActivity) mActivityRef.get()).getString(R.string.ai_search_result_count, assets == null ? 0 : assets.size()));

                    // The old adapter is detached before its replacement is built, and smallItems
                    // is set before the new adapter is attached.
                    controller.recommendMoreRecycler.setAdapter(null);
                    controller.topicAdapter = new AiAssetAdapter((Context) mActivityRef.get(), assets, controller.glideManager, controller.onAssetClick, null);
                    controller.topicAdapter.smallItems = true;

                    controller.recommendMoreRecycler.setAdapter(controller.topicAdapter);
                } else {
                    ((ZalneTorBase) mActivityRef.get()).showToast(((AppCompatActivity) mActivityRef.get()).getString(R.string.ai_not_similar) + tips);
                }
                break;
            case 1:
                // connected comes from the finished CallbackTask. payload is the clicked view,
                // whose item_position tag must hold an Integer for the unboxing.
                boolean connected = ((CallbackTask) source).connected;
                StoreClickListener clickListener = (StoreClickListener) owner;
                if (connected) {
                    int position = (Integer) ((View) payload).getTag(R.id.item_position);
                    Collect item = (Collect) clickListener.activity.boxAdapter.getItem(position);
                    clickListener.activity.showPopupFragment(item.getUuid(), item.getVendor(), item.getType(), clickListener.activity.getString(2131820677), item);
                } else {
                    clickListener.activity.showToastResource(2131821340);
                }
                break;
            case 2:
                // Same check as kind 1, but payload is an Asset, and the popup gets an empty title
                // and no Collect.
                if (((CallbackTask) source).connected) {
                    AssetBase asset = (Asset) payload;
                    String uuid = asset.getUuid();
                    String vendor = asset.getVendor();
                    String sourceId = asset.getType();
                    ((PelteToActivity) owner).showPopupFragment(uuid, vendor, sourceId, "", (Collect) null);
                } else {
                    ((PelteToActivity) owner).showToastResource(2131821340);
                }
                break;
            case 3:
                int status = ((DrmCheckTask) source).status;
                int statusOk = DrmCheckTask.STATUS_OK;
                Asset asset2 = (Asset) payload;
                ZalneTorBaseActivity mZalneTorBaseActivity = (ZalneTorBaseActivity) owner;
                // Status 0 starts a download, with PageObject registered before execute; status 2
                // shows a network error dialog; any other value hands the asset straight to
                // onAssetReady.
                if (status == 0) {
                    AssetDownloadTask assetDownloadTask = new AssetDownloadTask(asset2, 1);
                    PageObject pager = new PageObject(mZalneTorBaseActivity, assetDownloadTask);
                    assetDownloadTask.listeners.add(pager);
                    assetDownloadTask.execute(new Void[0]);
                } else if (status == 2) {
                    new AlertDialog.Builder(Objects.requireNonNull(mZalneTorBaseActivity), 0).setTitle(com.ralrelix.assetboxbasic.R.string.common_error).setMessage(com.ralrelix.assetboxbasic.R.string.asset_load_error_network).setPositiveButton(com.ralrelix.assetboxbasic.R.string.common_confirm, (DialogInterface.OnClickListener) null).show();
                } else {
                    mZalneTorBaseActivity.onAssetReady(asset2);
                }
                break;
            // Hops onto the UI thread of the activity held by the PersonalWebPage owner.
            case 4:
                ((PelteToActivity) ((PersonalWebPage) owner).activityRef.get()).runOnUiThread(new DispatchRunnable(this, 28));
                break;
            case 5:
                // result must be an ArrayList of DeviceDataObj. Each item is serialised with the
                // Gson in payload and posted as its own runnable in list order, so an empty list
                // posts nothing.
                Iterator it = ((ArrayList) ((DataTask) source).result).iterator();
                while (it.hasNext()) {
                    DeviceDataObj deviceDataObj = (DeviceDataObj) it.next();
                    com.google.gson.Gson gson = (com.google.gson.Gson) payload;
                    String deviceDataString = gson.toJson(deviceDataObj);
                    ((PelteToActivity) ((PersonalWebPage) owner).activityRef.get()).runOnUiThread(new TaskRunnable(23, this, deviceDataString, false));
                }
                break;
            default:
                // Kind 6: a non-null source marks a download, and otherwise owner is an
                // LcplFetchTask; once the activity reference has been cleared, nothing happens.
                Reference reference = (WeakReference) payload;
                DownloadTask downloadTask = (DownloadTask) source;
                if (downloadTask != null) {
                    // offline is checked first, so an offline download ends the sync even when
                    // completed is also set; only a completed, non-offline download refreshes its
                    // asset.
                    if (reference.get() != null && downloadTask.offline) {
                        ((ZalneTorBaseActivity) reference.get()).onSyncFinished();
                    } else if (reference.get() != null && downloadTask.completed) {
                        ((ZalneTorBaseActivity) reference.get()).refreshAsset(downloadTask.asset);
                    }
                } else if (reference.get() != null) {
                    LcplFetchTask lcplTask = (LcplFetchTask) owner;
                    if (lcplTask.completed) {
                        ((ZalneTorBaseActivity) reference.get()).refreshAsset(lcplTask.asset);
                    }
                }
                break;
        }
    }
}
