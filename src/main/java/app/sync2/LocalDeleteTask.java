package app.sync2;

import annot.ink.InkStroke;
import app.reader.paint.PaintController;
import app.storage.AssetStore;

import com.ralrelix.domain.DeviceStatus;

import java.util.ArrayList;

/**
 * A finished pen stroke on one page. execute puts it on the page and stores it as active in the
 * local store; undo takes it off the page and marks it deleted there, so the deletion is synced.
 */
public final class LocalDeleteTask implements UndoableTask {
    public final PaintController controller;
    public final InkStroke stroke;
    public final boolean restored;

    public LocalDeleteTask(PaintController controller, InkStroke stroke, boolean restored) {
        this.controller = controller;
        this.stroke = stroke;
        this.restored = restored;
    }

    @Override
    public final void execute() {
        synchronized (controller.strokes) {
            if (!controller.strokes.contains(stroke)) {
                controller.strokes.add(stroke);
            }
        }
        stroke.setSyncStatus(DeviceStatus.ACTIVE);
        stroke.refreshUpdateTime();
        new AssetStore(14).insertStroke(stroke);
    }

    @Override
    public final void undo() {
        synchronized (controller.strokes) {
            controller.strokes.remove(stroke);
        }
        ArrayList removed = new ArrayList();
        removed.add(stroke);
        new AssetStore(14).markDeleted(removed);
    }
}
