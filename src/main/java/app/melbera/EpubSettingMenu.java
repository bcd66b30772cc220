/*
 * Builds the EPUB reader settings dialog. It reads the saved choices from the two
 * SharedPreferences files opened in onCreate, inflates the menu and marks the current option in
 * each group: font size, writing mode, turn area, page-number display, battery and volume
 * switches, font and weight, pagination, alignment and spacing. Every control gets a
 * ReaderSettingsClickListener built with this menu and its own integer code. The public fields
 * hold the view references and the pending state (fontSize, fontBold, selectedFontName), so a
 * listener holding this menu can reach them. onCreate must run before onCreateView, which it does
 * in the Fragment lifecycle, because userPrefs and screenClickPrefs are only assigned there.
 */
package app.melbera;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import app.zalnetor.ZalneTorBase;

import com.ralrelix.domain.AppConfig;
import com.ralrelix.domain.epub.FontFace;

import jaltetix.com.einkbox.R;

import java.io.File;
import java.util.ArrayList;

import app.ui.util.ReaderUtils;

public class EpubSettingMenu extends DialogFragment {

    public int menuWidth;
    public int menuHeight;
    /**
     * Font size is a whole percentage. It is loaded from "fontSize" in onCreateView, and the label
     * shows it with a percent sign, so the default 120 displays as "120%".
     */
    public int fontSize = 120;
    public boolean fontBold = false;
    /**
     * Backed by the private "USER_EPUB_SETTING" file. It holds font size, writing mode, turn area,
     * switches, font, pagination, alignment and spacing; only the page-number display comes from
     * screenClickPrefs.
     */
    public SharedPreferences userPrefs;
    public SharedPreferences screenClickPrefs;
    public final String defaultTypeSetting = "DEFAULT";
    public final String defaultTextAlign = "left";
    public final int defaultFontSize = 120;
    /**
     * The size bounds and step describe the allowed range: from 90 in steps of 10 up to 400, for
     * example 120, 130 and so on up to 400.
     */
    public final int maxFontSize = 400;
    public final int minFontSize = 90;
    public final int fontSizeStep = 10;
    /**
     * One listener instance with code 7 is shared by every row in the font list. Each row carries
     * its font family as its tag, which is how the rows can be told apart.
     */
    public final ReaderSettingsClickListener itemClickListener = new ReaderSettingsClickListener(this, 7);
    public RelativeLayout settingMenuLayout;
    public RelativeLayout fontMenuLayout;
    /**
     * The family most recently passed to selectFont. It can differ from the saved "EPUB_FONT_NAME"
     * until the choice is stored.
     */
    public String selectedFontName;
    public ImageButton turnerNormal;
    public ImageButton turnerLeft;
    public ImageButton turnerRight;
    public ImageButton turnerVertical;
    public TextView writingModeDefault;
    public TextView writingModeVertical;
    public TextView writingModeHorizontal;
    public TextView fontWeightNormal;
    public TextView fontWeightBold;
    public TextView alignNormal;
    public TextView alignAverage;
    public TextView fontSizeText;
    public TextView typefaceText;
    public ImageView pageMarkContentImg;
    public ImageView pageMarkToolbarImg;
    public Switch powerSwitch;
    public Switch volumePageSwitch;
    public TextView paginationPercent;
    public TextView paginationPage;
    public LinearLayout typeSettingLayout;
    public TextView typeDefault;
    public TextView typeWide;
    public TextView typeNormal;
    public TextView typeFull;
    public TextView typeTight;
    public LinearLayout fontListLayout;
    public ImageButton closeFontButton;

