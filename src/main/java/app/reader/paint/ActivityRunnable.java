package app.reader.paint;

import android.content.Context;
import android.view.View;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.TextView;

import annot.ink.PenStyle;

/**
 * The paint toolbar's pen-style popup: curve or straight strokes, opacity on or off, and the three
 * thickness buttons. The reader fills in its views and listeners when it builds the toolbar;
 * applyStyle and applyOpacity only move the highlight between the buttons.
 */
public final class ActivityRunnable extends PopupWindow {
    public Context context;
    public View contentView;
    public PaintToolbar toolbar;
    public PaintToolbar callback;
    public PenStyle penStyle;
    public boolean opacityEnabled;
    public View.OnClickListener styleListener;
    public View.OnClickListener opacityListener;
    public ThicknessListener thicknessListener;
    public ImageButton curveButton;
    public ImageButton straightButton;
    public TextView enableOpacityButton;
    public TextView disableOpacityButton;
    public ImageButton thickness1Button;
    public ImageButton thickness2Button;
    public ImageButton thickness3Button;
    public int normalColor;
    public int selectedColor;

    public ActivityRunnable(Context context) {
        super(context);
        this.context = context;
        thicknessListener = new ThicknessListener(this);
    }

    /** Highlights the button of the given pen style. */
    public final void applyStyle(PenStyle style) {
        penStyle = style;
        if (curveButton == null || straightButton == null) {
            return;
        }
        boolean curve = style == PenStyle.CURVE;
        curveButton.setBackgroundColor(curve ? selectedColor : normalColor);
        straightButton.setBackgroundColor(curve ? normalColor : selectedColor);
    }

    /** Highlights the opacity button that matches the setting. */
    public final void applyOpacity(boolean enabled) {
        opacityEnabled = enabled;
        if (enableOpacityButton == null || disableOpacityButton == null) {
            return;
        }
        enableOpacityButton.setBackgroundColor(enabled ? selectedColor : normalColor);
        disableOpacityButton.setBackgroundColor(enabled ? normalColor : selectedColor);
    }
}
