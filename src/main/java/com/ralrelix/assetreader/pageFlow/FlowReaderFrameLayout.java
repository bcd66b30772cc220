/*
 * Hosts the reading list and content view and turns touch gestures into zoom changes.
 * dispatchTouchEvent feeds every event to both child views and to a gesture detector and a scale
 * detector. Pinches and setScaleRatio rescale continuously, double taps step zoom toward MIN_ZOOM
 * or MAX_ZOOM through posted tasks, and a confirmed single tap toggles the activity's bars. Each
 * zoom change reaches every PageAdapter through refreshItems, and the horizontal scroll and list
 * position are recomputed so the same content stays in view.
 */
package com.ralrelix.assetreader.pageFlow;

import util.StringUtils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.ralrelix.assetreader.FlowReaderBaseActivity;
import com.ralrelix.domain.AppUtils;

import app.render2.PageCache;

import app.reader.LayoutTask;
import app.reader.PageAdapter;
import app.reader.ScaleTask;

import java.util.ArrayList;

public class FlowReaderFrameLayout extends FrameLayout implements ScaleGestureDetector.OnScaleGestureListener, GestureDetector.OnGestureListener,
        GestureDetector.OnDoubleTapListener {

    // 缩放比例限制
    public float MAX_ZOOM = 2f;
    public float MIN_ZOOM = 1.0f;
    public float zoom = 1.0f;
    public final float zoomStep = 0.25f;

    public final ScaleGestureDetector scaleDetector;
    public final GestureDetector gestureDetector;
    public View listView;
    public View contentView;
    public FlowReaderBaseActivity activity;
    /**
     * Raw list that must hold only PageAdapter instances, because refreshItems and
     * updateZoomLabels cast every element.
     */
    public final ArrayList pageItems = new ArrayList<>();
    public static final int INITIAL_POSITION = 0;

    // 双指捏合缩放的base
    public float pinchBaseZoom = 1.0f;
    /**
     * anchorPosition is the list item kept in place during a zoom; targetPosition is the item a
     * double-tap zoom-out scrolls to.
     */
    public int anchorPosition, targetPosition;
    public int firstChildTop;
    /**
     * Item extent (displayHeight times zoom) captured when a zoom starts, so later zoom levels can
     * work out how much each item grew.
     */
    public float contentExtent;
    /**
     * While true, the anchor item keeps its saved top; it is cleared once anchorPosition exceeds
     * the visible position being compared, after which the anchor is scrolled to top 0.
     */
    public boolean keepAnchor;
    // 垂直卷动比例
    public float vRollRatio = 1.0f;
    /**
     * Holds runnables posted by zoomOutToMin and zoomInAt; access is synchronized on the list
     * itself so a double tap can cancel all outstanding steps.
     */
    public final ArrayList pendingRunnables;

    public FlowReaderFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, this);
        gestureDetector = new GestureDetector(context, this);
        gestureDetector.setOnDoubleTapListener(this);
        pendingRunnables = new ArrayList<>();
    }

    public void setActivity(FlowReaderBaseActivity activity) {
        this.activity = activity;
    }

    public void setMAX_ZOOM(float MAX_ZOOM) {
        this.MAX_ZOOM = MAX_ZOOM;
    }

    public void setMIN_ZOOM(float MIN_ZOOM) {
        this.MIN_ZOOM = MIN_ZOOM;
    }

    public float getMAX_ZOOM() {
        return MAX_ZOOM;
    }

    public float getMIN_ZOOM() {
        return MIN_ZOOM;
    }

    public void setVRollRatio(float vRollRatio) {
        this.vRollRatio = vRollRatio;
    }

    public float getVRollRatio() {
        return vRollRatio;
    }

    public String getPercentageScale() {
        int percentage = Math.round(zoom * 100);
        return percentage + "%";
    }

    public String getPercentageVRatio() {
        int percentage = Math.round(vRollRatio * 100);
        return percentage + "%";
    }

    public int getProgressScale() {
        // Example: zoom 1.5 with MIN_ZOOM 1.0 gives round(0.5 / 0.25) = 2.
        return (int) Math.round((zoom - MIN_ZOOM) / zoomStep);
    }

    /**
     * Scrolls the list by the given fraction of the height of adapter item 0, measured
     * unconstrained; e.g. 0.5 of a 1600 px item scrolls 800 px with zero duration.
     */
    public void setRollVerticalRatio(float percentage) {
        ListView list = (ListView) listView;
        ListAdapter adapter = list.getAdapter();
        View v = adapter.getView(0, null, list);
        int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int w = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        v.measure(w, h);
        int height = v.getMeasuredHeight();
        int ratio = Math.round(percentage * height);
        list.smoothScrollBy(ratio, 0);
    }

    public void setScaleRatio(float percentage) {
        final ListView list = (ListView) listView;
        int bottom = list.getFirstVisiblePosition();
        // A pinchBaseZoom of exactly 1.0 means no zoom is in progress, so the starting state is
        // captured here.
        if (pinchBaseZoom == 1.0f) {
            // Stores the horizontal centre as a fraction: (scrollX + displayWidth / 2) /
            // (displayWidth * zoom). With displayWidth 1000, scrollX 250 and zoom 1.5, that is
            // 750 / 1500 = 0.5.
            pinchBaseZoom = ((float) contentView.getScrollX() + (float) (AppUtils.displayWidth / 2)) / (AppUtils.displayWidth * zoom);
            firstChildTop = list.getChildAt(0) == null ? 0 : list.getChildAt(0).getTop();
            contentExtent = AppUtils.displayHeight * zoom;
            anchorPosition = bottom;
            keepAnchor = true;
        } else if (anchorPosition > bottom) {
            keepAnchor = false;
        }
        zoom = Math.min(percentage, MAX_ZOOM);
        if (zoom < MIN_ZOOM) {
            zoom = MIN_ZOOM;
        }
        refreshItems();
        // Projects the saved fraction onto the new zoom: 0.5 at zoom 2 gives absX 1000 and scrollX
        // 500, so the same point stays centred; scrollX never goes below 0.
        float absX = (pinchBaseZoom * AppUtils.displayWidth) * zoom;
        int restoreX = 0;
        if (absX > (AppUtils.displayWidth / 2)) {
            restoreX = (int) (absX - (AppUtils.displayWidth / 2));
        }
        contentView.setScrollX(restoreX);
        // Growth of one item since the start, e.g. 540 for displayWidth 1080 going from zoom 1 to
        // 1.5; it is subtracted from the saved top, so the anchor item is shifted up by the extra
        // extent.
        int offset = (int) (AppUtils.displayHeight * zoom - contentExtent);
        int top = 0;
        if (keepAnchor) {
            top = firstChildTop - offset;
        }
        list.smoothScrollToPositionFromTop(anchorPosition, top, 0);
    }

    /**
     * Pushes the current zoom into every adapter, sets its recycleEnabled to false and asks it to
     * rebind.
     */
    public final void refreshItems() {
        for (Object p : pageItems) {
            PageAdapter temp = (PageAdapter) p;
            temp.recycleEnabled = false;
            temp.scale = zoom;
            temp.notifyDataSetChanged();
        }
    }

    /**
     * Called when a pinch ends: clears the shared PageCache before each adapter's preloadPages(-1,
     * true), then shows the final zoom in whichever scale labels and seek bars exist. activity
     * must already be set.
     */
    public final void updateZoomLabels() {
        for (Object p : pageItems) {
            PageAdapter temp = (PageAdapter) p;
            PageCache.getInstance().clearCache();
            temp.preloadPages(-1, true);
            temp.notifyDataSetChanged();
        }
        if (activity.scaleText != null) {
            activity.scaleText.setText(activity.frameLayout.getPercentageScale());
        }
        if (activity.scaleText2 != null) {
            activity.scaleText2.setText(activity.frameLayout.getPercentageScale());
        }
        if (activity.scaleSeekBar != null) {
            activity.scaleSeekBar.setProgress(activity.frameLayout.getProgressScale());
        }
        if (activity.scaleSeekBar2 != null) {
            activity.scaleSeekBar2.setProgress(activity.frameLayout.getProgressScale());
        }
    }

    @Override
    public final boolean onSingleTapUp(MotionEvent motionEvent) {
        return false;
    }

    @Override
    public final boolean onSingleTapConfirmed(MotionEvent motionEvent) {
        // Toggles on topBar visibility: hiding also closes the tool bar, the roll-ratio layout and
        // the scale layout, while showing restores only the top bar and the tool bar.
        FlowReaderBaseActivity activity = this.activity;
        if (activity.topBar.isShown()) {
            activity.hideToolBar(activity.topBar);
            activity.toolBar.setVisibility(GONE);
            activity.rollRatioLayout.setVisibility(GONE);
            activity.setScaleLayoutVisible(false);
        } else {
            activity.showToolBar(activity.topBar);
            activity.toolBar.setVisibility(VISIBLE);
        }
        return true;
    }

    @Override
    public final boolean onDoubleTap(MotionEvent motionEvent) {
        // 清理之前的任务
        synchronized (pendingRunnables) {
            // Cancels queued zoom steps so a new double tap does not race an animation still in
            // progress.
            for (Object runnable : pendingRunnables) {
                Runnable run = (Runnable) runnable;
                removeCallbacks(run);
            }
            pendingRunnables.clear();
        }
        // 缩小
        if (zoom > MIN_ZOOM) {
            anchorPosition = ((ListView) listView).getFirstVisiblePosition();
            int bottom = ((ListView) listView).getLastVisiblePosition();
            firstChildTop = ((ListView) listView).getChildAt(0) == null ? INITIAL_POSITION : ((ListView) listView).getChildAt(0).getTop();

            // Zoom-out target: if the first item has scrolled up by more than half of displayWidth
            // times zoom, e.g. a top of -1200 against -1080 for displayWidth 1080 at zoom 2, the
            // last visible item is used instead.
            if (firstChildTop < -(float) (AppUtils.displayHeight / 2) * zoom) {
                targetPosition = bottom;
            } else {
                targetPosition = anchorPosition;
            }
            zoomOutToMin();
        } else {
            firstChildTop = ((ListView) listView).getChildAt(0) == null ? INITIAL_POSITION : ((ListView) listView).getChildAt(0).getTop();
            contentExtent = AppUtils.displayHeight * zoom;
            anchorPosition = ((ListView) listView).getFirstVisiblePosition();
            float x = motionEvent.getX();
            zoomInAt(x);
        }
        return true;
    }

    @Override
    public final boolean onDoubleTapEvent(MotionEvent motionEvent) {
        return false;
    }

    @Override
    public final boolean onDown(MotionEvent e) {
        return false;
    }

    @Override
    public final boolean onScroll(MotionEvent e1, MotionEvent e2,
                            float distanceX, float distanceY) {
        return false;
    }

    @Override
    public final void onShowPress(MotionEvent e) {

    }

    @Override
    public final void onLongPress(MotionEvent e) {
    }

    @Override
    public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }

    @Override
    public final boolean onScale(ScaleGestureDetector scaleGestureDetector) {
        int top = ((ListView) listView).getFirstVisiblePosition();
        // Start of a pinch, recognised because onScaleEnd resets pinchBaseZoom to 1.0: same
        // capture as setScaleRatio, anchored on the first visible item.
        if (pinchBaseZoom == 1.0f) {
            pinchBaseZoom = ((float) contentView.getScrollX() + (float) (AppUtils.displayWidth / 2)) / (AppUtils.displayWidth * zoom);
            firstChildTop = ((ListView) listView).getChildAt(0) == null ? INITIAL_POSITION : ((ListView) listView).getChildAt(0).getTop();
            contentExtent = AppUtils.displayHeight * zoom;
            anchorPosition = top;
            keepAnchor = true;
        } else if (anchorPosition > top) {
            keepAnchor = false;
        }
        float z1 = zoom * scaleGestureDetector.getScaleFactor();
        // If this step would pass MAX_ZOOM, the factor becomes MAX_ZOOM / zoom and lands exactly
        // on the limit: zoom 1.8 with factor 1.2 ends at 2.0, not 2.16.
        float z2 = z1 > MAX_ZOOM ? MAX_ZOOM / zoom : scaleGestureDetector.getScaleFactor();
        zoom *= z2;
        if (zoom < MIN_ZOOM) {
            zoom = MIN_ZOOM;
        }
        refreshItems();
        float absX = (pinchBaseZoom * AppUtils.displayWidth) * zoom;
        int restoreX = 0;
        if (absX > (AppUtils.displayWidth / 2)) {
            restoreX = (int) (absX - (AppUtils.displayWidth / 2));
        }
        contentView.setScrollX(restoreX);
        int offset = (int) (AppUtils.displayHeight * zoom - contentExtent);
        int y;
        y = keepAnchor ? firstChildTop - offset : 0;
        ((ListView) listView).smoothScrollToPositionFromTop(anchorPosition, y, 0);
        return true;
    }

    @Override
    public final boolean onScaleBegin(ScaleGestureDetector scaleGestureDetector) {
        return true;
    }

    @Override
    public final void onScaleEnd(ScaleGestureDetector scaleGestureDetector) {
        updateZoomLabels();
        // Resetting the marker makes the next pinch capture a fresh starting state.
        pinchBaseZoom = 1.0f;
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent ev) {
        View v1 = listView;
        if (v1 != null)
            v1.onTouchEvent(ev);
        View v2 = contentView;
        if (v2 != null)
            v2.onTouchEvent(ev);
        gestureDetector.onTouchEvent(ev);
        scaleDetector.onTouchEvent(ev);
        return true;
    }

    public final void zoomOutToMin() {
        synchronized (pendingRunnables) {
            // One animation step toward MIN_ZOOM; any result under 1.1 snaps to MIN_ZOOM.
            float newZoom = approachZoom(zoom, MIN_ZOOM);
            if (newZoom < 1.1f) {
                newZoom = MIN_ZOOM;
            }
            zoom = newZoom;
            ((ListView) listView).smoothScrollToPositionFromTop(targetPosition, 0, 10);
            refreshItems();
            // Intermediate steps post a tracked LayoutTask(this, 0) that a double tap can cancel;
            // the final step posts an untracked LayoutTask(this, 1) after 200 ms.
            if (zoom != MIN_ZOOM) {
                LayoutTask task = new LayoutTask(this, 0);
                pendingRunnables.add(task);
                post(task);
            } else {
                postDelayed(new LayoutTask(this, 1), 200);
            }
        }
    }

    /**
     * Moves zoom toward targetZoom with StringUtils.interpolate at factor 0.3, then checks the
     * result. It returns targetZoom when zoom already equals it, when the step changes less than
     * 0.0001 or nothing at all, or when the step would overshoot, so repeated calls reach the
     * target and never pass it.
     */
    public static float approachZoom(float zoom, float targetZoom) {
        if (zoom == targetZoom) return targetZoom;
        float ret = StringUtils.interpolate(targetZoom, zoom, 0.3F, zoom);

        float fEpsilon = 0.0001F;
        if (Math.abs(ret - zoom) < fEpsilon)
            return targetZoom;
        if (ret == zoom)
            return targetZoom;
        if (zoom > targetZoom) {
            if (ret < targetZoom) {
                return targetZoom;
            }
        } else {
            if (ret > targetZoom) {
                return targetZoom;
            }
        }
        return ret;
    }

    public final void zoomInAt(float x) {
        synchronized (pendingRunnables) {
            // Tap x as a fraction of displayWidth * zoom, e.g. x 800 at zoom 1 with displayWidth
            // 1000 gives 0.8.
            final float percentage = x / (AppUtils.displayWidth * zoom);
            final float targetZoom = approachZoom(zoom, MAX_ZOOM);
            zoom = (MAX_ZOOM - targetZoom) < 0.1f ? MAX_ZOOM : targetZoom;
            // Projects the tap fraction onto the new zoom: 0.8 at zoom 2 gives absX 1600 and
            // scrollX 1100; scrollX never goes below 0.
            float absX = percentage * AppUtils.displayWidth * zoom;
            int absXI = 0;
            if (absX > (AppUtils.displayWidth / 2)) {
                absXI = (int) (absX - (AppUtils.displayWidth / 2));
            }
            contentView.setScrollX(absXI);
            int offset = (int) (AppUtils.displayHeight * zoom - contentExtent);
            // Any top above minus half of displayWidth is replaced by plus half of displayWidth
            // before the growth offset is subtracted.
            if (firstChildTop > -(AppUtils.displayHeight / 2)) {
                firstChildTop = AppUtils.displayHeight / 2;
            }
            int top = firstChildTop - offset;
            ((ListView) listView).smoothScrollToPositionFromTop(anchorPosition, top, 0);
            refreshItems();
            // An unfinished zoom-in queues a tracked ScaleTask carrying absX; reaching MAX_ZOOM
            // posts an untracked LayoutTask(this, 2) after 200 ms.
            if (zoom != MAX_ZOOM) {
                ScaleTask task = new ScaleTask(this, absX);
                pendingRunnables.add(task);
                post(task);
            } else {
                final LayoutTask task = new LayoutTask(this, 2);
                postDelayed(task, 200);
            }
        }
    }

}
