/*
 * Synchronises each signed-in account's asset library with the server on a background thread and
 * reports progress to the hosting activity. doInBackground walks the timeline's book entries,
 * checks each user against a token-authenticated endpoint, then fetches asset lists and hands them
 * to syncAssets. syncAssets inserts or updates local rows, restores tags and reopens DRM convert
 * sessions through openDrmSession. Local assets are then purged or deleted, and per-account
 * collections are replaced. Progress codes published from the worker (100 refresh, 0 offline, -1
 * error) become a broadcast or an error dialog in onProgressUpdate, and onPostExecute notifies the
 * registered listeners.
 */
package app.asset.task;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.bumptech.glide.c_2;
import com.google.android.play.core.appupdate.b_2;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.ralrelix.Collect;
import com.ralrelix.assetboxbasic.R;
import com.ralrelix.domain.AccountInfo;
import com.ralrelix.domain.AppConfig;
import com.ralrelix.domain.Asset;
import com.ralrelix.domain.AssetLeakTag;
import com.ralrelix.domain.AssetTag;
import com.ralrelix.domain.BookEntry;
import com.ralrelix.domain.DRMHelper;
import com.ralrelix.domain.DownloadStatus;
import com.ralrelix.domain.Format;
import com.ralrelix.domain.LicenseStatus;
import com.ralrelix.domain.PlaybackTimeline;
import com.ralrelix.domain.ReserveAsset;
import com.ralrelix.domain.lcpl.CheckUserResult;
import com.ralrelix.domain.subscription.UserCollectionResult;
import com.ralrelix.domain.subscription.UserSubjectResult;
import com.ralrelix.vo.AssetPageVO;
import com.ralrelix.vo.AssetVO;
import com.jaltetix.drm.agent.domain.DRMActions;

import app.remote.api.ApiClient;
import app.remote.api.AssetClient;
import app.galsavo.ZalneTorBaseActivity;
import app.config2.ApiConfig;
import app.http.request.BaseHttpRequest;
import app.http.request.HttpMode;
import app.storage.AssetDao;
import app.storage.AssetStore;
import app.storage.DatabaseHelper;
import text.StringUtils;
import app.util2.ReaderUtils;

import network.NetworkMonitor;

import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import codec.StringDecoder;

import org.sqlite.database.sqlite.SQLiteDatabase;

/**
 * Runs as a raw AsyncTask whose inputs are the fields set before execute. The weakly held context
 * must be a ZalneTorBaseActivity, because onProgressUpdate casts it to one before showing
 * anything.
 */
public final class AssetSyncTask extends AsyncTask {
    /**
     * Reset to false before each subject check during the service-vendor sync, then set true when
     * any user subject carries a subject id.
     */
    public boolean hasSubscription;
    /**
     * Holds TaskListener instances; each gets onTaskFinished after the background work, but only
     * while the context is still reachable.
     */
    public final ArrayList listeners;
    /**
     * Held weakly so a closed activity can be collected while the task runs; every UI step checks
     * it for null first.
     */
    public final WeakReference<Context> contextRef;
    /**
     * Receives UPGRADE_FORMAT=true each time syncAssets processes a non-null asset list.
     */
    public final SharedPreferences prefs;
    /**
     * Ids compared with the fetched service assets. This must be set before the service vendor is
     * synced, because a null list throws inside the step-2 try and is then reported as a sync
     * error.
     */
    public List<String> subjectIds;
    /**
     * Gates only the offline dialog (code 0); the unknown-error dialog for -1 is shown regardless
     * of this flag.
     */
    public boolean showErrors = true;
    /**
     * Rewritten to vendor, "-", user id for each processed entry.
     */
    public String userKey;
    /**
     * When non-null, only book entries whose bookKey equals it are synced.
     */
    public String vendorFilter = null;

    /**
     * A null vendorId leaves the filter null, so every book entry is synced.
     */
    public AssetSyncTask(Context context, String vendorId) {
        this.listeners = new ArrayList();
        this.contextRef = new WeakReference<>(context);
        if (vendorId != null) {
            this.vendorFilter = vendorId;
        }
        this.prefs = context.getSharedPreferences("UPGRADE_FORMAT", 0);
        this.prefs.getBoolean("UPGRADE_FORMAT", false);
    }

