/*
 * Click handler attached to the annotation menu's property button; it stores the owning menu.
 */
package annot.ui;

import android.view.View;

public final class PropertyClickListener implements View.OnClickListener {
    public final AnnotMenu menu;

    public PropertyClickListener(AnnotMenu menu) {
        this.menu = menu;
    }

    @Override
    public final void onClick(View v) {
        // No annotation is attached here, so this path always fails.
        throw null;
    }
}
