package app.reader2;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import com.ralrelix.domain.AppUtils;
import java.io.File;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A PDF page is rendered in its own shape: a landscape page after a portrait one comes out landscape. */
@RunWith(RobolectricTestRunner.class)
public class PdfRendererTest {
    @Test
    public void eachPageIsFittedByItsOwnSize() throws Exception {
        File pdf = new File(RuntimeEnvironment.getApplication().getFilesDir(), "mixed.pdf");
        try (PDDocument doc = new PDDocument()) {
            doc.addPage(new PDPage(new PDRectangle(600, 800)));
            doc.addPage(new PDPage(new PDRectangle(800, 600)));
            doc.save(pdf);
        }
        AppUtils.displayWidth = 1000;
        AppUtils.displayHeight = 1000;
        PdfRenderer renderer = new PdfRenderer(false, null);

        Bitmap portrait = renderer.openPage(pdf, 0);
        Bitmap landscape = renderer.openPage(pdf, 1);

        assertNotNull(portrait);
        assertNotNull(landscape);
        assertTrue(portrait.getHeight() > portrait.getWidth());
        assertTrue(landscape.getWidth() > landscape.getHeight());
    }

    private static boolean hasInk(Bitmap bmp) {
        for (int y = 0; y < bmp.getHeight(); y++) {
            for (int x = 0; x < bmp.getWidth(); x++) {
                if ((bmp.getPixel(x, y) & 0xff) < 128) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Zoom renders hi-res tiles of the open page, flipped by its own height: the tile over its mark shows it, a blank tile is blank. */
    @Test
    public void zoomTileShowsThePartOfThePageAtItsOffset() throws Exception {
        File pdf = new File(RuntimeEnvironment.getApplication().getFilesDir(), "zoom.pdf");
        try (PDDocument doc = new PDDocument()) {
            doc.addPage(new PDPage(new PDRectangle(200, 400))); // a taller first page
            PDPage page = new PDPage(new PDRectangle(200, 200));
            doc.addPage(page);
            try (org.apache.pdfbox.pdmodel.PDPageContentStream out = new org.apache.pdfbox.pdmodel.PDPageContentStream(doc, page)) {
                out.addRect(0, 150, 50, 50); // a black square in the top-left corner
                out.fill();
            }
            doc.save(pdf);
        }
        AppUtils.displayWidth = 200;
        AppUtils.displayHeight = 200;
        PdfRenderer renderer = new PdfRenderer(false, null);
        assertNotNull(renderer.openPage(pdf, 1));

        Bitmap topLeft = Bitmap.createBitmap(50, 50, Bitmap.Config.ARGB_8888);
        renderer.renderToBitmap(0, 0, 2f, topLeft);
        Bitmap bottomRight = Bitmap.createBitmap(50, 50, Bitmap.Config.ARGB_8888);
        renderer.renderToBitmap(300, 300, 2f, bottomRight);

        assertTrue(hasInk(topLeft));
        assertTrue(!hasInk(bottomRight));
    }
}
