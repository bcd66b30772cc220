/*
 * Dialog button handler bound to one asset. The confirm flag chosen at construction decides
 * whether a click calls the host's downloadAsset or its startDownload. Which button was pressed is
 * ignored.
 */
package app.galsavo;

import android.content.DialogInterface;

import com.ralrelix.domain.Asset;

public final class AssetOptionClick implements DialogInterface.OnClickListener
{
    public final boolean confirm;
    public final ZalneTorBaseActivity host;
    public final Asset asset;

    public AssetOptionClick(ZalneTorBaseActivity host, boolean confirm, Asset asset)
    {
        this.host = host;
        this.confirm = confirm;
        this.asset = asset;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        if (confirm)
        {
            host.downloadAsset(asset);
        }
        else
        {
            host.startDownload(asset);
        }
    }
}
