/*
 * A notification listener that publishes its most recently created instance in the static field
 * instance. Posted and removed notifications are ignored.
 */
package jaltetix.com.einkbox;

import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;

public  class NotificationService extends NotificationListenerService {

    public static NotificationService instance;

    @Override
    public final void onCreate() {
        super.onCreate();
        getApplicationContext();
        // This is overwritten on every onCreate and cleared in onDestroy.
        instance = this; // 保存当前实例
    }

    @Override
    public void onDestroy() {
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    @Override
    public final void onNotificationPosted(StatusBarNotification sbn) {

    }

    @Override
    public final void onNotificationRemoved(StatusBarNotification sbn) {

    }
}
