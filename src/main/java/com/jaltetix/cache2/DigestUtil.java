/*
 * Message digest of the signed DRM requests (written from its callers: SignedRequestClient,
 * RightsObjectRequest): the SHA-256 hash of the text's UTF-8 bytes, as the app's live agent signs
 * (B5.RightsCrypto.hashMessage).
 */
package com.jaltetix.cache2;

import B5.RightsCrypto;

public final class DigestUtil {
    public static byte[] digest(String text) {
        return RightsCrypto.hashMessage(text);
    }
}
