/*
 * Plays one DRM-protected video asset: it waits for the asset download if needed, loads and parses
 * the package document through loaders, serves the file through a local ProxyServer, and records
 * playback sessions and a resume bookmark. onCreate either starts the prepare AssetLoader or goes
 * straight to loadOpf and loadDevice, and onLoadFinished chains their results; the OPF result sets
 * the video path, the bookmark and the one-second progress timer. A Timer thread posts to
 * ProgressHandler, which refreshes the time labels and seek bar on the main thread. The static
 * nested listeners hold the activity through WeakReference and reach its package-private fields
 * directly. release, reached from the back key, close button, overlay or error dialog, tears
 * everything down in a fixed order and disables the overlay's back path so late loader results are
 * ignored.
 */
package com.ralrelix.assetloader;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.LoaderManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Loader;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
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

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.iid.FirebaseInstanceId$1;
import proxy.ProxyServer;
import com.ralrelix.assetreader.R;
import com.ralrelix.assetreader.ReaderPrepareView;
import com.ralrelix.assetreader.ServiceContextWrapper;
import app.render2.PageCache;
import com.ralrelix.assetreader.task.DrmVerifyLoader;
import loader.ContentLoader;
import com.ralrelix.assetreader.media.MediaParser;
import com.ralrelix.assetreader.media.SearchHit;
import com.ralrelix.assetreader.media.TextSegment;
import com.ralrelix.dao.AssetDao3;
import com.ralrelix.dao.SyncRecordDao3;
import com.ralrelix.domain.AbstractDRMHelper;
import com.ralrelix.domain.AppConfig;
import com.ralrelix.domain.Asset;
import com.ralrelix.domain.AssetType;
import com.ralrelix.domain.BookList;
import com.ralrelix.domain.BookState;
import com.ralrelix.domain.DownloadStatus;
import com.ralrelix.domain.PlaySession;
import com.ralrelix.domain.SyncBookmark;
import com.ralrelix.downloader.DownloadManager2;
import com.ralrelix.metadata.AppContextHolder;
import com.jaltetix.drm.agent.database.DatabaseHolder;
import com.radaee.util.c_2;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.StringReader;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.xml.sax.InputSource;

/**
 * Implements the raw LoaderCallbacks so one onCreateLoader and onLoadFinished pair serves all
 * three loaders, told apart by id.
 */
