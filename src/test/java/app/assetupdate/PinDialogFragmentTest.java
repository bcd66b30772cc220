package app.assetupdate;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.security.keystore.KeyGenParameterSpec;
import android.text.Editable;

import androidx.appcompat.app.AppCompatActivity;

import app.util.AppHelper;

import java.io.InputStream;
import java.io.OutputStream;
import java.security.Key;
import java.security.KeyStoreSpi;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.Security;
import java.security.cert.Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.KeyGeneratorSpi;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The PIN lock dialog with a PIN set (kept in the app's encrypted preferences; the device key store is stood in
 * for by an in-memory one). The dialog builds its watcher with the day's key from the date; the test passes a
 * known day key to the watcher as the dialog does.
 */
@RunWith(RobolectricTestRunner.class)
public class PinDialogFragmentTest {
    /** In-memory stand-in for the device key store ("AndroidKeyStore"): AES keys by alias. */
    public static final class KeyStoreProvider extends Provider {
        static final Map<String, Key> KEYS = new HashMap<>();

        public KeyStoreProvider() {
            super("AndroidKeyStore", 1.0, "test key store");
            put("KeyStore.AndroidKeyStore", Store.class.getName());
            put("KeyGenerator.AES", Generator.class.getName());
        }

        public static final class Generator extends KeyGeneratorSpi {
            private String alias;

            @Override protected void engineInit(SecureRandom random) { }
            @Override protected void engineInit(AlgorithmParameterSpec params, SecureRandom random) {
                alias = ((KeyGenParameterSpec) params).getKeystoreAlias();
            }
            @Override protected void engineInit(int keySize, SecureRandom random) { }
            @Override protected SecretKey engineGenerateKey() {
                byte[] bytes = new byte[32];
                new SecureRandom().nextBytes(bytes);
                SecretKey key = new SecretKeySpec(bytes, "AES");
                KEYS.put(alias, key);
                return key;
            }
        }

        public static final class Store extends KeyStoreSpi {
            @Override public Key engineGetKey(String alias, char[] password) { return KEYS.get(alias); }
            @Override public Certificate[] engineGetCertificateChain(String alias) { return null; }
            @Override public Certificate engineGetCertificate(String alias) { return null; }
            @Override public Date engineGetCreationDate(String alias) { return new Date(); }
            @Override public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) { KEYS.put(alias, key); }
            @Override public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) { }
            @Override public void engineSetCertificateEntry(String alias, Certificate cert) { }
            @Override public void engineDeleteEntry(String alias) { KEYS.remove(alias); }
            @Override public Enumeration<String> engineAliases() { return Collections.enumeration(KEYS.keySet()); }
            @Override public boolean engineContainsAlias(String alias) { return KEYS.containsKey(alias); }
            @Override public int engineSize() { return KEYS.size(); }
            @Override public boolean engineIsKeyEntry(String alias) { return KEYS.containsKey(alias); }
            @Override public boolean engineIsCertificateEntry(String alias) { return false; }
            @Override public String engineGetCertificateAlias(Certificate cert) { return null; }
            @Override public void engineStore(OutputStream stream, char[] password) { }
            @Override public void engineLoad(InputStream stream, char[] password) { }
        }
    }

    private AppCompatActivity host;
    private PinDialogFragment dialog;
    private boolean unlocked;

    @Before
    public void showTheDialogWithAPinSet() {
        Security.addProvider(new KeyStoreProvider());
        host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        AppHelper.saveEnablePassword(host, "135790");
        dialog = new PinDialogFragment();
        dialog.successClickListener = v -> unlocked = true;
        dialog.show(host.getSupportFragmentManager(), "pin");
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.needsSetup);
    }

    @After
    public void removeTheKeyStore() {
        Security.removeProvider("AndroidKeyStore");
        KeyStoreProvider.KEYS.clear();
    }

    private void type(String code) {
        new PinTextWatcher(dialog, "240611").afterTextChanged(Editable.Factory.getInstance().newEditable(code));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theDayKeyDoesNotUnlockAndThePinDoes() {
        type("240611");
        assertFalse(unlocked);
        assertTrue(dialog.isAdded());

        type("135790");
        assertTrue(unlocked);
        assertFalse(dialog.isAdded());
    }
}
