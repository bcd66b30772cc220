// Stand-in for com.radaee.annotui.UILStyleView of the RadaeePDF viewer library (not served): one line
// dash offered in the chooser popup (null: a solid line).
package com.radaee.annotui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class UILStyleView extends View {
    public float[] dash;

    public UILStyleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public float[] getDash() {
        return dash;
    }
}
