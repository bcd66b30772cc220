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
}
