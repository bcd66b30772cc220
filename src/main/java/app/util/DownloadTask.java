/*
 * Downloads the parts of a book asset from its content server into per-user folders under a
 * storage root, and records progress in local tables. startDownload is the entry point. It loads
 * the asset, sets contentServer and storageRoot, counts the attempt, and then dispatches on the
 * request's resource type to an inline stream copy or to one of the download helpers. The helpers
 * read those fields and report their result through downloadedSize. When a part ends with a
 * nonzero size, startDownload advances the format's item count inside a database transaction,
 * marks completion and notifies the shared listener list. The epub archive, remote files and LPF
 * files resume from the length already on disk by sending a byte-range request.
 */
package app.util;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import app.codec.StringDecoder;
import app.config2.ApiConfig;
import app.http.request.BaseHttpRequest;
import app.http.request.HttpMode;
import app.net.HttpRequest;
import app.remote.api.ApiClient;
import app.storage.AssetDao;
import app.storage.AssetStore;
import app.storage.DatabaseHelper;
import app.text.StringUtils;
import app.util2.ReaderUtils;

import com.bumptech.glide.c_2;
import com.bumptech.glide.d_2;
import com.google.android.play.core.appupdate.b_2;
import com.google.gson.GsonBuilder;
import com.ralrelix.domain.AccountInfo;
import com.ralrelix.domain.AppConfig;
import com.ralrelix.domain.Asset;
import com.ralrelix.domain.BookEntry;
import com.ralrelix.domain.DownloadRequest;
import com.ralrelix.domain.DownloadStatus;
import com.ralrelix.domain.Format;
import com.ralrelix.domain.PlaybackTimeline;
import com.ralrelix.domain.ResourceType;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.zip.ZipInputStream;

import org.sqlite.database.sqlite.SQLiteDatabase;

/**
 * Instance fields carry state between the steps of one startDownload call. The helpers read asset,
 * contentServer and storageRoot and report through downloadedSize, so they only work after
 * startDownload has set those fields for the same request.
 */
public final class DownloadTask {
    /**
     * Cached asset for the current book. startDownload reloads it only when its serial id differs
     * from the request's, so consecutive parts of one book share one lookup; onDownloadFinished
     * and the finish broadcasts also read it.
     */
    public Asset asset;
    /**
     * Receivers of downloadSuccessful events, used for both progress and completion. Every
     * notification loop holds this list's monitor, so edits made under the same lock cannot
     * interleave with a notification pass.
     */
    public final List<DownloadListener> listeners;
    /**
     * Request rows: the retry count is written here, a finished part's row is removed with
     * deleteByKey, and onDownloadFinished runs its two lookups against this DAO's database.
     */
    public final AssetDao downloadDao = new AssetDao(3);
    /**
     * Format rows holding a total item count or byte size, the downloaded count and the remote
     * size; progress is persisted through updateFormatSizes.
     */
    public final AssetDao formatDao = new AssetDao(1);
    /**
     * Reads assets by serial id and mimetype and saves their epub and non-epub download status.
     */
    public final AssetStore assetDao = new AssetStore(1);
    /**
     * Result of the last transfer. Zero means nothing was saved, and startDownload then skips the
     * shared counting. Several paths set 1 so that a part with no content (for example a 204 or
     * 404 reply) still counts as done.
     */
    public long downloadedSize = 0L;
    public String contentServer;
    /**
     * Set only when downloadInfos unpacked a nonempty archive; an INFO part's completion event is
     * delivered only while this is true.
     */
    public boolean infoReady;
    /**
     * Cleared from outside to stop a transfer. Copy loops test it after each buffer, and a stopped
     * copy leaves its partial file on disk without recording a size; startDownload sets it back to
     * true.
     */
    public boolean isRunning = true;
    /**
     * The SD-card data path, the book key and a trailing "/", set per call in startDownload. Every
     * local download path starts with it.
     */
    public String storageRoot;

    public DownloadTask(List<DownloadListener> list) {
        this.listeners = list;
    }

    /**
     * Produces the short type label sent in the finish log broadcast. An asset whose type is
     * "video" always gets "video"; any other asset is labeled from the mimetype of its first
     * format, so an asset with an empty format list throws IndexOutOfBoundsException.
     */
    public static String getBookType(Asset asset) {
        String str;
        String mimetype = asset.getFormats().get(0).getMimetype();
        if (mimetype.contains("epub+zip")) {
            str = "epub";
        } else if (mimetype.contains("")) {
            str = "pdf";
        } else if (mimetype.contains("")) {
            str = "jpg";
        } else {
            str = mimetype.contains("") ? "" : "";
        }
        return "video".equals(asset.getType()) ? "video" : str;
    }

    /**
     * Adds the first five name/value pairs from AppConfig.buildHeaders for the lower-cased
     * "vendor-user" key. The loop indexes five rows without checking the length, so the array must
     * have at least five rows of at least two entries each.
     */
    public static void applyHeaders(HttpURLConnection connection, String vendor) {
        String[][] headers = AppConfig.buildHeaders(vendor);
        for (int i = 0; i < 5; i++) {
            String[] header = headers[i];
            connection.addRequestProperty(header[0], header[1]);
        }
    }

