/*
 * Fetches an LCP license for an asset off the UI thread and, when its signature verifies, saves it
 * and queues the publication it links to. After a start-log broadcast, the background step signs a
 * POST with a token built from the current time and the lowercased vendor and user. It parses a
 * 200 response into an Lcpl and stores it on the asset and in the asset store. The first
 * "publication" link becomes a format update and a download request before the download queue
 * runs. onPostExecute reads online and hasLicense to choose between a network error, a no-right
 * dialog and notifying listeners.
 */
package app.asset.task;

import app.zalnetor.ZalneTorBase;
import app.galsavo.ZalneTorBaseActivity;
import app.config2.ApiConfig;
import app.http.request.BaseHttpRequest;
import app.http.request.HttpMode;
import app.remote.api.ApiClient;
import app.storage.AssetDao;
import app.storage.AssetStore;
import app.util.DownloadManager;
import app.util2.ReaderUtils;
import network.NetworkMonitor;

import com.ralrelix.assetboxbasic.R;
import com.ralrelix.domain.AppConfig;
import com.ralrelix.domain.Asset;
import com.ralrelix.domain.BookEntry;
import com.ralrelix.domain.DownloadRequest;
import com.ralrelix.domain.DownloadStatus;
import com.ralrelix.domain.Format;
import com.ralrelix.domain.ResourceType;
import com.ralrelix.domain.lcpl.GetLcplResult;
import com.ralrelix.domain.lcpl.Lcpl;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;

public final class LcplFetchTask extends AsyncTask<Void, Integer, Void>
{
    public final WeakReference<Context> contextRef;
    public final Asset asset;
    public final AssetStore store;
    public final BookEntry vendorInfo;
    public final ArrayList<AsyncCallback> listeners;

    /**
     * Only the connectivity check sets this; a server failure while online is reported through
     * hasLicense instead.
     */
    public boolean online;
    /**
     * True only when a license was received and its signature verified. A failed request, a
     * non-200 status or a parse error all leave it false, which leads to the no-right dialog.
     */
    public boolean hasLicense;
    public final String bookType;
    /**
     * Set after the first publication link is handled. onPostExecute does not read it, so a
     * verified license without such a link still notifies listeners.
     */
    public boolean completed;

    public LcplFetchTask(final Asset asset, final Context context, final BookEntry vendorInfo, final String bookType)
    {
        this.store = new AssetStore(1);
        this.listeners = new ArrayList<AsyncCallback>();
        this.hasLicense = false;
        this.completed = false;

        this.contextRef = new WeakReference<Context>(context);
        this.asset = asset;
        this.vendorInfo = vendorInfo;
        this.bookType = bookType;
    }

    @Override
    public final void onPreExecute()
    {
        ((ZalneTorBase)this.contextRef.get()).showInfoDialog(this.contextRef.get().getString(R.string.common_wait));
    }

    @Override
    public final void onProgressUpdate(final Integer... values)
    {
        ((ZalneTorBase)this.contextRef.get()).showInfoDialog(this.contextRef.get().getString(R.string.downloading));
    }

