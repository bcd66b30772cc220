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
                Map info = (Map) dialog.nonEpubAssets.get(position);
                String key = (String) dialog.epubAssets.get(position);
                // The info map must hold a Long under "fileSize"; a missing entry fails when it is
                // unboxed.
                long fileSize = ((Long) info.get("fileSize"));
                boolean selectable = dialog.selectedNonEpubKeys.contains(key);
                // An absent key is added and raises the count and byte total; a present key is
                // removed and lowers both. For example, selectedBytes of 3000 plus a 1200-byte row
                // gives 4200, and tapping the row again returns it to 3000.
                if (!selectable) {
                    dialog.selectedNonEpubKeys.add(key);
                    dialog.selectedTotal++;
                    dialog.selectedBytes += fileSize;
                } else {
                    if (dialog.selectedNonEpubKeys.contains(key)) {
                        dialog.selectedNonEpubKeys.remove(key);
                        dialog.selectedTotal--;
                        dialog.selectedBytes -= fileSize;
                    }
                }
                // The summary is refreshed first. The adapter then gets the flag and all three key
                // lists, so rows on every tab reflect the new state.
                dialog.updateSelectedSummary();
                dialog.batchAdapterData.updateSelection(dialog.selectedNonEpubSet, dialog.selectedNonEpubKeys, dialog.selectedCount, dialog.currentTab);
                // The select-all box is checked only when selectedTotal equals
                // BatchMenuDialog.countItems for this dialog.
                boolean isAllSelected1 = (dialog.selectedTotal == BatchMenuDialog.countItems(dialog));
                dialog.setSelectAllChecked(isAllSelected1);
                break;
            case 1:
                // Same toggle for the second list: selectedNonEpubAssets gives the info map,
                // selectedLendKeys gives the key, and the selection is kept in selectedCount.
                int position1 = (Integer) v.getTag(R.id.batch_position_tag);
                Map info1 = (Map) dialog.selectedNonEpubAssets.get(position1);
                String key1 = (String) dialog.selectedLendKeys.get(position1);
                long fileSize1 = ((Long) info1.get("fileSize"));
                boolean selectable1 = dialog.selectedCount.contains(key1);
                if (!selectable1) {
                    dialog.selectedCount.add(key1);
                    dialog.selectedTotal++;
                    dialog.selectedBytes += fileSize1;
                } else {
                    if (dialog.selectedCount.contains(key1)) {
                        dialog.selectedCount.remove(key1);
                        dialog.selectedTotal--;
                        dialog.selectedBytes -= fileSize1;
                    }
                }
                dialog.updateSelectedSummary();
                dialog.batchAdapterData.updateSelection(dialog.selectedNonEpubSet, dialog.selectedNonEpubKeys, dialog.selectedCount, dialog.currentTab);
                boolean isAllSelected2 = (dialog.selectedTotal == BatchMenuDialog.countItems(dialog));
                dialog.setSelectAllChecked(isAllSelected2);
                break;
            case 2:
                // Third list: lendKeys gives the info map, lendAssets gives the key, and the
                // selection is kept in currentTab.
                int position2 = (Integer) v.getTag(R.id.batch_position_tag);
                Map info2 = (Map) dialog.lendKeys.get(position2);
                String key2 = (String) dialog.lendAssets.get(position2);
                long fileSize2 = ((Long) info2.get("fileSize"));
                boolean selectable2 = dialog.currentTab.contains(key2);
                if (!selectable2) {
                    dialog.currentTab.add(key2);
                    dialog.selectedTotal++;
                    dialog.selectedBytes += fileSize2;
                } else {
                    if (dialog.currentTab.contains(key2)) {
                        dialog.currentTab.remove(key2);
                        dialog.selectedTotal--;
                        dialog.selectedBytes -= fileSize2;
                    }
                }
                dialog.updateSelectedSummary();
                dialog.batchAdapterData.updateSelection(dialog.selectedNonEpubSet, dialog.selectedNonEpubKeys, dialog.selectedCount, dialog.currentTab);
                boolean isAllSelected3 = (dialog.selectedTotal == BatchMenuDialog.countItems(dialog));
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
                if (dialog.selectedNonEpubSet) {
                    List<AssetBase> epubAsset = (List<AssetBase>) dialog.selectedEpubKeys;
                    for (AssetBase key3 : epubAsset) {
                        Asset asset = (Asset) key3;
                        selectedAssets.add(asset);
                    }
                }
                // Each key is split on "-" into vendor, userId and id, so "A-u1-42" gives "A",
                // "u1" and "42". This needs exactly those three parts with no "-" inside any of
                // them. Every asset in nonEpubInfoMaps that matches all three is added.
                for (String key4 : (ArrayList<String>) dialog.selectedCount) {
                    String[] parts = key4.split("-");
                    String vendor = parts[0];
                    String userId = parts[1];
                    String id = parts[2];
                    List<AssetBase> allAssets = (List<AssetBase>) dialog.nonEpubInfoMaps;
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
                    List<AssetBase> allAssets1 = (List<AssetBase>) dialog.unusedAssets;
                    for (AssetBase asset2 : allAssets1) {
                        if (asset2.getVendor().equals(vendor) && asset2.getUserId().equals(userId) && asset2.getId().equals(id)) {
                            selectedAssets.add((Asset) asset2);
                        }
                    }
                }
                // Keys in currentTab are matched the same way against pendingAssets.
                for (String key6 : (ArrayList<String>) dialog.currentTab) {
                    String[] parts = key6.split("-");
                    String vendor = parts[0];
                    String userId = parts[1];
                    String id = parts[2];
                    List<AssetBase> allAssets2 = (List<AssetBase>) dialog.pendingAssets;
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
                int maxItems = dialog.selectedNonEpubSet ? 1 : 0;
                // Each other tab compares against its own list size; for example, tab 2 with 3
                // keys in selectedLendKeys counts as full at selectedTotal 3. A bookType outside 0
                // to 3 never counts as full.
                if (dialog.bookType == 0) {
                    if (dialog.selectedTotal == (maxItems + dialog.epubAssets.size() + dialog.selectedLendKeys.size() + dialog.lendAssets.size())) {
                        isAllSelected = true;
                    }
                } else if (dialog.bookType == 1) {
                    if (dialog.selectedTotal == dialog.epubAssets.size()) {
                        isAllSelected = true;
                    }
                } else if (dialog.bookType == 2) {
                    if (dialog.selectedTotal == dialog.selectedLendKeys.size()) {
                        isAllSelected = true;
                    }
                } else if (dialog.bookType == 3) {
                    if (dialog.selectedTotal == dialog.lendAssets.size()) {
                        isAllSelected = true;
                    }
                }
                // The checkbox is flipped first. Then both totals and all three key lists are
                // reset whatever tab is shown, so selections on other tabs are dropped as well.
                dialog.checkAll.setChecked(!isAllSelected);
                dialog.selectedTotal = 0;
                dialog.selectedBytes = 0L;
                dialog.selectedNonEpubKeys.clear();
                dialog.selectedCount.clear();
                dialog.currentTab.clear();
                if (!isAllSelected) {
                    if (dialog.bookType == 0) {
                        // Tab 0 starts from the flag entry, with a count of 1 and epubInfoMaps
                        // bytes, then adds every list's keys and the fileSize of every info map.
                        // For example, 2, 1 and 0 keys give selectedTotal 1 + 2 + 1 + 0 = 4.
                        dialog.selectedTotal = 1;
                        dialog.selectedBytes = dialog.epubInfoMaps;
                        dialog.selectedNonEpubSet = true;
                        dialog.selectedNonEpubKeys.addAll(dialog.epubAssets);
                        dialog.selectedTotal += dialog.epubAssets.size();
                        for (Map info3 : (ArrayList<Map>) dialog.nonEpubAssets) {
                            long fileSize3 = ((Long) info3.get("fileSize"));
                            dialog.selectedBytes += fileSize3;
                        }
                        dialog.selectedCount.addAll(dialog.selectedLendKeys);
                        dialog.selectedTotal += dialog.selectedLendKeys.size();
                        for (Map info4 : (ArrayList<Map>) dialog.selectedNonEpubAssets) {
                            long fileSize4 = ((Long) info4.get("fileSize"));
                            dialog.selectedBytes += fileSize4;
                        }
                        dialog.currentTab.addAll(dialog.lendAssets);
                        dialog.selectedTotal += dialog.lendAssets.size();
                        for (Map info5 : (ArrayList<Map>) dialog.lendKeys) {
                            long fileSize5 = ((Long) info5.get("fileSize"));
                            dialog.selectedBytes += fileSize5;
                        }
                    } else if (dialog.bookType == 1) {
                        // Tabs 1 to 3 add only their own keys and sizes, on top of the totals
                        // zeroed above.
                        dialog.selectedNonEpubKeys.addAll(dialog.epubAssets);
                        dialog.selectedTotal += dialog.epubAssets.size();
                        for (Map info6 : (ArrayList<Map>) dialog.nonEpubAssets) {
                            long fileSize6 = ((Long) info6.get("fileSize"));
                            dialog.selectedBytes += fileSize6;
                        }
                    } else if (dialog.bookType == 2) {
                        dialog.selectedCount.addAll(dialog.selectedLendKeys);
                        dialog.selectedTotal += dialog.selectedLendKeys.size();
                        for (Map info7 : (ArrayList<Map>) dialog.selectedNonEpubAssets) {
                            long fileSize7 = ((Long) info7.get("fileSize"));
                            dialog.selectedBytes += fileSize7;
                        }
                    } else if (dialog.bookType == 3) {
                        dialog.currentTab.addAll(dialog.lendAssets);
                        dialog.selectedTotal += dialog.lendAssets.size();
                        for (Map info8 : (ArrayList<Map>) dialog.lendKeys) {
                            long fileSize8 = ((Long) info8.get("fileSize"));
                            dialog.selectedBytes += fileSize8;
                        }
                    }
                    dialog.setSelectAllChecked(true);
                } else {
                    // Clearing also unsets the flag entry, so a selectedTotal of 0 matches the
                    // emptied lists.
                    dialog.selectedNonEpubSet = false;
                    dialog.setSelectAllChecked(false);
                }
                dialog.updateSelectedSummary();
                dialog.batchAdapterData.updateSelection(dialog.selectedNonEpubSet, dialog.selectedNonEpubKeys, dialog.selectedCount, dialog.currentTab);
                // Unlike a single toggle, this can change every row, so the whole list is redrawn.
                dialog.batchAdapterData.notifyDataChanged();
                break;
            case 6:
                // Actions 6 to 9 set bookType 0 to 3. The adapter's selectedBookType is set before
                // refreshBatchList so that the refresh uses the new tab; selections are left
                // unchanged.
                dialog.bookType = 0;
                BatchMenuDialog.updateTabColors(dialog, dialog.bookType);
                BatchMenuDialog.moveTabIndicator(dialog, dialog.bookType);
                dialog.batchAdapterData.selectedBookType = dialog.bookType;
                dialog.refreshBatchList();
                break;
            case 7:
                dialog.bookType = 1;
                BatchMenuDialog.updateTabColors(dialog, dialog.bookType);
                BatchMenuDialog.moveTabIndicator(dialog, dialog.bookType);
                dialog.batchAdapterData.selectedBookType = dialog.bookType;
                dialog.refreshBatchList();
                break;
            case 8:
                dialog.bookType = 2;
                BatchMenuDialog.updateTabColors(dialog, dialog.bookType);
                BatchMenuDialog.moveTabIndicator(dialog, dialog.bookType);
                dialog.batchAdapterData.selectedBookType = dialog.bookType;
                dialog.refreshBatchList();
                break;
            case 9:
                dialog.bookType = 3;
                BatchMenuDialog.updateTabColors(dialog, dialog.bookType);
                BatchMenuDialog.moveTabIndicator(dialog, dialog.bookType);
                dialog.batchAdapterData.selectedBookType = dialog.bookType;
                dialog.refreshBatchList();
                break;
            default:
                // Toggles the single flag entry, counting it as one item worth epubInfoMaps bytes.
                boolean selectable3 = dialog.selectedNonEpubSet;
                if (!selectable3) {
                    dialog.selectedTotal++;
                    dialog.selectedBytes += dialog.epubInfoMaps;
                    dialog.selectedNonEpubSet = true;
                } else {
                    dialog.selectedTotal--;
                    dialog.selectedBytes -= dialog.epubInfoMaps;
                    dialog.selectedNonEpubSet = false;
                }
                dialog.updateSelectedSummary();
                dialog.batchAdapterData.updateSelection(dialog.selectedNonEpubSet, dialog.selectedNonEpubKeys, dialog.selectedCount, dialog.currentTab);
                boolean isAllSelected0 = (dialog.selectedTotal == BatchMenuDialog.countItems(dialog));
                dialog.setSelectAllChecked(isAllSelected0);
                break;
        }
    }
}
