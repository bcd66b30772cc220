/*
 * Page adapter of the EPUB pager: each item holds one page view, or a left and right page view in
 * spread mode, inside RelativeLayout > FrameLayout > RelativeLayout (new_epub_reader_item). Its
 * fields are set by the activity before the adapter is given to the pager.
 */
package com.ralrelix.newepub;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.ralrelix.assetreader.R;
import com.ralrelix.domain.AbstractDRMHelper;
import com.ralrelix.domain.Asset;

public final class CategoryGroup extends PagerAdapter {
    public LayoutInflater inflater;
    public Asset asset;
    public NewEpubActivity activity;
    public String mediaOverlayActiveClass;
    public AbstractDRMHelper drmHelper;

    @Override
    public int getCount() {
        // With no OPF loaded the pager shows no pages.
        return asset.getOpf() != null ? activity.getMaxCount() : 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object obj) {
        return view == obj;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        int rightPosition = position + 1;
        boolean spread = activity.isSpreadMode();
        if (spread) {
            // Each pager item covers two pages, counted from the start position.
            position = position + (position - activity.getStartPosition());
            rightPosition = position + 1;
        }
        View view = inflater.inflate(R.layout.new_epub_reader_item, null);
        NewEpubView left = (NewEpubView) view.findViewById(R.id.epub_left_webview);
        NewEpubView right = (NewEpubView) view.findViewById(R.id.epub_right_webview);
        left.init(activity, position, mediaOverlayActiveClass, drmHelper);
        left.setPageObject(position >= 0 && position < activity.getPageList().size() ? activity.getPageList().get(position) : null);
        if (spread) {
            right.init(activity, rightPosition, mediaOverlayActiveClass, drmHelper);
            right.setPageObject(rightPosition < activity.getPageList().size() ? activity.getPageList().get(rightPosition) : null);
        } else {
            right.setVisibility(View.GONE);
            view.findViewById(R.id.centerLine).setVisibility(View.GONE);
        }
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View view = (View) object;
        container.removeView(view);
        NewEpubView left = (NewEpubView) view.findViewById(R.id.epub_left_webview);
        NewEpubView right = (NewEpubView) view.findViewById(R.id.epub_right_webview);
        if (left != null) {
            left.cancelCallbacks();
        }
        if (right != null) {
            right.cancelCallbacks();
        }
    }
}
