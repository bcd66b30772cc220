/*
 * ViewPager subclass that returns false from both onInterceptTouchEvent and onTouchEvent without
 * calling ViewPager's versions. It therefore never takes touches from its children and does not
 * page in response to swipes itself.
 */
package com.ralrelix.epub.flow;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class VerticalViewPager extends ViewPager {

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
