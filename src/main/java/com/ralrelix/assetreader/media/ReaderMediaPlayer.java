/*
 * Plays video tracks inside a draggable reader player by extending the audio player. It reuses the
 * base class's seek bar, play and shrink buttons, drag view and saved layout positions, and adds a
 * VideoView with overlay controls. The constructor wires the listeners. startTrack loads a path
 * into the VideoView and polls progress every 300 ms on progressHandler, and stopPlayback suspends
 * the video and clears every posted task. The expand button animates the player from the sizes
 * stored by saveLayoutPositions to full screen, and the shrink button animates back. panelHeight
 * and progressHeight come from a measurement posted 500 ms after construction.
 */
package com.ralrelix.assetreader.media;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;

import com.ralrelix.assetreader.R;
import com.ralrelix.domain.Asset;

import java.util.ArrayList;
import java.util.List;

public final class ReaderMediaPlayer extends ReaderAudioPlayer {
    /**
     * Overlay play/stop button drawn over the video. Its icon and description are switched
     * together with playButton's, and it hides itself after idle playback.
     */
    ImageButton actionButton;
    RelativeLayout topView2;
    LinearLayout bottomView2;
    ImageButton expandButton;
    /**
     * Starts true and goes back to true in stopPlayback. While true, a playButton tap starts the
     * track at currentIndex instead of toggling pause and resume.
     */
    boolean paused = true;
    VideoView videoView;
    /**
     * Time of the last tap that showed the controls. playNext's delayed task compares it with the
     * current time before hiding anything.
     */
    long lastInteractionTime;
    View minProgress;

    /**
     * Full-screen overlay made visible only at the end of the expand animation. Its touch listener
     * consumes every event.
     */
    RelativeLayout maskLayout;
    ImageButton maskShrinkButton;
    /**
     * Set true as soon as an expand starts and false as soon as a shrink starts. refreshLayout,
     * the touch handlers and the hide task all branch on it.
     */
    boolean expanded = false;

    /**
     * Width of the top view in the mini layout, set in saveLayoutPositions. Expand starts its
     * width animations from it, and on a landscape phone shrink animates back to it.
     */
    int topViewWidth;
    /**
     * Mini height of the top view. Expand proceeds only when the top view's current height equals
     * this, so taps during an animation or while already expanded are ignored.
     */
    int topViewHeight2;
    int layoutWidth;
    /**
     * panelWidth is set in saveLayoutPositions. heightDelta and panelHeight are filled by the
     * delayed measurement and stay 0 until it runs.
     */
    int panelWidth, heightDelta, panelHeight;
    int progressWidth, progressHeight;
    /**
     * Playback position captured on pause and restored on the next resume. A value of 0 means
     * there is nothing to restore, so a pause at exactly 0 ms resumes without a seek.
     */
    int savedPosition;

    /**
     * Carries the auto-hide tasks posted by playNext. stopPlayback clears them.
     */
    private Handler uiHandler = new Handler();
    /**
     * Carries only the one-off layout measurement posted at the end of the constructor.
     */
    private Handler initHandler;

