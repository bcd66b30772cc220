package app.zalnetor;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

/**
 * One launchable installed app for the app grids: its application info, label and icon.
 */
public final class AppInfoItem {
    public final ApplicationInfo appInfo;
    public final String label;
    private final Drawable icon;

    public AppInfoItem(Context context, ApplicationInfo appInfo) {
        PackageManager pm = context.getPackageManager();
        this.appInfo = appInfo;
        CharSequence text = appInfo.loadLabel(pm);
        this.label = text != null ? text.toString() : appInfo.packageName;
        this.icon = appInfo.loadIcon(pm);
    }

    public Drawable getIcon() {
        return icon;
    }

    @Override
    public String toString() {
        return label;
    }
}
