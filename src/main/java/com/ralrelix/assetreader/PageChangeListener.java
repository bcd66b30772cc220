/*
 * Page-change listener that ignores scroll offsets and page selection. On every scroll state
 * change it saves the reading event and then calls keepReadingEvent, so a swipe passing through
 * several states triggers the pair several times.
 */
package com.ralrelix.assetreader;

import androidx.viewpager.widget.ViewPager;

public final class PageChangeListener implements ViewPager.OnPageChangeListener {

    public PageChangeListener(ReaderActivity readerActivity) {
        this.reader = readerActivity;
    }

    public final ReaderActivity reader;

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public final void onPageSelected(int position) {

    }

    @Override
    public final void onPageScrollStateChanged(int state) {
        ReaderActivity reader = this.reader;
        reader.saveReadingEvent();
        reader.keepReadingEvent();
    }
}
