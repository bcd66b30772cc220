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
            case 2:
                // the backdrop of a book's long-press menu: close the menu (its task shrinks the cover back)
                ((Runnable) target).run();
                return;
            case 6: {
                // a row of a category list: keep it as the box's category choice (the all-books row
                // clears it), then reload the shelf and close the category pager
                app.melbera.AssetCategoryFragment fragment = (app.melbera.AssetCategoryFragment) target;
                int position = ((Integer) view.getTag()).intValue();
                String name = ((app.zalnetor.NamedCount) ((java.util.List) fragment.adapter.itemList).get(position)).name;
                String[] typeKeys = {"categoryBuyType", "categoryLendType", "categorySubscriptionType", "categoryCollectType", "categoryExpireType"};
                String[] nameKeys = {"categoryBuyName", "categoryLendName", "categorySubscriptionName", "categoryCollectName", "categoryExpireName"};
                app.zalnetor.ZalneTorBase box = (app.zalnetor.ZalneTorBase) fragment.getActivity();
                if (fragment.focusType >= 1 && fragment.focusType <= 5) {
                    android.content.SharedPreferences.Editor editor = box.getSharedPreferences("ASSET_CATEGORY_SETTING", 0).edit();
                    if (position == 0) {
                        editor.putInt(typeKeys[fragment.focusType - 1], -1);
                    } else {
                        editor.putInt(typeKeys[fragment.focusType - 1], fragment.categoryType).putString(nameKeys[fragment.focusType - 1], name);
                    }
                    editor.apply();
                }
                if (position == 0) {
                    box.setCategoryLabel(box.getString(jaltetix.com.einkbox.R.string.asset_category_all_book));
                }
                box.refreshCurrentList();
                if (fragment.getParentFragment() instanceof androidx.fragment.app.DialogFragment) {
                    ((androidx.fragment.app.DialogFragment) fragment.getParentFragment()).dismiss();
                }
                return;
            }
            case 27: {
                // the reader's sync popup, "sync now": start a sync and close the popup
                app.melbera.ReaderPopupWindow popup = (app.melbera.ReaderPopupWindow) target;
                ((com.ralrelix.assetreader.ReaderActivity) popup.context).startSync();
                popup.dismiss();
                return;
            }
            case 28:
                ((app.server.WebPageDialogFragment) target).dismiss();
                return;
            case 29:
                ((app.server.SubscriptionDialogFragment) target).dismiss();
                return;
            case 16:
                // the store-asset popup's header (close) button
                ((app.reading.StoreAssetPopup) target).dismiss();
                return;
            case 17:
                // the login popup's header (close) button
                ((app.reading.LoginPopup) target).dismiss();
                return;
            default:
                throw new IllegalStateException("ButtonClickListener kind " + kind + " has no action");
        }
    }
}
