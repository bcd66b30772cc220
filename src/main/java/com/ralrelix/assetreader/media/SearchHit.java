/*
 * One search hit on a page. It holds the matched text segments, an optional rectangle in page
 * units, an optional image file and the page size. The constructors that take segments derive a
 * label, and sometimes an icon, from them. getBitmap loads the image lazily with a BitmapLoadTask
 * on the thread-pool executor and caches it when the task completes. recycle drops that cache, so
 * a later getBitmap call loads it again.
 */
package com.ralrelix.assetreader.media;

import android.graphics.Bitmap;
import android.graphics.RectF;
import android.os.AsyncTask;

import com.google.firebase.iid.FirebaseInstanceId$1;
import com.ralrelix.assetreader.R;
import com.ralrelix.assetreader.task.BitmapLoadTask;
import com.jaltetix.drm.agent.model.Callback;
import com.radaee.util.c_2;

import java.io.File;
import java.io.Serializable;
import java.util.List;

public final class SearchHit implements Serializable {
    /**
     * Non-null only while a load is in progress; the completion callback clears it.
     */
    private BitmapLoadTask loadTask;
    private int right;
    private int left;
    private int bottom;
    private int top;
    /**
     * Only the five-argument constructor sets this; the other constructors leave it null.
     */
    RectF bounds;
    private String label;
    /**
     * Stays 0 unless buildLabel takes its last branch.
     */
    private int iconRes;
    private Bitmap bitmap;
    public List<TextSegment> segments;
    String imagePath;
    /**
     * 0 means unknown; HighlightOverlay then falls back to the view's page size.
     */
    int pageWidth;
    int pageHeight;
    String name;

    /**
     * Leaves segments, label and bounds null.
     */
    public SearchHit() {
        this.iconRes = 0;
        this.pageWidth = 0;
        this.pageHeight = 0;
    }

    public SearchHit(List<TextSegment> segments) {
        this.right = 0;
        this.left = 0;
        this.bottom = 0;
        this.top = 0;
        this.iconRes = 0;
        this.pageWidth = 0;
        this.pageHeight = 0;
        this.segments = segments;
        this.buildLabel(segments);
    }

    public SearchHit(List<TextSegment> segments, int left, int top, int right, int bottom) {
        this.right = 0;
        this.left = 0;
        this.bottom = 0;
        this.top = 0;
        this.iconRes = 0;
        this.pageWidth = 0;
        this.pageHeight = 0;
        this.segments = segments;
        this.right = right;
        this.bottom = bottom;
        this.left = left;
        this.top = top;
        // Bounds copy the corners as floats; for example, (10, 20, 110, 60) gives a 100 by 40
        // rectangle.
        this.bounds = new RectF((float)left, (float)top, (float)right, (float)bottom);
        this.buildLabel(segments);
    }

