package tw.com.jaltetix.r00.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;

import androidx.core.content.ContextCompat;

/** Loads each drawable resource of a store screen once (banners, login images) and hands out the same one. */
public final class DrawableCache {
    private final Context context;
    private final SparseArray<Drawable> drawables = new SparseArray<>();

    public DrawableCache(Context context) {
        this.context = context;
    }

    public Drawable getDrawable(int resId) {
        Drawable drawable = drawables.get(resId);
        if (drawable == null) {
            drawable = ContextCompat.getDrawable(context, resId);
            drawables.put(resId, drawable);
        }
        return drawable;
    }
}