    public ReaderMediaPlayer(@NonNull Context context, @NonNull Asset asset, @NonNull RelativeLayout passedPlayer, @NonNull List<TextSegment> scriptElementList, @NonNull View passedHost) {
        super(context, asset, passedPlayer, scriptElementList, passedHost);
        // Replaces the base seek bar listener so dragging seeks the VideoView.
        progressBar.setOnSeekBarChangeListener(new SeekBarListener());

        // Exactly one branch runs per tap, because paused is not changed inside the first block.
        // When not paused, the tap toggles pause and resume and then reveals the controls. When
        // paused, it starts the current track.
        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!paused) {
                    if (videoView.isPlaying()) {
                        videoView.pause();
                        // Read after pause() so the stored position is where the video actually
                        // stopped.
                        savedPosition = videoView.getCurrentPosition();
                        // Stops the 300 ms progress poll so the seek bar and time labels stay
                        // still while paused.
                        progressHandler.removeCallbacks(progressTask);
                        actionButton.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.reader_player_video_play));
                        actionButton.setContentDescription(host.getString(R.string.reader_audio_play_desc));
                        playButton.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.reader_player_play));
                        playButton.setContentDescription(host.getString(R.string.reader_audio_play_desc));
                    } else {
                        // Seeks back to the stored position before start(), then resets it so a
                        // later resume does not seek again.
                        if (savedPosition != 0) {
                            videoView.seekTo(savedPosition);
                            savedPosition = 0;
                        }
                        videoView.start();
                        // Restarts the progress poll that the pause branch removed.
                        progressHandler.postDelayed(progressTask, 300);
                        actionButton.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.reader_player_video_stop));
                        actionButton.setContentDescription(host.getString(R.string.reader_audio_pause_desc));
                        playButton.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.reader_player_stop));
                        playButton.setContentDescription(host.getString(R.string.reader_audio_pause_desc));
                    }
                    // Shows the overlay button and schedules the auto-hide that follows 1500 ms
                    // without interaction.
                    actionButton.setVisibility(View.VISIBLE);
                    playNext();

                }
                // With an empty track list the tap does nothing while paused.
                if (paused && tracks.size() > 0) {
                    playTrack(currentIndex);
                }
            }
        });


        // These ids are looked up in passedPlayer's layout, and every listener below relies on
        // them being present there.
        videoView = passedPlayer.findViewById(R.id.reader_player_video_view);
        // The repeat control inherited from the audio player is hidden for video.
        repeatButton.setVisibility(View.INVISIBLE);
        topView2 = passedPlayer.findViewById(R.id.reader_player_top_view);
        bottomView2 = passedPlayer.findViewById(R.id.reader_player_bottom_view);
        actionButton = passedPlayer.findViewById(R.id.reader_player_action_btn);
        minProgress = passedPlayer.findViewById(R.id.reader_player_min_progress);

        // Forwards to playButton so both buttons share one toggle path and one pair of icon
        // updates.
        actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playButton.performClick();
            }
        });

        // A tap on the drag view is a down and up whose x and y deltas are each under 10 px. For
        // example, down at (100,100) and up at (105,103) gives 5 and 3, which counts as a tap. The
        // deltas are signed, so any movement left or up also passes. Move events return true only
        // while expanded, which keeps the drag view from handling drags in full screen. Otherwise
        // the listener returns false and the drag view handles the event.
        dragView.setOnTouchListener(new View.OnTouchListener() {
            private float downX, downY;
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        downX = event.getX();
                        downY = event.getY();
                        break;

                    case MotionEvent.ACTION_UP:
                        float x1 = event.getX();
                        float y1 = event.getY();

                        float deltaX = x1 - downX;
                        float deltaY = y1 - downY;
                        // a short movement counts as a tap
                        if (deltaX < 10 && deltaY < 10) {
                            actionButton.setVisibility(View.VISIBLE);
                            playNext();
                        }
                        break;
                    case MotionEvent.ACTION_MOVE:
                        if (expanded) {
                            return true;
                        }
                        break;
                }
                return false;
            }
        });

        // Grows the player to the full display size, using eight value animators that play
        // together for 200 ms.
        expandButton = passedPlayer.findViewById(R.id.reader_player_expand_btn);
        expandButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Display size in pixels, used as the end value of every expand animation.
                DisplayMetrics metrics = new DisplayMetrics();
                host.getWindowManager().getDefaultDisplay().getMetrics(metrics);
                if (topView2.getLayoutParams().height != topViewHeight2) {
                    return;
                }
                // Set before the animation starts so touch handling and refreshLayout already
                // treat the player as full screen.
                expanded = true;
                maskShrinkButton.setVisibility(View.VISIBLE);
                List<Animator> animators = new ArrayList<>();

                // Animates the outer player's width from layoutWidth to the screen width; the
                // local named height holds a width.
                ValueAnimator valueAnimator1 = ValueAnimator.ofInt(layoutWidth, metrics.widthPixels);
                animators.add(valueAnimator1);
                valueAnimator1.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        int height = (int) animation.getAnimatedValue();
                        ViewGroup.LayoutParams params = passedPlayer.getLayoutParams();
                        params.width = height;
                        passedPlayer.setLayoutParams(params);
                    }
                });

                // The top view and the drag view widen together. On a landscape phone the list
                // sits to the right of the video, so its x follows the top view's right edge off
                // screen.
                ValueAnimator valueAnimator3 = ValueAnimator.ofInt(topViewWidth, metrics.widthPixels);
                animators.add(valueAnimator3);
                valueAnimator3.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        int width = (int) animation.getAnimatedValue();
                        ViewGroup.LayoutParams params4 = topView2.getLayoutParams();
                        params4.width = width;
                        topView2.setLayoutParams(params4);
                        ViewGroup.LayoutParams params5 = dragView.getLayoutParams();
                        params5.width = width;
                        dragView.setLayoutParams(params5);

                        if (isPhone && isLandscape) {
                            listWrap.setX(width);
                        }
                    }
                });

                // The drag view is given each new height so its drag geometry matches the top
                // view.
                ValueAnimator valueAnimator4 = ValueAnimator.ofInt(topViewHeight2, metrics.heightPixels);
                animators.add(valueAnimator4);
                valueAnimator4.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        int height = (int) animation.getAnimatedValue();
                        ViewGroup.LayoutParams params2 = topView2.getLayoutParams();
                        params2.height = height;
                        topView2.setLayoutParams(params2);
                        dragView.setTopViewHeight(height);
                    }
                });

                // Moves the seek panel so its bottom meets the screen bottom. For example, a 1920
                // px screen and a 120 px panel give a y of 1800.
                ValueAnimator valueAnimator5 = ValueAnimator.ofInt((int) audioLayoutY, metrics.heightPixels - panelHeight);
                animators.add(valueAnimator5);
                valueAnimator5.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        int height = (int) animation.getAnimatedValue();
                        audioLayout.setY(height);
                    }
                });


                // The seek panel ends narrower than the screen by the two time labels. For
                // example, 1080 − 100 − 100 = 880. The margins set in onAnimationStart place the
                // labels on either side.
                ValueAnimator valueAnimator6 = ValueAnimator.ofInt(panelWidth, metrics.widthPixels - currentTimeText.getWidth() - durationText.getWidth());
                animators.add(valueAnimator6);
                valueAnimator6.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        int width = (int) animation.getAnimatedValue();
                        ViewGroup.LayoutParams params3 = audioLayout.getLayoutParams();
                        params3.width = width;
                        audioLayout.setLayoutParams(params3);
                    }
                });

                // Centres the time row inside the bottom panel. For example, with panelHeight 120
                // and progressHeight 40, heightDelta is 80, so y = 1920 − 40 − 40 = 1840. The row
                // then spans 1840 to 1880, which is mid-way in the panel's 1800 to 1920.
                ValueAnimator valueAnimator7 = ValueAnimator.ofInt((int) audioTimeLayoutY, metrics.heightPixels - progressHeight - heightDelta / 2);
                animators.add(valueAnimator7);
                valueAnimator7.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        int height = (int) animation.getAnimatedValue();
                        audioTimeLayout.setY(height);
                    }
                });

                ValueAnimator valueAnimator8 = ValueAnimator.ofInt(progressWidth, metrics.widthPixels);
                animators.add(valueAnimator8);
                valueAnimator8.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        int width = (int) animation.getAnimatedValue();
                        ViewGroup.LayoutParams params3 = audioTimeLayout.getLayoutParams();
                        params3.width = width;
                        audioTimeLayout.setLayoutParams(params3);
                    }
                });

                // Pushes the list below the visible screen.
                ValueAnimator valueAnimator9 = ValueAnimator.ofInt(listLayoutY, metrics.heightPixels);
                animators.add(valueAnimator9);
                valueAnimator9.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        int width = (int) animation.getAnimatedValue();
                        listWrap.setY(width);
                    }
                });

                AnimatorSet animatorSet = new AnimatorSet();
                animatorSet.playTogether(animators);
                animatorSet.setInterpolator(new LinearOutSlowInInterpolator());
                animatorSet.setDuration(200);
                animatorSet.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        // Margins are applied at the start so the panel's width animation already
                        // leaves room for the current-time and duration labels.
                        RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) audioLayout.getLayoutParams();
                        params1.setMargins(currentTimeText.getWidth(), params1.topMargin, durationText.getWidth(), params1.bottomMargin);
                        audioLayout.setLayoutParams(params1);
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // Once full size is reached, the mask takes over touches, and the mini
                        // progress strip and expand button are hidden.
                        maskLayout.setVisibility(View.VISIBLE);
                        minProgress.setVisibility(View.INVISIBLE);
                        expandButton.setVisibility(View.INVISIBLE);
                    }


                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });
                animatorSet.start();
                dragView.requestLayout();
                dragView.invalidate();
                // Disables drag view interaction while full screen so taps and drags cannot
                // minimise or move it. Shrink re-enables the drag view's click, maximise-click and
                // enabled state.
                dragView.setClickToMinimizeEnabled(false);
                dragView.setClickToMaximizeEnabled(false);
                dragView.setClickable(false);
                dragView.setEnabled(false);
                videoView.requestLayout();
                videoView.invalidate();
                shrinkButton.setVisibility(View.INVISIBLE);
            }
        });

        // When expanded, this reverses the expand animation. Otherwise it minimises the drag view.
        shrinkButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (expanded) {
                    DisplayMetrics metrics = new DisplayMetrics();
                    host.getWindowManager().getDefaultDisplay().getMetrics(metrics);
                    // Proceeds only once the expand has finished, that is, when the top view is
                    // exactly screen height. A tap during the expand animation is ignored.
                    if (topView2.getLayoutParams().height != metrics.heightPixels) {
                        return;
                    }
                    expanded = false;
                    // Mini controls and the list are shown before the animation starts, so they
                    // are visible as the player shrinks.
                    maskLayout.setVisibility(View.INVISIBLE);
                    minProgress.setVisibility(View.VISIBLE);
                    expandButton.setVisibility(View.VISIBLE);
                    bottomView2.setVisibility(View.VISIBLE);
                    audioLayout.setVisibility(View.VISIBLE);

                    listWrap.setVisibility(View.VISIBLE);
                    List<Animator> animators = new ArrayList<>();

                    ValueAnimator valueAnimator1 = ValueAnimator.ofInt(metrics.widthPixels, layoutWidth);
                    animators.add(valueAnimator1);
                    valueAnimator1.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            int height = (int) animation.getAnimatedValue();
                            ViewGroup.LayoutParams params = passedPlayer.getLayoutParams();
                            params.width = height;
                            passedPlayer.setLayoutParams(params);
                        }
                    });

                    // Only on a landscape phone are the top view and drag view widths animated
                    // back, with the list's x following the top view's edge.
                    if (isPhone && isLandscape) {
                        ValueAnimator valueAnimator3 = ValueAnimator.ofInt(metrics.widthPixels, topViewWidth);
                        animators.add(valueAnimator3);
                        valueAnimator3.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                            @Override
                            public void onAnimationUpdate(ValueAnimator animation) {
                                int width = (int) animation.getAnimatedValue();
                                ViewGroup.LayoutParams params3 = topView2.getLayoutParams();
                                params3.width = width;
                                topView2.setLayoutParams(params3);
                                ViewGroup.LayoutParams params4 = dragView.getLayoutParams();
                                params4.width = width;
                                dragView.setLayoutParams(params4);
                                if (listWrap != null)
                                    listWrap.setX(width);
                            }
                        });
                    }

                    ValueAnimator valueAnimator4 = ValueAnimator.ofInt(metrics.heightPixels, topViewHeight2);
                    animators.add(valueAnimator4);
                    valueAnimator4.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            int height = (int) animation.getAnimatedValue();
                            ViewGroup.LayoutParams params2 = topView2.getLayoutParams();
                            params2.height = height;
                            topView2.setLayoutParams(params2);
                            dragView.setTopViewHeight(height);
                        }
                    });

                    // Each animator here runs the matching expand animator's values in reverse,
                    // returning to the positions the base class saved.
                    ValueAnimator valueAnimator5 = ValueAnimator.ofInt(metrics.heightPixels - panelHeight, (int) audioLayoutY);
                    animators.add(valueAnimator5);
                    valueAnimator5.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            int height = (int) animation.getAnimatedValue();
                            audioLayout.setY(height);
                        }
                    });
                    ValueAnimator valueAnimator6 = ValueAnimator.ofInt(metrics.widthPixels - currentTimeText.getWidth() - durationText.getWidth(), panelWidth);
                    animators.add(valueAnimator6);
                    valueAnimator6.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            int width = (int) animation.getAnimatedValue();
                            ViewGroup.LayoutParams params4 = audioLayout.getLayoutParams();
                            params4.width = width;
                            audioLayout.setLayoutParams(params4);
                        }
                    });

                    ValueAnimator valueAnimator7 = ValueAnimator.ofInt(metrics.heightPixels - progressHeight - heightDelta / 2, (int) audioTimeLayoutY);
                    animators.add(valueAnimator7);
                    valueAnimator7.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            int height = (int) animation.getAnimatedValue();
                            audioTimeLayout.setY(height);
                        }
                    });

                    ValueAnimator valueAnimator8 = ValueAnimator.ofInt(metrics.widthPixels, progressWidth);
                    animators.add(valueAnimator8);
                    valueAnimator8.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            int width = (int) animation.getAnimatedValue();
                            ViewGroup.LayoutParams params3 = audioTimeLayout.getLayoutParams();
                            params3.width = width;
                            audioTimeLayout.setLayoutParams(params3);
                        }
                    });

                    ValueAnimator valueAnimator9 = ValueAnimator.ofInt(metrics.heightPixels, listLayoutY);
                    animators.add(valueAnimator9);
                    valueAnimator9.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            int width = (int) animation.getAnimatedValue();
                            listWrap.setY(width);
                        }
                    });

                    // Runs all shrink animators together for the same 200 ms as expand.
                    AnimatorSet animatorSet = new AnimatorSet();
                    animatorSet.playTogether(animators);
                    animatorSet.setInterpolator(new LinearOutSlowInInterpolator());
                    animatorSet.addListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                            RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) audioLayout.getLayoutParams();
                            // Clears the side margins that expand added for the time labels.
                            params1.setMargins(0, params1.topMargin, 0, params1.bottomMargin);
                            audioLayout.setLayoutParams(params1);
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {

                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {

                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {

                        }
                    });
                    animatorSet.setDuration(200);
                    animatorSet.start();
                    dragView.requestLayout();
                    dragView.invalidate();
                    // Re-enables the drag view interaction that expand turned off.
                    dragView.setClickToMaximizeEnabled(true);
                    dragView.setClickable(true);
                    dragView.setEnabled(true);
                    videoView.requestLayout();
                    videoView.invalidate();
                    shrinkButton.setVisibility(View.VISIBLE);
                } else {
                    // Outside full screen, shrinking means collapsing the drag view.
                    dragView.minimize();
                }
            }
        });

        maskLayout = passedPlayer.findViewById(R.id.reader_player_mask_layout);
        // Returns true for every event, so nothing beneath the full-screen mask receives touches.
        maskLayout.setOnTouchListener(new View.OnTouchListener() {
            private float downX, downY;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        downX = event.getX();
                        downY = event.getY();
                        break;
                    case MotionEvent.ACTION_UP:
                        float x1 = event.getX();
                        float y1 = event.getY();

                        float deltaX = x1 - downX;
                        float deltaY = y1 - downY;
                        // a short movement counts as a tap
                        if (deltaX < 10 && deltaY < 10) {
                            if (actionButton.getVisibility() == View.VISIBLE
                                    && actionButton.getX() < event.getX()
                                    && (actionButton.getX() + actionButton.getWidth()) > event.getX()
                                    && actionButton.getY() < event.getY()
                                    && (actionButton.getY() + actionButton.getHeight()) > event.getY()) {
                                actionButton.performClick();
                            } else {
                                actionButton.setVisibility(View.VISIBLE);
                                playNext();
                                if (expanded) {
                                    maskShrinkButton.setVisibility(View.VISIBLE);
                                    audioLayout.setVisibility(View.VISIBLE);
                                    durationText.setVisibility(View.VISIBLE);
                                    currentTimeText.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                        break;
                }
                return true;
            }
        });

        // Delegates to shrinkButton so both buttons share the expanded-state checks and the
        // animations.
        maskShrinkButton = passedPlayer.findViewById(R.id.reader_player_mask_shrink_btn);
        maskShrinkButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shrinkButton.performClick();
            }
        });


        // Measured 500 ms after construction, after layout has had time to run. If audioLayout
        // measures 120 and audioTimeLayout 40, heightDelta becomes 80. An expand started before
        // this runs uses 0 for all three values.
        initHandler = new Handler();
        initHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                panelHeight = audioLayout.getMeasuredHeight();
                progressHeight = audioTimeLayout.getMeasuredHeight();
                heightDelta = panelHeight - progressHeight;
            }
        }, 500);
    }

    /**
     * Records the interaction time and posts a check for 1500 ms later. Every call posts its own
     * task, but a task fires only if 1500 ms have passed since the latest call. For example, taps
     * at t=0 and t=1000 give a task at 1500 that sees 500 ms elapsed and does nothing, and a task
     * at 2500 that hides the controls. Nothing is hidden when the video is not playing.
     */
    void playNext() {
        lastInteractionTime = System.currentTimeMillis();
        // hide the controls when the video keeps playing without interaction
        uiHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (videoView.isPlaying() && System.currentTimeMillis() - lastInteractionTime >= 1500) {
                    actionButton.setVisibility(View.INVISIBLE);
                    if (expanded) {
                        maskShrinkButton.setVisibility(View.INVISIBLE);
                        audioLayout.setVisibility(View.INVISIBLE);
                        durationText.setVisibility(View.INVISIBLE);
                        currentTimeText.setVisibility(View.INVISIBLE);
                    }

                }
            }
        }, 1500);
    }


    /**
     * While expanded, reapplies the full-screen geometry after the base refresh so a layout change
     * does not drop the player back to mini size.
     */
    @Override
    public void refreshLayout() {
        // topViewHeight2 is set in saveLayoutPositions. It is read before and after
        // super.refreshLayout, so delta2 is how much the base refresh changed it. For example, 300
        // before and 250 after gives 50, added to the panel, time row and list y values.
        int delta = this.topViewHeight2;
        // On a phone in full screen, the list is first put back at its mini position so the base
        // refresh starts from that layout.
        if (expanded && isPhone) {
            listWrap.setX(topViewWidth);
            listWrap.setY(listLayoutY);
        }

        super.refreshLayout();

        // Uses the same end values as the expand animations, shifted by delta2.
        if (expanded) {
            int delta2 = delta - this.topViewHeight2;
            DisplayMetrics metrics = new DisplayMetrics();
            host.getWindowManager().getDefaultDisplay().getMetrics(metrics);
            RelativeLayout.LayoutParams _params = (RelativeLayout.LayoutParams) playerLayout.getLayoutParams();
            _params.width = metrics.widthPixels;
            _params.height = metrics.heightPixels;
            playerLayout.setLayoutParams(_params);

            RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) audioLayout.getLayoutParams();
            params1.setMargins(currentTimeText.getWidth(), params1.topMargin, durationText.getWidth(), params1.bottomMargin);
            audioLayout.setLayoutParams(params1);
            audioLayout.setY(metrics.heightPixels - panelHeight + delta2);
            audioLayout.getLayoutParams().width = metrics.widthPixels - currentTimeText.getWidth() - durationText.getWidth();
            // Same centring rule as the expand animation, shifted by delta2.
            audioTimeLayout.setY(metrics.heightPixels - progressHeight - heightDelta / 2 + delta2);
            audioTimeLayout.getLayoutParams().width = metrics.widthPixels;
            if (isLandscape && isPhone) {
                listWrap.setX(metrics.widthPixels);
            }
            listWrap.setY(metrics.heightPixels + delta2);

            ViewGroup.LayoutParams _topViewParams = topView2.getLayoutParams();
            _topViewParams.width = metrics.widthPixels;
            _topViewParams.height = metrics.heightPixels;
            topView2.setLayoutParams(_topViewParams);

            ViewGroup.LayoutParams _dragViewParams = dragView.getLayoutParams();
            _dragViewParams.width = metrics.widthPixels;
            dragView.setLayoutParams(_dragViewParams);
            dragView.setTopViewHeight(metrics.heightPixels);
        }
    }

    @Override
    protected void restoreExpandedLayout() {
        minProgress.setVisibility(View.VISIBLE);
        shrinkButton.setVisibility(View.VISIBLE);
        expandButton.setVisibility(View.VISIBLE);
    }

    @Override
    protected void applyMiniLayout() {
        minProgress.setVisibility(View.INVISIBLE);
        shrinkButton.setVisibility(View.INVISIBLE);
        expandButton.setVisibility(View.INVISIBLE);
    }

    @Override
    protected int getAudioTimeMarginTop() {
        return getDimen(R.dimen.reader_video_player_progress_time_margin_top);
    }

    @Override
    protected int getTopViewHeight() {
        return getDimen(R.dimen.reader_video_player_top_view_height);
    }

    @Override
    protected int getListMarginTop() {
        return getDimen(R.dimen.reader_video_player_list_layout_margin_top);
    }

    @Override
    protected void saveLayoutPositions() {
        super.saveLayoutPositions();
        topViewWidth = getDimen(R.dimen.reader_audio_player_top_view_width);
        topViewHeight2 = getDimen(R.dimen.reader_video_player_top_view_height);
        panelWidth = progressWidth = topViewWidth;
        layoutWidth = getPlayerWidth();
    }

    @Override
    protected void applyDragScale() {
        TypedValue typedValue = new TypedValue();
        host.getResources().getValue(R.dimen.reader_video_drag_view_x_factor, typedValue, true);
        dragView.setXTopViewScaleFactor(typedValue.getFloat());
        host.getResources().getValue(R.dimen.reader_video_drag_view_y_factor, typedValue, true);
        dragView.setYTopViewScaleFactor(typedValue.getFloat());
    }

    @Override
    protected int getAudioLayoutMarginTop() {
        return getDimen(R.dimen.reader_video_player_progress_margin_top);
    }

    @Override
    public void startTrack(@Nullable TextSegment element) {
        // True below Android M, or when the host has storage permission. The phone listener is
        // registered only in that case.
        boolean hasPermission = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !host.hasStoragePermission() ? false : true;
        if (hasPermission) {
            host.registerPhoneListener();
        }
        actionButton.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.reader_player_video_stop));
        topView2.setBackgroundColor(Color.parseColor(com.radaee.util.c_2.a("6&'()*+", -75)));
        videoView.setVisibility(View.VISIBLE);
        // The poll task is created once and reused, so removeCallbacks elsewhere can find it by
        // identity.
        if (progressTask == null) {
            progressTask = new Runnable() {
                @Override
                public void run() {
                    if (progressBar == null)
                        return;
                    // Reposting first keeps the loop alive while getDuration is still 0 or
                    // negative during preparation.
                    progressHandler.postDelayed(progressTask, 300); // also while the video is still preparing
                    if (videoView.getDuration() > 0) {
                        // Scales the position to the seek bar's range. For example, max 100,
                        // position 30000 ms and duration 120000 ms give 25.
                        progressBar.setProgress(progressBar.getMax() * videoView.getCurrentPosition() / videoView.getDuration());
                        durationText.setText(formatTime(videoView.getDuration()));
                        currentTimeText.setText(formatTime(videoView.getCurrentPosition()));
                    }
                }
            };
        }

        // Removing before posting keeps a repeated startTrack from running two poll loops.
        progressHandler.removeCallbacks(progressTask);
        progressHandler.postDelayed(progressTask, 300);
        // From now on playButton toggles pause and resume instead of starting a track.
        paused = false;

        final String url = element.title;

        videoView.setVideoPath(url);
        // On completion, stopPlayback resets the UI and sets paused, so the next play tap starts
        // the track again.
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                stopPlayback();
            }
        });


        // Any Exception or Error from focusing or starting is caught here, so the overlay button
        // is still shown and the hide timer still scheduled below.
        try {
            videoView.requestFocus();
            videoView.start();
        }catch (Exception e) {
            com.radaee.util.c_2.a("", 1403);
            new StringBuilder().append(com.radaee.util.c_2.a("", 95)).append(e.getMessage()).append("");
        }catch (Error e) {
            com.radaee.util.c_2.a("", 427);
            new StringBuilder().append(com.radaee.util.c_2.a("", 3)).append(e.getMessage()).append("");
        }

        actionButton.setVisibility(View.VISIBLE);
        playNext();
    }

    @Override
    protected void updateVisualizer(int value) {

    }

    @Override
    public boolean isPlaying() {
        return videoView != null && videoView.isPlaying();
    }

    @Override
    public void clickPlayButton() {
        if(isPlaying()){
            playButton.performClick();
        }
    }

    @Override
    public void triggerPlayback() {
        playButton.performClick();
    }

    @Override
    public void stopPlayback() {
        if (videoView != null) {
            videoView.suspend();
            paused = true;
        }
        if (uiHandler != null) {
            uiHandler.removeCallbacksAndMessages(null);
        }
        if (initHandler != null) {
            initHandler.removeCallbacksAndMessages(null);
        }
        progressHandler.removeCallbacks(progressTask);
        progressHandler.removeCallbacksAndMessages(null);

        progressBar.setProgress(0);
        durationText.setText(formatTime(0));
        currentTimeText.setText(formatTime(0));

        actionButton.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.reader_player_video_play));
        actionButton.setVisibility(View.VISIBLE);
        playButton.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.reader_player_play));
    }

    /**
     * Works out a target time while the user drags and seeks once, on release, instead of on every
     * move.
     */
    final class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
        int seekPosition;

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            if (fromUser && videoView != null) {
                // Converts seek bar progress to milliseconds. For example, progress 50 of max 100
                // on a 120000 ms video gives 60000.
                seekPosition = progress * videoView.getDuration() / seekBar.getMax();
            }
        }


        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            // Computes the target from the thumb's current place, so a touch released without
            // dragging still seeks to a defined point.
            onProgressChanged(seekBar, seekBar.getProgress(), true);
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            if (videoView != null) {
                videoView.seekTo(seekPosition);
            }
        }
    }
}
