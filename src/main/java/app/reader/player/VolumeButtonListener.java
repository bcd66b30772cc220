/*
 * Click handler for a volume step button. It reads the current volume of stream 3 and sets it one
 * step higher for direction 0, or one step lower for any other direction, passing no flags, and it
 * moves the seek bar to the same value.
 */
package app.reader.player;

import android.view.View;
import android.widget.SeekBar;

public final class VolumeButtonListener implements View.OnClickListener {
    public final int direction;
    public final ReaderPlayer player;
    public final SeekBar volumeBar;

    public VolumeButtonListener(ReaderPlayer player, SeekBar volumeBar, int direction) {
        this.direction = direction;
        this.player = player;
        this.volumeBar = volumeBar;
    }

    @Override
    public void onClick(View v) {
        switch (direction) {
            case 0:
                int currentVolume = player.audioManager.getStreamVolume(3);
                player.audioManager.setStreamVolume(3, currentVolume + 1, 0);
                // The bar is set from the computed value, not read back from the audio manager.
                volumeBar.setProgress(currentVolume + 1);
                return;
            default:
                int currentVolumeDown = player.audioManager.getStreamVolume(3);
                player.audioManager.setStreamVolume(3, currentVolumeDown - 1, 0);
                volumeBar.setProgress(currentVolumeDown - 1);
                return;
        }
    }
}
