/*
 * Click handler for toggles in ReaderSettingPopup. Each kind styles one option of a pair as
 * selected (the select background and accent tint) and the other as plain (no background and the
 * blue_5F6D89 tint). Kind 0 and the default kind switch where the page number is shown: they save
 * PAGE_NUM_TOOL_BAR in the reading settings' screen preferences and ask the activity to update its
 * page info. Kinds 1 and 2 only change how the vertical and horizontal buttons look.
 */
package app.reader.setting;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.ralrelix.assetreader.R;
import com.ralrelix.assetreader.ReaderActivity;

public final class ToolBarToggleListener implements View.OnClickListener {
    public final Context context;
    /**
     * 0 selects the toolbar page number, 1 vertical, 2 horizontal, and anything else the content
     * page number.
     */
    public final int kind;
    public final ReaderSettingPopup panel;

    public ToolBarToggleListener(ReaderSettingPopup panel, Context context, int kind) {
        this.kind = kind;
        this.panel = panel;
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                panel.pageMarkContentImage.setBackground((Drawable) null);
                panel.pageMarkContentImage.setImageTintList(ColorStateList.valueOf(context.getColor(R.color.blue_5F6D89)));
                panel.pageMarkToolbarImage.setBackgroundResource(R.drawable.reader_setting_screen_left_bg_select);
                panel.pageMarkToolbarImage.setImageTintList(ColorStateList.valueOf(panel.getAccentColor()));
                ReaderActivity readerActivity3 = ((ReaderActivity) panel.context);
                ScreenTurnerController readingSettings3 = readerActivity3.readingSettings;
                // apply() updates the in-memory preferences at once, so code reading the flag
                // right after sees the new value before it reaches disk.
                readingSettings3.screenPrefs.edit().putBoolean("PAGE_NUM_TOOL_BAR", true).apply();
                ((ReaderActivity) readingSettings3.contextRef.get()).updatePageInfoVisibility();
                return;
            case 1:
                // Only appearance changes for kinds 1 and 2; this class saves nothing for the
                // vertical or horizontal choice.
                panel.verticalView.setBackgroundResource(R.drawable.reader_setting_screen_left_bg_select);
                panel.verticalView.setTextColor(panel.getAccentColor());
                panel.verticalView.setCompoundDrawableTintList(ColorStateList.valueOf(panel.getAccentColor()));
                panel.horizontalView.setBackground((Drawable) null);
                panel.horizontalView.setTextColor(context.getColor(R.color.blue_5F6D89));
                panel.horizontalView.setCompoundDrawableTintList(ColorStateList.valueOf(context.getColor(R.color.blue_5F6D89)));
                return;
            case 2:
                panel.verticalView.setBackground((Drawable) null);
                panel.verticalView.setTextColor(context.getColor(R.color.blue_5F6D89));
                panel.verticalView.setCompoundDrawableTintList(ColorStateList.valueOf(context.getColor(R.color.blue_5F6D89)));
                panel.horizontalView.setBackgroundResource(R.drawable.reader_setting_screen_left_bg_select);
                panel.horizontalView.setTextColor(panel.getAccentColor());
                panel.horizontalView.setCompoundDrawableTintList(ColorStateList.valueOf(panel.getAccentColor()));
                return;
            default:
                // Any kind other than 0, 1 or 2 lands here and stores false, the opposite of kind
                // 0.
                panel.pageMarkContentImage.setBackgroundResource(R.drawable.reader_setting_screen_left_bg_select);
                panel.pageMarkContentImage.setImageTintList(ColorStateList.valueOf(panel.getAccentColor()));
                panel.pageMarkToolbarImage.setBackground((Drawable) null);
                panel.pageMarkToolbarImage.setImageTintList(ColorStateList.valueOf(context.getColor(R.color.blue_5F6D89)));
                ReaderActivity readerActivity4 = ((ReaderActivity) panel.context);
                ScreenTurnerController readingSettings4 = readerActivity4.readingSettings;
                readingSettings4.screenPrefs.edit().putBoolean("PAGE_NUM_TOOL_BAR", false).apply();
                ((ReaderActivity) readingSettings4.contextRef.get()).updatePageInfoVisibility();
        }
    }
}
