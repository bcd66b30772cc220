/*
 * Decides whether two locales count as the same, using two exception locales built at class load
 * that can only match themselves. isSameLocale first requires the same language. It then compares
 * the script ICU infers through addLikelySubtags, falling back to the country when the first
 * locale has no inferable script. forLanguageTag simply delegates to Locale.
 */
package compat;

import java.util.Locale;

import com.google.android.play.core.appupdate.b_2;

import strings.StringDecoder;
import android.icu.util.ULocale;

public abstract class LocaleUtilKt {
    // Locales that only match an identical locale
    public static final Locale[] exceptionLocales;

    static {
        // Every language and country string comes from StringDecoder, and both array entries are
        // built before exceptionLocales is assigned.
        int key1 = StringDecoder.seed();
        String language1 = StringDecoder.decode(6,
                key1 * 3 % key1 == 0 ? "" : b_2.t(46, ""));
        int key2 = StringDecoder.seed();
        String country1 = StringDecoder.decode(5,
                key2 * 3 % key2 != 0 ? StringDecoder.decode(78, "") : "");
        Locale firstLocale = new Locale(language1, country1);
        int key3 = StringDecoder.seed();
        String language2 = StringDecoder.decode(33,
                key3 * 2 % key3 != 0 ? b_2.t(66, "") : "");
        int key4 = StringDecoder.seed();
        String countryInput = key4 * 5 % key4 == 0 ? "" : StringDecoder.decode(83, "");
        Locale[] locales = new Locale[2];
        locales[0] = firstLocale;
        String country2 = StringDecoder.decode(93, countryInput);
        locales[1] = new Locale(language2, country2);
        exceptionLocales = locales;
    }

    public static Locale forLanguageTag(String languageTag) {
        return Locale.forLanguageTag(languageTag);
    }

    public static boolean isSameLocale(Locale lc1, Locale lc2) {
        if (lc1.equals(lc2)) {
            return true;
        }
        if (!lc1.getLanguage().equals(lc2.getLanguage())) {
            return false;
        }
        // An exception locale that reaches this point is not equal to the other locale, so the
        // pair never matches.
        Locale[] localeArr = exceptionLocales;
        for (Locale locale : localeArr) {
            if (locale.equals(lc1)) {
                return false;
            }
        }
        for (Locale locale2 : localeArr) {
            if (locale2.equals(lc2)) {
                return false;
            }
        }
        // The script decides here: zh-TW and zh-HK both gain Hant and match, while zh-CN gains
        // Hans and does not match zh-TW. The country of lc2 is not checked on this path.
        String script1 = ULocale.addLikelySubtags(ULocale.forLocale(lc1)).getScript();
        if (script1.isEmpty()) {
            // Without a script, a first locale with no country matches any locale of that
            // language; otherwise the countries must agree.
            String country1 = lc1.getCountry();
            return country1.isEmpty() || country1.equals(lc2.getCountry());
        } else if (script1.equals(ULocale.addLikelySubtags(ULocale.forLocale(lc2)).getScript())) {
            return true;
        } else {
            return false;
        }
    }
}
