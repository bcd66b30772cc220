/*
 * Click listener that asks the ScriptTask's host page to refresh its views with the stored enable
 * flag, passing true as the second argument.
 */
package app.reading;

import android.view.View;

public final class ClickHandler implements android.view.View.OnClickListener {
   public final ScriptTask task;
   public final boolean enable;

   public ClickHandler(ScriptTask task, boolean enable) {
      this.task = task;
      this.enable = enable;
   }

   @Override
   public final void onClick(View view) {
      this.task.host.refreshViews(this.enable, true);
   }
}