public class VideoReaderActivity extends Activity
        implements LoaderManager.LoaderCallbacks {

    /**
     * DRM helper taken from the launching intent; shared with the ContentLoader, DrmVerifyLoader,
     * MediaParser and ProxyServer, and used in release to unbind the device for contentPath.
     */
    private AbstractDRMHelper drmHelper;

    /**
     * Loader ids passed to initLoader and matched in onCreateLoader and onLoadFinished;
     * onCreateLoader has no branch for idleLoaderId and would return null for it.
     */
    private final int prepareLoaderId = 1;
    private final int opfLoaderId = 2;
    private final int idleLoaderId = 4;
    private final int deviceLoaderId = 5;
    // 处理视频进度条
    private ProgressHandler progressHandler;
    /**
     * Set true once the asset is usable: immediately when the download is already complete,
     * otherwise by ProgressHandler on the first progress update, which also hides the prepare
     * view.
     */
    boolean assetReady;
    /**
     * Only created when the download is incomplete; stays null otherwise, which
     * cancelPrepareLoader checks.
     */
    private AssetLoader prepareLoader;
    /**
     * Preparation overlay; its back-disabled flag, set by release, makes onLoadFinished ignore
     * loader results that arrive afterwards.
     */
    ReaderPrepareView prepareView;
    private Asset asset;

    // Flag: has the video error dialog been shown
    private boolean errorShown;

    /**
     * Content id from the intent, passed to ContentLoader and to each parseSection call.
     */
    private String contentId;
    /**
     * Id of the session row written by createSession; null until that insert succeeds, and
     * startSession does nothing while it is null.
     */
    private String sessionId;
    /**
     * Session value from the ContentLoader result; given to the ProxyServer as dcfInfo and to
     * unbindDevice in release.
     */
    private String contentPath;
    private String deviceModel;

    private FirebaseCrashlytics crashlytics;

    /**
     * Passed unchanged to ContentLoader when the OPF loader is created.
     */
    public boolean offlineMode = false;

    /**
     * 視聽播放進度紀錄
     */
    private SyncBookmark playRecord;
    /**
     * True when playRecord was created in memory and has no stored row yet; saveRecord then
     * inserts instead of updating and clears the flag.
     */
    private boolean newRecord;
    /**
     * At most one playback session is open at a time: startSession opens it, closeSession writes
     * it if long enough and clears it.
     */
    private PlaySession playSession;
    /**
     * Main-thread handler created in initViews, used for the delayed play button redraw and
     * cleared in release.
     */
    private Handler uiHandler;

    /**
     * Daemon timer, so it never keeps the process alive; it drives ProgressTimerTask once a second
     * and is cancelled in release, after which it cannot be scheduled again.
     */
    Timer progressTimer = new Timer(true);


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Configuration and database setup run before super.onCreate and before anything here
        // reads them.
        AppConfig.init(getApplicationContext());
        DatabaseHolder.init(getApplicationContext());
        // Window features must be requested before content is set, so this precedes
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.video_reader_activity);

        crashlytics = FirebaseCrashlytics.getInstance();

        // The intent must carry extras; the content id, the Asset and the DRM helper are each read
        // from them under a computed key.
        Bundle b = getIntent().getExtras();
        int seed = c_2.a();
        contentId = (String) b.get(c_2.a(seed * 3 % seed != 0 ? c_2.a("", 34) : "", 1419));

        b = getIntent().getExtras();
        seed = c_2.a();
        asset = (Asset) b.get(c_2.a(seed * 5 % seed == 0 ? "" : FirebaseInstanceId$1.subSequence(123, ""), 6));

        b = getIntent().getExtras();
        seed = c_2.a();
        drmHelper = (AbstractDRMHelper) b.get(c_2.a(seed * 5 % seed != 0 ? FirebaseInstanceId$1.subSequence(116, "") : "", 131));

        // The anonymous subclass routes the overlay's back button to this activity's
        // onClickBackBtn, so backing out during preparation runs the same release and finish.
        this.prepareView = new ReaderPrepareView(this) {
            @Override
            public final void onClickBackBtn(View view) {
                VideoReaderActivity.this.onClickBackBtn(view);
            }
        };

        this.prepareView.prepareLayout = (RelativeLayout) findViewById(R.id.reader_prepare_layout);

        // A completed download skips preparation: the views are built and the OPF loader and
        // device check start at once.
        if (this.asset.getNonepubDownloadStatus() == DownloadStatus.COMPLETED) {
            this.assetReady = true;
            this.loadOpf();
            this.loadDevice();
        } else {
            // Other downloads are paused and the current one stopped while this asset is prepared;
            // release resumes them under the same incomplete-download test.
            DownloadManager2.getInstance().pauseAll();
            DownloadManager2.getInstance().stopCurrent();
            this.prepareView.showPrepare(this.asset);
            // The prepare view is added as a listener of the AssetLoader before forceLoad so it
            // sees progress from the start; onLoadFinished then calls loadOpf and loadDevice.
            this.prepareLoader =
                    (AssetLoader) getLoaderManager().initLoader(this.prepareLoaderId, null, this);
            this.prepareLoader.listeners.add(this.prepareView);
            this.prepareLoader.forceLoad();
        }
        // Runs checkMainThread on a separate thread; nothing here waits for it.
        new Thread() {
            @Override
            public final void run() {
                super.run();
                AppContextHolder.getInstance().checkMainThread();
            }
        }.start();
    }

    /**
     * Removes the overlay listener before cancelling so a cancelled load no longer updates the
     * prepare view; with no prepare loader it does nothing.
     */
    private void cancelPrepareLoader() {
        if (this.prepareLoader != null) {
            this.prepareLoader.listeners.remove(this.prepareView);
            this.prepareLoader.cancelLoadInBackground();
        }
    }

    /**
     * initViews must run before the OPF loader so its result can set the video path on existing
     * views; the prepare loader is not needed once this starts.
     */
    private void loadOpf() {
        initViews();
        this.getLoaderManager().initLoader(this.opfLoaderId, null, this).forceLoad();
        this.cancelPrepareLoader();
    }

    /**
     * Starts the DrmVerifyLoader; its verified flag is checked in onLoadFinished.
     */
    private void loadDevice() {
        this.getLoaderManager().initLoader(this.deviceLoaderId, null, this).forceLoad();
    }

    /**
     * Letterbox views sized by VideoSizeListener and shown per orientation by VideoSizeListener
     * and onConfigurationChanged.
     */
    private View topBlackView;

    private View bottomBlackView;

    private View leftBlackView;

    private View rightBlackView;

    private RelativeLayout topToolbar;

    /**
     * Its visibility decides whether ProgressHandler updates the time labels and seek bar.
     */
    RelativeLayout bottomToolbar;

    private Button closeButton;

    /**
     * Scaled 0 to 1000 by initViews; 1000 means the end of the video.
     */
    SeekBar progressSeekBar;

    TextView startText;

    TextView endText;

    private SeekBar volumeSeekBar;

    private ImageButton playButton;

    private ImageButton volumeMinusButton;

    private ImageButton volumePlusButton;

    VideoView videoView;

    /**
     * Stream maximum for STREAM_MUSIC, also the volume bar's max, so one bar step equals one
     * volume step.
     */
    private int maxVolume;

    /**
     * Whether the toolbars are shown; flipped by TouchListener.
     */
    private boolean controlsVisible;

    /**
     * Spinner and loop flag used by PlaybackStartRunnable; release clears loading so any running
     * wait loop ends.
     */
    ProgressBar progressBar = null;
    boolean loading = false;

    private AudioManager audioManager = null;

    /**
     * Builds the player UI and wires every listener; called from loadOpf, and it opens the reading
     * session first so sessionId exists before playback can start a playback session.
     */
    private void initViews() {
        createSession();

        this.topBlackView = findViewById(R.id.video_reader_top_black_view);
        this.bottomBlackView = findViewById(R.id.video_reader_bottom_black_view);
        this.leftBlackView = findViewById(R.id.video_reader_left_black_view);
        this.rightBlackView = findViewById(R.id.video_reader_right_black_view);

        this.topToolbar = (RelativeLayout) findViewById(R.id.topToolbarLayout);
        this.bottomToolbar = (RelativeLayout) findViewById(R.id.bottomToolbarLayout);

        this.closeButton = (Button) findViewById(R.id.closeBtn);
        this.progressSeekBar = (SeekBar) findViewById(R.id.progressSeekBar);
        this.volumeSeekBar = (SeekBar) findViewById(R.id.volumnSeekBar);

        this.playButton = (ImageButton) findViewById(R.id.playBtn);
        this.volumeMinusButton = (ImageButton) findViewById(R.id.volumnMinusBtn);
        this.volumePlusButton = (ImageButton) findViewById(R.id.volumnPlusBtn);

        this.startText = (TextView) findViewById(R.id.startTxt);
        this.endText = (TextView) findViewById(R.id.endTxt);

        // The audio service is fetched under a computed name; the volume bar starts at the current
        // music stream volume.
        int seed = FirebaseInstanceId$1.subSequence();
        audioManager = (AudioManager) getSystemService(FirebaseInstanceId$1.subSequence(-9, seed * 3 % seed != 0 ? c_2.a("", 78) : ""));
        maxVolume = audioManager
                .getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        volumeSeekBar.setMax(maxVolume);
        volumeSeekBar.setProgress(audioManager
                .getStreamVolume(AudioManager.STREAM_MUSIC));
        volumeSeekBar
                .setOnSeekBarChangeListener(new VolumeSeekListener(VideoReaderActivity.this));

        // Progress is in thousandths of the duration; ProgressHandler and seekToProgress both use
        // this 1000 scale.
        progressSeekBar.setMax(1000);
        // Created on the main thread, so its messages are handled there even though
        // ProgressTimerTask sends them from the timer thread.
        progressHandler = new ProgressHandler(VideoReaderActivity.this);

        videoView = (VideoView) findViewById(R.id.videoView);
        progressBar = (ProgressBar) findViewById(R.id.progressbar);
        volumeMinusButton.setOnClickListener(new View.OnClickListener() {
            /*
             * 透過AudioManager物件，提供音量降低的功能
             */
            @Override
            public void onClick(View v) {
                // Steps down by one from the live stream volume, not from the bar, and stops at 0;
                // flag 0 shows no system volume UI. Setting the bar also fires VolumeSeekListener,
                // which sets the same value again.
                int curVolume = audioManager
                        .getStreamVolume(AudioManager.STREAM_MUSIC);
                if (curVolume > 0) {
                    curVolume--;
                    audioManager.setStreamVolume(
                            AudioManager.STREAM_MUSIC, curVolume,
                            0);
                    volumeSeekBar.setProgress(curVolume);
                }
            }
        });

        /*
         * 聲音提升按鈕觸發事件
         */
        volumePlusButton.setOnClickListener(new View.OnClickListener() {
            /*
             * 透過AudioManager物件，提供音量提升的功能
             */
            @Override
            public void onClick(View v) {
                // Same as the minus button, but stops at maxVolume.
                int curVolume = audioManager
                        .getStreamVolume(AudioManager.STREAM_MUSIC);
                if (curVolume < maxVolume) {
                    curVolume++;
                    audioManager.setStreamVolume(
                            AudioManager.STREAM_MUSIC, curVolume,
                            0);
                    volumeSeekBar.setProgress(curVolume);
                }

            }
        });

        /*
         * 回到原本頁面按鈕觸發事件
         */
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickBackBtn(v);
            }
        });

        progressSeekBar.setOnSeekBarChangeListener(new ProgressSeekListener(VideoReaderActivity.this));
        uiHandler = new Handler();
        playButton.setOnClickListener(new View.OnClickListener() {
            /*
             * 切換播放與暫停
             */
            @Override
            public void onClick(View v) {
                // The icon shows what the next click does: the play icon while paused, the stop
                // icon while playing. onPause and onResume reuse this toggle through performClick.
                if (videoView.isPlaying()) {
                    playButton
                            .setImageResource(R.drawable.asset_video_preview_play);
                    playButton.setContentDescription(getString(R.string.reader_audio_play_desc));
                    videoView.pause();
                    // Redraws the button 700 ms after pausing; release removes this if it is still
                    // pending.
                    uiHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            playButton.invalidate();
                        }
                    }, 700);

                } else {
                    playButton
                            .setImageResource(R.drawable.asset_video_preview_stop);
                    playButton.setContentDescription(getString(R.string.reader_audio_pause_desc));
                    videoView.start();
                }
            }
        });
        /*
         * 點擊播放影片畫面會顯示控制按鈕 再度點擊會隱藏
         */
        controlsVisible = true; // 一開始進入控制按鈕預設是顯示的
        // These listener objects hold the activity weakly; release sets each of them to null
        // before dropping videoView.
        videoView.setOnTouchListener(new TouchListener(VideoReaderActivity.this));

        videoView.setOnCompletionListener(new CompletionListener(VideoReaderActivity.this));

        videoView.setOnErrorListener(new ErrorListener(VideoReaderActivity.this));

        // PreparedListener starts playback and registers the size and seek listeners once the
        // media is ready.
        videoView.setOnPreparedListener(new PreparedListener(VideoReaderActivity.this));


    }

    /**
     * True only when the asset's vendor equals one of three computed strings; a null asset gives
     * false. createSession records nothing unless this holds.
     */
    private boolean isVendorValid() {
        if (this.asset != null) {
            int seed = FirebaseInstanceId$1.subSequence();
            if (FirebaseInstanceId$1.subSequence(3, seed * 5 % seed != 0 ? FirebaseInstanceId$1.subSequence(35, "") : "").equals(this.asset.getVendor())) {
                return true;
            }
            seed = FirebaseInstanceId$1.subSequence();
            if (FirebaseInstanceId$1.subSequence(158, seed * 3 % seed == 0 ? "" : FirebaseInstanceId$1.subSequence(81, "")).equals(this.asset.getVendor())) {
                return true;
            }
            seed = FirebaseInstanceId$1.subSequence();
            return FirebaseInstanceId$1.subSequence(2205, seed * 3 % seed != 0 ? c_2.a("", 39) : "").equals(this.asset.getVendor());
        }
        return false;
    }

    /**
     * Writes at most one session row per activity, since it is skipped once sessionId is set.
     * Times are epoch seconds. If the insert fails sessionId is reset to null, which keeps
     * startSession from opening any playback session.
     */
    private void createSession() {
        if (this.sessionId == null && isVendorValid()) {
            this.sessionId = UUID.randomUUID().toString();
            PlaySession session = new PlaySession();
            session.newSData();
            session.id = this.sessionId;
            session.ownerCode = this.asset.getVendor();
            session.userId = this.asset.getUserId();
            session.assetId = this.asset.getId();
            session.assetUuid = this.asset.getUuid();
            session.readType = 3;
            int seed = c_2.a();
            session.label = c_2.a(seed * 2 % seed == 0 ? "" : FirebaseInstanceId$1.subSequence(84, ""), -19);
            session.startTime = new Date().getTime() / 1000;
            session.endTime = new Date().getTime() / 1000;
            seed = c_2.a();
            session.detail = c_2.a(seed * 3 % seed != 0 ? c_2.a("", 70) : "", 5);
            session.refId = this.asset.getRefId();

            if (!new SyncRecordDao3().insertRecord(session)) {
                this.sessionId = null;
            }
        }
    }

    /**
     * Ends the open playback session. One shorter than 3 seconds is not stored, e.g. started at
     * 100 and closed at 102 gives 2, below 3; either way playSession becomes null so a new one can
     * open. endPercent is position over duration, e.g. 45000 of 90000 ms gives 0.5.
     */
    private void closeSession() {
        if (this.playSession != null && this.videoView.getDuration() > 0 && this.sessionId != null) {
            long currentTime = new Date().getTime() / 1000;
            if (currentTime - this.playSession.startTime >= ((long) 3)) {
                this.playSession.endTime = currentTime;

                float duration = ((float) ((((double) this.videoView.getCurrentPosition()) * 1.0d) / ((double) this.videoView.getDuration())));
                this.playSession.endPercent = duration;
                new SyncRecordDao3().insertRecord(this.playSession);
            }

            this.playSession = null;
        }
    }

    /**
     * Opens a playback session linked to sessionId when none is open and the duration is known. It
     * runs on every progress bar change, including those from ProgressHandler's setProgress, so
     * one opens soon after playback starts; later calls do nothing until closeSession clears it.
     */
    void startSession() {
        if (this.sessionId != null && this.asset.getOpf() != null && this.videoView != null) {
            if (this.videoView.getDuration() > 0 && this.playSession == null) {
                long currentTime = new Date().getTime() / 1000;
                this.playSession = new PlaySession();
                this.playSession.newSData();
                this.playSession.id = UUID.randomUUID().toString();
                this.playSession.ownerCode = this.asset.getVendor();
                this.playSession.userId = this.asset.getUserId();
                this.playSession.assetId = this.asset.getId();
                this.playSession.assetUuid = this.asset.getUuid();
                this.playSession.readType = 3;
                int seed = FirebaseInstanceId$1.subSequence();
                this.playSession.label = FirebaseInstanceId$1.subSequence(-63, seed * 5 % seed == 0 ? "" : c_2.a("", 119));
                this.playSession.startTime = currentTime;
                this.playSession.endTime = currentTime;
                seed = FirebaseInstanceId$1.subSequence();
                this.playSession.detail = FirebaseInstanceId$1.subSequence(224, seed * 4 % seed != 0 ? FirebaseInstanceId$1.subSequence(45, "") : "");
                this.playSession.refId = this.asset.getRefId();
                this.playSession.sessionId = this.sessionId;

                // Start and end percent both begin at the current position fraction; closeSession
                // later overwrites endPercent.
                float v2 = (float) ((((double) this.videoView.getCurrentPosition()) * 1.0d) / ((double) this.videoView.getDuration()));
                this.playSession.duration = this.videoView.getDuration();
                this.playSession.endPercent = v2;
                this.playSession.startPercent = v2;
                this.playSession.startIndex = 0;
                this.playSession.startPosition = 0.0d;
                this.playSession.endPosition = 0.0d;
                this.playSession.endIndex = 0;
            }

        }
    }


    /**
     * Media hit chosen by parseOpf; null when no segment matched, which onLoadFinished reports as
     * a file error.
     */
    private SearchHit selectedMedia = null;

    /**
     * 解析Opf的內容方法
     */
    private synchronized void parseOpf() {
        // Parses the package document at the OPF's packagePath, then scans every spine section for
        // media. A segment whose text contains a computed marker selects its hit; the break leaves
        // only the segment loop, so a later matching hit replaces an earlier one and the last
        // match wins.
        int seed = FirebaseInstanceId$1.subSequence();
        crashlytics.log(FirebaseInstanceId$1.subSequence(4, seed * 2 % seed == 0 ? "" : c_2.a("", 77)));
        Document opfDoc = null;
        try {
            DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
            DocumentBuilder db = dbf.newDocumentBuilder();
            // Every external entity resolves to empty input, so DTD or entity references in the
            // document are never fetched.
            db.setEntityResolver((publicId, systemId) -> new InputSource(new StringReader("")));
            opfDoc = db.parse(new FileInputStream(new File(this.asset.getOpf().packagePath)));
            opfDoc.getDocumentElement().normalize();
        } catch (Exception e) {
            seed = FirebaseInstanceId$1.subSequence();
            FirebaseInstanceId$1.subSequence(5, seed * 2 % seed == 0 ? "" : c_2.a("", 56));
            seed = FirebaseInstanceId$1.subSequence();
            String txt =
                    FirebaseInstanceId$1.subSequence(1325, seed * 4 % seed == 0 ? "" : c_2.a("", 13))
                            + e.getMessage();
        }
        MediaParser mediaParser = new MediaParser(drmHelper);

        /**
         * 處理所有stream
         */

        for (int x = 0; x < asset.getOpf().spineItems.size(); x++) {
            // A null result for a section is skipped.
            List<SearchHit> searchHits = mediaParser.parseSection(this.contentId, (String) asset.getOpf().spineItems.get(x), opfDoc);
            if (searchHits != null) {
                for (int i = 0; i < searchHits.size(); i++) {
                    SearchHit hit = searchHits.get(i);

                    for (TextSegment s : hit.segments) {
                        seed = FirebaseInstanceId$1.subSequence();
                        if (s.text
                                .contains(FirebaseInstanceId$1.subSequence(77, seed * 4 % seed != 0 ? c_2.a("", 2) : ""))) {
                            selectedMedia = hit;
                            break;
                        }
                    }
                }
            }
        }
    }

    /**
     * 釋放資源方法
     */
    protected final void release() {
        // Order matters: the session is closed and the bookmark saved while videoView still
        // exists, before suspend and before the field is nulled. Disabling the back path first
        // makes onLoadFinished ignore loaders that finish afterwards.
        closeSession();
        this.prepareView.disableBack();
        // A null playButton means initViews never ran, so there are no button listeners to clear.
        if (this.playButton != null) {
            this.playButton.setOnClickListener((View.OnClickListener) null);
            this.volumeMinusButton.setOnClickListener((View.OnClickListener) null);
            this.volumePlusButton.setOnClickListener((View.OnClickListener) null);
            this.closeButton.setOnClickListener((View.OnClickListener) null);
        }

        // Drops the pending redraw and any queued progress messages so none run after release.
        if (this.uiHandler != null) {
            this.uiHandler.removeCallbacksAndMessages((Object) null);
        }

        if (this.progressHandler != null) {
            this.progressHandler.removeCallbacksAndMessages((Object) null);
        }

        this.cancelPrepareLoader();
        this.prepareView.hidePrepare();
        if (this.videoView != null) {
            this.saveRecord();
            this.videoView.suspend();
            this.videoView.setOnClickListener((View.OnClickListener) null);
            this.videoView.setOnTouchListener((View.OnTouchListener) null);
            this.videoView.setOnCompletionListener((MediaPlayer.OnCompletionListener) null);
            this.videoView.setOnErrorListener((MediaPlayer.OnErrorListener) null);
            this.videoView.setOnPreparedListener((MediaPlayer.OnPreparedListener) null);
            this.videoView = null;
        }

        // Ends any running PlaybackStartRunnable loop.
        this.loading = false;

        // Stops the one-second progress ticks; the Timer cannot be reused after this.
        progressTimer.cancel();
        // Unbinds the device for the content path from the OPF result; contentPath is still null
        // if that result never arrived.
        this.drmHelper.unbindDevice(this.contentPath);
        int seed = c_2.a();
        PageCache.bookPath = c_2.a(seed * 3 % seed != 0 ? c_2.a("", 79) : "", 61);

        if (this.localServer != null) {
            this.localServer.stop();
        }

        // Undoes the pauseAll from onCreate, using the same incomplete-download test.
        if (this.asset.getNonepubDownloadStatus() != DownloadStatus.COMPLETED) {
            DownloadManager2.getInstance().resumeAll();
        }

    }


    /**
     * 保存記錄，若資料庫有紀錄則更新，否則新增一筆新的紀錄
     */
    private void saveRecord() {
        // Progress only grows: a rewind keeps the larger stored fraction, e.g. stored 0.8 and now
        // 0.3 stays 0.8, while position always records the current point for resume.
        if (this.videoView != null && this.playRecord != null) {
            float playProgress = (float) (
                    (double) this.videoView.getCurrentPosition() * 1.0 / (double) this.videoView.getDuration()
            );
            if (playProgress > this.playRecord.progress) {
                this.playRecord.progress = playProgress;
            }

            this.playRecord.position = this.videoView.getCurrentPosition();
            this.playRecord.refreshUpdateTime();
            AssetDao3 assetDao = new AssetDao3();
            // After the first insert the record is reloaded with findActive so it is the stored
            // row, and later saves update that row.
            if (this.newRecord) {
                assetDao.insert(this.playRecord);
                this.playRecord = assetDao.findActive(this.asset.getSerialId(), AssetType.VIDEO.getType());
                this.newRecord = false;
            } else {
                assetDao.update(this.playRecord);
            }
        }
    }

    private ProxyServer localServer;

    /**
     * Play state and position captured in onPause and restored in onResume.
     */
    private boolean wasPlaying;
    private int savedPosition;

    /**
     * onPause event method
     */
    @Override
    public void onPause() {
        super.onPause();

        // The session is closed and the bookmark saved before pausing; pausing goes through the
        // play button so its icon matches the paused state.
        if (this.videoView != null) {
            closeSession();
            this.saveRecord();
            this.wasPlaying = this.videoView.isPlaying();
            if (this.wasPlaying) {
                this.playButton.performClick();
            }
            this.savedPosition = this.videoView.getCurrentPosition();
        }

    }

    /**
     * resume event method
     */
    @Override
    protected void onResume() {
        super.onResume();

        // Reopens a session, returns to the paused position and toggles play again if it had been
        // playing; wasPlaying is cleared so a later resume without playback does not restart it.
        if (this.videoView != null) {
            startSession();
            this.videoView.seekTo(this.savedPosition);
            if (this.wasPlaying) {
                this.playButton.performClick();
                this.wasPlaying = false;
            }
        }

    }

    /**
     * OnClick BackButton callback
     */
    public void onClickBackBtn(View view) {
        // release must run before finish; the back key, close button, overlay and error dialog all
        // come through here.
        release();
        int seed = c_2.a();
        c_2.a(seed * 3 % seed != 0 ? FirebaseInstanceId$1.subSequence(79, "") : "", 77);
        seed = c_2.a();
        c_2.a(seed * 3 % seed == 0 ? "" : c_2.a("", 110), 459);
        finish();
    }

    /**
     * onDestroy event method
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        int seed = FirebaseInstanceId$1.subSequence();
        FirebaseInstanceId$1.subSequence(287, seed * 3 % seed != 0 ? c_2.a("", 103) : "");
        seed = FirebaseInstanceId$1.subSequence();
        FirebaseInstanceId$1.subSequence(78, seed * 3 % seed == 0 ? "" : c_2.a("", 27));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back-key event is handled, so a held key does not release twice;
        // returning true consumes it.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            this.onClickBackBtn((View) null);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public Loader<Void> onCreateLoader(int id, Bundle args) {
        // Maps loader ids to loader types; any other id gets null.
        if (id == this.prepareLoaderId) {
            return new AssetLoader(this, this.asset);
        } else if (id == this.opfLoaderId) {
            return new ContentLoader(this,
                    this.asset,
                    this.contentId,
                    this.drmHelper, this.offlineMode);
        } else if (id == this.deviceLoaderId) {
            return new DrmVerifyLoader(this, this.drmHelper, this.asset);
        }
        return null;
    }

    @Override
    public void onLoaderReset(Loader loader) {
    }

    /**
     * 格式化播放時間
     *
     * @param second 秒數
     * @return 格式化後的時間字串
     */
    static String formatTime(double second) {
        // The cast binds to second before multiplying, so fractions are cut off, e.g. 75.9 becomes
        // 75000 ms. Above one hour the first pattern is used; exactly 3600 s gives 1, which is not
        // above 1, so it takes the second.
        Date date = new Date((long) second * 1000);
        SimpleDateFormat formatter;
        int seed;
        if (((double) second / 3600) > 1) {
            seed = c_2.a();
            formatter = new SimpleDateFormat(c_2.a(seed * 2 % seed != 0 ? FirebaseInstanceId$1.subSequence(114, "") : "", 169));
        } else {
            seed = c_2.a();
            formatter = new SimpleDateFormat(c_2.a(seed * 2 % seed == 0 ? "" : c_2.a("", 33), 5));
        }
        seed = c_2.a();
        formatter.setTimeZone(TimeZone.getTimeZone(c_2.a(seed * 3 % seed == 0 ? "" : c_2.a("", 88), 2537)));
        return formatter.format(date);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // The base context is wrapped by ServiceContextWrapper before the activity uses it.
        super.attachBaseContext(ServiceContextWrapper.wrap(newBase));
    }

    /*
     * 依橫豎方向切換背景黑框顯示
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {

        // Landscape shows the side bars and portrait the top and bottom bars; their sizes come
        // from VideoSizeListener. The views from initViews must exist when this runs.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            topBlackView.setVisibility(View.INVISIBLE);
            bottomBlackView.setVisibility(View.INVISIBLE);
            leftBlackView.setVisibility(View.VISIBLE);
            rightBlackView.setVisibility(View.VISIBLE);
        } else {
            topBlackView.setVisibility(View.VISIBLE);
            bottomBlackView.setVisibility(View.VISIBLE);
            leftBlackView.setVisibility(View.INVISIBLE);
            rightBlackView.setVisibility(View.INVISIBLE);

        }
        super.onConfigurationChanged(newConfig);
        videoView.requestLayout();
        videoView.invalidate();
    }

    @Override
    public void onLoadFinished(Loader loader, Object data) {
        // Every branch skips its work once release has disabled the overlay's back path.
        int loaderId = loader.getId();
        if (loaderId == this.prepareLoaderId) {
            AssetLoader assetLoader = (AssetLoader) loader;
            // An unfinished or cancelled prepare load does nothing here; a loaded one starts the
            // OPF loader and the device check.
            if (assetLoader.loaded
                    && !this.prepareView.isBackDisabled()) {
                loadOpf();
                loadDevice();
                return;
            }
        } else if (loaderId == this.opfLoaderId) {
            if (!this.prepareView.isBackDisabled()) {
                ContentLoader opfLoader = (ContentLoader) loader;
                int seed;
                // A missing OPF or a missing session each shows an error dialog and stops.
                if (opfLoader.asset.getOpf() == null) {
                    this.prepareView.showErrorDialog(this.getString(R.string.reader_asset_not_found));
                } else {
                    if (opfLoader.session == null) {
                        this.prepareView
                                .showErrorDialog(this.getString(R.string.reader_loader_dcf_check_error));
                    } else {
                        // The OPF and session are stored before parseOpf, which reads
                        // asset.getOpf().
                        this.asset.setOpf(opfLoader.asset.getOpf());
                        this.contentPath = opfLoader.session;
                        //開始解析OPF
                        parseOpf();
                        if (selectedMedia != null) {
                            seed = c_2.a();
                            crashlytics.log(c_2.a(seed * 4 % seed == 0 ? "" : FirebaseInstanceId$1.subSequence(3, ""), 5));
                            // Only the first segment of the selected hit is played; its title
                            // holds the video file path.
                            if (selectedMedia.segments != null && selectedMedia.segments.size() != 0) {
                                TextSegment txtSeg = selectedMedia.segments
                                        .get(0);

                                // A server is created and started once; an existing one is
                                // restarted only when it is no longer alive. Start failures are
                                // caught and setup continues.
                                if (this.localServer == null) {
                                    seed = c_2.a();
                                    this.localServer =
                                            new ProxyServer();


                                    try {
                                        this.localServer.start();
                                    } catch (IOException ioe) {
                                        String msg = ioe.getMessage();
                                    }

                                } else if (!this.localServer.isAlive()) {
                                    try {
                                        this.localServer.start();
                                    } catch (IOException ioe) {
                                        String msg = ioe.getMessage();
                                    }

                                }

                                try {
                                    // The server gets the session info and DRM helper before the
                                    // video path is set.
                                    this.localServer.dcfInfo = this.contentPath;
                                    this.localServer.drmHelper = this.drmHelper;
                                    File video = new File(txtSeg.title);
                                    // A missing file only shows a toast and reports to
                                    // Crashlytics; setup still continues with that path.
                                    if (video.exists()) {

                                    } else {
                                        // NCX下格式、影片ready狀態需檢查
                                        Toast t = Toast.makeText(this,
                                                R.string.reader_ncx_page_all_media_unready,
                                                Toast.LENGTH_SHORT);
                                        t.setGravity(Gravity.CENTER, 0, 0);
                                        t.show();

                                        seed = c_2.a();
                                        crashlytics.setCustomKey(c_2.a(seed * 3 % seed == 0 ? "" : FirebaseInstanceId$1.subSequence(66, ""), 3), this.asset.getVendor());
                                        seed = c_2.a();
                                        crashlytics.setCustomKey(c_2.a(seed * 3 % seed == 0 ? "" : FirebaseInstanceId$1.subSequence(117, ""), 69), this.asset.getTitle());
                                        seed = c_2.a();
                                        crashlytics.setCustomKey(c_2.a(seed * 3 % seed != 0 ? c_2.a("", 2) : "", 1989), txtSeg.title);
                                        seed = c_2.a();
                                        crashlytics.recordException(new Throwable(c_2.a(seed * 2 % seed == 0 ? "" : FirebaseInstanceId$1.subSequence(9, ""), 98)));

                                    }


                                    // rootPath is the absolute path with the file name taken out,
                                    // e.g. /data/v/clip.mp4 gives /data/v/.
                                    this.localServer.rootPath = video.getAbsolutePath().replace(video.getName(),
                                            "");

                                    seed = c_2.a();
                                    // The player gets a computed prefix plus the bare file name,
                                    // while the directory went to the server's rootPath.
                                    this.videoView
                                            .setVideoPath(c_2.a(seed * 5 % seed == 0 ? "" : FirebaseInstanceId$1.subSequence(63, ""), 4) + video.getName());

                                    seed = c_2.a();
                                    crashlytics.log(c_2.a(seed * 5 % seed == 0 ? "" : FirebaseInstanceId$1.subSequence(96, ""), 351));

                                    videoView.requestFocus();
                                    videoView.start();

                                    deviceModel = Build.MODEL;
                                    AssetDao3 assetDao = new AssetDao3();
                                    // An existing active bookmark seeks to its stored position;
                                    // otherwise a new one is made and marked newRecord so
                                    // saveRecord inserts it.
                                    playRecord = assetDao.findActive(asset.getSerialId(), AssetType.VIDEO.getType());
                                    if (playRecord == null) {
                                        playRecord = new SyncBookmark(asset.getSerialId(), AssetType.VIDEO, deviceModel);
                                        playRecord.newSData();
                                        newRecord = true;
                                    } else {
                                        long position = playRecord.position;
                                        videoView.seekTo((int) position);
                                    }

                                    // First tick after one second, then every second, until
                                    // release cancels the timer.
                                    progressTimer.schedule(new ProgressTimerTask(), 1000, 1000);
                                } catch (Exception ioe) {
                                    seed = c_2.a();
                                    c_2.a(seed * 3 % seed != 0 ? c_2.a("", 106) : "", 3);
                                    seed = c_2.a();
                                    String err = c_2.a(seed * 3 % seed != 0 ? FirebaseInstanceId$1.subSequence(88, "") : "", 23)
                                            + ioe.getMessage() + "";
                                } catch (Error e) {
                                    seed = c_2.a();
                                    c_2.a(seed * 2 % seed == 0 ? "" : c_2.a("", 55), -43);
                                    seed = c_2.a();
                                    String err = c_2.a(seed * 3 % seed == 0 ? "" : FirebaseInstanceId$1.subSequence(8, ""), 6)
                                            + e.getMessage() + "";
                                }

                            } else {
                                // A hit with no segments is only reported to Crashlytics; no
                                // dialog or toast is shown.
                                seed = c_2.a();
                                crashlytics.setCustomKey(c_2.a(seed * 2 % seed != 0 ? FirebaseInstanceId$1.subSequence(74, "") : "", 1247), this.asset.getVendor());
                                seed = c_2.a();
                                crashlytics.setCustomKey(c_2.a(seed * 5 % seed == 0 ? "" : c_2.a("", 98), 50), this.asset.getTitle());
                                seed = c_2.a();
                                crashlytics.recordException(new Throwable(c_2.a(seed * 2 % seed != 0 ? FirebaseInstanceId$1.subSequence(118, "") : "", -37)));
                            }
                        } else {
                            // No matching media: reported to Crashlytics and a file error toast is
                            // shown.
                            seed = FirebaseInstanceId$1.subSequence();
                            crashlytics.setCustomKey(FirebaseInstanceId$1.subSequence(178, seed * 2 % seed == 0 ? "" : FirebaseInstanceId$1.subSequence(65, "")), this.asset.getVendor());
                            seed = FirebaseInstanceId$1.subSequence();
                            crashlytics.setCustomKey(FirebaseInstanceId$1.subSequence(671, seed * 4 % seed != 0 ? FirebaseInstanceId$1.subSequence(80, "") : ""), this.asset.getTitle());
                            seed = FirebaseInstanceId$1.subSequence();
                            crashlytics.recordException(new Throwable(FirebaseInstanceId$1.subSequence(30, seed * 2 % seed != 0 ? FirebaseInstanceId$1.subSequence(94, "") : "")));
                            Toast t = Toast.makeText(this,
                                    R.string.file_error,
                                    Toast.LENGTH_SHORT);
                            t.setGravity(Gravity.CENTER, 0, 0);
                            t.show();
                        }
                    }
                }
            }
        } else if (loaderId == 5) {
            if (!this.prepareView.isBackDisabled()) {
                // 5 is deviceLoaderId. A failed device check shows the deviceId from the vendor's
                // BookState and removes that book from BookList.
                if (!((DrmVerifyLoader) loader).verified) {
                    BookState bookState =
                            BookList.getInstance().findByCid(this.asset.getVendor());
                    String deviceId = bookState.deviceId;
                    this.prepareView.showErrorDialog(this.getString(R.string.reader_loader_check_device_invalidation_msg, deviceId));
                    BookList.getInstance().removeBook(bookState);
                }
            }
        }
    }

    /**
     * Runs on the Timer's thread and only posts message 0; all view work happens in
     * ProgressHandler on the main thread.
     */
    final class ProgressTimerTask extends TimerTask {
        @Override
        public final void run() {
            progressHandler.sendEmptyMessage(0);
        }
    }

    /**
     * 處理進度條更新的動作
     */
    static final class ProgressHandler extends Handler {
        /**
         * Weak, so queued messages do not keep a finished activity alive.
         */
        private WeakReference<VideoReaderActivity> activityRef;

        public ProgressHandler(VideoReaderActivity navActivity) {
            this.activityRef = new WeakReference<>(navActivity);
        }

        @Override
        public final void handleMessage(Message msg) {
            // Updates are skipped while the activity is gone, the view released, playback paused
            // or the bottom toolbar hidden (0 is View.VISIBLE).
            VideoReaderActivity activity = (VideoReaderActivity) this.activityRef.get();
            if (activity == null) {

            } else if (activity.videoView == null) {

            } else if (!activity.videoView.isPlaying()) {

            } else if (activity.bottomToolbar.getVisibility() != 0) {

            } else {
                int position = activity.videoView.getCurrentPosition();
                int duration = activity.videoView.getDuration();
                double endSec = activity.videoView.getDuration() / 1000.0D;
                double startSec = (double) activity.videoView.getCurrentPosition() / 1000.0D;
                // Clamps the shown position to the duration.
                if (startSec > endSec) {
                    startSec = endSec;
                }

                activity.startText.setText(VideoReaderActivity.formatTime(startSec));
                activity.endText.setText(VideoReaderActivity.formatTime(endSec));

                if (activity.progressSeekBar != null && duration > 0) {
                    // Scales to the 0 to 1000 bar, e.g. 30000 ms of 120000 ms gives 250; the long
                    // multiply keeps large positions from overflowing int, and a zero duration
                    // skips the division.
                    long pos = position * 1000L / duration;
                    activity.progressSeekBar.setProgress((int) pos);
                    // The first update that gets here marks the asset ready and hides the prepare
                    // overlay.
                    if (!activity.assetReady) {
                        activity.assetReady = true;
                        activity.prepareView.hidePrepare();
                    }


                }
            }

        }
    }

    /**
     * 處理聲音進度條及降低或提升音量的動作
     */
    static final class VolumeSeekListener implements SeekBar.OnSeekBarChangeListener {
        private final WeakReference<VideoReaderActivity> activityRef;

        public VolumeSeekListener(VideoReaderActivity navActivity) {
            this.activityRef = new WeakReference<>(navActivity);
        }

        @Override
        public final void onStopTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public final void onStartTrackingTouch(SeekBar seekBar) {
        }

        /**
         * 調整進度條後修改後的動作
         *
         * @param seekBar  目前進度條
         * @param progress 進度條位置
         * @param fromUser 沒使用到
         */

        @Override
        public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Applies the bar value directly as STREAM_MUSIC volume, whether the change came from
            // the user or from the volume buttons.
            VideoReaderActivity activity = (VideoReaderActivity) this.activityRef.get();
            if (activity != null) {
                if (activity.audioManager != null) {
                    // 由AudioManager設定音量
                    activity.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);
                    activity.videoView.requestLayout();
                    activity.videoView.invalidate();
                }
            }

        }
    }

    /**
     * 依進度條位置跳轉播放位置
     */
    static void seekToProgress(VideoReaderActivity activity, int progress, boolean fromUser) {
        // A session may open on every call, user or not. Only user changes seek: progress 250 with
        // duration 120000 ms gives 30000 ms, capped at the duration.
        activity.startSession();
        if (fromUser && activity.videoView != null) {
            long duration = (long) activity.videoView.getDuration();
            long to = (long) progress * duration / 1000L;
            to = to > duration ? duration : to;
            activity.videoView.seekTo((int) to);
        }
    }

    static final class ProgressSeekListener implements SeekBar.OnSeekBarChangeListener {
        private final WeakReference<VideoReaderActivity> activityRef;

        public ProgressSeekListener(VideoReaderActivity navActivity) {
            this.activityRef = new WeakReference<>(navActivity);
        }

        @Override
        public final void onStopTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public final void onStartTrackingTouch(SeekBar seekBar) {
        }

        /**
         * 調整進度條後修改後的動作
         *
         * @param seekBar  目前進度條
         * @param progress 進度條位置
         * @param fromUser 是否使用目前的進度條
         */
        @Override
        public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Delegates to seekToProgress, which the completion dialog also uses to restart from
            // 0.
            VideoReaderActivity activity = (VideoReaderActivity) this.activityRef.get();
            if (activity != null) {
                VideoReaderActivity.seekToProgress(activity, progress, fromUser);
            }
        }
    }

    /**
     * 開始播放並註冊影片尺寸與跳轉完成的監聽
     */
    static final class PreparedListener
            implements MediaPlayer.OnPreparedListener {
        private final WeakReference<VideoReaderActivity> activityRef;

        public PreparedListener(VideoReaderActivity navActivity) {
            this.activityRef = new WeakReference<>(navActivity);
        }

        /*
         * When Video is ready to play, begin playback
         */
        @Override
        public final void onPrepared(MediaPlayer mediaPlayer) {

            // Playback starts here; the size and seek listeners go on the underlying MediaPlayer
            // because VideoView has no setters for them.
            VideoReaderActivity activity = (VideoReaderActivity) this.activityRef.get();
            if (activity != null) {
                if (mediaPlayer != null) {
                    mediaPlayer.start();
                    mediaPlayer.setOnVideoSizeChangedListener(new VideoSizeListener(activity));
                    mediaPlayer.setOnSeekCompleteListener(new SeekCompleteListener(activity));
                }
            }
        }
    }


    static final class SeekCompleteListener
            implements MediaPlayer.OnSeekCompleteListener {
        private final WeakReference<VideoReaderActivity> activityRef;

        public SeekCompleteListener(VideoReaderActivity navActivity) {
            this.activityRef = new WeakReference<>(navActivity);
        }

        @Override
        public final void onSeekComplete(MediaPlayer mp) {

            // After each completed seek, the start-and-wait loop is posted to the UI thread.
            VideoReaderActivity activity = (VideoReaderActivity) this.activityRef.get();
            if (activity == null) {

            } else if (mp == null) {

            } else {
                activity.runOnUiThread(new PlaybackStartRunnable(activity, mp));

            }
        }
    }

    /**
     * 影片轉換大小後執行的動作
     */

    static final class VideoSizeListener implements MediaPlayer.OnVideoSizeChangedListener {
        private final WeakReference<VideoReaderActivity> activityRef;

        public VideoSizeListener(VideoReaderActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        /**
         * 修改畫面黑框
         *
         * @param mp     播放影片的物件
         * @param width  影片寬度
         * @param height 影片高度
         */
        @Override
        public final void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
            // Hides the spinner and sizes the letterbox bars from the video ratio and the screen
            // size.
            VideoReaderActivity activity = (VideoReaderActivity) this.activityRef.get();
            if (activity != null) {
                if (mp != null) {
                    activity.progressBar.setVisibility(View.INVISIBLE);
                    DisplayMetrics displayMetrics = new DisplayMetrics();
                    activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                /*
                 * 透過螢幕長寬來設定上方與下方
                 */
                    double ratio = (double) width * 1.0 / (double) height;
                    int topHeight = (int) (((double) displayMetrics.heightPixels - (double) displayMetrics.widthPixels / ratio) / 2.0D);
                    int leftHeight = (int) (((double) displayMetrics.heightPixels - (double) displayMetrics.widthPixels * ratio) / 2.0D);
                    if (displayMetrics.widthPixels > displayMetrics.heightPixels) {
                        // 透過螢幕長寬來設定左方與右方
                        topHeight = (int) (((double) displayMetrics.widthPixels - (double) displayMetrics.heightPixels / ratio) / 2.0D);
                        leftHeight = (int) (((double) displayMetrics.widthPixels - ratio * (double) displayMetrics.heightPixels) / 2.0D);
                    }

                    // -1 is MATCH_PARENT for the size and RelativeLayout.TRUE for the rule; rules
                    // 10, 12, 9 and 11 align to the parent's top, bottom, left and right.
                    RelativeLayout.LayoutParams topParams = new RelativeLayout.LayoutParams(
                            -1, topHeight);
                    topParams.addRule(10, -1);
                    activity.topBlackView.setLayoutParams(topParams);

                    RelativeLayout.LayoutParams bottomParams = new RelativeLayout.LayoutParams(
                            -1, topHeight);
                    bottomParams.addRule(12, -1);
                    activity.bottomBlackView.setLayoutParams(bottomParams);

                    RelativeLayout.LayoutParams leftParams = new RelativeLayout.LayoutParams(
                            leftHeight, -1);
                    leftParams.addRule(9, -1);
                    activity.leftBlackView.setLayoutParams(leftParams);

                    RelativeLayout.LayoutParams rightParams = new RelativeLayout.LayoutParams(
                            leftHeight, -1);
                    rightParams.addRule(11, -1);
                    activity.rightBlackView.setLayoutParams(rightParams);
                    // Only the bars for the current orientation are made visible here; the others
                    // keep their visibility.
                    if (displayMetrics.widthPixels > displayMetrics.heightPixels) {
                        activity.leftBlackView.setVisibility(View.VISIBLE);
                        activity.rightBlackView.setVisibility(View.VISIBLE);
                    } else {
                        activity.topBlackView.setVisibility(View.VISIBLE);
                        activity.bottomBlackView.setVisibility(View.VISIBLE);
                    }

                    activity.videoView.requestLayout();
                    activity.videoView.invalidate();
                    // Starts playback again and sets the stop icon so the play button reads as
                    // playing.
                    mp.start();
                    //改為停止播放圖示
                    activity.playButton.setImageResource(R.drawable.asset_video_preview_stop);
                }
            }

        }
    }

    static final class ErrorListener implements MediaPlayer.OnErrorListener {
        private final WeakReference<VideoReaderActivity> activityRef;

        public ErrorListener(VideoReaderActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        /**
         * 播放發生錯誤時警告使用者
         *
         * @param mp    影片的播放器
         * @param arg1  未使用的變數(問題型態)
         * @param arg2  未使用的變數(問題型態)
         */
        @Override
        public final boolean onError(MediaPlayer mp, int arg1, int arg2) {
            VideoReaderActivity activity = (VideoReaderActivity) this.activityRef.get();
            if (activity != null) {
                // errorShown limits this to one dialog per activity; returning true marks the
                // error handled, so the player does not also call the completion listener.
                if (!activity.errorShown) {
                    activity.errorShown = true;
                    (new AlertDialog.Builder(activity))
                            .setMessage(R.string.reader_ncx_page_all_media_error_video)
                            .setPositiveButton(R.string.reader_common_confirm, new

                                    CloseDialogListener(activity))
                            .show();
                }
            }
            return true;
        }
    }

    static final class CompletionListener implements MediaPlayer.OnCompletionListener {
        private final WeakReference<VideoReaderActivity> activityRef;

        public CompletionListener(VideoReaderActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public final void onCompletion(MediaPlayer mp) {
            // At the end the user may restart: confirm seeks to the start through seekToProgress
            // with fromUser true; cancel only dismisses the dialog.
            if (this.activityRef.get() != null) {
                (new AlertDialog.Builder((Context) this.activityRef.get()))
                        .setMessage(R.string.reader_video_complete)
                        .setNegativeButton(R.string.common_cancel, (DialogInterface.OnClickListener) null)
                        .setPositiveButton(R.string.common_confirm, new DialogInterface.OnClickListener() {
                            @Override
                            public final void onClick(DialogInterface dialog, int which) {
                                if (CompletionListener.this.activityRef.get() != null) {
                                    VideoReaderActivity.seekToProgress(CompletionListener.this.activityRef.get(), 0, true);
                                }
                            }
                        }).show();
            }
        }
    }

    /**
     * 處理影片觸發事件，點選影片畫面會切換控制列的顯示
     */

    static final class TouchListener implements View.OnTouchListener {
        private final WeakReference<VideoReaderActivity> activityRef;

        public TouchListener(VideoReaderActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        /**
         * 透過flag來判斷是否顯示進度條
         *
         * @param view  影片
         * @param event 影片觸發事件
         * @return false 不攔截觸控事件
         */
        @Override
        public final boolean onTouch(View view, MotionEvent event) {
            // Each call flips the toolbars; returning false leaves the event to the view.
            VideoReaderActivity activity = (VideoReaderActivity) this.activityRef.get();
            if (activity != null) {
                if (activity.controlsVisible) {
                    activity.controlsVisible = false;
                    activity.topToolbar.setVisibility(View.INVISIBLE);
                    activity.bottomToolbar.setVisibility(View.INVISIBLE);
                } else {
                    activity.controlsVisible = true;
                    activity.topToolbar.setVisibility(View.VISIBLE);
                    activity.bottomToolbar.setVisibility(View.VISIBLE);
                }
                activity.videoView.requestLayout();
                activity.videoView.invalidate();
            }
            return false;
        }
    }

}