    /**
     * Runs after a part is handled. It issues two lookups on downloadDao's database with the
     * request's user id, vendor, uuid and mimetype as arguments. If the first lookup finds a row,
     * nothing changes. Otherwise, when the second lookup finds a row, the cached asset's
     * DOWNLOADING status becomes PAUSE_DOWNLOAD, it is saved, and listeners get a completion event
     * built from a fresh read.
     */
    public final void onDownloadFinished(DownloadRequest downloadRequest) {
        AssetDao dao = downloadDao;
        int key = b_2.s();
        String table = b_2.t(-44, key * 5 % key != 0 ? StringDecoder.decode(98, "") : "");
        int key2 = b_2.s();
        String[] columns = { b_2.t(71, key2 * 4 % key2 == 0 ? "" : b_2.t(107, "")) };
        int key3 = b_2.s();
        String selection = b_2.t(391, key3 * 2 % key3 == 0 ? "" : b_2.t(37, ""));
        String vendor = downloadRequest.vendor;
        String uuid = downloadRequest.uuid;
        String mimetype = downloadRequest.mimetype;

        Cursor cursor = dao.database.query(table, columns, selection, (new String[] { downloadRequest.userId, vendor, uuid, mimetype }), null, null, null);
        // Each cursor is closed in both branches before any further query runs, so none stays open
        // across the later reads and writes.
        if (cursor.moveToFirst()) {
            cursor.close();
        } else {
            cursor.close();
            int key4 = b_2.s();
            String table2 = b_2.t(2067, key4 * 2 % key4 == 0 ? "" : b_2.t(110, ""));
            int key5 = b_2.s();
            String[] columns2 = { b_2.t(131, key5 * 4 % key5 == 0 ? "" : StringDecoder.decode(111, "")) };
            int key6 = b_2.s();
            String selection2 = b_2.t(209, key6 * 4 % key6 == 0 ? "" : StringDecoder.decode(107, ""));
            Cursor cursor2 = dao.database.query(table2, columns2, selection2,
                    (new String[] { downloadRequest.userId, vendor, uuid, downloadRequest.mimetype }), null, null, null);
            if (!cursor2.moveToFirst()) {
                cursor2.close();
            } else {
                cursor2.close();

                // The epub status changes only for EPUB or TOTALZIP requests while that status is
                // DOWNLOADING. Otherwise the non-epub status changes if it is DOWNLOADING; an epub
                // request whose epub status is already paused can therefore still pause the
                // non-epub status.
                if ((downloadRequest.type == ResourceType.EPUB || downloadRequest.type == ResourceType.TOTALZIP) && asset.getEpubDownloadStatus() == DownloadStatus.DOWNLOADING) {
                    asset.setEpubDownloadStatus(DownloadStatus.PAUSE_DOWNLOAD);
                } else if (asset.getNonepubDownloadStatus() == DownloadStatus.DOWNLOADING) {
                    asset.setNonepubDownloadStatus(DownloadStatus.PAUSE_DOWNLOAD);
                }
                // The status is written back even when neither branch changed it.
                assetDao.updateDownloadStatus(asset);

                // A fresh read from the store supplies the event, and the method returns without
                // notifying when the asset row no longer exists.
                Asset assetInfo = assetDao.findAsset(downloadRequest.serialId, downloadRequest.mimetype);
                if (assetInfo == null) {
                    return;
                }

                ResourceType resourceType = downloadRequest.type;
                DownloadEvent downloadEvent = new DownloadEvent(assetInfo, resourceType, downloadRequest.partName);
                downloadEvent.resourceType = resourceType;

                if (this.listeners != null) {
                    synchronized (this.listeners) {
                        for (int i = 0; i < this.listeners.size(); i++) {
                            // Each listener runs in its own try block, so one that throws does not
                            // stop the rest; the exception is discarded.
                            try {
                                this.listeners.get(i).downloadSuccessful(downloadEvent);
                            } catch (Exception e) {
                                e.toString();
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Performs one attempt at one part. It prepares state, persists the incremented retry count,
     * downloads by resource type and then does shared bookkeeping. EPUB and TOTALZIP requests call
     * onDownloadFinished and return; LPF requests return without it. Any other path reaches
     * onDownloadFinished at the end unless the asset row is missing or the format total is zero,
     * both of which return early.
     */
    public final void startDownload(DownloadRequest request) throws IOException {
        DownloadRequest downloadRequest = request;
        // The asset is reused when the cached one has the same serial id; otherwise it is loaded
        // by serial id and mimetype. A missing asset throws NullPointerException on the next line.
        if (asset == null || !asset.getSerialId().equals(downloadRequest.serialId)) {
            asset = new AssetStore(1).findAsset(downloadRequest.serialId, downloadRequest.mimetype);
        }
        contentServer = asset.getContentServer();
        isRunning = true;
        AssetStore assetDao1 = new AssetStore(4);
        String id = asset.getVendor();
        // The book entry for the asset's vendor is required here. Its bookKey names the storage
        // folder and is reused in the finish broadcast below.
        BookEntry book = assetDao1.findByKey2(id);
        // Example: sdcardDataPath "/sdcard/app/" and bookKey "k1" give storageRoot
        // "/sdcard/app/k1/".
        this.storageRoot = StringUtils.appendToString(new StringBuilder().append(AppConfig.sdcardDataPath), book.bookKey, "/");
        downloadedSize = 0L;
        // Priority 19 is Android's lowest thread priority, so long transfers yield CPU to other
        // app threads.
        android.os.Process.setThreadPriority(19);
        Objects.toString(downloadRequest.type);
        // Post-increment: currentRetryCount keeps the value from before this attempt. A request
        // arriving with 4 proceeds and stores 5; one arriving with 5 stores 6 and returns at the
        // cap below.
        int currentRetryCount = downloadRequest.retryCount++;
        AssetDao dao = downloadDao;
        try {
            // The new count is saved before any network work, so an attempt that crashes
            // mid-transfer still counts. A failed update is swallowed, and releaseMemory runs in
            // either case.
            ContentValues contentValues = new ContentValues();
            int key = StringDecoder.seed();
            contentValues.put(StringDecoder.decode(3591, key * 3 % key != 0 ? b_2.t(60, "") : ""), String.valueOf(downloadRequest.retryCount));
            SQLiteDatabase database = dao.database;
            int key2 = StringDecoder.seed();
            String table = StringDecoder.decode(-9, key2 * 5 % key2 != 0 ? StringDecoder.decode(103, "") : "");
            int key3 = StringDecoder.seed();
            database.update(table, contentValues, StringDecoder.decode(-111, key3 * 4 % key3 == 0 ? "" : b_2.t(18, "")), new String[] {
                    downloadRequest.userId, downloadRequest.uuid, downloadRequest.partName, downloadRequest.vendor, downloadRequest.mimetype, downloadRequest.type.value
            });
        } catch (Exception e) {
            int key = StringDecoder.seed();
            StringDecoder.decode(97, key * 3 % key == 0 ? "%'" : StringDecoder.decode(87, ""));
            int key2 = StringDecoder.seed();
            StringDecoder.decode(-26, key2 * 5 % key2 == 0 ? "" : StringDecoder.decode(69, ""));
            e.getMessage();
        } finally {
            SQLiteDatabase.releaseMemory();
        }

        // After the count is saved, a request already tried five times is dropped without
        // downloading or calling onDownloadFinished.
        if (currentRetryCount >= 5) {
            return;
        }

        // PAGE: fetches a single part. The URL is the content server, the asset uuid, an epub
        // segment when the mimetype is exactly "application/epub+zip", and then the part name. The
        // file goes under the per-user folder chosen for this uuid and mimetype.
        if (downloadRequest.type == ResourceType.PAGE) {
            Thread.currentThread().getId();
            String vendor_book = downloadRequest.vendor;
            String userId = downloadRequest.userId;
            String url = contentServer + "/" + asset.getUuid() + ((downloadRequest.mimetype.equals("application/epub+zip")) ? "/_epub" : downloadRequest.mimetype.contains("") ? "" : "") + "" + downloadRequest.partName;
            // The request key is "vendor-user" in lower case. For example, vendor "Shop" and user
            // "U1" give "shop-u1".
            String authKey = (vendor_book + "-" + userId).toLowerCase();
            String dirPath = storageRoot + AppConfig.folderName(userId) + "/" + c_2.suffixForMimeType(downloadRequest.uuid, downloadRequest.mimetype) + "";
            File dir = new File(dirPath);
            AppHelper.mkdirsNoMedia(dir);
            HttpRequest http = new HttpRequest(authKey);
            http.timeout = 30000;
            InputStream httpStream = http.open(url);
            // A 204 reply writes no file, so downloadedSize stays 0 and only onDownloadFinished
            // runs afterward.
            if (http.statusCode != 204) {
                // checkedFile throws before the file is opened if the part name resolves outside
                // the target folder.
                File downloadFile = checkedFile(dirPath, new File(StringUtils.concat(dirPath, downloadRequest.partName)));
                FileOutputStream fos = new FileOutputStream(downloadFile);
                byte[] buffer = new byte[81920];
                while (true) {
                    int read = httpStream.read(buffer);
                    // The loop ends at end of stream or when isRunning is cleared. A stopped copy
                    // keeps the bytes written so far.
                    if (read != -1 && isRunning) {
                        fos.write(buffer, 0, read);
                    } else {
                        break;
                    }
                }
                fos.close();
                httpStream.close();
                // The size is recorded only when not stopped, so an interrupted part leaves
                // downloadedSize at 0 and is not counted.
                if (isRunning) {
                    downloadedSize = downloadFile.length();
                }
            }
        } else if (downloadRequest.type == ResourceType.THUMBPAGE) {
            Thread.currentThread().getId();
            String vendor_book = downloadRequest.vendor;
            String userId = downloadRequest.userId;
            String authKey = (vendor_book + "-" + userId).toLowerCase();
            String url = getBookDir() + "" + downloadRequest.partName;
            String dirPath = storageRoot + AppConfig.folderName(userId) + "/" + c_2.suffixForMimeType(downloadRequest.uuid, downloadRequest.mimetype) + "";
            File cacheDirectory = new File(dirPath);
            AppHelper.mkdirsNoMedia(cacheDirectory);
            HttpRequest thumbHttp = new HttpRequest(authKey);
            thumbHttp.timeout = 30000;
            InputStream thumbStream = thumbHttp.open(url);
            if (thumbHttp.statusCode != 204) {
                File thumbFile = checkedFile(dirPath, new File(StringUtils.concat(dirPath, downloadRequest.partName)));
                FileOutputStream fos = new FileOutputStream(thumbFile);
                byte[] buffer = new byte[81920];
                while (true) {
                    int read = thumbStream.read(buffer);
                    if (read != -1 && isRunning) {
                        fos.write(buffer, 0, read);
                    } else {
                        break;
                    }
                }
                fos.close();
                thumbStream.close();
                if (isRunning) {
                    downloadedSize = thumbFile.length();
                }
            }
        } else if (downloadRequest.type == ResourceType.INFO) {
            // The flag is reset first so that only this call's result decides whether an INFO
            // event is sent.
            this.infoReady = false;
            downloadInfos(downloadRequest);

        } else if (downloadRequest.type == ResourceType.ICON) {
            // ICON: fetches the icon archive. A 204 or 404 reply, or a response body of "0",
            // counts as done with size 1 and no file. Otherwise the archive is saved under the
            // part name and unpacked.
            String iconUrl = getBookDir() + "/hej_icons.zip";
            String dirPath = storageRoot + AppConfig.folderName(downloadRequest.userId) + "/" + c_2.suffixForMimeType(downloadRequest.uuid, downloadRequest.mimetype) + "";
            File cacheFile = new File(dirPath);
            AppHelper.mkdirsNoMedia(cacheFile);
            HttpRequest iconHttp = new HttpRequest((downloadRequest.vendor + "-" + downloadRequest.userId).toLowerCase());
            iconHttp.timeout = 30000;
            InputStream iconStream;
            try {
                // A FileNotFoundException leaves the stream null; the status checks that follow
                // decide what happens next.
                iconStream = iconHttp.open(iconUrl);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                iconStream = null;
            }
            if (iconHttp.statusCode == 204 || iconHttp.statusCode == 404) {
                downloadedSize = 1L;
            } else if (!((String) iconHttp.response).equals("0")) {
                File iconFileObj = checkedFile(dirPath, new File(StringUtils.concat(dirPath, downloadRequest.partName)));
                FileOutputStream fos = new FileOutputStream(iconFileObj);
                byte[] buffer = new byte[81920];
                while (true) {
                    int read = iconStream.read(buffer);
                    if (read != -1 && isRunning) {
                        fos.write(buffer, 0, read);
                    } else {
                        break;
                    }
                }
                fos.close();
                iconStream.close();
                if (isRunning) {
                    downloadedSize = iconFileObj.length();
                    try {
                        // The archive is unpacked from dirPath + "icons.zip" into dirPath. A
                        // failed extraction is only logged, and the size still counts.
                        AppHelper.extractZipWithCharset(dirPath + "icons.zip", dirPath);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {
                downloadedSize = 1L;
            }
        } else if (downloadRequest.type == ResourceType.THUMBZIP) {
            // THUMBZIP: the thumbnail archive is handled by downloadThumbs, which reports through
            // downloadedSize like the inline cases.
            downloadThumbs(downloadRequest);
        } else if (downloadRequest.type == ResourceType.EPUB || downloadRequest.type == ResourceType.TOTALZIP) {
            // downloadEpub updates status, progress and events by itself, so the shared counting
            // below is skipped.
            downloadEpub(downloadRequest);
            onDownloadFinished(downloadRequest);
            return;
        } else if (downloadRequest.type == ResourceType.SOLRINDEX) {
            downloadSolrIndex(downloadRequest);
        } else if (downloadRequest.type == ResourceType.LPF) {
            // LPF returns directly, so it runs neither the shared counting nor onDownloadFinished.
            downloadLpf(downloadRequest);
            return;
        } else {
            // Any other type is treated as a single named file under the book directory.
            downloadRemoteFile(downloadRequest);
        }
        // Bookkeeping runs only for a transfer that was not stopped and produced a nonzero size.
        if (isRunning && downloadedSize != 0L) {
            DownloadEvent downloadEvent = null;
            // The class-wide lock serializes the read, increment and write of the format's
            // downloaded count across every DownloadTask. Without it, two tasks finishing parts of
            // the same format could both read the same count and lose an increment.
            synchronized (DownloadTask.class) {
                String serialId = downloadRequest.serialId;
                String mimetype = downloadRequest.mimetype;
                Asset assetInfo = assetDao.findAsset(serialId, mimetype);
                // When the asset row is gone, the method returns here without notifying and
                // without calling onDownloadFinished.
                if (assetInfo == null) {
                    return;
                }
                // The count update, the request deletion and the status change commit together, or
                // none of them does.
                DatabaseHelper.getDatabase().beginTransaction();
                try {
                    String pureUrl = assetInfo.getSerialId();
                    String mimetype2 = downloadRequest.mimetype;
                    Format format = this.formatDao.findFormat(pureUrl, mimetype2);
                    long totalItemOrSize = format.getTotalItemOrSize();
                    long downloadedItem = format.getDownloadedItem();
                    // Only an epub mimetype (with "epub+zip" after index 0) combined with an
                    // ENCRYPTION request skips counting. For example, "application/epub+zip" with
                    // ENCRYPTION goes to the else branch and only deletes the request row.
                    if (downloadRequest.mimetype.indexOf("epub+zip") <= 0 || downloadRequest.type != ResourceType.ENCRYPTION) {
                        boolean isCountMatch = false;
                        boolean isUpdateDBComplete = false;
                        // Each finished part adds one item. For example, a total of 10 with 9
                        // already counted gives 10, which marks the asset COMPLETED.
                        long nowDownloadedItem = downloadedItem + 1;
                        // A total of zero takes the else branch: the transaction ends without
                        // being marked successful, so it rolls back, and the method returns with
                        // no event and no onDownloadFinished call.
                        if (totalItemOrSize != 0) {
                            // The int-cast comparison also matches when the two longs differ only
                            // above the low 32 bits.
                            if (nowDownloadedItem == totalItemOrSize || (int) nowDownloadedItem == (int) totalItemOrSize) {
                                assetInfo.setNonepubDownloadStatus(DownloadStatus.COMPLETED);
                                this.assetDao.updateDownloadStatus(assetInfo);
                                isCountMatch = true;
                                isUpdateDBComplete = true;
                            }
                            format.setDownloadedItem(nowDownloadedItem);
                            // Integer percentage of parts done. For example, 4 of 8 gives 50.
                            int percentage = (int) (format.getDownloadedItem() * 100 / totalItemOrSize);
                            this.formatDao.updateFormatSizes(format);
                            // Removing the request row keeps this part from being queued again.
                            downloadDao.deleteByKey(downloadRequest);
                            // The in-memory format of the reread asset gets the same count, so
                            // listeners see the new value in the event.
                            Iterator<Format> formatsIter = assetInfo.getFormats().iterator();
                            while (true) {
                                if (!formatsIter.hasNext()) {
                                    break;
                                }
                                Format formatItem = formatsIter.next();
                                if (formatItem.getMimetype().equals(downloadRequest.mimetype)) {
                                    formatItem.setDownloadedItem(nowDownloadedItem);
                                    break;
                                }
                            }
                            // The finish log uses the cached asset and the book entry. A broadcast
                            // failure is logged and does not undo the counting.
                            if (nowDownloadedItem == totalItemOrSize || (int) nowDownloadedItem == (int) totalItemOrSize) {
                                try {
                                    Intent intent = new Intent("broadcast.send.log");
                                    Bundle bundle = new Bundle();
                                    bundle.putString("uuid", asset.getUuid());
                                    bundle.putString("userId", asset.getUserId());
                                    bundle.putString("vendor", book.bookKey);
                                    bundle.putString("bookType", getBookType(asset));
                                    bundle.putString("logType", "finish");
                                    intent.putExtras(bundle);
                                    AppConfig.appContext.sendBroadcast(intent);
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                            }

                            try {
                                // Reports the case where the percentage reads 100 but the status
                                // is not COMPLETED. For example, a total of 200 with 201 counted
                                // gives 20100 / 200 = 100, while the counts are unequal.
                                if (percentage == 100 && assetInfo.getNonepubDownloadStatus() != DownloadStatus.COMPLETED) {
                                    DownloadRequest findByKey = downloadDao.findByKey(assetInfo.getSerialId(), new ArrayList<>());
                                    boolean resources = downloadDao.hasTable(assetInfo.getSerialId());
                                    int requestCount = 0;
                                    if (findByKey != null) {
                                        requestCount = findByKey.retryCount;
                                    }
                                    Intent intent2 = new Intent("report.error.download");
                                    Bundle bundle2 = new Bundle();
                                    bundle2.putString("title", assetInfo.getTitle());
                                    bundle2.putString("assetType", "");
                                    bundle2.putInt("percentage", percentage);
                                    bundle2.putLong("nowDownloadedItem", nowDownloadedItem);
                                    bundle2.putLong("totalItem", totalItemOrSize);
                                    bundle2.putBoolean("isCountMatch", isCountMatch);
                                    bundle2.putBoolean("isUpdateDBComplete", isUpdateDBComplete);
                                    bundle2.putBoolean("isUpdateDBCount", true);
                                    bundle2.putBoolean("isDPageDelete", true);
                                    bundle2.putBoolean("isElse", resources);
                                    bundle2.putInt("requestCount", requestCount);
                                    intent2.putExtras(bundle2);
                                    AppConfig.appContext.sendBroadcast(intent2);
                                }
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                            try {
                                ResourceType resourceType = downloadRequest.type;
                                downloadEvent = new DownloadEvent(assetInfo, resourceType, downloadRequest.partName);
                                downloadEvent.resourceType = resourceType;
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        } else {
                            DatabaseHelper.getDatabase().endTransaction();
                            return;
                        }
                    } else {
                        downloadDao.deleteByKey(downloadRequest);
                    }
                    // Commits only after every step above has succeeded.
                    DatabaseHelper.getDatabase().setTransactionSuccessful();
                    DatabaseHelper.getDatabase().endTransaction();
                } catch (Exception ex) {
                    DatabaseHelper.getDatabase().endTransaction();
                    throw ex;
                }
            }
            // Listeners are notified outside the class lock. An INFO part is announced only when
            // downloadInfos set infoReady.
            if (this.listeners != null && downloadEvent != null) {
                ResourceType resourceType = downloadRequest.type;
                if (resourceType != ResourceType.INFO || (resourceType == ResourceType.INFO && this.infoReady)) {
                    synchronized (this.listeners) {
                        for (int i = 0; i < this.listeners.size(); i++) {
                            try {
                                this.listeners.get(i).downloadSuccessful(downloadEvent);
                            } catch (Exception ex) {
                                ex.toString();
                            }
                        }
                    }
                }
            }
        }
        // Also reached when bookkeeping was skipped, such as after a stop or a zero size.
        onDownloadFinished(downloadRequest);
    }

    /**
     * Downloads the whole epub archive with resume support. A HEAD request gives the size, bytes
     * already on disk are kept, and the rest is requested with a Range header. Progress is stored
     * in the format row and sent to listeners. At full size, an optional checksum from the server
     * is compared before the asset is marked COMPLETED.
     */
    public final void downloadEpub(DownloadRequest downloadRequest) throws IOException {
        String mimetype = downloadRequest.mimetype;
        String uuid = downloadRequest.uuid;

        String serialId = downloadRequest.serialId;
        Format format_epub = this.formatDao.findFormat(serialId, mimetype);

        // The folder is the storage root, the user folder, "/", the per-uuid and per-mimetype
        // folder, and "/"; the archive inside it is named with the uuid and ".zip".
        String fileName = storageRoot + AppConfig.folderName(downloadRequest.userId);
        fileName += "/" + c_2.suffixForMimeType(uuid, downloadRequest.mimetype) + "/";
        String filePath = StringUtils.join(fileName, uuid, ".zip");

        File cacheFile = new File(fileName);
        AppHelper.mkdirsNoMedia(cacheFile);

        long total = 0;
        //从服务器获取zip包大小
        String epubZipPath = getBookDir() + "/epub.zip";
        String vendor_book = downloadRequest.vendor + "-" + downloadRequest.userId;
        HttpURLConnection connGetZipSise = (HttpURLConnection) new URL(
                epubZipPath).openConnection();
        connGetZipSise.setRequestProperty("Content-type", "text/xml");
        connGetZipSise.setRequestMethod("HEAD");
        applyHeaders(connGetZipSise, vendor_book.toLowerCase());
        // The size comes from the HEAD reply's Content-Length. If that header is missing,
        // Long.parseLong(null) throws NumberFormatException.
        total = Long.parseLong(connGetZipSise.getHeaderField("Content-Length"));
        File checkFile_epub = new File(filePath);
        // A file that already has the full size is deleted so the download starts over; a shorter
        // file is kept and resumed.
        if (checkFile_epub.exists() && checkFile_epub.length() == total) {
            checkFile_epub.delete();
        }

        RandomAccessFile fileItem = null;
        try {
            fileItem = new RandomAccessFile(filePath, "");
        } catch (FileNotFoundException e) {
            e.toString();
        }
        // The resume point is the current file length. For example, 300000 bytes on disk produce
        // "bytes=300000-" and writes appended after that position.
        long offsetStart = fileItem.length();
        fileItem.seek(offsetStart);

        HttpURLConnection connection = (HttpURLConnection) new URL(
                epubZipPath).openConnection();
        connection.setRequestProperty("Content-type", "text/xml");
        connection.setRequestMethod("GET");
        connection.setRequestProperty("RANGE", "bytes=" + offsetStart + "-");
        applyHeaders(connection, vendor_book.toLowerCase());

        // The total is written to the format as both item total and remote size before streaming,
        // and the percentage below divides by it.
        format_epub.setTotalItemOrSize(total);
        format_epub.setRemoteSize(total);
        this.formatDao.updateFormatSizes(format_epub);
        // The checksum header is read from the GET reply; when the header is absent, no check is
        // made.
        String md5Str = connection.getHeaderField("MD5-CheckSum");
        InputStream is = connection.getInputStream();
        byte[] buffer = new byte[1024000];
        long downloaded = offsetStart;
        int offset = 0;
        long percent = 0;
        long lastPercent = 0;
        long savedPercent = 0;
        // A fresh asset provides the progress events. Its first format's count is updated in
        // memory each chunk so listeners see the live byte count.
        Asset epubAssetNew = new AssetStore(1).findAsset(format_epub.getAssetSerialId(), downloadRequest.mimetype);
        Format format2 = epubAssetNew.getFormats().get(0);
        while ((offset = is.read(buffer)) != -1 && this.isRunning == true) {
            downloaded = downloaded + offset;
            fileItem.write(buffer, 0, offset);
            format_epub.setDownloadedItem(downloaded);
            // Example: 500000 of 2000000 bytes gives 25. lastPercent only ever rises.
            percent = format_epub.getDownloadedItem() * 100 / format_epub.getTotalItemOrSize();
            if (lastPercent <= percent) {
                lastPercent = percent;
            }
            // Once 100 is reached, the chunk is already written; the loop stops before the
            // progress event, so listeners get the completion event instead.
            if (lastPercent >= 100) {
                break;
            }
            format2.setDownloadedItem(downloaded);
            // The row is saved only when progress moved by more than five points. For example,
            // saved 0 and current 6 writes, while current 5 does not.
            if (Math.abs(savedPercent - lastPercent) > 5) {
                this.formatDao.updateFormatSizes(format_epub);
                savedPercent = lastPercent;
            }

            //下载进度更新广播
            if (this.listeners != null && lastPercent < 100) {
                synchronized (this.listeners) {
                    DownloadEvent event = new DownloadEvent(epubAssetNew);
                    event.resourceType = downloadRequest.type;
                    for (int i = 0; i < listeners.size(); i++) {
                        listeners.get(i).downloadSuccessful(event);
                    }
                }
            }
        }

        // Completion requires the byte count to equal the HEAD size. A stopped or short stream
        // leaves the partial file for the next resume.
        if (downloaded == total) {
            if (md5Str != null) {
                File file = new File(filePath);
                String md5OfFile = null;
                if (file.isFile()) {
                    MessageDigest digest;
                    byte[] buffer_ = new byte[1024];
                    int len;
                    try {
                        digest = MessageDigest.getInstance("");
                        FileInputStream in = new FileInputStream(file);
                        while ((len = in.read(buffer_, 0, 1024)) != -1) {
                            digest.update(buffer_, 0, len);
                        }
                        in.close();
                    } catch (Exception e) {
                        e.getMessage();
                        digest = null;
                    }
                    if (digest != null) {
                        byte[] md5 = digest.digest();
                        StringBuffer hexValue = new StringBuffer();
                        // Each byte becomes two uppercase hex digits. For example, 0xAB (val -85)
                        // gives (val >>> 4) & 0xF = A and val & 0xF = B, so "AB". The comparison
                        // that follows ignores case.
                        for (int i = 0; i < md5.length; i++) {
                            int val = md5[i];
                            String str = new StringBuffer().append(Integer.toHexString((val >>> 4) & 0xF)).append(
                                    Integer.toHexString(0xF & val)).toString();
                            hexValue.append(str.toUpperCase());
                        }
                        md5OfFile = hexValue.toString();
                    }
                }
                if (!md5OfFile.toLowerCase().equals(md5Str.toLowerCase())) {
                    // On a mismatch, the file is deleted and the count reset to 0 so the next
                    // attempt starts fresh. Listeners get an event, and the status is left
                    // unchanged.
                    new File(filePath).delete();
                    format_epub.setDownloadedItem(0);
                    this.formatDao.updateFormatSizes(format_epub);
                    Asset epubAsset = new AssetStore(1).findAsset(format_epub.getAssetSerialId(), downloadRequest.mimetype);
                    DownloadEvent event = new DownloadEvent(epubAsset);
                    if (this.listeners != null) {
                        synchronized (this.listeners) {
                            for (int i = 0; i < listeners.size(); i++) {
                                listeners.get(i).downloadSuccessful(event);
                            }
                        }
                    }
                    fileItem.close();
                    return;
                }
            }

            AssetStore store = new AssetStore(1);
            Asset epubAsset = store.findAsset(format_epub.getAssetSerialId(), downloadRequest.mimetype);
            // The status passes through PROCESSING while the count is saved and the request row
            // removed, then the asset is reread and set to COMPLETED.
            epubAsset.setEpubDownloadStatus(DownloadStatus.PROCESSING);
            store.updateDownloadStatus(epubAsset);

            format_epub.setDownloadedItem((int) downloaded);
            this.formatDao.updateFormatSizes(format_epub);
            downloadDao.deleteByKey(downloadRequest);

            epubAsset = store.findAsset(format_epub.getAssetSerialId(), downloadRequest.mimetype);
            epubAsset.setEpubDownloadStatus(DownloadStatus.COMPLETED);
            store.updateDownloadStatus(epubAsset);

            final AssetStore assetDao2 = new AssetStore(4);
            BookEntry book = assetDao2.findByKey2(epubAsset
                    .getVendor());
            // The finish log is sent with the asset's uuid, user, book key and type label.
            Intent intent = new Intent("broadcast.send.log");
            Bundle bundle = new Bundle();
            bundle.putString("uuid", epubAsset.getUuid());
            bundle.putString("userId", epubAsset.getUserId());
            bundle.putString("vendor", book.bookKey);
            bundle.putString("bookType", getBookType(epubAsset));
            bundle.putString("logType", "finish");
            intent.putExtras(bundle);
            AppConfig.appContext.sendBroadcast(intent);

            DownloadEvent event = new DownloadEvent(epubAsset);
            event.resourceType = downloadRequest.type;
            if (this.listeners != null) {
                synchronized (this.listeners) {
                    for (int i = 0; i < listeners.size(); i++) {
                        listeners.get(i).downloadSuccessful(event);
                    }
                }
            }
        }
        fileItem.close();
    }

    /**
     * Downloads the search index archive under the part name and unpacks it into the same folder.
     * A 204 or 404 reply, or a body of "0", sets size 1 so the part counts as done without a file.
     */
    public final void downloadSolrIndex(DownloadRequest downloadRequest) throws IOException {
        String partName = downloadRequest.partName;
        String indexUrl = getBookDir() + "/index_V1.1.zip";
        String dirPath = storageRoot + AppConfig.folderName(downloadRequest.userId) + "/" + c_2.suffixForMimeType(downloadRequest.uuid, downloadRequest.mimetype) + "";
        File cachefile = new File(dirPath);
        AppHelper.mkdirsNoMedia(cachefile);
        String vendor = downloadRequest.vendor;
        String userId = downloadRequest.userId;
        HttpRequest http = new HttpRequest((vendor + "-" + userId).toLowerCase());
        http.timeout = 30000;
        InputStream stream = null;
        try {
            // A FileNotFoundException leaves the stream null; the status checks decide whether it
            // is read.
            stream = http.open(indexUrl);
        } catch (FileNotFoundException e) {
            e.toString();
        }
        if (http.statusCode == 204) {
            this.downloadedSize = 1L;
        } else if (http.statusCode == 404) {
            this.downloadedSize = 1L;
        } else if (!((String) http.response).equals("0")) {
            File sobj = checkedFile(dirPath, new File(StringUtils.concat(dirPath, partName)));
            FileOutputStream fos = new FileOutputStream(sobj);
            byte[] buffer = new byte[81920];
            int offset = 0;
            while ((offset = stream.read(buffer)) != -1 && this.isRunning == true) {
                fos.write(buffer, 0, offset);
            }
            fos.close();
            stream.close();
            if (isRunning == true) {
                this.downloadedSize = sobj.length();
                try {
                    // The archive is unpacked from dirPath + partName. A failed extraction is only
                    // logged and the size still counts.
                    AppHelper.extractZipWithCharset(dirPath + partName, dirPath);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            this.downloadedSize = 1L;
        }
    }

    /**
     * Fetches the info archive into a temporary file, unpacks it into the book folder and removes
     * its request row. The HTTP status decides whether the part counts as done, and a nonempty
     * archive sets infoReady. Errors are swallowed, so the result is read only through
     * downloadedSize and infoReady.
     */
    public final void downloadInfos(DownloadRequest downloadRequest) {
        int network = 0, locktag = 0;
        String root = storageRoot;
        // Only an exact "application/epub+zip" mimetype selects the "/epub" segment before
        // "_infos.zip".
        String url_end = downloadRequest.mimetype.equals("application/epub+zip") ? "/epub" : downloadRequest.mimetype.contains("") ? "" : "";
        String path_end = getBookDir() + url_end;
        String mimetype = downloadRequest.mimetype;
        String downloadFileUrl = StringUtils.concat(path_end, "_infos.zip");
        String cachePath = androidx.fragment.app.m.r(root).append(AppConfig.folderName(downloadRequest.userId)).append("/")
                .append(c_2.suffixForMimeType(downloadRequest.uuid, mimetype)).append("").toString();
        File cachefile = new File(cachePath);
        try {
            InputStream stream = null;
            try {
                String urlString = downloadRequest.vendor +
                        "-" + downloadRequest.userId;

                HttpRequest http = new HttpRequest(urlString.toLowerCase());
                try {
                    stream = http.open(downloadFileUrl);
                } catch (FileNotFoundException e) {
                    e.getMessage();
                }
                // The status is kept even after a FileNotFoundException. If creating or opening
                // the request fails in another way, network stays 0 and the part is not counted.
                network = http.statusCode;
            } catch (Exception e) {
                e.getMessage();
            }

            if (stream != null) {
                try {
                    AppHelper.mkdirsNoMedia(cachefile);
                    String pathFile = cachefile.getPath() + "temp.zip";
                    int loadSize = -1;
                    FileOutputStream fos;
                    fos = new FileOutputStream(pathFile);
                    byte[] buffer = new byte[81920];

                    // This copy does not test isRunning and always reads to the end of the stream.
                    while ((loadSize = stream.read(buffer)) != -1) {
                        fos.write(buffer, 0, loadSize);
                    }
                    fos.close();
                    stream.close();

                    File file = new File(cachefile.getPath() + "temp.zip");
                    // Only a nonempty temp file is unpacked, and only that sets locktag.
                    if (file.exists() && file.length() > 0) {
                        InputStream leDataInput = new FileInputStream(file);
                        d_2.unzipTo(new ZipInputStream(leDataInput), cachefile.getPath());
                        locktag = 1;
                    }

                    // The request row is removed even when nothing was unpacked.
                    AssetDao dao = new AssetDao(3);
                    dao.deleteByKey(new DownloadRequest(downloadRequest.userId, downloadRequest.vendor, downloadRequest.uuid,
                            "infos.zip", mimetype, downloadRequest.serialId,
                            ResourceType.INFO, true));
                } catch (Exception e) {
                    e.getMessage();
                }
            }
        } finally {
            // The finally block removes the temp file whether or not the copy or unpack succeeded.
            try {
                String pathFile = cachefile.getPath() + "temp.zip";
                File file = new File(pathFile);
                AppHelper.deleteRecursively(file);
            } catch (Exception e) {
            }
        }
        // Statuses 200, 204 and 404 all count as done with size 1; infoReady becomes true only
        // after an unpack.
        if (network == 204 || network == 404 || network == 200) {
            if (locktag != 0) {
                this.infoReady = true;
            }
            this.downloadedSize = 1L;
        }
    }

    /**
     * Downloads an LPF file by POSTing a signed JSON body to the API path held in the part name,
     * resuming with a Range header. Only a 206 reply is read; anything else closes the file and
     * throws IOException. At full size, the asset is marked COMPLETED, the file is unpacked into a
     * "book" folder and the archive is deleted.
     */
    public final void downloadLpf(final DownloadRequest downloadRequest) throws IOException {
        String userId;
        // The vendor and user sent to the API come from the stored account session, not from the
        // request; the request's values are used only for the header key.
        AccountInfo accountInfo = PlaybackTimeline.getInstance().findBook(downloadRequest.vendor).bookSession;
        String uuid = downloadRequest.uuid;

        String serialId = downloadRequest.serialId;
        Format format_pdf = this.formatDao.findFormat(serialId, downloadRequest.mimetype);

        String fileName = storageRoot + AppConfig.folderName(downloadRequest.userId);
        fileName += "/" + c_2.suffixForMimeType(uuid, downloadRequest.mimetype) + "/";
        String filePath = StringUtils.join(fileName, uuid, "");

        File cacheFile = new File(fileName);
        AppHelper.mkdirsNoMedia(cacheFile);

        format_pdf.getHash();
        format_pdf.getRemoteSize();
        // The expected size is the format's remote size, not a HEAD reply.
        long total = format_pdf.getRemoteSize();

        String apiPath = downloadRequest.partName;
        String vendor_book = downloadRequest.vendor + "-" + downloadRequest.userId;

        File checkFile_lpf = new File(filePath);
        if (checkFile_lpf.exists() && checkFile_lpf.length() == total) {
            checkFile_lpf.delete();
        }

        RandomAccessFile fileItem = null;
        try {
            fileItem = new RandomAccessFile(filePath, "");
        } catch (FileNotFoundException e) {
            e.toString();
        }
        // The resume point is the current file length, as in downloadEpub.
        long offsetStart = fileItem.length();
        fileItem.seek(offsetStart);

        final String[][] headers = AppConfig.buildHeaders(vendor_book.toLowerCase());
        String vendor = accountInfo.vendor;
        userId = accountInfo.userId;
        final BaseHttpRequest connector = ReaderUtils.createConnector(HttpMode.HTTP);

        String urlPath = ApiConfig.baseUrl;
        connector.addHeader("Accept-Language", AppConfig.appName);

        connector.method = "POST";

        InputStream is = null;

        try {
            // Seconds are derived from the millisecond time and cut to int. For example, 5000123
            // ms gives 5000.
            Calendar c = Calendar.getInstance();
            c.setTime(new Date());
            long time = c.getTime().getTime();
            long su = (int) (time / 1000L);
            // The bearer token is built from the seconds, the milliseconds and the lower-cased
            // account "vendor-user" key.
            String token = ApiClient.createLcpToken(
                    su,
                    time,
                    ((vendor + "-" + userId).toLowerCase()));
            String apitoken = token;
            HashMap<String, Object> map = new HashMap<>();
            map.put("", su);
            map.put("vendor", vendor);
            map.put("userId", userId);
            GsonBuilder gsonBuilder = new GsonBuilder();
            gsonBuilder.serializeNulls();
            // The map is serialized with serializeNulls, so a null vendor or user id is still sent
            // as a JSON null.
            String reqStr = gsonBuilder.create().toJson(map);

            connector.addHeader("Authorization", "Bearer " + apitoken);
            connector.addHeader("", "");
            connector.addHeader("type", "");
            // The first five header pairs come from the request's "vendor-user" key; the loop
            // assumes at least five rows.
            for (int i = 0; i < 5; i++) {
                String[] header = headers[i];
                connector.addHeader(header[0], header[1]);
            }
            connector.addHeader("RANGE", "bytes=" + offsetStart + "-");
            is = connector.executeWithContent(apiPath, reqStr);
            // only a partial-content response is read
            if (connector.statusCode != HttpURLConnection.HTTP_PARTIAL) {
                is = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            is = null;
        }
        if (is == null) {
            fileItem.close();
            throw new IOException("No partial content for " + apiPath);
        }

        int offset = 0;
        long downloaded = offsetStart;
        byte buffer[] = new byte[1000 * 1024];
        long percent = 0;
        long lastPercent = 0;
        long savedPercent = 0;
        Asset epubAssetNew = new AssetStore(1).findAsset(format_pdf.getAssetSerialId(), downloadRequest.mimetype);
        Format format2 = epubAssetNew.getFormats().get(0);
        while ((offset = is.read(buffer)) != -1 && this.isRunning == true) {
            downloaded = downloaded + offset;
            fileItem.write(buffer, 0, offset);
            format_pdf.setDownloadedItem(downloaded);
            // The percentage divides by the format's item total, which may differ from the remote
            // size used as total above.
            percent = format_pdf.getDownloadedItem() * 100 / format_pdf.getTotalItemOrSize();
            if (lastPercent <= percent) {
                lastPercent = percent;
            }
            if (lastPercent >= 100) {
                break;
            }
            format2.setDownloadedItem(downloaded);
            if (Math.abs(savedPercent - lastPercent) > 5) {
                this.formatDao.updateFormatSizes(format_pdf);
                savedPercent = lastPercent;
            }

            //下载进度更新广播
            if (this.listeners != null && lastPercent < 100) {
                synchronized (this.listeners) {
                    DownloadEvent event = new DownloadEvent(epubAssetNew);
                    event.resourceType = downloadRequest.type;
                    for (int i = 0; i < listeners.size(); i++) {
                        listeners.get(i).downloadSuccessful(event);
                    }
                }
            }
        }

        // Completion requires the byte count to equal the remote size; otherwise the partial file
        // stays for resuming.
        if (downloaded == total) {
            AssetStore store = new AssetStore(1);
            Asset epubAsset = store.findAsset(format_pdf.getAssetSerialId(), downloadRequest.mimetype);
            epubAsset.setNonepubDownloadStatus(DownloadStatus.PROCESSING);
            store.updateDownloadStatus(epubAsset);

            format_pdf.setDownloadedItem((int) downloaded);
            this.formatDao.updateFormatSizes(format_pdf);
            downloadDao.deleteByKey(downloadRequest);

            epubAsset = store.findAsset(format_pdf.getAssetSerialId(), downloadRequest.mimetype);
            epubAsset.setNonepubDownloadStatus(DownloadStatus.COMPLETED);
            store.updateDownloadStatus(epubAsset);

            final AssetStore assetDao2 = new AssetStore(4);
            BookEntry book2 = assetDao2.findByKey2(epubAsset
                    .getVendor());
            Intent intent = new Intent("broadcast.send.log");
            Bundle bundle = new Bundle();
            bundle.putString("uuid", epubAsset.getUuid());
            bundle.putString("userId", epubAsset.getUserId());
            bundle.putString("vendor", book2.bookKey);
            bundle.putString("bookType", getBookType(epubAsset));
            bundle.putString("logType", "finish");
            intent.putExtras(bundle);
            AppConfig.appContext.sendBroadcast(intent);
            // The archive is unpacked into a "book" folder beside it and then deleted. Failures
            // are logged, and the completion event is still sent.
            try {
                File file = new File(fileName, "book");
                AppHelper.mkdirsNoMedia(file);
                AppHelper.extractZipWithCharset(filePath, file.getAbsolutePath());
                File[] fileL = file.listFiles();
                for (File f : fileL) {
                    f.getName();
                    f.length();
                }
                new File(filePath).delete();
            } catch (Exception e) {
                e.printStackTrace();
            }

            DownloadEvent event = new DownloadEvent(epubAsset);
            event.resourceType = downloadRequest.type;
            if (this.listeners != null) {
                synchronized (this.listeners) {
                    for (int i = 0; i < listeners.size(); i++) {
                        listeners.get(i).downloadSuccessful(event);
                    }
                }
            }
        }
        fileItem.close();
    }

    /**
     * Downloads one file named by a "folder/name.ext" part name, with resume. For example, "img/a
     * b.png" gives name "a b", encoded by Uri.encode to "a%20b", and suffix ".png", requested as
     * getBookDir() + "img/a%20b.png". A part name without "/" or without "." in its second segment
     * throws an index exception.
     */
    public final void downloadRemoteFile(DownloadRequest downloadRequest) throws IOException {
        String fileName = downloadRequest.partName.split("/")[1];
        String name = fileName.substring(0, fileName.lastIndexOf("."));
        String suffix = fileName.substring(fileName.lastIndexOf("."));
        name = Uri.encode(name);
        String dowUrl = getBookDir() + "" + downloadRequest.partName.split("/")[0] + "/" + name + suffix;
        String bookDirPath = storageRoot + AppConfig.folderName(downloadRequest.userId)
                + "/" + c_2.suffixForMimeType(downloadRequest.uuid, downloadRequest.mimetype) + "";
        String dirPath = bookDirPath + downloadRequest.partName.split("/")[0];
        // The target is checked against the book folder before any directory is created.
        File checkFile = checkedFile(bookDirPath, new File(StringUtils.join(dirPath, "/", fileName)));
        File cachefile = new File(dirPath);
        AppHelper.mkdirsNoMedia(cachefile);

        long total = 0;
        long offsetStart = 0;
        int offset = 0;
        String vendor_book = downloadRequest.vendor + "-" + downloadRequest.userId;

        HttpURLConnection conn = (HttpURLConnection) new URL(
                dowUrl).openConnection();
        conn.setRequestProperty("Content-type", "text/xml");
        conn.setRequestMethod("HEAD");
        applyHeaders(conn, vendor_book.toLowerCase());
        // The size comes from the HEAD reply; a missing Content-Length throws
        // NumberFormatException.
        total = Long.parseLong(conn.getHeaderField("Content-Length"));
        // A file already at full size is deleted to restart; a shorter one is resumed from its
        // length.
        if (checkFile.length() == total) {
            checkFile.delete();
        }

        RandomAccessFile fileItem = new RandomAccessFile(checkFile.getPath(), "");
        offsetStart = fileItem.length();
        fileItem.seek(offsetStart);

        HttpURLConnection connection = (HttpURLConnection) new URL(
                dowUrl).openConnection();
        connection.setRequestProperty("Content-type", "text/xml");
        connection.setRequestMethod("GET");
        connection.setRequestProperty("RANGE", "bytes=" + offsetStart + "-");
        applyHeaders(connection, vendor_book.toLowerCase());
        InputStream is = connection.getInputStream();
        byte buffer[] = new byte[100 * 1024];
        while ((offset = is.read(buffer)) != -1 && this.isRunning == true) {
            fileItem.write(buffer, 0, offset);
        }

        // The size is the file length after the copy. If the GET reply had no Content-Length, it
        // is forced to 1 so the part still counts.
        downloadedSize = fileItem.length();
        if (connection.getHeaderField("Content-Length") == null) {
            downloadedSize = 1L;
        }

        is.close();
        fileItem.close();
    }

    /**
     * Downloads the thumbnail archive with an 8-second timeout and unpacks it. A 204 reply returns
     * with downloadedSize unchanged, so the part is not counted.
     */
    public final void downloadThumbs(DownloadRequest downloadRequest) throws IOException {
        String partName = downloadRequest.partName;
        String downloadFileUrl = getBookDir() + "/hej_thumbs.zip";
        String dirPath = storageRoot + AppConfig.folderName(downloadRequest.userId) + "/" + c_2.suffixForMimeType(downloadRequest.uuid, downloadRequest.mimetype) + "";
        File cachefile = new File(dirPath);
        AppHelper.mkdirsNoMedia(cachefile);
        String vendor = downloadRequest.vendor;
        String userId = downloadRequest.userId;
        HttpRequest request = new HttpRequest((vendor + "-" + userId).toLowerCase());
        request.timeout = 8000;
        InputStream stream = request.open(downloadFileUrl);
        if (request.statusCode == 204) {
            return;
        }

        File thumbsFile = checkedFile(dirPath, new File(StringUtils.concat(dirPath, partName)));
        FileOutputStream fos = new FileOutputStream(thumbsFile);
        byte[] buffer = new byte[81920];
        int len = -1;
        while ((len = stream.read(buffer)) != -1 && isRunning == true) {
            fos.write(buffer, 0, len);
        }
        fos.close();
        stream.close();
        if (isRunning == true) {
            downloadedSize = thumbsFile.length();

            try {
                // The archive is unpacked from dirPath + "thumbs.zip" into dirPath. Failures are
                // logged, and the size still counts.
                AppHelper.extractZipWithCharset(dirPath + "thumbs.zip", dirPath);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The base URL of the cached asset on its content server; both fields must already be set by
     * startDownload.
     */
    public final String getBookDir() {
        return contentServer + "/" + asset.getUuid();
    }

    /**
     * Returns the file unchanged or throws IOException when its canonical path lies outside the
     * base folder. Resolving ".." and links through getCanonicalPath means a part name like "../x"
     * is caught.
     */
    private static File checkedFile(String baseDirPath, File file) throws IOException {
        File base = new File(baseDirPath).getAbsoluteFile();
        // Without a trailing slash, the base is treated as a name prefix and its parent folder is
        // used. For example, base "/r/u/abc" with file "/r/u/abcpage1" checks against "/r/u".
        if (!baseDirPath.endsWith("/") && base.getParentFile() != null) {
            base = base.getParentFile();
        }
        String basePath = base.getCanonicalPath();
        // The separator is appended so that a base of "/r/u" does not accept a sibling such as
        // "/r/user/file".
        if (!basePath.endsWith(File.separator)) {
            basePath = basePath + File.separator;
        }
        if (!file.getCanonicalPath().startsWith(basePath)) {
            throw new IOException("File outside download folder: " + file.getPath());
        }
        return file;
    }
}
