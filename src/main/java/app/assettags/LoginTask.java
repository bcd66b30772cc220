/*
 * Logs a user in for one book in the background and records the resulting session. doInBackground
 * fills a LoginResultObj, checks connectivity and, when the network is reachable, calls
 * AssetClient.login. A response code of 200 or 413 counts as success. After a success it builds an
 * AccountInfo, registers it with PlaybackTimeline, adds a device through the book's DRM helper
 * unless the book is the free edition, and inserts or updates the account in AssetStore.
 * onPostExecute then notifies each AsyncCallback in listeners on the UI thread.
 */
package app.assettags;

import android.os.AsyncTask;

import app.asset.task.AsyncCallback;
import codec.Base64Util;
import com.google.android.play.core.appupdate.b_2;
import com.ralrelix.domain.AbstractDRMHelper;
import com.ralrelix.domain.AccountInfo;
import com.ralrelix.domain.AppConfig;
import com.ralrelix.domain.BookEntry;
import com.ralrelix.domain.LoginResult;
import com.ralrelix.domain.PlaybackTimeline;
import com.ralrelix.ralrelix3.eink.LoginResultObj;
import decoder.StringDecoder;
import network.NetworkMonitor;
import app.remote.api.AssetClient;
import app.storage.AssetStore;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

public final class LoginTask extends AsyncTask {
    public final String account;
    /**
     * Holds the result of the connectivity check, not the outcome of the login; a successful login
     * shows up in state instead.
     */
    public boolean loggedIn = false;
    /**
     * Callbacks notified once the task finishes. They must be added before doInBackground returns
     * to be called.
     */
    public final ArrayList listeners;
    public LoginResult loginResult;
    public LoginResultObj resultObj;
    public AccountInfo session;
    /**
     * 0 until a login succeeds, then 1; this code sets no other value.
     */
    public int state = 0;
    public String vendorId;
    public String vendorKey;
    public final String password;
    public final BookEntry params;
    public final String email;

    public LoginTask(BookEntry bookEntry, String account, String password, String email) {
        this.account = account;
        this.password = password;
        this.params = bookEntry;
        this.email = email;
        this.listeners = new ArrayList();
    }

    /**
     * Always returns null. The outcome is reported through state, resultObj, loginResult and
     * session instead.
     */
    @Override
    public final Object doInBackground(Object[] os) {
        Void[] voidArr = (Void[]) os;
        try {
            // bookKey serves as the vendor id and bookCover as the vendor key for all the steps
            // below.
            this.vendorId = this.params.bookKey;
            this.vendorKey = this.params.bookCover;
            this.resultObj = new LoginResultObj();
            this.resultObj.setVendor(this.vendorId);
            this.resultObj.setAccount(this.account);
            this.resultObj.setEmail(this.email);
            this.loggedIn = NetworkMonitor.getInstance().isConnected();
            if (this.loggedIn) {
                this.loginResult = new AssetClient(this.params).login(this.account, this.password);
                this.resultObj.setMessage(this.loginResult.getUserMessage());
                // Both 200 and 413 are treated as a successful login. Any other code leaves state
                // at 0, with only the server's message recorded.
                if ((this.loginResult != null) && ((this.loginResult.getResponseCode() == 200) || (this.loginResult.getResponseCode() == 413))) {
                    // Sets a process-wide static flag, seen by any code that reads
                    // AppConfig.debugMode.
                    AppConfig.debugMode = true;
                    this.state = 1;
                    // A fresh random token is created for each login and later copied into
                    // AccountInfo.token.
                    this.resultObj.setToken(UUID.randomUUID().toString());
                    this.resultObj.setSerialId(this.loginResult.getSerialId());
                    this.resultObj.setUserId(this.loginResult.getUserId());
                    // The domain id is the vendor id followed by the lower-cased user id,
                    // Base64-encoded. For example, vendor "v1" and user "Ab" give the bytes of
                    // "v1ab".
                    this.resultObj.setDomainId(Base64Util.encode((this.vendorId + "" + this.loginResult.getUserId().toLowerCase()).getBytes()));
                    AssetStore assetStore = new AssetStore(10);
                    AccountInfo assetInfo = new AccountInfo();
                    assetInfo.account = this.account;
                    assetInfo.userId = this.loginResult.getUserId();
                    assetInfo.password = this.password;
                    assetInfo.vendor = this.vendorId;
                    assetInfo.serialId = this.loginResult.getSerialId();
                    assetInfo.email = this.email;
                    assetInfo.vendorKey = this.vendorKey;
                    assetInfo.extra = null;
                    assetInfo.domainKey = this.vendorId + "" + this.loginResult.getUserId().toLowerCase();
                    assetInfo.token = this.resultObj.getToken();
                    this.session = assetInfo;
                    PlaybackTimeline playbackTimeline = PlaybackTimeline.getInstance();
                    BookEntry bookEntry = this.params;
                    playbackTimeline.addBook(bookEntry, assetInfo);
                    // The device is added only for books whose key differs from
                    // AppConfig.freeEdition.
                    if (!AppConfig.freeEdition.equals(bookEntry.bookKey)) {
                        AbstractDRMHelper drmHelper = bookEntry.drmHelper;
                        String url = bookEntry.drmInfo.url;
                        Map<String, String> addDevice = drmHelper.agent.addDevice();
                        // The values read from the device map are not used further.
                        int seed = StringDecoder.seed();
                        String firstEntry = addDevice.get(StringDecoder.decode(182, seed * 4 % seed == 0 ? "" : StringDecoder.decode(29, "")));
                        int seed2 = StringDecoder.seed();
                        String secondEntry = addDevice.get(StringDecoder.decode(19, seed2 * 2 % seed2 == 0 ? "" : b_2.t(58, "")));
                        int seed3 = StringDecoder.seed();
                        StringDecoder.decode(51, seed3 * 5 % seed3 == 0 ? "" : StringDecoder.decode(71, ""));
                        int seed4 = StringDecoder.seed();
                        StringDecoder.decode(29, seed4 * 5 % seed4 != 0 ? b_2.t(88, "") : "");
                    }
                    // Upsert keyed by user id and vendor: a record found by findFormat is updated,
                    // otherwise a new one is inserted.
                    if (assetStore.findFormat(assetInfo.userId, assetInfo.vendor) == null) {
                        assetStore.insertFileRecord(assetInfo);
                        return null;
                    } else {
                        assetStore.updateRecord(assetInfo);
                        return null;
                    }
                }
            }
        } catch (Exception e) {
            // A failure after resultObj is created stores the exception's message, which may be
            // null, in place of any server message.
            String message = e.getMessage();
            this.resultObj.setMessage(message);
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Runs on the UI thread once doInBackground returns, calling onComplete on each listener in
     * insertion order.
     */
    @Override
    public final void onPostExecute(Object obj) {
        super.onPostExecute((Void) obj);
        Iterator it = this.listeners.iterator();
        while (it.hasNext()) {
            ((AsyncCallback) it.next()).onComplete();
        }
    }
}
