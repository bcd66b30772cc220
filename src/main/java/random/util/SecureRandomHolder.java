/*
 * Per-thread random generator. The kind passed in picks what each thread gets: 10 a SecureRandom
 * (crypto.RandomBytes' nonces), any other kind (4 for ThreadLocalRandomSource) a plain Random.
 */
package random.util;

import java.security.SecureRandom;
import java.util.Random;

public final class SecureRandomHolder extends ThreadLocal<Object> {
    public final int kind;

    public SecureRandomHolder(int kind) {
        this.kind = kind;
    }

    @Override
    protected Object initialValue() {
        return kind == 10 ? new SecureRandom() : new Random();
    }
}
