package app.toast;

import app.galsavo.ZalneTorBaseActivity;
import app.zalnetor.ZalneTorBase;

import com.ralrelix.domain.Asset;

/**
 * Posted to the UI thread when an asset's state changed: redraws the shelf item at position,
 * which the poster found to hold the same serial id and mimetype as asset.
 */
public final class ToastRunnable implements Runnable {
    public final ZalneTorBaseActivity activity;
    public final int position;
    public final Asset asset;
    public final int kind;

    public ToastRunnable(ZalneTorBaseActivity activity, int position, Asset asset, int kind) {
        this.activity = activity;
        this.position = position;
        this.asset = asset;
        this.kind = kind;
    }

    @Override
    public final void run() {
        try {
            ((ZalneTorBase) this.activity).boxAdapter.notifyItemChanged(this.position);
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }
}
