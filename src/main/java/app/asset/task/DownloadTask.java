/*
 * Runs one asset download request off the UI thread. A wait dialog appears first; the background
 * step then checks connectivity, broadcasts a start event and asks the content server for the
 * asset in EPUB or non-EPUB form. It passes the downloaded file to the vendor's DRM helper and,
 * when that accepts it, records a download status in the asset store and hands the job to the
 * download cache and queue. Boolean fields set in the background are read in onPostExecute to
 * choose between notifying listeners and showing an error dialog. Callers add AsyncCallback
 * entries to listeners before execute.
 */
package app.asset.task;

import app.zalnetor.ZalneTorBase;
import app.galsavo.ZalneTorBaseActivity;
import app.dispatch.DownloadCache;
import app.storage.AssetStore;
import app.util.DownloadManager;
import app.util.ServerRequest;
import network.NetworkMonitor;

import android.support.v4.media.session.b_2;

import com.ralrelix.assetboxbasic.R;
import com.ralrelix.domain.Asset;
import com.ralrelix.domain.BookEntry;
import com.ralrelix.domain.DownloadStatus;
import com.ralrelix.domain.PublicationMetadata;
import com.bumptech.glide.f_2;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;

public final class DownloadTask extends AsyncTask<Void, Integer, Void>
{
    /**
     * Held weakly so a running task does not keep the screen alive. The UI callbacks cast the
     * referent to ZalneTorBase, and onPostExecute also casts it to Activity and
     * ZalneTorBaseActivity, so the context must be all three.
     */
    public final WeakReference<Context> contextRef;
    public final Asset asset;
    public final AssetStore store;
    public final DownloadCache downloadHelper;
    /**
     * Filled by the caller and notified in onPostExecute after a success or after the offline
     * branch; the error-dialog branches do not call them.
     */
    public final ArrayList<AsyncCallback> listeners;
    public final boolean keepOriginal;
    public final boolean epubFormat;
    public final BookEntry vendorInfo;
    public final String bookType;

    /**
     * First set from the connectivity check, then overwritten by whether requestContent returned a
     * value. False therefore covers both no network and a failed server call.
     */
    public boolean succeeded;
    public boolean completed;
    /**
     * Starts true and is cleared only when the DRM helper rejects the downloaded file; it is
     * consulted only when succeeded is true.
     */
    public boolean hasRight;
    /**
     * Set only when b_2.o() returns true; the background step then does nothing else.
     */
    public boolean offline;

    /**
     * Nothing runs until execute. On the online path doInBackground reads vendorInfo.bookKey and
     * vendorInfo.drmHelper, so vendorInfo must be non-null there.
     */
    public DownloadTask(final Asset asset, final Context context, final boolean epubFormat, final boolean keepOriginal, final BookEntry vendorInfo, final String bookType) {
        this.store = new AssetStore(1);
        this.listeners = new ArrayList<AsyncCallback>();
        this.completed = false;
        this.hasRight = true;
        this.offline = false;
        this.contextRef = new WeakReference<Context>(context);
        this.downloadHelper = new DownloadCache(4);

        this.asset = asset;
        this.epubFormat = epubFormat;
        this.keepOriginal = keepOriginal;
        this.vendorInfo = vendorInfo;
        this.bookType = bookType;
    }

    @Override
    public final void onPreExecute() {
        ((ZalneTorBase)this.contextRef.get()).showInfoDialog(this.contextRef.get().getString(R.string.common_wait));
    }

    /**
     * publishProgress is called with an empty array, so values is ignored. The call only swaps the
     * wait text for the downloading text once the network check passes.
     */
    @Override
    public final void onProgressUpdate(final Integer... values) {
        ((ZalneTorBase)this.contextRef.get()).showInfoDialog(this.contextRef.get().getString(R.string.downloading));
    }

