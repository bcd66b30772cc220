/*
 * Brings a shared PageCache in line with its pending page list on a background thread, then tells
 * the UI to redraw. doInBackground holds the pendingPages lock for the whole pass. It first drops
 * every cached page that is no longer pending and closes its renderer, then renders each pending
 * page that has no bitmap yet and stores it through PageCache.putPage. For page 0 of an imported
 * book it also writes a thumbnail file and a cover file if they are absent. onPostExecute then
 * refreshes the adapter or, if there is none, the pager.
 */
package app.render2;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.os.AsyncTask;

import com.google.android.play.core.appupdate.b_2;
import com.ralrelix.domain.AppUtils;
import com.ralrelix.domain.LicenseStatus;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Set;

import app.reader2.PdfRenderer;

/**
 * PageLoadTask is an AsyncTask to load pdf pages
 * on background thread
 */
public final class PageLoadTask extends AsyncTask {

    /**
     * PageCache instance
     */
    public final PageCache cache;

    /**
     * Constructor
     * @param cache PageCache
     */
    public PageLoadTask(PageCache cache){
        // The cache is shared with whoever set its pending pages; this task reads and changes its
        // maps but never replaces them.
        this.cache = cache;
    }

    /**
     * Pre load processing
     */
    @Override
    public final void onPreExecute(){

    }

