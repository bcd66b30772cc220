/*
 * How EncryptedPrefs encrypts preference values: AES-256 in GCM mode with a fresh IV per value.
 */
package crypto;

public enum PrefsValueScheme {
    AES256_GCM
}
