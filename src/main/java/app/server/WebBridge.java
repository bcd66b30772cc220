/*
 * Lets JavaScript in an Android WebView drive the store screen through six bridge methods. Each
 * reads the current host controller and does nothing while it is null. Most then post an
 * ActionRunnable, WebRunnable or DeferredTask with an action code to the host activity's UI
 * thread. goToSubscribe also decodes the request JSON, fetches subjects through ApiClient and
 * picks the matching one before posting.
 */
package app.server;

import android.webkit.JavascriptInterface;

import com.ralrelix.domain.subscription.Subject;
import com.ralrelix.domain.subscription.SubscribeSubject;

import app.remote.api.ApiClient;
import app.ui.appbar.DeferredTask;
import com.google.android.play.core.appupdate.b_2;
import codec.StringDecoder;
import util.StringUtils;

import java.util.Iterator;
import java.util.List;

public final class WebBridge {
    /**
     * Receives every bridge call; while null, each method returns with no effect.
     */
    public StoreWebController host;

    @JavascriptInterface
    public void goToLogin() {
        StoreWebController controller = this.host;
        if (controller != null) {
            controller.getClass();
            int seed = b_2.s();
            b_2.t(3, seed * 4 % seed == 0 ? "" : b_2.t(6, ""));
            // JavascriptInterface methods are not called on the main thread, so UI work is posted
            // through runOnUiThread; the integer selects what ActionRunnable does.
            controller.activityRef.get().runOnUiThread(new ActionRunnable(controller, 1));
        }
    }

    @JavascriptInterface
    public void finishInit(String str) {
        StoreWebController controller = this.host;
        if (controller != null) {
            int seed = b_2.s();
            b_2.t(13, seed * 2 % seed == 0 ? "" : StringDecoder.decode(52, ""));
            controller.activityRef.get().runOnUiThread(new ActionRunnable(controller, 5));
        }
    }

    @JavascriptInterface
    public void goToSubscribe(String subscribeJson) {
        StoreWebController controller = this.host;
        if (controller != null) {
            int seed = b_2.s();
            b_2.t(-52, seed * 5 % seed != 0 ? StringDecoder.decode(83, "") : "");
            // Gson maps the JSON onto SubscribeSubject; its subject id drives the search below and
            // its package id travels with the match.
            SubscribeSubject subscribeSubject = new com.google.gson.Gson().fromJson(subscribeJson, SubscribeSubject.class);
            // Action 6 is posted before the subject list is fetched on this thread and action 0
            // after, so the two UI actions bracket the fetch.
            controller.activityRef.get().runOnUiThread(new ActionRunnable(controller, 6));
            List<Subject> subjects = ApiClient.getSubjects();
            controller.activityRef.get().runOnUiThread(new ActionRunnable(controller, 0));
            // A null or empty list ends the call with no further UI action.
            if (subjects != null && subjects.size() > 0) {
                Subject subject = null;
                String packageId = null;
                Iterator<Subject> it = subjects.iterator();
                while (true) {
                    if (!it.hasNext()) {
                        break;
                    }
                    Subject next = it.next();
                    // The first subject with an equal id wins and later duplicates are ignored;
                    // packageId comes from the request, not the subject.
                    if (next.getSubjectId().equals(subscribeSubject.getSubjectId())) {
                        subject = next;
                        packageId = subscribeSubject.getPackageId();
                        break;
                    }
                }
                if (subject != null) {
                    controller.activityRef.get().runOnUiThread(new DeferredTask(controller, subject, packageId, 8));
                }
            }
        }
    }

    @JavascriptInterface
    public void openAssetInfo(String str) {
        StoreWebController controller = this.host;
        if (controller != null) {
            controller.getClass();
            int seed = b_2.s();
            b_2.t(265, seed * 5 % seed == 0 ? "" : StringDecoder.decode(24, ""));
            // The string from JavaScript goes to WebRunnable unparsed, with action code 1.
            controller.activityRef.get().runOnUiThread(new WebRunnable(controller, str, 1));
        }
    }

    @JavascriptInterface
    public void reportLog(String str) {
        StoreWebController controller = this.host;
        if (controller != null) {
            controller.getClass();
        }
    }

    @JavascriptInterface
    public void openLinkNative(String linkJson) {
        StoreWebController controller = this.host;
        if (controller != null) {
            int seed = StringDecoder.seed();
            StringDecoder.decode(3, seed * 4 % seed == 0 ? "" : b_2.t(117, ""));
            // The link JSON is parsed and passed to StringUtils.check before action 2 is posted.
            Compressor linkObject = new com.google.gson.Gson().fromJson(linkJson, Compressor.class);
            StringUtils.check(linkObject);
            controller.activityRef.get().runOnUiThread(new ActionRunnable(controller, 2));
        }
    }
}
