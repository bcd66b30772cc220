/*
 * Runs after a BorrowAssetTask finishes. When the task found an available copy, the host's
 * fetchCopies proceeds, either directly or after the user confirms a quota message. Without an
 * available copy nothing happens.
 */
package app.galsavo;

import android.app.AlertDialog;

import app.asset.task.AsyncCallback;
import app.asset.task.BorrowAssetTask;

import com.ralrelix.assetboxbasic.R;
import com.ralrelix.domain.Asset;
import com.ralrelix.domain.AssetMeta;

public final class AssetLendCallback implements AsyncCallback
{
    public final AssetCoverClick clickHandler;
    public final BorrowAssetTask loadTask;
    public final Asset asset;

    public AssetLendCallback(AssetCoverClick clickHandler, BorrowAssetTask loadTask, Asset asset)
    {
        this.clickHandler = clickHandler;
        this.loadTask = loadTask;
        this.asset = asset;
    }

    @Override
    public final void onComplete()
    {
        if (loadTask.hasAvailableCopy)
        {
            ZalneTorBaseActivity host = clickHandler.host;
            AssetMeta.Copies copies = loadTask.copy;

            // RalrelixType "5" shows lend_quota_msg_count and "6" shows lend_quota_msg; both wait
            // for LendConfirmClick. Any other type, including null, goes straight to fetchCopies.
            if (("5".equals(copies.getRalrelixType())) || ("6".equals(copies.getRalrelixType())))
            {
                int message = "5".equals(copies.getRalrelixType()) ? R.string.lend_quota_msg_count : R
                        .string.lend_quota_msg;
                // No dialog is shown on a finishing activity, so the borrow stops there.
                if (!host.isFinishing())
                {
                    new AlertDialog.Builder(host, 0).setTitle(R.string.common_message)
                            .setMessage(host.getString(message)).
                                    setNegativeButton(R.string.common_cancel, null).setPositiveButton
                            (R.string.common_confirm, new LendConfirmClick(host, asset, copies)).show();
                }
            }
            else
            {
                host.fetchCopies(asset, copies);
            }
        }
    }
}
