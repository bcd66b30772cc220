/*
 * Popup of five round buttons, each standing for a pen thickness resource, that reports the chosen
 * thickness id to a listener and highlights its button. The constructor does not look up the
 * buttons. setPenColor finds them, draws each dot in the pen color and attaches the click handler,
 * so it must run before highlightThickness or clickThickness use them. A tap, or a call to
 * clickThickness, goes through one shared handler that maps the view id to a thickness id,
 * highlights it and notifies the listener.
 */
package com.ralrelix.assetreader.paint;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageButton;
import android.widget.PopupWindow;

import androidx.core.content.ContextCompat;

import com.ralrelix.assetreader.R;

/**
 * A popover which provides five options for thickness of a pen stroke.
 */
public final class ThicknessPopup extends PopupWindow {
    /**
     * Underlying view inflated from R.layout.reader_paint_thickness.
     */
    private View contentView;

    /**
     * Five buttons represent thickness#1~5
     */
    private ImageButton thicknessButton1,thicknessButton2,thicknessButton3,thicknessButton4,thicknessButton5;

    /**
     * Current thickness.
     */
    private int thicknessId;

    /**
     * Current color of pen.
     */
    private int colorId;

    private Context context;
    private ThicknessListener listener;

    /**
     * Only inflates the layout and stores the listener; the buttons stay null until setPenColor
     * runs.
     */
    public ThicknessPopup(Context context, final ThicknessListener listener) {
        super(context);

        contentView = View.inflate(context, R.layout.reader_paint_thickness, null);

        setContentView(contentView);

        this.context = context;
        this.listener = listener;
    }

    /**
     * Can run on every show: each call finds the buttons again, replaces their dots with new ones
     * in colorId and reattaches the same handler. Dot diameters come from the five width
     * dimensions in pixels, so a dot's size follows that dimension, not the integer thickness
     * value.
     */
    public final void setPenColor(int colorId) {
        this.colorId = colorId;
        final Resources resources = context.getResources();
        thicknessButton1 = (ImageButton)contentView.findViewById(R.id.paint_thick_1);
        thicknessButton1.setImageDrawable(createDotDrawable(resources.getDimensionPixelSize(R.dimen.reader_paint_thickness_width_1)));
        thicknessButton1.setOnClickListener(thicknessClickListener);

        thicknessButton2 = (ImageButton)contentView.findViewById(R.id.paint_thick_2);
        thicknessButton2.setImageDrawable(createDotDrawable(resources.getDimensionPixelSize(R.dimen.reader_paint_thickness_width_2)));
        thicknessButton2.setOnClickListener(thicknessClickListener);

        thicknessButton3 = (ImageButton)contentView.findViewById(R.id.paint_thick_3);
        thicknessButton3.setImageDrawable(createDotDrawable(resources.getDimensionPixelSize(R.dimen.reader_paint_thickness_width_3)));
        thicknessButton3.setOnClickListener(thicknessClickListener);

        thicknessButton4 = (ImageButton)contentView.findViewById(R.id.paint_thick_4);
        thicknessButton4.setImageDrawable(createDotDrawable(resources.getDimensionPixelSize(R.dimen.reader_paint_thickness_width_4)));
        thicknessButton4.setOnClickListener(thicknessClickListener);

        thicknessButton5 = (ImageButton)contentView.findViewById(R.id.paint_thick_5);
        thicknessButton5.setImageDrawable(createDotDrawable(resources.getDimensionPixelSize(R.dimen.reader_paint_thickness_width_5)));
        thicknessButton5.setOnClickListener(thicknessClickListener);
    }