    @Override
    public final Dialog onCreateDialog(Bundle bundle) {

        // A full-theme light dialog. Its size is then narrowed to the menu dimensions.
        Dialog dialog = new Dialog(getActivity(), android.R.style.Theme_Light);

        //去除預設 Fragment Title
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        int width = (int) getResources().getDimension(R.dimen.epub_setting_menu_width);
        int height = (int) getResources().getDimension(R.dimen.epub_setting_menu_height);
        menuWidth = width;
        menuHeight = height;
        Window wnd = dialog.getWindow();
        if (wnd != null) {
            // The size is applied only when both dimensions resolve to non-zero values; otherwise
            // the window keeps the theme's layout.
            if (menuWidth != 0 && menuHeight != 0) {
                wnd.setLayout(menuWidth, menuHeight);
            }
        }
        wnd.setBackgroundDrawableResource(R.color.transparent);
        // Drawing the system bar backgrounds together with a transparent status bar lets the
        // status-bar area show what lies behind the dialog.
        wnd.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        wnd.setStatusBarColor(Color.TRANSPARENT);

        return dialog;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.asset_box_epub_setting_menu, container, false);
        // getDialog() is non-null here because a DialogFragment creates its dialog before it
        // inflates the content view.
        getDialog().setCanceledOnTouchOutside(true);

        //關閉Menu
        ImageButton closeBtn = view.findViewById(R.id.close_btn);
        closeBtn.setOnClickListener(new ReaderSettingsClickListener(this, 10));

        //Init Menu
        this.settingMenuLayout = view.findViewById(R.id.epub_setting_menu);
        this.fontMenuLayout = view.findViewById(R.id.epub_font_menu);

        //Font Size
        this.fontSize = this.userPrefs.getInt("fontSize", this.defaultFontSize);
        this.fontSizeText = view.findViewById(R.id.epub_font_text);
        this.fontSizeText.setText(this.fontSize + "%");

        ImageButton fontSizeSmallButton = view.findViewById(R.id.epub_font_small);
        fontSizeSmallButton.setOnClickListener(new ReaderSettingsClickListener(this, 19));

        //Font Size Large
        ImageButton fontSizeLargeButton = view.findViewById(R.id.epub_font_large);
        fontSizeLargeButton.setOnClickListener(new ReaderSettingsClickListener(this, 20));

        //Writing Mode
        this.writingModeDefault = view.findViewById(R.id.epub_writing_mode_default);
        this.writingModeDefault.setOnClickListener(new ReaderSettingsClickListener(this, 16));
        this.writingModeVertical = view.findViewById(R.id.epub_writing_mode_vertical);
        this.writingModeVertical.setOnClickListener(new ReaderSettingsClickListener(this, 17));
        this.writingModeHorizontal = view.findViewById(R.id.epub_writing_mode_horizontal);
        this.writingModeHorizontal.setOnClickListener(new ReaderSettingsClickListener(this, 18));

        // An empty string stands for the default mode. The other two stored values are CSS
        // writing-mode keywords, and any other stored value leaves all three buttons
        // unhighlighted.
        String writingMode = this.userPrefs.getString("writingMode", "");

        if ("".equals(writingMode)) {
            this.writingModeDefault.setActivated(true);
            this.writingModeDefault.setTextColor(Color.WHITE);
        } else if ("vertical-lr".equals(writingMode)) {
            this.writingModeVertical.setActivated(true);
            this.writingModeVertical.setTextColor(Color.WHITE);
        } else if ("horizontal-tb".equals(writingMode)) {
            this.writingModeHorizontal.setActivated(true);
            this.writingModeHorizontal.setTextColor(Color.WHITE);
        }

        //翻頁區域
        int turner = this.userPrefs.getInt("turner", 0);
        this.turnerNormal = view.findViewById(R.id.epub_turner_area_normal);
        this.turnerLeft = view.findViewById(R.id.epub_turner_area_left);
        this.turnerRight = view.findViewById(R.id.epub_turner_area_right);
        this.turnerVertical = view.findViewById(R.id.epub_turner_area_vertical);
        LinearLayout turnerLayout = view.findViewById(R.id.epub_turner_group);
        turnerLayout.getChildAt(turner).setActivated(true);
        this.turnerNormal.setOnClickListener(new ReaderSettingsClickListener(this, 12));
        this.turnerLeft.setOnClickListener(new ReaderSettingsClickListener(this, 13));
        this.turnerRight.setOnClickListener(new ReaderSettingsClickListener(this, 14));
        this.turnerVertical.setOnClickListener(new ReaderSettingsClickListener(this, 15));

