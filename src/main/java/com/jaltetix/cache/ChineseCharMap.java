package com.jaltetix.cache;

/**
 * Chinese character map KeywordExtractor applies to a multi-byte keyword character. The map's data
 * is not in the first commit: this is its plainest working form, the identity map (an empty table),
 * so every string is returned as given.
 */
public final class ChineseCharMap {
    public static String convert(String text) {
        return text;
    }
}
