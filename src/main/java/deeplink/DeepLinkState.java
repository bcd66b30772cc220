package deeplink;

import android.text.TextUtils;
import android.util.Base64;

import com.ralrelix.ralrelix3.PelteToActivity;

/**
 * What the last VIEW link that opened the shelf carried: the book id, refer code parameters
 * (channel, source, campaign, referrer) and the encrypted query with its two parameters.
 * start() shows the linked book's information page.
 */
public final class DeepLinkState {
    public static String bookId;
    public static String channel;
    public static String source;
    public static String campaign;
    public static String referrer;
    public static String rawQuery;
    public static String subParam1;
    public static String subParam2;

    private DeepLinkState() {
    }

    /** Decodes the URL-safe Base64 text of the encrypted query. */
    public static byte[] decodeBase64(String text) {
        return Base64.decode(text, Base64.URL_SAFE | Base64.NO_WRAP);
    }

    /** Shows the information page of the linked book, when the link named one. */
    public static void start(PelteToActivity activity) {
        if (!TextUtils.isEmpty(bookId)) {
            activity.showMessageFragment(null, bookId, null);
        }
    }
}
