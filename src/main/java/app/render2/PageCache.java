/*
 * Holds page bitmaps and their renderers keyed by page index, plus the list of pages that should
 * be loaded, for PageLoadTask to reconcile. Callers set the wanted pages with setPendingPages and
 * run a PageLoadTask, which adds missing pages through putPage and evicts the rest. One shared
 * instance is created lazily by getInstance. release empties every collection, drops the UI and
 * asset references and clears instance, so the next getInstance builds a fresh cache.
 */
package app.render2;

import android.graphics.Bitmap;

import com.ralrelix.domain.AbstractDRMHelper;
import com.ralrelix.domain.Asset;

import app.reader.PageAdapter;
import app.reader2.BookViewPager;
import app.reader2.PageImageView;
import app.reader2.PdfRenderer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

/**
 * Singleton cache of rendered pdf pages and their renderers
 */
public final class PageCache {

    /**
     * list of pdf pages rendered as a Bitmap
     */
    public final HashMap bitmaps;

    /**
     * list of PdfRenderer for each loaded page
     */
    public final HashMap renderers;

    /**
     * list of pending pdf pages which are to be either loaded or
     * unloaded by PageLoadTask
     */
    public final ArrayList pendingPages;
    
    /**
     * After each load, PageLoadTask notifies adapter if set, otherwise this pager.
     */
    public BookViewPager pager;
    public PageAdapter adapter;
    /**
     * Page view on screen when the reader last left it; the reader resets it when it leaves.
     */
    public PageImageView currentView;
    /**
     * Page load tasks still running; the reader empties it (under its own lock) when it resets.
     */
    public final ArrayList loadingTasks = new ArrayList();
    /**
     * False until the flow reader has laid out its first pages.
     */
    public boolean prepared;
    /**
     * True while the reader shows two pages side by side; passed to every PdfRenderer that
     * PageLoadTask creates, which then renders pages smaller.
     */
    public boolean twoPageMode = false;
    /**
     * Without an asset PageLoadTask evicts pages but loads none; its status chooses between the
     * whole-PDF and per-page-file paths.
     */
    public Asset asset;
    /**
     * Used only for renderers of non-imported assets.
     */
    public AbstractDRMHelper drmHelper;
    /**
     * The DRM display right (session) of the open book, passed to convertContent when a page is
     * decrypted; "-1" once the reader has released it.
     */
    public static String bookPath;
    /**
     * Folder of the book being played by the video reader; set when it opens the book.
     */
    public static String basePath;

    /**
     * PageCache instance
     */
    public static PageCache instance = null;

    /**
     * Singleton access to PageCache
     * @return PageCache
     */
    public static PageCache getInstance() {
        if (instance == null) {
            instance = new PageCache();
        }

        return  instance;
    }

    /**
     * Constructor
     */
    public PageCache() {
        bitmaps = new HashMap();
        renderers = new HashMap();
        pendingPages = new ArrayList();
    }

    /**
     * Each map is locked and checked separately, so putPage never overwrites an existing bitmap or
     * renderer for the index; the passed objects are then simply not stored.
     */
    public static void putPage(PageCache cache, Integer index, Bitmap bmp, PdfRenderer renderer) {
        synchronized(cache.bitmaps) {
            if (cache.getBitmap(index) == null) {
                cache.bitmaps.put(index, bmp);
            }
        }
        synchronized(cache.renderers) {
            if (cache.getRenderer(index) == null) {
                cache.renderers.put(index, renderer);
            }
        }
    }

    /**
     * Setup page numbers which are to be loaded
     * @param list pages to be loaded
     */
    public final void setPendingPages(ArrayList list) {
        if (pendingPages != null) {
            // Contents are replaced rather than the list itself, because the field is final and
            // PageLoadTask locks on this very object.
            synchronized(pendingPages) {
                pendingPages.clear();
                pendingPages.addAll(list);
            }
        }
    }

    /**
     * Remove all PdfRenderer from cache 
     */
    public final void closeRenderers() {
        if (renderers != null) {
            synchronized (renderers) {
                for (PdfRenderer renderer: (Collection<PdfRenderer>) renderers.values()) {
                    // Same closing order as PageLoadTask's eviction: page, then document, and only
                    // when a page is open.
                    if (renderer.page != null) {
                        renderer.page.Close();
                        renderer.document.Close();
                    }

                    renderer.page = null;
                    renderer.document = null;
                }
                renderers.clear();
            }
        }
    }

    /**
     * Clear cached bitmaps
     */
    public final void clearCache() {
        if (bitmaps != null) {
            synchronized (bitmaps) {
                bitmaps.clear();
            }
        }
    }

    /**
     * Empty the list of pages waiting to be loaded
     */
    public final void clearQueue() {
        if (pendingPages != null) {
            synchronized(pendingPages) {
                pendingPages.clear();
            }
        }
    }

    /**
     * Release
     */
    public final void release() {
        clearCache();
        closeRenderers();
        clearQueue();

        adapter = null;
        pager = null;
        asset = null;

        // Clearing the static reference means later getInstance calls get a new, empty cache;
        // holders of this object still see its emptied maps.
        instance = null;
    }

    /**
     * Get a bitmap for index
     * @param index Page index
     * @return a Bitmap
     */
    public final Bitmap getBitmap(Integer index) {
        // A null result means the page is not cached; putPage and PageLoadTask rely on that.
        Bitmap bmp = null;

        if (bitmaps != null) {
            bmp = (Bitmap) bitmaps.get(index);
        }

        return bmp;
    }

    /**
     * Get a PdfRenderer for index
     * @param index Page index
     * @return a PdfRenderer
     */
    public final PdfRenderer getRenderer(Integer index) {
        PdfRenderer result = null;

        if (renderers != null) {
            result = (PdfRenderer) renderers.get(index);
        }

        return result;
    }
}
