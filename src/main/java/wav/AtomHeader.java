/*
 * Header of one chunk of a RIFF/WAVE file: its four-byte id (big-endian, as type) and its body
 * size in bytes (little-endian), as found in the 8 bytes where the chunk starts.
 */
package wav;

import androidx.media3.common.util.ParsableByteArray;
import androidx.media3.extractor.ExtractorInput;

import java.io.IOException;

public final class AtomHeader {
    public final int type;
    public final long size;

    public AtomHeader(int type, long size) {
        this.type = type;
        this.size = size;
    }

    // reads the header at the input's peek position without consuming it
    public static AtomHeader peek(ExtractorInput input, ParsableByteArray scratch) throws IOException {
        input.peekFully(scratch.getData(), 0, 8);
        scratch.setPosition(0);
        int type = scratch.readInt();
        long size = scratch.readLittleEndianUnsignedInt();
        return new AtomHeader(type, size);
    }
}
