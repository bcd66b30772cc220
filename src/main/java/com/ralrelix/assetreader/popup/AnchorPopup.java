/*
 * Builds a popup whose content is an anchor layout that shows a triangle bitmap. The bitmap is
 * wrapped in a SelectionDrawable, and that drawable's color field is set from a parsed color
 * string. The drawable is then shown in the layout's anchor ImageView.
 */
package com.ralrelix.assetreader.popup;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.google.firebase.iid.FirebaseInstanceId$1;
import com.ralrelix.assetreader.R;
import com.ralrelix.assetreader.paint.SelectionDrawable;

public final class AnchorPopup extends PopupWindow {
    private final View anchorView;

    public AnchorPopup(Context context) {
        super(context);
        this.anchorView = View.inflate(context, R.layout.reader_more_popup_anchor, null);
        this.setContentView(this.anchorView);
        Bitmap b = BitmapFactory.decodeResource(context.getResources(), R.drawable.reader_edit_popup_triangle);
        SelectionDrawable d = new SelectionDrawable(b);
        int seed = FirebaseInstanceId$1.subSequence();
        // Color.parseColor throws IllegalArgumentException for any string it cannot parse.
        d.color = Color.parseColor(FirebaseInstanceId$1.subSequence(5,
                seed * 5 % seed == 0 ? ""
                : FirebaseInstanceId$1.subSequence(10, "")));
        // Invalidating makes the drawable redraw with the newly set color.
        d.invalidateSelf();
        ImageView imageView = (ImageView) this.anchorView.findViewById(R.id.anchorImageView);
        imageView.setImageDrawable(d);
    }
}
