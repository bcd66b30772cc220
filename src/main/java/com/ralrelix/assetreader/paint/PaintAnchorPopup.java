package com.ralrelix.assetreader.paint;

import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;

import com.ralrelix.assetreader.R;

/**
 * Anchor popup window shown together with the style, color and thickness popups.
 */
public final class PaintAnchorPopup extends PopupWindow {
    /**
     * The inflated view of R.layout.reader_paint_popup_anchor.
     */
    private final View anchorView;
    public PaintAnchorPopup(Context context) {
        super(context);
        anchorView = View.inflate(context, R.layout.reader_paint_popup_anchor, null);
        setContentView(anchorView);
    }
}
