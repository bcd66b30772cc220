/*
 * A pager adapter that shows two pages per item. It creates a `SpreadPageView` for each spread and
 * starts a background `PageBitmapTask`, which fills the view in through a `PageImageListener`.
 * Outside trial mode it also attaches per-page light-pen and media-area controllers. New views
 * take the adapter's current clip mode, zoom matrix and black mode, so they match the pages
 * already shown.
 */
package app.reader2;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.reader.paint.LightPenController;
import app.render2.PageCache;
import com.ralrelix.assetreader.ReaderActivity;
import com.ralrelix.domain.Asset;
import reader.page.SpreadPageRenderer;

public final class PageAdapter2 extends PageAdapter {

    public PageAdapter2(ReaderActivity activity, Asset asset, boolean trialMode, boolean rightToLeft) {
        super(activity, asset, trialMode, rightToLeft);
    }

    @Override
    public final int getCount() {
        int pageCount = this.trialMode ? this.trialPages : this.opf.resourceItems.size();
        // Each item holds two pages, rounded so an extra item exists. For example, 5 pages give
        // (5+2)/2 = 3 items, and 4 pages give 3 items too.
        return this.opf != null ? (pageCount + 2) / 2 : 0;
    }

    @Override
    public final Object instantiateItem(ViewGroup viewGroup, int position) {
        ReaderActivity readerActivity = this.activity;
        SpreadPageView spreadPageView = new SpreadPageView(readerActivity);
        spreadPageView.maxScale = 4.0f;
        // Either index may be -1 when that side of the spread has no page.
        int leftPage = readerActivity.computeSpreadPage(position, true);
        int rightPage = readerActivity.computeSpreadPage(position, false);
        spreadPageView.setPosition(position);
        Bitmap bitmap = PageCache.getInstance().getBitmap(leftPage);
        Bitmap bitmap2 = PageCache.getInstance().getBitmap(rightPage);
        // Ready means each side is either absent or already cached. For example, a left index of
        // -1 with a cached right page is ready, but two existing pages with only one cached is
        // not.
        boolean ready = (leftPage == -1 || bitmap != null) && (rightPage == -1 || bitmap2 != null);
        PageBitmapTask pageBitmapTask = new PageBitmapTask(leftPage, rightPage, ready);
        PageImageListener pageImageListener = new PageImageListener(pageBitmapTask, spreadPageView, 0);
        pageBitmapTask.listeners.add(pageImageListener);
        // The task runs on the shared thread pool, so spreads for several pager items can be built
        // at the same time.
        pageBitmapTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
        if (!readerActivity.trialMode) {
            // Each side is looked up by its page index in the spine items. A missing side passes
            // null.
            String leftSpineId = leftPage == -1 ? null : (String) this.asset.getOpf().spineItems.get(leftPage);
            String rightSpineId = rightPage == -1 ? null : (String) this.asset.getOpf().spineItems.get(rightPage);
            // The last argument is the screen density as a multiple of 160 dpi. For example, 480
            // dpi gives 3.0.
            spreadPageView.setLightPenController(new LightPenController(this.asset, leftSpineId, rightSpineId, this.activity, this.screenWidth, readerActivity.getResources().getDisplayMetrics().densityDpi / 160.0f));
            SpreadPageRenderer spreadPageRenderer = new SpreadPageRenderer(this.screenWidth);
            spreadPageRenderer.rightPages = readerActivity.getChapterPages(rightPage);
            spreadPageRenderer.leftPages = readerActivity.getChapterPages(leftPage);
            spreadPageView.setMediaAreaController(spreadPageRenderer);
        }
        float[] leftSize;
        float[] rightSize;
        // With a single page, both size arrays use that page's size, which matches how
        // `PageBitmapTask` gives each half that width.
        if (leftPage == -1 && bitmap2 != null) {
            leftSize = new float[]{(float) bitmap2.getWidth(), (float) bitmap2.getHeight()};
            rightSize = new float[]{(float) bitmap2.getWidth(), (float) bitmap2.getHeight()};
        } else if (rightPage == -1 && bitmap != null) {
            leftSize = new float[]{(float) bitmap.getWidth(), (float) bitmap.getHeight()};
            rightSize = new float[]{(float) bitmap.getWidth(), (float) bitmap.getHeight()};
        } else if (bitmap != null && bitmap2 != null) {
            leftSize = new float[]{(float) bitmap.getWidth(), (float) bitmap.getHeight()};
            rightSize = new float[]{(float) bitmap2.getWidth(), (float) bitmap2.getHeight()};
        } else {
            leftSize = null;
            rightSize = null;
        }
        // The right page number is shown when it exists, otherwise the left one.
        spreadPageView.setPageNumber(rightPage != -1 ? rightPage : leftPage);
        spreadPageView.setLeftPageSize(leftSize);
        spreadPageView.setRightPageSize(rightSize);
        spreadPageView.setPosition(position);
        spreadPageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        viewGroup.addView(spreadPageView);
        if (this.clipping) {
            spreadPageView.enterClipMode(this.matrix, this.scale, this.clipRect);
        }
        if ((this.clipMode == ClipMode.NONE || this.clipMode == ClipMode.CLIP_CUSTOM) && this.scale != 1.0f) {
            spreadPageView.applyZoomMatrix(this.matrix, this.scale);
        }
        spreadPageView.setClipMode(this.clipMode);
        spreadPageView.setBlackMode(this.blackMode);
        return spreadPageView;
    }

}
