/*
 * A Dialog whose back press always dismisses it, even when the dialog has been set not cancelable.
 */
package app.server;

import android.app.Dialog;
import android.content.Context;

public final class FullscreenDialog extends Dialog {
    public FullscreenDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public final void onBackPressed() {
        dismiss();
    }
}
