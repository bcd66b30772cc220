package app.reader.paint;

import app.asset.task.AssetAsyncTask;
import app.listener.DoneListener;

import java.util.ArrayList;

/**
 * Receives the strokes of one page loaded by an AssetAsyncTask. Kind 0 is the first load: the
 * strokes are added and the controller starts taking pen input. Kind 1 is a reload: the page's
 * strokes are replaced and the undo history no longer applies.
 */
public final class AssetStrokesReceiver implements DoneListener {
    public final PaintController controller;
    public final AssetAsyncTask task;
    public final int kind;

    public AssetStrokesReceiver(PaintController controller, AssetAsyncTask task, int kind) {
        this.controller = controller;
        this.task = task;
        this.kind = kind;
    }

    @Override
    public final void onDone() {
        ArrayList loaded = task.result instanceof ArrayList ? (ArrayList) task.result : new ArrayList();
        synchronized (controller.strokes) {
            if (kind != 0) {
                controller.strokes.clear();
            }
            controller.strokes.addAll(loaded);
        }
        if (kind == 0) {
            controller.ready = true;
        } else {
            controller.clearHistory();
        }
    }
}
