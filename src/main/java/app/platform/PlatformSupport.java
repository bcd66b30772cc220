package app.platform;

import app.bridge.BridgeFactory;

import platform.SuppressionSupport;

/** The platform support in use: the newest kind this Java has (suppressed exceptions, the thread's own random source). */
public final class PlatformSupport {
    public static final SuppressionSupport CURRENT = new BridgeFactory();

    private PlatformSupport() {
    }
}
