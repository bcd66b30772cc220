/*
 * Runs a username and password check for one BookEntry off the UI thread, showing a ProgressDialog
 * while it works. doInBackground asks AssetClient to verify the login, and on a 200 response it
 * has the book's DRM agent add a device and sets loginState to 1. Exceptions are caught and their
 * message kept in errorMessage, so callers read loginState, loginResult and errorMessage after
 * completion rather than a return value. The activity is held weakly, and the dialog is created
 * only if the activity is still referenced.
 */
package app.assettags;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import app.asset.task.AsyncCallback;
import app.remote.api.AssetClient;
import app.strings.StringDecoder;
import com.google.android.play.core.appupdate.b_2;
import com.ralrelix.domain.AbstractDRMHelper;
import com.ralrelix.domain.BookEntry;
import com.ralrelix.domain.LoginResult;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

public final class LoginTask2 extends AsyncTask<Void, Void, Void> {
    public final WeakReference activityRef;
    public ProgressDialog progressDialog;
    public final String username;
    public final String password;
    public final BookEntry account;
    /**
     * Each AsyncCallback here gets onComplete on the UI thread once the task ends, whether the
     * login succeeded or not.
     */
    public final ArrayList callbacks;
    public LoginResult loginResult;
    public String errorMessage;
    /**
     * Stays 0 unless the 200 response and the device registration both finish without an
     * exception, and then it becomes 1.
     */
    public int loginState = 0;

    public LoginTask2(Activity activity, BookEntry account, String username, String password, String domain) {
        this.activityRef = new WeakReference(activity);
        this.username = username;
        this.password = password;
        this.account = account;
        this.callbacks = new ArrayList();
    }

    public final Void doInBackground(Void[] params) {
        BookEntry currentBook = this.account;

        try {
            AssetClient client = new AssetClient(currentBook);
            this.loginResult = client.verifyLogin(this.username, this.password);

            // A null result or any other response code leaves loginState at 0 and errorMessage
            // unset.
            if (this.loginResult != null && this.loginResult.getResponseCode() == 200) {
                AbstractDRMHelper drmHelper = currentBook.drmHelper;
                String bookKey = currentBook.drmInfo.bookKey;
                Map ladDrmInfo = drmHelper.agent.addDevice();
                int seed = b_2.s();
                String primaryDeviceValue = (String) ladDrmInfo.get(b_2.t(82, seed * 2 % seed != 0 ? b_2.t(39, "") : ""));
                int seed2 = b_2.s();
                String secondaryDeviceValue = (String) ladDrmInfo.get(b_2.t(110, seed2 * 4 % seed2 != 0 ? StringDecoder.decode(64, "") : ""));
                int seed3 = b_2.s();
                b_2.t(-20, seed3 * 5 % seed3 != 0 ? b_2.t(78, "") : "");
                int seed4 = b_2.s();
                b_2.t(10, seed4 * 4 % seed4 != 0 ? b_2.t(13, "") : "");
                // Set last, so an exception thrown by addDevice or the map lookups leaves the
                // state at 0 with the message recorded.
                this.loginState = 1;
            }
        } catch (Exception e) {
            this.errorMessage = e.getMessage();
            e.printStackTrace();
        }

        return null;
    }

    public final void onPostExecute(Void result) {
        super.onPostExecute(result);

        // Dismissed only while the activity is still referenced, while the callbacks below run
        // either way.
        if (this.progressDialog != null && this.activityRef.get() != null) {
            this.progressDialog.dismiss();
            this.progressDialog = null;
        }

        Iterator iterator = this.callbacks.iterator();

        while (iterator.hasNext()) {
            AsyncCallback callback = (AsyncCallback) iterator.next();
            callback.onComplete();
        }
    }

    public final void onPreExecute() {
        super.onPreExecute();
        if (this.activityRef.get() != null) {
            this.progressDialog = new ProgressDialog((Context) this.activityRef.get());
            this.progressDialog.setMessage(((Context) this.activityRef.get()).getString(2131821637));
            this.progressDialog.show();
        }
    }
}
