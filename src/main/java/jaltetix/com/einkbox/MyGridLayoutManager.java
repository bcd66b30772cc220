/*
 * A GridLayoutManager whose g0 override catches an IndexOutOfBoundsException from the superclass
 * call, prints it and returns instead of propagating it. The constructors only forward their
 * arguments.
 */
package jaltetix.com.einkbox;

import android.content.Context;
import android.util.AttributeSet;

import androidx.media3.session.n0_2;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.h0_2;

public class MyGridLayoutManager extends GridLayoutManager {
    public MyGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public MyGridLayoutManager(int spanCount) {
        super(spanCount);
    }

    @Override
    public final void g0(n0_2 recycler, h0_2 state) {
        try {
            super.g0(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }
}
