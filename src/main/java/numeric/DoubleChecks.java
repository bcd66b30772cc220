/*
 * Tests whether a double holds an integer value by reading its raw IEEE 754 bits rather than
 * converting to long, so values far beyond the long range are handled too.
 */
package numeric;

import com.google.android.play.core.appupdate.b_2;

public abstract class DoubleChecks {
    public static final int ZERO;

    static {
        ZERO = 0;
        Math.log(2.0);
    }

    public static boolean isWholeNumber(double number) {
        // Math.getExponent returns 1024 for NaN and infinities, so they return false; zero returns
        // true.
        if (Math.getExponent(number) <= 1023) {
            if (number != 0.0) {
                boolean allow_64_bit_doubles = true;
                if (Math.getExponent(number) > 1023) {
                    allow_64_bit_doubles = false;
                }
                int seed = b_2.s();
                String message = b_2.t(4,
                        seed * 2 % seed == 0 ? "jjr'i)dd~`oc0gs\u007fap" : b_2.t(44, "\ud831\ude81"));
                if (!allow_64_bit_doubles) {
                    throw new IllegalArgumentException(String.valueOf(message));
                }
                // The significand's lowest set bit, with the implicit leading 1 added (or the bits
                // shifted for subnormals), must not lie below the binary point. For 3.0, 52 - 51 =
                // 1, which does not exceed exponent 1, so the result is true. For 2.5, 52 - 50 = 2
                // > 1, so the result is false.
                long bits = Double.doubleToRawLongBits(number);
                long significand = bits & 0xfffffffffffffL;
                int power_of_2 = 52 - Long.numberOfTrailingZeros(Math.getExponent(number) == -1023 ? significand << 1 : significand | 0x10000000000000L);
                if (power_of_2 > Math.getExponent(number)) {
                    return false;
                }
            }
            return true;
        } else
            return false;
    }
}
