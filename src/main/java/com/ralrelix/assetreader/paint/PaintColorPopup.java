/*
 * Popup of seven color buttons and one opacity toggle that all share a single click listener. A
 * color click clears every color highlight and highlights the chosen button. It also records that
 * button's color and drawable resource ids, while an opacity click only flips the flag and its
 * highlight. After every click the listener gets the current color id, drawable id and opacity
 * flag. selectPaint works by simulated clicks, so it fires the same callbacks.
 */
package com.ralrelix.assetreader.paint;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageButton;
import android.widget.PopupWindow;

import androidx.core.content.ContextCompat;

import com.ralrelix.assetreader.R;

public final class PaintColorPopup extends PopupWindow {
    /**
     * Both ids are resource ids, not color values. Each starts as yellow and changes only on a
     * color click.
     */
    private int selectedColorRes;
    private int selectedDrawableRes;
    /**
     * Resolved color int used to highlight the selected color button and the opacity toggle while
     * it is on.
     */
    private int selectedBackground;

    private ImageButton purpleButton, yellowButton, redButton, blueButton, greenButton, blackButton, greyButton, opacityButton;
    private boolean opacityOn = false;
    private PaintColorListener listener;
    private View contentView;

    /**
     * OnClickListener to use on PopupWindow items.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        // An opacity click leaves the color selection and its highlight untouched.
        public void onClick(View v) {

            int viewId = v.getId();
            if (viewId == R.id.paint_color_opacity) {
                opacityOn = !opacityOn;
                if (opacityOn) {
                    opacityButton.setBackgroundColor(selectedBackground);
                } else {
                    opacityButton.setBackgroundColor(Color.TRANSPARENT);
                }
            } else {
                //Reset all backgrounds to transparent
                purpleButton.setBackgroundColor(Color.TRANSPARENT);
                yellowButton.setBackgroundColor(Color.TRANSPARENT);
                redButton.setBackgroundColor(Color.TRANSPARENT);
                blueButton.setBackgroundColor(Color.TRANSPARENT);
                greenButton.setBackgroundColor(Color.TRANSPARENT);
                blackButton.setBackgroundColor(Color.TRANSPARENT);
                greyButton.setBackgroundColor(Color.TRANSPARENT);

                // An id matching no branch leaves every color button unhighlighted and keeps the
                // previous ids.
                if (viewId == R.id.paint_color_purple) {
                    PaintColorPopup.this.selectedColorRes = R.color.reader_paint_color_purple;
                    PaintColorPopup.this.selectedDrawableRes = R.drawable.reader_paint_color_purple;
                    purpleButton.setBackgroundColor(selectedBackground);
                } else if (viewId == R.id.paint_color_yellow) {
                    PaintColorPopup.this.selectedColorRes = R.color.reader_paint_color_yellow;
                    PaintColorPopup.this.selectedDrawableRes = R.drawable.reader_paint_color_yellow;
                    yellowButton.setBackgroundColor(selectedBackground);
                } else if (viewId == R.id.paint_color_red) {
                    PaintColorPopup.this.selectedColorRes = R.color.reader_paint_color_red;
                    PaintColorPopup.this.selectedDrawableRes = R.drawable.reader_paint_color_red;
                    redButton.setBackgroundColor(selectedBackground);
                } else if (viewId == R.id.paint_color_blue) {
                    PaintColorPopup.this.selectedColorRes = R.color.reader_paint_color_blue;
                    PaintColorPopup.this.selectedDrawableRes = R.drawable.reader_paint_color_blue;
                    blueButton.setBackgroundColor(selectedBackground);
                } else if (viewId == R.id.paint_color_green) {
                    PaintColorPopup.this.selectedColorRes = R.color.reader_paint_color_green;
                    PaintColorPopup.this.selectedDrawableRes = R.drawable.reader_paint_color_green;
                    greenButton.setBackgroundColor(selectedBackground);
                } else if (viewId == R.id.paint_color_black) {
                    PaintColorPopup.this.selectedColorRes = R.color.reader_paint_color_black;
                    PaintColorPopup.this.selectedDrawableRes = R.drawable.reader_paint_color_black;
                    blackButton.setBackgroundColor(selectedBackground);
                } else if (viewId == R.id.paint_color_grey) {
                    PaintColorPopup.this.selectedColorRes = R.color.reader_paint_color_grey;
                    PaintColorPopup.this.selectedDrawableRes = R.drawable.reader_paint_color_grey;
                    greyButton.setBackgroundColor(selectedBackground);
                }
            }
            // Fires on every click, including opacity toggles, with whichever color was last
            // chosen.
            listener.onPaintSelected(selectedColorRes, selectedDrawableRes, opacityOn);
        }
    };

    /**
     * Inflates the layout and binds all eight buttons to the shared listener.
     */
    public PaintColorPopup(Context context, PaintColorListener listener) {
        super(context);

        contentView = View.inflate(context, R.layout.reader_paint_color, null);

        //Set the popup content
        setContentView(contentView);

        this.listener = listener;

        /**
         * Binds our buttons with layout XML buttons
         */
        purpleButton = (ImageButton) contentView.findViewById(R.id.paint_color_purple);
        purpleButton.setOnClickListener(clickListener);

        yellowButton = (ImageButton) contentView.findViewById(R.id.paint_color_yellow);
        yellowButton.setOnClickListener(clickListener);

        redButton = (ImageButton) contentView.findViewById(R.id.paint_color_red);
        redButton.setOnClickListener(clickListener);

        blueButton = (ImageButton) contentView.findViewById(R.id.paint_color_blue);
        blueButton.setOnClickListener(clickListener);

        greenButton = (ImageButton) contentView.findViewById(R.id.paint_color_green);
        greenButton.setOnClickListener(clickListener);

        blackButton = (ImageButton) contentView.findViewById(R.id.paint_color_black);
        blackButton.setOnClickListener(clickListener);

        greyButton = (ImageButton) contentView.findViewById(R.id.paint_color_grey);
        greyButton.setOnClickListener(clickListener);

        opacityButton = (ImageButton) contentView.findViewById(R.id.paint_color_opacity);
        opacityButton.setOnClickListener(clickListener);

        // Yellow starts highlighted and selected with opacity off, and no callback fires during
        // construction.
        selectedBackground = ContextCompat.getColor(context, R.color.reader_paint_selected_thickness_bg);
        selectedColorRes = R.color.reader_paint_color_yellow;
        selectedDrawableRes = R.drawable.reader_paint_color_yellow;
        yellowButton.setBackgroundColor(selectedBackground);
    }


    /**
     * Opacity is toggled only when exactly 0.5 or 1.0 disagrees with the current flag. Other
     * values leave it as is. Example: flag off and opacity 0.5 click the toggle on, firing the
     * listener, and the color click fires it again. So one call can produce two callbacks.
     */
    public final void selectPaint(float opacity, int colorRes) {
        if (!opacityOn && opacity == 0.5f) {
            opacityButton.performClick();
        } else if (opacityOn && opacity == 1.0f) {
            opacityButton.performClick();
        }

        // A colorRes matching none of the seven colors clicks nothing, and the previous color
        // stays selected.
        if (colorRes == R.color.reader_paint_color_purple) {
            purpleButton.performClick();
        } else if (colorRes == R.color.reader_paint_color_yellow) {
            yellowButton.performClick();
        } else if (colorRes == R.color.reader_paint_color_red) {
            redButton.performClick();
        } else if (colorRes == R.color.reader_paint_color_blue) {
            blueButton.performClick();
        } else if (colorRes == R.color.reader_paint_color_green) {
            greenButton.performClick();
        } else if (colorRes == R.color.reader_paint_color_black) {
            blackButton.performClick();
        } else if (colorRes == R.color.reader_paint_color_grey) {
            greyButton.performClick();
        }
    }
}
