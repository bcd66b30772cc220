/*
 * Synchronises every signed-in account's assets, reservations and collections from the server into
 * the local database on an AsyncTask worker thread. doInBackground walks BookList under its lock
 * and, per account, loads assets either page by page or as typed groups, marks local rows before
 * saving so rows the server stopped returning can be told apart, then cleans up by vendor and
 * replaces the account's collections. Failures are reported through publishProgress codes (0 for
 * an invalid license, -1 if any account failed), which onProgressUpdate turns into dialogs on the
 * UI thread. onPostExecute then runs the registered listeners. AppConfig.syncing is raised for the
 * duration of the background work.
 */
package com.ralrelix.assetboxbasic.sync;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.os.AsyncTask;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.iid.FirebaseInstanceId$1;
import com.ralrelix.Collect;
import com.ralrelix.assetboxbasic.R;
import com.ralrelix.assetboxbasic.Selectable;
import com.ralrelix.assetboxbasic.util.FileUtils;
import com.ralrelix.dao.AssetDao;
import com.ralrelix.dao.CollectDao;
import com.ralrelix.dao.FormatDao;
import com.ralrelix.dao.ReserveAssetDao;
import com.ralrelix.domain.AccountKey;
import com.ralrelix.domain.AppConfig;
import com.ralrelix.domain.Asset;
import com.ralrelix.domain.DownloadStatus;
import com.ralrelix.domain.LicenseStatus;
import com.ralrelix.domain.BookList;
import com.ralrelix.domain.BookState;
import com.ralrelix.domain.Format;
import com.ralrelix.domain.ReserveAsset;
import com.ralrelix.downloader.UrlHelper;
import com.ralrelix.service.AssetService;
import com.ralrelix.service.CollectService;
import com.ralrelix.vo.AssetPageVO;
import com.ralrelix.vo.AssetVO;
import com.jaltetix.drm.agent.license.DrmLicenseState;
import com.radaee.util.c_2;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.sqlite.database.sqlite.SQLiteDatabase;

/**
 * Progress values are status codes, not percentages: 0 and -1 are the only values published.
 */
public final class AssetSyncTask extends AsyncTask<Void, Integer, Void> {
  /**
   * Held weakly so a running task does not keep the Activity from being garbage collected; every
   * use calls get() again and the UI callbacks skip their work when it has been cleared.
   */
  private final WeakReference<Context> contextRef;
  private FirebaseCrashlytics crashlytics;
  /**
   * Run in list order by onPostExecute, on the UI thread, only while the Context is still
   * referenced.
   */
  public List<Task> listeners = new ArrayList<>();
  /**
   * Gates only the code-0 dialog; the code -1 dialog is shown whatever this is set to.
   */
  public boolean showErrors = true;
  /**
   * Set only after the account loop completes, so it stays false when the license check fails.
   */
  public boolean finished = false;

  public AssetSyncTask(Context context) {
    this.contextRef = new WeakReference<>(context);
    this.crashlytics = FirebaseCrashlytics.getInstance();
  }

