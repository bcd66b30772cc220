/*
 * Receives page text from JavaScript in the web view and checks it for four substrings. Only when
 * all four are present does it build a ResponseObj marked successful, with a cleaned string
 * resource as its message, set AppConfig.debugMode, and serialize the object with Gson. In every
 * other case it posts a DispatchRunnable to the activity's UI thread.
 */
package app.assetupdate;

import android.webkit.JavascriptInterface;

import com.google.android.play.core.appupdate.b_2;
import com.google.gson.GsonBuilder;
import com.ralrelix.domain.AppConfig;
import com.ralrelix.ralrelix3.PelteToActivity;
import com.ralrelix.ralrelix3.eink.AllEntrancesData;
import com.ralrelix.ralrelix3.eink.ResponseObj;
import stringcodec.StringDecoder;
import app.media.util.DispatchRunnable;

public final class UrlContentParser {
    public final PelteToActivity activity;

    public UrlContentParser(PelteToActivity pelteToActivity) {
        this.activity = pelteToActivity;
    }

    @JavascriptInterface
    public void parseURLContent(String str) {
        int first = StringDecoder.key();
        // The checks are nested, so missing any one substring drops straight to the dispatch at
        // the end; a null argument throws NullPointerException here.
        if (str.contains(StringDecoder.decode(6, first * 2 % first != 0 ? b_2.t(72, "") : ""))) {
            first = StringDecoder.key();
            if (str.contains(StringDecoder.decode(-35, first * 5 % first != 0 ? b_2.t(29, "") : ""))) {
                first = StringDecoder.key();
                if (str.contains(StringDecoder.decode(130, first * 4 % first == 0 ? "" : StringDecoder.decode(120, "")))) {
                    first = StringDecoder.key();
                    if (str.contains(StringDecoder.decode(121, first * 3 % first != 0 ? StringDecoder.decode(9, "") : ""))) {
                        ResponseObj responseObj = new ResponseObj();
                        responseObj.setSuccess(true);
                        String string = activity.getString(2131821627);
                        AllEntrancesData allEntrancesData = PelteToActivity.entrancesData;
                        // Strips a series of patterns from the resource text before it is used as the message.
                        String userMessage;
                        // A null resource text leaves the message null instead of running the
                        // replacements.
                        if (string == null) {
                            userMessage = null;
                        } else {
                            int seed = b_2.s();
                            String message = string.replaceAll(b_2.t(3087, seed * 2 % seed == 0 ? "" : StringDecoder.decode(125, "")), "");
                            seed = b_2.s();
                            message = message.replaceAll(b_2.t(2, seed * 3 % seed != 0 ? StringDecoder.decode(39, "") : ""), "");
                            seed = b_2.s();
                            message = message.replaceAll(b_2.t(6, seed * 2 % seed == 0 ? "" : StringDecoder.decode(82, "")), "");
                            seed = b_2.s();
                            message = message.replaceAll(b_2.t(6, seed * 5 % seed == 0 ? "" : StringDecoder.decode(113, "")), "");
                            seed = b_2.s();
                            message = message.replaceAll(b_2.t(2835, 2 * seed % seed == 0 ? "" : b_2.t(96, "")), "");
                            seed = b_2.s();
                            // Patterns are applied in order, so each one sees text already
                            // stripped by the earlier ones; the final trim removes whitespace left
                            // at either end.
                            userMessage = message.replaceAll(b_2.t(-67, seed * 4 % seed != 0 ? StringDecoder.decode(97, "") : ""), "").replaceAll("", "").trim();
                        }
                        responseObj.setUserMessage(userMessage);
                        // debugMode is a static field, so setting it here changes it for every
                        // reader of AppConfig.
                        AppConfig.debugMode = true;
                        GsonBuilder gson = new GsonBuilder();
                        // Lets Gson write NaN and infinite float values instead of throwing on
                        // them.
                        gson.serializeSpecialFloatingPointValues();
                        gson.create().toJson(responseObj);
                        return;
                    }
                }
            }
        }
        // Posted to the UI thread because view work must run there, not on the JavaScript bridge
        // thread.
        activity.runOnUiThread(new DispatchRunnable(this, 17));
    }
}
