package platform;

/**
 * What the platform offers that not every Java version has; SuppressingThrowableHandler (Java 7
 * and later) overrides it. addSuppressed records exception as suppressed by cause.
 */
public abstract class SuppressionSupport {
    public void addSuppressed(Throwable cause, Throwable exception) {
        cause.addSuppressed(exception);
    }
}
