/*
 * Records the second throwable as suppressed by the first, after ArgumentChecks rejects a null for
 * either argument.
 */
package app.errors;

import app.collect.ArgumentChecks;

import platform.SuppressionSupport;

public class SuppressingThrowableHandler
        extends SuppressionSupport {
    @Override
    public final void addSuppressed(Throwable throwable1, Throwable throwable2) {
        ArgumentChecks.checkNotNull(throwable1, "cause");
        ArgumentChecks.checkNotNull(throwable2, "exception");
        throwable1.addSuppressed(throwable2);
    }
}
