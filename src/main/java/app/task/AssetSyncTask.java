/*
 * Runs one of several background jobs chosen by taskType: pruning and filling tag-linked asset
 * entries, syncing certificate pins, installing or upgrading bundled asset folders, merging a
 * user's server collection, saving an ink stroke's sync state, extracting a palette, rendering a
 * missing cover, and syncing book categories. Constructors fill the two untyped fields extra and
 * payload with the inputs for their type. doInBackground and onPostExecute cast those fields back
 * by the same type, so each field must hold what its branch expects. Server results pass through
 * saveUserAssets into AssetStore and AssetDao, and bundled folders are copied by the recursive
 * copyAssetDir. onPostExecute then notifies the callbacks or views held in extra or payload.
 */
package app.task;

import app.asset.task.AsyncCallback;
import app.zalnetor.ZalneTorBase;
import app.audio.AudioReaderActivity;
import app.audio.ResumePromptCallback;
import app.cloud.CategorySyncTask;
import androidx.core.content.ContextCompat;
import crypto.AppContext;
import app.download.ResumeCallback;
import app.format.ColorNames;
import network.NetworkMonitor;
import androidx.palette.graphics.Palette;
import androidx.palette.graphics.Target;
import app.reader2.PdfRenderer;
import app.remote.api.ApiClient;
import app.storage.AssetDao;
import app.storage.AssetStore;
import app.storage.DatabaseHelper;
import app.strings.StringUtils;
import app.text.StringDecoder;
import app.update.UpdaterInfo;
import app.util.AppHelper;
import annot.ink.InkStroke;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Base64;

import com.google.android.play.core.appupdate.b_2;
import com.google.gson.Gson;
import com.ralrelix.assetreader.R;
import com.ralrelix.domain.AbstractDRMHelper;
import com.ralrelix.domain.AppConfig;
import com.ralrelix.domain.Asset;
import com.ralrelix.domain.AssetInfo;
import com.ralrelix.domain.AssetTag;
import com.ralrelix.domain.BookEntry;
import com.ralrelix.domain.DeviceStatus;
import com.ralrelix.domain.Format;
import com.ralrelix.domain.LicenseStatus;
import com.ralrelix.domain.PlaybackTimeline;
import com.ralrelix.domain.ReadingDataType;
import com.ralrelix.domain.subscription.UserCollectionResult;
import com.ralrelix.setting.EInkReaderInfo;
import com.jaltetix.cert.manager.CertInfo;

import quavalix.CertPinner;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.security.MessageDigest;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import org.sqlite.database.sqlite.SQLiteDatabase;

/**
 * Raw AsyncTask type, so parameters and result are Object and each branch casts the varargs back
 * to Void[] or Bitmap[].
 */
public final class AssetSyncTask extends AsyncTask {
   /**
    * Selects the branch in doInBackground and onPostExecute; types 0 to 6 have their own work, any
    * other value runs the category sync, and 7 also reports to a ResumeCallback on completion.
    */
   public final int taskType;
   /**
    * Per type: SharedPreferences (0), list of UpdaterInfo (1), AsyncCallback or null (2), list of
    * AsyncCallback (3), InkStroke (4), Palette.Builder (5), AbstractDRMHelper (6), ResumeCallback
    * (7).
    */
   public Object extra;
   /**
    * Per type: String[] of names indexed by year minus one (0), signature hash (1), WeakReference
    * to a Context (2, also read by copyAssetDir), WeakReference to the activity (3), AssetStore
    * (4), ResumePromptCallback (5), Asset (6), AppContext (other types).
    */
   public Object payload;

   /**
    * Sets only the type; extra and payload stay null, so the caller must assign them before
    * execute for types whose branches read them, such as 0 and 7.
    */
   public AssetSyncTask(int taskType) {
      super();
      this.taskType = taskType;
   }

