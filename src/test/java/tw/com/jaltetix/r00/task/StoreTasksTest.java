package tw.com.jaltetix.r00.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;
import android.widget.TextView;

import app.config2.ApiConfig;
import backend.BackendServer;
import com.google.gson.JsonParser;
import com.ralrelix.dao.EntryDao;
import com.ralrelix.domain.AssetMeta;
import com.ralrelix.domain.BookList;
import com.ralrelix.domain.BookState;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * The store shell's requests (the book page and the store's lists come from the back end):
 * a task's answer from the back-end stand-in, parsed into the fields its callback reads.
 */
@RunWith(RobolectricTestRunner.class)
public class StoreTasksTest {
    private BackendServer server;
    private final AtomicInteger told = new AtomicInteger();

    @Before
    public void start() throws Exception {
        server = new BackendServer(JsonParser.parseString(
                "{'accounts':[{'account':'amy','password':'pw','userId':'U1','serialId':'S1'}],"
                + "'assets':[{'id':'B1','uuid':'UU-1','title':'Book one','copies':2}],"
                + "'loans':[{'userId':'U9','assetId':'B1'}]}").getAsJsonObject()).start();
        ApiConfig.baseUrl = server.url();
    }

    @After
    public void stop() {
        server.stop();
    }

    private void runToCallback(StoreTask task) throws Exception {
        task.setCallback(told::incrementAndGet);
        task.execute();
        for (int i = 0; i < 400 && told.get() == 0; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, told.get());
    }

    private static BookState library() {
        BookState library = new BookState();
        library.cid = "lib";
        return library;
    }

    @Test
    public void theBookPageComesWithItsFreeCopies() throws Exception {
        AssetFetchTask task = new AssetFetchTask(library(), "UU-1", "book", null);
        runToCallback(task);

        AssetMeta meta = task.meta;
        assertEquals("B1", meta.getId());
        assertEquals("Book one", meta.getTitle());
        assertEquals(200, meta.getResponseCode());
        assertEquals("1", ((AssetMeta.Copies) meta.getCopies().get(0)).getAvailable());
        assertTrue(server.requests.get(0).startsWith("GET /assets/UU-1?fields=copies"));
    }

    @Test
    public void anUnknownBookGivesAnEmptyPageWithTheStatus() throws Exception {
        AssetFetchTask task = new AssetFetchTask(library(), "nope", "book", null);
        runToCallback(task);

        assertNull(task.meta.getId());
        assertNull(task.meta.getPaperUrl());
        assertEquals(404, task.meta.getResponseCode());
    }

    @Test
    public void theCategoriesStopAtTheirHiddenPath() throws Exception {
        CategoryFetchTask task = new CategoryFetchTask(library(), 0, 2);
        runToCallback(task);

        assertNull(task.categories);
        assertTrue(server.requests.isEmpty());
    }

    @Test
    public void aLendWithoutTheLibrarysDrmAgentIsNotSentAndTheUserIsToldToRetry() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AssetMeta meta = new com.google.gson.Gson().fromJson("{'id':'B1','uuid':'UU-1'}", AssetMeta.class);
        BookState library = library();
        library.drmInfo = new com.jaltetix.drm.agent.domain.DrmInfo(server.url(), "key", null);
        library.accountKey = new com.ralrelix.domain.AccountKey();
        library.accountKey.userId = "U1";
        library.accountKey.serialId = "S1";
        LendTask task = new LendTask(activity, library, meta, "lib", "book", "UU-1");
        runToCallback(task);

        assertNull(task.result);
        assertTrue(server.requests.isEmpty());
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals(activity.getString(tw.com.jaltetix.storeassetract.R.string.common_msg_something_wrong_please_retry),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
    }
}
