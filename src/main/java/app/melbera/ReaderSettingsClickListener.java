/*
 * Handles every click in the EPUB settings panel with one listener class. The actionId fixed at
 * construction picks a switch branch. Each branch changes the owner's views, then writes the
 * choice to owner.userPrefs, or to owner.screenClickPrefs for the page-number position. Font
 * choice is kept on the owner between clicks: case 7 passes a font to owner.selectFont, cases 4
 * and 5 set owner.fontBold, and case 6 alone saves the font name and bold flag. Any actionId above
 * 27 falls to the default branch.
 */
package app.melbera;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import jaltetix.com.einkbox.R;

public final class ReaderSettingsClickListener implements View.OnClickListener {

    public final int actionId;
    public final EpubSettingMenu owner;

    public ReaderSettingsClickListener(EpubSettingMenu owner, int actionId) {
        this.actionId = actionId;
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // Each option group works the same way: activate the chosen view, deactivate its siblings,
        // then persist the value.
        switch (this.actionId) {
            case 0 : {
                // 對齊方式 : 靠左
                owner.alignNormal.setActivated(true);
                owner.alignNormal.setTextColor(Color.WHITE);
                // The chosen alignment gets white text and icon tint, and the other one goes back
                // to the primary text colour. Case 1 mirrors this.
                owner.alignNormal.setCompoundDrawableTintList(ColorStateList.valueOf(Color.WHITE));

                owner.alignAverage.setActivated(false);
                owner.alignAverage.setTextColor(owner.getPrimaryTextColor());
                owner.alignAverage.setCompoundDrawableTintList(ColorStateList.valueOf(owner.getPrimaryTextColor()));

                // write to preference
                owner.userPrefs.edit().putString("textAlign", "left").apply();

                break;
            }

            case 1 : {
                // 對齊方式 : 平均
                owner.alignNormal.setActivated(false);
                owner.alignNormal.setTextColor(owner.getPrimaryTextColor());
                owner.alignNormal.setCompoundDrawableTintList(ColorStateList.valueOf(owner.getPrimaryTextColor()));

                owner.alignAverage.setActivated(true);
                owner.alignAverage.setTextColor(Color.WHITE);
                owner.alignAverage.setCompoundDrawableTintList(ColorStateList.valueOf(Color.WHITE));

                // write to preference
                owner.userPrefs.edit().putString("textAlign", "justify").apply();

                break;
            }


            case 2 : {
                // 切換到字型設定
                owner.settingMenuLayout.setVisibility(View.GONE);
                owner.fontMenuLayout.setVisibility(View.VISIBLE);
                break;
            }

            case 3 : {
                // 回到上一頁
                owner.settingMenuLayout.setVisibility(View.VISIBLE);
                owner.fontMenuLayout.setVisibility(View.GONE);
                break;
            }

            case 4 : {
                // 筆畫粗細 - 正常
                owner.fontBold = false;
                // Only the backgrounds and the boldFont flag change here. Nothing is saved until
                // case 6.
                owner.fontWeightNormal.setBackgroundResource(R.drawable.box_button_bg);
                owner.fontWeightBold.setBackgroundResource(R.drawable.box_button_bg_white_inset);

                // 更新 Toggle 效果
                for (int i=0; i<owner.fontListLayout.getChildCount(); i++) {
                    ViewGroup fontItem = (ViewGroup) owner.fontListLayout.getChildAt(i);
                    TextView fontTextView = (TextView) fontItem.getChildAt(1);
                    fontTextView.setText(new SpannableString(fontTextView.getText().toString()));
                    fontTextView = (TextView) fontItem.getChildAt(2);
                    fontTextView.setText(new SpannableString(fontTextView.getText().toString()));
                }
                break;
            }

            case 5 : {
                // 筆畫粗細 - 粗體
                owner.fontBold = true;
                owner.fontWeightNormal.setBackgroundResource(R.drawable.box_button_bg_white_inset);
                owner.fontWeightBold.setBackgroundResource(R.drawable.box_button_bg);

                // 將字設定為粗體
                for (int i=0; i<owner.fontListLayout.getChildCount(); i++) {
                    ViewGroup fontItem = (ViewGroup) owner.fontListLayout.getChildAt(i);
                    TextView fontTextView = (TextView) fontItem.getChildAt(1);
                    SpannableString span = new SpannableString(fontTextView.getText().toString());
                    // The span covers the whole text, from 0 to length(), so both labels in every
                    // row preview in bold.
                    span.setSpan(new StyleSpan(Typeface.BOLD), 0, span.length(), 0);
                    fontTextView.setText(span);
                    fontTextView = (TextView) fontItem.getChildAt(2);
                    span = new SpannableString(fontTextView.getText().toString());
                    span.setSpan(new StyleSpan(Typeface.BOLD), 0, span.length(), 0);
                    fontTextView.setText(span);
                }

                break;
            }

            case 6 : {
                // 字型設定 : 完成
                owner.userPrefs.edit().putString("EPUB_FONT_NAME", owner.selectedFontName).apply();
                // These are two separate edits, each applied on its own.
                owner.userPrefs.edit().putBoolean("EPUB_FONT_BOLD", owner.fontBold).apply();

                // 點選「完成」以後回到設定頁
                owner.closeFontButton.performClick();

                // 立刻更新 UI
                if ("Default".equals(owner.selectedFontName)) {
                    // "Default" passes a null family, which selects the system default typeface
                    // with the chosen style. For any other name, a null from findFontTypeface
                    // leaves the current typeface unchanged.
                    owner.typefaceText.setTypeface(null, owner.fontBold ? Typeface.BOLD : Typeface.NORMAL);
                } else {
                    Typeface tf = owner.findFontTypeface(owner.selectedFontName);
                    if (tf != null) {
                        owner.typefaceText.setTypeface(tf, owner.fontBold ? Typeface.BOLD : Typeface.NORMAL);
                    }
                }
                owner.updateFontNameLabel();
                break;
            }

            case 7 : {
                // 選字型
                final String fontTag = (String) v.getTag();
                owner.selectFont(fontTag);
                break;
            }


            case 8 : {
                // 音量鍵翻頁
                owner.userPrefs.edit().putBoolean("volumeToTurnPage", owner.volumePageSwitch.isChecked()).apply();
                break;
            }

            case 9 : {
                // 頁碼不顯示於工具列
                owner.pageMarkContentImg.setBackgroundResource(R.drawable.reader_setting_screen_left_bg_select);
                // Cases 9 and 11 mirror each other. The chosen position gets the selection
                // background and accent tint, and the other loses its background and takes the
                // fixed blue tint.
                owner.pageMarkContentImg.setImageTintList(ColorStateList.valueOf(owner.getAccentColor()));

                owner.pageMarkToolbarImg.setBackground(null);
                owner.pageMarkToolbarImg.setImageTintList(
                    ColorStateList.valueOf(owner.getActivity().getColor(R.color.blue_5F6D89))
                );

                owner.screenClickPrefs.edit().putBoolean("PAGE_NUM_TOOL_BAR", false).apply();
                break;
            }

            case 10 : {
                // 關閉面板
                owner.dismiss();
                break;
            }

            case 11 : {
                // 頁碼顯示於工具列
                owner.pageMarkContentImg.setBackground(null);
                owner.pageMarkContentImg.setImageTintList(
                    ColorStateList.valueOf(owner.getActivity().getColor(R.color.blue_5F6D89))
                );

                owner.pageMarkToolbarImg.setBackgroundResource(R.drawable.reader_setting_screen_left_bg_select);
                owner.pageMarkToolbarImg.setImageTintList(ColorStateList.valueOf(owner.getAccentColor()));

                owner.screenClickPrefs.edit().putBoolean("PAGE_NUM_TOOL_BAR", true).apply();
                break;
            }

            case 12 : {
                // 翻頁方式 : 0
                v.setActivated(true);

                owner.turnerLeft.setActivated(false);
                owner.turnerRight.setActivated(false);
                owner.turnerVertical.setActivated(false);

                // 紀錄到 preference
                owner.userPrefs.edit().putInt("turner", 0).apply();
                break;
            }

            case 13 : {
                // 翻頁方式 : 1
                v.setActivated(true);

                owner.turnerNormal.setActivated(false);
                owner.turnerRight.setActivated(false);
                owner.turnerVertical.setActivated(false);

                owner.userPrefs.edit().putInt("turner", 1).apply();
                break;
            }

            case 14 : {
                // 翻頁方式 : 2
                v.setActivated(true);

                owner.turnerLeft.setActivated(false);
                owner.turnerNormal.setActivated(false);
                owner.turnerVertical.setActivated(false);

                owner.userPrefs.edit().putInt("turner", 2).apply();
                break;
            }

            case 15 : {
                // 翻頁方式 : 3
                v.setActivated(true);

                owner.turnerLeft.setActivated(false);
                owner.turnerNormal.setActivated(false);
                owner.turnerRight.setActivated(false);

                owner.userPrefs.edit().putInt("turner", 3).apply();
                break;
            }



            case 16 : {
                // 排版方向 : 預設
                owner.writingModeDefault.setActivated(true);
                owner.writingModeDefault.setTextColor(Color.WHITE);

                owner.writingModeVertical.setActivated(false);
                owner.writingModeVertical.setTextColor(owner.getPrimaryTextColor());

                owner.writingModeHorizontal.setActivated(false);
                owner.writingModeHorizontal.setTextColor(owner.getPrimaryTextColor());

                // The default mode stores an empty string. Cases 17 and 18 store the CSS
                // writing-mode keywords "vertical-lr" and "horizontal-tb".
                owner.userPrefs.edit().putString("writingMode", "").apply();
                break;
            }

            case 17 : {
                // 排版方向 : 垂直
                owner.writingModeDefault.setActivated(false);
                owner.writingModeDefault.setTextColor(owner.getPrimaryTextColor());

                owner.writingModeVertical.setActivated(true);
                owner.writingModeVertical.setTextColor(Color.WHITE);

                owner.writingModeHorizontal.setActivated(false);
                owner.writingModeHorizontal.setTextColor(owner.getPrimaryTextColor());

                owner.userPrefs.edit().putString("writingMode","vertical-lr").apply();

                break;
            }

            case 18 : {
                // 排版方向 : 水平
                owner.writingModeDefault.setActivated(false);
                owner.writingModeDefault.setTextColor(owner.getPrimaryTextColor());

                owner.writingModeVertical.setActivated(false);
                owner.writingModeVertical.setTextColor(owner.getPrimaryTextColor());

                owner.writingModeHorizontal.setActivated(true);
                owner.writingModeHorizontal.setTextColor(Color.WHITE);
                owner.userPrefs.edit().putString("writingMode","horizontal-tb").apply();
                break;
            }


            case 19 : {
                // 文字大小 : 減少
                if (owner.fontSize!= owner.minFontSize) {
                    owner.fontSize -= owner.fontSizeStep;
                    owner.fontSizeText.setText(owner.fontSize + "%");
                    owner.userPrefs.edit().putInt("fontSize", owner.fontSize).apply();
                }
                break;
            }

            case 20 : {
                // 文字大小 : 增加
                if (owner.fontSize!= owner.maxFontSize) {
                    owner.fontSize += owner.fontSizeStep;
                    owner.fontSizeText.setText(owner.fontSize + "%");
                    owner.userPrefs.edit().putInt("fontSize", owner.fontSize).apply();
                }
                break;
            }

            case 21 : {
                // 排版設定 : 預設
                EpubSettingMenu.refreshTypeSettingColors(owner);
                owner.typeDefault.setTextColor(owner.getAccentColor());
                owner.typeDefault.setCompoundDrawableTintList(
                    ColorStateList.valueOf(owner.getAccentColor())
                );
                owner.userPrefs.edit().putString("typeSetting", "DEFAULT").apply();
                break;
            }

            case 22 : {
                // 排版設定 : 寬
                EpubSettingMenu.refreshTypeSettingColors(owner);
                owner.typeWide.setTextColor(owner.getAccentColor());
                owner.typeWide.setCompoundDrawableTintList(
                    ColorStateList.valueOf(owner.getAccentColor())
                );
                owner.userPrefs.edit().putString("typeSetting", "WIDE").apply();
                break;
            }

            case 23 : {
                // 排版設定 : 正常
                EpubSettingMenu.refreshTypeSettingColors(owner);
                owner.typeNormal.setTextColor(owner.getAccentColor());
                owner.typeNormal.setCompoundDrawableTintList(
                    ColorStateList.valueOf(owner.getAccentColor())
                );
                owner.userPrefs.edit().putString("typeSetting", "NORMAL").apply();
                break;
            }

            case 24 : {
                // 排版設定 : 滿版
                EpubSettingMenu.refreshTypeSettingColors(owner);
                owner.typeFull.setTextColor(owner.getAccentColor());
                owner.typeFull.setCompoundDrawableTintList(
                    ColorStateList.valueOf(owner.getAccentColor())
                );
                owner.userPrefs.edit().putString("typeSetting", "FULL").apply();
                break;
            }

            case 25 : {
                // 排版設定 : 窄
                EpubSettingMenu.refreshTypeSettingColors(owner);
                owner.typeTight.setTextColor(owner.getAccentColor());
                owner.typeTight.setCompoundDrawableTintList(
                    ColorStateList.valueOf(owner.getAccentColor())
                );
                owner.userPrefs.edit().putString("typeSetting", "TIGHT").apply();
                break;
            }

            case 26 : {
                // 電池狀態
                owner.userPrefs.edit().putBoolean("displayPowerInReader", owner.powerSwitch.isChecked()).apply();
                break;
            }


            case 27 : {
                // 關閉分頁
                owner.paginationPercent.setActivated(true);
                owner.paginationPercent.setTextColor(Color.WHITE);

                owner.paginationPage.setActivated(false);
                owner.paginationPage.setTextColor(owner.getPrimaryTextColor());

                owner.userPrefs.edit().putBoolean("ENABLE_PAGINATION", false).apply();
                break;
            }

            default : {
                // 開啟分頁
                owner.paginationPercent.setActivated(false);
                owner.paginationPercent.setTextColor(owner.getPrimaryTextColor());

                owner.paginationPage.setActivated(true);
                owner.paginationPage.setTextColor(Color.WHITE);

                owner.userPrefs.edit().putBoolean("ENABLE_PAGINATION", true).apply();
            }
        }

    }
}
