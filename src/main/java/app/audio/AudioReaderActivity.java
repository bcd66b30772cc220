/*
 * Plays an LPF audiobook from an unpacked book directory. onCreate reads the manifest
 * (publication.json, or index.html as a fallback) and the table of contents, and turns each TOC
 * href into a ChapterLabel. It then loads or creates the stored progress record, points the shared
 * AssetServer at the book directory, binds views, shows a loading animation and starts a
 * background load. loadPlaylist later decrypts any transcript JSON stored beside each mp3, appends
 * one media source per reading-order entry to the player and starts playback. saveProgress, run
 * from onPause, turns the current item and position into an overall ratio that only grows.
 * Rotation rebuilds the layout through bindViews, so every view field is reassigned on each call.
 */
package app.audio;

import android.app.LoaderManager;
import android.content.Context;
import android.content.Loader;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.media3.exoplayer.ExoPlayer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrelix.assetreader.R;
import com.ralrelix.assetreader.ReaderBaseActivity;
import com.ralrelix.assetreader.ReaderDelegate;
import com.ralrelix.domain.Asset;
import com.ralrelix.domain.AssetType;
import com.ralrelix.domain.BookConfig;
import com.ralrelix.domain.BookEntry;
import com.ralrelix.domain.DeviceStatus;
import com.ralrelix.domain.PlaybackTimeline;
import com.ralrelix.domain.ShelfBook;
import com.ralrelix.domain.lpf.AiText;
import com.ralrelix.domain.lpf.LpfData;
import com.ralrelix.domain.lpf.LpfObject;
import com.ralrelix.domain.lpf.LpfReadingOrder;
import com.ralrelix.domain.lpf.LpfResource;
import com.ralrelix.domain.lpf.LpfToc;

import app.zalnetor.ClickActionListener;
import app.assetupdate.PlaybackCompletionListener;
import app.assettags.SyncTask;
import app.dispatch.MultiTypeCallback;
import app.reader.epubui.VolumeSeekBarListener;
import app.reading.ActionClickListener;
import app.storage.AssetStore;
import app.task.AssetSyncTask;
import app.task.CallbackTask;
import app.cloud.ReadingSyncTask;
import app.task.AiRecommendTask;
import app.ui.listeners.DispatchingClickListener;
import app.download.BookDownloader;
import app.util2.ReaderUtils;
import reader.search.SearchResultAdapter;
import oblabex.AgentDatabase;

import androidx.media3.common.MediaItem;
import androidx.media3.common.MediaMetadata;
import androidx.media3.common.PlaybackParameters;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.source.ProgressiveMediaSource;
import androidx.media3.extractor.DefaultExtractorsFactory;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipFile;


/**
 * Base activity for the audiobook reader. The LoaderCallbacks methods are all empty, and the real
 * background work goes through startBackgroundLoad instead.
 */
public abstract class AudioReaderActivity extends ReaderBaseActivity implements LoaderManager.LoaderCallbacks<Void> {
    public final String tag = AudioReaderActivity.class.getSimpleName();

    public Asset asset;
    public String bookRoot;
    public File bookDir;

    /**
     * Passed to findProgress together with the asset serial id, and also used to derive the
     * AssetType of a newly created record, so saved progress is looked up under this key.
     */
    public final String progressType = "lpf";
    public ShelfBook readingProgress;
    /**
     * True when no stored record existed in onCreate. saveProgress then inserts instead of
     * updating, reloads the record and clears this flag, so only the first save inserts.
     */
    public boolean newProgress = false;

    /**
     * Bound to the main looper, so anything posted here runs on the UI thread.
     * removeProgressUpdates takes progressUpdater off this handler.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    public ExoPlayer player;
    public AssetServer bookCache;

    /**
     * Parsed from the manifest duration with parseDuration. It is the divisor in saveProgress,
     * where it is added to positions measured in seconds, so it is treated as seconds too. It
     * stays zero when the manifest has no reading order.
     */
    public long totalDuration;
    public SeekBar progressBar;
    public TextView currentTime, remainingTime, remainingCarModeTime, totalTime;
    public View backwardBtn, fastBackwardBtn, forwardBtn, fastForwardBtn, playLayout;
    public ImageView playBtn, carPlayBtn, backwardImage, forwardImage;

    public List<LpfReadingOrder> readingOrder = new ArrayList<>();
    public List<LpfToc> tocList = new ArrayList<>();
    public TextView chapterNameView, chapterNameView2;

    public View carModeLayout;
    public View carModeLayoutBg;
    public View carBackwardBtn, carForwardBtn;

    public View audioRootLayout;
    public View aiBtn, aiBackPositionBtn;
    public RecyclerView aiRecycleView;
    public AiSegmentAdapter aiAdapter;
    public File bookDirFile;
    public LpfData lpfData;
    public RecyclerView tocRecycleView;
    public SearchResultAdapter tocAdapter;
    /**
     * Holds one ChapterLabel per tocList entry, in the same order, and is handed to
     * SearchResultAdapter together with tocList. It is cleared before it is rebuilt, so a rerun
     * never duplicates entries.
     */
    public final ArrayList<ChapterLabel> tocTitles = new ArrayList<>();
    public String coverPath;
    /**
     * An alpha of 173 out of 255 makes this colour about 68% opaque over a dark blue-grey.
     */
    public final int dimColor = Color.argb(173, 30, 40, 45);

    public View loadingLayout;
    public VideoView loadingVideo;

