/*
 * Loads one asset's reading content on a background loader thread. When the network monitor
 * reports a connection, it fetches the asset's OPF through a ContentDownloader and checks that the
 * vendor's DRM helper has the downloader's DCF path registered. It then builds page entries from
 * the parsed manifest and starts the shared DownloadManager3. Progress and failures reach the
 * registered ProgressListeners as integers on one channel: 10, 50, 80 and 100 for steps, and
 * ErrorCode status codes for failures. Cancellation sets a flag that is checked only between these
 * steps, so a fetch already under way runs to its end.
 */
package com.ralrelix.assetloader;

import android.content.AsyncTaskLoader;
import android.content.Context;

import com.ralrelix.assetreader.task.ProgressListener;
import com.ralrelix.domain.Asset;
import com.ralrelix.domain.AssetPage;
import com.ralrelix.domain.BookList;
import com.ralrelix.domain.BookState;
import com.ralrelix.domain.ResourceType;
import com.ralrelix.downloader.ContentDownloader;
import com.ralrelix.downloader.DownloadManager3;
import com.ralrelix.downloader.ManifestParser;
import loader.ErrorCode;
import network.NetworkMonitor;
import com.radaee.util.StringDecoder;

import java.util.ArrayList;
import java.util.List;

public final class AssetLoader extends AsyncTaskLoader {
    /**
     * Filled by the caller; every progress step and error code is sent to each listener in list
     * order, on the loader thread.
     */
    List<ProgressListener> listeners = new ArrayList<>();
    /**
     * Set only after the download manager has been started, so it marks a completed load run, not
     * a finished download.
     */
    boolean loaded = false;
    /**
     * Cleared only when the DCF path is not registered with the vendor's DRM helper.
     */
    private boolean installOk = true;
    private boolean online = false;

    private Asset asset;
    private BookState vendorSource;
    private ManifestParser manifestParser;

    public AssetLoader(Context context, Asset asset) {
        super(context);
        this.asset = asset;
        // The vendor's BookState is looked up once here, but its cid and drmHelper are first used
        // in loadAsset, so a lookup that yields null fails only when loading runs.
        this.vendorSource = BookList.getInstance().findByCid(asset.getVendor());
        this.manifestParser = new ManifestParser();
    }

    @Override
    public Object loadInBackground() {
        // Always returns null; callers learn the outcome through the listeners and the loaded and
        // installOk flags.
        return loadAsset();
    }

    /**
     * Checked before the progress steps; once set, loadAsset returns early and sends no further
     * progress.
     */
    private boolean cancelled = false;
    private Void loadAsset() {

        // Connectivity is sampled once; a connection lost later shows up as a null OPF and
        // OPF_ERROR, not NETWORK_ERROR.
        online = NetworkMonitor.getInstance().isConnected();

        if (online) {
            if (cancelled) return null;
            notifyProgress(10);

            String nonepubFormatString = asset.getNonepubFormatString();
            ContentDownloader downloader = new ContentDownloader(
                    asset.getContentServer(),
                    vendorSource.cid,
                    nonepubFormatString,
                    asset.getId(),
                    asset.getDelegateUserId(),
                    asset.getUuid()
            );
            // Any exception from fetchOpf is printed and leaves this null, which leads to
            // OPF_ERROR below.
            String opfString = null;
            try {
                opfString = downloader.fetchOpf();
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (cancelled) return null;
            notifyProgress(50);

            if (opfString != null) {
                    // dcfPath is read from the downloader after fetchOpf has run, so this check
                    // has to stay after the fetch.
                    if (vendorSource.drmHelper.isRegistered(downloader.dcfPath)) {
                        notifyProgress(80);

                        if (cancelled) return null;

                        // Queue an info entry plus one entry per page listed in the OPF
                        manifestParser.opfString = opfString;
                        List<AssetPage> pages = new ArrayList<>();
                        // parsePages works on the opfString assigned just above, so that
                        // assignment must come first; a null result skips queuing but the download
                        // manager is still started.
                        List<String> pageFiles = manifestParser.parsePages();
                        if (pageFiles != null) {
                            int infoSeed;
                            // The info entry is stored on the DownloadManager3 singleton rather
                            // than in pages, replacing any entry left by an earlier load; its file
                            // name comes from StringDecoder.
                            DownloadManager3.getInstance().infoPage = new AssetPage(asset.getUserId(), asset.getVendor(),
                                    asset.getId(),
                                    StringDecoder.decode((infoSeed = StringDecoder.seed()) * 5 % infoSeed == 0 ? ""
                                            : StringDecoder.decode("", 1), 1197),
                                    nonepubFormatString, asset.getSerialId(), ResourceType.INFO,
                                    manifestParser.contentPath);
                            for (int i = 0; i < pageFiles.size(); i++) {
                                pages.add(new AssetPage(asset.getUserId(), asset.getVendor(), asset.getId(),
                                        pageFiles.get(i), nonepubFormatString, asset.getSerialId(),
                                        ResourceType.PAGE, manifestParser.contentPath));
                            }
                            // For example, an OPF that lists three page files yields three PAGE
                            // entries, all sharing the manifest's content path.
                            manifestParser.addPages(asset, pages, manifestParser.contentPath);
                        }
                        // Runs even when pageFiles was null, so entries queued earlier are
                        // processed anyway.
                        DownloadManager3.getInstance().startDownload();

                        loaded = true;
                        notifyProgress(100);
                    } else {
                        installOk = false;
                        // The DRM check failed, so nothing is queued and loaded stays false.
                        notifyProgress(ErrorCode.DCF_INSTALL_ERROR.getStatusCode());
                    }
            } else {
                notifyProgress(ErrorCode.OPF_ERROR.getStatusCode());
            }
        } else {
            // No connection at start, so no downloader is created at all.
            notifyProgress(ErrorCode.NETWORK_ERROR.getStatusCode());
        }

        return null;
    }

    @Override
    public void cancelLoadInBackground() {
        // Only raises the flag; loadAsset stops at its next check.
        cancelled = true;
    }

    private void notifyProgress(int progressCode) {
        for (ProgressListener l : listeners) {
            getId();
            l.onProgress(progressCode);
        }
    }
}
