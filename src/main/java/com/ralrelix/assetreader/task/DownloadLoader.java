/*
 * Runs one asset download as a sequence of stages on a loader thread, reporting progress 10, 30,
 * 50, 80 and 100 to ProgressListeners, or an ErrorCode status code when a stage fails. It checks
 * DRM license validity, fetches the OPF through ContentDownloader, broadcasts an Intent carrying
 * the asset's identifiers, checks that the DCF is registered with the vendor's DRM helper, may set
 * a detail URL, and then runs AssetDownloader. On success it writes the chosen download status to
 * the asset and to its database column, and passes the serial id to DownloadManager2.
 * cancelLoadInBackground only sets a flag that is checked between stages.
 */
package com.ralrelix.assetreader.task;

import android.content.AsyncTaskLoader;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.firebase.iid.FirebaseInstanceId$1;
import com.ralrelix.dao.AssetDao;
import com.ralrelix.domain.Asset;
import com.ralrelix.domain.BookDetail;
import com.ralrelix.domain.BookList;
import com.ralrelix.domain.BookState;
import com.ralrelix.domain.DownloadStatus;
import com.ralrelix.downloader.AssetDownloader;
import com.ralrelix.downloader.ContentDownloader;
import com.ralrelix.downloader.DownloadManager2;
import com.ralrelix.metadata.BookParser;
import com.jaltetix.drm.agent.license.DrmLicenseState;
import loader.ErrorCode;

import java.util.ArrayList;
import java.util.List;

public final class DownloadLoader extends AsyncTaskLoader<Void> {
    private Asset asset;
    /**
     * Looked up by the asset's vendor in the constructor; its cid and drmHelper are dereferenced
     * in loadInBackground, so a null result from findByCid makes the load throw there.
     */
    private BookState vendorInfo;
    private boolean epub;
    private boolean forceRedownload;
    private boolean resumable = false;
    /**
     * Holds the DRM validity result; false leads straight to the NETWORK_ERROR report.
     */
    private boolean networkOk = false;
    /**
     * Cleared only when the DCF registration check fails.
     */
    private boolean downloadOk = true;
    /**
     * Set by cancelLoadInBackground and checked at several points in loadInBackground, each of
     * which returns null without any further report.
     */
    private boolean cancelled = false;

    /**
     * True only after AssetDownloader.start has succeeded and the status is written; set before
     * 100 is reported, so a listener handling 100 can read it.
     */
    public boolean success = false;
    private AssetDownloader downloader = new AssetDownloader();
    private List<ProgressListener> listeners;
    private AssetDao dao = new AssetDao();

    public DownloadLoader(Context context, Asset asset, boolean epub, boolean forceRedownload, boolean resumeable, boolean keepPartial) {
        super(context);

        // keepPartial goes straight to the shared downloader; resumable is copied to it later,
        // just before start.
        downloader.keepPartial = keepPartial;

        this.asset = asset;
        this.epub = epub;
        this.forceRedownload = forceRedownload;
        this.vendorInfo = BookList.getInstance().findByCid(asset.getVendor());
        this.resumable = resumeable;
        listeners = new ArrayList<ProgressListener>();
    }

    public void addListener(ProgressListener listener) {
        listeners.add(listener);
    }

    public void removeListener(ProgressListener listener) {
        listeners.remove(listener);
    }

    /**
     * Percentages and ErrorCode status codes travel through the same call, so listeners must tell
     * them apart by value; they run on the loader thread, not the UI thread.
     */
    private void notifyProgress(int value) {
        for (ProgressListener listener : listeners) {
            getId();
            listener.onProgress(value);
        }
    }

    @Override
    protected void onStartLoading() {
        super.onStartLoading();
    }

