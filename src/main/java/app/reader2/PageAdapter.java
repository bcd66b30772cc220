/*
 * Supplies one PageImageView per pager position, showing the PageCache bitmap when one is ready.
 * BookViewPager writes the zoom, clip and black-mode fields, so each newly created page starts in
 * the same state as those already shown. destroyItem releases a page's images and tile when the
 * pager drops it.
 */
package app.reader2;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import reader.page.PageRenderer;
import app.reader.paint.PaintController;
import app.render2.PageCache;
import com.ralrelix.assetreader.ReaderActivity;
import com.ralrelix.domain.Asset;
import com.ralrelix.domain.PublicationMetadata;

public class PageAdapter extends PagerAdapter {
	
	public final ReaderActivity activity;
	public final Asset asset;
	public final PublicationMetadata opf;
	public final boolean rightToLeft;
	public final boolean trialMode;
	/**
	 * Parsed from the asset's trial page string in the constructor; a non-numeric string throws
	 * there.
	 */
	public int trialPages;
	public final int screenWidth;
	public float scale = 1;
	public boolean clipping = false;
	public Matrix matrix;
	public RectF clipRect;
	public ClipMode clipMode = ClipMode.NONE;
	public BlackMode blackMode = BlackMode.NONE;
	
	public PageAdapter(ReaderActivity activity, Asset asset, boolean rightToLeft, boolean trialMode) {
		this.activity = activity;
		LayoutInflater.from(this.activity);
		this.asset = asset;
		this.opf = asset.getOpf();
		this.rightToLeft = rightToLeft;
		this.trialMode = trialMode;
		if (this.trialMode)
			this.trialPages = Integer.parseInt(asset.getTrial().getPage());
        DisplayMetrics metrics = new DisplayMetrics();
        this.activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        screenWidth = metrics.widthPixels;
	}

	@Override
	public int getCount() {
		// Zero pages when the asset has no publication metadata.
		if (opf != null)
			return trialMode ? trialPages : opf.resourceItems.size();
		else
			return 0;
	}

	/**
	 * Removes the view first, then clears controller bitmaps, the drawable callback and every
	 * image source. The tile and its bitmaps are cleared only when a tile is cached.
	 */
	@Override
	public final void destroyItem(final ViewGroup container, final int position, final Object object) {
		container.removeView((View)object);
		PageImageView page = (PageImageView) object;
		
		PageRenderer pageRenderer = page.getMediaAreaController();
		if (pageRenderer != null)
			pageRenderer.clearBitmaps();
		if (page.getDrawable() != null)
			page.getDrawable().setCallback(null);
		page.setImageBitmap(null);
		page.setImageDrawable(null);
		page.setImageResource(0);
		
		if (page.cachedTile != null) {
			page.cachedTile = null;
			page.recycleCache();
		}
	}

	@Override
	public final boolean isViewFromObject(View view, Object object) {
		// instantiateItem returns the page view itself as the key, so identity is enough.
		return view == object;
	}

	@Override
	public Object instantiateItem(final ViewGroup container, final int position) {
		PageImageView page = new PageImageView(activity);
		// Without rightToLeft, positions run backwards: with 10 pages, position 0 shows page 9 and
		// position 9 shows page 0.
		final int pageNumber = rightToLeft ? position : (getCount() - position - 1);
		
		page.setPageNumber(pageNumber);
		page.setPosition(position);
		
		// bigPage becomes true only when the cache already holds this page's bitmap; otherwise the
		// view starts empty and reloadBigPages can fill it later.
		page.setSetBigPage(false);
		
		try {
			Bitmap img;
			img = PageCache.getInstance().getBitmap(pageNumber);
			if(img != null)
			{
				page.setSetBigPage(true);
				page.setImageBitmap(img);
			}
		} catch(Exception e) {
			e.printStackTrace();
		}
		
		
		// In trial mode no light pen controller and no media area controller are set.
		if(!activity.trialMode) {
			// This branch is gated by the activity's trialMode flag, not this adapter's.
			String pageUrl = (String) asset.getOpf().spineItems.get(pageNumber);

            // Density relative to 160 dpi; for example, 480 dpi gives 3.
            float scaleDensity = activity.getResources().getDisplayMetrics().densityDpi / 160.0f;
			page.setLightPenController(new PaintController(asset, pageUrl, activity, screenWidth, scaleDensity));
			
			reader.page.SinglePageRenderer mediaAreaController = new reader.page.SinglePageRenderer();
			mediaAreaController.pages = activity.getChapterPages(pageNumber);
			page.setMediaAreaController(mediaAreaController);
		}
		
		page.setScaleType(ImageView.ScaleType.FIT_CENTER);
		container.addView(page);
		// Clip mode is entered first. The zoom matrix is also applied when the mode is NONE or
		// CLIP_CUSTOM and the saved scale is not 1.
		if(clipping) page.enterClipMode(matrix, scale, clipRect);
		if((clipMode == ClipMode.NONE || clipMode == ClipMode.CLIP_CUSTOM) && scale != 1)
			page.applyZoomMatrix(matrix, scale);
		page.setClipMode(clipMode);
		page.setBlackMode(blackMode);
		return page;
	}
}
