/*
 * Splits a text string into words, uppercasing ASCII runs and passing other characters through
 * PointClamper.convert, and can drop words found in a built-in list. segment encodes the text into
 * a byte array held in static fields and walks it with a static cursor. Spaces and tabs separate
 * words, a run of bytes with the high bit clear forms one word, and a byte sequence that begins
 * with a high-bit byte forms a one-character word whose byte count comes from
 * CompactDecoder.leadLength. When textType is 1, isDictionaryWord filters each word: a word
 * starting with a high-bit byte is compared by its first three bytes against two byte tables, and
 * any other word is binary-searched in the dictionary built by the static initializer.
 * joinSegments calls segment and rejoins the words, placing spaces according to the first
 * character of neighbouring words. Because the cursor and byte buffer are static, one segmentation
 * must finish before another begins.
 */
package com.jaltetix.cache;

import com.google.firebase.iid.FirebaseInstanceId$1;
import com.jaltetix.codec.CompactDecoder;

import java.io.UnsupportedEncodingException;

/**
 * All members are static and the class is final; the scanning cursor, byte buffer and lookup
 * tables are shared by every caller.
 */
public final class WordSegmenter {
	
	/**
	 * Cursor into textBytes and its end. segment resets both at the start of each call and only
	 * moves position forward, from 0 towards length, as it cuts words.
	 */
	private static int position,  length;
	/**
	 * Bytes of the text currently being segmented, replaced on each call of segment; words are
	 * copied out into new arrays, so a later call does not change strings already returned.
	 */
	private static byte textBytes[];
	/**
	 * Word list searched by isDictionaryWord when a word's first byte has its high bit clear;
	 * assigned once by the static initializer and not reassigned by any method here.
	 */
	private static String dictionary[];
	static {
		// Builds the 206 dictionary entries one at a time. isDictionaryWord binary-searches them
		// with String.compareTo, so once built they must be in ascending compareTo order, and
		// their count must equal entryCount, which bounds the search instead of the array length.
		String[] entries = new String[206];
		// check is refreshed from FirebaseInstanceId$1.subSequence() before each entry and only
		// steers which second argument the next call receives.
		int check;
		entries[0] = "";
		// The conditional tests whether check multiplied by a small factor leaves a remainder when
		// divided by check, and chooses the second argument of the entry's call from that: either
		// an empty literal or the result of another call. A zero check would make % throw
		// ArithmeticException during class initialization.
		check = FirebaseInstanceId$1.subSequence();
		// Each entry is the value returned by FirebaseInstanceId$1.subSequence for an int and the
		// string chosen by the test; the same pair of lines repeats for every index through 205,
		// so editing one entry touches only its own pair.
		entries[1] = FirebaseInstanceId$1.subSequence(1025, check * 5 % check != 0 ? com.radaee.util.c_2.a("", 101) : "");
		check = FirebaseInstanceId$1.subSequence();
		entries[2] = FirebaseInstanceId$1.subSequence(3, check * 4 % check == 0 ? "" : com.radaee.util.c_2.a("", 42));
		check = FirebaseInstanceId$1.subSequence();
		entries[3] = FirebaseInstanceId$1.subSequence(5, check * 3 % check == 0 ? "" : com.radaee.util.c_2.a("", 61));
		check = FirebaseInstanceId$1.subSequence();
		entries[4] = FirebaseInstanceId$1.subSequence(117, check * 2 % check != 0 ? FirebaseInstanceId$1.subSequence(68, "") : "");
		check = FirebaseInstanceId$1.subSequence();
		entries[5] = FirebaseInstanceId$1.subSequence(6, check * 5 % check != 0 ? com.radaee.util.c_2.a("", 16) : "");
		check = FirebaseInstanceId$1.subSequence();
		entries[6] = FirebaseInstanceId$1.subSequence(13, check * 4 % check != 0 ? FirebaseInstanceId$1.subSequence(48, "") : "");
		check = FirebaseInstanceId$1.subSequence();
		entries[7] = FirebaseInstanceId$1.subSequence(104, check * 3 % check == 0 ? "" : com.radaee.util.c_2.a("", 80));
		check = FirebaseInstanceId$1.subSequence();
		entries[8] = FirebaseInstanceId$1.subSequence(-40, check * 5 % check != 0 ? com.radaee.util.c_2.a("", 24) : "");
		check = FirebaseInstanceId$1.subSequence();
		entries[9] = FirebaseInstanceId$1.subSequence(195, check * 4 % check != 0 ? com.radaee.util.c_2.a("", 81) : "");
		check = FirebaseInstanceId$1.subSequence();
		entries[10] = FirebaseInstanceId$1.subSequence(-71, check * 5 % check == 0 ? "" : FirebaseInstanceId$1.subSequence(41, ""));
		check = FirebaseInstanceId$1.subSequence();
		entries[11] = FirebaseInstanceId$1.subSequence(6, check * 3 % check == 0 ? "" : com.radaee.util.c_2.a("", 19));
		check = FirebaseInstanceId$1.subSequence();
		entries[12] = FirebaseInstanceId$1.subSequence(1, check * 5 % check != 0 ? FirebaseInstanceId$1.subSequence(26, "") : "");
		check = FirebaseInstanceId$1.subSequence();
		entries[13] = FirebaseInstanceId$1.subSequence(134, check * 5 % check != 0 ? FirebaseInstanceId$1.subSequence(68, "") : "");
		check = FirebaseInstanceId$1.subSequence();
		entries[14] = FirebaseInstanceId$1.subSequence(57, check * 2 % check == 0 ? "" : com.radaee.util.c_2.a("", 79));
		check = FirebaseInstanceId$1.subSequence();
		entries[15] = FirebaseInstanceId$1.subSequence(110, check * 2 % check == 0 ? "" : FirebaseInstanceId$1.subSequence(96, ""));
		check = FirebaseInstanceId$1.subSequence();
		entries[16] = FirebaseInstanceId$1.subSequence(-47, check * 3 % check == 0 ? "" : FirebaseInstanceId$1.subSequence(11, ""));
		check = FirebaseInstanceId$1.subSequence();
		entries[17] = FirebaseInstanceId$1.subSequence(33, check * 4 % check == 0 ? "" : com.radaee.util.c_2.a("", 57));
		check = FirebaseInstanceId$1.subSequence();
		entries[18] = FirebaseInstanceId$1.subSequence(39, check * 2 % check == 0 ? "" : com.radaee.util.c_2.a("", 53));
		check = FirebaseInstanceId$1.subSequence();
		entries[19] = FirebaseInstanceId$1.subSequence(6, check * 4 % check != 0 ? FirebaseInstanceId$1.subSequence(31, "") : "");
		check = FirebaseInstanceId$1.subSequence();
		entries[20] = FirebaseInstanceId$1.subSequence(219, check * 5 % check != 0 ? com.radaee.util.c_2.a("", 64) : "");
		check = FirebaseInstanceId$1.subSequence();
		entries[21] = FirebaseInstanceId$1.subSequence(495, check * 4 % check == 0 ? "" : com.radaee.util.c_2.a("", 14));
		check = FirebaseInstanceId$1.subSequence();
		entries[22] = FirebaseInstanceId$1.subSequence(25, check * 4 % check != 0 ? com.radaee.util.c_2.a("", 82) : "");
		check = FirebaseInstanceId$1.subSequence();
		entries[23] = FirebaseInstanceId$1.subSequence(483, check * 2 % check != 0 ? FirebaseInstanceId$1.subSequence(103, "") : "");
		check = FirebaseInstanceId$1.subSequence();
		entries[24] = FirebaseInstanceId$1.subSequence(26, check * 5 % check != 0 ? FirebaseInstanceId$1.subSequence(18, "") : "");
		check = FirebaseInstanceId$1.subSequence();
		entries[25] = FirebaseInstanceId$1.subSequence(-93, check * 4 % check == 0 ? "" : com.radaee.util.c_2.a("", 31));
		check = FirebaseInstanceId$1.subSequence();
		entries[26] = FirebaseInstanceId$1.subSequence(3, check * 5 % check != 0 ? com.radaee.util.c_2.a("", 54) : "");
		check = FirebaseInstanceId$1.subSequence();
		entries[27] = FirebaseInstanceId$1.subSequence(6, check * 5 % check != 0 ? com.radaee.util.c_2.a("", 116) : "");
		check = FirebaseInstanceId$1.subSequence();
		entries[28] = FirebaseInstanceId$1.subSequence(1, check * 3 % check == 0 ? "" : com.radaee.util.c_2.a("", 28));
		check = FirebaseInstanceId$1.subSequence();
		entries[29] = FirebaseInstanceId$1.subSequence(-44, check * 5 % check != 0 ? com.radaee.util.c_2.a("", 102) : "");
		check = FirebaseInstanceId$1.subSequence();
		entries[30] = FirebaseInstanceId$1.subSequence(121, check * 2 % check != 0 ? FirebaseInstanceId$1.subSequence(43, "") : "");
		check = FirebaseInstanceId$1.subSequence();
		entries[31] = FirebaseInstanceId$1.subSequence(935, check * 5 % check == 0 ? "" : com.radaee.util.c_2.a("", 33));
		check = FirebaseInstanceId$1.subSequence();
		entries[32] = FirebaseInstanceId$1.subSequence(5, check * 2 % check == 0 ? "" : com.radaee.util.c_2.a("", 60));
		check = FirebaseInstanceId$1.subSequence();
		entries[33] = FirebaseInstanceId$1.subSequence(79, check * 2 % check == 0 ? "" : com.radaee.util.c_2.a("", 35));
		check = FirebaseInstanceId$1.subSequence();
		entries[34] = FirebaseInstanceId$1.subSequence(663, check * 3 % check != 0 ? com.radaee.util.c_2.a("", 63) : "");
		check = FirebaseInstanceId$1.subSequence();
		entries[35] = FirebaseInstanceId$1.subSequence(5, check * 4 % check != 0 ? com.radaee.util.c_2.a("", 83) : "");
		check = FirebaseInstanceId$1.subSequence();
		entries[36] = FirebaseInstanceId$1.subSequence(41, check * 2 % check == 0 ? "" : FirebaseInstanceId$1.subSequence(28, ""));
		check = FirebaseInstanceId$1.subSequence();
		entries[37] = FirebaseInstanceId$1.subSequence(138, check * 4 % check == 0 ? "" : com.radaee.util.c_2.a("", 106));
		check = FirebaseInstanceId$1.subSequence();
		entries[38] = FirebaseInstanceId$1.subSequence(69, check * 5 % check != 0 ? FirebaseInstanceId$1.subSequence(86, "") : "");
		check = FirebaseInstanceId$1.subSequence();
		entries[39] = FirebaseInstanceId$1.subSequence(2035, check * 4 % check == 0 ? "" : com.radaee.util.c_2.a("", 34));
		check = FirebaseInstanceId$1.subSequence();
		entries[40] = FirebaseInstanceId$1.subSequence(121, check * 3 % check == 0 ? "" : com.radaee.util.c_2.a("", 67));
		check = FirebaseInstanceId$1.subSequence();
		entries[41] = FirebaseInstanceId$1.subSequence(234, check * 5 % check != 0 ? com.radaee.util.c_2.a("", 76) : "");
		check = FirebaseInstanceId$1.subSequence();
		entries[42] = FirebaseInstanceId$1.subSequence(158, check * 5 % check == 0 ? "" : FirebaseInstanceId$1.subSequence(84, ""));
		check = FirebaseInstanceId$1.subSequence();
		entries[43] = FirebaseInstanceId$1.subSequence(-46, check * 4 % check == 0 ? "" : com.radaee.util.c_2.a("", 123));
		check = FirebaseInstanceId$1.subSequence();
		entries[44] = FirebaseInstanceId$1.subSequence(5, check * 3 % check != 0 ? FirebaseInstanceId$1.subSequence(67, "") : "");
		check = FirebaseInstanceId$1.subSequence();
		entries[45] = FirebaseInstanceId$1.subSequence(3233, check * 4 % check == 0 ? "" : FirebaseInstanceId$1.subSequence(120, ""));
		check = FirebaseInstanceId$1.subSequence();
		entries[46] = FirebaseInstanceId$1.subSequence(17, check * 4 % check != 0 ? com.radaee.util.c_2.a("", 114) : "");
		check = FirebaseInstanceId$1.subSequence();
		entries[47] = FirebaseInstanceId$1.subSequence(197, check * 3 % check == 0 ? "" : com.radaee.util.c_2.a("", 23));
		check = FirebaseInstanceId$1.subSequence();
		entries[48] = FirebaseInstanceId$1.subSequence(6, check * 3 % check == 0 ? "" : com.radaee.util.c_2.a("", 58));
		check = FirebaseInstanceId$1.subSequence();
		entries[49] = FirebaseInstanceId$1.subSequence(3721, check * 4 % check != 0 ? com.radaee.util.c_2.a("", 85) : "");
		check = FirebaseInstanceId$1.subSequence();
		entries[50] = FirebaseInstanceId$1.subSequence(75, check * 3 % check != 0 ? com.radaee.util.c_2.a("", 27) : "");
		check = FirebaseInstanceId$1.subSequence();
		entries[51] = FirebaseInstanceId$1.subSequence(1025, check * 2 % check != 0 ? FirebaseInstanceId$1.subSequence(12, "") : "");
		check = FirebaseInstanceId$1.subSequence();
		entries[52] = FirebaseInstanceId$1.subSequence(4, check * 2 % check == 0 ? "" : com.radaee.util.c_2.a("", 27));
		check = FirebaseInstanceId$1.subSequence();
		entries[53] = FirebaseInstanceId$1.subSequence(1029, check * 5 % check != 0 ? FirebaseInstanceId$1.subSequence(28, "") : "");
		check = FirebaseInstanceId$1.subSequence();
		entries[54] = FirebaseInstanceId$1.subSequence(363, check * 4 % check != 0 ? com.radaee.util.c_2.a("", 109) : "");
		check = FirebaseInstanceId$1.subSequence();
		entries[55] = FirebaseInstanceId$1.subSequence(4, check * 3 % check != 0 ? FirebaseInstanceId$1.subSequence(89, "") : "");
		check = FirebaseInstanceId$1.subSequence();
		entries[56] = FirebaseInstanceId$1.subSequence(158, check * 2 % check != 0 ? com.radaee.util.c_2.a("", 56) : "");
		check = FirebaseInstanceId$1.subSequence();
		entries[57] = FirebaseInstanceId$1.subSequence(1683, check * 2 % check != 0 ? FirebaseInstanceId$1.subSequence(84, "") : "");
		check = FirebaseInstanceId$1.subSequence();
		// This fallback hands a non-empty literal to com.radaee.util.c_2.a, unlike the empty
		// literal most neighbours use; it matters only when the test picks that branch.
		entries[58] = FirebaseInstanceId$1.subSequence(629, check * 3 % check == 0 ? "" : com.radaee.util.c_2.a("00000", 1));
		check = FirebaseInstanceId$1.subSequence();
		entries[59] = FirebaseInstanceId$1.subSequence(4, check * 5 % check == 0 ? "" : FirebaseInstanceId$1.subSequence(56, ""));
		check = FirebaseInstanceId$1.subSequence();
		entries[60] = FirebaseInstanceId$1.subSequence(-94, check * 3 % check != 0 ? FirebaseInstanceId$1.subSequence(104, "") : "");
		check = FirebaseInstanceId$1.subSequence();
		entries[61] = FirebaseInstanceId$1.subSequence(6, check * 2 % check == 0 ? "" : FirebaseInstanceId$1.subSequence(30, ""));
		check = FirebaseInstanceId$1.subSequence();
		entries[62] = FirebaseInstanceId$1.subSequence(23, check * 3 % check != 0 ? com.radaee.util.c_2.a("", 116) : "");
		check = FirebaseInstanceId$1.subSequence();
		entries[63] = FirebaseInstanceId$1.subSequence(357, check * 4 % check == 0 ? "" : FirebaseInstanceId$1.subSequence(100, ""));
		check = FirebaseInstanceId$1.subSequence();
		entries[64] = FirebaseInstanceId$1.subSequence(90, check * 2 % check != 0 ? FirebaseInstanceId$1.subSequence(44, "") : "");
		check = FirebaseInstanceId$1.subSequence();
		entries[65] = FirebaseInstanceId$1.subSequence(81, check * 4 % check == 0 ? "" : FirebaseInstanceId$1.subSequence(3, ""));
		check = FirebaseInstanceId$1.subSequence();
		entries[66] = FirebaseInstanceId$1.subSequence(5, check * 4 % check == 0 ? "" : FirebaseInstanceId$1.subSequence(108, ""));
		check = FirebaseInstanceId$1.subSequence();
		entries[67] = FirebaseInstanceId$1.subSequence(49, check * 2 % check != 0 ? com.radaee.util.c_2.a("", 110) : "");
		check = FirebaseInstanceId$1.subSequence();
		entries[68] = FirebaseInstanceId$1.subSequence(52, check * 3 % check == 0 ? "" : FirebaseInstanceId$1.subSequence(124, ""));
		check = FirebaseInstanceId$1.subSequence();
		entries[69] = FirebaseInstanceId$1.subSequence(2035, check * 3 % check == 0 ? "" : FirebaseInstanceId$1.subSequence(31, ""));
		check = FirebaseInstanceId$1.subSequence();
		entries[70] = FirebaseInstanceId$1.subSequence(2565, check * 2 % check != 0 ? com.radaee.util.c_2.a("", 84) : "");
		check = FirebaseInstanceId$1.subSequence();
		entries[71] = FirebaseInstanceId$1.subSequence(5, check * 4 % check == 0 ? "" : com.radaee.util.c_2.a("", 3));
		check = FirebaseInstanceId$1.subSequence();
		entries[72] = FirebaseInstanceId$1.subSequence(1431, check * 2 % check == 0 ? "" : FirebaseInstanceId$1.subSequence(41, ""));
		check = FirebaseInstanceId$1.subSequence();
		entries[73] = FirebaseInstanceId$1.subSequence(160, check * 2 % check != 0 ? com.radaee.util.c_2.a("", 12) : "");
		check = FirebaseInstanceId$1.subSequence();
		entries[74] = FirebaseInstanceId$1.subSequence(429, check * 2 % check != 0 ? FirebaseInstanceId$1.subSequence(52, "") : "");
		check = FirebaseInstanceId$1.subSequence();
		entries[75] = FirebaseInstanceId$1.subSequence(-54, check * 3 % check != 0 ? com.radaee.util.c_2.a("", 31) : "");
		check = FirebaseInstanceId$1.subSequence();
		entries[76] = FirebaseInstanceId$1.subSequence(26, check * 3 % check != 0 ? com.radaee.util.c_2.a("", 42) : "");
		check = FirebaseInstanceId$1.subSequence();
		entries[77] = FirebaseInstanceId$1.subSequence(407, check * 4 % check != 0 ? com.radaee.util.c_2.a("", 58) : "");
		check = FirebaseInstanceId$1.subSequence();
		entries[78] = FirebaseInstanceId$1.subSequence(5, check * 4 % check != 0 ? FirebaseInstanceId$1.subSequence(62, "") : "");
		check = FirebaseInstanceId$1.subSequence();
		entries[79] = FirebaseInstanceId$1.subSequence(80, check * 4 % check != 0 ? FirebaseInstanceId$1.subSequence(65, "") : "");
		check = FirebaseInstanceId$1.subSequence();
		entries[80] = FirebaseInstanceId$1.subSequence(-18, check * 3 % check == 0 ? "" : com.radaee.util.c_2.a("", 77));
		check = FirebaseInstanceId$1.subSequence();
		entries[81] = FirebaseInstanceId$1.subSequence(-50, check * 4 % check == 0 ? "" : FirebaseInstanceId$1.subSequence(47, ""));
		check = FirebaseInstanceId$1.subSequence();
		entries[82] = FirebaseInstanceId$1.subSequence(136, check * 5 % check != 0 ? FirebaseInstanceId$1.subSequence(40, "") : "");
		check = FirebaseInstanceId$1.subSequence();
		entries[83] = FirebaseInstanceId$1.subSequence(46, check * 4 % check != 0 ? com.radaee.util.c_2.a("", 100) : "");
		check = FirebaseInstanceId$1.subSequence();
		entries[84] = FirebaseInstanceId$1.subSequence(1197, check * 4 % check != 0 ? com.radaee.util.c_2.a("", 89) : "");
		check = FirebaseInstanceId$1.subSequence();
		entries[85] = FirebaseInstanceId$1.subSequence(2065, check * 5 % check != 0 ? FirebaseInstanceId$1.subSequence(56, "") : "");
		check = FirebaseInstanceId$1.subSequence();
		entries[86] = FirebaseInstanceId$1.subSequence(82, check * 3 % check == 0 ? "" : com.radaee.util.c_2.a("", 80));
		check = FirebaseInstanceId$1.subSequence();
		entries[87] = FirebaseInstanceId$1.subSequence(-13, check * 5 % check != 0 ? com.radaee.util.c_2.a("", 108) : "");
		check = FirebaseInstanceId$1.subSequence();
		entries[88] = FirebaseInstanceId$1.subSequence(81, check * 5 % check == 0 ? "" : FirebaseInstanceId$1.subSequence(120, ""));
		check = FirebaseInstanceId$1.subSequence();
		entries[89] = FirebaseInstanceId$1.subSequence(8, check * 2 % check != 0 ? com.radaee.util.c_2.a("", 64) : "");
		check = FirebaseInstanceId$1.subSequence();
		entries[90] = FirebaseInstanceId$1.subSequence(609, check * 2 % check == 0 ? "" : com.radaee.util.c_2.a("", 5));
		check = FirebaseInstanceId$1.subSequence();
		entries[91] = FirebaseInstanceId$1.subSequence(5, check * 4 % check != 0 ? FirebaseInstanceId$1.subSequence(45, "") : "");
		check = FirebaseInstanceId$1.subSequence();
		entries[92] = FirebaseInstanceId$1.subSequence(62, check * 2 % check != 0 ? FirebaseInstanceId$1.subSequence(25, "") : "");
		check = FirebaseInstanceId$1.subSequence();
		entries[93] = FirebaseInstanceId$1.subSequence(4, check * 5 % check == 0 ? "" : com.radaee.util.c_2.a("", 34));
		check = FirebaseInstanceId$1.subSequence();
		entries[94] = FirebaseInstanceId$1.subSequence(-58, check * 4 % check == 0 ? "" : com.radaee.util.c_2.a("", 79));
		check = FirebaseInstanceId$1.subSequence();
		entries[95] = FirebaseInstanceId$1.subSequence(118, check * 3 % check != 0 ? com.radaee.util.c_2.a("", 83) : "");
		check = FirebaseInstanceId$1.subSequence();
		entries[96] = FirebaseInstanceId$1.subSequence(93, check * 5 % check == 0 ? "" : FirebaseInstanceId$1.subSequence(18, ""));
		check = FirebaseInstanceId$1.subSequence();
		entries[97] = FirebaseInstanceId$1.subSequence(7, check * 5 % check != 0 ? com.radaee.util.c_2.a("", 85) : "");
		check = FirebaseInstanceId$1.subSequence();
		entries[98] = FirebaseInstanceId$1.subSequence(140, check * 2 % check == 0 ? "" : com.radaee.util.c_2.a("", 123));
		check = FirebaseInstanceId$1.subSequence();
		entries[99] = FirebaseInstanceId$1.subSequence(208, check * 2 % check != 0 ? FirebaseInstanceId$1.subSequence(92, "") : "");
		check = FirebaseInstanceId$1.subSequence();
		entries[100] = FirebaseInstanceId$1.subSequence(2365, check * 3 % check == 0 ? "" : FirebaseInstanceId$1.subSequence(108, ""));
		check = FirebaseInstanceId$1.subSequence();
		entries[101] = FirebaseInstanceId$1.subSequence(2091, check * 5 % check == 0 ? "" : FirebaseInstanceId$1.subSequence(9, ""));
		check = FirebaseInstanceId$1.subSequence();
		entries[102] = FirebaseInstanceId$1.subSequence(399, check * 2 % check == 0 ? "" : com.radaee.util.c_2.a("", 81));
		check = FirebaseInstanceId$1.subSequence();
		entries[103] = FirebaseInstanceId$1.subSequence(-15, check * 4 % check == 0 ? "" : FirebaseInstanceId$1.subSequence(9, ""));
		check = FirebaseInstanceId$1.subSequence();
		entries[104] = FirebaseInstanceId$1.subSequence(495, check * 3 % check != 0 ? FirebaseInstanceId$1.subSequence(85, "") : "");
		check = FirebaseInstanceId$1.subSequence();
		entries[105] = FirebaseInstanceId$1.subSequence(667, check * 2 % check != 0 ? FirebaseInstanceId$1.subSequence(77, "") : "");
		check = FirebaseInstanceId$1.subSequence();
		entries[106] = FirebaseInstanceId$1.subSequence(2135, check * 4 % check != 0 ? FirebaseInstanceId$1.subSequence(101, "") : "");
		check = FirebaseInstanceId$1.subSequence();
		entries[107] = FirebaseInstanceId$1.subSequence(138, check * 2 % check != 0 ? com.radaee.util.c_2.a("", 101) : "");
		check = FirebaseInstanceId$1.subSequence();
		entries[108] = FirebaseInstanceId$1.subSequence(-22, check * 4 % check == 0 ? "" : FirebaseInstanceId$1.subSequence(73, ""));
		check = FirebaseInstanceId$1.subSequence();
		entries[109] = FirebaseInstanceId$1.subSequence(4, check * 2 % check == 0 ? "" : com.radaee.util.c_2.a("", 98));
		check = FirebaseInstanceId$1.subSequence();
		entries[110] = FirebaseInstanceId$1.subSequence(3, check * 3 % check != 0 ? FirebaseInstanceId$1.subSequence(58, "") : "");
		check = FirebaseInstanceId$1.subSequence();
		entries[111] = FirebaseInstanceId$1.subSequence(4, check * 3 % check != 0 ? com.radaee.util.c_2.a("", 49) : "");
		check = FirebaseInstanceId$1.subSequence();
		entries[112] = FirebaseInstanceId$1.subSequence(-7, check * 5 % check == 0 ? "" : com.radaee.util.c_2.a("", 104));
		check = FirebaseInstanceId$1.subSequence();
		entries[113] = FirebaseInstanceId$1.subSequence(1107, check * 5 % check == 0 ? "" : FirebaseInstanceId$1.subSequence(80, ""));
		check = FirebaseInstanceId$1.subSequence();
		entries[114] = FirebaseInstanceId$1.subSequence(-90, check * 3 % check != 0 ? FirebaseInstanceId$1.subSequence(9, "") : "");
		check = FirebaseInstanceId$1.subSequence();
		entries[115] = FirebaseInstanceId$1.subSequence(377, check * 3 % check == 0 ? "" : FirebaseInstanceId$1.subSequence(110, ""));
		check = FirebaseInstanceId$1.subSequence();
		entries[116] = FirebaseInstanceId$1.subSequence(1829, check * 2 % check == 0 ? "" : com.radaee.util.c_2.a("", 85));
		check = FirebaseInstanceId$1.subSequence();
		entries[117] = FirebaseInstanceId$1.subSequence(-27, check * 4 % check == 0 ? "" : FirebaseInstanceId$1.subSequence(110, ""));
		check = FirebaseInstanceId$1.subSequence();
		entries[118] = FirebaseInstanceId$1.subSequence(5, check * 5 % check == 0 ? "" : com.radaee.util.c_2.a("", 71));
		check = FirebaseInstanceId$1.subSequence();
		entries[119] = FirebaseInstanceId$1.subSequence(989, check * 2 % check == 0 ? "" : com.radaee.util.c_2.a("", 71));
		check = FirebaseInstanceId$1.subSequence();
		entries[120] = FirebaseInstanceId$1.subSequence(245, check * 4 % check != 0 ? com.radaee.util.c_2.a("", 16) : "");
		check = FirebaseInstanceId$1.subSequence();
		entries[121] = FirebaseInstanceId$1.subSequence(135, check * 4 % check != 0 ? FirebaseInstanceId$1.subSequence(41, "") : "");
		check = FirebaseInstanceId$1.subSequence();
		entries[122] = FirebaseInstanceId$1.subSequence(78, check * 5 % check != 0 ? com.radaee.util.c_2.a("", 99) : "");
		check = FirebaseInstanceId$1.subSequence();
		entries[123] = FirebaseInstanceId$1.subSequence(1517, check * 5 % check == 0 ? "" : com.radaee.util.c_2.a("", 102));
		check = FirebaseInstanceId$1.subSequence();
		entries[124] = FirebaseInstanceId$1.subSequence(1763, check * 3 % check != 0 ? FirebaseInstanceId$1.subSequence(49, "") : "");
		check = FirebaseInstanceId$1.subSequence();
		entries[125] = FirebaseInstanceId$1.subSequence(38, check * 3 % check != 0 ? com.radaee.util.c_2.a("", 102) : "");
		check = FirebaseInstanceId$1.subSequence();
		entries[126] = FirebaseInstanceId$1.subSequence(-39, check * 2 % check != 0 ? FirebaseInstanceId$1.subSequence(99, "") : "");
		check = FirebaseInstanceId$1.subSequence();
		entries[127] = FirebaseInstanceId$1.subSequence(4, check * 2 % check != 0 ? com.radaee.util.c_2.a("", 12) : "");
		check = FirebaseInstanceId$1.subSequence();
		entries[128] = FirebaseInstanceId$1.subSequence(6, check * 2 % check != 0 ? com.radaee.util.c_2.a("", 67) : "");
		check = FirebaseInstanceId$1.subSequence();
		entries[129] = FirebaseInstanceId$1.subSequence(4, check * 5 % check == 0 ? "" : com.radaee.util.c_2.a("", 50));
		check = FirebaseInstanceId$1.subSequence();
		entries[130] = FirebaseInstanceId$1.subSequence(1845, check * 3 % check == 0 ? "" : FirebaseInstanceId$1.subSequence(71, ""));
		check = FirebaseInstanceId$1.subSequence();
		entries[131] = FirebaseInstanceId$1.subSequence(6, check * 4 % check != 0 ? FirebaseInstanceId$1.subSequence(106, "") : "");
		check = FirebaseInstanceId$1.subSequence();
		entries[132] = FirebaseInstanceId$1.subSequence(315, check * 5 % check != 0 ? com.radaee.util.c_2.a("", 74) : "");
		check = FirebaseInstanceId$1.subSequence();
		entries[133] = FirebaseInstanceId$1.subSequence(5, check * 5 % check == 0 ? "" : FirebaseInstanceId$1.subSequence(111, ""));
		check = FirebaseInstanceId$1.subSequence();
		entries[134] = FirebaseInstanceId$1.subSequence(3, check * 5 % check != 0 ? com.radaee.util.c_2.a("", 34) : "");
		check = FirebaseInstanceId$1.subSequence();
		entries[135] = FirebaseInstanceId$1.subSequence(73, check * 4 % check != 0 ? com.radaee.util.c_2.a("", 9) : "");
		check = FirebaseInstanceId$1.subSequence();
		entries[136] = FirebaseInstanceId$1.subSequence(3, check * 4 % check != 0 ? com.radaee.util.c_2.a("", 37) : "");
		check = FirebaseInstanceId$1.subSequence();
		entries[137] = FirebaseInstanceId$1.subSequence(34, check * 2 % check != 0 ? FirebaseInstanceId$1.subSequence(95, "") : "");
		check = FirebaseInstanceId$1.subSequence();
		entries[138] = FirebaseInstanceId$1.subSequence(3, check * 4 % check != 0 ? com.radaee.util.c_2.a("     ", 17) : "");
		check = FirebaseInstanceId$1.subSequence();
		entries[139] = FirebaseInstanceId$1.subSequence(13, check * 2 % check == 0 ? "" : FirebaseInstanceId$1.subSequence(34, ""));
		check = FirebaseInstanceId$1.subSequence();
		entries[140] = FirebaseInstanceId$1.subSequence(-12, check * 4 % check == 0 ? "" : FirebaseInstanceId$1.subSequence(116, ""));
		check = FirebaseInstanceId$1.subSequence();
		entries[141] = FirebaseInstanceId$1.subSequence(4, check * 5 % check != 0 ? com.radaee.util.c_2.a("", 37) : "");
		check = FirebaseInstanceId$1.subSequence();
		entries[142] = FirebaseInstanceId$1.subSequence(20, check * 5 % check == 0 ? "" : FirebaseInstanceId$1.subSequence(3, ""));
		check = FirebaseInstanceId$1.subSequence();
		entries[143] = FirebaseInstanceId$1.subSequence(12, check * 5 % check != 0 ? FirebaseInstanceId$1.subSequence(96, "") : "");
		check = FirebaseInstanceId$1.subSequence();
		entries[144] = FirebaseInstanceId$1.subSequence(111, check * 2 % check == 0 ? "" : com.radaee.util.c_2.a("", 31));
		check = FirebaseInstanceId$1.subSequence();
		entries[145] = FirebaseInstanceId$1.subSequence(-52, check * 5 % check != 0 ? com.radaee.util.c_2.a("", 109) : "");
		check = FirebaseInstanceId$1.subSequence();
		entries[146] = FirebaseInstanceId$1.subSequence(5, check * 5 % check != 0 ? FirebaseInstanceId$1.subSequence(87, "") : "");
		check = FirebaseInstanceId$1.subSequence();
		entries[147] = FirebaseInstanceId$1.subSequence(793, check * 2 % check != 0 ? FirebaseInstanceId$1.subSequence(117, "") : "");
		check = FirebaseInstanceId$1.subSequence();
		entries[148] = FirebaseInstanceId$1.subSequence(1159, check * 5 % check != 0 ? com.radaee.util.c_2.a("", 44) : "");
		check = FirebaseInstanceId$1.subSequence();
		entries[149] = FirebaseInstanceId$1.subSequence(2703, check * 3 % check == 0 ? "" : FirebaseInstanceId$1.subSequence(120, ""));
		check = FirebaseInstanceId$1.subSequence();
		entries[150] = FirebaseInstanceId$1.subSequence(201, check * 4 % check != 0 ? com.radaee.util.c_2.a("", 119) : "");
		check = FirebaseInstanceId$1.subSequence();
		entries[151] = FirebaseInstanceId$1.subSequence(5, check * 2 % check == 0 ? "" : FirebaseInstanceId$1.subSequence(17, ""));
		check = FirebaseInstanceId$1.subSequence();
		entries[152] = FirebaseInstanceId$1.subSequence(195, check * 3 % check == 0 ? "" : FirebaseInstanceId$1.subSequence(42, ""));
		check = FirebaseInstanceId$1.subSequence();
		entries[153] = FirebaseInstanceId$1.subSequence(204, check * 3 % check == 0 ? "" : com.radaee.util.c_2.a("", 54));
		check = FirebaseInstanceId$1.subSequence();
		entries[154] = FirebaseInstanceId$1.subSequence(3, check * 2 % check == 0 ? "" : com.radaee.util.c_2.a("", 30));
		check = FirebaseInstanceId$1.subSequence();
		entries[155] = FirebaseInstanceId$1.subSequence(111, check * 3 % check == 0 ? "" : com.radaee.util.c_2.a("", 120));
		check = FirebaseInstanceId$1.subSequence();
		entries[156] = FirebaseInstanceId$1.subSequence(51, check * 4 % check != 0 ? FirebaseInstanceId$1.subSequence(115, "") : "");
		check = FirebaseInstanceId$1.subSequence();
		entries[157] = FirebaseInstanceId$1.subSequence(14, check * 4 % check == 0 ? "" : FirebaseInstanceId$1.subSequence(60, ""));
		check = FirebaseInstanceId$1.subSequence();
		entries[158] = FirebaseInstanceId$1.subSequence(187, check * 4 % check != 0 ? FirebaseInstanceId$1.subSequence(72, "") : "");
		check = FirebaseInstanceId$1.subSequence();
		entries[159] = FirebaseInstanceId$1.subSequence(3, check * 4 % check == 0 ? "" : com.radaee.util.c_2.a("", 90));
		check = FirebaseInstanceId$1.subSequence();
		entries[160] = FirebaseInstanceId$1.subSequence(483, check * 5 % check == 0 ? "" : com.radaee.util.c_2.a("", 79));
		check = FirebaseInstanceId$1.subSequence();
		entries[161] = FirebaseInstanceId$1.subSequence(1275, check * 5 % check == 0 ? "" : FirebaseInstanceId$1.subSequence(74, ""));
		check = FirebaseInstanceId$1.subSequence();
		entries[162] = FirebaseInstanceId$1.subSequence(-70, check * 4 % check == 0 ? "" : FirebaseInstanceId$1.subSequence(11, ""));
		check = FirebaseInstanceId$1.subSequence();
		entries[163] = FirebaseInstanceId$1.subSequence(1173, check * 5 % check == 0 ? "" : com.radaee.util.c_2.a("", 120));
		check = FirebaseInstanceId$1.subSequence();
		entries[164] = FirebaseInstanceId$1.subSequence(969, check * 5 % check != 0 ? com.radaee.util.c_2.a("", 110) : "");
		check = FirebaseInstanceId$1.subSequence();
		entries[165] = FirebaseInstanceId$1.subSequence(5, check * 5 % check == 0 ? "" : com.radaee.util.c_2.a("", 79));
		check = FirebaseInstanceId$1.subSequence();
		entries[166] = FirebaseInstanceId$1.subSequence(64, check * 5 % check != 0 ? com.radaee.util.c_2.a("", 86) : "");
		check = FirebaseInstanceId$1.subSequence();
		entries[167] = FirebaseInstanceId$1.subSequence(3, check * 3 % check != 0 ? com.radaee.util.c_2.a("", 53) : "");
		check = FirebaseInstanceId$1.subSequence();
		entries[168] = FirebaseInstanceId$1.subSequence(885, check * 3 % check != 0 ? FirebaseInstanceId$1.subSequence(117, "") : "");
		check = FirebaseInstanceId$1.subSequence();
		entries[169] = FirebaseInstanceId$1.subSequence(1517, check * 3 % check != 0 ? com.radaee.util.c_2.a("", 126) : "");
		check = FirebaseInstanceId$1.subSequence();
		entries[170] = FirebaseInstanceId$1.subSequence(22, check * 4 % check == 0 ? "" : com.radaee.util.c_2.a("", 56));
		check = FirebaseInstanceId$1.subSequence();
		entries[171] = FirebaseInstanceId$1.subSequence(1219, check * 3 % check != 0 ? FirebaseInstanceId$1.subSequence(78, "") : "");
		check = FirebaseInstanceId$1.subSequence();
		entries[172] = FirebaseInstanceId$1.subSequence(13, check * 4 % check != 0 ? com.radaee.util.c_2.a("", 19) : "");
		check = FirebaseInstanceId$1.subSequence();
		entries[173] = FirebaseInstanceId$1.subSequence(5, check * 4 % check != 0 ? FirebaseInstanceId$1.subSequence(19, "") : "");
		check = FirebaseInstanceId$1.subSequence();
		entries[174] = FirebaseInstanceId$1.subSequence(149, check * 3 % check != 0 ? FirebaseInstanceId$1.subSequence(41, "") : "");
		check = FirebaseInstanceId$1.subSequence();
		entries[175] = FirebaseInstanceId$1.subSequence(10, check * 4 % check != 0 ? com.radaee.util.c_2.a("", 14) : "");
		check = FirebaseInstanceId$1.subSequence();
		entries[176] = FirebaseInstanceId$1.subSequence(3, check * 2 % check != 0 ? FirebaseInstanceId$1.subSequence(80, "") : "");
		check = FirebaseInstanceId$1.subSequence();
		entries[177] = FirebaseInstanceId$1.subSequence(1269, check * 4 % check == 0 ? "" : com.radaee.util.c_2.a("", 59));
		check = FirebaseInstanceId$1.subSequence();
		entries[178] = FirebaseInstanceId$1.subSequence(-3, check * 3 % check == 0 ? "" : com.radaee.util.c_2.a("", 5));
		check = FirebaseInstanceId$1.subSequence();
		entries[179] = FirebaseInstanceId$1.subSequence(225, check * 4 % check != 0 ? FirebaseInstanceId$1.subSequence(44, "") : "");
		check = FirebaseInstanceId$1.subSequence();
		entries[180] = FirebaseInstanceId$1.subSequence(99, check * 2 % check == 0 ? "" : com.radaee.util.c_2.a("", 32));
		check = FirebaseInstanceId$1.subSequence();
		entries[181] = FirebaseInstanceId$1.subSequence(8, check * 3 % check == 0 ? "" : FirebaseInstanceId$1.subSequence(60, ""));
		check = FirebaseInstanceId$1.subSequence();
		entries[182] = FirebaseInstanceId$1.subSequence(4, check * 4 % check == 0 ? "" : FirebaseInstanceId$1.subSequence(32, ""));
		check = FirebaseInstanceId$1.subSequence();
		entries[183] = FirebaseInstanceId$1.subSequence(6, check * 2 % check != 0 ? com.radaee.util.c_2.a("", 96) : "");
		check = FirebaseInstanceId$1.subSequence();
		entries[184] = FirebaseInstanceId$1.subSequence(3, check * 4 % check == 0 ? "" : FirebaseInstanceId$1.subSequence(70, ""));
		check = FirebaseInstanceId$1.subSequence();
		entries[185] = FirebaseInstanceId$1.subSequence(969, check * 5 % check != 0 ? FirebaseInstanceId$1.subSequence(71, "") : "");
		check = FirebaseInstanceId$1.subSequence();
		entries[186] = FirebaseInstanceId$1.subSequence(-111, check * 2 % check != 0 ? FirebaseInstanceId$1.subSequence(73, "") : "");
		check = FirebaseInstanceId$1.subSequence();
		entries[187] = FirebaseInstanceId$1.subSequence(146, check * 3 % check != 0 ? com.radaee.util.c_2.a("", 74) : "");
		check = FirebaseInstanceId$1.subSequence();
		entries[188] = FirebaseInstanceId$1.subSequence(1711, check * 5 % check != 0 ? FirebaseInstanceId$1.subSequence(67, "") : "");
		check = FirebaseInstanceId$1.subSequence();
		entries[189] = FirebaseInstanceId$1.subSequence(75, check * 2 % check == 0 ? "" : com.radaee.util.c_2.a("", 49));
		check = FirebaseInstanceId$1.subSequence();
		entries[190] = FirebaseInstanceId$1.subSequence(-15, check * 5 % check == 0 ? "" : FirebaseInstanceId$1.subSequence(102, ""));
		check = FirebaseInstanceId$1.subSequence();
		entries[191] = FirebaseInstanceId$1.subSequence(20, check * 2 % check != 0 ? com.radaee.util.c_2.a("", 119) : "");
		check = FirebaseInstanceId$1.subSequence();
		entries[192] = FirebaseInstanceId$1.subSequence(202, check * 4 % check == 0 ? "" : FirebaseInstanceId$1.subSequence(91, ""));
		check = FirebaseInstanceId$1.subSequence();
		entries[193] = FirebaseInstanceId$1.subSequence(-70, check * 2 % check != 0 ? FirebaseInstanceId$1.subSequence(70, "") : "");
		check = FirebaseInstanceId$1.subSequence();
		entries[194] = FirebaseInstanceId$1.subSequence(425, check * 4 % check == 0 ? "" : com.radaee.util.c_2.a("", 4));
		check = FirebaseInstanceId$1.subSequence();
		entries[195] = FirebaseInstanceId$1.subSequence(30, check * 4 % check == 0 ? "" : com.radaee.util.c_2.a("", 99));
		check = FirebaseInstanceId$1.subSequence();
		entries[196] = FirebaseInstanceId$1.subSequence(164, check * 5 % check != 0 ? FirebaseInstanceId$1.subSequence(93, "") : "");
		check = FirebaseInstanceId$1.subSequence();
		entries[197] = FirebaseInstanceId$1.subSequence(6, check * 5 % check == 0 ? "" : com.radaee.util.c_2.a("", 47));
		check = FirebaseInstanceId$1.subSequence();
		entries[198] = FirebaseInstanceId$1.subSequence(4, check * 3 % check != 0 ? FirebaseInstanceId$1.subSequence(94, "") : "");
		check = FirebaseInstanceId$1.subSequence();
		entries[199] = FirebaseInstanceId$1.subSequence(-49, check * 3 % check != 0 ? FirebaseInstanceId$1.subSequence(54, "") : "");
		check = FirebaseInstanceId$1.subSequence();
		entries[200] = FirebaseInstanceId$1.subSequence(-25, check * 4 % check == 0 ? "" : FirebaseInstanceId$1.subSequence(77, ""));
		check = FirebaseInstanceId$1.subSequence();
		entries[201] = FirebaseInstanceId$1.subSequence(243, check * 4 % check == 0 ? "" : FirebaseInstanceId$1.subSequence(122, ""));
		check = FirebaseInstanceId$1.subSequence();
		entries[202] = FirebaseInstanceId$1.subSequence(-25, check * 2 % check == 0 ? "" : FirebaseInstanceId$1.subSequence(8, ""));
		check = FirebaseInstanceId$1.subSequence();
		entries[203] = FirebaseInstanceId$1.subSequence(5, check * 4 % check == 0 ? "" : FirebaseInstanceId$1.subSequence(87, ""));
		check = FirebaseInstanceId$1.subSequence();
		// Here the literal used when the test passes is non-empty, so in that branch the call for
		// entry 204 receives that literal instead of an empty string.
		entries[204] = FirebaseInstanceId$1.subSequence(30, check * 2 % check != 0 ? FirebaseInstanceId$1.subSequence(9, "") : "GPU");
		check = FirebaseInstanceId$1.subSequence();
		entries[205] = FirebaseInstanceId$1.subSequence(5, check * 2 % check != 0 ? FirebaseInstanceId$1.subSequence(87, "") : "");
		// The static field is assigned only after all 206 slots have been filled.
		dictionary = entries;
	}
	private static byte emptyBytes[] = new byte[0];
	/**
	 * Upper bound for the binary search; this initializer runs after the static block above, in
	 * source order, but both finish during class initialization before any method can run. It must
	 * match the 206 slots filled above.
	 */
	private static int entryCount = 206;
	// tables of three-byte sequences, scanned until a zero byte
	private static byte tripleTableA[] = new byte[0];
	/**
	 * A word whose first byte has its high bit set counts as a dictionary word only if its first
	 * three bytes match a triple in one of the two tables. Both tables start empty, so with these
	 * initial values every such word is reported as not in the dictionary.
	 */
	private static byte tripleTableB[] = new byte[0];
	
