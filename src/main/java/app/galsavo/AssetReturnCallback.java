/*
 * Completion step for an AssetTask. When the task reports success the host re-syncs its assets; on
 * failure nothing is done here.
 */
package app.galsavo;

import app.asset.task.AssetTask;
import app.asset.task.AsyncCallback;

public final class AssetReturnCallback implements AsyncCallback
{
    public final ZalneTorBaseActivity host;
    public final AssetTask loadTask;

    public AssetReturnCallback(ZalneTorBaseActivity host, AssetTask loadTask)
    {
        this.host = host;
        this.loadTask = loadTask;
    }

    @Override
    public final void onComplete()
    {
        if (loadTask.succeeded)
        {
            host.startSync();
        }
    }
}
