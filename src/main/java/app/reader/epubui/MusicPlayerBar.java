/*
 * A popup bar that plays an EPUB media overlay: it parses the clip list of one spine item, plays
 * each clip's audio with MediaPlayer, highlights the matching text through EpubPageController, and
 * advances clip by clip on a timer held in mediaHandler. When a spine item's clips run out,
 * MusicBarRunnable stops playback, loads the next spine item's overlay and, through pageHandler,
 * presses play again. The listener and runnable classes share started, mediaIndex, currentSrc and
 * the clip bounds, and stopPlayback is the one place that resets them all.
 */
package app.reader.epubui;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.SeekBar;

import com.ralrelix.assetreader.R;
import com.ralrelix.domain.Asset;
import com.ralrelix.epub.domain.EpubMedia;
import com.ralrelix.newepub.EpubPageController;

import app.ui.util.ReaderUtils;

import java.util.ArrayList;
import java.util.Map;

public final class MusicPlayerBar extends PopupWindow {
   /**
    * EpubMedia clips of the current spine item's overlay, replaced by loadMediaOverlay.
    */
   public ArrayList mediaList;
   public MediaPlayer player;
   /**
    * Clip bounds in ms; their difference sets the end-of-clip delay.
    */
   public int clipBegin;
   public int clipEnd;
   public int spineIndex;
   /**
    * Audio path the current player was opened with; a clip with the same path reuses the player.
    */
   public String currentSrc;
   public boolean started = false;
   public int mediaIndex = 0;
   public final View view;
   public final EpubPageController pageController;
   /**
    * pageHandler delays the resume after a spine change, and mediaHandler holds the end-of-clip
    * timer.
    */
   public final Handler pageHandler;
   public final Handler mediaHandler;
   public final Asset asset;
   public final Map srcMap;
   public final String basePath;
   public final ImageView stopButton;
   public final ImageView playButton;
   public final MusicBarRunnable progressRunnable;

   public MusicPlayerBar(Context context, Asset asset, Map srcMap, String basePath, EpubPageController pageController) {
      super(context);
      this.view = View.inflate(context, R.layout.epub_music_player_bar, null);
      this.setContentView(this.view);
      this.pageController = pageController;
      this.pageHandler = new Handler();
      this.mediaHandler = new Handler();
      this.asset = asset;
      this.srcMap = srcMap;
      this.basePath = basePath;
      this.stopButton = (ImageView)this.view.findViewById(R.id.epubMusicStopBtn);
      this.playButton = (ImageView)this.view.findViewById(R.id.epubMusicPlayBtn);
      SeekBar volumeBar = (SeekBar)this.view.findViewById(R.id.epubMusicSoundSeekBar);
      volumeBar.setProgress(((AudioManager)context.getSystemService("audio")).getStreamVolume(3));
      // setMax clamps any progress above 15 that was set on the line before.
      volumeBar.setMax(15);
      volumeBar.setOnSeekBarChangeListener(new VolumeSeekBarListener(context, 0));
      this.playButton.setOnClickListener(new MusicBarClickListener(this, 0));
      this.stopButton.setOnClickListener(new MusicBarClickListener(this, 1));
      this.progressRunnable = new MusicBarRunnable(this, 0);
   }

   public final void loadNextSpine() {
      Asset asset = this.asset;
      int size = asset.getOpf().spineItems.size();
      int spineIndex = this.spineIndex;
      // Does nothing on the last spine item: with 10 items, index 9 stays put.
      if(size > spineIndex + 1) {
         spineIndex++;
         this.spineIndex = spineIndex;
         Object spineItem = asset.getOpf().spineItems.get(this.spineIndex);
         this.loadMediaOverlay((String)this.srcMap.get(spineItem));
         // Presses play after 1.5 s; when reached from MusicBarRunnable, stopPlayback has already
         // cleared started, so the play button starts clip 0 of the new overlay.
         this.pageHandler.postDelayed(new MusicBarRunnable(this, 1), 1500L);
      }

   }

   public final void loadMediaOverlay(String path) {
      // Parsing is skipped while started, so callers stop playback first; a parse failure keeps
      // the previous list.
      if(!this.started) {
         try {
            this.mediaList = ReaderUtils.parseEpubMedia(this.basePath + path);
         } catch (Exception e) {
            e.getMessage();
         }
      }

   }

   public final void playMedia(EpubMedia media) {
      String src;
      if(media != null && media.getSrc() != null) {
         // Every .. is removed before joining, so ../audio/a.mp3 becomes basePath plus
         // /audio/a.mp3.
         src = this.basePath + media.getSrc().replace("..", "");
      } else {
         src = null;
      }

      String currentSrc = this.currentSrc;
      // Same audio file: the player and its position are kept, and only the clip window, highlight
      // and timer are updated.
      if(currentSrc != null && currentSrc.equals(src)) {
         this.clipBegin = media.getClipBeginWithMs();
         this.clipEnd = media.getClipEndWithMs();
         String textSrc = media.getTextSrc();
         EpubPageController pageController = this.pageController;
         pageController.showMediaOverlay(textSrc);
         if(!this.player.isPlaying()) {
            this.player.start();
         }

         Handler mediaHandler = this.mediaHandler;
         MusicBarRunnable progressRunnable = this.progressRunnable;
         // Removing first keeps at most one end-of-clip timer pending.
         mediaHandler.removeCallbacks(progressRunnable);
         mediaHandler.postDelayed(progressRunnable, (long)(this.clipEnd - this.clipBegin));
         pageController.updateMediaBtn();
         return;
      }

      if(this.player != null) {
         this.player.stop();
         this.player.release();
         this.player = null;
      }

      if(this.player == null) {
         MediaPlayer newPlayer = new MediaPlayer();
         this.player = newPlayer;
         try {
            this.currentSrc = src;
            newPlayer.setDataSource(src);
            this.clipBegin = media.getClipBeginWithMs();
            this.clipEnd = media.getClipEndWithMs();
            this.player.prepare();
         } catch (Exception e) {
            e.printStackTrace();
            this.player.release();
            this.player = null;
            this.currentSrc = null;
            return;
         }

         this.player.setOnPreparedListener(new MediaPreparedListener(this, media));
      }

   }

   public final void stopPlayback() {
      MediaPlayer player = this.player;
      if(player != null) {
         player.stop();
         this.player.release();
         // Nulling the field makes later checks see no player and makes playMedia create a fresh
         // one.
         this.player = null;
      }

      Handler mediaHandler = this.mediaHandler;
      if(mediaHandler != null) {
         mediaHandler.removeCallbacks(this.progressRunnable);
         mediaHandler.removeCallbacksAndMessages(null);
      }

      Handler pageHandler = this.pageHandler;
      if(pageHandler != null) {
         pageHandler.removeCallbacksAndMessages(null);
      }

      this.clipBegin = 0;
      this.clipEnd = 0;
      EpubPageController pageController = this.pageController;
      pageController.cancelMediaOverlay();
      this.currentSrc = null;
      this.started = false;
      // Resetting these means the next play starts over at the first clip, with the play button
      // shown and the stop button hidden.
      this.mediaIndex = 0;
      this.playButton.setVisibility(0);
      this.stopButton.setVisibility(8);
      pageController.updateMediaBtn();
   }
}
