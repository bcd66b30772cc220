/*
 * Builds the reader settings popup from a layout, keeps the views it needs in fields and marks
 * each option group's current value from the constructor arguments and the activity's preferences.
 * Click handling is delegated to ReaderSettingClickListener instances, each given this popup and a
 * kind number, and they call back into the public views and helpers here. The context must be a
 * ReaderActivity, because the constructor and several methods cast it to read settings and apply
 * changes. Each field must be assigned before any helper that reads it runs, which fixes the order
 * of steps in the constructor. Dismissing the popup asks the activity's settings to schedule a
 * refresh.
 */
package app.reader.setting;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.Switch;
import android.widget.TableLayout;
import android.widget.TextView;

import com.ralrelix.assetreader.R;
import com.ralrelix.assetreader.ReaderActivity;
import com.ralrelix.domain.AppConfig;
import app.reader2.BlackMode;
import app.reader2.ClipMode;
import ui.chip.CheckedChangeHandler;
import refresh.RefreshFreq;
import refresh.RefreshMode;
import compat.DrawableHelper;

/**
 * Every field is public and final, except blackLevel, because the click listeners read and restyle
 * these views directly.
 */
public final class ReaderSettingPopup extends PopupWindow {
    public final View a2PageView;
    public final TextView clipAutoView;
    public final TextView clipCustomView;
    public final TextView clipFitView;
    /**
     * This is cast to ReaderActivity throughout, so passing any other Context fails with
     * ClassCastException at the first cast.
     */
    public final Context context;
    public final View fullPageView;
    public final TextView horizontalView;
    public final TextView verticalView;
    public final View regalPageView;
    public final TableLayout timeZoneTable;
    public final TextView readTimeView;
    public final TextView noReminderView;
    public final TextView reminder1View;
    public final TextView reminder2View;
    public final TextView reminder3View;
    public final View freq1View;
    public final View freq5View;
    public final View freq10View;
    public final View freq15View;
    public final View freq20View;
    public final View freqNeverView;
    public final LinearLayout blackStatusBar;
    public final ImageView pageMarkContentImage;
    public final ImageView pageMarkToolbarImage;
    public final Switch hintSwitch;
    /**
     * This is the only mutable field. It holds the current black level, which starts from the
     * constructor argument and is changed by setBlackLevel and the minus and plus listeners.
     */
    public int blackLevel;
    public final ImageButton screenNormalButton;
    public final ImageButton screenLeftButton;
    public final ImageButton screenRightButton;
    public final ImageButton screenVerticalButton;

