/*
 * Drag callback for the tab-setting list. When a dragged row is released, it restores the row's
 * saved elevation and clears its translation. It then renumbers the sortIndex of every entry in
 * the dialog's tabInfos to match its current position, and refreshes the list and the preview.
 */
package app.melbera;

import android.view.View;

import androidx.recyclerview.R$id;
import androidx.recyclerview.widget.l0_2;
import androidx.recyclerview.widget.v;

import jaltetix.com.einkbox.menu.BoxTabInfo;

import java.util.WeakHashMap;

public final class TabDragCallback extends v {
    public final BoxTabSettingDialogFragment owner;

    public TabDragCallback(BoxTabSettingDialogFragment owner) {
        this.owner = owner;
        this.a = -1;
    }

    // resets the dragged view and stores the new sort order
    @Override
    public final void a(l0_2 viewHolder) {
        View view = viewHolder.a;
        Object tag = view.getTag(R$id.item_touch_helper_previous_elevation);
        if (tag instanceof Float) {
            WeakHashMap weakHashMap = R.Y_2.a;
            R.L_2.s(view, ((Float) tag).floatValue());
        }
        view.setTag(R$id.item_touch_helper_previous_elevation, null);
        view.setTranslationX(0.0f);
        view.setTranslationY(0.0f);
        // List positions become sort indexes. For example, after the third entry is dragged to the
        // top, the entries read 0, 1, 2 in their new order, so a later save keeps that order.
        for (int i = 0; i < this.owner.tabInfos.size(); i++) {
            ((BoxTabInfo) this.owner.tabInfos.get(i)).setSortIndex(i);
        }
        this.owner.adapter.notifyDataChanged();
        this.owner.tabManager.updatePreview(this.owner.tabInfos);
    }
}
