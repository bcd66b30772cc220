// Stand-in for the DxAuth FIDO UAF client SDK's Fido2Operations (fido.uaf.client, not served): the
// authenticator-specific-module (ASM) store type the RP and ASM classes hold; no member is called.
package fido.uaf.client;

public interface Fido2Operations {
}
