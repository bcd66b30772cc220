/*
 * Animator listener bound to a NavigationToolBar: when the animation starts, it paints the button
 * section with the bar's current category colour and calls applyTheme, so the colours switch at
 * the start of the animation.
 */
package tw.com.jaltetix.storeassetract;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class NavigationToolBar$1
  extends AnimatorListenerAdapter
{ 
  @Override
  public final void onAnimationStart(Animator animator)
  {
    toolBar.navBtnSection.setBackgroundColor(toolBar.getCurrentColor());
    toolBar.applyTheme();
    super.onAnimationStart(this.animator);
  }
  
  @Override
  public final void onAnimationEnd(Animator animator)
  {
    super.onAnimationEnd(animator);
  }
  
  final NavigationToolBar toolBar;
    final Animator animator;
    
  NavigationToolBar$1(NavigationToolBar toolBar,Animator animator)
  {
    super();
    this.toolBar = toolBar;
    this.animator=animator;
  }
  
}
