package app.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.AsyncTask;
import android.os.Looper;

import backend.BackendServer;
import com.google.gson.JsonObject;
import com.jaltetix.drm.agent.domain.DrmInfo;
import com.ralrelix.domain.AccountInfo;
import com.ralrelix.domain.AppConfig;
import com.ralrelix.domain.BookEntry;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

/** A device is removed from the vendor's DRM domain by DeviceRemovalTask, as PersonalJsInterface starts it. */
// The DRM agent's native library (libjaltetix) is not to be had: Robolectric runs its System.loadLibrary as a no-op
// and its native methods answer null.
@Config(instrumentedPackages = "com.jaltetix.drm.agent")
@RunWith(RobolectricTestRunner.class)
public class DeviceRemovalTaskTest {
    private BackendServer server;

    @Before
    public void start() throws Exception {
        server = new BackendServer(new JsonObject()).start();
        server.devices.computeIfAbsent("lib", k -> new ArrayList<>()).add("device-1");
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void removalStopsWithoutTheDeviceCertificateAndTellsItsListeners() throws Exception {
        AppConfig.drmInfoCache.put("lib", new DrmInfo(server.url(), "key", "/ri.pem"));
        BookEntry vendor = new BookEntry();
        vendor.selectDrmInfo("lib");
        AccountInfo session = new AccountInfo();
        session.accountName = "amy";
        session.serverHost = "lib";
        vendor.bindLicense(session);

        List<String> done = new ArrayList<>();
        DeviceRemovalTask task = new DeviceRemovalTask(vendor, "device-1");
        task.listeners.add(() -> done.add("done"));
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR).get();
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        // the removal first reads the DRM server's public key (DrmInfo.riKeyPath, a hidden string in the app's
        // DrmInfo; no key here), then signs with the device certificate whose path the native library gives:
        // without them nothing reaches the DRM server, the device stays registered, and the listeners still hear
        assertFalse(task.removed);
        assertTrue(server.requests.isEmpty());
        assertEquals(1, server.devices.get("lib").size());
        assertEquals(1, done.size());
    }
}
