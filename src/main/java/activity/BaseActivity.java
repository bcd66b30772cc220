/*
 * Declares an abstract Activity base whose only member is an integer constant set to zero.
 */
package activity;

import android.app.Activity;

public abstract class BaseActivity extends Activity {
    public static final int DEFAULT_FLAG;

    static {
        DEFAULT_FLAG = 0;
    }
}
