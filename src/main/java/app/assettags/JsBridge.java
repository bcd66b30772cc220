/*
 * Receives calls from the page's JavaScript and forwards them to an AssetDialogFragment held as
 * callback. Bridge methods run on a WebView background thread, so those that touch views post a
 * UiActionRunnable with an action code to the activity's UI thread: 4 to close, 1 and 5 for
 * initialization, and 0 for an e-ink refresh. Settings changes and preference writes happen
 * directly on the calling thread. settingChanged parses the page's JSON settings, saves them and
 * the derived turner values to shared preferences, then hands the parsed object to a TaskRunnable.
 * Every method does nothing while callback is null.
 */
package app.assettags;

import android.content.Context;
import android.content.SharedPreferences;
import android.webkit.JavascriptInterface;

import com.google.android.play.core.appupdate.b_2;
import com.ralrelix.frontepub.SettingDataObj;

import decoder.StringDecoder;
import refresh.RefreshFreq;
import refresh.RefreshMode;
import app.async.TaskRunnable;

// Methods are invoked from the page's JavaScript.
public final class JsBridge {
    /**
     * Set by the owner. It must be an AssetDialogFragment, because every method that acts on it
     * casts it to that type.
     */
    public JsCallback callback;

    /**
     * Action 4 loads a page in the fragment's WebView and then, after one second, runs a
     * DispatchRunnable with code 22.
     */
    @JavascriptInterface
    public void closeBook() {
        JsCallback jsCallback = this.callback;
        if (jsCallback != null) {
            AssetDialogFragment fragment = (AssetDialogFragment) jsCallback;
            fragment.getActivity().runOnUiThread(new UiActionRunnable(fragment, 4));
        }
    }

    /**
     * Posts action 1, which hides the fragment's close button. getActivity() must be non-null
     * here, so the fragment has to still be attached.
     */
    @JavascriptInterface
    public void finishInitialization(String str) {
        JsCallback jsCallback = this.callback;
        if (jsCallback != null) {
            AssetDialogFragment fragment = (AssetDialogFragment) jsCallback;
            fragment.getClass();
            int seed = StringDecoder.seed();
            StringDecoder.decode(611, seed * 2 % seed == 0 ? "" : b_2.t(82, ""));
            int seed2 = StringDecoder.seed();
            StringDecoder.decode(513, seed2 * 4 % seed2 != 0 ? b_2.t(77, "") : "");
            fragment.getActivity().runOnUiThread(new UiActionRunnable(fragment, 1));
        }
    }

    /**
     * Counts a page turn on the fragment's settings directly on the bridge thread, without posting
     * to the UI thread.
     */
    @JavascriptInterface
    public void flipToItem(String str) {
        JsCallback jsCallback = this.callback;
        if (jsCallback != null) {
            AssetDialogFragment fragment = (AssetDialogFragment) jsCallback;
            int seed = b_2.s();
            b_2.t(109, seed * 2 % seed == 0 ? "" : b_2.t(123, ""));
            int seed2 = b_2.s();
            b_2.t(363, seed2 * 3 % seed2 == 0 ? "" : b_2.t(115, ""));
            fragment.settings.countPageTurn();
        }
    }

    /**
     * Posts action 5, which falls into UiActionRunnable's default branch. That branch hides the
     * close button and runs a script whose result goes to BookMetadataCallback.
     */
    @JavascriptInterface
    public void initialization() {
        JsCallback jsCallback = this.callback;
        if (jsCallback != null) {
            AssetDialogFragment fragment = (AssetDialogFragment) jsCallback;
            fragment.getActivity().runOnUiThread(new UiActionRunnable(fragment, 5));
        }
    }

    @JavascriptInterface
    public void pauseMedia() {
        JsCallback jsCallback = this.callback;
        if (jsCallback != null) {
            jsCallback.getClass();
        }
    }

    @JavascriptInterface
    public void playMedia(String str) {
        JsCallback jsCallback = this.callback;
        if (jsCallback != null) {
            jsCallback.getClass();
        }
    }

    /**
     * Posts action 0, which waits a further 300 ms on the fragment's handler before running
     * DispatchRunnable code 20.
     */
    @JavascriptInterface
    public void refreshEInk() {
        JsCallback jsCallback = this.callback;
        if (jsCallback != null) {
            AssetDialogFragment fragment = (AssetDialogFragment) jsCallback;
            fragment.getActivity().runOnUiThread(new UiActionRunnable(fragment, 0));
        }
    }

