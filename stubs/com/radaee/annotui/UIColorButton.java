// Stand-in for com.radaee.annotui.UIColorButton of the RadaeePDF viewer library (not served): the
// annotation property dialog's color button. Holds only what the app's copies of its listeners use:
// whether a color is set (a), whether the enable switch is hidden (b), the committed (c) and edited
// (d) colors, the popup's content view (e) and the popup (f).
package com.radaee.annotui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.PopupWindow;

public class UIColorButton extends Button {
    public boolean a;
    public boolean b;
    public int c = Color.BLACK;
    public int d = Color.BLACK;
    public View e;
    public PopupWindow f;

    public UIColorButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** dp in pixels on this screen. */
    public int a(float dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }
}
