/*
 * A full-screen, light-themed dialog tied to an AssetDialogFragment. Pressing back reloads that
 * fragment's page and, one second later, runs a DispatchRunnable created with code 21.
 */
package app.assettags;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;

import app.media.util.DispatchRunnable;

public final class ExitDialog extends Dialog {
    public final AssetDialogFragment reader;

    public ExitDialog(AssetDialogFragment assetDialogFragment, Activity activity) {
        super(activity, android.R.style.Theme_Light);
        this.reader = assetDialogFragment;
    }

    @Override
    public final void onBackPressed() {
        this.reader.reloadPage();
        new Handler().postDelayed(new DispatchRunnable(this, 21), 1000L);
    }
}
