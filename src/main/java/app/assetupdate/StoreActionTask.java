/*
 * Runs one of five actions, chosen by kind, once an async task finishes. The four Object fields
 * are cast differently in each branch, so a caller must pair the kind with matching types. Kinds 0
 * and 1 read a CallbackTask's connected flag, 2 reads a LoginTask result, 3 reads a DataTask
 * result, and any other kind reads a weak reference to an activity. Results reach the activity as
 * a popup, a dialog, a JSON message, a script run on the UI thread or an opened asset.
 */
package app.assetupdate;

import app.zalnetor.PageObject;
import app.galsavo.ZalneTorBaseActivity;
import app.assettags.LoginDialogFragment;
import app.assettags.LoginTask;
import app.async.TaskRunnable;
import app.asset.task.AsyncCallback;
import app.reading.LoginPopup;
import app.reading.PersonalWebPage;
import app.task.CallbackTask;
import app.task.DataTask;

import android.app.FragmentTransaction;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.ralrelix.domain.Asset;
import com.ralrelix.domain.BookEntry;
import com.ralrelix.ralrelix3.R;
import com.ralrelix.ralrelix3.PelteToActivity;
import com.ralrelix.ralrelix3.eink.AllEntrancesData;
import com.ralrelix.ralrelix3.eink.LoginResultObj;
import com.ralrelix.ralrelix3.eink.personal.data.LendRuleDataObj;
import com.ralrelix.ralrelix3.eink.personal.data.LoginCallbackDataObj;
import com.ralrelix.ralrelix3.eink.personal.data.LoginDataObj;
import com.ralrelix.vo.AiAsset;
import com.ralrelix.vo.LendRuleVO;

import java.lang.ref.WeakReference;

import util.StringUtils;

import strings.StringDecoder;

import format.ColorNames;

public final class StoreActionTask implements AsyncCallback {
    /**
     * Selects the branch in onComplete. The first constructor always sets 4, which lands in the
     * default branch.
     */
    public final int kind;
    public final Object owner;
    public final Object payload;
    public final Object extra;
    public final Object context;

