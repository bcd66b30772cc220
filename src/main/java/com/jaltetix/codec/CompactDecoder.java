/*
 * Compares byte strings one character at a time, where a character is a lead byte plus the extra
 * bytes that its high bits announce. Multi-byte characters are looked up in eighteen static bands
 * of sorted codes to find a rank. Comparison orders first by rank and then by the raw code value.
 * decodeChar and lookup pass their results back through the static fields codeValue and codeRank.
 * Those fields are shared by every caller, so each value must be read right after the call that
 * sets it.
 */
package com.jaltetix.codec;

public final class CompactDecoder {

    /**
     * Raw code of the character decoded last; compare reads it right after each decodeChar call.
     */
    private static long codeValue;
    /**
     * Rank set by the most recent lookup; decodeChar copies it when the code matches.
     */
    private static byte codeRank;
    private static Band0 band0 = new Band0();
    private static Band1 band1 = new Band1();
    private static Band2 band2 = new Band2();
    private static Band3 band3 = new Band3();
    private static Band4 band4 = new Band4();
    private static Band5 band5 = new Band5();
    private static Band6 band6 = new Band6();
    private static Band7 band7 = new Band7();
    private static Band8 band8 = new Band8();
    private static Band9 band9 = new Band9();
    private static Band10 band10 = new Band10();
    private static Band11 band11 = new Band11();
    private static Band12 band12 = new Band12();
    private static Band13 band13 = new Band13();
    private static Band14 band14 = new Band14();
    private static Band15 band15 = new Band15();
    private static Band16 band16 = new Band16();
    private static Band17 band17 = new Band17();

    // each band holds 4000 sorted codes with their ranks
    private static long lookup(int i) {
        // The band number is i / 4000 and the slot is i % 4000, so i = 8123 reads Band2 slot 123.
        // Any i of 68000 or more falls through to Band17.
        if (i / 4000 == 0) {
            codeRank = Band0.ranks[i % 4000];
            return Band0.codes[i % 4000];
        } else if (i / 4000 == 1) {
            codeRank = Band1.ranks[i % 4000];
            return Band1.codes[i % 4000];
        } else if (i / 4000 == 2) {
            codeRank = Band2.ranks[i % 4000];
            return Band2.codes[i % 4000];
        } else if (i / 4000 == 3) {
            codeRank = Band3.ranks[i % 4000];
            return Band3.codes[i % 4000];
        } else if (i / 4000 == 4) {
            codeRank = Band4.ranks[i % 4000];
            return Band4.codes[i % 4000];
        } else if (i / 4000 == 5) {
            codeRank = Band5.ranks[i % 4000];
            return Band5.codes[i % 4000];
        } else if (i / 4000 == 6) {
            codeRank = Band6.ranks[i % 4000];
            return Band6.codes[i % 4000];
        } else if (i / 4000 == 7) {
            codeRank = Band7.ranks[i % 4000];
            return Band7.codes[i % 4000];
        } else if (i / 4000 == 8) {
            codeRank = Band8.ranks[i % 4000];
            return Band8.codes[i % 4000];
        } else if (i / 4000 == 9) {
            codeRank = Band9.ranks[i % 4000];
            return Band9.codes[i % 4000];
        } else if (i / 4000 == 10) {
            codeRank = Band10.ranks[i % 4000];
            return Band10.codes[i % 4000];
        } else if (i / 4000 == 11) {
            codeRank = Band11.ranks[i % 4000];
            return Band11.codes[i % 4000];
        } else if (i / 4000 == 12) {
            codeRank = Band12.ranks[i % 4000];
            return Band12.codes[i % 4000];
        } else if (i / 4000 == 13) {
            codeRank = Band13.ranks[i % 4000];
            return Band13.codes[i % 4000];
        } else if (i / 4000 == 14) {
            codeRank = Band14.ranks[i % 4000];
            return Band14.codes[i % 4000];
        } else if (i / 4000 == 15) {
            codeRank = Band15.ranks[i % 4000];
            return Band15.codes[i % 4000];
        } else if (i / 4000 == 16) {
            codeRank = Band16.ranks[i % 4000];
            return Band16.codes[i % 4000];
        } else {
            codeRank = Band17.ranks[i % 4000];
            return Band17.codes[i % 4000];
        }
    }

