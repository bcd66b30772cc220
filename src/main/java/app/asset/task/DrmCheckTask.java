/*
 * Checks off the UI thread whether the user may open an asset and leaves the answer in status for
 * listeners to read. Free-edition assets pass at once. Other assets pass when the DRM helper's
 * content query returns a response code of "200", and an offline device gets status 2. Listeners
 * are notified after every run, whatever the status.
 */
package app.asset.task;

import app.zalnetor.ZalneTorBase;
import app.galsavo.ZalneTorBaseActivity;
import app.server.Compressor;
import network.NetworkMonitor;

import com.ralrelix.assetboxbasic.R;
import com.ralrelix.domain.AbstractDRMHelper;
import com.ralrelix.domain.AppConfig;
import com.ralrelix.domain.Asset;
import com.ralrelix.domain.DRMHelper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Map;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;

public final class DrmCheckTask extends AsyncTask<Void, Integer, Void>
{
    public final WeakReference<Context> contextRef;
    public final Asset asset;
    public final ArrayList<AsyncCallback> listeners;
    public final boolean allowFallback;
    public final AbstractDRMHelper drmHelper;

    /**
     * Starts at 1. 0 (STATUS_OK) means pass and 2 means the device was offline; a null result, an
     * exception or any other response code leaves 1.
     */
    public int status;
    public static final int STATUS_OK;

    static {
        STATUS_OK = 0;
    }

    public DrmCheckTask(final Context context, final DRMHelper drmHelper, final Asset asset) {
        this.status = 1;
        this.contextRef = new WeakReference<Context>(context);
        this.drmHelper = drmHelper;
        this.asset = asset;
        // Set to true and final, so the offline case yields status 2 rather than a pass.
        this.allowFallback = true;
        this.listeners = new ArrayList<AsyncCallback>();
    }

    @Override
    public final void onPreExecute() {
        ((ZalneTorBase)this.contextRef.get()).showInfoDialog(this.contextRef.get().getString(R.string.common_wait));
    }

    @Override
    public final Void doInBackground(final Void... params) {
        if (AppConfig.freeEdition.equals(this.asset.getVendor())) {
            this.status = 0;
        }
        else {
            try {
                if (NetworkMonitor.getInstance().isConnected()) {
                    final Map cResult = this.drmHelper.queryContentInfo(Compressor.getDeviceInfo((Context)this.contextRef.get()));
                    if (cResult != null) {
                        final Object rCode = cResult.get("responseCode");
                        // equals needs the String "200"; a numeric 200 in the map would not match,
                        // and status would stay 1.
                        if ("200".equals(rCode)) {
                            this.status = 0;
                        }
                    }
                }
                else if (this.allowFallback) {
                    this.status = 2;
                }
                else {
                    this.status = 0;
                }
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    @Override
    public final void onPostExecute(final Void result) {
        if (this.contextRef.get() != null && !((Activity)this.contextRef.get()).isFinishing() && !((ZalneTorBaseActivity)this.contextRef.get()).destroyed) {
            ((ZalneTorBase)this.contextRef.get()).dismissProgressDialog();
        }
        // Listeners run even when the activity is finishing or destroyed, unlike the dismissal
        // above.
        for (final AsyncCallback listener : this.listeners) {
            listener.onComplete();
        }
    }
}
