/*
 * Sends a content id and key to a rights service and returns the bytes it answers with.
 * encryptRights first requires an activated license. It then loads a public key from a classpath
 * resource chosen by the agent and passes all three values to a SignedRequestClient built from the
 * agent's base URL and client id.
 */
package com.jaltetix.drm.agent.model;

import com.google.firebase.iid.FirebaseInstanceId$1;
import B5.RightsCrypto;
import com.jaltetix.cache2.SignedRequestClient;
import com.jaltetix.drm.agent.DrmAgent;
import com.jaltetix.drm.agent.license.DrmLicenseState;
import com.radaee.util.c_2;

import java.security.PublicKey;

public final class RightsEncryptor {
    private String contentId;
    private String contentKey;
    private byte[] encryptedRights;

    public RightsEncryptor(String contentId, String contentKey) {
        this.contentId = contentId;
        this.contentKey = contentKey;
    }

    public final byte[] encryptRights(DrmAgent agent) throws Exception {
        byte[] result = null;
        int n;
        if (!DrmLicenseState.getInstance().isActivated()) {
            throw new Exception(c_2.a((n = c_2.a()) * 3 % n != 0 ? c_2.a("", 101) : "", 899));
        }
        PublicKey pubKey;
        try {
            String sdkKeyPath = agent.getRiKeyPath();
            pubKey = RightsCrypto.loadPublicKey(SignedRequestClient.class.getResourceAsStream(sdkKeyPath));
        } catch (Exception e) {
            // Any failure while loading the key, including a missing resource, is replaced by a
            // new exception that carries only a message.
            throw new Exception(c_2.a((n = c_2.a()) * 2 % n == 0 ? "" : FirebaseInstanceId$1.subSequence(56, ""), 5));
        }
        SignedRequestClient client = new SignedRequestClient(agent.getDrmInfo().baseUrl, agent.getDrmInfo().clientId);
        // The reply is also kept in encryptedRights, and each call overwrites it.
        encryptedRights = client.sendBytes(contentId, contentKey, pubKey);
        result = encryptedRights;
        return result;
    }
}
