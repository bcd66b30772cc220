/*
 * Runs an e-book reader screen that loads a book through Android loaders, shows its pages in a
 * one- or two-page pager, and keeps reading progress, bookmarks, reading events and pen settings
 * in preferences and local stores. onCreate reads the book, trial flag and DRM helper from the
 * intent and starts loader 1 (download), 6 (imported book) or 2 (content); onLoadFinished then
 * builds the paint bar, pager and menus in that order and, for non-imported books, starts a
 * reading session and sync. Page positions move between book page indexes, pager items and
 * seek-bar progress through goToPage, computeSpreadPage, getCurrentPageIndex and updateProgress2,
 * which mirror the numbers when the page direction is not "left" and pair them in two-page mode.
 * The shared PageCache singleton is rebound on every pager rebuild and released on exit, where
 * isRelease makes late loader results do nothing. onPause saves buffered reading events and
 * progress, and onResume buffers a fresh event for the current page.
 */
package com.ralrelix.assetreader;

import app.zalnetor.TaskDispatcher;
import app.zalnetor.DialogClickHandler;

import app.async.TaskRunnable;

import callback.SyncCallback;

import app.cloud.ReadingSyncTask;
import app.cloud.SyncAction;

import codec.StringDecoder;

import app.extractor.CollectionFactory;


import app.condition.ConditionList;

import common.StringUtils;

import compat.ColorCompat;
import compat.DrawableHelper;
import compat.PermissionHelper;

import app.fulltext.FullTextDb;

import dialog.DialogClickListener;

import app.server.ClickDispatcher;

import app.util.DownloadEvent;
import app.util.DownloadListener;
import app.util.DownloadManager;

import app.download.BookDownloader;

import annot.ink.PenStyle;

import app.ui.listeners.DispatchingClickListener;

import loader.ContentLoader;
import loader.PageLoader;
import loader.TrialCleanupLoader;

import app.reader.menu.ReaderMenu;
import menu.ReaderMenuCallback;

import app.reader2.BlackMode;
import app.reader2.BookViewPager;
import app.reader2.ClipMode;
import app.reader2.PageAdapter;
import app.reader2.PageAdapter2;
import app.reader2.PageImageView;
import app.reader2.PagedViewPager;

import app.reader.paint.PaintAnchorPopup;
import paint.PaintCallback;
import app.reader.paint.PaintColorPopup;
import app.reader.paint.ActivityRunnable;
import app.reader.paint.PaintToolbar;
import paint.PenStyleClickListener;
import app.reader.paint.StyleClickListener;
import app.reader.paint.ToolbarClickListener;

import app.reader.player.ReaderPlayer;

import refresh.RefreshFreq;
import refresh.RefreshMode;

import app.render2.PageCache;

import oblabex.AgentDatabase;

import reader.PageRangeSeekListener;
import reader.ReaderSeekListener;

import session.ReadingSession;

import app.reader.setting.ReaderSettingPopup;
import app.reader.setting.RefreshSettings;
import app.reader.setting.ScreenTurnerController;
import setting.SettingPanel;

import app.storage.AssetDao;
import app.storage.AssetStore;
import app.storage.ReadingDao;

import app.melbera.ReaderPopupWindow;

import app.sync.ui.ConflictPopup;
import app.sync.ui.InterruptCountdown;
import app.sync.ui.SyncProgressPopup;

import app.task.AssetSyncTask;
import app.task.CallbackTask;
import app.task.AssetSyncTask2;

import app.reader.thumbs.ThumbsTransferLoader;

import app.auth.BackgroundWorkTask;
import app.auth.TaskCallback;

import worker.WorkerThread;

import com.google.android.play.core.appupdate.b_2;

import com.ralrelix.assetreader.pageRender.ReaderShareView;
import com.ralrelix.assetreader.search.SearchResultMenu;
import com.ralrelix.cloud.FreehandSData;
import com.ralrelix.domain.AbstractDRMHelper;
import com.ralrelix.domain.AppConfig;
import com.ralrelix.domain.AppUtils;
import com.ralrelix.domain.Asset;
import com.ralrelix.domain.AssetType;
import com.ralrelix.domain.ContentRecord;
import com.ralrelix.domain.DeviceStatus;
import com.ralrelix.domain.DownloadRequest;
import com.ralrelix.domain.LicenseStatus;
import com.ralrelix.domain.DownloadStatus;
import com.ralrelix.domain.PublicationMetadata;
import com.ralrelix.domain.PlaybackTimeline;
import com.ralrelix.domain.ShelfBook;
import com.ralrelix.domain.ShelfItem;
import com.ralrelix.domain.UserRecentReading;
import com.ralrelix.domain.UserRecentReadingData;
import com.ralrelix.domain.UserRecentReadingObject;
import com.ralrelix.domain.BookEntry;
import com.ralrelix.ralrelix3.RalrelixFlowReaderActivity;
import com.ralrelix.ralrelix3.RalrelixReaderActivity;
import com.ralrelix.assetreader.task.DrmVerifyLoader;
import reader.asset.BookDownloadLoader;
import com.jaltetix.drm.agent.domain.DRMActions;
import com.radaee.pdf.Global;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.LoaderManager;
import android.content.Context;
import android.content.Intent;
import android.content.Loader;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.ConcurrentModificationException;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.Timer;
import java.util.UUID;

