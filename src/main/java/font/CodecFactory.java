/*
 * Helpers under one class whose int mode is fixed at construction: a static helper builds a
 * straight-line Path, and getCrypto chooses a Cipher or a Mac by mode.
 */
package font;

import android.graphics.Path;


import java.security.NoSuchAlgorithmException;
import java.security.Provider;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.NoSuchPaddingException;


public final class CodecFactory {

    public final int mode;

    public CodecFactory(int mode) {
        this.mode = mode;
    }

    /**
     * Returns a Path with a single segment from (startX, startY) to (endX, endY).
     */
    public static Path createLine(float startX, float startY, float endX, float endY) {
        Path path = new Path();
        path.moveTo(startX, startY);
        path.lineTo(endX, endY);
        return path;
    }

    // Mode 7 creates a Cipher, every other mode a Mac.
    public Object getCrypto(String transformation, Provider provider) throws NoSuchAlgorithmException, NoSuchPaddingException {
        // A null provider uses the platform's default provider lookup; otherwise the given
        // Provider must supply the transformation, or NoSuchAlgorithmException is thrown.
        // ParseStack builds mode 0 and CodecRegistry mode 1, so both of their factories return a
        // Mac.
        switch (mode) {
            case 7:
                return provider == null ? Cipher.getInstance(transformation) :
                        Cipher.getInstance(transformation, provider);
            default:
                return provider == null ? Mac.getInstance(transformation) :
                        Mac.getInstance(transformation, provider);
        }
    }

}
