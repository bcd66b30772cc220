/*
 * Plays a downloaded video asset's HLS media through a local proxy and keeps play and watch
 * records for it. onCreate takes one of two paths. If the asset's download status is COMPLETED, it
 * calls initViews at once. Otherwise it starts the download manager and loader 1, and that
 * loader's finished result calls initViews later. Both paths then run device-check loader 5.
 * initViews binds the controls and starts content loader 2, whose result parses the package
 * document, picks a page with an application/x-mpegURL source, points the VideoView at the proxy
 * and restores the saved watch position. A ContentRecord opened by startRecord is closed by
 * submitRecord on pause and release, while saveWatchRecord persists ShelfBook progress; release
 * must run before finish.
 */
package reader.asset;

import app.zalnetor.TimedTask;

import app.melbera.BatchTouchListener;

import app.assetupdate.PlaybackCompletionListener;
import app.assetupdate.PlaybackPreparedListener;

import app.core.TaggedHolder;

import android.app.LoaderManager;
import android.content.Context;
import android.content.Loader;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.fragment.app.m;

import com.google.android.play.core.appupdate.b_2;
import com.ralrelix.assetreader.R;
import com.ralrelix.assetreader.AudioContextWrapper;
import com.ralrelix.assetreader.ReaderBaseActivity;
import com.ralrelix.domain.AbstractDRMHelper;
import com.ralrelix.domain.Asset;
import com.ralrelix.domain.AppConfig;
import com.ralrelix.domain.AssetType;
import com.ralrelix.domain.BookEntry;
import com.ralrelix.domain.ContentRecord;
import com.ralrelix.domain.DownloadStatus;
import com.ralrelix.domain.PlaybackTimeline;
import com.ralrelix.domain.ShelfBook;

import app.storage.AssetDao;
import app.storage.AssetStore;
import app.storage.DatabaseHelper;
import app.util.DownloadManager;
import app.util.CharsetInfo;
import app.render2.PageCache;
import oblabex.AgentDatabase;
import strings.StringDecoder;
import proxy.ProxyServer;
import loader.ContentLoader;
import loader.DeviceCheckLoader;
import reader.page.ContentItem;
import reader.page.PageItem;
import worker.WorkerThread;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.StringReader;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;
import java.util.Timer;
import java.util.UUID;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.sqlite.database.sqlite.SQLiteDatabase;
import org.w3c.dom.Document;
import org.xml.sax.InputSource;

/**
 * 擴展視訊播放
 */
