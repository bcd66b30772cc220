// Stand-in for com.radaee.annotui.UILStyleButton of the RadaeePDF viewer library (not served): the
// button that picks a line dash. Holds only what the app's copy of its listener uses: the chooser
// popup (b), the chosen dash and a(dp).
package com.radaee.annotui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.PopupWindow;

public class UILStyleButton extends View {
    public PopupWindow b;
    public float[] dash;

    public UILStyleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDash(float[] dash) {
        this.dash = dash;
        invalidate();
    }

    public float[] getDash() {
        return dash;
    }

    /** dp in pixels on this screen. */
    public int a(float dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }
}
