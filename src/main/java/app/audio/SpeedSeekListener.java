package app.audio;

import android.widget.SeekBar;
import android.widget.TextView;

import i0.K_2;

import p0.w_2;

/** Applies the speed picked on the seek bar to both labels and the player when the user moves it. */
public final class SpeedSeekListener implements SeekBar.OnSeekBarChangeListener {

  public final AudioReaderActivity host;
  public final TextView leftLabel;
  public final TextView rightLabel;

  public SpeedSeekListener(AudioReaderActivity host, TextView leftLabel, TextView rightLabel) {
    this.host = host;
    this.leftLabel = leftLabel;
    this.rightLabel = rightLabel;
  }

  @Override
  public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    if (fromUser) {
      float speedTxt = 0.5f + (0.25f * progress);
      leftLabel.setText(speedTxt + "");
      rightLabel.setText(speedTxt + "");

      final K_2 speedChange = new K_2(speedTxt);
      ((w_2) host.player).g(speedChange);
    }
  }

  @Override
  public void onStartTrackingTouch(SeekBar seekBar) {}

  @Override
  public void onStopTrackingTouch(SeekBar seekBar) {}
}