    /**
     * The blackLevel, vertical, restReminder, refreshMode and refreshFreq arguments only choose
     * which options start highlighted. The turner, hint and page-mark states are read from the
     * activity's preferences instead.
     */
    public ReaderSettingPopup(Context readerActivity, int blackLevel, boolean vertical, int restReminder, RefreshMode refreshMode, RefreshFreq refreshFreq) {
        super(readerActivity);
        boolean showHint;
        int turnerMode;
        this.context = readerActivity;
        this.blackLevel = blackLevel;
        View inflate = View.inflate(readerActivity, R.layout.reader_setting_layout, null);
        setContentView(inflate);
        readerActivity.getSharedPreferences("USER_EPUB_SETTING", 0);
        View refreshView = inflate.findViewById(R.id.reader_setting_refresh);
        refreshView.setVisibility(AppConfig.isRelease ? 0 : 8);
        refreshView.setVisibility(8);
        TextView clipAutoBtn = (TextView) inflate.findViewById(R.id.reader_setting_clip_auto);
        this.clipAutoView = clipAutoBtn;
        // Clip auto, fit, custom and reset use listener kinds 8, 18, 19 and 20. No clip highlight
        // is set here; updateClipBackgrounds does that when called.
        clipAutoBtn.setOnClickListener(new ReaderSettingClickListener(this, 8));
        TextView clipFitBtn = (TextView) inflate.findViewById(R.id.reader_setting_clip_fit);
        this.clipFitView = clipFitBtn;
        clipFitBtn.setOnClickListener(new ReaderSettingClickListener(this, 18));
        TextView clipCustomBtn = (TextView) inflate.findViewById(R.id.reader_setting_clip_custom);
        this.clipCustomView = clipCustomBtn;
        clipCustomBtn.setOnClickListener(new ReaderSettingClickListener(this, 19));
        ((TextView) inflate.findViewById(R.id.reader_setting_clip_reset)).setOnClickListener(new ReaderSettingClickListener(this, 20));
        ((ImageButton) inflate.findViewById(R.id.reader_setting_black_minus)).setOnClickListener(new ReaderSettingClickListener(this, 21));
        ((ImageButton) inflate.findViewById(R.id.reader_setting_black_plus)).setOnClickListener(new ReaderSettingClickListener(this, 22));
        // blackStatusBar has to be assigned before setBlackLevel runs on the next lines, because
        // that method loops over its children and would throw NullPointerException otherwise.
        LinearLayout blackLevelView = (LinearLayout) inflate.findViewById(R.id.reader_setting_black_status);
        this.blackStatusBar = blackLevelView;
        // Called during construction, this also writes the starting level back to readerPrefs and
        // applies it to the pager when the activity's pager is already non-null.
        setBlackLevel(this.blackLevel);
        TextView verticalText = (TextView) inflate.findViewById(R.id.reader_setting_vertical);
        this.verticalView = verticalText;
        TextView horizontalText = (TextView) inflate.findViewById(R.id.reader_setting_horizontal);
        this.horizontalView = horizontalText;
        // Exactly one of the vertical and horizontal labels gets the selected background, accent
        // text and accent icon tint. The other gets no background and the unselected colour.
        if (vertical) {
            verticalText.setBackgroundResource(R.drawable.reader_setting_screen_left_bg_select);
            verticalText.setTextColor(getAccentColor());
            verticalText.setCompoundDrawableTintList(ColorStateList.valueOf(getAccentColor()));
            horizontalText.setBackground(null);
            horizontalText.setTextColor(readerActivity.getColor(R.color.blue_5F6D89));
        } else {
            verticalText.setBackground(null);
            verticalText.setTextColor(readerActivity.getColor(R.color.blue_5F6D89));
            horizontalText.setBackgroundResource(R.drawable.reader_setting_screen_left_bg_select);
            horizontalText.setTextColor(getAccentColor());
            horizontalText.setCompoundDrawableTintList(ColorStateList.valueOf(getAccentColor()));
        }
        // Vertical, horizontal, page-mark content and page-mark toolbar use ToolBarToggleListener
        // with kinds 1, 2, 3 and 0.
        verticalText.setOnClickListener(new ToolBarToggleListener(this, readerActivity, 1));
        horizontalText.setOnClickListener(new ToolBarToggleListener(this, readerActivity, 2));
        pageMarkContentImage = (ImageView) inflate.findViewById(R.id.reader_setting_page_mark_content_img);
        ((LinearLayout) inflate.findViewById(R.id.reader_setting_page_mark_content_layout)).setOnClickListener(new ToolBarToggleListener(this, readerActivity, 3));
        pageMarkToolbarImage = (ImageView) inflate.findViewById(R.id.reader_setting_page_mark_toolbar_img);
        ((LinearLayout) inflate.findViewById(R.id.reader_setting_page_mark_toolbar_layout)).setOnClickListener(new ToolBarToggleListener(this, readerActivity, 0));
        ReaderActivity activity = (ReaderActivity) readerActivity;
        // When PAGE_NUM_TOOL_BAR is true, or false by default, it decides which of the two
        // page-mark images starts highlighted with the accent tint. Only one of them is styled
        // here.
        if (activity.readingSettings.screenPrefs.getBoolean("PAGE_NUM_TOOL_BAR", false)) {
            pageMarkToolbarImage.setBackgroundResource(R.drawable.reader_setting_screen_left_bg_select);
            pageMarkToolbarImage.setImageTintList(ColorStateList.valueOf(getAccentColor()));
        } else {
            pageMarkContentImage.setBackgroundResource(R.drawable.reader_setting_screen_left_bg_select);
            pageMarkContentImage.setImageTintList(ColorStateList.valueOf(getAccentColor()));
        }
        // The hint switch reports changes through CheckedChangeHandler with kind 3. Its initial
        // state is set after the listener is attached.
        Switch hintCheck = (Switch) inflate.findViewById(R.id.reader_setting_screen_control_check_box);
        this.hintSwitch = hintCheck;
        hintCheck.setOnCheckedChangeListener(new CheckedChangeHandler(this, 3));
        ScreenTurnerController settings = activity.readingSettings;
        // the override preferences take precedence when they hold the key
        SharedPreferences hintPrefs = settings.phejPrefs;
        if (hintPrefs.contains("HINT")) {
            showHint = hintPrefs.getBoolean("HINT", true);
        } else {
            showHint = settings.screenPrefs.getBoolean("HINT", true);
        }
        hintCheck.setChecked(showHint);
        // The four turner buttons get kinds 0 to 3, which match the turner mode numbers checked
        // further down.
        ImageButton normalButton = (ImageButton) inflate.findViewById(R.id.reader_setting_screen_control_normal);
        this.screenNormalButton = normalButton;
        normalButton.setOnClickListener(new ReaderSettingClickListener(this, 0));
        ImageButton leftButton = (ImageButton) inflate.findViewById(R.id.reader_setting_screen_control_left);
        this.screenLeftButton = leftButton;
        leftButton.setOnClickListener(new ReaderSettingClickListener(this, 1));
        ImageButton rightButton = (ImageButton) inflate.findViewById(R.id.reader_setting_screen_control_right);
        this.screenRightButton = rightButton;
        rightButton.setOnClickListener(new ReaderSettingClickListener(this, 2));
        ImageButton verticalButton = (ImageButton) inflate.findViewById(R.id.reader_setting_screen_control_vertical_normal);
        this.screenVerticalButton = verticalButton;
        verticalButton.setOnClickListener(new ReaderSettingClickListener(this, 3));
        TableLayout tableLayout = (TableLayout) inflate.findViewById(R.id.reading_time_zone);
        this.timeZoneTable = tableLayout;
        TextView textView = (TextView) inflate.findViewById(R.id.readTime);
        this.readTimeView = textView;
        TextView noReminderText = (TextView) inflate.findViewById(R.id.reader_setting_noreminder);
        this.noReminderView = noReminderText;
        TextView reminder1Text = (TextView) inflate.findViewById(R.id.reader_setting_reminder1);
        this.reminder1View = reminder1Text;
        TextView reminder2Text = (TextView) inflate.findViewById(R.id.reader_setting_reminder2);
        this.reminder2View = reminder2Text;
        TextView reminder3Text = (TextView) inflate.findViewById(R.id.reader_setting_reminder3);
        this.reminder3View = reminder3Text;
        // All four reminder views must be assigned before this reset, because it restyles every
        // one of them. It runs before the highlight so that only the matching view stands out.
        resetReminderStyles();
        // Only 0, 20, 40 and 60 map to a view. Any other restReminder leaves all four unselected.
        if (restReminder == 0) {
            noReminderText.setBackgroundResource(R.drawable.reader_setting_screen_left_bg_select);
            noReminderText.setTextColor(getAccentColor());
        } else if (restReminder == 20) {
            reminder1Text.setBackgroundResource(R.drawable.reader_setting_screen_left_bg_select);
            reminder1Text.setTextColor(getAccentColor());
        } else if (restReminder == 40) {
            reminder2Text.setBackgroundResource(R.drawable.reader_setting_screen_left_bg_select);
            reminder2Text.setTextColor(getAccentColor());
        } else if (restReminder == 60) {
            reminder3Text.setBackgroundResource(R.drawable.reader_setting_screen_left_bg_select);
            reminder3Text.setTextColor(getAccentColor());
        }
        noReminderText.setOnClickListener(new ReaderSettingClickListener(this, 4));
        reminder1Text.setOnClickListener(new ReaderSettingClickListener(this, 5));
        reminder2Text.setOnClickListener(new ReaderSettingClickListener(this, 6));
        reminder3Text.setOnClickListener(new ReaderSettingClickListener(this, 7));
        ScreenTurnerController settings2 = activity.readingSettings;
        SharedPreferences turnerPrefs = settings2.phejPrefs;
        // As with the hint, the value stored in overridePrefs wins whenever it contains the
        // "turner" key.
        if (turnerPrefs.contains("turner")) {
            turnerMode = turnerPrefs.getInt("turner", 0);
        } else {
            turnerMode = settings2.userPrefs.getInt("turner", 0);
        }
        // Modes 0, 1, 2 and 3 activate the normal, left, right and vertical buttons. Any other
        // value activates none of them.
        if (turnerMode != 0) {
            if (turnerMode != 1) {
                if (turnerMode != 2) {
                    if (turnerMode == 3) {
                        verticalButton.setActivated(true);
                    }
                } else {
                    rightButton.setActivated(true);
                }
            } else {
                leftButton.setActivated(true);
            }
        } else {
            normalButton.setActivated(true);
        }
        View fullPage = inflate.findViewById(R.id.reader_setting_full);
        this.fullPageView = fullPage;
        View a2Page = inflate.findViewById(R.id.reader_setting_a2);
        this.a2PageView = a2Page;
        View regalPage = inflate.findViewById(R.id.reader_setting_regal);
        this.regalPageView = regalPage;
        // A refreshMode that is null or not one of the three constants leaves every mode view
        // without a highlight.
        if (refreshMode == RefreshMode.FULLPAGE) {
            fullPage.setBackgroundResource(R.drawable.reader_setting_screen_left_bg_select);
        } else if (refreshMode == RefreshMode.A2) {
            a2Page.setBackgroundResource(R.drawable.reader_setting_screen_left_bg_select);
        } else if (refreshMode == RefreshMode.REGAL) {
            regalPage.setBackgroundResource(R.drawable.reader_setting_screen_left_bg_select);
        }
        fullPage.setOnClickListener(new ReaderSettingClickListener(this, 9));
        a2Page.setOnClickListener(new ReaderSettingClickListener(this, 10));
        regalPage.setOnClickListener(new ReaderSettingClickListener(this, 11));
        View freq1 = inflate.findViewById(R.id.reader_setting_freq_1);
        this.freq1View = freq1;
        View freq5 = inflate.findViewById(R.id.reader_setting_freq_5);
        this.freq5View = freq5;
        View freq10 = inflate.findViewById(R.id.reader_setting_freq_10);
        this.freq10View = freq10;
        View freq15 = inflate.findViewById(R.id.reader_setting_freq_15);
        this.freq15View = freq15;
        View freq20 = inflate.findViewById(R.id.reader_setting_freq_20);
        this.freq20View = freq20;
        View freqNever = inflate.findViewById(R.id.reader_setting_freq_never);
        this.freqNeverView = freqNever;
        // The same pattern applies to frequencies: only the six listed constants are marked, and
        // any other value leaves the row unhighlighted. Listener kinds 12 to 17 follow the same
        // order.
        if (refreshFreq == RefreshFreq.FREQ_1) {
            freq1.setBackgroundResource(R.drawable.reader_setting_screen_left_bg_select);
        } else if (refreshFreq == RefreshFreq.FREQ_5) {
            freq5.setBackgroundResource(R.drawable.reader_setting_screen_left_bg_select);
        } else if (refreshFreq == RefreshFreq.FREQ_10) {
            freq10.setBackgroundResource(R.drawable.reader_setting_screen_left_bg_select);
        } else if (refreshFreq == RefreshFreq.FREQ_15) {
            freq15.setBackgroundResource(R.drawable.reader_setting_screen_left_bg_select);
        } else if (refreshFreq == RefreshFreq.FREQ_20) {
            freq20.setBackgroundResource(R.drawable.reader_setting_screen_left_bg_select);
        } else if (refreshFreq == RefreshFreq.FREQ_NEVER) {
            freqNever.setBackgroundResource(R.drawable.reader_setting_screen_left_bg_select);
        }
        freq1.setOnClickListener(new ReaderSettingClickListener(this, 12));
        freq5.setOnClickListener(new ReaderSettingClickListener(this, 13));
        freq10.setOnClickListener(new ReaderSettingClickListener(this, 14));
        freq15.setOnClickListener(new ReaderSettingClickListener(this, 15));
        freq20.setOnClickListener(new ReaderSettingClickListener(this, 16));
        freqNever.setOnClickListener(new ReaderSettingClickListener(this, 17));
    }

