/*
 * Runs one of six background jobs chosen by the mode given at construction, following the
 * AsyncTask order: onPreExecute on the UI thread, doInBackground on a worker thread, then
 * onPostExecute back on the UI thread. Mode 0 wipes preferences and data folders. Mode 1 builds an
 * AllEntrancesData summary of stored books. Mode 2 collects device lists per account. Mode 3
 * fetches lending rules over HTTP. Mode 4 stores an ink stroke, and any other mode builds a sorted
 * list of OpfEntry page markers for an Asset. The untyped fields target and result carry each
 * job's input and output, so their runtime types must match the mode before execute. Listeners are
 * then called as DoneListener or AsyncCallback, depending on mode.
 */
package app.task;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.AsyncTask;

import app.dispatch.DownloadCache;
import app.asset.task.AsyncCallback;
import app.http.request.BaseHttpRequest;
import app.http.request.HttpMode;
import app.storage.AssetStore;
import app.storage.DatabaseHelper;
import app.util.AppHelper;
import app.util.DownloadManager;
import app.util2.ReaderUtils;
import app.server.Compressor;
import annot.ink.InkStroke;

import listener.DoneListener;
import com.google.android.play.core.appupdate.b_2;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import crypto.EncryptedPrefs;
import crypto.MasterKeyHolder;
import crypto.PrefsEditor;
import crypto.PrefsKeyScheme;
import crypto.PrefsValueScheme;
import codec.Base64Util;
import opf.OpfEntry;
import sorting.BookComparator;
import sqlutil.QueryParts;
import strings.StringDecoder;
import text.ColorNames;

import com.ralrelix.domain.AbstractDRMHelper;
import com.ralrelix.domain.AccountInfo;
import com.ralrelix.domain.Asset;
import com.ralrelix.domain.AppConfig;
import com.ralrelix.domain.BookEntry;
import com.ralrelix.domain.ContentRecord2;
import com.ralrelix.domain.DeviceStatus;
import com.ralrelix.domain.Device;
import com.ralrelix.domain.MetaHolder;
import com.ralrelix.domain.PlaybackTimeline;
import com.ralrelix.ralrelix3.eink.AllEntrancesData;
import com.ralrelix.ralrelix3.eink.LoginResultObj;
import com.ralrelix.ralrelix3.eink.personal.EntrancePreLoadState;
import com.ralrelix.ralrelix3.eink.personal.data.DeviceDataObj;
import com.ralrelix.ralrelix3.eink.personal.data.DeviceObj;
import com.ralrelix.vo.LendRuleVO;

import jaltetix.com.einkbox.R;

import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

import org.sqlite.database.sqlite.SQLiteDatabase;

public final class DataTask extends AsyncTask {

    /**
     * Callbacks run in onPostExecute. Modes 0 and 4 and the default mode cast each element to
     * DoneListener, while modes 1 to 3 cast to AsyncCallback, so a list mixing the two kinds fails
     * with ClassCastException. The int-only constructor leaves this null, so a caller using it
     * must assign a list before the task finishes.
     */
    public ArrayList listeners;

    /**
     * Output slot whose type depends on mode, sometimes also used as input. Mode 0 holds the wait
     * AlertDialog and mode 1 an AllEntrancesData. Mode 2 holds an ArrayList of DeviceDataObj that
     * must exist before the job runs. Mode 3 holds a LendRuleVO array or null, mode 4 the
     * InkStroke to store, and the default mode an ArrayList of OpfEntry.
     */
    public Object result;
    /**
     * Input slot whose type depends on mode. It is a WeakReference to a Context for modes 0 and 2,
     * a BookEntry for mode 3, an AssetStore for mode 4 and an Asset for the default mode. Mode 1
     * overwrites it with a JSON string.
     */
    public Object target;
    /**
     * Picks the branch taken in onPreExecute, doInBackground and onPostExecute, and cannot change
     * after construction.
     */
    public final int mode;

    /**
     * Sets only the mode. Target, result and listeners stay null, so the caller must fill
     * whichever of them the chosen mode reads before calling execute.
     */
    public DataTask(int mode)
    {
        super();
        this.mode = mode;
    }

