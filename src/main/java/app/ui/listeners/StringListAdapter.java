/*
 * Shows an array of strings as plain text rows, with the items array assigned directly by the
 * caller. A null array counts as empty for getCount and isEmpty.
 */
package app.ui.listeners;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.TextView;

public final class StringListAdapter implements ListAdapter {
    public DataSetObserver observer;
    /**
     * May be null. getItem and getView index it directly and expect i within 0 to length - 1.
     */
    public String[] items;

    @Override
    public final boolean areAllItemsEnabled() {
        return true;
    }

    @Override
    public final int getCount() {
        return items == null ? 0 : items.length;
    }

    @Override
    public final Object getItem(int i) {
        return items[i];
    }

    @Override
    public final long getItemId(int i) {
        return 0L;
    }

    @Override
    public final int getItemViewType(int i) {
        return 0;
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewGroup) {
        // A new TextView is built on every call, and the recycled view argument is ignored.
        TextView textView = new TextView(viewGroup.getContext());
        textView.setText(this.items[i]);
        // These are opaque ARGB ints: -16777216 is 0xFF000000 (black) and -64 is 0xFFFFFFC0.
        textView.setTextColor(-16777216);
        textView.setBackgroundColor(-64);
        return textView;
    }

    @Override
    public final int getViewTypeCount() {
        return 1;
    }

    @Override
    public final boolean hasStableIds() {
        return false;
    }

    @Override
    public final boolean isEmpty() {
        return this.items == null || this.items.length <= 0;
    }

    @Override
    public final boolean isEnabled(int i) {
        return true;
    }

    @Override
    public final void registerDataSetObserver(DataSetObserver dataSetObserver) {
        // Only one observer is held, so a later registration replaces the earlier one. unregister
        // clears it whatever argument is passed.
        this.observer = dataSetObserver;
    }

    @Override
    public final void unregisterDataSetObserver(DataSetObserver dataSetObserver) {
        this.observer = null;
    }
}
