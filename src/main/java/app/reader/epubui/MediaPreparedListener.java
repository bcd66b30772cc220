/*
 * Prepared callback for two players: kind 0 starts a MusicPlayerBar clip, and kind 1 starts a
 * VideoView once its player is ready. The two constructors take their arguments in different
 * orders and each fixes the kind.
 */
package app.reader.epubui;

import android.media.MediaPlayer;
import android.view.View;
import android.widget.VideoView;

import app.assetupdate.VideoInfoListener;

import com.ralrelix.epub.domain.EpubMedia;

public final class MediaPreparedListener implements MediaPlayer.OnPreparedListener {
   public final int kind;
   public final Object owner;
   public final Object payload;

   public MediaPreparedListener(MusicPlayerBar owner, EpubMedia payload) {
      this.kind = 0;
      this.owner = owner;
      this.payload = payload;
   }

   public MediaPreparedListener(View payload, VideoView owner) {
      this.kind = 1;
      this.payload = payload;
      this.owner = owner;
   }

   @Override
   public final void onPrepared(MediaPlayer mp) {
      switch(this.kind) {
      case 0: {
         MusicPlayerBar playerBar = (MusicPlayerBar)this.owner;
         playerBar.player.seekTo(playerBar.clipBegin);
         // The end-of-clip timer fires after the clip length, so clipBegin 2000 and clipEnd 5500
         // give 3500 ms, after which MusicBarRunnable moves on to the next clip.
         playerBar.mediaHandler.postDelayed(playerBar.progressRunnable, (long)(playerBar.clipEnd - playerBar.clipBegin));
         if(!playerBar.player.isPlaying()) {
            playerBar.player.start();
         }

         String textSrc = ((EpubMedia)this.payload).getTextSrc();
         // Highlights the text fragment this clip belongs to.
         playerBar.pageController.showMediaOverlay(textSrc);
         break;
      }
      default:
         mp.setOnInfoListener(new VideoInfoListener(this));
         ((VideoView)this.owner).start();
      }

   }
}
