/*
 * Runs one of five completion actions, chosen by kind, when an async task finishes, with target
 * naming the object to act on. Kind 0 shows AI search results and feeds them to the result
 * adapter. Kinds 1 and 2 start a sync on the hosting activity and close the batch dialog. Kind 3
 * stores a DataTask's key and entrances data in PelteToActivity statics. Any other kind clears an
 * asset's new-file flag, saves and reloads the asset, then starts a download or license fetch
 * whose ResultCallback refreshes the host.
 */
package app.zalnetor;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import app.adapter.FieldElement;
import app.asset.task.AsyncCallback;
import app.asset.task.DownloadTask;
import app.asset.task.LcplFetchTask;
import app.melbera.AssetBatchActionListener;
import app.melbera.BatchMenuClickListener;
import app.galsavo.ZalneTorBaseActivity;
import app.galsavo.AssetLoadClick;
import app.storage.AssetDao;
import app.storage.AssetStore;
import app.task.DataTask;
import app.util.StringDecoder;

import com.ralrelix.domain.Asset;
import com.ralrelix.domain.BookEntry;
import com.ralrelix.domain.Format;
import com.ralrelix.domain.PlaybackTimeline;
import com.ralrelix.ralrelix3.PelteToActivity;
import com.ralrelix.ralrelix3.eink.AllEntrancesData;
import com.ralrelix.vo.AISearchResponse;
import com.ralrelix.vo.AiAsset;

import jaltetix.com.einkbox.R;

import java.util.List;

public final class BoxTaskCallback implements AsyncCallback {

    /**
     * Selects the branch in onComplete; target must be of the type that branch casts to.
     */
    public final int kind;

    public final Object target;

    public BoxTaskCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;

    }

    @Override
    public final void onComplete() {
        switch(this.kind){
            case 0:
                FieldElement initImageView = (FieldElement) this.target;
                ((AiSearchController) initImageView.controller).searchResultLayout.setVisibility(View.VISIBLE);
                ((AiSearchController) initImageView.controller).searchLoadingRecycler.setVisibility(View.GONE);
                // The loader's result; null means no response, which empties the adapter and shows
                // a count of 0.
                AISearchResponse response = (AISearchResponse) ((AiSearchController) initImageView.controller).libraryLoader.self;
                if (response != null) {
                    // A null list still shows a count of 0, while the adapter receives the null
                    // list as it is.
                    List<AiAsset> assets = response.getAssets();
                    ((AiSearchController) initImageView.controller).currentAssets = assets;
                    ((AiSearchController) initImageView.controller).searchResultCount.setText(((AppCompatActivity) ((AiSearchController) initImageView.controller).activityRef.get()).getString(R.string.ai_search_result_count, assets == null ? 0 : assets.size()));
                    ((AiSearchController) initImageView.controller).searchResultAdapter.assets = ((AiSearchController) initImageView.controller).currentAssets;
                } else {
                    ((AiSearchController) initImageView.controller).searchResultAdapter.assets = null;
                    ((AiSearchController) initImageView.controller).searchResultCount.setText(((AppCompatActivity) ((AiSearchController) initImageView.controller).activityRef.get()).getString(R.string.ai_search_result_count, 0));
                }
                ((AiSearchController) initImageView.controller).searchResultAdapter.notifyDataSetChanged();
                break;
            case 1:
                // The activity is read through the dialog, so performSync starts before dismiss
                // closes it; kind 2 does the same with a batch fragment.
                AssetBatchActionListener batchListener = (AssetBatchActionListener) this.target;
                ((ZalneTorBase) batchListener.dialog.getActivity()).performSync();
                batchListener.dialog.dismiss();
                break;
            case 2:
                BatchMenuClickListener menuListener = (BatchMenuClickListener) this.target;
                ((ZalneTorBase) menuListener.batchFragment.getActivity()).performSync();
                menuListener.batchFragment.dismiss();
                break;
            case 3:
                DataTask dataTask = (DataTask) this.target;
                // These are static fields, so the values stay readable from PelteToActivity after
                // this callback; dataTask.target must be a String and dataTask.result an
                // AllEntrancesData.
                PelteToActivity.pendingKey = (String) dataTask.target;
                PelteToActivity.entrancesData = (AllEntrancesData) dataTask.result;
                int seed = com.google.android.play.core.appupdate.b_2.s();
                com.google.android.play.core.appupdate.b_2.t(975,
                        seed * 2 % seed != 0 ? StringDecoder.decode(111, "") : "");
                int seed2 = com.google.android.play.core.appupdate.b_2.s();
                com.google.android.play.core.appupdate.b_2.t(6,
                        seed2 * 4 % seed2 == 0 ? "" : StringDecoder.decode(118, ""));
                break;
            default:
                AssetStore assetStore = new AssetStore(1);
                AssetLoadClick loadClick = (AssetLoadClick) this.target;
                ((Format) loadClick.asset.getFormats().get(0)).setHasNewFile(false);
                AssetDao assetDao = new AssetDao(1);
                Asset asset = loadClick.asset;
                assetDao.updateHasNewFile((Format) asset.getFormats().get(0));
                // Reloaded by serial id and the click's tag after the update, and the host
                // refreshes with this reloaded copy.
                Asset asset_from_db = assetStore.findAsset(asset.getSerialId(), loadClick.tag);
                ZalneTorBaseActivity host = loadClick.host;
                host.refreshAsset(asset_from_db);
                // Without a book entry for the vendor, neither a fetch nor a download starts.
                BookEntry bookEntry = PlaybackTimeline.getInstance().findBook(asset.getVendor());
                if (bookEntry != null) {
                    // The first format's mimetype picks a license fetch or a file download; each
                    // registers a kind-6 ResultCallback before execute, so its completion reaches
                    // the host.
                    if (((Format) asset.getFormats().get(0)).getMimetype().contains("")) {
                        LcplFetchTask lcplFetchTask = new LcplFetchTask(asset, host, bookEntry, Asset.getBookType(asset, true));
                        ResultCallback callback = new ResultCallback(lcplFetchTask, host);
                        lcplFetchTask.listeners.add(callback);
                        lcplFetchTask.execute();
                    } else {
                        DownloadTask downloadTask = new DownloadTask(asset, loadClick.host, loadClick.flag, loadClick.flag, bookEntry, Asset.getBookType(asset, true));
                        ResultCallback callback = new ResultCallback(downloadTask, host);
                        downloadTask.listeners.add(callback);
                        downloadTask.execute();
                    }
                }
                break;
        }
    }
}
