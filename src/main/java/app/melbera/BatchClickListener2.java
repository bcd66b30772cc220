/*
 * Handles the clicks of HiCollectionBatchDialog, with the mode fixed per listener: 0 closes the
 * dialog, 1 toggles one item's key in the selection, and any other value switches between
 * selecting every key and none. Each selection change updates the dialog's count, its label and
 * the adapter's selection reference together so they stay in step.
 */
package app.melbera;

import android.view.View;

import jaltetix.com.einkbox.R;

public final class BatchClickListener2 implements View.OnClickListener {
    public final int mode;
    public final HiCollectionBatchDialog owner;

    public BatchClickListener2(HiCollectionBatchDialog owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0:
                owner.dismiss();
                break;
            case 1:
                // The row position comes from a view tag, which must be an Integer; it indexes the
                // dialog's key list assets.
                int position = (int) v.getTag(R.id.batch_position_tag);
                HiCollectionBatchDialog dialog = owner;
                String key = (String) dialog.assets.get(position);
                // Adds or removes the key and moves selectedCount by one, so the count tracks
                // selectedKeys.size().
                if (!dialog.selectedKeys.contains(key)) {
                    dialog.selectedKeys.add(key);
                    dialog.selectedCount++;
                } else if (dialog.selectedKeys.contains(key)) {
                    dialog.selectedKeys.remove(key);
                    dialog.selectedCount--;
                }
                HiCollectionBatchDialog.updateUnlikeTotal(dialog);
                dialog.adapter.selectedIds = dialog.selectedKeys;
                // Select-all is checked only when every item is selected, e.g. 3 of 3.
                HiCollectionBatchDialog.setSelectAllChecked(dialog, dialog.selectedCount == dialog.assetList.size());
                break;
            default:
                // If not everything is selected, everything becomes selected; with everything
                // selected, a click clears the selection.
                if (owner.selectedCount != owner.assetList.size()) {
                    owner.selectedCount = owner.assetList.size();
                    owner.selectedKeys.clear();
                    // The count comes from assetList while the keys come from assets, so the two
                    // lists must have the same length.
                    owner.selectedKeys.addAll(owner.assets);
                    HiCollectionBatchDialog.updateUnlikeTotal(owner);
                    owner.adapter.selectedIds = owner.selectedKeys;
                    owner.adapter.notifyDataSetChanged();
                    HiCollectionBatchDialog.setSelectAllChecked(owner, true);
                } else {
                    owner.selectedCount = 0;
                    owner.selectedKeys.clear();
                    HiCollectionBatchDialog.updateUnlikeTotal(owner);
                    owner.adapter.selectedIds = owner.selectedKeys;
                    owner.adapter.notifyDataSetChanged();
                    HiCollectionBatchDialog.setSelectAllChecked(owner, false);
                }
        }
    }
}