    /**
     * Opens a DRM display session for an asset's converted files. The path passed to isRegistered
     * uses the given format, but the session itself is opened on a path built from the asset's
     * first format mimetype, joined with File.separator. The display name is empty for video and
     * the book type otherwise. Any exception is printed and swallowed, so callers get no failure
     * signal.
     */
    public static void openDrmSession(Asset asset, BookEntry entry, String format) {
        String convertpath;
        int usage;
        String displayName;
        try {
            convertpath =
                    AppConfig.sdcardDataPath + entry.bookKey + "/" +
                            asset.getDelegateUserId() + "/" + c_2.suffixForMimeType(asset.getId(), format) + "/";

            DRMHelper drmHelper = entry.drmHelper;
            drmHelper.isRegistered(convertpath);
            asset.getTitle();

            usage = DRMActions.DISPLAY.getValue();
            String name = Asset.getBookType(asset, false);
            displayName = "video".equals(asset.getType()) ? "" : name;
            // Built from getFormats().get(0), so an asset with no formats throws here and no
            // session is opened.
            convertpath =
                    AppConfig.sdcardDataPath + entry.bookKey + File.separator
                            + asset.getDelegateUserId() + File.separator + c_2.suffixForMimeType(asset.getId(), asset.getFormats().get(0).getMimetype())
                            + File.separator;
            drmHelper.agent.openConvertSession(convertpath, usage, displayName);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Merges one batch of server assets and reserves into local storage for one account. Each
     * asset is looked up by user, vendor, id and, for ralrelix, package flag. New assets are
     * inserted, while existing ones are marked READABLE and overwritten. Other vendors call this
     * once per AssetVO group; the service vendor calls it once per 100-item page and once for
     * collection assets.
     */
    public final void syncAssets(String userId, String vendor, List<Asset> assets, List<ReserveAsset> rsrvAssets, BookEntry entry, String type, ArrayList<AssetLeakTag> lists) {
        AssetDao assetTagDao = new AssetDao(2);
        int seed = StringDecoder.seed();
        StringDecoder.decode(53, seed * 5 % seed != 0 ? b_2.t(13, "") : "");
        int seed1 = StringDecoder.seed();
        StringDecoder.decode(79, seed1 * 4 % seed1 == 0 ? "" : StringDecoder.decode(54, ""));
        SQLiteDatabase database = DatabaseHelper.getDatabase();
        int seed2 = StringDecoder.seed();
        // Runs a statement from StringDecoder on the shared database before any asset row is
        // written.
        database.execSQL(StringDecoder.decode(107, seed2 * 3 % seed2 == 0 ? "" : StringDecoder.decode(2, "")));

        AssetStore storage = new AssetStore(1);
        AssetDao dao = new AssetDao(8);

        // A null asset list skips both the merge and the UPGRADE_FORMAT flag; reserves are still
        // stored.
        if (assets != null) {
            assets.size();
            int newAssetCount = 0;
            for (Asset asset : assets) {
                boolean supportLPF = false;

                // Any format with the LPF zip mimetype marks the asset, and no DRM convert session
                // is reopened for it below.
                for (Format f : asset.getFormats()) {
                    if(f.getMimetype().equals("application/lpf+zip")) {
                        supportLPF = true;
                        break;
                    }
                }

                // Three-state value. It is null for other vendors, so findAsset is not narrowed by
                // package. For ralrelix it is true when the asset has a package id and false
                // otherwise.
                Boolean isRalrelixPackage =
                        "ralrelix".equals(vendor) ? !TextUtils.isEmpty(asset.getPackageId()) : null;

                Asset currentAsset = storage.findAsset(userId, isRalrelixPackage, vendor, asset.getId());
                asset.setUserId(userId);
                asset.setVendor(vendor);
                if (type != null) asset.setType(type);

                // Expire dates are epoch seconds and are moved to 23:59:59 local time of the same
                // day. For example, a value at 10:00 becomes that day's 23:59:59, 50399 seconds
                // later. The deprecated Date constructor accepts getYear's year-minus-1900 form
                // directly.
                Date date = new Date(asset.getExpireDate() * 1000L);
                Date date2 = new Date(date.getYear(), date.getMonth(), date.getDate(), 23, 59, 59);
                asset.setExpireDate(date2.getTime() / 1000L);

                if (currentAsset == null) {
                    storage.insertAsset(asset);
                    // Leak tags are restored only for new ralrelix assets without a package id,
                    // and only when the caller passed a non-empty list.
                    if (vendor.equals("ralrelix") && lists != null && lists.isEmpty() == false && !Boolean.TRUE.equals(isRalrelixPackage)) {
                        // Only the first leak tag of this asset becomes an asset tag again
                        for (AssetLeakTag tag : lists) {
                            // Matches on brn equal to the asset id. The restored tag is inserted,
                            // then the leak-tag row keyed by its serial id is deleted, so it is
                            // not restored twice.
                            if (tag.getBrn().equals(asset.getId())) {
                                AssetTag assetTag = new AssetTag();
                                assetTag.newSData();
                                assetTag.setBrn(tag.getBrn());
                                assetTag.setTagId(tag.getTagId());
                                assetTag.setUserId(userId);
                                assetTag.setVendor(vendor);
                                assetTagDao.insertTag(assetTag);

                                String assetTagSerialId = tag.getAssetTagSerialId();
                                int seed3 = StringDecoder.seed();
                                String tagTable = StringDecoder.decode(6, seed3 * 2 % seed3 == 0 ? "" : StringDecoder.decode(62, ""));
                                int seed4 = StringDecoder.seed();
                                database.delete(tagTable, StringDecoder.decode(29, seed4 * 5 % seed4 == 0 ? "" : StringDecoder.decode(23, "")), new String[]{assetTagSerialId});

                                tag.getBrn();
                                break;
                            }
                        }
                    }

                    // Counts only newly inserted assets. For ralrelix, every 50th insert (50, 100,
                    // ...) publishes 100, so the list refreshes during long syncs.
                    newAssetCount++;
                    if (vendor.equals("ralrelix") && newAssetCount % 50 == 0) {
                        publishProgress(new Integer[]{100});
                    }
                } else {
                    // The existing row is marked READABLE before the server copy overwrites it by
                    // serial id.
                    storage.updateField(currentAsset.getSerialId(), "status", String.valueOf(LicenseStatus.READABLE.value));

                    storage.updateAsset(currentAsset.getSerialId(), asset);

                    if (!supportLPF) {
                        // Compares the stored expire date with the rounded server value; ralrelix
                        // package assets skip this check.
                        if (currentAsset.getExpireDate() != asset.getExpireDate() && !Boolean.TRUE.equals(isRalrelixPackage)) {
                            // Reopen the convert session when the expire date has changed
                            if ("video".equals(currentAsset.getType())) {
                                if (currentAsset.getNonepubDownloadStatus() != DownloadStatus.UN_DOWNLOAD) {
                                    openDrmSession(currentAsset, entry, currentAsset.getNonepubFormatString());
                                }
                            } else {
                                if (currentAsset.getEpubDownloadStatus() != DownloadStatus.NOUSE && currentAsset.getEpubDownloadStatus() != DownloadStatus.UN_DOWNLOAD) {
                                    openDrmSession(currentAsset, entry, currentAsset.getEpubFormatString());
                                } else if (currentAsset.getNonepubDownloadStatus() != DownloadStatus.NOUSE && currentAsset.getNonepubDownloadStatus() != DownloadStatus.UN_DOWNLOAD) {
                                    openDrmSession(currentAsset, entry, currentAsset.getNonepubFormatString());
                                }
                            }
                        }
                    }

                    // Maps mimetype to size; a repeated mimetype keeps the last size, and sizes
                    // are cast to int.
                    HashMap<String, Integer> formats = new HashMap<>();
                    for (Format format : asset.getFormats()) {
                        formats.put(format.getMimetype(), (int) format.getSize());
                    }
                    // Reconciliation runs only when more than one format survives filterFormats.
                    formats = AssetStore.filterFormats(formats);
                    if (formats.size() > 1) {
                        AssetDao dao2 = new AssetDao(1);
                        if (!TextUtils.isEmpty(currentAsset.getSerialId())) {
                            List<String> formatList = dao2.getFormatMimetypes(currentAsset.getSerialId());
                            boolean containsAll = true;
                            // containsAll stays true only if every surviving mimetype is already
                            // stored; one missing mimetype triggers a full rewrite.
                            for (Map.Entry<String, Integer> entry2 : formats.entrySet()) {
                                if (!formatList.contains(entry2.getKey())) containsAll = false;
                            }

                            if (!containsAll) {
                                // All stored formats are deleted, and only the server formats kept
                                // by the filter are re-inserted under the existing serial id. A
                                // failed insert skips just that format.
                                dao2.deleteFormats(currentAsset.getSerialId());
                                for (Format format : asset.getFormats()) {
                                    if (formats.get(format.getMimetype()) != null) {
                                        try {
                                            format.setAssetSerialId(currentAsset.getSerialId());
                                            storage.insertFormat(format);
                                        } catch (Exception ex) {
                                            String exString = ex.toString();
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Written once after the whole list has been processed, even when the list was empty.
            this.prefs.edit().putBoolean("UPGRADE_FORMAT", true).apply();
        }
        // Each reserve gets this account's user and vendor and is passed to insertReserve without
        // a lookup for an existing row.
        if (rsrvAssets != null) {
            for (ReserveAsset rsrvAsset : rsrvAssets) {
                rsrvAsset.setUserId(userId);
                rsrvAsset.setVendor(vendor);
                dao.insertReserve(rsrvAsset);
            }
        }
    }

    /**
     * Syncs every matching book entry in three steps: check user, sync assets, then sync
     * collections. Each step catches its own exceptions, so a failure in one step does not stop
     * the later ones. Returns null; results reach the UI only through progress codes.
     */
    @Override
    public final Object doInBackground(Object[] voidArr) {
        // When offline, nothing is fetched and code 0 is published, which shows the network dialog
        // if showErrors is set.
        if (NetworkMonitor.getInstance().isConnected()) {
            AssetDao dao = new AssetDao(2);
            AssetStore lpfStorage = new AssetStore(2);
            AssetStore storage = new AssetStore(1);
            PlaybackTimeline timeline = PlaybackTimeline.getInstance();
            // loadBooks fills timeline.entries; if the list is null, the task ends without
            // publishing any progress code.
            timeline.loadBooks();

            ArrayList<BookEntry> bookEntries = timeline.entries;

            if (bookEntries != null) {
                // Shared across entries. A failed asset sync makes the task publish -1 once after
                // all entries finish, and later entries still run.
                boolean syncExceptionOccurred = false;
                for (BookEntry bookEntry : bookEntries) {
                    if (vendorFilter == null || bookEntry.bookKey.equals(vendorFilter)) {
                        String serialKey = bookEntry.bookSession.userId;
                        String vendor = bookEntry.bookKey;

                        userKey = StringUtils.concat(vendor, "-", serialKey);

                        // One connector per entry. The POST method and language header set here
                        // are reused by the check-user request.
                        BaseHttpRequest connector = ReaderUtils.createConnector(HttpMode.HTTP);
                        String result = null;
                        final String serverUrl = ApiConfig.baseUrl;
                        connector.addHeader("Accept-Language", AppConfig.appName);
                        connector.method = "POST";

                        // 1. Check user
                        try {
                            b_2.w("check_user_vendor", vendor);
                            b_2.w("check_user_userId", serialKey);

                            // Current time in milliseconds; t below is the same instant in
                            // seconds, truncated through int.
                            final Calendar instance = Calendar.getInstance();
                            instance.setTime(new Date());
                            final long time = instance.getTime().getTime();
                            try {
                                FirebaseCrashlytics.getInstance().setCustomKey("check_user_t", time);
                            } catch (Exception ignored) {
                            }

                            final long t = (int) (time / 1000);
                            final String packageName = vendor + "-" + serialKey;
                            // For example, vendor "abc" and user "U1" give the nonce "abc-u1". The
                            // token is derived from the seconds, the milliseconds and this nonce.
                            final String nonce = packageName.toLowerCase();

                            final String token = ApiClient.createLcpToken(t, time, nonce);
                            HashMap<String, Object> params = new HashMap<>();
                            params.put("", t);
                            params.put("vendor", vendor);
                            params.put("userId", serialKey);

                            GsonBuilder builder = new GsonBuilder();
                            builder.serializeNulls();
                            String paramStr = builder.create().toJson(params);
                            connector.addHeader("Authorization", "Bearer " + token);
                            connector.addHeader("", "");
                            connector.addHeader("type", "");
                            String url = "https://service.example/lcp/chcek_user";

                            // Posts paramStr as the body. Only status 200 is parsed, so any other
                            // status or an exception leaves result null.
                            InputStream input = connector.executeWithContent(url, paramStr);
                            b_2.v(connector.statusCode, "check_user_response_code");
                            if (connector.statusCode == 200) {
                                InputStreamReader stream = new InputStreamReader(input, "UTF-8");
                                CheckUserResult checkUserResult = (CheckUserResult) new Gson().fromJson(stream, CheckUserResult.class);
                                result = checkUserResult.getResult().getValue();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // A failed check leaves the stored account unchanged, and the asset sync
                        // below runs anyway.
                        if (result == null) {
                            b_2.w("CheckUserError", "vendor=" + vendor + ",userId=" + serialKey);
                            b_2.p(new Throwable("CheckUserError"));
                        } else {
                            AccountInfo accountInfo = bookEntry.bookSession;
                            accountInfo.checkUserValue = result;
                            new AssetStore(10).updateRecord(accountInfo);
                        }

                        // 2. Controller Assets and Service Assets
                        try {
                            new ArrayList<>();
                            // The service vendor "ralrelix" uses paged listing with leak tags;
                            // other vendors fetch all asset groups in one call.
                            boolean servicesAssets = "ralrelix".equals(vendor);
                            if (!servicesAssets) {
                                AssetClient assetClient = new AssetClient(bookEntry);
                                AssetVO[] assetVOS = assetClient.listUsingAssets();
                                // A null server list skips the clear, the reset and the per-group
                                // merge for this entry.
                                if (assetVOS != null) {
                                    // The free-edition vendor is reset but not cleared.
                                    if (!vendor.equals(AppConfig.freeEdition) && !vendor.equals("ralrelix")) {
                                        storage.clearUserAssets(vendor, serialKey, null);
                                    }

                                    storage.resetAssets(vendor, serialKey, null);

                                    int check = b_2.s();
                                    String fallback = "";
                                    String key;
                                    if (check * 2 % check != 0) {
                                        key = StringDecoder.decode(29, "");
                                    } else {
                                        key = "";
                                    }
                                    b_2.t(97, key);
                                    int check1 = b_2.s();
                                    b_2.t(93, check1 * 5 % check1 != 0 ? b_2.t(49, "") : "");
                                    // Executes a statement from b_2.t, then deletes rows matched
                                    // with this account's userId and vendor before the groups are
                                    // merged.
                                    SQLiteDatabase database = DatabaseHelper.getDatabase();
                                    int check2 = b_2.s();
                                    database.execSQL(b_2.t(85, check2 * 3 % check2 != 0 ? b_2.t(70, "") : ""));

                                    AccountInfo info = bookEntry.bookSession;
                                    int check3 = b_2.s();
                                    if (check3 * 3 % check3 != 0) {
                                        fallback = StringDecoder.decode(62, "");
                                    }
                                    String table = b_2.t(65, fallback);
                                    int check4 = b_2.s();
                                    database.delete(table, b_2.t(21, check4 * 2 % check4 == 0 ? "" : b_2.t(107, "")), new String[]{info.userId, info.vendor});

                                    // Each group's type is written onto its assets; no leak tags
                                    // are passed for these vendors.
                                    for (AssetVO assetVO : assetVOS) {
                                        String type = assetVO.getType();
                                        syncAssets(serialKey, vendor, assetVO.getAssets(), assetVO.getReserves(), bookEntry, type, null);
                                    }
                                }
                            } else {
                                // Service Assets
                                ArrayList<AssetLeakTag> lists = lpfStorage.getLeakTags(vendor, serialKey);

                                ArrayList<Asset> yStores = new ArrayList<>();

                                // offset counts pages, and the request starts at offset*100, so
                                // the third request asks from 200. The loop ends on a null page or
                                // a page with no assets.
                                int offset = 0;
                                while (true) {
                                    AssetPageVO pageVO = new AssetClient(bookEntry).listUsingAssetPage(offset * 100);
                                    if (pageVO == null) {
                                        break;
                                    }
                                    pageVO.getCount();
                                    if (pageVO.getAssets().size() == 0) {
                                        break;
                                    } else {
                                        yStores.addAll(pageVO.getAssets());
                                        yStores.size();
                                        // Each page is merged as soon as it arrives, while yStores
                                        // keeps all pages for the missing-id check.
                                        syncAssets(serialKey, vendor, pageVO.getAssets(), null, bookEntry, null, lists);
                                        offset++;
                                    }
                                }

                                yStores.size();

                                ArrayList<String> stringList = new ArrayList<>();
                                ArrayList<String> x2Stores = new ArrayList<>();
                                for (Asset asset : yStores) {
                                    stringList.add(asset.getId());
                                }

                                // Ids missing from the server list are handed over in batches of 300
                                for (String comparison : subjectIds) {
                                    if (stringList.contains(comparison) == false) {
                                        x2Stores.add(comparison);
                                        // Example: 650 missing ids are saved as 300, then 300, and
                                        // the last 50 are saved after the loop.
                                        if (x2Stores.size() >= 300) {
                                            storage.saveMissingAssetIds(vendor, serialKey, x2Stores);
                                            x2Stores.clear();
                                        }
                                    }
                                }

                                if (x2Stores.isEmpty() == false) {
                                    storage.saveMissingAssetIds(vendor, serialKey, x2Stores);
                                }

                                // hasSubscription becomes true as soon as any subject entry has a
                                // non-null subject id.
                                ApiClient apiClient = new ApiClient(0);
                                hasSubscription = false;
                                UserSubjectResult result_subs = apiClient.getUserSubjects(bookEntry.bookSession.userId);
                                if (result_subs != null && result_subs.getResult() != null) {
                                    for (UserSubjectResult.ResultBean bean : result_subs.getResult()) {
                                        String pkgId = bean.getPackageId();
                                        String subId = bean.getSubjectId();
                                        if (subId != null) {
                                            hasSubscription = true;
                                            break;
                                        }
                                    }
                                }

                                // The assignment also stores the flag in AppConfig.logEnabled.
                                // With a subscription, assets flagged TRUE are reset, and the
                                // collection assets are merged without a type or leak tags.
                                if (AppConfig.logEnabled = hasSubscription) {
                                    storage.resetAssets(vendor, serialKey, Boolean.TRUE);
                                    UserCollectionResult result_coll = apiClient.getUserCollections(serialKey);
                                    if (result_coll != null) {
                                        List<Asset> coll_assets = result_coll.getResult();
                                        if (coll_assets != null) {
                                            for (Asset coll_asset : coll_assets) {
                                                String name = coll_asset.getTitle();
                                                String pkg = coll_asset.getPackageId();
                                            }
                                            syncAssets(serialKey, vendor, coll_assets, null, bookEntry, null, null);
                                        }
                                    }
                                }
                            }

                            // Other vendors are purged in the store; ralrelix and the free edition go asset by asset
                            if (!vendor.equals(AppConfig.freeEdition) && !vendor.equals("ralrelix")) {
                                storage.purgeAssets(vendor, serialKey);
                            } else {
                                // Every asset returned by queryAssets with a null filter is
                                // deleted, and its data directory path and id are passed to b_2.f.
                                // Ralrelix assets without a package id first have each tag copied
                                // into a leak tag and removed, which lets syncAssets restore it
                                // when the asset is inserted again.
                                for (Asset ePubAsset : storage.queryAssets(bookEntry.bookSession, null)) {
                                    if (ePubAsset.getVendor().equals("ralrelix") && TextUtils.isEmpty(ePubAsset.getPackageId())) {
                                        ArrayList<String> tags = dao.getTagIds(ePubAsset.getVendor(), ePubAsset.getUserId(), ePubAsset.getId());
                                        if (tags.size() > 0) {
                                            for (String tag : tags) {
                                                AssetLeakTag leakTag = new AssetLeakTag();
                                                leakTag.setTitle(ePubAsset.getTitle());
                                                leakTag.setUuid(ePubAsset.getUuid());
                                                leakTag.setCoverUrl(ePubAsset.getCoverUrl());
                                                leakTag.setVendor(ePubAsset.getVendor());
                                                leakTag.setUserId(ePubAsset.getUserId());
                                                leakTag.setBrn(ePubAsset.getId());
                                                leakTag.setTagId(tag);

                                                lpfStorage.insertLeakTag(leakTag);
                                                dao.deleteTag(ePubAsset.getVendor(), ePubAsset.getUserId(), ePubAsset.getId(), tag);
                                            }
                                        }
                                    }
                                    storage.deleteAsset(ePubAsset.getSerialId());
                                    android.support.v4.media.session.b_2.f(AppConfig.sdcardDataPath + vendor + "/" + ePubAsset.getDelegateUserId() + "/", ePubAsset.getId());
                                }
                            }

                            // Published once per entry when step 2 completes without an exception.
                            publishProgress(new Integer[]{100}); // trigger refresh
                        } catch (Exception e) {
                            // Any exception in step 2 is passed to b_2.p and flags the task, but
                            // collections are still synced.
                            e.printStackTrace();
                            b_2.p(e);
                            syncExceptionOccurred = true;
                        }

                        // 3. Sync Collections
                        if (!bookEntry.bookKey.equals(AppConfig.freeEdition)) {
                            Collect[] collectArr = null;
                            String bookSource = bookEntry.bookSource;
                            String vendorId = bookEntry.drmInfo.id;

                            String rUserId = StringUtils.join("&userId=", serialKey);

                            BaseHttpRequest collConnector = ReaderUtils.createConnector(HttpMode.HTTP);
                            // Built from the entry's bookSource, "/collection?" and the joined
                            // user-id part.
                            String url = bookSource + "/collection?" + rUserId;
                            try {
                                collConnector.method = "GET";
                                InputStream input = collConnector.execute(url);
                                InputStreamReader stream = new InputStreamReader(input, "UTF-8");
                                // The status is checked only after the reader is created. A failed
                                // request leaves collectArr null, and existing collections stay
                                // untouched.
                                if (collConnector.statusCode == 200) {
                                    collectArr = (Collect[]) new Gson().fromJson(stream, Collect[].class);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            if (collectArr != null) {
                                AssetStore storage2 = new AssetStore(3);
                                String bookKey = bookEntry.bookKey;
                                int seed = StringDecoder.seed();
                                String collectionTable = StringDecoder.decode(1681, seed * 3 % seed == 0 ? "" : b_2.t(33, ""));
                                int seed1 = StringDecoder.seed();
                                String collectionWhere = StringDecoder.decode(6, seed1 * 2 % seed1 == 0 ? "" : StringDecoder.decode(73, ""));
                                // Rows matched by bookKey and serialKey are removed before the
                                // fresh list is stored, so an empty array clears them.
                                storage2.database.delete(collectionTable, collectionWhere, new String[]{bookKey, serialKey});

                                for (Collect collect : collectArr) {
                                    // Each collection's userId is set to the account id before
                                    // insertion.
                                    collect.setUserId(serialKey);
                                    storage2.insertCollect(collect);
                                }
                            }
                        }
                    }
                }

                if (syncExceptionOccurred) {
                    // Sent once, after all entries, when any step-2 failure occurred.
                    publishProgress(new Integer[]{-1});
                }
            }
        } else {
            // offline mode
            publishProgress(new Integer[]{0});
        }
        return null;
    }

    @Override
    public final void onPostExecute(Object result) {
        if (contextRef.get() != null) {
            TaskListener listener;
            // The loop body assigns each listener and the update clause calls onTaskFinished, so
            // every listener is called once, in order. Nothing is called if the context has been
            // collected.
            for (Iterator it = listeners.iterator(); it.hasNext(); listener.onTaskFinished()) {
                listener = (TaskListener) it.next();
            }
        }
    }

    @Override
    public final void onProgressUpdate(Object[] objArr) {
        Integer[] numArr = (Integer[]) objArr;
        // Progress is ignored once the activity is finishing or destroyed, so no dialog is shown
        // on a dead window.
        if (this.contextRef.get() != null && !((Activity) this.contextRef.get()).isFinishing() && !((ZalneTorBaseActivity) this.contextRef.get()).destroyed) {
            // 100 comes from every 50th ralrelix insert and from the end of each entry's asset
            // step, and it broadcasts the refresh action.
            if (numArr[0].intValue() == 100) {
                ((Context) this.contextRef.get()).sendBroadcast(new Intent("broadcast.box.buy.refresh"));
            } else if (numArr[0].intValue() == 0 && this.showErrors) {
                new AlertDialog.Builder((Context) this.contextRef.get(), 0).setTitle(((Context) this.contextRef.get()).getResources().getText(R.string.common_error).toString())
                        .setMessage(((Context) this.contextRef.get()).getResources().getText(R.string.asset_box_syncing_error_network).toString())
                        .setPositiveButton(R.string.common_confirm, null).show();
            } else if (numArr[0].intValue() == -1) {
                // -1 shows the unknown-error dialog.
                new AlertDialog.Builder((Context) this.contextRef.get(), 0).setTitle(((Context) this.contextRef.get()).getResources().getText(R.string.common_error).toString())
                        .setMessage(((Context) this.contextRef.get()).getResources().getText(R.string.asset_box_syncing_error_unknown).toString())
                        .setPositiveButton(R.string.common_confirm, null).show();
            }
        }
    }
}