    /**
     * Set in onPause and checked in onResume, so the play icons are refreshed only when the
     * activity comes back from a pause, not on its first resume.
     */
    public boolean paused;
    public boolean showControls = true;
    /**
     * Keyed by the mp3 file name, for example "ch1.mp3". The value is null when decrypting or
     * parsing that file's transcript failed, but the key is still present, and it still counts
     * when loadPlaylist decides whether to show aiBtn.
     */
    public final HashMap<String, AiText> aiResults = new HashMap<>();
    public boolean seekPending = false;

    /**
     * Registered on the player in bindViews and removed again in onDestroy.
     */
    public final PlayerEventListener playerListener = new PlayerEventListener(this);
    /**
     * A separate PlaybackTicker built with 0 is started on its own thread in onCreate. This
     * instance is the one removeProgressUpdates takes off the handler.
     */
    public final PlaybackTicker progressUpdater = new PlaybackTicker(this, 1);

    @Override
    public final void attachBaseContext(Context newBase) {
        // Works on a copy of the configuration and caps the font scale before the base context is
        // attached, so every later inflation sees the capped value. For example, a system scale of
        // 1.5 becomes 1.3, while 1.15 is left alone.
        Configuration config = new Configuration(newBase.getResources().getConfiguration());
        if (config.fontScale > 1.3f) {
            config.fontScale = 1.3f;
            newBase.getResources().updateConfiguration(config, newBase.getResources().getDisplayMetrics());
        }
        super.attachBaseContext(newBase);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // 初始化 BookConfig
        BookConfig.init(getApplicationContext());

        // 設置 AgentDatabase 路徑
        AgentDatabase.dbDirectory = getApplicationContext().getFilesDir().getAbsolutePath();

        // 隱藏標題欄並保持螢幕常亮
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The no-title feature is requested before super.onCreate and before setContentView,
        // because Android rejects window features once content has been added.
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        super.onCreate(savedInstanceState);

        // 設置布局
        setContentView(R.layout.audio_reader_activity);

        // 鎖定為豎屏（默認模式）
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // 從 Intent 中提取數據
        asset = (Asset) getIntent().getExtras().get("asset");
        // Both "asset" and "bookRoot" must be present in the intent extras. Nothing here checks
        // for them, and asset is dereferenced later when progress is loaded.
        bookRoot = (String) getIntent().getExtras().get("bookRoot");

        // 確定書籍目錄
        bookDir = new File(bookRoot, "book");
        // The book content is always expected in a "book" subfolder of bookRoot.
        String bookPath = bookDir.getAbsolutePath();

        // 讀取並解析书籍数据
        bookDirFile = bookDir; // 用于后续文件读取

        // When the folder is missing, lpfData stays null while readingOrder and tocList remain the
        // empty lists they were initialised with, so later loops simply do nothing.
        if (bookDir.exists()) {
            bookPath = bookDir.getAbsolutePath();

            // 优先尝试读取 publication.json
            File publicationJsonFile = new File(bookPath, "publication.json");
            // The JSON manifest wins over index.html. Only when it is absent is the HTML parsed,
            // and in that case it supplies both the manifest and the TOC.
            if (publicationJsonFile.exists()) {
                String publicationJsonContent = ReaderUtils.readFileToString(publicationJsonFile);
                boolean isHtml = false; // JSON 格式
                LpfObject lpfObject = ReaderUtils.parseLpfObject(publicationJsonContent, isHtml);

                // 尝试从 toc.html 读取目录
                File tocHtmlFile = new File(bookPath, "toc.html");
                // Stays null when toc.html is absent. Both null and an empty list fall through to
                // the TOC built from the manifest.
                List<LpfToc> lpfTocList = null;

                if (tocHtmlFile.exists()) {
                    String tocHtmlContent = ReaderUtils.readFileToString(tocHtmlFile);
                    lpfTocList = ReaderUtils.parseTableOfContents(tocHtmlContent);
                }

                // 如果没有找到 toc.html 或目录为空，从 publication.json 中提取
                if (lpfTocList == null || lpfTocList.isEmpty()) {
                    lpfTocList = ReaderUtils.getGettingStartedToc(lpfObject);
                }

                lpfData = new LpfData(lpfObject, lpfTocList);
            } else {
                // 回退到读取 index.html
                File indexHtmlFile = new File(bookPath, "index.html");
                if (indexHtmlFile.exists()) {
                    String indexContent = ReaderUtils.readFileToString(indexHtmlFile);
                    boolean isHtml = true; // HTML 格式
                    LpfObject lpfObject = ReaderUtils.parseLpfObject(indexContent, isHtml);

                    List<LpfToc> lpfTocList = ReaderUtils.parseTableOfContents(indexContent);
                    if (lpfTocList.isEmpty()) {
                        // 如果 HTML 中没有目录，从 lpfObject 中提取
                        lpfTocList = ReaderUtils.getGettingStartedToc(lpfObject);
                    }

                    lpfData = new LpfData(lpfObject, lpfTocList);
                } else {
                    lpfData = null;
                }
            }

            // 提取 readingOrder 和 tocList
            if (lpfData != null) {
                // readingOrder and totalDuration are only replaced when the manifest has a reading
                // order, so a book without one keeps an empty list and a zero duration.
                if (lpfData.getLpfObject() != null && lpfData.getLpfObject().getReadingOrder() != null) {
                    readingOrder = lpfData.getLpfObject().getReadingOrder();
                    totalDuration = ReaderUtils.parseDuration(lpfData.getLpfObject().getDuration());
                }

                if (lpfData.getLpfTocList() != null) {
                    tocList = lpfData.getLpfTocList();
                    // 準備 tocTitles
                    tocTitles.clear();
                    for (LpfToc lpfToc : tocList) {
                        // 將 "檔案#t=開始,結束" 拆成路徑、開始秒數與長度
                        Matcher matcher = Pattern.compile("(.+?)(?:#t=(\\d+(?:\\.\\d+)?)(?:,(\\d+(?:\\.\\d+)?))?)?")
                                .matcher(lpfToc.getHref());
                        ChapterLabel chapterLabel;
                        // Worked example: href "audio/ch1.mp3#t=30,95.5" gives path
                        // "audio/ch1.mp3", start 30.0 and length 95.5 − 30 = 65.5.
                        // "audio/ch1.mp3#t=30" gives start 30 and length 0, and a plain
                        // "audio/ch1.mp3" gives 0 and 0. An href with any other fragment, such as
                        // "a.mp3#x", still matches, because the lazy path group expands to the
                        // whole string. Only an empty href fails to match.
                        if (matcher.matches()) {
                            String path = matcher.group(1);
                            double length = 0.0;
                            double start;
                            if (matcher.group(2) != null) {
                                start = Double.parseDouble(matcher.group(2));
                            } else {
                                start = 0.0;
                            }
                            if (matcher.group(3) != null) {
                                length = Double.parseDouble(matcher.group(3)) - start;
                            }
                            // Casting to long truncates, so 30.9 seconds becomes 30 and a length
                            // of 65.5 becomes 65.
                            chapterLabel = new ChapterLabel(path, (long) start, (long) length);
                        } else {
                            // An empty href yields a label with no path and zero timing. Its title
                            // is still set below, so the catalogue keeps one row per TOC entry.
                            chapterLabel = new ChapterLabel("", 0L, 0L);
                        }
                        chapterLabel.title = lpfToc.getTitle();

                        // 如果 chapterLabel 中沒有時長信息，從 readingOrder 中查找
                        if (chapterLabel.duration == 0L) {
                            // Runs only when the href carried no length. Every reading-order entry
                            // is scanned, preferring url over href, and a later exact match
                            // overwrites an earlier one. A TOC href with a "#t=" fragment never
                            // equals a plain file URL, so in that case the duration stays 0.
                            for (LpfReadingOrder order : readingOrder) {
                                String orderUrl = order.getUrl();
                                if (orderUrl == null) orderUrl = order.getHref();

                                if (orderUrl != null && orderUrl.equals(chapterLabel.href)) {
                                    chapterLabel.duration = ReaderUtils.parseDuration(order.getDuration());
                                }
                            }
                        }

                        tocTitles.add(chapterLabel);
                    }
                }
            }
        }

        // 加載閱讀進度
        AssetStore assetStore = new AssetStore(7);
        // Reuses the record saved under this serial id and type. Otherwise it builds a fresh one
        // tagged with the device model and flags it for insertion on the first save.
        ShelfBook shelfBook = assetStore.findProgress(asset.getSerialId(), progressType);
        if (shelfBook == null) {
            // 創建新的 SData 對象
            shelfBook = new ShelfBook(asset.getSerialId(), AssetType.getAssetType(progressType), Build.MODEL);
            // 設置新創建的 SData 對象
            shelfBook.newSData();
            newProgress = true;
        }
        readingProgress = shelfBook;

        // AssetServer is a process-wide singleton. Any zip left open from a previously opened book
        // is closed and cleared before rootDir is switched to this book, so stale archive content
        // is not served.
        if (bookCache == null) {
            if (AssetServer.instance == null) {
                AssetServer.instance = new AssetServer();
            }
            AssetServer server = AssetServer.instance;
            ZipFile zipFile = server.zipFile;
            if (zipFile != null) {
                try {
                    zipFile.close();
                } catch (IOException ioe) {
                    ioe.printStackTrace();
                }
                server.zipFile = null;
            }
            bookCache = AssetServer.instance;
            bookCache.rootDir = bookDir.getAbsolutePath();
        }

        // Starts a PlaybackTicker in mode 0 on a plain background thread, separate from the
        // handler-posted progressUpdater.
        new Thread(new PlaybackTicker(this, 0)).start();

        // bindViews casts and uses player, so player must already be set. It also assigns
        // loadingLayout and loadingVideo, which are used right after this call, so it must come
        // first.
        bindViews();

        // 設置回調
        BookDownloader downloader = BookDownloader.getInstance();
        // The resume callback goes both to the downloader singleton and to any task it is already
        // running. A download started earlier would otherwise keep reporting to an older callback.
        ResumePromptCallback callback = new ResumePromptCallback(this);
        downloader.audioTracker = callback;
        ReadingSyncTask downloadTask = downloader.audioLoader;
        if (downloadTask != null) {
            downloadTask.listener = callback;
        }
        BookDownloader delegateOwner = BookDownloader.getInstance();
        // The delegate is wired the same way: onto the downloader singleton and onto any transfer
        // task already in progress.
        ReaderDelegate delegate = new ReaderDelegate(this, 14);
        delegateOwner.observer = delegate;
        AiRecommendTask transferTask = delegateOwner.body;
        if (transferTask != null) {
            transferTask.result = delegate;
        }

        loadingLayout.setVisibility(View.VISIBLE);
        int resourceId = R.raw.audiobook_loading;
        String videoUrl = "android.resource://" + getPackageName() + "/" + resourceId;
        loadingVideo.setVideoURI(Uri.parse(videoUrl));
        loadingVideo.setOnCompletionListener(new PlaybackCompletionListener(this, 2));
        // 開始播放動畫
        loadingVideo.start();
        // 啟動後台加載器
        startBackgroundLoad();
    }

