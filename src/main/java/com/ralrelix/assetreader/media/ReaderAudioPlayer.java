/*
 * Drives a slide-in audio panel: it wires the views inside playerLayout, plays the track list
 * through one MediaPlayer and reads durations with a second one. A list tap or the play button
 * calls playTrack, which loads the file in startTrack after 500 ms. PreparedListener starts the
 * track, and CompletionListener or ErrorListener lead to playNext, which follows repeatMode. On
 * first show, a chain of probeTrack and recordDuration calls fills in the durations shown in the
 * list. A draggable view switches between full and minimized layouts, and saved rest positions
 * keep the lower sections in step with the drag.
 */
package com.ralrelix.assetreader.media;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Handler;
import android.os.PowerManager;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;

import com.github.drag.DraggableView;
import com.google.firebase.iid.FirebaseInstanceId$1;
import com.ralrelix.assetreader.AssetReaderActivity;
import com.ralrelix.assetreader.R;
import com.ralrelix.domain.Asset;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

// Slide-in panel for playing the audio tracks of the current asset.
public class ReaderAudioPlayer {
    /**
     * The top view's expected height is saved in topViewHeight; the drag listener compares the
     * view's current height against it.
     */
    RelativeLayout topView;
    protected ListView trackList;
    /**
     * This ProgressUpdater posts itself again. startTrack creates it on first use and posts it on
     * progressHandler, and stopPlayback removes it.
     */
    protected Runnable progressTask;
    protected Handler progressHandler;
    /**
     * Rest positions of the lower sections, taken from dimension resources by saveLayoutPositions;
     * the drag offset listener and refreshLayout place views relative to them.
     */
    protected float audioLayoutY;
    protected float audioTimeLayoutY;
    protected int topViewHeight;
    protected int listLayoutY;
    LinearLayout bottomView;
    protected RelativeLayout audioLayout;
    protected RelativeLayout audioTimeLayout;
    protected LinearLayout listWrap;
    /**
     * Formatted durations indexed like tracks. Entries stay null until recordDuration fills them,
     * and setTracks reallocates the array, which drops any filled entries.
     */
    protected String[] trackDurations;
    AudioManager audioManager;
    /**
     * The music stream's top volume level, used as the volume bar's max and as the visualizer's
     * scale.
     */
    private int maxVolume;
    private SeekBar volumeBar;
    private ListAdapter trackAdapter;
    protected TextView currentTimeText;
    protected TextView durationText;
    protected SeekBar progressBar;
    protected ImageButton shrinkButton;
    protected ImageButton closeButton;
    protected RelativeLayout playerLayout;
    View anchorView;
    protected DraggableView dragView;
    /**
     * playHandler carries the delayed start from playTrack, hideHandler the duration probe from
     * showPlayer, and layoutHandler the delayed minimize steps; stopPlayback clears playHandler
     * and layoutHandler.
     */
    private Handler playHandler;
    private Handler hideHandler;
    private Handler layoutHandler;
    /**
     * The title of each entry is used as a file path for both playback and duration probing.
     */
    protected List<TextSegment> tracks = new ArrayList<TextSegment>();
    /**
     * Set by the first showPlayer and never cleared in this class; until it is set, the play
     * button does nothing.
     */
    boolean autoHideScheduled = false;
    int repeatMode = RepeatMode.PLAY_ONCE;
    int flipMode = FlipMode.MANUAL;
    /**
     * Index of the track last passed to playTrack; playNext advances from it, and the play button
     * replays it after a stop.
     */
    protected int currentIndex = 0;
    /**
     * The SeekBar keeps its progress within its range, and the change callback it fires sets the
     * stream volume, so raising the volume at the top level has no effect.
     */
    public final void adjustVolume(int levelDelta) {
        this.volumeBar.setProgress(this.volumeBar.getProgress() + levelDelta);
    }
    /**
     * Repeat choices cycled by repeatClickListener and read by playNext.
     */
    final static class RepeatMode {
        public final static int PLAY_ONCE = 1;
        public final static int PLAY_ALL = 2;
        public final static int REPEAT_ONE = 3;
        private final static int[] ALL = { PLAY_ONCE, PLAY_ALL, REPEAT_ONE};
    }
    /**
     * In MANUAL mode, playTrack moves the reader to the track's page; in AUTO mode the page is
     * left alone.
     */
    final static class FlipMode {
        public final static int MANUAL = 1;
        public final static int AUTO = 2;
        private final static int[] ALL = { MANUAL, AUTO};
    }
    Asset asset;
    protected final AssetReaderActivity host;
    protected Context context;
    protected boolean isLandscape;
    protected boolean isPhone;
    protected MediaPlayer mediaPlayer;
    /**
     * True when no track has been prepared and started; PreparedListener clears it and
     * stopPlayback sets it. Progress updates and seeking are ignored while it is true.
     */
    protected boolean isStopped = true;
    /**
     * A tap on the off icon switches to AUTO, and a tap on any other view this listener is
     * attached to, here the on icon, switches to MANUAL; the two images swap in each case.
     */
    View.OnClickListener flipClickListener = new View.OnClickListener() {
        public final void onClick(View view) {
            if (view.getId() == flipOffIcon.getId()) {
                flipMode = FlipMode.AUTO;
                flipOffIcon.setImageResource(R.drawable.reader_autoflip_on);
                flipOnIcon.setImageResource(R.drawable.reader_autoflip_off);
            } else {
                flipMode = FlipMode.MANUAL;
                flipOffIcon.setImageResource(R.drawable.reader_autoflip_off);
                flipOnIcon.setImageResource(R.drawable.reader_autoflip_on);
            }
        }
    };
    View.OnClickListener playClickListener = new View.OnClickListener() {
        public final void onClick(View view) {
            // Nothing happens until showPlayer has run once.
            if (ReaderAudioPlayer.this.autoHideScheduled) {
                // Pauses or resumes a prepared track, and sets the button's image and description
                // to match.
                if (!ReaderAudioPlayer.this.isStopped) {
                    if (ReaderAudioPlayer.this.mediaPlayer.isPlaying()) {
                        ReaderAudioPlayer.this.visualizer.stopAnimating();
                        ReaderAudioPlayer.this.mediaPlayer.pause();
                        ReaderAudioPlayer.this.playButton.setImageDrawable(ContextCompat.getDrawable(ReaderAudioPlayer.this.context, R.drawable.reader_player_play));
                        ReaderAudioPlayer.this.playButton.setContentDescription(ReaderAudioPlayer.this.host.getString(R.string.reader_audio_play_desc));
                    } else {
                        ReaderAudioPlayer.this.visualizer.startAnimating();
                        ReaderAudioPlayer.this.mediaPlayer.start();
                        ReaderAudioPlayer.this.playButton.setImageDrawable(ContextCompat.getDrawable(ReaderAudioPlayer.this.context, R.drawable.reader_player_stop));
                        ReaderAudioPlayer.this.playButton.setContentDescription(ReaderAudioPlayer.this.host.getString(R.string.reader_audio_pause_desc));
                    }
                }
                // This is a separate check, not an else: after a stop, a tap replays currentIndex
                // through playTrack, and an empty list stays idle.
                if (ReaderAudioPlayer.this.isStopped && ReaderAudioPlayer.this.tracks.size() > 0) {
                    ReaderAudioPlayer.this.playTrack(ReaderAudioPlayer.this.currentIndex);
                }
            }
        }
    };
    View.OnClickListener repeatClickListener = new View.OnClickListener() {
        public final void onClick(View view) {
            // Cycles from PLAY_ONCE to PLAY_ALL to REPEAT_ONE and back, setting a matching icon
            // and description at each step; any other value goes to PLAY_ONCE.
            if (ReaderAudioPlayer.this.repeatMode == RepeatMode.PLAY_ONCE) {
                ReaderAudioPlayer.this.repeatMode = RepeatMode.PLAY_ALL;
                ReaderAudioPlayer.this.repeatButton.setImageResource(R.drawable.reader_audio_player_repeat);
                ReaderAudioPlayer.this.repeatButton.setContentDescription(ReaderAudioPlayer.this.host.getString(R.string.reader_audio_play_all));
            } else if (ReaderAudioPlayer.this.repeatMode == RepeatMode.PLAY_ALL) {
                ReaderAudioPlayer.this.repeatMode = RepeatMode.REPEAT_ONE;
                ReaderAudioPlayer.this.repeatButton.setImageResource(R.drawable.reader_audio_player_singlerepeat);
                ReaderAudioPlayer.this.repeatButton.setContentDescription(ReaderAudioPlayer.this.host.getString(R.string.reader_audio_play_repeat));
            } else {
                ReaderAudioPlayer.this.repeatMode = RepeatMode.PLAY_ONCE;
                ReaderAudioPlayer.this.repeatButton.setImageResource(R.drawable.reader_audio_player_default);
                ReaderAudioPlayer.this.repeatButton.setContentDescription(ReaderAudioPlayer.this.host.getString(R.string.reader_audio_play_once));
            }
        }
    };
    protected ImageButton repeatButton;
    ImageView flipOffIcon;
    ImageView flipOnIcon;
    View.OnClickListener closeClickListener = new View.OnClickListener() {
        public final void onClick(View view) {
            // Playback stops and isPlayerShown clears at once. The layout then slides right by its
            // own width over 200 ms, and hidePlayer runs only when the slide ends.
            anchorView.setVisibility(8);
            stopPlayback();
            isPlayerShown = false;
            ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(playerLayout, View.TRANSLATION_X, 0f, playerLayout.getWidth());
            objectAnimator.setInterpolator(new LinearOutSlowInInterpolator());
            objectAnimator.setDuration(200);
            objectAnimator.addListener(new Animator.AnimatorListener() {
                public void onAnimationCancel(Animator animator) {
                }

                public void onAnimationEnd(Animator animator) {
                    hidePlayer();
                }

                public void onAnimationRepeat(Animator animator) {
                }

                public void onAnimationStart(Animator animator) {
                }
            });
            objectAnimator.start();
        }
    };
    /**
     * isMinimized follows the drag view's last reported state. isPlayerShown is set by showPlayer
     * and cleared on close or hide.
     */
    boolean isMinimized = false;
    public boolean isPlayerShown = false;
    protected ImageButton playButton;
    VisualizerView visualizer;
    /**
     * A one-shot flag: the next return to full size leaves the anchor view as it is, then the flag
     * resets.
     */
    public boolean skipDragRestore = false;

