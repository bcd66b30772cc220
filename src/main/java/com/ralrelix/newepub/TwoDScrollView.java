/*
 * Hosts exactly one child view and lets it be dragged around while zoomed, applying each drag as a
 * zero-duration animation on the child. Every touch goes first to the scale detector (a
 * ZoomScaleListener built for the current child), then through normal dispatch, then to the
 * gesture detector. When zoomScale is not 1, onInterceptTouchEvent claims moves that pass
 * touchSlop, and onTouchEvent turns each one-finger move into a translation clamped to the zoomed
 * content bounds. One millisecond later, the UiActionRunnable TwoDScroll step copies the final
 * transform into matrix and clears animationSet so the next drag can start.
 */
package com.ralrelix.newepub;

import android.app.Activity;
import android.content.Context;
import android.graphics.Matrix;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.Transformation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;

/**
 * 支持缩放的scrollview实现类
 */
public class TwoDScrollView extends FrameLayout {

    /**
     * 开始拖动的坐标
     */
    public float lastTouchX, lastTouchY;

    /**
     * 判断是否拖动中
     */
    public boolean isScrolling = false;

    /**
     * 缩放比例，默认为1
     */
    public float zoomScale = 1;

    /**
     * 是否启用缩放功能
     */
    public boolean gesturesEnabled = true;

    /**
     * 用于消除拖动时的抖动
     */
    public final int touchSlop;

    /**
     * 界面滚动时的过度效果存储对象
     */
    public final Transformation transformation;

    /**
     * 实现缩放动画
     */
    public AnimationSet animationSet;

    /**
     * webview的移动矩阵
     */
    public Matrix matrix;

    /**
     * scaleDetector is created only when a child is added, through setupScaleDetectors;
     * gestureDetector is created in the constructor.
     */
    public ScaleGestureDetector scaleDetector;
    public GestureDetector gestureDetector;
    /**
     * Display size in pixels, read once; used as the unscaled content size when clamping drags.
     */
    public int screenWidth = 0;
    public int screenHeight = 0;

