/*
 * Handles clicks for CollectionBatchDialog, using an action number fixed at construction: 0
 * dismisses, 1 toggles one row, and any other value selects or clears everything. The toggling
 * cases keep the dialog's selectedSet and selectedCount in step. They then refresh the count label
 * and the select-all row through the dialog's static helpers.
 */
package app.melbera;

import android.view.View;

import jaltetix.com.einkbox.R;

public final class BatchActionListener implements View.OnClickListener {
    public final CollectionBatchDialog dialog;
    public final int action;

    public BatchActionListener (CollectionBatchDialog dialog, int action) {
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0:
                dialog.dismiss();
                break;
            case 1: {
                // 點選單一項目，切換選取狀態
                int position = (Integer) v.getTag(R.id.batch_position_tag);
                // The row position comes from the checkbox tag set by BatchItemAdapter, and
                // itemIds turns it into the key.
                String key = (String) dialog.itemIds.get(position);
                boolean selected = dialog.selectedSet.contains(key);
                if (!selected) {
                    dialog.selectedSet.add(key);
                    dialog.selectedCount++;
                } else if (dialog.selectedSet.contains(key)) {
                    dialog.selectedSet.remove(key);
                    dialog.selectedCount--;
                }
                // No adapter refresh is needed here: the tapped CheckBox has already toggled
                // itself, and selectedSet is the same list the adapter reads.
                CollectionBatchDialog.updateTotalText(dialog);
                dialog.adapter.selectedIds = dialog.selectedSet;
                // Select-all shows checked only when every item is selected, for example 4 of 4.
                CollectionBatchDialog.updateSelectAllState(dialog, dialog.selectedCount == dialog.items.size());
                break;
            }
            default: {
                // 全選或取消全選
                if (dialog.selectedCount != dialog.items.size()) {
                    // Example: with 5 items and 2 selected, all 5 keys become selected and the
                    // count becomes 5; a second click at 5 of 5 clears both. An empty list has
                    // count 0 equal to size 0, so it takes the clear branch.
                    dialog.selectedCount = dialog.items.size();
                    dialog.selectedSet.clear();
                    dialog.selectedSet.addAll(dialog.itemIds);
                    CollectionBatchDialog.updateTotalText(dialog);
                    BatchItemAdapter adapter = dialog.adapter;
                    adapter.selectedIds = dialog.selectedSet;
                    // A full refresh is needed because every row's checkbox may change, not just
                    // the tapped view.
                    adapter.notifyDataSetChanged();
                    CollectionBatchDialog.updateSelectAllState(dialog, true);
                } else {
                    dialog.selectedCount = 0;
                    dialog.selectedSet.clear();
                    CollectionBatchDialog.updateTotalText(dialog);
                    BatchItemAdapter adapter = dialog.adapter;
                    adapter.selectedIds = dialog.selectedSet;
                    adapter.notifyDataSetChanged();
                    CollectionBatchDialog.updateSelectAllState(dialog, false);
                }
                break;
            }
        }
    }
}
