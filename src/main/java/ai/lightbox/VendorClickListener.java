/*
 * Handles clicks in AiSearchLibraryDialogFragment, picked by the action given at construction.
 * Action 0 closes the dialog. Action 1 starts a sync from the host activity and closes without
 * applying changes. Any other action toggles every library that shares the clicked library's
 * vendor, reading the row position from the view's tag.
 */
package ai.lightbox;

import android.view.View;
import android.widget.CheckBox;

import app.zalnetor.ZalneTorBase;

import jaltetix.com.einkbox.ai.AiSearchLibrary;

import java.util.List;

public final class VendorClickListener implements View.OnClickListener {
    public final int action;
    public final AiSearchLibraryDialogFragment dialog;

    public VendorClickListener(AiSearchLibraryDialogFragment dialog, int action) {
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        switch (this.action) {
            //vendor關閉
            case 0:
                this.dialog.dismiss();
                break;
            //vendor設定
            case 1:
                ((ZalneTorBase) this.dialog.getActivity()).startSync();
                this.dialog.applyChanges = false;
                this.dialog.viewModel.dialogShown = true;
                this.dialog.dismiss();
                break;
            //vendor選擇資料庫
            default:
                int position = (Integer) v.getTag();
                AiSearchLibrary library = (AiSearchLibrary) this.dialog.libraries.get(position);
                String vendorCode = library.getVendor();
                // The count covers all libraries, regardless of vendor, and is taken before any
                // toggling.
                int selectedCount = 0;
                for (AiSearchLibrary searchLibrary : (List<AiSearchLibrary>) this.dialog.libraries) {
                    if (searchLibrary.isSelected()) {
                        selectedCount = selectedCount + 1;
                    }
                }
                for (AiSearchLibrary searchLibrary2 : (List<AiSearchLibrary>) this.dialog.libraries) {
                    if (searchLibrary2.getVendor().equals(vendorCode)) {
                        // If at most one library is selected and a selected one belongs to this
                        // vendor, the clicked view (which must be a CheckBox) is forced back on
                        // and the loop stops. Libraries of this vendor that came earlier in the
                        // list stay flipped. With two or more selected, every library of the
                        // vendor flips.
                        if (selectedCount <= 1 && searchLibrary2.isSelected()) {
                            ((CheckBox) v).setChecked(true);
                            return;
                        }
                        searchLibrary2.setSelected(!searchLibrary2.isSelected());
                    }
                }
                return;
        }
    }
}
