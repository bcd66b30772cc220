package app.http.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.jaltetix.cert.manager.CertInfo;
import com.jaltetix.cert.manager.HostData;
import com.jaltetix.cert.manager.storage.DatabaseHelper;
import java.util.HashSet;
import java.util.Set;
import okhttp3.CertificatePinner;
import okhttp3.OkHttpClient;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import quavalix.CertPinner;

/** Job 6: the connection code pins TLS keys from the trusted-certificate store (cert manager) and the app's pin list. */
@RunWith(RobolectricTestRunner.class)
public class CertPinningTest {
    private static final String STORED = "AAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAA=";
    private static final String LISTED = "BBBBBBBBBBBBBBBBBBBBBBBBBBBBBBBBBBBBBBBBBBA=";

    @Before
    public void pins() {
        HostData host = new HostData();
        host.setHost("books.example");
        host.setType("p");
        new DatabaseHelper().insertHostRecord("v1", host, "[\"" + STORED + "\"]", "[\"books.example\"]");
        PinEntry entry = new PinEntry();
        entry.domain = "shop.example";
        entry.hash = LISTED;
        entry.includeSubdomains = true;
        QuavaLixStore.pinEntries.add(entry);
        CertInfo.pinType = "p";
    }

    @After
    public void clear() {
        QuavaLixStore.pinEntries.clear();
        CertInfo.pinType = "";
    }

    private static Set<String> pins(OkHttpClient.Builder builder) {
        Set<String> out = new HashSet<>();
        for (CertificatePinner.Pin pin : builder.build().certificatePinner().getPins()) {
            out.add(pin.getPattern() + " " + pin.getHash().base64());
        }
        return out;
    }

    @Test
    public void aRequestToAStoredHostIsPinnedToItsStoredKeys() {
        PlainRequest request = new PlainRequest();
        request.prepareRequest("https://api.books.example/ralrelix/v3/reserves");
        Set<String> pins = pins(request.clientBuilder);
        assertTrue(pins.contains("books.example " + STORED));
        assertTrue(pins.contains("api.books.example " + STORED));
        assertEquals(2, pins.size());
    }

    @Test
    public void aHostNotInTheStoreFallsBackToTheAppPinList() {
        PlainRequest request = new PlainRequest();
        request.prepareRequest("https://cdn.shop.example/a");
        Set<String> pins = pins(request.clientBuilder);
        assertTrue(pins.contains("shop.example " + LISTED));
        assertTrue(pins.contains("cdn.shop.example " + LISTED)); // includeSubdomains
    }

    @Test
    public void plainHttpIsNotPinned() {
        PlainRequest request = new PlainRequest();
        request.prepareRequest("http://books.example/a");
        assertTrue(pins(request.clientBuilder).isEmpty());
    }
}
