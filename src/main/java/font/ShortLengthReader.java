/*
 * Reads a two-byte length into a TableState's paddingField and skips that many following bytes.
 */
package font;

import com.brivolor.dxauth.fido.uafspec.authnrmetadata.rgbPalletteEntry$1;
import com.brivolor.dxauth.fido.uafspec.protocol.AuthenticatorSignAssertion$1;

import java.util.Objects;

import junit.framework.AssertionFailedError;
import io.BufferReader;

public final class ShortLengthReader implements FieldReader {
    @Override
    public void read(BufferReader bufferReader, Object obj) {
        ShortValue shortValue = ((TableState) obj).paddingField;
        // Fails with NullPointerException before consuming any input if paddingField is absent.
        Objects.requireNonNull(shortValue);
        shortValue.value = bufferReader.buffer.getShort();
        // Values below 8 are rejected only after the two length bytes are consumed; a value of 12,
        // for example, skips 12 bytes and discards their contents.
        if (((TableState) obj).paddingField.value < 8) {
            int replace;
            throw new AssertionFailedError(AuthenticatorSignAssertion$1.replace(7, (replace = AuthenticatorSignAssertion$1.replace()) * 3 % replace != 0 ? rgbPalletteEntry$1.subSequence("", 85) : ""));
        }
        bufferReader.readBytes(((TableState) obj).paddingField.value);
    }
}
