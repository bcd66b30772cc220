/*
 * Returns new byte arrays of the requested length, filled from the SecureRandom held by one shared
 * static SecureRandomHolder.
 */
package crypto;

import java.security.SecureRandom;

import random.util.SecureRandomHolder;

public abstract class RandomBytes {
    public static final SecureRandomHolder randomPool = new SecureRandomHolder(10);

    public static byte[] randomBytes(final int length) {
        final byte[] nonce = new byte[length];
        ((SecureRandom) randomPool.get()).nextBytes(nonce);
        return nonce;
    }
}