    /**
     * A static bridge that CompletionListener uses to reach the private playNext.
     */
    static void onTrackCompleted(ReaderAudioPlayer player) {
        player.playNext();
    }

    /**
     * These sizes come from dimension resources in pixels, so they follow the current
     * configuration; the non-final ones can be overridden by subclasses.
     */
    protected int getTopViewHeight() {
        return getDimen(R.dimen.reader_audio_player_top_view_height);
    }
    protected int getAudioLayoutMarginTop() {
        return getDimen(R.dimen.reader_audio_player_audio_layout_margin_top);
    }
    protected int getAudioTimeMarginTop() {
        return getDimen(R.dimen.reader_audio_player_audio_time_layout_margin_top);
    }
    protected int getListMarginTop() {
        return getDimen(R.dimen.reader_audio_player_list_layout_margin_top);
    }
    protected final int getPlayerWidth() {
        return getDimen(R.dimen.reader_player_width);
    }
    /**
     * Teardown: stops playback, cancels the pending duration probe, releases both players and
     * detaches the list adapter. Both player fields become null, so later calls create new
     * players.
     */
    public final void release() {
        stopPlayback();
        if (hideHandler != null) {
            if (this.autoHideTask != null) {
                hideHandler.removeCallbacks(this.autoHideTask);
            }
            hideHandler.removeCallbacksAndMessages(null);
        }
        if (this.mediaPlayer != null) {
            mediaPlayer.release();
            this.mediaPlayer = null;
        }
        if (probePlayer != null) {
            probePlayer.pause();
            probePlayer.stop();
            probePlayer.reset();
            probePlayer.release();
        }
        probePlayer = null;
        this.trackList.setAdapter(null);
    }
    /**
     * Reapplies sizes after a configuration change. A minimized panel is first put back to its
     * expanded positions and made invisible, so the new sizes apply to the full layout; it is
     * minimized again at the end.
     */
    public void refreshLayout() {
        boolean wasMinimized = this.isMinimized;
        if (this.isMinimized) {
            this.playerLayout.setVisibility(View.INVISIBLE);
            // On phones, the sideways shift applied by a landscape minimize is undone.
            if (this.isPhone) {
                this.playerLayout.setX(0);
            }
            this.listWrap.setAlpha(1f);
            this.listWrap.setY(this.listLayoutY);

            this.listWrap.setVisibility(View.VISIBLE);

            this.bottomView.setVisibility(View.VISIBLE);
            this.audioLayout.setVisibility(View.VISIBLE);
            this.audioTimeLayout.setVisibility(View.VISIBLE);

            this.audioLayout.setY(this.audioLayoutY);
            this.audioLayout.setAlpha(1f);
            this.audioTimeLayout.setY(this.audioTimeLayoutY);
            this.audioTimeLayout.setAlpha(1f);
        }
        // The orientation and phone flags are read again before any size is chosen.
        updateScreenFlags();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        host.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int width = getDimen(R.dimen.reader_player_width);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) playerLayout.getLayoutParams();
        layoutParams.width = width;
        // The panel spans the full display height.
        layoutParams.height = displayMetrics.heightPixels;
        playerLayout.setLayoutParams(layoutParams);