    /**
     * Returns null because loading is driven by startBackgroundLoad, not by LoaderManager.
     */
    @Override
    public final Loader<Void> onCreateLoader(int i, Bundle bundle) {
        return null;
    }

    /**
     * Called again after every setContentView in onConfigurationChanged, so it must tolerate
     * reruns. Views and listeners are recreated each time, while aiAdapter is created only once
     * and then reattached to the new RecyclerView.
     */
    public final void bindViews() {
        audioRootLayout = findViewById(R.id.audioRootLayout);

        carModeLayout = findViewById(R.id.car_mode_layout);
        carModeLayoutBg = findViewById(R.id.car_mode_layout_bg);

        PlayerControlListener closeListener = new PlayerControlListener(this, 4);
        View closeBtn = findViewById(R.id.closeBtn);
        View closeCarModeBtn = findViewById(R.id.closeCarModeBtn);
        View closeLoadingBtn = findViewById(R.id.closeLoadingBtn);

        closeBtn.setOnClickListener(closeListener);
        closeCarModeBtn.setOnClickListener(closeListener);
        closeLoadingBtn.setOnClickListener(closeListener);

        aiBtn = findViewById(R.id.aiBtn);
        aiBackPositionBtn = findViewById(R.id.aiRecycleViewBackPositionBtn);
        aiBackPositionBtn.setOnClickListener(new ActionClickListener(this, 2));
        aiRecycleView = findViewById(R.id.aiRecycleView);
        aiRecycleView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        aiRecycleView.setOnTouchListener(new ScrollPauseListener(this));
        if (aiAdapter == null) {
            aiAdapter = new AiSegmentAdapter(this, new MultiTypeCallback(this, 26));
        }
        aiRecycleView.setAdapter(aiAdapter);

        // 設置書籍資訊 - 從 lpfData 中讀取
        if (lpfData != null && lpfData.getLpfObject() != null) {
            LpfObject lpfObject = lpfData.getLpfObject();

            // 查找封面資源
            String coverHref = null;
            if (lpfObject != null) {
                // The first resource whose rel is "cover" wins. Its url is used, or its href when
                // the url is null or empty. When no resource matches, the cover views are left as
                // the layout defines them.
                for (LpfResource resource : lpfObject.getResources()) {
                    if ("cover".equals(resource.getRel())) {
                        coverHref = resource.getUrl();
                        if (coverHref == null || coverHref.isEmpty()) {
                            coverHref = resource.getHref();
                        }
                        break;
                    }
                }
            }

            Bitmap bitmap = null;
            if (coverHref != null) {
                Bitmap[] bitmaps = new Bitmap[1];
                // 讀取封面圖片
                File coverFile = new File(bookDirFile.getAbsolutePath(), coverHref);
                // coverPath is set before the file is read, so it keeps pointing at the cover even
                // if decoding fails, and loadPlaylist still uses it for the media artwork.
                coverPath = coverFile.getAbsolutePath();

                try {
                    // The whole cover file is read into memory and decoded from bytes.
                    // BitmapFactory returns null for data it cannot decode.
                    FileInputStream coverFis = new FileInputStream(coverFile);
                    byte[] coverData = app.server.Compressor.readAll(coverFis);
                    coverFis.close();

                    bitmap = BitmapFactory.decodeByteArray(coverData, 0, coverData.length);

                    // 以 AsyncTask 在背景處理封面圖片
                    androidx.palette.graphics.Palette.Builder coverSource = new androidx.palette.graphics.Palette.Builder(bitmap);
                    // Background work for the cover runs on the shared thread pool. The task
                    // receives the bitmap read back from the wrapper rather than the local bitmap
                    // variable.
                    AssetSyncTask coverTask = new AssetSyncTask(coverSource, new ResumePromptCallback(this));
                    bitmaps[0] = bitmap;
                    coverTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, bitmaps);
                } catch (Exception ignored) {
                    ignored.printStackTrace();
                }

                ImageView view = findViewById(R.id.audio_cover);
                ImageView view2 = findViewById(R.id.audio_cover2);
                view.setImageBitmap(bitmap);
                view2.setImageBitmap(bitmap);
            }

            TextView bookNameView = findViewById(R.id.book_name);
            TextView bookNameView2 = findViewById(R.id.book_name2);

            // 使用 LpfObject 的 getName() 獲取書籍名稱
            String name = lpfObject.getName();
            // The same name is shown in both layouts' title views, the regular one and the
            // car-mode one.
            bookNameView.setText(name);
            bookNameView2.setText(name);
        }

