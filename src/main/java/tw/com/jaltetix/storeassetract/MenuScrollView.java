/*
 * ScrollView whose scrolling can be switched off through setEnableScrolling; while it is off, both
 * touch hooks return false, so touches pass to child views and unconsumed ones go back up to the
 * parent.
 */
package tw.com.jaltetix.storeassetract;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class MenuScrollView
  extends ScrollView
{
  private boolean scrollingEnabled = true;
  
  public MenuScrollView(Context context, AttributeSet attrs)
  {
    super(context,attrs);
  }
  
  public void setEnableScrolling(boolean scrolling)
  {
    scrollingEnabled = scrolling;
  }
  
  @Override
  public boolean onInterceptTouchEvent(MotionEvent ev)
  {
    if (!scrollingEnabled) {
      return false;
    }
    return super.onInterceptTouchEvent(ev);
  }
  
  @Override
  public boolean onTouchEvent(MotionEvent ev)
  {
    if (!scrollingEnabled) {
      return false;
    }
    return super.onTouchEvent(ev);
  }
}
