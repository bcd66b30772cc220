/*
 * Looks up a search key in an on-disk tree of nodes and reports where the matching record lies.
 * decodeBlock reads the node at an offset from the DecoderState's DataFile into its shared
 * BitReader. It compares the search bytes with each stored key in order, and either returns the
 * match or recurses into a child offset. getFloat instead reads a nested HashMap of per-key,
 * per-column float arrays.
 */
package app.decoder;

import app.io.BitReader;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import completion.FixedBuffer;

import app.data.CharCodec;

import app.codec.Decoder;

public final  class RecordDecoder  implements Decoder{
 /**
  * The mode constructor stores a FixedBuffer for mode 2 and a HashMap (read by getFloat) for any
  * other mode. decodeBlock casts this field to DecoderState, so that object must be assigned
  * before calling it.
  */
 public Object state;
	
	public RecordDecoder(int mode) {
		switch (mode) {
			case 2:
				state = new FixedBuffer(29);
				return;
			default:
				state = new HashMap<Object, Object>();
				return;
		}
	}

	/**
	 * Leaves state null; the caller must assign it before using either method.
	 */
	public RecordDecoder() {
	}

	/**
	 * Starts with an empty visited set. Returns 0 with block[0] as the record position and
	 * block[1] as its size. Returns -1 when nothing is found.
	 */
	public int decodeBlock(long offset, byte[] readBuffer, long[] block) {
		return decodeBlock(offset, readBuffer, block, new HashSet<Long>());
	}

