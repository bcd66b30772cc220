package dialog;

import android.app.Activity;
import android.content.DialogInterface;

import app.assettags.AssetDialogFragment;
import app.assettags.CategoryClickListener;
import app.assettags.SwitchingWebViewClient;
import app.assetupdate.PlaybackCompletionListener;

import java.lang.ref.WeakReference;

/**
 * The app's shared alert-dialog button listener: {@code kind} says which screen {@code target}
 * is and what the button does.
 */
public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final Object target;
    public final int kind;

    public DialogClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        switch (kind) {
            case 6:
                // The store dialog's page failed to load: close the dialog.
                ((AssetDialogFragment) ((SwitchingWebViewClient) target).target).dismiss();
                return;
            case 7:
                // Leave the tag editor without saving.
                ((CategoryClickListener) target).owner.dismiss();
                return;
            case 19: {
                // The video has finished: leave the player.
                Activity activity = (Activity) ((WeakReference) ((PlaybackCompletionListener) target).target).get();
                if (activity != null) {
                    activity.finish();
                }
                return;
            }
            case 13:
                // A reader could not open or load the book: leave it the way the back button does.
                ((com.ralrelix.assetreader.ReaderBaseActivity) target).onClickBackBtn(null);
                return;
            case 14:
                // Editing a page that is in a sync conflict: show the conflict summary instead.
                ((com.ralrelix.assetreader.ReaderActivity) target).onSyncBtnClick(null);
                return;
            case 17: {
                // Clear every ink stroke on the page being edited.
                app.reader.paint.PaintToolbar toolbar = ((app.reader.paint.ToolbarClickListener) target).toolbar;
                if (toolbar.controller instanceof app.reader.paint.PaintController) {
                    ((app.reader.paint.PaintController) toolbar.controller).clearAll();
                }
                toolbar.updateHistoryIcons();
                if (toolbar.pageView != null) {
                    toolbar.pageView.invalidate();
                }
                return;
            }
            case 2:
                // The EPUB reader could not open the book: leave it the way the back button does.
                ((com.ralrelix.frontepub.FrontEpubActivity) target).onClickBackBtn(null);
                return;
            case 4: {
                // export choice for a book's notes: Evernote, HTML to share, HTML saved to Downloads
                app.zalnetor.ExportClickListener export = (app.zalnetor.ExportClickListener) target;
                if (which == 0) {
                    app.zalnetor.ZalneTorBase.showEvernoteDialog(export.activity, export.menu.asset);
                } else {
                    app.zalnetor.ZalneTorBase.exportNotes(export.activity, export.menu.asset, which == 2);
                }
                return;
            }
            case 9: {
                // The bookshop page could not be loaded: try again from the start.
                app.pelteto.ZalneTorWebController controller = (app.pelteto.ZalneTorWebController) target;
                controller.retryCount = 0;
                controller.loadStorePage();
                return;
            }
            case 5:
                // Shelf start, overlay-permission prompt, "do not remind": remember the choice under
                // the (hidden) key the shelf reads before asking again.
                ((android.content.SharedPreferences) target).edit()
                        .putBoolean(com.google.android.play.core.appupdate.b_2.t(5, ""), true).apply();
                return;
            case 10: {
                // Shelf asset menu, delete confirmed: remove the book's files and reading data from
                // the device, then reload the shelf.
                app.galsavo.AssetCoverClick click = (app.galsavo.AssetCoverClick) target;
                app.melbera.AssetMenuDialog menu = click.host.assetMenu;
                java.util.ArrayList list = new java.util.ArrayList();
                list.add(menu.asset);
                menu.dismiss();
                app.asset.task.AssetTask task = new app.asset.task.AssetTask(list, click.host, 0);
                ((java.util.ArrayList) task.listeners).add(new app.zalnetor.listener.LoadListener((app.zalnetor.ZalneTorBase) click.host, 1));
                task.executeOnExecutor(android.os.AsyncTask.THREAD_POOL_EXECUTOR);
                return;
            }
            case 11:
            case 12: {
                // Shelf asset menu, return (11) or renew (12) of a loan confirmed: AssetActionTask
                // mode 1 returns, mode 0 renews; the shelf is reloaded afterwards.
                app.galsavo.AssetCoverClick click = (app.galsavo.AssetCoverClick) target;
                app.melbera.AssetMenuDialog menu = click.host.assetMenu;
                com.ralrelix.domain.Asset asset = menu.asset;
                menu.dismiss();
                app.asset.task.AssetActionTask task = new app.asset.task.AssetActionTask(asset, click.host, kind == 11 ? 1 : 0);
                task.listeners.add(new app.zalnetor.listener.LoadListener((app.zalnetor.ZalneTorBase) click.host, 1));
                task.executeOnExecutor(android.os.AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
                return;
            }
            case 15:
                // The web page dialog reported its result and the user confirmed: close the web page dialog.
                ((app.server.WebJsBridge) target).fragment.dismiss();
                return;
            case 16: {
                // The store page's logout confirmed: sign out of the store page and offer login again.
                app.server.StoreWebController controller = (app.server.StoreWebController) ((app.server.ClickDispatcher) target).target;
                new app.server.ActionRunnable(controller, 4).run();
                return;
            }
            case 18:
                // The video could not be played: leave the player.
                ((reader.asset.VideoReaderActivity) target).finish();
                return;
            case 3:
                // Shelf setting menu, reset of the shelf confirmed: the shelf sync resets the
                // user's books to what each library lists.
                ((app.zalnetor.ZalneTorMenuClickListener) target).host.startSync();
                return;
            case 1:
                // Cancel of the annotation popup editor: close it without saving.
                dialogInterface.dismiss();
                return;
            default:
                throw new IllegalStateException("DialogClickListener kind " + kind + " has no action");
        }
    }
}
