/*
 * Changes to EncryptedPrefs: names and values are encrypted as they are put.
 */
package crypto;

import android.content.SharedPreferences;

import java.security.GeneralSecurityException;

public final class PrefsEditor {
    private final EncryptedPrefs prefs;
    private final SharedPreferences.Editor editor;

    PrefsEditor(EncryptedPrefs prefs, SharedPreferences.Editor editor) {
        this.prefs = prefs;
        this.editor = editor;
    }

    public PrefsEditor putString(String name, String value) throws GeneralSecurityException {
        if (value == null) {
            editor.remove(prefs.hashName(name));
        } else {
            editor.putString(prefs.hashName(name), prefs.encrypt(value));
        }
        return this;
    }

    public PrefsEditor clear() {
        editor.clear();
        return this;
    }

    public void apply() {
        editor.apply();
    }
}
