/*
 * Exposes methods to JavaScript running in an Android WebView. When the page reports its content
 * size, the bridge sends a no-argument notification to the listener given at construction.
 */
package com.ralrelix.epub.flow;

import android.webkit.JavascriptInterface;

/**
 * JavaScript bridge for the epub web view.
 */

public final class EpubJsBridge {
    /**
     * Computed once in the constructor; getInterfaceName does not read this field but builds its
     * value again through its own call.
     */
    private final String interfaceName;
    private ContentHeightListener listener;

    public EpubJsBridge(final ContentHeightListener listener) {
        int seed = com.radaee.util.c_2.a();
        interfaceName = com.radaee.util.c_2.a(seed * 3 % seed != 0
                ? com.radaee.util.c_2.a("", 92) : "", 21);
        this.listener = listener;
    }

    @JavascriptInterface
    public String getInterfaceName() {
        int seed = com.radaee.util.c_2.a();
        return com.radaee.util.c_2.a(seed * 2 % seed == 0 ? "" : com.radaee.util.c_2.a("", 30), 192);
    }

    @JavascriptInterface
    public void returnContentHeight(float height, float width) {
        if (listener != null) {
            listener.onContentHeightChanged();
        }
    }

    @JavascriptInterface
    public void jsError(String msg) {
    }

}
