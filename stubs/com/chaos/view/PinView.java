/*
 * Stand-in for com.chaos.view.PinView (ChaosLeung PinView library, not served): a plain EditText
 * with the library members the app's code touches under their minified names: Q (the empty
 * InputFilter array), H (cursor visible), I_3 (cursor drawn in the current blink phase), u (the
 * text paint the typing animation scales and fades) and e(boolean) (set the blink phase, redraw).
 */
package com.chaos.view;

import android.content.Context;
import android.text.InputFilter;
import android.text.TextPaint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class PinView extends AppCompatEditText {
    public static final InputFilter[] Q = new InputFilter[0];

    /** Whether the cursor is shown (blinks) while the view has focus. */
    public boolean H = true;
    /** Whether the cursor is drawn in the current blink phase. */
    public boolean I_3;
    /** Paint of the character being animated in. */
    public final TextPaint u;

    public PinView(Context context) {
        this(context, null);
    }

    public PinView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public PinView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        u = new TextPaint(getPaint());
    }

    /** Sets the blink phase and redraws when it changes. */
    public final void e(boolean drawCursor) {
        if (I_3 != drawCursor) {
            I_3 = drawCursor;
            invalidate();
        }
    }
}
