/*
 * Layout that places its children left to right and starts a new line when the next child would
 * pass the right padding (the hash tags of the asset menus). Lines are collected with
 * WrapLineBuilder; config holds the spacing between views and between lines.
 */
package jaltetix.com.einkbox.menu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import app.melbera.WrapLineBuilder;

import java.util.ArrayList;

public class WrapLayout extends ViewGroup {

    public static final class Config {
        public float horizontalSpacing;
        public float verticalSpacing;
    }

    public final Config config = new Config();
    public final ArrayList<WrapLineBuilder> lines = new ArrayList<>();

    public WrapLayout(Context context) {
        super(context);
        init(context);
    }

    public WrapLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        this.config.horizontalSpacing = 6 * density;
        this.config.verticalSpacing = 6 * density;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int maxWidth = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE : MeasureSpec.getSize(widthMeasureSpec);
        this.lines.clear();
        WrapLineBuilder line = new WrapLineBuilder(this);
        int widest = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == View.GONE) {
                continue;
            }
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int needed = line.lineWidth + (line.views.size() != 0 ? (int) this.config.horizontalSpacing : 0) + child.getMeasuredWidth();
            if (line.views.size() != 0 && needed > maxWidth) {
                widest = Math.max(widest, line.lineWidth);
                this.lines.add(line);
                line = new WrapLineBuilder(this);
            }
            WrapLineBuilder.addToLine(line, child);
        }
        if (line.views.size() != 0) {
            widest = Math.max(widest, line.lineWidth);
            this.lines.add(line);
        }
        int height = getPaddingTop() + getPaddingBottom();
        for (int i = 0; i < this.lines.size(); i++) {
            height += this.lines.get(i).lineHeight + (i != 0 ? (int) this.config.verticalSpacing : 0);
        }
        int width = widthMode == MeasureSpec.EXACTLY ? MeasureSpec.getSize(widthMeasureSpec)
                : Math.min(Math.max(widest, getPaddingLeft() + getPaddingRight()), maxWidth);
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int top = getPaddingTop();
        for (WrapLineBuilder line : this.lines) {
            int left = getPaddingLeft();
            for (Object o : line.views) {
                View child = (View) o;
                child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
                left += child.getMeasuredWidth() + (int) this.config.horizontalSpacing;
            }
            top += line.lineHeight + (int) this.config.verticalSpacing;
        }
    }
}