    /**
     * These are static helpers taking the popup as an argument. The listener calls them before
     * setting the new selection so that the refresh-mode row shows a single choice.
     */
    public static void clearPageModeBackgrounds(ReaderSettingPopup readerSettingPopup) {
        readerSettingPopup.fullPageView.setBackground(null);
        readerSettingPopup.a2PageView.setBackground(null);
        readerSettingPopup.regalPageView.setBackground(null);
    }

    /**
     * Clears all six frequency backgrounds, and the caller then re-marks the chosen one.
     */
    public static void clearFrequencyBackgrounds(ReaderSettingPopup readerSettingPopup) {
        readerSettingPopup.freq1View.setBackground(null);
        readerSettingPopup.freq5View.setBackground(null);
        readerSettingPopup.freq10View.setBackground(null);
        readerSettingPopup.freq15View.setBackground(null);
        readerSettingPopup.freq20View.setBackground(null);
        readerSettingPopup.freqNeverView.setBackground(null);
    }

    /**
     * Selected options use this colour for text and tint, while unselected ones use blue_5F6D89.
     * The colour is resolved from the context on every call.
     */
    public final int getAccentColor() {
        return this.context.getColor(R.color.blue_5780DB);
    }

    /**
     * Puts every reminder view back to the unselected look: no background and the blue_5F6D89 text
     * colour. The constructor and the reminder listeners both call it before marking one view.
     */
    public final void resetReminderStyles() {
        this.noReminderView.setBackground(null);
        this.reminder1View.setBackground(null);
        this.reminder2View.setBackground(null);
        this.reminder3View.setBackground(null);
        int colors = R.color.blue_5F6D89;
        this.noReminderView.setTextColor(this.context.getColor(colors));
        this.reminder1View.setTextColor(this.context.getColor(colors));
        this.reminder2View.setTextColor(this.context.getColor(colors));
        this.reminder3View.setTextColor(this.context.getColor(colors));
    }

