package app.webview;

import com.ralrelix.domain.AppConfig;
import com.ralrelix.ralrelix3.PelteToActivity;

/**
 * Refreshes the home screen's pages after the shelf changed: at once when the shelf's tab is selected,
 * otherwise it marks the refresh as pending (AppConfig.debugMode), as the book-info page's bridge
 * ({@code WebAppInterface}) does.
 */
public final class WebViewHelper {
    private WebViewHelper() {
    }

    public static void refresh(PelteToActivity activity) {
        if (activity.isBoxTabSelected()) {
            activity.startSync();
        } else {
            AppConfig.debugMode = true;
        }
    }
}
