/*
 * Click listener that dismisses the given PersonalFragment. Both mode branches do the same thing,
 * so the mode value does not change the outcome.
 */
package app.reading;

import android.view.View;

public final class DismissClickListener implements android.view.View.OnClickListener {
   public final int mode;
   public final PersonalFragment dialog;

   public DismissClickListener(PersonalFragment dialog, int mode) {
      this.mode = mode;
      this.dialog = dialog;
   }

   @Override
   public final void onClick(View view) {
      switch(this.mode) {
      case 0:
         this.dialog.dismiss();
         return;
      default:
         this.dialog.dismiss();
      }
   }
}
