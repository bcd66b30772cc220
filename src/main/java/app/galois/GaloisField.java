/*
 * Implements arithmetic in fields of 2^m elements using lookup tables: the constructor fills a
 * table of successive powers of 2, reduced by the primitive polynomial, and a matching logarithm
 * table. multiply and inverse then add or negate logarithms modulo size - 1. Shared instances are
 * created once in the static block, and the two defaults point at existing instances.
 */
package app.galois;

import app.adapter.FieldElement;

public final class GaloisField
{
    public static final GaloisField FIELD_1024;
    public static final GaloisField FIELD_16;
    public static final GaloisField FIELD_256_BASE_ONE;
    public static final GaloisField FIELD_256_BASE_ZERO;
    public static final GaloisField FIELD_256_DEFAULT;
    public static final GaloisField FIELD_4096;
    public static final GaloisField FIELD_64;
    public static final GaloisField FIELD_64_DEFAULT;
    public final int[] expTable;
    public final int generatorBase;
    public final int[] logTable;
    public final FieldElement one;
    public final int primitivePoly;
    public final int size;
    public final FieldElement zero;
    
    static {
        FIELD_4096 = new GaloisField(4201, 4096, 1);
        FIELD_1024 = new GaloisField(1033, 1024, 1);
        FIELD_64 = new GaloisField(67, 64, 1);
        FIELD_16 = new GaloisField(19, 16, 1);
        FIELD_256_BASE_ZERO = new GaloisField(285, 256, 0);
        FIELD_256_BASE_ONE = new GaloisField(301, 256, 1);
        // The aliases must be assigned after the fields they copy, or they would hold null; each
        // default is the same object as its source, not a new field.
        FIELD_256_DEFAULT = GaloisField.FIELD_256_BASE_ONE;
        FIELD_64_DEFAULT = GaloisField.FIELD_64;
    }
    
    public GaloisField(final int primitivePoly, final int size, final int generatorBase) {
        this.primitivePoly = primitivePoly;
        this.size = size;
        this.generatorBase = generatorBase;
        this.expTable = new int[size];
        this.logTable = new int[size];
        // Build the exponent and logarithm lookup tables
        int value = 1;
        for (int i = 0; i < size; ++i) {
            this.expTable[i] = value;
            value <<= 1;
            // Doubling is multiplication by x; once the value reaches size it is folded back with
            // the polynomial, e.g. for size 16 and polynomial 19 the powers run 1, 2, 4, 8, then
            // (16 ^ 19) & 15 = 3.
            if (value >= size) {
                value = ((value ^ primitivePoly) & size - 1);
            }
        }
        // Only the first size - 1 powers are indexed, so logTable[0] keeps 0; multiply and inverse
        // test for zero before any lookup.
        for (int j = 0; j < size - 1; ++j) {
            this.logTable[this.expTable[j]] = j;
        }
        this.zero = new FieldElement(this, new int[] { 0 });
        this.one = new FieldElement(this, new int[] { 1 });
    }
    
    public final int inverse(final int element) {
        if (element == 0) {
            throw new ArithmeticException();
        }
        // This negates the logarithm modulo size - 1: inverse(1) reads expTable[size - 1], the
        // extra last entry the first loop writes.
        return this.expTable[this.size - this.logTable[element] - 1];
    }
    
    public final int multiply(final int x, final int y) {
        if (x != 0 && y != 0) {
            final int[] logTable = this.logTable;
            // Example in the 16-element field: multiply(2, 8) adds logs 1 and 3 and returns
            // expTable[4] = 3.
            return this.expTable[(logTable[x] + logTable[y]) % (this.size - 1)];
        }
        return 0;
    }
    
    @Override
    public final String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append(Integer.toHexString(this.primitivePoly));
        sb.append("");
        sb.append(this.size);
        sb.append("");
        return sb.toString();
    }
}
