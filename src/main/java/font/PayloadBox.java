/*
 * Holds one byte-array payload, null until assigned.
 */
package font;

public final class PayloadBox {
    public byte[] payload;
}
