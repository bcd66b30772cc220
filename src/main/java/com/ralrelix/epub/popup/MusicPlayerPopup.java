/*
 * Plays an EPUB chapter's media-overlay audio clips in sequence and drives the reader's text
 * highlighting and page turns from a popup bar with play, stop and volume controls. loadMediaList
 * fills mediaList from a chapter file, and playMedia starts or reuses a MediaPlayer for one clip.
 * advanceRunnable, posted on mediaHandler after each clip's length, moves on to the next clip.
 * When a chapter's list ends, playback stops, playNextChapter advances spineIndex and the play
 * button is clicked again after a delay, which restarts from the first clip. stopPlayback resets
 * this shared state.
 */
package com.ralrelix.epub.popup;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.SeekBar;

import com.google.firebase.iid.FirebaseInstanceId$1;
import com.ralrelix.assetreader.R;
import com.ralrelix.domain.Asset;
import app.ui.util.ReaderUtils;
import com.ralrelix.epub.domain.EpubMedia;
import com.ralrelix.newepub.EpubPageController;
import com.radaee.util.StringDecoder;

import java.util.List;
import java.util.Map;

public final class MusicPlayerPopup extends PopupWindow {
    private View view;
    private ImageView playBtn;
    private ImageView stopBtn;
    private MediaPlayer mediaPlayer;
    private String baseDir;
    /**
     * Clips of the loaded chapter. mediaIndex points into this list, and stopPlayback resets it to
     * 0.
     */
    public List<EpubMedia> mediaList;
    public boolean playing = false;


    private Asset asset;
    public int spineIndex;
    private Map<String, String> hrefToPath;
    public final EpubPageController reader;


    public int mediaIndex = 0;
    private Runnable advanceRunnable;
    private String currentSrc;
    /**
     * Clip bounds in milliseconds. Their difference is how long a clip plays before
     * advanceRunnable fires.
     */
    private int clipBegin;
    private int clipEnd;
    private Handler autoPlayHandler;
    private Handler mediaHandler;
    boolean stopped = false;


