/*
 * Exposes methods to a web page's script and routes each call to the popup behind an
 * EntranceListener. Every bridge method returns at once when the listener is null and otherwise
 * casts it to StoreAssetPopup, so any other listener type throws ClassCastException. WebView calls
 * @JavascriptInterface methods on a background thread, so UI work is posted with runOnUiThread on
 * the popup's activity: AssetPopupAction codes 0, 1 and 2 for init, close and update, and a
 * TaskRunnable for the favorites payload. Adding entrances instead runs an AiRecommendTask on the
 * thread pool.
 */
package com.ralrelix.ralrelix3.eink.personal;

import app.zalnetor.ActionTask;

import reading.EntranceListener;
import app.reading.StoreAssetPopup;
import app.reading.AssetPopupAction;

import app.task.AiRecommendTask;

import app.async.TaskRunnable;

import android.os.AsyncTask;
import android.webkit.JavascriptInterface;

import com.google.android.play.core.appupdate.b_2;
import com.google.gson.Gson;
import com.ralrelix.ralrelix3.PelteToActivity;
import com.ralrelix.ralrelix3.eink.personal.data.EntranceListDataObj;
import com.ralrelix.ralrelix3.eink.personal.data.Vendors;

import java.util.ArrayList;
import java.util.List;

import util.StringDecoder;

public class EntranceJsInterface {
    private static final String TAG = "";

    private final String interfaceName;
    private EntranceListener listener;

    public EntranceJsInterface(EntranceListener listener) {
        int a = StringDecoder.seed();
        this.interfaceName = StringDecoder.decode(53, (a * 4) % a != 0 ? b_2.t(49, "") : "");
        this.listener = listener;
    }

    @JavascriptInterface
    public void addEntranceList(String str) {
        EntranceListener listener = this.listener;
        if (listener != null) {
            StoreAssetPopup storeAssetPopup = (StoreAssetPopup) listener;
            int s = b_2.s();
            b_2.t(235, (s * 3) % s == 0 ? "" : b_2.t(79, ""));
            // Parses the page's JSON into EntranceListDataObj and keeps only getVendor() of each
            // added entry, in order; a payload listing three added vendors yields a three-element
            // list.
            List<Vendors> addVenders = ((EntranceListDataObj) new Gson().fromJson(str, EntranceListDataObj.class)).getAddVenders();
            ArrayList arrayList = new ArrayList();
            for (int i = 0; i < addVenders.size(); i++) {
                arrayList.add(addVenders.get(i).getVendor());
            }
            AiRecommendTask task = new AiRecommendTask(arrayList, true);
            // The ActionTask, built with code 14 and the popup, goes into task.items before
            // executeOnExecutor, so it is in place when the task starts on a pool thread.
            ActionTask actionTask = new ActionTask(14, storeAssetPopup, task);
            ((ArrayList) task.items).add(actionTask);
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
        }
    }

    /**
     * Closes the popup by posting AssetPopupAction code 1 to the UI thread; the activity from
     * activityRef.get() must still be reachable.
     */
    @JavascriptInterface
    public void closeEntranceList(String str) {
        EntranceListener listener = this.listener;
        if (listener != null) {
            StoreAssetPopup storeAssetPopup = (StoreAssetPopup) listener;
            storeAssetPopup.getClass();
            int a = StringDecoder.seed();
            StringDecoder.decode(6, (a * 3) % a == 0 ? "" : b_2.t(56, ""));
            ((PelteToActivity) storeAssetPopup.activityRef.get()).runOnUiThread(new AssetPopupAction(storeAssetPopup, 1));
        }
    }

    /**
     * Hands the raw JSON string, unparsed, to a TaskRunnable with code 19 and false, run on the UI
     * thread.
     */
    @JavascriptInterface
    public void getFavEntranceList(String str) {
        EntranceListener listener = this.listener;
        if (listener != null) {
            StoreAssetPopup storeAssetPopup = (StoreAssetPopup) listener;
            storeAssetPopup.getClass();
            int a = StringDecoder.seed();
            StringDecoder.decode(141, (a * 3) % a == 0 ? "" : StringDecoder.decode(6, ""));
            ((PelteToActivity) storeAssetPopup.activityRef.get()).runOnUiThread(new TaskRunnable(19, storeAssetPopup, str, false));
        }
    }

    public String getInterfaceName() {
        int s = b_2.s();
        return b_2.t(637, (s * 4) % s == 0 ? "" : b_2.t(91, ""));
    }

    /**
     * Takes no argument from the page and posts AssetPopupAction code 0 to the popup's activity.
     */
    @JavascriptInterface
    public void init() {
        EntranceListener listener = this.listener;
        if (listener != null) {
            StoreAssetPopup storeAssetPopup = (StoreAssetPopup) listener;
            ((PelteToActivity) storeAssetPopup.activityRef.get()).runOnUiThread(new AssetPopupAction(storeAssetPopup, 0));
        }
    }

    @JavascriptInterface
    public void reportLog(String str) {
        EntranceListener listener = this.listener;
        if (listener != null) {
            ((StoreAssetPopup) listener).getClass();
            int a = StringDecoder.seed();
            StringDecoder.decode(21, (a * 2) % a != 0 ? b_2.t(24, "") : "");
        }
    }

    /**
     * Posts AssetPopupAction code 2 to the popup's activity on the UI thread.
     */
    @JavascriptInterface
    public void updateEntranceList(String str) {
        EntranceListener listener = this.listener;
        if (listener != null) {
            StoreAssetPopup storeAssetPopup = (StoreAssetPopup) listener;
            storeAssetPopup.getClass();
            int s = b_2.s();
            b_2.t(89, (s * 4) % s == 0 ? "" : b_2.t(92, ""));
            ((PelteToActivity) storeAssetPopup.activityRef.get()).runOnUiThread(new AssetPopupAction(storeAssetPopup, 2));
        }
    }
}
