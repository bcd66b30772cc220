/*
 * Wraps a Provider2 so that its delegate's get is called until it first returns, even with
 * concurrent callers, and the result is cached. of avoids double wrapping. get checks a volatile
 * sentinel outside the lock and again inside it, then drops the delegate.
 */
package app.update.connection;

import strings.StringDecoder;

public final class DoubleCheck implements Provider2 {
    public static final Object UNINITIALIZED = new Object();
    public volatile Provider2 provider;
    public volatile Object value;

    public static Provider2 of(Provider2 provider) {
        // Passing a DoubleCheck returns it unchanged, so wrapping twice adds no second layer.
        if (provider instanceof DoubleCheck) {
            return provider;
        }
        DoubleCheck doubleCheck = new DoubleCheck();
        doubleCheck.value = UNINITIALIZED;
        doubleCheck.provider = provider;
        return doubleCheck;
    }

    // Double-checked lazy initialization of the delegate's value
    @Override
    public final Object get() {
        Object currentValue = this.value;
        if (currentValue == UNINITIALIZED) {
            synchronized (this) {
                currentValue = this.value;
                if (currentValue == UNINITIALIZED) {
                    currentValue = this.provider.get();
                    // Re-reading value after the delegate returns catches a delegate that called
                    // this get again on the same thread and stored another instance; the same
                    // instance is accepted.
                    Object previousInstance = this.value;
                    if (previousInstance != UNINITIALIZED && previousInstance != currentValue) {
                        int seed;
                        throw new IllegalStateException(StringDecoder.decode(5,
                                (seed = StringDecoder.nextSeed()) * 4 % seed != 0 ? StringDecoder.decode(29, "")
                                : "") + previousInstance +
                                StringDecoder.decode(27,
                                (seed = StringDecoder.nextSeed()) * 5 % seed == 0 ? "" : StringDecoder.decode(4, "")) +
                                currentValue + StringDecoder.decode(2183,
                                (seed = StringDecoder.nextSeed()) * 5 % seed == 0 ? ""
                                : StringDecoder.decode(119, "")));
                    }
                    this.value = currentValue;
                    // Once value holds a non-sentinel result, later calls never read provider, so
                    // the delegate can be released.
                    this.provider = null;
                }
            }
        }
        // If the delegate throws, value stays the sentinel and the next call tries again.
        return currentValue;
    }
}