    @JavascriptInterface
    public void reportLog(String str) {
        JsCallback jsCallback = this.callback;
        if (jsCallback != null) {
            AssetDialogFragment fragment = (AssetDialogFragment) jsCallback;
            fragment.getClass();
            int seed = StringDecoder.seed();
            StringDecoder.decode(1375, seed * 3 % seed == 0 ? "" : StringDecoder.decode(23, ""));
            int seed2 = StringDecoder.seed();
            StringDecoder.decode(150, seed2 * 2 % seed2 == 0 ? "" : StringDecoder.decode(95, ""));
        }
    }

    /**
     * Maps the page's string to a RefreshMode and stores it. Unlike setPageRefreshFreq, nothing
     * here catches an exception from that lookup, so one would reach the bridge thread.
     */
    @JavascriptInterface
    public void setPageRefresh(String str) {
        JsCallback jsCallback = this.callback;
        if (jsCallback != null) {
            AssetDialogFragment fragment = (AssetDialogFragment) jsCallback;
            fragment.getClass();
            int seed = StringDecoder.seed();
            StringDecoder.decode(3, seed * 3 % seed != 0 ? StringDecoder.decode(42, "") : "");
            int seed2 = StringDecoder.seed();
            StringDecoder.decode(147, seed2 * 5 % seed2 == 0 ? "" : b_2.t(25, ""));
            RefreshMode refreshMode = RefreshMode.getRefreshMode(str);
            fragment.settings.setRefreshMode(refreshMode);
        }
    }

