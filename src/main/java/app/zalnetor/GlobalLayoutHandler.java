/*
 * A single layout listener that dispatches on kind to five unrelated reactions, casting target to
 * a different type in each case, so a kind paired with the wrong target throws ClassCastException
 * on the first layout pass. Kinds 0 and 3 remove themselves so they run once. The other kinds were
 * copies of appcompat popup internals that no caller builds; they throw UnsupportedOperationException.
 */
package app.zalnetor;

import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.view.ViewTreeObserver;

import androidx.appcompat.widget.w0;

import com.ralrelix.assetreader.ReaderThumbsActivity;

public final class GlobalLayoutHandler implements ViewTreeObserver.OnGlobalLayoutListener {
    public final int kind;
    public final Object target;

    public GlobalLayoutHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onGlobalLayout() {
        switch (this.kind) {
            case 0: {
                AiSearchController controller = (AiSearchController) this.target;
                // Removing the listener first keeps the gradient from being rebuilt on every later
                // layout; by now the text has been laid out and can be measured.
                controller.recommend1Text.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                float lineWidth = controller.recommend1Text.getPaint().measureText(controller.recommend1Text.getText()
                                                                                                 .toString());
                // Horizontal gradient from x 0 to the measured text width over five color stops,
                // evenly spaced because positions is null; MIRROR reflects the colors past that
                // width.
                Shader mShader = new LinearGradient(
                        0.0F,
                        0.0F,
                        lineWidth,
                        0.0F,
                        new int[]{Color.parseColor("#F37D29"),
                                Color.parseColor("#DD5DA8"),
                                Color.parseColor("#C358C0"),
                                Color.parseColor("#476FBE"),
                                Color.parseColor("#2A86B7")},
                        null,
                        Shader.TileMode.MIRROR);
                controller.recommend1Text.getPaint().setShader(mShader);
                // Forces a redraw so the new shader shows.
                controller.recommend1Text.invalidate();
                return;
            }
            case 3: {
                ReaderThumbsActivity activity = (ReaderThumbsActivity) this.target;
                activity.thumbsView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // Posting defers the w0 work to a later turn of the message loop instead of
                // running it inside this layout callback.
                activity.thumbsView.post(new w0(this, 13));
                return;
            }
            default:
                // kinds 1, 2, 4 and 5+ were copies of appcompat spinner/menu-popup internals; no caller builds them
                throw new UnsupportedOperationException("GlobalLayoutHandler kind " + this.kind);
        }
    }
}
