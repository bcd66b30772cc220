/*
 * Shows a popup with a running frame animation and an interrupt button. startCountdown runs a
 * single five-second timer that writes the seconds left onto the button each second; when it
 * finishes, it enables the button at full alpha with its final text. Pressing the button cancels
 * any timer, asks the AssetReaderActivity context to stop the sync and exit, and dismisses.
 * dismiss itself also stops the animation and cancels the timer, so a dismissed popup leaves no
 * timer running.
 */
package com.ralrelix.assetreader.cloud;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ralrelix.assetreader.R;
import com.ralrelix.assetreader.AssetReaderActivity;

public final class SyncProgressPopup
    extends PopupWindow
{
  private CountDownTimer countDownTimer;
  private Context context;
  private AnimationDrawable progressAnimation = null;
  private ImageButton progressButton;
  private TextView interruptButton;

  public SyncProgressPopup(Context paramContext)
  {
    super(paramContext);
    this.context = paramContext;
    View localView = View.inflate(paramContext, R.layout.reader_sync_progressbar_layout, null);
    setContentView(localView);
    this.progressButton = ((ImageButton)localView.findViewById(R.id.progressBtn));
    this.interruptButton = ((TextView)localView.findViewById(R.id.interruptSyncBtn));
    this.interruptButton.setOnClickListener(new View.OnClickListener()
    {
      public final void onClick(View paramView)
      {
        if (SyncProgressPopup.this.countDownTimer != null)
        {
          SyncProgressPopup.this.countDownTimer.cancel();
          SyncProgressPopup.this.countDownTimer = null;
        }
        ((AssetReaderActivity)SyncProgressPopup.this.context).stopSyncAndExit();
        SyncProgressPopup.this.dismiss();
      }
    });
    // The button background must be an AnimationDrawable. stop comes first because start does
    // nothing on an animation that is already running, so the pair restarts it from its first
    // frame.
    this.progressAnimation = ((AnimationDrawable)this.progressButton.getBackground());
    this.progressAnimation.stop();
    this.progressAnimation.start();
  }

  public final void dismiss()
  {
    super.dismiss();
    this.progressAnimation.stop();
    if (this.countDownTimer != null)
    {
      this.countDownTimer.cancel();
      this.countDownTimer = null;
    }
  }

  public final void startCountdown()
  {
    // Only one timer at a time: calls while one exists do nothing, and after cancellation the
    // field is null, so the next call starts a fresh five seconds.
    if (this.countDownTimer == null)
    {
      this.countDownTimer = new CountDownTimer(5000L, 1000L)
      {
        public final void onFinish()
        {
          SyncProgressPopup.this.interruptButton.setEnabled(true);
          SyncProgressPopup.this.interruptButton.setAlpha(1.0F);
          SyncProgressPopup.this.interruptButton.setText(SyncProgressPopup.this.context.getString(R.string.cloud_sync_interrupt_back));
        }

        public final void onTick(long paramLong)
        {
          // Whole seconds left, rounded down by the integer division; e.g. 3990 ms remaining shows
          // 3.
          SyncProgressPopup.this.interruptButton.setText(SyncProgressPopup.this.context.getString(R.string.cloud_sync_interrupt_back_timer, new Object[] { String.valueOf(paramLong / 1000L) }));
        }
      };
      this.countDownTimer.start();
    }
  }
}
