package app.chinese;

import android.icu.text.Transliterator;

/**
 * Turns Simplified Chinese query text into Traditional Chinese, the script the books' full-text
 * indexes are built in (Android's ICU transliterator "Simplified-Traditional").
 */
public final class ChineseConverter {
    private static ChineseConverter instance;
    private Transliterator transliterator;

    private ChineseConverter() {
    }

    public static synchronized ChineseConverter getInstance() {
        if (instance == null) {
            instance = new ChineseConverter();
        }
        return instance;
    }

    public synchronized String convert(String text) {
        if (text == null) {
            return null;
        }
        try {
            if (transliterator == null) {
                transliterator = Transliterator.getInstance("Simplified-Traditional");
            }
            return transliterator.transliterate(text);
        } catch (RuntimeException e) {
            return text;
        }
    }
}
