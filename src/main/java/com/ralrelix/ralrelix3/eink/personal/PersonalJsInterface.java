/*
 * Receives calls from the personal-center web page and turns them into app actions. Each bridged
 * method takes the page's string argument, usually JSON that Gson maps onto a data object. When a
 * listener is set, the method treats it as a PersonalWebPage and reaches the hosting
 * PelteToActivity through the page's activityRef. UI work is posted with runOnUiThread as Runnable
 * objects built with a mode number. Slower work runs in AsyncTask subclasses whose listener lists
 * hold a callback bound to the page, while a few methods write the local SQLite database or shared
 * preferences directly on the calling thread.
 */
package com.ralrelix.ralrelix3.eink.personal;

import common.StringUtils;

import app.storage.AssetStore;
import app.storage.DatabaseHelper;

import app.zalnetor.ResultCallback;
import app.zalnetor.PageObject;

import app.melbera.BoxTabManager;
import app.melbera.BoxTabSettingDialogFragment;

import app.task.CallbackTask;
import app.task.DataTask;
import app.task.AiRecommendTask;

import app.assetupdate.StoreActionTask;

import app.reading.PersonalFragment;
import app.reading.PersonalListener;
import app.reading.PageLoadTask;
import app.reading.ScriptTask;
import app.reading.LoginPopupAction;
import app.reading.PersonalWebPage;

import app.asset.task.AssetAsyncTask;

import fido.FidoLoginCallback;
import fido.FidoLoginTask;
import fido.FidoManager;

import app.sync.DeviceRemovalTask;

import sorting.BookComparator;

import app.resource.DrawerHolder;
import app.resource.WebJsonTask;

import app.util.AppHelper;

import app.async.TaskRunnable;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.m;

import android.app.FragmentTransaction;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.google.android.play.core.appupdate.b_2;
import com.ralrelix.domain.AccountInfo;
import com.ralrelix.domain.AuthMode;
import com.ralrelix.domain.BookEntry;
import com.ralrelix.domain.PlaybackTimeline;
import com.ralrelix.domain.AppConfig;
import com.ralrelix.ralrelix3.PelteToActivity;
import com.ralrelix.ralrelix3.eink.personal.data.EntranceDataObj;
import com.ralrelix.ralrelix3.eink.personal.data.FetchNoticeDataObj;
import com.ralrelix.ralrelix3.eink.personal.data.HistoryDataObj;
import com.ralrelix.ralrelix3.eink.personal.data.LendRuleDataObj;
import com.ralrelix.ralrelix3.eink.personal.data.LogoutDataObj;
import com.ralrelix.ralrelix3.eink.personal.data.NoticeDataObj;
import com.ralrelix.ralrelix3.eink.personal.data.PersonalLoginDataObj;
import com.ralrelix.ralrelix3.eink.personal.data.RemoveDeviceDataObj;
import com.ralrelix.ralrelix3.eink.personal.data.SetTabDataObj;
import com.ralrelix.ralrelix3.eink.personal.data.SortEntrancesObj;
import com.ralrelix.ralrelix3.eink.personal.data.UpdateNoticeDataObj;

import jaltetix.com.einkbox.NotificationService;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import text.StringDecoder;

import org.sqlite.database.sqlite.SQLiteDatabase;

import text.ColorNames;

/**
 * 【類型說明】個人中心網頁 Javascript 介面
 */
public class PersonalJsInterface {

    private static final String TAG = "";
    private final String interfaceName;
    /**
     * Page that receives results, set only by the constructor. When it is null, every method that
     * checks it returns without doing anything. The methods that act on the page cast it to
     * PersonalWebPage, so any other PersonalListener type would throw ClassCastException there.
     */
    private PersonalListener listener;

    /**
     * Stores the page listener and computes the interface name once, keeping it in interfaceName.
     */
    public PersonalJsInterface(PersonalListener listener) {
        int key = b_2.s();
        interfaceName = b_2.t(6, key * 3 % key == 0 ? "" : StringDecoder.decode(30, ""));
        this.listener = listener;
    }

    /**
     * 網頁清除通知
     */
    @JavascriptInterface
    public void clearNotice(String data) {
        // Copied to a local so the null check and every later use see the same object.
        PersonalListener listener = this.listener;
        if (listener != null) {
            int key = b_2.s();
            b_2.t(637, key * 5 % key == 0 ? "" : StringDecoder.decode(54, ""));
            // instance is a static field and may be null; without this check the cancel call would
            // throw NullPointerException.
            if (NotificationService.instance != null) {
                // Cancels every notification of that service; the data argument plays no part in
                // it.
                NotificationService.instance.cancelAllNotifications();
            }
        }
    }

