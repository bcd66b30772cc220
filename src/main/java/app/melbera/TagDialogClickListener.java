/*
 * Click handler for CategoryEditDialog, chosen by action. Action 0 closes the dialog. Action 1
 * adds the trimmed text as a category for the dialog's provider, and reactivates a deleted
 * category of the same name instead of adding a duplicate. Any other action toggles whether the
 * tapped category is linked to the dialog's brand. Both editing paths call
 * ZalneTorBase.saveBookRecord, then reload the data from the repositories into the adapter, so the
 * list shows what was stored.
 */
package app.melbera;

import app.zalnetor.ZalneTorBase;

import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.ralrelix.domain.AssetInfo;
import com.ralrelix.domain.AssetTag;
import com.ralrelix.domain.DeviceStatus;

import java.util.ArrayList;

public final class TagDialogClickListener implements View.OnClickListener {

    public final int action;
    public final CategoryEditDialog dialog;

    public TagDialogClickListener(CategoryEditDialog dialog, int action) {
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        boolean performRefresh;
        switch (action) {
            case 0:
                dialog.dismiss();
                return;
            case 1:
                // Text that is blank or only whitespace, or an empty providerName, skips the add;
                // the keyboard is hidden below in either case.
                if (!TextUtils.isEmpty(dialog.categoryEditText.getText().toString().trim()) && !TextUtils.isEmpty(dialog.providerName)) {
                    String trimText = dialog.categoryEditText.getText().toString().trim();
                    // The lookup by provider and name decides the case. If nothing is found, a new
                    // category is inserted. A DELETED category is set ACTIVE with a fresh update
                    // time. Any other status only shows a toast that the category already exists,
                    // and nothing is written.
                    AssetInfo assetCategory = dialog.categoryRepository.findAssetEntry(dialog.providerKey, dialog.providerName, trimText);
                    if (assetCategory != null) {
                        if (assetCategory.getSyncStatus() == DeviceStatus.DELETED) {
                            assetCategory.setSyncStatus(DeviceStatus.ACTIVE);
                            assetCategory.refreshUpdateTime();
                            performRefresh = dialog.categoryRepository.updateSyncEntry(assetCategory);
                        } else {
                            Toast.makeText(dialog.getActivity(), "已存在此分類", Toast.LENGTH_LONG).show();
                            performRefresh = false;
                        }
                    } else {
                        AssetInfo newCategory = new AssetInfo();
                        newCategory.newSData();
                        newCategory.vendor = dialog.providerKey;
                        newCategory.userId = dialog.providerName;
                        newCategory.name = trimText;
                        performRefresh = dialog.categoryRepository.insertSyncEntity(newCategory);
                    }
                    // The list is reloaded only when the repository call reports success. The text
                    // box is cleared even when the write failed or the name already existed.
                    if (performRefresh) {
                        ZalneTorBase zalneTorActivity = (ZalneTorBase) dialog.getActivity();
                        zalneTorActivity.getClass();
                        ZalneTorBase.saveBookRecord(dialog.providerKey, dialog.providerName);
                        dialog.categories = dialog.categoryRepository.findActive(dialog.providerKey, dialog.providerName);
                        dialog.categoryAdapter.items = (ArrayList) dialog.categories;
                        dialog.categoryAdapter.notifyDataSetChanged();
                    }
                    dialog.categoryEditText.setText("");
                }
                ((InputMethodManager) dialog.getActivity().getSystemService("input_method")).hideSoftInputFromWindow(dialog.categoryEditText.getWindowToken(), 0);
                return;
            default:
                // The tag holds the row's Integer position in categoryAdapter.items, and that
                // item's tagId is the key linked to the brand.
                int position = ((Integer) view.getTag()).intValue();
                String categoryName = ((AssetInfo) dialog.categoryAdapter.items.get(position)).tagId;
                AssetTag AssetTag = dialog.bookCategoryRepository.findAssetTag(dialog.providerKey, dialog.providerName, dialog.brand, categoryName);
                // A tagId already in bookCategories is unlinked; an empty tagId never takes this
                // branch. Otherwise a new link is inserted, unless findAssetTag returned a DELETED
                // record, which is set ACTIVE again instead.
                if (!TextUtils.isEmpty(categoryName) && dialog.bookCategories.contains(categoryName)) {
                    dialog.bookCategoryRepository.deleteTag(dialog.providerKey, dialog.providerName, dialog.brand, categoryName);
                } else if (AssetTag == null || AssetTag.getSyncStatus() != DeviceStatus.DELETED) {
                    AssetTag newCategory = new AssetTag();
                    newCategory.newSData();
                    newCategory.setVendor(dialog.providerKey);
                    newCategory.setUserId(dialog.providerName);
                    newCategory.setBrn(dialog.brand);
                    newCategory.setTagId(categoryName);
                    dialog.bookCategoryRepository.insertTag(newCategory);
                } else {
                    AssetTag.setSyncStatus(DeviceStatus.ACTIVE);
                    AssetTag.refreshUpdateTime();
                    dialog.bookCategoryRepository.updateAssetTag(AssetTag);
                }
                ZalneTorBase zalneTorActivity = (ZalneTorBase) dialog.getActivity();
                zalneTorActivity.getClass();
                ZalneTorBase.saveBookRecord(dialog.providerKey, dialog.providerName);
                // The links are re-read after the change and given to the adapter as its selected
                // ids, so only the tapped row needs a redraw. callbackHolder.refresh is called
                // last, once the stored links are current.
                dialog.bookCategories = dialog.bookCategoryRepository.listActiveDistinctIds(dialog.providerKey, dialog.providerName, dialog.brand);
                dialog.categoryAdapter.selectedIds = (ArrayList) dialog.bookCategories;
                dialog.categoryAdapter.notifyItemChanged(position);
                dialog.callbackHolder.loadTags();
                return;
        }
    }
}
