/*
 * An activity with no content whose only behaviour is that Back closes it and opens
 * PelteToActivity.
 */
package com.ralrelix.ralrelix3;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

public class TempActivity extends Activity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // This activity finishes before PelteToActivity starts, so Back from the new screen
            // does not return here.
            finish();
            Intent mainIntent = new Intent(this, PelteToActivity.class);
            startActivity(mainIntent);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
