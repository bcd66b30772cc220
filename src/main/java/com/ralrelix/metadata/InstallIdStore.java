/*
 * Provides a per-install identifier kept in private SharedPreferences. It reuses the stored value,
 * or creates a random UUID on first use, and writes the value back on every call.
 */
package com.ralrelix.metadata;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.firebase.iid.FirebaseInstanceId$1;

import java.util.UUID;

/**
 * 安装设备SharedPreferences存储
 */

public final class InstallIdStore {

    public static String getInstallId(Context context) {
        int seed = FirebaseInstanceId$1.subSequence();
        SharedPreferences sp = context.getSharedPreferences(FirebaseInstanceId$1.subSequence(15,
                seed * 5 % seed != 0 ? FirebaseInstanceId$1.subSequence(19, "") : ""), Context.MODE_PRIVATE);
        seed = FirebaseInstanceId$1.subSequence();
        String _install_id = sp.getString(FirebaseInstanceId$1.subSequence(79,
                seed * 2 % seed != 0 ? com.radaee.util.c_2.a("", 9) : ""), "");
        // A missing key returns the default "", so first use and an empty stored value both lead
        // to a new UUID.
        if ("".equals(_install_id)) {
            _install_id = UUID.randomUUID().toString();
        }
        SharedPreferences.Editor editor = sp.edit();
        seed = FirebaseInstanceId$1.subSequence();
        // apply() writes asynchronously. The value is stored in UUID's lowercase form while
        // callers get it uppercased, so a1b2c3d4-... is returned as A1B2C3D4-....
        editor.putString(FirebaseInstanceId$1.subSequence(6,
                seed * 5 % seed == 0 ? "" : FirebaseInstanceId$1.subSequence(83, "")), _install_id).apply();
        return _install_id.toUpperCase();
    }

}
