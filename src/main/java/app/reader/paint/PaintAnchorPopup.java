/*
 * Popup window whose content is inflated from the reader_paint_popup_anchor layout at construction
 * and kept in anchorView.
 */
package app.reader.paint;

import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;

import com.ralrelix.assetreader.R;

public final class PaintAnchorPopup extends PopupWindow {
    public final View anchorView;

    public PaintAnchorPopup(Context context) {
        super(context);
        anchorView = View.inflate(context, R.layout.reader_paint_popup_anchor, null);
        setContentView(anchorView);
    }
}
