package app.pelteto;

import android.webkit.WebView;

/**
 * Page actions of the bookshop controller, run on the UI thread: 0 retries a failed load (at most
 * maxRetries times, then the error dialog), 1 goes back in the page's history, 2 loads the store page
 * again, 3 reloads the current page.
 */
public final class ReaderUpdate implements Runnable {
    public final ZalneTorWebController controller;
    public final int mode;

    public ReaderUpdate(ZalneTorWebController controller, int mode) {
        this.controller = controller;
        this.mode = mode;
    }

    @Override
    public final void run() {
        WebView webView = controller.webView;
        switch (mode) {
            case 0:
                controller.retryCount++;
                if (controller.retryCount > controller.maxRetries) {
                    ZalneTorWebController.showErrorDialog(controller);
                } else {
                    controller.loadStorePage();
                }
                return;
            case 1:
                if (webView.canGoBack()) {
                    webView.goBack();
                }
                return;
            case 2:
                controller.loadStorePage();
                return;
            default:
                webView.reload();
        }
    }
}