    @Override
    public Void loadInBackground() {
        // License validity gates every stage; when it is false, only NETWORK_ERROR is reported.
        networkOk = DrmLicenseState.getInstance().isDrmValid();
        if (networkOk) {
            if (cancelled) return null;

            notifyProgress(10);
            // DOWNLOADING when the DAO's findFirstValue returns null, otherwise WAIT_DOWNLOAD; the
            // value is computed now but written only after a successful download.
            DownloadStatus status = dao.findFirstValue() == null ?
                    DownloadStatus.DOWNLOADING : DownloadStatus.WAIT_DOWNLOAD;
            // The same format string goes to both ContentDownloader and AssetDownloader.start.
            String formatType = epub ? asset.getEpubFormatString() : asset.getNonepubFormatString();
            ContentDownloader contentDownloader = new ContentDownloader(asset.getContentServer(),
                    vendorInfo.cid, formatType, asset.getId(), asset.getDelegateUserId(), asset.getUuid());
            String dcfPath = null;
            // A failing fetch is logged and leaves dcfPath null, which later leads to OPF_ERROR,
            // but the broadcast below still goes out.
            try {
                dcfPath = contentDownloader.fetchOpf();
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (cancelled) return null;
            notifyProgress(30);

            if (cancelled) return null;
            int seed;
            // The Intent carries the asset uuid, user id, vendor cid, book type and one further
            // fixed value as string extras.
            Intent intent = new Intent(com.radaee.util.c_2.a((seed = com.radaee.util.c_2.a()) * 2 % seed != 0
                    ? com.radaee.util.c_2.a("", 10) : "", 26));
            Bundle bundle = new Bundle();
            int seed1 = com.radaee.util.c_2.a();
            bundle.putString(com.radaee.util.c_2.a(seed1 * 3 % seed1 != 0
                    ? com.radaee.util.c_2.a("", 35) : "", 6), asset.getUuid());
            int seed2 = com.radaee.util.c_2.a();
            bundle.putString(com.radaee.util.c_2.a(seed2 * 2 % seed2 == 0 ? ""
                    : FirebaseInstanceId$1.subSequence(32, ""), 94), asset.getUserId());
            int seed3 = com.radaee.util.c_2.a();
            bundle.putString(com.radaee.util.c_2.a(seed3 * 3 % seed3 == 0 ? ""
                    : FirebaseInstanceId$1.subSequence(15, ""), 5), vendorInfo.cid);
            int seed4 = com.radaee.util.c_2.a();
            bundle.putString(com.radaee.util.c_2.a(seed4 * 5 % seed4 != 0
                    ? FirebaseInstanceId$1.subSequence(51, "")
                    : "", 51), Asset.getBookType(asset, true));
            int seed5 = com.radaee.util.c_2.a();
            String extraKey = com.radaee.util.c_2.a(seed5 * 3 % seed5 == 0 ? ""
                    : FirebaseInstanceId$1.subSequence(72, ""), 147);
            int seed6 = com.radaee.util.c_2.a();
            bundle.putString(extraKey, com.radaee.util.c_2.a(seed6 * 3 % seed6 == 0 ? ""
                    : FirebaseInstanceId$1.subSequence(107, ""), 177));
            intent.putExtras(bundle);
            // sendBroadcast returns without waiting for receivers, so the download continues at
            // once.
            getContext().sendBroadcast(intent);
            if (dcfPath != null) {
                // If the vendor's DRM helper does not report the DCF as registered, downloadOk is
                // cleared, DCF_INSTALL_ERROR is reported and the load ends.
                boolean installed = vendorInfo.drmHelper.isRegistered(contentDownloader.dcfPath);
                if (!installed) {
                    downloadOk = false;
                    notifyProgress(ErrorCode.DCF_INSTALL_ERROR.getStatusCode());
                    return null;
                }
                notifyProgress(50);

                if (cancelled) return null;

                // A detail URL is set only for non-epub assets whose type differs from one fixed
                // string, and only when the parsed book info has a detailUrl; an exception there
                // is logged and the download goes on.
                if (!epub) {
                    int seed7 = com.radaee.util.c_2.a();
                    if (!com.radaee.util.c_2.a(seed7 * 4 % seed7 == 0 ? ""
                            : FirebaseInstanceId$1.subSequence(27, ""), 49).equals(asset.getType())) {
                        BookDetail bookDetail = BookParser.parseBookInfo(contentDownloader.dcfPath, asset.getId());
                        if (bookDetail != null && bookDetail.detailUrl != null) {
                            try {
                                int seed8 = com.radaee.util.c_2.a();
                                contentDownloader.setDetailUrl(com.radaee.util.c_2.a(seed8 * 2 % seed8 != 0
                                        ? FirebaseInstanceId$1.subSequence(21, "") : "", 6) + bookDetail.detailUrl);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }

                if (cancelled) return null;
                // From here on nothing checks cancelled, so a cancel during start lets the load
                // run to the end.
                AssetDownloader assetDownloader = downloader;
                assetDownloader.resumable = this.resumable;

                boolean downloadSuccess = assetDownloader.start(asset, formatType, forceRedownload, epub, true, dcfPath);
                // 80 is reported before the result is checked, so on failure listeners see 80
                // followed by the error code.
                notifyProgress(80);
                if (downloadSuccess) {
                    // Only the status for the format just downloaded changes, both on the Asset
                    // object and in its database column, keyed by serial id.
                    if (epub) {
                        asset.setEpubDownloadStatus(status);
                        int seed9 = com.radaee.util.c_2.a();
                        dao.updateColumn(asset.getSerialId(), com.radaee.util.c_2.a(seed9 * 5 % seed9 == 0 ? ""
                                        : FirebaseInstanceId$1.subSequence(2, ""), 1275),
                                String.valueOf(status.value));
                    } else {
                        asset.setNonepubDownloadStatus(status);
                        int seed10 = com.radaee.util.c_2.a();
                        dao.updateColumn(asset.getSerialId(), com.radaee.util.c_2.a(seed10 * 4 % seed10 != 0
                                ? com.radaee.util.c_2.a("", 112) : "", 399), String.valueOf(status.value));
                    }
                    DownloadManager2.getInstance().currentSerialId = asset.getSerialId();
                    DownloadManager2.getInstance().releaseCurrent();
                    success = true;
                    notifyProgress(100);
                } else {
                    notifyProgress(ErrorCode.GEN_DOWNLOAD_ITEM_ERROR.getStatusCode());
                }
            } else {
                notifyProgress(ErrorCode.OPF_ERROR.getStatusCode());
            }
        } else {
            notifyProgress(ErrorCode.NETWORK_ERROR.getStatusCode());
        }
        return null;
    }

    @Override
    public void cancelLoadInBackground() {
        cancelled = true;
    }
}
