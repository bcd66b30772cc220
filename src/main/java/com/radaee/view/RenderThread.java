package com.radaee.view;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.Timer;
import java.util.TimerTask;

/** @deprecated
 *  Background thread running a Looper that processes render, close, search
 *  and refresh requests for pages.
 */
@Deprecated
public final class RenderThread extends Thread {
    /** Flag indicating if the thread is currently waiting for a signal (e.g., Looper setup). */
    private boolean waiting;
    /** Flag indicating if the 'ready' signal has been received before `waiting` started. */
    private boolean signalled;
    // uiHandler: receives results from the worker.
    private Handler uiHandler;
    // workerHandler: Handler on the background thread for receiving commands.
    private Handler workerHandler;
    // timer and timerTask: periodically send message 100 to uiHandler.
    private Timer timer;
    private TimerTask timerTask;

    /**
     * @param uiHandler The creator's handler that gets the worker's results (0: a page rendered
     *                  or refreshed, 1: a search finished) and the timer's message 100.
     */
    public RenderThread(Handler uiHandler) {
        this.uiHandler = uiHandler;
    }

    /**
     * Blocks the current thread until a signal is received, or returns immediately if
     * a signal was already received. Used to wait for the Looper in the new thread.
     */
    private synchronized void awaitSignal() {
        try {
            if(!signalled) {
                waiting = true;
                // A spurious wakeup would also end the wait, since the flag is not rechecked in a
                // loop.
                wait();
                waiting = false;
                return;
            }
            signalled = false;
        }
        catch(Exception e) {
        }
    }
    /**
     * Sends a signal to the waiting thread (if any) or sets the signalled flag.
     * Used internally when the Looper is prepared.
     */
    private synchronized void signalReady() {
        // When no one waits yet, the signal is kept in the flag so it is not lost.
        if(waiting)
            notify();
        else
            signalled = true;
    }

