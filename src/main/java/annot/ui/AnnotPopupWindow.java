/*
 * PopupWindow subclass that adds no behavior, passing either attribute-based arguments or a
 * content view with its size to the matching PopupWindow constructor.
 */
package annot.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.PopupWindow;

public class AnnotPopupWindow extends PopupWindow {
    public AnnotPopupWindow(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public AnnotPopupWindow(View contentView, int width, int height) {
        super(contentView, width, height);
    }
}
