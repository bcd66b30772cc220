/*
 * Soft-deletes two existing strokes as one undoable step: apply marks both DELETED, updates their
 * records and removes them from the PaintController; revert marks both ACTIVE and adds them back.
 * Records are only updated here, never inserted, and each change first refreshes the stroke's
 * update time, so the stored status always carries a current timestamp.
 */
package com.ralrelix.assetreader.paint.command;

import com.ralrelix.assetreader.paint.PaintController;
import com.ralrelix.dao.sync.SyncRecordDao;
import com.ralrelix.domain.SyncStatus;
import com.ralrelix.domain.drawing.Stroke;

public final class PairToggleCommand implements Command {
    private PaintController listener;
    private Stroke first;
    private Stroke second;
    private SyncRecordDao dao;

    public PairToggleCommand(PaintController listener, Stroke first, Stroke second) {
        this.listener = listener;
        this.dao = new SyncRecordDao();
        this.first = first;
        this.second = second;
    }

    @Override
    public void apply() {
        first.refreshUpdateTime();
        first.setSyncStatus(SyncStatus.DELETED);
        dao.update(first);

        second.refreshUpdateTime();
        second.setSyncStatus(SyncStatus.DELETED);
        dao.update(second);

        listener.removeStrokeAndNotify(first, second);
    }

    @Override
    public void revert() {
        first.refreshUpdateTime();
        first.setSyncStatus(SyncStatus.ACTIVE);
        dao.update(first);

        second.refreshUpdateTime();
        second.setSyncStatus(SyncStatus.ACTIVE);
        dao.update(second);

        listener.addStrokeAndNotify(first, second);
    }
}
