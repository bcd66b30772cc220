package tw.com.jaltetix.r00;

import android.content.Context;
import android.content.res.Configuration;

import com.ralrelix.domain.AppConfig;

import java.util.Locale;

/** Gives a screen the app's chosen language (AppConfig.appName: zh-TW, zh-CN or en-US) whatever the device's is. */
public final class LocaleHelper {
    private LocaleHelper() {
    }

    public static Context wrap(Context base) {
        Locale locale = Locale.forLanguageTag(AppConfig.appName);
        Configuration configuration = new Configuration(base.getResources().getConfiguration());
        configuration.setLocale(locale);
        return base.createConfigurationContext(configuration);
    }
}
