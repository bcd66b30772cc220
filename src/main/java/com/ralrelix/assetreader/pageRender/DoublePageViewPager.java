/*
 * Runs a pager of two-page spreads. It tells PageCache which pages to hold around the current
 * spread and rebuilds bitmaps for child views not marked as a big page. Through the activity, it
 * also turns the current item into left and right page numbers. preloadPages fills pagesToLoad
 * with the visible pair plus two neighbours on each side, ordered by reading direction, and then
 * hands the list to PageCache. refreshBitmaps uses the same page-size and fromCache rules as
 * DoublePageAdapter and starts one PageBitmapTask for each child that needs it.
 */
package com.ralrelix.assetreader.pageRender;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.ralrelix.assetreader.AssetReaderActivity;
import com.ralrelix.assetreader.cache.PageCache;
import com.ralrelix.domain.Asset;
import com.jaltetix.drm.agent.model.Callback;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public final class DoublePageViewPager extends ReaderViewPager {
    /**
     * The list is cleared at the start of each preloadPages call, so it holds only the pages of
     * the latest request.
     */
    private List<Integer> pagesToLoad = new ArrayList<>();

    public DoublePageViewPager(Context context) {
        super(context);
    }

    @Override
    public final void setup(AssetReaderActivity activity, boolean isAscend, Asset bookPackage, boolean isTrial) {
        super.setup(activity, isAscend, bookPackage, isTrial);
    }

    /**
     * Call this function with the current position as an argument. Will preload a few pages.
     */
    @Override
    public final void preloadPages(int currentPage) {
        pagesToLoad.clear();

        int leftPage = this.activity.getSpreadLeftPage(currentPage);
        int rightPage = this.activity.getSpreadRightPage(currentPage);

        // The visible pair is queued first, so it leads the list handed to PageCache.
        queuePage(leftPage);
        queuePage(rightPage);

        // Prefetch the neighbouring pages.
        if (this.leftToRight) {
            // Left to right, the two pages before the left page and the two after the right page
            // are added, so left 4 and right 5 add 3, 2, 6 and 7. In the other direction, left 5
            // and right 4 add 6, 7, 3 and 2. queuePage drops indices that are out of range,
            // including those derived from a -1 side.
            leftPage -= 1;
            queuePage(leftPage);
            queuePage(leftPage - 1);
            rightPage += 1;
            queuePage(rightPage);
            queuePage(rightPage + 1);
        } else {
            leftPage += 1;
            queuePage(leftPage);
            queuePage(leftPage + 1);
            rightPage -= 1;
            queuePage(rightPage);
            queuePage(rightPage - 1);
        }

        // The new page list is set before loading is started.
        PageCache.getInstance().setVisiblePages(pagesToLoad);
        PageCache.getInstance().loadPages();
    }

    /**
     * Reloads the bitmaps of child views that are not showing a big page.
     */
    @Override
    public final void refreshBitmaps() {
        for (int a = 0; a < getChildCount(); a++) {
            // The cast requires every child of this pager to be a DoublePageView.
            DoublePageView pageImageView = (DoublePageView) getChildAt(a);
            // Views already marked as a big page keep their bitmap and are skipped.
            if (!pageImageView.bigPage) {
                int position = pageImageView.getPosition();
                int leftPage = this.activity.getSpreadLeftPage(position);
                int rightPage = this.activity.getSpreadRightPage(position);
                Bitmap rightBitmap = PageCache.getInstance().getBitmap(Integer.valueOf(rightPage));
                Bitmap leftBitmap = PageCache.getInstance().getBitmap(Integer.valueOf(leftPage));

                // Load page sizes for pageImages.
                float[] leftSize = null;
                float[] rightSize = null;
                // The rules match DoublePageAdapter.instantiateItem: one empty side copies the
                // cached page's size to both halves, and a missing bitmap leaves both sizes null.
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

                pageImageView.setLeftPageSize(leftSize);
                pageImageView.setRightPageSize(rightSize);

                // No asset is passed, so only cached pages get drawn.
                boolean fromCache = (leftPage == -1 || leftBitmap != null) && (rightPage == -1 || rightBitmap != null);
                PageBitmapTask task = new PageBitmapTask(null, leftPage, rightPage, fromCache);
                // The callback holds the view weakly and sets the bitmap only if one was built.
                task.addCallback(new BitmapLoadCallback(task, pageImageView));
                task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        }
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
     * Add a page to the list of pages to load.
     *
     * @param pageNumber index of the page to be preloaded
     */
    private void queuePage(int pageNumber) {
        // Only indices inside the resource list are kept, and duplicates are skipped, so -1 and
        // numbers past the last page never reach PageCache.
        if (pageNumber >= 0 && pageNumber < this.asset.getOpf().resourceItems.size() && !pagesToLoad.contains(pageNumber)) {
            pagesToLoad.add(pageNumber);
        }
    }

    /**
     * Get the currently displayed page number.
     *
     * @return the current page number
     */
    @Override
    public final int getCurrentPageNumber() {
        // The right page counts as current, with the left page used when the right side is empty
        // (-1).
        int rightPage = getRightPageNumber();
        return rightPage == -1 ? getLeftPageNumber() : rightPage;
    }

    @Override
    public final int getRightPageNumber() {
        return this.activity.getSpreadRightPage(getCurrentItem());
    }

    /**
     * @return the left page number
     */
    @Override
    public final int getLeftPageNumber() {
        return this.activity.getSpreadLeftPage(getCurrentItem());
    }

    /**
     * Does the same as DoublePageAdapter.PageLoadCallback: it sets the finished bitmap on a view
     * that is still reachable and marks cache-built spreads with setSetBigPage(true).
     */
    static final class BitmapLoadCallback implements Callback {
        private final PageBitmapTask renderTask;
        private final WeakReference<PageImageView> viewRef;

        public BitmapLoadCallback(PageBitmapTask renderTask, PageImageView view) {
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