	/**
	 * Reports whether the segmented word s belongs to the built-in list; segment uses it to drop
	 * words when textType is 1. The word is first encoded into bytes, and the high bit of the
	 * first byte chooses the lookup: byte triples for a non-ASCII start, binary search over
	 * dictionary otherwise.
	 */
	private static boolean isDictionaryWord(String s){
		byte bytes[] = null;
		try {
			int check = FirebaseInstanceId$1.subSequence();
			// The charset name given to getBytes is the value returned by
			// FirebaseInstanceId$1.subSequence for these arguments; the triples in both tables
			// must be stored in that same encoding for the byte comparisons below to match.
			bytes = s.getBytes(
				FirebaseInstanceId$1.subSequence(
					31,
					check * 5 % check != 0 ? com.radaee.util.c_2.a("", 105) : ""));
		}
		catch (UnsupportedEncodingException e) { }
		
		// A set high bit in the first byte means the word did not start with an ASCII character.
		// Such words are matched only by their first three bytes, so a longer word sharing those
		// three leading bytes also counts as a match.
		if ((bytes[0] & 0x80) != 0){
			// Stops early at the first triple whose leading byte is zero, so triples after it are
			// never compared; i+1 and i+2 are read without their own bound check, so the table
			// length should be a multiple of three.
			for(int i=0; i<tripleTableA.length && tripleTableA[i]!=0; i+=3){
				// All three bytes must be equal, and the word itself must have at least three
				// bytes for this comparison.
				if(bytes[0]==tripleTableA[i] && bytes[1]==tripleTableA[i+1] && bytes[2]==tripleTableA[i+2]){
					return true;
				}
			}
			// Reached only when no triple in tripleTableA matched; the same stride and stop rules
			// apply, so a word matches if its triple is in either table.
			for(int i=0; i<tripleTableB.length && tripleTableB[i]!=0; i+=3){
				if(bytes[0]==tripleTableB[i] && bytes[1]==tripleTableB[i+1] && bytes[2]==tripleTableB[i+2]){
					return true;
				}
			}
			// No triple in either table matched, which also covers the case where both tables are
			// empty.
			return false;
		}else{
			// binary search in the sorted dictionary
			int i;
			// L and R are inclusive indices bounding the part of dictionary where s could still
			// be.
			int L=0;
			int R=entryCount-1;
			// Rejects words below the first entry or above the last before searching, so the loop
			// runs only when dictionary[0] <= s <= dictionary[R]. The null and count checks come
			// first, so neither array access happens on a missing or empty list.
			if(dictionary==null || entryCount<=0 || (s.compareTo(dictionary[0])<0) || (s.compareTo(dictionary[R])>0 ))
				return false;
			int m=0;
			// Loop invariant: if s is present, its index lies in [L, R]. Because L and R are set
			// to m rather than m plus or minus one, the midpoint is never dropped, and the range
			// narrows until its ends are adjacent or equal.
			while(true){
				// With at most two candidates left, both ends are compared directly; i becomes the
				// matching index, or -1 when neither equals s. Example with 206 entries: L=0 and
				// R=205 give m=102, and the range halves on each pass until R-L is 1.
				if(L>=R-1){
					i=-1;
					if(s.compareTo(dictionary[L])==0)
						i=L;
					else
						if(s.compareTo(dictionary[R])==0)
							i=R;
					break;
				}
				// For R-L >= 2 the midpoint lies strictly between L and R, so every pass shrinks
				// the range and the loop always ends; L+R stays far below int overflow for 206
				// entries.
				m=(L+R)/2;
				// i holds the sign of the comparison: 0 means found and ends the loop at once,
				// negative moves R down to m, positive moves L up to m.
				i=s.compareTo(dictionary[m]);
				if(i==0)
					break;
				else
					if(i<0)
						R=m;
					else
						L=m;
			}
			// On exit i is 0 (midpoint match), an index L or R (end match), or -1, so a
			// non-negative value means s was found.
			return i>=0;
		}
	}

