/*
 * An OutputStream that discards every byte written; the array forms still check their arguments,
 * so a null array throws NullPointerException.
 */
package app.io.buffer;

import java.io.OutputStream;

import app.strings.StringDecoder;

import app.server.Compressor;

public final class NullOutputStream extends OutputStream {
    public NullOutputStream() {
    }

    @Override
    public final void write(int b) {
    }

    @Override
    public final void write(byte[] b) {
        b.getClass();
    }

    @Override
    public final void write(byte[] b, int off, int len) {
        b.getClass();
        // The range off to off+len is handed to Compressor.checkPositionIndexes against the array
        // length; nothing is copied.
        Compressor.checkPositionIndexes(off, off + len, b.length);
    }

    @Override
    public final String toString() {
        int seed = StringDecoder.seed();
        return StringDecoder.decode(1711, seed * 4 % seed == 0 ? "" : StringDecoder.decode(11, ""));
    }
}
