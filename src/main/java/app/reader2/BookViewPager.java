/*
 * Hosts the book's PageImageView children and owns the shared zoom, clip, crop and black modes.
 * Each setter writes state both to the PageAdapter, which hands it to pages created later, and to
 * every attached child. setBook must run before touches or preloading, which read the activity and
 * asset it stores. Touches page the book only when canScroll is true; otherwise they go straight
 * to the current page view.
 */
package app.reader2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;
import app.render2.PageCache;
import app.render2.PageLoadTask;
import com.ralrelix.assetreader.ClipRestoreRunnable;
import com.ralrelix.assetreader.ReaderActivity;
import com.ralrelix.domain.Asset;

import java.util.ArrayList;

public class BookViewPager extends ViewPager {
	public ClipMode clipMode = ClipMode.NONE;
	public boolean reflowable;
	public boolean trialMode;
	public ReaderActivity activity;
	public Asset asset;
	/**
	 * Set on ACTION_DOWN and ACTION_UP and cleared on ACTION_POINTER_UP; the pager receives
	 * touches only while it is true.
	 */
	public boolean touchActive;
	public boolean canScroll = false;
	public boolean editMode = false;
	public boolean cropMode = false;
	public float scale = 1;
	

	public BookViewPager(Context context) {
		super(context);
	}
		
	/**
	 * Returns every page and the adapter's saved matrix to identity zoom with no clipping, so new
	 * pages also start unzoomed.
	 */
	public final void resetZoom() {
		clipMode = ClipMode.NONE;
		((PageAdapter) getAdapter()).clipMode = clipMode;
		scale = 1;
		PageAdapter adapter = (PageAdapter) getAdapter();
		adapter.matrix = new Matrix();
		adapter.scale = scale;
		for(int i = 0; i < getChildCount(); i ++) {
			final PageImageView view = ((PageImageView) getChildAt(i));
			view.applyZoomMatrix(new Matrix(), scale);
			view.resetZoom();
			view.setClipMode(clipMode);
			view.invalidate();
		}
	}
	
	/**
	 * Registers this pager with the PageCache singleton and clears the cache's flow adapter; each call
	 * adds another PageChangeListener.
	 */
	public void setBook(ReaderActivity activity, Asset asset, boolean reflowable, boolean trialMode) {
		this.reflowable = reflowable;
		this.trialMode = trialMode;
		this.asset = asset;
		this.activity = activity;
		PageCache pageCache = PageCache.getInstance();
		pageCache.pager = this;
		pageCache.adapter = null;
		addOnPageChangeListener(new PageChangeListener(this, activity));
	}

	/**
	 * The ClipRestoreRunnable is posted to the UI thread and runs later. The loop gives each page
	 * lacking a full image the cached bitmap, when one is ready.
	 */
	public void reloadBigPages() {
		activity.runOnUiThread(new ClipRestoreRunnable(this.activity, 0));
		for(int i = 0; i < this.getChildCount(); i ++) {
			final PageImageView page = (PageImageView) this.getChildAt(i);
			if(!page.bigPage)
			{
				Bitmap img;
				img = PageCache.getInstance().getBitmap(page.getPageNumber());
				if(img != null)
				{
					page.setSetBigPage(true);
					page.setImageBitmap(img);
				}
			}
		}
	}
	
	public void preloadPages(int pageNumber) {
		ArrayList<Integer> list = new ArrayList<Integer>();
		// Fixed-layout books number pages in reverse of pager index: with 20 pages, index 0
		// becomes page 19, so the list is 19 and 18, since 20 is out of range.
		if(!reflowable) {
			pageNumber = (trialMode ? Integer.valueOf(asset.getTrial().getPage()).intValue()
					: asset.getOpf().resourceItems.size()) - pageNumber - 1;
		}
		list.add(pageNumber);
		int left = pageNumber - 1;
		if(left >= 0) list.add(left);
		int right = pageNumber + 1;
		// The upper bound uses the full resource count, even in trial mode.
		if(right < asset.getOpf().resourceItems.size()) list.add(right);
		PageCache.getInstance().setPendingPages(list);
		new PageLoadTask(PageCache.getInstance()).execute(new Float[0]);
	}
	
	/**
	 * Copies the zoom of the reference page, the one showing the current page number or else the
	 * first child, to every child and to the adapter. Does nothing when sync is false and expects
	 * at least one child.
	 */
	public final void syncScale(boolean sync){
		if(!sync) return;
		int size = this.getChildCount();
		PageImageView parentView = null;
		PageImageView childView = null;
		int i;
        for (i = 0; i < size; i++) {
            PageImageView nextChild = (PageImageView) this.getChildAt(i);
            if (nextChild.getPageNumber() == getCurrentPageNumber()) {
            	parentView = nextChild;
                break;
            }
        }
		if(parentView!=null)
			childView = (PageImageView) parentView;
		else
			childView = (PageImageView) this.getChildAt(0);
		Matrix statusMatrix = childView.getStatusMatrixForAll();
		this.scale = childView.getScale();
		for(int j = 0; j < getChildCount(); j++)
		{
			final PageImageView view = (PageImageView) this.getChildAt(j);
			view.applyZoomMatrix(statusMatrix, this.scale);
		}
		PageAdapter adapter = (PageAdapter) getAdapter();
		// The adapter keeps its own copy instead of the matrix object returned by
		// getStatusMatrixForAll.
		adapter.matrix = new Matrix(statusMatrix);
		adapter.scale = this.scale;
	}