    /**
     * Returns 0 for a one-byte character and 256 plus the rank otherwise, with codeValue set in
     * both cases. pos is left on the first byte, so the caller skips the character itself.
     */
    private static int decodeChar(ByteStream s) {
        int ln, rv, i;
        byte f0;
        long val, l;
        byte[] rb;
        f0 = s.peekByte();
        // A clear top bit means a one-byte character, whose code is the byte itself and whose
        // result is 0.
        if ((f0 & 0x00000080) == 0) {
            codeValue = f0;
            return 0;
        }
        ln = leadLength(f0);
        codeValue = 0;
        rb = s.readBytes(ln);
        s.rewind(ln);
        // Bytes are combined high byte first, so 0xC3 then 0xA9 give 0xC3A9.
        for (i = 0; i < ln; i++) codeValue = codeValue * 0x00000100 + (rb[i] & 0x00000000000000FF);
        val = codeValue;
        // A code below the first band entry or above the last one cannot match, so the search is
        // skipped and the result becomes 256.
        if (val < Band0.codes[0] || val > Band17.codes[Band17.codes.length - 1]) {
            rv = -1;
        } else {
            int f, bl, bm, bh;
            rv = -1;
            bl = 0;
            // The search covers indices 0 to 70191; the last of these maps to Band17 slot 2191.
            bh = 17 * 4000 + 2191;
            bm = (bl + bh) / 2;
            f = 0;
            // This bisection keeps bl and bh as bounds and stops once they are adjacent. Because
            // the loop only ever tests midpoints, the two remaining endpoints are then checked
            // directly.
            while (f < 1) {
                l = lookup(bm);
                if (val == l) {
                    rv = codeRank;
                    break;
                } else if (val < l) {
                    bh = bm;
                } else {
                    bl = bm;
                }
                if (bh < bl + 2) {
                    f = 1;
                }
                bm = (bl + bh) / 2;
            }
            if (f==1){
                rv = -1;
                if (val == lookup(bl)) {
                    rv = codeRank;
                } else if (val == lookup(bh)) {
                    rv = codeRank;
                }
            }
        }

        // An unknown multi-byte code still returns 256, so it sorts above every one-byte
        // character.
        if (rv < 0) rv = 0;
        return rv + 256;
    }

    /**
     * Returns -1, 0 or 1. prefixLen counts bytes on the d1 side, and 0 is returned once that many
     * bytes of d1 have matched, so a prefixLen of 0 makes any inputs equal.
     */
    public static int compare(byte[] d1, byte[] d2, int prefixLen) {
        int i1, i2, wp, n1, n2, r1, r2;
        long v1, v2;
        ByteStream s1, s2;
        if (prefixLen == 0) {
            return 0;
        }
        s1 = new ByteStream(d1);
        s2 = new ByteStream(d2);

        i1 = i2 = wp = 0;
        while (i1 < d1.length && i2 < d2.length) {
            // Lengths are read before decoding because decodeChar leaves the cursor on the first
            // byte of the character.
            n1 = leadLength(s1.peekByte());
            n2 = leadLength(s2.peekByte());
            r1 = decodeChar(s1);
            v1 = codeValue;
            r2 = decodeChar(s2);
            v2 = codeValue;
            // rank first, then the raw code value
            if (r1 > r2)
                return 1;
            else if (r1 < r2)
                return -1;
            if (v1 > v2)
                return 1;
            else if (v1 < v2)
                return -1;
            s1.skip(n1);
            s2.skip(n2);
            i1 += n1;
            i2 += n2;
            // With prefixLen 3, a matching two-byte character followed by a matching one-byte
            // character brings wp to 3 and returns 0.
            wp += n1;
            if (wp >= prefixLen) {
                return 0;
            }
        }

        // When the loop ends before prefixLen is reached, the string that ran out first sorts
        // lower, and two strings that end together are equal.
        if (i1 >= d1.length && i2 >= d2.length) {
            return 0;
        }
        if (i1 >= d1.length) {
            return -1;
        }
        return 1;
    }

    /**
     * Maps a lead byte to a character length by its high bits: 0xC0–0xDF gives 2, 0xE0–0xEF gives
     * 3, 0xF0–0xF7 gives 4, 0xF8–0xFB gives 5 and 0xFC and above gives 6. Every other byte,
     * including 0x80–0xBF, gives 1.
     */
    public static int leadLength(byte b1) {
        int ba;
        ba = (b1 & 0x000000FF);
        if (ba >= 252) {
            return 6;
        } else if (ba >= 248) {
            return 5;
        } else if (ba >= 240) {
            return 4;
        } else if (ba >= 224) {
            return 3;
        } else if (ba >= 192) {
            return 2;
        }
        return 1;
    }

}
