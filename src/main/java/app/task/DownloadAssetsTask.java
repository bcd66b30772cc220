/*
 * Works through the selected assets in the background. For each one it sends a start-log
 * broadcast, fetches a decryption key from the content server, opens a DRM convert session,
 * records a waiting or downloading status in the store, and hands the asset to the download cache.
 * The UI thread shows a wait dialog before the run and a per-asset counter during it. Three flags
 * set in doInBackground decide, in onPostExecute, whether listeners are notified or an error
 * dialog appears. The context is cast to ZalneTorBase, Activity and ZalneTorBaseActivity, so it
 * must be all three.
 */
package app.task;

import app.zalnetor.ZalneTorBase;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import app.asset.task.AsyncCallback;
import app.galsavo.ZalneTorBaseActivity;
import app.dispatch.DownloadCache;
import network.NetworkMonitor;
import app.storage.AssetStore;
import app.util.DownloadManager;
import app.util.ServerRequest;

import com.bumptech.glide.c_2;
import com.bumptech.glide.f_2;
import com.ralrelix.domain.Asset;
import com.ralrelix.domain.AppConfig;
import com.ralrelix.domain.BookEntry;
import com.ralrelix.domain.DownloadStatus;
import com.ralrelix.domain.Format;
import com.ralrelix.domain.PlaybackTimeline;
import com.ralrelix.domain.PublicationMetadata;
import com.jaltetix.drm.agent.domain.DRMActions;

import jaltetix.com.einkbox.R;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Task to download the selected assets, including epub/hej files.
 */
public final class DownloadAssetsTask extends AsyncTask<Void, Integer, Void> {

    /**
     * Each element is cast to Asset, and the first of its formats decides whether the epub or
     * non-epub path is taken.
     */
    public final List assets;
    public final int total;
    /**
     * AsyncCallback instances whose onComplete runs on success or on the b_2.o() path; the list
     * starts empty and callers fill it.
     */
    public final ArrayList listeners;
    /**
     * Held weakly; onPostExecute checks it for null before use.
     */
    public final WeakReference contextRef;
    public final AssetStore store;
    public final DownloadCache cache;
    /**
     * Cleared only when a fetched key is not registered with the book's DRM helper.
     */
    public boolean permitted;
    /**
     * Set once from NetworkMonitor before the loop; false means no asset was touched.
     */
    public boolean networkOk;
    public boolean sessionExpired;

    /**
     * permitted starts true so that only a failed registration check produces the no-right dialog.
     */
    public DownloadAssetsTask(ArrayList assets, FragmentActivity context, int total) {
        store = new AssetStore(1);
        listeners = new ArrayList();
        permitted = true;
        sessionExpired = false;
        contextRef = new WeakReference(context);
        cache = new DownloadCache(4);
        this.assets = assets;
        this.total = total;
    }

