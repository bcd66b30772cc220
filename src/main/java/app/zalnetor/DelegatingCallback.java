/*
 * Forwards four callbacks to one target chosen by mode: a SectionedAssetAdapter for mode 0, a
 * TabPagerController for mode 1, and a c_2 target for any other mode. The target is cast on every
 * call, so a target that does not fit its mode throws ClassCastException only when a callback
 * arrives. SectionedAssetAdapter registers a mode 0 instance with its batch adapter.
 */
package app.zalnetor;

import app.ui.TabPagerController;

public final class DelegatingCallback extends androidx.recyclerview.widget.RecyclerView.AdapterDataObserver {


    public final int mode;
    public final Object target;

    public DelegatingCallback(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onChanged() {
        switch (mode) {
        case 0:
            SectionedAssetAdapter adapter = (SectionedAssetAdapter) target;
            // Every row of the wrapping adapter is hidden whenever batchAdapter.getItemCount() returns 0.
            // This flag is updated before the wrapper's own notifyDataSetChanged() runs.
            adapter.sectionsVisible = adapter.batchAdapter.getItemCount() > 0;
            adapter.notifyDataSetChanged();
            break;
        case 1:
            ((TabPagerController) target).populateTabs();
            break;
        default:
            // the "c_2 target" mode was viewpager2's own observer (FragmentStateAdapter
            // keeps it private); no caller builds it
            break;
        }
    }

    @Override
    public final void onItemRangeChanged(int positionStart, int itemCount) {
        switch (mode) {
        case 0:
            SectionedAssetAdapter adapter = (SectionedAssetAdapter) target;
            adapter.sectionsVisible = adapter.batchAdapter.getItemCount() > 0;
            adapter.notifyItemRangeChanged(positionStart, itemCount);
            break;
        case 1:
            ((TabPagerController) target).populateTabs();
            break;
        default:
            onChanged();
        }
    }

    @Override
    public void onItemRangeInserted(int positionStart, int itemCount) {
        switch (mode) {
        case 1:
            ((TabPagerController) target).populateTabs();
            break;
        case 2:
            onChanged();
            break;
        // Mode 0 leaves inserts to the superclass, and removals do nothing in mode 0. Mode 2 reroutes both to
        // onChanged().
        default:
            super.onItemRangeInserted(positionStart, itemCount);
        }
    }

    @Override
    public void onItemRangeRemoved(int positionStart, int itemCount) {
        switch (mode) {
        case 1:
            ((TabPagerController) target).populateTabs();
            break;
        case 2:
            onChanged();
        }
    }
}
