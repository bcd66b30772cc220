/*
 * Play (kind 0) and stop (any other kind) handlers for the music bar. Play either resumes an
 * existing player and rearms the clip timer, or starts the current clip of the overlay through
 * playMedia. Stop acts only while playback is started. Both dismiss the bar afterwards.
 */
package app.reader.epubui;

import android.media.MediaPlayer;
import android.view.View;

import com.ralrelix.epub.domain.EpubMedia;

import java.util.ArrayList;

public final class MusicBarClickListener implements View.OnClickListener {
   public final int kind;
   public final MusicPlayerBar bar;

   public MusicBarClickListener(MusicPlayerBar bar, int kind) {
      this.kind = kind;
      this.bar = bar;
   }

   @Override
   public final void onClick(View view) {
      switch(this.kind) {
      case 0: {
         MusicPlayerBar playerBar = this.bar;
         if(!playerBar.started) {
            playerBar.started = true;
            playerBar.playButton.setVisibility(8);
            playerBar.stopButton.setVisibility(0);
            MediaPlayer player = playerBar.player;
            if(player != null) {
               player.start();
               playerBar.mediaHandler.postDelayed(playerBar.progressRunnable, (long)(playerBar.clipEnd - playerBar.clipBegin));
            } else {
               // With no player, playback starts from mediaIndex, which stopPlayback resets to 0.
               ArrayList mediaList = playerBar.mediaList;
               if(mediaList != null && mediaList.size() > 0) {
                  playerBar.playMedia((EpubMedia)playerBar.mediaList.get(playerBar.mediaIndex));
               }
            }
         } else {
            // Already started: a paused player is resumed, and a playing one is left alone.
            MediaPlayer player = playerBar.player;
            if(player != null && !player.isPlaying()) {
               playerBar.player.start();
            }
         }

         playerBar.dismiss();
         break;
      }
      default: {
         MusicPlayerBar playerBar = this.bar;
         // Ignored unless playback was started, so the resets in stopPlayback run only for an
         // active session.
         if(playerBar.started) {
            playerBar.stopPlayback();
            playerBar.dismiss();
         }
      }
      }

   }
}
