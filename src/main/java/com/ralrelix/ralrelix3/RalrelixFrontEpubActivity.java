/*
 * The EPUB reader screen built on FrontEpubActivity. onCreate goes through setupReader, which
 * loads per-book settings, stores the last-read cover, overlays a device status bar, and registers
 * battery and time-tick receivers. Loader 2 loads the content and loader 5 checks the device. A
 * successful content load creates the ReadingSession, keeps the DRM token and starts TTS and page
 * loading; every failure shows a blocking error dialog. Pause and resume update the session and
 * can bind or unbind MyForegroundService. onDestroy unbinds the service, then releaseStatusBar
 * unregisters the receivers and runs super.onDestroy.
 */
package com.ralrelix.ralrelix3;

import app.adapter.ValueAdapter;
import app.dispatch2.TypedDelegate;
import app.reader.setting.BatteryReceiver;
import app.reader.setting.ReaderStatusBar;
import app.reader.setting.RefreshSettings;
import app.assetupdate.ServiceConnectionListener;

import dialog.DialogClickListener;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.Loader;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.ralrelix.assetreader.R;
import com.ralrelix.domain.AppConfig;
import com.ralrelix.domain.BookEntry;
import com.ralrelix.domain.PlaybackTimeline;
import com.ralrelix.frontepub.ActivityRunnable;
import com.ralrelix.frontepub.FrontEpubActivity;
import com.ralrelix.frontepub.PageLoadTask;
import com.ralrelix.frontepub.TtsConfig;
import com.ralrelix.frontepub.TtsTextToSpeechObj;

import loader.ContentLoader;
import loader.DeviceCheckLoader;
import session.ReadingSession;

import com.google.android.play.core.appupdate.b_2;

import strings.StringDecoder;

import java.lang.ref.Reference;
import java.util.ArrayList;
import java.util.HashMap;

public class RalrelixFrontEpubActivity extends FrontEpubActivity {

    public RefreshSettings settings;
    /**
     * Holds the ReaderStatusBar that owns the battery and time receivers. They are registered in
     * setupReader and unregistered in releaseStatusBar.
     */
    public ReaderStatusBar batteryReceiver;
    /**
     * This stays null until the content loader succeeds. pauseSession and resumeSession skip
     * session work while it is null.
     */
    public ReadingSession readingSession;
    /**
     * This is non-null only while MyForegroundService is bound. It is set in onPause and cleared
     * in onResume.
     */
    public ServiceConnectionListener foregroundConnection;
    public boolean initialized, pageLoaded, searchMode, menuVisible, reloadPending;
    public String pageTag;

    /**
     * Sets the starting state: all mode flags false, an empty item list, a TTS config with rate
     * 1.0 and a TTS object with 0.5.
     */
    public RalrelixFrontEpubActivity() {
        int seed = StringDecoder.seed();
        StringDecoder.decode(3, seed * 5 % seed == 0 ? "" : StringDecoder.decode(8, ""));
        int seed2 = StringDecoder.seed();
        StringDecoder.decode(30, seed2 * 4 % seed2 == 0 ? "" : b_2.t(7, ""));
        initialized = false;
        int seed3 = StringDecoder.seed();
        pageTag = StringDecoder.decode(-78, seed3 * 5 % seed3 == 0 ? "" : StringDecoder.decode(111, "}cdebedefohc"));
        pageLoaded = false;
        int seed4 = StringDecoder.seed();
        StringDecoder.decode(385, seed4 * 5 % seed4 == 0 ? "" : b_2.t(68, ""));
        items = new ArrayList<>();
        int seed5 = StringDecoder.seed();
        ttsConfig = new TtsConfig(StringDecoder.decode(148,
                seed5 * 5 % seed5 == 0 ? "" : StringDecoder.decode(76, "")), 1.0F);
        unusedMap = new HashMap<>();
        int seed6 = StringDecoder.seed();
        ttsObj = new TtsTextToSpeechObj(StringDecoder.decode(-15,
                seed6 * 3 % seed6 != 0 ? b_2.t(92, "") : ""), 0.5F);
        searchMode = false;
        menuVisible = false;
        unusedFlagN = false;
        reloadPending = false;
    }

