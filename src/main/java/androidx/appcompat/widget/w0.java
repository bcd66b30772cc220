package androidx.appcompat.widget;

import android.app.AlertDialog;

import app.reader.paint.PaintToolbar;
import app.zalnetor.GlobalLayoutHandler;

import com.ralrelix.assetreader.FlowReaderBaseActivity;
import com.ralrelix.assetreader.PageClickListener;
import com.ralrelix.assetreader.R;
import com.ralrelix.assetreader.ReaderActivity;
import com.ralrelix.assetreader.ReaderThumbsActivity;
import com.ralrelix.assetreader.ReaderTimerTask;
import com.ralrelix.assetreader.media.VisualizerView;
import com.ralrelix.frontepub.TtsProgressListener;
import com.ralrelix.newepub.DelayedActionThread;

import java.util.Random;

import reader.asset.ReaderClickListener;

/**
 * The app's own delayed UI step (not part of AppCompat; it only sits in its package). The kind
 * says what target is and what runs:
 * 10 closes the page reader's paint bar and returns to reading (target: PageClickListener);
 * 11 shows the rest reminder (target: ReaderTimerTask);
 * 12 lets the flow reader recycle its rows again after a rotation (target: FlowReaderBaseActivity);
 * 13 scrolls the laid-out thumbnail grid to the current page's cell (target: GlobalLayoutHandler);
 * 14 tells the EPUB page's script that an utterance has been spoken, so it sends the next text;
 * its script is a hidden string (target: TtsProgressListener);
 * 15 re-binds the subscription dialog's plan pages after a page change (target: SubscriptionPageListener);
 * 16 animates the audio visualizer while it is not showing real data, every 100 ms
 * (target: VisualizerView);
 * 17 redraws the video screen's play button once a pause has settled (target: ReaderClickListener);
 * 18 moves the page reader's seek bar and page label to the page just selected
 * (target: DelayedActionThread, whose argument is the pager position).
 */
public final class w0 implements Runnable {
    public final Object target;
    public final int kind;

    public w0(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 10: {
                ReaderActivity reader = ((PageClickListener) target).reader;
                PaintToolbar toolbar = reader.paintController;
                if (toolbar != null) {
                    toolbar.setToolbarVisible(false);
                }
                if (reader.pager != null) {
                    reader.pager.setEditMode(false);
                    reader.pager.setCanScroll(true);
                }
                reader.penEditing = false;
                if (reader.readingSettings != null) {
                    reader.readingSettings.enabled = false;
                }
                reader.showToolbars();
                reader.updateBookmarkState();
                return;
            }
            case 11: {
                ReaderActivity reader = ((ReaderTimerTask) target).reader;
                if (reader.isFinishing()) {
                    return;
                }
                new AlertDialog.Builder(reader, 0)
                        .setTitle(R.string.reader_rest_reminder_title)
                        .setMessage(R.string.reader_rest_reminder_message)
                        .setPositiveButton(R.string.reader_read_reminder_close, null)
                        .show();
                return;
            }
            case 12: {
                FlowReaderBaseActivity activity = (FlowReaderBaseActivity) target;
                activity.adapter.recycleEnabled = true;
                activity.adapter.notifyDataSetChanged();
                return;
            }
            case 13: {
                ReaderThumbsActivity activity = (ReaderThumbsActivity) ((GlobalLayoutHandler) target).target;
                activity.thumbsView.scrollToPosition(activity.selectedPage);
                return;
            }
            case 14: {
                ((TtsProgressListener) target).host.webView.evaluateJavascript("", null);
                return;
            }
            case 15: {
                // The subscription dialog's pages are bound again so the selected plan's card is highlighted.
                ((app.server.SubscriptionPageListener) target).dialog.adapter.notifyDataSetChanged();
                return;
            }
            case 16: {
                VisualizerView view = (VisualizerView) target;
                if (view.showing) {
                    return;
                }
                byte[] wave = new byte[64];
                new Random().nextBytes(wave);
                view.waveform = wave;
                view.invalidate();
                view.handler.postDelayed(this, 100L);
                return;
            }
            case 17: {
                ((ReaderClickListener) target).owner.playBtn.invalidate();
                return;
            }
            case 18: {
                DelayedActionThread thread = (DelayedActionThread) target;
                ((app.reader2.PageChangeListener) thread.target).activity.updateProgress2(thread.argument);
                return;
            }
            default:
                throw new IllegalStateException("w0 kind " + kind + " has no action");
        }
    }
}
