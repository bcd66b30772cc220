/*
 * Encoding helpers of the DRM agent's database: protected columns are stored as Base64 text of
 * the encrypted bytes, and content files are read whole.
 */
package codec;

import android.util.Base64;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class CryptoUtil {

    public static byte[] encode(byte[] data) {
        return Base64.encode(data, Base64.NO_WRAP);
    }

    public static byte[] decode(String text) {
        return Base64.decode(text, Base64.NO_WRAP);
    }

    public static byte[] encodeBytes(byte[] data) {
        return encode(data);
    }

    public static byte[] decodeBytes(String text) {
        return decode(text);
    }

    public static byte[] readFileBytes(File file) {
        byte[] data = new byte[(int) file.length()];
        try (InputStream in = new FileInputStream(file)) {
            int offset = 0;
            while (offset < data.length) {
                int read = in.read(data, offset, data.length - offset);
                if (read < 0) {
                    break;
                }
                offset += read;
            }
        } catch (IOException e) {
            return null;
        }
        return data;
    }
}