        // The view id is spelled "progreeeBar" in the layout and must stay that way.
        progressBar = findViewById(R.id.progreeeBar);
        progressBar.setOnSeekBarChangeListener(new VolumeSeekBarListener(this, 2));
        player.addListener(playerListener);
        // The time labels are refreshed elsewhere, for example by the ticker. Here they are only
        // bound.
        currentTime = findViewById(R.id.currentTime);
        remainingTime = findViewById(R.id.remainingTime);
        remainingCarModeTime = findViewById(R.id.remainingCarModeTime);
        totalTime = findViewById(R.id.totalTime);

        backwardBtn = findViewById(R.id.backward);
        fastBackwardBtn = findViewById(R.id.fast_backward);
        forwardBtn = findViewById(R.id.forward);
        fastForwardBtn = findViewById(R.id.fast_forward);
        playLayout = findViewById(R.id.playLayout);
        playBtn = findViewById(R.id.playBtn);
        carPlayBtn = findViewById(R.id.carPlayBtn);
        backwardImage = findViewById(R.id.backwardImage);
        forwardImage = findViewById(R.id.forwardImage);

        backwardBtn.setOnClickListener(new PlayerControlListener(this, 5));
        forwardBtn.setOnClickListener(new PlayerControlListener(this, 6));
        // One listener instance serves both play buttons, so the regular and car-mode buttons act
        // identically. loadPlaylist also starts playback by clicking playLayout.
        PlayerControlListener playListener = new PlayerControlListener(this, 7);
        playLayout.setOnClickListener(playListener);
        carPlayBtn.setOnClickListener(playListener);
        fastBackwardBtn.setOnClickListener(new PlayerControlListener(this, 8));
        fastForwardBtn.setOnClickListener(new PlayerControlListener(this, 9));

