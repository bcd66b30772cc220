/*
 * Opens one book for reading. onCreate takes the local file path, the Asset and the
 * AbstractDRMHelper from the intent extras. A completed import goes straight to setupReader and
 * startLoading. Any other completed download first computes a cache path and starts loader 2.
 * setupReader sets up the EpubServer and a JavaScript-enabled WebView, moved into a window-manager
 * overlay when overlay permission is granted, and gathers global and per-book preferences into a
 * PreLoadState serialized as preloadJson. It then starts TTS or calls loadFrontPage. onPause
 * persists the reading record, and onClickBackBtn tears everything down once and finishes.
 */
package com.ralrelix.frontepub;

import com.ralrelix.frontepub.video.VideoCloudSyncConfig;
import android.app.Activity;
import android.app.LoaderManager;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.speech.tts.TextToSpeech;
import android.view.ActionMode;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.play.core.appupdate.b_2;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.ralrelix.domain.AbstractDRMHelper;
import com.ralrelix.domain.AppConfig;
import com.ralrelix.domain.Asset;
import com.ralrelix.domain.AssetType;
import com.ralrelix.domain.DownloadStatus;
import com.ralrelix.domain.LicenseStatus;
import com.ralrelix.domain.PlaybackTimeline;
import com.ralrelix.domain.ShelfBook;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import org.sqlite.database.sqlite.SQLiteDatabase;

import cipher.StringDecoder;
import app.util.PageLoader;
import app.storage.AssetStore;
import app.storage.DatabaseHelper;
import strings.ColorNames;
import com.ralrelix.frontepub.TouchListener;
import app.ui.util.ReaderUtils;
import app.drm.loader.WebPageClient;

/**
 * Subclasses supply the server URL, app ID, device and cloud keys used in the cloud-sync map, plus
 * the key and touch listeners fitted to the overlay WebView; the class also serves as the JsBridge
 * handed to FrontJSInterface and as the callbacks object for loader 2.
 */
