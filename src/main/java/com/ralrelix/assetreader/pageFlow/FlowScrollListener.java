/*
 * Relays list scrolling: each state change tells the controller whether the list is idle, and each
 * scroll records the visible range on the layout.
 */
package com.ralrelix.assetreader.pageFlow;

import android.widget.AbsListView;

public final class FlowScrollListener implements AbsListView.OnScrollListener {

	final FlowReaderFrameLayout layout;
	final PageController controller;
	
	public FlowScrollListener(FlowReaderFrameLayout layout, PageController controller){
		this.layout = layout;
		this.controller = controller;
	}
	
	public void onScrollStateChanged(AbsListView view, int scrollState) {	
		controller.updateScrollState(scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE, -1);	
	}

	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		layout.firstVisibleItem = firstVisibleItem;
		// Exclusive end: first item 3 with 4 visible stores 7, one past the last visible index 6.
		layout.lastVisibleItem = firstVisibleItem + visibleItemCount;
	}

}