    public TwoDScrollView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        setFocusable(true);
        setDescendantFocusability(FOCUS_AFTER_DESCENDANTS);
        setWillNotDraw(false);
        // Minimum finger travel, in pixels, before a move counts as a drag.
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        transformation = new Transformation();
        // Field initializers run before this body, so gesturesEnabled is still true here and the
        // gesture detector is always created.
        if (gesturesEnabled) {
            this.gestureDetector = new GestureDetector(this.getContext(), new ConsumingGestureListener());
        }
        // The context must be an Activity; the cast inside getScreenWidth throws otherwise.
        this.getScreenWidth();
    }

    /**
     * 获取屏幕宽和高
     */
    private void getScreenWidth() {
        // Only the first call reads the display metrics; later calls keep the cached size.
        if (screenWidth == 0) {
            DisplayMetrics dm = new DisplayMetrics();
            ((Activity) this.getContext()).getWindowManager().getDefaultDisplay().getMetrics(dm);
            screenWidth = dm.widthPixels;
            screenHeight = dm.heightPixels;
        }
    }

    /**
     * 为子视图创建移动矩阵和缩放手势检测
     */
    public final void setupScaleDetectors(View child) {
        // Each newly added child starts from a fresh identity matrix, so no earlier drag offset
        // carries over.
        matrix = new Matrix();
        scaleDetector = new ScaleGestureDetector(this.getContext(), new ZoomScaleListener(this, child));
    }

    @Override
    public final void addView(View child) {
        // Every addView overload applies the single-child rule, throwing before a second child is
        // attached.
        if (this.getChildCount() > 0) {
            throw new IllegalStateException("TwoDScrollView can host only one direct child");
        }

        super.addView(child);
        // The scale detector is tied to the child, so it is built only after the child is
        // attached.
        if (gesturesEnabled) {
            setupScaleDetectors(child);
        }
    }

    @Override
    public final void addView(View child, int index) {
        if (this.getChildCount() > 0) {
            throw new IllegalStateException("TwoDScrollView can host only one direct child");
        }

        super.addView(child, index);
        if (gesturesEnabled) {
            setupScaleDetectors(child);
        }
    }

    @Override
    public final void addView(View child, ViewGroup.LayoutParams params) {
        if (this.getChildCount() > 0) {
            throw new IllegalStateException("TwoDScrollView can host only one direct child");
        }

        super.addView(child, params);
        if (gesturesEnabled) {
            setupScaleDetectors(child);
        }
    }

    @Override
    public final void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (this.getChildCount() > 0) {
            throw new IllegalStateException("TwoDScrollView can host only one direct child");
        }

        super.addView(child, index, params);
        if (gesturesEnabled) {
            setupScaleDetectors(child);
        }
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent ev) {
        // The scale detector sees every event first, and children still get normal dispatch, but
        // the result returned is the gesture detector's, whatever the children returned.
        if (gesturesEnabled) {
            scaleDetector.onTouchEvent(ev);
            super.dispatchTouchEvent(ev);
            return gestureDetector.onTouchEvent(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        // Once a drag has started, every later move is taken from the child without checking the
        // slop again.
        if (action == MotionEvent.ACTION_MOVE && isScrolling) {
            return true;
        }
        // At scale 1 nothing is intercepted and the drag flag is reset, so the child handles the
        // whole gesture.
        if (zoomScale != 1) {
            final float y = ev.getY();
            final float x = ev.getX();
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    lastTouchY = y;
                    lastTouchX = x;
                    break;

                case MotionEvent.ACTION_MOVE:
                    // Example: with touchSlop 8, a move of 9 px on either axis starts a drag; the
                    // int cast truncates, so 8.9 px does not.
                    if ((int) Math.abs(y - lastTouchY) > touchSlop || (int) Math.abs(x - lastTouchX) > touchSlop) {
                        isScrolling = true;
                    }
                    break;

                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    isScrolling = false;
                    break;
            }
            // Returning true on the move that crosses the slop sends the rest of the gesture to
            // onTouchEvent.
            return isScrolling;
        }
        isScrolling = false;
        return false;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // We don't process edge touches
        if (event.getAction() == MotionEvent.ACTION_DOWN && event.getEdgeFlags() != 0) {
            // A down that starts on a screen edge is refused, so the gesture is not handled here.
            return false;
        } else if (zoomScale != 1) {
            final int action = event.getAction();

            final float x, y, deltaX, deltaY;
            final float maxXScroll, maxYScroll;
            final float[] pVals;

            x = event.getX();
            y = event.getY();
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                case MotionEvent.ACTION_POINTER_DOWN:
                // 第二个手指按下
                case MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT):
                    // Resetting the anchor on every down keeps the next move's delta from jumping
                    // across the gap between touches.
                    lastTouchX = event.getX();
                    lastTouchY = event.getY();
                    break;
                case MotionEvent.ACTION_POINTER_UP:
                    // An unmasked ACTION_POINTER_UP means pointer 0 lifted, so tracking moves to
                    // pointer index 1.
                    lastTouchX = event.getX(1);
                    lastTouchY = event.getY(1);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    isScrolling = false;
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Deltas are truncated to whole pixels. A positive deltaX means the finger
                    // moved left, so content moves left.
                    deltaX = (int) (lastTouchX - x);
                    deltaY = (int) (lastTouchY - y);

                    // The anchor moves on every move, even when no drag is started, so moves that
                    // arrive while an animation is pending are dropped rather than added up.
                    lastTouchX = x;
                    lastTouchY = y;

                    if (event.getPointerCount() == 1 && (deltaY != 0 || deltaX != 0)) {
                        // animationSet stays non-null until the posted TwoDScroll runnable clears
                        // it, so at most one drag step is pending at a time.
                        if (animationSet == null) {
                            pVals = new float[9];
                            matrix.getValues(pVals);
                            final float s = zoomScale;  // Get current zoom amount
                            // Entries 2 and 5 of the 3x3 matrix values are the x and y
                            // translation.
                            final float tx = pVals[2];
                            final float ty = pVals[5];
                            // 限制平移范围，不超出缩放后内容的边界
                            if (tx - deltaX > 0) {
                                maxXScroll = tx;
                            } else if (tx - deltaX < -(s - 1) * screenWidth) {
                                // Past the far edge the step is shortened: tx-((s-1)*width+tx)
                                // lands the new tx exactly on -(s-1)*width.
                                maxXScroll = (s - 1) * screenWidth + tx;
                            } else {
                                maxXScroll = deltaX;
                            }
                            if (ty - deltaY > 0) {
                                maxYScroll = ty;
                            } else if (ty - deltaY < -(s - 1) * screenHeight) {
                                maxYScroll = (s - 1) * screenHeight + ty;
                            } else {
                                maxYScroll = deltaY;
                            }
                            // Start and end are both absolute translations, so the step moves from
                            // the current offset to the clamped one.
                            TranslateAnimation translateAnim = new TranslateAnimation(tx, tx - maxXScroll, ty, ty - maxYScroll);
                            // Start and end scale are both s, so the combined transform keeps the
                            // current zoom while only the offset changes.
                            ScaleAnimation scaleAnimation = new ScaleAnimation(s, s, s, s);
                            animationSet = new AnimationSet(false);
                            animationSet.addAnimation(scaleAnimation);
                            animationSet.addAnimation(translateAnim);
                            // Zero duration with fillAfter makes the child draw at the end
                            // transform at once and keep it.
                            animationSet.setDuration(0);
                            animationSet.setFillAfter(true);
                            animationSet.setAnimationListener(new EmptyAnimationListener());
                            getChildAt(0).startAnimation(animationSet);
                            // The Handler is bound to the calling thread's looper; the runnable
                            // reads the finished transform back into matrix and releases
                            // animationSet.
                            Handler handler = new Handler();
                            Runnable r = new UiActionRunnable(this, UiActionRunnable.TwoDScroll);
                            handler.postDelayed(r, 1);
                        }
                    }
                    break;
            }
            // While zoomed, every event is consumed, including actions with no case above.
            return true;
        }
        return false;
    }
}
