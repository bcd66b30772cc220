/*
 * Exposes nine methods to page JavaScript through @JavascriptInterface, each forwarding to a
 * WebBridgeCallback when one is set. Which callback each page method reaches is fixed by its body,
 * not by matching names: goToLogin calls onShare and finishInit calls onBack. openEntranceList,
 * finishInit and reportLog drop their event string, and openScan takes none. The constructor
 * computes interfaceName once, while getInterfaceName builds a value of its own on each call.
 */
package com.ralrelix.ralrelix3.eink.bookshop;

import app.resource.WebBridgeCallback;

import android.webkit.JavascriptInterface;

import com.google.android.play.core.appupdate.b_2;

import strings.StringDecoder;

public class BookshopJsInterface {

    private static final String TAG = "";
    private WebBridgeCallback listener;
    /**
     * Assigned once in the constructor and never read in this class; getInterfaceName does not
     * return it.
     */
    private final String interfaceName;

    public BookshopJsInterface(WebBridgeCallback listener)
    {
        int rand = b_2.s();
        interfaceName = b_2.t(-82,
                (rand*4)%rand == 0 ? TAG : StringDecoder.decode(119,TAG));
        this.listener = listener;
    }

    /**
     * Builds a new value through b_2.t with arguments different from the constructor's, so its
     * result need not equal interfaceName.
     */
    public String getInterfaceName()
    {
        int rand = b_2.s();
        return b_2.t(105,
                (rand*4)%rand == 0 ? TAG : b_2.t(113,TAG));
    }

    /**
     * WebView calls bridge methods on a background thread, not the UI thread, so listener
     * callbacks that touch views must switch threads themselves.
     */
    @JavascriptInterface
    public void openAssetInfo(String event)
    {
        // With a null listener every bridge method does nothing, so page calls are silently
        // ignored.
        if(listener != null)
            listener.onOpenUrl(event);
    }

    @JavascriptInterface
    public void openEntranceList(String event)
    {
        // The event string is not passed on; onReload receives no argument.
        if(listener != null)
            listener.onReload();
    }

    @JavascriptInterface
    public void selectEntrance(String event)
    {
        if(listener != null)
            listener.onTitle(event);
    }

    @JavascriptInterface
    public void goToLogin(String event)
    {
        if(listener != null)
            listener.onShare(event);
    }

    @JavascriptInterface
    public void finishInit(String event)
    {
        if(listener != null)
            listener.onBack();
    }

    @JavascriptInterface
    public void reportLog(String event)
    {
        // Drops the event string; onClose takes no argument.
        if(listener != null)
            listener.onClose();
    }

    @JavascriptInterface
    public void openScan()
    {
        if(listener != null)
            listener.onRefresh(); //scan
    }

    @JavascriptInterface
    public void openActivity(String event)
    {
        if(listener != null)
            listener.onNavigate(event);
    }

    @JavascriptInterface
    public void openMarquee(String event)
    {
        if(listener != null)
            listener.onShowError(event);
    }

}
