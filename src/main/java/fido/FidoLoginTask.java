package fido;

import android.os.AsyncTask;

import app.asset.task.AsyncCallback;
import app.remote.api.AssetClient;
import com.ralrelix.domain.AccountInfo;
import com.ralrelix.domain.BookEntry;
import com.ralrelix.domain.LoginResult;

import java.util.ArrayList;

/**
 * Signs in an account kept for FIDO log-in (PersonalJsInterface.openFidoLogin reads it from the
 * account table): the library's (vendor's) sign-in with the account's stored name and password,
 * through the app's client (AssetClient.login). loggedIn is set on a 200 answer; the callbacks are
 * told when the task ends.
 */
public final class FidoLoginTask extends AsyncTask<Void, Void, Void> {
    public BookEntry vendor;
    public AccountInfo accountInfo;
    public ArrayList callbacks;
    public LoginResult loginResult;
    public boolean loggedIn;

    @Override
    public final Void doInBackground(Void... params) {
        try {
            this.loginResult = new AssetClient(this.vendor).login(this.accountInfo.account, this.accountInfo.password);
            this.loggedIn = this.loginResult != null && this.loginResult.getResponseCode() == 200;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public final void onPostExecute(Void result) {
        for (Object callback : this.callbacks) {
            ((AsyncCallback) callback).onComplete();
        }
    }
}