    /**
     * 網頁刪除 18禁密碼
     */
    @JavascriptInterface
    public void delete18RestrictedPassword() {
        PersonalListener listener = this.listener;
        if (listener != null) {
            // Bridge methods run on a WebView background thread rather than the UI thread, so the
            // popup is posted to the activity's UI thread. LoginPopupAction gets mode 3 here,
            // while other methods pass 0, 1, 2 and 5.
            PersonalWebPage page = (PersonalWebPage) listener;
            int key = b_2.s();
            b_2.t(-21, key * 3 % key != 0 ? StringDecoder.decode(71, "") : "");
            ((PelteToActivity) page.activityRef.get()).runOnUiThread(new LoginPopupAction(page, 3));
        }
    }

    /**
     * 網頁關閉 FIDO 登入
     */
    @JavascriptInterface
    public void disableFido(String id, String pwd) {
        PersonalListener listener = this.listener;
        if (listener != null) {
            int key = b_2.s();
            b_2.t(6, key * 2 % key != 0 ? StringDecoder.decode(94, "") : "");
            int key2 = b_2.s();
            b_2.t(783, key2 * 2 % key2 != 0 ? StringDecoder.decode(46, "") : "");
            int key3 = b_2.s();
            b_2.t(124, key3 * 2 % key3 != 0 ? StringDecoder.decode(22, "") : "");
            int key4 = b_2.s();
            b_2.t(-41, key4 * 3 % key4 == 0 ? "" : b_2.t(113, ""));
            // The changes below go straight to the local database on the bridge thread, with no
            // task or callback reporting back to the page.
            SQLiteDatabase database = DatabaseHelper.getDatabase();
            int key5 = b_2.s();
            database.execSQL(b_2.t(4, key5 * 5 % key5 != 0 ? b_2.t(66, "") : ""));
            // The value written for the account is AuthMode.NORMAL, the counterpart of the
            // AuthMode.FIDO value that openFidoLogin binds in its query.
            int value = AuthMode.NORMAL.value;
            ContentValues values = new ContentValues();
            int key6 = StringDecoder.key();
            values.put(StringDecoder.decode(357, key6 * 3 % key6 != 0 ? b_2.t(53, "") : ""), Integer.valueOf(value));
            int key7 = StringDecoder.key();
            String table = StringDecoder.decode(15, key7 * 4 % key7 == 0 ? "" : StringDecoder.decode(20, ""));
            int key8 = StringDecoder.key();
            // The selection arguments hold only id; when no row matches, update changes nothing
            // and returns zero without an error.
            database.update(table, values,
                    StringDecoder.decode(259, key8 * 5 % key8 == 0 ? "" : StringDecoder.decode(30, "")),
                    new String[]{id});
            int key9 = b_2.s();
            b_2.t(3, key9 * 5 % key9 != 0 ? StringDecoder.decode(51, "") : "");
        }
    }

    /**
     * 網頁啟用 FIDO 登入
     */
    @JavascriptInterface
    public void enableFido(String data) {
        PersonalListener listener = this.listener;
        if (listener != null) {
            // The raw data string goes to PageLoadTask with mode 1 on the UI thread; it is not
            // parsed here.
            PersonalWebPage page = (PersonalWebPage) listener;
            int key = StringDecoder.key();
            StringDecoder.decode(4, key * 2 % key != 0 ? StringDecoder.decode(122, "") : "");
            ((PelteToActivity) page.activityRef.get()).runOnUiThread(new PageLoadTask(page, data, 1));
        }
    }

    /**
     * 網頁取得公告
     * @param data {@link FetchNoticeDataObj}
     */
    @JavascriptInterface
    public void fetchNoticeStart(String data) {
        PersonalListener listener = this.listener;
        if (listener != null) {
            PersonalWebPage page = (PersonalWebPage) listener;
            int key = b_2.s();
            b_2.t(2, key * 3 % key != 0 ? b_2.t(93, "") : "");
            com.google.gson.Gson gson = new com.google.gson.Gson();
            // Gson returns null for a null data string, in which case obj is null and
            // getAccessToken below throws.
            FetchNoticeDataObj obj = (FetchNoticeDataObj) gson.fromJson(data, FetchNoticeDataObj.class);
            // Called before page.notices is serialized on the next line, so the JSON reflects
            // whatever loadNotices leaves in that field.
            page.loadNotices();
            String noticeJson = gson.toJson(page.notices);
            // The text is built in order: a leading part, the access token, then a part plus the
            // notice JSON added by appendParts, whose int result is reused as key4, and a final
            // part added by appendAndBuild, which also returns the finished string.
            StringBuilder builder = new StringBuilder();
            int key2 = b_2.s();
            builder.append(b_2.t(897, key2 * 2 % key2 == 0 ? "" : b_2.t(117, "")));
            builder.append(obj.getAccessToken());
            int key3 = b_2.s();
            int key4 = StringUtils.appendParts(-53, key3 * 5 % key3 == 0 ? "" : StringDecoder.decode(111, ""), builder, noticeJson);
            // The finished string goes to PageLoadTask with mode 0 on the UI thread.
            String script = ColorNames.appendAndBuild(122, key4 * 2 % key4 != 0 ? StringDecoder.decode(106, "") : "", builder);
            ((PelteToActivity) page.activityRef.get()).runOnUiThread(new PageLoadTask(page, script, 0));
        }
    }