    @Override
    public final Void doInBackground(Void... params)
    {
        // When offline nothing else runs, and onPostExecute shows the network error.
        this.online = NetworkMonitor.getInstance().isConnected();

        if (this.online) {
            this.publishProgress(new Integer[0]);
            final Intent sendLogIntent = new Intent("broadcast.send.log");
            final Bundle extras = new Bundle();
            extras.putString("uuid", this.asset.getUuid());
            extras.putString("userId", this.asset.getUserId());
            extras.putString("vendor", this.vendorInfo.bookKey);
            extras.putString("bookType", this.bookType);
            extras.putString("logType", "start");
            sendLogIntent.putExtras(extras);
            this.contextRef.get().sendBroadcast(sendLogIntent);

            // The first format supplies the mimetype used for both the format lookup and the
            // download request. An empty format list throws here, outside the try below.
            final String mimetype = this.asset.getFormats().get(0).getMimetype();
            if (mimetype.contains("")) {
                final String url = "https://lcp.example/lcp/get_lcpl";
                final String title = this.asset.getTitle();
                final String vendor = this.asset.getVendor();
                final String userId = this.asset.getUserId();
                final String uuid = this.asset.getUuid();
                InputStream inputStream = null;
                Lcpl lcpl = null;

                final BaseHttpRequest conn = ReaderUtils.createConnector(HttpMode.HTTP);
                final String apiUrl = ApiConfig.baseUrl;
                conn.addHeader("Accept-Language", AppConfig.appName);
                conn.method = "POST";
                try {
                    final Calendar calendar = Calendar.getInstance();
                    calendar.setTime(new Date());
                    // Worked example: 5,250 ms since the epoch gives tokenTimeNormal 5250 and
                    // timeInSecond 5. The int cast truncates the seconds to 32 bits before they
                    // widen back to long.
                    final long tokenTimeNormal = calendar.getTime().getTime();
                    final long timeInSecond = (int)(tokenTimeNormal / 1000L);
                    // The token covers both time values and the key "vendor-userId" in lower case,
                    // so vendor "Shop" with user "AB12" becomes "shop-ab12".
                    final String token = ApiClient.createLcpToken(timeInSecond, tokenTimeNormal, (vendor + "-" + userId).toLowerCase());
                    final HashMap<String, Object> requestParams = new HashMap<String, Object>();
                    requestParams.put("", timeInSecond);
                    requestParams.put("vendor", vendor);
                    requestParams.put("userId", userId);
                    requestParams.put("assetUUID", uuid);
                    requestParams.put("type", "");

                    final com.google.gson.GsonBuilder builder = new com.google.gson.GsonBuilder();
                    // serializeNulls writes null vendor, userId or uuid values into the body as
                    // JSON null instead of dropping those keys.
                    builder.serializeNulls();
                    final com.google.gson.Gson gson = builder.create();
                    final String postBody = gson.toJson(requestParams);
                    conn.addHeader("Authorization", "Bearer " + token);
                    conn.addHeader("", "");
                    conn.addHeader("type", "");
                    // Only a 200 status reads the body, as UTF-8 JSON into GetLcplResult; any
                    // other status leaves lcpl null. A null result or any exception is printed and
                    // also leaves lcpl null.
                    inputStream = conn.executeWithContent(url, postBody);
                    if (conn.statusCode == 200) {
                        final InputStreamReader reader = new InputStreamReader(inputStream, "UTF-8");
                        final GetLcplResult lcplResult = (GetLcplResult)new com.google.gson.Gson().fromJson(reader, GetLcplResult.class);

                        lcpl = lcplResult.getResult().getLcpl();
                    }
                }
                catch (Exception e) {
                    e.printStackTrace();
                }

                if (lcpl != null) {
                    // The vendor's DRM helper checks the license signature. Only a verified
                    // license is attached to the asset and written to the store as JSON.
                    this.hasLicense = this.vendorInfo.drmHelper.verifySignature(lcpl);
                    if (this.hasLicense) {
                        this.asset.setLcpl(lcpl);
                        final com.google.gson.Gson gson = new com.google.gson.GsonBuilder().create();
                        final String serialId = this.asset.getSerialId();
                        final String lcplString = gson.toJson(this.asset.getLcpl());
                        this.store.updateColumn(serialId, "", lcplString);

                        // Links are scanned in order, and the loop stops after the first one whose
                        // rel is "publication". Its href, hash and length drive the remaining
                        // steps.
                        for (final Lcpl.LinksBean link : lcpl.getLinks()) {
                            if (link.getRel().equals("publication")) {
                                final String href = link.getHref();
                                final String hash = link.getHash();
                                final long size = link.getLength();
                                DownloadStatus status = DownloadStatus.DOWNLOADING;

                                // A non-null first value from the store turns DOWNLOADING into
                                // WAIT_DOWNLOAD. The status goes into the non-EPUB column whatever
                                // the mimetype.
                                final String downloadingId = this.store.queryFirstValue();
                                if (downloadingId != null) {
                                    status = DownloadStatus.WAIT_DOWNLOAD;
                                }

                                this.asset.setNonepubDownloadStatus(status);
                                final String downloadStatus = String.valueOf(status.value);
                                this.store.updateColumn(this.asset.getSerialId(), "downloadHejStatus", downloadStatus);

                                final AssetDao assetDao = new AssetDao(3);
                                final AssetDao formatDao = new AssetDao(1);
                                // The format row is found by serial id and mimetype. When it
                                // exists, its sizes and hash take the link's values, and one LPF
                                // download request for the href is inserted.
                                final Format dbFormat = formatDao.findFormat(this.asset.getSerialId(), mimetype);

                                if (dbFormat != null) {
                                    dbFormat.setTotalItemOrSize(size);
                                    dbFormat.setRemoteSize(size);
                                    dbFormat.setHash(hash);
                                    formatDao.updateFormatSizes(dbFormat);
                                    final ArrayList<DownloadRequest> dRequests = new ArrayList<DownloadRequest>();
                                    final DownloadRequest request = new DownloadRequest(this.asset.getUserId(), this.asset.getVendor(), this.asset.getId(), href, mimetype, this.asset.getSerialId(), ResourceType.LPF, false);
                                    dRequests.add(request);
                                    assetDao.insertFormatList(dRequests);
                                }

                                // processQueue runs and completed is set even when no format row
                                // was found and so no request was inserted.
                                DownloadManager.getInstance().processQueue();
                                this.completed = true;
                                break;
                            }
                        }
                    }
                }
            }
        }
        return null;
    }

    @Override
    public final void onPostExecute(final Void result)
    {
        // With no live, unfinished screen, nothing is shown and no listener runs.
        if (this.contextRef.get() != null && !((Activity)this.contextRef.get()).isFinishing() && !((ZalneTorBaseActivity)this.contextRef.get()).destroyed) {
            ((ZalneTorBase)this.contextRef.get()).dismissProgressDialog();
            // The network error appears only when offline; every other failure falls through to
            // the no-right dialog.
            if (!this.online) {
                new AlertDialog.Builder((Context)this.contextRef.get(), 0).setTitle(R.string.common_error).setMessage(R.string.asset_load_error_network).setPositiveButton(R.string.common_confirm, (DialogInterface.OnClickListener)null).show();
            }
            else if (!this.hasLicense) {
                final AlertDialog.Builder builder = new AlertDialog.Builder((Context)this.contextRef.get(), 0);
                builder.setMessage(R.string.asset_box_no_download_right);
                builder.setPositiveButton(R.string.common_confirm, (DialogInterface.OnClickListener)null);
                builder.show();
            }
            else {
                for (final AsyncCallback listener : this.listeners) {
                    listener.onComplete();
                }
            }
        }
    }
}
