/*
 * Background thread that queues the page style steps on the UI thread. Reflowable pages get state
 * 0, then a 250 ms pause, then state 1; fixed-layout pages get state 1 only.
 */
package com.ralrelix.newepub;

public final class WebPageLoadThread extends Thread {
    public final NewBTWebView webView;
    public final boolean restoreLayout;

    public WebPageLoadThread(NewBTWebView view, boolean keepLayout) {
        webView = view;
        restoreLayout = keepLayout;
    }

    @Override
    public void run() {
        NewBTWebView worker = this.webView;
        if (!worker.fixedLayout) {
            worker.hostActivity.runOnUiThread(new WebStyleRunnable(this, 0));
            try {
                // The pause gives the style step time to run first; an interrupt is printed and
                // the second step still goes ahead.
                Thread.sleep(250);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        worker.hostActivity.runOnUiThread(new WebStyleRunnable(this, 1));
    }
}
