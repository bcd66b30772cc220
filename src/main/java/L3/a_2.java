/*
 * Reads a MaxiCode symbol only from an image that holds nothing but the symbol, as declared by the
 * PURE_BARCODE hint. The decode method finds the bounding box of all set pixels and samples one
 * point per module of the 33-row by 30-column grid, storing each row as one int. It then scatters
 * those bits into 144 six-bit codewords using the position table M3.a_2.a. The shared b_2 instance
 * is run over the leading codewords and, once the mode is read from codeword 0, over the rest. The
 * kept codewords become text, with a postcode, country and service prefix for modes 2 and 3. The
 * entry point without hints always fails, and reset has nothing to clear.
 */
package L3;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.ChecksumException;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.Reader;
import com.google.zxing.Result;
import com.google.zxing.ResultMetadataType;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.BitMatrix;

import M3.b_2;
import q0.j_2;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.EnumMap;

/**
 * The only instance field is the b_2 object built once in the constructor and reused by every
 * decode call.
 */
public final class a_2 implements Reader {
    /**
     * Empty point array given to every Result, since no corner points are reported.
     */
    public static final ResultPoint[] b = new ResultPoint[0];
    public final b_2 a;

    public a_2() {
        a = new b_2(0);
    }

    @Override
    public final Result a(j_2 image, EnumMap hints) throws ChecksumException, FormatException, NotFoundException {
        int[] corners;
        BitMatrix bits;
        int[] codeWords;
        int mode;
        byte[] correctedBits;
        Result result;
        // A null hint map is rejected exactly like a map without PURE_BARCODE, so decoding is only
        // attempted when the caller declares that the image holds just the symbol.
        if (hints == null || !hints.containsKey(DecodeHintType.PURE_BARCODE)) {
            throw NotFoundException.INSTANCE;
        }
        bits = image.e();
        // Bounding box of all set pixels
        int minX = bits.width;
        // The max values start below any valid index and the min values at the size, so an image
        // with no set pixel leaves max below min and is rejected after the scan.
        int maxX = -1;
        int minY = bits.height;
        int maxY = -1;
        for (int y = 0; y < bits.height; y++) {
            // x walks the 32-bit words of the row, not pixels; bitX is the pixel column of the
            // word's bit 0.
            for (int x = 0; x < bits.rowSize; x++) {
                int theBits = bits.bits[bits.rowSize * y + x];
                if (theBits != 0) {
                    if (y < minY) {
                        minY = y;
                    }
                    if (y > maxY) {
                        maxY = y;
                    }
                    int bitX = x * 32;
                    // Only words that could lower minX are searched. Shifting left by 31 - bit
                    // first gives a nonzero value when bit reaches the lowest set bit; for word 2
                    // holding 0x30 the loop stops at bit 4, giving column 68.
                    if (bitX < minX) {
                        int bit = 0;
                        while ((theBits << (31 - bit)) == 0) {
                            bit++;
                        }
                        if (bitX + bit < minX) {
                            minX = bitX + bit;
                        }
                    }
                    // The highest set bit is found by unsigned right shifts counting down from 31;
                    // for the same 0x30 word it stops at bit 5, giving column 69.
                    if (bitX + 31 > maxX) {
                        int bit = 31;
                        while ((theBits >>> bit) == 0) {
                            bit--;
                        }
                        if (bitX + bit > maxX) {
                            maxX = bitX + bit;
                        }
                    }
                }
            }
        }
        if (maxX < minX || maxY < minY) {
            corners = null;
        } else {
            // Stored as left, top, width, height; set pixels from column 10 to 99 give a width of
            // 90.
            corners = new int[]{minX, minY, maxX - minX + 1, maxY - minY + 1};
        }
        if (corners == null) {
            throw NotFoundException.INSTANCE;
        }
        int left = corners[0];
        int top = corners[1];
        int width = corners[2];
        int height = corners[3];
        // Sample the 33 x 30 module grid; odd rows are shifted by half a module
        codeWords = new int[33];
        for (int y = 0; y < 33; y++) {
            // iy is the centre of module row y: with height 99 and top 0, row 0 samples pixel row
            // 1 and row 32 samples pixel row 97.
            int iy = (height / 2 + y * height) / 33 + top;
            for (int x = 0; x < 30; x++) {
                int ix = width / 2 + x * width;
                // Odd rows add half a width before the division by 30; with width 90 and left 0,
                // column 0 samples pixel 1 on even rows and pixel 3 on odd rows.
                if (bits.get(((y & 1) * width / 2 + ix) / 30 + left, iy)) {
                    // x stays below 30, so x / 32 is always 0; each row fits in one int, with bit
                    // x holding module x.
                    codeWords[x / 32 + y] |= 1 << (x & 31);
                }
            }
        }
        b_2 decoder = this.a;
        byte[] codewordBytes = new byte[144];
        for (int y = 0; y < 33; y++) {
            // Entries are used as positions in the six-bit codeword stream; negative entries mark
            // modules that are skipped.
            int[] row = M3.a_2.a[y];
            for (int x = 0; x < 30; x++) {
                int index = row[x];
                if (index >= 0) {
                    int nudge = (x / 32) + y;
                    if (((codeWords[nudge] >>> (x & 31)) & 1) != 0) {
                        int byteIndex = index / 6;
                        // Six bits per codeword, first position most significant: position 13 sets
                        // bit 4 (value 16) of codeword 2.
                        codewordBytes[byteIndex] = (byte) (codewordBytes[byteIndex] | (1 << (5 - (index % 6))));
                    }
                }
            }
        }
        // This call over offset 0 with 10 and 10 must run before the mode is read, because the
        // mode is taken from codeword 0 after it.
        decoder.a(codewordBytes, 0, 10, 10, 0);
        // Only the low four bits of codeword 0 select the mode; any value outside 2 to 5 throws
        // FormatException.
        mode = codewordBytes[0] & 15;
        switch (mode) {
            case 2:
            case 3:
            case 4:
                // Modes 2 to 4 split the range from offset 20 as 84 and 40, and run it with a
                // final argument of 1 and then 2; 10 + 84 gives the 94 kept codewords.
                decoder.a(codewordBytes, 20, 84, 40, 1);
                decoder.a(codewordBytes, 20, 84, 40, 2);
                correctedBits = new byte[94];
                break;
            case 5:
                // Mode 5 splits it as 68 and 56 instead. Both splits total 124, covering the 144
                // codewords after the first 20, and 10 + 68 gives 78 kept.
                decoder.a(codewordBytes, 20, 68, 56, 1);
                decoder.a(codewordBytes, 20, 68, 56, 2);
                correctedBits = new byte[78];
                break;
            default:
                throw FormatException.getFormatInstance();
        }
        // Codewords 10 to 19 are dropped, so the result holds codewords 0 to 9 followed by those
        // from 20 on, for example 20 to 103 in mode 2.
        System.arraycopy(codewordBytes, 0, correctedBits, 0, 10);
        System.arraycopy(codewordBytes, 20, correctedBits, 10, correctedBits.length - 10);
        StringBuilder resultBuilder = new StringBuilder(144);
        switch (mode) {
            case 2:
            case 3:
                String postcode;
                if (mode == 2) {
                    // Mode 2 builds a number from the 30 listed positions and pads it with zeros
                    // to a width taken from six more positions: value 1234 with width 5 becomes
                    // 01234. A width above 10 makes substring throw.
                    int postcodeValue = M3.a_2.a(correctedBits, new byte[]{33, 34, 35, 36, 25, 26, 27, 28, 29, 30, 19, 20, 21, 22, 23, 24, 13, 14, 15, 16, 17, 18, 7, 8, 9, 10, 11, 12, 1, 2});
                    postcode = new DecimalFormat("0000000000".substring(0, M3.a_2.a(correctedBits, new byte[]{39, 40, 41, 42, 31, 32})))
                            .format(postcodeValue);
                } else {
                    String[] sets = M3.a_2.b;
                    // Mode 3 instead picks six characters from sets[0], each indexed by the value
                    // read from six listed positions.
                    postcode = String.valueOf(new char[]{sets[0].charAt(M3.a_2.a(correctedBits, new byte[]{39, 40, 41, 42, 31, 32})),
                            sets[0].charAt(M3.a_2.a(correctedBits, new byte[]{33, 34, 35, 36, 25, 26})),
                            sets[0].charAt(M3.a_2.a(correctedBits, new byte[]{27, 28, 29, 30, 19, 20})),
                            sets[0].charAt(M3.a_2.a(correctedBits, new byte[]{21, 22, 23, 24, 13, 14})),
                            sets[0].charAt(M3.a_2.a(correctedBits, new byte[]{15, 16, 17, 18, 7, 8})),
                            sets[0].charAt(M3.a_2.a(correctedBits, new byte[]{9, 10, 11, 12, 1, 2}))});
                }
                NumberFormat threeDigitFormat = new DecimalFormat("000");
                // Country and service are zero-padded to three digits, so 5 becomes 005.
                String country = threeDigitFormat.format(M3.a_2.a(correctedBits, new byte[]{53, 54, 43, 44, 45, 46, 47, 48, 37, 38}));
                String service = threeDigitFormat.format(M3.a_2.a(correctedBits, new byte[]{55, 56, 57, 58, 59, 60, 49, 50, 51, 52}));
                // M3.a_2.b gets 10 and 84 here, but 1 with 93 or 77 in modes 4 and 5; the postcode
                // prefix is added only afterwards.
                resultBuilder.append(M3.a_2.b(10, correctedBits, 84));
                // When the text starts with the seven-character header shown, the postcode,
                // country and service fields, each ended by the 0x1D separator, go in at offset 9,
                // two characters past that header; otherwise they lead the text.
                if (resultBuilder.toString().startsWith("[)>\u001e01\u001d")) {
                    resultBuilder.insert(9, postcode + "\u001d" + country + "\u001d" + service + "\u001d");
                } else {
                    resultBuilder.insert(0, postcode + "\u001d" + country + "\u001d" + service + "\u001d");
                }
                break;
            case 4:
                resultBuilder.append(M3.a_2.b(1, correctedBits, 93));
                break;
            case 5:
                resultBuilder.append(M3.a_2.b(1, correctedBits, 77));
                break;
        }
        String resultString = resultBuilder.toString();
        // The mode number, 2 to 5, is reported as the error correction level metadata.
        String ecLevelString = String.valueOf(mode);
        result = new Result(resultString, correctedBits, b, BarcodeFormat.MAXICODE);
        if (ecLevelString != null) {
            result.putMetadata(ResultMetadataType.ERROR_CORRECTION_LEVEL, ecLevelString);
        }
        return result;
    }

    @Override
    public final Result b(j_2 image) {
        // Always throws; sneakyThrow never returns, so this outer throw is never reached and only
        // lets the method end without a return value.
        throw sneakyThrow(NotFoundException.INSTANCE);
    }

    /**
     * Does nothing, since decode keeps its working data in local variables.
     */
    @Override
    public final void reset() {
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Because of type erasure the cast to T does nothing at run time, so a checked exception
        // leaves a method that declares only the generic T, and b(j_2) needs no throws clause.
        throw (T) thrown;
    }
}
