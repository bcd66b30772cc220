package storeweb;

import app.pelteto.ZalneTorWebController;

/**
 * Posted to the UI thread when the bookshop page must follow a change on the shelf: mode 1 after
 * the assets of a tab changed, mode 2 after an account was logged out (arg holds its data). The
 * page is loaded again, and its preload state is rebuilt from the current accounts.
 */
public final class WebControllerRunnable implements Runnable {
    public final ZalneTorWebController controller;
    public final String arg;
    public final int mode;

    public WebControllerRunnable(ZalneTorWebController controller, String arg, int mode) {
        this.controller = controller;
        this.arg = arg;
        this.mode = mode;
    }

    @Override
    public final void run() {
        if (this.controller.hasLoadedUrl) {
            this.controller.loadStorePage();
        }
    }
}
