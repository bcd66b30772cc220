/*
 * Positive-button handler for the lending quota dialog. It carries the asset and copies from
 * AssetLendCallback and, whatever button index arrives, calls the host's fetchCopies with them.
 */
package app.galsavo;

import android.content.DialogInterface;

import com.ralrelix.domain.Asset;
import com.ralrelix.domain.AssetMeta;

public final class LendConfirmClick implements DialogInterface.OnClickListener
{
    public final ZalneTorBaseActivity host;
    public final Asset asset;
    public final AssetMeta.Copies copies;

    public LendConfirmClick(ZalneTorBaseActivity host, Asset asset, AssetMeta.Copies copies)
    {
        this.host = host;
        this.asset = asset;
        this.copies = copies;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        host.fetchCopies(asset, copies);
    }
}
