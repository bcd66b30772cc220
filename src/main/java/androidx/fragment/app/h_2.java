package androidx.fragment.app;

import app.drm.loader.WebPageClient;

import com.ralrelix.newepub.NewBTWebView;

/**
 * Loads a chapter's prepared HTML (the web view's htmlBuffer) into the EPUB web view on the UI
 * thread, against the chapter's base URL (c), with WebPageClient kind 10 watching the load and
 * the links. b says whether the chapter contains a video element. (The app's own class; it only
 * sits in this package.)
 */
public final class h_2 implements Runnable {
    public final Object d;
    public final boolean b;
    public final Object c;

    public h_2(NewBTWebView webView, boolean hasVideo, String baseUrl) {
        this.d = webView;
        this.b = hasVideo;
        this.c = baseUrl;
    }

    @Override
    public final void run() {
        NewBTWebView webView = (NewBTWebView) this.d;
        webView.setWebViewClient(new WebPageClient(this, 10));
        webView.loadDataWithBaseURL((String) this.c, webView.htmlBuffer.toString(), "text/html", "utf-8", null);
    }
}
