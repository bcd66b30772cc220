/*
 * Told when a view it watches is touched and when the touch ends.
 */
package ui;

import android.view.View;

public interface ViewEventListener {
    void onViewTouched(View view);

    void onTouchEnded();
}
