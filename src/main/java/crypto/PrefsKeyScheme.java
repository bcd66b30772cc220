/*
 * How EncryptedPrefs hides preference names: a deterministic keyed hash (the AES256_SIV role).
 */
package crypto;

public enum PrefsKeyScheme {
    AES256_SIV
}
