/*
 * Removes a list of assets from a user's subscription collection on a remote service, then cleans
 * up local records. doInBackground sends the user's ids and the asset ids as JSON. After a
 * successful reply, it deletes each asset's stored row. When the store shows no downloaded
 * ralrelix copy, it also calls a helper with the asset's local data folder and id. The background
 * step sets loggedIn and resultSuccess. onPostExecute then notifies the listeners, dismisses the
 * dialog and shows a network toast when offline.
 */
package app.asset.task;

import app.zalnetor.ZalneTorBase;

import android.content.Context;
import android.os.AsyncTask;

import androidx.fragment.app.FragmentActivity;

import app.galsavo.ZalneTorBaseActivity;
import app.galsavo.ExportHost;
import app.remote.api.ApiClient;
import app.storage.AssetStore;

import com.ralrelix.assetboxbasic.R;
import com.ralrelix.domain.Asset;
import com.ralrelix.domain.AssetBase;
import com.ralrelix.domain.AccountInfo;
import com.ralrelix.domain.AppConfig;
import com.ralrelix.domain.DownloadStatus;
import com.ralrelix.domain.subscription.SubCollectionResult;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import network.NetworkMonitor;

import org.json.JSONArray;
import org.json.JSONObject;

import listener.DoneListener;

public final class SubscriptionTask extends AsyncTask {

    public final AccountInfo user;
    /**
     * Fixed false by the only constructor, so the request goes to the del endpoint with PUT.
     */
    public final boolean adding;
    public final ArrayList listeners;
    public final List assets;
    public final WeakReference contextRef;
    /**
     * Records network connectivity at the start of doInBackground; false means no request was
     * sent.
     */
    public boolean loggedIn;
    /**
     * Set true only after the service answers with success equal to the string true. Stays false
     * on any other reply or on an exception thrown before that point.
     */
    public boolean resultSuccess;

    public SubscriptionTask(FragmentActivity fragment, ArrayList assets, AccountInfo user) {
        this.assets = assets;
        this.listeners = new ArrayList();
        this.contextRef = new WeakReference(fragment);
        this.user = user;
        this.adding = false;
    }

    @Override
    public final void onPreExecute() {
        ((ZalneTorBase) ((ExportHost) this.contextRef.get()))
                .showTitledDialog(
                        ((Context) this.contextRef.get()).getString(R.string.common_wait),
                        ((Context) this.contextRef.get()).getString(R.string.processing) + "...");
    }

    @Override
    public final Object doInBackground(Object[] args) {
        List assetList = this.assets;
        AccountInfo user = this.user;
        // The assignment sits inside the condition, so connectivity is stored and tested in one
        // step.
        if (this.loggedIn = NetworkMonitor.getInstance().isConnected()) {
            try {
                // Example body for asset ids A and B: userId and tokenId taken from the account,
                // plus brns set to the array A, B.
                JSONObject obj = new JSONObject();
                obj.put("userId", user.userId);
                obj.put("tokenId", user.tokenId);
                JSONArray assetIds = new JSONArray();
                for (AssetBase asset : (List<AssetBase>) assetList) {
                    assetIds.put(asset.getId());
                }
                obj.put("brns", assetIds);
                String requestBody = obj.toString();
                SubCollectionResult response = this.adding
                        ? ApiClient.requestSubCollection(
                                "https://service.ebook.example/subscription/collections/add",
                                "POST",
                                requestBody)
                        : ApiClient.requestSubCollection(
                                "https://service.ebook.example/subscription/collections/del",
                                "PUT",
                                requestBody);
                // A null reply, or a success value other than the exact string true, ends the task
                // with no local changes.
                if (response == null || !"true".equals(response.getResult().getSuccess())) {
                    return null;
                }
                this.resultSuccess = true;
                if (!this.adding) {
                    AssetStore repository = new AssetStore(1);
                    for (Asset asset : (List<Asset>) assetList) {
                        // local files are removed only when no copy of this vendor is downloaded
                        boolean downloadable = true;
                        // Rows are looked up before this asset's own row is deleted below, so the
                        // scan sees the store as it was before that deletion.
                        List<Asset> assets = repository.queryFlagged(
                                asset.getId(), Boolean.FALSE);
                        Iterator it = assets.iterator();
                        while (true) {
                            if (it.hasNext()) {
                                Asset asset2 = (Asset) it.next();
                                // Rows of other vendors are skipped. The first ralrelix row whose
                                // epub or non-epub status is anything other than NOUSE or
                                // UN_DOWNLOAD clears downloadable and stops the scan; running out
                                // of rows also ends it.
                                if (!"ralrelix".equals(asset2.getVendor())) {
                                    continue;
                                } else if (asset2.getEpubDownloadStatus() != DownloadStatus.NOUSE
                                        && asset2.getEpubDownloadStatus() != DownloadStatus.UN_DOWNLOAD) {
                                    downloadable = false;
                                } else if (asset2.getNonepubDownloadStatus() != DownloadStatus.NOUSE
                                        && asset2.getNonepubDownloadStatus()
                                        != DownloadStatus.UN_DOWNLOAD) {
                                    downloadable = false;
                                } else {
                                    continue;
                                }
                            }
                            break;
                        }

                        // The stored row is removed whatever downloadable says; only the call
                        // below depends on it. Its folder argument is sdcardDataPath, then the
                        // vendor, a slash, the delegate user id and a trailing slash.
                        repository.deleteByValue(asset.getSerialId());
                        if (downloadable) {
                            android.support.v4.media.session.b_2.f(
                                    AppConfig.sdcardDataPath
                                            + asset.getVendor()
                                            + "/"
                                            + asset.getDelegateUserId()
                                            + "/",
                                    asset.getId());
                        }
                    }
                }
                return null;
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
        return null;
    }

    @Override
    public final void onPostExecute(Object obj) {
        super.onPostExecute((Void) obj);
        // Listeners are notified before the dialog is dismissed, whether or not the request
        // succeeded.
        Iterator it = this.listeners.iterator();
        while (it.hasNext()) {
            DoneListener callback = (DoneListener) it.next();
            callback.onDone();
        }
        if (this.contextRef.get() != null) {
            ((ZalneTorBase) ((ExportHost) this.contextRef.get())).dismissProgressDialog();
        }
        // The toast appears only when there was no connectivity. A failed request made while
        // connected shows nothing here.
        if (!this.loggedIn && this.contextRef.get() != null) {
            ((ZalneTorBaseActivity) this.contextRef.get())
                    .showToastResource(R.string.network_error);
        }
    }
}
