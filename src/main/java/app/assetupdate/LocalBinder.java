/*
 * A Binder subclass that adds no fields or methods of its own.
 */
package app.assetupdate;

import android.os.Binder;

public final class LocalBinder extends Binder {
}