    /**
     * Draws background to current selected thickness.
     * @param resId Thickness id.
     */
    public final void highlightThickness(final int resId) {
        // All five buttons are cleared first so that only one stays highlighted; an id that
        // matches none of the five thickness resources leaves them all cleared.
        thicknessButton1.setBackgroundColor(Color.TRANSPARENT);

        thicknessButton2.setBackgroundColor(Color.TRANSPARENT);

        thicknessButton3.setBackgroundColor(Color.TRANSPARENT);

        thicknessButton4.setBackgroundColor(Color.TRANSPARENT);

        thicknessButton5.setBackgroundColor(Color.TRANSPARENT);

        // Draw background in specific color.
        final int selectedColor = ContextCompat.getColor(context,R.color.reader_paint_selected_thickness_bg);

        if (resId == R.integer.reader_paint_thickness_1) {
            thicknessButton1.setBackgroundColor(selectedColor);
        } else if (resId == R.integer.reader_paint_thickness_2) {
            thicknessButton2.setBackgroundColor(selectedColor);
        } else if (resId == R.integer.reader_paint_thickness_3) {
            thicknessButton3.setBackgroundColor(selectedColor);
        } else if (resId == R.integer.reader_paint_thickness_4) {
            thicknessButton4.setBackgroundColor(selectedColor);
        } else if (resId == R.integer.reader_paint_thickness_5) {
            thicknessButton5.setBackgroundColor(selectedColor);
        }
    }

    /**
     * Creates a round drawable in the current pen color which represents a thickness.
     * A white pen gets a gray outline so that the dot stays visible.
     * @param size Diameter of the circle.
     * @return A drawable which represents a thickness.
     */
    private GradientDrawable createDotDrawable(int size) {
        // Uses the colorId stored by setPenColor, so that field must be set before this call.
        GradientDrawable circleDrawable = new GradientDrawable();
        // draw circle as drawable
        circleDrawable.setShape(GradientDrawable.OVAL);
        // size is used for both width and height, giving a circle of that diameter.
        circleDrawable.setSize(size, size);
        circleDrawable.setColor(ContextCompat.getColor(context, colorId));
        if (colorId == R.color.reader_paint_color_white) {
            circleDrawable.setStroke(context.getResources().getInteger(R.integer.reader_paint_white_stroke_width),
                ContextCompat.getColor(context, R.color.reader_paint_color_white_gray));
        }
        return circleDrawable;
    }

    /**
     * Maps the tapped view to its thickness id. A view with any other id keeps the previous
     * thicknessId, which starts at 0, and still highlights and reports it.
     */
    private View.OnClickListener thicknessClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();

            // Update current selected thickness.
            if (id == R.id.paint_thick_1) {
                thicknessId = R.integer.reader_paint_thickness_1;
            } else if (id == R.id.paint_thick_2) {
                thicknessId = R.integer.reader_paint_thickness_2;
            } else if (id == R.id.paint_thick_3) {
                thicknessId = R.integer.reader_paint_thickness_3;
            } else if (id == R.id.paint_thick_4) {
                thicknessId = R.integer.reader_paint_thickness_4;
            } else if (id == R.id.paint_thick_5) {
                thicknessId = R.integer.reader_paint_thickness_5;
            }

            highlightThickness(thicknessId);
            // The listener hears of every click, including the synthetic ones from clickThickness.
            listener.onThicknessSelected(thicknessId);
        }
    };

    /**
     * Selects by performing a click on the matching button, so the highlight and the listener call
     * happen exactly as for a tap; an unknown id does nothing.
     */
    public final void clickThickness(int thicknessId) {
        if (thicknessId == R.integer.reader_paint_thickness_1) {
            thicknessButton1.performClick();
        } else if (thicknessId == R.integer.reader_paint_thickness_2) {
            thicknessButton2.performClick();
        } else if (thicknessId == R.integer.reader_paint_thickness_3) {
            thicknessButton3.performClick();
        } else if (thicknessId == R.integer.reader_paint_thickness_4) {
            thicknessButton4.performClick();
        } else if (thicknessId == R.integer.reader_paint_thickness_5) {
            thicknessButton5.performClick();
        }
    }
}
