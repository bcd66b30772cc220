package com.jaltetix.cache;

/**
 * Character map WordSegmenter applies to each multi-byte word. The map's data is not in the first
 * commit: this is its plainest working form, the identity map (an empty table), so every word is
 * returned as given.
 */
final class PointClamper {
    static String convert(String word) {
        return word;
    }
}
