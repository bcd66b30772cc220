package app.dispatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Fragment;
import android.os.Bundle;
import android.os.Looper;
import androidx.test.platform.app.InstrumentationRegistry;
import android.widget.TextView;
import app.assetupdate.PromptDialogFragment;
import app.http.request.BaseHttpRequest;
import app.remote.api.ApiClient;
import app.zalnetor.ShelfTabsTest;
import backend.BackendServer;
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager;
import com.google.gson.JsonParser;
import com.google.android.play.core.install.model.AppUpdateType;
import com.ralrelix.domain.AppConfig;
import com.ralrelix.ralrelix3.PelteToActivity;
import com.ralrelix.ralrelix3.R;
import java.io.File;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

/**
 * The shelf's app-update check (PelteToActivity.onCreate hands Play's update info to
 * MultiTypeCallback kind 3, after the start's hidden-key stop, so the test hands it on from Play's own fake
 * manager; the start's boolean under the same hidden file and key is cleared first): an allowed immediate update shows the update prompt, whose cancel button closes it.
 * The web modules' update check (AssetUpdateTask, as the start runs it) asks the code's fixed host, which the setting
 * BaseHttpRequest.fixedHostsUrl points at the back-end stand-in, and pulls the newer version it offers; the pull
 * names its module and platform by hidden strings (""), which the stand-in has no version of (404).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h1280dp-mdpi")
public class AppUpdateCheckTest {

    @Test
    public void availableUpdateShowsPrompt() {
        PelteToActivity shelf = ShelfTabsTest.startShelf();
        // the start stored a boolean in the same hidden-named file and key the check reads its int from (README)
        shelf.getSharedPreferences("", 0).edit().clear().commit();
        FakeAppUpdateManager play = new FakeAppUpdateManager(shelf);
        play.setUpdateAvailable(Integer.MAX_VALUE, AppUpdateType.IMMEDIATE);
        play.getAppUpdateInfo().addOnSuccessListener(new MultiTypeCallback(shelf, 3));
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        Fragment shown = shelf.getFragmentManager().findFragmentByTag("");
        assertTrue(shown instanceof PromptDialogFragment);
        PromptDialogFragment prompt = (PromptDialogFragment) shown;
        String message = ((TextView) prompt.getView().findViewById(R.id.dialog_message)).getText().toString();
        assertTrue(message.startsWith(shelf.getString(R.string.dialog_update_all)));

        prompt.getView().findViewById(R.id.button_cancel_dialog).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertFalse(prompt.isAdded());
    }

    /** An update found after the shelf went to the background (its state saved) still adds the prompt, without a crash. */
    @Test
    public void updateFoundAfterTheStateWasSavedStillAddsThePrompt() {
        PelteToActivity shelf = ShelfTabsTest.startShelf();
        shelf.getSharedPreferences("", 0).edit().clear().commit();
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(shelf);
        InstrumentationRegistry.getInstrumentation().callActivityOnSaveInstanceState(shelf, new Bundle());
        InstrumentationRegistry.getInstrumentation().callActivityOnStop(shelf);
        FakeAppUpdateManager play = new FakeAppUpdateManager(shelf);
        play.setUpdateAvailable(Integer.MAX_VALUE, AppUpdateType.IMMEDIATE);
        play.getAppUpdateInfo().addOnSuccessListener(new MultiTypeCallback(shelf, 3));
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        assertTrue(shelf.getFragmentManager().findFragmentByTag("") instanceof PromptDialogFragment);
    }

    @Test
    public void webModuleCheckPullsTheNewerVersion() throws Exception {
        BackendServer server = new BackendServer(JsonParser.parseString("{'versions':[{'module':'ralrelix-reader','platform':'ones',"
                + "'version':'2.0.0','files':{'Info.json':'{}'}}]}").getAsJsonObject()).start();
        BaseHttpRequest.fixedHostsUrl = server.url();
        try {
            PelteToActivity shelf = ShelfTabsTest.startShelf();
            PelteToActivity.startAssetSync(shelf);
            for (int i = 0; i < 200 && shelf.loadingFlag.get(); i++) {
                Thread.sleep(25);
                Shadows.shadowOf(Looper.getMainLooper()).idle();
            }
            assertTrue(server.requests.contains("POST /upgrade/check"));
            assertTrue(server.requests.contains("POST /upgrade/pull"));
        } finally {
            BaseHttpRequest.fixedHostsUrl = null;
            server.stop();
        }
    }

    /** The first pull of a module, before any update folder exists, stores the archive and hands out its path. */
    @Test
    public void firstPullStoresTheArchiveInANewUpdateFolder() throws Exception {
        BackendServer server = new BackendServer(JsonParser.parseString("{'versions':[{'module':'ralrelix-reader','platform':'ones',"
                + "'version':'2.0.0','files':{'Info.json':'{}'}}]}").getAsJsonObject()).start();
        BaseHttpRequest.fixedHostsUrl = server.url();
        try {
            ApiClient client = new ApiClient();
            String token = client.checkUpgrade("device-1").getAccessToken();
            String zip = client.pullHotUpdate("device-1", "ralrelix-reader", "ones", "2.0.0", token);
            assertEquals(new File(AppConfig.filesDirPath, "OTA/hotJS/update.zip").getPath(), zip);
        } finally {
            BaseHttpRequest.fixedHostsUrl = null;
            server.stop();
        }
    }
}