  @Override
  protected Void doInBackground(Void[] voids) {
    AppConfig.syncing = true;
    // With an invalid license nothing is synced and code 0 is published, which shows the network
    // error dialog when showErrors is set.
    if (DrmLicenseState.getInstance().isValid()) {
      // Both the BookList singleton and its list are locked, so other code synchronising on either
      // waits until every account has been synced.
      synchronized (BookList.getInstance()) {
        AssetDao assetDao = new AssetDao();
        List<BookState> all = BookList.getInstance().getAll();
        if (all != null) {
          synchronized (all) {
            // Shared across accounts: a failure marks the run as failed but the loop still goes on
            // to the remaining accounts.
            boolean errors = false;
            for (BookState bookState : all) {
              String userId = bookState.accountKey.userId;
              final String vendor = bookState.vendor;
              int intValue = FirebaseInstanceId$1.subSequence();
              FirebaseInstanceId$1.subSequence(5, intValue * 3 % intValue != 0 ? FirebaseInstanceId$1.subSequence(47, "") : "");
              StringBuilder sb = new StringBuilder();
              int intValue2 = FirebaseInstanceId$1.subSequence();
              sb.append(FirebaseInstanceId$1.subSequence(146, intValue2 * 2 % intValue2 == 0 ? "" : FirebaseInstanceId$1.subSequence(91, ""))).append(vendor);
              int intValue3 = FirebaseInstanceId$1.subSequence();
              sb.append(FirebaseInstanceId$1.subSequence(-41, intValue3 * 3 % intValue3 != 0 ? c_2.a("", 74) : "")).append(userId);
              try {
                int intValue4 = FirebaseInstanceId$1.subSequence();
                // The vendor breadcrumb goes to Crashlytics before any server call, so a later
                // recordException for this account carries it as context.
                this.crashlytics.log(new StringBuilder().append(FirebaseInstanceId$1.subSequence(-9, intValue4 * 2 % intValue4 == 0 ? "" : c_2.a("", 116))).append(vendor).toString());
                int intValue5 = FirebaseInstanceId$1.subSequence();
                String str3 = intValue5 * 4 % intValue5 != 0 ? c_2.a("", 15) : "";
                // Only the vendor equal to this computed string is read page by page; every other
                // vendor is loaded by one loadAssets call in the else branch.
                if (FirebaseInstanceId$1.subSequence(-4, str3).equals(vendor)) {
                  // Paged source: fetch 100 assets per request until a page comes back short
                  List<Asset> assets = new ArrayList<>();
                  int page = 0;
                  // The loop goes on while every page so far was full. For pages of 100, 100 and
                  // 37, the size after each page is 100 (equals 100), 200 (equals 200), then 237
                  // (not 300), so it stops after three requests. An empty first page stops after
                  // one request, and a total of exactly 200 costs one extra request that returns
                  // nothing.
                  while (assets.size() == page * 100) {
                    int offset = page * 100;
                    int i3 = FirebaseInstanceId$1.subSequence();
                    FirebaseInstanceId$1.subSequence(3, i3 * 2 % i3 == 0 ? "" : c_2.a("", 83));
                    StringBuilder sb1 = new StringBuilder();
                    int i4 = FirebaseInstanceId$1.subSequence();
                    sb1.append(FirebaseInstanceId$1.subSequence(166, i4 * 3 % i4 == 0 ? "" : FirebaseInstanceId$1.subSequence(78, ""))).append(offset);
                    int i5 = FirebaseInstanceId$1.subSequence();
                    sb1.append(FirebaseInstanceId$1.subSequence(12, i5 * 5 % i5 == 0 ? "" : FirebaseInstanceId$1.subSequence(14, ""))).append(100);
                    // Each page request builds a fresh AssetService from the same BookState.
                    AssetPageVO loadAssetPage = new AssetService(bookState).loadAssetPage(offset, 100);
                    int count = loadAssetPage.getCount();
                    int size = loadAssetPage.getAssets().size();
                    assets.addAll(loadAssetPage.getAssets());
                    page++;
                    int i6 = FirebaseInstanceId$1.subSequence();
                    FirebaseInstanceId$1.subSequence(42, i6 * 2 % i6 != 0 ? FirebaseInstanceId$1.subSequence(51, "") : "");
                    StringBuilder sb2 = new StringBuilder();
                    int intValue6 = FirebaseInstanceId$1.subSequence();
                    sb2.append(FirebaseInstanceId$1.subSequence(75, intValue6 * 5 % intValue6 == 0 ? "" : c_2.a("", 28))).append(count);
                    int intValue7 = FirebaseInstanceId$1.subSequence();
                    FirebaseInstanceId$1.subSequence(16, intValue7 * 3 % intValue7 != 0 ? FirebaseInstanceId$1.subSequence(11, "") : "");
                    StringBuilder sb3 = new StringBuilder();
                    int intValue8 = FirebaseInstanceId$1.subSequence();
                    sb3.append(FirebaseInstanceId$1.subSequence(76, intValue8 * 4 % intValue8 != 0 ? c_2.a("", 28) : "")).append(size);
                    int intValue9 = FirebaseInstanceId$1.subSequence();
                    FirebaseInstanceId$1.subSequence(6, intValue9 * 3 % intValue9 == 0 ? "" : FirebaseInstanceId$1.subSequence(101, ""));
                    StringBuilder sb4 = new StringBuilder();
                    int intValue10 = FirebaseInstanceId$1.subSequence();
                    sb4.append(FirebaseInstanceId$1.subSequence(1197, intValue10 * 2 % intValue10 != 0 ? c_2.a("", 69) : "")).append(assets.size());
                  }
                  int i7 = FirebaseInstanceId$1.subSequence();
                  FirebaseInstanceId$1.subSequence(34, i7 * 3 % i7 != 0 ? c_2.a("", 24) : "");
                  StringBuilder sb5 = new StringBuilder();
                  int i8 = FirebaseInstanceId$1.subSequence();
                  sb5.append(FirebaseInstanceId$1.subSequence(34, i8 * 5 % i8 != 0 ? c_2.a("", 6) : "")).append(assets.size());
                  // Marking every row of the account first and then saving lets saveAssets write
                  // LicenseStatus.READABLE back onto the assets the server still returns.
                  assetDao.markUnreadable(vendor, userId);
                  // This path passes no reservations and no type, so stored reservations are left
                  // alone and each asset keeps the type it arrived with.
                  saveAssets(userId, vendor, assets, null, bookState, null);
                } else {
                  AssetVO[] loadAssets = new AssetService(bookState).loadAssets();
                  // A null result skips marking, reservation clearing and saving, leaving the
                  // stored assets of this account as they were.
                  if (loadAssets != null) {
                    removeExpiredAssets(vendor, userId, bookState, assetDao, loadAssets);
                  }
                }
                int i9 = FirebaseInstanceId$1.subSequence();
                // For the local vendor and the vendor matched here, stored assets are deleted
                // outright; for every other vendor, rows of this vendor and user that still hold
                // LicenseStatus.UNREADABLE are switched to LicenseStatus.RETURNED.
                if (vendor.equals(AppConfig.localVendor) || vendor.equals(FirebaseInstanceId$1.subSequence(775, i9 * 3 % i9 == 0 ? "" : c_2.a("", 66)))) {
                  deleteUnsubscribedAssets(bookState, assetDao, vendor);
                } else {
                  ContentValues contentValues = new ContentValues();
                  int i10 = FirebaseInstanceId$1.subSequence();
                  contentValues.put(FirebaseInstanceId$1.subSequence(1197, i10 * 5 % i10 != 0 ? c_2.a("", 82) : ""), Integer.valueOf(LicenseStatus.RETURNED.value));
                  try {
                    SQLiteDatabase database = assetDao.database;
                    int i11 = FirebaseInstanceId$1.subSequence();
                    String table = FirebaseInstanceId$1.subSequence(4, i11 * 4 % i11 != 0 ? c_2.a("", 14) : "");
                    int i12 = FirebaseInstanceId$1.subSequence();
                    String where = FirebaseInstanceId$1.subSequence(117, i12 * 4 % i12 == 0 ? "" : c_2.a("", 86));
                    // The selection arguments are vendor, user id and the UNREADABLE value, in
                    // that order; the computed where clause must take its placeholders in the same
                    // order.
                    database.update(table, contentValues, where, new String[]{vendor, userId, String.valueOf(LicenseStatus.UNREADABLE.value)});
                  } finally {
                    // Runs even if the update throws; the exception then reaches the catch below
                    // and counts as an error for this account.
                    SQLiteDatabase.releaseMemory();
                  }
                }
              } catch (Exception e) {
                int i13 = FirebaseInstanceId$1.subSequence();
                this.crashlytics.log(new StringBuilder().append(FirebaseInstanceId$1.subSequence(-88, i13 * 4 % i13 == 0 ? "" : FirebaseInstanceId$1.subSequence(51, ""))).append(vendor).toString());
                // The exception is recorded together with the vendor breadcrumb logged just before
                // it, then the loop carries on to this account's collection sync.
                this.crashlytics.recordException(e);
                e.printStackTrace();
                errors = true;
              }
              // a failed collection sync counts as an error of this account, like its asset sync above
              try {
                // The local vendor has no server collections, so it is skipped here.
                if (!bookState.vendor.equals(AppConfig.localVendor)) {
                  Collect[] loadCollects = new CollectService(bookState).listCollects(bookState.accountKey.userId);
                  // A null result leaves the stored collections untouched. Otherwise the account's
                  // rows are deleted and all returned collections are saved, so a save that throws
                  // leaves only those saved before it.
                  if (loadCollects != null) {
                    CollectDao collectDao = new CollectDao();
                    int i14 = FirebaseInstanceId$1.subSequence();
                    FirebaseInstanceId$1.subSequence(11, i14 * 3 % i14 == 0 ? "" : FirebaseInstanceId$1.subSequence(26, ""));
                    StringBuilder sb6 = new StringBuilder();
                    int i15 = FirebaseInstanceId$1.subSequence();
                    sb6.append(FirebaseInstanceId$1.subSequence(133, i15 * 5 % i15 != 0 ? FirebaseInstanceId$1.subSequence(80, "") : "")).append(loadCollects.length);
                    SQLiteDatabase database = collectDao.database;
                    int i16 = FirebaseInstanceId$1.subSequence();
                    String table = FirebaseInstanceId$1.subSequence(5, i16 * 4 % i16 == 0 ? "" : c_2.a("", 20));
                    int i17 = FirebaseInstanceId$1.subSequence();
                    // The arguments are vendor then user id, matching the placeholder order of the
                    // computed where clause.
                    database.delete(table, FirebaseInstanceId$1.subSequence(48, i17 * 5 % i17 == 0 ? "" : FirebaseInstanceId$1.subSequence(80, "")), new String[]{vendor, userId});
                    for (Collect collect : loadCollects) {
                      collectDao.save(collect);
                    }
                  }
                }
              } catch (Exception e) {
                // Unlike the asset sync above, this failure is neither logged nor recorded; it
                // only sets the error flag.
                errors = true;
              }
            }
            // Set even when some accounts failed, since their errors were caught inside the loop.
            this.finished = true;
            if (errors) {
              // Published at most once per run, however many accounts failed.
              publishProgress(new Integer[]{-1});
            }
          }
        }
      }
    } else {
      publishProgress(new Integer[]{0});
    }
    // Reached on both the valid and invalid license paths.
    AppConfig.syncing = false;
    return null;
  }