public abstract class VideoReaderActivity extends ReaderBaseActivity implements
		LoaderManager.LoaderCallbacks {

	/** 圖書路徑 */

	public String bookPath;

	/** 圖書 */

	public Asset asset;

	/** DRM解析 */

	public AbstractDRMHelper drmHelper;

	/** 播放記錄 */

	public ContentRecord playRecord;

	/** 視覺閱讀記錄 */

	public ShelfBook watchRecord;

	/** 是否是新紀錄 */

	public boolean newRecord;

	/** 是否已經載入播放組件 */

	public boolean initialized;

	/** HLS媒體頁 */

	public PageItem hlsMedia;

	/** 圖書下載 */

	public BookDownloadLoader prepareLoader;

	/**
	 * Created the first time loader 2 delivers and restarted there if it is not ready; it gets
	 * dcfInfo, drmHelper and the media directory, and release stops it.
	 */
	public ProxyServer proxyServer;

	/**
	 * Session string taken from the content loader's result; it is handed to the proxy and passed
	 * to drmHelper.unbindDevice in release.
	 */
	public String dcfInfo;

	/** 是否已由下載 */

	public boolean downloaded;

	public RelativeLayout topToolbar;

	public RelativeLayout bottomToolbar;

	public Button closeBtn;

	/**
	 * Its range is set to 0..1000 in initViews, so progress is in thousandths of the duration (see
	 * seekByProgress).
	 */
	public SeekBar progressSeekBar;

	/**
	 * Its range is 0..maxVolume for STREAM_MUSIC, starting at the stream's current volume.
	 */
	public SeekBar volumeSeekBar;

	public ImageButton playBtn;

	public ImageButton volumeMinusBtn;

	public ImageButton volumePlusBtn;

	public TextView startText;

	public TextView endText;

	public int maxVolume;

	public AudioManager audioManager;

	/**
	 * Every context this activity uses goes through AudioContextWrapper, because the base is
	 * wrapped before the superclass stores it.
	 */
	@Override
	public final void attachBaseContext(Context base) {
		super.attachBaseContext(new AudioContextWrapper(base));
	}

	/**
	 * Set only in initViews for the three vendors listed there. While it is null, startRecord and
	 * submitRecord return at once, so no play segments are recorded.
	 */
	public String sessionId;

	/** 視訊播放控件 */

	public VideoView videoView;

	public Handler handler;

	/**
	 * Holds a weak reference to this activity, set in initViews; release removes its pending
	 * callbacks and messages.
	 */
	public androidx.appcompat.app.c_2 activityRef;

	/** 進度顯示 */

	public ProgressBar progressBar;

	/** 定時任務 */

	public Timer progressTimer;

	/**
	 * Cleared in release along with the progress timer.
	 */
	public boolean running;

	public boolean prepared;

	/** Player state that the screen's constructor resets (as VideoView keeps mUri, mSurfaceHolder, mMediaController) */

	public android.net.Uri videoUri;

	public android.view.SurfaceHolder surface;

	public android.widget.MediaController controller;

	public java.util.TimerTask timerTask;

	public boolean paused;

	public boolean fullScreen;

	public boolean seeking;

	public boolean completed;

	/** 裝置號 */

	public String deviceModel;

	/** 復原時是否在播放中 */

	public boolean wasPlaying;

	/** 開始播放記錄 */

	public final void startRecord() {
		// A segment is opened only with a session, a loaded package, a known duration and no
		// segment already open, so repeated calls such as one per seek keep the first start. Both
		// ratios start at position/duration, e.g. 30000 of 120000 ms gives 0.25.
		if (sessionId == null || asset.getOpf() == null || videoView == null)
			return;
		if (videoView.getDuration() > 0 && playRecord == null) {
			long time = m.f(1000L);
			playRecord = new ContentRecord();
			playRecord.newSData();
			playRecord.recordId = UUID.randomUUID().toString();
			playRecord.vendor = asset.getVendor();
			playRecord.userId = asset.getUserId();
			playRecord.bookId = asset.getId();
			playRecord.uuid = asset.getUuid();
			playRecord.type = 3;
			playRecord.content = "";
			playRecord.startTime = time;
			playRecord.endTime = time;
			playRecord.platform = "android";
			playRecord.refId = asset.getRefId();
			// Ties each segment to the session record that initViews inserted with this id as its
			// recordId.
			playRecord.sessionId = sessionId;
			float pos = (float) (videoView.getCurrentPosition() * 1.0 / videoView
					.getDuration());
			playRecord.startRatio = pos;
			playRecord.endRatio = pos;
			playRecord.duration = videoView.getDuration();
			playRecord.position = 0;
			playRecord.speed = 0;
			playRecord.volume = 0;
			playRecord.flags = 0;
		}
	}

	/** 提交播放記錄 */

	public final void submitRecord() {
		// Does nothing without an open segment. Otherwise the open segment is always cleared,
		// whether it is saved or dropped, so the next startRecord opens a new one.
		if (playRecord == null || videoView.getDuration() <= 0
				|| sessionId == null)
			return;
		long time = m.f(1000L);
		// Segments whose span, measured by m.f(1000L), is under 3 are dropped unsaved. For
		// example, a start of 100 and a now of 102 discards the segment.
		if (time - playRecord.startTime < 3) {
			playRecord = null;
			return;
		}
		playRecord.endTime = time;
		playRecord.endRatio = (float) (videoView.getCurrentPosition() * 1.0 / videoView
				.getDuration());
		new AssetDao(4).insertContentRecord(playRecord);
		playRecord = null;
	}

	/** 寫入視覺閱讀記錄 */

	public final void saveWatchRecord() {
		// Does nothing until loader 2 has created or found a watch record.
		if (watchRecord == null || videoView == null)
			return;
		float ratio = (float) (videoView.getCurrentPosition() * 1.0 / videoView
				.getDuration());
		// progressRatio only grows: a ratio of 0.4 after an earlier 0.7 keeps 0.7. addedTime
		// always takes the current position, so the resume point can move backwards.
		if (ratio > watchRecord.progressRatio)
			watchRecord.progressRatio = ratio;
		watchRecord.addedTime = videoView.getCurrentPosition();
		watchRecord.refreshUpdateTime();
		AssetStore store = new AssetStore(7);
		// The first save inserts the row, then re-reads it from the store so later saves update
		// that stored row instead of inserting again.
		if (newRecord) {
			store.insertChapter(watchRecord);
			watchRecord = store.findActiveRecord(asset.getSerialId(),
					AssetType.VIDEO.getType());
			newRecord = false;
		} else
			store.saveRecord(watchRecord);
	}

	/**
	 * Binds the controls and listeners, then starts content loader 2. It runs once, either from
	 * onCreate for a downloaded asset or from the download loader's finished result.
	 */
	public final void initViews() {
		// 生成播放記錄主號
		if (sessionId == null
				&& asset != null
				&& ("cooctp".equals(asset.getVendor())
						|| "demo".equals(asset.getVendor()) || "cooctpdemo"
							.equals(asset.getVendor()))) {
			sessionId = UUID.randomUUID().toString();
			ContentRecord record = new ContentRecord();
			record.newSData();
			record.recordId = sessionId;
			record.vendor = asset.getVendor();
			record.userId = asset.getUserId();
			record.bookId = asset.getId();
			record.uuid = asset.getUuid();
			record.type = 3;
			record.content = "";
			record.startTime = m.f(1000L);
			record.endTime = m.f(1000L);
			record.platform = "android";
			record.refId = asset.getRefId();
			// If the session record cannot be inserted, sessionId goes back to null and
			// play-segment recording stays off for this screen.
			if (!new AssetDao(4)
					.insertContentRecord(record))
				sessionId = null;
		}
		// 關閉按鈕
		closeBtn = (Button) findViewById(R.id.closeBtn);
		topToolbar = (RelativeLayout) findViewById(R.id.topToolbarLayout);
		bottomToolbar = (RelativeLayout) findViewById(R.id.bottomToolbarLayout);
		progressSeekBar = (SeekBar) findViewById(R.id.progressSeekBar);
		volumeSeekBar = (SeekBar) findViewById(R.id.volumnSeekBar);
		playBtn = (ImageButton) findViewById(R.id.playBtn);
		volumeMinusBtn = (ImageButton) findViewById(R.id.volumnMinusBtn);
		volumePlusBtn = (ImageButton) findViewById(R.id.volumnPlusBtn);
		startText = (TextView) findViewById(R.id.startTxt);
		endText = (TextView) findViewById(R.id.endTxt);
		// 監聽音量設定
		audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		volumeSeekBar.setMax(maxVolume);
		volumeSeekBar.setProgress(audioManager
				.getStreamVolume(AudioManager.STREAM_MUSIC));
		// The same listener class serves both seek bars; its second argument is 1 here for volume
		// and 0 for playback progress.
		volumeSeekBar.setOnSeekBarChangeListener(new WeakSeekBarListener(this, 1));
		// 進度條
		progressSeekBar.setMax(1000);
		// The second constructor argument selects the click action: 0 volume down, 1 volume up, 2
		// close, 3 play/pause.
		activityRef = new androidx.appcompat.app.c_2(1);
		activityRef.b = new WeakReference<>(this);
		// 視訊播放器
		videoView = (VideoView) findViewById(R.id.videoView);
		// 進度指示
		progressBar = (ProgressBar) findViewById(R.id.progressbar);
		// 監聽减音量
		volumeMinusBtn.setOnClickListener(new ReaderClickListener(this, 0));
		// 監聽加音量
		volumePlusBtn.setOnClickListener(new ReaderClickListener(this, 1));
		// 設定關閉按鈕行為
		closeBtn.setOnClickListener(new ReaderClickListener(this, 2));
		// 進度拖动监听
		progressSeekBar.setOnSeekBarChangeListener(new WeakSeekBarListener(
				this, 0));
		// Bound to the looper of the calling thread, which here is the UI thread; release clears
		// its queue.
		handler = new Handler();
		// 監聽暂停按钮点击
		playBtn.setOnClickListener(new ReaderClickListener(this, 3));
		initialized = true;
		// 觸控監聽
		videoView.setOnTouchListener(new BatchTouchListener(this));
		// 視訊播放結束監聽
		videoView
				.setOnCompletionListener(new PlaybackCompletionListener(this));
		// 視訊錯誤監聽
		videoView.setOnErrorListener(new WeakErrorListener(this));
		// 準備完成監聽
		videoView.setOnPreparedListener(new PlaybackPreparedListener(this));
		// 載入圖書內容
		getLoaderManager().initLoader(2, null, this).forceLoad();
		// 停止下載載入器的監聽
		if (prepareLoader != null) {
			// Detaches this activity from the download loader and marks it cancelled, the same
			// steps release takes.
			prepareLoader.listeners.remove(this);
			prepareLoader.cancelled = true;
		}
	}

	@Override
	public void onClickBackBtn(View view) {
		// Release runs before finish, while the views still exist, so the segment and watch
		// progress are saved from the live VideoView.
		release();
		finish();
	}

	/*
	 * (non-Javadoc)
	 * @see
	 * android.app.Activity#onCreate(android.os.Bundle)
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// 建立應用區用戶應用參數
		AppConfig.init(getApplicationContext());
		// 資料存儲位置
		AgentDatabase.dbDirectory = getApplicationContext().getFilesDir()
				.getAbsolutePath();
		// 無標題列
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// 設定螢場永遠不暗屏
		this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		// The no-title feature, keep-screen-on flag, app config and database directory are set
		// before super.onCreate and setContentView; requestWindowFeature has to precede setting
		// the content.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.video_reader_activity);
		// 解析傳入的圖書路徑和對象
		bookPath = (String) getIntent().getExtras().get("bookPath");
		// 圖書
		asset = (Asset) getIntent().getExtras().get("asset");
		// 命令DRM通道
		drmHelper = (AbstractDRMHelper) getIntent().getExtras().get("drmHelper");
		// The preparation layout comes from the base class; it is shown while the asset downloads
		// and is torn down in release.
		prepareLayout = (RelativeLayout) findViewById(R.id.reader_prepare_layout);
		// 檢測圖書是否完成了下載
		if (asset.getNonepubDownloadStatus() == DownloadStatus.COMPLETED) {
			// The asset is already on the device, so the views and device check start at once and
			// no download loader is created.
			downloaded = true;
			initViews();
			// 待設備驗證通過後讀圖書內容
			getLoaderManager().initLoader(5, null, this).forceLoad();
		} else {
			// 啓動下載器
			DownloadManager.getInstance().active.set(false);
			// The manager's active flag is cleared before start.
			DownloadManager.getInstance().start();
			initPrepareLayout();
			createPrepareLayout(asset);
			// 載入圖書下載載入器
			prepareLoader = (BookDownloadLoader) getLoaderManager()
					.initLoader(1, null, this);
			// Registers this activity with the loader before forceLoad, so it receives that load's
			// notifications.
			prepareLoader.listeners.add(this);
			prepareLoader.forceLoad();
		}
		(new WorkerThread(6)).start();
	}

	/**
	 * Loader ids map to download (1), content (2) and device check (5); any other id returns null.
	 * The download loader starts unfinished and uncancelled, with an empty listener list and the
	 * vendor's book entry. Statements are run on the shared database before it is returned.
	 */
	@Override
	public final Loader onCreateLoader(int id, Bundle args) {
		Loader ret = null;
		if (id == 1) {
			BookDownloadLoader downloadLoader = new BookDownloadLoader(this);
			downloadLoader.finished = false;
			downloadLoader.cancelled = false;
			downloadLoader.listeners = new ArrayList<>();
			downloadLoader.asset = asset;
			downloadLoader.serverInfo = PlaybackTimeline.getInstance().findBook(asset.getVendor());
			CharsetInfo task = new CharsetInfo();
			// 執行資料庫語句
			int seed = StringDecoder.seed();
			String sql = StringDecoder.decode(230,
					seed * 3 % seed != 0 ? b_2.t(16, "") : "");
			DatabaseHelper.getDatabase().execSQL(sql);
			int check = b_2.s();
			b_2.t(5, check * 2 % check == 0 ? "" : b_2.t(68, ""));
			int check2 = b_2.s();
			b_2.t(531, check2 * 2 % check2 != 0 ? StringDecoder.decode(71, "") : "");
			SQLiteDatabase database = DatabaseHelper.getDatabase();
			int check3 = b_2.s();
			database.execSQL(b_2.t(5,
					check3 * 5 % check3 != 0 ? StringDecoder.decode(70, "") : ""));
			// The CharsetInfo built above becomes the loader's path holder.
			downloadLoader.pathHolder = task;
			ret = downloadLoader;
		}
		else if (id == 2) ret = new ContentLoader(this, asset, bookPath, drmHelper, false);
		else if (id == 5) ret = new DeviceCheckLoader(this, drmHelper, asset);
		return ret;
	}

	@Override
	public final void onDestroy() {
		// Only delegates; resources are freed in release, which the back button and back key
		// reach.
		super.onDestroy();
	}

	/* (non-Javadoc)
	 * @see android.app.Activity#onKeyDown(int, android.view.KeyEvent)
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back event acts (repeat count 0). A held key's repeats go to the default
		// handling, so release and finish run once.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			onClickBackBtn(null);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/*
	 * @see
	 * android.app.LoaderManager.LoaderCallbacks#
	 * onLoadFinished(android.content.Loader, java.lang.Object)
	 */
	@Override
	public final void onLoadFinished(Loader loader, Object data) {
		// 圖書下載載入器
		if (loader.getId() == 1) {
			// A download result acts only when the loader reports finished, and only while the
			// activity is not released.
			BookDownloadLoader bll = (BookDownloadLoader) loader;
			if (bll.finished) {
				// 已釋放，則直接返回，不做處理
				if (isRelease)
					return;
				initViews();
				// 初始化裝置檢測
				getLoaderManager().initLoader(5, null, this)
						.forceLoad();
				return;
			}
		} 
		// 內容載入器
		else if (loader.getId() == 2) {
			if (isRelease)
				return;
			ContentLoader cl = (ContentLoader) loader;
			// A missing package index or a missing session ends the screen with a message before
			// any parsing.
			if (cl.asset.getOpf() == null) {
				showMessageAndBack(getString(R.string.reader_asset_not_found));
				return;
			}
			if (cl.session == null) {
				showMessageAndBack(getString(R.string.reader_loader_dcf_check_error));
				return;
			}
			// 同步圖書内容索引
			asset.setOpf(cl.asset.getOpf());
			// 同步回綁號信息
			dcfInfo = cl.session;
			// 解析HLS
			synchronized (this) {
				b_2.o("");
				Document docI = null;
				try {
					DocumentBuilder dB = DocumentBuilderFactory
							.newInstance().newDocumentBuilder();
					// External entities resolve to empty input, so the parser reads no DTD or
					// entity outside the package file.
					dB.setEntityResolver((publicId, systemId) -> new InputSource(new StringReader("")));
					File mimeTypeFile = new File(asset.getOpf().packagePath);
					docI = dB.parse(new FileInputStream(mimeTypeFile));
					docI.getDocumentElement().normalize();
				} catch (Exception parse) {
					parse.getMessage();
				}
				TaggedHolder pgParser = new TaggedHolder(drmHelper, 16);
				for (int i = 0; i < asset.getOpf().spineItems.size(); i++) {
					List<PageItem> pages = pgParser.loadPageRects(
							bookPath, (String) asset.getOpf().spineItems.get(i),
							docI);
					if (pages != null) {
						// 尋找HLS格式的媒體
						for (PageItem pi : pages) {
							// The break leaves only the source loop, so later pages and spine
							// items keep overwriting hlsMedia and the last page with an HLS source
							// wins.
							for (ContentItem mi : (List<ContentItem>) pi.sources) {
								if (mi.mediaType.contains("application/x-mpegURL")) {
									hlsMedia = pi;
									break;
								}
							}
						}
					}
				}
			}

			if (hlsMedia != null) {
				b_2.o("");
				// A page with no sources is logged and playback never starts.
				if (hlsMedia.sources == null || hlsMedia.sources.size() == 0) {
					b_2.w("", asset.getVendor());
					b_2.w("", asset.getTitle());
					b_2.p(new Throwable(""));
					return;
				}
				// 播放源
				ContentItem sourcePlaylist = (ContentItem) hlsMedia.sources.get(0);
				// 啓動本地代理服務
				if (proxyServer == null) {
					proxyServer = new ProxyServer();
					try {
						proxyServer.start();
					} catch (IOException e) {
						e.getMessage();
					}
				} else if (!proxyServer.isReady()) {
					try {
						proxyServer.start();
					} catch (IOException e) {
						e.getMessage();
					}
				}
				try {
					proxyServer.dcfInfo = dcfInfo;
					proxyServer.drmHelper = drmHelper;
					// A missing file only shows a toast and logs; setup continues with that path.
					File videoFile = new File(sourcePlaylist.source);
					if (!videoFile.exists()) {
						Toast toast = Toast.makeText(this,
								R.string.reader_ncx_page_all_media_unready,
								Toast.LENGTH_SHORT);
						toast.setGravity(Gravity.CENTER, 0, 0);
						toast.show();
						b_2.w("", asset.getVendor());
						b_2.w("", asset.getTitle());
						b_2.w("", sourcePlaylist.source);
						b_2.p(new Throwable(""));
					}
					// The proxy root is the file's directory, e.g. "/data/v/index.m3u8" gives
					// "/data/v/". The VideoView then asks the local proxy for the file by name.
					proxyServer.rootPath = videoFile.getAbsolutePath().replace(
							videoFile.getName(), "");
					videoView.setVideoPath("http://127.0.10.1:8081/"
							+ videoFile.getName());
					b_2.o("");
					videoView.requestFocus();
					videoView.start();
					// 裝置編號
					deviceModel = Build.MODEL;
					// 重新查詢最新記録
					AssetStore store = new AssetStore(7);
					// An existing record resumes playback at its stored addedTime; a new one is
					// flagged so saveWatchRecord inserts it the first time.
					watchRecord = store.findActiveRecord(
							asset.getSerialId(),
							AssetType.VIDEO.getType());
					if (watchRecord == null) {
						watchRecord = new ShelfBook(
								asset.getSerialId(), AssetType.VIDEO,
								deviceModel);
						watchRecord.newSData();
						// 設定是新紀錄
						newRecord = true;
					} else {
						// 跳轉播放位置
						videoView.seekTo((int) watchRecord.addedTime);
					}
					// 啓動定時任務
					progressTimer.schedule(new TimedTask(this, 2), 1000L, 1000L);
				} catch (Exception exc) {
					// Any exception or error during setup is swallowed, so the screen stays open
					// without playback.
					exc.getMessage();
				} catch (Error err) {
					err.getMessage();
				}
			} else {
				// No page carried an HLS source: log it and show a file error without closing the
				// screen.
				b_2.w("", asset.getVendor());
				b_2.w("", asset.getTitle());
				b_2.p(new Throwable(""));
				Toast toast = Toast.makeText(this, R.string.file_error,
						Toast.LENGTH_SHORT);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
			}
		} else if (loader.getId() == 5 && !isRelease) {
			// An invalid device shows a message naming the vendor's book file, closes the screen
			// and removes that book entry.
			DeviceCheckLoader dcl = (DeviceCheckLoader) loader;
			// 檢測裝置合法性，如果不合法，則提示並返回
			if (!dcl.valid) {
				BookEntry entry = PlaybackTimeline.getInstance().findBook(asset.getVendor());
				showMessageAndBack(getString(R.string.reader_loader_check_device_invalidation_msg,
						entry.bookFile));
				PlaybackTimeline.getInstance().removeBook(entry);
			}
		}
	}

	/*
	 * (non-Javadoc)
	 * @see
	 * android.app.LoaderManager.LoaderCallbacks#onLoaderReset
	 * (android.content.Loader)
	 */
	@Override
	public final void onLoaderReset(Loader loader) {
	}

	public int pos_;

	@Override
	public final void onPause() {
		super.onPause();
		// 停掉視訊
		if (videoView != null) {
			// Progress is saved before pausing so the ratios reflect the position playback
			// reached. The pause goes through the play button so its state stays in step with the
			// player.
			submitRecord();
			saveWatchRecord();
			// 記錄是否正在播放
			wasPlaying = videoView.isPlaying();
			if (wasPlaying)
				playBtn.performClick();
			// Kept so onResume can seek back to where playback stopped.
			pos_ = videoView.getCurrentPosition();
		}
	}

	@Override
	public final void onResume() {
		super.onResume();
		if (videoView != null) {
			// Opens a new segment, since onPause submitted the previous one, then restores the
			// position and resumes only if it was playing at pause time.
			startRecord();
			videoView.seekTo(pos_);
			if (wasPlaying) {
				playBtn.performClick();
				wasPlaying = false;
			}
		}
	}

	public final void release() {
		submitRecord();
		// Set early so loader results that arrive after this point return without touching the
		// views.
		isRelease = true;
		// 清除引用防爆破
		if (playBtn != null) {
			// The other buttons are cleared only when playBtn is set; all four are bound together
			// in initViews.
			playBtn.setOnClickListener(null);
			volumeMinusBtn.setOnClickListener(null);
			volumePlusBtn.setOnClickListener(null);
			closeBtn.setOnClickListener(null);
		}
		if (handler != null) {
			handler.removeCallbacksAndMessages(null);
		}
		if (activityRef != null) {
			activityRef.removeCallbacksAndMessages(null);
		}
		if (prepareLoader != null) {
			prepareLoader.listeners.remove(this);
			prepareLoader.cancelled = true;
		}
		destroyPrepareLayout();
		// 清除加速釋放資源
		if (videoView != null) {
			// 保存觀看進度
			saveWatchRecord();
			// 中斷資源連接
			videoView.suspend();
			// 終止引用，加速垃圾回收
			videoView.setOnClickListener(null);
			// The listeners are dropped and videoView is set to null after its final progress
			// save, so later onPause and onResume calls skip playback work.
			videoView.setOnTouchListener(null);
			videoView.setOnCompletionListener(null);
			videoView.setOnErrorListener(null);
			videoView.setOnPreparedListener(null);
			// 清除引用防爆破
			videoView = null;
		}
		running = false;
		progressTimer.cancel();
		// Unbinds with the session string from loader 2.
		drmHelper.unbindDevice(dcfInfo);
		PageCache.bookPath = "-1";
		if (proxyServer != null) {
			(proxyServer).stop();
		}
		// The download manager is stopped only for assets that were not already downloaded,
		// matching the case where onCreate started it.
		if (asset.getNonepubDownloadStatus() != DownloadStatus.COMPLETED)
			DownloadManager.getInstance().stop();
	}

	/** 進度拖动 */
	public static void seekByProgress(VideoReaderActivity activityRef, int progress, boolean fromUser) {
		// startRecord runs even for changes that are not from the user. Only user drags seek:
		// progress 250 of an 120000 ms video gives 30000 ms, clamped to the duration.
		activityRef.startRecord();
		if (!fromUser || activityRef.videoView == null)
			return;
		long duration = activityRef.videoView.getDuration();
		long newposition = (progress * duration) / 1000;
		if (newposition > duration)
			newposition = duration;
		long msec = newposition;
		activityRef.videoView.seekTo((int) msec);
	}

	/**
	 * The seconds are turned into milliseconds since the epoch and formatted in GMT, so the local
	 * time-zone offset does not shift the clock reading.
	 */
	public static String formatTime(double durationSeconds) {
		Date date = new Date(((long) durationSeconds) * 1000l);
		SimpleDateFormat formatter = null;
		// The first formatter applies only when the duration is strictly over one hour; exactly
		// 3600 seconds takes the second one.
		if (durationSeconds / 3600 > 1)
			formatter = new SimpleDateFormat("");
		else
			formatter = new SimpleDateFormat("");
		formatter.setTimeZone(TimeZone.getTimeZone("GMT"));
		return formatter.format(date);
	}
}
