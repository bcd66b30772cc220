/*
 * Process-wide cache of rendered page bitmaps and their PdfPageRenderer objects, keyed by page
 * index, plus zoom and pan state for the page views. The UI sets the pages to keep with
 * setVisiblePages, then calls loadPages or loadPagesAtZoom. That starts a background task which
 * evicts pages no longer visible and renders missing ones from the asset's resource files. Back on
 * the UI thread, the task refreshes whichever of three view targets was registered last.
 * computeTransform turns zoom, focus point and page size into the translations the task applies to
 * zoomed vertical pages.
 */
package com.ralrelix.assetreader.cache;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.ralrelix.assetreader.ReaderFlags;
import com.ralrelix.assetreader.pageFlow.NewVerticalViewPager;
import app.reader.PageAdapter;
import app.reader2.PageImageView;
import com.ralrelix.assetreader.pageRender.PdfPageRenderer;
import com.ralrelix.assetreader.pageRender.ReaderViewPager;
import com.ralrelix.domain.AbstractDRMHelper;
import com.ralrelix.domain.Asset;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class PageCache {
    public static String tag;
    /**
     * Created lazily by getInstance and cleared by destroy, so the next getInstance after destroy
     * builds a fresh cache.
     */
    private static PageCache instance;
    /**
     * Bitmaps and renderers share page keys, and eviction removes a page from both maps.
     */
    final Map<Integer, Bitmap> bitmaps = new HashMap<>();
    final Map<Integer, PdfPageRenderer> renderers = new HashMap<>();
    /**
     * Pages to keep. Access is guarded by synchronizing on the list itself, and the load task
     * holds that lock for its whole pass.
     */
    final List<Integer> visiblePages = new ArrayList<>();
    Asset asset;
    /**
     * At most one of these three view targets is set at a time, because each setter clears the
     * other two.
     */
    PageAdapter pageController;
    ReaderViewPager readerViewPager;
    NewVerticalViewPager verticalPager;
    AbstractDRMHelper drmHelper;
    boolean encrypted = false;
    /**
     * Zoom focus point, used as the scale pivot and in every translation formula.
     */
    public float focusX;
    public float focusY;
    public int currentPage = 0;
    /**
     * Kept by setCurrentPage so the load task can tell forward paging from backward paging.
     */
    public int previousPage = 0;
    public float translateX = 0.0F;
    private float savedOffset = 0.0F;
    public boolean portrait = true;
    public float portraitZoom = 1.0F;
    public float landscapeZoom = 1.0F;
    /**
     * Unscaled page size that computeTransform compares against the screen size.
     */
    public float pageHeight = 0.0F;
    public float pageWidth = 0.0F;
    // Space left around a page smaller than the screen
    private float margin = 0.0F;
    /**
     * Vertical shift used when paging forward (current page greater than previous);
     * backwardTranslateY is used otherwise.
     */
    public float forwardTranslateY = 0.0F;
    public float backwardTranslateY = 0.0F;
    /**
     * While false, computeTransform changes nothing.
     */
    public boolean transformEnabled = false;
    /**
     * Chooses whether computeTransform fits by page height (true) or by page width (false).
     */
    public boolean verticalFit = true;

    private PageCache() {
    }

    public static PageCache getInstance() {
        if (instance == null) {
            instance = new PageCache();
        }

        return instance;
    }

    /**
     * Must be called before loading, because each render reads the asset, encryption flag and DRM
     * helper. With a null asset the task renders nothing.
     */
    public final void setup(Asset asset, boolean encrypted, AbstractDRMHelper drmHelper) {
        this.asset = asset;
        this.encrypted = encrypted;
        this.drmHelper = drmHelper;
    }

    /**
     * Keeps the old page so the zoomed layout can choose between the forward and backward offsets.
     */
    public final void setCurrentPage(int page) {
        this.previousPage = this.currentPage;
        this.currentPage = page;
    }

    /**
     * Returns the zoom for the current orientation.
     */
    public final float getScaleY() {
        return this.portrait ? this.portraitZoom : this.landscapeZoom;
    }

    public final void computeTransform() {
        // Screen width comes from ReaderFlags.position and screen height from ReaderFlags.status.
        float screenWidth = ReaderFlags.position;
        float screenHeight = ReaderFlags.status;
        if (this.transformEnabled) {
            float scale = this.getScaleY();
            if (this.verticalFit) {
                // Fit-to-height: translateX is always updated. The Y offsets reset to zero when
                // the zoomed page is still shorter than the screen.
                float grow = scale - 1.0F;
                this.translateX = this.focusX * grow;
                if (this.pageHeight * scale < screenHeight) {
                    this.resetTranslation();
                    return;
                }
                // Example: screen height 1000, page height 800, scale 2 and focusY 500 give margin
                // 100, forwardTranslateY 500 - 200 = 300, and backwardTranslateY 1000 - 1800 + 500
                // = -300.
                this.margin = (screenHeight - this.pageHeight) / 2.0F;
                this.forwardTranslateY = grow * this.focusY - scale * this.margin;
                this.backwardTranslateY = screenHeight - (screenHeight - this.margin) * scale - this.focusY * (1.0F - scale);
                return;
            }
            // Fit-to-width: when the zoomed page is narrower than the screen, the Y offsets reset
            // and translateX keeps its previous value.
            if (this.pageWidth * scale < screenWidth) {
                this.resetTranslation();
                return;
            }
            // Example: screen width 1000, page width 800, scale 2 and focusX 500 give margin 100
            // and translateX 500 - 200 = 300.
            this.margin = (screenWidth - this.pageWidth) / 2.0F;
            float grow = scale - 1.0F;
            this.translateX = this.focusX * grow - this.margin * scale;
            this.forwardTranslateY = this.focusY * grow;
            this.backwardTranslateY = screenHeight * (1.0F - scale) + this.focusY * grow;
        }
    }

    /**
     * Leaves translateX as it is.
     */
    private void resetTranslation() {
        this.forwardTranslateY = 0.0F;
        this.backwardTranslateY = 0.0F;
        this.margin = 0.0F;
    }

    /**
     * Returns null when the page has no cached bitmap. The read takes no lock.
     */
    public final Bitmap getBitmap(Integer page) {
        Map<Integer, Bitmap> map = this.bitmaps;
        if (map == null) {
            return null;
        }
        return map.get(page);
    }

    public final PdfPageRenderer getRenderer(Integer page) {
        Map<Integer, PdfPageRenderer> map = this.renderers;
        if (map == null) {
            return null;
        }
        return map.get(page);
    }

    /**
     * Blocks while a load pass holds the list lock, so a pass never sees a half-replaced set of
     * pages.
     */
    public final void setVisiblePages(List<Integer> pages) {
        List<Integer> list = this.visiblePages;
        if (list != null) {
            synchronized (list) {
                this.visiblePages.clear();
                this.visiblePages.addAll(pages);
            }
        }
    }

    private void clearVisible() {
        List<Integer> list = this.visiblePages;
        if (list != null) {
            synchronized (list) {
                this.visiblePages.clear();
            }
        }
    }

    public final void clearBitmaps() {
        Map<Integer, Bitmap> map = this.bitmaps;
        if (map != null) {
            synchronized (map) {
                this.bitmaps.clear();
            }
        }
    }

    /**
     * Each renderer is released before the map is emptied, so none stays open after removal.
     */
    private void releaseRenderers() {
        Map<Integer, PdfPageRenderer> map = this.renderers;
        if (map != null) {
            synchronized (map) {
                for (PdfPageRenderer renderer : this.renderers.values()) {
                    renderer.release();
                }
                this.renderers.clear();
            }
        }
    }

    /**
     * Unlike clearCaches, this also drops the view targets, the asset and the singleton. The next
     * getInstance therefore returns a cache with default zoom and page state.
     */
    public final void destroy() {
        this.clearBitmaps();
        this.releaseRenderers();
        this.clearVisible();
        this.pageController = null;
        this.readerViewPager = null;
        this.verticalPager = null;
        this.asset = null;
        instance = null;
    }

    /**
     * Empties both caches and the visible list, but keeps the asset, view targets and zoom state.
     */
    public final void clearCaches() {
        this.clearBitmaps();
        this.releaseRenderers();
        this.clearVisible();
    }

    /**
     * An empty argument array leaves each new renderer at its default zoom.
     */
    public final void loadPages() {
        (new PageCache.PageLoadTask()).execute(new Float[0]);
    }

    public final void loadPagesAtZoom(float zoom) {
        (new PageCache.PageLoadTask()).execute(new Float[]{Float.valueOf(zoom)});
    }

    /**
     * Registers the view refreshed after loads and clears the other two, so onPostExecute
     * refreshes only this one.
     */
    public final void setPageController(PageAdapter controller) {
        this.pageController = controller;
        this.readerViewPager = null;
        this.verticalPager = null;
    }

    public final void setReaderViewPager(ReaderViewPager pager) {
        this.readerViewPager = pager;
        this.pageController = null;
        this.verticalPager = null;
    }

    public final void setVerticalPager(NewVerticalViewPager pager) {
        this.verticalPager = pager;
        this.pageController = null;
        this.readerViewPager = null;
    }

    final class PageLoadTask extends AsyncTask<Float, Integer, Void> {
        public PageLoadTask() {
        }

        @Override
        public final void onPreExecute() {
        }

        @Override
        protected final void onPostExecute(Void result) {
            // Runs on the UI thread after a pass. Only the first non-null target, in this order,
            // is refreshed.
            if (PageCache.this.pageController != null) {
                PageCache.this.pageController.notifyDataSetChanged();
            } else if (PageCache.this.readerViewPager != null) {
                PageCache.this.readerViewPager.refreshBitmaps();
            } else if (PageCache.this.verticalPager != null) {
                NewVerticalViewPager pager = PageCache.this.verticalPager;

                for (int i = 0; i < pager.getChildCount(); ++i) {
                    PageImageView pageView = (PageImageView) pager.getChildAt(i);
                    // A child not yet showing its full page gets the cached bitmap once one
                    // exists, and is marked so later passes skip it.
                    if (!pageView.bigPage) {
                        Bitmap bitmap = PageCache.getInstance().getBitmap(pageView.getPosition());
                        if (bitmap != null) {
                            pageView.setImageBitmap(bitmap);
                            pageView.setSetBigPage(true);
                        }
                    }

                    // Each child's drawable size is reported and the transform recomputed.
                    // getDrawable must not return null here.
                    NewVerticalViewPager.setNowSize(pageView.getDrawable().getIntrinsicWidth(),
                            pageView.getDrawable().getIntrinsicHeight());
                    PageCache.getInstance().computeTransform();
                }

                // When zoomed in, every child gets the same matrix: scale about the focus point,
                // then shift by translateX and the forward or backward Y offset.
                if (PageCache.getInstance().getScaleY() > 1.0F) {
                    int current = PageCache.getInstance().currentPage;
                    int previous = PageCache.getInstance().previousPage;

                    for (int i = 0; i < pager.getChildCount(); ++i) {
                        PageImageView pageView = (PageImageView) pager.getChildAt(i);
                        pageView.setSetBigPage(true);
                        pageView.setScaleMode(true);
                        float scale = PageCache.getInstance().getScaleY();
                        pageView.scale = scale;
                        float pivotX = PageCache.getInstance().focusX;
                        float pivotY = PageCache.getInstance().focusY;
                        float dx = PageCache.getInstance().translateX;
                        // A higher page uses the forward offset; an equal or lower page uses the
                        // backward one.
                        float dy = current > previous ? PageCache.getInstance().forwardTranslateY : PageCache.getInstance().backwardTranslateY;
                        // Resetting first stops the scale and translation from compounding with
                        // earlier passes.
                        pageView.getStatusMatrixForAll().reset();
                        pageView.getStatusMatrixForAll().postScale(scale, scale, pivotX, pivotY);
                        pageView.getStatusMatrixForAll().postTranslate(dx, dy);
                        pageView.invalidate();
                    }
                }
            }

        }

        @Override
        protected final Void doInBackground(Float... params) {
            // Holding the visible-list lock for the whole pass stops setVisiblePages from changing
            // the list mid-pass.
            if (PageCache.this.visiblePages != null && PageCache.this.bitmaps != null) {
                synchronized (PageCache.this.visiblePages) {
                    // Stale keys are gathered first and removed afterwards, because removing keys
                    // while iterating keySet would throw ConcurrentModificationException.
                    List<Integer> stale = new ArrayList<>();
                    for (Integer page : PageCache.this.bitmaps.keySet()) {
                        if (!PageCache.this.visiblePages.contains(page)) {
                            stale.add(page);
                        }
                    }

                    for (Integer page : stale) {
                        PageCache.this.bitmaps.remove(page);
                        synchronized (PageCache.this.renderers) {
                            PdfPageRenderer renderer = PageCache.this.renderers.remove(page);
                            if (renderer != null) {
                                renderer.release();
                            }
                        }
                    }

                    for (Integer page : PageCache.this.visiblePages) {
                        Bitmap bitmap = PageCache.this.getBitmap(page);
                        try {
                            // Only pages with no cached bitmap are rendered. Nothing is rendered
                            // once destroy has cleared the asset.
                            if (bitmap == null && PageCache.this.asset != null) {
                                // The path is the OPF's language field followed directly by the
                                // page's resource item, with no separator.
                                String path = PageCache.this.asset.getOpf().language + (String) PageCache.this.asset.getOpf().resourceItems.get(page);
                                File file = new File(path);
                                PdfPageRenderer renderer = new PdfPageRenderer(PageCache.this.encrypted, PageCache.this.drmHelper);
                                // Without a zoom argument the renderer keeps its own default zoom.
                                if (params.length != 0) {
                                    renderer.zoom = params[0];
                                }

                                // ReaderFlags.enabled chooses full page rendering over decoding a
                                // scaled bitmap from the file.
                                Bitmap rendered = ReaderFlags.enabled ? renderer.renderPage(file) : renderer.decodeScaledBitmap(file);
                                PageCache cache = PageCache.this;
                                synchronized (cache.bitmaps) {
                                    // Stores only if the slot is still empty, so a bitmap or
                                    // renderer stored by another pass in the meantime is kept.
                                    if (cache.getBitmap(page) == null) {
                                        cache.bitmaps.put(page, rendered);
                                    }
                                }
                                synchronized (cache.renderers) {
                                    if (cache.getRenderer(page) == null) {
                                        cache.renderers.put(page, renderer);
                                    }
                                }
                            }
                        } catch (Exception e) {
                            // A failure on one page is logged, and the loop goes on to the next
                            // visible page.
                            e.printStackTrace();
                        }
                    }
                }
            }

            return null;
        }
    }
}
