package app.listeners;

import android.view.View;

import app.assettags.AssetDialogFragment;
import app.assettags.LoginDialogFragment;
import app.assettags.WebDialogFragment;
import app.assettags.WebViewDialogFragment;
import app.assetupdate.PinDialogFragment;

/**
 * The app's shared button click listener: {@code kind} says which screen {@code target} is and
 * what its button does. Kinds 11 to 15 are the close buttons of the store's dialogs.
 */
public final class ButtonClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public ButtonClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 11:
                ((PinDialogFragment) target).dismiss();
                return;
            case 12:
                ((WebViewDialogFragment) target).dismiss();
                return;
            case 13:
                ((WebDialogFragment) target).dismiss();
                return;
            case 14:
                ((AssetDialogFragment) target).dismiss();
                return;
            case 15:
                ((LoginDialogFragment) target).dismiss();
                return;
            case 4: {
                // a book row of the add-category list: its id is checked or unchecked
                app.zalnetor.BookCoverAdapter covers = (app.zalnetor.BookCoverAdapter) target;
                int position = ((Integer) view.getTag()).intValue();
                String id = ((com.ralrelix.domain.AssetBase) covers.items.get(position)).getId();
                if (covers.selectedIds.contains(id)) {
                    covers.selectedIds.remove(id);
                } else {
                    covers.selectedIds.add(id);
                }
                covers.notifyItemChanged(position);
                return;
            }
            case 7:
                // the backdrop around the category pager closes it
                ((app.melbera.CategoryPagerDialogFragment) target).dismiss();
                return;
            case 8:
                ((app.melbera.ImportAssetMenu) target).dismiss();
                return;
            case 9:
                ((app.melbera.ReserveDialogFragment) target).dismiss();
                return;
            case 5:
                // The service-info screen's "Android" row opens the system settings.
                ((android.app.Activity) target).startActivity(new android.content.Intent(android.provider.Settings.ACTION_SETTINGS));
                return;
            case 10:
                // The scanner's back button closes the scanner.
                ((android.app.Activity) target).finish();
                return;
            case 25: {
                // a page of the reader's thumbnail grid: hand its page number back to the reader
                com.ralrelix.assetreader.ReaderThumbsActivity thumbs = (com.ralrelix.assetreader.ReaderThumbsActivity) target;
                thumbs.setResult(android.app.Activity.RESULT_OK, new android.content.Intent().putExtra("page", String.valueOf(view.getTag())));
                thumbs.finish();
                return;
            }
            default:
                throw new IllegalStateException("ButtonClickListener kind " + kind + " has no action");
        }
    }
}
