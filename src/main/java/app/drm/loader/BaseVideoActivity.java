/*
 * Hosts a video player page in a WebView for one DRM-protected asset. onCreate reads the book id,
 * Asset and DRM helper from the launching intent, sets up the WebView, and registers a JsBridge.
 * It points the shared DrmFileLoader at this activity's helper, then serializes a
 * VideoPreLoadState of environment and cloud-sync settings into stateJson before loading the local
 * index page. Per-asset preferences hold the JSON that the bridge writes back, and progressRecord,
 * which the bridge fills, is summarized to preferences in onPause. releaseResources stops the
 * loader and unbinds the device, and the back button runs it before finishing the activity.
 */
package app.drm.loader;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.google.android.play.core.appupdate.b_2;
import com.google.gson.Gson;
import com.ralrelix.domain.AbstractDRMHelper;
import com.ralrelix.domain.Asset;
import com.ralrelix.domain.AppConfig;
import com.ralrelix.domain.ShelfBook;
import com.ralrelix.frontepub.R;
import com.ralrelix.frontepub.video.VideoCloudSyncConfig;
import com.ralrelix.frontepub.video.VideoFrontEnv;
import com.ralrelix.frontepub.video.VideoPreLoadState;
import com.ralrelix.frontepub.video.VideoReadingProgress;
import com.ralrelix.ralrelix3.RalrelixApplication;

import app.util.PageLoader;

import java.io.File;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;

import text.StringDecoder;

import strings.ColorNames;

public abstract class BaseVideoActivity extends Activity implements ReaderHost {
        /**
         * Read in onCreate both to create the shared loader and as part of the book path; nothing
         * shown here assigns it, so it holds whatever value it has when onCreate runs.
         */
        public int bookIndex;
        public String bookId;
        public AbstractDRMHelper drmHelper;
        public String bookName;
        /**
         * JSON of the VideoPreLoadState built in onCreate: environment, cloud-sync config and,
         * when stored, reading progress.
         */
        public String stateJson;
        public WebView webView;
        /**
         * Guards the PageLoader start in onCreate so it runs at most once until releaseResources
         * clears it.
         */
        public boolean syncStarted;
        public Asset asset;
        /**
         * Progress record for this asset; JsBridge looks it up or creates it on the first progress
         * update, and onPause persists a summary only once it is set.
         */
        public ShelfBook progressRecord;
        public String placeholder;
        /**
         * Refers to DrmFileLoader.sharedInstance, which is static and so outlives this activity.
         */
        public DrmFileLoader player;
        /**
         * Passed to unbindDevice in releaseResources and then cleared.
         */
        public String pendingToken;
        public AtomicBoolean inProgress;

        public void onClickBackBtn(View view) {
                // Resources are released before finish so the loader is stopped and the device
                // unbound while the activity is still alive.
                releaseResources();
                int newSeed = StringDecoder.seed();
                this.webView.loadUrl(StringDecoder.decode(47, newSeed * 4 % newSeed == 0 ? "" : b_2.t(70, "")));
                finish();
        }

