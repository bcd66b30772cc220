package app.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.ralrelix.domain.Asset;
import com.ralrelix.domain.Format;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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
}
