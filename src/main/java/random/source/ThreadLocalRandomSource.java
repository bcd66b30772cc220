/*
 * Supplies the java.util.Random behind a Kotlin platform random by fetching it from a holder on
 * each call; getImpl fails through checkNotNull when the holder returns null.
 */
package random.source;

import app.collect.ArgumentChecks;

import random.util.SecureRandomHolder;

import java.util.Random;

public final class ThreadLocalRandomSource extends kotlin.random.AbstractPlatformRandom {
    public final SecureRandomHolder implStorage = new SecureRandomHolder(4);

    @Override
    public final Random getImpl() {
        Object obj = this.implStorage.get();
        ArgumentChecks.checkNotNull(obj, "implStorage.get()");
        return (Random) obj;
    }
}
