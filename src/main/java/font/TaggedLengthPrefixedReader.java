/*
 * Uses the same layout as the TrackIndex reader but stores into a TableState's segment with tag
 * 15874: a signed two-byte length, then the payload.
 */
package font;

import com.brivolor.dxauth.fido.uafspec.authnrmetadata.rgbPalletteEntry$1;
import com.brivolor.dxauth.fido.uafspec.protocol.AuthenticatorSignAssertion$1;

import java.nio.Buffer;
import java.nio.ByteBuffer;

import junit.framework.AssertionFailedError;
import io.BufferReader;

public final class TaggedLengthPrefixedReader implements FieldReader {
    @Override
    public void read(BufferReader bufferReader, Object obj) {
        TableState header = (TableState) obj;
        header.segment.first = 15874;
        ByteBuffer byteBuffer = bufferReader.buffer;
        int mark = byteBuffer.position();
        short len = byteBuffer.getShort();
        header.segment.second = len;
        // A length larger than the bytes left after the prefix throws AssertionFailedError.
        if (header.segment.second > byteBuffer.remaining()) {
            int replace;
            throw new AssertionFailedError(AuthenticatorSignAssertion$1.replace(9, (replace = AuthenticatorSignAssertion$1.replace()) * 5 % replace == 0 ? "" : rgbPalletteEntry$1.subSequence("", 21)));
        }
        ((Buffer) byteBuffer).position(mark);
        // The copy restarts at mark so it holds prefix plus payload, len + 2 bytes, and the
        // position then ends two bytes past mark.
        header.segment.data = bufferReader.readBytes((short) (header.segment.second + 2));
        mark += 2;
        ((Buffer) byteBuffer).position(mark);
    }
}
