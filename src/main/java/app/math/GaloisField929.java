/*
 * Precomputed power and logarithm tables turn multiplication and inversion into table lookups, and
 * the constants zero and one are exposed as FieldElement values.
 */
package app.math;

import app.adapter.FieldElement;

/**
 * Arithmetic in the prime field GF(929), using 3 as the generator for the
 * exponent and logarithm tables.
 */
public final class GaloisField929 {
    public static final GaloisField929 INSTANCE = new GaloisField929();
    public final int[] expTable = new int[929];
    public final int[] logTable = new int[929];
    public final FieldElement zero;
    public final FieldElement one;
    public GaloisField929() {
        int x = 1;
        // Since 3 generates the multiplicative group of order 928, the first 928 powers each hit a
        // different nonzero value; the 929th entry, 3^928, wraps back to 1.
        for (int i = 0; i < 929; i++) {
            expTable[i] = x;
            x = x * 3 % 929;
        }
        // Only 928 entries are mapped, so logTable[1] stays 0 instead of being overwritten by 928;
        // logTable[0] is never read because zero is handled separately.
        for (int i = 0; i < 928; i++) {
            logTable[expTable[i]] = i;
        }
        this.zero = new FieldElement(this, new int[]{0});
        this.one = new FieldElement(this, new int[]{1});
    }
    public final int add(int a, int b) {
        // Inputs are expected in 0..928; for example, 900 + 50 = 950 gives 21.
        return (a + b) % 929;
    }
    public final int multiply(int a, int b) {
        if (a == 0 || b == 0) {
            return 0;
        }
        int logA = logTable[a];
        int logB = logTable[b];
        // Exponents add modulo the group order 928; for example, 3^500 times 3^600 is 3^(1100 mod
        // 928), which is 3^172.
        int logProduct = (logA + logB) % 928;
        return expTable[logProduct];
    }
    public final int inverse(int a) {
        if (a == 0) {
            throw new ArithmeticException();
        }
        int logA = logTable[a];
        // The inverse exponent is the one that sums with logA to 928, giving power 1; for a = 1,
        // log 0 indexes expTable[928], which is 1.
        int logInv = 928 - logA;
        return expTable[logInv];
    }
}
