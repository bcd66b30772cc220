/*
 * StaggeredGridLayoutManager for RecyclerView that turns off predictive item animations and
 * catches IndexOutOfBoundsException thrown during a layout pass, printing it instead of letting it
 * propagate.
 */
package tw.com.jaltetix.storeassetract;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class NpaStaggeredGridLayoutManager
  extends StaggeredGridLayoutManager
{
  public NpaStaggeredGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes)
  {
    super(context,attrs,defStyleAttr,defStyleRes);
  }
  
  // The orientation argument is ignored; the layout is always vertical.
  public NpaStaggeredGridLayoutManager(int spanCount, int ORIENTATION)
  {
    super(spanCount,1);
  }
  
  @Override
  public boolean supportsPredictiveItemAnimations()
  {
    // With false, RecyclerView runs no pre-layout pass for predictive animations, so item changes
    // use simple animations.
    return false;
  }
  
  @Override
  public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state)
  {
    try
    {
      super.onLayoutChildren(recycler, state);
    }
    catch (IndexOutOfBoundsException e)
    {
      e.printStackTrace();
    }
  }
}
