/*
 * Drag callback for the tab-setting list. When a dragged row is released, it restores the row's
 * saved elevation and clears its translation. It then renumbers the sortIndex of every entry in
 * the dialog's tabInfos to match its current position, and refreshes the list and the preview.
 */
package app.melbera;

import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import jaltetix.com.einkbox.menu.BoxTabInfo;

import java.util.WeakHashMap;

public final class TabDragCallback extends ItemTouchHelper.Callback {
    public final BoxTabSettingDialogFragment owner;

    public TabDragCallback(BoxTabSettingDialogFragment owner) {
        this.owner = owner;
    }

    // rows are dragged up and down; nothing is swiped
    @Override
    public final int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
    }

    // the dragged entry takes the target's place in the dialog's list
    @Override
    public final boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        int from = viewHolder.getAdapterPosition();
        int to = target.getAdapterPosition();
        this.owner.tabInfos.add(to, this.owner.tabInfos.remove(from));
        recyclerView.getAdapter().notifyItemMoved(from, to);
        return true;
    }

    @Override
    public final void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }

    // resets the dragged view and stores the new sort order
    @Override
    public final void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        // List positions become sort indexes. For example, after the third entry is dragged to the
        // top, the entries read 0, 1, 2 in their new order, so a later save keeps that order.
        for (int i = 0; i < this.owner.tabInfos.size(); i++) {
            ((BoxTabInfo) this.owner.tabInfos.get(i)).setSortIndex(i);
        }
        this.owner.adapter.notifyDataChanged();
        this.owner.tabManager.updatePreview(this.owner.tabInfos);
    }
}
