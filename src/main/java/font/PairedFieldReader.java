/*
 * Skips one leading short, then parses two consecutive tagged, length-prefixed records into a
 * SegmentPair and appends it to a TableState's entries.
 */
package font;

import com.brivolor.dxauth.fido.uafspec.authnrmetadata.rgbPalletteEntry$1;
import com.brivolor.dxauth.fido.uafspec.protocol.AuthenticatorSignAssertion$1;

import java.nio.ByteBuffer;

import junit.framework.AssertionFailedError;
import io.BufferReader;

public final class PairedFieldReader implements FieldReader {
    @Override
    public void read(BufferReader bufferReader, Object obj) {
        TableState header = (TableState) obj;
        SegmentPair pair = new SegmentPair();
        ByteBuffer byteBuffer = bufferReader.buffer;
        byteBuffer.getShort();
        pair.first.first = byteBuffer.getShort();
        // Each record's tag must match exactly, 10246 for the first and 10241 for the second; any
        // other value throws AssertionFailedError, and nothing is appended because the add happens
        // only after both records parse.
        if (pair.first.first != 10246) {
            int replace;
            throw new AssertionFailedError(AuthenticatorSignAssertion$1.replace(127, (replace = AuthenticatorSignAssertion$1.replace()) * 4 % replace == 0 ? "" : rgbPalletteEntry$1.subSequence("", 101)));
        }
        pair.first.second = byteBuffer.getShort();
        // The payload length comes from the short just read, so a stored 6 consumes 6 more bytes.
        pair.first.data = bufferReader.readBytes(pair.first.second);
        pair.second.first = byteBuffer.getShort();
        if (pair.second.first != 10241) {
            int replace;
            throw new AssertionFailedError(AuthenticatorSignAssertion$1.replace(975, (replace = AuthenticatorSignAssertion$1.replace()) * 5 % replace == 0 ? "" : AuthenticatorSignAssertion$1.replace(39, "")));
        }
        pair.second.second = byteBuffer.getShort();
        pair.second.data = bufferReader.readBytes(pair.second.second);
        header.entries.add(pair);
    }
}