        chapterNameView = findViewById(R.id.chapter_name);
        chapterNameView2 = findViewById(R.id.chapter_name2);
        // Shows the first TOC title until updateChapterControls replaces it with the title at the
        // player's current item.
        if (tocList.size() > 0) {
            chapterNameView.setText(tocList.get(0).getTitle());
            chapterNameView2.setText(tocList.get(0).getTitle());
        }

        // speed layout
        TextView speedInfo = findViewById(R.id.speedInfo);
        View audioSpeedLayout = findViewById(R.id.audio_speed_layout);
        View audioSpeedLayoutWrap = findViewById(R.id.audio_speed_layout_wrap);
        TextView speedBtn = findViewById(R.id.set_speed__btn);
        // The speed panel is opened by speedBtn and closed by closeSpeedBtn or by tapping its
        // wrapper. The inner layout has its own listener, so taps on the panel itself are handled
        // separately from the wrapper.
        speedBtn.setOnClickListener(new VisibilityClickListener(audioSpeedLayoutWrap, 4));

        findViewById(R.id.closeSpeedBtn).setOnClickListener(new VisibilityClickListener(audioSpeedLayoutWrap, 0));
        SeekBar speedSeekBar = findViewById(R.id.speedSeekBar);
        speedSeekBar.setOnSeekBarChangeListener(new SpeedSeekListener(this, speedInfo, speedBtn));
        audioSpeedLayout.setOnClickListener(new ClickActionListener(9));
        audioSpeedLayoutWrap.setOnClickListener(new VisibilityClickListener(audioSpeedLayoutWrap, 1));

        View audioSpeed1 = findViewById(R.id.audio_speed1);
        View audioSpeed2 = findViewById(R.id.audio_speed2);
        View audioSpeed3 = findViewById(R.id.audio_speed3);
        View audioSpeed4 = findViewById(R.id.audio_speed4);
        View audioSpeed5 = findViewById(R.id.audio_speed5);
        // A single listener handles all five preset buttons and also receives the slider and the
        // two speed labels.
        SpeedButtonClickListener speedClickListener = new SpeedButtonClickListener(this, speedInfo, speedBtn,
                audioSpeed1, audioSpeed2, audioSpeed3, audioSpeed4, audioSpeed5, speedSeekBar);
        audioSpeed1.setOnClickListener(speedClickListener);
        audioSpeed2.setOnClickListener(speedClickListener);
        audioSpeed3.setOnClickListener(speedClickListener);
        audioSpeed4.setOnClickListener(speedClickListener);
        audioSpeed5.setOnClickListener(speedClickListener);

        // 汽車模式的按鈕
        View carFastBackwardBtn = findViewById(R.id.carFastBackward);
        // The car-mode controls mirror the regular ones through the same PlayerControlListener
        // class, with different action codes.
        carFastBackwardBtn.setOnClickListener(new PlayerControlListener(this, 0));

        carBackwardBtn = findViewById(R.id.carBackward);
        carBackwardBtn.setOnClickListener(new PlayerControlListener(this, 1));

        carForwardBtn = findViewById(R.id.carForward);
        carForwardBtn.setOnClickListener(new PlayerControlListener(this, 2));

        View carModeBtn = findViewById(R.id.carModeBtn);
        carModeBtn.setOnClickListener(new PlayerControlListener(this, 3));

        // 設置章節按鈕
        View catalogLayout = findViewById(R.id.catalogLayout);
        View closeCatalogBtn = findViewById(R.id.closeCatalogBtn);
        View tocBtn = findViewById(R.id.tocBtn);

        tocBtn.setOnClickListener(new VisibilityClickListener(catalogLayout, 2));
        closeCatalogBtn.setOnClickListener(new VisibilityClickListener(catalogLayout, 3));

        // The catalogue item listener receives catalogLayout, so a chapter choice can act on the
        // open catalogue panel.
        DispatchingClickListener catalogItemClickListener = new DispatchingClickListener(10, this, catalogLayout);

        tocRecycleView = findViewById(R.id.tocRecycleView);
        // A new adapter is built on every bind from the current tocList and tocTitles, which are
        // both filled in onCreate before the first bind.
        tocAdapter = new SearchResultAdapter(this, tocList, tocTitles);
        tocAdapter.query = catalogItemClickListener;
        tocRecycleView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        tocRecycleView.setAdapter(tocAdapter);

        // loading
        loadingLayout = findViewById(R.id.loadingLayout);
        // These are bound only here at the end, so code that uses the loading views must run after
        // bindViews.
        loadingVideo = findViewById(R.id.loadingVideo);

