/*
 * Supplies one row per page image to a ReaderListView and starts background rendering of the pages
 * near the visible range. getView decodes each page's bitmap from the manifest's resource list to
 * size the row. It then shows the rendered bitmap from the shared PageCache if one exists, and
 * otherwise the freshly decoded one. preloadPages gives the same PageCache the positions to render
 * next and starts a PageLoadTask at the current scale. The constructor stores this adapter in the
 * cache singleton, so the cache refers to the most recently built adapter.
 */
package app.reader;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.render2.PageCache;
import app.render2.PageLoadTask;

import com.ralrelix.assetreader.R;
import com.ralrelix.assetreader.pageFlow.ReaderListView;
import com.ralrelix.domain.Asset;
import com.ralrelix.domain.AppUtils;
import com.ralrelix.domain.PublicationMetadata;

import java.util.ArrayList;

public final class PageAdapter extends BaseAdapter {

    public final Asset asset;
    public final PublicationMetadata manifest;
    public final LayoutInflater inflater;
    public final ReaderListView listView;
    /**
     * pageHeight, pageWidth and currentBitmap describe the bitmap decoded by the latest getView
     * call and are overwritten on every new row.
     */
    public int pageHeight;
    public int pageWidth;
    public Bitmap currentBitmap;
    /**
     * Multiplies the row size and is passed to each PageLoadTask; it starts at 1.
     */
    public float scale;
    /**
     * When false, getView never reuses the passed-in row and always inflates and decodes a new
     * one.
     */
    public boolean recycleEnabled;
    /**
     * Selects width-based sizing (true) or height-based sizing (false) in getView.
     */
    public boolean fitWidth;

    public PageAdapter(final Context context, final Asset asset, final ReaderListView readerListView) {
        this.scale = 1.0F;
        this.recycleEnabled = true;
        this.fitWidth = true;
        this.asset = asset;
        manifest = asset.getOpf();
        this.inflater = LayoutInflater.from(context);
        this.listView = readerListView;
        final PageCache pageCache = PageCache.getInstance();
        pageCache.adapter = this;
        pageCache.pager = null;
    }

    /**
     * Does nothing unless idle is true. With position -1 the range runs from the first to the last
     * visible position; otherwise it is position and position+1. For example, visible 4..5 queues
     * [4, 5, 3, 6], where 3 and 6 are added only if they lie within 0..getCount()-1.
     */
    public final void preloadPages(final int position, final boolean idle) {
        if (idle) {
            int firstVisiblePosition;
            int lastVisible;
            if (position != -1) {
                firstVisiblePosition = position;
                lastVisible = position + 1;
            } else {
                final AdapterView adapterView = this.listView;
                firstVisiblePosition = adapterView.getFirstVisiblePosition();
                lastVisible = adapterView.getLastVisiblePosition();
            }
            int lastPosition;
            // The last visible position is -1 when nothing is laid out, and it is then replaced by
            // 1.
            if ((lastPosition = lastVisible) == -1) {
                lastPosition = 1;
            }
            final ArrayList<Integer> list = new ArrayList<Integer>();
            // A span of exactly two, such as 4..6, queues the three pages 4, 5 and 6 and adds no
            // neighbours.
            if (lastPosition - firstVisiblePosition == 2) {
                list.add(firstVisiblePosition);
                list.add(firstVisiblePosition + 1);
                list.add(lastPosition);
            } else {
                list.add(firstVisiblePosition);
                // Skips the duplicate when first and last are the same page.
                if (firstVisiblePosition != lastPosition) {
                    list.add(lastPosition);
                }
                final int previous = firstVisiblePosition - 1;
                if (previous >= 0) {
                    list.add(previous);
                }
                final int next = lastPosition + 1;
                if (next < this.getCount()) {
                    list.add(next);
                }
            }
            final PageCache instance = PageCache.getInstance();
            instance.setPendingPages(list);
            final PageCache instance2 = PageCache.getInstance();
            final float scale = this.scale;
            // A new PageLoadTask is started on every idle call, with the current scale as its only
            // argument.
            final AsyncTask execute = new PageLoadTask(instance2).execute(scale);
        }
    }

    @Override
    public final int getCount() {
        // Returns zero without a manifest, so the list then shows no rows.
        if (this.manifest != null) {
            return this.manifest.resourceItems.size();
        }
        return 0;
    }

    @Override
    public final Object getItem(final int position) {
        return null;
    }

    @Override
    public final long getItemId(final int position) {
        return position;
    }

    @Override
    public final View getView(final int position, final View view, final ViewGroup viewGroup) {
        final Asset asset = this.asset;
        // A recycled row for a position more than 3 before the first visible one is returned as
        // is, without decoding. For example, first visible 10 and position 6 gives 10-6=4>3.
        if (view != null && this.recycleEnabled && this.listView.getFirstVisiblePosition() - position > 3) {
            return view;
        }
        // Otherwise a recycled row is reused only if its tags show this same position and a
        // cache-rendered bitmap; the tags are set below.
        if (this.recycleEnabled && view != null && Integer.valueOf(position).equals(view.getTag(R.id.reader_flow_tag_position)) && Boolean.TRUE.equals(view.getTag(R.id.reader_flow_tag_rendered))) {
            return view;
        }
        final View inflate = this.inflater.inflate(R.layout.reader_list_item, (ViewGroup) null);
        // The row starts as not rendered and is marked rendered only when the cache supplies its
        // bitmap.
        inflate.setTag(R.id.reader_flow_tag_rendered, Boolean.FALSE);
        inflate.setTag(R.id.reader_flow_tag_position, Integer.valueOf(position));
        final ImageView imageView = (ImageView) inflate.findViewById(R.id.reader_list_image);
        try {
            // The page is decoded for every new row, even when the cache already holds a bitmap,
            // because its size sets the row's dimensions.
            this.currentBitmap = AppUtils.decodeBitmapFromPath(asset.getOpf().language, (String) asset.getOpf().resourceItems.get(position));
            this.pageWidth = this.currentBitmap.getWidth();
            this.pageHeight = this.currentBitmap.getHeight();
            if (this.fitWidth) {
                // Width is AppUtils.displayWidth times scale, and height keeps the page's aspect.
                // For example, width 1000 with an 800×1200 page gives height 1000/800×1200 = 1500.
                final int targetWidth = (int) (AppUtils.displayWidth * this.scale);
                imageView.setLayoutParams(new LinearLayout.LayoutParams(targetWidth, (int) (targetWidth * 1.0 / this.pageWidth * this.pageHeight)));
            } else {
                // Height is (2×displayHeight + displayWidth) times scale, and width keeps the
                // aspect. For example, height 3000 with an 800×1200 page gives width 3000/1200×800
                // = 2000.
                final int targetHeight = (int) ((AppUtils.displayHeight * 2 + AppUtils.displayWidth) * this.scale);
                imageView.setLayoutParams(new LinearLayout.LayoutParams((int) (targetHeight * 1.0 / this.pageHeight * this.pageWidth), targetHeight));
            }
            final Bitmap bitmap = PageCache.getInstance().getBitmap(position);
            if (bitmap != null) {
                imageView.setImageBitmap(bitmap);
                inflate.setTag(R.id.reader_flow_tag_rendered, Boolean.TRUE);
            } else {
                imageView.setImageBitmap(this.currentBitmap);
            }
        } catch (Exception ex) {
            // Any exception from decoding or sizing is printed, and the inflated row is still
            // returned without the image or size settings that had not yet been applied.
            ex.printStackTrace();
        }
        return inflate;
    }

}