    @Override
    public final Void doInBackground(Void... params) {
        // When b_2.o() is true the run ends at once with sessionExpired set, and onPostExecute
        // then notifies listeners exactly as on success.
        if (android.support.v4.media.session.b_2.o()) {
            sessionExpired = true;
            return null;
        } else {
            int progress = 0;
            networkOk = NetworkMonitor.getInstance().isConnected();
            if (networkOk) {
                for (Iterator it = assets.iterator(); it.hasNext(); ) {
                    Asset asset = (Asset) it.next();
                    int progressInc = progress + 1;
                    // Publishes the 1-based position before any work, so the first asset shows as
                    // 1/total.
                    publishProgress(new Integer[]{
                            Integer.valueOf(progressInc)
                    });
                    // Depends only on the first format's mimetype containing "epub+zip"; it
                    // selects the mimetype string, the status column and whether the user-agent
                    // step runs.
                    boolean epubPolicy = ((Format) asset.getFormats().get(0)).getMimetype().contains("epub+zip");
                    asset.getTitle();
                    BookEntry book = PlaybackTimeline.getInstance().findBook(asset.getVendor());
                    String bt = Asset.getBookType(asset, true);
                    // Sent before the key request, so the start log goes out even when fetching
                    // the key fails.
                    Intent intent = new Intent("broadcast.send.log");
                    Bundle bundle = new Bundle();
                    bundle.putString("uuid", asset.getUuid());
                    bundle.putString("userId", asset.getUserId());
                    bundle.putString("vendor", book.bookKey);
                    bundle.putString("bookType", bt);
                    bundle.putString("logType", "start");
                    intent.putExtras(bundle);
                    Context broadcastContext = (Context) contextRef.get();
                    if (broadcastContext != null) {
                        broadcastContext.sendBroadcast(intent);
                    }
                    DownloadStatus downloadStatus;
                    // Chosen before this asset is stored: WAIT_DOWNLOAD when the store already
                    // returns a first value, else DOWNLOADING.
                    if (store.queryFirstValue() != null) {
                        downloadStatus = DownloadStatus.WAIT_DOWNLOAD;
                    } else {
                        downloadStatus = DownloadStatus.DOWNLOADING;
                    }
                    String mimetype = epubPolicy ? asset.getEpubFormatString() : asset.getNonepubFormatString();
                    ServerRequest request = new ServerRequest(asset.getContentServer(), book.bookKey, mimetype, asset.getId(), asset.getDelegateUserId(), asset.getUuid(), asset.getUserId());
                    String decryptionKey = null;
                    // Any exception leaves the key null, which skips status, session and caching
                    // for this asset only.
                    try {
                        decryptionKey = request.execute();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (decryptionKey != null) {
                        // Returning here skips all later assets and the DownloadManager flush.
                        if (!book.drmHelper.isRegistered(request.bookKey)) {
                            permitted = false;
                            return null;
                        }
                        try {
                            String drmBookType = Asset.getBookType(asset, false);
                            // Video assets always open the session with the "hej" type, whatever
                            // getBookType returned.
                            if ("video".equals(asset.getType())) {
                                drmBookType = "hej";
                            }
                            // The path joins sdcardDataPath, bookKey, delegateUserId and c_2.f of
                            // the id and first mimetype, each followed by a separator; a failure
                            // is only logged and the status and caching still proceed.
                            book.drmHelper.agent.openConvertSession(AppConfig.sdcardDataPath + book.bookKey + File.separator + asset.getDelegateUserId() + File.separator + c_2.suffixForMimeType(asset.getId(), ((Format) asset.getFormats().get(0)).getMimetype()) + File.separator, DRMActions.DISPLAY.getValue(), drmBookType);
                        } catch (Exception e2) {
                            e2.printStackTrace();
                        }
                        // The in-memory asset and its store row get the same status, in the column
                        // matching the format.
                        if (epubPolicy) {
                            asset.setEpubDownloadStatus(downloadStatus);
                            store.updateColumn(asset.getSerialId(), "downloadEpubStatus", String.valueOf(downloadStatus.value));
                        } else {
                            asset.setNonepubDownloadStatus(downloadStatus);
                            store.updateColumn(asset.getSerialId(), "downloadHejStatus", String.valueOf(downloadStatus.value));
                        }
                        if (!(epubPolicy || "video".equals(asset.getType()))) {
                            PublicationMetadata metadata = f_2.loadOpfForBook(request.bookKey, asset.getId());
                            if (!(metadata == null || metadata.packagePath == null)) {
                                try {
                                    String str = "JALTETIX/";
                                    request.setUserAgent(new StringBuilder(String.valueOf(str)).append(metadata.packagePath).toString());
                                } catch (Exception e22) {
                                    e22.printStackTrace();
                                }
                            }
                        }
                        // epubPolicy fills two parameters of put, alongside the chosen mimetype
                        // and the fetched key.
                        cache.startDownload(asset, mimetype, epubPolicy, epubPolicy, decryptionKey);
                    }
                    // Advanced only after the asset is done, so the next publish uses progress +
                    // 1.
                    progress = progressInc;
                }
                // Reached only when the loop finished without a registration failure.
                DownloadManager.getInstance().flush();
                return null;
            }
            return null;
        }
    }

    @Override
    public final void onPreExecute() {
        ((ZalneTorBase) contextRef.get()).showInfoDialog(((Context) contextRef.get()).getString(R.string.common_wait));
    }

    @Override
    public final void onProgressUpdate(Integer... values) {
        // Clamp: with total 5 and a published 7 the dialog reads 5/5.
        int progress = values[0].intValue() > total ? total : values[0].intValue();
        Object ctx = contextRef.get();
        if (ctx == null) {
            return;
        }
        ((ZalneTorBase) ctx).showInfoDialog(((Context) ctx).getString(R.string.downloading) + "..." + progress + "/" + total);
    }

    @Override
    public final void onPostExecute(Void result) {
        // Nothing is shown and no listener runs if the activity is collected, finishing or flagged
        // destroyed.
        if (contextRef.get() == null || ((Activity) contextRef.get()).isFinishing() || ((ZalneTorBaseActivity) contextRef.get()).destroyed) {
            return;
        }

        ((ZalneTorBase) contextRef.get()).dismissProgressDialog();

        // Outcomes are checked in order: the b_2.o() path, then offline, then no download right,
        // then success.
        if (sessionExpired) {
            for (AsyncCallback listener : (ArrayList<AsyncCallback>) listeners) {
                listener.onComplete();
            }
        } else if (!networkOk) {
            new AlertDialog.Builder((Context) contextRef.get(), 0).setTitle(R.string.common_error).setMessage(R.string.asset_load_error_network).setPositiveButton(R.string.common_confirm, null).show();
        } else if (!permitted) {
            AlertDialog.Builder builder = new AlertDialog.Builder((Context) contextRef.get(), 0);
            builder.setMessage(R.string.asset_box_no_download_right);
            builder.setPositiveButton(R.string.common_confirm, null);
            builder.show();
        } else {
            for (AsyncCallback listener2 : (ArrayList<AsyncCallback>) listeners) {
                listener2.onComplete();
            }
        }
    }
}
