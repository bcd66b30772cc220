/*
 * Turns the seek bar's step into a playback speed, shows it on both labels and sends it to the
 * host's player; only user drags act, and the tracking callbacks do nothing.
 */
package app.audio;

import android.widget.SeekBar;
import android.widget.TextView;

import androidx.media3.common.PlaybackParameters;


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
      // Each step adds a quarter: step 0 gives 0.5, 2 gives 1.0 and 6 gives 2.0, matching
      // SpeedButtonClickListener's presets.
      float speedTxt = 0.5f + (0.25f * progress);
      leftLabel.setText(speedTxt + "");
      rightLabel.setText(speedTxt + "");

      final PlaybackParameters speedChange = new PlaybackParameters(speedTxt);
      host.player.setPlaybackParameters(speedChange);
    }
  }

  @Override
  public void onStartTrackingTouch(SeekBar seekBar) {}

  @Override
  public void onStopTrackingTouch(SeekBar seekBar) {}
}
