/*
 * Packs one of many small deferred actions into a single Runnable. The constructor stores an
 * integer kind plus two untyped objects, and run() switches on that kind, casting payload and
 * target to the types that branch expects. The branches cover reader status-bar visibility,
 * thumbnail loading, soft-keyboard display, tab navigation, starting downloads, web view contrast
 * filters, URL loads, notification handling and restoring the reading position. Pairing a kind
 * with objects of other types fails with a ClassCastException at the cast. Every kind without its
 * own case falls to the default branch.
 */
package app.async;

import app.adapter.FieldElement;
import app.asset.task.AssetDownloadTask;
import app.zalnetor.PageObject;
import app.zalnetor.ZalneTorBase;
import app.zalnetor.ResultCallback;
import app.assettags.AssetDialogFragment;
import app.assetupdate.PinDialogFragment;
import app.assetupdate.StoreActionTask;
import app.colors.ColorNames;
import app.function.ValueConsumer;
import app.reader.setting.ReaderStatusBar;
import app.reader2.BookViewPager;
import app.reader2.PageImageView;
import app.reading.JsonPostTask;
import app.reading.PersonalWebPage;
import app.reading.StoreAssetPopup;
import app.storage.AssetStore;
import app.storage.DatabaseHelper;
import app.pelteto.ZalneTorWebController;
import app.strings.StringDecoder;
import app.text.StringUtils;
import app.ui.listeners.PageGridAdapter;
import app.ui.listeners.PageViewHolder;
import app.ui.listeners.LooperThread;
import app.util.DownloadEvent;
import app.util.DownloadManager;

import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.database.Cursor;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.os.AsyncTask;
import android.os.Handler;
import android.service.notification.StatusBarNotification;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;


import com.chaos.view.PinView;
import com.google.android.play.core.appupdate.b_2;
import com.google.gson.Gson;
import com.ralrelix.assetreader.FlowReaderBaseActivity;
import com.ralrelix.assetreader.ReaderActivity;
import com.ralrelix.domain.AppConfig;
import com.ralrelix.domain.Asset;
import com.ralrelix.domain.AssetBase;
import com.ralrelix.domain.AssetType;
import com.ralrelix.domain.BookEntry;
import com.ralrelix.domain.DownloadRequest;
import com.ralrelix.domain.ResourceType;
import com.ralrelix.domain.ShelfBook;
import com.ralrelix.domain.SourceType;
import com.ralrelix.frontepub.FrontEpubActivity;
import com.ralrelix.frontepub.SettingDataObj;
import com.ralrelix.ralrelix3.RalrelixFrontEpubActivity;
import com.ralrelix.ralrelix3.PelteToActivity;
import com.ralrelix.ralrelix3.VideoEnabledWebView;
import com.ralrelix.ralrelix3.eink.AllEntrancesData;
import com.ralrelix.ralrelix3.eink.OpenBoxObj;
import com.ralrelix.ralrelix3.eink.personal.data.EntranceDataObj;
import com.ralrelix.ralrelix3.eink.personal.data.NoticeDataObj;
import com.ralrelix.ralrelix3.eink.personal.data.PersonalLoginDataObj;

import jaltetix.com.einkbox.NotificationService;

import java.io.File;
import java.util.ArrayList;

import org.sqlite.database.sqlite.SQLiteDatabase;

public final class TaskRunnable implements Runnable {
   /**
    * Data the chosen branch acts on; its required type depends on kind.
    */
   public final Object payload;
   /**
    * Object the branch works on, such as an activity, fragment, adapter, task or controller, also
    * cast according to kind.
    */
   public final Object target;
   /**
    * Selects the branch in run(): 7 to 9, 11, 13 to 24, 27 and 28 have their own cases, and every
    * other value reaches the default.
    */
   public final int kind;

   /**
    * The fields are final, so one instance always performs the same action on the same objects,
    * and callers must pair each kind with matching payload and target types.
    */
   public TaskRunnable(int kind, Object payload, Object target) {
      this.kind = kind;
      this.payload = payload;
      this.target = target;
   }

   // Same as the three-argument form, with target and payload given in reverse order.
   public TaskRunnable(int kind, Object target, Object payload, boolean reversed) {
      this.kind = kind;
      this.target = target;
      this.payload = payload;
   }

