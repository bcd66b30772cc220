/*
 * Handles the five speed-preset buttons: the clicked view's tag holds the speed, which goes to
 * both labels, the host's player and the progress bar. The matching preset gets the selected
 * background and the others the plain one. It shares one mapping between speed and bar step with
 * SpeedSeekListener.
 */
package app.audio;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.ralrelix.assetreader.R;

import androidx.media3.common.PlaybackParameters;


/**
 * Speed-preset button: reads the speed from the clicked view's tag, sets both
 * labels, pushes the speed to the player, highlights the matching one of the
 * five preset buttons and moves the seek bar.
 */
public final class SpeedButtonClickListener implements View.OnClickListener {

  public final AudioReaderActivity host;
  public final TextView speedLabel;
  public final TextView durationLabel;
  public final View speed05Button;
  public final View speed1Button;
  public final View speed125Button;
  public final View speed15Button;
  public final View speed2Button;
  public final SeekBar progressBar;

  public SpeedButtonClickListener(
      AudioReaderActivity host,
      TextView speedLabel,
      TextView durationLabel,
      View speed05Button,
      View speed1Button,
      View speed125Button,
      View speed15Button,
      View speed2Button,
      SeekBar progressBar) {
    this.host = host;
    this.speedLabel = speedLabel;
    this.durationLabel = durationLabel;
    this.speed05Button = speed05Button;
    this.speed1Button = speed1Button;
    this.speed125Button = speed125Button;
    this.speed15Button = speed15Button;
    this.speed2Button = speed2Button;
    this.progressBar = progressBar;
  }

  @Override
  public void onClick(View view) {
    // The tag must be decimal text such as "1.25", or parseFloat throws NumberFormatException.
    float speedTxt = Float.parseFloat(view.getTag().toString());
    speedLabel.setText(speedTxt + "");
    durationLabel.setText(speedTxt + "");

    final PlaybackParameters speedChange = new PlaybackParameters(speedTxt);
    host.player.setPlaybackParameters(speedChange);
    // Exact float compares work because 0.5, 1, 1.25, 1.5 and 2 are exact binary fractions; any
    // other tag value leaves every preset unhighlighted.
    speed05Button.setBackgroundResource(speedTxt == 0.5 ? R.drawable.audio_speed_btn_bg3 : R.drawable.audio_speed_btn_bg2);
    speed1Button.setBackgroundResource(speedTxt == 1.0 ? R.drawable.audio_speed_btn_bg3 : R.drawable.audio_speed_btn_bg2);
    speed125Button.setBackgroundResource(speedTxt == 1.25 ? R.drawable.audio_speed_btn_bg3 : R.drawable.audio_speed_btn_bg2);
    speed15Button.setBackgroundResource(speedTxt == 1.5 ? R.drawable.audio_speed_btn_bg3 : R.drawable.audio_speed_btn_bg2);
    speed2Button.setBackgroundResource(speedTxt == 2 ? R.drawable.audio_speed_btn_bg3 : R.drawable.audio_speed_btn_bg2);
    // Inverse of SpeedSeekListener's 0.5 plus 0.25 per step: 1.25 gives step 3 and 2 gives step 6.
    // A progress set in code reaches that listener with fromUser false, so the speed is not
    // applied twice.
    progressBar.setProgress((int) ((speedTxt*4) - 2));
  }
}
