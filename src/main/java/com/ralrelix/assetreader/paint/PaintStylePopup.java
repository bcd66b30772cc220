/*
 * Popup with a curve button and a straight button that reports the chosen pen style to a listener
 * and highlights the chosen button.
 */
package com.ralrelix.assetreader.paint;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageButton;
import android.widget.PopupWindow;

import androidx.core.content.ContextCompat;

import com.ralrelix.assetreader.R;
import annot.ink.PenStyle;

/**
 * A popover which provides style options when user taps on paint style button [curve|line].
 */
public final class PaintStylePopup extends PopupWindow {
    /**
     * Underlying view associated with this popover.
     */
    private View contentView;

    /**
     * StrokeType selector buttons: curve and straight.
     */
    private ImageButton curveButton, straightButton;

    /**
     * Selected style of this popup.
     */
    private PenStyle style = PenStyle.CURVE;

    /**
     * Used to resolve the highlight color.
     */
    private Context context;

    public PaintStylePopup(Context context, final PaintStyleListener listener) {
        super(context);

        contentView = View.inflate(context, R.layout.reader_paint_style, null);

        setContentView(contentView);

        this.context = context;

        curveButton = (ImageButton) contentView.findViewById(R.id.paint_style_curve);
        curveButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The listener is told first, then the highlight moves; both happen on a real tap
                // and on the synthetic click from selectStyle.
                listener.onStyleSelected(PenStyle.CURVE);
                setSelectedStyle(PenStyle.CURVE);
            }
        });

        straightButton = (ImageButton) contentView.findViewById(R.id.paint_style_straight);
        straightButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                listener.onStyleSelected(PenStyle.STRAIGHT);
                setSelectedStyle(PenStyle.STRAIGHT);
            }
        });
    }

    /**
     * Highlights curve for CURVE and straight for any other style, and sets the other button
     * transparent. It does not notify the listener, so it only changes what is shown.
     */
    public final void setSelectedStyle(PenStyle style) {
        this.style = style;
        final int selectedColor = ContextCompat.getColor(context, R.color.reader_paint_selected_thickness_bg);

        if (this.style == PenStyle.CURVE) {
            curveButton.setBackgroundColor(selectedColor);
            straightButton.setBackgroundColor(Color.TRANSPARENT);
        } else {
            curveButton.setBackgroundColor(Color.TRANSPARENT);
            straightButton.setBackgroundColor(selectedColor);
        }
    }

    /**
     * Goes through performClick so the listener also receives the style; this is how a stored
     * style reaches a newly bound pen. Any non-CURVE value picks straight.
     */
    public final void selectStyle(PenStyle style) {
        if (style == PenStyle.CURVE) {
            curveButton.performClick();
        } else {
            straightButton.performClick();
        }
    }

}