  /**
   * Deletes every stored asset found for the account key, removing both its row, by serial id, and
   * its files under the download root for this vendor and delegate user whose names match the
   * asset id. A null list deletes nothing.
   */
  private static void deleteUnsubscribedAssets(BookState bookState, AssetDao assetDao, String vendor) {
    List<Asset> findAssetsByKeyAlt = assetDao.findAssetsByKeyAlt(bookState.accountKey);
    if (findAssetsByKeyAlt != null) {
      for (Asset asset : findAssetsByKeyAlt) {
        assetDao.deleteBySerialId(asset.getSerialId());
        FileUtils.deleteMatchingFiles(AppConfig.downloadRoot + vendor + "" + asset.getDelegateUserId() + "", asset.getId());
      }
    }
  }

  /**
   * Prepares the account for a full reload from typed groups. Vendors other than the local one and
   * the computed vendor first get markExpired; then every row is marked unreadable, the account's
   * reservations are deleted, and each group is saved with its type and reservations. The
   * reservation table is therefore rebuilt only from what the server returned.
   */
  private void removeExpiredAssets(String vendor, String userId, BookState bookState, AssetDao assetDao, AssetVO[] loadAssets) {
    if (!vendor.equals(AppConfig.localVendor)) {
      int intValue = FirebaseInstanceId$1.subSequence();
      if (!vendor.equals(FirebaseInstanceId$1.subSequence(63, intValue * 2 % intValue == 0 ? "" : c_2.a("", 45)))) {
        assetDao.markExpired(vendor, userId);
      }
    }
    assetDao.markUnreadable(vendor, userId);
    ReserveAssetDao reserveAssetDao = new ReserveAssetDao();
    AccountKey accountKey = bookState.accountKey;
    SQLiteDatabase database = reserveAssetDao.database;
    int intValue2 = FirebaseInstanceId$1.subSequence();
    String table = FirebaseInstanceId$1.subSequence(30, intValue2 * 3 % intValue2 != 0 ? c_2.a("", 11) : "");
    int intValue3 = FirebaseInstanceId$1.subSequence();
    String where = FirebaseInstanceId$1.subSequence(176, intValue3 * 4 % intValue3 != 0 ? FirebaseInstanceId$1.subSequence(3, "") : "");
    // The arguments are user id then vendor, the reverse of the other deletes in this class,
    // matching this where clause's placeholder order.
    database.delete(table, where, new String[]{accountKey.userId, accountKey.vendor});
    for (AssetVO assetVO : loadAssets) {
      String type = assetVO.getType();
      int intValue4 = FirebaseInstanceId$1.subSequence();
      FirebaseInstanceId$1.subSequence(4, intValue4 * 3 % intValue4 != 0 ? FirebaseInstanceId$1.subSequence(93, "") : "");
      StringBuilder sb = new StringBuilder();
      int intValue5 = FirebaseInstanceId$1.subSequence();
      sb.append(FirebaseInstanceId$1.subSequence(3, intValue5 * 4 % intValue5 != 0 ? c_2.a("", 7) : "")).append(type);
      // Passing the group's type makes saveAssets stamp it on every asset of that group.
      saveAssets(userId, vendor, assetVO.getAssets(), assetVO.getReserves(), bookState, type);
    }
  }