    /**
     * Marks the session paused and records the pause time in milliseconds and in whole seconds,
     * for example 65,432 ms becomes 65 s. It then posts PageLoadTask in mode 0 with the seconds.
     * super.onPause is called here, last, because the onPause override does not call it itself.
     */
    public final void pauseSession() {
        if (readingSession != null) {
            readingSession.paused = true;
            long n = ReadingSession.now();
            readingSession.pauseTime = n;
            readingSession.pauseSeconds = n / 1000L;
            long s = readingSession.pauseSeconds;
            runOnUiThread(new PageLoadTask(this, s, 0));
        }
        super.onPause();
    }

    /**
     * Calls super.onResume first. If a session exists, it resumes the session and posts
     * PageLoadTask in mode 1 with the session's lastActiveTime.
     */
    public final void resumeSession() {
        super.onResume();
        if (readingSession != null) {
            readingSession.resume();
            long s = readingSession.lastActiveTime;
            runOnUiThread(new PageLoadTask(this, s, 1));
        }
    }

    @Override
    public final String getServerUrl() {
        String url = (String) RalrelixApplication.settings.endpoint;
        return url.endsWith("")
                ? url.substring(0, url.length() - 1)
                : url;
    }

    @Override
    public final String getAppId() {
        return AppConfig.platformName;
    }

    @Override
    public final String getCloudKey() {
        return (String) RalrelixApplication.settings.accessKey;
    }

    @Override
    public final String getDeviceKey() {
        return (String) RalrelixApplication.settings.clientCode;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        setupReader(savedInstanceState);
    }

    /**
     * super.onCreate runs before asset and rootView are read here. The preference file name
     * includes the asset id, so each book keeps its own reader settings.
     */
    public final void setupReader(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SharedPreferences settingsPrefs = getSharedPreferences("EPUB_SETTING_" + asset.getId(), 0);
        settings = new RefreshSettings(settingsPrefs);
        // remember the cover of the book read last
        SharedPreferences coverPrefs = getSharedPreferences("HIBERNATE_PIC", 0);
        String cover = b_2.m(asset);
        coverPrefs.edit().putString("LastReadCover", cover).apply();
        View statusBar = getLayoutInflater().inflate(R.layout.reader_device_status_layout, null);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        // The margins are in pixels and keep the status bar 12 from the right edge and 10 from the
        // bottom.
        lp.setMargins(0, 0, 12, 10);
        rootView.addView(statusBar, lp);
        batteryReceiver = new ReaderStatusBar(this);
        // Visibility 8 is GONE, so the status zone is hidden when showPower is set.
        if (batteryReceiver.deviceStatusZone != null && batteryReceiver.showPower) {
            batteryReceiver.deviceStatusZone.setVisibility(8);
        }
        ReaderStatusBar bar = batteryReceiver;
        // Each receiver is stored on the bar before it is registered. releaseStatusBar unregisters
        // only the receivers it finds stored there.
        bar.batteryReceiver = new BatteryReceiver(bar, 0);
        IntentFilter batteryFilter = new IntentFilter("android.intent.action.BATTERY_CHANGED");
        Reference activityRef = bar.activityRef;
        ((Activity) activityRef.get()).registerReceiver(bar.batteryReceiver, batteryFilter);
        bar.timeReceiver = new BatteryReceiver(bar, 1);
        IntentFilter tickFilter = new IntentFilter("android.intent.action.TIME_TICK");
        ((Activity) activityRef.get()).registerReceiver(bar.timeReceiver, tickFilter);
    }

    @Override
    public final Loader onCreateLoader(int id, Bundle args) {
        if (id == 2) {
            return new ContentLoader(this, asset, filePath, drmHelper, false);
        }
        if (id == 5) {
            return new DeviceCheckLoader(this, drmHelper, asset);
        }
        return null;
    }

