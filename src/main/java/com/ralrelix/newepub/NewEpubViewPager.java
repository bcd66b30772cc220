/*
 * Lets the reader's pager take over a gesture only when a single finger drags, leaving taps to the
 * page content; a touch in annotation mode closes the selection instead of turning pages.
 */
package com.ralrelix.newepub;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class NewEpubViewPager extends ViewPager {

	public NewEpubActivity activity;
	public float downX;
	public float downY;
	public boolean pagerEnabled;
	
	public NewEpubViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);

		this.pagerEnabled = true;
	}

	@Override
	public final boolean onInterceptTouchEvent(MotionEvent event) {

		try {
			
			if (pagerEnabled && event.getPointerCount() == 1) {

				switch (event.getAction()) {

					default:
						break;

					// Action 0 is ACTION_DOWN; consuming it in annotation mode gives the pager the
					// rest of the gesture.
					case 0:
						downX = event.getX();
						downY = event.getY();
						
						if (activity == null || !activity.isAnnotationMode()) {
							break;
						}
						
						activity.closeSelectionMode();
						return true;
	
					case 1:
						break;
	
					case 2:
						// Action 2 is ACTION_MOVE, and a move under 5 pixels on both axes still
						// counts as a tap.
						if (Math.abs(event.getX() - downX) < 5F && Math.abs(event.getY() - downY) < 5F) {
							break;
						}
	
						return true;
				}
				
				return super.onInterceptTouchEvent(event);
			}
			
		} catch (IllegalArgumentException ex) {
			
			// An IllegalArgumentException from pointer handling is swallowed, and the event is
			// then not intercepted.
			ex.getMessage();
		}
		
		return false;
	}

	public void setActivity(NewEpubActivity activity) {

		this.activity = activity;
	}

	public void setPagerEnable(boolean enable) {

		this.pagerEnabled = enable;
	}
	
}
