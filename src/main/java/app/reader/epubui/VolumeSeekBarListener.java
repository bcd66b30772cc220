/*
 * Seek bar callbacks for three owners chosen by kind: 0 sets the music stream volume through a
 * Context, 1 does the same for a ReaderPlayer and warns when the volume reaches zero, and any
 * other kind seeks an AudioReaderActivity's player by percentage. For the seek kind, touch start
 * halts the activity's periodic progress updates and touch stop reposts them, so the bar is not
 * moved under the user's finger.
 */
package app.reader.epubui;

import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;
import android.widget.SeekBar;
import android.widget.Toast;

import app.audio.AudioReaderActivity;
import app.reader.player.ReaderPlayer;

import com.ralrelix.assetreader.R;


public final class VolumeSeekBarListener implements SeekBar.OnSeekBarChangeListener {
   public final int kind;
   public final Object target;

   public VolumeSeekBarListener(Object target, int kind) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
      switch(this.kind) {
      case 0:
         ((AudioManager)((Context)this.target).getSystemService("audio")).setStreamVolume(3, progress, 0);
         break;
      case 1: {
         ReaderPlayer readerPlayer = (ReaderPlayer)this.target;
         readerPlayer.audioManager.setStreamVolume(3, progress, 0);
         if(progress == 0) {
            Toast.makeText(readerPlayer.context, R.string.reader_media_player_sound_alert, 0).show();
         }
         break;
      }
      default:
         // Only user drags seek, so setting the progress in code never triggers a seek.
         if(fromUser) {
            AudioReaderActivity activity = (AudioReaderActivity)this.target;
            long duration = activity.player.getDuration();
            if(duration != -9223372036854775807L && duration > 0L) {
               // Progress is a percentage of the duration: 40 on a 200000 ms track gives 80000 ms,
               // and the clamp keeps out-of-range progress between 0 and the duration.
               long position = progress * duration / 100L;
               if(position > duration) {
                  position = duration;
               } else if(position < 0L) {
                  position = 0L;
               }

               activity.player.seekTo(position);
            }
         }
      }

   }

   @Override
   public final void onStartTrackingTouch(SeekBar seekBar) {
      switch(this.kind) {
      case 0:
      case 1:
         return;
      default:
         ((AudioReaderActivity)this.target).removeProgressUpdates();
      }
   }

   @Override
   public final void onStopTrackingTouch(SeekBar seekBar) {
      switch(this.kind) {
      case 0:
      case 1:
         return;
      default:
         AudioReaderActivity activity = (AudioReaderActivity)this.target;
         Handler handler = activity.handler;
         if(handler != null) {
            handler.post(activity.progressUpdater);
         }
      }

   }
}
