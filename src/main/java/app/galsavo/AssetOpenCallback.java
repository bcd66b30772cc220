/*
 * Completion step for the DRM check started by a cover tap; it branches on the DrmCheckTask's
 * resultCode. Code 0 starts fetching the book, 2 shows a network error, and any other value hands
 * the asset to the host's onAssetReady.
 */
package app.galsavo;

import app.asset.task.AsyncCallback;
import app.asset.task.DownloadTask;
import app.asset.task.DrmCheckTask;
import app.asset.task.LcplFetchTask;
import app.zalnetor.ResultCallback;

import android.app.AlertDialog;

import com.ralrelix.assetboxbasic.R;
import com.ralrelix.domain.Asset;
import com.ralrelix.domain.BookEntry;
import com.ralrelix.domain.Format;

import java.util.Objects;

public final class AssetOpenCallback implements AsyncCallback
{
    public final AssetCoverClick clickHandler;
    public final Asset asset;
    public final DrmCheckTask loadTask;
    public final BookEntry vendor;
    public final boolean flag;

    public AssetOpenCallback(AssetCoverClick clickHandler, DrmCheckTask loadTask, Asset asset, BookEntry vendor,
            boolean flag)
    {
        this.clickHandler = clickHandler;
        this.loadTask = loadTask;
        this.asset = asset;
        this.vendor = vendor;
        this.flag = flag;
    }

    @Override
    public final void onComplete()
    {
        // The field is read here because the branches below declare a local loadTask that hides
        // it.
        int resultCode = loadTask.status;
        if (resultCode == 0)
        {
            // Only the first format's MIME type decides. A type containing "lpf+zip" goes to
            // LcplFetchTask, and anything else, e.g. "application/epub+zip", goes to DownloadTask.
            if (((Format) asset.getFormats().get(0)).getMimetype().contains("lpf+zip"))
            {
                LcplFetchTask loadTask = new LcplFetchTask(asset, clickHandler.host, vendor, Asset.getBookType(asset,
                        true));
                loadTask.listeners.add(new ResultCallback(loadTask, clickHandler.host));
                loadTask.execute();
            }
            else
            {
                // The epub flag from the tap is passed twice, as both boolean arguments.
                DownloadTask loadTask = new DownloadTask(asset, clickHandler.host, flag, flag, vendor, Asset
                        .getBookType(asset, true));
                loadTask.listeners.add(new ResultCallback(loadTask, clickHandler.host));
                loadTask.execute();
            }
        }
        else if (resultCode == 2)
        {
            new AlertDialog.Builder(Objects.requireNonNull(clickHandler.host), 0).setTitle(R.string.common_error)
                    .setMessage(R.string.asset_load_error_network).setPositiveButton(R.string.common_confirm,
                            null).show();
        }
        else
        {
            // Example: resultCode 1 lands here, as does any value other than 0 and 2.
            clickHandler.host.onAssetReady(asset);
        }
    }
}