    /**
     * The popup is closed first, then the activity's settings are told to schedule a refresh with
     * false.
     */
    @Override
    public final void dismiss() {
        super.dismiss();
        ReaderActivity readerActivity = (ReaderActivity) this.context;
        readerActivity.readingSettings.scheduleRefresh(false);
    }

    /**
     * Takes a black-level number, stores it, persists and applies the matching BlackMode, and
     * updates the indicator bar.
     */
    public final void setBlackLevel(int i) {
        this.blackLevel = i;
        ReaderActivity readerActivity = (ReaderActivity) this.context;
        BlackMode blackMode = BlackMode.getBlackMode(i);
        // When the activity has no pager yet, nothing is persisted or applied, but blackLevel and
        // the indicator bar are still updated.
        if (readerActivity.pager != null) {
            readerActivity.readerPrefs.edit().putInt("BlackMode", blackMode.mode).apply();
            readerActivity.pager.setBlackMode(blackMode);
        }
        // Every child of the status bar is visited and selected exactly when its index is at most
        // i + 1. For example, with i = 2 and six children, indexes 0 to 3 are selected and indexes
        // 4 and 5 are not.
        int child = 0;
        while (true) {
            LinearLayout linearLayout = this.blackStatusBar;
            if (child < linearLayout.getChildCount()) {
                View childAt = linearLayout.getChildAt(child);
                if (i + 1 < child) {
                    childAt.setSelected(false);
                } else {
                    childAt.setSelected(true);
                }
                child++;
            } else {
                return;
            }
        }
    }

