/*
 * Runs a page-image book reader. It takes the asset and its DRM helper from the launching intent,
 * or builds a test asset in debug mode, then downloads or loads the book through numbered loaders
 * and shows it in a single- or two-page pager whose positions run in reverse for left-to-right
 * books. onLoadFinished fixes the setup order: the paint toolbar and drawer are built first, then
 * createReadingRecord builds the pager, starts the media scan, restores reading progress and shows
 * hints, and after that an initial cloud sync runs. While reading, every page change writes out
 * the timed records for the old pages and queues new ones, and pause saves progress and paint
 * settings. Leaving goes through saveReadingState and, when enabled, a final sync whose listener
 * finishes the activity.
 */
package com.ralrelix.assetreader;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.LoaderManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.Loader;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.iid.FirebaseInstanceId$1;
import com.ralrelix.metadata.AppContextHolder;
import com.ralrelix.assetreader.cache.PageCache;
import com.ralrelix.assetreader.cloud.SyncConflictPopup;
import com.ralrelix.assetreader.cloud.SyncPopupWindow;
import com.ralrelix.assetreader.cloud.SyncProgressPopup;
import com.ralrelix.assetreader.media.HighlightLayer;
import com.ralrelix.assetreader.media.HighlightOverlay;
import com.ralrelix.assetreader.media.OverlayLayer;
import com.ralrelix.assetreader.media.ReaderAudioPlayer;
import com.ralrelix.assetreader.media.ReaderMediaPlayer;
import com.ralrelix.assetreader.media.SearchHit;
import com.ralrelix.assetreader.media.TextSegment;
import com.ralrelix.assetreader.adapter.PageSelectListener;
import com.ralrelix.assetreader.adapter.ReaderMenu;
import com.ralrelix.assetreader.pageRender.DoublePageAdapter;
import com.ralrelix.assetreader.pageRender.DoublePageViewPager;
import com.ralrelix.assetreader.pageRender.PageImageView;
import com.ralrelix.assetreader.pageRender.ReaderPagerAdapter;
import com.ralrelix.assetreader.pageRender.ReaderShareView;
import com.ralrelix.assetreader.pageRender.ReaderViewPager;
import com.ralrelix.assetreader.paint.EditToolbar;
import com.ralrelix.assetreader.paint.PaintChangeListener;
import com.ralrelix.assetreader.popup.AnchorPopup;
import com.ralrelix.assetreader.popup.MoreMenuListener;
import com.ralrelix.assetreader.popup.MorePopup;
import com.ralrelix.assetreader.search.SearchResultMenu;
import com.ralrelix.assetreader.seekBar.SeekBarThumbListener;
import com.ralrelix.assetreader.seekBar.SpreadSeekBarThumbListener;
import com.ralrelix.assetreader.task.BitmapSaveTask;
import com.ralrelix.assetreader.task.DownloadLoader;
import com.ralrelix.assetreader.task.DrmVerifyLoader;
import app.asset.task.AsyncCallback;
import app.task.CallbackTask;
import loader.ContentLoader;
import com.ralrelix.assetreader.task.OpfScanTask;
import com.ralrelix.assetreader.task.PauseDownloadLoader;
import app.reader.thumbs.ThumbsTransferLoader;
import com.ralrelix.assetreader.util.TestDRMHelper;
import com.ralrelix.cloud.SyncRecord;
import com.ralrelix.cloud.SyncState;
import com.ralrelix.cloud.sync.SyncCallback;
import com.ralrelix.cloud.sync.CloudManager;
import com.ralrelix.cloud.sync.SyncTask;
import com.ralrelix.dao.AssetDao;
import com.ralrelix.dao.AssetDao3;
import com.ralrelix.dao.PageDao;
import com.ralrelix.dao.SyncRecordDao;
import com.ralrelix.dao.SyncRecordDao3;
import com.ralrelix.domain.AbstractDRMHelper;
import com.ralrelix.domain.AppConfig;
import com.ralrelix.domain.Asset;
import com.ralrelix.domain.AssetType;
import com.ralrelix.domain.BookList;
import com.ralrelix.domain.BookState;
import com.ralrelix.domain.ResourceType;
import com.ralrelix.domain.DownloadStatus;
import com.ralrelix.domain.Format;
import com.ralrelix.domain.ScreenOrientation;
import com.ralrelix.domain.PlaySession;
import com.ralrelix.domain.SyncBookmark;
import com.ralrelix.domain.SyncItem;
import com.ralrelix.domain.SyncStatus;
import com.ralrelix.domain.TreeNode;
import com.ralrelix.domain.drawing.Stroke;
import com.ralrelix.downloader.DownloadItem;
import com.ralrelix.downloader.DownloadManager2;
import com.ralrelix.downloader.DownloadTask;
import app.fulltext.FullTextDb;
import com.jaltetix.drm.agent.model.Callback;
import com.jaltetix.drm.agent.database.DatabaseHolder;

import java.io.File;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.ConcurrentModificationException;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ObjectNode;
import org.sqlite.database.sqlite.SQLiteDatabase;

