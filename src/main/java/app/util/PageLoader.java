package app.util;

import app.drm.loader.BaseVideoActivity;

import com.ralrelix.frontepub.FrontEpubActivity;

import java.io.IOException;

/**
 * Background thread that starts a page's local server or load, chosen by kind:
 * 1 starts the video reader's DrmFileLoader, 6 starts the EPUB reader's EpubServer; 7, 8 and 9
 * load a spine item into a book web view of the EPUB 3 reader (bookmark, serializer, reload).
 * A server that is already running is left as it is.
 */
public final class PageLoader extends Thread {
    public final Object target;
    public final int kind;

    public PageLoader(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        try {
            switch (this.kind) {
                case 1: {
                    BaseVideoActivity activity = (BaseVideoActivity) this.target;
                    if (activity.player != null && !activity.player.isAlive()) {
                        activity.player.start();
                    }
                    return;
                }
                case 6: {
                    FrontEpubActivity activity = (FrontEpubActivity) this.target;
                    if (activity.reader != null && !activity.reader.isAlive()) {
                        activity.reader.start();
                    }
                    return;
                }
                case 3: {
                    // Starts the bookshop's local resource server if it isn't running yet.
                    app.pelteto.ZalneTorWebController controller = (app.pelteto.ZalneTorWebController) this.target;
                    if (controller.loader != null && !controller.loader.isAlive()) {
                        controller.loader.start();
                    }
                    return;
                }
                case 10: {
                    // Starts the subscription page's local file server if it isn't running yet.
                    app.server.StoreWebController controller = (app.server.StoreWebController) this.target;
                    if (controller.session != null && !controller.session.isAlive()) {
                        controller.session.start();
                    }
                    return;
                }
                case 4: {
                    // Starts the asset dialog's local image server if it isn't running yet.
                    app.imageloader.AssetWebDialog dialog = (app.imageloader.AssetWebDialog) this.target;
                    if (dialog.pageLoader != null && !dialog.pageLoader.isAlive()) {
                        dialog.pageLoader.start();
                    }
                    return;
                }
                case 7: {
                    // The bookmark web view loads the spine item it was moved to.
                    com.ralrelix.newepub.BookmarkWebView view = (com.ralrelix.newepub.BookmarkWebView) this.target;
                    view.loadPage(view.itemIndex);
                    return;
                }
                case 8: {
                    // The annotation serializer loads its next spine item.
                    com.ralrelix.newepub.NewAnnoSerializerWebView view = (com.ralrelix.newepub.NewAnnoSerializerWebView) this.target;
                    view.loadPage(view.getCurrentNode());
                    return;
                }
                case 9: {
                    // A book web view loads its current chapter again.
                    com.ralrelix.newepub.NewBTWebView view = (com.ralrelix.newepub.NewBTWebView) this.target;
                    view.loadPage(view.pageInfo.spineIndex);
                    return;
                }
                default:
                    throw new IllegalStateException("PageLoader kind " + this.kind);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