	/**
	 * Splits text into words and returns them in input order, or null when text is null or empty
	 * or no word survives. textType 1 drops every word isDictionaryWord accepts; any other value
	 * keeps all words.
	 */
	public static String[] segment(String text, int textType){
		// Returning here, before textBytes is touched, leaves the static state from the previous
		// call as it was for empty input.
		if (text==null || text.compareTo("")==0)
			return null;
		try{
			int check = com.radaee.util.c_2.a();
			// Encodes the text with the charset named by the value from com.radaee.util.c_2.a for
			// these arguments; the tests below treat a byte with the high bit set as the start of
			// a multi-byte character, so they rely on that encoding.
			textBytes=text.getBytes(
				com.radaee.util.c_2.a(
					check * 5 % check == 0 ? "" : FirebaseInstanceId$1.subSequence(118, ""),
					55));
		}catch (UnsupportedEncodingException e) {
		}
		// The cursor is reset on every call; since position, length and textBytes are static, one
		// call must finish before another segmentation starts, including one from another thread.
		position=0;
		length=textBytes.length;
		// Every word takes at least one byte, so the byte count bounds the number of words; for
		// example "a b" has 3 bytes and 2 words.
		String[] words=new String[textBytes.length];
		byte firstByte;
		String word;
		int nWords=0;
		while (true){
			// skip spaces and tabs before each word
			while((position<length) && ((textBytes[position]==' ') || ((textBytes[position]=='\t'))))
				position++;
			// start marks the first byte of the word; after the separator skip, position points at
			// a non-separator byte or equals length.
			int start=position;
			byte b2;
			byte[] wordBytes;
			// Reaching the end after skipping separators means no more words; the null wordBytes
			// ends the outer loop below.
			if (position>=length)
				wordBytes=null;
			else if ((textBytes[start]&0x80)==0){
				// A byte with the high bit clear starts an ASCII run that extends until a space, a
				// tab, a byte with the high bit set, or the end. Example: for "ab" directly
				// followed by a non-ASCII character, the run stops at that character's first byte,
				// giving "AB" and the character as separate words.
				position=start+1;
				while (true){
					if(position>=length)   
						break;   
					b2=textBytes[position];
					// Stopping at a high-bit byte separates ASCII text from an adjacent multi-byte
					// character even when no space lies between them.
					if((b2==' ') || (b2=='\t') || ((b2&0x80)!=0)) break;  
					position++;
				}
				// Copies bytes start through position-1; position now points at whatever ended the
				// run, which the next pass of the outer loop handles.
				wordBytes=new byte[position-start];
				for (int i=0;i<wordBytes.length;i++) wordBytes[i]=textBytes[start+i];
			}
			else{
				// a multi-byte character forms a word of its own
				int charLength=CompactDecoder.leadLength(textBytes[start]);
				wordBytes=new byte[charLength];
				for (int i=0;i<charLength;i++){
					wordBytes[i]=textBytes[position];
					position++;
				}
			}
			// Only the end-of-text case sets wordBytes to null, so this is the single exit from
			// the scanning loop.
			if (wordBytes==null) break;
			// The first raw byte, not the decoded string, decides the case handling below.
			firstByte=wordBytes[0];
			word=null;
			try{
				int check = com.radaee.util.c_2.a();
				// Decodes the word with the charset named by the value from com.radaee.util.c_2.a
				// for these arguments.
				word=new String(wordBytes,com.radaee.util.c_2.a(
					check * 4 % check == 0 ? "" : com.radaee.util.c_2.a("", 98),
					1395));
			}catch (UnsupportedEncodingException e) {
			}
			// ASCII words are uppercased with the default locale, so "ab" becomes "AB"; words
			// starting with a high-bit byte go through PointClamper.convert instead.
			if ((firstByte & 0x80)==0)
				word=word.toUpperCase();
			else
				word=PointClamper.convert(word);
			
			// Filtering happens after conversion, so the dictionary has to hold converted forms
			// such as uppercase ASCII; a skipped word has already advanced position, so the loop
			// moves on to the next word.
			if ((textType==1) && isDictionaryWord(word)) continue;
			// Kept words are stored in input order; nWords never exceeds words.length because each
			// kept word consumed at least one byte.
			words[nWords]=word;
			nWords++;
		}
		// Null rather than an empty array is returned when the text held only spaces and tabs or
		// every word was filtered out.
		if (nWords==0) return null;
		// Copies the filled prefix into an array of exact size, so ret.length equals the number of
		// kept words.
		String[] ret=new String[nWords];
		for (int i=0;i<nWords;i++) ret[i]=words[i];
		return ret;
	}