    /**
     * 網頁查詢借閱規則
     * @param data {@link LendRuleDataObj}
     */
    @JavascriptInterface
    public void fetchRulesStart(String data) {
        PersonalListener listener = this.listener;
        if (listener != null) {
            PersonalWebPage page = (PersonalWebPage) listener;
            int key = b_2.s();
            b_2.t(21, key * 3 % key == 0 ? "" : StringDecoder.decode(44, ""));
            com.google.gson.Gson gson = new com.google.gson.Gson();
            LendRuleDataObj obj = (LendRuleDataObj) gson.fromJson(data, LendRuleDataObj.class);
            // Looks the vendor up in the PlaybackTimeline singleton first and falls back to the
            // stored assets when it is missing. The vendor can still be null after both lookups,
            // and it is set as the task target regardless.
            BookEntry found = PlaybackTimeline.getInstance().findBook(obj.getVendor());
            BookEntry vendor = found == null ? new AssetStore(4).findByKeysRaw(obj.getVendor(), AppConfig.appName) : found;
            // The listener list is created and filled before execute starts the task.
            // StoreActionTask with mode 3 gets the page, the task, gson and the parsed request.
            // execute uses AsyncTask's default serial executor, so this task waits behind others
            // started the same way, unlike the thread-pool calls elsewhere here.
            DataTask task = new DataTask(3);
            task.target = vendor;
            (task.listeners = new ArrayList<>()).add(new StoreActionTask(page, task, gson, obj, 3));
            task.execute(new Void[0]);
        }
    }

    /**
     * 網頁初始化完成
     */
    @JavascriptInterface
    public void finishInit(String data) {
        PersonalListener listener = this.listener;
        if (listener != null) {
            // Posts LoginPopupAction with mode 5, then reads the enable flag and the stored
            // password from AppHelper and pushes both into the page. The two setters run at once
            // on the bridge thread, so they may run before the posted popup does.
            PersonalWebPage page = (PersonalWebPage) listener;
            int key = StringDecoder.key();
            StringDecoder.decode(6, key * 5 % key != 0 ? StringDecoder.decode(124, "") : "");
            Reference activityRef = page.activityRef;
            ((PelteToActivity) activityRef.get()).runOnUiThread(new LoginPopupAction(page, 5));
            // The second argument is false here, while set18Restricted passes true when no
            // password exists.
            page.setAdultRestricted(AppHelper.isEnable18Enabled((Context) activityRef.get()), false);
            // True only when a non-empty enable password is stored; TextUtils.isEmpty treats null
            // and "" alike.
            page.setAdultPasswordExists(!TextUtils.isEmpty(AppHelper.getEnablePassword((Context) activityRef.get())));
        }
    }

    public String getInterfaceName() {
        // Computes the name on each call with b_2.t instead of reading interfaceName.
        int key = b_2.s();
        return b_2.t(4, key * 3 % key == 0 ? "" : StringDecoder.decode(39, ""));
    }

    /**
     * 網頁登入
     * @param data {@link PersonalLoginDataObj}
     */
    @JavascriptInterface
    public void goToLogin(String data) {
        PersonalListener listener = this.listener;
        if (listener != null) {
            PersonalWebPage page = (PersonalWebPage) listener;
            int key = b_2.s();
            b_2.t(68, key * 2 % key == 0 ? "" : b_2.t(22, ""));
            // The whole PersonalLoginDataObj goes to TaskRunnable with mode 24 on the UI thread,
            // with false as the last argument.
            PersonalLoginDataObj obj = (PersonalLoginDataObj) new com.google.gson.Gson().fromJson(data, PersonalLoginDataObj.class);
            ((PelteToActivity) page.activityRef.get()).runOnUiThread(new TaskRunnable(24, page, obj, false));
        }
    }

    /**
     * 網頁登出帳號
     * @param data {@link LogoutDataObj}
     */
    @JavascriptInterface
    public void logout(String data) {
        PersonalListener listener = this.listener;
        if (listener != null) {
            PersonalWebPage page = (PersonalWebPage) listener;
            int key = StringDecoder.key();
            StringDecoder.decode(-23, key * 5 % key == 0 ? "" : b_2.t(28, ""));
            // logoutVendor is called directly from the bridge thread, not through runOnUiThread
            // like most page actions here.
            LogoutDataObj obj = (LogoutDataObj) new com.google.gson.Gson().fromJson(data, LogoutDataObj.class);
            ((PelteToActivity) page.activityRef.get()).logoutVendor(obj.getVendor());
        }
    }