        //點擊內容翻頁面顯示
        this.pageMarkContentImg = view.findViewById(R.id.reader_setting_page_mark_content_img);
        LinearLayout pageMarkContentLayout = view.findViewById(R.id.reader_setting_page_mark_content_layout);
        pageMarkContentLayout.setOnClickListener(new ReaderSettingsClickListener(this, 9));

        //點擊工具列翻頁面顯示
        this.pageMarkToolbarImg = view.findViewById(R.id.reader_setting_page_mark_toolbar_img);
        LinearLayout pageMarkToolbarLayout = view.findViewById(R.id.reader_setting_page_mark_toolbar_layout);
        pageMarkToolbarLayout.setOnClickListener(new ReaderSettingsClickListener(this, 11));

        // Read from "SCREEN_CLICK_SETTING" rather than userPrefs. Exactly one of the two options
        // is highlighted: the toolbar one when the flag is true, the content one otherwise,
        // including when the key is absent.
        boolean pageMarkToolbar = this.screenClickPrefs.getBoolean("PAGE_NUM_TOOL_BAR", false);
        if (pageMarkToolbar) {
            this.pageMarkToolbarImg.setBackgroundResource(R.drawable.reader_setting_screen_left_bg_select);
            this.pageMarkToolbarImg.setImageTintList(ColorStateList.valueOf(getAccentColor()));
        } else {
            this.pageMarkContentImg.setBackgroundResource(R.drawable.reader_setting_screen_left_bg_select);
            this.pageMarkContentImg.setImageTintList(ColorStateList.valueOf(getAccentColor()));
        }

        //電量顯示
        this.powerSwitch = view.findViewById(R.id.setting_show_power_switch);
        this.powerSwitch.setOnClickListener(new ReaderSettingsClickListener(this, 26));

        // Both switches default to on when nothing has been saved.
        boolean displayPowerInReader = this.userPrefs.getBoolean("displayPowerInReader", true);
        this.powerSwitch.setChecked(displayPowerInReader);

        //音量鍵翻頁
        this.volumePageSwitch = view.findViewById(R.id.setting_turn_volume_page_switch);
        this.volumePageSwitch.setOnClickListener(new ReaderSettingsClickListener(this, 8));

        boolean volumeToTurnPage = this.userPrefs.getBoolean("volumeToTurnPage", true);
        this.volumePageSwitch.setChecked(volumeToTurnPage);

        //字型
        view.findViewById(R.id.setting_typeface).setOnClickListener(new ReaderSettingsClickListener(this, 2));

        this.closeFontButton = view.findViewById(R.id.close_font_btn);
        this.closeFontButton.setOnClickListener(new ReaderSettingsClickListener(this, 3));

        this.fontListLayout = view.findViewById(R.id.epub_font_listview);

        // Row order is fixed: the built-in default row is always child 0, followed by one row per
        // loaded FontFace. selectFont and updateFontNameLabel scan these children by tag.
        LayoutInflater fontListInflater = LayoutInflater.from(getActivity());

        // The default row has no typeface, so createFontItem leaves its labels in the layout's own
        // font. Its tag "Default" matches the fallback used when "EPUB_FONT_NAME" is missing.
        View defaultFontItem = createFontItem(fontListInflater, getString(R.string.epub_setting_font_default), "Default", null);
        defaultFontItem.setTag("Default");
        defaultFontItem.setOnClickListener(this.itemClickListener);

        this.fontListLayout.addView(defaultFontItem);

        ArrayList<FontFace> fontFaces = ReaderUtils.loadFontFaces();

