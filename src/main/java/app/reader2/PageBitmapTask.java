/*
 * Builds one spread bitmap from the cached bitmaps of a left and a right page on a background
 * thread, then tells its listeners on the UI thread. A page index of -1 means that side of the
 * spread has no page, and the other page is drawn on a white bitmap twice its width. The flag
 * `ready` is fixed by the caller. When it is false, no bitmap is built and `spreadBitmap` stays
 * null. Listeners must be added to `listeners` before the task is executed, because they are read
 * only in `onPostExecute`.
 */
package app.reader2;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.Iterator;

import app.render2.PageCache;
import app.asset.task.TaskListener;

public final class PageBitmapTask extends AsyncTask {
    /**
     * Written on the worker thread in `doInBackground` and read by listeners in `onPostExecute`.
     * It stays null if the task was not ready, a cached page was missing or building threw.
     */
    public Bitmap spreadBitmap;
    public final int leftPage;
    public final int rightPage;
    /**
     * True only when every existing page of the pair already had a cached bitmap when the task was
     * made.
     */
    public final boolean ready;
    /**
     * Holds `TaskListener` objects. Each one is called once, in insertion order, after the
     * background work ends.
     */
    public final ArrayList listeners = new ArrayList();

    public PageBitmapTask(int leftPage, int rightPage, boolean ready) {
        this.leftPage = leftPage;
        this.rightPage = rightPage;
        this.ready = ready;
    }

    @Override
    public final Object doInBackground(Object[] objArr) {
        Bitmap bitmap;
        try {
            // When not ready, the task builds nothing, so listeners see a null `spreadBitmap`.
            if (this.ready) {
                if (this.leftPage == -1) {
                    // Only the right page exists: draw it on the right half of a white spread
                    bitmap = PageCache.getInstance().getBitmap(this.rightPage);
                    if (bitmap != null) {
                        // The spread is twice the page width. For example, a 600x800 page gives a
                        // 1200x800 RGB_565 bitmap, with the page drawn from x=600.
                        Bitmap createBitmap = Bitmap.createBitmap(bitmap.getWidth() * 2, bitmap.getHeight(), Bitmap.Config.RGB_565);
                        this.spreadBitmap = createBitmap;
                        Canvas canvas = new Canvas(createBitmap);
                        // -1 is opaque white as an ARGB int, so the empty half shows white.
                        canvas.drawColor(-1);
                        canvas.drawBitmap(bitmap, (float) bitmap.getWidth(), 0.0f, null);
                    }
                } else if (this.rightPage == -1) {
                    // Only the left page exists: draw it on the left half of a white spread
                    bitmap = PageCache.getInstance().getBitmap(this.leftPage);
                    if (bitmap != null) {
                        Bitmap createBitmap2 = Bitmap.createBitmap(bitmap.getWidth() * 2, bitmap.getHeight(), Bitmap.Config.RGB_565);
                        this.spreadBitmap = createBitmap2;
                        Canvas canvas2 = new Canvas(createBitmap2);
                        canvas2.drawColor(-1);
                        canvas2.drawBitmap(bitmap, 0.0f, 0.0f, null);
                    }
                } else {
                    Bitmap bitmap2 = PageCache.getInstance().getBitmap(this.leftPage);
                    Bitmap bitmap3 = PageCache.getInstance().getBitmap(this.rightPage);
                    if (!(bitmap2 == null || bitmap3 == null)) {
                        // Width is the sum of both page widths. Height is taken from the right
                        // page only, so a taller left page is cut at the bottom.
                        this.spreadBitmap = Bitmap.createBitmap(bitmap2.getWidth() + bitmap3.getWidth(), bitmap3.getHeight(), Bitmap.Config.RGB_565);
                        Canvas canvas3 = new Canvas(this.spreadBitmap);
                        canvas3.drawColor(-1);
                        canvas3.drawBitmap(bitmap2, 0.0f, 0.0f, null);
                        canvas3.drawBitmap(bitmap3, (float) bitmap2.getWidth(), 0.0f, null);
                    }
                }
                return null;
            }
        } catch (Exception exception) {
            // Any failure is only logged, and listeners still run with whatever `spreadBitmap`
            // holds.
            exception.printStackTrace();
        }
        return null;
    }

    @Override
    public final void onPostExecute(Object obj) {
        // `onPostExecute` runs on the UI thread, so listeners can touch views directly.
        super.onPostExecute((Void) obj);
        Iterator it = this.listeners.iterator();
        while (it.hasNext()) {
            TaskListener doneListener = (TaskListener) it.next();
            doneListener.onTaskFinished();
        }
    }
}