    // A single segment is labelled by what its text contains; an empty list and longer lists get fixed labels
    private void buildLabel(List<TextSegment> segments) {
        int seed;
        // An empty list gets its own fixed label; this branch needs a non-null list.
        if (segments != null && segments.size() == 0) {
            seed = c_2.a();
            this.label = c_2.a(seed * 3 % seed == 0 ? "" : c_2.a("", 27), 121);
        } else if (segments != null && segments.size() == 1) {
            // The single segment's text is tested against a series of fixed strings in order, and
            // the first match sets the label.
            String text = segments.get(0).text;
            seed = c_2.a();
            if (text.contains(c_2.a(seed * 2 % seed == 0 ? "" : c_2.a("", 32), -76))) {
                seed = c_2.a();
                this.label = c_2.a(seed * 3 % seed != 0 ? c_2.a("", 16) : "", 164);
                return;
            }
            seed = c_2.a();
            if (text.contains(c_2.a(seed * 5 % seed != 0 ? FirebaseInstanceId$1.subSequence(11, "") : "", 101))) {
                seed = c_2.a();
                this.label = c_2.a(seed * 5 % seed != 0 ? FirebaseInstanceId$1.subSequence(7, "") : "", 4);
                return;
            }
            seed = c_2.a();
            if (text.contains(c_2.a(seed * 5 % seed == 0 ? "" : FirebaseInstanceId$1.subSequence(37, ""), 5))) {
                seed = c_2.a();
                this.label = c_2.a(seed * 2 % seed == 0 ? "" : FirebaseInstanceId$1.subSequence(19, ""), 2009);
                return;
            }
            seed = c_2.a();
            if (text.contains(c_2.a(seed * 3 % seed == 0 ? "" : c_2.a("", 78), 175))) {
                seed = c_2.a();
                this.label = c_2.a(seed * 3 % seed != 0 ? FirebaseInstanceId$1.subSequence(100, "") : "", -38);
                return;
            }
            seed = c_2.a();
            if (text.contains(c_2.a(seed * 2 % seed != 0 ? FirebaseInstanceId$1.subSequence(87, "") : "", 15))) {
                seed = c_2.a();
                this.label = c_2.a(seed * 3 % seed == 0 ? "" : FirebaseInstanceId$1.subSequence(17, ""), 222);
                return;
            }
            seed = c_2.a();
            if (text.contains(c_2.a(seed * 4 % seed != 0 ? FirebaseInstanceId$1.subSequence(65, "") : "", 37))) {
                seed = c_2.a();
                this.label = c_2.a(seed * 2 % seed != 0 ? c_2.a("", 40) : "", 1155);
                return;
            }
            seed = c_2.a();
            // If the text contains either of these two strings, the label from the end of the
            // branch is used. Otherwise only the next two strings are tried, and if neither
            // matches, the label keeps its earlier value.
            if (!text.contains(c_2.a(seed * 2 % seed == 0 ? "" : FirebaseInstanceId$1.subSequence(73, ""), 4))) {
                seed = c_2.a();
                if (!text.contains(c_2.a(seed * 3 % seed != 0 ? c_2.a("", 11) : "", -15))) {
                    seed = c_2.a();
                    if (text.contains(c_2.a(seed * 5 % seed != 0 ? c_2.a("", 121) : "", 88))) {
                        seed = c_2.a();
                        this.label = c_2.a(seed * 2 % seed == 0 ? "" : FirebaseInstanceId$1.subSequence(74, ""), 166);
                        return;
                    }
                    seed = c_2.a();
                    if (text.contains(c_2.a(seed * 4 % seed == 0 ? "" : c_2.a("", 92), 1767))) {
                        seed = c_2.a();
                        this.label = c_2.a(seed * 2 % seed != 0 ? c_2.a("", 106) : "", -15);
                    }
                    return;
                }
            }
            seed = c_2.a();
            this.label = c_2.a(seed * 3 % seed == 0 ? "" : FirebaseInstanceId$1.subSequence(124, ""), 5);
        } else {
            // Reached for a null list or for two or more segments; it is the only path that sets
            // an icon.
            this.iconRes = R.drawable.reader_media_tag;
            seed = c_2.a();
            this.label = c_2.a(seed * 2 % seed != 0 ? c_2.a("", 20) : "", 2695);
        }

    }

    public final String getImagePath() {
        // The file system is checked on every call. A path that is missing or names a directory
        // gives null, which HighlightOverlay reads as having no image.
        return this.imagePath != null && (new File(this.imagePath)).exists() && (new File(this.imagePath)).isFile() ? this.imagePath : null;
    }

    // Returns the cached bitmap, or starts loading it in the background and returns null
    public final Bitmap getBitmap() {
        if (this.getImagePath() != null) {
            if (this.bitmap != null) {
                return this.bitmap;
            }

            // Starts at most one load at a time; calls made while a load is running return null.
            if (this.loadTask == null) {
                this.loadTask = new BitmapLoadTask(this.getImagePath());
                this.loadTask.addListener(new Callback() {
                    @Override
                    public final void onComplete() {
                        // Copies whatever the task produced. If that was null, loadTask is still
                        // cleared, so the next getBitmap call starts a new load.
                        SearchHit.this.bitmap = SearchHit.this.loadTask.bitmap;
                        SearchHit.this.loadTask = null;
                    }
                });
                this.loadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        }

        return null;
    }

    /**
     * Only the reference is cleared; Bitmap.recycle is not called and a running load is not
     * stopped, so it can still set bitmap afterwards.
     */
    public final void recycle() {
        if (this.bitmap != null) {
            this.bitmap = null;
        }

    }
}
