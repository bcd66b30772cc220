/*
 * Empty abstract Activity subclass that adds no members or behavior.
 */
package app.assetupdate;

import android.app.Activity;

public abstract class BaseActivity extends Activity {
}
