package com.ralrelix.assetreader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import com.ralrelix.assetreader.pageRender.PageImageView;
import com.ralrelix.assetreader.pageRender.ReaderViewPager;
import com.ralrelix.assetreader.paint.PagePainter;
import com.ralrelix.assetreader.paint.command.Command;
import com.ralrelix.assetreader.paint.command.CommandHistory;
import com.ralrelix.domain.Asset;
import com.ralrelix.domain.Format;
import com.ralrelix.domain.LicenseStatus;
import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The older page reader started by intent with the extras the live reader is given (book folder,
 * asset, trial flag, DRM helper) for a tiny PDF book. It lays out its reader screen, then reads
 * its extras under hidden keys: no asset comes back, and onCreate stops where it names the
 * book's progress preferences after the asset's id.
 */
@RunWith(RobolectricTestRunner.class)
public class AssetReaderActivityTest {

    @Test
    public void startedByIntentItLaysOutTheReaderAndStopsAtTheHiddenExtraKeys() throws Exception {
        File dir = ReaderActivityTest.writePdf("one", "two");
        Asset asset = new Asset();
        asset.setId("B1");
        asset.setSerialId("S1");
        asset.setUuid("U1");
        asset.setTitle("Imported");
        asset.setStatus(LicenseStatus.IMPORT);
        asset.setRefId(dir.getAbsolutePath());
        Format format = new Format();
        format.setMimetype("application/pdf");
        List<Format> formats = new ArrayList<>();
        formats.add(format);
        asset.setFormats(formats);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AssetReaderActivity.class);
        intent.putExtra("bookPath", dir.getAbsolutePath());
        intent.putExtra("asset", asset);
        intent.putExtra("isTrialReading", false);
        intent.putExtra("drmHelper", (java.io.Serializable) null);

        ActivityController<AssetReaderActivity> controller =
                Robolectric.buildActivity(AssetReaderActivity.class, intent);
        String stop = null;
        try {
            controller.setup();
        } catch (RuntimeException e) {
            StringWriter trace = new StringWriter();
            e.printStackTrace(new PrintWriter(trace));
            stop = trace.toString();
        }

        AssetReaderActivity reader = controller.get();
        // the reader screen is laid out before the extras are read
        assertNotNull(reader.findViewById(R.id.reader_prepare_layout));
        assertNotNull(reader.findViewById(R.id.reader_seek_bar));
        // the extras are read under hidden keys, so the asset is not found and onCreate stops
        assertNotNull(stop);
        assertTrue(stop, stop.startsWith("java.lang.NullPointerException"));
        assertTrue(stop, stop.contains("AssetReaderActivity.onCreate"));
        assertEquals(null, reader.asset);
        assertEquals(null, reader.assetDir);
    }

    @Test
    public void editModeTurnsOnAndOffInABookOfOnePage() {
        // the pager of a one-page book holds a single page view, as the reader's adapter makes it
        AssetReaderActivity reader = Robolectric.buildActivity(AssetReaderActivity.class).get();
        ReaderViewPager pager = new ReaderViewPager(reader);
        PageImageView page = new PageImageView(reader);
        page.setPosition(0);
        page.setLightPenController(new PagePainter(new Asset(), "p1", null, 100, 0, null));
        pager.addView(page);
        assertEquals(1, pager.getChildCount());

        // the edit button and the edit bar's close button
        pager.setEditMode(true);
        pager.setEditMode(false);
        assertEquals(page, pager.getCurrentChild());
    }

    /** Undo then a new stroke: the undone stroke leaves the pen's history, so it can be freed. */
    @Test
    public void aStrokeDrawnAfterAnUndoDropsTheUndoneOne() {
        class Stroke implements Command {
            public void apply() {
            }

            public void revert() {
            }
        }
        CommandHistory history = new CommandHistory();
        Command undone = new Stroke();
        WeakReference<Command> ref = new WeakReference<>(undone);
        history.push(undone);
        history.undo();
        undone = null;
        history.push(new Stroke());
        for (int i = 0; i < 20 && ref.get() != null; i++) {
            System.gc();
        }
        assertEquals(null, ref.get());
    }

    /** A cropped page: double-tap zoom moves the crop's matrix with the page, as a pinch does. */
    @Test
    public void doubleTapZoomOnACroppedPageKeepsTheCropWithThePage() {
        AssetReaderActivity reader = Robolectric.buildActivity(AssetReaderActivity.class).get();
        PageImageView page = new PageImageView(reader);
        page.setImageBitmap(android.graphics.Bitmap.createBitmap(400, 600, android.graphics.Bitmap.Config.ARGB_8888));
        page.layout(0, 0, 400, 600);
        page.setCrop(new android.graphics.Matrix(), 1f, new android.graphics.RectF(0, 0, 400, 600));

        page.zoomOutAt(100, 150);
        ReaderActivityTest.assertSameMatrix(page.getStatusMatrixForAll(), page.getStatusMatrixAfterCrop());
        page.zoomInAt(100, 150);
        ReaderActivityTest.assertSameMatrix(page.getStatusMatrixForAll(), page.getStatusMatrixAfterCrop());
    }

    /** A spread of a narrow left page and a square right page: a media area is drawn where a tap finds it. */
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void rightPageMediaAreaIsDrawnWhereATapFindsIt() {
        AssetReaderActivity reader = Robolectric.buildActivity(AssetReaderActivity.class).get();
        com.ralrelix.assetreader.pageRender.DoublePageView spread = new com.ralrelix.assetreader.pageRender.DoublePageView(reader);
        spread.setImageBitmap(android.graphics.Bitmap.createBitmap(600, 400, android.graphics.Bitmap.Config.ARGB_8888));
        spread.layout(0, 0, 1000, 600);
        spread.setLeftPageSize(new float[]{200, 400});
        spread.setRightPageSize(new float[]{400, 400});
        com.ralrelix.assetreader.media.HighlightOverlay overlay = new com.ralrelix.assetreader.media.HighlightOverlay(1000);
        com.ralrelix.assetreader.media.SearchHit area = new com.ralrelix.assetreader.media.SearchHit(null, 0, 0, 40, 40);
        overlay.rightItems = new ArrayList<>(java.util.Collections.singletonList(area));

        android.graphics.Bitmap drawn = android.graphics.Bitmap.createBitmap(1000, 600, android.graphics.Bitmap.Config.ARGB_8888);
        overlay.draw(new android.graphics.Canvas(drawn), spread, 0);
        int left = 1000, right = -1, top = 600, bottom = -1;
        for (int x = 0; x < 1000; x++) {
            for (int y = 0; y < 600; y++) {
                if (android.graphics.Color.blue(drawn.getPixel(x, y)) > 128) {
                    left = Math.min(left, x);
                    right = Math.max(right, x);
                    top = Math.min(top, y);
                    bottom = Math.max(bottom, y);
                }
            }
        }
        assertTrue(right > left);
        assertEquals(area, overlay.hitTest((left + right) / 2f, (top + bottom) / 2f, spread));
    }
}
