/*
 * Handles every click inside the reader settings popup with one listener class, whose kind number,
 * fixed at construction, picks the control it serves. Each branch first restyles the popup's views
 * so that only the tapped option in its group looks selected, then passes the choice to the
 * ReaderActivity behind the popup's context. That choice can be a page-turner mode, a
 * rest-reminder value, a clip mode, a refresh mode, a refresh frequency or a step of the black
 * level. ReaderSettingPopup creates these listeners and owns all the views and the blackLevel
 * field that they change.
 */
package app.reader.setting;

import android.view.View;

import com.ralrelix.assetreader.R;
import com.ralrelix.assetreader.ReaderActivity;
import app.reader2.BlackMode;
import refresh.RefreshFreq;
import refresh.RefreshMode;
import compat.DrawableHelper;

/**
 * One instance is attached to each clickable control, so the popup builds many of these, each
 * holding the same popup and a different kind.
 */
public final class ReaderSettingClickListener implements View.OnClickListener {
    // selects which control of the popup this listener serves
    public final int kind;
    /**
     * Source of every view this listener restyles, and of the context it casts to ReaderActivity
     * to apply settings.
     */
    public final ReaderSettingPopup popup;

    /**
     * The kind must match one of the cases in onClick, because any value not listed falls into the
     * default branch and acts as the black-level plus button.
     */
    public ReaderSettingClickListener(ReaderSettingPopup readerSettingPopup, int kind) {
        this.kind = kind;
        this.popup = readerSettingPopup;
    }