public class AssetReaderActivity extends Activity implements LoaderManager.LoaderCallbacks, PageSelectListener, 
															 CallStateListener, MoreMenuListener, PaintChangeListener, DownloadItem {
	
	/**
	 * Static, so every instance of the activity shares it. Used for the delayed partial render in
	 * reloadCurrentPages, and saveReadingState calls removeCallbacks on it.
	 */
	private final static Handler uiHandler = new Handler();
	
	/**
	 * Receives log lines and custom keys about the open book and the current page, so that crash
	 * and error reports show where the reader was.
	 */
	private FirebaseCrashlytics crashlytics;
	
	/**
	 * Comes from the intent extras, or is a TestDRMHelper in debug mode. It is passed to the page
	 * cache, the content loader, the media scan and the device check, and releaseDrm unbinds it
	 * once.
	 */
	private AbstractDRMHelper drmHelper;
	protected Asset asset;
	/**
	 * Root folder of the unpacked book. The search index path, the page-file existence check and
	 * the extras for the thumbnail and flow activities are all built from it.
	 */
	protected String assetDir;
	
	private ImageButton bookmarkButton;
	ImageButton syncButton;
	private ImageButton backButton;
	
	/**
	 * Set when the back button starts a final sync, and reset through clearSyncRequest.
	 */
	boolean syncRequested;
	/**
	 * Keeps performSync from starting a second run while one is active. It is cleared by both sync
	 * listeners, by a failed connection check and by setSyncRunning.
	 */
	boolean syncInProgress;
	
	private SharedPreferences appPrefs;
	private SharedPreferences settingsPrefs;
	/**
	 * The file name is a computed prefix plus the asset id, so each book has its own file. Besides
	 * the last page it holds the pen style, opacity, colour and thickness names, the memo index
	 * and a hint flag.
	 */
	private SharedPreferences progressPrefs; //儲存this asset的閱讀最後頁
	
	/**
	 * Daemon timer created by scheduleAutoSync only when auto sync is on. It is cancelled and
	 * replaced each time that method runs, and cancelled again in onDestroy.
	 */
	private Timer syncTimer;
	
	/**
	 * Set only by hasSearchIndex, when the index file it looks for exists. It is passed to the
	 * search drawer each time that drawer is opened.
	 */
	private FullTextDb hyFtdDocument;
	private String hyFtdGroupName;
	private String indexRootPath;
	private boolean volumeKeyPaging;
	private ImageButton pageLeftButton;
	private ImageButton pageRightButton;
	private AnchorPopup moreMenuArrowPopup;
	private MorePopup moreMenuPopup;
	private int arrowWidth;
	private int arrowHeight;
	
	/**
	 * While its prepare layout is showing, loadMediaInfo, setupViewPager, the content-loader
	 * branch of onLoadFinished and DrmInitCallback all hold back, so the reader UI is not built
	 * under a download in progress.
	 */
	public ReaderPrepareView prepareLayoutController;
	public boolean isRtlBook;
	private ReaderMenu menuController;
	private PhoneStateReceiver phoneStateListener;
	private boolean firstReadHintEnabled;
	public RelativeLayout freeEndLayout;
	private RelativeLayout paintBar;
	public EditToolbar paintController;

	private ReaderShareView shareView;
	private LinearLayout shareActionBar;
	private String recordUuid;
	/**
	 * PlaySession records for the pages now on screen, one or two per spread.
	 * saveCurrentPageRecord fills the list and flushReadingRecords writes out the ones shown long
	 * enough, then empties it.
	 */
	private List<PlaySession> pendingRecords = new ArrayList<>();
	
	private RelativeLayout readerWrapper;
	private RelativeLayout bottomThumb;
	private RelativeLayout topToolBar;
	private RelativeLayout bottomToolBar;
	private View playerBackground;
	
	private ThumbsTransferLoader thumbsLoader;
	
	RelativeLayout firstReadHintLayout;
	
	/**
	 * Spine ids of the active bookmarks. It stays null until createReadingRecord loads it, and
	 * onClickBookmarkBtn checks for that.
	 */
	List<String> bookmarkedPages;
	/**
	 * Non-null only when the book had to be downloaded first. In that case it also forces the
	 * first-read hint in createReadingRecord.
	 */
	private DownloadLoader analysisLoader;
	private boolean isPhone;
	public boolean isTrial = false; // 試閱全文
	public boolean debugMode = false;
	/**
	 * Request code for ReaderThumbsActivity. onActivityResult parses the returned page only for
	 * this code.
	 */
	private final int requestCodeThumbs = 100;
	/**
	 * Request code used by hasStoragePermission. onRequestPermissionsResult passes every other
	 * code on to the superclass.
	 */
	private final int requestCodePermission = 101;
	/** 缓存多媒體数据, key为页码, value为该页包含的多媒體数据列表 */
	private Map<Integer, List<SearchHit>> mediaPagesMap = new HashMap<>();
	/**
	 * Replaced as a whole by applyMediaInfo with the scan results. hasAudioTracks and
	 * hasVideoTracks read these lists to decide which toolbar buttons to show.
	 */
	private List<TextSegment> audioTracks = new ArrayList<>();
	private List<TextSegment> videoTracks = new ArrayList<>();
	/**
	 * Non-null while a scan is running, so loadMediaInfo will not start a second one.
	 * applyMediaInfo sets it back to null.
	 */
	private OpfScanTask mediaLoadTask;
	
	private ReaderAudioPlayer audioController;
	private ReaderAudioPlayer videoController;
	
	/**
	 * Replaced by a new instance in setupViewPager on every rebuild, including each configuration
	 * change, so code must not keep a reference to an old pager.
	 */
	ReaderViewPager pager;
	public int pageCount;
	public int screenWidth;
	private SeekBar seekBar;
	
	TextView pageLabel;
	/**
	 * Captured by setupViewPager. onConfigurationChanged reads it before rebuilding, so at that
	 * point it still describes the old layout.
	 */
	private boolean isDoublePage;
	private List<TreeNode> pageList;
	private SeekBarThumbListener seekBarListener;
	
	private DrawerLayout drawerLayout;
	private LinearLayout menuLayout;
	private SearchResultMenu searchMenu;
	
	private SyncPopupWindow syncPopup;
	private SyncConflictPopup syncMenuPopup;
	SyncProgressPopup syncProgressPopup;
	String progressSyncObjectId;
	AnimationDrawable syncAnimation = null;
	/**
	 * Holds one of the SyncPopupWindow state constants. updateSyncIcon and performSync set it, and
	 * onSyncBtnClick uses it to pick the popup and its text.
	 */
	int syncState = 0;

	/**
	 * Loader ids, as mapped in onCreateLoader: 1 downloads the book, 2 loads its content, 3 moves
	 * thumbnails, 4 pauses a trial download on exit, and 5 verifies the device.
	 */
	private final int stateOne = 1;
	private final int stateTwo = 2;
	private final int stateThree = 3;
	private final int stateFour = 4;
	private final int stateFive = 5;
	
	/**
	 * Compared with SyncState constants. STATUS_SUCCESS means the user is leaving, so the sync
	 * callbacks must finish the activity. STATUS_IDLE marks the initial sync, which skips
	 * saveProgress. STATUS_RUNNING makes refreshLightPens reload strokes.
	 */
	public int exitMode;
	/**
	 * Stored reading-progress record for this book and type. When newProgress is true it exists
	 * only in memory until the first saveProgress inserts it.
	 */
	SyncBookmark progress;
	boolean newProgress = false;
	String bookType;
	
	/**
	 * The trial page value plus one, set in onCreate. It stays 0 outside trial mode, and
	 * getSpreadPage relies on that to skip its trial clamping.
	 */
	private int trialPageCount = 0;
	private String deviceModel = "";
	private String readerTag;
	/**
	 * Makes releaseDrm run only once, although both onClickFlowBtn and onClickBackBtn reach it
	 * through saveReadingState.
	 */
	private boolean drmReleased = false;

	/**
	 * Remember whether video or audio was playing when it was paused, so that only media the
	 * reader paused itself is restarted on resume or after a call.
	 */
	private boolean resumeVideoFlag = false;
	private boolean resumeAudioFlag = false;
	
	/**
	 * Reverses onClickEditBtn: it hides the paint toolbar, shows both bars and turns pager
	 * scrolling back on. onConfigurationChanged and the back key reuse it to leave edit mode.
	 */
	private View.OnClickListener editCloseListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			paintController.setToolbarVisible(false);
			topToolBar.setVisibility(View.VISIBLE);
			bottomToolBar.setVisibility(View.VISIBLE);
			pager.setCanScroll(true);
			pager.setEditMode(false);
		}
	};
	
	public AssetReaderActivity() {
		int seed = com.radaee.util.c_2.a();
		readerTag = com.radaee.util.c_2.a(seed * 4 % seed == 0 ? "" : com.radaee.util.c_2.a("", 52), 5);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		//初始化資料
		AppConfig.init(getApplicationContext());
		com.radaee.pdf.Global.Init(this);
		DatabaseHolder.init(getApplicationContext());
		
		// requestWindowFeature must come before any content is set, which is why super.onCreate
		// and setContentView follow it.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		// Before Lollipop the reader is locked to portrait. On newer versions rotation is handled
		// in onConfigurationChanged.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.reader_activity);
		
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		
		PageCache.getInstance().transformEnabled = false;
		
		crashlytics = FirebaseCrashlytics.getInstance();
		// Debug mode builds a complete test asset, saves it through AssetDao so later lookups by
		// serial id find it, and uses a TestDRMHelper. The normal path reads the folder, asset,
		// trial flag and DRM helper from the intent extras.
		if (debugMode) {
			int seed = FirebaseInstanceId$1.subSequence();
			String path = FirebaseInstanceId$1.subSequence(189,
					seed * 2 % seed == 0 ? "" : FirebaseInstanceId$1.subSequence(105, ""));
			assetDir = Environment.getExternalStorageDirectory().getPath() + path;
			asset = new Asset();
			int seed2 = FirebaseInstanceId$1.subSequence();
			asset.setVendor(FirebaseInstanceId$1.subSequence(119,
					seed2 * 2 % seed2 != 0 ? com.radaee.util.c_2.a("", 66) : ""));
			asset.setSerialId("");
			int seed3 = FirebaseInstanceId$1.subSequence();
			asset.setUserId(FirebaseInstanceId$1.subSequence(54,
					seed3 * 3 % seed3 != 0 ? FirebaseInstanceId$1.subSequence(26, "") : ""));
			int seed4 = FirebaseInstanceId$1.subSequence();
			asset.setUuid(FirebaseInstanceId$1.subSequence(87,
					seed4 * 5 % seed4 != 0 ? com.radaee.util.c_2.a("", 111) : ""));
			int seed5 = FirebaseInstanceId$1.subSequence();
			asset.setId(FirebaseInstanceId$1.subSequence(1479,
					seed5 * 3 % seed5 != 0 ? FirebaseInstanceId$1.subSequence(37, "") : ""));
			asset.setFormats(new ArrayList<Format>());
			asset.setNonepubDownloadStatus(DownloadStatus.COMPLETED);
			int seed6 = FirebaseInstanceId$1.subSequence();
			asset.setFormatString(FirebaseInstanceId$1.subSequence(165,
					seed6 * 3 % seed6 == 0 ? "" : FirebaseInstanceId$1.subSequence(64, "")));
			Format format = new Format();
			int seed7 = FirebaseInstanceId$1.subSequence();
			format.setMimetype(FirebaseInstanceId$1.subSequence(18,
					seed7 * 3 % seed7 == 0 ? "" : com.radaee.util.c_2.a("", 84)));
			List<Format> formats = new ArrayList<Format>();
			formats.add(format);
			asset.setFormats(formats);
			new AssetDao().saveAsset(asset);
			
			drmHelper = new TestDRMHelper();
		} else {
			int seed = FirebaseInstanceId$1.subSequence();
			assetDir = (String) getIntent().getExtras().get(FirebaseInstanceId$1.subSequence(663,
					seed * 4 % seed != 0 ? FirebaseInstanceId$1.subSequence(8, "") : ""));
			int seed2 = FirebaseInstanceId$1.subSequence();
			asset = (Asset) getIntent().getExtras().get(FirebaseInstanceId$1.subSequence(-13,
					seed2 * 3 % seed2 == 0 ? "" : FirebaseInstanceId$1.subSequence(86, "")));
			int seed3 = FirebaseInstanceId$1.subSequence();
			isTrial = getIntent().getExtras().getBoolean(FirebaseInstanceId$1.subSequence(1829,
					seed3 * 5 % seed3 != 0 ? com.radaee.util.c_2.a("", 79) : ""));
			int seed4 = FirebaseInstanceId$1.subSequence();
			drmHelper = (AbstractDRMHelper) getIntent().getExtras().get(FirebaseInstanceId$1.subSequence(6,
					seed4 * 4 % seed4 == 0 ? "" : FirebaseInstanceId$1.subSequence(9, "")));
		}
		
		// Example: a trial page value of "4" becomes trialPageCount 5, and "5" is written back, so
		// goToPage and setupViewPager later read the larger value. If parsing fails the stack
		// trace is printed and trialPageCount stays 0.
		if (isTrial) {
			try {
				trialPageCount = Integer.parseInt(asset.getTrial().getPage());
				trialPageCount += 1;
				asset.getTrial().setPage(String.valueOf(trialPageCount));
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
		
		int seedPrefs = FirebaseInstanceId$1.subSequence();
		progressPrefs = getSharedPreferences(new StringBuilder().append(FirebaseInstanceId$1.subSequence(96,
				seedPrefs * 5 % seedPrefs == 0 ? "" : FirebaseInstanceId$1.subSequence(90, "")))
				.append(asset.getId()).toString(), Context.MODE_PRIVATE);
		int seedHint = FirebaseInstanceId$1.subSequence();
		// The default is true, so the first-read hint shows until saveProgress writes false into
		// this book's preferences.
		firstReadHintEnabled = progressPrefs.getBoolean(FirebaseInstanceId$1.subSequence(8,
				seedHint * 5 % seedHint == 0 ? "" : com.radaee.util.c_2.a("", 97)), true);
		int seedApp = FirebaseInstanceId$1.subSequence();
		appPrefs = getSharedPreferences(FirebaseInstanceId$1.subSequence(37,
				seedApp * 4 % seedApp != 0 ? com.radaee.util.c_2.a("", 34) : ""), Context.MODE_PRIVATE);
		int seedPaging = FirebaseInstanceId$1.subSequence();
		// Off by default. When on, onKeyDown turns the volume keys into page turns instead of
		// volume changes.
		volumeKeyPaging = appPrefs.getBoolean(FirebaseInstanceId$1.subSequence(84,
				seedPaging * 2 % seedPaging != 0 ? FirebaseInstanceId$1.subSequence(100, "") : ""), false);

		bookType = Asset.getBookType(asset, false);
		// With no recognised book type, onCreate stops here, leaving the views, the download
		// listener, the settings preferences and the sync listeners unset.
		if (bookType == null) {
			return;
		}
		
		int seedLog = FirebaseInstanceId$1.subSequence();
		crashlytics.log(new StringBuilder().append(FirebaseInstanceId$1.subSequence(5,
				seedLog * 3 % seedLog == 0 ? "" : FirebaseInstanceId$1.subSequence(9, "")))
				.append(asset.getUuid()).toString());
		int seedTitle = FirebaseInstanceId$1.subSequence();
		crashlytics.setCustomKey(FirebaseInstanceId$1.subSequence(6,
				seedTitle * 4 % seedTitle == 0 ? "" : com.radaee.util.c_2.a("", 28)), asset.getTitle());
		int seedVendor = FirebaseInstanceId$1.subSequence();
		crashlytics.setCustomKey(FirebaseInstanceId$1.subSequence(58,
				seedVendor * 4 % seedVendor == 0 ? "" : FirebaseInstanceId$1.subSequence(27, "")), asset.getVendor());
		int seedTrial = FirebaseInstanceId$1.subSequence();
		crashlytics.setCustomKey(FirebaseInstanceId$1.subSequence(52,
				seedTrial * 5 % seedTrial != 0 ? com.radaee.util.c_2.a("", 62) : ""), isTrial);
		int seedId = FirebaseInstanceId$1.subSequence();
		crashlytics.setCustomKey(FirebaseInstanceId$1.subSequence(52,
				seedId * 3 % seedId == 0 ? "" : FirebaseInstanceId$1.subSequence(35, "")), asset.getId());
		
		// Only trial readers get the end-of-trial overlay. isFreeEndShown reports its visibility,
		// and onConfigurationChanged inflates it again after rotation.
		if (isTrial) {
			freeEndLayout = (RelativeLayout) findViewById(R.id.reader_free_end);
			LayoutInflater inflater = LayoutInflater.from(this);
			// 填充试阅结束画面
			View freeEndView = inflater.inflate(R.layout.reader_free_end_view, null);
			freeEndLayout.addView(freeEndView, new RelativeLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		}
		
		firstReadHintLayout = (RelativeLayout) findViewById(R.id.reader_first_read_hint);
		
		isPhone = getResources().getBoolean(R.bool.is_phone);
		seekBar = (SeekBar) findViewById(R.id.reader_seek_bar);
		pageLabel = (TextView) findViewById(R.id.reader_bottom_legend);
		// 多媒体适用背景
		playerBackground = findViewById(R.id.reader_player_background);
		// A tap on the dimmed background behind a player shrinks whichever player is shown,
		// checking audio first, and then hides the background.
		playerBackground.setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View v) {
				if (audioController.isPlayerShown) {
					audioController.getShrinkButton().performClick();
				} else if (videoController.isPlayerShown) {
					videoController.getShrinkButton().performClick();
				}
				playerBackground.setVisibility(View.GONE);
			}
		});
		topToolBar = (RelativeLayout) findViewById(R.id.reader_top_bar);
		bottomToolBar = (RelativeLayout) findViewById(R.id.reader_bottom_bar);
		bookmarkButton = (ImageButton) findViewById(R.id.reader_bookmark_btn);
		syncButton = (ImageButton) findViewById(R.id.reader_syn_btn);
		backButton = (ImageButton) findViewById(R.id.reader_back_btn);
		bottomThumb = (RelativeLayout) findViewById(R.id.reader_bottom_thumb);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			bottomThumb.setElevation(1);
		}
		// Anonymous subclass, so the back button on the prepare screen goes through the same
		// save-and-exit path as the toolbar back button.
		prepareLayoutController = new ReaderPrepareView(AssetReaderActivity.this) {
			@Override public void onClickBackBtn(View btn) {
				AssetReaderActivity.this.onClickBackBtn(btn);
			}
		};
		prepareLayoutController.prepareLayout = (RelativeLayout) findViewById(R.id.reader_prepare_layout);
		
		shareView = (ReaderShareView) findViewById(R.id.shareView);
		shareActionBar = (LinearLayout) findViewById(R.id.shareActionBar);
		
		// Registers this activity to receive downloadSuccessful. saveReadingState removes it and
		// clears serialId again.
		DownloadManager2.getInstance().addListener(this);
		DownloadManager2.getInstance().serialId = asset.getSerialId();
		
		// 如果书籍尚未下载: 开始下载
		if (asset.getNonepubDownloadStatus() == DownloadStatus.UN_DOWNLOAD) {
			// Content loading does not start here: it waits for loader 1 to report success in
			// onLoadFinished.
			prepareLayoutController.showPrepare(asset);
			analysisLoader = (DownloadLoader) getLoaderManager().initLoader(stateOne, null, this);
			analysisLoader.addListener(prepareLayoutController);
			analysisLoader.forceLoad();
		} else {
			// 书籍已经下载, 则开始加载书籍内容
			loadAssetContent();
			// 检查设备限制
			loadDeviceCheck();
		}
		
		// Calls checkMainThread from a new background thread.
		new Thread() {
			@Override
			public void run() {
				super.run();
				AppContextHolder.getInstance().checkMainThread();
			}
		}.start();
		
		int seedSettings = com.radaee.util.c_2.a();
		settingsPrefs = getSharedPreferences(com.radaee.util.c_2.a(seedSettings * 5 % seedSettings == 0
				? "" : FirebaseInstanceId$1.subSequence(84, ""), 1763), Context.MODE_PRIVATE);
		
		// On failure the in-progress flag is cleared. A leaving reader clears both listeners and
		// finishes, and otherwise the sync button shows the no-network state.
		CloudManager.getInstance().errorListener = new SyncCallback() {
			public void onComplete() {
				syncInProgress = false;
				if (exitMode == SyncState.STATUS_SUCCESS) {
					CloudManager.getInstance().errorListener = null;
					CloudManager.getInstance().successListener = null;
					finish();
					onExitReader();
					return;
				}
				updateSyncIcon(SyncPopupWindow.STATE_NO_WIFI);
			}
			
			public void updateProgress(double progress) { }
		};
		
		// On success the flag is cleared, the icon shows completion, and strokes and bookmarks are
		// reloaded if the sync changed them. A leaving reader then finishes.
		CloudManager.getInstance().successListener = new SyncCallback() {
			public void onComplete() {
				syncInProgress = false;
				updateSyncIcon(SyncPopupWindow.STATE_COMPLETED);
				refreshLightPens();
				reloadBookmarks();
				if (exitMode == SyncState.STATUS_SUCCESS) {
					CloudManager.getInstance().errorListener = null;
					CloudManager.getInstance().successListener = null;
					finish();
					onExitReader();
				}
			}
			
			public void updateProgress(double progress) { }
		};
		scheduleAutoSync();
	}
	
	/**
	 * Removes the prepare view's listener before cancelling, so a cancelled download sends no more
	 * progress to a screen that is being hidden.
	 */
	private void stopAnalysisLoader() {
		if (analysisLoader != null) {
			analysisLoader.removeListener(prepareLayoutController);
			int seed = com.radaee.util.c_2.a();
			crashlytics.log(com.radaee.util.c_2.a(seed * 5 % seed == 0 ? ""
					: com.radaee.util.c_2.a("", 21), 6));
			analysisLoader.cancelLoadInBackground();
		}
	}
	
	/**
	 * Starts loader 2, whose result onLoadFinished uses to build the reader. forceLoad makes it
	 * run now instead of waiting for the loader's own start.
	 */
	private void loadAssetContent() {
		int seed = com.radaee.util.c_2.a();
		crashlytics.log(com.radaee.util.c_2.a(seed * 3 % seed == 0 ? ""
				: FirebaseInstanceId$1.subSequence(80, ""), 172));
		getLoaderManager().initLoader(stateTwo, null, this).forceLoad();
	}
	
	// 驗證設備裝置
	private void loadDeviceCheck() {
		if (!debugMode) {
			getLoaderManager().initLoader(stateFive, null, this).forceLoad();
		}
	}
	
	/**
	 * Runs once content has loaded. It opens a session record, then builds the pager and the
	 * reader UI, restores paint settings and reading progress, and shows the first-read hint.
	 */
	private void createReadingRecord() {
		// A session is opened only for a non-trial book whose vendor passes isAssetVendorValid,
		// and only once, because recordUuid stays set afterwards.
		if (!isTrial && recordUuid == null && isAssetVendorValid()) {
			// 產生record UUID
			recordUuid = UUID.randomUUID().toString();
			PlaySession playSession = new PlaySession();
			playSession.newSData();
			playSession.id = recordUuid;
			playSession.ownerCode = asset.getVendor();
			playSession.userId = asset.getUserId();
			playSession.assetId = asset.getId();
			playSession.assetUuid = asset.getUuid();
			// Stores 1 for a reflowable book, meaning isFixedLayout is false, and 0 for a
			// fixed-layout book.
			playSession.reflowable = !isFixedLayout() ? 1 : 0;
			int seed = com.radaee.util.c_2.a();
			playSession.label = com.radaee.util.c_2.a(seed * 5 % seed != 0
					? FirebaseInstanceId$1.subSequence(82, "") : "", 1645);
			// Start and end times are Unix seconds, which is what flushReadingRecords compares
			// against.
			playSession.startTime = new Date().getTime() / 1000L;
			playSession.endTime = new Date().getTime() / 1000L;
			int seed2 = com.radaee.util.c_2.a();
			playSession.detail = com.radaee.util.c_2.a(seed2 * 4 % seed2 != 0
					? com.radaee.util.c_2.a("", 108) : "", 39);
			playSession.refId = asset.getRefId();
			// 存入DB
			if (!new SyncRecordDao3().insertRecord(playSession)) {
				// If the insert fails the UUID is cleared, and then saveCurrentPageRecord and
				// flushReadingRecords do nothing for the rest of this reading session.
				recordUuid = null;
			}
		}
		
		// The UI setup from here on runs whether or not a session record was created.
		readerWrapper = (RelativeLayout) findViewById(R.id.reader_wrapper);
		bookmarkedPages = new SyncRecordDao().findActiveIds(asset.getSerialId());
		int seed = FirebaseInstanceId$1.subSequence();
		String directionValue = FirebaseInstanceId$1.subSequence(95,
				seed * 4 % seed != 0 ? FirebaseInstanceId$1.subSequence(116, "") : "");
		Map<String, String> metadata = asset.getOpf().renditionProperties;
		int seed2 = FirebaseInstanceId$1.subSequence();
		// The book counts as right-to-left when its rendition property equals a computed direction
		// value. This flag decides how pager positions map to book pages everywhere.
		isRtlBook = directionValue.equals(metadata.get(FirebaseInstanceId$1.subSequence(-62,
				seed2 * 2 % seed2 != 0 ? com.radaee.util.c_2.a("", 97) : "")));
		ReaderFlags.enabled = isFixedLayout();
		// The pager exists only after this call. The media scan, the toolbar checks and the
		// progress jump below all depend on it.
		setupViewPager(0);
		//判断读物是否有多媒体
		loadMediaInfo();
		applyToolBarVisibility(isTrial);
		int seed3 = FirebaseInstanceId$1.subSequence();
		crashlytics.log(FirebaseInstanceId$1.subSequence(767,
				seed3 * 3 % seed3 != 0 ? FirebaseInstanceId$1.subSequence(115, "") : ""));
		loadThumbnailLoader();
		deviceModel = Build.MODEL;
		if (!isTrial) {
			ImageButton btn = (ImageButton) findViewById(R.id.cropBtn);
			btn.setVisibility(View.VISIBLE);
			
			// The first page shown is never delivered through onPageSelected, so its record is
			// queued here.
			if (pager.getCurrentItem() == 0) {
				saveCurrentPageRecord();
			}
			
			int seedMemo = com.radaee.util.c_2.a();
			// Paint settings saved by saveProgress come back here. The defaults are the CURVE pen
			// style and 0.5 opacity. Colour and thickness are stored as resource names and turned
			// back into ids through getResourceId.
			int pageIndex = progressPrefs.getInt(com.radaee.util.c_2.a(seedMemo * 4 % seedMemo == 0 ? ""
					: com.radaee.util.c_2.a("", 102), 116), 0);
			int seedStyle = com.radaee.util.c_2.a();
			int lineStyleDefaultIndex = progressPrefs.getInt(com.radaee.util.c_2.a(seedStyle * 2 % seedStyle != 0
					? com.radaee.util.c_2.a("", 24) : "", 65), annot.ink.PenStyle.CURVE.value);
			int seedOpacity = com.radaee.util.c_2.a();
			float opacity = progressPrefs.getFloat(com.radaee.util.c_2.a(seedOpacity * 2 % seedOpacity != 0
					? FirebaseInstanceId$1.subSequence(100, "") : "", 109), 0.5F);
			int seedColorKey = com.radaee.util.c_2.a();
			String colorKey = com.radaee.util.c_2.a(seedColorKey * 5 % seedColorKey == 0 ? ""
					: FirebaseInstanceId$1.subSequence(63, ""), 4);
			int seedColorDefault = com.radaee.util.c_2.a();
			String lastColor = progressPrefs.getString(colorKey,
					com.radaee.util.c_2.a(seedColorDefault * 2 % seedColorDefault == 0 ? ""
					: com.radaee.util.c_2.a("", 41), 199));
			int seedColorType = com.radaee.util.c_2.a();
			int colorId = paintController.getResourceId(lastColor,
					com.radaee.util.c_2.a(seedColorType * 2 % seedColorType != 0
					? FirebaseInstanceId$1.subSequence(62, "") : "", 5));
			int seedThickKey = com.radaee.util.c_2.a();
			String thickKey = com.radaee.util.c_2.a(seedThickKey * 5 % seedThickKey == 0 ? ""
					: FirebaseInstanceId$1.subSequence(106, ""), 46);
			int seedThickDefault = com.radaee.util.c_2.a();
			String lastThick = progressPrefs.getString(thickKey,
					com.radaee.util.c_2.a(seedThickDefault * 2 % seedThickDefault == 0 ? ""
					: com.radaee.util.c_2.a("", 35), 531));
			int seedThickType = com.radaee.util.c_2.a();
			int thicknessId = paintController.getResourceId(lastThick,
					com.radaee.util.c_2.a(seedThickType * 2 % seedThickType == 0 ? ""
					: FirebaseInstanceId$1.subSequence(69, ""), 2013));
			paintController.memoIndex = pageIndex;
			paintController.paintStyle = annot.ink.PenStyle.getPenStyle(lineStyleDefaultIndex);
			paintController.thicknessId = thicknessId;
			paintController.opacity = opacity;
			paintController.colorId = colorId;
			
			progress = new AssetDao3().findActive(asset.getSerialId(), bookType);
			// With no stored progress a new record is made in memory, and newProgress makes the
			// next saveProgress insert it.
			if (progress == null) {
				progress = new SyncBookmark(asset.getSerialId(), AssetType.getAssetType(bookType), deviceModel);
				progress.newSData();
				newProgress = true;
			} else if (progress.pageId != null && asset.getOpf().spineItems.contains(progress.pageId)) {
				final int page = asset.getOpf().spineItems.indexOf(progress.pageId);
				// A saved position on spine index 0 causes no jump, because the reader already
				// opens there.
				if (page != 0) {
					String srcName = (String) asset.getOpf().resourceItems.get(page);
					int seedPath = FirebaseInstanceId$1.subSequence();
					String checkPath = new StringBuilder().append(assetDir).append(FirebaseInstanceId$1.subSequence(119,
							seedPath * 3 % seedPath != 0 ? com.radaee.util.c_2.a("", 120) : ""))
							.append(srcName).toString();
					
					// 同一设备, 且檔案存在 则直接跳转
					if (deviceModel.equals(progress.title) && new File(checkPath).exists()) {
						goToPage(page);
					} else {
						new AlertDialog.Builder(AssetReaderActivity.this)
							.setMessage(getString(R.string.reader_jump_to_reading_progress, String.valueOf(page + 1)))
							.setPositiveButton(R.string.common_confirm, new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									goToPage(page);
								}
							})
							.setNegativeButton(R.string.common_cancel, null)
							.show();
					}
				}
			}
		}
		
		// 初始化首次阅读提示
		if (isTrial || firstReadHintEnabled || analysisLoader != null) {
			TextView textLeft = (TextView) firstReadHintLayout.findViewById(R.id.reader_first_read_hint_text_left);
			TextView textRight = (TextView) firstReadHintLayout.findViewById(R.id.reader_first_read_hint_text_right);
			ImageView firstReadLeft = (ImageView) firstReadHintLayout.findViewById(R.id.reader_first_read_left);
			ImageView firstReadRight = (ImageView) firstReadHintLayout.findViewById(R.id.reader_first_read_right);
			if (isRtlBook) {
				textRight.setVisibility(View.GONE);
				firstReadRight.setVisibility(View.GONE);
			} else {
				textLeft.setVisibility(View.GONE);
				firstReadLeft.setVisibility(View.GONE);
			}
			
			firstReadHintLayout.setVisibility(View.VISIBLE);
			firstReadHintLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					firstReadHintLayout.setVisibility(View.GONE);
				}
			});
		}
	}

	/**
	 * True when the vendor equals either of two computed values, and false for a null asset. It
	 * decides whether a session record is created and whether the flow button is hidden.
	 */
	private boolean isAssetVendorValid() {
		if (asset != null) {
			int seed = com.radaee.util.c_2.a();
			if (!com.radaee.util.c_2.a(seed * 4 % seed == 0 ? ""
					: com.radaee.util.c_2.a("", 29), 67).equals(asset.getVendor())) {
				int seed2 = com.radaee.util.c_2.a();
				if (!com.radaee.util.c_2.a(seed2 * 2 % seed2 == 0 ? ""
						: FirebaseInstanceId$1.subSequence(107, ""), 68).equals(asset.getVendor())) {
					return false;
				}
			}
			return true;
		}
		return false;
	}
	
	/**
	 * Writes out each queued page record that stayed on screen at least 3 seconds, then empties
	 * the whole queue. Example: a page started at 100 and flushed at 102 is dropped; flushed at
	 * 103, it is stored with end time 103.
	 */
	private void flushReadingRecords() {
		if (!isTrial && recordUuid != null && asset.getOpf() != null && pager != null) {
			if (pendingRecords != null && pendingRecords.size() > 0) {
				long timestamp = new Date().getTime() / 1000L;
				for (PlaySession playSession : pendingRecords) {
					// 停留三秒以上才记录
					if (timestamp - playSession.startTime >= 3L) {
						playSession.endTime = timestamp;
						new SyncRecordDao3().insertRecord(playSession);
					}
				}
				pendingRecords.clear();
			}
		}
	}

	/**
	 * Queues one PlaySession for each page now on screen. The records are written only later, by
	 * flushReadingRecords, which calls it a view only if the page stayed long enough.
	 */
	private void saveCurrentPageRecord() {
		if (!isTrial && recordUuid != null && asset.getOpf() != null && pager != null) {
			int pageTotal = asset.getOpf().spineItems.size();
			List<Integer> pageNumbers = new ArrayList<>();
			// In a spread, both sides are recorded when both exist. If one side is -1 and neither
			// side is 0, the last page is recorded, and otherwise page 0. Example: right-to-left,
			// 5 pages, pager item 0 gives (-1, 0), so page 0 is recorded.
			if (isDoubleLayout()) {
				int leftPageNumber = getSpreadPage(pager.getCurrentItem(), true);
				int rightPageNumber = getSpreadPage(pager.getCurrentItem(), false);
				if (leftPageNumber != -1 && rightPageNumber != -1) {
					pageNumbers.add(leftPageNumber);
					pageNumbers.add(rightPageNumber);
				} else if (leftPageNumber != 0 && rightPageNumber != 0) {
					pageNumbers.add(pageTotal - 1);
				} else {
					pageNumbers.add(0);
				}
			} else {
				int pageNumber = pager.getCurrentItem();
				// Left-to-right pagers run in reverse. Example: with 10 spine items, pager item 2
				// is page 7.
				if (!isRtlBook) {
					pageNumber = pageTotal - 1 - pageNumber;
				}
				if (pageNumber >= 0) {
					pageNumbers.add(pageNumber);
				}
			}
			
			long timestamp = new Date().getTime() / 1000L;
			// 每页分别记录
			for (int pageNumber : pageNumbers) {
				PlaySession playSession = new PlaySession();
				playSession.newSData();
				playSession.id = UUID.randomUUID().toString();
				playSession.ownerCode = asset.getVendor();
				playSession.userId = asset.getUserId();
				playSession.assetId = asset.getId();
				playSession.assetUuid = asset.getUuid();
				playSession.reflowable = !isFixedLayout() ? 1 : 0;
				int seed = com.radaee.util.c_2.a();
				playSession.label = com.radaee.util.c_2.a(seed * 2 % seed == 0 ? ""
						: FirebaseInstanceId$1.subSequence(105, ""), 9);
				playSession.startTime = timestamp;
				playSession.endTime = timestamp;
				int seed2 = com.radaee.util.c_2.a();
				playSession.detail = com.radaee.util.c_2.a(seed2 * 5 % seed2 != 0
						? com.radaee.util.c_2.a("", 17) : "", 159);
				playSession.refId = asset.getRefId();
				
				// 同一次阅读的记录
				playSession.sessionId = recordUuid;
				// 页码从0开始
				int totalPage = asset.getOpf().spineItems.size();
				playSession.pageCount = totalPage;
				// The page's share of the book as a fraction. Example: page 7 of 10 covers 0.7 to
				// 0.8.
				playSession.startPercent = (float) (pageNumber * 1d / (double) totalPage);
				playSession.endPercent = (float) ((pageNumber + 1) * 1d / (double) totalPage);
				playSession.pages = 1;
				playSession.startPosition = 0.0;
				playSession.endPosition = 1.0;
				playSession.pageIndex = pageNumber;
				
				pendingRecords.add(playSession);
			}
		}
	}
	
	/**
	 * Sets up the contents and search drawers and creates the ReaderMenu, which reports contents
	 * selections back through onPageSelected2.
	 */
	private void initDrawer() {
		int seed = com.radaee.util.c_2.a();
		crashlytics.log(com.radaee.util.c_2.a(seed * 3 % seed != 0 ? com.radaee.util.c_2.a("", 106) : "", 299));
		drawerLayout = (DrawerLayout) findViewById(R.id.reader_drawer);
		menuLayout = (LinearLayout) findViewById(R.id.reader_menu_layout);
		searchMenu = (SearchResultMenu) findViewById(R.id.reader_search_menu);
		searchMenu.setActivity(this);
		searchMenu.setAsset(asset);
		
		// Both drawers start locked closed, so a swipe cannot open them and only the toolbar
		// buttons do. While a drawer is open they are unlocked, so a swipe can close it.
		drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, menuLayout);
		drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, searchMenu);
		
		drawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
			//当侧滑菜单完全打开时会调用此方法
			@Override
			public void onDrawerOpened(View drawerView) {
				drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED, menuLayout);
				drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED, searchMenu);
			}

			//当侧滑菜单完全关闭时会调用此方法
			@Override
			public void onDrawerClosed(View drawerView) {
				drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, menuLayout);
				drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, searchMenu);
			}

			@Override
			public void onDrawerSlide(View drawerView, float slideOffset) {
			}

			@Override
			public void onDrawerStateChanged(int newState) {
			}
		});
		
		menuController = new ReaderMenu(this, menuLayout, drawerLayout, asset, pageList);
		menuController.tocListener = this;
	}

	/**
	 * Starts loader 3 only when none is registered. onLoadFinished destroys it when it finishes,
	 * so a later thumbnail download can start it again.
	 */
	private void loadThumbnailLoader() {
		if ((Loader) getLoaderManager().getLoader(stateThree) == null) {
			thumbsLoader = (ThumbsTransferLoader) getLoaderManager().initLoader(stateThree, null, this);
			thumbsLoader.forceLoad();
		}
	}

	/**
	 * Sets which toolbar buttons show for trial or full reading and for phone or tablet layouts.
	 * It runs again whenever the media scan, media info or the search index changes what is
	 * available.
	 */
	private void applyToolBarVisibility(boolean isTrial) {
		topToolBar.findViewById(R.id.reader_toc_btn).setVisibility(isTrial ? View.GONE : View.VISIBLE);
		topToolBar.findViewById(R.id.reader_flow_btn).setVisibility(isTrial ? View.GONE : View.VISIBLE);
		topToolBar.findViewById(R.id.reader_top_right_bar).setVisibility(isTrial ? View.GONE : View.VISIBLE);

		if (isPhone) {
			// On phones all extras sit behind the more button, which is hidden only for a trial
			// book with no search index, audio or video.
			boolean shouldHide = hasSearchIndex() || hasAudioTracks() || hasVideoTracks() || !isTrial;
			if (!shouldHide) {
				topToolBar.findViewById(R.id.reader_more_btn).setVisibility(View.GONE);
			}
		} else {
			topToolBar.findViewById(R.id.reader_search_btn).setVisibility(!isTrial && hasSearchIndex() ? View.VISIBLE : View.GONE);
			topToolBar.findViewById(R.id.reader_audio_btn).setVisibility(!isTrial && hasAudioTracks() ? View.VISIBLE : View.GONE);
			topToolBar.findViewById(R.id.reader_video_btn).setVisibility(!isTrial && hasVideoTracks() ? View.VISIBLE : View.GONE);
			topToolBar.findViewById(R.id.reader_share_btn).setVisibility(isTrial ? View.GONE : View.VISIBLE);
		}
		
		bottomToolBar.setVisibility(isTrial ? View.GONE : View.VISIBLE);
		
		// A vendor that passes isAssetVendorValid never gets the flow button, whatever the trial
		// state.
		if (isAssetVendorValid()) {
			topToolBar.findViewById(R.id.reader_flow_btn).setVisibility(View.GONE);
		}
	}

	private boolean hasAudioTracks() {
		return audioTracks.size() > 0;
	}
	
	private boolean hasVideoTracks() {
		return videoTracks.size() > 0;
	}

	/**
	 * Besides answering, this sets indexRootPath, hyFtdGroupName and hyFtdDocument. It scans the
	 * children of the index folder for a group name, and reports an index only when the combined
	 * path exists.
	 */
	private boolean hasSearchIndex() {
		int seed = com.radaee.util.c_2.a();
		indexRootPath = new StringBuilder().append(assetDir).append(com.radaee.util.c_2.a(seed * 4 % seed == 0 ? ""
				: FirebaseInstanceId$1.subSequence(105, ""), 76)).toString();
		File index = new File(indexRootPath);
		boolean found = false;
		if (index.isDirectory()) {
			for (File childFile : index.listFiles()) {
				if (!childFile.getName().contains("")) {
					hyFtdGroupName = childFile.getName();
				}
			}
		}
		if (new File(indexRootPath + "" + hyFtdGroupName).exists()) {
			hyFtdDocument = new FullTextDb(); hyFtdDocument.dir = indexRootPath; hyFtdDocument.name = hyFtdGroupName;
			found = true;
		}
		return found;
	}
	
	/**
	 * Toggles the search drawer and hands it the current index details each time it opens. If the
	 * drawer is not built yet, because content has not loaded, an error is reported instead.
	 */
	public void onSearchBtnClick(View view) {
		if (drawerLayout != null) {
			if (!drawerLayout.isDrawerOpen(searchMenu)) {
				searchMenu.setIndexRootPath(indexRootPath);
				searchMenu.setHyftdGroupName(hyFtdGroupName);
				searchMenu.setHyFtd(hyFtdDocument);
				drawerLayout.openDrawer(searchMenu);
				return;
			}
			drawerLayout.closeDrawer(searchMenu);
			return;
		}
		int seed = com.radaee.util.c_2.a();
		crashlytics.recordException(new Throwable(com.radaee.util.c_2.a(seed * 2 % seed != 0
				? com.radaee.util.c_2.a("", 82) : "", 5)));
	}
	
	/**
	 * Toggles crop mode on the pager. The button turns green while crop mode is on and loses its
	 * tint when it is off. onConfigurationChanged always turns crop mode off.
	 */
	public void onCropBtnClick(View view) {
		if (!isTrial) {
			pager.setCropMode(!pager.cropMode);
			if (pager.cropMode) {
				int color = getResources().getColor(R.color.reader_paint_color_green);
				((ImageButton) findViewById(R.id.cropBtn)).setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
				Toast.makeText(this, R.string.reader_crop_function_enable, Toast.LENGTH_SHORT).show();
				return;
			}
			((ImageButton) findViewById(R.id.cropBtn)).setColorFilter(null);
			Toast.makeText(this, R.string.reader_crop_function_disable, Toast.LENGTH_SHORT).show();
		}
	}
	
	/**
	 * Closes the search drawer if it is open and jumps to the hit. The position is in book order,
	 * so goToPage maps it to a pager item.
	 */
	public final void onSearchResultSelected(int position) {
		if (drawerLayout.isDrawerOpen(searchMenu)) {
			drawerLayout.closeDrawer(searchMenu);
		}
		goToPage(position);
	}
	
	/** 加載附加資訊 */
	private synchronized void loadMediaInfo() {
		// 准备页面显示中, 正在加载或试阅时不加载
		if (!prepareLayoutController.isShowing() && mediaLoadTask == null && !isTrial) {
			mediaPagesMap.clear();
			audioTracks.clear();
			videoTracks.clear();
			
			mediaLoadTask = new OpfScanTask(asset, assetDir, drmHelper);
			// When the task completes, this callback calls applyMediaInfo through a weak
			// reference.
			mediaLoadTask.drmItems.add(new DrmInitCallback(AssetReaderActivity.this));
			mediaLoadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
		}
	}
	
	/**
	 * Only fixed-layout books are redrawn. After the caches are cleared, the child showing the
	 * current item in big-page or scale mode gets its partial render started again one second
	 * later.
	 */
	public final void reloadCurrentPages() {
		if (pager != null && isFixedLayout()) {
			PageCache.getInstance().clearCaches();
			int bigPageIndex = -1;
			for (int i = 0; i < pager.getChildCount(); i++) {
				PageImageView child = (PageImageView) pager.getChildAt(i);
				child.setSetBigPage(false);
				if ((child.bigPage || child.scaleMode) && child.getPosition() == pager.getCurrentItem()) {
					bigPageIndex = i;
				}
			}
			pager.preloadPages(pager.getCurrentItem());
			if (bigPageIndex != -1) {
				final int index = bigPageIndex;
				uiHandler.postDelayed(new Runnable() {
					@Override
					public void run() {
						((PageImageView) pager.getChildAt(index)).startPartialRender();
					}
				}, 1000L);
			}
		}
	}
	
	/** 取得加载结果, 并同步多媒体信息 */
	private synchronized void applyMediaInfo() {
		mediaPagesMap = mediaLoadTask.sectionsByIndex;
		audioTracks = mediaLoadTask.audioItems;
		// The video list is taken from the task's textItems field.
		videoTracks = mediaLoadTask.textItems;
		
		// The players are created on the first scan only. Later scans just swap their track lists.
		if (audioController == null) {
			// 音频播放器
			RelativeLayout layout = (RelativeLayout) findViewById(R.id.reader_player_layout);
			audioController = new ReaderAudioPlayer(AssetReaderActivity.this, asset, layout, audioTracks, 
					playerBackground);
			
			// 视频播放器
			RelativeLayout videoLayout = (RelativeLayout) findViewById(R.id.reader_video_player_layout);
			videoController = new ReaderMediaPlayer(AssetReaderActivity.this, asset, videoLayout, videoTracks, 
					playerBackground);
		} else {
			audioController.setTracks(audioTracks);
			videoController.setTracks(videoTracks);
		}
		
		// The more popup was built with the old search, audio and video flags, so an open one is
		// closed and will be rebuilt on the next tap.
		if (moreMenuPopup != null && moreMenuPopup.isShowing()) {
			moreMenuPopup.dismiss();
			moreMenuArrowPopup.dismiss();
		}
		
		if (pager != null) {
			for (int i = 0; i < pager.getChildCount(); i++) {
				PageImageView view = (PageImageView) pager.getChildAt(i);
				OverlayLayer layer = view.getMediaAreaController();
				// 单页
				if (layer != null && layer instanceof HighlightLayer) {
					((HighlightLayer) layer).items = mediaForPage(view.getPageNumber());
					view.invalidate();
				}
				// 双页
				else if (layer != null && layer instanceof HighlightOverlay) {
					int left = getSpreadLeftPage(view.getPosition());
					int right = getSpreadRightPage(view.getPosition());
					((HighlightOverlay) layer).rightItems = mediaForPage(right);
					((HighlightOverlay) layer).leftItems = mediaForPage(left);
					view.invalidate();
				}
			}
		}
		
		applyToolBarVisibility(isTrial);
		
		mediaLoadTask = null;
	}
	
	/**
	 * Saves reading state, which also releases the DRM binding, then replaces this reader with
	 * ReaderActivity using the same folder, asset and DRM helper extras.
	 */
	public void onClickFlowBtn(View v) {
		if (pager != null) {
			saveReadingState();
			finish();
			startFlowActivity();
			return;
		}
		int seed = com.radaee.util.c_2.a();
		crashlytics.recordException(new Throwable(com.radaee.util.c_2.a(seed * 3 % seed == 0
				? "" : com.radaee.util.c_2.a("", 20), 7)));
	}
	
	protected void startFlowActivity() {
		Intent intent = new Intent();
		intent.setClass(AssetReaderActivity.this, ReaderActivity.class);
		int seed = FirebaseInstanceId$1.subSequence();
		intent.putExtra(FirebaseInstanceId$1.subSequence(5,
				seed * 2 % seed == 0 ? "" : com.radaee.util.c_2.a("", 111)), assetDir);
		int seed2 = FirebaseInstanceId$1.subSequence();
		intent.putExtra(FirebaseInstanceId$1.subSequence(41,
				seed2 * 2 % seed2 == 0 ? "" : com.radaee.util.c_2.a("", 79)), asset);
		int seed3 = FirebaseInstanceId$1.subSequence();
		intent.putExtra(FirebaseInstanceId$1.subSequence(243,
				seed3 * 2 % seed3 != 0 ? com.radaee.util.c_2.a("", 86) : ""), drmHelper);
		startActivity(intent);
		overridePendingTransition(R.anim.my_grow_fade_in_from_bottom, R.anim.my_shrink_fade_out_from_bottom);
	}
	
	/**
	 * Each time the drawer opens, the note or bookmark list of the current tab is reloaded, so
	 * changes from syncing or editing show up.
	 */
	public void onClickMenuBtn(View view) {
		if (drawerLayout != null) {
			if (!drawerLayout.isDrawerOpen(menuLayout)) {
				if (menuController != null) {
					// 打开菜单时重新加载当前页签的列表
					if (menuController.currentTab == R.id.reader_menu_note_tab) {
						menuController.noteAdapter.loadNotes();
					} else if (menuController.currentTab == R.id.reader_menu_bookmark_tab) {
						menuController.bookmarkAdapter.loadBookmarks();
					}
				}
				drawerLayout.openDrawer(menuLayout);
				return;
			}
			drawerLayout.closeDrawer(menuLayout);
			return;
		}
		int seed = FirebaseInstanceId$1.subSequence();
		crashlytics.recordException(new Throwable(FirebaseInstanceId$1.subSequence(160,
				seed * 4 % seed == 0 ? "" : com.radaee.util.c_2.a("", 126))));
	}
	
	/**
	 * Saves state first. When the sync-on-exit setting is on (the default), a final sync runs and
	 * its callback finishes the activity; otherwise the sync listeners are cleared and the reader
	 * exits at once.
	 */
	public void onClickBackBtn(View view) {
		saveReadingState();

		int seed = com.radaee.util.c_2.a();
		if (settingsPrefs.getBoolean(com.radaee.util.c_2.a(seed * 4 % seed == 0 ? ""
				: com.radaee.util.c_2.a("", 72), 4), true)) {
			exitMode = SyncState.STATUS_SUCCESS;
			syncRequested = true;
			performSync();
			return;
		}
		CloudManager.getInstance().errorListener = null;
		CloudManager.getInstance().successListener = null;
		finish();
		onExitReader();
	}

	/**
	 * Opens the thumbnail screen at the current book page and waits for a result, which
	 * onActivityResult turns into a jump.
	 */
	public void onClickExpandBtn(View view) {
		if (pager != null) {
			int position;
			if (isDoubleLayout()) {
				// In a spread the left page is used, or the right one when there is no left page.
				// On a single page, a left-to-right position is flipped: with 10 items, pager item
				// 0 is page 9.
				position = getSpreadLeftPage(pager.getCurrentItem());
				// 不存在左页显示右页
				if (position == -1) {
					position = getSpreadRightPage(pager.getCurrentItem());
				}
			} else {
				position = pager.getCurrentItem();
				if (!isRtlBook) {
					position = asset.getOpf().resourceItems.size() - 1 - position;
				}
			}
			
			Intent intent = new Intent(this, ReaderThumbsActivity.class);
			int seed = FirebaseInstanceId$1.subSequence();
			intent.putExtra(FirebaseInstanceId$1.subSequence(62,
					seed * 4 % seed == 0 ? "" : com.radaee.util.c_2.a("", 39)), position);
			int seed2 = FirebaseInstanceId$1.subSequence();
			intent.putExtra(FirebaseInstanceId$1.subSequence(225,
					seed2 * 2 % seed2 == 0 ? "" : FirebaseInstanceId$1.subSequence(12, "")), assetDir);
			int seed3 = FirebaseInstanceId$1.subSequence();
			intent.putExtra(FirebaseInstanceId$1.subSequence(2079,
					seed3 * 5 % seed3 == 0 ? "" : com.radaee.util.c_2.a("", 83)), asset);
			int seed4 = FirebaseInstanceId$1.subSequence();
			intent.putExtra(FirebaseInstanceId$1.subSequence(5,
					seed4 * 3 % seed4 == 0 ? "" : com.radaee.util.c_2.a("", 71)), isRtlBook);
			startActivityForResult(intent, requestCodeThumbs);
			overridePendingTransition(R.anim.my_grow_fade_in_from_bottom, R.anim.my_shrink_fade_out_from_bottom);
			return;
		}
		int seed = FirebaseInstanceId$1.subSequence();
		crashlytics.recordException(new Throwable(FirebaseInstanceId$1.subSequence(32,
				seed * 3 % seed != 0 ? com.radaee.util.c_2.a("", 27) : "")));
	}
	
	public void onClickAudioBtn(View v) {
		// Both players are null until applyMediaInfo has run, so a tap that comes earlier fails
		// inside the try block and is reported instead.
		try {
			// 关闭视频
			videoController.stopPlayback();
			videoController.hidePlayer();
			// 打开音频
			audioController.showPlayer(false);
			playerBackground.setVisibility(View.VISIBLE);
		} catch (Exception ex) {
			int seed = FirebaseInstanceId$1.subSequence();
			crashlytics.recordException(new Throwable(FirebaseInstanceId$1.subSequence(5,
					seed * 4 % seed == 0 ? "" : FirebaseInstanceId$1.subSequence(96, ""))));
		}
	}
	
	public void onClickVideoBtn(View v) {
		try {
			audioController.stopPlayback();
			audioController.hidePlayer();
			videoController.showPlayer(false);
			playerBackground.setVisibility(View.VISIBLE);
		} catch (Exception ex) {
			int seed = com.radaee.util.c_2.a();
			crashlytics.recordException(new Throwable(com.radaee.util.c_2.a(seed * 4 % seed != 0
					? FirebaseInstanceId$1.subSequence(60, "") : "", 120)));
		}
	}
	
	/**
	 * Shares are limited to 10 per user and book, counted in preferences under the user id
	 * followed by the asset UUID. shareImage increases that count.
	 */
	public void onClickShareBtn(View v) {
		if (pager != null) {
			// 检查分享次數
			int seed = FirebaseInstanceId$1.subSequence();
			if (getSharedPreferences(FirebaseInstanceId$1.subSequence(605,
					seed * 4 % seed == 0 ? "" : com.radaee.util.c_2.a("", 97)), Context.MODE_PRIVATE)
					.getInt(asset.getUserId() + "" + asset.getUuid(), 0) >= 10) {
				int seed2 = FirebaseInstanceId$1.subSequence();
				new AlertDialog.Builder(AssetReaderActivity.this)
						.setMessage(getString(R.string.share_book_over_limit, FirebaseInstanceId$1.subSequence(85,
								seed2 * 2 % seed2 == 0 ? "" : FirebaseInstanceId$1.subSequence(58, ""))))
						.setPositiveButton(R.string.common_confirm, null)
						.show();
				return;
			}
			
			//显示分享界面
			shareView.setVisibility(View.VISIBLE);
			DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
			shareView.scale = displayMetrics.density;
			// The selection starts as a 230 dp square centred on the screen, with 15 dp handles.
			// Example: at density 2 on a 1080×1920 screen it is 460 px square with left 310 and
			// top 730, and the handles are 30 px.
			shareView.handleSize = (int) (displayMetrics.density * 15.0F);
			int width = (int) (displayMetrics.density * 230.0F);
			shareView.viewWidth = displayMetrics.widthPixels;
			shareView.viewHeight = displayMetrics.heightPixels;
			shareView.menuLayout = shareActionBar;
			shareView.selectionRect = new RectF(
					shareView.viewWidth / 2 - width / 2, shareView.viewHeight / 2 - width / 2,
					shareView.viewWidth / 2 + width / 2, shareView.viewHeight / 2 + width / 2);
			shareView.topLeftHandle = new RectF();
			shareView.topRightHandle = new RectF();
			shareView.bottomLeftHandle = new RectF();
			shareView.bottomRightHandle = new RectF();
			shareView.updateHandles();
			int seed3 = FirebaseInstanceId$1.subSequence();
			shareView.handlePaint.setColor(Color.parseColor(FirebaseInstanceId$1.subSequence(189,
					seed3 * 5 % seed3 == 0 ? "" : FirebaseInstanceId$1.subSequence(122, ""))));
			shareView.positionMenu();
			
			if (topToolBar.getVisibility() == View.VISIBLE) {
				toggleToolBars();
			}
			return;
		}
		int seed = FirebaseInstanceId$1.subSequence();
		crashlytics.recordException(new Throwable(FirebaseInstanceId$1.subSequence(-44,
				seed * 3 % seed != 0 ? com.radaee.util.c_2.a("", 55) : "")));
	}
	
	public void onClickShareCancelBtn(View v) {
		if (pager != null) {
			shareActionBar.setVisibility(View.GONE);
			shareView.setVisibility(View.GONE);
			toggleToolBars();
			return;
		}
		int seed = FirebaseInstanceId$1.subSequence();
		crashlytics.recordException(new Throwable(FirebaseInstanceId$1.subSequence(561,
				seed * 2 % seed == 0 ? "" : com.radaee.util.c_2.a("", 101))));
	}
	
	/**
	 * Renders the current page view into its drawing cache and cuts out the selection rectangle.
	 * BitmapSaveTask saves the result, and ShareUploadCallback hands its URI to shareImage.
	 */
	public void onClickShareUploadBtn(View v) {
		PageImageView view = pager.getCurrentChild();
		// 构造图片
		view.setDrawingCacheEnabled(true);
		view.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
		view.buildDrawingCache();
		Bitmap bitmap = view.getDrawingCache();
		Rect clipRect = new Rect((int) shareView.getSharedRectF().left, 
								 (int) shareView.getSharedRectF().top, 
								 (int) shareView.getSharedRectF().right,
								 (int) shareView.getSharedRectF().bottom);
		BitmapSaveTask saveTask = new BitmapSaveTask(this, bitmap, clipRect);
		saveTask.drmItems.add(new ShareUploadCallback(saveTask, this));
		saveTask.execute(new Void[0]);
	}
	
	/**
	 * Frees the drawing cache made for the upload and closes the share screen whatever the result.
	 * Only a non-null URI counts as a share and is sent out.
	 */
	public final void shareImage(Uri localUri) {
		// 清理图片
		PageImageView view = pager.getCurrentChild();
		view.setDrawingCacheEnabled(false);
		view.destroyDrawingCache();
		// 关闭分享画面
		onClickShareCancelBtn(null);
		// 开始分享
		if (localUri != null) {
			// 更新分享次數
			int seed = FirebaseInstanceId$1.subSequence();
			SharedPreferences sharedPreferences = getSharedPreferences(FirebaseInstanceId$1.subSequence(205,
					seed * 4 % seed == 0 ? "" : com.radaee.util.c_2.a("", 39)), Context.MODE_PRIVATE);
			int shareCount = sharedPreferences.getInt(asset.getUserId() + "" + asset.getUuid(), 0) + 1;
			sharedPreferences.edit().putInt(asset.getUserId() + "" + asset.getUuid(), shareCount).apply();
			
			Intent intent = new Intent();
			int seed2 = FirebaseInstanceId$1.subSequence();
			intent.setAction(FirebaseInstanceId$1.subSequence(-112,
					seed2 * 2 % seed2 == 0 ? "" : FirebaseInstanceId$1.subSequence(78, "")));
			int seed3 = FirebaseInstanceId$1.subSequence();
			String textKey = FirebaseInstanceId$1.subSequence(3,
					seed3 * 5 % seed3 != 0 ? com.radaee.util.c_2.a("", 81) : "");
			StringBuilder builder = new StringBuilder().append(getString(R.string.share_book_title));
			int seed4 = FirebaseInstanceId$1.subSequence();
			intent.putExtra(textKey, builder.append(FirebaseInstanceId$1.subSequence(6,
					seed4 * 3 % seed4 != 0 ? com.radaee.util.c_2.a("", 120) : ""))
					.append(asset.getTitle()).append("").toString());
			int seed5 = FirebaseInstanceId$1.subSequence();
			intent.putExtra(FirebaseInstanceId$1.subSequence(-119,
					seed5 * 5 % seed5 == 0 ? "" : FirebaseInstanceId$1.subSequence(49, "")), localUri);
			int seed6 = FirebaseInstanceId$1.subSequence();
			intent.setType(FirebaseInstanceId$1.subSequence(539,
					seed6 * 5 % seed6 == 0 ? "" : com.radaee.util.c_2.a("", 39)));
			// Lets the receiving app read the image URI.
			intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
			startActivity(intent);
		}
	}
	
	/**
	 * Requires a loaded book with at least one resource item. The book counts as fixed-layout when
	 * the first resource name contains a computed marker anywhere after its first character.
	 */
	public final boolean isFixedLayout() {
		String firstPage = (String) asset.getOpf().resourceItems.get(0);
		int seed = FirebaseInstanceId$1.subSequence();
		return firstPage.indexOf(FirebaseInstanceId$1.subSequence(-53,
				seed * 5 % seed == 0 ? "" : FirebaseInstanceId$1.subSequence(57, ""))) > 0;
	}

	/** 是否使用双页显示 */
	private boolean isDoubleLayout() {
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		if (metrics.widthPixels > metrics.heightPixels) {
			if (asset.getOpf().getSpread() == ScreenOrientation.AUTO || asset.getOpf().getSpread() == ScreenOrientation.BOTH ||
				asset.getOpf().getSpread() == ScreenOrientation.LANDSCAPE) {
				return true;
			}
		} else if (asset.getOpf().getSpread() == ScreenOrientation.BOTH || asset.getOpf().getSpread() == ScreenOrientation.PORTRAIT) {
			return true;
		}
		return false;
	}
	
	/** 获取双页左侧页码 */
	public final int getSpreadLeftPage(int position) {
		return getSpreadPage(position, true);
	}
	
	/** 获取双页右侧页码 */
	public final int getSpreadRightPage(int position) {
		return getSpreadPage(position, false);
	}
	
	/** 获取双页对应页码 */
	public final int getSpreadPage(int position, boolean isLeftPage) {
		int maxSpreadNumber = isTrial ? trialPageCount : asset.getOpf().resourceItems.size();
		
		if (!isRtlBook) {
			position = maxSpreadNumber / 2 - position;
		}
		int left = -1;
		int right = 0;
		// Example, right-to-left with 5 pages: position 0 gives (-1, 0) and position 2 gives (3,
		// 4). Left-to-right with 5 pages: pager item 0 gives (4, 3), and item 2 gives (0, -1).
		if (isRtlBook) {
			if (position == 0) {
				left = -1;
			} else {
				left = position * 2 - 1;
				right = position * 2;
				if (right > maxSpreadNumber - 1) {
					right = -1;
				}
			}
		} else {
			if (position == maxSpreadNumber - 1) {
				left = 0;
				right = -1;
			} else {
				left = position * 2;
				right = position * 2 - 1;
				if (left > maxSpreadNumber - 1) {
					left = -1;
				}
			}
		}
		
		// 试阅处理
		if (trialPageCount != 0) {
			if (left > trialPageCount - 1) {
				left = -1;
			}
			if (right > trialPageCount - 1) {
				right = -1;
			}
		}
		
		return isLeftPage ? left : right;
	}
	
	/**
	 * Moves the seek bar and shows a page label that fades out over 1.5 s. The label is built from
	 * both spread pages in double layout and from the position otherwise. The bookmark icon is
	 * refreshed for the new page.
	 */
	public final void updateProgressBar(int position) {
		// 试阅时不支持progress bar
		if (!isTrial) {
			seekBar.setProgress(position);
			
			String text;
			if (isDoubleLayout()) {
				text = seekBarListener.buildLabel(0, pager.getLeftPageNumber(), pager.getRightPageNumber());
			} else {
				text = seekBarListener.buildLabel(position, 0, 0);
			}
			
			pageLabel.setText(text);
			// 试阅时不显示页码
			if (isTrial) {
				pageLabel.setVisibility(View.GONE);
			} else {
				pageLabel.setVisibility(View.VISIBLE);
				
				AlphaAnimation mHideAnimation = new AlphaAnimation(1.0F, 0.0F);
				mHideAnimation.setDuration(1500L);
				mHideAnimation.setAnimationListener(new Animation.AnimationListener() {
					@Override
					public void onAnimationStart(Animation animation) {
					}

					@Override
					public void onAnimationRepeat(Animation animation) {
					}

					@Override
					public void onAnimationEnd(Animation animation) {
						pageLabel.setVisibility(View.GONE);
					}
				});
				pageLabel.startAnimation(mHideAnimation);
			}
			
			updateBookmarkButton();
			return;
		}
		pageLabel.setVisibility(View.GONE);
	}
	
	/**
	 * When the book has no page labels, the position number is used, except that position 0 maps
	 * to the fixed literal. A position past the label list gives null.
	 */
	public final String getPageLabel(int position) {
		List<String> pageViews = asset.getOpf().pageLabels;
		
		if (pageViews.isEmpty()) {
			return String.valueOf(position == 0 ? "" : position);
		} else {
			return position < pageViews.size() ? pageViews.get(position) : null;
		}
	}
	
	public final boolean isFreeEndShown() {
		return (freeEndLayout != null) && (freeEndLayout.getVisibility() == View.VISIBLE);
	}
	
	/**
	 * Reads the page the thumbnail screen sent back. The page is parsed only for the thumbnail
	 * request code, and any other code jumps to page 0. In trial mode, pages past the trial are
	 * ignored.
	 */
	@Override  
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {  
		if (intent != null) {
			Bundle bundle = intent.getExtras();
			int seed = com.radaee.util.c_2.a();
			String page = bundle.getString(com.radaee.util.c_2.a(seed * 4 % seed == 0 ? ""
					: FirebaseInstanceId$1.subSequence(83, ""), 1225));
			if (pager != null && page != null) {
				int index = 0;
				if (requestCode == requestCodeThumbs) {
					index = Integer.parseInt(page);
				}
				// 试阅特殊处理
				if (isTrial && index >= trialPageCount) {
					return;
				}
				goToPage(index);
			}
		}
	}
	
	/** 索引从0开始 */
	public final void goToPage(int position) {
		if (!isRtlBook) {
			int size = isTrial ? Integer.valueOf(asset.getTrial().getPage()) : asset.getOpf().resourceItems.size();
			position = size - position - 1;
		}
		if (isDoubleLayout()) {
			position = position + 1;
			position = position / 2;
		}
		
		// Resets the zoom on every page view still attached, so no zoom carries over to the page
		// that is jumped to.
		for (int i = 0; i < pager.getChildCount(); i++) {
			PageImageView pageImageView = (PageImageView) pager.getChildAt(i);
			pageImageView.resetScale();
		}
		
		pager.setCurrentItem(position, false);
	}
	
	/**
	 * Takes a raw pager item with no mapping. nextPage and previousPage use it with the current
	 * item plus or minus one.
	 */
	public final void setCurrentPage(int pageIndex) {
		pager.setCurrentItem(pageIndex, false);
	}
	
	/**
	 * Called with a book-order page, so it goes through goToPage.
	 */
	@Override
	public final void onPageSelected2(int pageIndex) {
		goToPage(pageIndex);
	}
	
	/**
	 * A new more popup is built each time, with the current search, audio and video flags. The
	 * arrow popup is made once, and its drawable size is read once. Example: a 96 px button with a
	 * 24 px arrow puts the arrow 36 px in, and the menu sits one arrow height below it.
	 */
	public void onClickMoreBtn(View view) {
		if (pager != null && paintController != null) {
			moreMenuPopup = new MorePopup(this, this, hasSearchIndex(), hasAudioTracks(), hasVideoTracks());
			moreMenuPopup.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
			moreMenuPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
			moreMenuPopup.setOutsideTouchable(true);
			moreMenuPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
			moreMenuPopup.setBackgroundDrawable(ContextCompat.getDrawable(this, R.color.transparent));
			if (moreMenuArrowPopup == null) {
				moreMenuArrowPopup = new AnchorPopup(this);
				moreMenuArrowPopup.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
				moreMenuArrowPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
				moreMenuArrowPopup.setOutsideTouchable(true);
				moreMenuArrowPopup.setBackgroundDrawable(ContextCompat.getDrawable(this, R.color.transparent));
				
				Drawable arrowDraw = ContextCompat.getDrawable(this, R.drawable.reader_edit_popup_triangle);
				if (arrowDraw != null) {
					arrowHeight = arrowDraw.getIntrinsicHeight();
					arrowWidth = arrowDraw.getIntrinsicWidth();
				}
			}
			
			if (!moreMenuPopup.isShowing()) {
				float xoff = (view.getWidth() - arrowWidth) / 2;
				moreMenuArrowPopup.showAsDropDown(view, (int) xoff, 0);
				moreMenuPopup.showAsDropDown(view, 0, arrowHeight);
			} else {
				moreMenuArrowPopup.dismiss();
				moreMenuPopup.dismiss();
			}
			return;
		}
		int seed = com.radaee.util.c_2.a();
		crashlytics.recordException(new Throwable(com.radaee.util.c_2.a(seed * 2 % seed != 0
				? FirebaseInstanceId$1.subSequence(89, "") : "", 9)));
	}
	
	/**
	 * Binds the paint toolbar to the page now shown and locks the pager, so strokes cannot turn
	 * the page. editCloseListener reverses every step.
	 */
	public void onClickEditBtn(View v) {
		if (pager != null && paintController != null) {
			paintController.bindPageView(pager.getCurrentChild());
			paintController.setToolbarVisible(true);
			topToolBar.setVisibility(View.GONE);
			bottomToolBar.setVisibility(View.INVISIBLE);
			pager.setCanScroll(false);
			pager.setEditMode(true);
			return;
		}
		int seed = FirebaseInstanceId$1.subSequence();
		crashlytics.recordException(new Throwable(FirebaseInstanceId$1.subSequence(4,
				seed * 5 % seed == 0 ? "" : FirebaseInstanceId$1.subSequence(57, ""))));
	}
	
	/**
	 * Toggles the bookmark for the current page. The database row is kept and marked DELETED or
	 * ACTIVE, so the change can sync; a new row is inserted only for a page that has never been
	 * bookmarked.
	 */
	public void onClickBookmarkBtn(View view) {
		if (pager != null && bookmarkedPages != null) {
			int pageNumber = currentPageIndex();
			
			String pageName = (String) asset.getOpf().spineItems.get(pageNumber);
			SyncRecordDao dao = new SyncRecordDao();
			SyncItem item = dao.findOne(asset.getSerialId(), pageName);
			// 添加 或 删除书签
			if (bookmarkedPages.contains(pageName)) {
				// 书签存在，删除书签
				if (item != null) {
					item.setSyncStatus(SyncStatus.DELETED);
					item.refreshUpdateTime();
					dao.update(item);
				}
				bookmarkedPages.remove(pageName);
			} else {
				// 书签不存在，添加书签
				if (item != null) {
					item.setSyncStatus(SyncStatus.ACTIVE);
					item.refreshUpdateTime();
					dao.update(item);
				} else {
					item = new SyncItem(asset.getSerialId(), pageName);
					item.newSData();
					int seed = com.radaee.util.c_2.a();
					// The creation time is formatted with a computed pattern in the device locale.
					item.createTime = new SimpleDateFormat(com.radaee.util.c_2.a(seed * 3 % seed == 0
							? "" : FirebaseInstanceId$1.subSequence(83, ""), 3),
							Locale.getDefault()).format(new Date());
					dao.insert(item);
				}
				bookmarkedPages.add(pageName);
			}
			
			// 更新书签的图片状态
			if (!isBookmarked(pageName)) {
				bookmarkButton.setImageResource(R.drawable.reader_bookmark);
				bookmarkButton.setContentDescription(getString(R.string.reader_bookmark_btn_desc));
			} else {
				bookmarkButton.setImageResource(R.drawable.reader_bookmark_on);
				bookmarkButton.setContentDescription(getString(R.string.reader_bookmark_remove_btn_desc));
			}
		} else {
			int seed = com.radaee.util.c_2.a();
			crashlytics.recordException(new Throwable(com.radaee.util.c_2.a(seed * 5 % seed == 0
					? "" : com.radaee.util.c_2.a("", 16), 63)));
		}
	}
	
	final void updateBookmarkButton() {
		int pageNumber = currentPageIndex();
		if (asset.getOpf() != null) {
			if (isBookmarked((String) asset.getOpf().spineItems.get(pageNumber))) {
				bookmarkButton.setImageResource(R.drawable.reader_bookmark_on);
				bookmarkButton.setContentDescription(getString(R.string.reader_bookmark_remove_btn_desc));
				return;
			}
			bookmarkButton.setImageResource(R.drawable.reader_bookmark);
			bookmarkButton.setContentDescription(getString(R.string.reader_bookmark_btn_desc));
		}
	}
	
	/**
	 * Gives the book-order page on screen, logging layout details to Crashlytics along the way. A
	 * spread gives its right page, or its left page when the right is -1. A negative result is
	 * reported and replaced by 0.
	 */
	final int currentPageIndex() {
		int pageNumber;
		if (pager != null) {
			int seed = com.radaee.util.c_2.a();
			com.radaee.util.c_2.a(seed * 4 % seed == 0 ? "" : com.radaee.util.c_2.a("", 118), 6);
			StringBuilder builder = new StringBuilder();
			int seed2 = com.radaee.util.c_2.a();
			builder.append(com.radaee.util.c_2.a(seed2 * 4 % seed2 == 0 ? ""
					: FirebaseInstanceId$1.subSequence(98, ""), -92)).append(pager.getCurrentItem());
			if (isDoubleLayout()) {
				int seed3 = com.radaee.util.c_2.a();
				crashlytics.setCustomKey(com.radaee.util.c_2.a(seed3 * 3 % seed3 != 0
						? com.radaee.util.c_2.a("", 84) : "", 55), true);
				int seed4 = com.radaee.util.c_2.a();
				crashlytics.setCustomKey(com.radaee.util.c_2.a(seed4 * 4 % seed4 == 0 ? ""
						: com.radaee.util.c_2.a("", 110), 101), pager.getCurrentItem());
				// 同页Right=-1时取左页
				pageNumber = getSpreadRightPage(pager.getCurrentItem());
				int seed5 = com.radaee.util.c_2.a();
				crashlytics.setCustomKey(com.radaee.util.c_2.a(seed5 * 4 % seed5 != 0
						? com.radaee.util.c_2.a("", 74) : "", -43), pageNumber);
				if (pageNumber == -1) {
					pageNumber = getSpreadLeftPage(pager.getCurrentItem());
				}
				int seed6 = com.radaee.util.c_2.a();
				crashlytics.setCustomKey(com.radaee.util.c_2.a(seed6 * 2 % seed6 == 0 ? ""
						: com.radaee.util.c_2.a("", 59), 93), pageNumber);
			} else {
				int seed3 = com.radaee.util.c_2.a();
				crashlytics.setCustomKey(com.radaee.util.c_2.a(seed3 * 5 % seed3 == 0 ? ""
						: com.radaee.util.c_2.a("", 5), 152), false);
				int seed4 = com.radaee.util.c_2.a();
				crashlytics.setCustomKey(com.radaee.util.c_2.a(seed4 * 4 % seed4 == 0 ? ""
						: FirebaseInstanceId$1.subSequence(48, ""), 3), pager.getCurrentItem());
				int seed5 = com.radaee.util.c_2.a();
				crashlytics.setCustomKey(com.radaee.util.c_2.a(seed5 * 5 % seed5 != 0
						? FirebaseInstanceId$1.subSequence(68, "") : "", 1219), asset.getOpf().resourceItems.size());
				pageNumber = pager.getCurrentItem();
				// Example: left-to-right with 10 items, pager item 0 is page 9.
				if (!isRtlBook) {
					pageNumber = asset.getOpf().resourceItems.size() - 1 - pageNumber;
				}
				int seed6 = com.radaee.util.c_2.a();
				crashlytics.setCustomKey(com.radaee.util.c_2.a(seed6 * 5 % seed6 != 0
						? com.radaee.util.c_2.a("", 5) : "", 6), pageNumber);
			}
		} else {
			pageNumber = 0;
		}

		if (pageNumber < 0) {
			int seed = com.radaee.util.c_2.a();
			com.radaee.util.c_2.a(seed * 2 % seed != 0 ? com.radaee.util.c_2.a("", 17) : "", -53);
			int seed2 = com.radaee.util.c_2.a();
			com.radaee.util.c_2.a(seed2 * 3 % seed2 != 0 ? com.radaee.util.c_2.a("", 25) : "", 207);
			int seed3 = com.radaee.util.c_2.a();
			crashlytics.setCustomKey(com.radaee.util.c_2.a(seed3 * 3 % seed3 == 0 ? ""
					: FirebaseInstanceId$1.subSequence(10, ""), 493), asset.getTitle());
			int seed4 = com.radaee.util.c_2.a();
			crashlytics.recordException(new Throwable(com.radaee.util.c_2.a(seed4 * 3 % seed4 != 0
					? FirebaseInstanceId$1.subSequence(4, "") : "", 4)));
			pageNumber = 0;
		}

		return pageNumber;
	}
	
	private boolean isBookmarked(String pageName) {
		return bookmarkedPages.contains(pageName);
	}
	
	/**
	 * Does nothing while the paint toolbar is showing. Trial readers have no bottom bar, so only
	 * the top bar is toggled for them.
	 */
	public final void toggleToolBars() {
		// 编辑工具显示时不切换
		if (paintBar.getVisibility() == View.VISIBLE) {
			return;
		}
		
		if (topToolBar.isShown()) {
			hideToolBar(topToolBar);
			// 试阅不支持底部工具条
			if (!isTrial) {
				hideToolBar(bottomToolBar);
			}
		} else {
			showToolBar(topToolBar);
			// 试阅不支持底部工具条
			if (!isTrial) {
				showToolBar(bottomToolBar);
			}
		}
	}
	
	public void hideToolBar(View view) {
		Animation hideAnimation = AnimationUtils.loadAnimation(this, R.anim.reader_hide_tool_bar);
		view.setVisibility(View.INVISIBLE);
		view.startAnimation(hideAnimation);
	}
	
	public void showToolBar(View view) {
		Animation showAnimation = AnimationUtils.loadAnimation(this, R.anim.reader_show_tool_bar);
		view.setVisibility(View.VISIBLE);
		view.startAnimation(showAnimation);
	}
	
	/**
	 * Returns null for a page with no media entry.
	 */
	public final List<SearchHit> mediaForPage(int pageIndex) {
		return mediaPagesMap.get(pageIndex);
	}
	
	/**
	 * A reader that is leaving skips the rebuild. Otherwise edit and share modes are closed, the
	 * page on screen is saved, and the pager is rebuilt for the new size at that page.
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		if (exitMode == SyncState.STATUS_SUCCESS) {
			super.onConfigurationChanged(newConfig);
			return;
		}
		
		// 隐藏编辑和分享
		if (paintBar != null && paintBar.getVisibility() == View.VISIBLE) {
			editCloseListener.onClick(null);
		}
		if (shareView != null && shareView.getVisibility() == View.VISIBLE) {
			onClickShareCancelBtn(null);
		}

		// 保存当前阅读页码
		int pageNumber;
		if (pager != null) {
			// Uses the old layout's flag, because the pager being read is still the old one.
			if (isDoublePage) {
				pageNumber = pager.getRightPageNumber();
			} else {
				pageNumber = pager.getCurrentPageNumber();
			}
			if (isDoublePage && pageNumber == -1) {
				pageNumber = pager.getLeftPageNumber();
			}
		} else {
			pageNumber = 0;
		}
		
		super.onConfigurationChanged(newConfig);
		// 重新初始化试阅结束画面
		if (freeEndLayout != null) {
			freeEndLayout.setVisibility(View.GONE);
			freeEndLayout.removeAllViews();
			LayoutInflater inflater = LayoutInflater.from(this);
			View freeEndView = inflater.inflate(R.layout.reader_free_end_view, null);
			freeEndLayout.addView(freeEndView, new RelativeLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		}
		
		if (audioController != null) {
			audioController.refreshLayout();
			videoController.refreshLayout();
		}
		
		// 重新初始化ViewPager
		if (readerWrapper != null) {
			setupViewPager(pageNumber);
		}
		// 关闭裁剪
		if (!isTrial) {
			if (pager != null) {
				pager.setCropMode(false);
				((ImageButton) findViewById(R.id.cropBtn)).setColorFilter(null);
			}
		}
	}
	
	/**
	 * Rebuilds the pager for the current orientation: it picks the seek-bar listener, sets the
	 * page size (half the screen width in a spread), clears the page caches, then puts in a new
	 * pager and adapter and jumps to pageNumber.
	 */
	private void setupViewPager(int pageNumber) {
		isDoublePage = isDoubleLayout();
		seekBarListener = isDoublePage ? 
				new SpreadSeekBarThumbListener(AssetReaderActivity.this, asset, bottomThumb) :
					new SeekBarThumbListener(AssetReaderActivity.this, asset, bottomThumb);
		seekBar.setOnSeekBarChangeListener(seekBarListener);
		
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		screenWidth = metrics.widthPixels;
		// 双页时每页宽度为一半
		ReaderFlags.position = isDoublePage ? metrics.widthPixels / 2 : metrics.widthPixels;
		ReaderFlags.status = metrics.heightPixels;
		
		// 清除缓存画面
		PageCache.getInstance().clearCaches();
		PageCache.getInstance().clearBitmaps();
		
		// 准备画面显示中则直接返回
		if (prepareLayoutController.isShowing()) {
			// The caches are cleared even when the prepare screen stops the rebuild here.
			return;
		}
		
		PageCache.getInstance().setup(asset, isDoublePage, drmHelper);
		
		// 初始化进度条最大值
		int maxProgress = isTrial
				? isDoublePage ? (Integer.valueOf(asset.getTrial().getPage()) + 2) / 2
						: Integer.valueOf(asset.getTrial().getPage())
				: isDoublePage ? (asset.getOpf().resourceItems.size() + 2) / 2 : asset.getOpf().spineItems.size();
		
		seekBar.setMax(maxProgress - 1);
		seekBar.setProgress(0);
		
		boolean oldContained = false;
		// 移除原有的ViewPager
		if (pager != null) {
			oldContained = true;
			readerWrapper.removeView(pager);
		}

		if (isDoublePage) {
			pager = new DoublePageViewPager(AssetReaderActivity.this);
		} else {
			pager = new ReaderViewPager(AssetReaderActivity.this);
		}
		
		// 首次显示时淡入
		if (!oldContained) {
			AlphaAnimation anim = new AlphaAnimation(0.0F, 1.0F);
			anim.setDuration(300L);
			readerWrapper.setAnimation(anim);
			anim.start();
		}
		
		readerWrapper.addView(pager);
		
		pager.setup(this, isRtlBook, asset, isTrial);
		ReaderPagerAdapter adapter;
		if (isDoublePage) {
			adapter = new DoublePageAdapter(this, asset, isRtlBook, isTrial);
		} else {
			adapter = new ReaderPagerAdapter(this, asset, isRtlBook, isTrial);
		}
		pager.setAdapter(adapter);
		pageCount = adapter.getCount();
		
		// 试阅模式不记录翻页
		if (!isTrial) {
			// On every page change, the records for the pages leaving are written first, then
			// records for the new pages are queued, so each record's dwell time covers only its
			// own page.
			pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
				@Override
				public void onPageSelected(int position) {
					flushReadingRecords();
					saveCurrentPageRecord();
				}
				
				@Override
				public void onPageScrollStateChanged(int state) {}
				
				@Override
				public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}
			});
		}
		goToPage(pageNumber);
		// 触发首页加载
		if (pageNumber == 0) {
			updateProgressBar(0);
			pager.preloadPages(0);
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back closes, in this order, the audio player, the video player, the contents drawer, the
		// search drawer and edit mode. Only when none of them is open does it run the
		// save-and-exit path.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// 关闭音频播放界面
			if (audioController != null && audioController.isPlayerShown) {
				audioController.getCloseButton().performClick();
				return true;
			}
			// 关闭视频播放界面
			if (videoController != null && videoController.isPlayerShown) {
				videoController.getCloseButton().performClick();
				return true;
			}
			// 关闭目录页和搜索页
			if (drawerLayout != null && drawerLayout.isDrawerOpen(menuLayout)) {
				drawerLayout.closeDrawer(menuLayout);
				return true;
			}
			if (drawerLayout != null && drawerLayout.isDrawerOpen(searchMenu)) {
				drawerLayout.closeDrawer(searchMenu);
				return true;
			}
			// 编辑模式
			if (paintBar != null && paintBar.getVisibility() == View.VISIBLE) {
				editCloseListener.onClick(null);
				return true;
			}
			onClickBackBtn(null);
			return true;
		}
		if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
			previousPage();
			return true;
		}
		if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
			nextPage();
			return true;
		}
		if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
			return true;
		}
		if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
			return true;
		}
		// The volume keys are always consumed. They turn pages when that setting is on, and
		// otherwise change the volume of both players once the players exist.
		if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
			if (volumeKeyPaging) {
				previousPage();
				return true;
			}
			if (audioController != null && videoController != null) {
				audioController.adjustVolume(AudioManager.ADJUST_RAISE);
				videoController.adjustVolume(AudioManager.ADJUST_RAISE);
			}
			return true;
		}
		if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
			if (volumeKeyPaging) {
				nextPage();
				return true;
			}
			if (audioController != null && videoController != null) {
				audioController.adjustVolume(AudioManager.ADJUST_LOWER);
				videoController.adjustVolume(AudioManager.ADJUST_LOWER);
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Pauses video, and pauses audio too when a permission checked under a computed name is not
	 * granted. Then it writes out the page records and saves progress before the superclass pause.
	 */
	@Override
	protected void onPause() {
		pauseMedia();
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			int seed = FirebaseInstanceId$1.subSequence();
			if (ContextCompat.checkSelfPermission(this, FirebaseInstanceId$1.subSequence(54,
					seed * 3 % seed != 0 ? FirebaseInstanceId$1.subSequence(45, "") : ""))
					!= PackageManager.PERMISSION_GRANTED) {
				pauseAudio();
			}
		}
		
		flushReadingRecords();
		
		// 记录阅读进度
		saveProgress();
		
		super.onPause();
	}
	
	/**
	 * Resumes paused media and queues fresh records for the page on screen, so the dwell time
	 * counts from this resume.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		resumeMedia();
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			int seed = com.radaee.util.c_2.a();
			if (ContextCompat.checkSelfPermission(this, com.radaee.util.c_2.a(seed * 3 % seed != 0
					? com.radaee.util.c_2.a("", 69) : "", 49)) != PackageManager.PERMISSION_GRANTED) {
				resumeAudio();
			}
		}
		
		saveCurrentPageRecord();
	}
	
	/**
	 * Stops the call listener and the thumbnail and download loaders, detaches the pager's adapter
	 * and views, and cancels the auto-sync timer before the superclass destroy.
	 */
	@Override
	protected void onDestroy() {
		// 注消电话服务监听
		if (phoneStateListener != null) {
			int seed = FirebaseInstanceId$1.subSequence();
			((TelephonyManager) getSystemService(FirebaseInstanceId$1.subSequence(-53,
					seed * 4 % seed != 0 ? com.radaee.util.c_2.a("", 18) : "")))
					.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
		}
		// 停止正在加载的缩略图
		if (thumbsLoader != null) {
			thumbsLoader.cancelLoadInBackground();
		}
		
		stopAnalysisLoader();
		prepareLayoutController.hidePrepare();
		if (pager != null) {
			pager.setAdapter(null);
			pager.removeAllViews();
			pager.clearDisappearingChildren();
		}
		
		if (drawerLayout != null && drawerLayout.isDrawerOpen(menuLayout)) {
			drawerLayout.closeDrawer(menuLayout);
		}
		
		// 释放云端同步定时器
		if (syncTimer != null) {
			syncTimer.cancel();
			syncTimer = null;
		}
		
		super.onDestroy();
	}
	
	/**
	 * Runs only once. It clears the page caches, unbinds the DRM helper from the current book
	 * path, and then replaces that static path with a computed value.
	 */
	private void releaseDrm() {
		if (!drmReleased) {
			drmReleased = true;
			PageCache.getInstance().clearCaches();
			PageCache.getInstance().clearBitmaps();
			drmHelper.unbindDevice(app.render2.PageCache.bookPath);
			int seed = FirebaseInstanceId$1.subSequence();
			app.render2.PageCache.bookPath = FirebaseInstanceId$1.subSequence(81,
					seed * 2 % seed != 0 ? FirebaseInstanceId$1.subSequence(118, "") : "");
		}
	}
	
	/**
	 * Shared exit work: it blocks back on the prepare screen, detaches the pager from the cache,
	 * releases DRM, drops the download listener and the players, and in trial mode starts loader
	 * 4.
	 */
	private void saveReadingState() {
		prepareLayoutController.disableBack();
		try {
			PageCache.getInstance().setReaderViewPager((ReaderViewPager) null);
			releaseDrm();
		} catch (ConcurrentModificationException ex) {
			ex.printStackTrace();
		}
		DownloadManager2.getInstance().removeListener(this);
		DownloadManager2.getInstance().serialId = null;
		if (audioController != null) {
			audioController.release();
			videoController.release();
		}
		if (isTrial) {
			getLoaderManager().initLoader(stateFour, null, this).forceLoad();
		}
		uiHandler.removeCallbacks(null);
	}
	
	/**
	 * Saves progress only for a non-trial book with a valid current page. It clears a hint flag,
	 * saves the paint settings as resource names, and stores the reading fraction and page id in
	 * the progress record.
	 */
	private void saveProgress() {
		if (!isTrial) {
			int pageNumber;
			if (asset.getOpf() != null && pager != null) {
				pageNumber = currentPageIndex();
			} else {
				pageNumber = -1;
			}
			if (pageNumber != -1 && progressPrefs != null && asset.getOpf().spineItems.size() > pageNumber) {
				int seed = com.radaee.util.c_2.a();
				progressPrefs.edit().putBoolean(com.radaee.util.c_2.a(seed * 5 % seed == 0 ? ""
						: FirebaseInstanceId$1.subSequence(80, ""), 1551), false).apply();
				String colorName = getResources().getResourceName(paintController.colorId);
				String thicknessName = getResources().getResourceName(paintController.thicknessId);
				int seed2 = com.radaee.util.c_2.a();
				progressPrefs.edit().putInt(com.radaee.util.c_2.a(seed2 * 4 % seed2 == 0 ? ""
						: FirebaseInstanceId$1.subSequence(6, ""), 6), paintController.memoIndex).apply();
				int seed3 = com.radaee.util.c_2.a();
				progressPrefs.edit().putInt(com.radaee.util.c_2.a(seed3 * 3 % seed3 == 0 ? ""
						: com.radaee.util.c_2.a("", 13), 198), paintController.paintStyle.value).apply();
				int seed4 = com.radaee.util.c_2.a();
				progressPrefs.edit().putFloat(com.radaee.util.c_2.a(seed4 * 4 % seed4 == 0 ? ""
						: FirebaseInstanceId$1.subSequence(42, ""), -81), paintController.opacity).apply();
				int seed5 = com.radaee.util.c_2.a();
				progressPrefs.edit().putString(com.radaee.util.c_2.a(seed5 * 4 % seed5 != 0
						? com.radaee.util.c_2.a("", 55) : "", 405), colorName).apply();
				int seed6 = com.radaee.util.c_2.a();
				progressPrefs.edit().putString(com.radaee.util.c_2.a(seed6 * 3 % seed6 == 0 ? ""
						: com.radaee.util.c_2.a("", 105), 6), thicknessName).apply();
				if (progress != null) {
					// Example: page 3 of 10 is saved as 0.3 together with that page's spine id.
					progress.progress = (float) (pageNumber * 1.0 / asset.getOpf().spineItems.size());
					progress.pageId = (String) asset.getOpf().spineItems.get(pageNumber);
					progress.refreshUpdateTime();
					progress.setSyncStatus(SyncStatus.ACTIVE);
					AssetDao3 dao = new AssetDao3();
					if (newProgress) {
						if (progressSyncObjectId != null) {
							progress.setSyncObjectId(progressSyncObjectId);
						}
						dao.insert(progress);
						// After the first insert the record is read back, so later calls update
						// the stored row instead of inserting again.
						progress = dao.findActive(asset.getSerialId(), bookType);
						newProgress = false;
						return;
					}
					dao.update(progress);
				}
			}
		}
	}
	
	/**
	 * Handles a tap on a media area. The first segment's text is matched against computed markers
	 * to find a media type. For some types, a database row means the extra data is not ready, and
	 * the media is not opened.
	 */
	public final void handleMediaClick(SearchHit hit) {
		if (hit.segments == null || hit.segments.size() == 0) {
			return;
		}
		
		TextSegment firstSegment = hit.segments.get(0);
		String mediaType;
		int seed = com.radaee.util.c_2.a();
		if (firstSegment.text.contains(com.radaee.util.c_2.a(seed * 2 % seed != 0
				? FirebaseInstanceId$1.subSequence(45, "") : "", 105))) {
			int seed2 = com.radaee.util.c_2.a();
			mediaType = com.radaee.util.c_2.a(seed2 * 4 % seed2 != 0 ? com.radaee.util.c_2.a("", 81) : "", 147);
		} else {
			int seed2 = com.radaee.util.c_2.a();
			if (firstSegment.text.contains(com.radaee.util.c_2.a(seed2 * 5 % seed2 != 0
					? FirebaseInstanceId$1.subSequence(89, "") : "", 4))) {
				int seed3 = com.radaee.util.c_2.a();
				mediaType = com.radaee.util.c_2.a(seed3 * 2 % seed3 != 0
						? com.radaee.util.c_2.a("", 2) : "", -52);
			} else {
				int seed3 = com.radaee.util.c_2.a();
				if (firstSegment.text.contains(com.radaee.util.c_2.a(seed3 * 2 % seed3 != 0
						? com.radaee.util.c_2.a("", 81) : "", 375))) {
					int seed4 = com.radaee.util.c_2.a();
					mediaType = com.radaee.util.c_2.a(seed4 * 3 % seed4 != 0
							? FirebaseInstanceId$1.subSequence(14, "") : "", 28);
				} else {
					int seed4 = com.radaee.util.c_2.a();
					if (firstSegment.text.contains(com.radaee.util.c_2.a(seed4 * 5 % seed4 != 0
							? com.radaee.util.c_2.a("", 18) : "", 168))) {
						int seed5 = com.radaee.util.c_2.a();
						mediaType = com.radaee.util.c_2.a(seed5 * 2 % seed5 == 0 ? ""
								: FirebaseInstanceId$1.subSequence(15, ""), 783);
					} else {
						int seed5 = com.radaee.util.c_2.a();
						if (firstSegment.text.contains(com.radaee.util.c_2.a(seed5 * 3 % seed5 == 0 ? ""
								: FirebaseInstanceId$1.subSequence(91, ""), 343))) {
							int seed6 = com.radaee.util.c_2.a();
							mediaType = com.radaee.util.c_2.a(seed6 * 5 % seed6 == 0 ? ""
									: com.radaee.util.c_2.a("", 27), 3);
						} else {
							mediaType = "";
						}
					}
				}
			}
		}
		
		boolean isOpenPage = true;
		if (!mediaType.equals("")) {
			int seedType = com.radaee.util.c_2.a();
			if (!mediaType.equals(com.radaee.util.c_2.a(seedType * 5 % seedType != 0
					? FirebaseInstanceId$1.subSequence(9, "") : "", 24))) {
				PageDao pageDao = new PageDao();
				SQLiteDatabase db = pageDao.database;
				int seedTable = FirebaseInstanceId$1.subSequence();
				String table = FirebaseInstanceId$1.subSequence(58,
						seedTable * 4 % seedTable != 0 ? com.radaee.util.c_2.a("", 74) : "");
				String[] columns = new String[1];
				int seedColumn = FirebaseInstanceId$1.subSequence();
				columns[0] = FirebaseInstanceId$1.subSequence(6,
						seedColumn * 2 % seedColumn == 0 ? "" : FirebaseInstanceId$1.subSequence(99, ""));
				int seedSelection = FirebaseInstanceId$1.subSequence();
				String selection = FirebaseInstanceId$1.subSequence(2115,
						seedSelection * 4 % seedSelection == 0 ? "" : com.radaee.util.c_2.a("", 48));
				String[] selectionArgs = new String[5];
				selectionArgs[0] = asset.getUserId();
				selectionArgs[1] = asset.getVendor();
				selectionArgs[2] = asset.getId();
				int seedSplit = FirebaseInstanceId$1.subSequence();
				selectionArgs[3] = firstSegment.title.split(FirebaseInstanceId$1.subSequence(13,
						seedSplit * 2 % seedSplit != 0 ? com.radaee.util.c_2.a("", 116) : ""))[1];
				selectionArgs[4] = mediaType;
				// A matching row blocks opening. With no row the media opens.
				Cursor cursor = db.query(table, columns, selection, selectionArgs, null, null, null);
				if (cursor.moveToFirst()) {
					cursor.close();
					isOpenPage = false;
				} else {
					cursor.close();
					isOpenPage = true;
				}
			}
			
			// 附加資料未就緒時彈出Toast, 並且不打開媒體
			if (!isOpenPage) {
				Toast toast = Toast.makeText(this, R.string.reader_ncx_page_all_media_unready, Toast.LENGTH_SHORT);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
				return;
			}
		}
		
		// 显示高亮
		firstSegment.selected = true;
		String segmentType = firstSegment.text;

		// 取得在opf的順序
		int seedPage = com.radaee.util.c_2.a();
		// Page links jump only when the target file name is one of the book's resources. Otherwise
		// handling falls through to the audio, video and web-link checks.
		boolean isPageLink = segmentType.contains(com.radaee.util.c_2.a(seedPage * 5 % seedPage != 0
				? FirebaseInstanceId$1.subSequence(106, "") : "", -67));
		if (!isPageLink) {
			int seedPage2 = com.radaee.util.c_2.a();
			isPageLink = segmentType.contains(com.radaee.util.c_2.a(seedPage2 * 5 % seedPage2 == 0 ? ""
					: com.radaee.util.c_2.a("", 77), 152));
		}
		if (isPageLink) {
			String srcName = firstSegment.title.substring(firstSegment.title.lastIndexOf("") + 1);
			int index = asset.getOpf().resourceItems.indexOf(srcName);
			if (index != -1) {
				goToPage(index);
				return;
			}
		}
		
		int seedAudio = com.radaee.util.c_2.a();
		if (segmentType.contains(com.radaee.util.c_2.a(seedAudio * 2 % seedAudio != 0
				? com.radaee.util.c_2.a("", 40) : "", 4))) {
			// Audio stops any video and opens the tapped track. The video branch mirrors this.
			audioController.skipDragRestore = true;
			
			audioController.stopPlayback();
			audioController.showPlayer(false);
			
			videoController.stopPlayback();
			videoController.hidePlayer();
			
			audioController.openTrack(firstSegment);
			return;
		}
		int seedVideo = com.radaee.util.c_2.a();
		if (segmentType.contains(com.radaee.util.c_2.a(seedVideo * 5 % seedVideo == 0 ? ""
				: com.radaee.util.c_2.a("", 73), 28))) {
			videoController.stopPlayback();
			videoController.showPlayer(false);
			audioController.stopPlayback();
			audioController.hidePlayer();
			
			videoController.openTrack(firstSegment);
			return;
		}
		int seedLink = com.radaee.util.c_2.a();
		// Only a segment whose whole text equals the computed link value opens its title as a URI
		// in an external activity.
		if (com.radaee.util.c_2.a(seedLink * 4 % seedLink != 0 ? com.radaee.util.c_2.a("", 124) : "", 217)
				.equals(segmentType)) {
			String link = firstSegment.title;
			int seedAction = com.radaee.util.c_2.a();
			Intent intent = new Intent(com.radaee.util.c_2.a(seedAction * 4 % seedAction == 0 ? ""
					: FirebaseInstanceId$1.subSequence(40, ""), -93));
			intent.setData(Uri.parse(link));
			startActivity(intent);
		}
	}
	
	public final void setPagerScrollable(boolean enabled) {
		if (pager != null) {
			pager.setCanScroll(enabled);
		}
	}
	
	/**
	 * Moves the pager item by one. Left-to-right pagers run from the last page to the first, so
	 * the direction in book order depends on isRtlBook, which is why the arrow buttons swap these
	 * calls.
	 */
	public final void nextPage() {
		if (pager != null) {
			setCurrentPage(pager.getCurrentItem() + 1);
		}
	}

	public final void previousPage() {
		if (pager != null) {
			setCurrentPage(pager.getCurrentItem() - 1);
		}
	}

	/**
	 * In paint mode, shows the paint and memo toggles and the paint container, and refreshes the
	 * undo and redo buttons.
	 */
	public final void showSearchPanel() {
		if (paintController.paintMode) {
			paintController.paintToggleButton.setVisibility(View.VISIBLE);
			paintController.memoToggleButton.setVisibility(View.VISIBLE);
			paintController.container.setVisibility(View.VISIBLE);
			paintController.updateUndoRedoButtons();
		}
	}
	
	/**
	 * Reloads the strokes on every attached page view and redraws it.
	 */
	@Override
	public final void onStrokesChanged() {
		for (int i = 0; i < pager.getChildCount(); i++) {
			PageImageView view = (PageImageView) pager.getChildAt(i);
			view.getLightPenController().loadStrokes();
			view.invalidate();
		}
	}

	/**
	 * Download callbacks can arrive off the main thread, so the work is moved to the UI thread.
	 * Downloads for other books, or before content has loaded, are ignored.
	 */
	@Override
	public void downloadSuccessful(final DownloadTask task) {
		runOnUiThread(new Runnable() {
			@Override public void run() {
				if (task.asset == null || !task.asset.getUuid().equals(asset.getUuid()) || asset.getOpf() == null) {
					return;
				}
				
				if (task.options == ResourceType.PAGE) {
					// A page download triggers a preload of the current item only if one of the
					// attached views shows that page.
					int position = asset.getOpf().resourceItems.indexOf(task.path);
					if (pager != null) {
						for (int i = 0; i < pager.getChildCount(); i++) {
							PageImageView pageView = (PageImageView) pager.getChildAt(i);
							if (pageView.getPageNumber() == position) {
								pager.preloadPages(pager.getCurrentItem());
							}
						}
					}
				} else if (task.options == ResourceType.THUMBZIP) {
					loadThumbnailLoader();
				} else if (task.options == ResourceType.INFO) {
					loadMediaInfo();
					applyToolBarVisibility(isTrial);
				} else if (task.options == ResourceType.SOLRINDEX) {
					applyToolBarVisibility(isTrial);
				} else if (task.options == ResourceType.AUDIO && audioController != null) {
					audioController.playTrackByPath(task.path);
				} else if (task.options == ResourceType.VIDEO && videoController != null) {
					videoController.playTrackByPath(task.path);
				}
			}
		});
	}
	
	/**
	 * The more-menu items close both popups, then run the same handler as the tablet toolbar
	 * button.
	 */
	@Override
	public final void onSearchClick() {
		if (pager != null) {
			moreMenuPopup.dismiss();
			moreMenuArrowPopup.dismiss();
			onSearchBtnClick(null);
		}
	}
	
	@Override
	public final void onAudioClick() {
		if (pager != null) {
			moreMenuPopup.dismiss();
			moreMenuArrowPopup.dismiss();
			onClickAudioBtn(null);
		}
	}
	
	@Override
	public final void onVideoClick() {
		if (pager != null) {
			moreMenuPopup.dismiss();
			moreMenuArrowPopup.dismiss();
			onClickVideoBtn(null);
		}
	}

	@Override
	public final void onShareClick() {
		if (pager != null) {
			moreMenuPopup.dismiss();
			moreMenuArrowPopup.dismiss();
			onClickShareBtn(null);
		}
	}
	
	/**
	 * The base context is wrapped before anything else uses it.
	 */
	@Override
	protected void attachBaseContext(Context newBase) {
		super.attachBaseContext(ServiceContextWrapper.wrap(newBase));
	}

	/**
	 * Maps each loader id to its loader. The download loader gets the asset and trial flag, the
	 * content loader gets the folder, DRM helper and debug flag, and loader 4 pauses a trial
	 * download.
	 */
	@Override
	public Loader<Void> onCreateLoader(int id, Bundle args) {
		if (id == stateOne) {
			return new DownloadLoader(AssetReaderActivity.this, asset, false, false, true, isTrial);
		}
		if (id == stateTwo) {
			return new ContentLoader(AssetReaderActivity.this, asset, assetDir, drmHelper, debugMode);
		}
		if (id == stateThree) {
			return new ThumbsTransferLoader(AssetReaderActivity.this, asset.getOpf(), assetDir);
		}
		if (id == stateFour) {
			return new PauseDownloadLoader(AssetReaderActivity.this, assetDir, asset);
		}
		if (id == stateFive) {
			// 验证设备来源
			return new DrmVerifyLoader(AssetReaderActivity.this, drmHelper, asset);
		}
		return null;
	}

	/**
	 * A ringing call pauses both video and audio. onIdle restarts only what pauseMedia and
	 * pauseAudio marked as playing.
	 */
	@Override
	public final void onRinging() {
		pauseMedia();
		pauseAudio();
	}

	@Override
	public final void onIdle() {
		resumeMedia();
		resumeAudio();
	}
	
	/** 暂停正在播放的视频 */
	private void pauseMedia() {
		if (videoController != null && videoController.isPlayerShown) {
			resumeVideoFlag = videoController.isPlaying();
			if (resumeVideoFlag) {
				videoController.clickPlayButton();
			}
		}
	}
	
	private void resumeMedia() {
		if (videoController != null && videoController.isPlayerShown && resumeVideoFlag) {
			videoController.triggerPlayback();
			resumeVideoFlag = false;
		}
	}
	
	/** 暂停正在播放的音频 */
	private void pauseAudio() {
		if (audioController != null && audioController.isPlayerShown) {
			resumeAudioFlag = audioController.isPlaying();
			if (resumeAudioFlag) {
				audioController.clickPlayButton();
			}
		}
	}
	
	private void resumeAudio() {
		if (audioController != null && audioController.isPlayerShown && resumeAudioFlag) {
			audioController.triggerPlayback();
			resumeAudioFlag = false;
		}
	}
	
	/** 注册通话监听 */
	public final void registerPhoneListener() {
		if (phoneStateListener == null) {
			phoneStateListener = new PhoneStateReceiver(this);
			int seed = FirebaseInstanceId$1.subSequence();
			((TelephonyManager) getSystemService(FirebaseInstanceId$1.subSequence(83,
					seed * 5 % seed == 0 ? "" : com.radaee.util.c_2.a("", 11))))
					.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
		}
	}
	
	/**
	 * Returns true only when the permission under a computed name is granted. Otherwise it returns
	 * false, and when no rationale is needed it first shows an explanation dialog that asks for
	 * the permission with requestCodePermission.
	 */
	@TargetApi(Build.VERSION_CODES.M)
	public final boolean hasStoragePermission() {
		int seed = com.radaee.util.c_2.a();
		boolean shouldShowRationale = ActivityCompat.shouldShowRequestPermissionRationale(this,
				com.radaee.util.c_2.a(seed * 3 % seed == 0 ? "" : com.radaee.util.c_2.a("", 41), 70));
		int seed2 = com.radaee.util.c_2.a();
		if (ContextCompat.checkSelfPermission(this, com.radaee.util.c_2.a(seed2 * 2 % seed2 != 0
				? FirebaseInstanceId$1.subSequence(28, "") : "", 705)) != PackageManager.PERMISSION_GRANTED) {
			if (!shouldShowRationale) {
				new AlertDialog.Builder(AssetReaderActivity.this).setMessage(R.string.reader_phone_permission_explain)
						.setPositiveButton(R.string.common_confirm, new DialogInterface.OnClickListener() {
							@Override public void onClick(DialogInterface dialog, int which) {
								String[] permissions = new String[1];
								int seed3 = com.radaee.util.c_2.a();
								permissions[0] = com.radaee.util.c_2.a(seed3 * 2 % seed3 == 0 ? ""
										: FirebaseInstanceId$1.subSequence(35, ""), 1927);
								ActivityCompat.requestPermissions(AssetReaderActivity.this, permissions, requestCodePermission);
							}
						}).show();
			}
			return false;
		}
		return true;
	}

	@Override
	@TargetApi(Build.VERSION_CODES.M)
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		if (requestCode != requestCodePermission) {
			super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		}
	}
	
	/**
	 * Before content has loaded this does nothing. In the pending state it toggles the conflict
	 * popup anchored to the back button; otherwise it toggles a status popup with the text and
	 * icon for syncState.
	 */
	public void onSyncBtnClick(View v) {
		if (pager != null) {
			if (syncState != SyncPopupWindow.STATE_PENDING) {
				// The status popup is built once. Its last-sync time text is fixed when it is
				// built, and states without a popup leave here.
				if (syncPopup == null) {
					// 获取最后同步日期
					int seed = com.radaee.util.c_2.a();
					SimpleDateFormat format = new SimpleDateFormat(com.radaee.util.c_2.a(seed * 5 % seed == 0
							? "" : FirebaseInstanceId$1.subSequence(108, ""), 49));
					int seed2 = com.radaee.util.c_2.a();
					Long syncTime = settingsPrefs.getLong(com.radaee.util.c_2.a(seed2 * 4 % seed2 != 0
							? com.radaee.util.c_2.a("", 90) : "", 4), 0L);
					String lastTime = getString(R.string.cloud_sync_last_time) + " " + format.format(syncTime);
					if (syncState == SyncPopupWindow.STATE_COMPLETED) {
						syncPopup = new SyncPopupWindow(this, lastTime);
					} else if (syncState == SyncPopupWindow.STATE_STARTED) {
						syncPopup = new SyncPopupWindow(this, "");
					} else if (syncState == SyncPopupWindow.STATE_NO_WIFI) {
						syncPopup = new SyncPopupWindow(this, lastTime);
					} else if (syncState == SyncPopupWindow.STATE_DISABLED) {
						syncPopup = new SyncPopupWindow(this, lastTime);
					} else {
						return;
					}
					syncPopup.setOutsideTouchable(true);
					syncPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
					syncPopup.setBackgroundDrawable(ContextCompat.getDrawable(this, R.color.transparent));
				}
				
				DisplayMetrics metrics = new DisplayMetrics();
				getWindowManager().getDefaultDisplay().getMetrics(metrics);
				float density = metrics.density;
				int seed = com.radaee.util.c_2.a();
				// The popup height is 240 dp, or 135 dp when a sync setting is off. Example: at
				// density 2 that is 600×480 px.
				int height = !settingsPrefs.getBoolean(com.radaee.util.c_2.a(seed * 4 % seed != 0
						? com.radaee.util.c_2.a("", 10) : "", -1), true) ? 135 : 240;
				syncPopup.setWidth((int) (300.0F * density));
				syncPopup.setHeight((int) (height * density));
				
				// 更新同步状态文字和图示
				String message = "";
				if (syncState == SyncPopupWindow.STATE_COMPLETED) {
					message = syncPopup.context.getString(R.string.cloud_sync_completed);
				} else if (syncState == SyncPopupWindow.STATE_STARTED) {
					message = syncPopup.context.getString(R.string.cloud_syncing);
				} else if (syncState == SyncPopupWindow.STATE_NO_WIFI) {
					message = syncPopup.context.getString(R.string.cloud_sync_no_wifi);
				} else if (syncState == SyncPopupWindow.STATE_DISABLED) {
					message = syncPopup.context.getString(R.string.cloud_sync_closed);
				}
				syncPopup.messageView.setText(message);
				if (syncState == SyncPopupWindow.STATE_COMPLETED) {
					syncPopup.imageView.setBackground(syncPopup.context.getResources().getDrawable(R.drawable.reader_cloud_sync_success));
				} else if (syncState == SyncPopupWindow.STATE_NO_WIFI) {
					syncPopup.imageView.setBackground(syncPopup.context.getResources().getDrawable(R.drawable.reader_cloud_sync_no_wifi));
				} else if (syncState == SyncPopupWindow.STATE_DISABLED) {
					syncPopup.imageView.setBackground(syncPopup.context.getResources().getDrawable(R.drawable.reader_cloud_sync_off));
				}
				
				if (!syncPopup.isShowing()) {
					syncPopup.showAsDropDown(v, 0, 0);
				} else {
					syncPopup.dismiss();
				}
			} else if (syncState == SyncPopupWindow.STATE_PENDING) {
				if (syncMenuPopup == null) {
					DisplayMetrics metrics = new DisplayMetrics();
					getWindowManager().getDefaultDisplay().getMetrics(metrics);
					float density = metrics.density;
					syncMenuPopup = new SyncConflictPopup(this, asset);
					syncMenuPopup.setWidth((int) (293.0F * density));
					syncMenuPopup.setHeight((int) (density * 560.0F));
					syncMenuPopup.setOutsideTouchable(true);
					syncMenuPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
					syncMenuPopup.setBackgroundDrawable(ContextCompat.getDrawable(this, R.color.transparent));
				}
				
				if (!syncMenuPopup.isShowing()) {
					syncMenuPopup.showAsDropDown(backButton, 32, 16);
				} else {
					syncMenuPopup.dismiss();
				}
			}
		}
	}
	
	/** 创建或停止自动同步任务 */
	public final void scheduleAutoSync() {
		int seed = com.radaee.util.c_2.a();
		boolean autoSync = settingsPrefs.getBoolean(com.radaee.util.c_2.a(seed * 4 % seed == 0 ? ""
				: FirebaseInstanceId$1.subSequence(34, ""), 387), false);
		if (syncTimer != null) {
			syncTimer.cancel();
			syncTimer = null;
		}
		if (!autoSync) {
			return;
		}
		syncTimer = new Timer(true);
		syncTimer.schedule(new TimerTask() {
			@Override public void run() {
				// 若正在同步则跳过
				if (!syncInProgress) {
					performSync();
				}
			}
		}, 300000L, 300000L);
	}
	
	/**
	 * A call made during a running sync only shows the progress popup if the reader is leaving. If
	 * sync is disabled, the button shows the off icon and nothing runs.
	 */
	public final void performSync() {
		if (syncInProgress) {
			if (exitMode == SyncState.STATUS_SUCCESS) {
				showSyncProgress();
			}
			return;
		}
		int seed = FirebaseInstanceId$1.subSequence();
		if (!settingsPrefs.getBoolean(FirebaseInstanceId$1.subSequence(1425,
				seed * 2 % seed == 0 ? "" : FirebaseInstanceId$1.subSequence(40, "")), true)) {
			syncState = SyncPopupWindow.STATE_DISABLED;
			syncButton.setBackground(getResources().getDrawable(R.drawable.reader_toolbar_sync_off));
			return;
		}
		syncInProgress = true;
		try {
			// Checks connectivity first. Once connected, it saves progress unless this is the
			// initial sync, starts the button animation, records the sync time, resets the cloud
			// manager's change flags and item lists, and runs a new SyncTask.
			final CallbackTask checkTask = new CallbackTask(0);
			checkTask.addListener(new AsyncCallback() {
				@Override
				public void onComplete() {
					if (checkTask.connected) {
						if (exitMode != SyncState.STATUS_IDLE) {
							saveProgress();
						}
						syncButton.setBackground(getResources().getDrawable(R.drawable.reader_syncing_loading));
						syncAnimation = (AnimationDrawable) syncButton.getBackground();
						syncAnimation.stop();
						syncAnimation.start();
						syncState = SyncPopupWindow.STATE_STARTED;
						int seedTime = com.radaee.util.c_2.a();
						settingsPrefs.edit().putLong(com.radaee.util.c_2.a(seedTime * 5 % seedTime == 0 ? ""
								: com.radaee.util.c_2.a("", 35), 153), new Date().getTime()).apply();
						if (exitMode == SyncState.STATUS_SUCCESS) {
							showSyncProgress();
						}
						CloudManager manager = CloudManager.getInstance();
						Asset syncAsset = asset;
						manager.cancelTasks();
						manager.handler = new SyncRecord();
						manager.strokesChanged = false;
						manager.bookmarksChanged = false;
						manager.pendingItems.clear();
						manager.completedItems.clear();
						manager.loadTask = new SyncTask(manager.primaryConfig, manager.secondaryConfig);
						manager.loadTask.asset = syncAsset;
						manager.loadTask.callback = manager.errorListener;
						manager.loadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
						return;
					}
					// With no connection, a leaving reader exits at once; otherwise the icon shows
					// no network.
					syncInProgress = false;
					if (exitMode == SyncState.STATUS_SUCCESS) {
						CloudManager.getInstance().errorListener = null;
						CloudManager.getInstance().successListener = null;
						finish();
						onExitReader();
						return;
					}
					syncState = SyncPopupWindow.STATE_NO_WIFI;
					syncButton.setBackground(getResources().getDrawable(R.drawable.reader_toolbar_sync_no_internet));
				}
			});
			checkTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	
	/**
	 * Builds a two-field JSON object: one field combines v1 and v2, the other holds the asset id.
	 * If serialization throws, the stack trace is printed and the initial value is returned.
	 */
	static String encodeJson(String v1, String v2, String assetId) {
		String content = "";
		ObjectMapper mapper = new ObjectMapper();
		ObjectNode logNode = mapper.createObjectNode();
		int seed = FirebaseInstanceId$1.subSequence();
		logNode.put(FirebaseInstanceId$1.subSequence(10,
				seed * 3 % seed == 0 ? "" : com.radaee.util.c_2.a("", 111)), v1 + "" + v2);
		int seed2 = FirebaseInstanceId$1.subSequence();
		logNode.put(FirebaseInstanceId$1.subSequence(735,
				seed2 * 4 % seed2 != 0 ? com.radaee.util.c_2.a("", 32) : ""), assetId);
		try {
			content = mapper.writeValueAsString(logNode);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return content;
	}
	
	/**
	 * The popup is built once. Its countdown starts on every call that finds it hidden, but it is
	 * shown only while a sync is running and the activity is still alive.
	 */
	private void showSyncProgress() {
		if (syncProgressPopup == null) {
			DisplayMetrics metrics = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(metrics);
			float density = metrics.density;
			syncProgressPopup = new SyncProgressPopup(this);
			syncProgressPopup.setWidth((int) (230.0F * density));
			syncProgressPopup.setHeight((int) (density * 180.0F));
			syncProgressPopup.setOutsideTouchable(false);
			syncProgressPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		}
		if (!syncProgressPopup.isShowing()) {
			syncProgressPopup.startCountdown();
			if (readerWrapper == null || !syncInProgress || isFinishing() || isDestroyed()) {
				return;
			}
			syncProgressPopup.showAtLocation(readerWrapper, Gravity.CENTER, 0, 0);
		}
	}
	
	/**
	 * While the sync progress popup is up, all touches are dropped so the reader cannot be used
	 * during the final sync.
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		// 同步进度显示时屏蔽触控
		if (syncProgressPopup != null && syncProgressPopup.isShowing()) {
			return false;
		}
		return super.dispatchTouchEvent(event);
	}
	
	/**
	 * Sets the icon for completed, disabled and no-network states. Other states change only
	 * syncState.
	 */
	public final void updateSyncIcon(int state) {
		syncState = state;
		if (state == SyncPopupWindow.STATE_COMPLETED) {
			syncButton.setBackground(getResources().getDrawable(R.drawable.reader_toolbar_sync_success));
			return;
		}
		if (state == SyncPopupWindow.STATE_DISABLED) {
			syncButton.setBackground(getResources().getDrawable(R.drawable.reader_toolbar_sync_off));
			return;
		}
		if (state == SyncPopupWindow.STATE_NO_WIFI) {
			syncButton.setBackground(getResources().getDrawable(R.drawable.reader_toolbar_sync_no_internet));
		}
	}
	
	/**
	 * Cancels any running sync tasks and exits without waiting for a sync result.
	 */
	public final void stopSyncAndExit() {
		CloudManager.getInstance().cancelTasks();
		finish();
		onExitReader();
	}
	
	/**
	 * Loader 1 success starts content loading and the device check. Loader 2 builds the reader or
	 * shows the reason it cannot. Loader 3 is destroyed. A failed loader 5 check shows an error
	 * and removes the book from the list.
	 */
	@Override
	public void onLoadFinished(Loader loader, Object data) {
		if (loader.getId() == stateOne && ((DownloadLoader) loader).success) {
			if (!prepareLayoutController.isShowing()) {
				// 加载书籍内容
				loadAssetContent();
				// 验证设备来源
				loadDeviceCheck();
				return;
			}
		} else if (loader.getId() == stateTwo) {
			int seed = com.radaee.util.c_2.a();
			crashlytics.log(com.radaee.util.c_2.a(seed * 5 % seed != 0 ? com.radaee.util.c_2.a("", 110) : "", 2491));
			// 防止重复加载UI
			if (!prepareLayoutController.isShowing()) {
				ContentLoader opfLoader = (ContentLoader) loader;
				if (opfLoader.asset.getOpf() == null) {
					prepareLayoutController.showErrorDialog(getString(R.string.reader_asset_not_found));
					int seed2 = com.radaee.util.c_2.a();
					crashlytics.log(com.radaee.util.c_2.a(seed2 * 4 % seed2 != 0
							? com.radaee.util.c_2.a("", 16) : "", 132));
					int seed3 = com.radaee.util.c_2.a();
					crashlytics.recordException(new Throwable(com.radaee.util.c_2.a(seed3 * 5 % seed3 != 0
							? FirebaseInstanceId$1.subSequence(116, "") : "", 3)));
				} else {
					// 正常验证通过 或者 测试模式
					if (opfLoader.session != null || debugMode) {
						pageList = opfLoader.pages;
						asset.setOpf(opfLoader.asset.getOpf());
						// 初始化左右翻页按钮
						pageLeftButton = (ImageButton) findViewById(R.id.reader_page_left_btn);
						pageLeftButton.setOnClickListener(new View.OnClickListener() {
							@Override public void onClick(View v) {
								if (isRtlBook) {
									nextPage();
								} else {
									previousPage();
								}
							}
						});
						pageRightButton = (ImageButton) findViewById(R.id.reader_page_right_btn);
						pageRightButton.setOnClickListener(new View.OnClickListener() {
							@Override public void onClick(View v) {
								if (isRtlBook) {
									previousPage();
								} else {
									nextPage();
								}
							}
						});
						
						// 初始化编辑工具布局
						paintBar = (RelativeLayout) findViewById(R.id.reader_paint_bar);
						RelativeLayout paintMemoBar = (RelativeLayout) findViewById(R.id.reader_paint_memo_bar);
						RelativeLayout actionBar = (RelativeLayout) findViewById(R.id.reader_paint_action_bar);
						paintController = new EditToolbar(this, paintBar, paintMemoBar, actionBar, editCloseListener, pageLeftButton, pageRightButton);
						
						initDrawer();
						
						createReadingRecord();
						
						// 完成书籍内容加载, 隐藏准备界面
						if ((prepareLayoutController.prepareLayout != null) && 
							(prepareLayoutController.prepareLayout.getVisibility() == View.VISIBLE)) {
							stopAnalysisLoader();
							prepareLayoutController.hidePrepare();
						}
						// 加载云端书签和笔记
						exitMode = SyncState.STATUS_IDLE;
						performSync();
						return;
					}
					// Without a session, the error shown depends on the case, checked in order:
					// trial, sync error with valid rights, certificate error, invalid rights, then
					// a general error.
					if (isTrial) {
						prepareLayoutController.showErrorDialog(getString(R.string.reader_loader_dcf_check_error_unknown));
						int seed2 = com.radaee.util.c_2.a();
						crashlytics.log(com.radaee.util.c_2.a(seed2 * 4 % seed2 != 0
								? FirebaseInstanceId$1.subSequence(109, "") : "", 15));
					} else if (opfLoader.rightsValid && opfLoader.syncError) {
						prepareLayoutController.showErrorDialog(getString(R.string.reader_loader_dcf_check_sync_error));
					} else if (opfLoader.drmHelper.hasP12Error()) {
						prepareLayoutController.showErrorDialog(getString(R.string.reader_loader_p12error));
						int seed2 = com.radaee.util.c_2.a();
						crashlytics.recordException(new Throwable(com.radaee.util.c_2.a(seed2 * 2 % seed2 == 0 ? ""
								: com.radaee.util.c_2.a("", 14), 4)));
						int seed3 = com.radaee.util.c_2.a();
						String key = com.radaee.util.c_2.a(seed3 * 2 % seed3 == 0 ? ""
								: FirebaseInstanceId$1.subSequence(95, ""), 6);
						int seed4 = com.radaee.util.c_2.a();
						crashlytics.setCustomKey(key, com.radaee.util.c_2.a(seed4 * 4 % seed4 != 0
								? FirebaseInstanceId$1.subSequence(118, "") : "", 84));
					} else if (!opfLoader.rightsValid) {
						prepareLayoutController.showErrorDialog(getString(R.string.reader_loader_shoud_update_right_error));
					} else {
						prepareLayoutController.showErrorDialog(getString(R.string.reader_loader_dcf_check_error));
						int seed2 = com.radaee.util.c_2.a();
						crashlytics.recordException(new Throwable(com.radaee.util.c_2.a(seed2 * 2 % seed2 != 0
								? com.radaee.util.c_2.a("", 123) : "", 129)));
					}
				}
			}
		} else {
			if (loader.getId() == stateThree) {
				getLoaderManager().destroyLoader(stateThree);
				return;
			}
			if (loader.getId() == stateFive) {
				DrmVerifyLoader verifyLoader = (DrmVerifyLoader) loader;
				int seed = com.radaee.util.c_2.a();
				crashlytics.log(new StringBuilder().append(com.radaee.util.c_2.a(seed * 4 % seed != 0
						? com.radaee.util.c_2.a("", 61) : "", 57)).append(verifyLoader.verified).toString());
				int seed2 = com.radaee.util.c_2.a();
				crashlytics.log(new StringBuilder().append(com.radaee.util.c_2.a(seed2 * 5 % seed2 == 0 ? ""
						: FirebaseInstanceId$1.subSequence(125, ""), 819)).append(verifyLoader.drmChecked).toString());
				if (!verifyLoader.verified) {
					BookState book = BookList.getInstance().findByCid(asset.getVendor());
					prepareLayoutController.showErrorDialog(getString(R.string.reader_loader_check_device_invalidation_msg, book.title));
					BookList.getInstance().removeBook(book);
				}
			}
		}
	}
	
	/**
	 * Reloads strokes on the attached page views of a fixed-layout book, when the last sync
	 * changed strokes or the reader is in running mode.
	 */
	private void refreshLightPens() {
		if ((CloudManager.getInstance().strokesChanged || exitMode == SyncState.STATUS_RUNNING) && pager != null && isFixedLayout()) {
			for (int i = 0; i < pager.getChildCount(); i++) {
				((PageImageView) pager.getChildAt(i)).getLightPenController().loadStrokes();
			}
		}
	}
	
	/**
	 * Reloads bookmarks from the database and refreshes the icon, only when the last sync changed
	 * bookmarks.
	 */
	private void reloadBookmarks() {
		if (CloudManager.getInstance().bookmarksChanged) {
			bookmarkedPages = new SyncRecordDao().findActiveIds(asset.getSerialId());
			updateBookmarkButton();
		}
	}
	
	/**
	 * Empty hook, called right after finish on every exit path, for subclasses to extend.
	 */
	protected void onExitReader() {}

	/** Sync run state, request and the pens and bookmarks after a sync (the older sync listeners). */
	final void setSyncRunning(boolean running) {
		syncInProgress = running;
	}

	/**
	 * Clears the flag set when back starts a final sync.
	 */
	final void clearSyncRequest() {
		syncRequested = false;
	}

	/**
	 * Runs the same stroke and bookmark refresh as the success listener.
	 */
	final void refreshSyncStatus() {
		refreshLightPens();
		reloadBookmarks();
	}
	
	@Override
	public void onLoaderReset(Loader loader) {
	}

	/**
	 * Receives BitmapSaveTask's completion. It holds the activity weakly, so the task does not
	 * keep a finished reader alive, and it shares only when the task produced an output URI.
	 */
	static final class ShareUploadCallback implements Callback {
		
		private final BitmapSaveTask task;
		private final WeakReference<AssetReaderActivity> activityRef;

		public ShareUploadCallback(BitmapSaveTask task, AssetReaderActivity activity) {
			this.task = task;
			this.activityRef = new WeakReference<AssetReaderActivity>(activity);
		}
		
		@Override public final void onComplete() {
			if (activityRef.get() != null && task != null && task.outputUri != null) {
				activityRef.get().shareImage(task.outputUri);
			}
		}
	}
	
	/**
	 * Receives the media scan's completion through a weak reference. It applies the results only
	 * while the activity exists and the prepare screen is not showing.
	 */
	static final class DrmInitCallback implements Callback {
		
		private final WeakReference<AssetReaderActivity> activityRef;

		public DrmInitCallback(AssetReaderActivity activity) {
			this.activityRef = new WeakReference<AssetReaderActivity>(activity);
		}
		
		@Override public final void onComplete() {
			if (activityRef.get() != null && !activityRef.get().prepareLayoutController.isShowing()) {
				activityRef.get().applyMediaInfo();
			}
		}
	}
}
