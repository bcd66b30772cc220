/*
 * Shows a reader settings dialog for EPUB text and saves each choice to SharedPreferences as soon
 * as it is made. onCreate opens two private preference stores. onCreateView inflates the layout,
 * reads each stored setting to mark the matching control, and attaches one small listener class
 * per control. Those listeners get this dialog and change its package-private views, font size and
 * prefs directly. Line height and letter spacing are restored by performClick, so their step
 * listeners must be attached first. A second panel lists fonts, and a font choice there is saved
 * only by its confirm button.
 */
package com.ralrelix.zalnetor.settings;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.StyleSpan;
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

import androidx.annotation.RequiresApi;

import com.google.firebase.iid.FirebaseInstanceId$1;
import com.ralrelix.zalnetor.R;
import com.ralrelix.domain.epub.FontFace;
import com.ralrelix.metadata.DefaultFontFaces;
import com.radaee.util.c_2;

import java.util.List;

public final class EpubSettingDialog extends DialogFragment {

    /**
     * Main settings store, opened in onCreate and null before it; every listener class writes to
     * it through its owner reference.
     */
    SharedPreferences prefs;

    /**
     * Second store, used here only for the page-mark location flag, read in onCreateView and
     * written by the two page-mark listeners.
     */
    SharedPreferences readerPrefs;
    Switch turnVolumeSwitch;

    private LinearLayout pageMarkContentLayout;
    ImageView pageMarkContentImage;
    private LinearLayout pageMarkToolbarLayout;
    ImageView pageMarkToolbarImage;

    /**
     * The settings panel and the font panel swap visibility: the typeface row shows the font
     * panel, and the close-font button brings the settings panel back.
     */
    private RelativeLayout settingMenuLayout;
    private RelativeLayout fontMenuLayout;
    private LinearLayout fontListLayout;
    private TextView fontWeightNormal;
    private TextView fontWeightBold;

    /**
     * Font family of the last highlighted row; set by highlightFont and written to prefs only when
     * the confirm button is tapped.
     */
    private String selectedFont;

    private TextView typefaceText;
    private ImageButton closeFontButton;

    /**
     * Font size runs from 90 to 400 in steps of 10; from the default 120, three decreases reach 90
     * and twenty-eight increases reach 400. The size listeners stop when the size equals one of
     * these bounds.
     */
    int maxFontSize = 400;
    int minFontSize = 90;
    int fontSizeStep = 10;
    int fontSize = 120;
    private int defaultFontSize = 120;

    /**
     * Level used when no line height level is stored; levels 0 to 4 map to lineHeightStep1 to
     * lineHeightStep5.
     */
    int defaultLineHeightLevel = 1;

    // view
    int dialogWidth;
    /**
     * onResume resizes the window only when this and dialogWidth are both nonzero; both start at
     * 0.
     */
    int dialogHeight;
    TextView fontSizeText;
    TextView writingModeDefault;
    TextView writingModeVertical;
    TextView writingModeHorizontal;
    ImageButton marginVerticalSmall;
    ImageButton marginVerticalMedium;
    ImageButton marginVerticalLarge;
    ImageButton marginHorizontalSmall;
    ImageButton marginHorizontalMedium;
    ImageButton marginHorizontalLarge;
    ImageButton turnerAreaNormal;
    ImageButton turnerAreaLeft;
    ImageButton turnerAreaRight;
    ImageButton turnerAreaVertical;

    TextView paginationPercentText;
    TextView paginationPageText;
    TextView alignNormalText;
    TextView alignAverageText;

    private ImageButton lineHeightDecreaseButton;
    private ImageButton lineHeightIncreaseButton;

    ImageButton lineHeightStep1;
    ImageButton lineHeightStep2;
    ImageButton lineHeightStep3;
    ImageButton lineHeightStep4;
    ImageButton lineHeightStep5;


    private String defaultFontName;
    /**
     * Letter space level used when none is stored; levels 0 to 4 map to letterSpaceStep1 to
     * letterSpaceStep5.
     */
    int defaultLetterSpaceLevel = 1;