    /**
     * Kinds group as follows: 0 to 3 are turner buttons, 4 to 7 are reminders, 8, 18, 19 and 20
     * are clip controls, 9 to 11 are refresh modes, 12 to 17 are frequencies, 21 is black minus
     * and anything else is black plus.
     */
    @Override
    public final void onClick(View view) {
        int i = this.kind;
        ReaderSettingPopup readerSettingPopup = this.popup;
        switch (i) {
            // The four turner cases form a radio group through the activated state. Each one
            // activates the tapped view and clears the other three, then stores its own number, so
            // 0 is normal, 1 is left, 2 is right and 3 is vertical. These are the same numbers the
            // popup's constructor reads back from the "turner" preference.
            case 0:
                view.setActivated(true);
                readerSettingPopup.screenLeftButton.setActivated(false);
                readerSettingPopup.screenRightButton.setActivated(false);
                readerSettingPopup.screenVerticalButton.setActivated(false);
                ((ReaderActivity) readerSettingPopup.context).readingSettings.setTurnerMode(0);
                return;
            case 1:
                view.setActivated(true);
                readerSettingPopup.screenNormalButton.setActivated(false);
                readerSettingPopup.screenRightButton.setActivated(false);
                readerSettingPopup.screenVerticalButton.setActivated(false);
                ((ReaderActivity) readerSettingPopup.context).readingSettings.setTurnerMode(1);
                return;
            case 2:
                view.setActivated(true);
                readerSettingPopup.screenNormalButton.setActivated(false);
                readerSettingPopup.screenLeftButton.setActivated(false);
                readerSettingPopup.screenVerticalButton.setActivated(false);
                ((ReaderActivity) readerSettingPopup.context).readingSettings.setTurnerMode(2);
                return;
            case 3:
                view.setActivated(true);
                readerSettingPopup.screenNormalButton.setActivated(false);
                readerSettingPopup.screenLeftButton.setActivated(false);
                readerSettingPopup.screenRightButton.setActivated(false);
                ((ReaderActivity) readerSettingPopup.context).readingSettings.setTurnerMode(3);
                return;
            // The reminder cases reset all four reminder views to the unselected background and
            // text colour first, then highlight only the tapped one, so exactly one ends up styled
            // as selected. The values saved are 0, 20, 40 and 60, matching those the constructor
            // checks to pick the initial highlight.
            case 4:
                readerSettingPopup.resetReminderStyles();
                readerSettingPopup.noReminderView.setBackgroundResource(R.drawable.reader_setting_screen_left_bg_select);
                readerSettingPopup.noReminderView.setTextColor(readerSettingPopup.getAccentColor());
                ((ReaderActivity) readerSettingPopup.context).saveRestReminder(0);
                return;
            case 5:
                readerSettingPopup.resetReminderStyles();
                readerSettingPopup.reminder1View.setBackgroundResource(R.drawable.reader_setting_screen_left_bg_select);
                readerSettingPopup.reminder1View.setTextColor(readerSettingPopup.getAccentColor());
                ((ReaderActivity) readerSettingPopup.context).saveRestReminder(20);
                return;
            case 6:
                readerSettingPopup.resetReminderStyles();
                readerSettingPopup.reminder2View.setBackgroundResource(R.drawable.reader_setting_screen_left_bg_select);
                readerSettingPopup.reminder2View.setTextColor(readerSettingPopup.getAccentColor());
                ((ReaderActivity) readerSettingPopup.context).saveRestReminder(40);
                return;
            case 7:
                readerSettingPopup.resetReminderStyles();
                readerSettingPopup.reminder3View.setBackgroundResource(R.drawable.reader_setting_screen_left_bg_select);
                readerSettingPopup.reminder3View.setTextColor(readerSettingPopup.getAccentColor());
                ((ReaderActivity) readerSettingPopup.context).saveRestReminder(60);
                return;
            // For clip auto, the selected drawable goes on the auto view and the transparent one
            // on the other two, mirroring updateClipBackgrounds for CLIP_AUTO.
            case 8:
                readerSettingPopup.clipAutoView.setBackground(DrawableHelper.getDrawable(readerSettingPopup.context, R.drawable.reader_clip_select_bg));
                readerSettingPopup.clipFitView.setBackground(DrawableHelper.getDrawable(readerSettingPopup.context, R.drawable.transparent));
                readerSettingPopup.clipCustomView.setBackground(DrawableHelper.getDrawable(readerSettingPopup.context, R.drawable.transparent));
                ((ReaderActivity) readerSettingPopup.context).setClipAuto();
                return;
            case 9:
                // The refresh-mode cases clear all three mode backgrounds with the static helper
                // and then select one. The mode is applied through refreshModeSetting.update,
                // while the frequency cases below go through applyReaderSetting instead.
                ReaderSettingPopup.clearPageModeBackgrounds(readerSettingPopup);
                readerSettingPopup.fullPageView.setBackgroundResource(R.drawable.reader_setting_screen_left_bg_select);
                ((ReaderActivity) readerSettingPopup.context).readerSettingsStore.setRefreshMode(RefreshMode.FULLPAGE);
                return;
            case 10:
                ReaderSettingPopup.clearPageModeBackgrounds(readerSettingPopup);
                readerSettingPopup.a2PageView.setBackgroundResource(R.drawable.reader_setting_screen_left_bg_select);
                ReaderActivity readerActivity = (ReaderActivity) readerSettingPopup.context;
                readerActivity.readerSettingsStore.setRefreshMode(RefreshMode.A2);
                return;
            case 11:
                ReaderSettingPopup.clearPageModeBackgrounds(readerSettingPopup);
                readerSettingPopup.regalPageView.setBackgroundResource(R.drawable.reader_setting_screen_left_bg_select);
                ((ReaderActivity) readerSettingPopup.context).readerSettingsStore.setRefreshMode(RefreshMode.REGAL);
                return;
            // The six frequency cases clear all six backgrounds, then mark the tapped one and pass
            // the matching RefreshFreq constant, keeping the frequency row single-select.
            case 12:
                ReaderSettingPopup.clearFrequencyBackgrounds(readerSettingPopup);
                readerSettingPopup.freq1View.setBackgroundResource(R.drawable.reader_setting_screen_left_bg_select);
                ((ReaderActivity) readerSettingPopup.context).applyReaderSetting(RefreshFreq.FREQ_1);
                return;
            case 13:
                ReaderSettingPopup.clearFrequencyBackgrounds(readerSettingPopup);
                readerSettingPopup.freq5View.setBackgroundResource(R.drawable.reader_setting_screen_left_bg_select);
                ((ReaderActivity) readerSettingPopup.context).applyReaderSetting(RefreshFreq.FREQ_5);
                return;
            case 14:
                ReaderSettingPopup.clearFrequencyBackgrounds(readerSettingPopup);
                readerSettingPopup.freq10View.setBackgroundResource(R.drawable.reader_setting_screen_left_bg_select);
                ((ReaderActivity) readerSettingPopup.context).applyReaderSetting(RefreshFreq.FREQ_10);
                return;
            case 15:
                ReaderSettingPopup.clearFrequencyBackgrounds(readerSettingPopup);
                readerSettingPopup.freq15View.setBackgroundResource(R.drawable.reader_setting_screen_left_bg_select);
                ((ReaderActivity) readerSettingPopup.context).applyReaderSetting(RefreshFreq.FREQ_15);
                return;
            case 16:
                ReaderSettingPopup.clearFrequencyBackgrounds(readerSettingPopup);
                readerSettingPopup.freq20View.setBackgroundResource(R.drawable.reader_setting_screen_left_bg_select);
                ((ReaderActivity) readerSettingPopup.context).applyReaderSetting(RefreshFreq.FREQ_20);
                return;
            case 17:
                ReaderSettingPopup.clearFrequencyBackgrounds(readerSettingPopup);
                readerSettingPopup.freqNeverView.setBackgroundResource(R.drawable.reader_setting_screen_left_bg_select);
                ((ReaderActivity) readerSettingPopup.context).applyReaderSetting(RefreshFreq.FREQ_NEVER);
                return;
            // The fit view is the one tied to setClipLeftRight, which is why updateClipBackgrounds
            // highlights clipFitView for CLIP_LR.
            case 18:
                readerSettingPopup.clipAutoView.setBackground(DrawableHelper.getDrawable(readerSettingPopup.context, R.drawable.transparent));
                readerSettingPopup.clipFitView.setBackground(DrawableHelper.getDrawable(readerSettingPopup.context, R.drawable.reader_clip_select_bg));
                readerSettingPopup.clipCustomView.setBackground(DrawableHelper.getDrawable(readerSettingPopup.context, R.drawable.transparent));
                ((ReaderActivity) readerSettingPopup.context).setClipLeftRight();
                return;
            // The custom clip highlight is set here before onClickClipCustomBtn runs, and the call
            // passes null in place of a view.
            case 19:
                readerSettingPopup.clipAutoView.setBackground(DrawableHelper.getDrawable(readerSettingPopup.context, R.drawable.transparent));
                readerSettingPopup.clipFitView.setBackground(DrawableHelper.getDrawable(readerSettingPopup.context, R.drawable.transparent));
                readerSettingPopup.clipCustomView.setBackground(DrawableHelper.getDrawable(readerSettingPopup.context, R.drawable.reader_clip_select_bg));
                ((ReaderActivity) readerSettingPopup.context).onClickClipCustomBtn(null);
                return;
            // Reset clears all three clip highlights and calls clearClipMode, matching the
            // ClipMode.NONE branch of updateClipBackgrounds.
            case 20:
                readerSettingPopup.clipAutoView.setBackground(DrawableHelper.getDrawable(readerSettingPopup.context, R.drawable.transparent));
                readerSettingPopup.clipFitView.setBackground(DrawableHelper.getDrawable(readerSettingPopup.context, R.drawable.transparent));
                readerSettingPopup.clipCustomView.setBackground(DrawableHelper.getDrawable(readerSettingPopup.context, R.drawable.transparent));
                ((ReaderActivity) readerSettingPopup.context).clearClipMode();
                return;
            // Black minus lowers the level by one, but only while it is above
            // BlackMode.LIGHT.mode, so repeated taps stop at that lower bound and a tap at the
            // bound does nothing.
            case 21:
                if (readerSettingPopup.blackLevel > BlackMode.LIGHT.mode) {
                    int lowerLevel = readerSettingPopup.blackLevel - 1;
                    readerSettingPopup.blackLevel = lowerLevel;
                    // setBlackLevel assigns blackLevel itself, then persists the value and redraws
                    // the indicator bar.
                    readerSettingPopup.setBlackLevel(lowerLevel);
                    return;
                }
                return;
            // Black plus raises the level by one only while it is below BlackMode.BLACK_6.mode.
            // For example, with the level one below that bound, one tap reaches it and later taps
            // change nothing.
            default:
                if (readerSettingPopup.blackLevel < BlackMode.BLACK_6.mode) {
                    int higherLevel = readerSettingPopup.blackLevel + 1;
                    readerSettingPopup.blackLevel = higherLevel;
                    readerSettingPopup.setBlackLevel(higherLevel);
                    return;
                }
                return;
        }
    }
}
