/*
 * Handles every button of an ArchiveBatchDialog and keeps its selection state in step:
 * selectedKeys, selectedCount, the count text, the select-all box and the adapter's selectedKeys.
 * Keys come from the dialog's titles, which must be index-aligned with archiveIds. An archive
 * request turns each key back into assets before starting an ArchiveTask.
 */
package app.melbera;

import app.zalnetor.ArchiveSelectAdapter;
import app.zalnetor.PageObject;
import app.task.ArchiveTask;

import android.os.AsyncTask;
import android.view.View;

import com.ralrelix.domain.Asset;
import com.ralrelix.domain.AssetBase;

import jaltetix.com.einkbox.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class BatchClickListener implements View.OnClickListener {
    // 0 closes, 1 toggles select-all, 2 archives the selection, anything else toggles one item
    public final int action;
    public final ArchiveBatchDialog owner;

    public BatchClickListener(ArchiveBatchDialog dialog, int action) {
        this.action = action;
        this.owner = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                owner.dismiss();
                return;
            case 1:
                com.bumptech.glide.c_2.l(owner.getActivity());
                // Everything counts as selected when the count equals the number of titles. For
                // example, with 3 titles and 1 selected, a press selects all 3, and a second press
                // clears the count to 0.
                boolean selectAll = owner.selectedCount == owner.titles.size();

                owner.selectAllCheck.setChecked(!selectAll);

                owner.selectedCount = 0;
                owner.selectedKeys.clear();
                if (!selectAll) {
                    owner.selectedKeys.addAll(owner.titles);
                    owner.selectedCount += owner.titles.size();
                    ArchiveBatchDialog.updateSelectAllState(owner, true);
                } else {
                    ArchiveBatchDialog.updateSelectAllState(owner, false);
                }
                owner.totalSizeText.setText(owner.getString(R.string.batch_unlike_total_size, String.valueOf(owner.selectedCount)));
                ArchiveSelectAdapter adapter = owner.adapter;
                // The adapter gets a reference to the dialog's set rather than a copy, so later
                // toggles are visible to it.
                adapter.selectedKeys = owner.selectedKeys;
                adapter.refresh();
                return;
            case 2:

                ArrayList sizeList = new ArrayList();
                ArrayList assets = new ArrayList();
                Iterator iterator = owner.selectedKeys.iterator();
                while (iterator.hasNext()) {
                    String key = (String) iterator.next();
                    // Keys have the form vendor-userId-bookId, so "v-u-b" splits into v, u and b;
                    // a part that contains a hyphen would shift or cut the pieces.
                    String vendor = key.split("-")[0];
                    String userId = key.split("-")[1];
                    String bookId = key.split("-")[2];
                    for (AssetBase asset : (List<AssetBase>) owner.assets) {
                        if (asset.getVendor().equals(vendor) && asset.getUserId().equals(userId) && asset.getId().equals(bookId)) {
                            assets.add((Asset) asset);

                            // Only the ids are passed to ArchiveTask; the assets list serves only
                            // to test whether anything matched.
                            sizeList.add(asset.getId());
                        }
                    }
                }
                // With no match nothing starts and the dialog stays open. Results go to an
                // ActionTask with code 3, which is registered before execution.
                if (assets.size() > 0) {
                    ArchiveTask archiveTask = new ArchiveTask(owner.getActivity(), sizeList);
                    PageObject callback = new PageObject(3, this, archiveTask);
                    archiveTask.listeners.add(callback);
                    archiveTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
                }
                return;
            default:
                com.bumptech.glide.c_2.l(owner.getActivity());
                // Each row's view carries its position under batch_position_tag, and that position
                // indexes both archiveIds and titles.
                int position = ((Integer) view.getTag(R.id.batch_position_tag)).intValue();
                Map assetInfo = (Map) owner.archiveIds.get(position);
                String key = (String) owner.titles.get(position);
                ((Long) assetInfo.get("fileSize")).longValue();
                boolean allSelected = true;
                // Toggles the key so the count and the set change together; each press adds or
                // removes a key once.
                if (!owner.selectedKeys.contains(key)) {
                    owner.selectedKeys.add(key);
                    owner.selectedCount = owner.selectedCount + 1;
                } else if (owner.selectedKeys.contains(key)) {
                    owner.selectedKeys.remove(key);
                    owner.selectedCount = owner.selectedCount - 1;
                }
                owner.totalSizeText.setText(owner.getString(R.string.batch_unlike_total_size, String.valueOf(owner.selectedCount)));
                owner.adapter.selectedKeys = owner.selectedKeys;
                // The select-all box ends up checked only when the count equals assets.size().
                if (owner.selectedCount != owner.assets.size()) {
                    allSelected = false;
                }
                ArchiveBatchDialog.updateSelectAllState(owner, allSelected);
        }
    }
}
