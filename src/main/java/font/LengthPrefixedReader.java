/*
 * Reads a field stored as a signed two-byte length followed by its payload into a TrackIndex's
 * offsets, tagging it 15873.
 */
package font;

import com.brivolor.dxauth.fido.uafspec.protocol.AuthenticatorSignAssertion$1;

import java.nio.Buffer;
import java.nio.ByteBuffer;

import junit.framework.AssertionFailedError;
import io.BufferReader;

public final class LengthPrefixedReader implements FieldReader {
    @Override
    public void read(BufferReader bufferReader, Object obj) {
        TrackIndex pair = (TrackIndex) obj;
        pair.offsets.first = 15873;
        ByteBuffer byteBuffer = bufferReader.buffer;
        int mark = byteBuffer.position();
        short len = byteBuffer.getShort();
        pair.offsets.second = len;
        // The length is checked against the bytes left after the two-byte prefix, and a larger
        // value raises AssertionFailedError.
        if (pair.offsets.second > byteBuffer.remaining()) {
            int replace;
            throw new AssertionFailedError(AuthenticatorSignAssertion$1.replace(122, (replace = AuthenticatorSignAssertion$1.replace()) * 2 % replace != 0 ? AuthenticatorSignAssertion$1.replace(23, "") : ""));
        }
        ((Buffer) byteBuffer).position(mark);
        // Rewinding to mark makes the copy include the prefix, so a length of 10 yields 12 bytes;
        // afterwards the position is set to mark plus 2, just past the prefix.
        pair.offsets.data = bufferReader.readBytes((short) (pair.offsets.second + 2));
        mark += 2;
        ((Buffer) byteBuffer).position(mark);
    }
}
