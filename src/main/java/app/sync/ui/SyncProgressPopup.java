/*
 * Popup shown during sync; closing it stops its loading animation, cancels any countdown and
 * deactivates the ReaderActivity's reading settings.
 */
package app.sync.ui;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.CountDownTimer;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ralrelix.assetreader.ReaderActivity;

public final class SyncProgressPopup extends PopupWindow {
   public AnimationDrawable loadingAnimation;
   public TextView countdownButton;
   public CountDownTimer countdown;
   public Context context;

   public SyncProgressPopup(Context context) {
      super(context);
   }

   @Override
   public final void dismiss() {
      // loadingAnimation and context are not set by the constructor and must be assigned before
      // dismiss; countdown may be null.
      super.dismiss();
      loadingAnimation.stop();
      if (countdown != null) {
         countdown.cancel();
         countdown = null;
      }

      ((ReaderActivity)this.context).readingSettings.setActive(false);
   }

}