    /**
     * 網頁開啟入口列表
     */
    @JavascriptInterface
    public void openEntranceList(String data) {
        PersonalListener listener = this.listener;
        if (listener != null) {
            // Opens the popup with LoginPopupAction mode 0; data is not read.
            PersonalWebPage page = (PersonalWebPage) listener;
            int key = b_2.s();
            b_2.t(1375, key * 2 % key == 0 ? "" : StringDecoder.decode(93, ""));
            ((PelteToActivity) page.activityRef.get()).runOnUiThread(new LoginPopupAction(page, 0));
        }
    }

    @JavascriptInterface
    public void openFastLoginPanel(String data) {
        // 不做處理
    }

    /**
     * 網頁以 FIDO 登入
     * @param data 廠商代碼
     */
    @JavascriptInterface
    public void openFidoLogin(String data) {
        PersonalListener listener = this.listener;
        if (listener != null) {
            // The FIDO manager lives on the activity; when it is absent, nothing happens and the
            // page gets no response.
            FidoManager fidoManager = ((PelteToActivity) ((PersonalWebPage) listener).activityRef.get()).fidoManager;
            if (fidoManager != null) {
                // data is the vendor code. It is used both to find the vendor entry and as the
                // second query argument.
                BookEntry vendor = new AssetStore(4).findByKeysRaw(data, AppConfig.appName);
                int key = b_2.s();
                b_2.t(124, key * 2 % key != 0 ? StringDecoder.decode(22, "") : "");
                int key2 = b_2.s();
                b_2.t(-41, key2 * 3 % key2 == 0 ? "" : b_2.t(113, ""));
                SQLiteDatabase database = DatabaseHelper.getDatabase();
                int key3 = b_2.s();
                database.execSQL(b_2.t(4, key3 * 5 % key3 != 0 ? b_2.t(66, "") : ""));
                // The FIDO value is bound as the first selection argument, converted to text
                // because query arguments are strings; data is the second.
                int value = AuthMode.FIDO.value;
                AccountInfo account = null;
                Cursor cursor = null;
                try {
                    int key4 = b_2.s();
                    String table = b_2.t(615, key4 * 3 % key4 != 0 ? b_2.t(104, "") : "");
                    int key5 = b_2.s();
                    cursor = database.query(table, null,
                            b_2.t(154, key5 * 4 % key5 == 0 ? "" : StringDecoder.decode(42, "")),
                            new String[]{Integer.toString(value), data}, null, null, null);
                    // Only the first matching row is read; if none matches, account stays null and
                    // no login starts.
                    if (cursor.moveToFirst()) {
                        account = new AccountInfo();
                        int key6 = b_2.s();
                        account.userName = cursor.getString(cursor.getColumnIndex(b_2.t(8,
                                key6 * 4 % key6 != 0 ? StringDecoder.decode(42, "") : "")));
                        int key7 = b_2.s();
                        account.account = cursor.getString(cursor.getColumnIndex(b_2.t(6,
                                key7 * 4 % key7 != 0 ? b_2.t(115, "") : "")));
                        int key8 = b_2.s();
                        account.token = cursor.getString(cursor.getColumnIndex(b_2.t(171,
                                key8 * 5 % key8 == 0 ? "" : StringDecoder.decode(46, ""))));
                        int key9 = b_2.s();
                        account.displayName = cursor.getString(cursor.getColumnIndex(b_2.t(493,
                                key9 * 2 % key9 != 0 ? StringDecoder.decode(31, "") : "")));
                        int key10 = b_2.s();
                        account.userId = cursor.getString(cursor.getColumnIndex(b_2.t(5,
                                key10 * 2 % key10 != 0 ? b_2.t(114, "") : "")));
                        int key11 = b_2.s();
                        // 密碼欄位存放的是編碼後的內容
                        account.password = new String(AppHelper.decryptBytes(cursor.getString(cursor.getColumnIndex(b_2.t(59,
                                key11 * 5 % key11 == 0 ? "" : b_2.t(41, "")))).getBytes()));
                        int key12 = b_2.s();
                        account.cardNumber = cursor.getString(cursor.getColumnIndex(b_2.t(901,
                                key12 * 2 % key12 != 0 ? b_2.t(101, "") : "")));
                        int key13 = b_2.s();
                        account.email = cursor.getString(cursor.getColumnIndex(b_2.t(-3,
                                key13 * 5 % key13 != 0 ? StringDecoder.decode(107, "") : "")));
                        int key14 = b_2.s();
                        // Stored as an integer, and only 1 counts as remembered, so 0 or 2 both
                        // give false.
                        account.remembered = cursor.getInt(cursor.getColumnIndex(b_2.t(4,
                                key14 * 3 % key14 == 0 ? "" : StringDecoder.decode(61, ""))))
                                == 1;
                        int key15 = b_2.s();
                        account.loginUrl = cursor.getString(cursor.getColumnIndex(b_2.t(155,
                                key15 * 4 % key15 != 0 ? b_2.t(72, "") : "")));
                        int key16 = b_2.s();
                        account.loginType = cursor.getInt(cursor.getColumnIndex(b_2.t(94,
                                key16 * 5 % key16 != 0 ? b_2.t(102, "") : "")));
                        int key17 = b_2.s();
                        account.deviceId = cursor.getString(cursor.getColumnIndex(b_2.t(6,
                                key17 * 5 % key17 != 0 ? b_2.t(49, "") : "")));
                    }
                } finally {
                    // Runs even when a column read throws, so the cursor is closed and SQLite
                    // memory released before the method goes on or leaves.
                    if (cursor != null) {
                        cursor.close();
                    }
                    SQLiteDatabase.releaseMemory();
                }
                // Both lookups must succeed; a known vendor with no FIDO account, or an account
                // without a vendor, ends the call silently.
                if (vendor != null && account != null) {
                    // reset comes before vendorId and account are assigned, so the manager holds
                    // this attempt's values when the login task starts.
                    fidoManager.reset();
                    fidoManager.vendorId = data;
                    fidoManager.account = account.account;
                    FidoLoginTask task = new FidoLoginTask();
                    task.vendor = vendor;
                    task.accountInfo = account;
                    (task.callbacks = new ArrayList<>()).add(new FidoLoginCallback(fidoManager, task, 0));
                    // Runs on the shared thread pool, so it is not queued behind serial
                    // AsyncTasks. FidoLoginCallback with mode 0 is built with the manager and the
                    // task.
                    task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
                }
            }
        }
    }