    @Override
    public final void onLoadFinished(Loader loader, Object data) {
        if (loader.getId() != 2) {
            if (loader.getId() != 5) return;
            if (!((DeviceCheckLoader) loader).valid) {
                String vendor = asset.getVendor();
                PlaybackTimeline pt = PlaybackTimeline.getInstance();
                BookEntry book = pt.findBook(vendor);
                showErrorDialog(getString(
                        R.string.reader_loader_check_device_invalidation_msg,
                        new Object[]{book.bookFile}));
                PlaybackTimeline pt2 = PlaybackTimeline.getInstance();
                pt2.removeBook(book);
            }
            return;
        }
        ContentLoader cl = (ContentLoader) loader;
        if (cl.asset.getOpf() == null) {
            showErrorDialog(getString(R.string.reader_asset_not_found));
            return;
        }
        if (cl.session == null) {
            if (cl.rightsValid && cl.syncError) {
                showErrorDialog(getString(R.string.reader_loader_dcf_check_sync_error));
                return;
            }
            if (cl.drmHelper == null || !cl.drmHelper.isLoggedIn()) {
                if (!cl.rightsValid) {
                    showErrorDialog(getString(R.string.reader_loader_shoud_update_right_error));
                    return;
                } else {
                    showErrorDialog(getString(R.string.reader_loader_dcf_check_error));
                    b_2.p(new Throwable("[R] L S F session null"));
                    return;
                }
            }
            showErrorDialog(getString(R.string.reader_loader_p12error));
            b_2.w("[R]ERROR", "");
            b_2.p(new Throwable(""));
            return;
        }
        readingSession = new ReadingSession(this, asset);
        // Both timestamps come from one now() call, so a new session starts with no idle time.
        readingSession.lastActiveTime = readingSession.startTime = ReadingSession.now();
        drmToken = cl.session;
        // The OPF is copied onto the activity's asset before initTts and startLoading, so both see
        // the loaded package.
        asset.setOpf(cl.asset.getOpf());
        initTts();
        setupReader();
        startLoading();
    }

    @Override
    public final void onLoaderReset(Loader loader) {
    }

    /**
     * The dialog is skipped when the activity is finishing. It cannot be cancelled, so only the
     * confirm button, handled by DialogClickListener mode 2, closes it.
     */
    public final void showErrorDialog(String message) {
        if (!isFinishing()) {
            new AlertDialog.Builder(this, 0)
                    .setMessage(message)
                    .setCancelable(false)
                    .setPositiveButton(R.string.common_confirm,
                            new DialogClickListener(this, 2))
                    .show();
        }
    }

    @Override
    public final void onDestroy() {
        int seed = b_2.s();
        b_2.t(55, seed * 2 % seed == 0 ? "" : b_2.t(123, ""));
        int seed2 = b_2.s();
        b_2.t(-12, seed2 * 3 % seed2 != 0 ? StringDecoder.decode(86, "") : "");
        // The service is unbound if it is still bound. releaseStatusBar then calls
        // super.onDestroy, so the superclass teardown runs last.
        if (foregroundConnection != null) {
            unbindService(foregroundConnection);
        }
        releaseStatusBar();
    }

    public final void releaseStatusBar() {
        ReaderStatusBar bar = batteryReceiver;
        Reference activityRef = bar.activityRef;
        if (bar.batteryReceiver != null) {
            ((Activity) activityRef.get()).unregisterReceiver(bar.batteryReceiver);
        }
        if (bar.timeReceiver != null) {
            ((Activity) activityRef.get()).unregisterReceiver(bar.timeReceiver);
        }
        super.onDestroy();
    }

    @Override
    public final void onResume() {
        resumeSession();
        if (foregroundConnection != null) {
            unbindService(foregroundConnection);
            foregroundConnection = null;
        }
    }

    @Override
    public final void onPause() {
        pauseSession();
        // Binding happens only when unusedFlagN is set. The null check keeps a second pause from
        // binding twice.
        if (unusedFlagN && foregroundConnection == null) {
            foregroundConnection = new ServiceConnectionListener();
            Intent svcIntent = new Intent(this, MyForegroundService.class);
            bindService(svcIntent, foregroundConnection, Context.BIND_AUTO_CREATE);
        }
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            clearActionMode();
            onClickBackBtn(null);
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
            runOnUiThread(new ActivityRunnable(this, 4));
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
            runOnUiThread(new ActivityRunnable(this, 3));
        } else if (keyCode == KeyEvent.KEYCODE_VOLUME_UP && prefs != null
                && prefs.getBoolean("volumeToTurnPage", true)) {
            runOnUiThread(new ActivityRunnable(this, 4));
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN && prefs != null
                && prefs.getBoolean("volumeToTurnPage", true)) {
            runOnUiThread(new ActivityRunnable(this, 3));
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final ValueAdapter getKeyListener() {
        return new ValueAdapter(this, 9);
    }

    @Override
    public final TypedDelegate getTouchListener() {
        return new TypedDelegate(this, 5);
    }
}