	/**
	 * Returns 0 when there are no children and -1 when no child sits at the current item.
	 */
	public int getCurrentPageNumber() {
		
		if (getChildCount() == 0) return 0;
		for(int i = 0; i < getChildCount(); i++) {
			PageImageView view = (PageImageView) getChildAt(i);
			if(view.getPosition() == this.getCurrentItem()) {
				return view.getPageNumber();
			}
		}
		return -1;
	}
	
	public int getLeftPageNumber() {
		int leftPageNumber;
		leftPageNumber = 0;
		
		return leftPageNumber;
	}

	public int getRightPageNumber() {
		int rightPageNumber;
		rightPageNumber = 0;
		
		return rightPageNumber;
	}
	
	public void setCanScroll(boolean canScroll) {
		this.canScroll = canScroll;
	}
	
	public ClipMode getClipMode() {
		return clipMode;
	}
	
	/**
	 * Null when the view for the current item is not attached.
	 */
	public PageImageView getCurrentChild() {
		int currentItem = this.getCurrentItem();
		for(int i = 0; i < this.getChildCount(); i++) {
			PageImageView view = (PageImageView) this.getChildAt(i);
			if(view.getPosition() == currentItem) {
				return view;
			}
		}
		return null;
	}
	
	/**
	 * Entering crop mode enables scrolling and takes the reference page out of scale mode. Every
	 * child then enters clip mode with the reference matrix and scale over the full pager bounds,
	 * and the adapter records the same so new pages enter too.
	 */
	public void setCropMode(boolean cropMode) {
		this.cropMode = cropMode;
		if(cropMode){
			int size = this.getChildCount();
			PageImageView parentView = null;
			PageImageView childView = null;
			int i;
            for (i = 0; i < size; i++) {
                PageImageView nextChild = (PageImageView) this.getChildAt(i);
                if (nextChild.getPageNumber() == getCurrentPageNumber()) {
                	parentView = nextChild;
                    break;
                }
            }
			if(parentView!=null)
				childView = (PageImageView) parentView;
			else
				childView = (PageImageView) this.getChildAt(0);
			childView.setScaleMode(false);
			this.setCanScroll(true);
			Matrix statusMatrix = childView.getStatusMatrixForAll();
			this.scale = childView.getScale();
			for(int j = 0; j < getChildCount(); j++)
			{
				final PageImageView view = (PageImageView) this.getChildAt(j);
				view.enterClipMode(statusMatrix, this.scale, new RectF(0, 0, this.getWidth(), this.getHeight()));
			}
			PageAdapter adapter = (PageAdapter) getAdapter();
			RectF viewRect = new RectF(0, 0, this.getWidth(), this.getHeight());
			adapter.clipping = true;
			adapter.matrix = new Matrix(statusMatrix);
			adapter.scale = this.scale;
			adapter.clipRect = new RectF(viewRect);
		}else{
			((PageAdapter) getAdapter()).clipping = false;
			for(int j = 0; j < getChildCount(); j++)
			{
				final PageImageView view = (PageImageView) this.getChildAt(j);
				view.minScale = 1;
	            view.scale = 1;
	            view.statusMatrixAfterCrop = new Matrix();
	            view.statusMatrix = new Matrix();
	            view.cropMatrix = null;
	            view.clipActive = false;
	            view.scaled = false;
	            view.clipRect = null;
	            view.baseMatrix = null;
	            if (view.reader.isPdfBook()) {

                    view.refreshTile();
                }

	            view.invalidate();
			}
		}
	}
	
	/**
	 * Only the current child is updated, so one must be attached.
	 */
	public void setEditMode(boolean editMode) {
		this.editMode = editMode;
		PageImageView view = getCurrentChild();
		view.setEditMode(this.editMode);
	}

    public final void setBlackMode(BlackMode mode) {
		
		((PageAdapter)getAdapter()).blackMode = mode;

        for (int i = 0; i < getChildCount(); i++) {
			
			PageImageView view = (PageImageView)getChildAt(i);
			view.setBlackMode(mode);
			view.invalidate();
		}
	}

	/**
	 * CLIP_CUSTOM first syncs every page to the current page's zoom; other modes keep each page's
	 * own zoom. Only the page at the current item has its tile re-rendered.
	 */
	public final void setClipMode(ClipMode mode) {
		
		clipMode = mode;
		syncScale(clipMode == ClipMode.CLIP_CUSTOM);
		((PageAdapter)getAdapter()).clipMode = mode;

        for (int i = 0; i < getChildCount(); i++) {
			
			PageImageView view = (PageImageView)getChildAt(i);
			view.setClipMode(mode);
			view.invalidate();
			
			if(view.getPosition() == this.getCurrentItem()) {
				
				view.refreshTile();
				view.invalidate();
			}
		}
	}
	
	@Override
	public final boolean dispatchTouchEvent(MotionEvent ev) {
		
		// A secondary pointer lifting, whichever its index, turns touchActive off; any DOWN or UP
		// turns it back on.
		if(ev.getAction() == MotionEvent.ACTION_DOWN) {
			touchActive = true;
        }
		if(ev.getActionMasked() == MotionEvent.ACTION_POINTER_UP) {
			touchActive = false;
        }
		if(ev.getAction() == MotionEvent.ACTION_UP) {
			touchActive = true;
        }
		if(!this.canScroll) {
			// While the search menu is visible, touches are neither paged nor passed to the page.
			if(this.activity.searchMenu != null && this.activity.searchMenu.getVisibility() == View.VISIBLE) {
				return false;
			}
			PageImageView view = this.getCurrentChild();
			if(view != null && view.dispatchTouchEvent(ev)) return true;
			return false;
		}
		try{

            // Exceptions from the base dispatch are swallowed and reported as unhandled.
            return this.touchActive && super.dispatchTouchEvent(ev);
		}
		catch (Exception e) {
			e.toString();
		}
        return false;
	}
}