    /**
     * Starts the thread, waits until its Looper and worker handler are ready, and
     * schedules a timer that sends message 100 to the UI handler every 50 ms after 100 ms.
     */
    @Override
    public final void start() {
        super.start();
        //wait until run() has created workerHandler
        awaitSignal();
        timer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public final void run() {
                uiHandler.sendEmptyMessage(100);
            }
        };
        // First tick after 100 ms, then every 50 ms, on the Timer's own thread; uiHandler must
        // already be set here or the task fails.
        timer.schedule(timerTask, 100, 50);
    }

    /**
     * The main loop for the background thread.
     * It prepares the Looper, creates the workerHandler to process commands,
     * and then signals the starting thread that it's ready.
     */
    @Override
    public final void run() {
        Looper.prepare();
        workerHandler = new Handler(Looper.myLooper()) {
            /**
             * Handles commands:
             * - 0: Renders a page.
             * - 1: Destroys a PageRender.
             * - 2: Performs a search task.
             * - 3: Refreshes a page.
             * - 100 or null: Quits the Looper.
             */
            @Override
            public final void handleMessage(Message msg) {
                // A null message is treated like message 100 and stops the loop.
                if(msg == null) {
                    getLooper().quit();
                    return;
                }
                if(msg.what == 0) {//do render (this is the heavy task)
                    PageRender page_view = (PageRender)msg.obj;
                    page_view.render();
                    // The same task is sent back with code 0 so the UI thread can pick up the
                    // finished render.
                    uiHandler.sendMessage(uiHandler.obtainMessage(0, (PageRender)msg.obj));
                    msg.obj = null;
                    super.handleMessage(msg);
                    return;
                }
                else if(msg.what == 1) {//destroy render task
                    PageRender page_view = (PageRender)msg.obj;
                    page_view.destroy();
                    msg.obj = null;
                    super.handleMessage(msg);
                    return;
                }
                else if(msg.what == 2) {//search
                    SearchTask task = (SearchTask)msg.obj;
                    boolean found = true;
                    int max_count = task.document.GetPageCount();
                    if(task.direction < 0) {//search backward
                        // Backward search: moves to earlier pages until a page with a result at
                        // resultIndex is found, the task is cancelled, or page 0 is passed.
                        while(task.page == null || task.resultIndex < 0) {
                            if(task.pageNo < 0 || task.cancelled) break;
                            if(task.page == null) {
                                // A start page past the end is clamped to the last page.
                                if(task.pageNo >= max_count)
                                    task.pageNo = max_count - 1;
                                task.page = task.document.GetPage(task.pageNo);
                                task.page.ObjsStart();
                                task.finder = task.page.FindOpen(task.text, task.matchCase, task.wholeWord);
                                if(task.finder == null)
                                    task.resultCount = 0;
                                else
                                    task.resultCount = task.finder.GetCount();
                                // Results on a page are walked from the last one when going
                                // backwards.
                                task.resultIndex = task.resultCount - 1;
                            }
                            if(task.resultIndex < 0) {
                                if(task.finder != null) {
                                    task.finder.Close();
                                    task.finder = null;
                                }
                                // A page with no remaining results is closed before moving on, so
                                // only one page is open per task at a time.
                                task.page.Close();
                                task.page = null;
                                task.resultCount = 0;
                                task.pageNo--;
                            }
                        }
                        // On cancel or when no page is left, the open finder and page are closed
                        // and the search reports not found.
                        if(task.cancelled || task.pageNo < 0) {
                            if(task.finder != null) {
                                task.finder.Close();
                                task.finder = null;
                            }
                            if(task.page != null) {
                                task.page.Close();
                                task.page = null;
                            }
                            found = false;
                        }
                    }
                    else {//search forward
                        // Forward search: the same walk towards higher page numbers, starting from
                        // result 0 on each page.
                        while(task.page == null || task.resultIndex >= task.resultCount) {
                            if(task.pageNo >= max_count || task.cancelled) break;
                            if(task.page == null) {
                                // A negative start page is clamped to the first page.
                                if(task.pageNo < 0)
                                    task.pageNo = 0;
                                task.page = task.document.GetPage(task.pageNo);
                                task.page.ObjsStart();
                                task.finder = task.page.FindOpen(task.text, task.matchCase, task.wholeWord);
                                if(task.finder == null)
                                    task.resultCount = 0;
                                else
                                    task.resultCount = task.finder.GetCount();
                                task.resultIndex = 0;
                            }
                            if(task.resultIndex >= task.resultCount) {
                                if(task.finder != null) {
                                    task.finder.Close();
                                    task.finder = null;
                                }
                                task.page.Close();
                                task.page = null;
                                task.resultCount = 0;
                                task.pageNo++;
                            }
                        }
                        if(task.cancelled || task.pageNo >= max_count) {
                            if(task.finder != null) {
                                task.finder.Close();
                                task.finder = null;
                            }
                            if(task.page != null) {
                                task.page.Close();
                                task.page = null;
                            }
                            found = false;
                        }
                    }
                    task.finish();
                    // arg1 is 1 when a result was found and 0 otherwise.
                    uiHandler.sendMessage(uiHandler.obtainMessage(1, found ? 1 : 0, 0));//signal ui thread
                    msg.obj = null;
                    super.handleMessage(msg);
                }
                else if(msg.what == 3) {//refresh page
                    PageRender page_view = (PageRender)msg.obj;
                    page_view.refresh();
                    uiHandler.sendMessage(uiHandler.obtainMessage(0, (PageRender)msg.obj));
                    msg.obj = null;
                    super.handleMessage(msg);
                    return;
                }
                else if(msg.what == 100) {
                    super.handleMessage(msg);
                    // The Looper quits after this message is processed, so messages queued behind
                    // it are not handled.
                    getLooper().quit();
                }
            }
        };
        signalReady();
        Looper.loop();
    }

    /**
     * Requests the rendering of a specific page.
     * If the existing render task does not match the current size, it is detached and the request repeated.
     *
     * @param pv The PageView object to render.
     */
    public final void requestPage(PageView pv) {
        int cc = pv.prepareRender();
        // A task of the right size is already queued or done, so no new request is sent.
        if(cc == 1)//no scale changed, ignore
            return;
        else if(cc == 2) {//scale changed, detach page and do render again.
            // A wrong-size task is detached and queued for destruction, and the recursion then
            // finds no task and creates a new one; it runs at most one level deep.
            detachPage(pv);
            requestPage(pv);
            return;
        }
        workerHandler.sendMessage(workerHandler.obtainMessage(0, pv.renderTask));
    }
    /**
     * Requests the refresh of a specific page.
     *
     * @param pv The PageView object to refresh.
     */
    protected final void requestRefresh(PageView pv) {
        int cc = pv.prepareRender();
        if(cc == 1)//no scale changed, ignore
            return;
        else if(cc == 2) {//scale changed, detach page and do render again.
            detachPage(pv);
            requestRefresh(pv);
            return;
        }
        workerHandler.sendMessage(workerHandler.obtainMessage(3, pv.renderTask));
    }
    /**
     * Detaches and sends a page's PageRender object to the worker thread for release.
     *
     * @param pv The PageView object to detach.
     */
    protected final void detachPage(PageView pv) {
        PageRender task = pv.detachTask();
        if (task != null) {
            // The task is destroyed on the worker thread, queued after any render it may still be
            // running.
            workerHandler.sendMessage(workerHandler.obtainMessage(1, task));
        }
    }

    /**
     * Stops the timer, asks the worker Looper to quit and waits for the thread to end.
     */
    public final synchronized void destroy() {
        try {
            // The timer is stopped first so no more ticks reach uiHandler, which is set to null
            // below.
            timer.cancel();
            timerTask.cancel();
            timer = null;
            timerTask = null;
            workerHandler.sendEmptyMessage(100);

            // Waits until the Looper has handled message 100 and run() has returned; an interrupt
            // ends the wait and leaves the handlers set.
            join();
            workerHandler = null;
            uiHandler = null;
        }catch(InterruptedException e) {
        }
    }
}
