/*
 * Timed callbacks of the music bar: kind 0 runs when the current clip's time runs out and advances
 * through the media overlay, and kind 1 restarts playback after a new spine item has been loaded.
 */
package app.reader.epubui;

import android.media.MediaPlayer;
import android.util.Log;

import com.ralrelix.epub.domain.EpubMedia;
import com.ralrelix.newepub.EpubPageController;

public final class MusicBarRunnable implements Runnable {
   public final int kind;
   public final MusicPlayerBar bar;

   public MusicBarRunnable(MusicPlayerBar bar, int kind) {
      this.kind = kind;
      this.bar = bar;
   }

   @Override
   public final void run() {
      switch(this.kind) {
      case 0: {
         MusicPlayerBar playerBar = this.bar;
         MediaPlayer player = playerBar.player;
         EpubPageController pageController = playerBar.pageController;
         if(player != null) {
            try {
               int lastIndex = playerBar.mediaList.size() - 1;
               int index = playerBar.mediaIndex;
               // Advances while a later clip remains; with 4 clips, index 3 is the last one and
               // falls to the else branch.
               if(lastIndex > index) {
                  index++;
                  playerBar.mediaIndex = index;
                  playerBar.playMedia((EpubMedia)playerBar.mediaList.get(index));
               } else {
                  // Stopping first resets started and mediaIndex and clears pending callbacks,
                  // which loadNextSpine needs in order to parse the next overlay and post its
                  // delayed resume.
                  playerBar.stopPlayback();
                  if(pageController.canPlaySpreadAnotherPage(playerBar.spineIndex)) {
                     playerBar.loadNextSpine();
                  } else {
                     pageController.turnToNextPage();
                     playerBar.loadNextSpine();
                  }
               }
            } catch (Exception e) {
               Log.e("MusicBarRunnable", "Failed to advance media overlay playback", e);
               try {
                  playerBar.stopPlayback();
               } catch (Exception stopError) {
                  Log.e("MusicBarRunnable", "Failed to stop playback", stopError);
               }
            }
         }
         break;
      }
      default:
         // Resume playback on the newly loaded spine item
         this.bar.playButton.performClick();
      }

   }
}
