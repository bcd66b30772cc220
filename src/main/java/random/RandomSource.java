/*
 * Supplies the calling thread's ThreadLocalRandom as this provider's Random, checking it is
 * non-null before returning it.
 */
package random;

import app.collect.ArgumentChecks;

import kotlin.random.AbstractPlatformRandom;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

public final class RandomSource extends AbstractPlatformRandom {
    @Override
    public final Random getImpl() {
        Random providedValue = ThreadLocalRandom.current();
        ArgumentChecks.checkNotNull(providedValue, "current()");
        return providedValue;
    }
}