    /**
     * 網頁查詢借閱歷程
     * @param data {@link HistoryDataObj}
     */
    @JavascriptInterface
    public void openHistory(String data) {
        PersonalListener listener = this.listener;
        if (listener != null) {
            PersonalWebPage page = (PersonalWebPage) listener;
            int key = b_2.s();
            b_2.t(157, key * 4 % key == 0 ? "" : StringDecoder.decode(51, ""));
            HistoryDataObj obj = (HistoryDataObj) new com.google.gson.Gson().fromJson(data, HistoryDataObj.class);
            // Nothing happens unless historyLend is non-empty; null and "" both skip the task.
            if (!TextUtils.isEmpty(obj.getHistoryLend())) {
                // Unlike fetchRulesStart, there is no fallback to the stored assets, so a vendor
                // missing from PlaybackTimeline is passed on as null.
                BookEntry vendor = PlaybackTimeline.getInstance().findBook(obj.getVendor());
                AssetAsyncTask task = new AssetAsyncTask(3);
                task.result = vendor;
                (task.listeners = new ArrayList<>()).add(new PageObject(20, page, task));
                task.execute(new Void[0]);
            }
        }
    }

    @JavascriptInterface
    public void openMember() {
        PersonalListener listener = this.listener;
        if (listener != null) {
            // Opens the popup with LoginPopupAction mode 1; this method takes no argument from the
            // page.
            PersonalWebPage page = (PersonalWebPage) listener;
            int key = StringDecoder.key();
            StringDecoder.decode(65, key * 4 % key == 0 ? "" : b_2.t(104, ""));
            ((PelteToActivity) page.activityRef.get()).runOnUiThread(new LoginPopupAction(page, 1));
        }
    }

    /**
     * 網頁開啟頁面紀錄面板
     */
    @JavascriptInterface
    public void openPageRecordPanel() {
        PersonalListener listener = this.listener;
        if (listener != null) {
            PersonalWebPage page = (PersonalWebPage) listener;
            int key = StringDecoder.key();
            StringDecoder.decode(1131, key * 4 % key != 0 ? StringDecoder.decode(89, "") : "");
            // Uses the platform android.app fragment manager, not the support manager used in
            // tabbarSettings, so the two kinds of fragment are tracked by different managers.
            PersonalFragment fragment = new PersonalFragment();
            FragmentTransaction transaction = ((PelteToActivity) page.activityRef.get()).getFragmentManager()
                    .beginTransaction();
            int key2 = StringDecoder.key();
            transaction.add(fragment,
                    StringDecoder.decode(629, key2 * 5 % key2 != 0 ? b_2.t(71, "") : ""));
            // commit is asynchronous and throws IllegalStateException if the activity has already
            // saved its state.
            transaction.commit();
        }
    }

