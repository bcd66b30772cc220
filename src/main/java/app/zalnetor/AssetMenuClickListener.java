/*
 * Handles taps in the asset box menus and app launcher, with kind picking the action. The actions
 * are: report an asset, open its subject sheet, open it through the cover listener, look up its
 * subject, open or handle an imported asset, launch an installed app, or show module versions.
 * Kinds 0 to 3 use the asset held by the activity's assetMenu, and 4 and 5 use importMenu's asset,
 * so those menus must hold an asset when the click arrives. Launching an app also updates a
 * most-recent-first list of at most five package names kept in shared preferences.
 */
package app.zalnetor;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.ralrelix.domain.Asset;

import jaltetix.com.einkbox.PackageRecent;
import jaltetix.com.einkbox.R;

import java.util.ArrayList;
import java.util.List;

import app.task.AssetSyncTask2;
import app.melbera.ReportDialogFragment;
import app.melbera.SubjectInfoSheet;
import app.melbera.AssetMenuDialog;
import app.melbera.ImportAssetMenu;

public final class AssetMenuClickListener implements View.OnClickListener {
    public final ZalneTorBase activity;
    public final int kind;

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                ZalneTorBase zalneTorActivity = this.activity;
                AssetMenuDialog assetMenu = zalneTorActivity.assetMenu;
                Asset asset = assetMenu.asset;
                assetMenu.dismiss();
                // The report dialog is sized from dimension resources, truncated to whole pixels,
                // and gets the asset read before the menu was dismissed.
                int width = (int) zalneTorActivity.getResources().getDimension(R.dimen.asset_report_menu_width);
                int height = (int) zalneTorActivity.getResources().getDimension(R.dimen.asset_report_menu_height);
                ReportDialogFragment reportDialog = new ReportDialogFragment();
                reportDialog.width = width;
                reportDialog.height = height;
                reportDialog.asset = asset;
                FragmentManager supportFragmentManager = zalneTorActivity.getSupportFragmentManager();
                androidx.fragment.app.FragmentTransaction transaction = androidx.fragment.app.m.g(supportFragmentManager,
                        supportFragmentManager);
                // Any fragment already under REPORT_DIALOG_FRAGMENT is handed to transaction.k
                // first. The new dialog is then passed to d with that same tag.
                Fragment fragment = zalneTorActivity.getSupportFragmentManager().findFragmentByTag("REPORT_DIALOG_FRAGMENT");
                if (fragment != null) {
                    transaction.remove(fragment);
                }
                transaction.addToBackStack(null);
                transaction.add(reportDialog, "REPORT_DIALOG_FRAGMENT");
                // f is skipped once the activity is finishing.
                if (!zalneTorActivity.isFinishing()) {
                    transaction.commit();
                }
                return;
            }
            case 1: {
                ZalneTorBase zalneTorActivity = this.activity;
                Asset asset = zalneTorActivity.assetMenu.asset;
                // The subject sheet opens only for assets that are neither removed nor expired.
                // Times are in seconds, and a now equal to the expiry still counts: with expiry
                // 1000 and now 1000, the sheet opens. Every other case falls through to the
                // removed-asset notice.
                if (!asset.isRemove()) {
                    long now = System.currentTimeMillis() / 1000L;
                    long bookExpireDate = asset.getBookExpireDate();
                    // zero means the book never expires
                    if (bookExpireDate == 0L || now <= bookExpireDate) {
                        SubjectInfoSheet subjectInfoSheet = new SubjectInfoSheet();
                        subjectInfoSheet.asset = asset;
                        subjectInfoSheet.show(zalneTorActivity.getSupportFragmentManager(), subjectInfoSheet.getTag());
                        return;
                    }
                }
                AlertDialog.Builder builder = new AlertDialog.Builder(zalneTorActivity);
                builder.setTitle(R.string.is_remove_title).setMessage(R.string.is_remove_msg)
                        .setPositiveButton(R.string.common_confirm, null);
                builder.create().show();
                return;
            }
            case 2: {
                ZalneTorBase zalneTorActivity = this.activity;
                // indexOfAsset gives -1 when the asset isn't found; then nothing happens and the
                // menu stays open.
                int index = ZalneTorBase.findAssetIndex(zalneTorActivity, zalneTorActivity.assetMenu.asset);
                if (index != -1) {
                    // The tapped view becomes a cover view: it gets coverClickListener and the
                    // index as asset_cover_tag, and performClick runs that listener. The listener
                    // stays on the view for later taps.
                    view.setOnClickListener(zalneTorActivity.refreshTaskU);
                    view.setTag(R.id.asset_cover_tag, Integer.valueOf(index));
                    view.performClick();
                    zalneTorActivity.assetMenu.dismiss();
                }
                return;
            }
            case 3: {
                ZalneTorBase zalneTorActivity = this.activity;
                AssetSyncTask2 lookupTask = new AssetSyncTask2(zalneTorActivity,
                        zalneTorActivity.assetMenu.asset.getSubjectId());
                // The callback is added before executeOnExecutor, so it is in place when the
                // lookup finishes. THREAD_POOL_EXECUTOR runs the lookup alongside other AsyncTasks
                // instead of in the serial queue.
                PageObject callback = new PageObject(2, this, lookupTask);
                ((ArrayList) lookupTask.conflictOption).add(callback);
                lookupTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
                return;
            }
            case 4: {
                ZalneTorBase zalneTorActivity = this.activity;
                // The asset is read from importMenu and opened before the menu is dismissed.
                ZalneTorBase.openAssetFromMenu(zalneTorActivity, zalneTorActivity.importMenu.asset);
                zalneTorActivity.importMenu.dismiss();
                return;
            }
            case 5: {
                ZalneTorBase zalneTorActivity = this.activity;
                ImportAssetMenu importMenu = zalneTorActivity.importMenu;
                Asset asset = importMenu.asset;
                importMenu.dismiss();
                zalneTorActivity.openAsset(asset, false);
                return;
            }
            case 6: {
                // The view's tag holds a package name; a tag of "library" is ignored here.
                String str = (String) view.getTag();
                if ("library".equals(str)) {
                    return;
                }
                Intent launchIntentForPackage = this.activity.getPackageManager().getLaunchIntentForPackage(str);
                // Nothing happens for a package without a launch intent.
                if (launchIntentForPackage != null) {
                    // The recent list is updated only when the package is among allApps;
                    // refreshRecent and the launch run either way.
                    for (AppInfoItem app : (List<AppInfoItem>) this.activity.allApps) {
                        if (!app.appInfo.packageName.equals(str)) {
                            continue;
                        }
                        String string = this.activity.recentAppPrefs.getString("PKG_LIST", "");
                        PackageRecent packageRecent = (PackageRecent) this.activity.gson.fromJson(string, PackageRecent.class);
                        if (packageRecent == null) {
                            packageRecent = new PackageRecent();
                            packageRecent.setRecentList(new ArrayList<>());
                        }
                        // Move-to-front with a cap of five. With [a,b,c,d,e], launching f gives
                        // [f,a,b,c,d,e] and dropping the last leaves [f,a,b,c,d]. Launching c
                        // gives [c,a,b,d,e] and drops nothing. remove(str) first keeps each
                        // package listed once.
                        List<String> recentList = packageRecent.getRecentList();
                        recentList.remove(str);
                        recentList.add(0, str);
                        if (recentList.size() > 5) {
                            recentList.remove(recentList.size() - 1);
                        }
                        // The updated PackageRecent is stored back under PKG_LIST as the string
                        // gson.j returns; apply() writes it asynchronously.
                        String json = this.activity.gson.toJson(packageRecent);
                        this.activity.recentAppPrefs.edit().putString("PKG_LIST", json).apply();
                        break;
                    }
                    this.activity.refreshRecent();
                    this.activity.startActivity(launchIntentForPackage);
                    return;
                }
                return;
            }
            default: {
                ZalneTorBase zalneTorActivity = this.activity;
                // Version dialog: each row is prefixed with ":  " and filled from getAppVersion or
                // from getModuleVersion with a fixed module key.
                View dialogView = LayoutInflater.from(zalneTorActivity).inflate(R.layout.asset_box_version_info_dialog, null);
                TextView appVersion = (TextView) dialogView.findViewById(R.id.appVersion);
                TextView storeVersion = (TextView) dialogView.findViewById(R.id.storeVersion);
                TextView bookDetailVersion = (TextView) dialogView.findViewById(R.id.bookDetailVersion);
                TextView myVersion = (TextView) dialogView.findViewById(R.id.myVersion);
                TextView readerVersion = (TextView) dialogView.findViewById(R.id.readerVersion);
                appVersion.setText(":  " + zalneTorActivity.getAppVersion());
                storeVersion.setText(":  " + ZalneTorBase.getModuleVersion("bookshop"));
                bookDetailVersion.setText(":  " + ZalneTorBase.getModuleVersion("assetInfo"));
                myVersion.setText(":  " + ZalneTorBase.getModuleVersion("ralrelix_my"));
                readerVersion.setText(":  " + ZalneTorBase.getModuleVersion("epub"));
                AlertDialog.Builder builder = new AlertDialog.Builder(zalneTorActivity);
                builder.setView(dialogView);
                AlertDialog dialog = builder.create();
                dialog.getWindow().setBackgroundDrawableResource(R.drawable.asset_box_version_info_dialog_bg);
                // setLayout is called after show(); -2 is WRAP_CONTENT for the height, and the
                // width comes from version_dialog_width.
                dialog.show();
                int width = (int) zalneTorActivity.getResources().getDimension(R.dimen.version_dialog_width);
                dialog.getWindow().setLayout(width, -2);
                ((Button) dialogView.findViewById(R.id.confirm_button)).setOnClickListener(new DialogDismissListener(dialog, 0));
                return;
            }
        }
    }

    public AssetMenuClickListener(ZalneTorBase activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }
}
