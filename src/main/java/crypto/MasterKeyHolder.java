/*
 * The app's master key for encrypted preferences: a 256-bit AES key made once and named by its
 * alias. (No Android keystore is assumed; the key lives in the app's private storage.)
 */
package crypto;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.security.SecureRandom;

import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

public final class MasterKeyHolder {
    public static final String MASTER_KEY_ALIAS = "app_master_key_aes256_gcm";
    private static final String KEY_STORE = "app_master_keys";

    public static String getOrCreate() {
        return MASTER_KEY_ALIAS;
    }

    public static String getMasterKeyAlias() {
        return MASTER_KEY_ALIAS;
    }

    /** The key of an alias, made and stored the first time it is asked for. */
    static synchronized SecretKey keyOf(Context context, String alias) {
        SharedPreferences store = context.getSharedPreferences(KEY_STORE, Context.MODE_PRIVATE);
        String encoded = store.getString(alias, null);
        byte[] key;
        if (encoded == null) {
            key = new byte[32];
            new SecureRandom().nextBytes(key);
            store.edit().putString(alias, Base64.encodeToString(key, Base64.NO_WRAP)).commit();
        } else {
            key = Base64.decode(encoded, Base64.NO_WRAP);
        }
        return new SecretKeySpec(key, "AES");
    }
}
