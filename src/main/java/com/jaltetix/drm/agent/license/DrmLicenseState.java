package com.jaltetix.drm.agent.license;

/**
 * The DRM agent's licence state, shared by the agent's requests and the readers' checks. The agent counts as
 * activated only once its licence has been granted; nothing grants it without the licence server, so the checks
 * that read this state refuse. Whether the DRM server can be reached (the readers' device check, downloads and
 * syncs) is the device's network state.
 */
public final class DrmLicenseState {
    private static final DrmLicenseState instance = new DrmLicenseState();

    private boolean activated;

    public static DrmLicenseState getInstance() {
        return instance;
    }

    public boolean isActivated() {
        return activated;
    }

    public boolean isValid() {
        return activated;
    }

    public boolean isDrmValid() {
        return network.NetworkMonitor.getInstance().isConnected();
    }
}
