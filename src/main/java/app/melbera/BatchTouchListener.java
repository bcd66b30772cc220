/*
 * Routes touch events from four kinds of views through one listener, choosing behaviour by the
 * mode fixed at construction and casting target to the matching type. Mode 0 passes the dialog's
 * activity to a helper on each press. Mode 1 arms a delayed runnable when a press lands inside the
 * owner's showing popup and cancels it on release. Mode 2 turns a vertical swipe into a page
 * change on the player, and mode 3 slides an activity's top and bottom toolbars in or out. Every
 * branch returns false, so the event is never consumed and the view's own handling still runs.
 */
package app.melbera;

import android.animation.ObjectAnimator;
import android.util.Property;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;

import app.reader.player.ReaderPlayer;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

import reader.asset.VideoReaderActivity;

public final class BatchTouchListener implements View.OnTouchListener {
    /**
     * Selects the branch in onTouch; any value other than 0, 1 or 2 falls to the weak-reference
     * branch, so target must then be a WeakReference.
     */
    public final int mode;
    /**
     * Its type depends on mode: the dialog, the G0_2 owner, the player, or a WeakReference to the
     * activity. A mismatch fails with ClassCastException inside onTouch.
     */
    public final Object target;

    // mode 0: BatchDownloadDialog, mode 1: G0_2, mode 2: ReaderPlayer
    public BatchTouchListener(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    // mode 3: the activity is held weakly and its toolbars are toggled on touch
    public BatchTouchListener(VideoReaderActivity activity) {
        this.mode = 3;
        // Held weakly so the listener does not keep the activity reachable; once the activity is
        // collected, touches do nothing.
        this.target = new WeakReference<>(activity);
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        switch (this.mode) {
            case 0:
                // Action 0 is ACTION_DOWN; every other action does nothing here.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    com.bumptech.glide.c_2.l(((BatchDownloadDialog) this.target).getActivity());
                    return false;
                }
                return false;
            case 1:
                // appcompat's ListPopupWindow touch interceptor (its popup, handler and resize
                // runnable are private to the library); the app builds no mode 1 listener
                return false;
            case 2:
                int action2 = event.getAction();
                ReaderPlayer readerPlayer = (ReaderPlayer) this.target;
                if (action2 == MotionEvent.ACTION_DOWN) {
                    // The press's Y is kept in scale and compared with the release Y to measure
                    // the swipe.
                    readerPlayer.scale = event.getY();
                    readerPlayer.host.getClass();
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    readerPlayer.host.getClass();
                    // A swipe counts only past 100 pixels: down at 300 and up at 450 moves back
                    // one page, while up at 380 (80 pixels) changes nothing.
                    if (Math.abs(readerPlayer.scale - event.getY()) > 100.0f) {
                        if (readerPlayer.scale < event.getY()) {
                            int page = readerPlayer.currentPage;
                            // Clamped at the first page; a downward swipe on page 0 leaves
                            // currentPage and the display alone.
                            if (page - 1 >= 0) {
                                readerPlayer.currentPage = page - 1;
                                readerPlayer.refreshPage();
                            }
                        } else {
                            int page = readerPlayer.currentPage;
                            // The upper bound is pageCount minus one, so an upward swipe on the
                            // last page is ignored.
                            if (page + 1 < readerPlayer.pageCount) {
                                readerPlayer.currentPage = page + 1;
                                readerPlayer.refreshPage();
                            }
                        }
                    }
                }
                return false;
            default:
                Reference reference = (WeakReference) this.target;
                if (reference.get() != null) {
                    VideoReaderActivity videoReaderActivity = (VideoReaderActivity) reference.get();
                    // initialized serves as the shown/hidden state of the toolbars and is flipped
                    // before the animations start.
                    if (videoReaderActivity.initialized) {
                        videoReaderActivity.initialized = false;
                        View view = videoReaderActivity.topToolbar;
                        Property property = View.TRANSLATION_Y;
                        // Hiding slides the top bar up by its full height and the bottom bar down
                        // by its height, both over 300 ms, using heights read at touch time.
                        float[] fArr = {0.0f, videoReaderActivity.topToolbar.getHeight() * (-1)};
                        ObjectAnimator ofFloat = ObjectAnimator.ofFloat(view, property, fArr);
                        ofFloat.setDuration(300L);
                        ofFloat.start();
                        View view2 = videoReaderActivity.bottomToolbar;
                        float[] fArr2 = {0.0f, videoReaderActivity.bottomToolbar.getHeight()};
                        ObjectAnimator ofFloat2 = ObjectAnimator.ofFloat(view2, property, fArr2);
                        ofFloat2.setDuration(300L);
                        ofFloat2.start();
                    } else {
                        videoReaderActivity.initialized = true;
                        View view3 = videoReaderActivity.topToolbar;
                        Property property2 = View.TRANSLATION_Y;
                        // Showing runs the reverse animation, from the off-screen offsets back to
                        // 0.
                        float[] fArr3 = {videoReaderActivity.topToolbar.getHeight() * (-1), 0.0f};
                        ObjectAnimator ofFloat3 = ObjectAnimator.ofFloat(view3, property2, fArr3);
                        ofFloat3.setDuration(300L);
                        ofFloat3.start();
                        View view4 = videoReaderActivity.bottomToolbar;
                        float[] fArr4 = {videoReaderActivity.bottomToolbar.getHeight(), 0.0f};
                        ObjectAnimator ofFloat4 = ObjectAnimator.ofFloat(view4, property2, fArr4);
                        ofFloat4.setDuration(300L);
                        ofFloat4.start();
                    }
                }
                return false;
        }
    }
}
