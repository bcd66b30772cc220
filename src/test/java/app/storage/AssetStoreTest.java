package app.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.ralrelix.domain.Asset;
import com.ralrelix.domain.AssetTag;
import com.ralrelix.domain.AssetType;
import com.ralrelix.domain.DeviceStatus;
import com.ralrelix.domain.Format;
import com.ralrelix.domain.ShelfBook;
import android.os.Looper;
import annot.ink.InkStroke;
import app.reader.paint.PaintController;
import app.sync2.ActivateRecordsTask;
import app.sync2.LocalDeleteTask;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** A book's record is stored in the shelf database and read back with its formats and expiry. */
@RunWith(RobolectricTestRunner.class)
public class AssetStoreTest {
    @Test
    public void bookIsStoredAndReadBackWithItsFormats() {
        AssetStore store = new AssetStore(1);
        Asset book = new Asset();
        book.setSerialId("S-1");
        book.setVendor("lib");
        book.setUserId("u1");
        book.setExpireDate(1_900_000_000_000L);
        store.insertAsset(book);
        Format pdf = new Format();
        pdf.setAssetSerialId("S-1");
        pdf.setMimetype("application/pdf");
        store.insertFormat(pdf);

        Asset read = store.findAsset("S-1", "application/pdf");
        assertNotNull(read);
        assertEquals("lib", read.getVendor());
        assertEquals(1_900_000_000_000L, read.getExpireDate());
        assertEquals("application/pdf", read.getFormats().get(0).getMimetype());
        // a book is found under a format it has, not under one it lacks
        assertNull(store.findAsset("S-1", "application/epub+zip"));
    }

    private static AssetTag tag(String brn, String tagId) {
        AssetTag tag = new AssetTag();
        tag.setVendor("lib");
        tag.setUserId("u1");
        tag.setBrn(brn);
        tag.setTagId(tagId);
        tag.setSyncStatus(DeviceStatus.ACTIVE);
        return tag;
    }

    /** Tags of a book, the books of a category (tag), and a book's reading progress, as the shelf reads them. */
    @Test
    public void tagsCategoriesAndReadingStateAreStoredAndReadBack() {
        AssetStore tags = new AssetStore(2);
        tags.insertTag(tag("B-1", "novels"));
        tags.insertTag(tag("B-1", "travel"));
        tags.insertTag(tag("B-2", "novels"));
        assertEquals(Arrays.asList("novels", "travel"), tags.getTagIds("lib", "u1", "B-1"));
        assertEquals(Arrays.asList("B-1", "B-2"), tags.getTaggedBrns("lib", "u1", "novels"));
        // a tag marked deleted no longer counts for the book or its category
        AssetTag gone = tag("B-2", "novels");
        gone.setSyncStatus(DeviceStatus.DELETED);
        tags.insertTag(gone);
        assertEquals(Collections.singletonList("B-1"), tags.getTaggedBrns("lib", "u1", "novels"));

        AssetStore progress = new AssetStore(7);
        ShelfBook book = new ShelfBook("Title", AssetType.LPF, "/books/b1");
        book.bookId = "S-1";
        book.progressRatio = 0.25f;
        book.setSyncStatus(DeviceStatus.ACTIVE);
        progress.insertProgress(book);
        book.progressRatio = 0.5f;
        progress.updateProgress(book);
        ShelfBook read = progress.findProgress("S-1", "lpf");
        assertNotNull(read);
        assertEquals(0.5f, read.progressRatio, 0f);
        assertNull(progress.findProgress("S-1", "epub"));
    }

    /** The pen controller of a page, once its background load of the page's strokes has come back. */
    private static PaintController openPage(Asset asset, String pageId) throws InterruptedException {
        PaintController pen = new PaintController(asset, pageId, null, 1000, 1f);
        for (int i = 0; i < 200 && !pen.ready; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return pen;
    }

    @Test
    public void aStrokeErasedOnAPageIsNotLoadedAgainWithThePage() throws Exception {
        Asset asset = new Asset();
        asset.setSerialId("ink-" + System.nanoTime());
        asset.setId("I-1");
        asset.setVendor("lib");
        asset.setUserId("u1");
        PaintController pen = openPage(asset, "p1");
        assertEquals(0, pen.strokes.size());

        // two strokes drawn (the controller commits each finished stroke so), then an eraser pass over the second
        InkStroke kept = new InkStroke(800, 1000, "p1", asset.getSerialId(), 0);
        kept.addPoint(10, 10);
        kept.addPoint(40, 40);
        InkStroke erased = new InkStroke(800, 1000, "p1", asset.getSerialId(), 0);
        erased.addPoint(100, 100);
        erased.addPoint(140, 140);
        new LocalDeleteTask(pen, kept, false).execute();
        new LocalDeleteTask(pen, erased, false).execute();
        new ActivateRecordsTask(pen, new ArrayList<>(Collections.singletonList(erased))).execute();
        assertEquals(1, pen.strokes.size());

        // the page opened again draws only the stroke that is left; the erased one stays stored, marked deleted, to be synced
        PaintController again = openPage(asset, "p1");
        assertEquals(1, again.strokes.size());
        assertEquals(kept.label, ((InkStroke) again.strokes.get(0)).label);
        assertEquals(2, new AssetStore(14).getStrokes(asset.getSerialId(), "p1").size());
    }
}
