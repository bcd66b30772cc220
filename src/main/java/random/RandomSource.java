/*
 * Supplies the calling thread's ThreadLocalRandom as this provider's Random, checking it is
 * non-null before returning it.
 */
package random;

import app.collect.ArgumentChecks;

import random.source.RandomProviderBase;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

public final class RandomSource extends RandomProviderBase {
    @Override
    public final Random provideRandom() {
        Random providedValue = ThreadLocalRandom.current();
        ArgumentChecks.checkNotNull(providedValue, "current()");
        return providedValue;
    }
}
