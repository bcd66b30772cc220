/*
 * Runs a page script in a book web view on the UI thread. Kind 0 loads the script text as a
 * javascript: URL.
 */
package com.ralrelix.newepub;

public final class ScriptRunnable implements Runnable {
    public final NewBTWebView webView;
    public final String script;
    public final int kind;

    public ScriptRunnable(NewBTWebView webView, String script, int kind) {
        this.webView = webView;
        this.script = script;
        this.kind = kind;
    }

    @Override
    public void run() {
        webView.loadUrl(script);
    }
}