    /**
     * Sets the clip highlight from a ClipMode. CLIP_LR marks the fit view, to match listener kind
     * 18, and NONE clears all three.
     */
    public final void updateClipBackgrounds(ClipMode clipMode) {
        ClipMode clipMode2 = ClipMode.NONE;
        // A clipMode that is null or matches none of the four constants leaves the current
        // backgrounds unchanged, because no branch runs.
        if (clipMode == clipMode2) {
            this.clipAutoView.setBackground(DrawableHelper.getDrawable(this.context, R.drawable.transparent));
            this.clipFitView.setBackground(DrawableHelper.getDrawable(this.context, R.drawable.transparent));
            this.clipCustomView.setBackground(DrawableHelper.getDrawable(this.context, R.drawable.transparent));
        } else if (clipMode == ClipMode.CLIP_CUSTOM) {
            this.clipAutoView.setBackground(DrawableHelper.getDrawable(this.context, R.drawable.transparent));
            this.clipFitView.setBackground(DrawableHelper.getDrawable(this.context, R.drawable.transparent));
            this.clipCustomView.setBackground(DrawableHelper.getDrawable(this.context, R.drawable.reader_clip_select_bg));
        } else if (clipMode == ClipMode.CLIP_LR) {
            this.clipAutoView.setBackground(DrawableHelper.getDrawable(this.context, R.drawable.transparent));
            this.clipFitView.setBackground(DrawableHelper.getDrawable(this.context, R.drawable.reader_clip_select_bg));
            this.clipCustomView.setBackground(DrawableHelper.getDrawable(this.context, R.drawable.transparent));
        } else if (clipMode == ClipMode.CLIP_AUTO) {
            this.clipAutoView.setBackground(DrawableHelper.getDrawable(this.context, R.drawable.reader_clip_select_bg));
            this.clipFitView.setBackground(DrawableHelper.getDrawable(this.context, R.drawable.transparent));
            this.clipCustomView.setBackground(DrawableHelper.getDrawable(this.context, R.drawable.transparent));
        }
    }
}
