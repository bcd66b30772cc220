/*
 * A view pager for two-page spreads that rebuilds spread images once page bitmaps become available
 * and decides which pages to preload around the current spread. `reloadBigPages` redoes the
 * page-size and `PageBitmapTask` setup for every child not yet marked as a big page.
 * `preloadPages` fills `pendingPages` with the current pair and their neighbours, gives it to
 * `PageCache`, and starts a `PageLoadTask`. Page numbers for the current item come from the
 * activity's `computeSpreadPage`, where -1 means that side is empty.
 */
package app.reader2;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;

import java.util.ArrayList;

import app.render2.PageCache;
import app.render2.PageLoadTask;
import com.ralrelix.assetreader.ClipRestoreRunnable;
import com.ralrelix.assetreader.ReaderActivity;

public final class PagedViewPager extends BookViewPager {
    /**
     * Reused on every preload call. It holds page indices in load order with no duplicates.
     */
    public ArrayList pendingPages = new ArrayList();

    public PagedViewPager(Context context) {
        super(context);
    }

    @Override
    public final void reloadBigPages() {
        ReaderActivity readerActivity = this.activity;
        // The clip restore is posted to the UI thread before the children are processed.
        readerActivity.runOnUiThread(new ClipRestoreRunnable(readerActivity, 0));
        for (int i = 0; i < getChildCount(); i++) {
            // Every child is cast to `SpreadPageView`, so the pager must hold only those views.
            SpreadPageView spreadPageView = (SpreadPageView) getChildAt(i);
            // Views already marked as big pages keep their image. Only the others get a new task.
            if (!spreadPageView.bigPage) {
                int position = spreadPageView.getPosition();
                int leftPageNumber = this.activity.computeSpreadPage(position, true);
                int rightPageNumber = this.activity.computeSpreadPage(position, false);
                Bitmap rightBitmap = PageCache.getInstance().getBitmap(rightPageNumber);
                Bitmap leftBitmap = PageCache.getInstance().getBitmap(leftPageNumber);
                float[] fArr;
                float[] fArr2;
                if (leftPageNumber == -1 && rightBitmap != null) {
                    fArr = new float[]{(float) rightBitmap.getWidth(), (float) rightBitmap.getHeight()};
                    fArr2 = new float[]{(float) rightBitmap.getWidth(), (float) rightBitmap.getHeight()};
                } else if (rightPageNumber == -1 && leftBitmap != null) {
                    fArr = new float[]{(float) leftBitmap.getWidth(), (float) leftBitmap.getHeight()};
                    fArr2 = new float[]{(float) leftBitmap.getWidth(), (float) leftBitmap.getHeight()};
                } else if (leftBitmap != null && rightBitmap != null) {
                    fArr = new float[]{(float) leftBitmap.getWidth(), (float) leftBitmap.getHeight()};
                    fArr2 = new float[]{(float) rightBitmap.getWidth(), (float) rightBitmap.getHeight()};
                } else {
                    fArr = null;
                    fArr2 = null;
                }
                spreadPageView.setLeftPageSize(fArr);
                spreadPageView.setRightPageSize(fArr2);
                // This uses the same ready rule as the adapter. Listener kind 1 marks the call as
                // coming from this reload.
                boolean z = (leftPageNumber == -1 || leftBitmap != null) && (rightPageNumber == -1 || rightBitmap != null);
                PageBitmapTask pageBitmapTask = new PageBitmapTask(leftPageNumber, rightPageNumber, z);
                PageImageListener pageImageListener = new PageImageListener(pageBitmapTask, spreadPageView, 1);
                pageBitmapTask.listeners.add(pageImageListener);
                pageBitmapTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
            }
        }
    }

    @Override
    public final void preloadPages(int i) {
        // Cleared first, so only pages around the new position are pending.
        this.pendingPages.clear();
        int computeSpreadPage = this.activity.computeSpreadPage(i, true);
        int computeSpreadPage2 = this.activity.computeSpreadPage(i, false);
        queuePage(computeSpreadPage);
        queuePage(computeSpreadPage2);
        // Reflowable books queue two pages before the left page and two after the right page.
        // Otherwise the direction flips. For example, a pair of 4 and 5 that is not reflowable
        // queues [4, 5, 6, 3], because the repeats 5 and 4 are skipped. If reflowable, it queues
        // [4, 5, 3, 2, 6, 7].
        if (this.reflowable) {
            queuePage(computeSpreadPage - 1);
            queuePage(computeSpreadPage - 2);
            queuePage(computeSpreadPage2 + 1);
            queuePage(computeSpreadPage2 + 2);
        } else {
            queuePage(computeSpreadPage + 1);
            queuePage(computeSpreadPage + 2);
            queuePage(computeSpreadPage2 - 1);
            queuePage(computeSpreadPage2 - 2);
        }
        PageCache.getInstance().setPendingPages(this.pendingPages);
        PageCache instance = PageCache.getInstance();
        AsyncTask pageLoadTask = new PageLoadTask(instance);
        pageLoadTask.execute(new Float[0]);
    }

    public final void queuePage(int i) {
        // Indices outside the book, including -1 and the neighbours past either end, are dropped.
        // Duplicates are ignored, so the first queued position wins.
        if (i >= 0 && i < this.asset.getOpf().resourceItems.size() && !this.pendingPages.contains(i)) {
            this.pendingPages.add(i);
        }
    }

    @Override
    public int getCurrentPageNumber() {
        // The right page is preferred, with the left page used only when the right side is empty.
        int page = getRightPageNumber();
        if (page == -1) {
            page = getLeftPageNumber();
        }
        return page;
    }

    @Override
    public int getLeftPageNumber() {
        return this.activity.computeSpreadPage(getCurrentItem(), true);
    }

    @Override
    public int getRightPageNumber() {
        return this.activity.computeSpreadPage(getCurrentItem(), false);
    }
}
