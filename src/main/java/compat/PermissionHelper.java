package compat;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/** Asks for a runtime permission once it is missing; the answer comes back with request code 101. */
public final class PermissionHelper {
    public static final int REQUEST_CODE = 101;

    private PermissionHelper() {
    }

    public static void request(Activity activity, String permission) {
        if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, new String[]{permission}, REQUEST_CODE);
        }
    }
}
