package chinese;

import android.icu.text.Transliterator;

import java.util.Locale;

/**
 * Converts text between Traditional and Simplified Chinese with the platform's ICU transliterators
 * ("Hant-Hans" and "Hans-Hant"). One shared instance; the transliterators are created on first use.
 */
public final class ChineseConverter {
    private static ChineseConverter instance;
    private Transliterator toSimplified;
    private Transliterator toTraditional;

    private ChineseConverter() {
    }

    public static synchronized ChineseConverter getInstance() {
        if (instance == null) {
            instance = new ChineseConverter();
        }
        return instance;
    }

    /** The locale the app displays, which decides the reader's default script. */
    public static Locale getLocale() {
        return Locale.getDefault();
    }

    public synchronized String toSimplified(String text) {
        if (toSimplified == null) {
            toSimplified = Transliterator.getInstance("Hant-Hans");
        }
        return toSimplified.transliterate(text);
    }

    public synchronized String toTraditional(String text) {
        if (toTraditional == null) {
            toTraditional = Transliterator.getInstance("Hans-Hant");
        }
        return toTraditional.transliterate(text);
    }
}
