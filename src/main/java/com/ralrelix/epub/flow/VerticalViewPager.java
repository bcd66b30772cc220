package com.ralrelix.epub.flow;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import app.pager.ViewPagerBase;

public class VerticalViewPager extends ViewPagerBase {

    public VerticalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent ev) {
        return false;
    }
}
