/*
 * Serves two roles for a UILHeadButton, picked by mode. With 0 it is the listener on a UILHeadView
 * choice, copying that view's style into the button and dismissing e; otherwise it shows e to the
 * right of the button.
 */
package annot.ui;

import android.view.View;

import com.radaee.annotui.UILHeadButton;
import com.radaee.annotui.UILHeadView;

public final class HeadButtonClickListener
        implements View.OnClickListener {
    public final int mode;
    public final UILHeadButton button;

    public HeadButtonClickListener(UILHeadButton button, int mode) {
        this.mode = mode;
        this.button = button;
    }

    @Override
    public final void onClick(View v) {
        switch (this.mode) {
            case 0:
                // In mode 0 the clicked view must be a UILHeadView, otherwise the cast throws.
                int style = ((UILHeadView) v).getStyle();
                this.button.setStyle(style);
                this.button.e.dismiss();
                break;
            default:
                UILHeadButton btn = this.button;
                // Shows e only when it is not already showing, so repeated clicks do not reopen
                // it.
                if (!btn.e.isShowing()) {
                    int[] location = new int[2];
                    btn.getLocationInWindow(location);
                    // x is the button's left edge in the window plus its width plus a gap; y is
                    // its top edge.
                    btn.e.showAtLocation(btn,0,
                            btn.a(10.0F) + (btn.getWidth() + location[0]), location[1]);
                    break;
                }
                break;
        }
    }
}
