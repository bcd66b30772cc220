// Stand-in for the DxAuth FIDO UAF client SDK's AsmStoreImpl (fido.uaf.client, not served): the default
// ASM store; it holds nothing (no authenticator module is installed).
package fido.uaf.client;

public final class AsmStoreImpl implements Fido2Operations {
}