        @Override
        public final void onCreate(Bundle bundle) {
            super.onCreate(bundle);
            // Feature id 1 is Window.FEATURE_NO_TITLE, and requestWindowFeature must be called
            // before setContentView.
            requestWindowFeature(1);
            Bundle extras = getIntent().getExtras();
            int id = StringDecoder.seed();
            // The intent must carry extras: with no extras bundle or no book id this method
            // throws, because getExtras is dereferenced and bookId is used in the replace call
            // below.
            this.bookId = (String) extras.get(StringDecoder.decode(4, id * 3 % id == 0 ? "" : StringDecoder.decode(42, "")));
            int newId = StringDecoder.seed();
            asset = (Asset) extras.get(StringDecoder.decode(1075, newId * 3 % newId == 0 ? "" : b_2.t(66, "")));
            Bundle extras2 = getIntent().getExtras();
            int newId2 = StringDecoder.seed();
            drmHelper = (AbstractDRMHelper) extras2.get(StringDecoder.decode(105, newId2 * 3 % newId2 == 0 ? "" : b_2.t(112, "")));
            // Every occurrence of the sdcard folder string is removed, e.g. folder
            // "/sdcard/books/" and id "/sdcard/books/movie1" give "movie1".
            this.bookName = this.bookId.replace(AppConfig.sdcardFolder, "");
            int newSeed = StringDecoder.seed();
            StringDecoder.decode(-34, newSeed * 3 % newSeed == 0 ? "" : StringDecoder.decode(58, ""));
            int newSeed4 = StringDecoder.seed();
            StringDecoder.decode(1239, newSeed4 * 4 % newSeed4 == 0 ? "" : StringDecoder.decode(60, ""));
            setContentView(R.layout.video_player);
            RelativeLayout relativeLayout = (RelativeLayout) findViewById(R.id.rootView);
            WebView wv_book = this.webView = (WebView) findViewById(R.id.frontWebView);
            WebSettings webSettings = wv_book.getSettings();
            // 设置WebView属性，能够执行Javascript脚本
            webSettings.setAllowFileAccess(true);
            webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
            webSettings.setJavaScriptEnabled(true);
            webSettings.setDomStorageEnabled(true);

            // 設置可以訪問文件
            webSettings.setAllowFileAccessFromFileURLs(true);
            // 设置可以访问文件
            webSettings.setAllowUniversalAccessFromFileURLs(true);
            // The bridge lets the page push cloud config and progress back and close the activity;
            // it keeps this activity as its host.
            JsBridge jb = new JsBridge(this);
            int newSeed3 = StringDecoder.seed();
            webView.addJavascriptInterface(jb, StringDecoder.decode(50, newSeed3 * 4 % newSeed3 == 0 ? "" : b_2.t(39, "")));
            webView.setWebViewClient(new WebPageClient(this, 0));
            int newSeed2 = b_2.s();
            String newestKey = b_2.t(1989, newSeed2 * 3 % newSeed2 == 0 ? "" : StringDecoder.decode(11, ""));
            // Reuse the shared loader, creating it on first use
            DrmFileLoader sharedInstance = DrmFileLoader.sharedInstance;
            int newFile = this.bookIndex;
            // The loader is built only on the first onCreate in the process, so its key and index
            // come from that launch; the root folder and DRM helper below are reassigned on every
            // launch to follow the current asset.
            if (sharedInstance == null) {
                DrmFileLoader.sharedInstance = new DrmFileLoader(newestKey, newFile);
            }
            DrmFileLoader player = DrmFileLoader.sharedInstance;
            this.player = player;
            player.rootDir = AppConfig.sdcardFolder;
            player.drmHelper = this.drmHelper;
            Gson gson = new Gson();
            StringBuilder newSB = new StringBuilder();
            int newSeed7 = b_2.s();
            // The preferences file name is a prefix plus the asset id, giving each asset its own
            // store; JsBridge also writes to a file named from a prefix and the asset id.
            SharedPreferences sharedPreferences = getSharedPreferences(newSB.append(b_2.t(77, newSeed7 * 5 % newSeed7 == 0 ? "" : StringDecoder.decode(121, ""))).append(this.asset.getId()).toString(), 0);
            VideoFrontEnv env = new VideoFrontEnv();
            int newSeed5 = b_2.s();
            env.setDevice(b_2.t(157, newSeed5 * 2 % newSeed5 == 0 ? "" : b_2.t(22, "")));
            int newSeed6 = b_2.s();
            env.setFormat(b_2.t(-90, newSeed6 * 3 % newSeed6 == 0 ? "" : StringDecoder.decode(87, "")));
            String platform = AppConfig.platformName;
            env.setPlatform(platform);
            StringBuilder pathBuilder = new StringBuilder();
            int newSeed8 = b_2.s();
            // Prefix, bookIndex and bookName are joined with nothing between them, e.g. index 0
            // and name "movie1" give the prefix followed by "0movie1".
            env.setBookPath(pathBuilder.append(b_2.t(-41, newSeed8 * 4 % newSeed8 == 0 ? "" : StringDecoder.decode(59, "")))
                    .append(newFile).append("").append(this.bookName).toString());
            env.setLocalization(AppConfig.appName);
            int newSeed9 = b_2.s();
            env.setMediaFilePath(b_2.t(1855, newSeed9 * 4 % newSeed9 == 0 ? "" : b_2.t(58, "")));
            VideoPreLoadState state = new VideoPreLoadState();
            state.setEnv(env);
            int newSeed10 = b_2.s();
            String cloudConfigJson = sharedPreferences.getString(b_2.t(3, newSeed10 * 3 % newSeed10 == 0 ? "" : b_2.t(3, "")), null);
            VideoCloudSyncConfig config;
            if (cloudConfigJson == null) {
                // No stored config yet: build a default one for this asset
                String domainId = (this.asset.getVendor() + "" + this.asset.getUserId()).toLowerCase();
                config = new VideoCloudSyncConfig();
                config.setEnable(true);
                config.setDomainId(domainId);
                config.setAssetUUID(this.asset.getUuid());
                config.setBrn(this.asset.getId());
                config.setPlatform(platform);
                int newSeed11 = b_2.s();
                config.setOs(b_2.t(1855, newSeed11 * 2 % newSeed11 == 0 ? "" : StringDecoder.decode(3, "")));
                config.setSyncAfterFiveMinutes(false);
                // A fresh config starts both sync times at zero.
                config.setVideoReadingProgressSyncTime(0.0);
                config.setSyncTime(0.0);
                String cloudService = (String) RalrelixApplication.settings.endpoint;
                config.setCloudService(cloudService.endsWith("") ? cloudService.substring(0, cloudService.length() - 1) : cloudService);
                config.setCloudAppId((String) RalrelixApplication.settings.clientCode);
                config.setCloudApiKey((String) RalrelixApplication.settings.accessKey);
                config.setVendor(this.asset.getVendor());
                config.setUserId(this.asset.getUserId());
                config.setOwnerCode(this.asset.getOwner());
            } else {
                int newSeed11 = b_2.s();
                b_2.t(87, newSeed11 * 4 % newSeed11 == 0 ? "" : b_2.t(40, ""));
                config = null;
                try {
                    // If parsing fails, config stays null and the state is sent with no cloud
                    // config; the default built above is not used.
                    config = (VideoCloudSyncConfig) new Gson().fromJson(cloudConfigJson, VideoCloudSyncConfig.class);
                    int newSeed13 = b_2.s();
                    b_2.t(95, newSeed13 * 3 % newSeed13 == 0 ? "" : StringDecoder.decode(14, ""));
                    Objects.toString(config);
                    // Identity fields are overwritten from the current asset, so a parsed config
                    // never keeps a different vendor, user or owner.
                    config.setVendor(this.asset.getVendor());
                    config.setUserId(this.asset.getUserId());
                    config.setOwnerCode(this.asset.getOwner());
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
            state.setCloudSyncConfig(config);
            int newSeed12 = b_2.s();
            if (sharedPreferences.getString(b_2.t(3, newSeed12 * 5 % newSeed12 == 0 ? "" : b_2.t(5, "")), null) != null) {
                try {
                    state.setReadingProgress((VideoReadingProgress) new Gson().fromJson(cloudConfigJson, VideoReadingProgress.class));
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
            // Serialized only after the config and optional progress are set, so the JSON reflects
            // both.
            stateJson = gson.toJson(state);
            int newSeed14 = b_2.s();
            b_2.t(6, newSeed14 * 4 % newSeed14 == 0 ? "" : StringDecoder.decode(42, ""));
            // The index page lives under the app files directory; the URL is a prefix followed by
            // its absolute path.
            StringBuilder rootBuilder = new StringBuilder().append(AppConfig.filesDirPath);
            int newSeed15 = b_2.s();
            String indexPath = ColorNames.appendAndBuild(-61, newSeed15 * 5 % newSeed15 == 0 ? "" : b_2.t(60, ""), rootBuilder);
            File file = new File(indexPath);
            StringBuilder urlBuilder = new StringBuilder();
            int newSeed16 = b_2.s();
            this.webView.loadUrl(urlBuilder.append(b_2.t(139, newSeed16 * 5 % newSeed16 == 0 ? "" : StringDecoder.decode(34, ""))).append(file.getAbsolutePath()).toString());
            int newSeed17 = b_2.s();
            b_2.t(6, newSeed17 * 2 % newSeed17 == 0 ? "" : StringDecoder.decode(76, ""));
            Objects.toString(this.player);
            // Starts the background PageLoader once per activity instance; releaseResources resets
            // the flag.
            if (this.player != null && !syncStarted) {
                syncStarted = true;
                new PageLoader(this, 1).start();
            }
        }

	@Override
	public final void onPause() {
		super.onPause();

		// progressRecord stays null until the page reports progress through JsBridge, so nothing
		// is written before then.
		if (progressRecord != null) {
			int newSeed3 = b_2.s();
			SharedPreferences.Editor editor = getSharedPreferences(b_2.t(45, newSeed3 * 4 % newSeed3 == 0 ? "" : b_2.t(108, "")),
					MODE_PRIVATE).edit();
			int newSeed4 = b_2.s();
			// Title, asset type code, progress ratio and added time are concatenated with empty
			// separators into one string, and apply writes it asynchronously.
			editor.putString(
					b_2.t(-57, newSeed4 * 5 % newSeed4 == 0 ? "" : StringDecoder.decode(30, "")),
					progressRecord.bookTitle + "" + progressRecord.assetType.getType() + ""
							+ progressRecord.progressRatio + "" + progressRecord.addedTime)
					.apply();
		}
		int newSeed5 = b_2.s();
		b_2.t(19, newSeed5 * 3 % newSeed5 == 0 ? "" : StringDecoder.decode(84, ""));
	}



	/**
	 * Clears syncStarted first so a later start is allowed. It then stops the shared loader that
	 * later launches reuse, and unbinds the device with pendingToken before discarding it.
	 */
	public final void releaseResources() {
		this.syncStarted = false;
		if (this.player != null) {
			this.player.stop();
		}
		if (this.drmHelper != null) {
			this.drmHelper.unbindDevice(this.pendingToken);
			this.pendingToken = null;
		}
		int newSeed3 = b_2.s();
		b_2.t(1209, newSeed3 * 3 % newSeed3 == 0 ? "" : b_2.t(120, ""));
	}

}