    /**
     * Mode 0 job. It stops all downloads, then empties shared preference files, the encrypted
     * preference store and two data folders. It returns null, and the dialog dismissal happens
     * later in onPostExecute.
     */
    private final Object clearAppData(Object[] os) {
        Void[] voids = (Void[])os;
        // The cache is switched off and the manager's paused flag is cleared before every download
        // is cancelled, and only then does the wait loop below poll for the stopped state.
        DownloadCache.getInstance().enabled = false;
        DownloadManager.getInstance().paused = false;
        DownloadManager.getInstance().cancelAll();
        // wait until the download manager has stopped
        while (!DownloadManager.getInstance().isStopped()) {
            try {
                // Polls every 500 ms with no timeout. An interrupt is only printed, so the loop
                // keeps waiting until isStopped reports true.
                Thread.sleep(500L);
            } catch (InterruptedException ex) {
                ex.printStackTrace();
            }
        }

        // The Context is held weakly, so each get() below may return null once it has been
        // collected. A null at that point throws NullPointerException before the clearing
        // finishes.
        Reference contextRef = (WeakReference) this.target;
        ((Context) contextRef.get()).getSharedPreferences("", 0).edit().clear().apply();
        ((Context) contextRef.get()).getSharedPreferences("", 0).edit().clear().apply();
        ((Context) contextRef.get()).getSharedPreferences("", 0).edit().clear().apply();
        ((Context) contextRef.get()).getSharedPreferences("", 0).edit().clear().apply();
        ((Context) contextRef.get()).getSharedPreferences("Box", 0).edit().clear().apply();
        ((Context) contextRef.get()).getSharedPreferences("", 0).edit().clear().apply();
        ((Context) contextRef.get()).getSharedPreferences("", 0).edit().clear().apply();
        ((Context) contextRef.get()).getSharedPreferences("", 0).edit().clear().apply();
        ((Context) contextRef.get()).getSharedPreferences("", 0).edit().clear().apply();
        ((Context) contextRef.get()).getSharedPreferences("", 0).edit().clear().apply();
        ((Context) contextRef.get()).getSharedPreferences("", 0).edit().clear().apply();
        ((Context) contextRef.get()).getSharedPreferences("", 0).edit().clear().apply();
        ((Context) contextRef.get()).getSharedPreferences("", 0).edit().clear().apply();
        ((Context) contextRef.get()).getSharedPreferences("", 0).edit().clear().apply();
        ((Context) contextRef.get()).getSharedPreferences("", 0).edit().clear().apply();
        ((Context) contextRef.get()).getSharedPreferences("", 0).edit().clear().apply();
        // Every clear here is queued with apply(), so the disk writes finish asynchronously after
        // the call returns rather than before the folders are deleted.
        Context context = (Context) contextRef.get();
        context.getSharedPreferences("", 0).edit().clear().apply();

        try {
            // Opens the encrypted preference store under the master key alias, with AES-256-SIV
            // for keys and AES-256-GCM for values, and clears it. Any failure while opening or
            // clearing is printed, and the remaining steps still run.
            PrefsEditor prefsEditor = (PrefsEditor) EncryptedPrefs.create(MasterKeyHolder.getMasterKeyAlias(), context, PrefsKeyScheme.AES256_SIV, PrefsValueScheme.AES256_GCM).edit();

            prefsEditor.clear();
            prefsEditor.apply();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        SharedPreferences sharedPreferences = ((Context) contextRef.get()).getSharedPreferences("", 0);
        if (sharedPreferences != null) {
            sharedPreferences.edit().clear().apply();
        }

        ((Context) contextRef.get()).getSharedPreferences("", 0).edit().clear().apply();
        SharedPreferences sharedPreferences2 = ((Context) contextRef.get()).getSharedPreferences("", 0);

        if (sharedPreferences2 != null) {
            sharedPreferences2.edit().clear().apply();
        }
        ((Context) contextRef.get()).getSharedPreferences("", 0).edit().clear().apply();
        ((Context) contextRef.get()).getSharedPreferences("", 0).edit().clear().apply();

        // The two folders are deleted last, after the wait loop has seen the download manager
        // stop, so no running download is still writing into them.
        File file = new File(AppConfig.filesDirPath);
        AppHelper.deleteRecursively(file);

        File file2 = new File(AppConfig.sdcardDataPath);
        AppHelper.deleteRecursively(file2);

        return null;
    }

    /**
     * Mode 1 job. It reads book, content and metadata records for AppConfig.appName into lists of
     * maps on a new AllEntrancesData held in result. It ends by storing the JSON of an
     * EntrancePreLoadState in target. Any exception is printed and ends the job early, leaving
     * result partly filled.
     */
    private final Object loadEntrances(Object[] os) {
        Void[] voids = (Void[])os;
        try {
            int seed;
            ArrayList tmpList = new ArrayList();

            seed = b_2.s();
            b_2.t(142, seed * 2 % seed == 0 ? "" : StringDecoder.decodeString(15, ""));
            seed = b_2.s();
            b_2.t(5, seed * 5 % seed != 0 ? StringDecoder.decodeString(89, "hhhhhh") : "");
            // Result is replaced before any reading, so the listeners in onPostExecute always see
            // a fresh object, even when a later step throws.
            this.result = new AllEntrancesData();

            // Localizations collects the distinct bookAuthor values and later decides which
            // content records become lib types. Entrances holds the kept book maps, and
            // localizationsList is the list handed to each setter.
            ArrayList localizations = new ArrayList();
            ArrayList entrances = new ArrayList();
            ArrayList localizationsList = new ArrayList();

            // AssetStore(4) looked up by the app name yields BookEntry items, and each one that
            // passes the location check becomes one map.
            ArrayList arrayLearningAssets = new AssetStore(4).findByKey(AppConfig.appName);
            seed = b_2.s();
            b_2.t(1, seed * 4 % seed == 0 ? "" : StringDecoder.decodeString(57, ""));
            seed = b_2.s();
            b_2.t(41, seed * 4 % seed == 0 ? "" : StringDecoder.decodeString(65, ""));
            arrayLearningAssets.size();

            // The numeric fields are filled with Integer.parseInt, so a null or non-numeric
            // bookSubtitle, bookDate or bookLocation throws NumberFormatException and ends the
            // whole job, not just this book.
            for (Object objectAsset : arrayLearningAssets) {
                HashMap jsonObjectEntryLearningRecords = new HashMap();

                seed = b_2.s();
                jsonObjectEntryLearningRecords.put(b_2.t(114, seed * 5 % seed == 0 ? "" : StringDecoder.decodeString(100, "")), ((BookEntry)objectAsset).bookKey);
                tmpList.contains(((BookEntry)objectAsset).bookKey);

                seed = b_2.s();
                jsonObjectEntryLearningRecords.put(b_2.t(6, seed * 4 % seed == 0 ? "" : b_2.t(93, "")), ((BookEntry)objectAsset).bookPath);
                seed = b_2.s();
                jsonObjectEntryLearningRecords.put(b_2.t(213, seed * 4 % seed != 0 ? b_2.t(13, "") : ""), Integer.parseInt(((BookEntry)objectAsset).bookSubtitle));

                seed = b_2.s();
                jsonObjectEntryLearningRecords.put(b_2.t(5, seed * 4 % seed != 0 ? b_2.t(31, "") : ""), ((BookEntry)objectAsset).bookAuthor);

                // Keeps first-seen order and drops repeats. For example, the authors A, B, A give
                // [A, B], so each author is checked only once in the filter below.
                if (!localizations.contains(((BookEntry)objectAsset).bookAuthor)) {
                    localizations.add(((BookEntry)objectAsset).bookAuthor);
                }

                seed = b_2.s();
                jsonObjectEntryLearningRecords.put(b_2.t(33, seed * 2 % seed == 0 ? "" : StringDecoder.decodeString(26, "")), ((BookEntry)objectAsset).bookCover);
                seed = b_2.s();
                jsonObjectEntryLearningRecords.put(b_2.t(5, seed * 5 % seed != 0 ? StringDecoder.decodeString(86, "") : ""), Integer.valueOf(Integer.parseInt(((BookEntry)objectAsset).bookDate)));
                seed = b_2.s();
                jsonObjectEntryLearningRecords.put(b_2.t(84, seed * 4 % seed == 0 ? "" : b_2.t(63, "")), ((BookEntry)objectAsset).bookFile);
                int bookRetries = ((BookEntry)objectAsset).bookRetries;

                seed = b_2.s();
                b_2.t(120, seed * 3 % seed != 0 ? b_2.t(47, "") : "").equals(((BookEntry)objectAsset).bookKey);

                seed = b_2.s();
                jsonObjectEntryLearningRecords.put(b_2.t(3, seed * 5 % seed == 0 ? "" : StringDecoder.decodeString(89, "")), Integer.valueOf(bookRetries));

                ArrayList book_locationList = new ArrayList();
                String bookLocation = ((BookEntry)objectAsset).bookLocation;
                // A book is kept only when bookLocation is a non-empty string. For example, "12"
                // becomes the list [12], while null or "" leaves the list empty and the size check
                // below skips the book.
                if (bookLocation != null && bookLocation.length() > 0) {
                    book_locationList.add(Integer.valueOf(Integer.parseInt(((BookEntry)objectAsset).bookLocation)));
                    seed = b_2.s();
                    jsonObjectEntryLearningRecords.put(b_2.t(627, seed * 4 % seed != 0 ? b_2.t(49, "") : ""), book_locationList);
                }

                if (book_locationList.size() == 0) {
                    continue;
                }
                seed = b_2.s();
                jsonObjectEntryLearningRecords.put(b_2.t(95, seed * 4 % seed == 0 ? "" : b_2.t(39, "")), book_locationList);
                entrances.add(jsonObjectEntryLearningRecords);
            }

            // The kept book maps are copied into localizationsList for setEntrances, and that
            // variable is then pointed at a new list, so the next section cannot change the
            // entrances already set.
            localizationsList.addAll(entrances);
            ((AllEntrancesData)this.result).setEntrances(localizationsList);
            // The two list variables are reused. AssetStore(5) looked up by key now yields
            // ContentRecord2 items, and AssetStore(0) looked up by value yields MetaHolder items.
            arrayLearningAssets = new AssetStore(5).findByKey(AppConfig.appName);
            entrances = new AssetStore(0).findByValue(AppConfig.appName);
            localizationsList = new ArrayList();

            for (Object objectAsset1 : arrayLearningAssets) {
                // A content record is listed only when its recordId equals one of the authors
                // collected above, and its recordSize is stored as a decimal string.
                if (localizations.contains(((ContentRecord2)objectAsset1).recordId)) {
                    HashMap jsonObjectEntryLearningRecords2 = new HashMap();

                    seed = b_2.s();
                    jsonObjectEntryLearningRecords2.put(b_2.t(3, seed * 3 % seed != 0 ? StringDecoder.decodeString(92, "") : ""), ((ContentRecord2)objectAsset1).recordId);
                    seed = b_2.s();
                    jsonObjectEntryLearningRecords2.put(b_2.t(2107, seed * 5 % seed != 0 ? StringDecoder.decodeString(5, "") : ""), ((ContentRecord2)objectAsset1).recordUrl);
                    seed = b_2.s();
                    jsonObjectEntryLearningRecords2.put(b_2.t(-64, seed * 3 % seed == 0 ? "" : StringDecoder.decodeString(83, "")), Integer.toString(((ContentRecord2)objectAsset1).recordSize));

                    localizationsList.add(jsonObjectEntryLearningRecords2);
                }
            }

            ((AllEntrancesData)this.result).setLibTypes(localizationsList);
            ArrayList arrayList = new ArrayList();

            // Every metadata record becomes an area map without filtering. Name and extra are
            // parsed as int, so a non-numeric value in either ends the job here.
            for (Object objectMetadata1 : entrances) {
                HashMap jsonObjectEntryLearningRecords3 = new HashMap();

                seed = b_2.s();
                jsonObjectEntryLearningRecords3.put(b_2.t(1479, seed * 2 % seed != 0 ? b_2.t(67, "") : ""), Integer.valueOf(Integer.parseInt(((MetaHolder)objectMetadata1).name)));
                seed = b_2.s();
                jsonObjectEntryLearningRecords3.put(b_2.t(5, seed * 5 % seed != 0 ? StringDecoder.decodeString(77, "") : ""), Integer.valueOf(Integer.parseInt(((MetaHolder)objectMetadata1).extra)));
                seed = b_2.s();
                jsonObjectEntryLearningRecords3.put(b_2.t(42, seed * 4 % seed != 0 ? StringDecoder.decodeString(19, "") : ""), ((MetaHolder)objectMetadata1).value);

                arrayList.add(jsonObjectEntryLearningRecords3);
            }

            ((AllEntrancesData)this.result).setAreas(arrayList);
            arrayLearningAssets = new ArrayList();

            // For every timeline entry a LoginResultObj is built from the entry's session, and
            // each entry gets a fresh random token.
            PlaybackTimeline timeline = PlaybackTimeline.getInstance();
            timeline.loadBooks();
            ArrayList arrayList2 = timeline.entries;

            for (Object objectAsset2 : arrayList2) {
                LoginResultObj loginResultObj = new LoginResultObj();
                loginResultObj.setAccount(((BookEntry)objectAsset2).bookSession.account);
                loginResultObj.setVendor(((BookEntry)objectAsset2).bookKey);
                loginResultObj.setToken(UUID.randomUUID().toString());
                ((BookEntry)objectAsset2).bookSession.token = loginResultObj.getToken();
                loginResultObj.setEmail(((BookEntry)objectAsset2).bookSession.email);
                loginResultObj.setSerialId(((BookEntry)objectAsset2).bookSession.serialId);
                loginResultObj.setUserId(((BookEntry)objectAsset2).bookSession.userId);
                // DomainId is the Base64 encoding of bookKey concatenated with the lower-cased
                // userId. A null session or userId throws at this point and ends the job.
                loginResultObj.setDomainId(Base64Util.encode((((BookEntry)objectAsset2).bookKey + "" + ((BookEntry)objectAsset2).bookSession.userId.toLowerCase()).getBytes()));
                arrayLearningAssets.add(loginResultObj);
            }

            EntrancePreLoadState entrancePreLoadState = new EntrancePreLoadState();
            seed = b_2.s();
            entrancePreLoadState.setDevice(b_2.t(5, seed * 3 % seed == 0 ? "" : b_2.t(10, "")));
            entrancePreLoadState.setPlatform(AppConfig.platformName);
            entrancePreLoadState.setLocalization(AppConfig.appName);

            GsonBuilder builder = new GsonBuilder();
            // Lets Gson write NaN or infinite float values instead of throwing while serializing.
            builder.serializeSpecialFloatingPointValues();
            // Target is overwritten with the JSON string. With the Context constructor this drops
            // the WeakReference, so target must not be read as a Context after this job.
            this.target = builder.create().toJson(entrancePreLoadState);
        }
        catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Mode 2 job. For each timeline book it parses the DRM agent's device list, and registers this
     * device when it is absent and the limit allows. It then appends a DeviceDataObj of device
     * maps to result, which must already be an ArrayList, as the Context constructor makes it for
     * mode 2.
     */
    private final Object syncDevices(Object[] os) {
        Void[] voids = (Void[])os;
        Gson objectMapper = new Gson();
        PlaybackTimeline timeline = PlaybackTimeline.getInstance();
        timeline.loadBooks();
        ArrayList books = timeline.entries;

        // This device's id, read from the Context. Every listed device is compared to it, both to
        // decide on registration and to flag the current device.
        String string = Compressor.getDeviceId((Context) ((WeakReference) target).get());

        int seed;
        try {
            for (Object objectAsset : books) {
                seed = b_2.s();
                if (b_2.t(2, seed * 2 % seed == 0 ? "" : b_2.t(81, "")).equals(((BookEntry)objectAsset).bookKey)) {
                    continue;
                }
                AccountInfo account = ((BookEntry)objectAsset).bookSession;

                DeviceDataObj deviceDataObj = new DeviceDataObj();
                ArrayList arrayList = new ArrayList();

                AbstractDRMHelper abstractDRMHelper = ((BookEntry)objectAsset).drmHelper;
                // Errors for one book are printed and skip only that book. The outer try covers
                // failures of the loop itself.
                try {
                    DeviceObj deviceObj = (DeviceObj) objectMapper.fromJson(abstractDRMHelper.agent.getDevices(), DeviceObj.class);

                    // A null or unparsable device list, or one without a devices array, skips this
                    // book without adding an entry.
                    if (deviceObj == null || deviceObj.getDevices() == null || deviceObj.getDevices().size() < 0) {
                        continue;
                    }

                    List<Device> devices = deviceObj.getDevices();
                    int deviceLimit = deviceObj.getLimit();
                    Iterator<Device> arrayIterator = devices.iterator();
                    boolean registered = false;
                    // Linear search that stops at the first device whose id equals this device's
                    // id.
                    while (arrayIterator.hasNext()) {
                        if (arrayIterator.next().getId().equals(string)) {
                            registered = true;
                            break;
                        }
                    }
                    // register this device when it is missing and the account still has room
                    if (!registered && devices.size() < deviceLimit) {
                        String vendorName = ((BookEntry)objectAsset).drmInfo.vendorName;
                        // After addDevice the list is fetched and parsed again, so the output
                        // reflects the agent's list after registration. With a limit of 3 and two
                        // other devices listed, registration runs. With three devices already
                        // listed, it does not.
                        abstractDRMHelper.agent.addDevice();
                        deviceObj = (DeviceObj) objectMapper.fromJson(abstractDRMHelper.agent.getDevices(), DeviceObj.class);
                        devices = deviceObj.getDevices();
                    }

                    // Each device becomes a map holding brand, id, name, model, OS version,
                    // platform, join time parsed as a long, and a flag that is true only for this
                    // device. A non-numeric join time throws and skips the whole book.
                    for (Device deviceObj2 : devices) {
                        HashMap jsonObjectEntryDevice = new HashMap();

                        seed = b_2.s();
                        jsonObjectEntryDevice.put(b_2.t(37, seed * 5 % seed == 0 ? "" : StringDecoder.decodeString(61, "")), deviceObj2.getBrand());
                        seed = b_2.s();
                        jsonObjectEntryDevice.put(b_2.t(4, seed * 3 % seed != 0 ? StringDecoder.decodeString(88, "") : ""), deviceObj2.getId().equals(string));
                        seed = b_2.s();
                        jsonObjectEntryDevice.put(b_2.t(47, seed * 2 % seed != 0 ? StringDecoder.decodeString(51, "") : ""), deviceObj2.getId());
                        seed = b_2.s();
                        jsonObjectEntryDevice.put(b_2.t(3, seed * 2 % seed != 0 ? b_2.t(44, "") : ""), Long.parseLong(deviceObj2.getJoin_time()));
                        seed = b_2.s();
                        jsonObjectEntryDevice.put(b_2.t(15, seed * 3 % seed != 0 ? b_2.t(72, "") : ""), deviceObj2.getModel());
                        seed = b_2.s();
                        jsonObjectEntryDevice.put(b_2.t(91, seed * 4 % seed != 0 ? b_2.t(5, "") : ""), deviceObj2.getName());
                        seed = b_2.s();
                        jsonObjectEntryDevice.put(b_2.t(101, seed * 4 % seed != 0 ? StringDecoder.decodeString(59, "") : ""), deviceObj2.getOs_version());
                        seed = b_2.s();
                        jsonObjectEntryDevice.put(b_2.t(5, seed * 4 % seed == 0 ? "" : StringDecoder.decodeString(73, "")), deviceObj2.getPlatform());
                        arrayList.add(jsonObjectEntryDevice);
                    }

                    deviceDataObj.setDevices(arrayList);
                    deviceDataObj.setAccount(account.account);
                    // The limit comes from the latest parsed DeviceObj, which is the re-fetched
                    // one when registration ran.
                    deviceDataObj.setLimit(deviceObj.getLimit());
                    deviceDataObj.setVendor(((BookEntry)objectAsset).bookKey);
                    ((ArrayList)this.result).add(deviceDataObj);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
       } catch (Exception ex) {
           ex.printStackTrace();
       }
       return null;
    }

    /**
     * Mode 4 job. It inserts the stroke held in result through the AssetStore in target. It then
     * queries for a row matching the stroke's uuid, serialized points and sync create time, and
     * copies that row's text onto the stroke.
     */
    private final Object readSyncRecord(Object[] os) {
        Void[] voids = (Void[])os;
        AssetStore assetStore = (AssetStore) this.target;
        InkStroke stroke = (InkStroke) this.result;

        // Inserting first means the lookup below can find the row just written for this stroke.
        assetStore.insertStroke(stroke);

        String string1 = stroke.uuid;
        String string2 = stroke.serializePoints();
        long createTime = stroke.getSyncCreateTime();

        int seed;
        InkStroke stored = null;
        Cursor query = null;
        try {
            SQLiteDatabase database = assetStore.database;
            seed = StringDecoder.nextSeed();
            String tableName = StringDecoder.decodeString(6, seed * 5 % seed == 0 ? "" : b_2.t(53, ""));
            seed = StringDecoder.nextSeed();
            // The selection arguments are uuid, serialized points and create time as a string, in
            // that order, so the selection string must place its three placeholders in the same
            // order.
            query = database.query(tableName, null, StringDecoder.decodeString(-69, seed * 2 % seed != 0 ? StringDecoder.decodeString(98, "") : ""), new String[] { string1, string2, String.valueOf(createTime) }, null, null, null);
            if (query.moveToFirst()) {
                // the cursor is not advanced, so each pass reads the first row
                for (int i = 0; i < query.getCount(); i++) {
                    stored = AssetStore.readStroke(query);
                }
            }
        } catch (Exception ex) {
            // A query error is swallowed after its message is read, and stored keeps whatever
            // value it had when the error occurred.
            seed = StringDecoder.nextSeed();
            StringDecoder.decodeString(87, seed * 4 % seed == 0 ? "" : StringDecoder.decodeString(104, ""));
            seed = StringDecoder.nextSeed();
            StringDecoder.decodeString(4, seed * 5 % seed != 0 ? b_2.t(100, "") : "");
            ex.getMessage();
        } finally {
            if (query != null) {
                query.close();
            }
            // Runs whether or not the query threw, closing the cursor and asking SQLite to free
            // memory it no longer needs.
            SQLiteDatabase.releaseMemory();
        }
        stroke.text = stored.text;
        return null;
    }

    /**
     * Dispatches on mode. Every branch returns null, so each job's output travels only through the
     * result field, which the listeners read after onPostExecute.
     */
    @Override
    public final Object doInBackground(Object[] os)
    {
        switch (this.mode)
        {
            case 0:
                return this.clearAppData(os);
            case 1:
                return this.loadEntrances(os);
            case 2:
                return this.syncDevices(os);
            // Mode 3 reads a BookEntry from target, requests its lending rules from bookSource,
            // and stores a LendRuleVO array in result. Result is set to null on any exception or a
            // non-200 status.
            case 3:
            {
                Void[] voids = (Void[]) os;
                BookEntry book = (BookEntry)this.target;
                String authUrl = book.bookKey;
                String orgPath = book.bookSource;
                AccountInfo session = book.bookSession;
                String rules_url = book.drmInfo.vendorName;

                String auth = "";
                String signature = "";
                // Without a session, auth stays empty, so the request goes out with the
                // else-branch header and no signature on the URL.
                if (session != null) {
                    auth = session.authCode;
                }

                BaseHttpRequest connector = ReaderUtils.createConnector(HttpMode.HTTP);
                LendRuleVO[] lendRules;
                try
                {
                    // A non-empty auth code is Base64-encoded into signature, which is appended to
                    // the URL, and a header value derived from the auth code is also added.
                    if (auth != null && !"".equals(auth)) {
                        signature = "".concat(new String(Base64Util.encode(auth.getBytes())));
                        connector.addHeader("", com.bumptech.glide.e.a(auth));
                    } else {
                        connector.addHeader("", "");
                    }

                    // The request URL is bookSource followed by the signature. The status code is
                    // read only after execute returns the body stream.
                    InputStream in = connector.execute(orgPath + "" + signature);
                    InputStreamReader reader = new InputStreamReader(in, "");

                    // Only a 200 response is parsed, as a JSON array mapped to LendRuleVO[]. Any
                    // other status leaves result null.
                    if (connector.statusCode == 200) {
                        lendRules = (LendRuleVO[])new Gson().fromJson(reader, LendRuleVO[].class);
                    } else {
                        lendRules = null;
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    lendRules = null;
                }
                this.result = lendRules;

                return null;
            }
            case 4:
                return this.readSyncRecord(os);
            // Default mode reads an Asset from target. It runs two status updates, each followed
            // by a query by serial id that collects active page ids. It then merges both id lists
            // into OpfEntry items placed by spine position, and sorts result.
            default:
            {
                Void[] voids = (Void[]) os;
                int seed;
                StringBuilder stringBuilder = new StringBuilder();
                seed = StringDecoder.nextSeed();
                // The first update statement joins a decoded prefix with the ACTIVE status value,
                // and ColorNames.appendAndBuild finishes it. It is executed before the first query
                // reads the table.
                StringBuilder statusBuilder = stringBuilder.append(StringDecoder.decodeString(-53, seed * 3 % seed != 0 ? StringDecoder.decodeString(52, "") : "")).append(DeviceStatus.ACTIVE.getValue());
                seed = StringDecoder.nextSeed();
                String sql = ColorNames.appendAndBuild(seed * 4 % seed == 0 ? "" : b_2.t(78, ""), 69, statusBuilder);
                seed = StringDecoder.nextSeed();
                StringDecoder.decodeString(741, seed * 4 % seed != 0 ? StringDecoder.decodeString(115, "") : "");
                seed = StringDecoder.nextSeed();
                StringDecoder.decodeString(5, seed * 2 % seed != 0 ? StringDecoder.decodeString(76, "") : "");

                // This shared handle from DatabaseHelper serves the first update, the first query
                // and the final stroke query.
                SQLiteDatabase db = DatabaseHelper.getDatabase();
                db.execSQL(sql);

                Asset asset = (Asset)this.target;
                String userId = asset.getSerialId();
                ArrayList accountList = new ArrayList();

                Cursor query = null;
                try {
                    seed = StringDecoder.nextSeed();
                    String tableName = StringDecoder.decodeString(3, seed * 5 % seed != 0 ? StringDecoder.decodeString(56, "") : "");
                    seed = StringDecoder.nextSeed();
                    String firstColumn = StringDecoder.decodeString(1071, seed * 5 % seed != 0 ? StringDecoder.decodeString(5, "") : "");
                    seed = StringDecoder.nextSeed();
                    String secondColumn = StringDecoder.decodeString(-83, seed * 3 % seed != 0 ? StringDecoder.decodeString(85, "") : "");
                    seed = StringDecoder.nextSeed();
                    String[] columns = new String[] { firstColumn, secondColumn, StringDecoder.decodeString(-27, seed * 2 % seed == 0 ? "" : StringDecoder.decodeString(124, "")) };
                    seed = StringDecoder.nextSeed();
                    String selection = StringDecoder.decodeString(5, seed * 2 % seed != 0 ? b_2.t(109, "") : "");
                    String[] selectionArgs = new String[] { userId };
                    seed = StringDecoder.nextSeed();

                    // Rows arrive in the decoded sort order, and for each row the page id, status
                    // and row key columns are read.
                    query = db.query(tableName, columns, selection, selectionArgs, null, null, StringDecoder.decodeString(-31, seed * 5 % seed == 0 ? "" : StringDecoder.decodeString(43, "")));
                    if (query.moveToFirst()) {
                        ArrayList rowKeys = new ArrayList();

                        for (int i = 0; i < query.getCount(); i++) {
                            seed = StringDecoder.nextSeed();
                            String pageId = query.getString(query.getColumnIndex(StringDecoder.decodeString(5, seed * 5 % seed != 0 ? b_2.t(59, "") : "")));
                            seed = StringDecoder.nextSeed();
                            String status = query.getString(query.getColumnIndex(StringDecoder.decodeString(961, seed * 2 % seed == 0 ? "" : b_2.t(17, ""))));
                            seed = StringDecoder.nextSeed();
                            String rowKey = query.getString(query.getColumnIndex(StringDecoder.decodeString(131, seed * 2 % seed == 0 ? "" : StringDecoder.decodeString(52, ""))));

                            // Only the first row for each row key counts, so a later row with the
                            // same key cannot add its page. For example, rows (k1, inactive, p1)
                            // then (k1, active, p1) add nothing, because p1's inactive row comes
                            // first.
                            if (!rowKeys.contains(rowKey)) {
                                rowKeys.add(rowKey);
                                if (status.equals(DeviceStatus.ACTIVE.getValue()) && !accountList.contains(pageId)) {
                                    accountList.add(pageId);
                                }
                            }
                            // The cursor is advanced at the end of each pass, so the loop visits
                            // each of the getCount rows once.
                            query.moveToNext();
                        }
                    }
                } catch (Exception ex) {
                    // On a query error the page ids already collected are kept, and the method
                    // goes on to the second statement.
                    seed = StringDecoder.nextSeed();
                    StringDecoder.decodeString(122, seed * 3 % seed == 0 ? "" : b_2.t(30, ""));
                    seed = StringDecoder.nextSeed();
                    StringDecoder.decodeString(795, seed * 5 % seed != 0 ? StringDecoder.decodeString(72, "") : "");
                    ex.getMessage();
                } finally {
                    if (query != null) {
                        query.close();
                    }
                    SQLiteDatabase.releaseMemory();
                }

                StringBuilder stringBuilder2 = new StringBuilder();
                seed = b_2.s();
                stringBuilder2.append(b_2.t(-28, seed * 4 % seed != 0 ? StringDecoder.decodeString(16, "") : ""));
                // The second update statement is built the same way, with ACTIVE appended through
                // QueryParts.appendStatus, and runs before the second query.
                int statusSeed = QueryParts.appendStatus(DeviceStatus.ACTIVE, stringBuilder2);
                String SQL_SYNC_MARK_ASSET = ColorNames.appendAtAndBuild(22, statusSeed * 5 % statusSeed == 0 ? "" : b_2.t(114, ""), stringBuilder2);
                seed = b_2.s();
                b_2.t(42, seed * 2 % seed != 0 ? b_2.t(109, "") : "");
                seed = b_2.s();
                b_2.t(2419, seed * 2 % seed == 0 ? "" : StringDecoder.decodeString(29, ""));

                SQLiteDatabase db2 = DatabaseHelper.getDatabase();
                db2.execSQL(SQL_SYNC_MARK_ASSET);

                // The second query repeats the first pattern with its own table and columns. It
                // fills deviceUIDList2 with the first active page of each row key.
                userId = asset.getSerialId();
                ArrayList deviceUIDList2 = new ArrayList();
                Cursor query2 = null;
                try {
                    seed = b_2.s();
                    String tableName = b_2.t(70, seed * 5 % seed == 0 ? "" : StringDecoder.decodeString(119, ""));
                    seed = b_2.s();
                    String firstColumn = b_2.t(3, seed * 4 % seed == 0 ? "" : StringDecoder.decodeString(120, ""));
                    seed = b_2.s();
                    String secondColumn = b_2.t(6, seed * 4 % seed != 0 ? b_2.t(120, "") : "");
                    seed = b_2.s();
                    String[] columns = new String[] { firstColumn, secondColumn, b_2.t(99, seed * 4 % seed != 0 ? StringDecoder.decodeString(118, "") : "") };
                    seed = b_2.s();
                    String selection = b_2.t(181, seed * 2 % seed == 0 ? "" : b_2.t(24, ""));
                    String[] args = new String[] { userId };
                    seed = b_2.s();

                    query2 = db2.query(tableName, columns, selection, args, null, null, b_2.t(975, seed * 4 % seed != 0 ? StringDecoder.decodeString(42, "") : ""));
                    if (query2.moveToFirst()) {
                        ArrayList rowKeys = new ArrayList();

                        for (int i = 0; i < query2.getCount(); i++) {
                            seed = b_2.s();
                            String pageId2 = query2.getString(query2.getColumnIndex(b_2.t(6, seed * 2 % seed == 0 ? "" : b_2.t(34, ""))));
                            seed = b_2.s();
                            String status2 = query2.getString(query2.getColumnIndex(b_2.t(6, seed * 4 % seed == 0 ? "" : StringDecoder.decodeString(110, ""))));
                            seed = b_2.s();
                            String rowKey2 = query2.getString(query2.getColumnIndex(b_2.t(4, seed * 5 % seed == 0 ? "" : b_2.t(100, ""))));

                            if (!rowKeys.contains(rowKey2)) {
                                rowKeys.add(rowKey2);
                                if (status2.equals(DeviceStatus.ACTIVE.getValue()) && !deviceUIDList2.contains(pageId2)) {
                                    deviceUIDList2.add(pageId2);
                                }
                            }
                            query2.moveToNext();
                        }
                    }
                } catch (Exception ex) {
                    seed = b_2.s();
                    b_2.t(3, seed * 3 % seed != 0 ? b_2.t(110, "") : "");
                    seed = b_2.s();
                    b_2.t(6, seed * 3 % seed != 0 ? b_2.t(70, "") : "");
                    ex.getMessage();
                } finally {
                    if (query2 != null) {
                        query2.close();
                    }
                    SQLiteDatabase.releaseMemory();
                }

                // Result is replaced only after both lists are complete. Pages from deviceUIDList2
                // are added first with the flag true, and none of them is checked for a repeated
                // index.
                this.result = new ArrayList();

                Iterator arrayIterator3 = deviceUIDList2.iterator();
                while (arrayIterator3.hasNext())
                {
                    String pageId = (String)arrayIterator3.next();
                    // A page's position is its index in the OPF spine, or -1 when the spine does
                    // not list it.
                    int SortPage = asset.getOpf().spineItems.indexOf(pageId);
                    OpfEntry syncOpfItem = new OpfEntry(SortPage, pageId, true);
                    ((ArrayList)this.result).add(syncOpfItem);
                }

                // Pages from accountList are added with the flag false only when no entry already
                // has the same spine index. If p3 at index 4 came from the second query, p3 is
                // skipped here. All unlisted pages share index -1, so at most one of them is added
                // in this loop.
                Iterator arrayIterator2 = accountList.iterator();
                while (arrayIterator2.hasNext())
                {
                    String pageId = (String)arrayIterator2.next();
                    int SortPage = asset.getOpf().spineItems.indexOf(pageId);
                    boolean isNew = true;

                    for (int i = 0; i < ((ArrayList)this.result).size(); i++)
                    {
                        if (SortPage == ((OpfEntry)((ArrayList)this.result).get(i)).index)
                        {
                            isNew = false;
                            break;
                        }
                    }
                    if (isNew)
                    {
                        OpfEntry syncOpfItem = new OpfEntry(SortPage, pageId, false);
                        ((ArrayList)this.result).add(syncOpfItem);
                    }
                }

                ((ArrayList)this.result).size();
                accountList.size();
                deviceUIDList2.size();

                // The third query selects stroke rows by the asset's vendor and user id. It has no
                // catch block, so a query error propagates out of doInBackground after the cursor
                // is closed.
                String bookKey = asset.getVendor();
                String serialId3 = asset.getUserId();
                ArrayList syncRecords = new ArrayList();

                Cursor query3 = null;
                try {
                    seed = b_2.s();
                    String tableName = b_2.t(6, seed * 3 % seed != 0 ? b_2.t(92, "") : "");
                    seed = b_2.s();
                    query3 = db.query(tableName, null, b_2.t(-117, seed * 3 % seed == 0 ? "" : b_2.t(51, "")), new String[] { bookKey, serialId3 }, null, null, null);

                    if (query3.moveToFirst()) {
                        for (int i = 0; i < query3.getCount(); i++) {
                            // Each row is read with AssetStore.readStroke, then given its page key
                            // from an extra column, with rows taken in database order.
                            InkStroke syncRecord = AssetStore.readStroke(query3);
                            seed = b_2.s();
                            syncRecord.pageKey = query3.getString(query3.getColumnIndex(b_2.t(1881, seed * 5 % seed != 0 ? StringDecoder.decodeString(9, "") : "")));
                            syncRecords.add(syncRecord);
                            query3.moveToNext();
                        }
                    }
                } finally {
                    if (query3 != null) {
                         query3.close();
                    }
                    SQLiteDatabase.releaseMemory();
                }
                syncRecords.size();
                // The sort runs on the worker thread, so listeners receive the list already
                // ordered by BookComparator(21).
                Collections.sort((ArrayList)this.result, new BookComparator(21));
                return null;
            }
        }
    }

    /**
     * Runs on the UI thread after doInBackground and notifies listeners. The argument is null for
     * every mode and is only cast to Void.
     */
    @Override
    public final void onPostExecute(Object o)
    {
        switch (this.mode) {
            case 0:
                Void aVoid = (Void) o;
                // Mode 0 acts only when the Activity is still alive and not finishing. It then
                // dismisses the wait dialog from onPreExecute and calls each DoneListener. The
                // Context given for mode 0 must be an Activity, or the isFinishing call fails its
                // cast.
                if (((WeakReference<Activity>) target).get() != null && !((WeakReference<Activity>) target).get().isFinishing()) {
                    if (((AlertDialog)this.result) != null && ((AlertDialog)this.result).isShowing()) {
                        ((AlertDialog)this.result).dismiss();
                    }
                    Iterator listenerIterator0 = this.listeners.iterator();
                    while (listenerIterator0.hasNext())
                    {
                        ((DoneListener)listenerIterator0.next()).onDone();
                    }
                }
                break;
            // Modes 1 to 3 treat every listener as an AsyncCallback and call onComplete. Each
            // callback is expected to read the task's result field itself.
            case 1:
                Void aVoid1 = (Void)o;
                Iterator listenerIterator3 = this.listeners.iterator();
                while (listenerIterator3.hasNext())
                {
                    ((AsyncCallback)listenerIterator3.next()).onComplete();
                }
                break;
            case 2:
                Void aVoid2 = (Void)o;
                Iterator listenerIterator2 = this.listeners.iterator();
                while (listenerIterator2.hasNext())
                {
                    ((AsyncCallback)listenerIterator2.next()).onComplete();
                }
                break;
            case 3:
                Void aVoid3 = (Void)o;
                Iterator listenerIterator1 = this.listeners.iterator();
                while (listenerIterator1.hasNext())
                {
                    ((AsyncCallback)listenerIterator1.next()).onComplete();
                }
                break;
            // Mode 4 and the default mode call the base onPostExecute first, then each
            // DoneListener's onDone.
            case 4:
                Void aVoid4 = (Void)o;
                super.onPostExecute(aVoid4);
                Iterator listenerIterator21 = this.listeners.iterator();
                while (listenerIterator21.hasNext())
                {
                    ((DoneListener)listenerIterator21.next()).onDone();
                }
                break;
            default:
                Void aVoid5 = (Void)o;
                super.onPostExecute(aVoid5);
                Iterator listenerIterator20 = this.listeners.iterator();
                while (listenerIterator20.hasNext())
                {
                    ((DoneListener)listenerIterator20.next()).onDone();
                }
                break;
        }
    }

    /**
     * Runs on the UI thread before doInBackground. Only mode 0 prepares anything: a wait dialog
     * kept in result until onPostExecute dismisses it.
     */
    @Override
    public void onPreExecute() {
        switch (this.mode)
        {
            case 0:
                // A theme id of 0 makes the builder use the default alert dialog theme for this
                // Context.
                this.result = new AlertDialog.Builder((Context)((WeakReference)this.target).get(), 0).create();

                // Window flags are changed only when the dialog already has a window, which avoids
                // a null dereference.
                if (((AlertDialog)this.result).getWindow() != null) {
                    ((AlertDialog)this.result).getWindow().clearFlags(2);
                }
                ((AlertDialog)this.result).setTitle(((Context)((WeakReference)this.target).get()).getString(R.string.common_wait));

                // The message comes from the deleting string resource. Making the dialog
                // non-cancelable stops the back key and outside taps from closing it while data is
                // wiped.
                String wait = ((Context)((WeakReference)this.target).get()).getString(R.string.deleting) + "";
                ((AlertDialog)this.result).setMessage(wait);
                ((AlertDialog)this.result).setCancelable(false);
                ((AlertDialog)this.result).show();
                break;
            default:
                super.onPreExecute();
                break;
        }
    }

    /** Stores the stroke and copies the text of its saved row back onto it */
    public DataTask(InkStroke stroke)
    {
        super();
        this.mode = 4;
        this.result = stroke;
        // AssetStore(14) is the store the mode 4 job inserts into and queries. The fresh listener
        // list lets callers add DoneListener items before execute.
        this.target = new AssetStore(14);
        this.listeners = new ArrayList();
    }

    /**
     * Create AsyncTask
     *
     * @param mode
     */
    public DataTask(Context appContext, int mode)
    {
        super();
        this.mode = mode;
        // Both branches hold the Context only weakly, so a closed Activity can still be collected
        // while the task runs. Only mode 2 also creates the result list that syncDevices appends
        // to.
        switch (mode)
        {
            case 2:
                this.target = new WeakReference(appContext);
                this.result = new ArrayList();
                this.listeners = new ArrayList();
                break;
            default:
                this.target = new WeakReference(appContext);
                this.listeners = new ArrayList();
                break;
        }
    }

    /**
     * Defaults to mode 1 with an empty listener list. The mode 1 job sets result and target
     * itself, so nothing more is needed before execute.
     */
    public DataTask()
    {
        super();
        this.mode = 1;
        this.listeners = new ArrayList();
    }
}
