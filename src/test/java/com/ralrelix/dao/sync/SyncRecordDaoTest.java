package com.ralrelix.dao.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import annot.ink.PenStyle;

import com.ralrelix.domain.drawing.LineStroke;
import com.ralrelix.domain.drawing.Stroke;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.sqlite.database.sqlite.SQLiteException;

/**
 * The older reader's ink store: a stroke is drawn point by point and saved as its serialized
 * points. The store's round trip stops at SyncRecordDao's constructor: its schema SQL is hidden
 * (what is left of it, "active", is no statement).
 */
@RunWith(RobolectricTestRunner.class)
public class SyncRecordDaoTest {

    @Test
    public void strokeStoreStopsAtItsHiddenSchema() {
        assertThrows(SQLiteException.class, SyncRecordDao::new);
    }

    @Test
    public void straightStrokeKeepsItsAnchorAndLatestPoint() {
        Stroke stroke = new LineStroke(600, 800, "page-1", "S1");
        stroke.addPoint(0f, 0f);
        stroke.addPoint(5f, 5f);
        stroke.addPoint(10f, 2f);
        assertEquals(PenStyle.STRAIGHT, stroke.getType());
        assertEquals("{0.0,0.0,5.0};{10.0,2.0,5.0}", stroke.serializePoints());
    }
}
