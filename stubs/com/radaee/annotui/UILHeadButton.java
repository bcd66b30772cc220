// Stand-in for com.radaee.annotui.UILHeadButton of the RadaeePDF viewer library (not served): the
// button that picks a line head style. Holds only what the app's copy of its listener uses: the
// style chooser popup (e), the chosen style and a(dp).
package com.radaee.annotui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.PopupWindow;

public class UILHeadButton extends View {
    public PopupWindow e;
    public int style;

    public UILHeadButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStyle(int style) {
        this.style = style;
        invalidate();
    }

    public int getStyle() {
        return style;
    }

    /** dp in pixels on this screen. */
    public int a(float dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }
}