   // Packs a dotted version into one number, each part weighted by a power of 100, with the build appended.
   public static double toVersionNumber(String version, String build) {
      int seed = StringDecoder.seed();
      String[] parts = version.split(StringDecoder.decode(25,
            seed * 5 % seed == 0 ? ""
            : b_2.t(96, "")));
      // Part i adds part × 100^(3−i), so parts 1, 2, 3 give 1,000,000 + 20,000 + 300 = 1,020,300.
      int number = 0;
      for (int i = 0; i < parts.length; i++) {
         // A part that is not an integer makes parseInt throw, which task 2 catches and treats as
         // version 0.0.
         double part = Integer.parseInt(parts[i]);
         number += (int) (Math.pow(100.0, 3 - i) * part);
      }
      // The build is appended as text rather than added: 1,020,300 with build "45" becomes
      // "102030045", parsed to 102030045.0.
      return Double.parseDouble(number + "" + build);
   }

   /**
    * Merges server assets into the local store: unknown ids are inserted, known ones are reset and
    * overwritten, and their format rows are rebuilt when a filtered format is missing locally.
    * Each asset is mutated in place with userId, vendor and the adjusted expiry before it is
    * stored.
    */
   public static void saveUserAssets(String userId, String vendor, List assets) {
      AssetStore store = new AssetStore(1);
      for (Asset asset : (List<Asset>) assets) {
         String id = asset.getId();
         // The lookup uses the incoming id and runs before userId and vendor are written onto the
         // asset.
         Asset record = store.findAsset(userId, Boolean.TRUE, vendor, id);
         asset.setUserId(userId);
         asset.setVendor(vendor);
         // the expiry is moved to the last second of its day
         Date date = new Date(asset.getExpireDate() * 1000L);
         asset.setExpireDate(new Date(date.getYear(), date.getMonth(), date.getDate(), 23, 59, 59).getTime() / 1000L);
         if (record == null) {
            store.insertAsset(asset);
            continue;
         }
         // An existing record is reset to the READABLE status value before its fields are
         // replaced.
         store.updateStatus(record.getSerialId(), "", String.valueOf(LicenseStatus.READABLE.value));
         store.updateAsset(record.getSerialId(), asset);
         // Maps each mimetype to its size; a repeated mimetype keeps the last size.
         HashMap sizes = new HashMap<>();
         for (Format format : asset.getFormats()) {
            sizes.put(format.getMimetype(), format.getSize());
         }
         HashMap formats = AssetStore.filterFormats(sizes);
         // Format rows are only compared when more than one format survives filtering; with one or
         // none the stored formats stay as they are.
         if (formats.size() > 1) {
            AssetDao dao = new AssetDao(1);
            if (!TextUtils.isEmpty(record.getSerialId())) {
               // Mimetypes already stored for this serial id; a record with an empty serial id
               // skips the comparison entirely.
               List storedMimetypes = dao.loadFormatMimetypes(record.getSerialId());
               for (Map.Entry entry : (Set<Map.Entry>) formats.entrySet()) {
                  if (!storedMimetypes.contains(entry.getKey())) {
                     // a format is missing, so all formats of the asset are stored again
                     dao.deleteFormats(record.getSerialId());
                     for (Format format : asset.getFormats()) {
                        // Only formats that survived filterFormats are reinserted, each linked to
                        // the existing record's serial id; a failing insert is swallowed so the
                        // rest still go in.
                        if (formats.get(format.getMimetype()) != null) {
                           try {
                              format.setAssetSerialId(record.getSerialId());
                              store.insertFormat(format);
                           } catch (Exception e) {
                              e.toString();
                           }
                        }
                     }
                     // One rebuild covers every missing format, so the scan stops here.
                     break;
                  }
               }
            }
         }
      }
   }

