/*
 * Contract for decoders that read one field from a buffer into an object.
 */
package font;

import io.BufferReader;

public interface FieldReader {
    void read(BufferReader bufferReader, Object obj);
}
