/*
 * Forwards pager movement to every attached PageImageView. While scrolling, each child gets the
 * pixel offset as its layer, its controllers get the pager position, and it is redrawn. When a
 * page is selected, the clip button is hidden, that page's tile is refreshed or dropped, and a
 * DelayedActionThread is started to load it and its neighbours and move the seek bar and label.
 */
package app.reader2;

import androidx.viewpager.widget.ViewPager;
import com.ralrelix.assetreader.ReaderActivity;
import com.ralrelix.newepub.DelayedActionThread;

public final class PageChangeListener implements ViewPager.OnPageChangeListener {
	public final BookViewPager pager;
	public final ReaderActivity activity;
		
	public PageChangeListener(BookViewPager pager, ReaderActivity activity) {
		this.pager = pager;
		this.activity = activity;
	}

	@Override
	public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels){
		final int end = pager.getChildCount();
		for(int i = 0; i < end; i++) {
			final PageImageView view = (PageImageView) pager.getChildAt(i);
			view.layer = positionOffsetPixels;
			final int childPosition;
			// Every child receives the pager's position, not its own, so the controllers compare
			// it with view.position.
			childPosition = position;
			
			if(view.lightPenController != null)// null in trial mode
				view.lightPenController.onPagerScrolled(childPosition, view.position);
			if(view.mediaAreaController != null)// null in trial mode
				view.mediaAreaController.setViewSize(childPosition, view.position);
			view.invalidate();
		}
	}
	
	@Override
	public final void onPageScrollStateChanged(int state) {
					
	}
	
	@Override
	public final void onPageSelected(int position) {
		
		activity.hideClipButton();
				
		int size = pager.getChildCount();
		for(int j = 0; j < size; j++) {
			PageImageView currentView = (PageImageView) pager.getChildAt(j);
			// The child handled is the page turned to.
			if(currentView.getPosition() == position) {
				
				if(!pager.cropMode){
					PageImageView parentView = null;
					PageImageView childView = null;
		            int count = pager.getChildCount();
		            for (int i = 0; i < count; i++) {
		                PageImageView nextChild = (PageImageView) pager.getChildAt(i);
		                if (nextChild.getPageNumber() == pager.getCurrentPageNumber()) {
		                	parentView = nextChild;
		                    break;
		                }
		            }
		            
					if(parentView!=null)
						childView = parentView;
					else
						childView = (PageImageView) pager.getChildAt(0);
					
					// Outside crop mode the tile is dropped while the current page (or else the
					// first child) is unzoomed, and re-rendered once it is zoomed; crop mode
					// always re-renders.
					if (childView == null || childView.getScale() == 1.0f) {
						currentView.cachedTile = null;
					} else {
						currentView.refreshTile();
					}
				}
				else {
					currentView.refreshTile();
				}
				currentView.invalidate();
			}
		}
		new DelayedActionThread(this, position, 1).start();
	}
		
}
