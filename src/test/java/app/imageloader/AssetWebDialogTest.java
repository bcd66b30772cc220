package app.imageloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.webkit.WebSettings;
import app.storage.AssetStore;
import app.zalnetor.ShelfTabsTest;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ralrelix.domain.BookEntry;
import com.ralrelix.ralrelix3.PelteToActivity;
import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The book-info page. Its page URL, the JavaScript bridge's name, the library keys of its state and its local
 * server's host are hidden strings (""): the dialog opens with its state and bridge and its image server runs, the
 * page itself does not load.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h1280dp-mdpi")
public class AssetWebDialogTest {
    /** The shelf started as the launcher does, with one library ("lib") stored. */
    private static PelteToActivity shelfWithALibrary() {
        BookEntry library = new BookEntry();
        library.bookKey = "lib";
        library.bookSubtitle = "3";
        library.bookFormat = "epub";
        library.bookDate = "2024";
        library.bookIdentifier = "7";
        new AssetStore(4).insertEntry(library);
        PelteToActivity shelf = ShelfTabsTest.startShelf();
        return shelf;
    }

    @Test
    public void bookInfoDialogCarriesTheBooksStateAndItsBridge() throws Exception {
        PelteToActivity shelf = shelfWithALibrary();

        shelf.showPopupFragment("U-1", "lib", "book", "Back", null);
        shadowOf(Looper.getMainLooper()).idle();
        AssetWebDialog dialog = shelf.dialogFragment2;
        JsonObject state = JsonParser.parseString(dialog.stateJson).getAsJsonObject();
        assertEquals("U-1", state.get("uuid").getAsString());
        assertEquals("book", state.get("assetTypeId").getAsString());
        assertEquals("Back", state.get("backLabel").getAsString());
        assertFalse(dialog.stateJson, dialog.stateJson.contains(":null")); // no null fields handed to the page

        WebAppInterface bridge = (WebAppInterface) shadowOf(dialog.webView).getJavascriptInterface("");
        assertSame(dialog, bridge.host);
        // the page that holds the bridge takes no plain-http content
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, dialog.webView.getSettings().getMixedContentMode());
        assertSame(LocalImageLoader.instance, dialog.pageLoader);

        // the page's online reader, signed in and not: the request's code key and the signed address's parts are
        // hidden strings, so both requests end without a reader page
        for (boolean signedIn : new boolean[]{true, false}) {
            dialog.isLoaded = signedIn;
            bridge.openOnlineReader("{\"vendor\":\"lib\",\"brn\":\"B-1\",\"trial\":false}");
            for (int i = 0; i < 20; i++) {
                Thread.sleep(25);
                shadowOf(Looper.getMainLooper()).idle();
            }
        }
        assertFalse(shelf.getFragmentManager().findFragmentByTag("") instanceof app.assettags.AssetDialogFragment);
        try {
            for (int i = 0; i < 200 && !dialog.pageLoader.isAlive(); i++) {
                Thread.sleep(25);
            }
            assertTrue(dialog.pageLoader.isAlive());
            assertEquals(7869, dialog.pageLoader.getListeningPort());
        } finally {
            dialog.pageLoader.stop();
        }
    }

    /**
     * The dialog's image server (mode 0) and the loader's other mode (1, port 2331) serve a file asked for by its path
     * (under their hidden path prefix, ""), but not a path that climbs out of its folder with "..".
     */
    @Test
    public void imageServerServesFilesButNoPathClimbingOut() throws Exception {
        File dir = Files.createTempDirectory("pages").toFile();
        File page = new File(dir, "cover.txt");
        Files.write(page.toPath(), "cover".getBytes(StandardCharsets.UTF_8));
        File outside = new File(dir.getParentFile(), dir.getName() + "-outside.txt");
        Files.write(outside.toPath(), "outside".getBytes(StandardCharsets.UTF_8));
        outside.deleteOnExit();
        PelteToActivity shelf = shelfWithALibrary();
        shelf.showPopupFragment("U-1", "lib", "book", "Back", null);
        shadowOf(Looper.getMainLooper()).idle();
        LocalImageLoader other = new LocalImageLoader("127.0.0.1", 1);
        other.start();
        try {
            for (LocalImageLoader loader : new LocalImageLoader[]{shelf.dialogFragment2.pageLoader, other}) {
                for (int i = 0; i < 200 && !loader.isAlive(); i++) {
                    Thread.sleep(25);
                }
                String server = "http://127.0.0.1:" + loader.getListeningPort();
                HttpURLConnection plain = (HttpURLConnection) new URL(server + page.getAbsolutePath()).openConnection();
                assertEquals(200, plain.getResponseCode());
                try (InputStream in = plain.getInputStream()) {
                    assertEquals("cover", new String(in.readAllBytes(), StandardCharsets.UTF_8));
                }
                HttpURLConnection up = (HttpURLConnection) new URL(server + dir.getAbsolutePath() + "/../" + outside.getName()).openConnection();
                assertEquals(404, up.getResponseCode());
            }
        } finally {
            shelf.dialogFragment2.pageLoader.stop();
            other.stop();
        }
    }
}
