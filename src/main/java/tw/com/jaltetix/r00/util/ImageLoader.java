package tw.com.jaltetix.r00.util;

import android.widget.ImageView;

import com.bumptech.glide.RequestManager;

import tw.com.jaltetix.storeassetract.R;

/** Loads a cover from its URL into a list's image view (Glide), with the app icon while it loads if asked. */
public final class ImageLoader {
    private ImageLoader() {
    }

    public static void load(RequestManager requestManager, String url, ImageView view, boolean placeholder) {
        if (placeholder) {
            requestManager.load(url).placeholder(R.drawable.ic_launcher).into(view);
        } else {
            requestManager.load(url).into(view);
        }
    }
}
