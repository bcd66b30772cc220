package app.auth2;

import android.content.Intent;

/**
 * Receives activity results, which may throw TzException or JSONException, and cancellation.
 */
public interface ActivityCallback {
    void onActivityResult(int requestCode, int resultCode, Intent data) throws tz.TzException, org.json.JSONException;

    void onCancel();
}
