// Stand-in for com.radaee.reader.PDFLayoutView of the RadaeePDF SDK (commercial, not served): the
// SDK's page-layout view. The app's LayoutGestureListener only holds a reference to it (no member is
// called), so the stand-in is the bare view type.
package com.radaee.reader;

import android.content.Context;
import android.view.View;

public class PDFLayoutView extends View {
    public PDFLayoutView(Context context) {
        super(context);
    }
}