    public MusicPlayerPopup(final Context context, Asset asset, Map<String, String> hrefToPath, String baseDir, EpubPageController reader) {
        super(context);
        view = View.inflate(context, R.layout.epub_music_player_bar, null);
        setContentView(view);
        this.reader = reader;
        this.autoPlayHandler = new Handler();
        this.mediaHandler = new Handler();
        this.asset = asset;
        this.hrefToPath = hrefToPath;
        this.baseDir = baseDir;

        this.stopBtn = (ImageView) view.findViewById(R.id.epubMusicStopBtn);
        playBtn = (ImageView) view.findViewById(R.id.epubMusicPlayBtn);
        final SeekBar sb = (SeekBar) view.findViewById(R.id.epubMusicSoundSeekBar);
        int serviceSeed = StringDecoder.seed();
        AudioManager audiomanager = ((AudioManager) context.getSystemService(StringDecoder.decode(serviceSeed * 2 % serviceSeed == 0 ? "" : FirebaseInstanceId$1.subSequence(101, ""), 114)));


        int currentVolume = audiomanager.getStreamVolume(AudioManager.STREAM_MUSIC);

        sb.setProgress(currentVolume);

        int maxVolume = 15;
        sb.setMax(maxVolume);

        sb.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                int seed = StringDecoder.seed();
                AudioManager audiomanager = ((AudioManager) context.getSystemService(StringDecoder.decode(seed * 4 % seed == 0 ? "" : FirebaseInstanceId$1.subSequence(75, ""), 925)));
                // The seek bar position is used directly as the music stream volume. Flag 0 shows
                // no system volume UI.
                audiomanager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);
            }
        });

        playBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // From a fresh state with no player, the clip at mediaIndex is started. A player
                // kept from earlier is restarted and its advance step is posted for the full clip
                // length. An empty or unloaded list starts nothing, though the buttons still
                // switch.
                if (!playing) {
                    playing = true;
                    playBtn.setVisibility(View.GONE);
                    stopBtn.setVisibility(View.VISIBLE);
                    if (mediaPlayer != null) {
                        mediaPlayer.start();
                        mediaHandler.postDelayed(advanceRunnable, clipEnd - clipBegin);
                    } else if (mediaList != null && mediaList.size() > 0) {
                        playMedia(mediaList.get(mediaIndex));
                    }
                } else {
                    // Resume if the MediaPlayer is paused
                    if (mediaPlayer != null && !mediaPlayer.isPlaying()) {
                        mediaPlayer.start();
                    }
                }
                // The popup closes after every play click, including the automatic one from
                // playNextChapter.
                dismiss();
            }
        });

        stopBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (playing) {
                    stopPlayback();
                    dismiss();
                }
            }
        });


        advanceRunnable = new Runnable() {
            @Override
            public void run() {
                // A null player means stopPlayback already ran, so a stale posted run ends here.
                if (mediaPlayer == null || stopped) return;
                try {
                    // For example, with 3 clips and mediaIndex 1, clip 2 is played. At mediaIndex
                    // 2 the list is exhausted and the else branch runs.
                    if (mediaList.size() - 1 > mediaIndex) {
                        mediaIndex++;
                        playMedia(mediaList.get(mediaIndex));
                    } else {
                        // Stopping first clears playing, which lets loadMediaList in
                        // playNextChapter replace the list. It also cancels old auto-play posts
                        // before a new one is added.
                        stopPlayback();
                        if (!reader.canPlaySpreadAnotherPage(spineIndex)) {
                            // 다른 페이지로 이동
                            if (!stopped) {
                                reader.turnToNextPage();
                                playNextChapter();
                            }
                        } else {
                            // 현재 페이지내에서 다음 텍스트 읽기
                            playNextChapter();
                        }
                    }
                } catch (Exception e) {
                }
            }
        };
    }

    /**
     * Moves on only if a next spine item exists. With 5 spine items and spineIndex 3 it loads item
     * 4. At spineIndex 4 nothing happens and playback stays stopped.
     */
    void playNextChapter() {
        if (stopped) return;
        int size = asset.getOpf().spineItems.size();
        if (size > spineIndex + 1) {
            spineIndex++;
            // The spine entry is mapped through hrefToPath to the path that loadMediaList appends
            // to baseDir.
            loadMediaList(hrefToPath.get(asset.getOpf().spineItems.get(spineIndex)));
            autoPlayHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (stopped) return;
                    // performClick runs the play handler with playing false and no player, so
                    // playback starts mediaList at mediaIndex 0.
                    playBtn.performClick();
                }
            }, 1500);
        }
    }

    public void loadMediaList(String xhtmlPath) {
        // The list is never replaced while playing. A parse failure is swallowed and the previous
        // list stays.
        if (playing) return;
        try {
            mediaList = ReaderUtils.parseEpubMedia(baseDir + xhtmlPath);
        } catch (Exception e) {
            int seed = StringDecoder.seed();
            StringDecoder.decode(seed * 3 % seed == 0 ? "" : StringDecoder.decode("", 86), 55);
            e.getMessage();
        }
    }

    public final void playMedia(final EpubMedia media) {
        // 재생할 파일의 전체 주소
        String playSrc;
        if (media != null && media.getSrc() != null) {
            int seed = StringDecoder.seed();
            // The clip's full path is baseDir followed by the clip src, with the substring
            // returned by StringDecoder.decode removed.
            playSrc = baseDir + media.getSrc().replace(StringDecoder.decode(seed * 3 % seed == 0 ? "" : FirebaseInstanceId$1.subSequence(123, ""), 138), "");
        } else {
            playSrc = null;
        }

        // 현재 재생중인 파일 정보
        String currentSrc = this.currentSrc;

        // 현재 재생중인 미디어와 같을 경우 - 이어서 재생 - 미디어의 시간만 갱신해준다
        if (currentSrc != null && currentSrc.equals(playSrc)) {
            // Same file: only the clip window changes and the running player keeps going from its
            // current position, so consecutive clips from one audio file play without reloading.
            clipBegin = media.getClipBeginWithMs();
            clipEnd = media.getClipEndWithMs();

            reader.showMediaOverlay(media.getTextSrc());

            if (!mediaPlayer.isPlaying()) mediaPlayer.start();
            mediaHandler.removeCallbacks(advanceRunnable);
            mediaHandler.postDelayed(advanceRunnable, clipEnd - clipBegin);
            reader.updateMediaBtn();

            return;
        }

        // 이전 미디어플레이어를 제거한다.
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }

        // 새로운 MediaPlayer 생성
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();

            try {
                this.currentSrc = playSrc;
                mediaPlayer.setDataSource(playSrc);

                // 재생 위치를 이동해야하는 경우 <audio clipBegin="" 혹은 <audio clipEnd=""
                clipBegin = media.getClipBeginWithMs();
                clipEnd = media.getClipEndWithMs();
                // prepare() is synchronous, so the file is loaded before this returns. Errors from
                // setDataSource or prepare are only printed.
                mediaPlayer.prepare();
            } catch (Exception e) {
                e.printStackTrace();
            }


            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    // When this callback runs, playback moves to clipBegin and the advance step is
                    // posted clipEnd minus clipBegin later, e.g. 2500 ms for a clip from 10000 to
                    // 12500.
                    mediaPlayer.seekTo(clipBegin);
                    mediaHandler.postDelayed(advanceRunnable, clipEnd - clipBegin);
                    if (!mediaPlayer.isPlaying()) mediaPlayer.start();
                    reader.showMediaOverlay(media.getTextSrc());
                }
            });
        }
    }

    public final void stopPlayback() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (mediaHandler != null) {
            mediaHandler.removeCallbacks(advanceRunnable);
            // removeCallbacksAndMessages(null) drops every pending post on this handler, not only
            // the advance step.
            mediaHandler.removeCallbacksAndMessages(null);
        }
        if (autoPlayHandler != null) autoPlayHandler.removeCallbacksAndMessages(null);


        // After these resets, the next play click creates a new player and starts at the first
        // clip of mediaList.
        clipBegin = 0;
        clipEnd = 0;
        reader.cancelMediaOverlay();
        currentSrc = null;
        playing = false;
        mediaIndex = 0;
        playBtn.setVisibility(View.VISIBLE);
        stopBtn.setVisibility(View.GONE);
        reader.updateMediaBtn();
    }


}
