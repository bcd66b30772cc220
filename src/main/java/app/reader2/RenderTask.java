/*
 * Renders a tile of one page off the main thread and hands it back to its view. The constructor
 * snapshots the view's scale and page number. doInBackground sizes a bitmap from the request and
 * draws into it through that page's PdfRenderer from PageCache. onPostExecute stores the result as
 * the view's cachedTile and redraws. The view is held weakly, so a task that outlives its page
 * does nothing.
 */
package app.reader2;

import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.os.AsyncTask;

import app.render2.PageCache;

import java.lang.ref.WeakReference;

/**
 * Render task executed to render a page (or a part of a page) out of the main thread.
 */
public class RenderTask extends AsyncTask<RenderRequest, Void, Bitmap> {

    public final WeakReference<PageImageView> viewRef;
    public final int pageNumber;
    public final float scale;

    /**
	 * The request being rendered; handed to the view together with the result.
	 */
    public RenderRequest request;

    public RenderTask(PageImageView pageView) {

        this.viewRef = new WeakReference<PageImageView>(pageView);
        // Read once here, so zoom changes after creation do not affect this render; the view must
        // still exist at construction.
        this.scale = viewRef.get().getScale();
        this.pageNumber = viewRef.get().getPageNumber();
    }

    /**
     * Only params[0] is used. Returns null when the view is gone or either page size is not
     * positive; if drawing throws after allocation, the undrawn bitmap is still returned.
     */
    public Bitmap renderPage(RenderRequest... params) {

        final PageImageView view = this.viewRef.get();
        Bitmap bitmap = null;

        if (view != null) {

            this.request = params[0];

            try {

                final Config BITMAP_CONFIG = Config.RGB_565;
                final Config BITMAP_CONFIG_HIGH_QUALITY = Config.ARGB_8888;

                if (request.pageWidth > 0 && request.pageHeight > 0) {

                    // Example: a 300 by 400 page at scale 2.5 gives a 750 by 1000 bitmap.
                    final int bitmapWidth = (int) (request.pageWidth * scale);
                    final int bitmapHeight = (int) (request.pageHeight * scale);

                    Config bitmapFormat = BITMAP_CONFIG_HIGH_QUALITY;

                    bitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, bitmapFormat);
                    PdfRenderer pageToRender = PageCache.getInstance().getRenderer(pageNumber);

                    pageToRender.renderToBitmap(request.offsetX, request.offsetY, scale, bitmap);
                }

                return bitmap;
            } catch (Exception e) {

                e.printStackTrace();
            } catch (OutOfMemoryError e) {

                e.printStackTrace();
            }
        }

        return bitmap;
    }

    @Override
    public Bitmap doInBackground(RenderRequest... params) {

        return renderPage(params);
    }

    @Override
    public final void onPostExecute(Bitmap response) {

        final PageImageView view = viewRef.get();
        if (view != null) {

            final RenderRequest request = this.request;

            if (response != null) {

                // Results are dropped while the view is scaling, and also when the view or the
                // bitmap is missing.
                if (!view.scaling) {

                    request.bitmap = response;
                    view.cachedTile = request;

                    // onTileReady fires once per pending refresh, because the flag is cleared
                    // right after it.
                    if (view.pendingTileRefresh) {

                        view.onTileReady();
                        view.pendingTileRefresh = false;
                    }

                    if (view.redrawFull) {

                        view.redrawFull = false;
                    }

                    view.invalidate();
                }
            }
        }
    }
}
