package app.sync2;

import annot.ink.InkStroke;
import app.reader.paint.PaintController;
import app.storage.AssetStore;

import com.ralrelix.domain.DeviceStatus;

import java.util.ArrayList;

/**
 * An eraser pass over some strokes of one page. execute takes them off the page and marks them
 * deleted in the local store; undo puts them back and stores them as active again.
 */
public final class ActivateRecordsTask implements UndoableTask {
    public final PaintController controller;
    public final ArrayList strokes;

    public ActivateRecordsTask(PaintController controller, ArrayList strokes) {
        this.controller = controller;
        this.strokes = new ArrayList(strokes);
    }

    @Override
    public final void execute() {
        synchronized (controller.strokes) {
            controller.strokes.removeAll(strokes);
        }
        new AssetStore(14).markDeleted(strokes);
    }

    @Override
    public final void undo() {
        synchronized (controller.strokes) {
            for (Object item : strokes) {
                if (!controller.strokes.contains(item)) {
                    controller.strokes.add(item);
                }
            }
        }
        AssetStore store = new AssetStore(14);
        for (Object item : strokes) {
            InkStroke stroke = (InkStroke) item;
            stroke.setSyncStatus(DeviceStatus.ACTIVE);
            stroke.refreshUpdateTime();
            store.insertStroke(stroke);
        }
    }
}
