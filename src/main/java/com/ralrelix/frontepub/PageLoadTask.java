/*
 * Runnable that loads an address in the host's WebView, built as a decoded prefix followed by the
 * decimal position. Mode 0 decodes the prefix with codec.StringDecoder, and any other mode uses
 * b_2.t with its own seed.
 */
package com.ralrelix.frontepub;

/** 用解码得到的前缀与位置拼出地址，在宿主的 WebView 中加载。 */
public final class PageLoadTask implements Runnable {

    public final FrontEpubActivity host;
    /**
     * Appended in decimal after the prefix and an empty string, so position 42 adds "42".
     */
    public final long position;

    public final int mode;
    public PageLoadTask(FrontEpubActivity host, long position, int mode) {
        this.mode = mode;
        this.host = host;
        this.position = position;
    }

    @Override public final void run() {
        FrontEpubActivity host = this.host;
        long position = this.position;
        switch (mode) {
            case 0:
                // Does nothing when the host's WebView is null, so the task can be posted before
                // the view exists or after it is cleared.
                if (host.webView != null) {
                    int seed = codec.StringDecoder.seed();
                    host.webView.loadUrl(codec.StringDecoder.decode(94, seed * 5 % seed != 0 ? codec.StringDecoder.decode(103, "") : "") + position + "");
                }
                return;
            default:
                if (host.webView != null) {
                    int seed = com.google.android.play.core.appupdate.b_2.s();
                    host.webView.loadUrl(com.google.android.play.core.appupdate.b_2.t(191, seed * 2 % seed != 0 ? com.google.android.play.core.appupdate.b_2.t(43, "") : "") + position + "");
                }
                return;
        }
    }
}
