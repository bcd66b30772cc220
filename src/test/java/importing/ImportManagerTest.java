package importing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import app.storage.AssetStore;
import com.ralrelix.domain.Asset;
import com.ralrelix.domain.Format;
import com.ralrelix.domain.LicenseStatus;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A picked file is imported into the shelf. The picker's answer reaches PelteToActivity.onActivityResult(110)
 * under a hidden extra key, so the test hands the picked book to ImportManager as that method does.
 */
@RunWith(RobolectricTestRunner.class)
public class ImportManagerTest {
    @Test
    public void pickedPdfIsStoredAsAnImportedBookWithItsPath() throws Exception {
        File pdf = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "Download/notes.pdf");
        pdf.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(pdf)) {
            out.write("%PDF-1.4\n%%EOF\n".getBytes("US-ASCII"));
        }
        Asset picked = new Asset();
        picked.setTitle("notes");
        picked.setStatus(LicenseStatus.IMPORT);
        picked.setRefId(pdf.getPath());
        picked.setVendor("import");
        Format format = new Format();
        format.setMimetype("application/pdf");
        ArrayList formats = new ArrayList();
        formats.add(format);
        picked.setFormats(formats);

        ImportManager manager = ImportManager.getInstance();
        manager.importAsset(picked);
        manager.currentTask.get();
        assertFalse(manager.currentTask.running);

        Asset stored = new AssetStore(1).findAsset(picked.getSerialId(), "application/pdf");
        assertNotNull(stored);
        assertEquals(LicenseStatus.IMPORT, stored.getStatus());
        assertEquals(pdf.getPath(), stored.getRefId());
        assertEquals("notes", stored.getTitle());
    }
}
