/*
 * Host of the e-ink launcher's installed-app list: SystemEventReceiver (kind 2) registers on its
 * context for package added/removed/changed broadcasts and tells it to reload.
 */
package app.zalnetor;

import android.content.Context;

public interface AppInfoHost {
    Context getContext();

    void onContentChanged();
}
