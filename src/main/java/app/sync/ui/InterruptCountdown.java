/*
 * Five-second countdown that rewrites SyncProgressPopup's countdownButton label each second and,
 * at the end, enables the button, makes it fully opaque and sets its final text.
 */
package app.sync.ui;

import android.os.CountDownTimer;

import com.ralrelix.assetreader.R;

public final class InterruptCountdown extends CountDownTimer {
   public final SyncProgressPopup popup;

   public InterruptCountdown(SyncProgressPopup popup) {
      super(5000L, 1000L);
      this.popup = popup;
   }

   @Override
   public final void onTick(long millisUntilFinished) {
      // Integer division: 4999 ms left shows 4.
      popup.countdownButton.setText(popup.context.getString(R.string.cloud_sync_interrupt_back_timer, String.valueOf(millisUntilFinished / 1000L)));
   }

   @Override
   public final void onFinish() {
      popup.countdownButton.setEnabled(true);
      popup.countdownButton.setAlpha(1.0F);
      popup.countdownButton.setText(popup.context.getString(R.string.cloud_sync_interrupt_back));
   }
}
