/*
 * Supplies ViewPager pages for a book, each a view holding left and right NewEpubViews and a
 * center line. The page count and page list come from the NewEpubActivity given as context; in
 * spread mode one pager item shows two list entries. instantiateItem reuses cachedView only when
 * it is detached and shows the same spine items, and otherwise inflates a new view. destroyItem
 * and clearCachedView release the web views.
 */
package com.ralrelix.newepub;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;

import com.ralrelix.assetreader.R;
import com.ralrelix.domain.AbstractDRMHelper;
import com.ralrelix.domain.Asset;

public final class NewEpubPagerAdapter extends PagerAdapter {

    private Context context;
    private LayoutInflater inflater;
    private Asset asset;
    private View cachedView;
    private String bookPath;

    private AbstractDRMHelper drmHelper;

    /**
     * context must be a NewEpubActivity, because getCount and instantiateItem cast it to read page
     * data.
     */
    public NewEpubPagerAdapter(Context context,
                               Asset asset, String bookPath, AbstractDRMHelper drmHelper) {
        this.inflater = LayoutInflater.from(context);
        this.asset = asset;
        this.context = context;
        this.bookPath = bookPath;
        this.drmHelper = drmHelper;
    }

    @Override
    public int getCount() {
        // With no OPF the pager has no pages; otherwise the activity's max count decides.
        return (asset.getOpf() != null) ?
                ((NewEpubActivity)context).getMaxCount() : 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object obj) {
        return view == obj;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        int rightPosition = position + 1;
        boolean doubleSpreadMode = ((NewEpubActivity)context).isSpreadMode();

        if (doubleSpreadMode) {
            // Each spread covers two list entries, so the index becomes 2*position - start: with
            // start 0, item 3 maps to 6 and 7; with start 1, it maps to 5 and 6.
            position = position + (position - ((NewEpubActivity)context).getStartPosition());
            rightPosition = position + 1;
        }

        // A negative index (item 0 with start 1 gives -1) returns null and adds nothing to the
        // container.
        if (position < 0) {
            return null;
        }

        PageObject po = ((NewEpubActivity)context).getPageList().get(position);

        PageViewHolder holder;
        View view;

        boolean cachedViewSafe = false;
        if (cachedView != null && cachedView.getParent() == null) {
            holder = (PageViewHolder)cachedView.getTag();
            // Reuse requires the left view to show the same spine item as po, or both to be null;
            // pageIndex is not compared.
            if (((po == null && holder.leftWebView.getPageObject() == null) ||
                    (holder.leftWebView.getPageObject() != null && po != null &&
                            holder.leftWebView.getPageObject().spineIndex == po.spineIndex))
                    ) {
                cachedViewSafe = true;
            }

            if (cachedViewSafe && doubleSpreadMode) {
                PageObject rightPo = ((NewEpubActivity)context).getPageList().get(rightPosition);

                // In spread mode the right side must also match: both null, or both set with equal
                // spine indexes.
                if ((rightPo != null || holder.rightWebView.getPageObject() != null) &&
                        (rightPo == null || holder.rightWebView.getPageObject() == null
                                || holder.rightWebView.getPageObject().spineIndex != rightPo.spineIndex)) {
                    cachedViewSafe = false;
                }
            }

            // A mismatched cached view is released and forgotten so it is never reused.
            if (!cachedViewSafe) {
                clearCachedView();
            }
        }

        if (!cachedViewSafe) {
            view = inflater.inflate(R.layout.new_epub_reader_item, null);
            holder = new PageViewHolder();
            holder.leftWebView = (NewEpubView)view.findViewById(R.id.epub_left_webview);
            holder.rightWebView = (NewEpubView)view.findViewById(R.id.epub_right_webview);
            holder.centerLine = (LinearLayout)view.findViewById(R.id.centerLine);
            view.setTag(holder);

            holder.leftWebView.setup(context, position, bookPath, drmHelper);
            holder.rightWebView.setup(context, rightPosition, bookPath, drmHelper);

        } else {
            view = cachedView;
            holder = (PageViewHolder)view.getTag();
            holder.leftWebView.updatePosition(position, bookPath);
            holder.rightWebView.updatePosition(rightPosition, bookPath);
        }

        // showPage is called on both paths, so a reused view still gets the current page.
        holder.leftWebView.showPage(po);

        // In single mode the right view and the center line are hidden, leaving only the left
        // page.
        if (!doubleSpreadMode) {
            holder.rightWebView.setVisibility(View.GONE);
            holder.centerLine.setVisibility(View.GONE);
        } else {
            PageObject rightPo = ((NewEpubActivity)context).getPageList().get(rightPosition);
            holder.rightWebView.showPage(rightPo);
        }

        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Detaches the view first, then releases its web views; any exception during the release
        // is caught so removal still completes.
        container.removeView((View)object);

        try {
            Object tag = ((View)object).getTag();

            if (tag != null && tag instanceof PageViewHolder) {
                ((PageViewHolder)tag).leftWebView.release();
                ((PageViewHolder)tag).rightWebView.release();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Releases both web views of the cached page and drops the reference; does nothing when no
     * view is cached.
     */
    public void clearCachedView() {
        if (cachedView != null) {
            Object tag = cachedView.getTag();

            if (tag != null && tag instanceof PageViewHolder) {
                ((PageViewHolder)tag).leftWebView.release();
                ((PageViewHolder)tag).rightWebView.release();
            }

            cachedView = null;
        }
    }

    /**
     * Stored as each page view's tag, so reuse and destroyItem can reach the two web views and the
     * divider.
     */
    final class PageViewHolder {
        NewEpubView leftWebView;
        NewEpubView rightWebView;
        LinearLayout centerLine;
    }
}