    /**
     * 網頁執行 SSO 登入
     * @param data {@link PersonalLoginDataObj}
     */
    @JavascriptInterface
    public void openSsoLoginPanel(String data) {
        PersonalListener listener = this.listener;
        if (listener != null) {
            PersonalWebPage page = (PersonalWebPage) listener;
            int key = b_2.s();
            b_2.t(3, key * 3 % key != 0 ? StringDecoder.decode(46, "") : "");
            PersonalLoginDataObj obj = (PersonalLoginDataObj) new com.google.gson.Gson().fromJson(data, PersonalLoginDataObj.class);
            // Without a login API value nothing is done; the vendor lookup and the task run only
            // when it is non-empty.
            if (!TextUtils.isEmpty(obj.getLoginAPI())) {
                BookEntry vendor = new AssetStore(4).findByKeysRaw(obj.getVendor(), AppConfig.appName);
                PelteToActivity activity = (PelteToActivity) page.activityRef.get();
                String accessToken = obj.getAccessToken();
                CallbackTask task = new CallbackTask(0);
                // Unlike fetchRulesStart, StoreActionTask here gets the activity, the vendor and
                // the access token with mode 1, instead of the page.
                task.addListener(new StoreActionTask(activity, task, vendor, accessToken, 1));
                task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
            }
        }
    }

    /**
     * 網頁移除並重新加入裝置
     * @param data {@link RemoveDeviceDataObj}
     */
    @JavascriptInterface
    public void removeAndAddDevice(String data) {
        PersonalListener listener = this.listener;
        if (listener != null) {
            PersonalWebPage page = (PersonalWebPage) listener;
            int key = b_2.s();
            b_2.t(46, key * 3 % key != 0 ? StringDecoder.decode(124, "") : "");
            RemoveDeviceDataObj obj = (RemoveDeviceDataObj) new com.google.gson.Gson().fromJson(data, RemoveDeviceDataObj.class);
            BookEntry vendor = PlaybackTimeline.getInstance().findBook(obj.getVendor());
            // Without a matching vendor in PlaybackTimeline, neither the message nor the task
            // starts.
            if (vendor != null) {
                String id = obj.getId();
                DeviceRemovalTask task = new DeviceRemovalTask();
                // removeOnly is set to false here, while removeDevice builds its task through the
                // constructor. PageObject with mode 17 is attached as the page callback.
                task.removeOnly = false;
                task.holder = vendor;
                task.deviceId = id;
                (task.listeners = new ArrayList<>()).add(new PageObject(17, page, task));
                int key2 = b_2.s();
                // The message is posted through PageLoadTask with mode 5 before the task is
                // started.
                String message = b_2.t(54, key2 * 2 % key2 == 0 ? "" : b_2.t(37, ""));
                ((PelteToActivity) page.activityRef.get()).runOnUiThread(new PageLoadTask(page, message, 5));
                task.execute(new Void[0]);
            }
        }
    }

    /**
     * 網頁移除裝置
     * @param data {@link RemoveDeviceDataObj}
     */
    @JavascriptInterface
    public void removeDevice(String data) {
        PersonalListener listener = this.listener;
        if (listener != null) {
            PersonalWebPage page = (PersonalWebPage) listener;
            int key = StringDecoder.key();
            StringDecoder.decode(88, key * 4 % key != 0 ? b_2.t(11, "") : "");
            RemoveDeviceDataObj obj = (RemoveDeviceDataObj) new com.google.gson.Gson().fromJson(data, RemoveDeviceDataObj.class);
            BookEntry vendor = PlaybackTimeline.getInstance().findBook(obj.getVendor());
            if (vendor != null) {
                // The constructor takes the vendor and the id. Its listeners list must already
                // exist, since add is called on it directly. PageObject with mode 16 is the
                // callback.
                DeviceRemovalTask task = new DeviceRemovalTask(vendor, obj.getId());
                PageObject callback = new PageObject(16, page, task);
                task.listeners.add(callback);
                int key2 = StringDecoder.key();
                String message = StringDecoder.decode(14, key2 * 3 % key2 == 0 ? "" : b_2.t(60, ""));
                ((PelteToActivity) page.activityRef.get()).runOnUiThread(new PageLoadTask(page, message, 5));
                // As in removeAndAddDevice, the mode 5 message is posted before execute starts the
                // task.
                task.execute(new Void[0]);
            }
        }
    }

    /**
     * 網頁移除入口
     * @param data {@link EntranceDataObj}
     */
    @JavascriptInterface
    public void removeEntrance(String data) {
        PersonalListener listener = this.listener;
        if (listener != null) {
            PersonalWebPage page = (PersonalWebPage) listener;
            int key = b_2.s();
            b_2.t(132, key * 2 % key == 0 ? "" : b_2.t(85, ""));
            EntranceDataObj obj = (EntranceDataObj) new com.google.gson.Gson().fromJson(data, EntranceDataObj.class);
            // A one-element list holding the vendor code is both the task input and part of the
            // callback, so ResultCallback with mode 4 sees the same list the task used.
            ArrayList list = new ArrayList<>();
            list.add(obj.getVendor());
            AiRecommendTask task = new AiRecommendTask(list, false);
            // The callback goes into task.items, cast to ArrayList, before the task starts on the
            // thread pool.
            ResultCallback callback = new ResultCallback(page, task, list, 4);
            ((ArrayList) task.items).add(callback);
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
        }
    }