        // 大螢幕隱藏車內模式按鈕
        if (getResources().getConfiguration().smallestScreenWidthDp >= 600) {
            // A smallest width of 600dp or more, typically a tablet, hides the car-mode entry
            // button.
            carModeBtn.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (carModeLayout.getVisibility() == View.VISIBLE) {
            if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                setContentView(R.layout.audio_reader_land_activity);
                bindViews();
                updateChapterControls();
                updatePlayButtons();
            } else {
                setContentView(R.layout.audio_reader_activity);
                bindViews();
                // The portrait layout starts with car mode hidden, so it is shown again to keep
                // the user in car mode across the rotation.
                carModeLayout.setVisibility(View.VISIBLE);
                updateChapterControls();
                updatePlayButtons();
            }
        } else {
            setContentView(R.layout.audio_reader_activity);
            bindViews();
            updateChapterControls();
            updatePlayButtons();
        }
    }

    /**
     * rightsl is the key used for both the transcripts and, through the media sources, the audio.
     * Transcripts are read first so that aiResults is complete before the AI button is decided,
     * and the player is filled and started at the end.
     */
    public final void loadPlaylist(byte[] rightsl) {
        File[] files = bookDir.listFiles();
        if (files == null) files = new File[0];
        for (File file : files) {
            String filename = file.getName();
            if (filename.contains(".mp3")) {
                // For example, "ch1.mp3" maps to "ch1.transcribe.json" in the same folder. replace
                // changes every ".mp3" in the name, not just the suffix.
                String aiFilename = filename.replace(".mp3", ".transcribe.json");
                File aiFile = new File(file.getParent(), aiFilename);
                if (aiFile.exists()) {
                    // The DRM session used for decryption is taken from the book entry found by
                    // the asset's vendor.
                    BookEntry bookEntry = PlaybackTimeline.getInstance().findBook(asset.getVendor());
                    AiText aiText = null;
                    try {
                        InputStream is = new FileInputStream(aiFile);
                        byte[] aesIv = new byte[16];

                        // The first up-to-16 bytes form the IV. A shorter read leaves a shorter IV
                        // array. An empty file returns -1, which throws here and is caught below.
                        int len = is.read(aesIv, 0, aesIv.length);
                        if (len < aesIv.length) {
                            byte[] b1 = new byte[len];
                            System.arraycopy(aesIv, 0, b1, 0, len);
                            aesIv = b1;
                        }
                        is.close();

                        InputStream ais = new FileInputStream(aiFile);
                        // The file is reopened and read in full. The 16 IV bytes are then skipped,
                        // so the remainder is the AES-CBC ciphertext. A file shorter than 16 bytes
                        // makes copyOfRange throw, which is caught below.
                        byte[] fc = app.server.Compressor.readAll(ais);
                        ais.close();
                        byte[] subBytes = Arrays.copyOfRange(fc, 16, fc.length);
                        byte[] dec = bookEntry.drmHelper.agent.decryptAesCBC(rightsl, subBytes, aesIv);
                        // The decrypted bytes are turned into text with the platform default
                        // charset, which is UTF-8 on Android, and then parsed as AiText JSON by
                        // Gson.
                        String aiTextInfo = new String(dec);
                        aiText = new com.google.gson.Gson().fromJson(aiTextInfo, AiText.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    aiResults.put(filename, aiText);
                }
            }
        }

        // The AI button is hidden only when no transcript file was found at all. Null entries from
        // failed decryption still keep it visible.
        if (aiResults.isEmpty()) {
            aiBtn.setEnabled(false);
            aiBtn.setVisibility(View.INVISIBLE);
        }

        // Sources are built in reading order, skipping entries that have neither url nor href, so
        // player item positions follow reading order. saveProgress and updateChapterControls index
        // readingOrder and tocList by the player's current item.
        ArrayList<MediaSource> sources = new ArrayList<>();
        if (lpfData != null && lpfData.getLpfObject() != null) {
            for (LpfReadingOrder order : readingOrder) {
                String audioUrl = order.getUrl();
                if (TextUtils.isEmpty(audioUrl)) audioUrl = order.getHref();
                if (audioUrl == null || audioUrl.isEmpty()) continue;

                String title = "";
                if (tocList != null) {
                    // The first TOC href that contains the audio URL supplies the title. For
                    // example, "ch1.mp3" matches "ch1.mp3#t=0". When nothing matches, the URL
                    // itself is used as the title.
                    for (LpfToc toc : tocList) {
                        String tocHref = toc.getHref();
                        if (tocHref.contains(audioUrl)) {
                            title = toc.getTitle();
                            break;
                        }
                    }
                }

                if (TextUtils.isEmpty(title)) title = audioUrl;

                File audioFile = new File(bookDirFile.getAbsolutePath(), audioUrl);
                byte[] aesIv = null;
                try {
                    // Only the first up-to-16 bytes of the audio file are read here, as its IV. If
                    // opening or reading fails, aesIv stays null and is passed on as null.
                    InputStream is = new FileInputStream(audioFile);
                    byte[] buffer = new byte[16];
                    int len = is.read(buffer, 0, buffer.length);
                    if (len < buffer.length) {
                        aesIv = new byte[len];
                        System.arraycopy(buffer, 0, aesIv, 0, len);
                    } else {
                        aesIv = buffer;
                    }
                    is.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (!audioUrl.startsWith("/")) {
                    audioUrl = "/" + audioUrl;
                }

                String url = "http://localhost:5618" + audioUrl;
                Uri urlu = Uri.parse(url);
                MediaMetadata.Builder builder = new MediaMetadata.Builder();
                builder.setTitle(title);
                // A cover file path, when one was found, is passed as a file URI for the item's
                // artwork.
                builder.setArtworkUri(TextUtils.isEmpty(coverPath) ? null : Uri.fromFile(new File(coverPath)));
                MediaItem mediaItem = new MediaItem.Builder().setMediaId("").setUri(urlu).setMimeType("audio")
                        .setMediaMetadata(builder.build()).build();
                // The same rightsl key and this file's IV are bound into each source, so every
                // item carries its own IV.
                q0.j_2 media = new q0.j_2(7, rightsl, aesIv);
                MediaSource ms = new ProgressiveMediaSource.Factory(media, new DefaultExtractorsFactory()).createMediaSource(mediaItem);
                sources.add(ms);
            }
        }

        // Sources are handed to the player one at a time, in list order.
        for (MediaSource ms : sources) {
            ExoPlayer pb = player;
            List<MediaSource> src = Collections.singletonList(ms);
            pb.addMediaSources(pb.getMediaItemCount(), src);
        }
        // Chapter buttons are refreshed once the playlist exists. Playback then starts through the
        // same path as a user tap on play.
        updateChapterControls();
        player.prepare();
        playLayout.performClick();
    }

    @Override
    public void onClickBackBtn(View view) {
    }

    /**
     * seekBackward uses this to decide whether to press play after a seek, and onDestroy uses it
     * to decide whether to stop playback and reset the icons.
     */
    public final boolean isPlayerPlaying() {
        // 3: 播放器已就緒
        return player.getPlayWhenReady() && player.getPlaybackState() == 3;
    }

    /**
     * Returns early without a record or without a reading order. The record's fields are filled as
     * they are named in the code: bookCover gets the current item URL, addedTime the position in
     * seconds, and lastOpenedTime the current item's duration.
     */
    public final void saveProgress() {
        if (readingProgress == null) {
            return;
        }

        if (readingOrder.isEmpty()) {
            return;
        }

        long currentPos = player.getCurrentPosition();
        currentPos = currentPos / 1000;
        int currentIndex = player.getCurrentMediaItemIndex();

        readingProgress.bookCover = readingOrder.get(currentIndex).getUrl();
        readingProgress.addedTime = currentPos;
        readingProgress.lastOpenedTime = ReaderUtils.parseDuration(readingOrder.get(currentIndex).getDuration());
        readingProgress.refreshUpdateTime();
        readingProgress.setSyncStatus(DeviceStatus.ACTIVE);

        long prevDurationSum = 0;
        for (int i = 0; i < currentIndex; i++) {
            long duration = ReaderUtils.parseDuration(readingOrder.get(i).getDuration());
            prevDurationSum += duration;
        }
        // Worked example: items of 600 and 900 seconds, current index 1 at 300 s, and a total of
        // 1800 give (600 + 300) / 1800 = 0.5.
        float tempRatio = totalDuration > 0 ? (prevDurationSum + currentPos) / (float) totalDuration : 0f;
        // Float.toString is passed to BigDecimal so the rounding works on the short decimal form
        // rather than on the float's exact binary value. HALF_UP to two places turns 0.4567 into
        // 0.46.
        BigDecimal bigDecimal = new BigDecimal(Float.toString(tempRatio));
        tempRatio = bigDecimal.setScale(2, RoundingMode.HALF_UP).floatValue();
        // The stored ratio only increases, so seeking back never lowers the recorded progress.
        if (tempRatio > readingProgress.progressRatio) {
            readingProgress.progressRatio = tempRatio;
        }

        AssetStore assetStore = new AssetStore(7);
        // After the first insert, the record is fetched again from the store and the flag is
        // cleared, so every later save takes the update path on the stored record.
        if (newProgress) {
            assetStore.insertProgress(readingProgress);
            readingProgress = assetStore.findProgress(asset.getSerialId(), progressType);
            newProgress = false;
        } else {
            assetStore.updateProgress(readingProgress);
        }
    }

    /**
     * Jumps back 15 seconds, clamped at zero. For example, a position of 10 s becomes 0 and one of
     * 40 s becomes 25. Playback is then started if it was not running.
     */
    public static void seekBackward(AudioReaderActivity activity) {
        long position = activity.player.getCurrentPosition() - 15000;
        if (position < 0) {
            position = 0;
        }
        activity.player.seekTo(position);
        if (!activity.isPlayerPlaying()) {
            activity.playLayout.performClick();
        }
    }

    /**
     * Runs a CallbackTask with a SyncTask callback on the shared thread pool. Only a failure while
     * scheduling is caught here.
     */
    public final void startBackgroundLoad() {
        try {
            CallbackTask loader = new CallbackTask(2);
            loader.listeners.add(new SyncTask(this, loader, 3));
            loader.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
        } catch (Exception ioe) {
            ioe.printStackTrace();
        }
    }

    /**
     * Worked example: 3,725,000 ms is 3725 s, which is 1 h 2 m 5 s and gives "01:02:05". With
     * showRemaining the text gives hours and minutes, and minutes are bumped to 1 only when they
     * are 0 and seconds remain. So 45 s shows 1 minute, while 5 m 30 s shows 5.
     */
    public static String formatPlaybackTime(AudioReaderActivity activity, long ts, boolean showRemaining) {
        long totalSeconds = ts / 1000;
        long hours = totalSeconds / 3600;
        long minutes = (totalSeconds % 3600) / 60;
        long seconds = totalSeconds % 60;

        if (showRemaining) {
            if (minutes == 0 && seconds > 0) {
                minutes = 1;
            }
            if (hours > 0) {
                // %2d pads single digits with a space rather than a zero, which keeps the field
                // width fixed.
                return String.format("剩餘時間 %2d 小時 %2d 分鐘", hours, minutes);
            } else {
                return String.format("剩餘時間 %2d 分鐘", minutes);
            }
        } else {
            if (hours > 0) {
                return String.format("%02d:%02d:%02d", hours, minutes, seconds);
            } else {
                return String.format("%02d:%02d", minutes, seconds);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        paused = true;

        // Progress is saved on every pause, so leaving the activity always saves.
        saveProgress();
        if (readingProgress != null) {
            // A single "READINGPROGRESS" entry holds title, type, ratio and position joined by
            // underscores. Each pause overwrites it, so it only ever describes the last book
            // paused.
            getSharedPreferences("BOOK_READINGPROGRESS",
                    Context.MODE_PRIVATE)
                    .edit()
                    .putString(
                            "READINGPROGRESS",
                            readingProgress.bookTitle + "_"
                                    + readingProgress.assetType.getType()
                                    + "_" + readingProgress.progressRatio
                                    + "_" + readingProgress.addedTime)
                    .apply();
        }

    }

    @Override
    public void onResume() {
        super.onResume();

        // Only after a real pause are the play and pause icons synced with the player, covering
        // state changes that happened while the activity was in the background.
        if (paused) {
            if (player != null && player.isPlaying()) {
                playBtn.setImageResource(R.drawable.audio_pause);
                carPlayBtn.setImageResource(R.drawable.audio_pause_large);
            } else {
                playBtn.setImageResource(R.drawable.audio_play);
                carPlayBtn.setImageResource(R.drawable.audio_play_large);
            }
        }
        paused = false;
    }

    /**
     * Cancels every pending post of progressUpdater on the handler, so no tick runs after
     * teardown.
     */
    public final void removeProgressUpdates() {
        if (handler != null) {
            handler.removeCallbacks(progressUpdater);
        }
    }

    /**
     * Teardown order matters here. The loading video and the ticker are stopped first, then the AI
     * list is detached, the player listener is removed, and the shared AssetServer is stopped with
     * its zip closed. The singleton itself is kept, so the next onCreate can reuse it.
     */
    @Override
    public void onDestroy() {
        if (loadingVideo.isPlaying()) loadingVideo.stopPlayback();
        loadingVideo.suspend();
        loadingLayout.setVisibility(View.GONE);

        removeProgressUpdates();

        if (null != aiRecycleView) {
            // Detaching the adapter and clearing the recycled views releases the row views held by
            // the list.
            aiRecycleView.setAdapter(null);
            aiRecycleView.getRecycledViewPool().clear();
            aiRecycleView.clearOnScrollListeners();
        }

        player.removeListener(playerListener);

        if (bookCache != null) {
            bookCache.stop();
            if (bookCache.zipFile != null) {
                try {
                    bookCache.zipFile.close();
                } catch (IOException ioe) {
                    ioe.printStackTrace();
                }
                bookCache.zipFile = null;
            }
        }

        // If audio is still playing, it is stopped and the icons are reset so the UI matches the
        // player before the player is released.
        if (isPlayerPlaying()) {
            player.setPlayWhenReady(false);
            playBtn.setImageResource(R.drawable.audio_play);
            carPlayBtn.setImageResource(R.drawable.audio_play_large);
            removeProgressUpdates();
        }
        player.stop();
        PlaybackParameters event = new PlaybackParameters(1.0f);
        player.setPlaybackParameters(event);
        super.onDestroy();
    }

    /**
     * Shows the pause icon while the player reports playing and the play icon otherwise, including
     * when player is null. It is called after each layout rebuild.
     */
    public final void updatePlayButtons() {
        if (player != null && player.isPlaying()) {
            playBtn.setImageResource(R.drawable.audio_pause);
            carPlayBtn.setImageResource(R.drawable.audio_pause_large);
        } else {
            playBtn.setImageResource(R.drawable.audio_play);
            carPlayBtn.setImageResource(R.drawable.audio_play_large);
        }
    }

    public final void updateChapterControls() {
        // Returns early until bindViews has run, since the buttons do not exist before then.
        if (forwardBtn == null || backwardBtn == null) return;
        int currentIndex = player.getCurrentMediaItemIndex();
        int totalChapters = player.getCurrentTimeline().getWindowCount();

        // The title is updated only when the player index falls inside tocList. Otherwise the
        // previous title stays.
        if (currentIndex < tocList.size()) {
            chapterNameView.setText(tocList.get(currentIndex).getTitle());
            chapterNameView2.setText(tocList.get(currentIndex).getTitle());
            chapterNameView.setSelected(true);
            chapterNameView2.setSelected(true);
        }

        // 重置所有按鈕狀態為啟用
        backwardBtn.setEnabled(true);
        forwardBtn.setEnabled(true);
        carBackwardBtn.setEnabled(true);
        carForwardBtn.setEnabled(true);

        // 重置顏色濾鏡
        backwardImage.clearColorFilter();
        forwardImage.clearColorFilter();
        carBackwardBtn.setAlpha(1f);
        carForwardBtn.setAlpha(1f);

        // 只有一首曲目時，disable 所有按鈕
        if (totalChapters == 1) {
            backwardBtn.setEnabled(false);
            forwardBtn.setEnabled(false);
            carBackwardBtn.setEnabled(false);
            carForwardBtn.setEnabled(false);

            backwardImage.setColorFilter(Color.GRAY, PorterDuff.Mode.SRC_IN);
            forwardImage.setColorFilter(Color.GRAY, PorterDuff.Mode.SRC_IN);
            carBackwardBtn.setAlpha(0.3f);
            carForwardBtn.setAlpha(0.3f);
        } else {
            // 多首曲目時，根據位置 disable 對應按鈕
            if (currentIndex == 0) {
                backwardBtn.setEnabled(false);
                carBackwardBtn.setEnabled(false);
                backwardImage.setColorFilter(Color.GRAY, PorterDuff.Mode.SRC_IN);
                carBackwardBtn.setAlpha(0.3f);
            }

            if (currentIndex == totalChapters - 1) {
                forwardBtn.setEnabled(false);
                carForwardBtn.setEnabled(false);
                forwardImage.setColorFilter(Color.GRAY, PorterDuff.Mode.SRC_IN);
                carForwardBtn.setAlpha(0.3f);
            }
        }
    }

    /**
     * Empty, because no Loader is ever created through onCreateLoader.
     */
    @Override
    public final void onLoadFinished(Loader<Void> loader, Void r) {
    }

    @Override
    public final void onLoaderReset(Loader<Void> loader) {
    }

}
