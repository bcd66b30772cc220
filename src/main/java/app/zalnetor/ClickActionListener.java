/*
 * Click listener given to the inner panel of a dialog, sheet or overlay (the kind tells the
 * callers apart). Having a listener makes the panel clickable, so a tap inside it is consumed
 * there and does not reach the backdrop behind it, whose own listener closes the dialog.
 */
package app.zalnetor;

import android.view.View;

public final class ClickActionListener implements View.OnClickListener {
    public final int kind;

    public ClickActionListener(int kind) {
        this.kind = kind;
    }

    // the tap stops at the panel
    @Override
    public final void onClick(View view) {
    }
}