    @JavascriptInterface
    public void reportLog(String data) {
        PersonalListener listener = this.listener;
        if (listener != null) {
            int key = StringDecoder.key();
            StringDecoder.decode(-68, key * 4 % key == 0 ? "" : StringDecoder.decode(105, ""));
        }
    }

    /**
     * 網頁儲存入口排序
     * @param data {@link SortEntrancesObj}
     */
    @JavascriptInterface
    public void saveSortEntrances(String data) {
        PersonalListener listener = this.listener;
        if (listener != null) {
            PersonalWebPage page = (PersonalWebPage) listener;
            int key = StringDecoder.key();
            StringDecoder.decode(2401, key * 4 % key != 0 ? StringDecoder.decode(81, "") : "");
            // The entrances are taken in the order the page sends them, and each is saved one at a
            // time.
            List<EntranceDataObj> entrances = ((SortEntrancesObj) new com.google.gson.Gson().fromJson(data, SortEntrancesObj.class)).getEntrances();
            ArrayList list = new ArrayList<>();
            AssetStore store = new AssetStore(4);
            for (int i = 0; i < entrances.size(); i++) {
                // Each vendor code is looked up and its new entranceSort saved with updateEntry
                // before the next one. If a lookup returned null, the next line would throw, and
                // the entries already handled would stay saved.
                BookEntry vendor = store.findByKey2(entrances.get(i).getVendor());
                vendor.entranceSort = entrances.get(i).getEntranceSort();
                store.updateEntry(vendor, true);
                list.add(vendor);
            }
            // With an empty entrance list nothing was looked up, so there is no sort and no shelf
            // refresh.
            if (list.size() > 0) {
                // BookComparator with mode 13 orders the updated entries before the shelf gets
                // them. The refresh runs on the UI thread of the shelf holder's own activity and
                // is skipped when the activity has no shelfView.
                Collections.sort(list, new BookComparator(13));
                DrawerHolder holder = ((PelteToActivity) page.activityRef.get()).shelfView;
                if (holder != null) {
                    ((PelteToActivity) ((WeakReference) holder.activityRef).get()).runOnUiThread(new WebJsonTask(holder, list, 1));
                }
            }
        }
    }

    /**
     * 網頁選擇入口
     * @param data {@link EntranceDataObj}
     */
    @JavascriptInterface
    public void selectEntrance(String data) {
        PersonalListener listener = this.listener;
        if (listener != null) {
            PersonalWebPage page = (PersonalWebPage) listener;
            int key = b_2.s();
            b_2.t(1457, key * 4 % key == 0 ? "" : StringDecoder.decode(117, ""));
            EntranceDataObj obj = (EntranceDataObj) new com.google.gson.Gson().fromJson(data, EntranceDataObj.class);
            Reference activityRef = page.activityRef;
            // The Context here is the activity itself.
            Context context = (PelteToActivity) activityRef.get();
            int key2 = b_2.s();
            // Mode 0 is Context.MODE_PRIVATE. apply updates the in-memory preferences at once and
            // writes to disk later, so a later read, for example from the posted TaskRunnable with
            // mode 21, sees the new vendor.
            SharedPreferences.Editor editor = context.getSharedPreferences(b_2.t(1711,
                    key2 * 5 % key2 == 0 ? "" : b_2.t(7, "")), 0)
                    .edit();
            int key3 = b_2.s();
            editor.putString(b_2.t(-52, key3 * 3 % key3 != 0 ? b_2.t(53, "") : ""), obj.getVendor()).apply();
            ((PelteToActivity) activityRef.get()).runOnUiThread(new TaskRunnable(21, page, obj, false));
        }
    }

    /**
     * 網頁設定是否開啟 18禁權限
     * @param data {@link Boolean}
     */
    @JavascriptInterface
    public void set18Restricted(String data) {
        PersonalListener listener = this.listener;
        if (listener != null) {
            PersonalWebPage page = (PersonalWebPage) listener;
            int key = StringDecoder.key();
            StringDecoder.decode(3, key * 5 % key != 0 ? b_2.t(8, "") : "");
            // parseBoolean ignores case and gives false for anything else. For example, "TRUE"
            // gives true, while "1", "yes" or null data give false.
            boolean restricted = Boolean.parseBoolean(data);
            Reference activityRef = page.activityRef;
            // When an enable password exists, the change goes through ScriptTask with mode 0 on
            // the UI thread. Without a password it is applied to the page at once, with true as
            // the second argument.
            if (!TextUtils.isEmpty(AppHelper.getEnablePassword((Context) activityRef.get()))) {
                ((PelteToActivity) activityRef.get()).runOnUiThread(new ScriptTask(page, restricted, 0));
            } else {
                page.setAdultRestricted(restricted, true);
            }
        }
    }