	private int decodeBlock(long offset, byte[] readBuffer, long[] block, Set<Long> visited) {
		if (offset <= 0 ) return -1;
		// Each node offset is visited at most once, so a cycle of child offsets ends with -1
		// instead of endless recursion.
		if (!visited.add(offset)) return -1;
		
		DecoderState ds = ((DecoderState) state);
        
        byte keyType = ds.kind;
        byte n = ds.count;
        if (n < 1) return -1;
        int keylen = ds.elementSize;
        
        // Key types 'i' and 'l' override the stored element size with fixed widths of 2 and 4.
        if (keyType == 'i') {
            keylen = 2;
        } else if (keyType == 'l') {
            keylen = 4;
        }
        
        // header (2 bytes), keys, two lists of n - 1 longs and one list of n longs
        short size_sizes = (short) (n * 8
                + (short) ((short) ((short) ((n - 1) * keylen + 2) + (n - 1) * 8) + (n - 1) * 8));

        ds.source.seek(0, offset);
  
        byte[] sizesBuff = ds.source.read(size_sizes);
        
        final BitReader bfile = ds.reader;
        // The reader is shared by every recursive call, so its position, bit offset and buffer are
        // cleared before loading this node.
        bfile.position = 0;
        bfile.bitPosition = 0;
        bfile.bitBuffer[0] = 0;
        bfile.setData(sizesBuff.length, sizesBuff);
        
        bfile.readByte();	// skip 1 byte
        // The number of keys in use in this node, which may be fewer than n - 1.
        byte entries = bfile.readByte();
        byte[] keys = null;
        
        if (keyType == 'i') {
            keys = bfile.readBytes((n - 1) * keylen);
        } else if (keyType == 'l') {
            keys = bfile.readBytes((n - 1) * keylen);
        } else {
            keys = bfile.readBytes((n - 1) * keylen);
        }
		
		long[] posList     = new long[n - 1];
		long[] dataSizes   = new long[n - 1];
		long[] nextOffsets = new long[n];
	
		for (int i = 0; i < n - 1; i++) {
			posList[i] = bfile.readLong();
		}
	
		for (int i = 0; i < n - 1; i++) {
			dataSizes[i] = bfile.readLong();
		}
	
		for (int i = 0; i < n; i++) {
			nextOffsets[i] = bfile.readLong();
		}
        
        // A node must hold between 1 and n - 1 keys; anything else ends the search.
        if (entries <= 0 || entries > n - 1) {
            return -1;
        }
        
        byte[] keyBuff = new byte[(n - 1) * keylen];
        System.arraycopy(keys, 0, keyBuff, 0, (n - 1) * keylen);
        keys = keyBuff;
		byte[] key = new byte[ds.elementSize];
		int cmp, ii = 0;
		int i;
		for (i = 0; i < entries; i++) {
			System.arraycopy(keys, i * ds.elementSize, key, 0, ds.elementSize);
            cmp = 0;
            if (ds.charset.name.equals("MS950")) {
                // compare byte by byte, at most elementSize bytes
                if (ds.elementSize != 0) {
					int j = 0, numBytesComp = 0;
					while (true) {
						// Compares unsigned byte values, so bytes of 0x80 and above sort after
						// ASCII.
						if (j < readBuffer.length && ii < key.length) {
                   			short c1 = (short) (readBuffer[j] & 0xFF);
                    		short c2 = (short) (key[ii] & 0xFF);
                    		if (c1 < c2) { cmp = -1; break; }
                    		if (c1 > c2) { cmp = 1; break; }
                    		j++;
                    		ii++;
                    		numBytesComp++;
                    		if (numBytesComp >= ds.elementSize) break;
						} else {
							if (j >= readBuffer.length && ii >= key.length) break;
							// the shorter one sorts first
							cmp = j >= readBuffer.length ? -1 : 1;
							break;
						}
					}
				}
            } else {
                // compare character by character, at most elementSize bytes of the search key
                if (ds.elementSize != 0) {
                	BitReader fileBuff = new BitReader(readBuffer, 4, (byte) 0);
                	BitReader dbuff = new BitReader(key, 4, (byte) 0);
                	int j = 0, keyPos = 0, count = 0;

                	// Each step compares one decoded character, first by readChar's result and
                	// then by CharCodec.lastValue. Both sides then advance by their own character
                	// lengths, and the loop stops once the file side has consumed elementSize
                	// bytes.
                	do {
                		if (j >= readBuffer.length || keyPos >= key.length) {
                			if (j >= readBuffer.length && keyPos >= key.length) break;
                			// the shorter one sorts first
                			cmp = j >= readBuffer.length ? -1 : 1;
                			break;
                		}
                    	int fileCharsSize = CharCodec.charLength(fileBuff.peek());
                    	int dcharsSize    = CharCodec.charLength(dbuff.peek());
                    	int fileChar = CharCodec.readChar(fileBuff);
                    	long fileValue = CharCodec.lastValue;
                    	int dc = CharCodec.readChar(dbuff);
                    	long dValue = CharCodec.lastValue;
                    	if (fileChar > dc) { cmp = 1; break; }
                    	if (fileChar < dc) { cmp = -1; break; }
                    	if (fileValue > dValue) { cmp = 1; break; }
                    	if (fileValue < dValue) { cmp = -1; break; }
                    	// move to next char
                    	fileBuff.skip(fileCharsSize);
                    	dbuff.skip(dcharsSize);
                    	j += fileCharsSize;
                    	keyPos += dcharsSize;
                    	count += fileCharsSize;
                	} while (count < ds.elementSize);
				}
			}

			// A search key below stored key i descends into the child before it. An equal key
			// yields that entry's position and size, but only when the position is positive.
			if (cmp < 0) {
				return decodeBlock(nextOffsets[i], readBuffer, block, visited);
			}
			else if (cmp == 0) {
				if (posList[i] > 0) {
					block[0] = posList[i];
					block[1] = dataSizes[i];
					return 0;
				} else {
					block[0] = -1;
					block[1] = -1;
					return -1;
				}
			}
			// Resets the stored-key index so the next key is compared from its first byte.
			ii = 0;
		}
		// The search key sorts after every stored key, so the search continues at the last child,
		// nextOffsets[entries].
		return decodeBlock(nextOffsets[i], readBuffer, block, visited);
	}

	/**
	 * Returns the first float stored for key and column. Returns NaN when the key or column is
	 * absent, or when the map or array is null or empty.
	 */
	@SuppressWarnings("unchecked")
	public float getFloat(Object key, String column) {
		HashMap<Object, Object> record = (HashMap<Object, Object>) state;
		if (record.containsKey(key)) {
			HashMap<Object, Object> values = (HashMap<Object, Object>) record.get(key);
			if (values == null || !values.containsKey(column)) {
				return Float.NaN;
			}
			float[] value = (float[]) values.get(column);
			if (value == null) {
				return Float.NaN;
			}
			if (value.length > 0) {
				return value[0];
			}
		}
		return Float.NaN;
	}
}