        for (FontFace fontFace : fontFaces) {
            String name = fontFace.getText();
            String family = fontFace.getFontFamily();
            String url = fontFace.getUrl();

            // Each font file is resolved under AppConfig.fontBaseDir from the FontFace url.
            // Loading it makes the row preview its own font.
            Typeface typeface = Typeface.createFromFile(new File(AppConfig.fontBaseDir, url));

            View fontItem = createFontItem(fontListInflater, name, family, typeface);
            fontItem.setTag(family);
            fontItem.setOnClickListener(this.itemClickListener);
            this.fontListLayout.addView(fontItem);
        }

        ArrayList<FontFace> customFonts = new ArrayList<>();

        for (FontFace fontFace : customFonts) {
            File fontDir = new File(Environment.getExternalStorageDirectory(), "fonts");

            String name = fontFace.getText();
            String family = fontFace.getFontFamily();
            String url = fontFace.getUrl();

            Typeface typeface = Typeface.createFromFile(new File(fontDir, url));

            View fontItem = createFontItem(fontListInflater, name, family, typeface);
            fontItem.setTag(family);
            fontItem.setOnClickListener(this.itemClickListener);
            this.fontListLayout.addView(fontItem);
        }

        //字重
        this.fontWeightNormal = view.findViewById(R.id.epub_font_weight_normal);
        this.fontWeightNormal.setOnClickListener(new ReaderSettingsClickListener(this, 4));
        this.fontWeightBold = view.findViewById(R.id.epub_font_weight_bold);
        this.fontWeightBold.setOnClickListener(new ReaderSettingsClickListener(this, 5));

        // 儲存
        View confirmButton = view.findViewById(R.id.epub_font_confirm_button);
        confirmButton.setOnClickListener(new ReaderSettingsClickListener(this, 6));

        // fontBold is assigned before performClick so that the bold listener, which runs
        // synchronously inside performClick, sees the loaded value. When the flag is false nothing
        // is clicked and the normal button keeps its layout state.
        boolean fontBold = this.userPrefs.getBoolean("EPUB_FONT_BOLD", false);
        this.fontBold = fontBold;

        if (fontBold) {
            this.fontWeightBold.performClick();
        }

        String fontFamily = this.userPrefs.getString("EPUB_FONT_NAME", "Default");

        // The font list must already be populated here, because selectFont only marks existing
        // rows. If no row matches, every row is cleared and selectedFontName still becomes the
        // stored family.
        selectFont(fontFamily);

        this.typefaceText = view.findViewById(R.id.setting_typeface_text);

        // When no FontFace has this family, for example the "Default" tag, the result is null and
        // the label keeps its layout typeface. Otherwise the bold flag picks the BOLD or NORMAL
        // style.
        Typeface typeface = findFontTypeface(fontFamily);

        if (typeface != null) {
            this.typefaceText.setTypeface(typeface, this.fontBold ? Typeface.BOLD : Typeface.NORMAL);
        }

        updateFontNameLabel();

        //分頁模式
        this.paginationPercent = view.findViewById(R.id.epub_pagination_percent);
        this.paginationPage = view.findViewById(R.id.epub_pagination_page);
        this.paginationPercent.setOnClickListener(new ReaderSettingsClickListener(this, 27));
        this.paginationPage.setOnClickListener(new ReaderSettingsClickListener(this, 28));

        // Page mode is highlighted only when the flag is true. A missing key falls to percent
        // mode.
        if (this.userPrefs.getBoolean("ENABLE_PAGINATION", false)) {
            this.paginationPage.setActivated(true);
            this.paginationPage.setTextColor(Color.WHITE);
        } else {
            this.paginationPercent.setActivated(true);
            this.paginationPercent.setTextColor(Color.WHITE);
        }

        //對齊
        this.alignNormal = view.findViewById(R.id.epub_align_normal);
        this.alignAverage = view.findViewById(R.id.epub_align_average);
        this.alignNormal.setOnClickListener(new ReaderSettingsClickListener(this, 0));
        this.alignAverage.setOnClickListener(new ReaderSettingsClickListener(this, 1));

