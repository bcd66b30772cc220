/*
 * Runs one of three actions on a StoreAssetPopup, chosen by the integer passed at construction.
 * Action 0 reads the activity's shared entrances data, converts its library types, areas and
 * entrances to JSON with Gson, and passes each result to the popup's web view through loadUrl
 * behind a built prefix. Action 1 dismisses the popup. Any other value stops the web view, clears
 * its cache, loads a built URL and reloads.
 */
package app.reading;

import android.webkit.WebView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.ralrelix.ralrelix3.PelteToActivity;
import com.ralrelix.ralrelix3.eink.AllEntrancesData;

import strings.StringDecoder;

public final class AssetPopupAction implements Runnable {
    /**
     * Selects the branch in run: 0 pushes data, 1 dismisses, any other value resets the page.
     */
    public final int action;
    public final StoreAssetPopup popup;

    public AssetPopupAction(final StoreAssetPopup popup, final int action) {
        this.action = action;
        this.popup = popup;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0: {
                final GsonBuilder gsonBuilder = new GsonBuilder();
                // Lets NaN and infinite numbers in the data be written to JSON instead of making
                // Gson throw.
                gsonBuilder.serializeSpecialFloatingPointValues();
                final Gson gson = gsonBuilder.create();
                final AllEntrancesData data = PelteToActivity.entrancesData;
                // If the shared entrances data has not been set yet, nothing is sent to the page.
                if (data != null) {
                    final String libTypesJson = gson.toJson(data.getLibTypes());
                    final WebView webView = this.popup.webView;
                    final int key = com.google.android.play.core.appupdate.b_2.s();
                    // The page receives the three JSON strings as three separate loadUrl calls, in
                    // this order: library types, areas, then entrances.
                    webView.loadUrl(com.google.android.play.core.appupdate.b_2.t(793, key * 4 % key == 0 ? "" : com.google.android.play.core.appupdate.b_2.t(54, "")) + libTypesJson + "");
                    final String areasJson = gson.toJson(PelteToActivity.entrancesData.getAreas());
                    final int key2 = com.google.android.play.core.appupdate.b_2.s();
                    webView.loadUrl(com.google.android.play.core.appupdate.b_2.t(6, key2 * 5 % key2 != 0 ? com.google.android.play.core.appupdate.b_2.t(5, "") : "") + areasJson + "");
                    final String entrancesJson = gson.toJson(PelteToActivity.entrancesData.entrances());
                    final int key3 = com.google.android.play.core.appupdate.b_2.s();
                    webView.loadUrl(com.google.android.play.core.appupdate.b_2.t(-8, key3 * 2 % key3 == 0 ? "" : com.google.android.play.core.appupdate.b_2.t(82, "")) + entrancesJson + "");
                }
                return;
            }
            case 1: {
                this.popup.dismiss();
                return;
            }
            // Covers every action value other than 0 and 1.
            default: {
                final WebView webView = this.popup.webView;
                // Stops any load in progress and drops cached content, including disk files, so
                // the following load and reload fetch the page fresh.
                webView.stopLoading();
                webView.clearCache(true);
                final int key = com.google.android.play.core.appupdate.b_2.s();
                webView.loadUrl(com.google.android.play.core.appupdate.b_2.t(87, key * 4 % key != 0 ? StringDecoder.decode(84, "") : ""));
                webView.reload();
                return;
            }
        }
    }
}
