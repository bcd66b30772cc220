/*
 * Result of decrypting DRM content: the plain bytes (null on failure) and a status, 1 for success
 * and 2 for failure.
 */
package com.jaltetix.drm.agent.domain;

public class DrmConvertedStatus {
    public final byte[] data;
    public final int status;

    public DrmConvertedStatus(byte[] data, int status) {
        this.data = data;
        this.status = status;
    }
}
