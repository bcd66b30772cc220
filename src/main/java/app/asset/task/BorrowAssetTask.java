/*
 * Checks whether a vendor's service has a copy of one asset that can be borrowed now, while a wait
 * dialog covers the activity. The constructor looks up the vendor's BookEntry, which supplies the
 * service URL, the session and the domain header. doInBackground requests the asset's copies and
 * stores the first copy with positive availability in copy and hasAvailableCopy. If no such copy
 * exists, it publishes a negative code that onProgressUpdate turns into an alert. onPostExecute
 * dismisses the dialog and notifies the callbacks. The activity is held weakly, and
 * onProgressUpdate and onPostExecute check it is still usable before touching it.
 */
package app.asset.task;

import app.zalnetor.ZalneTorBase;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.AsyncTask;

import app.galsavo.ActivityHost;
import app.galsavo.ZalneTorBaseActivity;
import app.galsavo.ExportHost;
import app.http.request.BaseHttpRequest;
import app.http.request.HttpMode;
import app.util2.ReaderUtils;

import network.NetworkMonitor;

import text.StringUtils;

import com.google.gson.Gson;
import com.ralrelix.assetboxbasic.R;
import com.ralrelix.domain.Asset;
import com.ralrelix.domain.AssetMeta;
import com.ralrelix.domain.AccountInfo;
import com.ralrelix.domain.BookEntry;
import com.ralrelix.domain.PlaybackTimeline;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

public final class BorrowAssetTask extends AsyncTask {

    /**
     * Holds AsyncCallback entries, which are notified in onPostExecute only if the activity is
     * still alive at that point.
     */
    public final ArrayList callbacks = new ArrayList<>();
    /**
     * Written on the background thread and stays false unless a copy with availability above zero
     * is found. Together with copy, it is the task's result.
     */
    public boolean hasAvailableCopy = false;
    public AssetMeta.Copies copy;
    public final BookEntry vendorInfo;
    public final String uuid;
    public final String type;
    /**
     * Held weakly so a closed activity can be collected while the request runs. Every later use
     * has to cope with get() returning null.
     */
    public final WeakReference activityRef;

    public BorrowAssetTask(Context activity, Asset asset) {
        this.activityRef = new WeakReference(activity);
        this.type = asset.getType();
        this.uuid = asset.getUuid();
        // May be null when no book is registered for the vendor. In that case doInBackground
        // publishes nothing and returns, so no alert appears.
        this.vendorInfo = PlaybackTimeline.getInstance().findBook(asset.getVendor());
    }

    /**
     * Assumes the context given to the constructor implements ExportHost, extends ZalneTorBase and
     * is still referenced; this method does no null check.
     */
    @Override
    public final void onPreExecute() {
        ((ZalneTorBase) ((ExportHost) this.activityRef.get())).showTitledDialog(
                ((Context) this.activityRef.get()).getString(R.string.common_wait),
                ((Context) this.activityRef.get()).getString(R.string.processing) + "...");
    }

    @Override
    public final Object doInBackground(Object[] objArr) {
        String account;
        String token;
        String source;
        AssetMeta assetMeta;
        Void[] voidArr = (Void[]) objArr;
        // Without connectivity, code -2 is published and no request is made.
        if (NetworkMonitor.getInstance().isConnected()) {
            BookEntry bookEntry = this.vendorInfo;
            if (bookEntry != null) {
                source = bookEntry.bookSource;
                AccountInfo session = bookEntry.bookSession;
                String udid = bookEntry.drmInfo.udid;
                String copyId = this.uuid;
                String extraParams = "fields=copies&coverSize=l&type=" + this.type;
                // With no session, account is null, so no domain header is sent. The token falls
                // back to the empty string, so the serialId parameter is still passed, only empty.
                if (session != null) {
                    account = session.domainId;
                } else {
                    account = null;
                }
                if (session != null) {
                    token = session.tokenId;
                } else {
                    token = "";
                }
                String query = StringUtils.concat(extraParams, "&serialId=", token);

                BaseHttpRequest requester;
                requester = ReaderUtils.createConnector(HttpMode.HTTP);
                try {
                    if (account != null) {
                        // The raw domain id is not sent: it is first passed through
                        // com.bumptech.glide.e.a, and that result becomes the header value.
                        requester.addHeader("Ralrelix-Domain-Id", com.bumptech.glide.e.a(account));
                    }
                    // URL shape: the vendor's bookSource, then /assets/, then the asset uuid, then
                    // the query after a question mark.
                    InputStream response = requester.execute(source + "/assets/" + copyId + "?" + query);
                    assetMeta = null;
                    InputStreamReader inputStreamReader;
                    inputStreamReader = new InputStreamReader(response, "UTF-8");
                    // The body is parsed only on HTTP 200. Any other status yields an empty
                    // AssetMeta that still carries the status code.
                    if (requester.statusCode == 200) {
                        assetMeta = (AssetMeta) new Gson().fromJson(inputStreamReader, AssetMeta.class);
                    }
                    if (assetMeta == null) {
                        assetMeta = new AssetMeta();
                    }
                    assetMeta.setResponseCode(requester.statusCode);
                } catch (Exception exception) {
                    exception.printStackTrace();
                    assetMeta = new AssetMeta();
                    if (requester == null) {
                        assetMeta.setResponseCode(404);
                    } else {
                        assetMeta.setResponseCode(requester.statusCode);
                    }
                }

                // A null or empty copies list publishes -1 and skips the scan.
                if (assetMeta.getCopies() == null || assetMeta.getCopies().size() == 0) {
                    publishProgress(new Integer[]{-1});
                } else {
                    int index = 0;
                    // Scans in order and stops at the first copy whose available count, passed
                    // through Integer.valueOf, is above zero. Example: availabilities 0, 2, 5
                    // select the copy at index 1. If the loop ends without a match, code -3 is
                    // published.
                    while (index < assetMeta.getCopies().size()) {
                        if (Integer.valueOf(((AssetMeta.Copies) assetMeta.getCopies().get(index))
                                        .getAvailable())
                                .intValue()
                                > 0) {
                            BorrowAssetTask object = this;
                            object.hasAvailableCopy = true;
                            BorrowAssetTask object2 = this;
                            object2.copy = (AssetMeta.Copies) assetMeta.getCopies().get(index);
                            break;
                        }
                        index++;
                    }
                    if (!this.hasAvailableCopy) {
                        publishProgress(new Integer[]{-3});
                    }
                }
            }
        } else {
            publishProgress(new Integer[]{-2});
        }
        // Always returns null; results travel through hasAvailableCopy, copy and the published
        // codes.
        return null;
    }

