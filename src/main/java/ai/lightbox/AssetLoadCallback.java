/*
 * Serves two unrelated completion callbacks, with kind chosen by the constructor used. Kind 0
 * follows the dialog's copies request: it hides the spinner, fills price and publish year, gives
 * the copies to the row adapter and posts a follow-up runnable. Kind 1 follows a DRM check: status
 * 0 downloads the asset and chains a store action, status 2 shows a network error, and any other
 * status hands the asset straight to the activity. The generic fields hold different types per
 * kind, so each branch casts them back.
 */
package ai.lightbox;

import android.app.AlertDialog;
import android.os.AsyncTask;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.asset.task.AssetDownloadTask;
import app.asset.task.AsyncCallback;
import app.asset.task.DrmCheckTask;
import app.galsavo.ZalneTorBaseActivity;
import app.assetupdate.StoreActionTask;
import app.media.util.DispatchRunnable;
import app.task.AssetTask;

import com.ralrelix.domain.Asset;
import com.ralrelix.domain.BookEntry;
import com.ralrelix.vo.AiBookCopiesResponse;

import jaltetix.com.einkbox.R;

import java.util.Objects;

public final class AssetLoadCallback implements AsyncCallback{

    public final int kind;
    public final Object owner;
    public final AsyncTask task;
    public final Object target;
    public final Object extra;
    public final Object payload;

    public AssetLoadCallback(AiLightboxDialog fragment, AssetTask task,
                             TextView buyBtn, LinearLayout priceLayout, TextView publishDate) {
        this.kind = 0;
        this.owner = fragment;
        this.task = task;
        // The dialog passes its publish-date view third, so target ends up holding that view.
        this.target = buyBtn;
        this.payload = priceLayout;
        this.extra = publishDate;
    }

    @Override
    public void onComplete() {
        Object container = this.payload;
        Object activity = this.target;
        Object param = this.owner;
        AsyncTask asyncTask = this.task;
        switch (this.kind) {
            case 0:
                AiLightboxDialog fragment = (AiLightboxDialog) param;
                // 8 is View.GONE, and it is set before the null check so the spinner always stops.
                fragment.progressBar.setVisibility(8);
                AiBookCopiesResponse response = (AiBookCopiesResponse) ((AssetTask) asyncTask).result;
                // A null result leaves price, date and copies untouched, and rows stay
                // unavailable.
                if (response != null) {
                    fragment.priceView.setText("NT$" + response.getPrice());
                    String dateStr = fragment.getActivity().getString(R.string.ai_publish_date);
                    String pubDate = response.getPublishDate();
                    // Only the year of a yyyy/MM/dd date is shown
                    String formatted = String.format(dateStr,
                            pubDate != null && pubDate.matches("\\d{4}/\\d{2}/\\d{2}") ? pubDate.substring(0, 4) : "");
                    // Despite the local name, this is target, the publish-date view the dialog
                    // passed.
                    TextView priceView = (TextView) activity;
                    priceView.setText(formatted);
                    // The adapter takes the list from getCopies and rebinds every row so the lend
                    // buttons are recolored.
                    fragment.adapter.copies = response.getCopies();
                    fragment.adapter.notifyDataSetChanged();
                    // The runnable is built with code 10 and this callback, and runs on the
                    // payload layout's message queue.
                    DispatchRunnable runnable = new DispatchRunnable(this, 10);
                    ((LinearLayout) container).post(runnable);
                    break;
                }
                break;
            default:
                DrmCheckTask drmTask = (DrmCheckTask) asyncTask;
                // Status 0 chains a store action, built with activity, vendor, asset and library
                // entry, onto the download task's listeners before execute so it is registered
                // before the task runs.
                if (drmTask.status == 0) {
                    Asset asset = (Asset) activity;
                    AssetDownloadTask downloadTask = new AssetDownloadTask(asset, 1);
                    StoreActionTask storeTask = new StoreActionTask((ZalneTorBaseActivity) param, (String) this.extra, asset, (BookEntry) container);
                    downloadTask.listeners.add(storeTask);
                    downloadTask.execute(new Void[0]);
                } else if (drmTask.status == 2) {
                    // requireNonNull throws right away if the activity is null, instead of inside
                    // the builder.
                    new AlertDialog.Builder(Objects.requireNonNull((ZalneTorBaseActivity) param), 0)
                            .setTitle(com.ralrelix.assetboxbasic.R.string.common_error)
                            .setMessage(com.ralrelix.assetboxbasic.R.string.asset_load_error_network)
                            .setPositiveButton(com.ralrelix.assetboxbasic.R.string.common_confirm, null).show();
                } else {
                    ((ZalneTorBaseActivity) param).onAssetReady((Asset) activity);
                }
                break;
        }
    }

    /**
     * Kind 1 stores the DRM task as task, the asset as target, the vendor as extra and the library
     * entry as payload.
     */
    public AssetLoadCallback(ZalneTorBaseActivity activity, DrmCheckTask drmCheckTask,
                             Asset asset, String vendor, BookEntry bookInfo) {
        this.kind = 1;
        this.owner = activity;
        this.task = drmCheckTask;
        this.target = asset;
        this.extra = vendor;
        this.payload = bookInfo;
    }
}
