/*
 * Looks up a subject by id and the user's subscription to it in the background, showing a wait
 * dialog meanwhile and then running the registered callbacks. onPreExecute and onPostExecute reach
 * the host through a WeakReference, doInBackground fills subject and subscription, and callbacks
 * can read those fields afterwards.
 */
package app.task;

import app.galsavo.ZalneTorBaseActivity;
import app.remote.api.ApiClient;
import app.zalnetor.ZalneTorBase;
import app.asset.task.AsyncCallback;
import network.NetworkMonitor;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.AsyncTask;

import androidx.fragment.app.FragmentActivity;

import com.ralrelix.domain.BookEntry;
import com.ralrelix.domain.PlaybackTimeline;
import com.ralrelix.domain.subscription.Subject;
import com.ralrelix.domain.subscription.UserSubjectResult;

import jaltetix.com.einkbox.R;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class SubjectSubscriptionTask extends AsyncTask<Void, Void, Void> {
    public boolean loggedIn;
    /**
     * Callers add AsyncCallback items before execute; they run only after a connected lookup.
     */
    public final ArrayList callbacks = new ArrayList();
    public final WeakReference viewRef;
    public UserSubjectResult.ResultBean subscription;
    public Subject subject;
    public final String subjectId;

    /**
     * The activity is later cast to ZalneTorBase and ZalneTorBaseActivity, so it must be both.
     */
    public SubjectSubscriptionTask(FragmentActivity subjectSubscriptionFragment, String subjectId) {
        this.viewRef = new WeakReference(subjectSubscriptionFragment);
        this.subjectId = subjectId;
    }

    @Override
    public final void onPreExecute() {
        final Reference ref = this.viewRef;
        ((ZalneTorBase) ref.get()).showInfoDialog(((Context) ref.get()).getString(R.string.common_wait));
    }

    @Override
    public final Void doInBackground(Void... voids) {
        NetworkMonitor networkMonitor = NetworkMonitor.getInstance();
        this.loggedIn = networkMonitor.isConnected();
        if (this.loggedIn) {
            try {
                ApiClient apiClient = new ApiClient(0);
                // getSubjects is static, so the instance above is needed only for getUserSubjects.
                List<Subject> subjects = ApiClient.getSubjects();
                for (int i = 0; i < subjects.size(); i++) {
                    if (subjects.get(i).getSubjectId().equals(this.subjectId)) {
                        this.subject = subjects.get(i);
                        break;
                    }
                }
                List<UserSubjectResult.ResultBean> result;
                if (this.subject != null) {
                    // Subscriptions are fetched for the account of the timeline book keyed
                    // "ralrelix"; a missing book or session throws into the catch below and leaves
                    // subscription null.
                    BookEntry bookEntry = PlaybackTimeline.getInstance().findBook("ralrelix");
                    UserSubjectResult resp = apiClient.getUserSubjects(bookEntry.bookSession.accountId);
                    if (resp != null && resp.getResult() != null) {
                        result = resp.getResult();
                        Iterator<UserSubjectResult.ResultBean> iterator = result.iterator();
                        while (iterator.hasNext()) {
                            UserSubjectResult.ResultBean res = iterator.next();
                            res.getPackageId();
                            // The first subscription whose subject id matches is kept.
                            if (res.getSubjectId().equals(this.subject.getSubjectId())) {
                                this.subscription = res;
                                break;
                            }
                        }
                    }
                }
            } catch (Exception ex) {
                // Failures are only printed; loggedIn stays true, so the callbacks still run with
                // whatever was found.
                ex.printStackTrace();
            }
        }
        return null;
    }

    @Override
    public final void onPostExecute(Void result) {
        final Reference ref = this.viewRef;
        // Skip all UI work if the activity was collected, is finishing or is destroyed.
        if (ref.get() != null && !((Activity) ref.get()).isFinishing() && !((ZalneTorBaseActivity) ref.get()).destroyed) {
            ((ZalneTorBase) ref.get()).dismissProgressDialog();
            if (!this.loggedIn) {
                new AlertDialog.Builder((Context) ref.get(), 0).setTitle(R.string.common_error).setMessage(R.string.network_error).setPositiveButton(R.string.common_confirm, null).show();
                return;
            }
            Iterator iterator = this.callbacks.iterator();
            while (iterator.hasNext()) {
                AsyncCallback callback = (AsyncCallback) iterator.next();
                callback.onComplete();
            }
        }
    }
}
