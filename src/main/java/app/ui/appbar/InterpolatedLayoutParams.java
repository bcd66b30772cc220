/*
 * Adds an interpolator and a flags value to LinearLayout layout params, and since every
 * constructor only forwards to the superclass, both start as null and 0 until set directly.
 */
package app.ui.appbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.LinearLayout;

public final class InterpolatedLayoutParams extends LinearLayout.LayoutParams {
    public Interpolator interpolator;
    public int flags;

    public InterpolatedLayoutParams(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InterpolatedLayoutParams(int width, int height) {
        super(width, height);
    }

    /**
     * The copying constructors carry only the superclass fields, so interpolator and flags are not
     * copied even from another instance of this class.
     */
    public InterpolatedLayoutParams(android.view.ViewGroup.LayoutParams source) {
        super(source);
    }

    public InterpolatedLayoutParams(android.view.ViewGroup.MarginLayoutParams source) {
        super(source);
    }

    public InterpolatedLayoutParams(LinearLayout.LayoutParams source) {
        super(source);
    }
}