/** 電子書閱讀器 */
public abstract class ReaderActivity extends ReaderBaseActivity
		implements ReaderMenuCallback, PaintCallback, DownloadListener,
		LoaderManager.LoaderCallbacks {

	public Asset asset;// 電子書
	public String bookPath;// 電子書資料夾路徑
	/**
	 * When true, page counts come from the trial page count instead of the publication, the bottom
	 * bar stays hidden, and no progress, reading events or page change listener are kept.
	 */
	public boolean trialMode;// 試閱模式
	public String bookType;
	public boolean volumeKeyTurnsPage;// 按下實體按鍵，切換頁面
	public Handler handler = new Handler();
	public SharedPreferences readerPrefs;// 閱讀器設定
	public SharedPreferences userPrefs;// 閱讀設定

	public BookDownloadLoader downloadLoader;// 更新下載電子書狀態

	/**
	 * Page list handed over by the content or import loader in onLoadFinished and passed to
	 * ReaderMenu in initMenus, so it must be set before initMenus runs.
	 */
	public ArrayList pageList;
	/** 試閱總頁數 */
	public int pageCount;

	/**
	 * True when each pager item shows one page; the two mode buttons flip it, and setupPager
	 * derives twoPageMode from it when it rebuilds the pager.
	 */
	public boolean onePageMode;
	/**
	 * Layout the current pager was actually built with; between a mode button click and setupPager
	 * it still describes the old pager, which the switch handlers rely on to read the page now
	 * shown.
	 */
	public boolean twoPageMode;
	public BookViewPager pager;
	/** 書籤標記按鍵 */
	public ImageButton bookmarkButton;
	public ImageButton bookmarkDisplayButton;
	/** 同步按鈕 */
	public ImageButton syncButton;
	public ImageButton backButton;
	public ImageButton layoutSettingButton;

	/** 剪裁-自訂功能按鈕 */
	public ImageButton clipCustomButton;

	/** 標記列表功能選單 */
	public RelativeLayout bookmarkMenu;
	/** 全文檢索功能選單 */
	public SearchResultMenu searchMenu;
	public ReaderMenu menuPopup;

	/** 已加入書籤的 spine id */
	public ArrayList bookmarkedSpines;

	/**
	 * Set when initPager creates a fresh ShelfBook, so the next saveReadingProgress inserts it
	 * instead of saving over a stored row; cleared after that insert.
	 */
	public boolean newProgressRecord;

	public Timer syncTimer;// 同步資料計時器
	public Timer restReminderTimer;// 護眼提醒計時器
	public SyncAction syncStatus;
	public SharedPreferences syncPrefs;

	public RelativeLayout topBar;// 頂部功能列
	public RelativeLayout bottomBar;// 底部功能列
	public SeekBar seekBar;
	public TextView bottomLegend;
	public TextView pageInfoText;

	public AbstractDRMHelper drmHelper;
	public boolean editable;

	/** 塗鴉功能列 */
	public RelativeLayout paintBar;
	public ReaderTouchListener paintTouchListener;
	public PageClickListener paintBarCloseListener;
	public RelativeLayout pageWrapper;

	public PaintToolbar paintController;// 塗鴉功能控制器

	/** 書頁左按鈕(位於塗鴉功能列) */
	public ImageButton pageLeftButton;

	/** 書頁右按鈕(位於塗鴉功能列) */
	public ImageButton pageRightButton;

	public TextView loadingText;
	public AnimationDrawable loadingAnimation;

	/**
	 * Page-view records buffered by keepReadingEvent and written, then cleared, by
	 * saveReadingEvent on pause.
	 */
	public ArrayList readingEvents = new ArrayList();// 電子書閱讀紀錄
	/**
	 * Created in initPager only for three listed vendors and only if its opening record is stored;
	 * while null, keepReadingEvent and saveReadingEvent do nothing.
	 */
	public String sessionId;

	/**
	 * Chapter index to list of page indexes, cleared in loadChapters before its background task
	 * runs and read by getChapterPages.
	 */
	public HashMap chapterMap = new HashMap();
	public ArrayList mediaList = new ArrayList();
	public ThumbsTransferLoader mediaLoader;

	public ScreenTurnerController readingSettings;
	public RefreshSettings readerSettingsStore;
	public ReaderSettingPopup settingsPopup;
	public SettingPanel settingPanel;

	public ReaderPlayer mediaPlayerView;

	public boolean penEditing;
	public boolean isPenEditing;
	/**
	 * Remembers a D-pad navigation change (value 2) so onConfigurationChanged skips the pager
	 * rebuild for it and for the next switch back to value 1.
	 */
	public int lastNavigationMode;

	/**
	 * Guards the one-time page cache release and DRM unbind in onClickBackBtn.
	 */
	public boolean cleanupDone;
	public BackgroundWorkTask renderTask;

	public String bookDirectory, bookFileName;
	public FullTextDb hyftdIndex;

	public ReaderShareView shareView;
	public LinearLayout shareActionBar;

	public ReaderPopupWindow syncPopup;// 顯示同步狀態
	public ConflictPopup syncSummaryPopup;
	public SyncProgressPopup syncProgressPopup;

	/**
	 * Codes used in this class: 1 completed, 2 syncing, 3 conflict, 4 no network, 5 sync turned
	 * off; updateSyncIcon and onSyncBtnClick map them to icons and popup texts.
	 */
	public int syncState;// 同步狀態

	public boolean exitRequested; // 請求結束
	public ShelfBook readingProgress;// 閱讀進度
	public String syncObjectId;
	/**
	 * True only when the publication's pageDirection rendition property is "left"; when false,
	 * pager items, seek-bar progress and page numbers are mirrored.
	 */
	public boolean leftDirection;

	public boolean backPressed;// 忽略再次按壓回上頁按鈕

	public RelativeLayout freeEndView;
	public ReaderSeekListener seekListener;

	public String deviceModel;

	/**
	 * Open time in whole seconds since the epoch, set when the content loader finishes.
	 */
	public long openTime;
	public ReadingSession readingTimer;

	/** 同步中或解決衝突時，標記為已編輯並重載筆記 */
	public static void refreshPenControllers(ReaderActivity activity) {
		// Only while the downloader singleton reports syncing or a conflict is being resolved:
		// marks the reader as edited and, for PDF books, reloads the light-pen notes of every page
		// view attached to the pager. Each pager child must be a PageImageView for the cast to
		// hold.
		if (BookDownloader.getInstance().syncing
				|| activity.syncStatus == SyncAction.RESOLVECONFLICT) {
			activity.isPenEditing = true;
			if (activity.pager != null && activity.isPdfBook()) {
				for (int i = 0; i < activity.pager.getChildCount(); i++) {
					((PageImageView) activity.pager.getChildAt(i))
							.getLightPenController().reload();
				}
			}
		}
	}

	/** 護眼提醒 */
	public final void saveRestReminder(int durationHour) {
		// The stored value is what startRestTimer receives, and it multiplies it by 60000 ms, so
		// 30 repeats the reminder every 1,800,000 ms; 0 stops reminders.
		readerPrefs.edit().putInt("RestReminder", durationHour).apply();
		startRestTimer(durationHour);
	}

	/**
	 * Cancels any running sync timer first so repeated calls never stack timers, then, only if
	 * SYNC_TIMER is on, schedules ReaderTimerTask mode 0 on a daemon timer every 300000 ms (five
	 * minutes), first run after the same delay.
	 */
	public final void startSyncTimer() {
		boolean enableTimer = syncPrefs.getBoolean("SYNC_TIMER", false);
		Timer timer = this.syncTimer;
		if (timer != null) {
			timer.cancel();
			this.syncTimer = null;
		}
		if (!enableTimer) {
			return;
		}
		// 每五分鐘
		(this.syncTimer = new Timer(true)).schedule(new ReaderTimerTask(this, 0),
				300000L, 300000L);
	}

	/**
	 * Stores the state and swaps the sync icon for codes 1, 5 and 4; any other code, such as 2 or
	 * 3, updates syncState but leaves the icon as it was.
	 */
	public final void updateSyncIcon(int state) {
		this.syncState = state;
		if (state == 1) {
			syncButton.setImageResource(R.drawable.reader_toolbar_sync_success);
		} else if (state == 5) {
			syncButton.setImageResource(R.drawable.reader_toolbar_sync_off);
		} else if (state == 4) {
			syncButton.setImageResource(R.drawable.reader_toolbar_sync_no_internet);
		}
	}

	/**
	 * Hides the table of contents in trial mode, the flow button in trial mode or for imported
	 * books, and the media button unless the media list has entries; it also looks for a full-text
	 * index and finally hides the bottom bar in trial mode.
	 */
	public final void updateToolbarVisibility(boolean trialMode) {
		View tocButton = topBar.findViewById(R.id.reader_toc_btn);
		tocButton.setVisibility(trialMode ? View.GONE : View.VISIBLE);
		topBar.findViewById(R.id.reader_flow_btn).setVisibility(
				!trialMode && asset.getStatus() != LicenseStatus.IMPORT ? View.VISIBLE
						: View.GONE);
		bottomBar.findViewById(R.id.reader_media_btn).setVisibility(
				!trialMode && mediaList.size() > 0 ? View.VISIBLE : View.GONE);
		// The book folder is scanned and the last entry without a dot in its name becomes
		// bookFileName; listFiles gives no fixed order, so with several such entries any one of
		// them may end up chosen.
		bookDirectory = StringUtils.appendString(new StringBuilder(),
				this.bookPath, "");
		File file = new File(bookDirectory);
		if (file.isDirectory()) {
			for (File hyftdFile : file.listFiles()) {
				if (!hyftdFile.getName().contains(".")) {
					bookFileName = hyftdFile.getName();
				}
			}
		}
		// If no entry matched, bookFileName keeps its earlier value (null on the first run, which
		// Java concatenates as "null"), and hyftdIndex is only built when the resulting path
		// exists.
		String hyftdindexpath = bookDirectory + "/" + bookFileName;
		if (new File(hyftdindexpath).exists()) {
			// The index gets an empty condition list and points at the book folder and the found
			// name; onSearchBtnClick passes it and the same two values to the search menu.
			FullTextDb index = new FullTextDb();
			index.dir = "";
			index.name = "";
			ConditionList holder = new ConditionList();
			holder.items = null;
			holder.items = new ArrayList<>();
			index.conditions = holder;
			index.dir = bookDirectory;
			index.name = bookFileName;
			hyftdIndex = index;
		}
		this.bottomBar.setVisibility(!trialMode ? View.VISIBLE : View.GONE);
	}

	/**
	 * Shows the given label followed by the total page count, seek-bar max plus one; with max 9
	 * the count shown is 10. Does nothing before the seek bar is bound.
	 */
	public final void showPageNumber(String pageString) {
		if (seekBar != null) {
			bottomLegend.setVisibility(View.VISIBLE);
			bottomLegend.setText(StringUtils.concat(pageString, "").append(
					seekBar.getMax() + 1).toString());
		}
	}

	/** 顯示工具列 */
	public final void showToolbars() {
		// The bottom bar and page info are never shown in trial mode.
		topBar.setVisibility(View.VISIBLE);
		if (!trialMode) {
			bottomBar.setVisibility(View.VISIBLE);
			updatePageInfoVisibility();
		}
	}

	/**
	 * Cancels the previous reminder timer, then with a nonzero value schedules ReaderTimerTask
	 * mode 1 on a daemon timer, first run and period both time times 60000 ms; 0 only stops
	 * reminders.
	 */
	public final void startRestTimer(int time) {
		Timer timer = restReminderTimer;
		if (timer != null) {
			timer.cancel();
			restReminderTimer = null;
		}
		if (time == 0) {
			return;
		}
		long interval = time * 60000;
		(restReminderTimer = new Timer(true)).schedule(new ReaderTimerTask(this, 1),
				interval, interval);
	}

	/**
	 * Imported books never sync. With ENABLE_SYNC off (default on) the state becomes 5 and the off
	 * icon is shown. Otherwise a CallbackTask(2) with a SyncCallback listener runs on the shared
	 * thread pool; callers set syncStatus first (OPEN after loading, EXIT on leaving). An
	 * exception while starting the task is only printed.
	 */
	public final void startSync() {
		if (asset.getStatus() == LicenseStatus.IMPORT) {
			return;
		}
		if (!syncPrefs.getBoolean("ENABLE_SYNC", true)) {
			syncState = 5;
			syncButton.setImageResource(R.drawable.reader_toolbar_sync_off);
			return;
		}
		try {
			CallbackTask task = new CallbackTask(2);
			SyncCallback callback = new SyncCallback(this, task, 1);
			task.listeners.add(callback);
			task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
		} catch (Exception exception) {
			exception.printStackTrace();
		}
	}

	/**
	 * PAGE_NUM_TOOL_BAR (default false) chooses where the page label appears: true shows the
	 * bottom legend and hides the page info text, false the reverse. INVISIBLE keeps both views'
	 * space in the layout.
	 */
	public final void updatePageInfoVisibility() {
		boolean show = readingSettings.screenPrefs.getBoolean(
				"PAGE_NUM_TOOL_BAR", false);
		bottomLegend.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
		pageInfoText.setVisibility(show ? View.INVISIBLE : View.VISIBLE);
	}

	/**
	 * The base context is wrapped in AudioContextWrapper before the activity uses it.
	 */
	@Override
	public final void attachBaseContext(Context newBase) {
		super.attachBaseContext(new AudioContextWrapper(newBase));
	}

	/**
	 * Does nothing while the paint bar is visible or the media player is in mini mode; an open
	 * player panel is animated instead of toggling bars; otherwise the top bar's shown state
	 * decides whether the bars hide or show.
	 */
	public final void toggleToolbars() {
		if (paintBar.getVisibility() != View.VISIBLE) {
			ReaderPlayer player = this.mediaPlayerView;
			if (player == null || !player.isMini) {
				if (player != null && player.panelVisible) {
					player.animateToolBar();
				} else if (topBar.isShown()) {
					hideToolbars();
				} else {
					showToolbars();
				}
			}
		}
	}

	/** 依雙頁模式的頁碼，取得左右兩頁的書頁索引 */
	public final int computeSpreadPage(int pageNumber, boolean pairFirst) {
		// In two-page mode each pager item holds up to two book pages. pairFirst true returns the
		// first page of the pair, false the second, and -1 marks a missing side. The total is the
		// trial page count or the resource count; for right-to-left books the item is first
		// mirrored as total / 2 minus item.
		int total;
		if (this.trialMode) {
			total = pageCount;
		} else {
			total = asset.getOpf().resourceItems.size();
		}
		if (!leftDirection) {
			pageNumber = total / 2 - pageNumber;
		}
		int spreadPage = 0;
		int result = -1;
		int spreadPageAfter;
		// Left-to-right: item 0 holds only page 0, item n holds pages 2n-1 and 2n. With 10 pages,
		// item 2 gives 3 (pairFirst) and 4; item 5 gives 9 and 10, and 10 is past the last index
		// 9, so it becomes -1.
		if (leftDirection) {
			if (pageNumber == 0) {
				spreadPageAfter = 0;
				spreadPage = -1;
			} else {
				spreadPageAfter = pageNumber * 2;
				spreadPage = spreadPageAfter - 1;
				if (spreadPageAfter > --total) {
					spreadPageAfter = -1;
				}
			}
		} else if (pageNumber != --total) {
			spreadPage = pageNumber * 2;
			spreadPageAfter = spreadPage - 1;
			if (spreadPage > total) {
				spreadPage = -1;
			}
		} else {
			spreadPageAfter = -1;
		}
		// pageCount is set only for trial reading; then any index past pageCount - 1 becomes -1.
		// With pageCount 0 the second page passes through unchanged.
		int lastPage = pageCount;
		if (lastPage != 0) {
			if (spreadPage > --lastPage) {
				spreadPage = -1;
			}
			if (spreadPageAfter <= lastPage) {
				result = spreadPageAfter;
			}
		} else {
			result = spreadPageAfter;
		}
		return !pairFirst ? result : spreadPage;
	}

	/** 由章節索引 取得書頁索引 */
	public final List getChapterPages(int chapterIndex) {
		// Returns null for a chapter the background task has not filled in.
		return (List) chapterMap.get(chapterIndex);
	}

	/**
	 * Detaches this activity from the download loader's listeners and flags the loader as
	 * cancelled; used on destroy and when loaded content replaces the preparing layout.
	 */
	public final void destroyDownloadLoader() {
		if (downloadLoader != null) {
			b_2.o("");
			downloadLoader.listeners.remove(this);
			downloadLoader.cancelled = true;
		}
	}

	/**
	 * Each key event first calls touch() on the reading session, if one exists, before normal
	 * dispatch.
	 */
	@Override
	public final boolean dispatchKeyEvent(KeyEvent event) {
		ReadingSession session = this.readingTimer;
		if (session != null) {
			session.touch();
		}
		return super.dispatchKeyEvent(event);
	}

	/**
	 * Same session touch as dispatchKeyEvent, for touch events.
	 */
	@Override
	public final boolean dispatchTouchEvent(MotionEvent ev) {
		ReadingSession session = this.readingTimer;
		if (session != null) {
			session.touch();
		}
		return super.dispatchTouchEvent(ev);
	}

	/**
	 * The finished download is handled on the UI thread through runOnUiThread with TaskRunnable
	 * mode 27.
	 */
	@Override
	public final void downloadSuccessful(DownloadEvent event) {
		runOnUiThread(new TaskRunnable(27, this, event, false));
	}

	/**
	 * Returns the book page index of the current pager item. In two-page mode it takes the second
	 * page of the spread and falls back to the first when that side is -1; in one-page mode the
	 * item is used directly, mirrored as resource count - 1 - item for right-to-left books (10
	 * pages, item 0 gives 9). A negative result is reported and 0 returned, and 0 is also returned
	 * while there is no pager.
	 */
	public final int getCurrentPageIndex() {
		int result = 0;
		int pageIndex;
		if (pager != null) {
			pager.getCurrentItem();
			if (!onePageMode) {
				b_2.u("[R] SPMO", true);
				b_2.v(pager.getCurrentItem(), "");
				pageIndex = computeSpreadPage(pager.getCurrentItem(), false);
				b_2.v(pageIndex, "");
				if (pageIndex == -1) {
					pageIndex = computeSpreadPage(pager.getCurrentItem(), true);
				}
				b_2.v(pageIndex, "");
			} else {
				b_2.u("[R] SPMO", false);
				b_2.v(pager.getCurrentItem(), "");
				b_2.v(asset.getOpf().resourceItems.size(), "");
				pageIndex = pager.getCurrentItem();
				if (!leftDirection) {
					pageIndex = asset.getOpf().resourceItems.size() - 1
							- pageIndex;
				}
				b_2.v(pageIndex, "");
			}
		} else {
			pageIndex = 0;
		}
		if (pageIndex < 0) {
			b_2.w("[R] TITLE", asset.getTitle());
			b_2.p(new Throwable("[R] GET_PAGE error"));
		} else {
			result = pageIndex;
		}
		return result;
	}

	/**
	 * Only hides a menu that exists and is visible; the search menu helper below works the same
	 * way.
	 */
	public final void hideBookmarkMenu() {
		View menu = bookmarkMenu;
		if (menu != null && menu.getVisibility() == View.VISIBLE) {
			bookmarkMenu.setVisibility(View.GONE);
		}
	}

	public final void hideSearchMenu() {
		View menu = searchMenu;
		if (menu != null && menu.getVisibility() == View.VISIBLE) {
			searchMenu.setVisibility(View.GONE);
		}
	}

	public final void hideClipButton() {
		clipCustomButton.setVisibility(View.GONE);
	}

	/** 隱藏工具列 */
	public final void hideToolbars() {
		// Hides without removing from layout; in trial mode the bottom bar and legend are left
		// alone, since updateToolbarVisibility and updateProgress2 already set them GONE there.
		topBar.setVisibility(View.INVISIBLE);
		if (!trialMode) {
			bottomBar.setVisibility(View.INVISIBLE);
			bottomLegend.setVisibility(View.INVISIBLE);
		}
	}

	/** 電子書內容載入完成後，初始化分頁並還原閱讀進度 */
	public final void initPager() {
		// Runs after the content or import loader succeeds and after initPaintBar, because it
		// reads paintController.context and writes restored pen settings into paintController. For
		// the three listed vendors a session id is created and an opening ContentRecord with equal
		// start and end time stored; if storing fails the id is cleared again.
		if (!trialMode && sessionId == null) {
			if (asset != null
					&& ("cooctp".equals(asset.getVendor())
							|| "demo".equals(asset.getVendor())
							|| "cooctpdemo".equals(asset.getVendor()))) {
				sessionId = UUID.randomUUID().toString();
				ContentRecord record = new ContentRecord();
				record.newSData();
				record.sessionId = sessionId;
				record.vendor = asset.getVendor();
				record.userId = asset.getUserId();
				record.brn = asset.getId();
				record.assetUUID = asset.getUuid();
				record.mediaType = !isPdfBook() ? 1 : 0;
				record.content = "";
				record.start = androidx.fragment.app.m.f(1000L);
				record.endTime = androidx.fragment.app.m.f(1000L);

				record.sourceUrl = "android";
				record.uuid = asset.getRefId();

				if (!new AssetDao(4).insertContentRecord(record)) {
					sessionId = null;
				}
			}
		}
		// pageWrapper and bookmarkedSpines must be set before setupPager, which adds the pager
		// into pageWrapper and, through updateProgress2, reads the bookmark list.
		pageWrapper = (RelativeLayout) findViewById(R.id.reader_wrapper);
		bookmarkedSpines = new AssetDao(0).findIds(asset
				.getSerialId());
		// Any other or missing pageDirection value makes the book right-to-left.
		leftDirection = "left".equals(asset.getOpf().renditionProperties
				.get("pageDirection"));

		AppUtils.loggingEnabled = isPdfBook();

		// The pager is built at page 0 before the seek bar is rotated; for right-to-left books the
		// 180 degree rotation makes progress grow leftwards, matching the mirrored values set in
		// updateProgress2.
		setupPager(0);

		if (!leftDirection) {
			seekBar.setRotation(180.0F);
		}

		loadChapters();

		updateToolbarVisibility(trialMode);

		b_2.o("");

		initSyncLoader();

		deviceModel = Build.MODEL;

		if (!trialMode) {
			// 若在首頁，先將首頁的閱覽記錄記下來，避免首頁因為尚未產生滑動事件而沒記錄到
			if (pager.getCurrentItem() == 0) {
				keepReadingEvent();
			}

			// Restores pen settings saved by saveReadingProgress. Colour and thickness are stored
			// as resource names and turned back into ids with getIdentifier, which yields 0 for a
			// name that no longer exists. The PenAlpha value goes into strokeWidth, the same field
			// saveReadingProgress writes back under that key.
			int initialMemoStyle = readerPrefs.getInt("MemoStyle", 0);
			int initialPenStyle = readerPrefs.getInt("PenStyle",
					PenStyle.CURVE.value);
			float initialPenAlpha = readerPrefs.getFloat("PenAlpha", 1.0F);
			String initialPenColorName = readerPrefs.getString(
					"PenColorName", "reader_paint_color_black");
			Context colorContext = paintController.context;
			String packageName = colorContext.getPackageName();
			int initialPenColor = colorContext.getResources().getIdentifier(
					initialPenColorName, "color", packageName);
			String initialPenThicknessName = readerPrefs.getString(
					"PenThicknessName", "reader_paint_thickness_3");
			Context thicknessContext = paintController.context;
			String packageName1 = thicknessContext.getPackageName();
			int initialPenThickness = thicknessContext.getResources()
					.getIdentifier(initialPenThicknessName, "integer",
							packageName1);

			PaintToolbar toolbar = paintController;
			toolbar.memoStyle = initialMemoStyle;
			toolbar.mode = PenStyle.getPenStyle(initialPenStyle);
			toolbar.thicknessRes = initialPenThickness;
			toolbar.strokeWidth = initialPenAlpha;
			toolbar.colorRes = initialPenColor;

			// Progress is looked up by serial id and book type; bookCover on the record holds the
			// spine id of the last read page, as written by saveReadingProgress.
			ShelfBook progress = new AssetStore(7).findActiveRecord(
					asset.getSerialId(), bookType);
			readingProgress = progress;
			// 尚無此書的閱讀進度，則新增
			if (progress == null) {
				(readingProgress = new ShelfBook(asset.getSerialId(),
						AssetType.getAssetType(bookType), deviceModel))
						.newSData();
				newProgressRecord = true;
			} else if (progress.bookCover != null
					&& asset.getOpf().spineItems.contains(readingProgress.bookCover)) {
				// A stored page is only offered when its spine id is still in the publication, and
				// index 0 needs no jump.
				int jumpPageNumber = asset.getOpf().spineItems
						.indexOf(readingProgress.bookCover);
				// 非首頁，詢問是否要跳過去
				if (jumpPageNumber != 0) {
					// The file path comes from the resource entry at the same index. Jumping
					// straight there needs the record's bookPath to equal this device's model and
					// the check on that path to pass; otherwise a dialog asks first, showing the
					// page 1-based, so index 41 shows 42.
					String href = (String) asset.getOpf().resourceItems
							.get(jumpPageNumber);
					String hrefUrl = StringUtils.appendStrings(
							new StringBuilder(), bookPath, "", href);
					// 同一裝置且檔案存在，直接跳頁
					if (deviceModel.equals(readingProgress.bookPath)
							&& androidx.fragment.app.m.x(hrefUrl)) {
						goToPage(jumpPageNumber);
					} else {
						new AlertDialog.Builder(this, 0).setMessage(
								getString(R.string.reader_jump_to_reading_progress,
										String.valueOf(jumpPageNumber + 1)))
								.setPositiveButton(
										R.string.common_confirm,
										new ReaderOptionClickListener(this,
												jumpPageNumber))
								.setNegativeButton(R.string.common_cancel,
										null).show();
					}
				}
			}
		}
	}

	/**
	 * Needs asset and pageList set; gives the bookmark and search menus ReaderTouchListener modes
	 * 1 and 2 and creates the ReaderMenu that calls back into this activity.
	 */
	public final void initMenus() {
		b_2.o("");

		(bookmarkMenu = (RelativeLayout) findViewById(R.id.reader_toc_bookmark_menu))
				.setOnTouchListener(new ReaderTouchListener(this, 1));

		(searchMenu = (SearchResultMenu) findViewById(R.id.reader_search_menu))
				.setAsset(asset);
		searchMenu.setOnTouchListener(new ReaderTouchListener(this, 2));

		(menuPopup = new ReaderMenu(this, bookmarkMenu, asset, pageList)).callback = this;
	}

	/** 塗鴉功能列、頭尾頁功能列 */
	public final void initPaintBar() {
		((ImageButton) findViewById(R.id.reader_edit_btn))
				.setVisibility(editable ? View.VISIBLE : View.INVISIBLE);

		(pageLeftButton = (ImageButton) findViewById(R.id.reader_page_left_btn))
				.setOnClickListener(new PageClickListener(this, 1));
		(pageRightButton = (ImageButton) findViewById(R.id.reader_page_right_btn))
				.setOnClickListener(new PageClickListener(this, 2));

		// Builds a new pen toolbar each time content finishes loading; the defaults set here
		// (black, thickness 3, curve, stroke width 1) are overwritten by initPager from saved
		// preferences. The touch and close listeners are read from their fields at this point, so
		// the views keep whatever those fields hold now.
		ImageView disableHandView = (ImageView) findViewById(R.id.reader_paint_disable_hand);
		paintBar = (RelativeLayout) findViewById(R.id.reader_paint_bar);
		ImageView penSettingSlideButton = (ImageView) findViewById(R.id.reader_paint_setting_slide_btn);
		RelativeLayout bar = paintBar;
		PageClickListener closeListener = paintBarCloseListener;
		ImageButton leftButton = pageLeftButton;
		ImageButton rightButton = pageRightButton;
		ReaderTouchListener touchListener = paintTouchListener;

		// 塗鴉控制器初始化
		PaintToolbar toolbar = new PaintToolbar();
		toolbar.strokeWidth = 1.0F;
		toolbar.colorRes = R.color.reader_paint_color_black;
		toolbar.thicknessRes = R.integer.reader_paint_thickness_3;
		PenStyle penStyle = toolbar.mode = PenStyle.CURVE;
		toolbar.primed = true;
		toolbar.memoStyle = 0;
		toolbar.eraserMode = false;
		toolbar.toolbarLayout = bar;
		toolbar.context = this;
		toolbar.leftButton = leftButton;
		toolbar.rightButton = rightButton;
		toolbar.ellipsisIcon = penSettingSlideButton;

		// 關閉塗鴉列
		((ImageView) bar.findViewById(R.id.reader_paint_close))
				.setOnClickListener(closeListener);

		penSettingSlideButton.setOnClickListener(new DispatchingClickListener(
				bar, penSettingSlideButton));

		Drawable drawable = DrawableHelper.getDrawable(this,
				R.drawable.reader_edit_popup_triangle);
		drawable.getIntrinsicHeight();
		drawable.getIntrinsicWidth();

		// Each popup is created only if the toolbar does not already hold one.
		if (toolbar.anchorPopup == null) {
			PaintAnchorPopup anchorPopup = new PaintAnchorPopup(this);
			toolbar.anchorPopup = anchorPopup;
			anchorPopup.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
			anchorPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
			anchorPopup.setOutsideTouchable(true);
			anchorPopup.setBackgroundDrawable(DrawableHelper.getDrawable(this,
					R.color.transparent));
		}
		if (toolbar.paintPopupHost == null) {
			ActivityRunnable stylePopup = new ActivityRunnable(this);
			stylePopup.penStyle = penStyle;
			stylePopup.opacityEnabled = false;
			stylePopup.styleListener = new PenStyleClickListener(stylePopup, 0);
			stylePopup.opacityListener = new PenStyleClickListener(stylePopup, 1);
			View styleView = View.inflate(this, R.layout.reader_paint_style, null);
			stylePopup.contentView = styleView;
			stylePopup.setContentView(styleView);
			stylePopup.context = this;
			stylePopup.toolbar = toolbar;
			stylePopup.callback = toolbar;
			// Every direct child of the style layout, and every child one level inside a nested
			// group, gets the shared touch listener; deeper views are not reached.
			ViewGroup group = (ViewGroup) styleView;
			for (int i = 0; i < group.getChildCount(); i++) {
				View childAt = group.getChildAt(i);
				if (childAt instanceof ViewGroup) {
					ViewGroup childGroup = (ViewGroup) childAt;
					for (int j = 0; j < childGroup.getChildCount(); j++) {
						childGroup.getChildAt(j).setOnTouchListener(touchListener);
					}
				} else {
					childAt.setOnTouchListener(touchListener);
				}
			}
			(stylePopup.curveButton = (ImageButton) stylePopup.contentView
					.findViewById(R.id.paint_style_curve))
					.setOnClickListener(new StyleClickListener(stylePopup, toolbar, 0));
			(stylePopup.straightButton = (ImageButton) stylePopup.contentView
					.findViewById(R.id.paint_style_straight))
					.setOnClickListener(new StyleClickListener(stylePopup, toolbar, 1));
			TextView enableOpacityButton = stylePopup.enableOpacityButton = (TextView) stylePopup.contentView
					.findViewById(R.id.enableOpacityBtn);
			TextView disableOpacityButton = stylePopup.disableOpacityButton = (TextView) stylePopup.contentView
					.findViewById(R.id.disableOpacityBtn);
			enableOpacityButton.setOnClickListener(stylePopup.opacityListener);
			disableOpacityButton.setOnClickListener(stylePopup.opacityListener);
			stylePopup.normalColor = ColorCompat.getColor(this, R.color.gray_EDEDED);
			stylePopup.selectedColor = ColorCompat.getColor(this, R.color.blue_1089E0);
			toolbar.paintPopupHost = stylePopup;
			stylePopup.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
			stylePopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
			stylePopup.setOutsideTouchable(true);
			stylePopup.setBackgroundDrawable(DrawableHelper.getDrawable(
					toolbar.context, R.color.white));
			stylePopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		}
		if (toolbar.colorPopup == null) {
			Context context = toolbar.context;
			PaintColorPopup colorPopup = new PaintColorPopup(context);
			// One ClickDispatcher (mode 2) serves all seven colour buttons below.
			colorPopup.settingsView = new ClickDispatcher(colorPopup, 2);
			View colorView = View.inflate(context, R.layout.reader_paint_color, null);
			colorPopup.root = colorView;
			colorPopup.setContentView(colorView);
			colorPopup.toolbar = toolbar;
			ViewGroup group = (ViewGroup) colorView;
			for (int i = 0; i < group.getChildCount(); i++) {
				View childAt = group.getChildAt(i);
				if (childAt instanceof ViewGroup) {
					ViewGroup childGroup = (ViewGroup) childAt;
					for (int j = 0; j < childGroup.getChildCount(); j++) {
						childGroup.getChildAt(j).setOnTouchListener(touchListener);
					}
				} else {
					childAt.setOnTouchListener(touchListener);
				}
			}
			(colorPopup.purpleButton = (ImageButton) colorPopup.root
					.findViewById(R.id.paint_color_purple)).setOnClickListener(colorPopup.settingsView);
			(colorPopup.yellowButton = (ImageButton) colorPopup.root
					.findViewById(R.id.paint_color_yellow)).setOnClickListener(colorPopup.settingsView);
			(colorPopup.redButton = (ImageButton) colorPopup.root
					.findViewById(R.id.paint_color_red)).setOnClickListener(colorPopup.settingsView);
			(colorPopup.blueButton = (ImageButton) colorPopup.root
					.findViewById(R.id.paint_color_blue)).setOnClickListener(colorPopup.settingsView);
			(colorPopup.greenButton = (ImageButton) colorPopup.root
					.findViewById(R.id.paint_color_green)).setOnClickListener(colorPopup.settingsView);
			(colorPopup.blackButton = (ImageButton) colorPopup.root
					.findViewById(R.id.paint_color_black)).setOnClickListener(colorPopup.settingsView);
			(colorPopup.cyanButton = (ImageButton) colorPopup.root
					.findViewById(R.id.paint_color_cyan)).setOnClickListener(colorPopup.settingsView);
			ColorCompat.getColor(context, R.color.reader_paint_selected_thickness_bg);
			colorPopup.thickness = R.color.reader_paint_color_yellow;
			toolbar.colorPopup = colorPopup;
			colorPopup.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
			colorPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
			colorPopup.setOutsideTouchable(true);
			colorPopup.setBackgroundDrawable(DrawableHelper.getDrawable(
					toolbar.context, R.color.white));
			colorPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		}
		(toolbar.forwardIcon = (ImageView) bar.findViewById(R.id.reader_paint_redo))
				.setOnClickListener(new ToolbarClickListener(toolbar, 0));
		(toolbar.backwardIcon = (ImageView) bar.findViewById(R.id.reader_paint_undo))
				.setOnClickListener(new ToolbarClickListener(toolbar, 1));
		(toolbar.eraserIcon = (ImageView) bar.findViewById(R.id.reader_paint_eraser))
				.setOnClickListener(new ToolbarClickListener(toolbar, 2));
		// Both nib views are tinted with the toolbar's current colour, black at this point.
		ImageView nibView = toolbar.lineIcon = (ImageView) bar.findViewById(R.id.reader_paint_nib);
		ImageView nibColorView = toolbar.curveIcon = (ImageView) bar
				.findViewById(R.id.reader_paint_nib_color);
		nibView.setColorFilter(ColorCompat.getColor(toolbar.context, toolbar.colorRes));
		nibColorView.setColorFilter(ColorCompat.getColor(toolbar.context, toolbar.colorRes));
		(toolbar.eraserLayout = (RelativeLayout) bar
				.findViewById(R.id.reader_paint_pen_selected_layout))
				.setOnClickListener(new ToolbarClickListener(toolbar, 3));
		(toolbar.eraserButton = (ImageView) bar.findViewById(R.id.reader_paint_pen))
				.setOnClickListener(new ToolbarClickListener(toolbar, 4));
		((ImageView) bar.findViewById(R.id.reader_paint_clear))
				.setOnClickListener(new ToolbarClickListener(toolbar, 5));
		((ImageView) bar.findViewById(R.id.reader_paint_color))
				.setOnClickListener(new ToolbarClickListener(toolbar, 6));
		// Only now is the finished toolbar published to paintController; the loop then gives every
		// child of the paint bar, one level deep, the same touch listener as the popups.
		paintController = toolbar;
		for (int i = 0; i < paintBar.getChildCount(); i++) {
			View childAt = paintBar.getChildAt(i);
			if (childAt instanceof ViewGroup) {
				ViewGroup group = (ViewGroup) childAt;
				for (int j = 0; j < group.getChildCount(); j++) {
					group.getChildAt(j).setOnTouchListener(touchListener);
				}
			} else {
				childAt.setOnTouchListener(touchListener);
			}
		}
	}

	/** 記錄目前頁面的閱讀事件 */
	public final void keepReadingEvent() {
		// Buffers one ContentRecord per visible page; needs a session id, loaded publication data
		// and a pager, and is skipped in trial mode.
		if (!trialMode && sessionId != null && asset.getOpf() != null
				&& pager != null) {
			int spineSize = asset.getOpf().spineItems.size();
			// 要記錄的頁碼
			ArrayList<Integer> spineIndexes = new ArrayList<Integer>();
			if (!onePageMode) {
				int spineIndex = computeSpreadPage(pager.getCurrentItem(), true);
				int spineIndexAfter = computeSpreadPage(pager.getCurrentItem(),
						false);
				// With both sides present both pages are recorded. With one side -1 the spread is
				// at an end: if neither value is 0 the last spine page is recorded, otherwise page
				// 0. Left-to-right item 0 yields -1 and 0, so page 0 is recorded.
				if (spineIndex != -1 && spineIndexAfter != -1) {
					spineIndexes.add(spineIndex);
					spineIndexes.add(spineIndexAfter);
				} else if (spineIndex != 0 && spineIndexAfter != 0) {
					spineIndexes.add(spineSize - 1);
				} else {
					spineIndexes.add(0);
				}
			} else {
				int spineIndex = pager.getCurrentItem();
				if (!leftDirection) {
					spineIndex = spineSize - 1 - spineIndex;
				}
				if (spineIndex >= 0) {
					spineIndexes.add(spineIndex);
				}
			}
			// All records of one call share one timestamp as start and end; saveReadingEvent sets
			// the end time when it writes them.
			long current = androidx.fragment.app.m.f(1000L);
			for (Integer spineIndex : spineIndexes) {
				int index = spineIndex;
				ContentRecord record = new ContentRecord();
				record.newSData();
				record.sessionId = UUID.randomUUID().toString();
				record.vendor = asset.getVendor();
				record.userId = asset.getUserId();
				record.brn = asset.getId();
				record.assetUUID = asset.getUuid();
				record.mediaType = !isPdfBook() ? 1 : 0;
				record.content = "";
				record.start = current;
				record.endTime = current;

				record.sourceUrl = "android";
				record.uuid = asset.getRefId();

				record.session = sessionId;
				int fileSize = asset.getOpf().spineItems.size();
				double total = fileSize;
				record.fileSize = fileSize;
				// Position as a fraction of the spine: index 3 of 10 gives minPct 0.3 and maxPct
				// 0.4, while y1 keeps the raw index.
				record.minPct = (float) (index * 1.0 / total);
				record.maxPct = (float) ((index + 1) * 1.0 / total);
				record.duration = 1;
				record.x1 = 0.0;
				record.x2 = 1.0;

				record.y1 = index;

				readingEvents.add(record);
			}
		}
	}

	/** 閱讀器功能選單初始化 */
	public final void initSettingPopup() {
		// Built once; later calls keep the existing popup and do not re-read its starting values
		// from preferences.
		if (settingsPopup == null) {
			int setBackgroundMode = readerPrefs.getInt("BlackMode",
					BlackMode.NONE.mode);
			boolean isVertical = readerPrefs.getBoolean("ScreenVertical", true);
			int restSetting = readerPrefs.getInt("RestReminder", 0);
			RefreshMode mode = readerSettingsStore.readRefreshMode();
			RefreshFreq freq = readerSettingsStore.readRefreshFreq();

			(settingsPopup = new ReaderSettingPopup(this, setBackgroundMode,
					isVertical, restSetting, mode, freq))
					.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
			settingsPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
			settingsPopup.setOutsideTouchable(true);
			settingsPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
			settingsPopup.setBackgroundDrawable(DrawableHelper.getDrawable(this,
					R.color.transparent));
		}
	}

	/** 重新建立分頁並移至指定頁 */
	public final void setupPager(int pageNumber) {
		// Rebuilds the pager for the current onePageMode and shows the given book page. The
		// assignment inside the condition updates twoPageMode here, so it only changes when a
		// pager is rebuilt.
		loadingText.setVisibility(View.VISIBLE);
		ReaderSeekListener listener;
		if (twoPageMode = !onePageMode) {
			listener = new PageRangeSeekListener(this, asset);
			DisplayMetrics displayMetrics = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		} else {
			listener = new ReaderSeekListener(this, asset);
		}
		seekListener = listener;
		seekBar.setOnSeekBarChangeListener(listener);
		if (asset.getStatus() == LicenseStatus.IMPORT) {
			findViewById(R.id.reader_thumb_btn).setVisibility(View.GONE);
		}

		// Each page gets half the real screen width in two-page mode, so 1600 px gives 800, and
		// the full height; both are stored in AppUtils.
		DisplayMetrics displayMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getRealMetrics(displayMetrics);
		int widthPixels = displayMetrics.widthPixels;
		AppUtils.displayWidth = twoPageMode ? widthPixels / 2 : widthPixels;
		AppUtils.displayHeight = displayMetrics.heightPixels;

		// The shared page cache is emptied and released before the new pager is bound to it; once
		// the activity is leaving (isRelease) nothing new is built.
		PageCache cache = PageCache.getInstance();
		cache.clearCache();
		cache.clearQueue();
		ArrayList tasks = cache.loadingTasks;
		if (tasks != null) {
			synchronized (tasks) {
				cache.loadingTasks.clear();
			}
		}
		PageCache.getInstance().release();
		if (isRelease) {
			return;
		}
		PageCache pageCache = PageCache.getInstance();
		pageCache.asset = asset;
		pageCache.twoPageMode = twoPageMode;
		pageCache.drmHelper = drmHelper;

		// Seek-bar max is the item count minus one. Trial uses the stored trial page count, as (n
		// + 2) / 2 in two-page mode; otherwise two-page uses (resources + 2) / 2 and one-page the
		// spine size. 11 resources in two-page mode give 6 items and max 5: item 0 holds page 0
		// alone and items 1 to 5 hold pairs up to pages 9 and 10.
		int pages;
		if (trialMode) {
			pages = Integer.valueOf(asset.getTrial().getPage());
			if (twoPageMode) {
				pages += 2;
				pages /= 2;
			}
		} else {
			PublicationMetadata opf = asset.getOpf();
			if (twoPageMode) {
				pages = (opf.resourceItems.size() + 2) / 2;
			} else {
				pages = opf.spineItems.size();
			}
		}
		pages--;
		seekBar.setMax(pages);
		seekBar.setProgress(0);

		// The old pager view is removed before the new one is added to pageWrapper.
		if (pager != null) {
			pageWrapper.removeView(pager);
		}
		BookViewPager newPager;
		if (twoPageMode) {
			PagedViewPager pagedViewPager = new PagedViewPager(this);
			newPager = pagedViewPager;
			pagedViewPager.pendingPages = new ArrayList<>();
		} else {
			newPager = new BookViewPager(this);
		}
		pager = newPager;
		pageWrapper.addView(newPager);
		pager.setBook(this, asset, leftDirection, trialMode);

		PageAdapter adapter;
		if (twoPageMode) {
			adapter = new PageAdapter2(this, asset, leftDirection, trialMode);
		} else {
			adapter = new PageAdapter(this, asset, leftDirection, trialMode);
		}
		pager.setAdapter(adapter);

		int blackModeOrdinal = readerPrefs.getInt("BlackMode",
				BlackMode.NONE.mode);
		pager.setBlackMode(BlackMode.getBlackMode(blackModeOrdinal));

		adapter.getCount();

		if (!trialMode) {
			pager.addOnPageChangeListener(new PageChangeListener(this));
		}

		goToPage(pageNumber);

		// A move to page 0 can leave the new pager on its starting item with no page change, so
		// the progress label and page preloading are done directly here.
		if (pageNumber == 0) {
			updateProgress2(0);
			pager.preloadPages(0);
		}

		// Pager重新載入，此時應該要更新裁切按鈕
		if (settingsPopup != null && settingsPopup.isShowing()) {
			// While the settings popup is open its clip buttons are refreshed from the new pager
			// and the clip mode reset to none; otherwise the saved clip mode is reapplied, the
			// custom one 1000 ms later through ClipRestoreRunnable.
			settingsPopup.updateClipBackgrounds(pager.getClipMode());
			clearClipMode();
		} else {
			int clipModelOrdinal = readerPrefs.getInt("ClipMode",
					ClipMode.NONE.mode);
			if (clipModelOrdinal == ClipMode.CLIP_AUTO.mode) {
				setClipAuto();
			} else if (clipModelOrdinal == ClipMode.CLIP_LR.mode) {
				setClipLeftRight();
			} else if (clipModelOrdinal == ClipMode.CLIP_CUSTOM.mode) {
				new Handler().postDelayed(new ClipRestoreRunnable(this, 1), 1000L);
			}
		}
	}

	/**
	 * Both move helpers first sync the page scale, passing true only when no clip mode is set,
	 * then step one item; they do nothing without a pager.
	 */
	public final void moveToLeft() {
		BookViewPager viewPager = pager;
		if (viewPager != null) {
			viewPager.syncScale(viewPager.getClipMode() == ClipMode.NONE);
			moveToPosition(pager.getCurrentItem() - 1);
		}
	}

	/** 頁面移動至指定位置，超出首尾頁即顯示結束畫面 */
	public final void moveToPosition(int position) {
		// Counts the page turn in the refresh settings, moves without animation and shows the end
		// view when the target lies past the book's end: beyond the last item for left-to-right
		// books, below 0 for right-to-left ones, where goToPage maps the book's last page to item
		// 0.
		readerSettingsStore.countPageTurn();
		pager.setCurrentItem(position, false);
		if ((leftDirection && position >= pager.getAdapter().getCount())
				|| !leftDirection && position < 0) {
			freeEndView.setVisibility(View.VISIBLE);
		} else {
			freeEndView.setVisibility(View.GONE);
		}
	}

	public final void moveToRight() {
		BookViewPager viewPager = pager;
		if (viewPager != null) {
			viewPager.syncScale(viewPager.getClipMode() == ClipMode.NONE);
			moveToPosition(pager.getCurrentItem() + 1);
		}
	}

	/**
	 * A book counts as PDF when its first resource path contains "pdf" after position 0; a path
	 * starting with it does not count.
	 */
	public final boolean isPdfBook() {
		return ((String) asset.getOpf().resourceItems.get(0)).indexOf("pdf") > 0;
	}

	/** 將書頁索引換算為 ViewPager 頁碼並移動 */
	public final void goToPage(int pageNumber) {
		// Inverse of getCurrentPageIndex. Right-to-left indexes are mirrored against the trial
		// page count or resource count, then two-page mode maps them with (index + 1) / 2.
		// Left-to-right page 4 gives item 2, holding pages 3 and 4; right-to-left with 10 pages,
		// page 4 becomes 5 and item 3. Zoom reset, end view hiding and the move happen only when
		// the item actually changes.
		hideBookmarkMenu();
		if (!leftDirection) {
			pageNumber = (trialMode ? Integer.valueOf(asset.getTrial().getPage()).intValue()
					: asset.getOpf().resourceItems.size())
					- pageNumber - 1;
		}
		if (!onePageMode) {
			pageNumber++;
			pageNumber /= 2;
		}
		if (pager.getCurrentItem() != pageNumber) {
			for (int i = 0; i < pager.getChildCount(); i++) {
				((PageImageView) pager.getChildAt(i)).resetZoom();
			}
			if (freeEndView.getVisibility() == View.VISIBLE) {
				freeEndView.setVisibility(View.GONE);
			}
			pager.setCurrentItem(pageNumber, false);
		}
	}

	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Result from ReaderThumbsActivity, request 100 in onClickThumbBtn: the chosen page
		// arrives as a string, and in trial mode a page at or past pageCount is ignored.
		if (requestCode == 100) {
			if (data != null) {
				String page = data.getExtras().getString("page");
				if (pager != null && page != null) {
					int pageNumber = Integer.parseInt(page);
					if (trialMode && pageNumber >= pageCount) {
						return;
					}
					goToPage(pageNumber);
				}
			}
		} else if (requestCode == 102 && resultCode == Activity.RESULT_OK && data != null) {
			// Return from the flow reader, request 102 in onClickFlowBtn: the page cache is
			// rebound to this book and pager and its rights string reloaded, where an exception or
			// the literal text "null" leaves it null, before moving to the returned pageIndex.
			PageCache cache = PageCache.getInstance();
			cache.asset = asset;
			cache.twoPageMode = twoPageMode;
			cache.drmHelper = drmHelper;
			PageCache pageCache = PageCache.getInstance();
			pageCache.pager = pager;
			String empty = null;
			pageCache.currentView = null;
			String rightsInfo;
			try {
				rightsInfo = drmHelper.getRightsInfo(bookPath,
						DRMActions.DISPLAY.getValue(), bookType);
			} catch (Exception e) {
				e.printStackTrace();
				rightsInfo = null;
			}
			PageCache.bookPath = !"null".equals(rightsInfo) ? rightsInfo : empty;
			int currentIndex = data.getExtras().getInt("pageIndex");
			if (pager != null) {
				if (trialMode && currentIndex >= pageCount) {
					return;
				}
				goToPage(currentIndex);
			}
		}
	}

	/**
	 * The media button icon is chosen from the panel state before the panel is toggled; any
	 * exception, including a missing player, is only reported.
	 */
	public void onClickAudioBtn(View v) {
		try {
			((ImageButton) findViewById(R.id.reader_media_btn))
					.setImageResource(mediaPlayerView.panelVisible ? R.drawable.reader_toolbar_player
							: R.drawable.reader_toolbar_player_close);
			mediaPlayerView.togglePanel();
		} catch (Exception e) {
			b_2.p(new Throwable(""));
		}
	}

	/**
	 * Leaves the reader; backPressed blocks repeat presses. When sync applies (not imported,
	 * ENABLE_SYNC on) a sync progress popup with an interrupt countdown is shown and the exit sync
	 * is started without finishing here; otherwise the downloader callbacks are cleared and the
	 * activity finishes at once.
	 */
	@Override
	public void onClickBackBtn(View view) {
		if (backPressed) {
			return;
		}
		backPressed = true;

		boolean enableSync = syncPrefs.getBoolean("ENABLE_SYNC", true);
		if (asset.getStatus() != LicenseStatus.IMPORT && enableSync) {
			// Built once at 230 by 180 dp, e.g. 460 by 360 px at density 2, and shown centred
			// (gravity 17) over pageWrapper.
			if (syncProgressPopup == null) {
				DisplayMetrics displayMetrics = new DisplayMetrics();
				getWindowManager().getDefaultDisplay().getMetrics(
						displayMetrics);
				float scale = displayMetrics.density;
				SyncProgressPopup popup = new SyncProgressPopup(this);
				popup.loadingAnimation = null;
				popup.context = this;
				View contentView = View.inflate(this,
						R.layout.reader_sync_progressbar_layout, null);
				popup.setContentView(contentView);
				popup.setBackgroundDrawable(new ColorDrawable(0));
				View progressBtn = (ImageButton) contentView
						.findViewById(R.id.progressBtn);
				(popup.countdownButton = (TextView) contentView
						.findViewById(R.id.interruptSyncBtn))
						.setOnClickListener(new ClickDispatcher(popup, 26));
				AnimationDrawable background = (AnimationDrawable) progressBtn
						.getBackground();
				popup.loadingAnimation = background;
				background.stop();
				background.start();
				syncProgressPopup = popup;
				popup.setWidth((int) (230.0F * scale));
				syncProgressPopup.setHeight((int) (scale * 180.0F));
				syncProgressPopup.setOutsideTouchable(false);
				syncProgressPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
			}
			if (!syncProgressPopup.isShowing()) {
				SyncProgressPopup popup = syncProgressPopup;
				(popup.countdown = new InterruptCountdown(popup)).start();
				syncProgressPopup.showAtLocation(pageWrapper, 17, 0, 0);
			}
		}
		// From here on setupPager and onLoadFinished stop before doing their work.
		isRelease = true;
		try {
			PageCache cache = PageCache.getInstance();
			cache.pager = null;
			cache.currentView = null;
			// The cache release and DRM unbind run only once, after which PageCache.bookPath is
			// set to "-1".
			if (!cleanupDone) {
				cleanupDone = true;
				PageCache pageCache = PageCache.getInstance();
				pageCache.clearCache();
				pageCache.clearQueue();
				ArrayList tasks = pageCache.loadingTasks;
				if (tasks != null) {
					synchronized (tasks) {
						pageCache.loadingTasks.clear();
					}
				}
				PageCache.getInstance().release();
				AbstractDRMHelper helper = drmHelper;
				if (helper != null) {
					helper.unbindDevice(PageCache.bookPath);
				}
				PageCache.bookPath = "-1";
			}
		} catch (ConcurrentModificationException ex) {
			ex.printStackTrace();
		}

		DownloadManager.getInstance().unregister(this);
		DownloadManager.getInstance().currentBookKey = null;
		ReaderPlayer player = this.mediaPlayerView;
		if (player != null) {
			player.stopPlayback();
			MediaPlayer mediaPlayer = player.mediaPlayer;
			if (mediaPlayer != null) {
				mediaPlayer.release();
				player.mediaPlayer = null;
			}
			player.playlistView.setAdapter(null);
		}
		// Trial books start loader 4, the TrialCleanupLoader.
		if (trialMode) {
			getLoaderManager().initLoader(4, null, this).forceLoad();
		}

		handler.removeCallbacks(null);

		// The asset goes back to the caller as the activity result.
		Intent data = new Intent();
		Bundle bundle = new Bundle();
		bundle.putSerializable("asset", asset);
		data.putExtras(bundle);
		setResult(Activity.RESULT_OK, data);

		if (syncTimer != null) {
			syncTimer.cancel();
			syncTimer = null;
		}

		if (restReminderTimer != null) {
			restReminderTimer.cancel();
			restReminderTimer = null;
		}

		if (asset.getStatus() != LicenseStatus.IMPORT && enableSync) {
			syncStatus = SyncAction.EXIT;
			exitRequested = true;
			// Outside trial reading and only for the one vendor named here, a recent-reading entry
			// is written when there is no progress record, the ratio is 0, or it beats the stored
			// ratio; page 25 of 100 spine items gives 0.25.
			if (!trialMode && "ralrelix".equals(asset.getVendor())) {
				int pageIndex;
				if (asset.getOpf() != null && pager != null) {
					pageIndex = getCurrentPageIndex();
				} else {
					pageIndex = -1;
				}
				if (pageIndex != -1) {
					float percentage = (float) (pageIndex * 1.0 / asset
							.getOpf().spineItems.size());
					ShelfBook progress = readingProgress;
					if (progress == null || percentage == 0.0F
							|| percentage > progress.progressRatio) {
						// The entry is looked up by vendor-userId; a new one is inserted, an
						// existing one gets a fresh update time and its data replaced by an object
						// holding only this book.
						ReadingDao dao = new ReadingDao(1);
						String domainId = asset.getVendor() + "-"
								+ asset.getUserId();
						long time = androidx.fragment.app.m.f(1000L);
						UserRecentReading reading = dao
								.getRecentReading(domainId);
						boolean insert;
						if (reading == null) {
							reading = new UserRecentReading();
							reading.newSData();
							reading.setDomainId(domainId);
							insert = true;
						} else {
							insert = false;
						}
						UserRecentReadingData readingData = new UserRecentReadingData();
						readingData.setAssetUUID(asset.getUuid());
						readingData.setBrn(asset.getId());
						if (((String) asset.getOpf().resourceItems.get(0))
								.indexOf("pdf") > 0) {
							readingData.setMediaType("");
						} else {
							readingData.setMediaType("");
						}
						readingData.setTitle(asset.getTitle());
						readingData.setAuthor(asset.getAuthor());
						readingData.setPublisher(asset.getPublisher());
						readingData.setPublishDate(asset.getPublishDate());
						readingData.setProgress(percentage);
						readingData.setCover(asset.getCoverUrl());
						readingData.setTime(time);
						UserRecentReadingObject object = new UserRecentReadingObject();
						object.getPurchase().add(readingData);
						reading.setData(object);
						if (insert) {
							dao.insertRecentReading(reading);
						} else {
							reading.refreshUpdateTime();
							dao.updateRecentReading(reading);
						}
					}
				}
			}
			// The session is recorded only if at least 2000 ms passed since it started, using a
			// calendar set to a fixed time zone and the start time.
			ReadingSession session = this.readingTimer;
			if (session != null) {
				session.touch();
				long visitTime = ReadingSession.now() - session.startTime;
				if (visitTime >= 2000L) {
					Calendar now = Calendar.getInstance();
					now.setTimeZone(TimeZone.getTimeZone("Asia/Taipei"));
					now.setTimeInMillis(session.startTime);
					String.valueOf(now.get(Calendar.YEAR));
					String.valueOf(now.get(Calendar.MONTH) + 1);
					String.valueOf(now.get(Calendar.DAY_OF_MONTH));
					String.valueOf(now.get(Calendar.HOUR_OF_DAY));
					session.record(now, visitTime, session.startTime);
				}
			}
			// Runs the exit sync with syncStatus EXIT and exitRequested set above.
			startSync();
		} else {
			// Without sync, the callbacks attached to the BookDownloader singleton in onCreate are
			// cleared before finishing.
			BookDownloader instance = BookDownloader.getInstance();
			instance.errorListener = null;
			ReadingSyncTask syncTask = instance.reader;
			if (syncTask != null) {
				syncTask.listener = null;
			}
			BookDownloader downloader = BookDownloader.getInstance();
			downloader.delegate = null;
			AssetSyncTask2 uploadTask = downloader.downloadTask;
			if (uploadTask != null) {
				uploadTask.target = null;
			}
			finish();
		}
	}

	/**
	 * Toggles a bookmark on the current page's spine id. Removing keeps the stored row but marks
	 * it DELETED; adding reactivates an existing row, and only a page never bookmarked gets a new
	 * row with the current time formatted as yyyy-MM-dd HH:mm in sourceUrl. The button is then
	 * refreshed as in updateBookmarkState.
	 */
	public void onClickBookmarkBtn(View v) {
		if (pager != null && bookmarkedSpines != null) {
			int pageIndex = getCurrentPageIndex();
			String spineId = (String) asset.getOpf().spineItems.get(pageIndex);
			AssetDao dao = new AssetDao(0);
			ShelfItem bookmark = dao.findPageRecord(asset.getSerialId(), spineId);
			if (bookmarkedSpines.contains(spineId)) {
				if (bookmark != null) {
					bookmark.setSyncStatus(DeviceStatus.DELETED);
					bookmark.sourceUrl = null;
					bookmark.refreshUpdateTime();
					dao.updateSyncRecord(bookmark);
				}
				bookmarkedSpines.remove(spineId);
			} else {
				if (bookmark != null) {
					bookmark.setSyncStatus(DeviceStatus.ACTIVE);
					bookmark.sourceUrl = null;
					bookmark.refreshUpdateTime();
					dao.updateSyncRecord(bookmark);
				} else {
					ShelfItem newBookmark = new ShelfItem(asset.getSerialId(), spineId);
					newBookmark.newSData();
					newBookmark.sourceUrl = new SimpleDateFormat(
							"yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date());
					dao.insertSyncRecord(newBookmark);
				}
				bookmarkedSpines.add(spineId);
			}
			if (bookmarkedSpines.contains(spineId)) {
				bookmarkButton.setImageResource(R.drawable.reader_bookmark_on);
				bookmarkButton
						.setContentDescription(getString(R.string.reader_bookmark_remove_btn_desc));
				bookmarkButton.setSelected(true);
				bookmarkDisplayButton.setVisibility(View.VISIBLE);
			} else {
				bookmarkButton.setImageResource(R.drawable.reader_bookmark);
				bookmarkButton
						.setContentDescription(getString(R.string.reader_bookmark_btn_desc));
				bookmarkButton.setSelected(false);
				bookmarkDisplayButton.setVisibility(View.GONE);
			}
		} else {
			b_2.p(new Throwable(""));
		}
	}

	/**
	 * Makes the current zoom the custom clip. Matrix and scale are saved only in one-page mode; in
	 * two-page mode the custom mode is set on the pager but not persisted.
	 */
	public void onClickClipCustomBtn(View v) {
		BookViewPager bookViewPager = pager;
		if (bookViewPager != null) {
			PageImageView pageView = bookViewPager.getCurrentChild();
			if (pageView != null && onePageMode) {
				String matrix = pageView.getStatusMatrixForAll().toShortString();
				float scale = pageView.getScale();
				readerPrefs.edit()
						.putInt("ClipMode", ClipMode.CLIP_CUSTOM.mode).apply();
				readerPrefs.edit().putString("ClipMatrix", matrix).apply();
				readerPrefs.edit().putFloat("ClipScale", scale).apply();
			}
			layoutSettingButton
					.setImageResource(R.drawable.reader_toolbar_layout_setting_custom);
			pager.setClipMode(ClipMode.CLIP_CUSTOM);
			if (clipCustomButton.getVisibility() == View.VISIBLE) {
				hideClipButton();
			}
		}
	}

	/** 塗鴉功能 */
	public void onClickEditBtn(View v) {
		// During a sync conflict (state 3), a page with a pending freehand record cannot be
		// edited: a dialog using DialogClickListener mode 14 is shown and the method returns.
		if (syncState == 3) {
			ArrayList pendingResources = BookDownloader.getInstance().pending;
			int pageIndex = asset.getOpf() != null && pager != null ? getCurrentPageIndex() : -1;
			String spineId = (String) asset.getOpf().spineItems.get(pageIndex);
			for (FreehandSData resource : (ArrayList<FreehandSData>) pendingResources) {
				if (resource.getSpineId().equals(spineId)) {
					new AlertDialog.Builder(this, 0)
							.setMessage("")
							.setPositiveButton("\u67e5\u770b\u885d\u7a81\u5167\u5bb9",
									new DialogClickListener(this, 14))
							.setNegativeButton(R.string.common_cancel,
									new DialogClickHandler(4))
							.show();
					return;
				}
			}
		}
		// Entering pen mode binds the toolbar to the current page, hides the bars, stops pager
		// scrolling and sets penEditing, which makes onKeyDown consume every key until it is
		// cleared.
		BookViewPager viewPager = pager;
		if (viewPager != null) {
			PaintToolbar toolbar = paintController;
			if (toolbar != null) {
				toolbar.bindPage(viewPager.getCurrentChild());
				paintController.setToolbarVisible(true);
				topBar.setVisibility(View.GONE);
				bottomBar.setVisibility(View.INVISIBLE);
				bottomLegend.setVisibility(View.INVISIBLE);
				pageInfoText.setVisibility(View.INVISIBLE);
				pager.setCanScroll(false);
				pager.setEditMode(true);
				bookmarkDisplayButton.setVisibility(View.GONE);
				penEditing = true;
				isPenEditing = true;
				readingSettings.enabled = true;
				return;
			}
		}
		b_2.p(new Throwable("[R] CEDB NULL"));
	}

	/**
	 * Opens the flow reader for request 102; the cast needs the concrete activity to be
	 * RalrelixReaderActivity, and the DRM helper is taken from this vendor's book entry.
	 */
	public void onClickFlowBtn(View v) {
		if (pager != null) {
			RalrelixReaderActivity activity = (RalrelixReaderActivity) this;
			Intent intent = new Intent();
			intent.setClass(activity, RalrelixFlowReaderActivity.class);
			intent.putExtra("bookPath", activity.bookPath);
			intent.putExtra("asset", activity.asset);
			intent.putExtra("drmHelper",
					PlaybackTimeline.getInstance().findBook(activity.asset.getVendor()).drmHelper);
			activity.startActivityForResult(intent, 102);
			activity.overridePendingTransition(R.anim.flow_slide_up, R.anim.slide_alpha);
		} else {
			b_2.p(new Throwable(""));
		}
	}

	/**
	 * Before showing the bookmark menu its current tab is reloaded, and on the bookmark tab the
	 * empty view shows when no bookmarks were loaded. Showing it hides the search menu; a visible
	 * menu is hidden instead.
	 */
	public void onClickMenuBtn(View v) {
		View menu = bookmarkMenu;
		if (menu != null) {
			if (menu.getVisibility() == View.GONE) {
				ReaderMenu readerMenu = menuPopup;
				if (readerMenu != null) {
					int currentTabId = readerMenu.currentTabId;
					if (currentTabId == R.id.reader_menu_note_text) {
						readerMenu.annotationAdapter.startLoading();
					} else if (currentTabId == R.id.reader_menu_bookmark_text) {
						readerMenu.bookmarkAdapter.loadBookmarks();
						int visibility = readerMenu.bookmarkAdapter.getCount() != 0 ? View.GONE
								: View.VISIBLE;
						readerMenu.emptyView.setVisibility(visibility);
					}
				}
				View bookmarkView = bookmarkMenu;
				if (bookmarkView != null && bookmarkView.getVisibility() == View.GONE) {
					bookmarkMenu.setVisibility(View.VISIBLE);
				}
				hideSearchMenu();
			} else {
				hideBookmarkMenu();
			}
		} else {
			b_2.p(new Throwable(""));
		}
	}

	/** 切換為單頁顯示 */
	public void onClickOnePageBtn(View v) {
		// Switches to one page per item and rebuilds the pager on the page now shown. twoPageMode
		// still describes the old pager here, so a spread reports its right page, falling back to
		// the left one when the right side is -1. The clip mode is reset to none.
		if (onePageMode) {
			return;
		}
		onePageMode = true;
		if (pager != null && pageWrapper != null) {
			readerPrefs.edit().putInt("ClipMode", ClipMode.NONE.mode).apply();
			layoutSettingButton
					.setImageResource(R.drawable.reader_toolbar_layout_setting);
			pager.resetZoom();
			hideClipButton();
			int currentPageNumber;
			if (twoPageMode) {
				currentPageNumber = pager.getRightPageNumber();
			} else {
				currentPageNumber = pager.getCurrentPageNumber();
			}
			setupPager(twoPageMode && currentPageNumber == -1 ? pager
					.getLeftPageNumber() : currentPageNumber);
		}
	}

	/**
	 * Creates the settings popup if needed and toggles it, 10 dp below the button. Opening also
	 * saves the hint switch as HINT and re-applies the turner mode and refresh schedule.
	 */
	public void onClickSettingBtn(View v) {
		if (pager != null) {
			if (settingsPopup == null) {
				initSettingPopup();
			}
			if (settingsPopup.isShowing()) {
				settingsPopup.dismiss();
			} else {
				settingsPopup.updateClipBackgrounds(pager.getClipMode());
				DisplayMetrics displayMetrics = new DisplayMetrics();
				getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
				int offsetY = (int) (displayMetrics.density * 10.0F);
				settingsPopup.showAsDropDown(v, 0, offsetY);
				settingsPopup.setFocusable(true);
				ScreenTurnerController settings = this.readingSettings;
				boolean hintEnabled = settings.visible = settingsPopup.hintSwitch
						.isChecked();
				settings.phejPrefs.edit().putBoolean("HINT", hintEnabled).apply();
				settings.setTurnerMode(settings.turnerMode);
				this.readingSettings.scheduleRefresh(true);
				// Shows this session's reading time; imported books skip it, and the import path
				// never creates readingTimer. 93784 s gives 1 day, (93784 - 86400) / 3600 = 2
				// hours and (93784 - 7200 - 86400) / 60 = 3 minutes; zero parts are left out, and
				// under a minute shows the just-read text.
				if (asset.getStatus() != LicenseStatus.IMPORT) {
					ReaderSettingPopup popup = this.settingsPopup;
					if (popup != null) {
						// 顯示本次閱讀時間
						ReadingSession session = this.readingTimer;
						int seconds = (int) ((ReadingSession.now() - session.startTime) / 1000L);
						int days = seconds / 86400;
						int daySeconds = 86400 * days;
						int hours = (seconds - daySeconds) / 3600;
						int minutes = (seconds - hours * 3600 - daySeconds) / 60;
						Context context = session.context;
						String text = StringUtils.concatAll(
								days != 0 ? days + context.getString(R.string.reader_read_day) : "",
								hours != 0 ? hours + context.getString(R.string.reader_read_hour) : "",
								minutes != 0 ? minutes + context.getString(R.string.reader_read_min) : "");
						String durationText = TextUtils.isEmpty(text) ? context
								.getString(R.string.reader_read_just) : text;
						popup.timeZoneTable.setVisibility(View.VISIBLE);
						popup.readTimeView.setText(durationText);
					}
				}
			}
		}
	}

	/**
	 * Refuses once the SHARE_PAGE count for this user and book reaches 10. Otherwise shows the
	 * share view with a 230 dp square selection centred on screen and 15 dp handles: at density 2
	 * on 1080 by 1920 px, halfSize is 230 and the rect runs from (310, 730) to (770, 1190).
	 * Visible toolbars are hidden.
	 */
	public void onClickShareBtn(View view) {
		if (pager != null) {
			if (getSharedPreferences("SHARE_PAGE", Context.MODE_PRIVATE).getInt(
					asset.getUserId() + "-" + asset.getUuid(), 0) >= 10) {
				new AlertDialog.Builder(this, 0).setMessage(
						getString(R.string.share_book_over_limit, "10"))
						.setPositiveButton(R.string.common_confirm, null).show();
				return;
			}
			shareView.setVisibility(View.VISIBLE);
			ReaderShareView share = shareView;
			LinearLayout actionBar = this.shareActionBar;
			DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
			float density = displayMetrics.density;
			share.scale = density;
			share.handleSize = (int) (15.0F * density);
			share.viewWidth = displayMetrics.widthPixels;
			share.viewHeight = displayMetrics.heightPixels;
			share.menuLayout = actionBar;
			int centerX = share.viewWidth / 2;
			int halfSize = (int) (density * 230.0F) / 2;
			int centerY = share.viewHeight / 2;
			share.selectionRect = new RectF(centerX - halfSize, centerY - halfSize,
					centerX + halfSize, centerY + halfSize);
			share.topLeftHandle = new RectF();
			share.bottomLeftHandle = new RectF();
			share.topRightHandle = new RectF();
			share.bottomRightHandle = new RectF();
			share.updateHandles();
			share.handlePaint.setColor(Color.parseColor(""));
			share.positionMenu();
			if (topBar.getVisibility() == View.VISIBLE) {
				toggleToolbars();
			}
		} else {
			b_2.p(new Throwable(""));
		}
	}

	/**
	 * Hides the share view and its action bar, then toggles the toolbars back.
	 */
	public void onClickShareCancelBtn(View view) {
		if (pager != null) {
			shareActionBar.setVisibility(View.GONE);
			shareView.setVisibility(View.GONE);
			toggleToolbars();
		} else {
			b_2.p(new Throwable(""));
		}
	}

	/** 擷取分享範圍的頁面圖片並上傳 */
	public void onClickShareUploadBtn(View view) {
		// Snapshots the current page through its drawing cache and hands the bitmap and the share
		// rectangle, cut to whole pixels, to a BackgroundWorkTask whose TaskCallback refers back
		// to this activity.
		View pageView = pager.getCurrentChild();
		pageView.setDrawingCacheEnabled(true);
		pageView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_LOW);
		pageView.buildDrawingCache();
		Bitmap bitmap = pageView.getDrawingCache();
		Rect boundary = new Rect(
				(int) shareView.getSharedRectF().left,
				(int) shareView.getSharedRectF().top,
				(int) shareView.getSharedRectF().right,
				(int) shareView.getSharedRectF().bottom);
		BackgroundWorkTask backgroundTask = new BackgroundWorkTask(this, bitmap,
				boundary);
		TaskCallback taskCallback = new TaskCallback(backgroundTask, this);
		backgroundTask.callbacks.add(taskCallback);
		backgroundTask.execute(new Void[0]);
	}

	/**
	 * Starts the thumbnail screen for request 100 with the current page index. In two-page mode it
	 * prefers the first page of the spread, the opposite order to getCurrentPageIndex, so
	 * left-to-right item 2 sends 3 rather than 4.
	 */
	public void onClickThumbBtn(View v) {
		BookViewPager viewPager = pager;
		if (viewPager != null) {
			int pageIndex;
			if (!onePageMode) {
				pageIndex = computeSpreadPage(viewPager.getCurrentItem(), true);
				if (pageIndex == -1) {
					pageIndex = computeSpreadPage(pager.getCurrentItem(), false);
				}
			} else {
				pageIndex = viewPager.getCurrentItem();
				if (!leftDirection) {
					pageIndex = asset.getOpf().resourceItems.size() - 1
							- pageIndex;
				}
			}
			Intent i = new Intent(this, ReaderThumbsActivity.class);
			i.putExtra("page", pageIndex);
			i.putExtra("bookPath", bookPath);
			i.putExtra("asset", asset);
			i.putExtra("isLeftDirection", leftDirection);
			startActivityForResult(i, 100);
		} else {
			b_2.p(new Throwable(""));
		}
	}

	/** 切換為雙頁顯示 */
	public void onClickTwoPageBtn(View v) {
		// Mirror of onClickOnePageBtn for two pages per item; the page is read from the old
		// one-page pager and setupPager then places it in its spread.
		if (!onePageMode) {
			return;
		}
		onePageMode = false;
		if (pager != null && pageWrapper != null) {
			readerPrefs.edit().putInt("ClipMode", ClipMode.NONE.mode).apply();
			layoutSettingButton
					.setImageResource(R.drawable.reader_toolbar_layout_setting);
			pager.resetZoom();
			hideClipButton();
			int currentPageNumber;
			if (twoPageMode) {
				currentPageNumber = pager.getRightPageNumber();
			} else {
				currentPageNumber = pager.getCurrentPageNumber();
			}
			setupPager(twoPageMode && currentPageNumber == -1 ? pager
					.getLeftPageNumber() : currentPageNumber);
		}
	}

	/**
	 * navigation 2 is Configuration.NAVIGATION_DPAD and 1 NAVIGATION_NONAV; those changes pass
	 * through without a rebuild. Any other change closes pen editing and sharing, notes the page
	 * shown, re-inflates the end view and rebuilds the pager on that page.
	 */
	@Override
	public final void onConfigurationChanged(Configuration configuration) {
		int navigation = configuration.navigation;
		if (navigation == 2) {
			lastNavigationMode = 2;
			super.onConfigurationChanged(configuration);
			return;
		}
		int pageNumber = 0;
		if (navigation == 1 && lastNavigationMode == 2) {
			lastNavigationMode = 0;
			super.onConfigurationChanged(configuration);
			return;
		}
		View bar = paintBar;
		if (bar != null && bar.getVisibility() == View.VISIBLE) {
			paintBarCloseListener.onClick(null);
		}
		View share = shareView;
		if (share != null && share.getVisibility() == View.VISIBLE) {
			onClickShareCancelBtn(null);
		}
		BookViewPager viewPager = pager;
		if (viewPager != null) {
			int currentPageNumber;
			if (twoPageMode) {
				currentPageNumber = viewPager.getRightPageNumber();
			} else {
				currentPageNumber = viewPager.getCurrentPageNumber();
			}
			pageNumber = twoPageMode && currentPageNumber == -1 ? pager
					.getLeftPageNumber() : currentPageNumber;
		}
		super.onConfigurationChanged(configuration);
		View endView = freeEndView;
		if (endView != null) {
			endView.setVisibility(View.GONE);
			freeEndView.removeAllViews();
			LayoutInflater inflater = LayoutInflater.from(this);
			freeEndView.addView(inflater.inflate(R.layout.reader_free_end_view,
					null), new RelativeLayout.LayoutParams(-1, -1));
		}
		if (pageWrapper != null) {
			setupPager(pageNumber);
		}
	}

	/**
	 * Library state is set before super.onCreate: Global receives company, email and key from
	 * AppConfig and is initialised, and AgentDatabase gets the app files folder.
	 * requestWindowFeature must precede setContentView.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		com.bumptech.glide.e.a = null;
		com.bumptech.glide.e.c = -1;
		com.bumptech.glide.e.d = -1;
		com.bumptech.glide.e.b = -1;
		AppConfig.init(getApplicationContext());
		String company = AppConfig.pdfCompany;
		String email = AppConfig.pdfEmail;
		String key = AppConfig.pdfKey;
		Global.mCompany = company;
		Global.mEmail = email;
		Global.mKey = key;
		Global.Init(this);
		AgentDatabase.dbDirectory = getApplicationContext()
				.getFilesDir().getAbsolutePath();

		requestWindowFeature(1);// 設定無標題
		super.onCreate(savedInstanceState);
		setContentView(R.layout.reader_activity);
		setVolumeControlStream(3);// 音量控制

		PageCache.getInstance();

		bookPath = (String) getIntent().getExtras().get("bookPath");
		asset = (Asset) getIntent().getExtras().get("asset");
		trialMode = getIntent().getExtras().getBoolean("isTrialReading");
		drmHelper = (AbstractDRMHelper) getIntent().getExtras().get("drmHelper");
		// The trial page count is stored one higher and written back into the asset, so later code
		// parsing the trial page reads the same number: "20" becomes pageCount 21 and trial page
		// "21". A parse failure leaves pageCount at 0.
		if (trialMode) {
			try {
				pageCount = Integer.parseInt(asset.getTrial().getPage()) + 1;
				asset.getTrial().setPage(String.valueOf(pageCount));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// Reader settings are kept per book under the asset id; the refresh mode is applied at
		// once.
		SharedPreferences preferences = readerPrefs = getSharedPreferences(
				"READER_SETTING_" + asset.getId(), Context.MODE_PRIVATE);
		(readerSettingsStore = new RefreshSettings(preferences)).applyRefreshMode();

		userPrefs = getSharedPreferences("USER_EPUB_SETTING",
				Context.MODE_PRIVATE);
		readerPrefs.getBoolean("FirstRead", true);
		volumeKeyTurnsPage = userPrefs.getBoolean("volumeToTurnPage", true);

		// Without a known book type onCreate stops here, before any view is bound or loader
		// started.
		if ((bookType = Asset.getBookType(asset, false)) == null) {
			return;
		}

		b_2.o("" + asset.getUuid());
		b_2.w("", asset.getTitle());
		b_2.w("", asset.getVendor());
		b_2.u("", trialMode);
		b_2.w("", asset.getId());

		(freeEndView = (RelativeLayout) findViewById(R.id.reader_free_end))
				.setOnTouchListener(new ReaderTouchListener(this, 0));
		LayoutInflater inflater = LayoutInflater.from(this);
		freeEndView.addView(inflater.inflate(R.layout.reader_free_end_view,
				null), new RelativeLayout.LayoutParams(-1, -1));

		RelativeLayout readerRootView = (RelativeLayout) findViewById(R.id.readerRootView);
		getResources().getBoolean(R.bool.is_phone);

		seekBar = (SeekBar) findViewById(R.id.reader_seek_bar);
		bottomLegend = (TextView) findViewById(R.id.reader_bottom_legend);
		topBar = (RelativeLayout) findViewById(R.id.reader_top_bar);
		layoutSettingButton = (ImageButton) findViewById(R.id.reader_setting_btn);
		bottomBar = (RelativeLayout) findViewById(R.id.reader_bottom_bar);
		bookmarkButton = (ImageButton) findViewById(R.id.reader_bookmark_btn);// 書籤
		bookmarkDisplayButton = (ImageButton) findViewById(R.id.reader_bookmark_display_btn);
		syncButton = (ImageButton) findViewById(R.id.reader_syn_btn);// 同步
		backButton = (ImageButton) findViewById(R.id.reader_back_btn);
		clipCustomButton = (ImageButton) findViewById(R.id.reader_clip_custom_btn);
		prepareLayout = (RelativeLayout) findViewById(R.id.reader_prepare_layout);
		shareView = (ReaderShareView) findViewById(R.id.shareView);
		shareActionBar = (LinearLayout) findViewById(R.id.shareActionBar);

		readingSettings = new ScreenTurnerController(this, asset.getId());
		pageInfoText = (TextView) findViewById(R.id.reader_page_info);
		updatePageInfoVisibility();

		loadingText = (TextView) findViewById(R.id.loading);

		// Registered so download events reach this activity; onClickBackBtn unregisters it.
		DownloadManager.getInstance().register(this);
		DownloadManager.getInstance().currentBookKey = asset.getSerialId();

		initPrepareLayout();
		// 需下載電子書
		if (asset.getNonepubDownloadStatus() == DownloadStatus.UN_DOWNLOAD) {
			// A book not yet downloaded starts loader 1 and shows the preparing layout, and
			// onLoadFinished starts loader 2 after the download finishes. Imported books use
			// loader 6; other books go straight to loader 2.
			createPrepareLayout(asset);
			(downloadLoader = (BookDownloadLoader) getLoaderManager().initLoader(1,
					null, this)).listeners.add(this);
			downloadLoader.forceLoad();
		}
		// 匯入的書籍
		else if (asset.getStatus() == LicenseStatus.IMPORT) {
			getLoaderManager().initLoader(6, null, this).forceLoad();
		}
		// 已下載電子書
		else {
			b_2.o("");
			getLoaderManager().initLoader(2, null, this).forceLoad();
		}

		new WorkerThread(2).start();

		syncPrefs = getSharedPreferences("SYNC_SETTING",
				Context.MODE_PRIVATE);

		// Imported books get no sync button. Others attach error and delegate callbacks to the
		// BookDownloader singleton and its running tasks, then start the sync timer;
		// onClickBackBtn clears them when leaving without sync.
		if (asset.getStatus() == LicenseStatus.IMPORT) {
			syncButton.setVisibility(View.GONE);
		} else {
			BookDownloader instance = BookDownloader.getInstance();
			androidx.appcompat.widget.k_2 errorListener = (androidx.appcompat.widget.k_2) (instance.errorListener = new androidx.appcompat.widget.k_2(
					this, 12));
			ReadingSyncTask syncTask = instance.reader;
			if (syncTask != null) {
				syncTask.listener = errorListener;
			}

			BookDownloader downloader = BookDownloader.getInstance();
			ReaderDelegate delegate = (ReaderDelegate) (downloader.delegate = new ReaderDelegate(
					this, 0));
			AssetSyncTask2 uploadTask = downloader.downloadTask;
			if (uploadTask != null) {
				uploadTask.target = delegate;
			}

			startSyncTimer();
		}

		SharedPreferences sharedPreferences = getSharedPreferences(
				"HIBERNATE_PIC", Context.MODE_PRIVATE);
		String cachePath = b_2.m(asset);
		sharedPreferences.edit().putString("LastReadCover", cachePath).apply();
	}

	/**
	 * Loader ids: 1 BookDownloadLoader, 2 ContentLoader, 3 ThumbsTransferLoader, 4
	 * TrialCleanupLoader, 5 DrmVerifyLoader, 6 PageLoader; any other id returns null.
	 */
	@Override
	public final Loader onCreateLoader(int id, Bundle args) {
		Loader loader = null;
		if (id == 1) {
			loader = new BookDownloadLoader(this, asset);
		} else if (id == 2) {
			loader = new ContentLoader(this, asset, bookPath, drmHelper, false);
		} else if (id == 3) {
			loader = new ThumbsTransferLoader(this, asset.getOpf(), bookPath);
		} else if (id == 4) {
			loader = new TrialCleanupLoader(this, asset, bookPath);
		} else if (id == 5) {
			loader = new DrmVerifyLoader(this, drmHelper, asset);
		} else if (id == 6) {
			loader = new PageLoader(this, asset, bookPath);
		}

		return loader;
	}

	/**
	 * Stops the thumbs and download loaders, drops the preparing layout and detaches the pager's
	 * adapter and children before the base class is destroyed.
	 */
	@Override
	public void onDestroy() {
		ThumbsTransferLoader thumbsLoader = mediaLoader;
		if (thumbsLoader != null) {
			thumbsLoader.cancelled = true;
		}
		destroyDownloadLoader();
		destroyPrepareLayout();

		BookViewPager viewPager = pager;
		if (viewPager != null) {
			viewPager.setAdapter(null);
			pager.removeAllViews();
			pager.clearDisappearingChildren();
		}

		hideBookmarkMenu();
		super.onDestroy();
	}

	/**
	 * While pen editing every key is consumed. Back closes, in order, the media panel, bookmark
	 * menu, search menu and paint bar, and only then leaves the reader; repeats are ignored. D-pad
	 * left and right turn pages, up and down are swallowed, and volume keys turn pages only when
	 * volumeToTurnPage is on, otherwise they go to the base class.
	 */
	@Override
	public final boolean onKeyDown(int keyCode, KeyEvent event) {
		if (penEditing) {
			return true;
		}
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			if (mediaPlayerView != null && mediaPlayerView.panelVisible) {
				((ImageButton) findViewById(R.id.reader_media_btn))
						.setImageResource(R.drawable.reader_toolbar_player);
				mediaPlayerView.togglePanel();
			} else if (bookmarkMenu != null
					&& bookmarkMenu.getVisibility() == View.VISIBLE) {
				hideBookmarkMenu();
			} else if (searchMenu != null
					&& searchMenu.getVisibility() == View.VISIBLE) {
				hideSearchMenu();
			} else if (paintBar != null
					&& paintBar.getVisibility() == View.VISIBLE) {
				paintBarCloseListener.onClick(null);
			} else {
				onClickBackBtn(null);
			}
			return true;
		} else if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
			moveToLeft();
			return true;
		} else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
			moveToRight();
			return true;
		} else if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
			return true;
		} else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
			return true;
		} else if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
			if (volumeKeyTurnsPage) {
				moveToLeft();
				return true;
			}
		} else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
			if (volumeKeyTurnsPage) {
				moveToRight();
				return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public final void onLoadFinished(Loader loader, Object data) {
		// Loader 1 only acts once its finished flag is set, then starts content loader 2 unless
		// the activity is leaving.
		if (loader.getId() == 1 && ((BookDownloadLoader) loader).finished) {
			if (isRelease) {
				return;
			}
			b_2.o("");
			getLoaderManager().initLoader(2, null, this).forceLoad();
		} else if (loader.getId() == 2) {
			b_2.o("");
			if (isRelease) {
				return;
			}
			ContentLoader contentLoader = (ContentLoader) loader;
			Asset asset2 = contentLoader.asset;
			// Content errors end the reader with a message. Missing publication data comes first;
			// a null DRM session then picks a message in this order: trial, valid rights with sync
			// error, P12 error, invalid rights, generic check error.
			if (asset2.getOpf() == null) {
				b_2.o("");
				showMessageAndBack(getString(R.string.reader_asset_not_found));
				b_2.p(new Throwable(""));
			} else if (contentLoader.session == null) {
				if (trialMode) {
					b_2.o("[R] L S F session null");
					showMessageAndBack(getString(R.string.reader_loader_dcf_check_error_unknown));
				} else if (contentLoader.rightsValid && contentLoader.syncError) {
					showMessageAndBack(getString(R.string.reader_loader_dcf_check_sync_error));
				} else {
					AbstractDRMHelper loaderHelper = contentLoader.drmHelper;
					if (loaderHelper != null && loaderHelper.hasP12Error()) {
						showMessageAndBack(getString(R.string.reader_loader_p12error));
						b_2.w("[R]ERROR", "");
						b_2.p(new Throwable(""));
					} else if (!contentLoader.rightsValid) {
						showMessageAndBack(getString(R.string.reader_loader_shoud_update_right_error));
					} else {
						showMessageAndBack(getString(R.string.reader_loader_dcf_check_error));
						b_2.p(new Throwable("[R] L S F session null"));
					}
				}
			} else {
				// On success the loaded publication replaces the asset's, then the paint bar,
				// pager and menus are built in that order, since initPager reads paintController
				// and initMenus reads pageList.
				pageList = contentLoader.pages;
				asset.setOpf(asset2.getOpf());
				initPaintBar();
				initPager();
				initMenus();
				if (prepareLayout != null) {
					if (prepareLayout.getVisibility() == View.VISIBLE) {
						destroyDownloadLoader();
					}
					destroyPrepareLayout();
				}
				// The reading session starts here; for non-imported books the open sync runs, an
				// AssetSyncTask starts and a CollectionFactory callback is added to the session.
				initSettingPopup();
				readingSettings.scheduleRefresh(false);
				startRestTimer(readerPrefs.getInt("RestReminder", 0));
				openTime = new Date().getTime() / 1000L;
				ReadingSession session = new ReadingSession(this, asset);
				readingTimer = session;
				session.lastActiveTime = session.startTime = ReadingSession.now();
				if (asset.getStatus() != LicenseStatus.IMPORT) {
					syncStatus = SyncAction.OPEN;
					startSync();
					new AssetSyncTask(asset, drmHelper).executeOnExecutor(
							AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
					readingTimer.addCallback(new CollectionFactory(18));
				}
			}
		} else if (loader.getId() == 3) {
			getLoaderManager().destroyLoader(3);
		} else if (loader.getId() == 5) {
			// A failed device check shows a message with the book entry's bookFile and removes
			// that entry.
			DrmVerifyLoader deviceCheckLoader = (DrmVerifyLoader) loader;
			b_2.o("" + deviceCheckLoader.verified);
			b_2.o("[R] DCKNET " + deviceCheckLoader.drmChecked);
			if (!deviceCheckLoader.verified) {
				BookEntry account = PlaybackTimeline.getInstance().findBook(
						asset.getVendor());
				showMessageAndBack(getString(
						R.string.reader_loader_check_device_invalidation_msg,
						new Object[] { account.bookFile }));
				PlaybackTimeline.getInstance().removeBook(account);
			}
		} else if (loader.getId() == 6) {
			// Imported books use the same build order as loader 2 but get no settings popup, rest
			// timer, reading session or sync.
			pageList = ((PageLoader) loader).pages;
			initPaintBar();
			initPager();
			initMenus();
			if (prepareLayout != null) {
				if (prepareLayout.getVisibility() == View.VISIBLE) {
					destroyDownloadLoader();
				}
				destroyPrepareLayout();
			}
		}
	}

	@Override
	public void onPause() {
		// Marks the session paused with the pause time in milliseconds and seconds, then flushes
		// buffered reading events and saves progress.
		ReadingSession session = this.readingTimer;
		if (session != null) {
			session.paused = true;
			session.pauseSeconds = (session.pauseTime = ReadingSession.now()) / 1000L;
		}
		saveReadingEvent();
		saveReadingProgress();
		// A summary string title_type_ratio_hash is also kept in BOOK_READINGPROGRESS.
		if (readingProgress != null) {
			getSharedPreferences("BOOK_READINGPROGRESS", Context.MODE_PRIVATE)
					.edit()
					.putString(
							"READINGPROGRESS",
							readingProgress.bookTitle
									+ "_"
									+ readingProgress.assetType.getType()
									+ "_"
									+ readingProgress.progressRatio
									+ "_"
									+ readingProgress.bookHash)
					.apply();
		}
		super.onPause();
	}

	@Override
	public final void onRequestPermissionsResult(int requestCode,
			String[] permissions, int[] grantResults) {
		// Results for request 101 are consumed here; any other request goes to the base class.
		if (requestCode != 101) {
			super.onRequestPermissionsResult(requestCode, permissions,
					grantResults);
		}
	}

	@Override
	public void onResume() {
		// Resumes the session, requests READ_PHONE_STATE through PermissionHelper and buffers an
		// event for the current page, since onPause emptied the buffer.
		super.onResume();
		ReadingSession session = this.readingTimer;
		if (session != null) {
			session.resume();
		}
		PermissionHelper.request(this, "android.permission.READ_PHONE_STATE");
		keepReadingEvent();
	}

	/**
	 * Before showing, the search menu gets the index folder, name and index found by
	 * updateToolbarVisibility; hyftdIndex stays null when no index file was found. Showing it
	 * hides the bookmark menu.
	 */
	public void onSearchBtnClick(View view) {
		View menu = searchMenu;
		if (menu != null) {
			if (menu.getVisibility() == View.GONE) {
				searchMenu.setIndexRootPath(bookDirectory);
				searchMenu.setHyftdGroupName(bookFileName);
				searchMenu.setHyFtd(hyftdIndex);
				View searchView = searchMenu;
				if (searchView != null && searchView.getVisibility() == View.GONE) {
					searchMenu.setVisibility(View.VISIBLE);
				}
				hideBookmarkMenu();
			} else {
				hideSearchMenu();
			}
		} else {
			b_2.p(new Throwable(""));
		}
	}

	/** 顯示同步狀態或同步衝突 */
	public void onSyncBtnClick(View v) {
		// Does nothing before the pager exists. In conflict state 3 it toggles a ConflictPopup of
		// 295 by 580 dp anchored under the back button at offset 32, 16.
		if (pager == null) {
			return;
		}
		if (syncState == 3) {
			if (syncSummaryPopup == null) {
				DisplayMetrics displayMetrics = new DisplayMetrics();
				getWindowManager().getDefaultDisplay().getMetrics(
						displayMetrics);
				float scale = displayMetrics.density;
				(syncSummaryPopup = new ConflictPopup(this, asset))
						.setWidth((int) (295.0F * scale));
				syncSummaryPopup.setHeight((int) (scale * 580.0F));
				syncSummaryPopup.setOutsideTouchable(true);
				syncSummaryPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
				syncSummaryPopup.setBackgroundDrawable(DrawableHelper.getDrawable(this,
						R.color.transparent));
			}
			if (syncSummaryPopup.isShowing()) {
				syncSummaryPopup.dismiss();
			} else {
				syncSummaryPopup.showAsDropDown(backButton, 32, 16);
			}
		} else {
			// Other states toggle a status popup with the last sync time; a missing LAST_SYNC_TIME
			// of 0 formats as the epoch in local time.
			SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
					"yyyy-MM-dd HH:mm");
			Long lastSyncTime = syncPrefs.getLong("LAST_SYNC_TIME", 0L);
			String date = getString(R.string.cloud_sync_last_time) + " "
					+ simpleDateFormat.format(lastSyncTime);
			String title = "";
			// The popup is created only for states 1, 2, 4 or 5, state 2 without the date; any
			// other state creates nothing and returns. Once created, later clicks only replace its
			// date text.
			if (syncPopup == null) {
				if (syncState == 1) {
					syncPopup = new ReaderPopupWindow(this, date);
				} else if (syncState == 2) {
					syncPopup = new ReaderPopupWindow(this, "");
				} else if (syncState == 4) {
					syncPopup = new ReaderPopupWindow(this, date);
				} else {
					if (syncState != 5) {
						return;
					}
					syncPopup = new ReaderPopupWindow(this, date);
				}
				syncPopup.setOutsideTouchable(true);
				syncPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
				syncPopup.setBackgroundDrawable(DrawableHelper.getDrawable(this,
						R.color.transparent));
			} else {
				((TextView) syncPopup.epubLayout).setText(date);
			}

			// Title and icon follow the current state; state 2 sets a title but leaves the icon
			// unchanged.
			ReaderPopupWindow popup = this.syncPopup;
			int state = this.syncState;
			Context context = popup.context;
			if (state == 1) {
				title = context.getString(R.string.cloud_sync_completed);
			} else if (state == 2) {
				title = context.getString(R.string.cloud_syncing);
			} else if (state == 4) {
				title = context.getString(R.string.cloud_sync_no_wifi);
			} else if (state == 5) {
				title = context.getString(R.string.cloud_sync_closed);
			}
			popup.titleText.setText(title);
			ImageView checkIcon = popup.checkIcon;
			if (state == 1) {
				checkIcon.setImageDrawable(context.getResources()
						.getDrawable(R.drawable.reader_cloud_sync_success));
			} else if (state == 4) {
				checkIcon.setImageDrawable(context.getResources()
						.getDrawable(R.drawable.reader_cloud_sync_no_wifi));
			} else if (state == 5) {
				checkIcon.setImageDrawable(context.getResources()
						.getDrawable(R.drawable.reader_cloud_sync_off));
			}
			if (this.syncPopup.isShowing()) {
				this.syncPopup.dismiss();
			} else {
				this.syncPopup.showAsDropDown(v, 0, 0);
			}
		}
	}

	/**
	 * Pushes the strokes to every page view attached to the pager and redraws it; each child must
	 * be a PageImageView. setPenNotes below walks the children the same way.
	 */
	public final void updatePenStrokes(ArrayList strokes) {
		for (int i = 0; i < pager.getChildCount(); i++) {
			PageImageView pageImageView = (PageImageView) pager.getChildAt(i);
			pageImageView.getLightPenController().updateStrokes(strokes);
			pageImageView.invalidate();
		}
	}

	/** 更新進度軸、頁碼及書籤狀態 */
	public final void updateProgress2(int pageProgress) {
		// Trial mode only hides the legend. Otherwise the seek bar gets the value mirrored for
		// right-to-left books (max 9, value 2 gives 7), both page labels get the seek listener's
		// text plus the total max + 1, and the bookmark button is refreshed.
		if (!trialMode) {
			if (!leftDirection) {
				pageProgress = seekBar.getMax() - pageProgress;
			}
			seekBar.setProgress(pageProgress);
			String string;
			if (!onePageMode) {
				string = seekListener.labelFor(0, pager.getLeftPageNumber(),
						pager.getRightPageNumber());
			} else {
				string = seekListener.labelFor(pageProgress, 0, 0);
			}
			pageInfoText.setText(StringUtils.concat(string, "").append(
					seekBar.getMax() + 1).toString());
			bottomLegend.setText(StringUtils.concat(string, "").append(
					seekBar.getMax() + 1).toString());
			updateBookmarkState();
		} else {
			bottomLegend.setVisibility(View.GONE);
		}
	}

	public final void setPenNotes(List notes) {
		for (int i = 0; i < pager.getChildCount(); i++) {
			PageImageView pageImageView = (PageImageView) pager.getChildAt(i);
			pageImageView.getLightPenController().setNotes(notes);
			pageImageView.invalidate();
		}
	}

	/**
	 * The clip mode is persisted only in one-page mode, as in setClipAuto; in two-page mode it
	 * applies to the pager alone.
	 */
	public final void setClipLeftRight() {
		if (onePageMode) {
			readerPrefs.edit().putInt("ClipMode", ClipMode.CLIP_LR.mode)
					.apply();
		}
		layoutSettingButton
				.setImageResource(R.drawable.reader_toolbar_layout_setting_fit_width);
		pager.setClipMode(ClipMode.CLIP_LR);
		hideClipButton();
	}

	/** 更新閱讀記錄 */
	public final void saveReadingEvent() {
		// Writes each buffered event whose start lies at least 3 units of the same timestamp call
		// before now, with now as its end time, then clears the whole buffer, so shorter events
		// are dropped.
		if (!trialMode && sessionId != null && asset.getOpf() != null
				&& pager != null) {
			ArrayList events = this.readingEvents;
			if (events != null && events.size() > 0) {
				long current = androidx.fragment.app.m.f(1000L);
				for (ContentRecord record : (ArrayList<ContentRecord>) events) {
					if (current - record.start >= 3L) {
						record.endTime = current;
						new AssetDao(4).insertContentRecord(record);
					}
				}
				events.clear();
			}
		}
	}

	/** 儲存筆設定及閱讀進度 */
	public final void saveReadingProgress() {
		// Outside trial reading and with a valid page, saves the pen settings and reading
		// progress. Colour and thickness are stored by resource name so initPager can look them up
		// again.
		if (!trialMode) {
			int pageIndex;
			if (asset.getOpf() != null && pager != null) {
				pageIndex = getCurrentPageIndex();
			} else {
				pageIndex = -1;
			}
			if (pageIndex != -1) {
				SharedPreferences preferences = readerPrefs;
				if (preferences != null) {
					preferences.edit().putBoolean("FirstRead", false).apply();
					String colorName = getResources().getResourceName(
							paintController.colorRes);
					String thicknessName = getResources().getResourceName(
							paintController.thicknessRes);
					readerPrefs.edit()
							.putInt("MemoStyle", paintController.memoStyle).apply();
					readerPrefs.edit()
							.putInt("PenStyle", paintController.mode.value).apply();
					readerPrefs.edit()
							.putFloat("PenAlpha", paintController.strokeWidth).apply();
					readerPrefs.edit().putString("PenColorName", colorName).apply();
					readerPrefs.edit()
							.putString("PenThicknessName", thicknessName).apply();
					if (readingProgress != null) {
						// The ratio only grows: page 30 of 120 spine items gives 0.25 and is
						// stored only if above the saved ratio, while bookCover always takes the
						// current spine id.
						float percentage = (float) (pageIndex * 1.0 / asset
								.getOpf().spineItems.size());
						ShelfBook progress = readingProgress;
						if (percentage > progress.progressRatio) {
							progress.progressRatio = percentage;
						}
						progress.bookCover = (String) asset.getOpf().spineItems
								.get(pageIndex);
						readingProgress.refreshUpdateTime();
						readingProgress.setSyncStatus(DeviceStatus.ACTIVE);
						AssetStore store = new AssetStore(7);
						// A new record is inserted once, with syncObjectId if known, and read back
						// so later calls save over the stored row.
						if (newProgressRecord) {
							String objectId = this.syncObjectId;
							if (objectId != null) {
								readingProgress.setSyncObjectId(objectId);
							}
							store.insertRecord(readingProgress);
							readingProgress = store.findActiveRecord(
									asset.getSerialId(), bookType);
							newProgressRecord = false;
						} else {
							store.saveRecord(readingProgress);
						}
					}
				}
			}
		}
	}

	public final void setClipAuto() {
		if (pager != null) {
			if (onePageMode) {
				readerPrefs.edit().putInt("ClipMode", ClipMode.CLIP_AUTO.mode)
						.apply();
			}
			layoutSettingButton
					.setImageResource(R.drawable.reader_toolbar_layout_setting_auto);
			pager.setClipMode(ClipMode.CLIP_AUTO);
			hideClipButton();
		}
	}

	/**
	 * Unlike the other clip setters, the reset to none is persisted in either page mode; zoom is
	 * undone too.
	 */
	public final void clearClipMode() {
		if (pager != null) {
			readerPrefs.edit().putInt("ClipMode", ClipMode.NONE.mode).apply();
			layoutSettingButton
					.setImageResource(R.drawable.reader_toolbar_layout_setting);
			pager.resetZoom();
			hideClipButton();
		}
	}

	/** 背景載入章節與媒體清單 */
	public final synchronized void loadChapters() {
		// Starts the chapter and media task at most once, since renderTask stays set; skipped
		// while leaving, in trial mode and for imported books. Both collections are cleared first
		// and a TaskDispatcher is added to the task's output list.
		if (!isRelease() && renderTask == null && !trialMode
				&& asset.getStatus() != LicenseStatus.IMPORT) {
			chapterMap.clear();
			mediaList.clear();
			BackgroundWorkTask task = renderTask = new BackgroundWorkTask(asset,
					bookPath, drmHelper);
			TaskDispatcher listener = new TaskDispatcher(this);
			((ArrayList) task.output).add(listener);
			renderTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
					new Void[0]);
		}
	}

	/** 標記當前頁 */
	public final void updateBookmarkState() {
		// While pen editing only the floating bookmark marker is hidden. Otherwise the bookmark
		// button and marker follow whether the current spine id is in bookmarkedSpines.
		if (penEditing) {
			bookmarkDisplayButton.setVisibility(View.GONE);
			return;
		}
		int pageIndex = getCurrentPageIndex();
		String spineId = (String) asset.getOpf().spineItems.get(pageIndex);
		if (bookmarkedSpines.contains(spineId)) {
			bookmarkButton.setImageResource(R.drawable.reader_bookmark_on);
			bookmarkButton
					.setContentDescription(getString(R.string.reader_bookmark_remove_btn_desc));
			bookmarkButton.setSelected(true);
			bookmarkDisplayButton.setVisibility(View.VISIBLE);
		} else {
			bookmarkButton.setImageResource(R.drawable.reader_bookmark);
			bookmarkButton
					.setContentDescription(getString(R.string.reader_bookmark_btn_desc));
			bookmarkButton.setSelected(false);
			bookmarkDisplayButton.setVisibility(View.GONE);
		}
	}

	/** 清除頁面快取並重新載入 PDF 書頁 */
	public final void refreshPages() {
		// PDF books only: drops all cached and queued page images, turns off the big-page state of
		// every child and notes the child showing the current item while scaled or big. Pages
		// around the current item are preloaded again, and for such a child ProgressRunnable mode
		// 1 runs 1000 ms later with its child index.
		if (pager != null && isPdfBook()) {
			PageCache cache = PageCache.getInstance();
			cache.clearCache();
			cache.clearQueue();
			ArrayList tasks = cache.loadingTasks;
			if (tasks != null) {
				synchronized (tasks) {
					cache.loadingTasks.clear();
				}
			}
			int bigPageIndex = -1;
			for (int i = 0; i < pager.getChildCount(); i++) {
				PageImageView pageImageView = (PageImageView) pager.getChildAt(i);
				pageImageView.setSetBigPage(false);
				if ((pageImageView.scaled || pageImageView.bigPage)
						&& pageImageView.getPosition() == pager.getCurrentItem()) {
					bigPageIndex = i;
				}
			}
			BookViewPager viewPager = pager;
			viewPager.preloadPages(viewPager.getCurrentItem());
			if (bigPageIndex != -1) {
				handler.postDelayed(new ProgressRunnable(this, bigPageIndex, 1), 1000L);
			}
		}
	}

	/**
	 * Starts loader 3 once, for non-imported books; in onLoadFinished its result only destroys it.
	 */
	public final void initSyncLoader() {
		if (asset.getStatus() != LicenseStatus.IMPORT
				&& getLoaderManager().getLoader(3) == null) {
			(mediaLoader = (ThumbsTransferLoader) getLoaderManager()
					.initLoader(3, null, this)).forceLoad();
		}
	}

	public final void applyReaderSetting(RefreshFreq freq) {
		readerSettingsStore.setRefreshFreq(freq);
	}

	@Override
	public final int getAlertDialogStyleId() {
		return 0;
	}

	@Override
	public final void noSpace(DownloadRequest request) {
	}

	public void onClickVideoBtn(View v) {
	}

	public void onCropBtnClick(View v) {
	}

	@Override
	public final void onLoaderReset(Loader loader) {
	}
}
