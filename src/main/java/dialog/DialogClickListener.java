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
            default:
                throw new IllegalStateException("DialogClickListener kind " + kind + " has no action");
        }
    }
}
