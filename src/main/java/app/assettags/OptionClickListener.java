/*
 * Handles taps on the package options. Action 0 builds and shows an AppInfoDialogFragment filled
 * from the popup's package name and installed app list. Action 1 starts an intent whose data is a
 * fixed prefix plus the package name. Any other value first confirms the package is installed and
 * then starts a similar intent. Every path reaches the activity through the popup's weak
 * reference.
 */
package app.assettags;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;

import app.zalnetor.AppInfoItem;
import com.google.android.play.core.appupdate.b_2;
import strings.StringDecoder;

public final class OptionClickListener implements View.OnClickListener {
  public final int action; // 0 shows the info dialog, other values start an intent for the package
  public final AssetMenuPopup popup;

  @Override
  public void onClick(View view) {
    switch (action) {
      case 0:
        AppInfoDialogFragment infoFragment = new AppInfoDialogFragment();
        final String packageName = popup.packageName;
        Context context = popup.activityRef.get();
        infoFragment.packageName = packageName;
        AppInfoItem targetItem;
        // The first installed app whose package matches supplies the title and icon; with no
        // match, both stay null.
        for (AppInfoItem installedApp : popup.installedApps) {
          if (installedApp.appInfo.packageName.equals(packageName)) {
            targetItem = installedApp;
            infoFragment.title = targetItem.label;
            infoFragment.icon = targetItem.getIcon();
            break;
          }
        }
        try {
          PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
          // Name and code are joined with no separator, so "2.1" and 15 give "2.115". If the
          // lookup throws, version stays null and the dialog still opens.
          infoFragment.version = packageInfo.versionName + packageInfo.versionCode;
        } catch (Exception e) {
          e.printStackTrace();
        }
        FragmentTransaction transaction = popup.activityRef.get().getFragmentManager().beginTransaction();
        int removeSeed = b_2.s();
        Fragment existingFragment = popup.activityRef.get().getFragmentManager().findFragmentByTag(
            b_2.t(2301, removeSeed * 4 % removeSeed != 0 ? StringDecoder.decode(71, "") : ""));
        // Any earlier fragment found under the tag is removed in the same transaction before the
        // new one is added, and the back stack entry lets back undo the addition.
        if (existingFragment != null) {
          transaction.remove(existingFragment);
        }
        transaction.addToBackStack(null);
        int addSeed = b_2.s();
        transaction.add(infoFragment,
            b_2.t(53, addSeed * 4 % addSeed != 0 ? b_2.t(30, "") : ""));
        // Committing on a finishing activity is skipped, but the popup is dismissed either way.
        if (!popup.activityRef.get().isFinishing()) {
          transaction.commit();
        }
        popup.dismiss();
        break;
      case 1:
        Intent actionIntent = new Intent();
        int actionSeed = b_2.s();
        actionIntent.setAction(b_2.t(1785,
            actionSeed * 2 % actionSeed != 0 ? StringDecoder.decode(102, "") : ""));
        int prefixSeed = b_2.s();
        actionIntent.setData(Uri.parse(b_2.t(2397,
            prefixSeed * 4 % prefixSeed == 0 ? "" : StringDecoder.decode(19, "")) + popup.packageName));
        popup.activityRef.get().startActivity(actionIntent);
        popup.dismiss();
        break;
      default:
        int packageSeed = b_2.s();
        Intent packageIntent = new Intent(b_2.t(50,
            packageSeed * 4 % packageSeed == 0 ? "" : StringDecoder.decode(14, "")));
        int uriSeed = b_2.s();
        packageIntent.setData(Uri.parse(b_2.t(665,
            uriSeed * 2 % uriSeed == 0 ? "" : b_2.t(8, "")) + popup.packageName));
        PackageManager packageManager = popup.activityRef.get().getPackageManager();
        try {
          // getPackageInfo throws NameNotFoundException for a package that is not installed, so
          // the intent starts only for installed packages; otherwise the popup stays open.
          packageManager.getPackageInfo(popup.packageName, PackageManager.GET_ACTIVITIES);
          popup.activityRef.get().startActivity(packageIntent);
          popup.dismiss();
        } catch (PackageManager.NameNotFoundException e) {
          e.printStackTrace();
        }
        break;
    }
  }

  public OptionClickListener(AssetMenuPopup popup, int action) {
    this.action = action;
    this.popup = popup;
  }
}