  /**
   * Saves each asset under this user and vendor, inserting new ones and, for ones already stored,
   * updating the row, deleting the downloaded file when the expiry day changed, and adding extra
   * formats. Reservations, when given, are saved afterwards. Each call opens its own DAOs.
   */
  private void saveAssets(String userId, String vendor, List<Asset> assets, List<ReserveAsset> reserves, BookState bookState, String type) {
    AssetDao assetDao = new AssetDao();
    ReserveAssetDao reserveAssetDao = new ReserveAssetDao();
    if (assets != null) {
      for (Asset asset : assets) {
        // The stored copy is looked up before the incoming asset is changed, so its old expiry and
        // download states can be compared below.
        Asset findAsset = assetDao.findAsset(userId, vendor, asset.getId());
        asset.setUserId(userId);
        asset.setVendor(vendor);
        if (type != null) {
          asset.setType(type);
        }
        // Expiry is held in seconds and rounded up to 23:59:59 of its own day in the device's
        // default time zone: an expiry at 08:15 becomes 23:59:59 on that same day, which is then
        // stored back in seconds.
        Date date = new Date(asset.getExpireDate() * 1000L);
        asset.setExpireDate(new Date(date.getYear(), date.getMonth(), date.getDate(), 23, 59, 59).getTime() / 1000L);
        // New assets are only inserted; the READABLE update, file deletion and format insertion
        // below apply only to assets already stored.
        if (findAsset == null) {
          assetDao.saveAsset(asset);
          continue;
        }
        String uuid = asset.getUuid();
        // This equals the vendor parameter, since setVendor was called above.
        String assetVendor = asset.getVendor();
        int seed = c_2.a();
        String column = c_2.a(seed * 5 % seed == 0 ? "" : c_2.a("", 76), -44);
        String readable = String.valueOf(LicenseStatus.READABLE.value);
        ContentValues contentValues = new ContentValues();
        contentValues.put(column, readable);
        // The row is given LicenseStatus.READABLE before updateAsset writes the incoming fields,
        // undoing the unreadable mark set before this call.
        try {
          SQLiteDatabase database = assetDao.database;
          int intValue = FirebaseInstanceId$1.subSequence();
          String table = FirebaseInstanceId$1.subSequence(427, intValue * 4 % intValue == 0 ? "" : c_2.a("", 63));
          int intValue2 = FirebaseInstanceId$1.subSequence();
          database.update(table, contentValues, FirebaseInstanceId$1.subSequence(81, intValue2 * 5 % intValue2 != 0 ? c_2.a("", 54) : ""), new String[]{uuid, assetVendor, userId});
        } finally {
          SQLiteDatabase.releaseMemory();
        }
        assetDao.updateAsset(asset.getUuid(), asset.getVendor(), userId, asset);
        // Because both values went through the same rounding, a new expiry on the same day
        // compares equal and keeps the file. If the stored type matches the computed string, only
        // the non-epub file is considered; otherwise the epub file is deleted if it is in use and
        // downloaded, else the non-epub file under the same test. At most one file is deleted per
        // asset.
        if (findAsset.getExpireDate() != asset.getExpireDate()) {
          int seed2 = c_2.a();
          if (c_2.a(seed2 * 3 % seed2 == 0 ? "" : c_2.a("", 26), 399).equals(findAsset.getType())) {
            if (findAsset.getNonepubDownloadStatus() != DownloadStatus.UN_DOWNLOAD) {
              deleteAssetFile(bookState, findAsset.getNonepubFormatString(), findAsset);
            }
          } else if (findAsset.getEpubDownloadStatus() != DownloadStatus.NOUSE
              && findAsset.getEpubDownloadStatus() != DownloadStatus.UN_DOWNLOAD) {
            deleteAssetFile(bookState, findAsset.getEpubFormatString(), findAsset);
          } else if (findAsset.getNonepubDownloadStatus() != DownloadStatus.NOUSE
              && findAsset.getNonepubDownloadStatus() != DownloadStatus.UN_DOWNLOAD) {
            deleteAssetFile(bookState, findAsset.getNonepubFormatString(), findAsset);
          }
        }
        // Sizes are keyed by mimetype, so a duplicate mimetype keeps the size of the last format
        // listed.
        Map<String, Long> sizes = new HashMap<>();
        for (Format format : asset.getFormats()) {
          sizes.put(format.getMimetype(), format.getSize());
        }
        Map<String, Long> bestFormats = AssetDao.pickBestFormats(sizes);
        // Formats are added only when more than one best format is returned; with a single one, no
        // format rows are inserted.
        if (bestFormats.size() > 1) {
          for (Format format2 : asset.getFormats()) {
            if (bestFormats.get(format2.getMimetype()) != null) {
              try {
                // Formats are attached to the stored row's serial id, because the incoming asset
                // carries no serial id of its own here.
                format2.setAssetSerialId(findAsset.getSerialId());
                try {
                  // After a successful insert, one of two columns of the asset row is reset to 0;
                  // which one depends on whether the mimetype contains the computed string.
                  if (new FormatDao().insert(format2)) {
                    String assetSerialId = format2.getAssetSerialId();
                    String mimetype = format2.getMimetype();
                    int seed3 = c_2.a();
                    boolean contains = mimetype.contains(c_2.a(seed3 * 5 % seed3 != 0 ? c_2.a("", 118) : "", 3));
                    ContentValues contentValues2 = new ContentValues();
                    String statusColumn;
                    if (contains) {
                      int seed4 = c_2.a();
                      statusColumn = c_2.a(seed4 * 5 % seed4 != 0 ? c_2.a("", 121) : "", 16);
                    } else {
                      int seed4 = c_2.a();
                      statusColumn = c_2.a(seed4 * 2 % seed4 == 0 ? "" : FirebaseInstanceId$1.subSequence(42, ""), 167);
                    }
                    contentValues2.put(statusColumn, Integer.valueOf(0));
                    SQLiteDatabase database = assetDao.database;
                    int seed5 = c_2.a();
                    String table = c_2.a(seed5 * 3 % seed5 != 0 ? FirebaseInstanceId$1.subSequence(95, "") : "", 61);
                    int seed6 = c_2.a();
                    database.update(table, contentValues2, c_2.a(seed6 * 3 % seed6 != 0 ? c_2.a("", 39) : "", 4), new String[]{assetSerialId});
                  }
                } catch (Exception | Error e) {
                  e.printStackTrace();
                }
              } catch (Exception e) {
                int seed7 = c_2.a();
                c_2.a(seed7 * 4 % seed7 != 0 ? c_2.a("", 73) : "", -50);
                StringBuilder sb = new StringBuilder();
                int seed8 = c_2.a();
                sb.append(c_2.a(seed8 * 2 % seed8 == 0 ? "" : FirebaseInstanceId$1.subSequence(123, ""), 3)).append(e.toString());
              }
            }
          }
        }
      }
    }
    // Stamped with the user and vendor like the assets; the paged path passes null, so nothing is
    // saved there.
    if (reserves != null) {
      for (ReserveAsset reserveAsset : reserves) {
        reserveAsset.setUserId(userId);
        reserveAsset.setVendor(vendor);
        reserveAssetDao.save(reserveAsset);
      }
    }
  }

