/*
 * Runs one deferred action on its own thread, chosen by mode: mode 0 passes the argument to a
 * NewSearchWebView's background task, while any other mode waits 200 ms, has a PageChangeListener's
 * pager load the selected page (the argument) and its neighbours and then posts the seek bar and
 * label update to the UI thread.
 */
package com.ralrelix.newepub;

import androidx.appcompat.widget.w0;

import app.reader2.PageChangeListener;

public final class DelayedActionThread extends Thread {
    public final int argument;
    public final Object target;
    public final int mode;

    @Override
    public final void run() {
        // mode 0 targets a NewSearchWebView, any other mode a PageChangeListener
        switch (this.mode) {
            case 0:
                ((NewSearchWebView) this.target).runBackgroundTask(this.argument);
                return;
            default:
                try {
                    // If the sleep is interrupted, the trace is printed and the pager call still
                    // runs.
                    Thread.sleep(200);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                PageChangeListener pageChangeListener = (PageChangeListener) this.target;
                pageChangeListener.pager.preloadPages(this.argument);
                pageChangeListener.activity.runOnUiThread(new w0(this, 18));
                return;
        }
    }

    /**
     * mode must match the target's type, or the cast in run throws ClassCastException.
     */
    public DelayedActionThread(Object target, int argument, int mode) {
        this.mode = mode;
        this.target = target;
        this.argument = argument;
    }
}
