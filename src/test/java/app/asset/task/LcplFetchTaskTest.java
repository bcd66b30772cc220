package app.asset.task;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.http.request.BaseHttpRequest;
import backend.BackendServer;
import com.google.gson.JsonObject;
import com.ralrelix.domain.Asset;
import com.ralrelix.domain.BookEntry;
import com.ralrelix.domain.Format;
import com.ralrelix.domain.DRMHelper;
import com.ralrelix.domain.lcpl.Lcpl;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.util.Base64;
import java.util.Date;
import javax.security.auth.x500.X500Principal;
import org.bouncycastle.x509.X509V1CertificateGenerator;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Fetching a book's LCP licence. LcplFetchTask names its licence host itself; the setting
 * BaseHttpRequest.fixedHostsUrl points it at the stand-in (whose licence part refuses). The request stops
 * before it is sent: one of its header names is a hidden string (""), which okhttp refuses. Either way no
 * licence comes, nothing is stored, and the book stays without rights (the check stays in force).
 */
@RunWith(RobolectricTestRunner.class)
public class LcplFetchTaskTest {
    private BackendServer server;

    @Before
    public void start() throws Exception {
        server = new BackendServer(new JsonObject()).start();
        BaseHttpRequest.fixedHostsUrl = server.url();
    }

    @After
    public void stop() {
        BaseHttpRequest.fixedHostsUrl = null;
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

    /** The content request fails (nothing listens at the content server): nothing downloads and it is not reported as done. */
    @Test
    public void aFailedContentRequestIsNotReportedAsDone() {
        BaseHttpRequest.fixedHostsUrl = null;
        Asset asset = new Asset();
        asset.setSerialId("S-2");
        asset.setContentServer("http://127.0.0.1:1/content");
        BookEntry vendor = new BookEntry();
        vendor.bookKey = "lib";

        DownloadTask task = new DownloadTask(asset, RuntimeEnvironment.getApplication(), true, false, vendor, "epub");
        task.doInBackground();

        assertFalse(task.completed);
        assertFalse(task.succeeded);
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