    @Override
    public final void onComplete() {
        switch (kind) {
            case 0:
                // Without a connection the user sees only a network-unavailable toast, and no
                // popup opens.
                if (((CallbackTask) owner).connected) {
                    AiAsset aiAsset = (AiAsset) payload;
                    ((PelteToActivity) context).showPopupFragment(aiAsset.getAssetUUID(), (String) extra, aiAsset.getBookType(), "", null);
                } else {
                    ((PelteToActivity) context).showToastResource(R.string.StringAlertNetworkUnavailable);
                }
                break;
            case 1:
                if (((CallbackTask) owner).connected) {
                    BookEntry bookEntry = (BookEntry) payload;
                    // A null entry shows nothing and raises no error.
                    if (bookEntry != null) {
                        FragmentTransaction transaction = ((PelteToActivity) context).getFragmentManager().beginTransaction();
                        LoginDialogFragment loginDialogFragment = new LoginDialogFragment();
                        AllEntrancesData data = PelteToActivity.entrancesData;
                        PelteToActivity pelteToActivity = (PelteToActivity) context;
                        pelteToActivity.contentLayout.getWidth();
                        pelteToActivity.contentLayout.getHeight();
                        // Both fields are set before show, so the dialog already holds the entry
                        // and the extra string (as redirectUrl) when it is created.
                        loginDialogFragment.account = bookEntry;
                        loginDialogFragment.redirectUrl = (String) extra;
                        int seed = StringDecoder.seed();
                        loginDialogFragment.show(transaction, StringDecoder.decode(48, seed * 3 % seed != 0 ? StringDecoder.decode(92, "") : ""));
                    }
                } else {
                    ((PelteToActivity) context).showToastResource(R.string.StringAlertNetworkUnavailable);
                }
                break;
            case 2:
                LoginPopup loginPopup = (LoginPopup) context;
                String loginFailDefaultMssage = ((PelteToActivity) loginPopup.activityRef.get()).getString(R.string.Ai_login_faild);
                LoginTask loginTask = (LoginTask) owner;
                LoginResultObj loginResultObj = loginTask.resultObj;
                LoginCallbackDataObj isLoginOK = new LoginCallbackDataObj();
                // State 1 marks success. The reply then carries serial, user, pin, domain, account
                // and vendor data, and the same JSON also goes to the activity's
                // notifyAssetChanged.
                if (loginTask.state == 1) {
                    int seed = StringDecoder.seed();
                    ((PelteToActivity) loginPopup.activityRef.get()).autoSelectBuy = loginPopup.store.bookKey.equals(StringDecoder.decode(22, 4 * seed % seed != 0 ? StringDecoder.decode(59, "") : ""));
                    isLoginOK.setSuccess(true);
                    isLoginOK.setSerialId(loginResultObj.getSerialId());
                    isLoginOK.setUserId(loginResultObj.getUserId());
                    isLoginOK.setPinCode(loginTask.session.pinCode);
                    isLoginOK.setDomainId(loginResultObj.getDomainId());
                    isLoginOK.setUserMessage(loginResultObj.getMessage());
                    isLoginOK.setAccount(loginTask.session.account);
                    isLoginOK.setVendor(loginPopup.store.bookKey);
                    String json = ((Gson) payload).toJson(isLoginOK);
                    loginPopup.showMessage(((LoginDataObj) extra).getAccessToken(), json);
                    ((PelteToActivity) loginPopup.activityRef.get()).notifyAssetChanged(json);
                    String topic = loginTask.session.domainId;
                    ((PelteToActivity) loginPopup.activityRef.get()).getClass();
                    // The subscription topic is the session's domainId, not the domain id in the
                    // login result.
                    PelteToActivity.subscribeStoreTopic(topic);
                } else {
                    // On failure the message is chosen in this order: a task that never logged in
                    // gives the network-unavailable text, otherwise the result's message if a
                    // result exists, otherwise the default login-failed text. Only success and
                    // message are set on the reply.
                    if (!loginTask.loggedIn) {
                        loginFailDefaultMssage = ((PelteToActivity) loginPopup.activityRef.get()).getString(R.string.StringAlertNetworkUnavailable);
                    } else if (loginResultObj != null) {
                        loginFailDefaultMssage = loginResultObj.getMessage();
                    }
                    isLoginOK.setSuccess(false);
                    isLoginOK.setUserMessage(loginFailDefaultMssage);
                    String json = ((Gson) payload).toJson(isLoginOK);
                    loginPopup.showMessage(((LoginDataObj) extra).getAccessToken(), json);
                }
                break;
            case 3:
                // The DataTask result is cast to an array of lending rules and serialized with the
                // Gson passed in as payload.
                LendRuleVO[] res = (LendRuleVO[]) ((DataTask) owner).result;
                String rulesStr = ((Gson) payload).toJson(res);
                // A non-empty JSON string is combined with the access token into a script string
                // and run on the activity's UI thread through a TaskRunnable. An empty one instead
                // starts a new CallbackTask on the shared thread pool, whose listener receives
                // this callback and the new task.
                if (!TextUtils.isEmpty(rulesStr)) {
                    StringBuilder sb = new StringBuilder();
                    int seed = StringDecoder.seed();
                    sb.append(StringDecoder.decode(13, seed * 4 % seed != 0 ? com.google.android.play.core.appupdate.b_2.t(20, "") : ""));
                    sb.append(((LendRuleDataObj) extra).getAccessToken());
                    int nextSeed = StringDecoder.seed();
                    int appended = StringUtils.appendText(nextSeed * 5 % nextSeed != 0 ? StringDecoder.decode(113, "``````") : "", 4, sb, rulesStr);
                    String script = ColorNames.build(appended * 2 % appended == 0 ? "" : com.google.android.play.core.appupdate.b_2.t(102, ""), -3, sb);
                    ((PelteToActivity) ((PersonalWebPage) context).activityRef.get()).runOnUiThread(new TaskRunnable(20, this, script, false));
                    break;
                } else {
                    CallbackTask callbackTask = new CallbackTask(0);
                    callbackTask.addListener(new PageObject(15, this, callbackTask));
                    callbackTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
                    break;
                }
            default:
                // Holding the activity weakly lets it be collected while the task runs. If it was
                // collected, the callback does nothing.
                WeakReference weakReference = (WeakReference) owner;
                if (weakReference.get() != null) {
                    ((ZalneTorBaseActivity) weakReference.get()).openAssetType((Asset) payload, (BookEntry) context, (String) extra);
                    break;
                } else {
                    break;
                }
        }
    }

    public StoreActionTask(ZalneTorBaseActivity zalneTorBaseActivity, String text, Asset asset, BookEntry bookEntry) {
        this.kind = 4;
        this.owner = new WeakReference(zalneTorBaseActivity);
        this.extra = text;
        this.payload = asset;
        this.context = bookEntry;
    }

    /**
     * General form for kinds 0 to 3, where owner is the finished task. context, payload and extra
     * must be the types the chosen branch casts them to, or onComplete throws ClassCastException.
     */
    public StoreActionTask(Object context, AsyncTask task, Object payload, Object extra, int kind) {
        this.kind = kind;
        this.context = context;
        this.owner = task;
        this.payload = payload;
        this.extra = extra;
    }
}
