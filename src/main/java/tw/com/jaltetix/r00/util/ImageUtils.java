package tw.com.jaltetix.r00.util;

import android.widget.ImageView;

/** The store screen's name for letting go of an image view's pictures: hands on to ImageRecycler. */
public final class ImageUtils {
    private ImageUtils() {
    }

    public static void recycle(ImageView view) {
        ImageRecycler.recycle(view);
    }
}
