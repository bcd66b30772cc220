// Stand-in for the DxAuth FIDO client SDK's UafRequestHelper (fido.uaf.client, not served): sends FIDO2
// attestation/assertion responses to the relying-party server at serverUrl. The stand-in is a sign-in
// service that refuses: both calls fail with an IOException.
package fido.uaf.client;

import com.google.android.gms.fido.fido2.api.common.AuthenticatorAssertionResponse;
import com.google.android.gms.fido.fido2.api.common.AuthenticatorAttestationResponse;

import java.io.IOException;
import java.util.HashMap;

public final class UafRequestHelper {
    public static String serverUrl;

    private UafRequestHelper() {
    }

    public static String sendAssertion(String url, AuthenticatorAssertionResponse response) throws IOException {
        throw new IOException("FIDO relying party refused the assertion: " + url);
    }

    public static String sendAttestation(String url, AuthenticatorAttestationResponse response) throws IOException {
        throw new IOException("FIDO relying party refused the attestation: " + url);
    }

    /** Asks the server for the FIDO2 sign-in (register false) or registration options of a request. */
    public static HashMap<String, Object> requestOptions(String url, String payload, boolean register) throws IOException {
        throw new IOException("FIDO relying party refused the options request: " + url);
    }
}