	/**
	 * Segments s by the same rules as segment and joins the words into one string, returning null
	 * whenever segment does. Spaces are placed according to the first character of the previous
	 * and current words.
	 */
	public static String joinSegments(String s, int textType) {
		// textType is passed straight through, so the same words are filtered here as in a direct
		// call to segment.
		String[] ret=segment(s, textType);
		if(ret==null)
			return null;
		// seg stays null until the first word is taken, which marks the first pass; the empty
		// start value of old_seg is never read, because the first pass takes the seg==null branch.
		String seg=null;
		String old_seg="";
		for(int i=0;i<ret.length;i++){
			if(seg==null)
				seg=ret[i];
			else
				if((((byte)old_seg.charAt(0))&0x80)==0){
					seg+=" ";
					seg+=ret[i];
				}
				else{
					// When the previous word's first char has bit 0x80 set in its low byte, a
					// space is added only if the current word's first char does not; two such
					// words in a row are joined with no space.
					if((((byte)ret[i].charAt(0))&0x80)==0)
						seg+=" ";
					seg+=ret[i];
				}
			
			// Records the current word, so the spacing test on the next pass looks at this word's
			// first char.
			old_seg=ret[i];
		}
		// Holds at least one word here, since segment returns null rather than an empty array.
		return seg;
	}

}
