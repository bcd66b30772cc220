package app.server;

import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.android.play.core.appupdate.b_2;
import com.google.gson.GsonBuilder;
import com.ralrelix.domain.AccountInfo;
import com.ralrelix.domain.AppConfig;
import com.ralrelix.domain.BookEntry;
import com.ralrelix.domain.PlaybackTimeline;
import com.ralrelix.ralrelix3.R;
import com.ralrelix.ralrelix3.PelteToActivity;
import com.ralrelix.ralrelix3.subscription.SubscriptionPreLoadState;
import decode.StringDecoder;
import app.resource.LongClickConsumer;
import app.util.PageLoader;
import strutil.StringUtils;
import app.drm.loader.WebPageClient;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

public final class StoreWebController {
    public String authJson;
    public final WeakReference<PelteToActivity> activityRef;
    public final TextView actionButton;
    public final TextView progressView;
    public FileHandler session;
    public final String tag;
    public final WebView webView;

    public StoreWebController(PelteToActivity activity) {
        this.tag = StoreWebController.class.getSimpleName();
        int s = b_2.s();
        b_2.t(165, s * 2 % s == 0 ? "" : b_2.t(116, ""));
        this.activityRef = new WeakReference<>(activity);
        this.progressView = (TextView) activity.findViewById(R.id.store_progress_web);
        this.webView = (WebView) activity.findViewById(R.id.store_webView);
        this.webView.setOnLongClickListener(new LongClickConsumer(6));
        WebBridge webBridge = new WebBridge();
        int a = StringDecoder.seed();
        StringDecoder.decode(5, a * 5 % a == 0 ? "" : b_2.t(7, ""));
        webBridge.host = this;
        int a2 = StringDecoder.seed();
        this.webView.addJavascriptInterface(webBridge, StringDecoder.decode(3969, a2 * 2 % a2 == 0 ? "" : StringDecoder.decode(18, "")));
        this.webView.getSettings().setJavaScriptEnabled(true);
        WebSettings settings = this.webView.getSettings();
        settings.setAllowFileAccess(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setDomStorageEnabled(true);
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        this.webView.clearCache(true);
        WebView webView = this.webView;
        int s3 = b_2.s();
        webView.loadUrl(b_2.t(13, s3 * 2 % s3 == 0 ? "" : StringDecoder.decode(58, "")));
        this.webView.reload();
        this.webView.setWebViewClient(new WebPageClient(this, 11));
        this.actionButton = (TextView) activity.findViewById(R.id.store_action);
        this.actionButton.setOnClickListener(new ClickDispatcher(this, 0));
    }

    public final void load() {
        TextView textView = this.progressView;
        if (textView != null) {
            textView.setVisibility(0);
        }
        saveAuthorization();
        this.webView.stopLoading();
        this.webView.clearCache(true);
        WebView webView = this.webView;
        int a = StringDecoder.seed();
        webView.loadUrl(StringDecoder.decode(48, a * 5 % a == 0 ? "" : StringDecoder.decode(86, "")));
        WebView webView2 = this.webView;
        StringBuilder sb = new StringBuilder();
        int a2 = StringDecoder.seed();
        int j = StringUtils.appendDecoded(a2 * 5 % a2 != 0 ? b_2.t(96, "") : "", 96, sb, 7879);
        webView2.loadUrl(sb.append(StringDecoder.decode(163, j * 5 % j == 0 ? "" : b_2.t(84, ""))).toString());
        if (this.session == null) {
            int a3 = StringDecoder.seed();
            String name = StringDecoder.decode(663, a3 * 3 % a3 == 0 ? "" : b_2.t(37, ""));
            // shared instance, created on first use
            if (FileHandler.instance == null) {
                FileHandler.instance = new FileHandler(name);
            }
            this.session = FileHandler.instance;
        }
        if (!this.session.isAlive()) {
            new PageLoader(this, 10).start();
        }
    }

    /** Reloads the search page (after the web modules were updated). */
    public final void refreshSearch() {
        this.webView.reload();
    }

    public final void saveAuthorization() {
        PlaybackTimeline playbackTimeline = PlaybackTimeline.getInstance();
        playbackTimeline.loadBooks();
        ArrayList entries = playbackTimeline.entries;
        HashMap<String, String> hashMap = null;
        for (int i = 0; i < entries.size(); i++) {
            BookEntry bookAt = (BookEntry) entries.get(i);
            String str = bookAt.bookKey;
            int s = b_2.s();
            if (str.equals(b_2.t(3, s * 5 % s != 0 ? b_2.t(44, "") : ""))) {
                AccountInfo accountInfo = bookAt.bookSession;
                if (accountInfo != null) {
                    hashMap = new HashMap<>();
                    int s2 = b_2.s();
                    hashMap.put(b_2.t(6, s2 * 5 % s2 == 0 ? "" : StringDecoder.decode(118, "")), accountInfo.token);
                    int s3 = b_2.s();
                    hashMap.put(b_2.t(247, s3 * 4 % s3 != 0 ? b_2.t(3, "") : ""), accountInfo.userId);
                    int s4 = b_2.s();
                    hashMap.put(b_2.t(43, s4 * 3 % s4 != 0 ? StringDecoder.decode(94, "") : ""), accountInfo.deviceKey);
                    int s5 = b_2.s();
                    hashMap.put(b_2.t(33, s5 * 2 % s5 != 0 ? StringDecoder.decode(58, "") : ""), accountInfo.secret);
                    int s6 = b_2.s();
                    hashMap.put(b_2.t(1785, s6 * 3 % s6 != 0 ? b_2.t(91, "") : ""), accountInfo.sessionId);
                    int s7 = b_2.s();
                    hashMap.put(b_2.t(-72, s7 * 3 % s7 == 0 ? "" : StringDecoder.decode(113, "")), accountInfo.refresh);
                    int s8 = b_2.s();
                    hashMap.put(b_2.t(6, s8 * 5 % s8 == 0 ? "" : b_2.t(39, "")), accountInfo.clientId);
                    int s9 = b_2.s();
                    String t = b_2.t(4, s9 * 5 % s9 == 0 ? "" : StringDecoder.decode(9, ""));
                    int s10 = b_2.s();
                    hashMap.put(t, b_2.t(2091, s10 * 2 % s10 == 0 ? "" : b_2.t(33, "")));
                    int s11 = b_2.s();
                    hashMap.put(b_2.t(188, s11 * 4 % s11 != 0 ? StringDecoder.decode(18, "") : ""), accountInfo.nonce);
                }
            }
        }
        SubscriptionPreLoadState subscriptionPreLoadState = new SubscriptionPreLoadState();
        if (hashMap != null) {
            subscriptionPreLoadState.setAuthorization(hashMap);
        }
        int s12 = b_2.s();
        subscriptionPreLoadState.setDevice(b_2.t(61, s12 * 3 % s12 != 0 ? b_2.t(105, "") : ""));
        subscriptionPreLoadState.setPlatform(AppConfig.platformName);
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.serializeSpecialFloatingPointValues();
        this.authJson = gsonBuilder.create().toJson(subscriptionPreLoadState);
        this.actionButton.setText(this.activityRef.get().getString(hashMap == null ? 2131820944 : 2131820945));
        int s13 = b_2.s();
        b_2.t(273, s13 * 2 % s13 == 0 ? "" : b_2.t(67, ""));
    }
}
