/*
 * Looks up the reader activity's device status views once so BatteryReceiver instances can update
 * them, and hides the whole status zone when the user has turned off the power display.
 */
package app.reader.setting;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ralrelix.assetreader.R;

import java.lang.ref.WeakReference;

public final class ReaderStatusBar {
    /**
     * A weak reference, so this object does not keep the activity alive; callers fetch the
     * activity with get() each time.
     */
    public final WeakReference<Activity> activityRef;
    public final boolean showPower;
    /**
     * Assigned outside this class; the constructor leaves both receivers null.
     */
    public BatteryReceiver timeReceiver;

    public final LinearLayout deviceStatusZone;
    public final TextView timeText;
    public final ProgressBar batteryProgress;
    public final ImageView chargeIcon;
    public final TextView batteryText;

    public BatteryReceiver batteryReceiver;

    public ReaderStatusBar(Activity activity) {
        activityRef = new WeakReference<>(activity);
        // Read from the same preferences file as the other reader settings; the display is on when
        // the key has never been set.
        showPower =
                activity.getSharedPreferences("USER_EPUB_SETTING", Activity.MODE_PRIVATE)
                        .getBoolean("displayPowerInReader", true);

        deviceStatusZone = activityRef.get().findViewById(R.id.reader_device_status_zone);
        timeText = activityRef.get().findViewById(R.id.txt_device_time);
        batteryProgress = activityRef.get().findViewById(R.id.progress_battery);
        chargeIcon = activityRef.get().findViewById(R.id.image_charge);
        batteryText = activityRef.get().findViewById(R.id.txt_battery_percentage);
        if (!showPower) {
            if (deviceStatusZone != null) {
                // INVISIBLE rather than GONE keeps the zone's space in the layout.
                deviceStatusZone.setVisibility(View.INVISIBLE); // 隐藏设备状态栏
            }
        }
    }
}