   @Override
   public final void run() {
      switch(this.kind) {
      case 7: {
         ReaderStatusBar statusBar = ((RalrelixFrontEpubActivity)this.target).batteryReceiver;
         // matches is true only for an empty payload string, which shows the indicator (0 is
         // View.VISIBLE); any other text hides it (8 is View.GONE).
         boolean matches = "".equals((String)this.payload);
         View indicator = statusBar.deviceStatusZone;
         // Nothing changes when the status zone view is absent or the power display setting is
         // off.
         if (indicator != null && statusBar.showPower) {
            if (matches) {
               indicator.setVisibility(0);
            } else {
               indicator.setVisibility(8);
            }
         }
         break;
      }
      case 8: {
         PageViewHolder holder = (PageViewHolder)this.payload;
         // The label shows the page file's name, so the page value must hold a File.
         String name = ((File)holder.page.value).getName();
         holder.label.setText(name);
         View thumb = holder.thumb;
         thumb.getWidth();
         thumb.getHeight();
         LooperThread loader = ((PageGridAdapter)this.target).worker;
         // The holder is handed to the loader's handler as message code 0 with the holder as its
         // object, while the loader object is locked.
         synchronized (loader) {
            FieldElement page = holder.page;
            Handler handler = loader.handler;
            handler.sendMessage(handler.obtainMessage(0, holder));
         }
         break;
      }
      case 9:
         // An IllegalStateException from the refresh is printed and swallowed, so the runnable
         // completes normally.
         try {
            ((ZalneTorBase)this.target).refreshAsset((Asset)this.payload);
         } catch (IllegalStateException e) {
            e.printStackTrace();
         }
         break;
      // Passes the target to the consumer held in payload, running arbitrary deferred code.
      case 11:
         ((ValueConsumer)this.payload).accept(this.target);
         break;
      case 13: {
         Context context = ((PinDialogFragment)this.target).requireContext();
         int seed = StringDecoder.seed();
         // The service name comes from the decoder; when no manager is returned, no keyboard is
         // requested.
         InputMethodManager inputMethodManager = (InputMethodManager)context.getSystemService(StringDecoder.decode(154, seed * 3 % seed == 0 ? "" : b_2.t(64, "")));
         if (inputMethodManager != null) {
            // Flag 1 is InputMethodManager.SHOW_IMPLICIT.
            inputMethodManager.showSoftInput((PinView)this.payload, 1);
         }
         break;
      }
      case 14: {
         AllEntrancesData entrances = PelteToActivity.entrancesData;
         PelteToActivity activity = (PelteToActivity)this.target;
         // The box tab view is looked up by the BOX source name and is opened at the end of every
         // branch below.
         View boxTab = activity.tabBar.findTabView(SourceType.BOX.name());
         int seed = b_2.s();
         String boxType = b_2.t(1023, seed * 2 % seed == 0 ? "" : b_2.t(18, ""));
         OpenBoxObj box = (OpenBoxObj)this.payload;
         // The box type is compared against three decoded values in turn. A match first clicks a
         // type button at child index 2, 6 or 1 of the container, and an unmatched type only opens
         // the box tab.
         if (boxType.equals(box.getBoxType())) {
            activity.onClickShowAvailableBtn(activity.typeButtonContainer.getChildAt(2));
            activity.onClickTabBoxBtn(boxTab);
         } else {
            int secondSeed = b_2.s();
            if (b_2.t(217, secondSeed * 4 % secondSeed == 0 ? "" : StringDecoder.decode(77, "")).equals(box.getBoxType())) {
               activity.onClickShowReservedBtn(activity.typeButtonContainer.getChildAt(6));
               activity.onClickTabBoxBtn(boxTab);
            } else {
               int thirdSeed = b_2.s();
               if (b_2.t(27, 4 * thirdSeed % thirdSeed == 0 ? "" : StringDecoder.decode(8, "")).equals(box.getBoxType())) {
                  // Set before the buy button click, so the flag is already in place when that
                  // handler runs.
                  activity.autoSelectBuy = true;
                  activity.onClickShowBuyBtn(activity.typeButtonContainer.getChildAt(1));
                  activity.onClickTabBoxBtn(boxTab);
               } else {
                  activity.onClickTabBoxBtn(boxTab);
               }
            }
         }
         break;
      }
      case 15: {
         AssetStore store = new AssetStore(1);
         DownloadRequest request = (DownloadRequest)this.payload;
         // Looks up the stored asset by the request's id, vendor and user, passing null for the
         // second key.
         Asset asset = store.findAsset(request.assetId, (String)null, request.vendor, request.userId);
         PelteToActivity activity = (PelteToActivity)this.target;
         activity.onSyncFinished();
         AssetDownloadTask task = new AssetDownloadTask(asset, 0);
         // The listener is added before the task is executed, so it is registered before any
         // callback from the task.
         PageObject action = new PageObject(task, activity);
         task.listeners.add(action);
         // Runs on the shared thread pool rather than the serial default executor, so it does not
         // queue behind other AsyncTasks.
         task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
         DownloadManager.getInstance().refresh();
         // The pending flag is cleared only after the refresh, once this download has been
         // launched.
         DownloadManager.getInstance().pending = false;
         break;
      }
      case 16: {
         int seed = StringDecoder.seed();
         String expected = StringDecoder.decode(33, seed * 3 % seed == 0 ? "" : b_2.t(110, ""));
         // Acts once per enabled flag: logEnabled is reset to false before navigating, so later
         // runs with the same payload do nothing until it is set again.
         if (((String)this.payload).equals(expected) && AppConfig.logEnabled) {
            AppConfig.logEnabled = false;
            PelteToActivity activity = (PelteToActivity)this.target;
            // The click handlers are called directly, with null in place of a clicked view.
            activity.onClickTabPersonalBtn((View)null);
            activity.onClickShowBuyBtn((View)null);
         }
         break;
      }
      case 17: {
         // Contrast levels map to colour matrices. -1 adds 65 to each RGB channel, 0 removes the
         // filter, 1 scales by 1.25 and subtracts 70, and 2 doubles and subtracts 225. For level
         // 2, a channel of 200 becomes 2*200-225 = 175, while 100 becomes -25, which is clamped to
         // 0.
         int contrast = ((SettingDataObj)this.payload).getContrast();
         AssetDialogFragment fragment = (AssetDialogFragment)this.target;
         switch(contrast) {
         case -1: {
            VideoEnabledWebView webView = fragment.webView;
            ColorMatrix matrix = new ColorMatrix();
            // Each of the four rows (R, G, B, A) holds four multipliers plus an offset; the last
            // row leaves alpha unchanged.
            matrix.set(new float[]{1.0F, 0.0F, 0.0F, 0.0F, 65.0F, 0.0F, 1.0F, 0.0F, 0.0F, 65.0F, 0.0F, 0.0F, 1.0F, 0.0F, 65.0F, 0.0F, 0.0F, 0.0F, 1.0F, 0.0F});
            webView.colorFilter = new ColorMatrixColorFilter(matrix);
            webView.applyColorFilter();
            break;
         }
         case 0: {
            VideoEnabledWebView webView = fragment.webView;
            webView.colorFilter = null;
            webView.applyColorFilter();
            break;
         }
         case 1: {
            VideoEnabledWebView webView = fragment.webView;
            ColorMatrix matrix = new ColorMatrix();
            matrix.set(new float[]{1.25F, 0.0F, 0.0F, 0.0F, -70.0F, 0.0F, 1.25F, 0.0F, 0.0F, -70.0F, 0.0F, 0.0F, 1.25F, 0.0F, -70.0F, 0.0F, 0.0F, 0.0F, 1.0F, 0.0F});
            webView.colorFilter = new ColorMatrixColorFilter(matrix);
            webView.applyColorFilter();
            break;
         }
         case 2: {
            VideoEnabledWebView webView = fragment.webView;
            ColorMatrix matrix = new ColorMatrix();
            matrix.set(new float[]{2.0F, 0.0F, 0.0F, 0.0F, -225.0F, 0.0F, 2.0F, 0.0F, 0.0F, -225.0F, 0.0F, 0.0F, 2.0F, 0.0F, -225.0F, 0.0F, 0.0F, 0.0F, 1.0F, 0.0F});
            webView.colorFilter = new ColorMatrixColorFilter(matrix);
            webView.applyColorFilter();
            break;
         }
         // Any other contrast value leaves the current filter as it is.
         default:
            break;
         }
         break;
      }
      case 18:
         ((PelteToActivity)((ZalneTorWebController)this.target).activityRef.get()).openAssetInfo(((EntranceDataObj)this.payload).getVendor());
         break;
      case 19: {
         Gson gson = new Gson();
         // the first two decoded texts are computed but not used
         int firstSeed = StringDecoder.seed();
         StringDecoder.decode(3591, firstSeed * 4 % firstSeed != 0 ? StringDecoder.decode(22, "") : "");
         int secondSeed = StringDecoder.seed();
         StringDecoder.decode(145, secondSeed * 4 % secondSeed == 0 ? "" : StringDecoder.decode(105, ""));
         SQLiteDatabase database = DatabaseHelper.getDatabase();
         int sqlSeed = StringDecoder.seed();
         // A decoded SQL statement is executed on the database before the query runs.
         database.execSQL(StringDecoder.decode(24, sqlSeed * 2 % sqlSeed == 0 ? "" : b_2.t(86, "")));
         ArrayList<String> values = new ArrayList<>();
         Cursor cursor = null;
         try {
            int tableSeed = b_2.s();
            String table = b_2.t(109, tableSeed * 5 % tableSeed != 0 ? StringDecoder.decode(45, "") : "");
            int selectionSeed = b_2.s();
            // The selection has its two arguments bound to empty strings, with no grouping, having
            // or ordering.
            cursor = database.query(table, (String[])null, b_2.t(-62, selectionSeed * 2 % selectionSeed != 0 ? StringDecoder.decode(104, "") : ""), new String[]{"", ""}, (String)null, (String)null, (String)null);
            if (cursor.moveToFirst()) {
               // Reads one decoded column from each row into values. An empty result leaves the
               // list empty, which serialises as [].
               for (int i = 0; i < cursor.getCount(); ++i) {
                  int columnSeed = b_2.s();
                  values.add(cursor.getString(cursor.getColumnIndex(b_2.t(2279, columnSeed * 5 % columnSeed != 0 ? b_2.t(60, "") : ""))));
                  cursor.moveToNext();
               }
            }
         } finally {
            // The cursor is closed and SQLite memory released even if the query or reads throw.
            if (cursor != null) {
               cursor.close();
            }

            SQLiteDatabase.releaseMemory();
         }

         // The collected strings become a JSON array such as ["a","b"], which follows a decoded
         // prefix and the payload in the builder.
         String json = gson.toJson(values);
         StringBuilder builder = new StringBuilder();
         int prefixSeed = b_2.s();
         builder.append(b_2.t(-43, prefixSeed * 4 % prefixSeed != 0 ? StringDecoder.decode(77, "") : ""));
         builder.append((String)this.payload);
         int appendSeed = b_2.s();
         // The int result only feeds the modulo test that picks the argument for ColorNames.build,
         // which yields the final URL from the builder.
         int appended = StringUtils.appendEncoded(89, 2 * appendSeed % appendSeed != 0 ? StringDecoder.decode(12, "") : "", builder, json);
         String url = ColorNames.build(39, appended * 4 % appended != 0 ? b_2.t(51, "") : "", builder);
         StoreAssetPopup popup = (StoreAssetPopup)this.target;
         String pageId = popup.TAG;
         int unusedSeed = b_2.s();
         b_2.t(85, 4 * unusedSeed % unusedSeed != 0 ? b_2.t(7, "") : "");
         // The built URL is loaded in the popup's web view.
         popup.webView.loadUrl(url);
         break;
      }
      // Loads the payload URL in the web view of the personal page that serves as the task's
      // context.
      case 20:
         ((PersonalWebPage)((StoreActionTask)this.target).context).webView.loadUrl((String)this.payload);
         break;
      // Switches the activity to the tab named by the entrance's vendor.
      case 21:
         ((PelteToActivity)((PersonalWebPage)this.target).activityRef.get()).selectTab(((EntranceDataObj)this.payload).getVendor());
         break;
      case 22: {
         // Looks for the active notification whose id equals the notice id; the loop stops after
         // the first match.
         StatusBarNotification[] activeNotifications = NotificationService.instance.getActiveNotifications();
         for (StatusBarNotification notification : activeNotifications) {
            if (((NoticeDataObj)this.payload).getId() != notification.getId()) {
               continue;
            }

            PendingIntent contentIntent = notification.getNotification().contentIntent;
            if (contentIntent != null) {
               try {
                  // The notification is cancelled only after its content intent was sent; a
                  // CanceledException leaves it in place.
                  contentIntent.send();
                  NotificationService.instance.cancelNotification(notification.getKey());
               } catch (PendingIntent.CanceledException e) {
                  e.printStackTrace();
               }
            }
            break;
         }

         // Whether or not a notification matched, the notices are reloaded and a JsonPostTask
         // carrying them runs on the activity's UI thread.
         PersonalWebPage page = (PersonalWebPage)this.target;
         page.loadNotices();
         ArrayList notices = page.notices;
         ((PelteToActivity)page.activityRef.get()).runOnUiThread(new JsonPostTask(page, notices, 2));
         break;
      }
      case 23: {
         WebView webView = ((PersonalWebPage)((ResultCallback)this.target).owner).webView;
         StringBuilder builder = new StringBuilder();
         int seed = b_2.s();
         // The URL is a decoded prefix followed directly by the payload string.
         webView.loadUrl(builder.append(b_2.t(63, seed * 3 % seed == 0 ? "" : StringDecoder.decode(6, ""))).append((String)this.payload).append("").toString());
         break;
      }
      case 24: {
         String vendor = ((PersonalLoginDataObj)this.payload).getVendor();
         // Finds a book entry by vendor and app name and shows it in the activity's entrance
         // popup.
         BookEntry entry = (new AssetStore(4)).findByKeysRaw(vendor, AppConfig.appName);
         ((PelteToActivity)((PersonalWebPage)this.target).activityRef.get()).showEntrancePopup(entry);
         break;
      }
      case 27: {
         DownloadEvent event = (DownloadEvent)this.payload;
         AssetBase asset = event.asset;
         // Events with no asset, for a different book, or for a book without OPF data are ignored.
         if (asset != null) {
            String uuid = asset.getUuid();
            ReaderActivity reader = (ReaderActivity)this.target;
            if (uuid.equals(reader.asset.getUuid()) && reader.asset.getOpf() != null) {
               ResourceType type = event.resourceType;
               if (type == ResourceType.PAGE) {
                  String resource = event.partName;
                  // For a downloaded page, its spine index is matched against each pager child's
                  // page number. For example, if spine index 5 arrives and a child shows page 5,
                  // pages around the current item are preloaded again.
                  int pageIndex = reader.asset.getOpf().spineItems.indexOf(resource);
                  if (reader.pager != null) {
                     for (int i = 0; i < reader.pager.getChildCount(); ++i) {
                        if (((PageImageView)reader.pager.getChildAt(i)).getPageNumber() == pageIndex) {
                           BookViewPager pager = reader.pager;
                           pager.preloadPages(pager.getCurrentItem());
                        }
                     }
                  }
               } else if (type == ResourceType.THUMBZIP) {
                  // THUMBZIP starts the sync loader, INFO reloads chapters and the toolbar, and
                  // SOLRINDEX refreshes only the toolbar.
                  reader.initSyncLoader();
               } else if (type == ResourceType.INFO) {
                  reader.loadChapters();
                  reader.updateToolbarVisibility(reader.trialMode);
               } else if (type == ResourceType.SOLRINDEX) {
                  reader.updateToolbarVisibility(reader.trialMode);
               }
            }
         }
         break;
      }
      case 28: {
         AssetStore store = new AssetStore(7);
         FlowReaderBaseActivity activity = (FlowReaderBaseActivity)this.target;
         // The active reading record for this serial id and book type decides where reading
         // starts.
         activity.readingRecord = store.findActiveRecord(activity.asset.getSerialId(), activity.bookType);
         ShelfBook record = activity.readingRecord;
         int selection;
         // With no record, a fresh one gets new sync data and is marked for upload, and reading
         // starts at row 0.
         if (record == null) {
            activity.readingRecord = new ShelfBook(activity.asset.getSerialId(), AssetType.getAssetType(activity.bookType),
                    activity.bookPath);
            activity.readingRecord.newSData();
            activity.isRecordUpload = true;
            selection = 0;
         } else if (record.bookCover != null && activity.asset.getOpf().spineItems.contains(activity.readingRecord.bookCover)) {
            // A saved bookCover found in the spine gives the start row, so a bookCover at spine
            // index 3 selects row 3. A missing or unknown value falls back to 0.
            selection = activity.asset.getOpf().spineItems.indexOf(activity.readingRecord.bookCover);
         } else {
            selection = 0;
         }

         // The list is positioned and shown before pages are preloaded from that row, and the
         // progress dialog is dismissed last.
         activity.listView.setSelection(selection);
         activity.listView.setVisibility(0);
         activity.adapter.preloadPages(selection, true);
         ((ProgressDialog)this.payload).dismiss();
         break;
      }
      // Every kind without its own case, such as 0 to 6, 10, 12, 25 and 26, ends here and passes
      // the contrast level to the FrontEpubActivity.
      default: {
         int contrast = ((SettingDataObj)this.payload).getContrast();
         ((FrontEpubActivity)this.target).applyContrast(contrast);
      }
      }
   }

}
