/*
 * A WebView that registers one JavaScript bridge object before any page or data load, and turns
 * JavaScript on whenever a chrome client is set. Each of the four load overrides calls
 * addJsInterface before handing off to WebView, so the bridge exists before the new content runs.
 * The jsInterfaceAdded flag limits registration to once per view. A FullscreenVideoClient passed
 * to setWebChromeClient is also kept in chromeClient, and applyColorFilter draws the view through
 * a hardware layer painted with colorFilter.
 */
package com.ralrelix.ralrelix3;

import app.assetupdate.FullscreenVideoClient;
import app.assetupdate.VideoEndJsBridge;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.google.android.play.core.appupdate.b_2;

import java.util.Map;

import strings.StringDecoder;

public class VideoEnabledWebView extends WebView
{

    /**
     * Set only when setWebChromeClient receives a FullscreenVideoClient; stays null otherwise, and
     * keeps the old value if a different kind of client replaces it later.
     */
    public FullscreenVideoClient chromeClient;

    public boolean jsInterfaceAdded = false;

    public VideoEnabledWebView(Context context, AttributeSet attrs) { super(context, attrs); }


    /**
     * Wraps this view in a VideoEndJsBridge and registers it under a name from StringDecoder;
     * after the first call the flag makes it a no-op, so callers may also invoke it before any
     * load without registering twice.
     */
    public final void addJsInterface()
    {
        if(!jsInterfaceAdded)
        {
            VideoEndJsBridge jsBridge = new VideoEndJsBridge(this);
            // the interface name is decoded at runtime
            int seed = StringDecoder.seed();
            addJavascriptInterface(jsBridge,
                    StringDecoder.decode(329, seed * 5 % seed != 0 ? b_2.t(50, "") : ""));

            // Set only after addJavascriptInterface returns, so if that call throws the next load
            // tries again.
            jsInterfaceAdded = true;
        }
    }

    @Override
    public final void loadData(String data, String mimeType, String encoding) {
        // Objects added with addJavascriptInterface only appear to JavaScript after the next load,
        // so registration must come before the super call.
        addJsInterface();
        super.loadData(data, mimeType, encoding);
    }

    @Override
    public final void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding, String historyUrl) {
        addJsInterface();
        super.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
    }

    @Override
    public final void loadUrl(String url) {
        addJsInterface();
        super.loadUrl(url);
    }

    @Override
    public final void loadUrl(String url, Map additionalHttpHeaders) {
        addJsInterface();
        super.loadUrl(url, additionalHttpHeaders);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void setWebChromeClient(WebChromeClient client) {
        // Enabled on every call, whatever the client type, since the bridge is reachable only from
        // running JavaScript.
        getSettings().setJavaScriptEnabled(true);
        if(client instanceof FullscreenVideoClient) {
            chromeClient = (FullscreenVideoClient)client;
        }
        super.setWebChromeClient(client);
    }


    /**
     * Read only inside applyColorFilter; assigning a new filter has no visible effect until
     * applyColorFilter is called again, and a null filter gives an unfiltered hardware layer.
     */
    public ColorMatrixColorFilter colorFilter;

    public final void applyColorFilter() {
        Paint paint = new Paint();
        paint.setColorFilter(colorFilter);
        setLayerType(View.LAYER_TYPE_HARDWARE, paint);
    }

}
