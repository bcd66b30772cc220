/*
 * A single layout listener that dispatches on kind to five unrelated reactions, casting target to
 * a different type in each case, so a kind paired with the wrong target throws ClassCastException
 * on the first layout pass. Kinds 0 and 3 remove themselves so they run once, kind 1 passes itself
 * and the observer to L_2.a, and kinds 2, 4 and every other value stay registered. Those last
 * kinds re-show or dismiss a popup each time layout changes.
 */
package app.zalnetor;

import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.appcompat.widget.L_2;
import androidx.appcompat.widget.M;
import androidx.appcompat.widget.T_2;
import androidx.appcompat.widget.V_2;
import androidx.appcompat.widget.w0;

import com.ralrelix.assetreader.ReaderThumbsActivity;

import compat.ViewAttachment;
import compat.ViewMaps;

import menu.MenuEntry;
import menu.MenuPopupGroup;
import menu.SingleMenuPopup;

import java.util.Iterator;
import java.util.WeakHashMap;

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
            case 1: {
                V_2 spinner = (V_2) this.target;
                if (!spinner.getInternalPopup().a()) {
                    int horizontalOriginalOffset = M.b(spinner);
                    int verticalOriginalOffset = M.a(spinner);
                    spinner.f.l(horizontalOriginalOffset, verticalOriginalOffset);
                }

                ViewTreeObserver vto = spinner.getViewTreeObserver();
                if (vto != null) {
                    L_2.a(vto, this);
                }

                return;
            }
            case 2: {
                T_2 popup = (T_2) this.target;
                View anchor = popup.M_2;
                WeakHashMap views = ViewMaps.weakViews;
                // Keeps the popup only while its anchor is attached and still has a visible area
                // on screen, which is written into popup.K; otherwise it is dismissed.
                if (ViewAttachment.isAttached(anchor) && anchor.getGlobalVisibleRect(popup.K)) {
                    popup.s();
                    popup.d();
                } else {
                    popup.dismiss();
                }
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
            case 4: {
                MenuPopupGroup group = (MenuPopupGroup) this.target;
                // Acts only for a showing group with at least one entry whose first window is not
                // modal; that first entry decides for the whole group.
                if (group.isShowing() && group.entries.size() > 0 && !((MenuEntry) group.entries.get(0)).window.modal) {
                    View anchor = group.anchor;
                    if (anchor != null && anchor.isShown()) {
                        Iterator iterator = group.entries.iterator();

                        while (iterator.hasNext()) {
                            MenuEntry menuEntry = (MenuEntry) iterator.next();
                            // Each entry window is shown again while the anchor is on screen; a
                            // null or hidden anchor dismisses the whole group instead.
                            menuEntry.window.show();
                        }

                        return;
                    }

                    group.dismiss();
                }

                return;
            }
            default: {
                // Same rule as kind 4, for a single popup window.
                SingleMenuPopup popup = (SingleMenuPopup) this.target;
                if (popup.isShowing() && !popup.window.modal) {
                    View anchor = popup.anchor;
                    if (anchor != null && anchor.isShown()) {
                        popup.window.show();
                        return;
                    }

                    popup.dismiss();
                }
                return;
            }
        }
    }
}
