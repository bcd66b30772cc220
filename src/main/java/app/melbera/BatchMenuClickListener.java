/*
 * Handles every click in the batch download dialog through one listener whose action code picks
 * the behaviour: toggling one row in one of three groups, closing, select-all, download, or
 * switching tabs. Each group pairs a key list with an entry-map list at the same index: hiAssets
 * with nonEpubAssets into selectedIds, lendAssets with epubAssets into selectedKeys, and buyAssets
 * with subscribedAssets into selectedInfos. Every change keeps selectedCount and totalSize in step
 * with those selection lists and then passes all three lists to the adapter. Download maps the
 * selected keys back to asset objects, checks free space on the data partition and runs
 * DownloadAssetsTask on the thread pool.
 */
package app.melbera;

import android.app.AlertDialog;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.StatFs;
import android.view.View;

import app.zalnetor.BoxTaskCallback;
import app.task.DownloadAssetsTask;

import com.ralrelix.domain.Asset;
import com.ralrelix.domain.AssetBase;

import jaltetix.com.einkbox.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class BatchMenuClickListener implements View.OnClickListener {

    public final BatchDownloadDialog batchFragment;
    /**
     * 0 to 2 toggle a row, 3 closes, 4 toggles select-all, 5 downloads, 6 to 8 pick tabs 0 to 2,
     * and any other code falls through to tab 3.
     */
    public final int action;

    private final static int ACTION_SELECT = 0;   // 選擇單一本書
    private final static int ACTION_SELECT_ALL = 4;
    private final static int ACTION_DOWNLOAD = 5;

    public BatchMenuClickListener(BatchDownloadDialog batchFragment, int action) {
        this.action = action;
        this.batchFragment = batchFragment;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            // The row view's tag under batch_position_tag must be an Integer index into both the
            // key list and the entry list. Selecting adds one to the count and the entry's size to
            // totalSize; selecting again removes both. Example: choosing a 3 MB row and then
            // choosing it again brings count and size back to their earlier values.
            case ACTION_SELECT: {
                com.bumptech.glide.c_2.l(batchFragment.getActivity());
                int index = (Integer) v.getTag(R.id.batch_position_tag);
                Map entry = (Map) batchFragment.nonEpubAssets.get(index);
                String assetKey = (String) batchFragment.hiAssets.get(index);
                long fileSize = (Long) entry.get("fileSize");
                boolean alreadySelected = batchFragment.selectedIds.contains(assetKey);
                if (!alreadySelected) {
                    batchFragment.selectedIds.add(assetKey);
                    batchFragment.selectedCount++;
                    batchFragment.totalSize += fileSize;
                } else if (batchFragment.selectedIds.contains(assetKey)) {
                    batchFragment.selectedIds.remove(assetKey);
                    batchFragment.selectedCount--;
                    batchFragment.totalSize -= fileSize;
                }
                batchFragment.updateTotalSize();
                batchFragment.adapter.setSelectedKeys(
                        batchFragment.selectedIds,
                        batchFragment.selectedKeys,
                        batchFragment.selectedInfos);
                // The select-all box is checked only when the count equals countAssets for the
                // current tab.
                boolean allSelected = batchFragment.selectedCount == BatchDownloadDialog.countAssets(batchFragment);
                batchFragment.setSelectAllChecked(allSelected);
                break;
            }
            // Same toggle as above, for lendAssets and epubAssets into selectedKeys.
            case 1: {
                com.bumptech.glide.c_2.l(batchFragment.getActivity());
                int index = (Integer) v.getTag(R.id.batch_position_tag);
                Map entry = (Map) batchFragment.epubAssets.get(index);
                String assetKey = (String) batchFragment.lendAssets.get(index);
                long fileSize = (Long) entry.get("fileSize");
                boolean alreadySelected = batchFragment.selectedKeys.contains(assetKey);
                boolean allSelected = false;
                if (!alreadySelected) {
                    batchFragment.selectedKeys.add(assetKey);
                    ++batchFragment.selectedCount;
                    batchFragment.totalSize += fileSize;
                } else if (batchFragment.selectedKeys.contains(assetKey)) {
                    batchFragment.selectedKeys.remove(assetKey);
                    --batchFragment.selectedCount;
                    batchFragment.totalSize -= fileSize;
                }
                batchFragment.updateTotalSize();
                batchFragment.adapter.setSelectedKeys(
                        batchFragment.selectedIds,
                        batchFragment.selectedKeys,
                        batchFragment.selectedInfos);
                if (batchFragment.selectedCount == BatchDownloadDialog.countAssets(batchFragment)) {
                    allSelected = true;
                }
                batchFragment.setSelectAllChecked(allSelected);
                break;
            }
            // Same toggle as above, for buyAssets and subscribedAssets into selectedInfos.
            case 2: {
                com.bumptech.glide.c_2.l(batchFragment.getActivity());
                int index = (Integer) v.getTag(R.id.batch_position_tag);
                Map entry = (Map) batchFragment.subscribedAssets.get(index);
                String assetKey = (String) batchFragment.buyAssets.get(index);
                long fileSize = (Long) entry.get("fileSize");
                boolean alreadySelected = batchFragment.selectedInfos.contains(assetKey);
                boolean allSelected = false;
                if (!alreadySelected) {
                    batchFragment.selectedInfos.add(assetKey);
                    ++batchFragment.selectedCount;
                    batchFragment.totalSize += fileSize;
                } else if (batchFragment.selectedInfos.contains(assetKey)) {
                    batchFragment.selectedInfos.remove(assetKey);
                    --batchFragment.selectedCount;
                    batchFragment.totalSize -= fileSize;
                }
                batchFragment.updateTotalSize();
                batchFragment.adapter.setSelectedKeys(
                        batchFragment.selectedIds,
                        batchFragment.selectedKeys,
                        batchFragment.selectedInfos);
                if (batchFragment.selectedCount == BatchDownloadDialog.countAssets(batchFragment)) {
                    allSelected = true;
                }
                batchFragment.setSelectAllChecked(allSelected);
                break;
            }
            case 3:
                batchFragment.dismiss();
                break;
            // Works out whether the current tab is already fully selected by comparing
            // selectedCount with its key list sizes: tab 0 uses all three lists, 1 hi, 2 lend and
            // 3 buy. Example: tab 2 with 4 lend keys and a count of 4 clears everything; a count
            // of 2 selects all 4 and adds up their sizes.
            case ACTION_SELECT_ALL: {
                com.bumptech.glide.c_2.l(batchFragment.getActivity());
                boolean allSelected2;
                if (batchFragment.tabMode == 0) {
                    if (batchFragment.selectedCount == batchFragment.hiAssets.size() + batchFragment.lendAssets.size() + batchFragment.buyAssets.size()) {
                        allSelected2 = true;
                    } else {
                        allSelected2 = false;
                    }
                } else if (batchFragment.tabMode == 1) {
                    if (batchFragment.selectedCount == batchFragment.hiAssets.size()) {
                        allSelected2 = true;
                    } else {
                        allSelected2 = false;
                    }
                } else if (batchFragment.tabMode == 2) {
                    if (batchFragment.selectedCount == batchFragment.lendAssets.size()) {
                        allSelected2 = true;
                    } else {
                        allSelected2 = false;
                    }
                } else if (batchFragment.tabMode == 3) {
                    if (batchFragment.selectedCount == batchFragment.buyAssets.size()) {
                        allSelected2 = true;
                    } else {
                        allSelected2 = false;
                    }
                } else {
                    allSelected2 = false;
                }
                batchFragment.selectAllCheck.setChecked(!allSelected2);
                // Every selection list is cleared, even on a single tab, so choices made in other
                // tabs are lost either way.
                batchFragment.selectedCount = 0;
                batchFragment.totalSize = 0L;
                batchFragment.selectedIds.clear();
                batchFragment.selectedKeys.clear();
                batchFragment.selectedInfos.clear();
                // When the tab was not fully selected, every key of the tab's groups is added and
                // totalSize is summed from the matching entry maps.
                if (!allSelected2) {
                    int tab = batchFragment.tabMode;
                    if (tab == 0) {
                        batchFragment.selectedIds.addAll(batchFragment.hiAssets);
                        batchFragment.selectedCount += batchFragment.hiAssets.size();
                        for (Map entry : (ArrayList<Map>) batchFragment.nonEpubAssets) {
                            long fileSize = (Long) entry.get("fileSize");
                            batchFragment.totalSize += fileSize;
                        }

                        batchFragment.selectedKeys.addAll(batchFragment.lendAssets);
                        batchFragment.selectedCount += batchFragment.lendAssets.size();
                        for (Map entry : (ArrayList<Map>) batchFragment.epubAssets) {
                            long fileSize = (Long) entry.get("fileSize");
                            batchFragment.totalSize += fileSize;
                        }

                        batchFragment.selectedInfos.addAll(batchFragment.buyAssets);
                        batchFragment.selectedCount += batchFragment.buyAssets.size();
                        for (Map entry : (ArrayList<Map>) batchFragment.subscribedAssets) {
                            long fileSize = (Long) entry.get("fileSize");
                            batchFragment.totalSize += fileSize;
                        }
                    } else if (tab == 1) {
                        batchFragment.selectedIds.addAll(batchFragment.hiAssets);
                        batchFragment.selectedCount += batchFragment.hiAssets.size();
                        for (Map entry : (ArrayList<Map>) batchFragment.nonEpubAssets) {
                            long fileSize = (Long) entry.get("fileSize");
                            batchFragment.totalSize += fileSize;
                        }
                    } else if (tab == 2) {
                        batchFragment.selectedKeys.addAll(batchFragment.lendAssets);
                        batchFragment.selectedCount += batchFragment.lendAssets.size();
                        for (Map entry : (ArrayList<Map>) batchFragment.epubAssets) {
                            long fileSize = (Long) entry.get("fileSize");
                            batchFragment.totalSize += fileSize;
                        }
                    } else if (tab == 3) {
                        batchFragment.selectedInfos.addAll(batchFragment.buyAssets);
                        batchFragment.selectedCount += batchFragment.buyAssets.size();
                        for (Map entry : (ArrayList<Map>) batchFragment.subscribedAssets) {
                            long fileSize = (Long) entry.get("fileSize");
                            batchFragment.totalSize += fileSize;
                        }
                    }
                    batchFragment.setSelectAllChecked(true);
                } else {
                    batchFragment.setSelectAllChecked(false);
                }

                batchFragment.updateTotalSize();
                batchFragment.adapter.setSelectedKeys(
                        batchFragment.selectedIds,
                        batchFragment.selectedKeys,
                        batchFragment.selectedInfos);
                batchFragment.adapter.notifyDataSetChanged();
                break;
            }
            case ACTION_DOWNLOAD: {
                com.bumptech.glide.c_2.l(batchFragment.getActivity());
                // Each selection list is matched against its own asset source: selectedKeys
                // against selectedItems, selectedIds against downloadQueue and selectedInfos
                // against pendingAssets.
                ArrayList assetList = new ArrayList<>();
                // Keys are "vendor-userId-assetId"
                for (String key : (ArrayList<String>) batchFragment.selectedKeys) {
                    // A key must have at least three parts after the split, or indexing parts[2]
                    // throws. Every asset matching all three parts is added, so matching
                    // duplicates are each added.
                    String[] parts = key.split("-");
                    String vendor = parts[0];
                    String userId = parts[1];
                    String assetId = parts[2];
                    for (AssetBase assetBase : (List<AssetBase>) batchFragment.selectedAssets) {
                        if (assetBase.getVendor().equals(vendor) && assetBase.getUserId().equals(userId) && assetBase.getId().equals(assetId)) {
                            assetList.add((Asset) assetBase);
                        }
                    }
                }
                for (String key : (ArrayList<String>) batchFragment.selectedIds) {
                    String[] parts = key.split("-");
                    String vendor = parts[0];
                    String userId = parts[1];
                    String assetId = parts[2];
                    for (AssetBase assetBase : (List<AssetBase>) batchFragment.downloadQueue) {
                        if (assetBase.getVendor().equals(vendor) && assetBase.getUserId().equals(userId) && assetBase.getId().equals(assetId)) {
                            assetList.add((Asset) assetBase);
                        }
                    }
                }
                for (String key : (ArrayList<String>) batchFragment.selectedInfos) {
                    String[] parts = key.split("-");
                    String vendor = parts[0];
                    String userId = parts[1];
                    String assetId = parts[2];
                    for (AssetBase assetBase : (List<AssetBase>) batchFragment.pendingAssets) {
                        if (assetBase.getVendor().equals(vendor) && assetBase.getUserId().equals(userId) && assetBase.getId().equals(assetId)) {
                            assetList.add((Asset) assetBase);
                        }
                    }
                }
                // An empty match list does nothing and shows no message.
                if (assetList.size() > 0) {
                    File dataDir = Environment.getDataDirectory();
                    StatFs stat = new StatFs(dataDir.getPath());
                    long blockSize = stat.getBlockSize();
                    // blockSize is held as a long, so the block product is computed in long.
                    // Example: 100000 blocks of 4096 bytes is about 390.6 MB, so a 500 MB
                    // selection shows the over-size alert. Free space must be strictly greater
                    // than the selection's size.
                    if ((double) (stat.getAvailableBlocks() * blockSize / 1024.0F / 1024.0F) > batchFragment.totalSize / 1024.0F / 1024.0F) {
                        DownloadAssetsTask task = new DownloadAssetsTask(assetList, batchFragment.getActivity(), batchFragment.selectedCount);
                        // The callback is added before the task is started, so it is already
                        // registered when the task runs.
                        BoxTaskCallback callback = new BoxTaskCallback(this, 2);
                        task.listeners.add(callback);
                        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
                    } else {
                        new AlertDialog.Builder(batchFragment.getActivity(), 0)
                                .setMessage(R.string.batch_download_over_size)
                                .setPositiveButton(R.string.common_confirm, null)
                                .show();
                    }
                }
                break;
            }
            // Each tab switch copies tabMode to the adapter before reloadData, so the reload sees
            // the new mode. The tabs are recoloured and the indicator is moved first.
            case 6:
                batchFragment.tabMode = 0;
                BatchDownloadDialog.updateTabColors(batchFragment, 0);
                BatchDownloadDialog.moveTabIndicator(batchFragment, batchFragment.tabMode);
                batchFragment.adapter.selectedType = batchFragment.tabMode;
                batchFragment.reloadData();
                break;
            case 7:
                batchFragment.tabMode = 1;
                BatchDownloadDialog.updateTabColors(batchFragment, 1);
                BatchDownloadDialog.moveTabIndicator(batchFragment, batchFragment.tabMode);
                batchFragment.adapter.selectedType = batchFragment.tabMode;
                batchFragment.reloadData();
                break;
            case 8:
                batchFragment.tabMode = 2;
                BatchDownloadDialog.updateTabColors(batchFragment, 2);
                BatchDownloadDialog.moveTabIndicator(batchFragment, batchFragment.tabMode);
                batchFragment.adapter.selectedType = batchFragment.tabMode;
                batchFragment.reloadData();
                break;
            // Code 9 and any unknown code land here and select tab 3.
            default:
                batchFragment.tabMode = 3;
                BatchDownloadDialog.updateTabColors(batchFragment, 3);
                BatchDownloadDialog.moveTabIndicator(batchFragment, batchFragment.tabMode);
                batchFragment.adapter.selectedType = batchFragment.tabMode;
                batchFragment.reloadData();
                break;
        }
    }
}
