/*
 * Holds what decodeBlock needs for one tree: key type, key width, node fan-out, data source,
 * shared reader and charset.
 */
package app.decoder;

import app.io.BitReader;

import app.util.CharsetInfo;

import app.data.DataFile;

/**
 * The current state of the RecordDecoder
 */
public final class DecoderState {

	public String label;
    public int elementSize;
    public byte kind;
    public byte count;
    public BitReader reader;
    public DataFile source;
    public long offset;

	public CharsetInfo charset;
}