        String textAlign = this.userPrefs.getString("textAlign", this.defaultTextAlign);

        // Only the exact value "left" selects the normal button, and any other stored string
        // selects the average one. The selected button also has its compound drawable tinted
        // white.
        if ("left".equals(textAlign)) {
            this.alignNormal.setActivated(true);
            this.alignNormal.setTextColor(Color.WHITE);
            this.alignNormal.setCompoundDrawableTintList(ColorStateList.valueOf(Color.WHITE));
            this.alignAverage.setActivated(false);
        } else {
            this.alignNormal.setActivated(false);
            this.alignAverage.setActivated(true);
            this.alignAverage.setTextColor(Color.WHITE);
            this.alignAverage.setCompoundDrawableTintList(ColorStateList.valueOf(Color.WHITE));
        }

        //字間距
        this.typeSettingLayout = view.findViewById(R.id.epub_type_setting_layout);

        String typeSetting = this.userPrefs.getString("typeSetting", this.defaultTypeSetting);

        this.typeDefault = view.findViewById(R.id.epub_type_default);
        this.typeDefault.setOnClickListener(new ReaderSettingsClickListener(this, 21));

        this.typeWide = view.findViewById(R.id.epub_type_wide);
        this.typeWide.setOnClickListener(new ReaderSettingsClickListener(this, 22));

        this.typeNormal = view.findViewById(R.id.epub_type_normal);
        this.typeNormal.setOnClickListener(new ReaderSettingsClickListener(this, 23));

        this.typeFull = view.findViewById(R.id.epub_type_full);
        this.typeFull.setOnClickListener(new ReaderSettingsClickListener(this, 24));

        this.typeTight = view.findViewById(R.id.epub_type_tight);
        this.typeTight.setOnClickListener(new ReaderSettingsClickListener(this, 25));

        // Each stored keyword replays a tap on its button, so the same listener code that handles
        // user taps also sets the highlight. An unrecognised value clicks nothing and no spacing
        // button appears selected.
        if ("DEFAULT".equals(typeSetting)) {
            this.typeDefault.performClick();
        } else if ("WIDE".equals(typeSetting)) {
            this.typeWide.performClick();
        } else if ("NORMAL".equals(typeSetting)) {
            this.typeNormal.performClick();
        } else if ("FULL".equals(typeSetting)) {
            this.typeFull.performClick();
        } else if ("TIGHT".equals(typeSetting)) {
            this.typeTight.performClick();
        }

