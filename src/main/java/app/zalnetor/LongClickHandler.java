/*
 * Long-press listener that makes the activity reload its list of installed apps, whatever the
 * kind.
 */
package app.zalnetor;

import android.view.View;

public final class LongClickHandler implements View.OnLongClickListener {
    public final ZalneTorBase activity;
    public final int kind;

    @Override
    public final boolean onLongClick(View view) {
        switch (this.kind) {
            case 0:
                this.activity.loadAllApps();
                // Returning true consumes the long press, so no ordinary click follows it.
                return true;
            default:
                this.activity.loadAllApps();
                return true;
        }
    }

    public LongClickHandler(ZalneTorBase activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }
}
