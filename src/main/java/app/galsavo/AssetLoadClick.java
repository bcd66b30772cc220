/*
 * Dialog button handler that wraps its single asset in a one-item list and runs an AssetTask on it
 * for the host. It registers a BoxTaskCallback built from this listener with code 4 as the task's
 * completion step.
 */
package app.galsavo;

import app.zalnetor.BoxTaskCallback;

import app.asset.task.AssetTask;

import android.content.DialogInterface;
import android.os.AsyncTask;

import com.ralrelix.domain.Asset;

import java.util.ArrayList;

public final class AssetLoadClick implements DialogInterface.OnClickListener
{
    public final ZalneTorBaseActivity host;
    public final Asset asset;
    public final String tag;
    public final boolean flag;

    public AssetLoadClick(ZalneTorBaseActivity host, Asset asset, String tag, boolean flag)
    {
        this.host = host;
        this.asset = asset;
        this.tag = tag;
        this.flag = flag;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        ArrayList<Asset> list = new ArrayList<>();
        list.add(asset);
        // A new list is built on every click, so each click runs its own task on just this asset.
        AssetTask run = new AssetTask(list, host, 0);
        BoxTaskCallback callback = new BoxTaskCallback(this, 4);
        ((ArrayList) run.listeners).add(callback);
        // THREAD_POOL_EXECUTOR lets this task run in parallel instead of queuing behind other
        // AsyncTasks on the default serial executor.
        run.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }
}
