/*
 * Broadcast receiver that refreshes the reader's status bar views. With type 0 it handles battery
 * broadcasts: it updates the level bar, percentage text, clock and charging icon, and warns once
 * when the level falls to 15% or below. Any other type only redraws the clock on time-tick
 * broadcasts. Both paths write into the views held by the ReaderStatusBar given to the
 * constructor.
 */
package app.reader.setting;

import app.zalnetor.DialogClickHandler;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.BatteryManager;
import android.view.View;

import com.ralrelix.assetreader.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class BatteryReceiver extends BroadcastReceiver {
    /**
     * Selects the branch in onReceive: 0 is the battery path and any other value is the time-tick
     * path.
     */
    public final int type;
    public final ReaderStatusBar statusBar;

    public BatteryReceiver(ReaderStatusBar statusBar, int type) {
        this.type = type;
        this.statusBar = statusBar;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        switch (type) {
            case 0: {
                int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1); // 当前电量
                int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1); // 最大电量

                // Stays -1 when the level is absent or the scale is not positive; a level of 45 on
                // a scale of 50 gives 90.
                int percentage = -1;
                if (level >= 0 && scale > 0) {
                    percentage = (level * 100) / scale; // 计算百分比
                }
                SharedPreferences showBatterySp = statusBar.activityRef.get().getSharedPreferences("Battery_Config", Activity.MODE_PRIVATE);
                // The stored flag remembers whether the previous broadcast was already low, so the
                // dialog appears only when the level crosses from above 15% to 15% or below, not
                // on every broadcast.
                boolean isLowerBattery = showBatterySp.getBoolean("IS_LOWER_15_LEVEL", false);
                // A percentage of -1 from missing extras also counts as low here.
                if (percentage <= 15 && !isLowerBattery) {
                    String batteryLevel = percentage > 15 ? String.valueOf(percentage) : "15";
                    new AlertDialog.Builder(statusBar.activityRef.get())
                            .setTitle(statusBar.activityRef.get().getString(R.string.device_low_battery_title))
                            .setMessage(statusBar.activityRef.get().getString(R.string.device_low_battery_message, batteryLevel))
                            .setCancelable(false)
                            .setPositiveButton("ok", new DialogClickHandler(5))
                            .show();
                }
                // 存储是否低于15%电量
                showBatterySp.edit().putBoolean("IS_LOWER_15_LEVEL", percentage <= 15).apply();
                statusBar.batteryProgress.setProgress(percentage);
                statusBar.batteryText.setText(percentage + "%");
                // 获取当前时间
                String currentTime = new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date());
                statusBar.timeText.setText(currentTime);
                // EXTRA_PLUGGED is 0 when the device runs on battery; a missing extra gives -1,
                // which shows the charge icon.
                int chargePlug = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1);
                if (chargePlug != 0) { // 插电状态（充电）
                    statusBar.chargeIcon.setVisibility(View.VISIBLE);
                } else { // 放电状态（未充电）
                    statusBar.chargeIcon.setVisibility(View.GONE);
                }
                break;
            }
            default:
                // Only ACTION_TIME_TICK is acted on; any other action delivered to this receiver
                // is ignored.
                if (Intent.ACTION_TIME_TICK.equals(intent.getAction())) {
                    String currentTime = new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date());
                    statusBar.timeText.setText(currentTime);
                }
                break;
        }
    }
}
