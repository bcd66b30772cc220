/*
 * Runs a dedicated high-priority thread that owns a Looper and a RenderHandler bound to it, so
 * other code can post work onto that thread. start() blocks until run() has created the handler.
 * It does this with the ready and waiting flags under the object's monitor, so the handshake works
 * whichever thread reaches the lock first. destroy() posts message 100, which the handler treats
 * as a stop request, then joins the thread and drops the handler.
 */
package app.ui.listeners;

import android.os.Handler;
import android.os.Looper;

public final class LooperThread extends Thread {
    /**
     * Set by run() when it finishes setup before start() has begun waiting; start() then sees it,
     * clears it and skips the wait.
     */
    public boolean ready;
    public Handler handler;
    /**
     * True only while start() is blocked in wait(); it tells run() to notify instead of setting
     * ready.
     */
    public boolean waiting;
    /**
     * Selects the handler mode. Type 0 gives mode 1, and any other type gives mode 4, which
     * RenderHandler serves in its default branch.
     */
    public final int type;

    public LooperThread(int type) {
        this.type = type;
    }

    public final void destroy() {
        int type = this.type;
        synchronized (this) {
            switch (type) {
                case 0:
                    try {
                        ((RenderHandler) this.handler).sendEmptyMessage(100);
                        // The join happens while this monitor is held. The worker no longer needs
                        // the lock after startup, so the join finishes once the looper quits. An
                        // interrupt skips the reset, leaving handler non-null.
                        join();
                        this.handler = null;
                    } catch (InterruptedException e) {
                    }
                    break;
                default:
                    try {
                        ((RenderHandler) this.handler).sendEmptyMessage(100);
                        join();
                        this.handler = null;
                    } catch (InterruptedException e2) {
                    }
                    break;
            }
        }
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                Looper.prepare();
                // 10 is Thread.MAX_PRIORITY.
                setPriority(10);
                this.handler = new RenderHandler(Looper.myLooper(), 1);
                synchronized (this) {
                    if (this.waiting) {
                        notify();
                    } else {
                        this.ready = true;
                    }
                }
                // Blocks here processing messages until the handler quits this looper.
                Looper.loop();
                break;
            default:
                Looper.prepare();
                setPriority(10);
                this.handler = new RenderHandler(Looper.myLooper(), 4);
                synchronized (this) {
                    if (this.waiting) {
                        notify();
                    } else {
                        this.ready = true;
                    }
                }
                Looper.loop();
                break;
        }
    }

    @Override
    public final void start() {
        switch (this.type) {
            case 0:
                super.start();
                synchronized (this) {
                    try {
                        if (this.ready) {
                            this.ready = false;
                        } else {
                            this.waiting = true;
                            wait();
                            this.waiting = false;
                        }
                    } catch (Exception e) {
                    }
                }
                break;
            default:
                super.start();
                synchronized (this) {
                    try {
                        if (this.ready) {
                            this.ready = false;
                        } else {
                            this.waiting = true;
                            wait();
                            this.waiting = false;
                        }
                    } catch (Exception e2) {
                    }
                }
                break;
        }
    }
}
