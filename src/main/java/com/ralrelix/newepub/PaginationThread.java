/*
 * Loads the spine item that a pagination web view measures next, off the UI thread (loadPage
 * reads and decrypts the chapter). Kind 0 loads the current node; kind 1 measures it again after a
 * short pause, when the first layout came out with a width and height that do not fit the page.
 */
package com.ralrelix.newepub;

public final class PaginationThread extends Thread {
    public final NewPagenationWebView view;
    public final int kind;

    public PaginationThread(NewPagenationWebView view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 1) {
            try {
                Thread.sleep(500L);
            } catch (InterruptedException e) {
                return;
            }
        }
        if (view.isRunning) {
            view.loadPage(view.getCurrentNode());
        }
    }
}