    /**
     * 網頁開啟 18禁密碼面板
     */
    @JavascriptInterface
    public void set18RestrictedPassword() {
        PersonalListener listener = this.listener;
        if (listener != null) {
            // Opens the popup with LoginPopupAction mode 2; this method takes no argument from the
            // page.
            PersonalWebPage page = (PersonalWebPage) listener;
            int key = b_2.s();
            b_2.t(149, key * 3 % key != 0 ? StringDecoder.decode(27, "") : "");
            ((PelteToActivity) page.activityRef.get()).runOnUiThread(new LoginPopupAction(page, 2));
        }
    }

    /**
     * 網頁切換分頁
     * @param data {@link SetTabDataObj}
     */
    @JavascriptInterface
    public void setTab(String data) {
        PersonalListener listener = this.listener;
        if (listener != null) {
            PersonalWebPage page = (PersonalWebPage) listener;
            int key = b_2.s();
            b_2.t(6, key * 3 % key != 0 ? StringDecoder.decode(3, "") : "");
            // If the JSON lacks the tab field, Gson leaves it null and hashCode below throws
            // NullPointerException.
            String tab = ((SetTabDataObj) new com.google.gson.Gson().fromJson(data, SetTabDataObj.class)).getTab();
            // The hash comparison is a quick filter and equals confirms it, because different
            // strings can share a hash code. Only this one tab value reloads the tabs; all others
            // are ignored.
            if (tab.hashCode() == 2013139542) {
                int key2 = b_2.s();
                if (tab.equals(b_2.t(-115, key2 * 3 % key2 == 0 ? "" : b_2.t(5, "")))) {
                    page.loadTabs();
                }
            }
        }
    }

    @JavascriptInterface
    public void syncPageRecord() {
        PersonalListener listener = this.listener;
        if (listener != null) {
            PersonalWebPage page = (PersonalWebPage) listener;
            int key = StringDecoder.key();
            StringDecoder.decode(53, key * 3 % key != 0 ? b_2.t(36, "") : "");
            // CallbackTask with mode 0 runs on the thread pool with PageObject mode 19 as the page
            // callback; the page sends no argument.
            CallbackTask task = new CallbackTask(0);
            task.addListener(new PageObject(19, page, task));
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
        }
    }

    @JavascriptInterface
    public void tabbarSettings(String data) {
        PersonalListener listener = this.listener;
        if (listener != null) {
            PersonalWebPage page = (PersonalWebPage) listener;
            int key = b_2.s();
            b_2.t(2301, key * 3 % key == 0 ? "" : StringDecoder.decode(72, ""));
            // The activity's tab bar must exist; without it no dialog opens.
            BoxTabManager tabManager = ((PelteToActivity) page.activityRef.get()).tabBar;
            if (tabManager != null) {
                BoxTabSettingDialogFragment dialog = new BoxTabSettingDialogFragment();
                dialog.tabManager = tabManager;
                Reference activityRef = tabManager.activityRef;
                // The support fragment manager comes from the tab manager's own activity
                // reference, not from the page's.
                FragmentManager supportFragmentManager = ((AppCompatActivity) activityRef.get()).getSupportFragmentManager();
                androidx.fragment.app.FragmentTransaction transaction = m.g(supportFragmentManager, supportFragmentManager);
                // The lookup and the add use the same tag, so a dialog left from an earlier call
                // is removed in the same transaction that adds the new one, instead of stacking
                // up.
                Fragment fragment = ((AppCompatActivity) activityRef.get()).getSupportFragmentManager().findFragmentByTag("");
                if (fragment != null) {
                    transaction.remove(fragment);
                }
                // addToBackStack lets the back button undo this transaction, which removes the
                // dialog again.
                transaction.addToBackStack(null);
                transaction.add(dialog, "");
                transaction.commit();
            }
        }
    }

    @JavascriptInterface
    public void updateEntranceList(String data) {
        PersonalListener listener = this.listener;
        if (listener != null) {
            int key = StringDecoder.key();
            StringDecoder.decode(5, key * 4 % key != 0 ? b_2.t(99, "") : "");
        }
    }

    /**
     * 網頁更新公告
     * @param data {@link UpdateNoticeDataObj}
     */
    @JavascriptInterface
    public void updateNotice(String data) {
        PersonalListener listener = this.listener;
        if (listener != null) {
            PersonalWebPage page = (PersonalWebPage) listener;
            int key = StringDecoder.key();
            StringDecoder.decode(3, key * 4 % key == 0 ? "" : b_2.t(114, ""));
            // Only the inner notice object is kept, and it goes to TaskRunnable with mode 22 on
            // the UI thread.
            NoticeDataObj notice = ((UpdateNoticeDataObj) new com.google.gson.Gson().fromJson(data, UpdateNoticeDataObj.class))
                    .getNotice();
            ((PelteToActivity) page.activityRef.get()).runOnUiThread(new TaskRunnable(22, page, notice, false));
        }
    }
}
