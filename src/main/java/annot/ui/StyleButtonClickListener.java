/*
 * Serves two roles for a UILStyleButton, picked by mode. With 0 it is the listener on a
 * UILStyleView choice, copying that view's dash array into the button and dismissing b; otherwise
 * it shows b to the right of the button.
 */
package annot.ui;

import android.view.View;

import com.radaee.annotui.UILStyleButton;
import com.radaee.annotui.UILStyleView;

public final class StyleButtonClickListener
        implements View.OnClickListener {
    public final int mode;
    public final UILStyleButton button;

    public StyleButtonClickListener(UILStyleButton button, int mode) {
        this.mode = mode;
        this.button = button;
    }

    @Override
    public final void onClick(View v) {
        switch (this.mode) {
            case 0:
                // In mode 0 the clicked view must be a UILStyleView, otherwise the cast throws.
                float[] odash = ((UILStyleView) v).getDash();
                this.button.setDash(odash);
                this.button.b.dismiss();
                break;
            default:
                UILStyleButton btn = this.button;
                // Shows b only when it is not already showing, so repeated clicks do not reopen
                // it.
                if (!btn.b.isShowing()) {
                    int[] location = new int[2];
                    btn.getLocationInWindow(location);
                    // x is the button's left edge in the window plus its width plus a gap; y is
                    // its top edge.
                    btn.b.showAtLocation(btn,0,
                            btn.a(10.0F) + (btn.getWidth() + location[0]), location[1]);
                    break;
                }
                break;
        }
    }
}
