/*
 * Routes clicks from AddCategoryDialog by the action code fixed at construction: 0 opens the
 * rename input, 1 closes the dialog, 2 clears the input, and any other value commits a rename.
 * Every branch reads and writes the dialog's public fields directly, so the dialog must have built
 * its views and set category, vendor, vendorName and categoryDao before any click arrives. A
 * committed rename is stored through the dialog's categoryDao, then spreads to the parent fragment
 * via refreshAssets and to the host activity, which must be an ZalneTorBase.
 */
package app.melbera;

import app.zalnetor.ZalneTorBase;

import text.StringUtils;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.ralrelix.domain.AssetInfo;
import com.ralrelix.domain.DeviceStatus;
import com.ralrelix.domain.SyncBase;

public final class CategoryDialogClickListener implements View.OnClickListener{
    /**
     * action picks the onClick branch; dialog owns every view and field the branches touch.
     */
    public final int action; public final AddCategoryDialog dialog;


    public CategoryDialogClickListener(AddCategoryDialog dialog, int action) {
        this.action = action;
        this.dialog = dialog;
    }


    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                AddCategoryDialog addCategoryDialog = this.dialog;
                // Prefills the input with the current name, held in category.isbn, then hides the
                // edit row (GONE) and shows the input row (VISIBLE).
                addCategoryDialog.inputEdit.setText(addCategoryDialog.category.isbn);
                addCategoryDialog.editZone.setVisibility(View.GONE);
                addCategoryDialog.inputZone.setVisibility(View.VISIBLE);
                return;
            case 1:
                AddCategoryDialog addCategoryDialog2 = this.dialog;
                String vendor = addCategoryDialog2.vendor;
                String vendorName = addCategoryDialog2.vendorName;
                // -1 is the fallback both when no preference store exists and when the key is
                // missing.
                String selectedTitle = "-1";
                if (addCategoryDialog2.categoryPrefs != null) {
                    // The key joins vendor and vendorName with a colon, e.g. v and n give v:n; the
                    // stored value is compared with the category title.
                    String prefKey = StringUtils.concat(vendor, ":", vendorName);
                    selectedTitle = addCategoryDialog2.categoryPrefs.getString(prefKey, "-1");
                }
                // The activity's list is reloaded only when the edited category is the one
                // currently selected.
                if (selectedTitle.equals(addCategoryDialog2.category.title)) {
                    ((ZalneTorBase) addCategoryDialog2.getActivity()).refreshCurrentList();
                }
                addCategoryDialog2.dismiss();
                return;
            case 2:
                this.dialog.inputEdit.getText().clear();
                return;
            default:
                AddCategoryDialog addCategoryDialog3 = this.dialog;
                // Blank or whitespace-only input skips the rename but still falls through to hide
                // the keyboard and swap the rows back.
                if (!TextUtils.isEmpty(addCategoryDialog3.inputEdit.getText().toString().trim())) {
                    String trim = addCategoryDialog3.inputEdit.getText().toString().trim();
                    SyncBase findAssetEntry = addCategoryDialog3.categoryDao.findAssetEntry(addCategoryDialog3.vendor, addCategoryDialog3.vendorName, trim);
                    // rename only when no live category already uses the new name
                    if (findAssetEntry == null || findAssetEntry.getSyncStatus() == DeviceStatus.DELETED) {
                        // The update time is refreshed before updateSyncEntry so the stored entry
                        // carries the new time.
                        AssetInfo assetInfo = addCategoryDialog3.category;
                        assetInfo.isbn = trim;
                        assetInfo.refreshUpdateTime();
                        addCategoryDialog3.categoryDao.updateSyncEntry(addCategoryDialog3.category);
                        addCategoryDialog3.titleView.setText(trim);
                        // Reloads the parent fragment's lists first, then has the activity reload
                        // its filter and save its record for this vendor and account.
                        addCategoryDialog3.refreshAssets();
                        ((ZalneTorBase) addCategoryDialog3.getActivity()).loadCategoryFilter();
                        ((ZalneTorBase) addCategoryDialog3.getActivity()).saveBookRecord(addCategoryDialog3.vendor, addCategoryDialog3.vendorName);
                    }
                }
                ((InputMethodManager) addCategoryDialog3.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(addCategoryDialog3.inputEdit.getWindowToken(), 0);
                // Always restores the edit row and hides the input row, whether or not the rename
                // happened.
                addCategoryDialog3.editZone.setVisibility(View.VISIBLE);
                addCategoryDialog3.inputZone.setVisibility(View.GONE);
                return;
        }
    }
}
