package platform;

/**
 * What the platform offers that not every Java version has; SuppressingThrowableHandler (Java 7
 * and later) overrides it. addSuppressed records exception as suppressed by cause.
 */
public abstract class SuppressionSupport {
    public void addSuppressed(Throwable cause, Throwable exception) {
        cause.addSuppressed(exception);
    }

    /** The platform's default random source (BridgeFactory hands out the thread's own). */
    public kotlin.random.Random createFormat() {
        return new kotlin.random.FallbackThreadLocalRandom();
    }
}