    /**
     * Process page loading / unloading on background thread
     * @param params Scale factor
     * @return null
     */
    @Override
    public final Object doInBackground(Object[] params) {
        // The cast needs the task to be run with a Float[]; its first element, if present, becomes
        // the zoom factor of every renderer made in this pass.
        Float[] args = (Float[]) params;

        // Skip if the page lists are missing
        if ((cache.pendingPages == null) ||
                (cache.bitmaps == null)) {
            return null;
        }

        // Holding this lock for the whole pass makes setPendingPages wait until the pass ends, so
        // the list cannot change while it is being walked.
        synchronized (cache.pendingPages) {
            // Keys are gathered first and removed afterwards, because removing from the bitmaps
            // map while iterating its key set would throw ConcurrentModificationException.
            ArrayList<Integer> unloadList = new ArrayList<Integer>();

            for (Integer key: (Set<Integer>) cache.bitmaps.keySet()) {
                if (!cache.pendingPages.contains(key)) {
                    unloadList.add(key);
                }
            }
            for (Integer key: unloadList) {
                Bitmap bmp = (Bitmap) cache.bitmaps.remove(key);
                synchronized (cache.renderers) {
                    // Close the page renderer.
                    PdfRenderer renderer = (PdfRenderer) cache.renderers.remove(key);
                    // Only a renderer with an open page has its page and document closed, page
                    // first; the fields are cleared either way so a removed renderer holds no
                    // handles.
                    if (renderer != null) {
                        if (renderer.page != null) {
                            renderer.page.Close();
                            renderer.document.Close();
                        }

                        renderer.page = null;
                        renderer.document = null;
                    }
                }
            }

            for (Integer pageNum : (ArrayList<Integer>) cache.pendingPages) {
                // Pages already cached are skipped, so a page that failed earlier, having no
                // bitmap, is retried on the next pass.
                if (cache.getBitmap(pageNum) == null) {
                    try {
                        // An imported book is one PDF at the opf basePath, opened per page with
                        // openPage and no DRM helper; other assets keep each page as its own file,
                        // handled in the else branch.
                        if(cache.asset != null && cache.asset.getStatus() == LicenseStatus.IMPORT) {
                            File pdfFile = new File(cache.asset.getOpf().language);
                            
                            PdfRenderer renderer = new PdfRenderer(cache.twoPageMode,null);
                            if(args.length != 0){
                                renderer.zoomFactor = args[0];
                            }

                            Bitmap bmp = renderer.openPage(pdfFile, pageNum);
                            // putPage keeps an existing entry, so if another pass stored this page
                            // first, the new bitmap and renderer are not cached.
                            PageCache.putPage(cache, pageNum, bmp, renderer);

                            String thumbnailUr = b_2.k(cache.asset);
                            File outThumnailFile = new File(thumbnailUr);
                            // Only page 0 makes the thumbnail, and only once, since an existing
                            // file is left alone; e.g. a 1000x1400 page gives a 200x280 JPEG at
                            // quality 90.
                            if((pageNum == 0) && !outThumnailFile.exists()){
                                File parent = outThumnailFile.getParentFile();
                                if(!parent.exists()){
                                    parent.mkdirs();
                                }
                                Bitmap thumbBm = Bitmap.createBitmap(bmp.getWidth()/5,bmp.getHeight()/5,Bitmap.Config.ARGB_8888);
                                Canvas canvas =new Canvas(thumbBm);
                                canvas.drawColor(Color.WHITE);
                                canvas.drawBitmap(bmp, new Rect(0,0,bmp.getWidth(),bmp.getHeight()), new Rect(0,0,thumbBm.getWidth(),thumbBm.getHeight()), null);
                                FileOutputStream ostream = new FileOutputStream(outThumnailFile);
                                thumbBm.compress(Bitmap.CompressFormat.JPEG, 90, ostream);
                                ostream.flush();
                                ostream.close();
                            }

                            String coverPath = b_2.m(cache.asset);
                            File outCoverFile = new File(coverPath);
                            if ((pageNum == 0) && !outCoverFile.exists()) {
                                File parent = outCoverFile.getParentFile();
                                if (!parent.exists()) {
                                    parent.mkdirs();
                                }

                                Bitmap thumbBitmap = Bitmap.createBitmap(AppUtils.displayWidth, AppUtils.displayHeight, Bitmap.Config.ARGB_8888);
                                Canvas canvas = new Canvas(thumbBitmap);
                                canvas.drawColor(Color.WHITE);

                                Rect srcRect = new Rect(0, 0, bmp.getWidth(), bmp.getHeight());

                                // Fit the page into the cover bitmap, keeping its aspect ratio
                                float scale = 0;
                                // e.g. a 1000x1400 page in a 600x700 cover is taller in proportion, so scale =
                                // 700/1400 = 0.5, giving 500x700; dx = 50 and dy = 0 centre it
                                // horizontally over the white background.
                                if (1L * srcRect.width() * thumbBitmap.getHeight() > 1L * srcRect.height() * thumbBitmap.getWidth()) {
                                    scale = (1.0f * thumbBitmap.getWidth()) / srcRect.width();
                                } else {
                                    scale = (1.0f * thumbBitmap.getHeight()) / srcRect.height();
                                }

                                int newWidth = (int)(srcRect.width() * scale); 
                                int newHeight = (int)(srcRect.height() * scale);

                                int dx = (thumbBitmap.getWidth() - newWidth) / 2;
                                int dy = (thumbBitmap.getHeight() - newHeight)/ 2;
                                Matrix matrix = new Matrix();
                                // Scaling before translating keeps dx and dy in cover pixels
                                // rather than scaling them too.
                                matrix.postScale(scale, scale);
                                matrix.postTranslate(dx, dy);

                                canvas.drawBitmap(bmp, matrix, null);

                                FileOutputStream ostream = new FileOutputStream(outCoverFile);
                                thumbBitmap.compress(Bitmap.CompressFormat.JPEG, 80, ostream);
                                ostream.flush();
                                ostream.close();
                            }

                        }else if(cache.asset != null){
                            // pageNames gives, by page index, a file name appended to basePath,
                            // and decodeScaled reads that single file with a renderer built around
                            // the cache's drmHelper.
                            String pageUrl = cache.asset.getOpf().language + (String) cache.asset.getOpf().resourceItems.get(pageNum);
                            File pdfFile = new File(pageUrl);
                            PdfRenderer renderer = new PdfRenderer(cache.twoPageMode,cache.drmHelper);
                            if(args.length != 0){
                                renderer.zoomFactor = args[0];
                            }
                            Bitmap bmp = renderer.decodeScaled(pdfFile);
                            PageCache.putPage(cache, pageNum, bmp, renderer);
                        }

                    } catch (Exception e) {
                        // A failure on one page is logged and the loop goes on, leaving that page
                        // uncached.
                        e.printStackTrace();
                    }
                }
            }
        }
        return null;
    }

    /**
     * Post load processing by BaseAdapter or BookViewPager
     * @param result Void
     */
    @Override
    public final void onPostExecute(Object result) {
        // This runs on the main thread after doInBackground; an attached adapter wins, and the
        // the pager is asked to reload only when there is no adapter.
        if (cache.adapter != null) {
            cache.adapter.notifyDataSetChanged();

        } else if (cache.pager != null) {
            cache.pager.reloadBigPages();
        }
    }
}
