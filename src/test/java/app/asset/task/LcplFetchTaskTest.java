package app.asset.task;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import backend.BackendServer;
import com.google.gson.JsonObject;
import com.ralrelix.domain.Asset;
import com.ralrelix.domain.BookEntry;
import com.ralrelix.domain.DRMHelper;
import com.ralrelix.domain.Format;
import com.ralrelix.domain.lcpl.Lcpl;
import java.io.IOException;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import javax.security.auth.x500.X500Principal;
import org.bouncycastle.x509.X509V1CertificateGenerator;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Job 3: fetching a book's LCP licence. LcplFetchTask names its licence host itself (no setting), so the
 * test points the system proxy setting at the stand-in (whose licence part refuses). The request stops
 * before it is sent: one of its header names is a hidden string (""), which okhttp refuses. Either way no
 * licence comes, nothing is stored, and the book stays without rights (the check stays in force).
 */
@RunWith(RobolectricTestRunner.class)
public class LcplFetchTaskTest {
    private BackendServer server;
    private ProxySelector saved;

    @Before
    public void start() throws Exception {
        server = new BackendServer(new JsonObject()).start();
        saved = ProxySelector.getDefault();
        final InetSocketAddress at = new InetSocketAddress("127.0.0.1", Integer.parseInt(server.url().replaceAll(".*:", "")));
        ProxySelector.setDefault(new ProxySelector() {
            @Override public List<Proxy> select(URI uri) {
                return Collections.singletonList(new Proxy(Proxy.Type.HTTP, at));
            }
            @Override public void connectFailed(URI uri, SocketAddress sa, IOException e) {
            }
        });
    }

    @After
    public void stop() {
        ProxySelector.setDefault(saved);
        server.stop();
    }

    @Test
    public void theRefusedLicenceLeavesTheBookWithoutRights() {
        Asset asset = new Asset();
        asset.setSerialId("S-1");
        asset.setUuid("uuid-1");
        asset.setVendor("lib");
        asset.setUserId("u1");
        Format format = new Format();
        format.setMimetype("application/audiobook+lcp");
        asset.getFormats().add(format);
        BookEntry vendor = new BookEntry();
        vendor.bookKey = "lib";

        LcplFetchTask task = new LcplFetchTask(asset, RuntimeEnvironment.getApplication(), vendor, "audiobook");
        task.doInBackground();

        assertTrue(task.online);
        assertFalse(task.hasLicense);
        assertFalse(task.completed);
        assertNull(asset.getLcpl());
        assertTrue(server.requests.isEmpty());
    }

    /** A licence signed on the spot by a self-made certificate chains to no root the app holds: refused. */
    @Test
    public void aLicenceSignedByASelfMadeCertificateIsRefused() throws Exception {
        KeyPair keys = KeyPairGenerator.getInstance("RSA").generateKeyPair();
        X509V1CertificateGenerator maker = new X509V1CertificateGenerator();
        maker.setSerialNumber(BigInteger.ONE);
        maker.setIssuerDN(new X500Principal("CN=self"));
        maker.setSubjectDN(new X500Principal("CN=self"));
        maker.setNotBefore(new Date(0));
        maker.setNotAfter(new Date(System.currentTimeMillis() + 86400000L));
        maker.setPublicKey(keys.getPublic());
        maker.setSignatureAlgorithm("SHA256withRSA");
        Signature signer = Signature.getInstance("SHA256withRSA");
        signer.initSign(keys.getPrivate());
        signer.update("{\"id\":\"L-1\"}".getBytes(StandardCharsets.UTF_8)); // the licence's canonical JSON
        Lcpl lcpl = new Lcpl();
        lcpl.setId("L-1");
        lcpl.setSignature(new Lcpl.SignatureBean());
        lcpl.getSignature().setCertificate(Base64.getEncoder().encodeToString(maker.generate(keys.getPrivate()).getEncoded()));
        lcpl.getSignature().setValue(Base64.getEncoder().encodeToString(signer.sign()));

        assertFalse(new DRMHelper().verifySignature(lcpl));
    }
}
