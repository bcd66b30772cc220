/*
 * Click listener whose action is chosen by mode: modes 0 and 1 act on the page held by a
 * LoginPopupAction, and any other mode acts on an AudioReaderActivity. The target is cast per
 * mode, so the mode and the target's type must match or onClick throws ClassCastException.
 */
package app.reading;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.audio.AudioReaderActivity;
import app.util.AppHelper;

public final class ActionClickListener implements android.view.View.OnClickListener {
   public final int mode;
   public final Object target;

   public ActionClickListener(Object target, int mode) {
      this.mode = mode;
      this.target = target;
   }

   @Override
   public final void onClick(View view) {
      switch(this.mode) {
      case 0:
         ((LoginPopupAction)this.target).page.updateStatus(true);
         return;
      case 1:
         PersonalWebPage popup = ((LoginPopupAction)this.target).page;
         AppHelper.saveEnablePassword((Context)popup.activityRef.get(), "");
         popup.updateStatus(false);
         return;
      default:
         AudioReaderActivity activity = (AudioReaderActivity)this.target;
         int i = activity.aiAdapter.selectedIndex;
         LinearLayoutManager layoutManager = (LinearLayoutManager)activity.aiRecycleView.getLayoutManager();
         if(layoutManager != null) {
            // Scrolls the selected item into view 200 pixels below the list's top edge. This is
            // skipped when no layout manager is attached.
            layoutManager.scrollToPositionWithOffset(i, 200);
         }

         // Turns auto scrolling back on and hides the back-to-position button (8 is View.GONE).
         activity.aiAdapter.autoScroll = true;
         activity.aiBackPositionBtn.setVisibility(8);
      }
   }
}
