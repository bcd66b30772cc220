package paint;

import android.view.View;

import annot.ink.PenStyle;
import app.reader.paint.ActivityRunnable;
import app.reader.paint.PaintToolbar;

/**
 * Click handler inside the pen-style popup. Kind 0 handles the curve/straight buttons and kind 1
 * the opacity buttons: opacity on draws new strokes at half alpha, off at full alpha. The choice is
 * kept on the toolbar (strokeWidth holds the alpha) and passed to the bound page's ink controller.
 */
public final class PenStyleClickListener implements View.OnClickListener {
    public final ActivityRunnable popup;
    public final int kind;

    public PenStyleClickListener(ActivityRunnable popup, int kind) {
        this.popup = popup;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        PaintToolbar toolbar = popup.toolbar;
        if (kind == 0) {
            PenStyle style = view == popup.straightButton ? PenStyle.STRAIGHT : PenStyle.CURVE;
            popup.applyStyle(style);
            if (toolbar != null) {
                toolbar.mode = style;
                if (toolbar.controller != null) {
                    toolbar.controller.setMode(style);
                }
            }
            return;
        }
        boolean enabled = view == popup.enableOpacityButton;
        popup.applyOpacity(enabled);
        if (toolbar != null) {
            float alpha = enabled ? 0.5F : 1.0F;
            toolbar.strokeWidth = alpha;
            if (toolbar.controller != null) {
                toolbar.controller.setScale(alpha);
            }
        }
    }
}
