package com.ralrelix.zalnetor.load;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Looper;

import app.config2.ApiConfig;
import backend.BackendServer;

import com.google.gson.JsonObject;
import com.ralrelix.domain.AccountKey;
import com.ralrelix.domain.Asset;
import com.ralrelix.domain.BookEntry;
import com.ralrelix.domain.BookState;
import com.ralrelix.domain.PlaybackTimeline;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Second shelf, book menu: "collect" sends the book to the account's favourites on the server; the
 * guided-reading row finds the book's page from its details at the library (none for an account that
 * is not signed in).
 */
@RunWith(RobolectricTestRunner.class)
public class ShelfLinksTest {

    @Test
    public void collectSendsTheBookToTheFavourites() throws Exception {
        BackendServer backend = new BackendServer(new JsonObject()).start();
        String savedUrl = ApiConfig.baseUrl;
        try {
            ApiConfig.baseUrl = backend.url();
            BookState library = new BookState();
            library.vendor = "ralrelix";
            library.accountKey = new AccountKey();
            library.accountKey.userId = "u1";
            AtomicInteger told = new AtomicInteger();
            CollectTask task = new CollectTask(Robolectric.buildActivity(Activity.class).setup().get(), library, "UU-7");
            task.callbacks.add(told::incrementAndGet);
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR).get();
            shadowOf(Looper.getMainLooper()).idle();

            assertTrue(task.response.isResult());
            assertEquals(1, told.get());
            assertTrue(backend.requests.get(0).startsWith("PUT /ralrelix/v3/collections"));
            JsonObject sent = backend.data.getAsJsonArray("collections").get(0).getAsJsonObject();
            assertEquals("UU-7", sent.get("assetUUID").getAsString());
            assertEquals("u1", sent.get("userID").getAsString());
        } finally {
            ApiConfig.baseUrl = savedUrl;
            backend.stop();
        }
    }

    @Test
    public void guidedReadingFindsTheBooksPage() throws Exception {
        HttpServer library = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        library.createContext("/assets/UU-9", exchange -> {
            byte[] reply = "{\"uuid\":\"UU-9\",\"paperUrl\":\"https://library.example/page/9\"}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, reply.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply);
            }
        });
        library.start();
        try {
            BookEntry account = new BookEntry();
            account.bookKey = "library-9";
            account.bookSource = "http://127.0.0.1:" + library.getAddress().getPort();
            PlaybackTimeline.getInstance().clear();
            PlaybackTimeline.getInstance().entries.add(account);
            Asset book = new Asset();
            book.setVendor("library-9");
            book.setUuid("UU-9");
            book.setType("book");

            AssetLink link = new AssetLink(book);
            AtomicInteger opened = new AtomicInteger();
            link.callbacks.add(opened::incrementAndGet);
            link.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR).get();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("https://library.example/page/9", link.url);
            assertEquals(1, opened.get());

            PlaybackTimeline.getInstance().clear();
            AssetLink unknown = new AssetLink(book);
            unknown.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR).get();
            assertNull(unknown.url);
        } finally {
            PlaybackTimeline.getInstance().clear();
            library.stop(0);
        }
    }
}
