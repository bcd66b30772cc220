/*
 * Gathers a book's saved reading state on a background thread and hands it, as JSON strings, to a
 * new AssetTask. doInBackground reads per-book preferences and the local stores into a
 * PreLoadState, annotations and notes, and serialises each with one Gson instance. onPostExecute
 * then starts the AssetTask only if a listener has been set and the background step reached its
 * final assignment. The activity is read from inside the background work, and any failure there is
 * caught and leaves the remaining JSON fields unset.
 */
package app.assetupdate;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Build;

import com.google.android.play.core.appupdate.b_2;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.ralrelix.domain.Asset;
import com.ralrelix.domain.AssetBase;
import com.ralrelix.domain.AssetType;
import com.ralrelix.domain.AppConfig;
import com.ralrelix.domain.BookEntry;
import com.ralrelix.domain.PlaybackTimeline;
import com.ralrelix.domain.ShelfBook;
import com.ralrelix.domain.epub.EpubPageRecord;
import com.ralrelix.domain.epub.FrontEpubAnnotation;
import com.ralrelix.frontepub.FrontEnv;
import com.ralrelix.frontepub.FrontLastReadingProgress;
import com.ralrelix.frontepub.PreLoadState;
import com.ralrelix.frontepub.Turner;
import com.ralrelix.ralrelix3.RalrelixApplication;
import com.ralrelix.ralrelix3.PelteToActivity;
import app.storage.AssetStore;
import app.storage.AssetDao;
import app.asset.task.AssetTask;
import app.download.BookDownloader;
import records.AssetRecord;
import app.text.StringDecoder;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class ReadingStateTask extends AsyncTask<Void, Void, Void> {
    public final Asset asset;
    public final Map params;
    /**
     * Weak so the task does not keep the activity alive; a cleared referent makes the background
     * step stop in its catch block, leaving the JSON fields null.
     */
    public final WeakReference activityRef;
    /**
     * Must be assigned before the task finishes; onPostExecute does nothing while it is null.
     */
    public BooleanSuccessListener listener;
    public String stateJson;
    public String annotationsJson;
    public String notesJson;
    /**
     * Set last in doInBackground, so a non-null value shows that every earlier step completed.
     */
    public String paramsJson;

    public ReadingStateTask(PelteToActivity activity, Asset asset, HashMap params) {
        this.asset = asset;
        this.params = params;
        this.activityRef = new WeakReference(activity);
    }

    /**
     * Maps an int stored in a preferences file (default 0) to one of four turner type strings: 0,
     * 1 and 2 each have their own string, and any other value falls back to a fourth.
     */
    public final String getTurnerType() {
        Context context = (Context) this.activityRef.get();
        int seed = StringDecoder.seed();
        SharedPreferences sharedPreferences = context.getSharedPreferences(StringDecoder.decode(187, seed * 4 % seed == 0 ? "" : StringDecoder.decode(41, "")), 0);
        int seed1 = StringDecoder.seed();
        int mode = sharedPreferences.getInt(StringDecoder.decode(6, seed1 * 3 % seed1 != 0 ? StringDecoder.decode(126, "") : ""), 0);
        String type;
        if (mode != 0) {
            if (mode != 1) {
                if (mode != 2) {
                    int seed2 = StringDecoder.seed();
                    type = StringDecoder.decode(5, seed2 * 2 % seed2 == 0 ? "" : StringDecoder.decode(37, ""));
                } else {
                    int seed2 = StringDecoder.seed();
                    type = StringDecoder.decode(74, seed2 * 5 % seed2 == 0 ? "" : b_2.t(48, ""));
                }
            } else {
                int seed2 = StringDecoder.seed();
                type = StringDecoder.decode(69, seed2 * 2 % seed2 == 0 ? "" : b_2.t(61, ""));
            }
        } else {
            int seed2 = StringDecoder.seed();
            type = StringDecoder.decode(1, seed2 * 2 % seed2 != 0 ? StringDecoder.decode(124, "") : "");
        }
        return type;
    }

    /**
     * Reads a boolean flag from a preferences file, defaulting to true when the key has never been
     * written.
     */
    public final boolean isPreviewing() {
        Context context = (Context) this.activityRef.get();
        int seed = b_2.s();
        SharedPreferences sharedPreferences = context.getSharedPreferences(b_2.t(8, seed * 5 % seed != 0 ? b_2.t(39, "") : ""), 0);
        int seed1 = b_2.s();
        return sharedPreferences.getBoolean(b_2.t(207, seed1 * 2 % seed1 == 0 ? "" : StringDecoder.decode(60, "")), true);
    }

    @Override
    public final Void doInBackground(Void... voids) {
        AssetBase asset = this.asset;
        try {
            GsonBuilder gsonBuilder = new GsonBuilder();
            // Lets Gson write NaN and infinite doubles instead of throwing, which matters for the
            // reading position computed below.
            gsonBuilder.serializeSpecialFloatingPointValues();
            Gson gson = gsonBuilder.create();
            // Looked up by vendor; its bookKey later forms part of the book directory, so a null
            // result throws there and is caught.
            BookEntry bookEntry = PlaybackTimeline.getInstance().findBook(asset.getVendor());
            // Only the first format is consulted; an empty format list throws and is caught,
            // leaving every JSON field null.
            String mimetype = asset.getFormats().get(0).getMimetype();
            int seed1 = StringDecoder.seed();
            // Everything below runs only when that mimetype contains the decoded marker; for other
            // formats the task produces no JSON and onPostExecute starts nothing.
            if (mimetype.contains(StringDecoder.decode(1827, seed1 * 2 % seed1 == 0 ? "" : b_2.t(106, "")))) {
                PreLoadState preLoadState = new PreLoadState();
                Context context = (Context) this.activityRef.get();
                int seed2 = StringDecoder.seed();
                // The preferences file name is a fixed prefix plus the asset id, so each book
                // keeps its own settings.
                SharedPreferences sharedPreferences = context.getSharedPreferences(StringDecoder.decode(5, seed2 * 2 % seed2 != 0 ? StringDecoder.decode(42, "") : "") + asset.getId(), 0);
                int seed3 = StringDecoder.seed();
                int fontSize = sharedPreferences.getInt(StringDecoder.decode(783, seed3 * 4 % seed3 == 0 ? "" : StringDecoder.decode(97, "")), 0);
                // Zero is the getInt default, so it means no stored size and leaves PreLoadState's
                // own font size in place.
                if (fontSize != 0) {
                    preLoadState.setFontSize(fontSize);
                }
                int seed5 = StringDecoder.seed();
                preLoadState.setSettings(sharedPreferences.getString(StringDecoder.decode(157, seed5 * 4 % seed5 != 0 ? b_2.t(30, "") : ""), null));
                Turner turner = new Turner();
                turner.setPreviewing(isPreviewing());
                turner.setTurnerType(getTurnerType());
                preLoadState.setTurner(turner);
                int seed6 = StringDecoder.seed();
                String paginationsJson = sharedPreferences.getString(StringDecoder.decode(3, seed6 * 4 % seed6 != 0 ? b_2.t(109, "") : ""), null);
                // Stored paginations are parsed back into a list only when present; otherwise they
                // stay unset.
                if (paginationsJson != null) {
                    preLoadState.setPaginations((List) gson.fromJson(paginationsJson, new PaginationListToken().getType()));
                }
                int seed7 = StringDecoder.seed();
                String cloudSyncConfig = sharedPreferences.getString(StringDecoder.decode(2457, seed7 * 5 % seed7 != 0 ? b_2.t(118, "") : ""), null);
                // With no stored sync config, one is built from the asset, the app's endpoint
                // settings and fixed defaults, then serialised. It is not written back to
                // preferences here, so it is rebuilt on each run.
                if (cloudSyncConfig == null) {
                    // Vendor and user id are joined with no separator and lower-cased; for example
                    // vendor Abc and user 42 give abc42.
                    String lowerCase = (asset.getVendor() + "" + asset.getUserId()).toLowerCase();
                    HashMap hashMap = new HashMap();
                    int seed8 = StringDecoder.seed();
                    hashMap.put(StringDecoder.decode(-26, seed8 * 3 % seed8 == 0 ? "" : StringDecoder.decode(60, "")), Boolean.TRUE);
                    int seed9 = StringDecoder.seed();
                    hashMap.put(StringDecoder.decode(49, seed9 * 4 % seed9 == 0 ? "" : StringDecoder.decode(42, "")), lowerCase);
                    int seed10 = StringDecoder.seed();
                    hashMap.put(StringDecoder.decode(43, seed10 * 4 % seed10 != 0 ? StringDecoder.decode(96, "") : ""), asset.getUuid());
                    int seed11 = StringDecoder.seed();
                    hashMap.put(StringDecoder.decode(53, seed11 * 3 % seed11 != 0 ? StringDecoder.decode(21, "") : ""), asset.getId());
                    int seed12 = StringDecoder.seed();
                    hashMap.put(StringDecoder.decode(99, seed12 * 4 % seed12 != 0 ? b_2.t(50, "") : ""), AppConfig.platformName);
                    int seed13 = StringDecoder.seed();
                    String valueKey = StringDecoder.decode(3, seed13 * 3 % seed13 != 0 ? b_2.t(80, "") : "");
                    int seed14 = StringDecoder.seed();
                    hashMap.put(valueKey, StringDecoder.decode(3, seed14 * 5 % seed14 != 0 ? StringDecoder.decode(126, "") : ""));
                    int seed15 = StringDecoder.seed();
                    hashMap.put(StringDecoder.decode(-49, seed15 * 2 % seed15 != 0 ? StringDecoder.decode(44, "") : ""), Boolean.FALSE);
                    int seed16 = StringDecoder.seed();
                    hashMap.put(StringDecoder.decode(27, seed16 * 5 % seed16 != 0 ? StringDecoder.decode(66, "") : ""), 0);
                    int seed17 = StringDecoder.seed();
                    hashMap.put(StringDecoder.decode(285, seed17 * 2 % seed17 != 0 ? b_2.t(114, "") : ""), 0);
                    int seed18 = StringDecoder.seed();
                    hashMap.put(StringDecoder.decode(112, seed18 * 2 % seed18 != 0 ? b_2.t(66, "") : ""), 0);
                    int seed19 = StringDecoder.seed();
                    String settingKey = StringDecoder.decode(9, seed19 * 2 % seed19 == 0 ? "" : StringDecoder.decode(100, ""));
                    String first = RalrelixApplication.settings.endpoint;
                    hashMap.put(settingKey, first.endsWith("") ? first.substring(0, first.length() - 1) : first);
                    int seed21 = StringDecoder.seed();
                    hashMap.put(StringDecoder.decode(63, seed21 * 3 % seed21 == 0 ? "" : StringDecoder.decode(7, "")), RalrelixApplication.settings.accessKey);
                    int seed22 = StringDecoder.seed();
                    hashMap.put(StringDecoder.decode(-98, seed22 * 4 % seed22 != 0 ? StringDecoder.decode(23, "") : ""), RalrelixApplication.settings.clientCode);
                    cloudSyncConfig = gson.toJson(hashMap);
                    // decoded values are unused
                    int seed23 = StringDecoder.seed();
                    StringDecoder.decode(34, seed23 * 4 % seed23 != 0 ? StringDecoder.decode(106, "") : "");
                    int seed24 = StringDecoder.seed();
                    StringDecoder.decode(159, seed24 * 2 % seed24 != 0 ? StringDecoder.decode(124, "") : "");
                }
                preLoadState.setCloudSyncConfig(cloudSyncConfig);
                // Book directory on external storage: data path, book key, delegate user id and a
                // mimetype-derived name, each followed by a separator.
                String bookDir = AppConfig.sdcardDataPath + bookEntry.bookKey + File.separator + asset.getDelegateUserId() + File.separator + com.bumptech.glide.c_2.suffixForMimeType(asset.getId(), asset.getFormats().get(0).getMimetype()) + File.separator;
                // Removing the storage folder prefix gives the relative path used for the book
                // path, while the full path is used for the media server.
                String relativeBookDir = bookDir.replace(AppConfig.sdcardFolder, "");
                int seed25 = StringDecoder.seed();
                String format = StringDecoder.decode(-42, seed25 * 4 % seed25 != 0 ? b_2.t(37, "") : "");
                String deviceModel = Build.MODEL;
                FrontEnv frontEnv = new FrontEnv();
                int seed26 = StringDecoder.seed();
                frontEnv.setDevice(StringDecoder.decode(4, seed26 * 3 % seed26 == 0 ? "" : b_2.t(79, "")));
                frontEnv.setFormat(format);
                int seed27 = StringDecoder.seed();
                frontEnv.setBookPath(StringDecoder.decode(245, seed27 * 4 % seed27 != 0 ? StringDecoder.decode(33, "") : "") + relativeBookDir);
                int seed28 = StringDecoder.seed();
                frontEnv.setMediaServer(StringDecoder.decode(5, seed28 * 5 % seed28 != 0 ? StringDecoder.decode(99, "") : "") + bookDir);
                frontEnv.setLocalization(AppConfig.appName);
                frontEnv.setEnableAnnotation(true);
                preLoadState.setEnv(frontEnv);
                // The active shelf record is looked up by serial id and format. When none exists,
                // a fresh one with new data is used, so the code below can read it without a null
                // check.
                ShelfBook findActiveRecord = new AssetStore(7).findActiveRecord(asset.getSerialId(), format);
                if (findActiveRecord == null) {
                    findActiveRecord = new ShelfBook(asset.getSerialId(), AssetType.getAssetType(format), deviceModel);
                    findActiveRecord.newSData();
                }
                // Reading progress is sent only when the record's bookCover field, which supplies
                // the spine id, is set.
                if (findActiveRecord.bookCover != null) {
                    FrontLastReadingProgress frontLastReadingProgress = new FrontLastReadingProgress();
                    frontLastReadingProgress.setSpineId(findActiveRecord.bookCover);
                    frontLastReadingProgress.setSpineIndex(null);
                    // Position is stored scaled by 100000; for example a stored 25000 becomes
                    // 0.25.
                    frontLastReadingProgress.setPosition(((double) findActiveRecord.addedTime) * 1.0d / 100000.0d);
                    preLoadState.setReadingProgress(frontLastReadingProgress);
                }
                // The page record comes from a separate store and is included only if one exists
                // for this serial id.
                EpubPageRecord findPageRecord = new AssetDao(12).findPageRecord(asset.getSerialId());
                if (findPageRecord != null) {
                    preLoadState.setPageRecord(findPageRecord.getPageRecord());
                }
                // State is serialised before annotations and notes are gathered, so a failure in
                // those later lookups leaves stateJson set but paramsJson null.
                this.stateJson = gson.toJson(preLoadState);
                ArrayList annotations = new ArrayList();
                // Each stored annotation row contributes its annotations value, and the list is
                // serialised as one JSON array.
                Iterator<FrontEpubAnnotation> it = new AssetStore(13).findAnnotations(asset.getSerialId()).iterator();
                while (it.hasNext()) {
                    annotations.add(it.next().getAnnotations());
                }
                this.annotationsJson = gson.toJson(annotations);
                ArrayList notes = new ArrayList();
                // Notes are the value fields of the asset records found for this serial id.
                Iterator<AssetRecord> it2 = new AssetDao(13).findBooks(asset.getSerialId()).iterator();
                while (it2.hasNext()) {
                    notes.add(it2.next().value);
                }
                this.notesJson = gson.toJson(notes);
                // Caller-supplied parameters are serialised only after everything else has
                // succeeded.
                this.paramsJson = gson.toJson(params);
            }
        } catch (Exception e) {
            // Any failure is only logged; fields already assigned keep their values and the rest
            // stay null.
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public final void onPostExecute(Void voidR) {
        super.onPostExecute(voidR);
        // Without a listener nothing would receive the result, and a null paramsJson means the
        // background step stopped early.
        if (this.listener != null && this.paramsJson != null) {
            BookDownloader instance = BookDownloader.getInstance();
            // A new task is started only once the downloader's current index reader reports
            // success; otherwise this result is dropped and no retry is queued.
            if (instance.indexReader.succeeded) {
                AssetTask assetTask = new AssetTask(instance.service);
                // The new task replaces the current reader before it runs, so the next check tests
                // this task's own succeeded flag.
                instance.indexReader = assetTask;
                assetTask.store = asset;
                // AssetTask field names differ from the data they receive: state, annotations,
                // params and notes go to secondary, session, listeners and extra.
                assetTask.secondary = this.stateJson;
                assetTask.session = this.annotationsJson;
                assetTask.listeners = this.paramsJson;
                assetTask.extra = this.notesJson;
                assetTask.target = this.listener;
                // Runs on the shared thread pool so it can proceed in parallel with other
                // AsyncTasks instead of on the serial default executor.
                assetTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
            }
        }
    }
}
