/*
 * Looks up one key by walking index nodes from the root offset, loading each through BlockIndex
 * into the shared ReaderState buffer. Keys within a node are scanned in order, and an equal key
 * ends the search. Otherwise the child offset at the first larger key, or the one after the last
 * used key, is followed.
 */
package com.jaltetix.index.search;

import java.util.HashSet;
import java.util.Set;

public final class PageSearcher {

	private ReaderState state;

	public PageSearcher(ReaderState st) {
		state = st;
	}

	public final int search(byte key[], long value[]) {

		// A shorter key is zero-padded to state.size, so a 2-byte key with size 4 becomes its two
		// bytes followed by two zero bytes; a key of size bytes or longer passes unchanged.
		if (key.length < state.size) {
			byte[] realkey = new byte[state.size];
			for (int i = 0; i < state.size; i++)
				realkey[i] = (byte) 0;
			System.arraycopy(key, 0, realkey, 0, key.length);
			return search(state.offset, realkey, value);
		}
		return search(state.offset, key, value);
	}

	private int search(long start, byte key[], long value[]) {

		long subOffset = start;
		Set<Long> visited = new HashSet<Long>();
		// The visited set ends the walk with -1 when an offset repeats, so a cycle of child links
		// cannot loop forever; an offset of zero or below also ends it.
		while (subOffset > 0 && visited.add(subOffset)) {
			BlockIndex blkdes;
			blkdes = new BlockIndex(state.flags, state.kind, state.size, (byte) 'l');
			blkdes.load(state.reader, subOffset, state.buffer);
			if (blkdes.matchCount == 0)
				return -1;

			long indval[] = blkdes.positions;
			long lenval[] = blkdes.lengths;
			long idxval[] = blkdes.nextOffsets;
			byte[] dataBytes = blkdes.getBlockBytes();
			// These bounds checks keep the indexing below in range; matchCount must stay below
			// nextOffsets' length because idxval[matchCount] is read when every key compares
			// smaller.
			if (blkdes.matchCount < 0 || indval == null || lenval == null || idxval == null
					|| dataBytes == null
					|| blkdes.matchCount > indval.length
					|| blkdes.matchCount > lenval.length
					|| blkdes.matchCount >= idxval.length
					|| (long) dataBytes.length < (long) state.size * blkdes.matchCount)
				return -1;
			byte[] curData = new byte[state.size];

			int i = 0;
			int temp;
			for (i = 0; i < blkdes.matchCount; i++) {
				System.arraycopy(dataBytes, state.size * i, curData, 0, state.size);
				if ((temp = state.matcher.compareKeys(key, curData, state.size)) < 0) {
					break;
				} else if (temp == 0) {
					// A matching key whose position is zero or less counts as absent and sets both
					// outputs to -1.
					if (indval[i] > 0) {
						value[0] = indval[i];
						value[1] = lenval[i];
						return 0;
					}
					value[0] = -1;
					value[1] = -1;
					return -1;
				}
			}
			subOffset = idxval[i];
		}
		return -1;
	}

}
