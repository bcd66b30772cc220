// Stand-in for com.radaee.annotui.UILHeadView of the RadaeePDF viewer library (not served): one line
// head style offered in the chooser popup.
package com.radaee.annotui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class UILHeadView extends View {
    public int style;

    public UILHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getStyle() {
        return style;
    }
}
