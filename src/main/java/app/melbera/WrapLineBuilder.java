/*
 * Accumulates one line of already measured children for a WrapLayout, tracking the line's total
 * width and its tallest height.
 */
package app.melbera;

import android.view.View;

import jaltetix.com.einkbox.menu.WrapLayout;

import java.util.ArrayList;

public final class WrapLineBuilder {
    public int lineWidth;
    public int lineHeight;
    public final ArrayList views;
    public final WrapLayout wrapLayout;

    public WrapLineBuilder(WrapLayout wrapLayout) {
        this.wrapLayout = wrapLayout;
        this.views = new ArrayList();
        this.lineWidth = wrapLayout.getPaddingRight() + wrapLayout.getPaddingLeft();
    }

    public static void addToLine(WrapLineBuilder b, View childView) {
        if (b.views.size() != 0) {
            // Spacing goes only between views, and the sum is truncated to int. For example,
            // padding 16, widths 50 and 30 and spacing 4.5 give 66, then 70, then 100.
            b.lineWidth = (int) ((float) b.lineWidth + b.wrapLayout.config.horizontalSpacing);
        }
        b.lineHeight = Math.max(b.lineHeight, childView.getMeasuredHeight());
        b.lineWidth += childView.getMeasuredWidth();
        b.views.add(childView);
    }
}
