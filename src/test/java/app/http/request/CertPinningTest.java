package app.http.request;

import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import app.assettags.SwitchingWebViewClient;
import com.jaltetix.cert.manager.CertInfo;
import java.util.HashSet;
import java.util.Set;
import okhttp3.CertificatePinner;
import okhttp3.OkHttpClient;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.sqlite.database.sqlite.SQLiteException;

/**
 * The connection code pins TLS keys from the trusted-certificate store (cert manager) and the app's pin list.
 * The store lies in the app's files folder (set at the app's start) under a hidden file name (""), so a pinned
 * https request stops where the store opens: its path is the folder itself.
 */
@RunWith(RobolectricTestRunner.class)
public class CertPinningTest {
    @Before
    public void pins() {
        PinEntry entry = new PinEntry();
        entry.domain = "shop.example";
        entry.hash = "BBBBBBBBBBBBBBBBBBBBBBBBBBBBBBBBBBBBBBBBBBA=";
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
    public void aPinnedRequestStopsWhereTheStoreOpensInTheAppsFilesFolder() {
        SQLiteException stop = assertThrows(SQLiteException.class,
                () -> new PlainRequest().prepareRequest("https://cdn.shop.example/a"));
        assertTrue(stop.getMessage(), stop.getMessage().contains(RuntimeEnvironment.getApplication().getFilesDir().getPath()));
    }

    @Test
    public void plainHttpIsNotPinned() {
        PlainRequest request = new PlainRequest();
        request.prepareRequest("http://books.example/a");
        assertTrue(pins(request.clientBuilder).isEmpty());
    }

    @Test
    public void aWebPageProbeGetsNoUnpinnedClientWhenItsPinsCannotBeRead() {
        // the web pages' client (WebPageDialogFragment's) pins its probe from the same store, which stops as above
        SwitchingWebViewClient client = new SwitchingWebViewClient(null, 3);
        assertThrows(SQLiteException.class, () -> client.buildHttpClient("https://cdn.shop.example/probe"));
    }
}
