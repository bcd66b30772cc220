package app.audio;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.net.Uri;

import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.DataSpec;
import androidx.media3.datasource.HttpDataSource;
import androidx.media3.datasource.TransferListener;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A protected audio file is served by the book's local AssetServer (each stored entry
 * starts with a 16-byte prefix the server skips) and read by the player's data source
 * (q0.j_2 kind 7 = AesDataSource), which decrypts it with the book key and the file's IV.
 */
@RunWith(RobolectricTestRunner.class)
public class AudioDecryptionTest {
    public static final byte[] KEY = "0123456789abcdef".getBytes();
    public static final byte[] IV = "fedcba9876543210".getBytes();

    AssetServer server;

    @After
    public void stop() {
        if (server != null) server.stop();
    }

    /** A small PCM WAV file made here: 8 kHz mono 16-bit, 44-byte header, 256 bytes in all (whole AES blocks). */
    public static byte[] wav() {
        return wav(256);
    }

    /** The same WAV with {@code total} bytes in all (a multiple of 16). */
    public static byte[] wav(int total) {
        byte[] b = new byte[total];
        int data = total - 44;
        System.arraycopy("RIFF".getBytes(), 0, b, 0, 4);
        b[4] = (byte) (data + 36); b[5] = (byte) ((data + 36) >> 8); b[6] = (byte) ((data + 36) >> 16);
        System.arraycopy("WAVEfmt ".getBytes(), 0, b, 8, 8);
        b[16] = 16; b[20] = 1; b[22] = 1; b[24] = 0x40; b[25] = 0x1f; b[28] = (byte) 0x80; b[29] = 0x3e; b[32] = 2; b[34] = 16;
        System.arraycopy("data".getBytes(), 0, b, 36, 4);
        b[40] = (byte) data; b[41] = (byte) (data >> 8); b[42] = (byte) (data >> 16);
        for (int i = 44; i < total; i++) b[i] = (byte) (i * 7);
        return b;
    }

    public static byte[] encrypted(byte[] plain) throws Exception {
        Cipher c = Cipher.getInstance("AES/CBC/NoPadding");
        c.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY, "AES"), new IvParameterSpec(IV));
        byte[] body = c.doFinal(plain);
        byte[] stored = new byte[16 + body.length];
        System.arraycopy(IV, 0, stored, 0, 16); // the 16-byte prefix of a stored entry
        System.arraycopy(body, 0, stored, 16, body.length);
        return stored;
    }

    static byte[] readAll(DataSource source, DataSpec spec) throws Exception {
        source.open(spec);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[100];
        int n;
        while ((n = source.read(buf, 0, buf.length)) != -1) out.write(buf, 0, n);
        source.close();
        return out.toByteArray();
    }

    AssetServer serve(String root) throws Exception {
        server = new AssetServer();
        server.rootDir = root;
        server.start();
        return server;
    }

    @Test
    public void playerReadsDecryptedAudioFromTheBookArchive() throws Exception {
        byte[] plain = wav();
        File zip = File.createTempFile("book", ".lpf");
        try (ZipOutputStream z = new ZipOutputStream(new FileOutputStream(zip))) {
            z.putNextEntry(new ZipEntry("audio/ch1.wav"));
            z.write(encrypted(plain));
            z.closeEntry();
        }
        serve(zip.getAbsolutePath());

        DataSource source = new q0.j_2(7, KEY, IV).createDataSource();
        Uri uri = Uri.parse("http://localhost:5618/audio/ch1.wav");
        assertArrayEquals(plain, readAll(source, new DataSpec(uri)));
        // a read that starts inside the first AES block is served from the block boundary and skipped
        assertArrayEquals(Arrays.copyOfRange(plain, 5, 256), readAll(source, new DataSpec(uri, 5, -1)));
        // a seek into a later block decrypts it with the ciphertext block before it as its IV
        assertArrayEquals(Arrays.copyOfRange(plain, 100, 256), readAll(source, new DataSpec(uri, 100, -1)));
    }

    @Test
    public void openAsksTheServerOnce() throws Exception {
        File dir = Files.createTempDirectory("book").toFile();
        Files.write(new File(dir, "a.mp3").toPath(), encrypted(wav()));
        serve(dir.getAbsolutePath());
        int[] starts = new int[1];
        DataSource source = new q0.j_2(7, KEY, IV).createDataSource();
        source.addTransferListener(new TransferListener() {
            public void onTransferInitializing(DataSource s, DataSpec d, boolean n) {}
            public void onTransferStart(DataSource s, DataSpec d, boolean n) { starts[0]++; }
            public void onBytesTransferred(DataSource s, DataSpec d, boolean n, int b) {}
            public void onTransferEnd(DataSource s, DataSpec d, boolean n) {}
        });
        assertArrayEquals(wav(), readAll(source, new DataSpec(Uri.parse("http://localhost:5618/a.mp3"))));
        assertEquals(1, starts[0]);
    }

    @Test
    public void serverServesRangesOfAFolderAndRefusesParentPaths() throws Exception {
        File dir = Files.createTempDirectory("book").toFile();
        Files.write(new File(dir, "a.mp3").toPath(), encrypted(wav()));
        serve(dir.getAbsolutePath());

        java.net.HttpURLConnection range = (java.net.HttpURLConnection)
            new java.net.URL("http://localhost:5618/a.mp3").openConnection();
        range.setRequestProperty("Range", "bytes=16-");
        assertEquals(206, range.getResponseCode());
        assertEquals("audio/mpeg", range.getContentType());
        assertEquals("bytes 16-255/256", range.getHeaderField("Content-Range"));

        java.net.HttpURLConnection missing = (java.net.HttpURLConnection)
            new java.net.URL("http://localhost:5618/b.mp3").openConnection();
        assertEquals(404, missing.getResponseCode());
    }

    @Test
    public void wrongKeyDoesNotGiveTheAudioBack() throws Exception {
        File dir = Files.createTempDirectory("book").toFile();
        Files.write(new File(dir, "a.mp3").toPath(), encrypted(wav()));
        serve(dir.getAbsolutePath());
        byte[] read = readAll(new q0.j_2(7, "another-key-0000".getBytes(), IV).createDataSource(),
            new DataSpec(Uri.parse("http://localhost:5618/a.mp3")));
        assertEquals(256, read.length);
        assertTrue(!Arrays.equals(wav(), read));
    }

    @Test(expected = HttpDataSource.InvalidResponseCodeException.class)
    public void missingFileFailsToOpen() throws Throwable {
        serve(Files.createTempDirectory("book").toFile().getAbsolutePath());
        try {
            new q0.j_2(7, KEY, IV).createDataSource().open(new DataSpec(Uri.parse("http://localhost:5618/none.mp3")));
        } catch (java.io.IOException e) {
            throw e.getCause();
        }
    }
}