        int topViewWidth = getDimen(R.dimen.reader_audio_player_top_view_width);
        int topViewHeight = getDimen(R.dimen.reader_audio_player_top_view_height);
        RelativeLayout.LayoutParams dragLayoutParams = (RelativeLayout.LayoutParams) dragView.getLayoutParams();
        dragLayoutParams.width = topViewWidth;
        dragView.setLayoutParams(dragLayoutParams);
        applyDragScale();
        RelativeLayout.LayoutParams topLayoutParams = (RelativeLayout.LayoutParams) topView.getLayoutParams();
        topLayoutParams.height = topViewHeight;
        topLayoutParams.width = topViewWidth;
        topView.setLayoutParams(topLayoutParams);
        this.bottomView.getLayoutParams().width = topViewWidth;
        int audioMarginTop = getAudioLayoutMarginTop();
        RelativeLayout.LayoutParams audioLayoutParams = (RelativeLayout.LayoutParams) this.audioLayout.getLayoutParams();
        audioLayoutParams.setMargins(0, audioMarginTop, 0, 0);
        audioLayoutParams.width = topViewWidth;
        this.audioLayout.setLayoutParams(audioLayoutParams);
        int audioTimeMarginTop = getAudioTimeMarginTop();
        RelativeLayout.LayoutParams audioTimeLayoutParams = (RelativeLayout.LayoutParams) this.audioTimeLayout.getLayoutParams();
        audioTimeLayoutParams.setMargins(0, audioTimeMarginTop, 0, 0);
        audioTimeLayoutParams.width = topViewWidth;
        this.audioTimeLayout.setLayoutParams(audioTimeLayoutParams);
        int listMarginTop = getListMarginTop();
        int listWidth = getDimen(R.dimen.reader_audio_player_list_width);
        RelativeLayout.LayoutParams listLayoutParams = (RelativeLayout.LayoutParams) this.listWrap.getLayoutParams();
        listLayoutParams.width = listWidth;
        listLayoutParams.setMargins(0, listMarginTop, 0, 0);
        this.listWrap.setLayoutParams(listLayoutParams);