    @Override
    public final Void doInBackground(final Void... params) {
        // When this check is true there is no network call, broadcast or store update, and
        // onPostExecute treats the run like a success.
        if (b_2.o()) {
            this.offline = true;
        }
        else {
            this.succeeded = NetworkMonitor.getInstance().isConnected();
            if (this.succeeded) {
                this.publishProgress(new Integer[0]);
                // The start event is broadcast with the asset, user, vendor key and book type
                // before any server request, so it goes out even if the request later fails.
                final Intent sendLogIntent = new Intent("broadcast.send.log");
                final Bundle extras = new Bundle();
                extras.putString("uuid", this.asset.getUuid());
                extras.putString("userId", this.asset.getUserId());
                extras.putString("vendor", this.vendorInfo.bookKey);
                extras.putString("bookType", this.bookType);
                extras.putString("logType", "start");
                sendLogIntent.putExtras(extras);
                this.contextRef.get().sendBroadcast(sendLogIntent);
                final AssetStore store = this.store;
                DownloadStatus status;
                // A non-null first value from the store marks this asset WAIT_DOWNLOAD, otherwise
                // DOWNLOADING. The chosen status is written only after the DRM check passes.
                final String downloadingId = store.queryFirstValue();
                if (downloadingId != null) {
                    status = DownloadStatus.WAIT_DOWNLOAD;
                }
                else {
                    status = DownloadStatus.DOWNLOADING;
                }
                final boolean epubFormat = this.epubFormat;
                String format;
                if (epubFormat) {
                    format = this.asset.getEpubFormatString();
                }
                else {
                    format = this.asset.getNonepubFormatString();
                }

                // Exceptions from requestContent are printed and swallowed, leaving facReturn
                // null. succeeded then becomes false and the user sees the network error dialog.
                final ServerRequest server = new ServerRequest(this.asset.getContentServer(), this.vendorInfo.bookKey, format, this.asset.getId(), this.asset.getDelegateUserId(), this.asset.getUuid(), this.asset.getUserId());
                String facReturn = null;
                try {
                    facReturn = server.requestContent();
                }
                catch (Exception e) {
                    e.printStackTrace();
                }
                this.succeeded = facReturn != null;
                if (facReturn != null) {
                    // The request's filePath, read after requestContent, goes to the vendor's DRM
                    // helper. A rejection sets hasRight false and skips every store and queue
                    // step.
                    if (!this.vendorInfo.drmHelper.isRegistered((String)server.filePath)) {
                        this.hasRight = false;
                    }
                    else {
                        if (epubFormat) {
                            this.asset.setEpubDownloadStatus(status);
                            // EPUB and non-EPUB keep separate status columns. The enum's numeric
                            // value is stored as text, and the status is also set on the asset in
                            // memory.
                            this.store.updateColumn(this.asset.getSerialId(), "downloadEpubStatus", String.valueOf(status.value));
                        }
                        else {
                            this.asset.setNonepubDownloadStatus(status);
                            this.store.updateColumn(this.asset.getSerialId(), "downloadHejStatus", String.valueOf(status.value));
                        }
                        // Only non-EPUB, non-video assets fetch the package file named in the
                        // book's metadata. A failure there is printed and changes neither
                        // succeeded nor completed.
                        if (!epubFormat && !"video".equals(this.asset.getType())) {
                            final PublicationMetadata metadata = f_2.loadOpfForBook((String)server.filePath, this.asset.getId());
                            if (metadata != null && metadata.packagePath != null) {
                                try {
                                    server.requestFile("" + metadata.packagePath);
                                }
                                catch (Exception e2) {
                                    e2.printStackTrace();
                                }
                            }
                        }
                        final Asset asset = this.asset;
                        final boolean keepOriginal = this.keepOriginal;
                        // The cache receives the server's response string along with the format
                        // and flags. processQueue then runs the download queue, and completed
                        // records that this point was reached.
                        this.downloadHelper.startDownload(asset, format, keepOriginal, this.epubFormat, facReturn);
                        DownloadManager.getInstance().processQueue();
                        this.completed = true;
                    }
                }
            }
        }
        return null;
    }

    @Override
    public final void onPostExecute(final Void result) {
        // The UI is touched only if the context still exists and the activity is neither finishing
        // nor destroyed; otherwise the result is dropped and no listener runs.
        if (this.contextRef.get() != null && !((Activity)this.contextRef.get()).isFinishing() && !((ZalneTorBaseActivity)this.contextRef.get()).destroyed) {
            ((ZalneTorBase)this.contextRef.get()).dismissProgressDialog();
            // Checks run in order: offline first, then a failed request, then missing rights. An
            // offline run notifies listeners just like a full success, and completed is not
            // consulted.
            if (this.offline) {
                for (final AsyncCallback listener : this.listeners) {
                    listener.onComplete();
                }
            }
            else if (!this.succeeded) {
                new AlertDialog.Builder((Context)this.contextRef.get(), 0).setTitle(R.string.common_error).setMessage(R.string.asset_load_error_network).setPositiveButton(R.string.common_confirm, (DialogInterface.OnClickListener)null).show();
            }
            else if (!this.hasRight) {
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
