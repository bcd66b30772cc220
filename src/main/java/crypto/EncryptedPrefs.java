/*
 * Preferences whose names and values are encrypted with the master key of an alias: names are
 * replaced by a keyed hash (HMAC-SHA256), values are AES-256-GCM encrypted with a fresh IV each.
 */
package crypto;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class EncryptedPrefs {
    private final SharedPreferences store;
    private final SecretKey key;

    private EncryptedPrefs(SharedPreferences store, SecretKey key) {
        this.store = store;
        this.key = key;
    }

    public static EncryptedPrefs create(String masterKeyAlias, Context context, PrefsKeyScheme keyScheme,
                                        PrefsValueScheme valueScheme) {
        SecretKey key = MasterKeyHolder.keyOf(context, masterKeyAlias);
        return new EncryptedPrefs(context.getSharedPreferences("encrypted_prefs_" + masterKeyAlias, Context.MODE_PRIVATE), key);
    }

    String hashName(String name) throws GeneralSecurityException {
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(key.getEncoded(), "HmacSHA256"));
        return Base64.encodeToString(mac.doFinal(name.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
    }

    String encrypt(String value) throws GeneralSecurityException {
        byte[] iv = new byte[12];
        new SecureRandom().nextBytes(iv);
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(Cipher.ENCRYPT_MODE, key, new GCMParameterSpec(128, iv));
        byte[] sealed = cipher.doFinal(value.getBytes(StandardCharsets.UTF_8));
        byte[] out = Arrays.copyOf(iv, iv.length + sealed.length);
        System.arraycopy(sealed, 0, out, iv.length, sealed.length);
        return Base64.encodeToString(out, Base64.NO_WRAP);
    }

    private String decrypt(String stored) throws GeneralSecurityException {
        byte[] in = Base64.decode(stored, Base64.NO_WRAP);
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(Cipher.DECRYPT_MODE, key, new GCMParameterSpec(128, in, 0, 12));
        return new String(cipher.doFinal(in, 12, in.length - 12), StandardCharsets.UTF_8);
    }

    public String getString(String name, String defaultValue) throws GeneralSecurityException {
        String stored = store.getString(hashName(name), null);
        return stored == null ? defaultValue : decrypt(stored);
    }

    public PrefsEditor edit() {
        return new PrefsEditor(this, store.edit());
    }
}