    /**
     * If getRefreshFreq throws for the given number, setRefreshFreq is skipped, the stack trace is
     * printed and the previous frequency stays in place.
     */
    @JavascriptInterface
    public void setPageRefreshFreq(int i) {
        JsCallback jsCallback = this.callback;
        if (jsCallback != null) {
            AssetDialogFragment fragment = (AssetDialogFragment) jsCallback;
            fragment.getClass();
            int seed = b_2.s();
            b_2.t(77, seed * 2 % seed != 0 ? StringDecoder.decode(30, "") : "");
            int seed2 = b_2.s();
            b_2.t(55, seed2 * 3 % seed2 != 0 ? StringDecoder.decode(43, "") : "");
            try {
                RefreshFreq refreshFreq = RefreshFreq.getRefreshFreq(i);
                fragment.settings.setRefreshFreq(refreshFreq);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * A null argument or a null prefs leaves preferences untouched. Otherwise the stored boolean
     * is true only when the argument equals one fixed string from StringDecoder.decode, and false
     * for any other text.
     */
    @JavascriptInterface
    public void setVolumeTurnPage(String str) {
        JsCallback jsCallback = this.callback;
        if (jsCallback != null) {
            AssetDialogFragment fragment = (AssetDialogFragment) jsCallback;
            if (str != null) {
                if (fragment.prefs != null) {
                    int seed = StringDecoder.seed();
                    StringDecoder.decode(3, seed * 3 % seed == 0 ? "" : b_2.t(18, ""));
                    int seed2 = StringDecoder.seed();
                    StringDecoder.decode(4, seed2 * 3 % seed2 == 0 ? "" : b_2.t(1, ""));
                    SharedPreferences.Editor editor = fragment.prefs.edit();
                    int seed3 = StringDecoder.seed();
                    String decode = StringDecoder.decode(2205, seed3 * 4 % seed3 != 0 ? b_2.t(43, "") : "");
                    int seed4 = StringDecoder.seed();
                    // apply() updates the in-memory preferences at once and writes to disk in the
                    // background, without reporting success or failure.
                    editor.putBoolean(decode, StringDecoder.decode(567, seed4 * 5 % seed4 != 0 ? b_2.t(53, "") : "").equals(str)).apply();
                }
            } else {
                fragment.getClass();
            }
        }
    }

    /**
     * Parsing comes first, so malformed JSON makes Gson throw before any preference is written.
     */
    @JavascriptInterface
    public void settingChanged(String str) {
        JsCallback jsCallback = this.callback;
        if (jsCallback != null) {
            AssetDialogFragment fragment = (AssetDialogFragment) jsCallback;
            fragment.getClass();
            int seed = b_2.s();
            b_2.t(31, seed * 3 % seed == 0 ? "" : StringDecoder.decode(77, ""));
            int seed2 = b_2.s();
            b_2.t(195, seed2 * 4 % seed2 == 0 ? "" : StringDecoder.decode(44, ""));
            SettingDataObj settingDataObj = new com.google.gson.Gson().fromJson(str, SettingDataObj.class);
            Context activity = fragment.getActivity();
            StringBuilder sb = new StringBuilder();
            int seed3 = b_2.s();
            sb.append(b_2.t(125, seed3 * 5 % seed3 != 0 ? b_2.t(21, "") : ""));
            sb.append(fragment.assetId);
            // The raw JSON goes to a preferences file whose name is a fixed prefix followed by
            // assetId. Each asset therefore keeps its own copy, which is overwritten on every
            // call.
            SharedPreferences.Editor edit = activity.getSharedPreferences(sb.toString(), 0).edit();
            int seed4 = b_2.s();
            edit.putString(b_2.t(4, seed4 * 4 % seed4 == 0 ? "" : StringDecoder.decode(122, "")), str).apply();
            // Turner values are saved only when the JSON carries a turner object; otherwise only
            // the raw JSON is stored.
            if (settingDataObj.getTurner() != null) {
                String turnerType = settingDataObj.getTurner().getTurnerType();
                boolean isPreviewing = settingDataObj.getTurner().isPreviewing();
                // Starts at 0. A type equal to the first compared string, a null type or an
                // unmatched one all leave 0; the second string gives 1 and the third gives 2.
                int turnerMode = 0;
                int seed5 = b_2.s();
                b_2.t(1225, seed5 * 2 % seed5 != 0 ? StringDecoder.decode(92, "") : "");
                int seed6 = b_2.s();
                b_2.t(-56, seed6 * 5 % seed6 == 0 ? "" : StringDecoder.decode(11, ""));
                int seed7 = b_2.s();
                b_2.t(-90, seed7 * 2 % seed7 == 0 ? "" : StringDecoder.decode(45, ""));
                int seed8 = StringDecoder.seed();
                if (!StringDecoder.decode(4, seed8 * 3 % seed8 == 0 ? "" : b_2.t(97, "")).equals(turnerType)) {
                    int seed9 = StringDecoder.seed();
                    if (StringDecoder.decode(-104, seed9 * 5 % seed9 == 0 ? "" : StringDecoder.decode(55, "")).equals(turnerType)) {
                        turnerMode = 1;
                    } else {
                        int seed10 = StringDecoder.seed();
                        if (StringDecoder.decode(7, seed10 * 5 % seed10 != 0 ? b_2.t(82, "") : "").equals(turnerType)) {
                            turnerMode = 2;
                        }
                    }
                }
                // The mode and the preview flag go to preference files whose names do not include
                // assetId, so the most recent call wins across all assets.
                Context activity2 = fragment.getActivity();
                int seed11 = b_2.s();
                SharedPreferences.Editor edit2 = activity2.getSharedPreferences(b_2.t(6, seed11 * 5 % seed11 != 0 ? b_2.t(11, "") : ""), 0).edit();
                int seed12 = b_2.s();
                edit2.putInt(b_2.t(212, seed12 * 2 % seed12 != 0 ? StringDecoder.decode(25, "") : ""), turnerMode).apply();
                Context activity3 = fragment.getActivity();
                int seed13 = StringDecoder.seed();
                SharedPreferences.Editor edit3 = activity3.getSharedPreferences(StringDecoder.decode(2331, seed13 * 4 % seed13 != 0 ? b_2.t(39, "") : ""), 0).edit();
                int seed14 = StringDecoder.seed();
                edit3.putBoolean(StringDecoder.decode(-45, seed14 * 3 % seed14 == 0 ? "" : StringDecoder.decode(32, "")), isPreviewing).apply();
            }
            // The parsed object is handed to TaskRunnable code 17, together with false, on the UI
            // thread, after all preference writes have been queued.
            fragment.getActivity().runOnUiThread(new TaskRunnable(17, fragment, settingDataObj, false));
        }
    }

    @JavascriptInterface
    public void stopMedia() {
        JsCallback jsCallback = this.callback;
        if (jsCallback != null) {
            jsCallback.getClass();
        }
    }
}
