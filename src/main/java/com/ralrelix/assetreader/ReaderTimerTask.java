/*
 * Timer task for a ReaderActivity. Kind 0 calls startSync directly on the timer's own thread,
 * while any other kind hands a w0 runnable to runOnUiThread.
 */
package com.ralrelix.assetreader;

import androidx.appcompat.widget.w0;

import java.util.TimerTask;

public final class ReaderTimerTask extends TimerTask {
    public final int kind;
    public final ReaderActivity reader;

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                reader.startSync();
                return;
            default:
                w0 task = new w0(this, 11);
                reader.runOnUiThread(task);
        }
    }

    public ReaderTimerTask(ReaderActivity readerActivity, int i) {
        super();
        this.kind = i;
        this.reader = readerActivity;
    }
}
