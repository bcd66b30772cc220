/*
 * Forwards list scroll-state changes to the PageAdapter so it can preload pages around the visible
 * range, passing whether scrolling has stopped. The per-frame scroll callback reads the layout and
 * its initial position but changes no state, so preloading happens only when the scroll state
 * changes.
 */
package app.reader;

import android.widget.AbsListView;

import com.ralrelix.assetreader.pageFlow.FlowReaderFrameLayout;

public final class FlowScrollListener implements AbsListView.OnScrollListener {

    public final FlowReaderFrameLayout layout;
    public final PageAdapter adapter;

    public FlowScrollListener(final FlowReaderFrameLayout layout, final PageAdapter adapter) {
        this.layout = layout;
        this.adapter = adapter;
    }

    @Override
    public final void onScroll(
            final AbsListView view,
            final int firstVisibleItem,
            final int visibleItemCount,
            final int totalItemCount
    ) {
        int initialPosition = FlowReaderFrameLayout.INITIAL_POSITION;
        FlowReaderFrameLayout frameLayout = this.layout;
    }

    @Override
    public final void onScrollStateChanged(final AbsListView view, final int scrollState) {
        // State 0 is AbsListView's idle state. The position -1 makes preloadPages take its range
        // from the list's visible positions, and a false flag makes it do nothing.
        boolean idle = scrollState == 0;
        this.adapter.preloadPages(-1, idle);
    }
}
