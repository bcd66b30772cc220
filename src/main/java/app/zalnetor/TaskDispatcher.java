/*
 * Runs one of several completion actions when a background job signals done, and kind picks which
 * one: closing the app, syncing after a collection or subscription dialog succeeds, refreshing
 * reader pages after rendering, showing search results, or copying bubble text back after a local
 * delete. onDone casts target to the type its case expects without checking, so each dispatcher
 * must be built with the kind that matches its target. The ReaderActivity constructor fixes kind 3
 * and holds the activity through a WeakReference, which case 3 unwraps.
 */
package app.zalnetor;

import android.os.AsyncTask;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import callback.DoneListener;
import app.melbera.CollectionBatchDialog;
import app.melbera.HiCollectionBatchDialog;
import dialog.DialogClickListener;
import app.ui.listeners.DispatchingClickListener;
import app.zalnetor.listener.LoadListener;
import app.reader2.PageImageView;
import app.reader.player.ReaderPlayer;
import reader.page.PageRenderer;
import reader.page.SinglePageRenderer;
import reader.page.SpreadPageRenderer;
import reader.adapters.ReaderResultAdapter;
import app.asset.task.SubscriptionTask;
import app.task.AssetSyncTask;
import app.task.SearchSyncTask;
import app.task.DataTask;

import com.ralrelix.assetreader.R;
import com.ralrelix.assetreader.ReaderActivity;
import com.ralrelix.vo.CollectVO;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

public final class TaskDispatcher implements DoneListener {
    /**
     * Selects the branch in onDone: 0 to 4 each have their own case, and any other value runs the
     * LocalDeleteTask case.
     */
    public final int kind;
    public final Object target;

    public TaskDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Holding the activity weakly means a pending render does not keep a finished activity
     * reachable; onDone skips the refresh once the activity is gone.
     */
    public TaskDispatcher(com.ralrelix.assetreader.ReaderActivity target) {
        this.kind = 3;
        this.target = new java.lang.ref.WeakReference(target);
    }

    @Override
    public final void onDone() {
        switch (kind) {
            case 0: {
                try {
                    // Waits one second before closing; an interrupted sleep is only printed, and
                    // the shutdown still goes ahead.
                    java.lang.Thread.sleep(1000L);
                }
                catch (Exception e) {
                    e.printStackTrace();
                }
                ((android.app.Activity) ((ActionTask) ((DialogClickListener) target).target).target).finishAffinity();
                // Ends the current process right after finishing the activity stack, so control
                // never returns from this case.
                android.os.Process.killProcess(android.os.Process.myPid());
                return;
            }
            case 1: {

                DispatchingClickListener d = (DispatchingClickListener)target;
                CollectionBatchDialog dialog = (CollectionBatchDialog)d.target;

                SearchSyncTask syncTask = (SearchSyncTask)d.payload;
                CollectVO result = (CollectVO)syncTask.result;
                // A null or unsuccessful result leaves the dialog open and starts no sync; only a
                // positive result triggers performSync and dismissal.
                if(result != null && result.isResult()){
                    ZalneTorBase activity = (ZalneTorBase) dialog.getActivity();
                    activity.performSync();
                    dialog.dismiss();
                }
                return;
            }
            case 2: {
                DispatchingClickListener d = (DispatchingClickListener)target;
                HiCollectionBatchDialog dialog = ((HiCollectionBatchDialog)d.target);

                boolean result = ((SubscriptionTask)d.payload).resultSuccess;
                if(result){
                    ZalneTorBase activity = (ZalneTorBase) dialog.getActivity();

                    AssetSyncTask task = new AssetSyncTask(activity);
                    // The listener is added before executeOnExecutor, so it is registered before
                    // the sync can finish on the thread pool.
                    LoadListener listener = new LoadListener(activity, 0);
                    ((ArrayList)task.extra).add(listener);
                    task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);

                    dialog.dismiss();
                }
                return;
            }
            case 3: {
                // Does nothing if the activity was collected or is already released.
                if (((WeakReference) this.target).get() != null && !((ReaderActivity) ((WeakReference) this.target).get()).isRelease()) {
                    final ReaderActivity activity = ((ReaderActivity) ((WeakReference) this.target).get());
                    PageImageView thisView = null;

                    // Locking the activity keeps the map, list and pager updates together for
                    // other code that synchronizes on it. renderTask is read here and cleared
                    // last, so its results must be copied before the null assignment.
                    synchronized (activity) {
                        activity.chapterMap = (HashMap) activity.renderTask.results;
                        activity.mediaList = (ArrayList) activity.renderTask.callbacks;

                        // The first completion creates the player in the layout's player
                        // container; later completions only hand it the new media list.
                        if (activity.mediaPlayerView == null) {
                            RelativeLayout playerLayout = (RelativeLayout) activity.findViewById(R.id.reader_player_layout);
                            activity.mediaPlayerView = new ReaderPlayer(activity, activity.asset, playerLayout, activity.mediaList);
                        } else {
                            activity.mediaPlayerView.setItems(activity.mediaList);
                        }

                        if (activity.pager != null) {
                            for (int i = 0; i < activity.pager.getChildCount(); i++) {
                                thisView = (PageImageView) activity.pager.getChildAt(i);
                                PageRenderer pv = thisView.getMediaAreaController();
                                // Single-page renderers get the pages for the view's page number,
                                // while spread renderers get separate left and right lists from
                                // computeSpreadPage. Either kind is then invalidated to redraw,
                                // and children with no renderer are left alone.
                                if (pv != null && pv instanceof SinglePageRenderer) {
                                    ((SinglePageRenderer) pv).pages = activity.getChapterPages(thisView.getPageNumber());
                                    ((PageImageView) thisView).invalidate();
                                } else if (pv != null && pv instanceof SpreadPageRenderer) {
                                    int leftPg = activity.computeSpreadPage(thisView.getPosition(), true);
                                    int rightPg = activity.computeSpreadPage(thisView.getPosition(), false);
                                    ((SpreadPageRenderer) pv).rightPages = activity.getChapterPages(rightPg);
                                    ((SpreadPageRenderer) pv).leftPages = activity.getChapterPages(leftPg);
                                    ((PageImageView) thisView).invalidate();
                                }
                            }
                        }
                        activity.updateToolbarVisibility(activity.trialMode);
                        activity.renderTask = null;
                    }
                }
                return;
            }
            case 4: {
                ReaderResultAdapter adapter = (ReaderResultAdapter)target;
                adapter.notes = (ArrayList)((DataTask)adapter.chapters).result;
                adapter.notifyDataSetChanged();

                ListView l = (ListView)adapter.searchResults;
                if(l != null)
                {
                    l.setVisibility(View.VISIBLE);
                }
                ProgressBar b = (ProgressBar)adapter.viewHolder;
                if(b != null)
                {
                    b.setVisibility(View.GONE);
                }
                View v = (View)adapter.query;
                // The empty view shows only when the adapter has no items after taking the new
                // result.
                v.setVisibility(adapter.getCount() == 0 ? View.VISIBLE : View.GONE);
                return;
            }
            default:
                // the bubble-text copy after a local delete: no caller builds this kind, and LocalDeleteTask
                // holds no callback task or bubble to copy from
                throw new UnsupportedOperationException("TaskDispatcher kind " + kind);
        }
    }
}
