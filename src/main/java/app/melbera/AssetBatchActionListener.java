/*
 * Handles every click in BatchMenuDialog, choosing its behaviour from an action number fixed at
 * construction. Actions 0 to 2 toggle one row in the three item lists. The default action toggles
 * the single entry held as the selectedNonEpubSet flag. Action 5 selects or clears everything for
 * the current tab, 6 to 9 switch tabs, 3 dismisses, and 4 gathers the selected assets and runs an
 * AssetTask on them. Every toggle keeps selectedTotal and selectedBytes in step with the key lists
 * and the flag, then refreshes the summary, pushes the selection to batchAdapterData and
 * recomputes the select-all checkbox.
 */
package app.melbera;

import android.os.AsyncTask;
import android.view.View;

import app.asset.task.AssetTask;
import app.zalnetor.BoxTaskCallback;

import com.ralrelix.domain.Asset;
import com.ralrelix.domain.AssetBase;

import jaltetix.com.einkbox.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class AssetBatchActionListener implements View.OnClickListener {
    public final BatchMenuDialog dialog;
    /**
     * Decides the branch taken in onClick; each button or row is given an instance with one fixed
     * value.
     */
    public final int action;

    public AssetBatchActionListener(BatchMenuDialog dialog, int action) {
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0:
                // The row position comes from the batch_position_tag tag. nonEpubAssets supplies
                // that row's info map and epubAssets its key at the same index, so the two lists
                // must stay aligned.
                int position = (Integer) v.getTag(R.id.batch_position_tag);
                Map info = (Map) dialog.lendInfos.get(position);
                String key = (String) dialog.lendKeys.get(position);
                // The info map must hold a Long under "fileSize"; a missing entry fails when it is
                // unboxed.
                long fileSize = ((Long) info.get("fileSize"));
                boolean selectable = dialog.selectedNonEpubKeys.contains(key);
                // An absent key is added and raises the count and byte total; a present key is
                // removed and lowers both. For example, selectedBytes of 3000 plus a 1200-byte row
                // gives 4200, and tapping the row again returns it to 3000.
                if (!selectable) {
                    dialog.selectedNonEpubKeys.add(key);
                    dialog.selectedCount++;
                    dialog.selectedSize += fileSize;
                } else {
                    if (dialog.selectedNonEpubKeys.contains(key)) {
                        dialog.selectedNonEpubKeys.remove(key);
                        dialog.selectedCount--;
                        dialog.selectedSize -= fileSize;
                    }
                }
                // The summary is refreshed first. The adapter then gets the flag and all three key
                // lists, so rows on every tab reflect the new state.
                dialog.updateTotalSize();
                dialog.batchAdapterData.setSelection(dialog.mCheckAll, dialog.selectedNonEpubKeys, dialog.selectedLendKeys, dialog.selectedEpubKeys);
                // The select-all box is checked only when selectedTotal equals
                // BatchMenuDialog.countItems for this dialog.
                boolean isAllSelected1 = (dialog.selectedCount == BatchMenuDialog.getBookTypeCount(dialog));
                dialog.setSelectAllChecked(isAllSelected1);
                break;
            case 1:
                // Same toggle for the second list: selectedNonEpubAssets gives the info map,
                // selectedLendKeys gives the key, and the selection is kept in selectedCount.
                int position1 = (Integer) v.getTag(R.id.batch_position_tag);
                Map info1 = (Map) dialog.buyInfos.get(position1);
                String key1 = (String) dialog.buyKeys.get(position1);
                long fileSize1 = ((Long) info1.get("fileSize"));
                boolean selectable1 = dialog.selectedLendKeys.contains(key1);
                if (!selectable1) {
                    dialog.selectedLendKeys.add(key1);
                    dialog.selectedCount++;
                    dialog.selectedSize += fileSize1;
                } else {
                    if (dialog.selectedLendKeys.contains(key1)) {
                        dialog.selectedLendKeys.remove(key1);
                        dialog.selectedCount--;
                        dialog.selectedSize -= fileSize1;
                    }
                }
                dialog.updateTotalSize();
                dialog.batchAdapterData.setSelection(dialog.mCheckAll, dialog.selectedNonEpubKeys, dialog.selectedLendKeys, dialog.selectedEpubKeys);
                boolean isAllSelected2 = (dialog.selectedCount == BatchMenuDialog.getBookTypeCount(dialog));
                dialog.setSelectAllChecked(isAllSelected2);
                break;
            case 2:
                // Third list: lendKeys gives the info map, lendAssets gives the key, and the
                // selection is kept in currentTab.
                int position2 = (Integer) v.getTag(R.id.batch_position_tag);
                Map info2 = (Map) dialog.hiInfos.get(position2);
                String key2 = (String) dialog.hiKeys.get(position2);
                long fileSize2 = ((Long) info2.get("fileSize"));
                boolean selectable2 = dialog.selectedEpubKeys.contains(key2);
                if (!selectable2) {
                    dialog.selectedEpubKeys.add(key2);
                    dialog.selectedCount++;
                    dialog.selectedSize += fileSize2;
                } else {
                    if (dialog.selectedEpubKeys.contains(key2)) {
                        dialog.selectedEpubKeys.remove(key2);
                        dialog.selectedCount--;
                        dialog.selectedSize -= fileSize2;
                    }
                }
                dialog.updateTotalSize();
                dialog.batchAdapterData.setSelection(dialog.mCheckAll, dialog.selectedNonEpubKeys, dialog.selectedLendKeys, dialog.selectedEpubKeys);
                boolean isAllSelected3 = (dialog.selectedCount == BatchMenuDialog.getBookTypeCount(dialog));
                dialog.setSelectAllChecked(isAllSelected3);
                break;
            case 3:
                dialog.dismiss();
                break;
            case 4:
                // 依選取的 key 收集對應的 Asset
                ArrayList<Asset> selectedAssets = new ArrayList<>();
                // When the flag entry is selected, every element of selectedEpubKeys is taken as
                // an Asset directly, without any key matching.
                if (dialog.mCheckAll) {
                    List<AssetBase> epubAsset = (List<AssetBase>) dialog.combinedAssets;
                    for (AssetBase key3 : epubAsset) {
                        Asset asset = (Asset) key3;
                        selectedAssets.add(asset);
                    }
                }
                // Each key is split on "-" into vendor, userId and id, so "A-u1-42" gives "A",
                // "u1" and "42". This needs exactly those three parts with no "-" inside any of
                // them. Every asset in nonEpubInfoMaps that matches all three is added.
                for (String key4 : (ArrayList<String>) dialog.selectedLendKeys) {
                    String[] parts = key4.split("-");
                    String vendor = parts[0];
                    String userId = parts[1];
                    String id = parts[2];
                    List<AssetBase> allAssets = (List<AssetBase>) dialog.buyAssets;
                    for (AssetBase asset1 : allAssets) {
                        if (asset1.getVendor().equals(vendor) && asset1.getUserId().equals(userId) && asset1.getId().equals(id)) {
                            selectedAssets.add((Asset) asset1);
                        }
                    }
                }
                // Keys in selectedNonEpubKeys are matched the same way against unusedAssets.
                for (String key5 : (ArrayList<String>) dialog.selectedNonEpubKeys) {
                    String[] parts = key5.split("-");
                    String vendor = parts[0];
                    String userId = parts[1];
                    String id = parts[2];
                    List<AssetBase> allAssets1 = (List<AssetBase>) dialog.lendAssets;
                    for (AssetBase asset2 : allAssets1) {
                        if (asset2.getVendor().equals(vendor) && asset2.getUserId().equals(userId) && asset2.getId().equals(id)) {
                            selectedAssets.add((Asset) asset2);
                        }
                    }
                }
                // Keys in currentTab are matched the same way against pendingAssets.
                for (String key6 : (ArrayList<String>) dialog.selectedEpubKeys) {
                    String[] parts = key6.split("-");
                    String vendor = parts[0];
                    String userId = parts[1];
                    String id = parts[2];
                    List<AssetBase> allAssets2 = (List<AssetBase>) dialog.hiAssets;
                    for (AssetBase asset3 : allAssets2) {
                        if (asset3.getVendor().equals(vendor) && asset3.getUserId().equals(userId) && asset3.getId().equals(id)) {
                            selectedAssets.add((Asset) asset3);
                        }
                    }
                }
                // Nothing runs when no asset matched. Otherwise the BoxTaskCallback with action 1
                // is added to the task's listeners before the task starts on the shared AsyncTask
                // thread pool.
                if (selectedAssets.size() > 0) {
                    AssetTask task = new AssetTask(dialog.getActivity(), selectedAssets);
                    BoxTaskCallback callback = new BoxTaskCallback(this, 1);
                    ((ArrayList) task.listeners).add(callback);
                    task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                }
                break;
            case 5:
                // 全選或取消全選（依目前分頁）
                boolean isAllSelected = false;
                // The flag entry counts as one item only while it is set. On tab 0, the full count
                // is therefore 1 plus the three list sizes when the flag is set, and just the list
                // sizes when it is not.
                int maxItems = dialog.mCheckAll ? 1 : 0;
                // Each other tab compares against its own list size; for example, tab 2 with 3
                // keys in selectedLendKeys counts as full at selectedTotal 3. A bookType outside 0
                // to 3 never counts as full.
                if (dialog.bookType == 0) {
                    if (dialog.selectedCount == (maxItems + dialog.lendKeys.size() + dialog.buyKeys.size() + dialog.hiKeys.size())) {
                        isAllSelected = true;
                    }
                } else if (dialog.bookType == 1) {
                    if (dialog.selectedCount == dialog.lendKeys.size()) {
                        isAllSelected = true;
                    }
                } else if (dialog.bookType == 2) {
                    if (dialog.selectedCount == dialog.buyKeys.size()) {
                        isAllSelected = true;
                    }
                } else if (dialog.bookType == 3) {
                    if (dialog.selectedCount == dialog.hiKeys.size()) {
                        isAllSelected = true;
                    }
                }
                // The checkbox is flipped first. Then both totals, all three key lists and the
                // flag entry are reset whatever tab is shown, so selections on other tabs are
                // dropped as well.
                dialog.check_all.setChecked(!isAllSelected);
                dialog.selectedCount = 0;
                dialog.selectedSize = 0L;
                dialog.selectedNonEpubKeys.clear();
                dialog.selectedLendKeys.clear();
                dialog.selectedEpubKeys.clear();
                dialog.mCheckAll = false;
                if (!isAllSelected) {
                    if (dialog.bookType == 0) {
                        // Tab 0 starts from the flag entry, with a count of 1 and epubInfoMaps
                        // bytes, then adds every list's keys and the fileSize of every info map.
                        // For example, 2, 1 and 0 keys give selectedTotal 1 + 2 + 1 + 0 = 4.
                        dialog.selectedCount = 1;
                        dialog.selectedSize = dialog.combinedSize;
                        dialog.mCheckAll = true;
                        dialog.selectedNonEpubKeys.addAll(dialog.lendKeys);
                        dialog.selectedCount += dialog.lendKeys.size();
                        for (Map info3 : (ArrayList<Map>) dialog.lendInfos) {
                            long fileSize3 = ((Long) info3.get("fileSize"));
                            dialog.selectedSize += fileSize3;
                        }
                        dialog.selectedLendKeys.addAll(dialog.buyKeys);
                        dialog.selectedCount += dialog.buyKeys.size();
                        for (Map info4 : (ArrayList<Map>) dialog.buyInfos) {
                            long fileSize4 = ((Long) info4.get("fileSize"));
                            dialog.selectedSize += fileSize4;
                        }
                        dialog.selectedEpubKeys.addAll(dialog.hiKeys);
                        dialog.selectedCount += dialog.hiKeys.size();
                        for (Map info5 : (ArrayList<Map>) dialog.hiInfos) {
                            long fileSize5 = ((Long) info5.get("fileSize"));
                            dialog.selectedSize += fileSize5;
                        }
                    } else if (dialog.bookType == 1) {
                        // Tabs 1 to 3 add only their own keys and sizes, on top of the totals
                        // zeroed above.
                        dialog.selectedNonEpubKeys.addAll(dialog.lendKeys);
                        dialog.selectedCount += dialog.lendKeys.size();
                        for (Map info6 : (ArrayList<Map>) dialog.lendInfos) {
                            long fileSize6 = ((Long) info6.get("fileSize"));
                            dialog.selectedSize += fileSize6;
                        }
                    } else if (dialog.bookType == 2) {
                        dialog.selectedLendKeys.addAll(dialog.buyKeys);
                        dialog.selectedCount += dialog.buyKeys.size();
                        for (Map info7 : (ArrayList<Map>) dialog.buyInfos) {
                            long fileSize7 = ((Long) info7.get("fileSize"));
                            dialog.selectedSize += fileSize7;
                        }
                    } else if (dialog.bookType == 3) {
                        dialog.selectedEpubKeys.addAll(dialog.hiKeys);
                        dialog.selectedCount += dialog.hiKeys.size();
                        for (Map info8 : (ArrayList<Map>) dialog.hiInfos) {
                            long fileSize8 = ((Long) info8.get("fileSize"));
                            dialog.selectedSize += fileSize8;
                        }
                    }
                    dialog.setSelectAllChecked(true);
                } else {
                    // Clearing also unsets the flag entry, so a selectedTotal of 0 matches the
                    // emptied lists.
                    dialog.mCheckAll = false;
                    dialog.setSelectAllChecked(false);
                }
                dialog.updateTotalSize();
                dialog.batchAdapterData.setSelection(dialog.mCheckAll, dialog.selectedNonEpubKeys, dialog.selectedLendKeys, dialog.selectedEpubKeys);
                // Unlike a single toggle, this can change every row, so the whole list is redrawn.
                dialog.batchAdapterData.notifyDataSetChanged();
                break;
            case 6:
                // Actions 6 to 9 set bookType 0 to 3. The adapter's selectedBookType is set before
                // refreshBatchList so that the refresh uses the new tab; selections are left
                // unchanged.
                dialog.bookType = 0;
                BatchMenuDialog.updateTabColors(dialog, dialog.bookType);
                BatchMenuDialog.moveTabIndicator(dialog, dialog.bookType);
                dialog.batchAdapterData.batchMode = dialog.bookType;
                dialog.reloadData();
                break;
            case 7:
                dialog.bookType = 1;
                BatchMenuDialog.updateTabColors(dialog, dialog.bookType);
                BatchMenuDialog.moveTabIndicator(dialog, dialog.bookType);
                dialog.batchAdapterData.batchMode = dialog.bookType;
                dialog.reloadData();
                break;
            case 8:
                dialog.bookType = 2;
                BatchMenuDialog.updateTabColors(dialog, dialog.bookType);
                BatchMenuDialog.moveTabIndicator(dialog, dialog.bookType);
                dialog.batchAdapterData.batchMode = dialog.bookType;
                dialog.reloadData();
                break;
            case 9:
                dialog.bookType = 3;
                BatchMenuDialog.updateTabColors(dialog, dialog.bookType);
                BatchMenuDialog.moveTabIndicator(dialog, dialog.bookType);
                dialog.batchAdapterData.batchMode = dialog.bookType;
                dialog.reloadData();
                break;
            default:
                // Toggles the single flag entry, counting it as one item worth epubInfoMaps bytes.
                boolean selectable3 = dialog.mCheckAll;
                if (!selectable3) {
                    dialog.selectedCount++;
                    dialog.selectedSize += dialog.combinedSize;
                    dialog.mCheckAll = true;
                } else {
                    dialog.selectedCount--;
                    dialog.selectedSize -= dialog.combinedSize;
                    dialog.mCheckAll = false;
                }
                dialog.updateTotalSize();
                dialog.batchAdapterData.setSelection(dialog.mCheckAll, dialog.selectedNonEpubKeys, dialog.selectedLendKeys, dialog.selectedEpubKeys);
                boolean isAllSelected0 = (dialog.selectedCount == BatchMenuDialog.getBookTypeCount(dialog));
                dialog.setSelectAllChecked(isAllSelected0);
                break;
        }
    }
}
