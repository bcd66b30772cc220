/*
 * Handles clicks on the controls of AppInfoDialogFragment; the action code given at construction
 * picks what a click does. Most codes move one of the dialog's bars one step up or down. Others
 * toggle the ignore check box, clear three check boxes, or write the settings to PackageRecords
 * under the dialog's packageName and then dismiss. The bars read here are the same ones whose
 * labels SeekBarChangeListener keeps in step, so moving a bar here also refreshes its label.
 */
package app.assettags;

import android.app.Activity;
import android.view.View;
import android.widget.ProgressBar;

import app.assetupdate.PackageRecords;
import app.util.StringDecoder;
import com.google.android.play.core.appupdate.b_2;

public final class TagActionClickListener implements android.view.View.OnClickListener {
    public final int action;
    public final AppInfoDialogFragment dialog;

    public TagActionClickListener(AppInfoDialogFragment dialog, int action) {
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        AppInfoDialogFragment activity = dialog;
        switch (action) {
            case 0:
                ProgressBar delaySeek = activity.delaySeek;
                // ProgressBar.setProgress clamps to the bar's range, so pressing minus at the
                // minimum or plus at the maximum leaves the value unchanged.
                delaySeek.setProgress(delaySeek.getProgress() - 1);
                break;
            case 1:
                ProgressBar delaySeek2 = activity.delaySeek;
                delaySeek2.setProgress(delaySeek2.getProgress() + 1);
                break;
            case 2:
                // The limit bar's enabled flag is flipped on each click rather than read from the
                // check box, so the two stay linked only because they always toggle together.
                activity.ignoreCheck.toggle();
                View limitSeek = activity.limitSeek;
                limitSeek.setEnabled(!limitSeek.isEnabled());
                // The value written is skipWarning ^ 1. If the package has no record yet, this
                // writes 1. That upsert creates a record, so a later click writes 0.
                int skipWarning = PackageRecords.hasRecord(activity.getActivity(), activity.packageName) ? 1 : 0;
                Activity activity2 = activity.getActivity();
                int ps = b_2.s();
                PackageRecords.upsertValue(activity2, activity.packageName, b_2.t(1845, 3 * ps % ps != 0 ? b_2.t(11, "") : ""), skipWarning ^ 1);
                break;
            case 3:
                // The limit bar moves only while the ignore box is unchecked, matching the
                // disabled state set by action 2.
                if (!activity.ignoreCheck.isChecked()) {
                    ProgressBar limitSeek2 = activity.limitSeek;
                    limitSeek2.setProgress(limitSeek2.getProgress() - 1);
                }
                break;
            case 4:
                if (!activity.ignoreCheck.isChecked()) {
                    ProgressBar limitSeek3 = activity.limitSeek;
                    limitSeek3.setProgress(limitSeek3.getProgress() + 1);
                }
                break;
            case 5:
                int s27 = StringDecoder.seed();
                StringDecoder.decode(52, s27 * 4 % s27 == 0 ? "" : StringDecoder.decode(14, ""));
                int s28 = StringDecoder.seed();
                StringDecoder.decode(-71, s28 * 2 % s28 != 0 ? StringDecoder.decode(87, "") : "");
                int s29 = StringDecoder.seed();
                StringDecoder.decode(166, s29 * 5 % s29 == 0 ? "" : StringDecoder.decode(100, ""));
                activity.wifiOnlyBox.isChecked();
                Activity activity3 = activity.getActivity();
                // Each check box is stored as 1 or 0 under its own key. The keys come from b_2.t
                // or StringDecoder.decode.
                int writeWifiVal = activity.wifiOnlyBox.isChecked() ? 1 : 0;
                int s17 = StringDecoder.seed();
                PackageRecords.upsertValue(activity3, activity.packageName, StringDecoder.decode(116, s17 * 2 % s17 == 0 ? "" : b_2.t(15, "")), writeWifiVal);
                Activity activity4 = activity.getActivity();
                int enabledChecked = activity.enabledBox.isChecked() ? 1 : 0;
                int s3 = b_2.s();
                PackageRecords.upsertValue(activity4, activity.packageName, b_2.t(78, s3 * 3 % s3 == 0 ? "" : b_2.t(96, "")), enabledChecked);
                // Only when the enabled box is checked, one more key is written for the same
                // package with the fixed value 12.
                if (enabledChecked != 0) {
                    int s23 = b_2.s();
                    PackageRecords.upsertValue(activity4, activity.packageName, b_2.t(285, s23 * 2 % s23 == 0 ? "" : StringDecoder.decode(57, "")), 12);
                }
                Activity activity5 = activity.getActivity();
                int notifyChecked = activity.notifyBox.isChecked() ? 1 : 0;
                int s4 = b_2.s();
                PackageRecords.upsertValue(activity5, activity.packageName, b_2.t(665, s4 * 2 % s4 == 0 ? "" : b_2.t(45, "")), notifyChecked);
                Activity activity6 = activity.getActivity();
                int val = activity.sizeSeek.getProgress();
                int s5 = b_2.s();
                PackageRecords.upsertValue(activity6, activity.packageName, b_2.t(5, s5 * 3 % s5 != 0 ? b_2.t(85, "") : ""), val);
                Activity activity7 = activity.getActivity();
                // The delay is saved with the same +200 offset that SeekBarChangeListener shows,
                // so progress 50 is stored as 250.
                int val2 = activity.delaySeek.getProgress() + 200;
                int s6 = b_2.s();
                PackageRecords.upsertValue(activity7, activity.packageName, b_2.t(23, s6 * 4 % s6 == 0 ? "" : StringDecoder.decode(3, "")), val2);
                // The limit is written only while its bar is enabled. With the ignore box checked,
                // no limit value is sent in this save.
                if (activity.limitSeek.isEnabled()) {
                    Activity activity8 = activity.getActivity();
                    int val3 = activity.limitSeek.getProgress();
                    int s7 = b_2.s();
                    PackageRecords.upsertValue(activity8, activity.packageName, b_2.t(6, s7 * 5 % s7 == 0 ? "" : StringDecoder.decode(51, "")), val3);
                }
                Activity activity9 = activity.getActivity();
                int val4 = activity.ratioSeek.getProgress();
                int s18 = StringDecoder.seed();
                PackageRecords.upsertValue(activity9, activity.packageName, StringDecoder.decode(5, s18 * 5 % s18 == 0 ? "" : StringDecoder.decode(33, "")), val4);
                // The dialog is dismissed only after every upsert above has been issued.
                activity.dismiss();
                break;
            case 6:
                // This only clears the boxes on screen and writes nothing. The cleared state
                // reaches PackageRecords only if action 5 runs afterwards.
                activity.wifiOnlyBox.setChecked(false);
                activity.enabledBox.setChecked(false);
                activity.notifyBox.setChecked(false);
                activity.getClass();
                break;
            case 7:
                ProgressBar sizeSeek = activity.sizeSeek;
                sizeSeek.setProgress(sizeSeek.getProgress() - 1);
                break;
            case 8:
                ProgressBar sizeSeek2 = activity.sizeSeek;
                sizeSeek2.setProgress(sizeSeek2.getProgress() + 1);
                break;
            case 9:
                ProgressBar ratioSeek = activity.ratioSeek;
                ratioSeek.setProgress(ratioSeek.getProgress() - 1);
                break;
            // Every action code above 9 lands here and raises the ratio bar by one.
            default:
                ProgressBar ratioSeek2 = activity.ratioSeek;
                ratioSeek2.setProgress(ratioSeek2.getProgress() + 1);
                break;
        }
    }
}