        // Rest positions are taken from the same dimension resources as the margins just set, so
        // the drag listener works from current values.
        saveLayoutPositions();
        this.dragView.setTopViewHeight(this.topViewHeight);
        this.dragView.setTopViewWidth(topViewWidth);
        // Minimize waits 500 ms, and at 850 ms the list is hidden and the panel is shown again.
        // stopPlayback clears layoutHandler, so a stop before then cancels both steps.
        if (this.isPlayerShown && wasMinimized) {
            layoutHandler.postDelayed(new Runnable() {
                @Override
                public final void run() {
                    dragView.minimize();
                }
            }, 500);
            layoutHandler.postDelayed(new Runnable() {
                @Override
                public final void run() {
                    listWrap.setVisibility(View.INVISIBLE);
                    playerLayout.setVisibility(View.VISIBLE);
                }
            }, 850);
        }
    }
    /**
     * The scale factors are read as raw float values through TypedValue, not as pixel sizes.
     */
    protected void applyDragScale() {
        TypedValue value = new TypedValue();
        host.getResources().getValue(R.dimen.reader_audio_drag_view_x_factor, value, true);
        dragView.setXTopViewScaleFactor(value.getFloat());
        host.getResources().getValue(R.dimen.reader_audio_drag_view_y_factor, value, true);
        dragView.setYTopViewScaleFactor(value.getFloat());
    }
    /**
     * Converts a dimension resource to whole pixels for this context.
     */
    protected final int getDimen(int id) {
        return context.getResources().getDimensionPixelSize(id);
    }
    private void updateScreenFlags() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        host.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int height = displayMetrics.heightPixels;
        // Landscape means strictly wider than tall, so a square display counts as portrait.
        this.isLandscape = displayMetrics.widthPixels > height;
        this.isPhone = host.getResources().getBoolean(R.bool.is_phone);
    }
    protected void saveLayoutPositions() {
        this.audioLayoutY = getAudioLayoutMarginTop();
        this.audioTimeLayoutY = getAudioTimeMarginTop();
        this.topViewHeight = getTopViewHeight();
        this.listLayoutY = getListMarginTop();
    }

    /**
     * The context must be an AssetReaderActivity, because it is cast to one. Views are looked up
     * inside playerLayout, so that layout must contain every id used here. A null tracks list
     * gives an empty duration array.
     */
    public ReaderAudioPlayer(Context context, Asset asset, final RelativeLayout playerLayout, List<TextSegment> tracks, final View anchorView) {
        this.asset = asset;
        this.context = context;
        this.host = (AssetReaderActivity) context;
        this.tracks = tracks;
        this.playHandler = new Handler();
        this.hideHandler = new Handler();
        this.layoutHandler = new Handler();
        this.trackDurations = new String[(this.tracks == null ? 0 : this.tracks.size())];
        this.trackAdapter = new ListAdapter(context, this.tracks);
        this.progressHandler = new Handler();
        updateScreenFlags();
        this.playerLayout = playerLayout;
        this.anchorView = anchorView;
        this.trackList = (ListView) this.playerLayout.findViewById(R.id.reader_player_list_view);
        this.trackList.setAdapter(this.trackAdapter);
        this.trackList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public final void onItemClick(AdapterView<?> adapterView, View view, final int index, long id) {
                playTrack(index);
            }
        });
        this.currentTimeText = (TextView) this.playerLayout.findViewById(R.id.reader_player_audio_current_time);
        this.durationText = (TextView) this.playerLayout.findViewById(R.id.reader_player_audio_duration_time);
        this.progressBar = (SeekBar) this.playerLayout.findViewById(R.id.reader_player_audio_progress);
        // Seeking waits until the finger lifts; see ProgressSeekListener.
        this.progressBar.setOnSeekBarChangeListener(new ProgressSeekListener());
        this.visualizer = (VisualizerView) this.playerLayout.findViewById(R.id.reader_player_visualizer_view);
        this.playButton = (ImageButton) this.playerLayout.findViewById(R.id.reader_player_play_btn);
        this.playButton.setOnClickListener(playClickListener);
        this.repeatButton = (ImageButton) this.playerLayout.findViewById(R.id.reader_player_mode_btn);
        this.repeatButton.setOnClickListener(repeatClickListener);
        this.flipOffIcon = (ImageView) this.playerLayout.findViewById(R.id.reader_player_flip_off);
        // Both flip icons share one listener, which tells them apart by view id.
        this.flipOffIcon.setOnClickListener(flipClickListener);
        this.flipOnIcon = (ImageView) this.playerLayout.findViewById(R.id.reader_player_flip_on);
        this.flipOnIcon.setOnClickListener(flipClickListener);
        this.shrinkButton = (ImageButton) this.playerLayout.findViewById(R.id.reader_player_shrink_btn);
        this.shrinkButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                dragView.minimize();
            }
        });
        this.closeButton = (ImageButton) this.playerLayout.findViewById(R.id.reader_player_close_btn);
        this.closeButton.setOnClickListener(closeClickListener);
        this.dragView = (DraggableView) this.playerLayout.findViewById(R.id.draggable_view);
        this.dragView.setClickToMaximizeEnabled(true);
        this.dragView.setHorizontalAlphaEffectEnabled(false);
        this.dragView.setHorizontalFadingEdgeEnabled(false);
        int check = com.radaee.util.c_2.a();
        this.audioManager = (AudioManager) this.context.getSystemService(com.radaee.util.c_2.a(check * 5 % check != 0
                ? FirebaseInstanceId$1.subSequence(71, "") : "", -67));
        this.maxVolume = this.audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        this.volumeBar = (SeekBar) this.playerLayout.findViewById(R.id.reader_player_sound_bar);
        this.volumeBar.setMax(this.maxVolume);
        // The bar starts at the current system music volume.
        this.volumeBar.setProgress(this.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
        this.volumeBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Every change, from the user or from adjustVolume, goes straight to the music
                // stream with no UI flags, and the visualizer level follows; a volume of zero
                // shows a silence toast.
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);
                updateVisualizer(progress);
                if (progress == 0) {
                    Toast.makeText(ReaderAudioPlayer.this.context, R.string.reader_media_player_sound_alert,
                            Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public final void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public final void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        this.audioLayout = (RelativeLayout) this.playerLayout.findViewById(R.id.reader_player_audio_layout);
        this.audioTimeLayout = (RelativeLayout) this.playerLayout.findViewById(R.id.reader_player_audio_time_layout);
        this.listWrap = (LinearLayout) this.playerLayout.findViewById(R.id.reader_player_list_wrap);
        this.topView = (RelativeLayout) this.playerLayout.findViewById(R.id.reader_player_top_view);
        this.bottomView = (LinearLayout) this.playerLayout.findViewById(R.id.reader_player_bottom_view);
        // Callback a handles the return to full size: it clears isMinimized and restores the
        // expanded look.
        this.dragView.setDraggableListener(new com.github.drag.b_2() {
            @Override
            public final void a() {
                isMinimized = false;
                if (!skipDragRestore) {
                    anchorView.setVisibility(View.VISIBLE);
                } else {
                    skipDragRestore = false;
                }
                restoreExpandedLayout();
            }

            @Override
            public final void b() {
                // Callback b handles minimizing: it hides the anchor and the lower sections and
                // applies the mini look.
                isMinimized = true;
                anchorView.setVisibility(View.GONE);
                applyMiniLayout();
                audioLayout.setVisibility(View.GONE);
                audioTimeLayout.setVisibility(View.GONE);
                bottomView.setVisibility(View.GONE);
                // On a landscape phone, the panel slides right by the list's width over 300 ms;
                // then its X is pinned there and the list is hidden. Elsewhere, the list hides at
                // once.
                if (isPhone && isLandscape) {
                    final ObjectAnimator anim = ObjectAnimator.ofFloat(playerLayout, View.TRANSLATION_X, playerLayout.getX(), listWrap.getWidth());
                    anim.addListener(new Animator.AnimatorListener() {
                        @Override
                        public final void onAnimationStart(Animator animator) {
                        }

                        @Override
                        public final void onAnimationEnd(Animator animator) {
                            if (ReaderAudioPlayer.this.listWrap != null) {
                                playerLayout.setX(listWrap.getWidth());
                                listWrap.setVisibility(View.GONE);
                            }
                        }

                        @Override
                        public final void onAnimationCancel(Animator animator) {
                        }

                        @Override
                        public final void onAnimationRepeat(Animator animator) {
                        }
                    });
                    anim.setDuration(300);
                    anim.start();
                } else {
                    listWrap.setVisibility(View.GONE);
                }
            }
        });


        // While an expanded panel is dragged, the lower sections follow and fade. Each one sits at
        // its saved rest Y plus yPos, less any shrink of the top view, and an offset of 0.25 gives
        // an alpha of 0.75.
        this.dragView.setDragOffsetListener(new com.github.drag.a_2() {
            @Override
            public final void a(float offset, int xPos, int yPos) {
                if (!isMinimized) {
                    // With resize on, a top view saved at 200 px that is now 150 px tall moves
                    // every section up by 50 px.
                    int topViewOffset = (dragView.getTopViewResize()) ? topViewHeight - topView.getHeight() : 0;
                    if (listWrap != null) {
                        listWrap.setVisibility(View.VISIBLE);
                        // Only on landscape phones does the whole panel move sideways with the
                        // drag.
                        if (isLandscape && isPhone) {
                            playerLayout.setX(xPos);
                        }
                        listWrap.setAlpha(1.0f - offset);
                        listWrap.setY(listLayoutY + yPos - topViewOffset);
                    }
                    bottomView.setVisibility(View.VISIBLE);


                    audioLayout.setVisibility(View.VISIBLE);
                    audioTimeLayout.setVisibility(View.VISIBLE);

                    audioLayout.setY(audioLayoutY + yPos - topViewOffset);
                    audioLayout.setAlpha(1.0F - offset);
                    audioTimeLayout.setY(audioTimeLayoutY + yPos - topViewOffset);
                    audioTimeLayout.setAlpha(1.0F - offset);
                }
            }
        });
        // Rest positions must be saved before the first drag callback uses them.
        saveLayoutPositions();
    }
    /**
     * The visualizer reads these fields directly, and maxVolume sets its scale.
     */
    protected void updateVisualizer(int currentVolume) {
        if (this.visualizer != null) {
            this.visualizer.maxLevel = this.maxVolume;
            this.visualizer.level = currentVolume;
        }
    }
    /**
     * Expanded look: full margins around the visualizer, a blue top bar, and visible close and
     * shrink buttons with the shrink icon.
     */
    protected void restoreExpandedLayout() {
        if (this.visualizer != null) {
            this.visualizer.setMini(this.isMinimized);
            this.topView.setBackgroundColor(ContextCompat.getColor(context, R.color.colorSubBarBlue));
            int margin = host.getResources().getDimensionPixelOffset(R.dimen.reader_audio_visualizer_view_margin);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.visualizer.getLayoutParams();
            layoutParams.setMargins(margin, margin, margin, margin);
            this.visualizer.setLayoutParams(layoutParams);
        }
        this.closeButton.setVisibility(View.VISIBLE);
        this.shrinkButton.setVisibility(View.VISIBLE);
        this.shrinkButton.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.reader_video_player_shrink));
    }
    /**
     * Mini look: a transparent top bar and no visualizer margins. The buttons are invisible but
     * still take up space, and the shrink button shows the expand icon.
     */
    protected void applyMiniLayout() {
        if (this.visualizer != null) {
            this.topView.setBackgroundColor(0);
            this.visualizer.setMini(this.isMinimized);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.visualizer.getLayoutParams();
            layoutParams.setMargins(0, 0, 0, 0);
            this.visualizer.setLayoutParams(layoutParams);
        }
        this.closeButton.setVisibility(View.INVISIBLE);
        this.shrinkButton.setVisibility(View.INVISIBLE);
        this.shrinkButton.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.reader_video_player_expand));
    }

    /**
     * Slides in from the right over 200 ms only when the layout is not already visible, then
     * always maximizes the drag view. The first call also schedules the duration probe for 500 ms
     * later.
     */
    public final void showPlayer(boolean slideIn) {
        if (this.playerLayout.getVisibility() != View.VISIBLE) {
            this.playerLayout.setVisibility(View.VISIBLE);
            ObjectAnimator animator = ObjectAnimator.ofFloat(this.playerLayout, View.TRANSLATION_X, this.playerLayout.getWidth(), 0f);
            animator.setInterpolator(new LinearOutSlowInInterpolator());
            animator.setDuration(200);
            animator.start();
        }
        this.dragView.maximize();
        isPlayerShown = true;
        // Warns the user when the music stream is muted.
        if (this.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) == 0) {
            Toast.makeText(this.context, R.string.reader_media_player_sound_alert,
                    Toast.LENGTH_SHORT).show();
        }
        if (this.autoHideScheduled) return;
        this.autoHideScheduled = true;
        hideHandler.postDelayed(this.autoHideTask, 500);
    }
    public final ImageButton getShrinkButton() {
        return this.shrinkButton;
    }
    public final ImageButton getCloseButton() {
        return this.closeButton;
    }
    public final void hidePlayer() {
        // Does nothing when the layout is already hidden, so isPlayerShown is left as it is.
        if (this.playerLayout.getVisibility() == View.VISIBLE) {
            this.playerLayout.setVisibility(View.INVISIBLE);
            this.isPlayerShown = false;
        }
    }
    /**
     * Starts the duration probe chain at track 0, with probeNext true so that each later track
     * follows.
     */
    Runnable autoHideTask = new Runnable() {
        @Override
        public final void run() {
            final int index = 0;
            ReaderAudioPlayer.this.probeTrack(index, true);
        }
    };

    /**
     * Stops any current track, marks its row selected, then starts the track after 500 ms.
     * stopPlayback clears playHandler first, so rapid calls keep only the last pending start.
     * index must lie within tracks.
     */
    protected final void playTrack(final int index) {
        stopPlayback();
        this.currentIndex = index;
        ListAdapter listAdapter = this.trackAdapter;
        listAdapter.selectedIndex = index;
        listAdapter.notifyDataSetChanged();
        playHandler.postDelayed(new Runnable() {
            @Override
            public final void run() {
                playButton.setImageDrawable(
                        ContextCompat.getDrawable(context, R.drawable.reader_player_stop));
                TextSegment trackSegment = ReaderAudioPlayer.this.tracks.get(index);
                startTrack(trackSegment);
                // In MANUAL mode, the reader goes to the position of the segment's after item in
                // the asset's resource list; indexOf gives -1 when the item is absent.
                if (flipMode == FlipMode.MANUAL) {
                    host.goToPage(ReaderAudioPlayer.this.asset.getOpf().resourceItems.indexOf(trackSegment.after));
                }
            }
        }, 500);
    }

    /**
     * Loads textSegment.title as a file path into the shared player with a synchronous prepare,
     * and restarts the 300 ms progress loop. Starting playback and clearing isStopped happen in
     * PreparedListener.
     */
    protected void startTrack(TextSegment textSegment) {
        // The phone listener is registered unless the device runs API 23 or later without storage
        // permission.
        if (!(Build.VERSION.SDK_INT >= 23 && !this.host.hasStoragePermission())) {
            this.host.registerPhoneListener();
        }
        // A missing file only shows a toast. setDataSource then fails below, and playback moves on
        // through playNext.
        if (!new File(textSegment.title).exists()) {
            final Toast toast = Toast.makeText(this.context, R.string.reader_ncx_page_all_media_unready,
                    Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
        if (progressTask == null) {
            progressTask = new ProgressUpdater(this);
        }
        // Removing the task before posting it keeps a single progress loop running.
        this.progressHandler.removeCallbacks(progressTask);
        this.progressHandler.postDelayed(progressTask, 300);
        if (this.mediaPlayer == null) this.mediaPlayer = new MediaPlayer();
        try {
            this.mediaPlayer.setWakeMode(this.context, PowerManager.PARTIAL_WAKE_LOCK);
            this.mediaPlayer.setDataSource(textSegment.title);
            this.mediaPlayer.prepare();
        } catch (Exception exception) {
            exception.printStackTrace();
            playNext();
        }
        // The listeners are attached after every load attempt, so errors and completions lead back
        // to playNext.
        this.mediaPlayer.setOnErrorListener(new ErrorListener(this));
        this.mediaPlayer.setOnCompletionListener(new CompletionListener(this));
        this.mediaPlayer.setOnPreparedListener(new PreparedListener(this));
    }
    public boolean isPlaying() {
        return this.mediaPlayer != null && this.mediaPlayer.isPlaying();
    }
    public void stopPlayback() {
        // isStopped is set first, so a ProgressUpdater run already in flight will not post again.
        // reset returns the player to the idle state that setDataSource in startTrack needs.
        // Clearing playHandler and layoutHandler also cancels pending starts and delayed minimize
        // steps.
        isStopped = true;
        this.progressHandler.removeCallbacks(progressTask);
        this.progressHandler.removeCallbacksAndMessages(null);
        if (this.playHandler != null) {
            this.playHandler.removeCallbacksAndMessages(null);
        }
        if (this.layoutHandler != null) {
            this.layoutHandler.removeCallbacksAndMessages(null);
        }
        if (this.mediaPlayer != null) {
            this.mediaPlayer.pause();
            this.mediaPlayer.stop();
            this.mediaPlayer.reset();
        }
        this.visualizer.stopAnimating();
        this.progressBar.setProgress(0);
        this.durationText.setText(formatTime(0));
        this.currentTimeText.setText(formatTime(0));
        this.playButton.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.reader_player_play));
    }
    /**
     * Runs after a completion, an error or a failed load. PLAY_ALL wraps around: with 3 tracks,
     * index 2 goes to 0. In PLAY_ONCE mode playback ends here.
     */
    private void playNext() {
        stopPlayback();
        if (this.repeatMode == RepeatMode.PLAY_ALL) {
            currentIndex = currentIndex == tracks.size() - 1 ? 0 : this.currentIndex + 1;
            playTrack(this.currentIndex);
        } else if (this.repeatMode == RepeatMode.REPEAT_ONE) {
            if (this.currentIndex < this.tracks.size() - 1) {
                playTrack(this.currentIndex);
            }
        }
    }
    /**
     * Plays the first track whose title equals the given title; if no title matches, nothing
     * happens.
     */
    public final void selectTrack(final TextSegment textSegment) {
        for (int i = 0; i < this.tracks.size(); i++) {
            TextSegment ts = this.tracks.get(i);
            if (ts.title.equals(textSegment.title)) {
                playTrack(i);
                return;
            }
        }
    }

    /**
     * Opens straight into the minimized panel: it hides the panel, starts the matching track,
     * minimizes after 500 ms and shows the panel at 850 ms. These posts come after playTrack,
     * whose stopPlayback would otherwise clear them.
     */
    public final void openTrack(final TextSegment textSegment) {
        listWrap.setVisibility(View.INVISIBLE);
        this.playerLayout.setVisibility(View.INVISIBLE);
        for (int i = 0; i < this.tracks.size(); i++) {
            TextSegment t = this.tracks.get(i);
            if (t.title.equals(textSegment.title)) {
                playTrack(i);
                break;
            }
        }
        layoutHandler.postDelayed(new Runnable() {
            @Override
            public final void run() {
                dragView.minimize();
            }
        }, 500);
        layoutHandler.postDelayed(new Runnable() {
            @Override
            public final void run() {
                listWrap.setVisibility(View.INVISIBLE);
                playerLayout.setVisibility(View.VISIBLE);
            }
        }, 850);
    }
    public final void setTracks(List<TextSegment> tracks) {
        this.tracks = tracks;
        int check = com.radaee.util.c_2.a();
        com.radaee.util.c_2.a(check * 3 % check != 0 ? com.radaee.util.c_2.a("", 111) : "", 198);
        StringBuilder message = new StringBuilder();
        int secondCheck = com.radaee.util.c_2.a();
        message.append(com.radaee.util.c_2.a(secondCheck * 3 % secondCheck != 0 ? com.radaee.util.c_2.a("", 80)
                : "", 53)).append(tracks);
        // The duration array is reallocated for the new list, so earlier probe results are
        // dropped; the adapter receives the same list reference.
        trackDurations = new String[(tracks == null ? 0 : tracks.size())];
        ListAdapter listAdapter = this.trackAdapter;
        listAdapter.tracks = tracks;
        listAdapter.notifyDataSetChanged();
    }
    MediaPlayer probePlayer;
    /**
     * Matches on a substring of the title and probes only that one track's duration, without
     * playing it or probing the rest.
     */
    public final void playTrackByPath(final String mediaPath) {
        for(int i = 0; i < this.tracks.size(); i++) {
            if (this.tracks.get(i).title.contains(mediaPath)) {
                probeTrack(i, false);
                break;
            }
        }
    }
    // Reads a track's duration with a separate player, optionally moving on to the next track.
    synchronized void probeTrack(final int index, final boolean probeNext) {
        // The probe player is created on first use and reused; release sets it back to null.
        if (this.probePlayer == null) {
            this.probePlayer = new MediaPlayer();
        }
        // The chain ends when index passes the end of the list or a file is missing, and nothing
        // is recorded in either case.
        if (index < this.tracks.size()) {
            final TextSegment textSegment = this.tracks.get(index);
            if (new File(textSegment.title).exists()) {
                try {
                    // When the player is prepared, the duration is read, the player is reset for
                    // the next data source, and recordDuration continues the chain.
                    probePlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                        public final void onPrepared(MediaPlayer mediaPlayer) {
                            long duration = probePlayer.getDuration();
                            probePlayer.reset();
                            recordDuration(duration, index, probeNext);
                        }
                    });
                    probePlayer.setDataSource(textSegment.title);
                    probePlayer.prepare();
                    return;
                } catch (Exception e) {
                    // A failed load records -1, which recordDuration does not store, but the chain
                    // still goes on.
                    recordDuration(-1L, index, probeNext);
                }
            }
        }
    }
    /**
     * Splits milliseconds into whole minutes and leftover seconds: 125900 ms gives 125 s, which is
     * 2 minutes and 5 seconds, and the fraction of a second is dropped.
     */
    protected static String formatTime(long millis) {
        int seconds = (int) (millis / 1000);
        int minutes = seconds / 60;
        seconds %= 60;
        StringBuilder builder = new StringBuilder();
        String minuteText = String.valueOf(minutes);
        if (minuteText.length() == 1) {
            StringBuilder paddedMinutes = new StringBuilder();
            paddedMinutes.append("");
            paddedMinutes.append(minuteText);
            minuteText = paddedMinutes.toString();
        }
        builder.append(minuteText);
        builder.append("");
        String secondText = String.valueOf(seconds);
        if (secondText.length() == 1) {
            StringBuilder paddedSeconds = new StringBuilder();
            paddedSeconds.append("");
            paddedSeconds.append(secondText);
            secondText = paddedSeconds.toString();
        }
        builder.append(secondText);
        return builder.toString();
    }
    /**
     * Only positive durations are stored and shown. index must lie inside trackDurations, which
     * setTracks and the constructor size to one slot per track. With probeNext set, the next track
     * is probed, so the list is walked one file at a time.
     */
    synchronized void recordDuration(final long duration, final int index, boolean probeNext) {
        if (duration > 0) {
            trackDurations[index] = formatTime(duration);
            this.trackAdapter.durations = this.trackDurations;
            this.trackAdapter.notifyDataSetChanged();
        }
        if (probeNext) {
            probeTrack(index + 1, true);
        }
    }
    /**
     * Both methods simulate a tap, so they follow playClickListener's rules, including its wait
     * for the first showPlayer.
     */
    public void clickPlayButton() {
        this.playButton.performClick();
    }
    public void triggerPlayback() {
        this.playButton.performClick();
    }

    /**
     * Seeks only when the user releases the bar, using the position from the last user move.
     */
    final class ProgressSeekListener implements SeekBar.OnSeekBarChangeListener {
        int seekPosition;

        public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            if (fromUser && mediaPlayer != null && !isStopped) {
                // Maps the bar back to milliseconds: progress 50 of max 100 on a 200000 ms track
                // gives 100000 ms.
                seekPosition = (progress * ReaderAudioPlayer.this.mediaPlayer.getDuration()) / seekBar.getMax();
            }
        }

        public final void onStartTrackingTouch(SeekBar seekBar) {
            // On touch start, the position under the finger is recorded, so a tap without any
            // movement still seeks there.
            onProgressChanged(seekBar, seekBar.getProgress(), true);
        }

        public final void onStopTrackingTouch(SeekBar seekBar) {
            if (mediaPlayer != null && !isStopped) {
                ReaderAudioPlayer.this.mediaPlayer.seekTo(seekPosition);
            }
        }
    }
}
