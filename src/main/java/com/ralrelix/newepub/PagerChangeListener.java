/*
 * Keeps the reader in step with the ViewPager. Scrolling triggers the trial-reading end check.
 * Selecting a page derives the left and right page indices, pushes the pager back inside the
 * allowed cursor range, and refreshes the UI. It then stops media, starts auto-play media on the
 * visible pages, and records the reading event.
 */
package com.ralrelix.newepub;

public final class PagerChangeListener implements androidx.viewpager.widget.ViewPager.OnPageChangeListener {
    public final NewEpubActivity activity;

    public PagerChangeListener(NewEpubActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        activity.checkEndOfTrialReading(position, positionOffsetPixels);
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
        // pass
    }

    @Override
    public final void onPageSelected(int position) {
        NewEpubActivity activity = this.activity;
        activity.currentLeftPosition = position;
        activity.currentRightPosition = position;

        if (activity.isSpreadMode) {
            // In spread mode each pager item shows two pages: left is 2 * position - 39999 and
            // right is left + 1. For example, position 40000 gives left 40001 and right 40002,
            // while position 39999 maps to itself.
            activity.currentLeftPosition = position - 39999 + position;
            activity.currentRightPosition = activity.currentLeftPosition + 1;
        }

        // Without a pagination result there is nothing to range-check or play, so the method
        // returns before touching the page list.
        if (activity.pagenationView.getPagenationResult().size() == 0) {
            return;
        }

        {
            // Position 39999 skips the range check. The bounds x and y swap cursors in
            // right-to-left books; a right page before x moves the pager forward one item, and a
            // left page after y moves it back one, both animated.
            if (position != 39999) {
                final int x = activity.isRtoL ? activity.endCursor + 1 : activity.frontCursor;
                final int y = activity.isRtoL ? activity.frontCursor : activity.endCursor - 1;

                if (activity.currentRightPosition < x) {
                    activity.pager.setCurrentItem(position + 1, true);
                } else if (activity.currentLeftPosition > y) {
                    activity.pager.setCurrentItem(position - 1, true);
                }
            }
        }

        activity.refreshUI();
        activity.stopAllAutoMedia();

        // Either page may have no bound view, so both views are null-checked before the script
        // call.
        final PageObject leftPageInfo = (PageObject) activity.getPageList().get(activity.currentLeftPosition);
        final PageObject rightPageInfo = (PageObject) activity.getPageList().get(activity.currentRightPosition);
        final NewEpubView view1 = activity.getEpubViewByPageObject(leftPageInfo);
        final NewEpubView view2 = activity.getEpubViewByPageObject(rightPageInfo);
        // auto play "new" media
        if (null != view1) {
            final NewBTWebView webView = view1.webView;
            webView.loadUrl("javascript:startAutoPlayMedias()");
        }

        if (null != view2) {
            final NewBTWebView webView2 = view2.webView;
            webView2.loadUrl("javascript:startAutoPlayMedias()");
        }

        // The reading event is saved and then kept, in that order, after every selection.
        activity.saveReadingEvent();
        activity.keepReadingEvent();
    }
}