public abstract class FrontEpubActivity extends Activity implements JsBridge,
        LoaderManager.LoaderCallbacks {

    public static final int DEFAULT_FLAG = 0;
    /**
     * Absolute path of the book file taken from the intent; relativePath is this path with
     * AppConfig.sdcardFolder removed.
     */
    public String filePath;
    /**
     * Set on the first onClickBackBtn call so the teardown runs only once, even when both the back
     * key and the back button fire.
     */
    public boolean backPressed;
    public Asset asset;
    public AbstractDRMHelper drmHelper;
    /**
     * EpubServer obtained in setupReader; startLoading switches it between zip mode for imports
     * and local mode for other books.
     */
    public EpubServer reader;
    public String relativePath;
    /**
     * Parent directory of filePath, set only for imported books and passed to the reader as
     * virtualPrefix.
     */
    public String bookDir;
    /**
     * Built from filePath followed by the asset id; set only for non-imported books, so imports
     * pass null here to setEpubSource.
     */
    public String cachePath;
    /**
     * Chooses the media-server base in setupReader: relativePath when the cache file exists,
     * filePath otherwise; stays false for imports.
     */
    public boolean cacheExists;
    public MyWebView webView;
    /**
     * Acts as the "loading already started" guard in startLoading and is reset to false by
     * onClickBackBtn.
     */
    public boolean actionModeStarted;
    public PreLoadState preLoadState;
    /**
     * JSON form of preLoadState, produced at the end of setupReader with special floating-point
     * values allowed.
     */
    public String preloadJson;
    /**
     * One EmptyActionMode instance handed back for every action-mode request; only the stored
     * callback changes between requests.
     */
    public EmptyActionMode actionMode;
    public ActionMode.Callback actionModeCallback;
    public RelativeLayout rootView;
    /**
     * Empty list given to the reader; its contents at setupReader time are appended to the
     * built-in font faces.
     */
    public ArrayList fontFaces;
    /**
     * Main-looper handler created in setupReader; loadFrontPage needs it, so it must not run
     * before setupReader.
     */
    public Handler handler;

    public List unusedList;
    public ArrayList items;

    /**
     * Current reading record, never null after loadReadingRecord; newRecord marks one created
     * there and not yet stored.
     */
    public ShelfBook readingRecord;
    public boolean newRecord;

    /**
     * Set only when overlay permission is granted; onConfigurationChanged uses null here to skip
     * resizing.
     */
    public WindowManager windowManager;
    public WindowManager.LayoutParams overlayParams;

    /**
     * Created by initTts and released in onDestroy.
     */
    public TextToSpeech tts;
    public TtsTextToSpeechObj ttsObj;
    public TtsConfig ttsConfig;
    public int unusedIndex;
    public HashMap unusedMap;

    public SharedPreferences prefs;

    public TextView loadingView;

    public boolean unusedFlagN;
    /** Whether the open book has a fixed layout (from its metadata). */
    public boolean unusedFlagM;
    public boolean paused;
    public boolean scriptLoaded;

    /**
     * Build.MODEL, recorded when a new reading record is created.
     */
    public String deviceModel;

    /**
     * Maps the stored turner setting to a turner-type string: values 0, 1, 2 and 3 each get their
     * own decoded string, and any other value, such as 7 or -1, falls to a fifth one. setupReader
     * calls it with the stored preference, which defaults to 0.
     */
    public static String turnerTypeName(int turnerType) {
        if (turnerType != 0) {
            if (turnerType != 1) {
                if (turnerType != 2) {
                    if (turnerType != 3) {
                        int key = StringDecoder.seed();
                        return StringDecoder.decode(2491,
                                key * 3 % key == 0 ? "" : b_2.t(98, ""));
                    }
                    int key = StringDecoder.seed();
                    return StringDecoder.decode(221,
                            key * 3 % key != 0 ? StringDecoder.decode(91, "") : "");
                }
                int key = StringDecoder.seed();
                return StringDecoder.decode(2193,
                        key * 3 % key != 0 ? StringDecoder.decode(20, "") : "");
            }
            int key = StringDecoder.seed();
            return StringDecoder.decode(51,
                    key * 5 % key != 0 ? b_2.t(53, "") : "");
        }
        int key = StringDecoder.seed();
        return StringDecoder.decode(-75,
                key * 4 % key != 0 ? StringDecoder.decode(100, "") : "");
    }

    /**
     * Together with getAppId, getDeviceKey and getCloudKey, feeds the cloud-sync map that
     * setupReader builds when the book has no stored sync config.
     */
    public abstract String getServerUrl();

    public abstract String getAppId();

    public abstract String getDeviceKey();

    public abstract String getCloudKey();

    /**
     * Installed on the WebView only in overlay mode, where it is added straight to the
     * WindowManager instead of the activity layout.
     */
    public abstract KeyDownListener getKeyListener();

    public abstract TouchListener getTouchListener();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android requires window features to be requested before setContentView, which follows
        // below.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // The intent must carry extras; getExtras returns null otherwise and the reads below would
        // throw.
        Bundle extras = getIntent().getExtras();
        // This extra is cast to Boolean and unboxed, so it must be present with that type even
        // though its value is not kept.
        int key = b_2.s();
        ((Boolean) extras.get(b_2.t(6,
                key * 4 % key != 0 ? b_2.t(81, "") : ""))).booleanValue();
        // 书本文件本地路径
        int key1 = b_2.s();
        filePath = (String) extras.get(b_2.t(5,
                key1 * 2 % key1 != 0 ? b_2.t(56, "") : ""));
        int key2 = b_2.s();
        // The Asset drives nearly every later decision: download status, license status, vendor,
        // user and permission flags.
        asset = (Asset) extras.get(b_2.t(22,
                key2 * 4 % key2 != 0 ? StringDecoder.decode(93, "") : ""));

        Bundle tot = getIntent().getExtras();
        int key3 = b_2.s();
        // The DRM helper is handed to the reader in setupReader and unbound again in
        // onClickBackBtn.
        drmHelper = (AbstractDRMHelper) tot.get(b_2.t(41,
                key3 * 4 % key3 == 0 ? "" : b_2.t(71, "")));

        // 相对路径
        relativePath = filePath.replace(AppConfig.sdcardFolder, "");

        int key4 = b_2.s();
        b_2.t(4, key4 * 5 % key4 != 0 ? b_2.t(79, "") : "");
        int key5 = b_2.s();
        b_2.t(120, key5 * 3 % key5 == 0 ? "" : StringDecoder.decode(66, ""));
        int key6 = b_2.s();
        b_2.t(25, key6 * 5 % key6 == 0 ? "" : StringDecoder.decode(73, ""));
        int key7 = b_2.s();
        b_2.t(-81, key7 * 4 % key7 != 0 ? b_2.t(37, "") : "");
        // Inflates the layout holding rootView, the loading label and the WebView that setupReader
        // later looks up.
        setContentView(R.layout.front_epub);
        rootView = (RelativeLayout) findViewById(R.id.rootView);
        loadingView = (TextView) findViewById(R.id.frontLoading);
        int key8 = b_2.s();
        b_2.t(-19, key8 * 5 % key8 != 0 ? b_2.t(95, "") : "");
        int key9 = b_2.s();
        b_2.t(2623, key9 * 2 % key9 == 0 ? "" : StringDecoder.decode(79, ""));
        // Runs a statement on the shared database before any book loading starts.
        SQLiteDatabase sqlite = DatabaseHelper.getDatabase();
        int key10 = b_2.s();
        sqlite.execSQL(b_2.t(74,
                key10 * 3 % key10 != 0 ? StringDecoder.decode(118, "") : ""));

        // 判断图书包有没有下载完
        if (asset.getEpubDownloadStatus() == DownloadStatus.COMPLETED) {
            // Reached only when the EPUB download has completed; otherwise onCreate loads nothing
            // and the layout stays as inflated. Imported books need no cache path and start
            // loading at once.
            if (LicenseStatus.IMPORT == asset.getStatus()) {
                // 外部导入的书本
                // 文件路径
                bookDir = new File(filePath).getParent();
                // 初始化reader
                setupReader();
                // 开始加载书本
                startLoading();
            } else {
                int key11 = b_2.s();
                // Cache path is filePath with the asset id appended through the decoder; its
                // existence is checked next and later picks the media-server base.
                cachePath = ColorNames.decodeAppend(177,
                        key11 * 3 % key11 == 0 ? "" : b_2.t(112, ""),
                        new StringBuilder().append(filePath).append(asset.getId()));
                int key12 = b_2.s();
                b_2.t(897, key12 * 4 % key12 != 0 ? b_2.t(31, "") : "");
                int key13 = b_2.s();
                b_2.t(18, key13 * 3 % key13 != 0 ? b_2.t(119, "") : "");
                cacheExists = new File(cachePath).exists();
                int key14 = b_2.s();
                b_2.t(37, key14 * 3 % key14 == 0 ? "" : StringDecoder.decode(85, ""));
                int key15 = b_2.s();
                b_2.t(5, key15 * 4 % key15 == 0 ? "" : b_2.t(111, ""));

                // Loader id 2 uses this activity as callbacks; forceLoad is needed because
                // initLoader alone does not start an AsyncTaskLoader's work.
                getLoaderManager().initLoader(2, null, this).forceLoad();
            }
        }
    }

    @Override
    public void onDestroy() {
        int key = b_2.s();
        b_2.t(33, key * 3 % key != 0 ? b_2.t(35, "") : "");
        int key1 = b_2.s();
        b_2.t(-91, key1 * 2 % key1 != 0 ? StringDecoder.decode(97, "") : "");
        // Stops any speech in progress and releases the engine; the null check covers sessions
        // where TTS was never enabled.
        if (tts != null) {
            tts.stop();
            tts.shutdown();
            tts = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back event, with repeat count 0, is handled. It clears any action mode
        // and runs the same teardown as the on-screen button. Returning true consumes the event so
        // the default back handling does not also finish the activity. Repeated events still reach
        // super.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            clearActionMode();
            onClickBackBtn(null);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void onStop() {
        super.onStop();
        int key = b_2.s();
        b_2.t(26, key * 5 % key != 0 ? StringDecoder.decode(26, "") : "");
        int key1 = b_2.s();
        b_2.t(52, key1 * 5 % key1 == 0 ? "" : b_2.t(58, ""));
    }

    @Override
    public void onPause() {
        super.onPause();

        // A freshly created record is inserted once and then read back, so later pauses save that
        // stored row instead of inserting again.
        if (readingRecord != null) {
            AssetStore i = new AssetStore(7);
            if (newRecord) {
                i.insertChapter(readingRecord);
                String serialId = asset.getSerialId();
                int key = StringDecoder.seed();
                // If this lookup returns null, the summary block below and every later pause skip
                // persisting.
                readingRecord = i.findActiveRecord(serialId, StringDecoder.decode(1519,
                        key * 2 % key == 0 ? "" : StringDecoder.decode(81, "````````")));
                newRecord = false;
            } else {
                i.saveRecord(readingRecord);
            }
        }

        // Checked again because the insert branch above may have replaced the record with the
        // lookup result, which can be null.
        if (readingRecord != null) {
            int key = StringDecoder.seed();
            // Mode 0 is MODE_PRIVATE; the summary combines title, asset type, progress ratio and
            // the record's addedTime, and apply writes it asynchronously.
            SharedPreferences.Editor e = getSharedPreferences(StringDecoder.decode(22,
                    key * 2 % key != 0 ? StringDecoder.decode(67, "") : ""), 0).edit();
            int key1 = StringDecoder.seed();
            e.putString(StringDecoder.decode(19,
                    key1 * 5 % key1 == 0 ? "" : StringDecoder.decode(102, "")),
                    readingRecord.bookTitle
                    + ""
                    + readingRecord.assetType.getType()
                    + "" + readingRecord.progressRatio
                    + "" + readingRecord.addedTime).apply();
        }
        // Ends any text-selection callback so none survives while the activity is paused.
        clearActionMode();

        int key = StringDecoder.seed();
        StringDecoder.decode(99, key * 4 % key == 0 ? "" : b_2.t(66, ""));
        int key1 = StringDecoder.seed();
        StringDecoder.decode(155, key1 * 3 % key1 != 0 ? b_2.t(59, "") : "");
    }

    @Override
    public void onResume() {
        super.onResume();
        int key = StringDecoder.seed();
        StringDecoder.decode(120, key * 4 % key == 0 ? "" : StringDecoder.decode(114, ""));
        int key1 = StringDecoder.seed();
        StringDecoder.decode(27, key1 * 5 % key1 == 0 ? "" : b_2.t(1, ""));
    }

    public void onClickBackBtn(View view) {
        if (backPressed) {
            return;
        }
        backPressed = true;
        // Sends the WebView to a decoded URL before the reader stops serving content.
        if (webView != null) {
            int key = StringDecoder.seed();
            webView.loadUrl(StringDecoder.decode(6,
                    key * 2 % key != 0 ? StringDecoder.decode(96, "") : ""));
        }

        actionModeStarted = false;

        if (reader != null) {
            reader.stop();
        }

        // Unbinds the device through the DRM helper using the stored token, then drops the token.
        if (drmHelper != null) {
            drmHelper.unbindDevice(drmToken);
            drmToken = null;
        }
        int key = b_2.s();
        b_2.t(6, key * 5 % key == 0 ? "" : b_2.t(110, ""));
        int key1 = b_2.s();
        b_2.t(42, key1 * 4 % key1 == 0 ? "" : b_2.t(94, ""));

        // In overlay mode setupReader attached the WebView to the WindowManager. It is removed
        // synchronously and put back into rootView, so it leaves the overlay and ends up in the
        // activity's own view tree before finish.
        if (Settings.canDrawOverlays(this)) {
            int key2 = b_2.s();
            final WindowManager wf = (WindowManager) getSystemService(b_2.t(3,
                    key2 * 4 % key2 != 0 ? b_2.t(10, "") : ""));
            int key3 = b_2.s();
            b_2.t(33, key3 * 3 % key3 != 0 ? StringDecoder.decode(91, "") : "");
            int key4 = b_2.s();
            b_2.t(627, key4 * 2 % key4 == 0 ? "" : StringDecoder.decode(1, ""));
            wf.removeViewImmediate(webView);
            rootView.addView(webView);
        }
        finish();
    }

    /**
     * Calls the stored callback's onDestroyActionMode so the WebView ends its selection, then
     * drops both references; does nothing when no action mode is active.
     */
    public final void clearActionMode() {
        if (actionMode != null) {
            this.actionModeCallback.onDestroyActionMode(actionMode);
            this.actionMode = null;
            this.actionModeCallback = null;
        }
    }

    /**
     * Returning the activity's own EmptyActionMode instead of a system one keeps the contextual
     * action bar from appearing, while the callback is kept for clearActionMode.
     */
    @Override
    public final ActionMode onWindowStartingActionMode(ActionMode.Callback callback) {
        if (actionMode == null) {
            actionMode = new EmptyActionMode(0);
        }
        actionModeCallback = callback;
        return actionMode;
    }

    /**
     * Same handling for the overload that also takes an action-mode type.
     */
    @Override
    public final ActionMode onWindowStartingActionMode(ActionMode.Callback callback, int type) {
        if (actionMode == null) {
            actionMode = new EmptyActionMode(0);
        }
        actionModeCallback = callback;
        return actionMode;
    }

    /**
     * Token passed to unbindDevice on back and cleared afterwards.
     */
    public String drmToken;

    /**
     * The order of steps matters. The reader is configured first, then the reading record is
     * loaded, because its cover and time fields are read near the end. The WebView is moved and
     * configured next. Then every preference is folded into preLoadState before it is serialized
     * and the page load or TTS start is triggered.
     */
    public final void setupReader() {
        int key = StringDecoder.seed();
        StringDecoder.decode(34, key * 5 % key != 0 ? StringDecoder.decode(53, "") : "");
        int key1 = StringDecoder.seed();
        StringDecoder.decode(4, key1 * 3 % key1 != 0 ? StringDecoder.decode(94, "") : "");
        Objects.toString(asset.getOpf());
        int key2 = StringDecoder.seed();
        reader = EpubServer.getInstance(StringDecoder.decode(1575,
                key2 * 2 % key2 == 0 ? "" : b_2.t(31, "")));
        reader.setRootDir(AppConfig.sdcardFolder);
        reader.setDrmHelper(drmHelper);

        // For imported books cacheExists is false and cachePath is null, because onCreate sets
        // them only on the non-import path.
        reader.setEpubSource(cacheExists, cachePath, relativePath, asset);

        int key3 = StringDecoder.seed();
        // Leaves readingRecord non-null, which the progress block later in this method relies on.
        loadReadingRecord(StringDecoder.decode(3,
                key3 * 4 % key3 == 0 ? "" : b_2.t(79, "")));
        int key4 = StringDecoder.seed();
        StringDecoder.decode(103, key4 * 4 % key4 == 0 ? "" : b_2.t(80, ""));
        int key5 = StringDecoder.seed();
        StringDecoder.decode(-11, key5 * 5 % key5 != 0 ? StringDecoder.decode(63, "") : "");
        handler = new Handler(Looper.getMainLooper());

        webView = (MyWebView) findViewById(R.id.frontWebView);

        if (Settings.canDrawOverlays(this)) {
            // TYPE_PHONE before Android O, TYPE_APPLICATION_OVERLAY from O on
            int mOverlayType = Build.VERSION.SDK_INT < Build.VERSION_CODES.O ? 2002 : 2038;
            // A view can have only one parent, so it leaves rootView before the WindowManager adds
            // it as an overlay.
            rootView.removeView(webView);

            int key6 = StringDecoder.seed();
            windowManager = (WindowManager) getSystemService(StringDecoder.decode(12,
                    key6 * 3 % key6 != 0 ? b_2.t(34, "") : ""));
            overlayParams = new WindowManager.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, mOverlayType, 6815872, -3);
            overlayParams.gravity = Gravity.TOP | Gravity.START;
            overlayParams.x = 0;
            overlayParams.y = 0;
            // The overlay covers the full display in pixels; onConfigurationChanged refreshes
            // these two sizes on rotation.
            overlayParams.width = getResources().getDisplayMetrics().widthPixels;
            overlayParams.height = getResources().getDisplayMetrics().heightPixels;

            windowManager.addView(webView, overlayParams);

            webView.setFloatingOnKeyDownListener(getKeyListener());
            webView.setTouchListener(getTouchListener());
        }

        // Scripts in the page reach this activity through the interface name that FrontJSInterface
        // supplies.
        FrontJSInterface fjsi = new FrontJSInterface(this, this);
        webView.addJavascriptInterface(fjsi, fjsi.getInterfaceName());
        WebSettings webSetting = webView.getSettings();
        // These settings let the page, loaded from a file URL, run scripts, keep DOM storage, open
        // windows and read other local files and origins.
        webSetting.setAllowFileAccess(true);
        webSetting.setJavaScriptCanOpenWindowsAutomatically(true);
        webSetting.setJavaScriptEnabled(true);
        webSetting.setDomStorageEnabled(true);
        webSetting.setAllowFileAccessFromFileURLs(true);
        webSetting.setAllowUniversalAccessFromFileURLs(true);

        int key7 = StringDecoder.seed();
        prefs = getSharedPreferences(StringDecoder.decode(369,
                key7 * 5 % key7 == 0 ? "" : StringDecoder.decode(92, "")), MODE_PRIVATE);

        preLoadState = new PreLoadState();
        // Page recording and, below, flow reading are enabled only for non-imported books.
        preLoadState.setEnablePageRecord(LicenseStatus.IMPORT != asset.getStatus());
        preLoadState.setEnableRestTimer(true);
        preLoadState.setShouldPreload(true);
        preLoadState.setEnableSystemSettings(false);
        // 启用方向
        preLoadState.setEnableOrientation(false);
        preLoadState.setEnablePseudoDomParser(true);
        // 启用流式阅读
        preLoadState.setEnableFlowReading(LicenseStatus.IMPORT != asset.getStatus());
        // 启用分享功能
        preLoadState.setEnableShare(true);
        int key8 = StringDecoder.seed();
        // Volume-key page turning is enabled by default, while actually turning pages with volume
        // keys defaults to off.
        boolean enableVolumeToTurnPage = prefs.getBoolean(StringDecoder.decode(-24,
                key8 * 5 % key8 == 0 ? "" : b_2.t(97, "")), true);
        preLoadState.setEnableVolumeToTurnPage(enableVolumeToTurnPage);
        int key9 = StringDecoder.seed();
        boolean volumeToTurnPage = prefs.getBoolean(StringDecoder.decode(3,
                key9 * 3 % key9 != 0 ? b_2.t(91, "") : ""), false);
        preLoadState.setVolumeToTurnPage(volumeToTurnPage);

        Gson ai = new Gson();
        // Default settings built from global preferences; they are used only when the book has no
        // saved settings of its own.
        final SettingDefaultDataObj defaultData = new SettingDefaultDataObj();
        int key10 = StringDecoder.seed();
        int lineHeightSetting = prefs.getInt(StringDecoder.decode(705,
                key10 * 2 % key10 != 0 ? b_2.t(61, "") : ""), 1);
        int key11 = StringDecoder.seed();
        int letterSpacingSetting = prefs.getInt(StringDecoder.decode(6,
                key11 * 5 % key11 == 0 ? "" : StringDecoder.decode(94, "")), 1);
        int key12 = StringDecoder.seed();
        int marginVerticalSetting = prefs.getInt(StringDecoder.decode(166,
                key12 * 4 % key12 != 0 ? StringDecoder.decode(14, "") : ""), 0);
        int key13 = StringDecoder.seed();
        int marginHorizontalSetting = prefs.getInt(StringDecoder.decode(6,
                key13 * 5 % key13 == 0 ? "" : StringDecoder.decode(57, "")), 0);
        int key14 = StringDecoder.seed();
        int turnerTypeSetting = prefs.getInt(StringDecoder.decode(-72,
                key14 * 3 % key14 != 0 ? StringDecoder.decode(50, "") : ""), 0);

        int key15 = StringDecoder.seed();
        String writingModeSetting = prefs.getString(StringDecoder.decode(6,
                key15 * 2 % key15 != 0 ? b_2.t(30, "") : ""), "");
        int key16 = StringDecoder.seed();
        String textAlignKey = StringDecoder.decode(65,
                key16 * 5 % key16 == 0 ? "" : b_2.t(76, ""));
        int key17 = StringDecoder.seed();
        String textAlignSetting = prefs.getString(textAlignKey, StringDecoder.decode(71,
                key17 * 5 % key17 != 0 ? b_2.t(108, "") : ""));

        int key18 = StringDecoder.seed();
        String fontFaceKey = StringDecoder.decode(3,
                key18 * 2 % key18 == 0 ? "" : b_2.t(8, ""));
        int key19 = StringDecoder.seed();
        String selectedFontFace = prefs.getString(fontFaceKey, StringDecoder.decode(5,
                key19 * 3 % key19 != 0 ? StringDecoder.decode(32, "") : ""));
        int key20 = StringDecoder.seed();
        defaultData.setEnablePagination(prefs.getBoolean(StringDecoder.decode(5,
                key20 * 2 % key20 == 0 ? "" : b_2.t(27, "")), false));
        int key21 = StringDecoder.seed();
        defaultData.setSelectedFontFace(selectedFontFace + StringDecoder.decode(11,
                key21 * 5 % key21 != 0 ? StringDecoder.decode(48, "") : ""));
        int key22 = StringDecoder.seed();
        String fontWeightSource;
        int fontWeightKey;
        // A stored boolean, default false, chooses which of two decoded font-weight values is
        // used.
        if (prefs.getBoolean(StringDecoder.decode(5,
                key22 * 3 % key22 == 0 ? "" : StringDecoder.decode(3, "")), false)) {
            int key23 = StringDecoder.seed();
            fontWeightSource = key23 * 4 % key23 == 0 ? "gikl" : StringDecoder.decode(75, "");
            fontWeightKey = 5;
        } else {
            int key23 = StringDecoder.seed();
            fontWeightSource = key23 * 5 % key23 == 0 ? "" : b_2.t(90, "");
            fontWeightKey = 3;
        }
        defaultData.setFontWeight(StringDecoder.decode(fontWeightKey, fontWeightSource));
        defaultData.setLineHeight(lineHeightSetting);
        defaultData.setLetterSpacing(letterSpacingSetting);
        Margins margins = new Margins();
        margins.setHorizontal(marginHorizontalSetting);
        margins.setVertical(marginVerticalSetting);
        defaultData.setMargins(margins);
        defaultData.setWritingMode(writingModeSetting);
        defaultData.setTextAlign(textAlignSetting);

        Turner turner = new Turner();
        turner.setPreviewing(true);
        // A stored setting of 2, for example, takes the third branch of turnerTypeName.
        turner.setTurnerType(turnerTypeName(turnerTypeSetting));
        defaultData.setTurner(turner);

        int key24 = StringDecoder.seed();
        SharedPreferences pagination = getSharedPreferences(StringDecoder.decode(166,
                key24 * 5 % key24 == 0 ? "" : b_2.t(73, "")), MODE_PRIVATE);
        int key25 = StringDecoder.seed();
        // Pagination is shown unless the stored flag is true; with the default false the result is
        // visible.
        defaultData.setPaginationVisible(!pagination.getBoolean(StringDecoder.decode(-22,
                key25 * 5 % key25 != 0 ? StringDecoder.decode(2, "") : ""), false));
        int key26 = StringDecoder.seed();
        String typeSettingKey = StringDecoder.decode(28,
                key26 * 2 % key26 != 0 ? b_2.t(119, "") : "");
        int key27 = StringDecoder.seed();
        String typeSetting = prefs.getString(typeSettingKey, StringDecoder.decode(287,
                key27 * 5 % key27 == 0 ? "" : StringDecoder.decode(125, "")));
        defaultData.setTypeSetting(typeSetting);
        String defaultSettingsJson = ai.toJson(defaultData);
        int key28 = StringDecoder.seed();
        StringDecoder.decode(-6, key28 * 5 % key28 == 0 ? "" : StringDecoder.decode(56, ""));
        int key29 = StringDecoder.seed();
        StringDecoder.decode(6, key29 * 4 % key29 != 0 ? StringDecoder.decode(47, "") : "");
        int key30 = StringDecoder.seed();
        // Global default font size of 160, used when the per-book file, whose name is a decoded
        // prefix plus the asset id, holds no size.
        int defaultFontSize = prefs.getInt(StringDecoder.decode(3,
                key30 * 2 % key30 == 0 ? "" : StringDecoder.decode(34, "")), 160);
        int key31 = StringDecoder.seed();
        SharedPreferences preferences = getSharedPreferences(StringDecoder.decode(5,
                key31 * 5 % key31 == 0 ? "" : b_2.t(60, "")) + asset.getId(), MODE_PRIVATE);

        int key32 = StringDecoder.seed();
        int fontSize = preferences.getInt(StringDecoder.decode(5,
                key32 * 5 % key32 != 0 ? StringDecoder.decode(9, "") : ""), defaultFontSize);
        // A stored size of 0 is skipped, so preLoadState keeps its own default instead of
        // receiving 0.
        if (fontSize != 0) {
            preLoadState.setFontSize(fontSize);
        }
        int key33 = StringDecoder.seed();
        String settings = preferences.getString(StringDecoder.decode(19,
                key33 * 2 % key33 != 0 ? b_2.t(78, "") : ""), null);
        int key34 = StringDecoder.seed();
        StringDecoder.decode(-114, key34 * 3 % key34 != 0 ? StringDecoder.decode(101, "") : "");
        int key35 = StringDecoder.seed();
        StringDecoder.decode(4, key35 * 4 % key35 != 0 ? StringDecoder.decode(9, "") : "");
        preLoadState.setSettings(settings);
        // With saved settings, the contrast is applied to the WebView at once and the saved turner
        // is copied into preLoadState. The saved JSON must contain a turner, because getTurner is
        // dereferenced. Without saved settings, the null stored above is replaced by the default
        // JSON.
        if (settings != null) {
            SettingDataObj settingJson = (SettingDataObj) ai.fromJson(settings, SettingDataObj.class);
            applyContrast(settingJson.getContrast());
            Turner savedTurner = new Turner();
            savedTurner.setPreviewing(settingJson.getTurner().isPreviewing());
            savedTurner.setTurnerType(settingJson.getTurner().getTurnerType());
            preLoadState.setTurner(savedTurner);
        } else {
            preLoadState.setSettings(defaultSettingsJson);
        }
        int key36 = StringDecoder.seed();
        String paging = preferences.getString(StringDecoder.decode(18,
                key36 * 4 % key36 == 0 ? "" : b_2.t(47, "")), null);
        if (paging != null) {
            // PaginationListToken supplies the generic list type Gson needs to rebuild the saved
            // pagination entries.
            List paginations = (List) ai.fromJson(paging, new PaginationListToken().getType());
            preLoadState.setPaginations(paginations);
        }
        // Cloud sync is configured only for non-imported books.
        if (LicenseStatus.IMPORT != asset.getStatus()) {
            int key37 = StringDecoder.seed();
            String cloudSyncSetting = preferences.getString(StringDecoder.decode(-6,
                    key37 * 5 % key37 != 0 ? b_2.t(94, "") : ""), null);
            cloudSync:
            {
                // With no stored config, a fresh one is built. The sync user is vendor and user id
                // joined and lower-cased, so vendor "ABC" with user "X1" gives "abcx1". Subclass
                // keys, server URL, vendor, user, owner and zeroed counters are added too.
                if (cloudSyncSetting == null) {
                    String syncUser = (asset.getVendor() + "" + asset.getUserId()).toLowerCase();
                    HashMap<String, Object> map = new HashMap<>();
                    int key38 = StringDecoder.seed();
                    map.put(StringDecoder.decode(2193,
                            key38 * 4 % key38 != 0 ? b_2.t(8, "") : ""), Boolean.TRUE);
                    int key39 = StringDecoder.seed();
                    map.put(StringDecoder.decode(-65,
                            key39 * 2 % key39 != 0 ? StringDecoder.decode(78, "") : ""), syncUser);
                    int key40 = StringDecoder.seed();
                    map.put(StringDecoder.decode(31,
                            key40 * 2 % key40 != 0 ? b_2.t(113, "") : ""), asset.getUuid());
                    int key41 = StringDecoder.seed();
                    map.put(StringDecoder.decode(-52,
                            key41 * 2 % key41 == 0 ? "" : StringDecoder.decode(78, "")), asset.getId());
                    int key42 = StringDecoder.seed();
                    map.put(StringDecoder.decode(4,
                            key42 * 2 % key42 == 0 ? "" : StringDecoder.decode(12, "")), getAppId());
                    int key43 = StringDecoder.seed();
                    String sourceKey = StringDecoder.decode(-66,
                            key43 * 3 % key43 != 0 ? b_2.t(64, "") : "");
                    int key44 = StringDecoder.seed();
                    map.put(sourceKey, StringDecoder.decode(1647,
                            key44 * 5 % key44 == 0 ? "" : b_2.t(6, "")));
                    int key45 = StringDecoder.seed();
                    map.put(StringDecoder.decode(4,
                            key45 * 3 % key45 == 0 ? "" : b_2.t(60, "")), Boolean.FALSE);
                    int key46 = StringDecoder.seed();
                    map.put(StringDecoder.decode(-47,
                            key46 * 3 % key46 != 0 ? b_2.t(92, "") : ""), 0);
                    int key47 = StringDecoder.seed();
                    map.put(StringDecoder.decode(6,
                            key47 * 3 % key47 != 0 ? b_2.t(101, "") : ""), 0);
                    int key48 = StringDecoder.seed();
                    map.put(StringDecoder.decode(3,
                            key48 * 3 % key48 == 0 ? "" : b_2.t(92, "")), 0);
                    int key49 = StringDecoder.seed();
                    map.put(StringDecoder.decode(108,
                            key49 * 3 % key49 != 0 ? b_2.t(91, "") : ""), getDeviceKey());
                    int key50 = StringDecoder.seed();
                    map.put(StringDecoder.decode(5,
                            key50 * 3 % key50 == 0 ? "" : StringDecoder.decode(5, "")), getCloudKey());
                    int key51 = StringDecoder.seed();
                    map.put(StringDecoder.decode(4,
                            key51 * 4 % key51 != 0 ? StringDecoder.decode(2, "") : ""), getServerUrl());
                    int key52 = StringDecoder.seed();
                    map.put(StringDecoder.decode(1,
                            key52 * 3 % key52 != 0 ? StringDecoder.decode(12, "") : ""), asset.getVendor());
                    int key53 = StringDecoder.seed();
                    map.put(StringDecoder.decode(46,
                            key53 * 4 % key53 != 0 ? StringDecoder.decode(45, "") : ""), asset.getUserId());
                    int key54 = StringDecoder.seed();
                    map.put(StringDecoder.decode(1197,
                            key54 * 3 % key54 == 0 ? "" : StringDecoder.decode(36, "")), asset.getOwner());
                    cloudSyncSetting = ai.toJson(map);

                    int key55 = StringDecoder.seed();
                    StringDecoder.decode(85, key55 * 2 % key55 != 0 ? StringDecoder.decode(111, "") : "");
                    int key56 = StringDecoder.seed();
                    StringDecoder.decode(77, key56 * 4 % key56 == 0 ? "" : b_2.t(70, ""));
                } else {
                    int key38 = StringDecoder.seed();
                    StringDecoder.decode(72, key38 * 3 % key38 == 0 ? "" : b_2.t(125, ""));
                    int key39 = StringDecoder.seed();
                    StringDecoder.decode(5, key39 * 3 % key39 != 0 ? b_2.t(4, "") : "");

                    // an existing config is rewritten unless it already carries the owner data
                    int key40 = StringDecoder.seed();
                    // The stored config is kept as is when it has the first marker and the asset
                    // has no owner, or when it has both markers. Otherwise it is parsed and
                    // rewritten.
                    if (cloudSyncSetting.contains(StringDecoder.decode(345,
                            key40 * 5 % key40 != 0 ? b_2.t(25, "") : ""))) {
                        if (asset.getOwner() == null) {
                            break cloudSync;
                        }
                        int key41 = StringDecoder.seed();
                        if (!cloudSyncSetting.contains(StringDecoder.decode(6,
                                key41 * 2 % key41 == 0 ? "" : StringDecoder.decode(24, "")))) {
                            break cloudSync;
                        }
                    }
                    // On any parse or rewrite failure the original stored string is kept and still
                    // passed on below.
                    try {
                        int key41 = StringDecoder.seed();
                        StringDecoder.decode(2303, key41 * 4 % key41 != 0 ? StringDecoder.decode(24, "") : "");
                        int key42 = StringDecoder.seed();
                        StringDecoder.decode(5, key42 * 3 % key42 != 0 ? b_2.t(89, "") : "");
                        VideoCloudSyncConfig config = (VideoCloudSyncConfig) new Gson()
                                .fromJson(cloudSyncSetting, VideoCloudSyncConfig.class);
                        int key43 = StringDecoder.seed();
                        StringDecoder.decode(-25, key43 * 5 % key43 != 0 ? b_2.t(65, "") : "");
                        int key44 = StringDecoder.seed();
                        StringDecoder.decode(182, key44 * 5 % key44 != 0 ? StringDecoder.decode(94, "") : "");
                        Objects.toString(config);

                        // Vendor, user id and owner code are always refreshed from the current
                        // asset before the config is serialized again.
                        config.setVendor(asset.getVendor());
                        config.setUserId(asset.getUserId());
                        config.setOwnerCode(asset.getOwner());
                        cloudSyncSetting = ai.toJson(config);
                        int key45 = StringDecoder.seed();
                        StringDecoder.decode(217, key45 * 3 % key45 != 0 ? StringDecoder.decode(118, "") : "");
                        int key46 = StringDecoder.seed();
                        StringDecoder.decode(-83, key46 * 3 % key46 != 0 ? StringDecoder.decode(93, "") : "");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            preLoadState.setCloudSyncConfig(cloudSyncSetting);
        }

        // The combined list copies fontFaces' contents at this moment, so later additions to
        // fontFaces do not reach preLoadState.
        fontFaces = new ArrayList<>();
        reader.setFontFaces(fontFaces);

        ArrayList fonts = ReaderUtils.loadFontFaces();
        fonts.addAll(fontFaces);
        preLoadState.setFontFaces(fonts);
        // The Chinese converter is allowed when the asset's flag equals the empty string or the
        // book is an import.
        preLoadState.setEnableChineseConverter("".equals(asset.getAllowGBConvert())
                || LicenseStatus.IMPORT == asset.getStatus());
        int key57 = StringDecoder.seed();
        boolean ttsInstalled = isPackageInstalled(StringDecoder.decode(253,
                key57 * 2 % key57 != 0 ? StringDecoder.decode(28, "") : ""));
        int googlePlayServicesAvailable = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this);
        // TTS needs four things: an installed package named by a decoded string, Google Play
        // services returning 0 (SUCCESS), Android 8.0 (API 26) or later, and permission from the
        // asset's flag or an import.
        boolean enableTTS = ttsInstalled
                && googlePlayServicesAvailable == 0
                && Build.VERSION.SDK_INT >= 26
                && ("".equals(asset.getAllowTTS()) || LicenseStatus.IMPORT == asset.getStatus());
        preLoadState.setEnableTTS(enableTTS);
        preLoadState.setTtsConfig(ttsConfig);

        final FrontEnv env = new FrontEnv();
        int key58 = StringDecoder.seed();
        env.setDevice(StringDecoder.decode(37,
                key58 * 2 % key58 == 0 ? "" : b_2.t(95, "")));
        int key59 = StringDecoder.seed();
        env.setFormat(StringDecoder.decode(86,
                key59 * 4 % key59 != 0 ? b_2.t(8, "") : ""));
        int key60 = StringDecoder.seed();
        env.setPlatform(StringDecoder.decode(64,
                key60 * 3 % key60 != 0 ? b_2.t(102, "") : ""));
        int key61 = StringDecoder.seed();
        // Book path is a decoded prefix plus the relative path; the media server below uses the
        // relative path only when the cache file exists.
        env.setBookPath(StringDecoder.decode(3,
                key61 * 5 % key61 != 0 ? b_2.t(7, "") : "") + relativePath);
        String mediaServer;
        if (cacheExists) {
            int key62 = StringDecoder.seed();
            mediaServer = StringDecoder.decode(106,
                    key62 * 5 % key62 != 0 ? b_2.t(56, "") : "") + relativePath;
        } else {
            int key62 = StringDecoder.seed();
            mediaServer = StringDecoder.decode(4,
                    key62 * 4 % key62 != 0 ? b_2.t(77, "") : "") + filePath;
        }
        env.setMediaServer(mediaServer);
        env.setLocalization(AppConfig.appName);

        env.setEnableAnnotation(true);
        // Media mode is set when the asset's media flag equals the empty string.
        env.setMedia(("".equals(asset.getIsMedia())));
        env.setUnit(asset.getVendor());
        if (LicenseStatus.IMPORT != asset.getStatus()) {
            Metadata dm = new Metadata();
            dm.setAuthor(asset.getAuthor());
            dm.setTitle(asset.getTitle());
            dm.setPublisher(asset.getPublisher());
            dm.setPublishDate(asset.getPublishDate());
            dm.setCover(asset.getCoverUrl());

            int key63 = StringDecoder.seed();
            // The expiry date is included for every vendor except the one matched by the decoded
            // string.
            if (!StringDecoder.decode(169,
                    key63 * 3 % key63 == 0 ? "" : StringDecoder.decode(50, "")).equals(asset.getVendor())) {
                dm.setExpireDate(asset.getExpireDate());
            }
            // The vendor name comes from the book found for the vendor id; a null lookup result
            // would throw here.
            dm.setVendorName(PlaybackTimeline.getInstance().findBook(asset.getVendor()).bookTitle);

            int key64 = StringDecoder.seed();
            dm.setLocalCover(env.getBookPath() + StringDecoder.decode(6,
                    key64 * 3 % key64 != 0 ? b_2.t(6, "") : ""));
            env.setMetadata(dm);
        }

        preLoadState.setEnv(env);

        // The record's bookCover holds the spine id, and addedTime holds the position scaled by
        // 100000; for example 25000 becomes 0.25.
        if (readingRecord.bookCover != null) {
            FrontLastReadingProgress progress = new FrontLastReadingProgress();
            progress.setSpineId(readingRecord.bookCover);
            progress.setSpineIndex(null);
            progress.setPosition(readingRecord.addedTime * 1.0 / 100000.0);
            preLoadState.setReadingProgress(progress);
        }
        preLoadState.setEnableEpubPainter(false);
        GsonBuilder gsonBuilder = new GsonBuilder();
        // Gson rejects NaN and infinite values by default; this lets the state serialize even if a
        // field holds one.
        gsonBuilder.serializeSpecialFloatingPointValues();

        preloadJson = gsonBuilder.create().toJson(preLoadState);

        // When TTS is enabled, loadFrontPage is not called from here; this method only creates the
        // engine.
        if (enableTTS) {
            initTts();
        } else {
            loadFrontPage();
        }
    }

    public final void initTts() {
        // TextToSpeech initializes asynchronously and reports to the listener, which is given this
        // activity.
        tts = new TextToSpeech(this, new TtsInitListener(this));
    }

    public final void loadFrontPage() {
        int key = b_2.s();
        b_2.t(212, key * 4 % key != 0 ? StringDecoder.decode(33, "") : "");
        int key1 = b_2.s();
        b_2.t(3, key1 * 3 % key1 != 0 ? b_2.t(10, "") : "");
        webView.setWebViewClient(new WebPageClient(this, 9));
        // The page client is installed first, then the runnable is posted on the main handler
        // after 1000 ms; setupReader must already have created the handler.
        handler.postDelayed(new ActivityRunnable(this, 0), 1000L);
    }

    /**
     * Looks up the active record for the asset's serial id and type. When none exists, a new
     * ShelfBook with the device model is created and initialized, and newRecord is set so onPause
     * inserts it instead of saving.
     */
    public final void loadReadingRecord(String assetType) {
        AssetStore assetDB = new AssetStore(7);
        deviceModel = Build.MODEL;
        readingRecord = assetDB.findActiveRecord(asset.getSerialId(), assetType);
        if (readingRecord == null) {
            readingRecord = new ShelfBook(
                    asset.getSerialId(), AssetType.getAssetType(assetType),
                    deviceModel);
            readingRecord.newSData();
            newRecord = true;
        }
    }

    public final boolean isPackageInstalled(String packagename) {
        PackageManager packageManager = getPackageManager();
        try {
            // getPackageInfo throws NameNotFoundException for an absent package; any exception is
            // reported as not installed.
            packageManager.getPackageInfo(packagename, 0);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Resizes the full-screen overlay to the new display size, such as after rotation;
        // windowManager is null when the overlay was never created.
        if (Settings.canDrawOverlays(this)) {
            if (windowManager != null) {
                overlayParams.width = getResources().getDisplayMetrics().widthPixels;
                overlayParams.height = getResources().getDisplayMetrics().heightPixels;
                windowManager.updateViewLayout(webView, overlayParams);
            }
        }
    }

    /**
     * Sets a color filter on the WebView's hardware layer. -1 gives factor 0.8, and 0 removes the
     * filter. Any other value gives contrast * 0.5 + 1, so 1 gives 1.5, 2 gives 2.0 and -2 gives
     * 0.0. The WebView must already be looked up.
     */
    public final void applyContrast(int contrast) {
        if (contrast == -1) {
            MyWebView view = webView;
            view.colorFilter = new ColorMatrixColorFilter(MyWebView.createColorMatrix(0.8F));
            Paint paint = new Paint();
            paint.setColorFilter(view.colorFilter);
            view.setLayerType(View.LAYER_TYPE_HARDWARE, paint);
        } else if (contrast == 0) {
            MyWebView view = webView;
            view.colorFilter = null;
            Paint paint = new Paint();
            paint.setColorFilter(view.colorFilter);
            view.setLayerType(View.LAYER_TYPE_HARDWARE, paint);
        } else {
            MyWebView view = webView;
            view.colorFilter = new ColorMatrixColorFilter(MyWebView.createColorMatrix(contrast * 0.5F + 1.0F));
            Paint paint = new Paint();
            paint.setColorFilter(view.colorFilter);
            view.setLayerType(View.LAYER_TYPE_HARDWARE, paint);
        }
    }

    /**
     * Fills a HandWritingSaveTask with its own store, the book's serial id, the payload, the
     * multiple flag and a single no-op listener, then runs it.
     */
    public final void loadBookAsync(String payload, boolean multiple) {
        final String bookId = asset.getSerialId();
        final HandWritingSaveTask task = new HandWritingSaveTask(0);
        final ArrayList list = task.callbacks = new ArrayList<>();
        new WeakReference<>(this);
        task.storage = new AssetStore(12);
        task.bookId = bookId;
        task.payload = payload;
        task.multiple = multiple;
        list.add(new NoOpListener());
        task.execute(new Void[0]);
    }

    public final void startLoading() {
        int key = b_2.s();
        b_2.t(-63, key * 4 % key != 0 ? StringDecoder.decode(108, "") : "");
        int key1 = b_2.s();
        b_2.t(4, key1 * 4 % key1 != 0 ? b_2.t(73, "") : "");
        Objects.toString(reader);
        // Runs at most once until onClickBackBtn resets the flag, and only after setupReader has
        // created the reader.
        if (reader != null && !actionModeStarted) {
            actionModeStarted = true;

            // Imports are read in zip mode, with the publisher as DRM key, the title as password
            // and the book directory as virtual prefix. Other books use local mode without zip.
            // Both clear the content reader before PageLoader starts.
            if (LicenseStatus.IMPORT == asset.getStatus()) {
                String publisher = asset.getPublisher();
                String title = asset.getTitle();
                reader.zipMode = true;
                reader.drmKey = publisher;
                reader.password = title;
                reader.localMode = false;
                reader.contentReader = null;
                reader.virtualPrefix = bookDir;
                reader.zipSubPath = relativePath;
            } else {
                reader.localMode = true;
                reader.zipMode = false;
                reader.contentReader = null;
            }
            new PageLoader(this, 6).start();
        }
    }
}