  /**
   * Builds the file path from the download root, vendor, delegate user and the asset id joined
   * with the format by UrlHelper.appendPath, and deletes it through the account's DRM helper. Any
   * exception is printed and swallowed so the sync carries on.
   */
  private static void deleteAssetFile(BookState bookState, String format, Asset asset) {
    try {
      String filePath = AppConfig.downloadRoot + bookState.vendor + "" + asset.getDelegateUserId() + "" + UrlHelper.appendPath(asset.getId(), format) + "";
      bookState.drmHelper.deleteFile(filePath);
      int intValue = FirebaseInstanceId$1.subSequence();
      FirebaseInstanceId$1.subSequence(4, intValue * 4 % intValue == 0 ? "" : c_2.a("", 116));
      StringBuilder sb = new StringBuilder();
      int intValue2 = FirebaseInstanceId$1.subSequence();
      sb.append(FirebaseInstanceId$1.subSequence(3465, intValue2 * 4 % intValue2 != 0 ? FirebaseInstanceId$1.subSequence(45, "") : ""));
      sb.append(asset.getTitle());
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  protected void onProgressUpdate(Integer[] numArr) {
    if (this.contextRef.get() != null && !((Activity) this.contextRef.get()).isFinishing() && !((Selectable) this.contextRef.get()).canSelect()) {
      if (numArr[0].intValue() == 0 && this.showErrors) {
        Context context = this.contextRef.get();
        this.contextRef.get();
        new AlertDialog.Builder(context, 0).setTitle(this.contextRef.get().getResources().getText(R.string.common_error).toString()).setMessage(this.contextRef.get().getResources().getText(R.string.asset_box_syncing_error_network).toString()).setPositiveButton(R.string.common_confirm, null).show();
        return;
      }
      if (numArr[0].intValue() == -1) {
        Context context2 = this.contextRef.get();
        this.contextRef.get();
        new AlertDialog.Builder(context2, 0).setTitle(this.contextRef.get().getResources().getText(R.string.common_error).toString()).setMessage(this.contextRef.get().getResources().getText(R.string.asset_box_syncing_error_unknown).toString()).setPositiveButton(R.string.common_confirm, null).show();
      }
    }
  }

  @Override
  protected void onPostExecute(Void result) {
    if (this.contextRef.get() != null) {
      for (Task run : this.listeners) {
        run.run();
      }
    }
  }
}
