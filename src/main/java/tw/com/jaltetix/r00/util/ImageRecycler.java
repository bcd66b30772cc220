package tw.com.jaltetix.r00.util;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

/** Lets go of the drawables a store view holds when its screen or popup closes, so they can be freed. */
public final class ImageRecycler {
    private ImageRecycler() {
    }

    public static void recycle(View view) {
        if (view == null) {
            return;
        }
        Drawable background = view.getBackground();
        if (background != null) {
            background.setCallback(null);
            view.setBackground(null);
        }
        if (view instanceof ImageView) {
            ImageView imageView = (ImageView) view;
            Drawable image = imageView.getDrawable();
            if (image != null) {
                image.setCallback(null);
                imageView.setImageDrawable(null);
            }
        }
    }
}
