/*
 * Supplies a pager with two-page spread views. getCount turns the page list into a number of
 * spreads. instantiateItem builds a DoublePageView for one spread position and asks the activity
 * which page index sits on each side, where -1 means that side is empty. It then starts a
 * PageBitmapTask on the thread pool to compose the spread bitmap, and PageLoadCallback puts that
 * bitmap on the view when the task ends. Outside trial mode the view also gets freehand, memo and
 * media-highlight controllers for its two resource files. It also gets page sizes read from cached
 * bitmaps, which later partial rendering needs.
 */
package com.ralrelix.assetreader.pageRender;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ralrelix.assetreader.AssetReaderActivity;
import com.ralrelix.assetreader.cache.PageCache;
import com.ralrelix.assetreader.media.HighlightOverlay;
import com.ralrelix.assetreader.paint.FreehandAnnotator;
import com.ralrelix.assetreader.paint.memo.MemoAnnotator;
import com.ralrelix.domain.Asset;
import com.jaltetix.drm.agent.model.Callback;

import java.lang.ref.WeakReference;

public final class DoublePageAdapter extends ReaderPagerAdapter {

    public DoublePageAdapter(AssetReaderActivity activity, Asset bookPackage, boolean isAscend, boolean isTrial) {
        super(activity, bookPackage, isAscend, isTrial);
    }

    @Override
    public final int getCount() {
        if (bookPackage == null) {
            return 0;
        }
        // Trial mode caps the page count at trialPageCount instead of using the full resource
        // list.
        int count = this.trialMode ? this.trialPageCount : bookPackage.resourceItems.size();

        // Integer division rounds up and always adds a spread: 5 pages give (5 + 2) / 2 = 3
        // spreads, and 6 pages give 8 / 2 = 4, one more than 6 / 2.
        return (count + 2) / 2;
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        DoublePageView pageImageView = new DoublePageView(this.activity);
        // Either index can be -1, and every later step treats -1 as an empty side of the spread
        // rather than a page.
        int leftPage = this.activity.getSpreadLeftPage(position);
        int rightPage = this.activity.getSpreadRightPage(position);


        pageImageView.setPosition(position);

        // Check if bitmaps are in cache.
        Bitmap leftBitmap = PageCache.getInstance().getBitmap(Integer.valueOf(leftPage));
        Bitmap rightBitmap = PageCache.getInstance().getBitmap(Integer.valueOf(rightPage));

        //In case we do not have the bitmap and it should exist, we load it up.
        boolean fromCache = (leftPage == -1 || leftBitmap != null) && (rightPage == -1 || rightBitmap != null);
        // fromCache is true only when each real side already has a cached bitmap; the task then
        // composes from PageCache, otherwise it decodes the pages from the asset.
        PageBitmapTask task = new PageBitmapTask(asset, leftPage, rightPage, fromCache);
        // The callback holds the view only through a weak reference, so a view the pager has
        // dropped is not kept alive by a task still running.
        task.addCallback(new PageLoadCallback(task, pageImageView));
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

        // Annotations
        if (!this.activity.isTrial) {
            // File names are looked up only for real pages, so a -1 side passes null to both
            // annotators.
            String leftFile = leftPage == -1 ? null : (String) asset.getOpf().resourceItems.get(leftPage);
            String rightFile = rightPage == -1 ? null : (String) asset.getOpf().resourceItems.get(rightPage);
            pageImageView.setLightPenController(new FreehandAnnotator(asset, leftFile, rightFile, position, screenWidth));
            pageImageView.setMemoController(new MemoAnnotator(asset,  leftFile, rightFile, this.activity, screenWidth));

            // The highlight overlay gets the media for each side, asked for by page index,
            // including -1 for an empty side.
            HighlightOverlay hl = new HighlightOverlay(screenWidth);
            hl.rightItems = this.activity.mediaForPage(rightPage);
            hl.leftItems = this.activity.mediaForPage(leftPage);
            pageImageView.setMediaAreaController(hl);
        }

        // Load page sizes for pageImages.
        float[] leftSize = null;
        float[] rightSize = null;
        // With one empty side, both sizes copy the single cached page, so the blank half is laid
        // out as large as the real page. If a needed bitmap is not cached yet, both sizes stay
        // null and DoublePageView will not start partial rendering until refreshBitmaps in
        // DoublePageViewPager sets them.
        if (leftPage == -1 && rightBitmap != null) {
            leftSize = makePageSize(rightBitmap.getWidth(), rightBitmap.getHeight());
            rightSize = makePageSize(rightBitmap.getWidth(), rightBitmap.getHeight());
        } else if (rightPage == -1 && leftBitmap != null) {
            leftSize = makePageSize(leftBitmap.getWidth(), leftBitmap.getHeight());
            rightSize = makePageSize(leftBitmap.getWidth(), leftBitmap.getHeight());
        } else if (leftBitmap != null && rightBitmap != null) {
            leftSize = makePageSize(leftBitmap.getWidth(), leftBitmap.getHeight());
            rightSize = makePageSize(rightBitmap.getWidth(), rightBitmap.getHeight());
        }

        // The right page is shown as the page number, falling back to the left page when the right
        // side is empty.
        pageImageView.setPageNumber(rightPage != -1 ? rightPage : leftPage);
        pageImageView.setLeftPageSize(leftSize);
        pageImageView.setRightPageSize(rightSize);

        pageImageView.setPosition(position);
        pageImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        container.addView(pageImageView);

        // Apply the pending transform to the new page.
        if (hasPendingTransform) {
            // A stored matrix, scale and rectangle are applied so the new view opens with that
            // crop instead of the default FIT_CENTER layout.
            pageImageView.setCrop(pendingMatrix, pendingScale, pendingRect);
        }

        return pageImageView;
    }

    /**
     * Encapsulates a page's dimensions into float[].
     *
     * @param w width
     * @param h height
     * @return size (float[0] = width, float[1] = height)
     */
    private static float[] makePageSize(int w, int h) {
        float[] out = new float[2];
        out[0] = w;
        out[1] = h;
        return out;
    }

    /**
     * Runs from the task's onPostExecute on the main thread. It sets the bitmap only if the view
     * is still reachable and the task produced a bitmap, and a cache-built spread also calls
     * setSetBigPage(true) on the view.
     */
    static final class PageLoadCallback implements Callback {
        private final PageBitmapTask renderTask;
        private final WeakReference<PageImageView> viewRef;

        public PageLoadCallback(PageBitmapTask renderTask, PageImageView view) {
            this.renderTask = renderTask;
            this.viewRef = new WeakReference<>(view);
        }

        @Override
        public final void onComplete() {
            if (this.viewRef.get() != null && this.renderTask.bitmap != null) {
                this.viewRef.get().setImageBitmap(this.renderTask.bitmap);
                if (this.renderTask.fromCache) {
                    this.viewRef.get().setSetBigPage(true);
                }
            }
        }
    }

}