   /**
    * Copies the bundled asset folder assetPath into targetDir file by file, reading assets through
    * the Context held weakly in payload, so it only works for tasks whose payload is that
    * WeakReference (type 2). Any exception, including a collected Context, stops the copy where it
    * is and is only printed.
    */
   public void copyAssetDir(String assetPath, File targetDir) {
      try {
         if (!targetDir.exists()) {
            // mkdir creates only the last level, so the parent directory must already exist.
            targetDir.mkdir();
         }
         AssetManager assets = ((Context) ((WeakReference) payload).get()).getResources().getAssets();
         for (String name : assets.list(assetPath)) {
            int seed = b_2.s();
            b_2.t(117,
                  seed * 2 % seed == 0 ? ""
                  : b_2.t(81, ""));
            int seed1 = b_2.s();
            // An entry equal to this fixed name is treated as a subfolder: it is copied
            // recursively into a same-named directory and the method returns, so entries listed
            // after it are not copied.
            if (name.equals(b_2.t(2331,
                  seed1 * 3 % seed1 != 0 ? StringDecoder.decode(65, "ppppp") : ""))) {
               File subDir = new File(targetDir.getAbsolutePath(), name);
               if (!subDir.exists()) {
                  subDir.mkdir();
               }
               copyAssetDir(assetPath + "" + name, subDir);
               return;
            }
            InputStream in = assets.open(assetPath + "" + name);
            String outPath = targetDir.getAbsolutePath() + "" + name;
            int seed2 = b_2.s();
            b_2.t(94,
                  seed2 * 3 % seed2 != 0 ? b_2.t(9, "")
                  : "");
            OutputStream out = new FileOutputStream(outPath);
            byte[] buffer = new byte[1024];
            // Streams in 1 KB chunks until read returns 0 or -1; the output is flushed and both
            // streams closed after each file.
            while (true) {
               int read = in.read(buffer);
               if (read <= 0) {
                  break;
               }
               out.write(buffer, 0, read);
            }
            out.flush();
            out.close();
            in.close();
         }
      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   @Override
   public final Object doInBackground(Object[] os) {
      switch (this.taskType) {
         case 0:
            {
               // Task 0 runs a statement built around DeviceStatus.ACTIVE, reads tag rows, then
               // prunes and fills AssetDao entries against the active tag ids. The caller must set
               // payload to a String[] and extra to SharedPreferences.
               Void[] params = (Void[]) os;
               AssetDao dao = new AssetDao(9);
               int seed1 = b_2.s();
               StringBuilder builder = androidx.fragment.app.m.p(140,
                     seed1 * 5 % seed1 != 0 ? StringDecoder.decode(14, "") : "");
               int seed2 = b_2.s();
               builder.append(b_2.t(42,
                     seed2 * 2 % seed2 != 0 ? StringDecoder.decode(41, "")
                     : ""));
               int check = StringUtils.appendEnum(DeviceStatus.ACTIVE, builder);
               String sql = ColorNames.appendDecoded(6,
                     check * 2 % check != 0 ? b_2.t(53, "")
                     : "", builder);
               SQLiteDatabase database = DatabaseHelper.getDatabase();
               // The statement runs before the query, so the query sees the table as that
               // statement left it.
               database.execSQL(sql);
               ArrayList tagIds = new ArrayList<>();
               ArrayList tags = new ArrayList<>();
               Cursor cursor = null;
               try {
                  int seed3 = b_2.s();
                  String table = b_2.t(80,
                        seed3 * 5 % seed3 == 0 ? ""
                        : b_2.t(74, ""));
                  int seed4 = b_2.s();
                  String selection = b_2.t(180,
                        seed4 * 3 % seed4 == 0 ? ""
                        : b_2.t(82,
                        ""));
                  int seed5 = b_2.s();
                  cursor = database.query(table, null, selection,
                        new String[]{b_2.t(40,
                        seed5 * 4 % seed5 != 0
                        ? b_2.t(80,
                        "") : "")}, null, null, null);
                  // Rows are read by count after moveToFirst; an empty result leaves tags empty,
                  // and then every loaded entry below is deleted.
                  if (cursor.moveToFirst()) {
                     for (int i = 0; i < cursor.getCount(); i++) {
                        tags.add(AssetDao.readAssetTag(cursor));
                        cursor.moveToNext();
                     }
                  }
               } catch (Throwable e) {
                  if (cursor != null) {
                     cursor.close();
                  }
                  SQLiteDatabase.releaseMemory();
                  throw e;
               }
               cursor.close();
               SQLiteDatabase.releaseMemory();
               for (AssetTag tag : (ArrayList<AssetTag>) tags) {
                  // Keeps each tag id once, and only for tags whose sync status is ACTIVE.
                  if (!tagIds.contains(tag.getTagId()) && tag.getSyncStatus() == DeviceStatus.ACTIVE) {
                     tagIds.add(tag.getTagId());
                  }
               }
               for (AssetInfo info : (ArrayList<AssetInfo>) dao.loadAll()) {
                  // Entries are matched by their year field written as a string; an entry whose
                  // year is not an active tag id is deleted by its title.
                  if (!tagIds.contains(String.valueOf(info.year))) {
                     dao.deleteById(info.title);
                     continue;
                  }
                  if (TextUtils.isEmpty(info.isbn)) {
                     // A year from 1 to 9 picks payload[year − 1], so year 3 takes the third name;
                     // any other year stores an empty isbn.
                     int index = info.year;
                     String name;
                     if (index >= 1 && index <= 9) {
                        index--;
                        name = ((String[]) this.payload)[index];
                     } else {
                        name = "";
                     }
                     info.isbn = name;
                     dao.updateSyncEntry(info);
                  }
               }
               ((SharedPreferences) this.extra).edit().putBoolean("", true).apply();
               return null;
            }
         case 1:
            {
               Void[] params = (Void[]) os;
               // Task 1 only runs when online; CertInfo combines three fixed values with the
               // signature hash from payload, which is null if the Context constructor could not
               // compute it.
               if (NetworkMonitor.getInstance().isConnected()) {
                  int seed1;
                  int seed2;
                  int seed3;
                  CertInfo info = new CertInfo(b_2.t(5,
                        (seed1 = b_2.s()) * 3 % seed1 == 0
                        ? ""
                        : StringDecoder.decode(12, "")),
                        b_2.t(253,
                        (seed2 = b_2.s()) * 2 % seed2 == 0
                        ? ""
                        : b_2.t(30,
                        "")),
                        b_2.t(132,
                        (seed3 = b_2.s()) * 2 % seed3 != 0
                        ? b_2.t(106,
                        "") : ""), (String) this.payload);
                  try {
                     int seed4 = b_2.s();
                     // A failed pin sync is only printed, and onPostExecute notifies the
                     // UpdaterInfo list whether or not anything was synced.
                     CertPinner.syncPins(info,
                           b_2.t(4,
                           seed4 * 2 % seed4 == 0 ? ""
                           : StringDecoder.decode(73, "")));
                  } catch (Exception e) {
                     e.printStackTrace();
                  }
               }
               return null;
            }
         case 2:
            {
               Void[] params = (Void[]) os;
               int seed;
               // Task 2 installs five bundled folders under a base directory in
               // AppConfig.filesDirPath. Each is copied when its content directory is empty and
               // replaced when the bundled copy reports a newer version.
               File baseDir = new File(AppConfig.filesDirPath,
                     StringDecoder.decode(5,
                     (seed = StringDecoder.seed()) * 5 % seed == 0 ? ""
                     : b_2.t(106,
                     "")));
               if (!baseDir.exists()) {
                  baseDir.mkdir();
               }
               int seed1 = StringDecoder.seed();
               String name1 = StringDecoder.decode(1449,
                     seed1 * 3 % seed1 != 0 ? b_2.t(52, "") : "");
               int seed2 = StringDecoder.seed();
               String name2 = StringDecoder.decode(225,
                     seed2 * 5 % seed2 == 0 ? ""
                     : b_2.t(102,
                     ""));
               int seed3 = StringDecoder.seed();
               String name3 = StringDecoder.decode(80,
                     seed3 * 2 % seed3 == 0 ? ""
                     : b_2.t(12, ""));
               int seed4 = StringDecoder.seed();
               String name4 = StringDecoder.decode(6,
                     seed4 * 3 % seed4 != 0
                     ? b_2.t(106,
                     "") : "");
               int seed5 = StringDecoder.seed();
               String[] names = {name1, name2, name3, name4,
                     StringDecoder.decode(215,
                     seed5 * 2 % seed5 != 0 ? b_2.t(120, "")
                     : "")};
               // The bound matches the five names above; each name is both the folder created here
               // and the asset path copied from.
               for (int i = 0; i < 5; i++) {
                  String name = names[i];
                  int seed6 = StringDecoder.seed();
                  StringDecoder.decode(-30,
                        seed6 * 2 % seed6 == 0 ? ""
                        : StringDecoder.decode(47, ""));
                  File dir = new File(baseDir.getAbsolutePath(), name);
                  if (!dir.exists()) {
                     dir.mkdir();
                  }
                  int seed7;
                  File contentDir = new File(dir.getAbsolutePath(),
                        StringDecoder.decode(295,
                        (seed7 = StringDecoder.seed()) * 2 % seed7 != 0
                        ? b_2.t(72, "") : ""));
                  if (!contentDir.exists()) {
                     contentDir.mkdir();
                  }
                  // A content directory that still does not exist after mkdir counts as empty, so
                  // the copy is attempted.
                  if ((contentDir.exists() ? contentDir.list().length : 0) == 0) {
                     copyAssetDir(name, contentDir);
                  } else {
                     // the bundled copy replaces the installed one when its version is newer
                     double installedVersion;
                     // The installed version comes from a JSON info file under filesDirPath built
                     // around the folder name; any read or parse failure counts as version 0.0.
                     try {
                        int seed8;
                        int seed9;
                        File infoFile = new File(new StringBuilder().append(AppConfig.filesDirPath)
                              .append(b_2.t(36,
                              (seed8 = b_2.s()) * 4 % seed8 == 0 ? ""
                              : b_2.t(43,
                              ""))).append(name)
                              .append(b_2.t(154,
                              (seed9 = b_2.s()) * 2 % seed9 != 0
                              ? StringDecoder.decode(40, "") : "")).toString());
                        InputStream in = new FileInputStream(infoFile);
                        StringBuilder json = new StringBuilder();
                        // Reads while available() reports bytes, up to 10,000 per chunk, turning
                        // bytes into text with the default charset.
                        while (in.available() > 0) {
                           byte[] buffer = new byte[10000];
                           int read = in.read(buffer);
                           if (read == -1) {
                              break;
                           }
                           json.append(new String(buffer, 0, read));
                        }
                        EInkReaderInfo info = (EInkReaderInfo) new Gson()
                              .fromJson(json.toString(), EInkReaderInfo.class);
                        installedVersion = toVersionNumber(info.getVersion(), info.getBuild());
                     } catch (Exception e) {
                        e.printStackTrace();
                        installedVersion = 0.0;
                     }
                     int seed10 = StringDecoder.seed();
                     StringDecoder.decode(198,
                           seed10 * 2 % seed10 != 0
                           ? StringDecoder.decode(69,
                           "")
                           : "");
                     int seed11 = StringDecoder.seed();
                     StringDecoder.decode(14,
                           seed11 * 4 % seed11 == 0 ? ""
                           : StringDecoder.decode(12, ""));
                     double bundledVersion;
                     // The bundled version is read the same way from the app's assets through the
                     // weakly held Context; failure again gives 0.0.
                     try {
                        AssetManager assets = ((Context) ((WeakReference) this.payload).get()).getResources()
                              .getAssets();
                        StringBuilder path = new StringBuilder().append(name);
                        int seed12 = StringDecoder.seed();
                        InputStream in = assets.open(path.append(StringDecoder.decode(50,
                              seed12 * 3 % seed12 != 0
                              ? b_2.t(66, "")
                              : "")).toString());
                        StringBuilder json = new StringBuilder();
                        while (in.available() > 0) {
                           byte[] buffer = new byte[10000];
                           int read = in.read(buffer);
                           if (read == -1) {
                              break;
                           }
                           json.append(new String(buffer, 0, read));
                        }
                        EInkReaderInfo info = (EInkReaderInfo) new Gson()
                              .fromJson(json.toString(), EInkReaderInfo.class);
                        bundledVersion = toVersionNumber(info.getVersion(), info.getBuild());
                     } catch (Exception e) {
                        e.printStackTrace();
                        bundledVersion = 0.0;
                     }
                     int seed13 = StringDecoder.seed();
                     StringDecoder.decode(6,
                           seed13 * 2 % seed13 == 0 ? ""
                           : StringDecoder.decode(55, ""));
                     int seed14 = StringDecoder.seed();
                     StringDecoder.decode(58,
                           seed14 * 2 % seed14 != 0
                           ? b_2.t(43, "")
                           : "");
                     // Strictly greater only: equal versions keep the installed folder, an
                     // unreadable bundled info (0.0) never replaces anything, and an unreadable
                     // installed info (0.0) with a readable bundled one forces a fresh copy.
                     if (bundledVersion > installedVersion) {
                        AppHelper.deleteRecursively(contentDir);
                        copyAssetDir(name, contentDir);
                     }
                  }
               }
               return null;
            }
         case 3:
            {
               Void[] params = (Void[]) os;
               // Task 3, online only: for the book entry with an empty key, expired assets are
               // marked unreadable first, then the user's collection is fetched and merged by
               // saveUserAssets with the book key passed as vendor.
               if (NetworkMonitor.getInstance().isConnected()) {
                  try {
                     BookEntry entry = PlaybackTimeline.getInstance().findBook("");
                     if (entry != null) {
                        String userId = entry.bookSession.userId;
                        String bookKey = entry.bookKey;
                        new AssetStore(1).markExpiredUnreadable(bookKey, userId, Boolean.TRUE);
                        UserCollectionResult result = new ApiClient(0).getUserCollections(userId);
                        if (result != null) {
                           List<Asset> assets = result.getResult();
                           if (assets != null) {
                              for (Asset asset : assets) {
                                 asset.getTitle();
                                 asset.getPackageId();
                              }
                              saveUserAssets(userId, bookKey, assets);
                           }
                        }
                     }
                  } catch (Exception e) {
                     // Any failure, a network error included, is printed and null is returned, so
                     // onPostExecute still runs the callbacks.
                     e.printStackTrace();
                  }
               }
               return null;
            }
         case 4:
            {
               // Task 4 hands the InkStroke in extra to the AssetStore that the InkStroke
               // constructor created.
               Void[] params = (Void[]) os;
               ((AssetStore) this.payload).updateSyncState((InkStroke) this.extra);
               return null;
            }
         case 5:
            {
               // Task 5 ignores the bitmaps passed to execute; the Palette.Builder in extra
               // already carries its source bitmap.
               Bitmap[] bitmaps = (Bitmap[]) os;
               Palette palette = null;
               try {
                  palette = ((Palette.Builder) this.extra).generate();
               } catch (Exception e) {
                  // without a palette the default background is kept
               }
               return palette;
            }
         case 6:
            {
               Void[] params = (Void[]) os;
               // Task 6 writes a cover only for assets with an OPF, a non-null DRM helper and a
               // status other than IMPORT, and only when the cover file does not exist yet, so an
               // existing cover is never regenerated.
               Asset asset = (Asset) this.payload;
               Objects.toString(asset.getOpf());
               if (asset.getOpf() != null) {
                  AbstractDRMHelper drmHelper = (AbstractDRMHelper) this.extra;
                  if (drmHelper != null && asset.getStatus() != LicenseStatus.IMPORT) {
                     try {
                        String coverPath = b_2.m(asset);
                        File coverFile = new File(coverPath);
                        if (!coverFile.exists()) {
                           if (!coverFile.getParentFile().exists()) {
                              coverFile.getParentFile().mkdirs();
                           }
                           // the cover is rendered from the first item of the book
                           String firstItemPath = asset.getOpf().language + (String) asset.getOpf().resourceItems.get(0);
                           // The first item's path is the OPF's language field followed by
                           // resourceItems[0]; an empty list throws, which is caught below and
                           // leaves no cover.
                           File firstItem = new File(firstItemPath);
                           Bitmap bitmap = new PdfRenderer(false, drmHelper).decodeScaled(firstItem);
                           Objects.toString(bitmap);
                           ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                           // The JPEG at quality 70 is buffered in memory, then written to the
                           // cover file in one call.
                           bitmap.compress(Bitmap.CompressFormat.JPEG, 70, bytes);
                           FileOutputStream out = new FileOutputStream(coverFile);
                           out.write(bytes.toByteArray());
                           out.flush();
                           out.close();
                        }
                     } catch (Exception e) {
                        e.printStackTrace();
                     }
                  }
               }
               return null;
            }
         default:
            {
               Void[] params = (Void[]) os;
               // Any other task type, including 7, reloads the timeline and runs a category sync
               // for each entry whose book key is empty, using the AppContext in payload.
               String category = ReadingDataType.BOOKCATEGORY.value;
               PlaybackTimeline timeline = PlaybackTimeline.getInstance();
               timeline.loadBooks();
               ArrayList entries = timeline.entries;
               for (int i = 0; i < entries.size(); i++) {
                  BookEntry entry = (BookEntry) entries.get(i);
                  if (entry.bookKey.equals("")) {
                     // Cancellation is checked before each sync, so a cancel takes effect between
                     // entries, not during one.
                     if (isCancelled()) {
                        return null;
                     }
                     new CategorySyncTask(null, entry.bookSession.userId, entry.bookKey, category, (AppContext) this.payload).sync();
                  }
               }
               return null;
            }
      }
   }

   @Override
   public void onPostExecute(Object o) {
      switch (this.taskType) {
         case 1:
            super.onPostExecute((Void) o);
            // Notifies every UpdaterInfo the caller added to the list the Context constructor
            // created; an empty list notifies nobody.
            for (UpdaterInfo info : (ArrayList<UpdaterInfo>) this.extra) {
               info.notifyUpdated();
            }
            return;
         case 2:
            {
               super.onPostExecute((Void) o);
               // Type 2's Context constructor leaves extra null, so the callback only fires if the
               // caller set one.
               AsyncCallback callback = (AsyncCallback) this.extra;
               if (callback != null) {
                  callback.onComplete();
               }
               return;
            }
         case 3:
            {
               Void result = (Void) o;
               // Callbacks run only while the activity held weakly in payload is still reachable.
               if (((WeakReference) this.payload).get() != null) {
                  for (AsyncCallback callback : (ArrayList<AsyncCallback>) this.extra) {
                     callback.onComplete();
                  }
               }
               return;
            }
         case 5:
            {
               Palette palette = (Palette) o;
               ResumePromptCallback callback = (ResumePromptCallback) this.payload;
               if (palette != null) {
                  // Starts from the black color resource and takes the VIBRANT swatch's color
                  // instead when the palette has one.
                  int black = R.color.black;
                  AudioReaderActivity activity = callback.activity;
                  int color = ContextCompat.getColor(activity, black);
                  Target target = Target.VIBRANT;
                  Palette.Swatch swatch = palette.getSwatchForTarget(target);
                  if (swatch != null) {
                     color = swatch.getRgb();
                  }
                  // the dim color is laid over the swatch color
                  int dimColor = activity.dimColor;
                  // Standard alpha blend: a dim alpha of 128 gives dimAlpha ≈ 0.502 and rest ≈
                  // 0.498, so a swatch red of 200 under a dim red of 0 gives about 99.6, truncated
                  // to 99.
                  float dimAlpha = Color.alpha(dimColor) / 255.0F;
                  float rest = 1.0F - dimAlpha;
                  float redPart = Color.red(color) * rest;
                  int red = (int) (Color.red(dimColor) * dimAlpha + redPart);
                  float greenPart = Color.green(color) * rest;
                  int green = (int) (Color.green(dimColor) * dimAlpha + greenPart);
                  float bluePart = Color.blue(color) * rest;
                  int blue = (int) (Color.blue(dimColor) * dimAlpha + bluePart);
                  float alpha = Color.alpha(dimColor);
                  // The result alpha is the swatch alpha weighted by rest plus the full dim alpha;
                  // an opaque swatch under alpha 128 gives about 127 + 128 = 255.
                  int argb = Color.argb((int) (Color.alpha(color) * rest + alpha), red, green, blue);
                  // Both layouts get the same color, so the normal and car-mode backgrounds match.
                  activity.audioRootLayout.setBackgroundColor(argb);
                  activity.carModeLayoutBg.setBackgroundColor(argb);
               } else {
                  // With no palette the backgrounds are left unchanged.
                  callback.getClass();
               }
               return;
            }
         case 7:
            {
               super.onPostExecute((Void) o);
               // Type 7 has no constructor of its own, so extra is null unless the caller set a
               // ResumeCallback; the null check covers that.
               ResumeCallback callback = (ResumeCallback) this.extra;
               if (callback != null) {
                  callback.onFinished();
               }
               return;
            }
         default:
            // Types 0, 4 and 6 and the category sync have nothing to deliver.
            super.onPostExecute(o);
            return;
      }
   }

   @Override
   public void onPreExecute() {
      // Both branches only call super, so no task type does preparation work here.
      switch (taskType) {
         case 7:
            super.onPreExecute();
            return;
         default:
            super.onPreExecute();
            return;
      }
   }

   /**
    * Task 4: the caller supplies only the stroke, and the AssetStore it is saved through is
    * created here.
    */
   public AssetSyncTask(InkStroke stroke) {
      super();
      this.taskType = 4;
      this.extra = stroke;
      this.payload = new AssetStore(14);
   }

   /**
    * Type 2 keeps only a weak reference, so the task does not hold the Context alive. Every other
    * type gets an empty list in extra for callers to fill and the app's signature hash in payload,
    * which task 1 uses.
    */
   public AssetSyncTask(Context context, int taskType) {
      super();
      this.taskType = taskType;
      switch (taskType) {
         case 2:
            this.payload = new WeakReference<>(context);
            return;
         default:
            {
               this.extra = new ArrayList<>();
               // digest of the app's signing certificate
               String signatureHash;
               try {
                  PackageInfo packageInfo = context.getPackageManager()
                        .getPackageInfo(context.getPackageName(), 64);
                  ByteArrayInputStream in = new ByteArrayInputStream(packageInfo.signatures[0].toByteArray());
                  int seed1 = b_2.s();
                  Certificate certificate = CertificateFactory.getInstance(b_2.t(-85,
                        seed1 * 3 % seed1 != 0
                        ? b_2.t(31,
                        "") : "")).generateCertificate(in);
                  int seed2 = b_2.s();
                  MessageDigest digest = MessageDigest.getInstance(b_2.t(107,
                        seed2 * 5 % seed2 == 0 ? ""
                        : StringDecoder.decode(11, "")));
                  StringBuilder builder = new StringBuilder();
                  int seed3 = b_2.s();
                  // Flag 3 combines Base64.NO_PADDING and NO_WRAP, giving one line with no
                  // trailing '=', prefixed by a fixed string.
                  signatureHash = builder.append(b_2.t(6,
                        seed3 * 2 % seed3 != 0 ? b_2.t(58, "")
                        : ""))
                        .append(Base64.encodeToString(digest.digest(certificate.getEncoded()), 3)).toString();
                  int seed4 = b_2.s();
                  b_2.t(-47,
                        seed4 * 5 % seed4 == 0 ? ""
                        : b_2.t(70,
                        ""));
                  int seed5 = b_2.s();
                  b_2.t(3,
                        seed5 * 4 % seed5 != 0 ? StringDecoder.decode(105, "")
                        : "");
               } catch (Exception | Error e) {
                  e.printStackTrace();
                  // Catching Error as well as Exception means any failure leaves a null hash
                  // instead of failing task creation.
                  signatureHash = null;
               }
               this.payload = signatureHash;
               return;
            }
      }
   }

   /**
    * Task 6: the asset and DRM helper are read back from payload and extra in doInBackground.
    */
   public AssetSyncTask(Asset asset, AbstractDRMHelper drmHelper) {
      super();
      this.taskType = 6;
      this.payload = asset;
      this.extra = drmHelper;
   }

   /**
    * Task 3: payload holds the activity weakly so a finished activity can be collected; callers
    * add AsyncCallbacks to the empty list in extra before execute.
    */
   public AssetSyncTask(ZalneTorBase activity) {
      super();
      this.taskType = 3;
      this.extra = new ArrayList<>();
      this.payload = new WeakReference<>(activity);
   }

   /**
    * Task 5: the builder generates the palette in the background, and the callback's activity
    * receives the blended color on the main thread.
    */
   public AssetSyncTask(Palette.Builder paletteBuilder, ResumePromptCallback callback) {
      super();
      this.taskType = 5;
      this.extra = paletteBuilder;
      this.payload = callback;
   }
}