    // -2: no network, -1: no copies returned, -3: no copy currently available
    @Override
    public final void onProgressUpdate(Object[] objArr) {
        // Only the first element of the progress array is read. Each branch shows an alert only if
        // the activity is still referenced, not finishing and not flagged destroyed, because
        // showing a dialog on a closed window throws.
        Integer[] numArr = (Integer[]) objArr;
        if (this.activityRef.get() != null
                && numArr[0].intValue() == -2
                && !((Activity) this.activityRef.get()).isFinishing()
                && !((ZalneTorBaseActivity) ((ActivityHost) this.activityRef.get())).destroyed) {
            // Theme 0 makes the builder use the context's default alert dialog theme. The confirm
            // button has no listener, so pressing it only dismisses the dialog.
            new AlertDialog.Builder(
                            (Context) this.activityRef.get(),
                            0)
                    .setTitle(
                            ((Context) this.activityRef
                                    .get())
                                    .getResources()
                                    .getText(R.string.common_message)
                                    .toString())
                    .setMessage(
                            ((Context) this.activityRef
                                    .get())
                                    .getResources()
                                    .getText(R.string.network_error)
                                    .toString())
                    .setPositiveButton(R.string.common_confirm, null)
                    .show();
            return;
        }

        if (this.activityRef.get() != null
                && numArr[0].intValue() == -1
                && !((Activity) this.activityRef.get()).isFinishing()
                && !((ZalneTorBaseActivity) ((ActivityHost) this.activityRef.get())).destroyed) {
            new AlertDialog.Builder(
                            (Context) this.activityRef.get(),
                            0)
                    .setTitle(
                            ((Context) this.activityRef
                                    .get())
                                    .getResources()
                                    .getText(R.string.common_message)
                                    .toString())
                    .setMessage(((Context) this.activityRef
                            .get())
                            .getResources()
                            .getText(R.string.borrow_again_error_no_asset)
                            .toString())
                    .setPositiveButton(R.string.common_confirm, null)
                    .show();
            return;
        }

        if (this.activityRef.get() != null
                && numArr[0].intValue() == -3
                && !((Activity) this.activityRef.get()).isFinishing()
                && !((ZalneTorBaseActivity) ((ActivityHost) this.activityRef.get())).destroyed) {
            new AlertDialog.Builder(
                            (Context) this.activityRef.get(),
                            0)
                    .setTitle(
                            ((Context) this.activityRef
                                    .get())
                                    .getResources()
                                    .getText(R.string.common_message)
                                    .toString())
                    .setMessage(((Context) this.activityRef
                            .get())
                            .getResources()
                            .getText(R.string.borrow_again_error_no_available)
                            .toString())
                    .setPositiveButton(R.string.common_confirm, null)
                    .show();
        }
    }

    @Override
    public final void onPostExecute(Object obj) {
        Void param = (Void) obj;
        // When the activity is gone, finishing or destroyed, this returns before dismissing the
        // dialog or notifying any callback.
        if (this.activityRef.get() == null
                || ((Activity) this.activityRef.get()).isFinishing()
                || ((ZalneTorBaseActivity) ((ActivityHost) this.activityRef.get())).destroyed) {
            return;
        }
        ((ZalneTorBase) ((ExportHost) this.activityRef.get())).dismissProgressDialog();
        Iterator it = this.callbacks.iterator();
        while (it.hasNext()) {
            AsyncCallback iGlideLoaderCallback = (AsyncCallback) it.next();
            iGlideLoaderCallback.onComplete();
        }
    }
}