    private ImageButton letterSpaceDecreaseButton;
    private ImageButton letterSpaceIncreaseButton;

    ImageButton letterSpaceStep1;
    ImageButton letterSpaceStep2;
    ImageButton letterSpaceStep3;
    ImageButton letterSpaceStep4;
    ImageButton letterSpaceStep5;

    private int defaultMarginLevel = 1;

    private int maxLineHeightLevel = 4;
    private int minMarginLevel = 0;

    private int defaultPageModeLevel = 1;
    private int defaultTurnerLevel = 1;
    private int defaultPageLevel = 4;
    private int defaultMarginVerticalLevel = 0;
    private int defaultMarginHorizontalLevel = 1;

    /**
     * Used by the two select methods, where level 4 is compared as a literal instead.
     */
    private final int LEVEL_0 = 0;
    private final int LEVEL_1 = 1;
    private final int LEVEL_2 = 2;
    private final int LEVEL_3 = 3;

    /**
     * Current weight choice in the font panel; set by the weight buttons and saved together with
     * the font by the confirm button.
     */
    private boolean boldFont = false;

    /**
     * Each font row carries its font family in its tag, so a tap only moves the highlight; nothing
     * is saved until confirm.
     */
    private View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            String fontFamily = (String) v.getTag();
            highlightFont(fontFamily);
        }
    };

    public EpubSettingDialog() {
        // The computed name is read only as the fallback for the align preference in onCreateView;
        // setupFontMenu declares a local of the same name that hides this field.
        int check = FirebaseInstanceId$1.subSequence();
        defaultFontName = FirebaseInstanceId$1.subSequence(94,
                check * 4 % check != 0 ? FirebaseInstanceId$1.subSequence(122, "") : "");
    }

    /**
     * No arguments bundle is set; all state comes from the preference stores.
     */
    public static EpubSettingDialog newInstance() {
        EpubSettingDialog fragment = new EpubSettingDialog();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //전자책 설정 값 저장하는 객체
        int check = c_2.a();
        // Both stores are opened in private mode. onCreate runs before onCreateView, so prefs and
        // readerPrefs are ready when the views read them.
        prefs = getActivity().getSharedPreferences(c_2.a(check * 3 % check != 0
                ? FirebaseInstanceId$1.subSequence(23, "") : "", 5), Activity.MODE_PRIVATE);

        check = c_2.a();
        readerPrefs = getActivity().getSharedPreferences(c_2.a(check * 4 % check == 0 ? ""
                : FirebaseInstanceId$1.subSequence(123, ""), 525), Activity.MODE_PRIVATE);
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.asset_box_epub_setting_menu, container, false);

        final Window window = getDialog().getWindow();

        // let's start setting some parameters
        if (window != null) {
            // requestFeature has to run before the dialog gets its content view, which
            // DialogFragment sets after onCreateView returns.
            window.requestFeature(Window.FEATURE_NO_TITLE);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // Taps outside the window are ignored; the back key and the close button below can still
        // dismiss it.
        getDialog().setCanceledOnTouchOutside(false);

        // closing
        final ImageButton closeBtn = view.findViewById(R.id.close_btn);
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        settingMenuLayout = (RelativeLayout) view.findViewById(R.id.epub_setting_menu);
        fontMenuLayout = (RelativeLayout) view.findViewById(R.id.epub_font_menu);

        int check = c_2.a();
        // Restores the saved size, 120 when none is stored, and shows it as plain digits; the size
        // listeners update this label after each step.
        fontSize = prefs.getInt(c_2.a(check * 5 % check != 0 ? FirebaseInstanceId$1.subSequence(124, "")
                : "", 517), defaultFontSize);
        fontSizeText = (TextView) view.findViewById(R.id.epub_font_text);
        fontSizeText.setText(fontSize + "");

        ImageButton fontSmallBtn = (ImageButton) view.findViewById((R.id.epub_font_small));
        // Each listener holds this dialog and changes its fields directly, so these views must be
        // assigned before the user can tap.
        fontSmallBtn.setOnClickListener(new FontSizeDecreaseListener(this));  // 폰트 사이즈 줄이기

        ImageButton fontLargeBtn = (ImageButton) view.findViewById((R.id.epub_font_large));  //폰트 사이즈 올리기
        fontLargeBtn.setOnClickListener(new FontSizeIncreaseListener(this));

        writingModeDefault = (TextView) view.findViewById(R.id.epub_writing_mode_default);
        writingModeDefault.setOnClickListener(new WritingModeDefaultListener(this));

        writingModeVertical = (TextView) view.findViewById(R.id.epub_writing_mode_vertical);
        writingModeVertical.setOnClickListener(new WritingModeVerticalListener(this));

        writingModeHorizontal = (TextView) view.findViewById(R.id.epub_writing_mode_horizontal);
        writingModeHorizontal.setOnClickListener(new WritingModeHorizontalListener(this));

        // 쓰기 방향, 기본값은 '기본'
        check = c_2.a();
        String writingMode = prefs.getString(c_2.a(check * 2 % check != 0
                ? FirebaseInstanceId$1.subSequence(103, "") : "", 228), "");
        // An empty stored string, also the default, marks the default mode. Otherwise the string
        // is compared with two computed values, and if neither matches, no writing mode view is
        // activated.
        if ("".equals(writingMode)) {
            writingModeDefault.setActivated(true);
        } else {
            check = c_2.a();
            if (c_2.a(check * 4 % check != 0
                    ? FirebaseInstanceId$1.subSequence(33, "") : "", 202).equals(writingMode)) {
                writingModeVertical.setActivated(true);
            } else {
                check = c_2.a();
                if (c_2.a(check * 3 % check != 0
                        ? FirebaseInstanceId$1.subSequence(12, "") : "", 173).equals(writingMode)) {
                    writingModeHorizontal.setActivated(true);
                }
            }
        }

        // 상하 여백
        check = FirebaseInstanceId$1.subSequence();
        // The stored level, default 0, is used as a child index of the group; the margin listeners
        // store 0, 1 or 2. An index at or past the child count makes getChildAt return null and
        // setActivated throw.
        int marginVerticalLevel = prefs.getInt(FirebaseInstanceId$1.subSequence(-13,
                check * 5 % check != 0 ? FirebaseInstanceId$1.subSequence(61, "") : ""), 0);
        marginVerticalSmall = (ImageButton) view.findViewById(R.id.epub_margin_vertical_s);
        marginVerticalMedium = (ImageButton) view.findViewById(R.id.epub_margin_vertical_m);
        marginVerticalLarge = (ImageButton) view.findViewById(R.id.epub_margin_vertical_l);
        LinearLayout marginVerticalGroup = (LinearLayout) view.findViewById(R.id.epub_margin_vertical_group);
        marginVerticalGroup.getChildAt(marginVerticalLevel).setActivated(true);

        marginVerticalSmall.setOnClickListener(new MarginVerticalSmallListener(this));
        marginVerticalMedium.setOnClickListener(new MarginVerticalMediumListener(this));
        marginVerticalLarge.setOnClickListener(new MarginVerticalLargeListener(this));

        // 좌우 여백
        check = FirebaseInstanceId$1.subSequence();
        int marginHorizontalLevel = prefs.getInt(FirebaseInstanceId$1.subSequence(-17,
                check * 5 % check == 0 ? "" : c_2.a("", 26)), 0);
        marginHorizontalSmall = (ImageButton) view.findViewById(R.id.epub_margin_horizontal_s);
        marginHorizontalMedium = (ImageButton) view.findViewById(R.id.epub_margin_horizontal_m);
        marginHorizontalLarge = (ImageButton) view.findViewById(R.id.epub_margin_horizontal_l);
        LinearLayout marginHorizontalGroup = (LinearLayout) view.findViewById(R.id.epub_margin_horizontal_group);
        marginHorizontalGroup.getChildAt(marginHorizontalLevel).setActivated(true);

        marginHorizontalSmall.setOnClickListener(new MarginHorizontalSmallListener(this));
        marginHorizontalMedium.setOnClickListener(new MarginHorizontalMediumListener(this));
        marginHorizontalLarge.setOnClickListener(new MarginHorizontalLargeListener(this));

        // 터너 영역
        check = FirebaseInstanceId$1.subSequence();
        // Same pattern as the margins with four buttons; the turner listeners store 0 to 3 as the
        // index.
        int turnerZone = prefs.getInt(FirebaseInstanceId$1.subSequence(6,
                check * 5 % check != 0 ? c_2.a("", 81) : ""), 0);
        turnerAreaNormal = (ImageButton) view.findViewById(R.id.epub_turner_area_normal);
        turnerAreaLeft = (ImageButton) view.findViewById(R.id.epub_turner_area_left);
        turnerAreaRight = (ImageButton) view.findViewById(R.id.epub_turner_area_right);
        turnerAreaVertical = (ImageButton) view.findViewById(R.id.epub_turner_area_vertical);
        LinearLayout turnerGroup = (LinearLayout) view.findViewById(R.id.epub_turner_group);
        turnerGroup.getChildAt(turnerZone).setActivated(true);

        turnerAreaNormal.setOnClickListener(new TurnerAreaNormalListener(this));
        turnerAreaLeft.setOnClickListener(new TurnerAreaLeftListener(this));
        turnerAreaRight.setOnClickListener(new TurnerAreaRightListener(this));
        turnerAreaVertical.setOnClickListener(new TurnerAreaVerticalListener(this));

        // 목록 북마크 추가 위치
        // 초기값 false : 콘텐츠, true : 툴바
        pageMarkContentImage = view.findViewById(R.id.reader_setting_page_mark_content_img);
        pageMarkContentLayout = view.findViewById(R.id.reader_setting_page_mark_content_layout);
        pageMarkContentLayout.setOnClickListener(new PageMarkContentListener(this));

        pageMarkToolbarImage = view.findViewById(R.id.reader_setting_page_mark_toolbar_img);
        pageMarkToolbarLayout = view.findViewById(R.id.reader_setting_page_mark_toolbar_layout);
        pageMarkToolbarLayout.setOnClickListener(new PageMarkToolbarListener(this));

        check = FirebaseInstanceId$1.subSequence();
        // false selects the content image and true the toolbar image. Both images are set each
        // time, so exactly one shows its select drawable.
        boolean pageMarkLocation = readerPrefs.getBoolean(FirebaseInstanceId$1.subSequence(483,
                check * 3 % check == 0 ? "" : c_2.a("", 39)), false);
        pageMarkContentImage.setImageResource(pageMarkLocation ?
                R.drawable.reader_page_mark_location_content : R.drawable.reader_page_mark_location_content_select);
        pageMarkToolbarImage.setImageResource(pageMarkLocation ?
                R.drawable.reader_page_mark_location_toolbar_select : R.drawable.reader_page_mark_location_toolbar);

        // 볼륨키 페이지 넘김
        turnVolumeSwitch = (Switch) view.findViewById(R.id.setting_turn_volume_page_switch);
        // A click listener, not a checked-change listener, so setChecked below restores the state
        // without writing it back; only taps save it.
        turnVolumeSwitch.setOnClickListener(new TurnVolumePageListener(this));

        check = c_2.a();
        boolean isTurnVolume = prefs.getBoolean(c_2.a(check * 5 % check == 0 ? "" : c_2.a("", 125), 663), false);
        turnVolumeSwitch.setChecked(isTurnVolume);


        // 서체 메뉴
        setupFontMenu(view);

        // 페이지 정보 % 로 표시.
        paginationPercentText = (TextView) view.findViewById(R.id.epub_pagination_percent);
        paginationPageText = (TextView) view.findViewById(R.id.epub_pagination_page);

        paginationPercentText.setOnClickListener(new PaginationPercentListener(this));
        paginationPageText.setOnClickListener(new PaginationPageListener(this));

        check = FirebaseInstanceId$1.subSequence();
        // true activates the page view; false or a missing value activates the percent view.
        if (prefs.getBoolean(FirebaseInstanceId$1.subSequence(43,
                check * 5 % check == 0 ? "" : c_2.a("", 113)), false)) {
            paginationPageText.setActivated(true);
        } else {
            paginationPercentText.setActivated(true);
        }

        // 정렬
        alignNormalText = (TextView) view.findViewById(R.id.epub_align_normal);
        alignAverageText = (TextView) view.findViewById(R.id.epub_align_average);

        alignNormalText.setOnClickListener(new AlignNormalListener(this));
        alignAverageText.setOnClickListener(new AlignAverageListener(this));

        check = c_2.a();
        // Falls back to the constructor's defaultFontName field. When the stored value equals the
        // computed one, the normal option is lit, and any other value lights average.
        String align = prefs.getString(c_2.a(check * 3 % check != 0 ? c_2.a("", 73) : "", -20), defaultFontName);
        check = c_2.a();
        if (c_2.a(check * 2 % check == 0 ? "" : c_2.a("", 32), 24).equals(align)) {
            alignNormalText.setActivated(true);
            alignAverageText.setActivated(false);
        } else {
            alignNormalText.setActivated(false);
            alignAverageText.setActivated(true);
        }

        // line height  행간설정
        lineHeightDecreaseButton = (ImageButton) view.findViewById(R.id.epub_line_height_decrease);//감소
        lineHeightStep1 = (ImageButton) view.findViewById(R.id.line_height_increase1);
        lineHeightStep2 = (ImageButton) view.findViewById(R.id.line_height_increase2);
        lineHeightStep3 = (ImageButton) view.findViewById(R.id.line_height_increase3);
        lineHeightStep4 = (ImageButton) view.findViewById(R.id.line_height_increase4);
        lineHeightStep5 = (ImageButton) view.findViewById(R.id.line_height_increase5);
        lineHeightIncreaseButton = (ImageButton) view.findViewById(R.id.epub_line_height_increase);// 증가

        // These listeners must be attached before selectLineHeightLevel below, because it restores
        // the level by performClick; without them the restore would change nothing.
        lineHeightDecreaseButton.setOnClickListener(new LineHeightDecreaseListener(this));
        lineHeightIncreaseButton.setOnClickListener(new LineHeightIncreaseListener(this));
        lineHeightStep1.setOnClickListener(new LineHeightLevel0Listener(this));
        lineHeightStep2.setOnClickListener(new LineHeightLevel1Listener(this));
        lineHeightStep3.setOnClickListener(new LineHeightLevel2Listener(this));
        lineHeightStep4.setOnClickListener(new LineHeightLevel3Listener(this));
        lineHeightStep5.setOnClickListener(new LineHeightLevel4Listener(this));

        check = c_2.a();
        // Restoring through performClick runs a step listener, which writes the level back to
        // prefs, so opening the dialog rewrites the stored value. A stored value outside 0 to 4
        // leaves every step button as inflated.
        selectLineHeightLevel(prefs.getInt(c_2.a(check * 4 % check == 0 ? ""
                : FirebaseInstanceId$1.subSequence(46, ""), -59), defaultLineHeightLevel));

        // letter space  자간 설정
        letterSpaceDecreaseButton = (ImageButton) view.findViewById(R.id.epub_letter_space_decrease);
        letterSpaceStep1 = (ImageButton) view.findViewById(R.id.space_increase1);
        letterSpaceStep2 = (ImageButton) view.findViewById(R.id.space_increase2);
        letterSpaceStep3 = (ImageButton) view.findViewById(R.id.space_increase3);
        letterSpaceStep4 = (ImageButton) view.findViewById(R.id.space_increase4);
        letterSpaceStep5 = (ImageButton) view.findViewById(R.id.space_increase5);
        letterSpaceIncreaseButton = (ImageButton) view.findViewById(R.id.epub_letter_space_increase);


        letterSpaceDecreaseButton.setOnClickListener(new LetterSpaceDecreaseListener(this));
        letterSpaceIncreaseButton.setOnClickListener(new LetterSpaceIncreaseListener(this));

        letterSpaceStep1.setOnClickListener(new LetterSpaceLevel0Listener(this));
        letterSpaceStep2.setOnClickListener(new LetterSpaceLevel1Listener(this));
        letterSpaceStep3.setOnClickListener(new LetterSpaceLevel2Listener(this));
        letterSpaceStep4.setOnClickListener(new LetterSpaceLevel3Listener(this));
        letterSpaceStep5.setOnClickListener(new LetterSpaceLevel4Listener(this));

        check = c_2.a();
        // Same restore as for line height; it relies on the letter space step listeners attached
        // just above.
        selectLetterSpaceLevel(prefs.getInt(c_2.a(check * 5 % check != 0 ? c_2.a("", 11) : "", 10),
                defaultLetterSpaceLevel));

        return view;
    }

    // 서체 명 업데이트
    private void updateFontNameLabel() {
        // Sets typefaceText to the display name of the saved font. It reads the stored family,
        // finds the row whose tag equals it and copies that row's text; with no match the label
        // shows the default font string. Called during setup and again after confirm.
        int check = FirebaseInstanceId$1.subSequence();
        String fontFamily = FirebaseInstanceId$1.subSequence(243,
                check * 4 % check == 0 ? "" : c_2.a("", 109));
        String text = getString(R.string.epub_setting_font_default);

        check = FirebaseInstanceId$1.subSequence();
        fontFamily = prefs.getString(FirebaseInstanceId$1.subSequence(1089,
                check * 5 % check == 0 ? "" : FirebaseInstanceId$1.subSequence(33, "")), fontFamily);

        for (int i = 0; i < fontListLayout.getChildCount(); i++) {
            ViewGroup child = (ViewGroup) fontListLayout.getChildAt(i);
            String itemFontFamily = (String) child.getTag();
            if (itemFontFamily.equals(fontFamily)) {
                // The name is read from child 1, or from child 2 when the tab_store string
                // resource equals the computed value; createFontItem fills both name views.
                int fontNameIndex = 1;
                String tabStore = getString(R.string.tab_store);
                int tabCheck = FirebaseInstanceId$1.subSequence();
                if (tabStore.equals(FirebaseInstanceId$1.subSequence(3,
                        tabCheck * 5 % tabCheck == 0 ? "" : FirebaseInstanceId$1.subSequence(81, "")))) {
                    fontNameIndex = 2;
                }
                TextView fontNameView = (TextView) child.getChildAt(fontNameIndex);
                text = fontNameView.getText().toString();
                // Stops at the first row whose tag matches.
                break;
            }
        }
        typefaceText.setText(text);
    }

    /**
     * Clicks the step button for the level, so its listener repaints all five steps and stores the
     * level; a value outside 0 to 4 does nothing. The increase and decrease listeners call this
     * after saving a new level.
     */
    void selectLineHeightLevel(int level) {
        if (level == LEVEL_0) {
            lineHeightStep1.performClick();
        }
        if (level == LEVEL_1) {
            lineHeightStep2.performClick();
        }
        if (level == LEVEL_2) {
            lineHeightStep3.performClick();
        }
        if (level == LEVEL_3) {
            lineHeightStep4.performClick();
        }
        if (level == 4) {
            lineHeightStep5.performClick();
        }
    }

    /**
     * Letter space counterpart of selectLineHeightLevel: level 2 clicks letterSpaceStep3, whose
     * listener lights steps 1 to 3 and stores 2.
     */
    void selectLetterSpaceLevel(int level) {
        if (level == LEVEL_0) {
            letterSpaceStep1.performClick();
        }
        if (level == LEVEL_1) {
            letterSpaceStep2.performClick();
        }
        if (level == LEVEL_2) {
            letterSpaceStep3.performClick();
        }
        if (level == LEVEL_3) {
            letterSpaceStep4.performClick();
        }
        if (level == 4) {
            letterSpaceStep5.performClick();
        }
    }


    // 서체 메뉴 글자들
    private void setupFontMenu(View view) {
        // setting menu
        view.findViewById(R.id.setting_typeface)
                .setOnClickListener(new View.OnClickListener() {
                    // The typeface row opens the font panel by hiding the settings panel; nothing
                    // is reloaded, so the highlight from the last visit remains.
                    @Override
                    public void onClick(View v) {
                        settingMenuLayout.setVisibility(View.GONE);
                        fontMenuLayout.setVisibility(View.VISIBLE);
                    }
                });


        // font menu
        closeFontButton = (ImageButton) view.findViewById(R.id.close_font_btn);
        // Closing the font panel does not save; the confirm handler also runs this through
        // performClick after saving.
        closeFontButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                settingMenuLayout.setVisibility(View.VISIBLE);
                fontMenuLayout.setVisibility(View.GONE);
            }
        });

        // The list holds a default row first, built without a typeface, then one row per
        // DefaultFontFaces entry in list order. Each row is tagged with its font family so that
        // highlightFont and updateFontNameLabel can match rows by tag.
        fontListLayout = (LinearLayout) view.findViewById(R.id.epub_font_listview);
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        int check = c_2.a();
        // This local hides the field of the same name; the default row's tag and the fallback for
        // the stored font below both use this value.
        String defaultFontName = c_2.a(check * 4 % check == 0 ? "" : FirebaseInstanceId$1.subSequence(20, ""), 149);
        View defaultFontItem = createFontItem(inflater, getString(R.string.epub_setting_font_default), defaultFontName, null);
        defaultFontItem.setTag(defaultFontName);
        defaultFontItem.setOnClickListener(itemClickListener);

        fontListLayout.addView(defaultFontItem);
        List<FontFace> defaultFontFaces = DefaultFontFaces.getDefaultFontFaces();
        for (FontFace fontFace : defaultFontFaces) {
            // Each typeface is loaded from the app's assets at the path the font face gives.
            Typeface typeface = Typeface.createFromAsset(getActivity().getAssets(), fontFace.getUrl());
            View fontItem = createFontItem(inflater, fontFace.getText(), fontFace.getFontFamily(), typeface);
            fontItem.setTag(fontFace.getFontFamily());
            fontItem.setOnClickListener(itemClickListener);
            fontListLayout.addView(fontItem);
        }

        // 보통
        fontWeightNormal = (TextView) view.findViewById(R.id.epub_font_weight_normal);
        // Normal weight rebuilds the text of children 1 and 2 of every row as a plain
        // SpannableString, which drops the bold span; every row needs at least three children.
        fontWeightNormal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boldFont = false;
                fontWeightNormal.setBackgroundResource(R.drawable.box_button_bg_inset);
                fontWeightBold.setBackgroundResource(R.drawable.box_button_bg_white_inset);
                for (int i = 0; i < fontListLayout.getChildCount(); i++) {
                    ViewGroup child = (ViewGroup) fontListLayout.getChildAt(i);
                    {
                        TextView textView = (TextView) child.getChildAt(1);
                        textView.setText(new SpannableString(textView.getText().toString()));
                    }
                    {
                        TextView textView = (TextView) child.getChildAt(2);
                        textView.setText(new SpannableString(textView.getText().toString()));
                    }
                }
            }
        });
        // 진하게
        fontWeightBold = (TextView) view.findViewById(R.id.epub_font_weight_bold);
        // Bold weight wraps the full text of children 1 and 2 of each row in a bold StyleSpan; for
        // an empty name the span covers 0 to 0.
        fontWeightBold.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boldFont = true;
                fontWeightNormal.setBackgroundResource(R.drawable.box_button_bg_white_inset);
                fontWeightBold.setBackgroundResource(R.drawable.box_button_bg_inset);
                for (int i = 0; i < fontListLayout.getChildCount(); i++) {
                    ViewGroup child = (ViewGroup) fontListLayout.getChildAt(i);
                    {
                        TextView textView = (TextView) child.getChildAt(1);
                        SpannableString spannableString = new SpannableString(textView.getText().toString());
                        spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, spannableString.length(), 0);
                        textView.setText(spannableString);
                    }
                    {
                        TextView textView = (TextView) child.getChildAt(2);
                        SpannableString spannableString = new SpannableString(textView.getText().toString());
                        spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, spannableString.length(), 0);
                        textView.setText(spannableString);
                    }
                }
            }
        });

        // Confirm saves the highlighted family and the weight, closes the font panel, then
        // refreshes the label. apply updates the in-memory prefs at once, so updateFontNameLabel
        // reads the new family.
        view.findViewById(R.id.epub_font_confirm_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int check = FirebaseInstanceId$1.subSequence();
                prefs.edit().putString(FirebaseInstanceId$1.subSequence(99,
                        check * 5 % check != 0 ? FirebaseInstanceId$1.subSequence(20, "") : ""),
                        selectedFont).apply();
                check = FirebaseInstanceId$1.subSequence();
                prefs.edit().putBoolean(FirebaseInstanceId$1.subSequence(48,
                        check * 4 % check == 0 ? "" : c_2.a("", 82)), boldFont).apply();
                // 서체 메뉴 닫기
                closeFontButton.performClick();
                // 서체 이름 변경
                updateFontNameLabel();
            }
        });

        check = c_2.a();
        // Restoring bold by performClick must come after the row loop and after both weight views
        // are found, since the handler restyles every row and sets both backgrounds. When the
        // value is false, no click happens and both views keep their inflated backgrounds.
        boldFont = prefs.getBoolean(c_2.a(check * 3 % check == 0 ? "" : c_2.a("", 24), 13), false);
        if (boldFont) {
            fontWeightBold.performClick();
        }

        check = c_2.a();
        String fontFamily = prefs.getString(c_2.a(check * 5 % check == 0 ? "" : c_2.a("", 106), 6), defaultFontName);
        // Highlighting also sets selectedFont, so confirming without picking a row saves the same
        // family again.
        highlightFont(fontFamily);

        // typefaceText must be found before updateFontNameLabel, which sets its text.
        typefaceText = (TextView) view.findViewById(R.id.setting_typeface_text);
        updateFontNameLabel();
    }

    /**
     * Builds one row from font_item that shows the display text and the family; a null typeface,
     * as for the default row, keeps the inflated typeface.
     */
    private static View createFontItem(LayoutInflater inflater, String textKor, String textEn, Typeface typeface) {
        View view = inflater.inflate(R.layout.font_item, null);
        TextView fontNameButton = (TextView) view.findViewById(R.id.epub_font_item_name);
        fontNameButton.setText(textKor);
        TextView fontNameButtonEn = (TextView) view.findViewById(R.id.epub_font_item_name_en);
        fontNameButtonEn.setText(textEn);
        if (typeface != null) {
            fontNameButton.setTypeface(typeface);
            fontNameButtonEn.setTypeface(typeface);
        }
        return view;
    }

    // 선택한 서체 표시
    private void highlightFont(String fontFamily) {
        // Marks the row whose tag equals the family with the check image and a light gray
        // background, and clears every other row to white with no image; selectedFont is set even
        // when no row matches.
        for (int i = 0; i < fontListLayout.getChildCount(); i++) {
            ViewGroup child = (ViewGroup) fontListLayout.getChildAt(i);
            String itemFontFamily = (String) child.getTag();
            boolean selected = itemFontFamily.equals(fontFamily);
            ImageView image = (ImageView) child.getChildAt(0);
            image.setImageDrawable(selected ? getActivity().getDrawable(R.drawable.bookshelf_textinput_check) : null);
            // 활성화에 따른 배경색 변경
            child.setBackgroundColor(selected ? Color.LTGRAY : Color.WHITE);
        }
        selectedFont = fontFamily;
    }

    @Override
    public void onStart() {
        super.onStart();

        final Window window = getDialog().getWindow();
        // keep the background from dimming
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            // A dim amount of zero leaves the screen behind the dialog undimmed.
            params.dimAmount = 0f;
            window.setAttributes(params);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // set the dialog size when one was given
        final Window window = getDialog().getWindow();
        if (window != null) {
            // Resizes only when both sizes are nonzero; with the default zeros the window keeps
            // the layout from onCreateView.
            if (dialogWidth != 0 && dialogHeight != 0) {
                window.setLayout(dialogWidth, dialogHeight);
            }
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Only calls the base class; nothing is written here, since each control saves when
        // tapped.
        super.onDismiss(dialog);
    }
}