        return view;
    }

    public final int getPrimaryTextColor() {
        return getContext().getColor(R.color.blue_7787A3);
    }

    public final int getAccentColor() {
        return getActivity().getColor(R.color.blue_5780DB);
    }

    /**
     * Resets the text and drawable tint of every child of typeSettingLayout to the primary color.
     * Every child must be a TextView or the cast throws.
     */
    public static void refreshTypeSettingColors(EpubSettingMenu menu) {

        for (int i = 0; i < menu.typeSettingLayout.getChildCount(); ++i) {
            TextView button = (TextView) menu.typeSettingLayout.getChildAt(i);
            button.setTextColor(menu.getPrimaryTextColor());
            button.setCompoundDrawableTintList(ColorStateList.valueOf(menu.getPrimaryTextColor()));
        }
    }

    /**
     * Inflates one font row and puts the display name and the family in its two labels, both
     * black. The labels take the font's own typeface only when one is given, as the default row
     * passes null.
     */
    public static View createFontItem(LayoutInflater inflater, String name, String family, Typeface typeface) {
        // Inflated with no parent, so the row is detached until the caller adds it to
        // fontListLayout.
        View result = inflater.inflate(R.layout.font_item, null);

        TextView nameView = result.findViewById(R.id.epub_font_item_name);
        nameView.setText(name);
        nameView.setTextColor(Color.BLACK);

        TextView englishNameView = result.findViewById(R.id.epub_font_item_name_en);
        englishNameView.setText(family);
        englishNameView.setTextColor(Color.BLACK);

        if (typeface != null) {
            nameView.setTypeface(typeface);
            englishNameView.setTypeface(typeface);
        }

        return result;
    }

    /**
     * Reloads the font faces on each call and returns a typeface for the first entry whose family
     * equals the argument. It resolves the url through the activity's assets, or returns null when
     * no family matches.
     */
    public final Typeface findFontTypeface(String fontFamilyName) {
        ArrayList<FontFace> fontFaces = ReaderUtils.loadFontFaces();

        for (FontFace fontFace : fontFaces) {
            String family = fontFace.getFontFamily();

            if (family.equals(fontFamilyName)) {
                String url = fontFace.getUrl();

                Typeface result = Typeface.createFromAsset
                        (getActivity().getAssets(), url);

                return result;
            }
        }

        return null;
    }

    /**
     * Sets typefaceText to the row label of the saved "EPUB_FONT_NAME", not of selectedFontName.
     * When no row tag matches, it falls back to the default-font string.
     */
    public final void updateFontNameLabel() {
        String result = getString(R.string.epub_setting_font_default);

        String targetFamily = this.userPrefs.getString("EPUB_FONT_NAME", "Default");

        for (int i = 0; i < this.fontListLayout.getChildCount(); ++i) {
            ViewGroup menuItem = (ViewGroup) this.fontListLayout.getChildAt(i);
            String tag = (String) menuItem.getTag();

            if (tag.equals(targetFamily)) {
                // the label shown depends on the UI language
                int labelViewIndex = getString(R.string.tab_store).equals("Bookstore") ? 2 : 1;
                TextView nameLabel = (TextView) menuItem.getChildAt(labelViewIndex);
                result = nameLabel.getText().toString();
                break;
            }
        }


        this.typefaceText.setText(result);
    }

    /**
     * Marks the row whose tag equals fontFamily and clears all others in a single pass. If two
     * rows shared a family, both would be marked.
     */
    public final void selectFont(String fontFamily) {
        for (int i = 0; i < this.fontListLayout.getChildCount(); ++i) {
            ViewGroup menuItem = (ViewGroup) this.fontListLayout.getChildAt(i);
            String tag = (String) menuItem.getTag();
            boolean match = tag.equals(fontFamily);

            ImageView checkbox = (ImageView) menuItem.getChildAt(0);
            // Child 0 of every row must be the check ImageView. Matching rows get the check
            // drawable and the others get none.
            checkbox.setImageDrawable(match ? getActivity().getDrawable(R.drawable.bookshelf_textinput_check) : null);

            menuItem.setBackgroundColor(match ? getContext().getColor(R.color.blue_80EBF0F7) : Color.WHITE);
        }

        this.selectedFontName = fontFamily;
    }

    /**
     * Recomputes the menu size from the dimension resources after a configuration change such as a
     * rotation, using the same non-zero rule as onCreateDialog.
     */
    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        int width = (int) getResources().getDimension(R.dimen.epub_setting_menu_width);
        int height = (int) getResources().getDimension(R.dimen.epub_setting_menu_height);
        menuWidth = width;
        menuHeight = height;
        Window wnd = getDialog().getWindow();
        if (wnd != null) {
            if (menuWidth != 0 && menuHeight != 0) {
                wnd.setLayout(menuWidth, menuHeight);
            }
        }
    }

    /**
     * On every dismissal the host activity, which must be an ZalneTorBase, has maybeShowFeedback
     * called with false.
     */
    @Override
    public final void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        ((ZalneTorBase) getActivity()).maybeShowFeedback(false);
    }

    /**
     * Opens both preference files here, before onCreateView reads them.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //初始化
        this.userPrefs = getActivity().getSharedPreferences("USER_EPUB_SETTING", Context.MODE_PRIVATE);
        this.screenClickPrefs = getActivity().getSharedPreferences("SCREEN_CLICK_SETTING", Context.MODE_PRIVATE);
    }
}
