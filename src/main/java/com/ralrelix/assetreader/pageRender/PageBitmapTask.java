/*
 * Builds one spread bitmap off the main thread and then notifies listeners. Pages come from
 * PageCache when fromCache is set. Otherwise PageBitmapLoader decodes them from the asset's
 * resource files, which needs a non-null asset. In both paths a single page next to an empty side
 * (-1) goes into a bitmap twice its width: on the right half if the left side is empty, on the
 * left half otherwise. Two pages are placed side by side. onPostExecute then runs each added
 * callback, and the callbacks read bitmap and fromCache.
 */
package com.ralrelix.assetreader.pageRender;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.AsyncTask;

import com.ralrelix.assetreader.cache.PageCache;
import com.ralrelix.assetreader.util.PageBitmapLoader;
import com.ralrelix.domain.Asset;
import com.jaltetix.drm.agent.model.Callback;

import java.util.ArrayList;
import java.util.List;

public final class PageBitmapTask extends AsyncTask<Void, Void, Void> {
    private final int leftPage, rightPage;
    private Asset opfPackage;
    /**
     * Listeners run in the order they were added, after the background work is done.
     */
    private List<Callback> callbacks = new ArrayList<>();
    /**
     * Left package-private so callbacks can read the result; it stays null when nothing could be
     * built.
     */
    Bitmap bitmap;
    /**
     * Chooses the source: PageCache when true, the asset's resource files when false.
     */
    boolean fromCache;

    public PageBitmapTask(Asset bookPackage, int leftPage, int rightPage, boolean fromCache) {
        this.opfPackage = bookPackage;
        this.leftPage = leftPage;
        this.rightPage = rightPage;
        this.fromCache = fromCache;
    }

    public final void addCallback(Callback callback) {
        this.callbacks.add(callback);
    }

    @Override
    protected final Void doInBackground(Void... params) {
        return renderPages();
    }

    private Void renderPages() {
        try {
            // With fromCache false and no asset, nothing is drawn and bitmap stays null, which
            // makes the shown callbacks leave the view unchanged.
            if (!fromCache) {
                if (opfPackage != null) {
                    if (leftPage == -1) {
                        // An empty left side keeps the page on the right half: a 600×900 page
                        // makes a 1200×900 bitmap with the page drawn at x = 600 and nothing drawn
                        // on the left half.
                        Bitmap source = PageBitmapLoader.loadBitmap(opfPackage.getOpf().language,  (String) opfPackage.getOpf().resourceItems.get(rightPage));
                        if (source != null) {
                            int w = source.getWidth(), h = source.getHeight();
                            bitmap = Bitmap.createBitmap(w * 2, h, Bitmap.Config.RGB_565);
                            new Canvas(bitmap).drawBitmap(source, w, 0, null);
                        }
                    } else if (rightPage == -1) {
                        Bitmap source = PageBitmapLoader.loadBitmap(opfPackage.getOpf().language, (String) opfPackage.getOpf().resourceItems.get(leftPage));
                        if (source != null) {
                            int w = source.getWidth(), h = source.getHeight();
                            bitmap = Bitmap.createBitmap(w * 2, h, Bitmap.Config.RGB_565);
                            new Canvas(bitmap).drawBitmap(source, 0, 0, null);
                        }
                    } else {
                        Bitmap left = PageBitmapLoader.loadBitmap(opfPackage.getOpf().language, (String) this.opfPackage.getOpf().resourceItems.get(this.leftPage));
                        Bitmap right = PageBitmapLoader.loadBitmap(opfPackage.getOpf().language, (String) this.opfPackage.getOpf().resourceItems.get(this.rightPage));
                        if (left != null && right != null) {
                            int pageWidth = left.getWidth() + right.getWidth();
                            // The height comes from the left page, and the right page is drawn at
                            // x equal to the left page's width.
                            int pageHeight = left.getHeight();
                            bitmap = Bitmap.createBitmap(pageWidth, pageHeight, Bitmap.Config.RGB_565);
                            Canvas canvas = new Canvas(bitmap);
                            canvas.drawBitmap(left, 0, 0, null);
                            canvas.drawBitmap(right, left.getWidth(), 0, null);

                        }
                    }
                }
            } else {
                // The cached path uses the same layout as the decode path, reading bitmaps by page
                // index from PageCache.
                if (leftPage == -1) {
                    Bitmap source = PageCache.getInstance().getBitmap(rightPage);
                    if (source != null) {
                        int w = source.getWidth(), h = source.getHeight();
                        bitmap = Bitmap.createBitmap(w * 2, h, Bitmap.Config.RGB_565);
                        new Canvas(bitmap).drawBitmap(source, w, 0, null);
                    }
                } else if (rightPage == -1) {
                    Bitmap source = PageCache.getInstance().getBitmap(leftPage);
                    if (source != null) {
                        int w = source.getWidth(), h = source.getHeight();
                        bitmap = Bitmap.createBitmap(w * 2, h, Bitmap.Config.RGB_565);
                        new Canvas(bitmap).drawBitmap(source, 0, 0, null);
                    }
                } else {
                    Bitmap left = PageCache.getInstance().getBitmap(leftPage);
                    Bitmap right = PageCache.getInstance().getBitmap(rightPage);
                    if (left != null && right != null) {
                        int pageWidth = left.getWidth() + right.getWidth();
                        // In this path the height comes from the right page instead of the left.
                        int pageHeight = right.getHeight();
                        bitmap = Bitmap.createBitmap(pageWidth, pageHeight, Bitmap.Config.RGB_565);
                        Canvas canvas = new Canvas(bitmap);
                        canvas.drawBitmap(left, 0, 0, null);
                        canvas.drawBitmap(right, left.getWidth(), 0, null);
                    }
                }
            }
        } catch (Exception | OutOfMemoryError e) {
            // Decode and allocation failures, OutOfMemoryError included, are only logged, and the
            // callbacks still run afterwards.
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected final void onPostExecute(Void result) {
        super.onPostExecute(result);
        // AsyncTask calls onPostExecute on the main thread, so callbacks may update views
        // directly.
        for (Callback callback : callbacks) {
            callback.onComplete();
        }
    }
}
