/*
 * Holds a flat table of 966 named int constants, each a compile-time constant that other code
 * reads by name instead of writing the number. Nothing here has changing state, instances or
 * methods; the whole contract is the mapping from name to value. The values are distinct positive
 * ints that rise strictly from top to bottom. The names are sorted by character code, so name
 * order and value order match. Names sharing a prefix therefore sit together, usually on
 * consecutive values, with occasional runs of values that no field here uses.
 */
package jaltetix.com.einkbox;

/**
 * The class is final and has only static members, so it is never subclassed and no instance is
 * needed to read a field. Each field is a static final int with a constant initializer, so Java
 * copies its value into every class that reads it when that class is compiled. Changing a number
 * here has no effect on an already compiled reader until that reader is compiled again.
 */
public final class R$id {
    /**
     * The four uppercase names take the lowest values because sorting is by character code. 'B' is
     * 66 and 'T' is 84, both below 'a' at 97, so BOTTOM_END through TOP_START come before every
     * lowercase name. BOTTOM_END and BOTTOM_START are adjacent, at 2131361793 and 2131361794,
     * because they share the prefix BOTTOM_ and first differ at 'E' versus 'S'.
     */
    public static final int BOTTOM_END = 2131361793;
    public static final int BOTTOM_START = 2131361794;
    /**
     * TOP_END is ten above BOTTOM_START (2131361804 minus 2131361794). The nine values strictly
     * between them belong to no field in this class, so a lookup with one of them matches no name
     * here. Such unused stretches recur through the table and do not break the rising order.
     */
    public static final int TOP_END = 2131361804;
    public static final int TOP_START = 2131361805;
    /**
     * This value is two above TOP_START (2131361807 versus 2131361805). Every field is a constant
     * variable, so any of them can serve as a case label in a switch. A switch with two labels of
     * the same value is rejected at compile time, and the distinct values in this class keep such
     * switches legal.
     */
    public static final int accessibility_action_clickable_span = 2131361807;
    /**
     * The accessibility_custom_action series covers indexes 0 to 31 on 32 consecutive values,
     * 2131361808 to 2131361839. The order is by character, not by number: 0, 1, 10 to 19, 2, 20 to
     * 29, 3, 30, 31, then 4 to 9. The value for index n therefore cannot be found by adding n to
     * the value for index 0.
     */
    public static final int accessibility_custom_action_0 = 2131361808;
    public static final int accessibility_custom_action_1 = 2131361809;
    /**
     * Worked case: accessibility_custom_action_0 plus 2 is 2131361810, which is this field, _10,
     * not _2. Code that needs the field for a numeric index has to pick it by name, for example
     * from an array written in numeric order, and not by offset arithmetic.
     */
    public static final int accessibility_custom_action_10 = 2131361810;
    public static final int accessibility_custom_action_11 = 2131361811;
    public static final int accessibility_custom_action_12 = 2131361812;
    public static final int accessibility_custom_action_13 = 2131361813;
    public static final int accessibility_custom_action_14 = 2131361814;
    public static final int accessibility_custom_action_15 = 2131361815;
    public static final int accessibility_custom_action_16 = 2131361816;
    public static final int accessibility_custom_action_17 = 2131361817;
    public static final int accessibility_custom_action_18 = 2131361818;
    public static final int accessibility_custom_action_19 = 2131361819;
    /**
     * _2 sits at 2131361820, eleven past _1 at 2131361809. The ten two-digit names _10 to _19
     * share the prefix _1, so they all fall between _1 and _2.
     */
    public static final int accessibility_custom_action_2 = 2131361820;
    public static final int accessibility_custom_action_20 = 2131361821;
    public static final int accessibility_custom_action_21 = 2131361822;
    public static final int accessibility_custom_action_22 = 2131361823;
    public static final int accessibility_custom_action_23 = 2131361824;
    public static final int accessibility_custom_action_24 = 2131361825;
    public static final int accessibility_custom_action_25 = 2131361826;
    public static final int accessibility_custom_action_26 = 2131361827;
    public static final int accessibility_custom_action_27 = 2131361828;
    public static final int accessibility_custom_action_28 = 2131361829;
    public static final int accessibility_custom_action_29 = 2131361830;
    public static final int accessibility_custom_action_3 = 2131361831;
    /**
     * _30 and _31 follow _3 directly, at 2131361832 and 2131361833. They are the only two-digit
     * indexes that start with 3, so _4 lands just three values above _3.
     */
    public static final int accessibility_custom_action_30 = 2131361832;
    public static final int accessibility_custom_action_31 = 2131361833;
    /**
     * From _4 to _9 the names are single digits with nothing sorting between them. These six take
     * the consecutive values 2131361834 to 2131361839, and only in this stretch does the value
     * rise by one for each index step.
     */
    public static final int accessibility_custom_action_4 = 2131361834;
    public static final int accessibility_custom_action_5 = 2131361835;
    public static final int accessibility_custom_action_6 = 2131361836;
    public static final int accessibility_custom_action_7 = 2131361837;
    public static final int accessibility_custom_action_8 = 2131361838;
    public static final int accessibility_custom_action_9 = 2131361839;
    /**
     * action0 comes before action_bar because '0' (48) is below '_' (95). The next value taken is
     * four higher, 2131361844, so 2131361841 to 2131361843 have no field here.
     */
    public static final int action0 = 2131361840;
    /**
     * action_bar comes before action_bar_activity_content and the other longer action_bar_ names
     * because a name that is a prefix of another sorts first. The seven action_bar names take
     * 2131361844 to 2131361850 without a break.
     */
    public static final int action_bar = 2131361844;
    public static final int action_bar_activity_content = 2131361845;
    public static final int action_bar_container = 2131361846;
    public static final int action_bar_root = 2131361847;
    public static final int action_bar_spinner = 2131361848;
    public static final int action_bar_subtitle = 2131361849;
    public static final int action_bar_title = 2131361850;
    public static final int action_container = 2131361851;
    public static final int action_context_bar = 2131361852;
    public static final int action_divider = 2131361853;
    public static final int action_image = 2131361854;
    public static final int action_menu_divider = 2131361855;
    public static final int action_menu_presenter = 2131361856;
    public static final int action_mode_bar = 2131361857;
    public static final int action_mode_bar_stub = 2131361858;
    public static final int action_mode_close_button = 2131361859;
    public static final int action_text = 2131361860;
    /**
     * actions comes after every action_ name because '_' (95) is below 's' (115). A plural name
     * and the underscore names sharing its stem can therefore end up far apart in value when many
     * names fall between them.
     */
    public static final int actions = 2131361861;
    public static final int activity_chooser_view_content = 2131361862;
    public static final int add = 2131361864;
    public static final int add_category_recyclerview = 2131361867;
    public static final int add_category_title = 2131361868;
    /**
     * aiSearchContainer comes before all ai_ names because an uppercase letter ('S', 83) sorts
     * below '_' (95). The same rule puts every camelCase name ahead of the snake_case names with
     * the same prefix. Other examples are appVersion before app_bar_layout and boxFilterLayout
     * before box_asset_book_type.
     */
    public static final int aiSearchContainer = 2131361877;
    public static final int ai_audio_type = 2131361881;
    public static final int ai_filter_btn = 2131361882;
    public static final int ai_filter_cancel = 2131361883;
    public static final int ai_filter_entrance_recycle = 2131361884;
    public static final int ai_filter_source = 2131361885;
    public static final int ai_filter_source_number = 2131361886;
    public static final int ai_filter_type = 2131361887;
    public static final int ai_filter_type_recycle = 2131361888;
    public static final int ai_fixed_type = 2131361889;
    public static final int ai_flow_type = 2131361890;
    public static final int ai_hi_icon = 2131361891;
    public static final int ai_item_cover = 2131361892;
    public static final int ai_item_cover_layout = 2131361893;
    public static final int ai_item_title = 2131361894;
    public static final int ai_lightbox_content = 2131361895;
    public static final int ai_lightbox_layout = 2131361896;
    public static final int ai_main_layout_root = 2131361897;
    public static final int ai_more_back_layout = 2131361898;
    public static final int ai_more_filter_btn = 2131361899;
    public static final int ai_more_filter_cancel = 2131361900;
    public static final int ai_more_result_count = 2131361901;
    public static final int ai_prompt_item = 2131361902;
    public static final int ai_prompt_item_layout = 2131361903;
    /**
     * Each ai_recommand group, spelled as it stands, runs layout, more_btn and recycleview on
     * consecutive values. Group 1 also has text_view at 2131361907, so group 2 begins at
     * 2131361908, not three values after group 1. A fixed stride between these groups does not
     * hold.
     */
    public static final int ai_recommand1_layout = 2131361904;
    public static final int ai_recommand1_more_btn = 2131361905;
    public static final int ai_recommand1_recycleview = 2131361906;
    public static final int ai_recommand1_text_view = 2131361907;
    public static final int ai_recommand2_layout = 2131361908;
    public static final int ai_recommand2_more_btn = 2131361909;
    public static final int ai_recommand2_recycleview = 2131361910;
    /**
     * The three ai_recommand_loading_recycleview names differ only in a trailing digit and take
     * 2131361911 to 2131361913. They sort after the ai_recommand1 and ai_recommand2 names because
     * '_' (95) is above '1' (49) and '2' (50).
     */
    public static final int ai_recommand_loading_recycleview1 = 2131361911;
    public static final int ai_recommand_loading_recycleview2 = 2131361912;
    public static final int ai_recommand_loading_recycleview3 = 2131361913;
    public static final int ai_recommend_more_ai_title = 2131361914;
    public static final int ai_recommend_more_layout = 2131361915;
    public static final int ai_recommend_more_recycle_view = 2131361916;
    public static final int ai_recommend_more_title = 2131361917;
    public static final int ai_refresh_btn = 2131361918;
    public static final int ai_refresh_layout = 2131361919;
    public static final int ai_search_bottom_layout = 2131361920;
    public static final int ai_search_clear = 2131361921;
    public static final int ai_search_icon = 2131361922;
    public static final int ai_search_library = 2131361923;
    public static final int ai_search_loading_recycle_view = 2131361924;
    public static final int ai_search_recycle_view = 2131361925;
    public static final int ai_search_result_count = 2131361926;
    public static final int ai_search_tip = 2131361927;
    public static final int ai_series_icon = 2131361928;
    public static final int ai_series_label = 2131361929;
    public static final int ai_series_layout = 2131361930;
    public static final int ai_series_number = 2131361931;
    /**
     * Each ai_topN group, for N from 1 to 6, holds more, recycleview and title on three
     * consecutive values starting at 2131361932. So ai_topN_more is 2131361932 plus 3 times (N
     * minus 1); for N = 4 that gives 2131361941, which matches ai_top4_more below. The stride
     * holds only while no name sorts inside these groups.
     */
    public static final int ai_top1_more = 2131361932;
    public static final int ai_top1_recycleview = 2131361933;
    public static final int ai_top1_title = 2131361934;
    public static final int ai_top2_more = 2131361935;
    public static final int ai_top2_recycleview = 2131361936;
    public static final int ai_top2_title = 2131361937;
    public static final int ai_top3_more = 2131361938;
    public static final int ai_top3_recycleview = 2131361939;
    public static final int ai_top3_title = 2131361940;
    public static final int ai_top4_more = 2131361941;
    public static final int ai_top4_recycleview = 2131361942;
    public static final int ai_top4_title = 2131361943;
    public static final int ai_top5_more = 2131361944;
    public static final int ai_top5_recycleview = 2131361945;
    public static final int ai_top5_title = 2131361946;
    public static final int ai_top6_more = 2131361947;
    public static final int ai_top6_recycleview = 2131361948;
    public static final int ai_top6_title = 2131361949;
    public static final int alertTitle = 2131361950;
    public static final int allAppPageInfo = 2131361953;
    public static final int allAppPageInfoText = 2131361954;
    public static final int allAppPageLeftBtn = 2131361955;
    public static final int allAppPageRightBtn = 2131361956;
    public static final int allTab = 2131361958;
    public static final int always = 2131361959;
    /**
     * appVersion and appVersionInfo are adjacent (2131361970 and 2131361971) because one is a
     * prefix of the other, and app_bar_layout follows at 2131361972. archive_btn then jumps 48
     * values to 2131362020, one of the wider stretches with no field here.
     */
    public static final int appVersion = 2131361970;
    public static final int appVersionInfo = 2131361971;
    public static final int app_bar_layout = 2131361972;
    public static final int archive_btn = 2131362020;
    /**
     * asset_box_ai_main_loading_layout comes before the asset_box_ai_top names because 'm' is
     * below 't'. The six top names then take 2131362023 to 2131362028, one per digit. Their count
     * matches the ai_topN groups above, but nothing in this class ties the two sets together.
     */
    public static final int asset_box_ai_main_loading_layout = 2131362022;
    public static final int asset_box_ai_top1 = 2131362023;
    public static final int asset_box_ai_top2 = 2131362024;
    public static final int asset_box_ai_top3 = 2131362025;
    public static final int asset_box_ai_top4 = 2131362026;
    public static final int asset_box_ai_top5 = 2131362027;
    public static final int asset_box_ai_top6 = 2131362028;
    public static final int asset_box_move_cancel = 2131362029;
    public static final int asset_box_move_confirm = 2131362030;
    public static final int asset_box_move_dialog = 2131362031;
    public static final int asset_box_move_size = 2131362032;
    public static final int asset_box_move_time = 2131362033;
    public static final int asset_box_move_title = 2131362034;
    public static final int asset_box_setting_menu = 2131362035;
    public static final int asset_box_setting_menu_list = 2131362036;
    public static final int asset_box_type_menu = 2131362037;
    public static final int asset_container_layout = 2131362038;
    public static final int asset_cover_tag = 2131362039;
    public static final int async = 2131362040;
    public static final int audioType = 2131362043;
    public static final int auto = 2131362054;
    public static final int automatic = 2131362058;
    public static final int baseline = 2131362065;
    /**
     * The batch_ names form one unbroken run of 19 values, 2131362066 to 2131362084. Inside it,
     * the prefix-first rule gives the order batch_item, then batch_item_check, then
     * batch_item_cover and batch_item_cover_layout.
     */
    public static final int batch_bottom_div = 2131362066;
    public static final int batch_close_btn = 2131362067;
    public static final int batch_description = 2131362068;
    public static final int batch_item = 2131362069;
    public static final int batch_item_check = 2131362070;
    public static final int batch_item_cover = 2131362071;
    public static final int batch_item_cover_layout = 2131362072;
    public static final int batch_item_size = 2131362073;
    public static final int batch_item_title = 2131362074;
    public static final int batch_no_asset_hint = 2131362075;
    public static final int batch_position_tag = 2131362076;
    public static final int batch_recycle_view = 2131362077;
    public static final int batch_section_title = 2131362078;
    public static final int batch_select_all_btn = 2131362079;
    public static final int batch_title_div = 2131362080;
    public static final int batch_title_div_1 = 2131362081;
    public static final int batch_title_div_2 = 2131362082;
    public static final int batch_title_layout = 2131362083;
    public static final int batch_total_size = 2131362084;
    /**
     * After the shared 'block', the digits '1' to '3' (49 to 51) sort below '_' (95), which sorts
     * below 'i' (105). That gives block1, block2, block3, block_div and blocking on 2131362088 to
     * 2131362092 in that order.
     */
    public static final int beginning = 2131362086;
    public static final int block1 = 2131362088;
    public static final int block2 = 2131362089;
    public static final int block3 = 2131362090;
    public static final int block_div = 2131362091;
    public static final int blocking = 2131362092;
    /**
     * The book camelCase names, bookAuthor through bookTypeTabs, take 2131362093 to 2131362101.
     * All of them come before book_icon at 2131362102 because their uppercase letters sort below
     * '_'.
     */
    public static final int bookAuthor = 2131362093;
    public static final int bookCover = 2131362094;
    public static final int bookDetailVersion = 2131362095;
    public static final int bookPublishDate = 2131362096;
    public static final int bookPublisher = 2131362097;
    public static final int bookPublisherLayout = 2131362098;
    public static final int bookTitle = 2131362099;
    public static final int bookTypeLayout = 2131362100;
    public static final int bookTypeTabs = 2131362101;
    public static final int book_icon = 2131362102;
    /**
     * bookshopContainer and bookstoreContainer are one value apart (2131362106 and 2131362107) and
     * differ only from the fifth letter. Both are plain ints, so using one where the other was
     * meant still compiles and simply selects a different entry.
     */
    public static final int bookshopContainer = 2131362106;
    public static final int bookstoreContainer = 2131362107;
    public static final int bottom = 2131362108;
    public static final int bottom_layout = 2131362112;
    public static final int bottom_sheet = 2131362113;
    public static final int boxFilterLayout = 2131362118;
    public static final int boxRecycleView = 2131362119;
    public static final int boxReserveLayout = 2131362120;
    /**
     * boxTabAIBtn comes before boxTabContainer because 'A' (65) is below 'C' (67). The boxTab
     * names run from 2131362121 to 2131362131 without a gap, and boxTitleDivLine follows at
     * 2131362132.
     */
    public static final int boxTabAIBtn = 2131362121;
    public static final int boxTabContainer = 2131362122;
    public static final int boxTabContainerArrowLeft = 2131362123;
    public static final int boxTabContainerArrowRight = 2131362124;
    public static final int boxTabContainerGroup = 2131362125;
    public static final int boxTabContainerScrollView = 2131362126;
    public static final int boxTabHiBtn = 2131362127;
    public static final int boxTabPersonalBtn = 2131362128;
    public static final int boxTabPreviewScrollView = 2131362129;
    public static final int boxTabShopBtn = 2131362130;
    public static final int boxTabStoreBtn = 2131362131;
    public static final int boxTitleDivLine = 2131362132;
    public static final int boxTitleLayout = 2131362133;
    /**
     * The twelve boxTypeBtn names take 2131362134 to 2131362145 in a row. boxTypeScrollView
     * follows at 2131362146 because 'S' (83) is above 'B' (66) after the shared boxType.
     */
    public static final int boxTypeBtnAvail = 2131362134;
    public static final int boxTypeBtnBuy = 2131362135;
    public static final int boxTypeBtnContainer = 2131362136;
    public static final int boxTypeBtnExp = 2131362137;
    public static final int boxTypeBtnFavorite = 2131362138;
    public static final int boxTypeBtnHi = 2131362139;
    public static final int boxTypeBtnImport = 2131362140;
    public static final int boxTypeBtnLayout = 2131362141;
    public static final int boxTypeBtnRecent = 2131362142;
    public static final int boxTypeBtnReserved = 2131362143;
    public static final int boxTypeBtnRightContainer = 2131362144;
    public static final int boxTypeBtnSearch = 2131362145;
    public static final int boxTypeScrollView = 2131362146;
    public static final int box_asset_book_type = 2131362147;
    public static final int box_asset_label = 2131362148;
    public static final int box_asset_library = 2131362149;
    public static final int box_asset_like_date_layout = 2131362150;
    public static final int box_asset_new_file_hint = 2131362151;
    public static final int box_asset_remain_layout = 2131362152;
    public static final int box_asset_reserve_label = 2131362153;
    public static final int box_asset_reserve_number = 2131362154;
    public static final int box_asset_series_number = 2131362155;
    public static final int box_category_spinner_wrap = 2131362156;
    public static final int box_default_category_recyclerview = 2131362157;
    public static final int box_edit_category_recyclerview = 2131362158;
    public static final int box_filter_recyclerview = 2131362159;
    /**
     * The box_item_ names run unbroken from 2131362160 to 2131362181. The download group (icon,
     * layout, progress, progress_bar, status) stays together at 2131362165 to 2131362169. Its
     * shared prefix box_item_download_ sorts between box_item_div and box_item_layout.
     */
    public static final int box_item_auth = 2131362160;
    public static final int box_item_card_view = 2131362161;
    public static final int box_item_cover = 2131362162;
    public static final int box_item_cover_layout = 2131362163;
    public static final int box_item_div = 2131362164;
    public static final int box_item_download_icon = 2131362165;
    public static final int box_item_download_layout = 2131362166;
    public static final int box_item_download_progress = 2131362167;
    public static final int box_item_download_progress_bar = 2131362168;
    public static final int box_item_download_status = 2131362169;
    public static final int box_item_layout = 2131362170;
    public static final int box_item_like = 2131362171;
    public static final int box_item_like_wrap = 2131362172;
    public static final int box_item_more = 2131362173;
    public static final int box_item_more_wrap = 2131362174;
    /**
     * box_item_progress_text comes before box_item_progressbar because '_' (95) is below 'b' (98).
     * Two names that differ only by an underscore can therefore fall on either side of other
     * entries.
     */
    public static final int box_item_progress_text = 2131362175;
    public static final int box_item_progressbar = 2131362176;
    public static final int box_item_reading_progress = 2131362177;
    public static final int box_item_reserve_info = 2131362178;
    public static final int box_item_title = 2131362179;
    public static final int box_item_ver_line = 2131362180;
    public static final int box_item_wrap = 2131362181;
    public static final int box_lightbox_item_layout = 2131362182;
    public static final int box_list_item_wrap = 2131362183;
    public static final int box_refresh_btn = 2131362184;
    public static final int box_select_category_recyclerview = 2131362185;
    public static final int box_setting_android = 2131362186;
    public static final int box_setting_btn = 2131362187;
    public static final int box_setting_note = 2131362188;
    public static final int box_setting_note_layout = 2131362189;
    public static final int box_setting_recovery = 2131362190;
    public static final int box_setting_rotate = 2131362191;
    public static final int box_sort_recyclerview = 2131362192;
    /**
     * btn_add_category is 2131362194, and the next btn_ field, btn_box_category_clear_selected, is
     * 2131362210, sixteen higher. The btn_ names are spread with gaps like this up to 2131362255,
     * so they do not form a contiguous range that could be scanned by value.
     */
    public static final int btn_add_category = 2131362194;
    public static final int btn_box_category_clear_selected = 2131362210;
    public static final int btn_box_category_spinner = 2131362211;
    public static final int btn_box_display_type = 2131362212;
    public static final int btn_box_filter = 2131362213;
    public static final int btn_box_list_grid = 2131362214;
    public static final int btn_box_sort_btn = 2131362215;
    public static final int btn_category_confirm_delete = 2131362218;
    public static final int btn_clear_text = 2131362220;
    public static final int btn_edit_category = 2131362223;
    public static final int btn_edit_category_layout = 2131362224;
    public static final int btn_finish_category = 2131362228;
    public static final int btn_history_remove = 2131362230;
    public static final int btn_input_finish = 2131362232;
    public static final int btn_search_back = 2131362252;
    public static final int btn_sync_category = 2131362255;
    /**
     * buttonPanel comes after all the btn_ names: past the shared 'b', 't' (116) is below 'u'
     * (117).
     */
    public static final int buttonPanel = 2131362259;
    public static final int buyTab = 2131362260;
    /**
     * cancel, cancel_action and cancel_button are three distinct values (2131362263, 2131362266
     * and 2131362268). A value equal to one of them matches only that exact name and never the
     * others with the same stem.
     */
    public static final int cancel = 2131362263;
    public static final int cancel_action = 2131362266;
    public static final int cancel_button = 2131362268;
    public static final int category_edit_separate = 2131362280;
    public static final int category_pager = 2131362281;
    public static final int category_recyclerview = 2131362282;
    public static final int category_sync_zone = 2131362283;
    public static final int category_tab_layout = 2131362284;
    public static final int category_title = 2131362285;
    public static final int center = 2131362286;
    public static final int check_all = 2131362300;
    public static final int checkbox = 2131362302;
    public static final int checkbox_category = 2131362303;
    public static final int checkbox_filter = 2131362304;
    public static final int checked = 2131362305;
    /**
     * chip, chip1 to chip3, then chip_group: the bare name is a prefix of the rest and comes
     * first, and the digits sort below '_'. That places them on 2131362306 to 2131362310 in order.
     */
    public static final int chip = 2131362306;
    public static final int chip1 = 2131362307;
    public static final int chip2 = 2131362308;
    public static final int chip3 = 2131362309;
    public static final int chip_group = 2131362310;
    public static final int chronometer = 2131362313;
    public static final int clear_text = 2131362314;
    /**
     * closeButton (2131362320) and close_btn (2131362327) differ only in spelling style but are
     * separate values. The same holds for okButton (2131363029) and ok_btn (2131363030), so each
     * use has to name the exact constant meant.
     */
    public static final int closeButton = 2131362320;
    public static final int close_btn = 2131362327;
    public static final int close_font_btn = 2131362328;
    public static final int collapseActionView = 2131362339;
    public static final int column = 2131362341;
    public static final int column_reverse = 2131362342;
    public static final int confirm_button = 2131362345;
    /**
     * container comes before content because 'a' is below 'e' at the fifth letter. content comes
     * before contentPanel as its prefix, giving 2131362347, 2131362348 and 2131362350, with
     * 2131362349 unused here.
     */
    public static final int container = 2131362347;
    public static final int content = 2131362348;
    public static final int contentPanel = 2131362350;
    public static final int coordinator = 2131362354;
    public static final int cover_layout = 2131362359;
    public static final int custom = 2131362362;
    public static final int customPanel = 2131362363;
    public static final int custom_category_sync_time = 2131362364;
    public static final int cut = 2131362365;
    public static final int date_picker_actions = 2131362384;
    public static final int decor_content_parent = 2131362387;
    public static final int default_activity_button = 2131362388;
    public static final int delete_icon = 2131362390;
    /**
     * The five design_ names take 2131362393 to 2131362397 without a break.
     * design_menu_item_action_area comes before design_menu_item_action_area_stub by the prefix
     * rule.
     */
    public static final int design_bottom_sheet = 2131362393;
    public static final int design_menu_item_action_area = 2131362394;
    public static final int design_menu_item_action_area_stub = 2131362395;
    public static final int design_menu_item_text = 2131362396;
    public static final int design_navigation_view = 2131362397;
    public static final int dialog_button = 2131362399;
    /**
     * disableHome comes before disabled because 'H' (72) is below 'd' (100), even though disabled
     * is the shorter name.
     */
    public static final int disableHome = 2131362402;
    public static final int disabled = 2131362407;
    public static final int div = 2131362408;
    public static final int divLine = 2131362409;
    public static final int div_view = 2131362410;
    public static final int download_btn = 2131362415;
    public static final int dropdown_menu = 2131362428;
    public static final int edit_category = 2131362436;
    public static final int edit_input_category = 2131362437;
    public static final int edit_query = 2131362443;
    public static final int emtpy_layout = 2131362444;
    public static final int enabled = 2131362466;
    public static final int end = 2131362467;
    public static final int end_padder = 2131362469;
    public static final int epubVersionInfo = 2131362489;
    public static final int epub_align_average = 2131362491;
    public static final int epub_align_div = 2131362492;
    public static final int epub_align_normal = 2131362493;
    public static final int epub_area_title = 2131362516;
    public static final int epub_check = 2131362517;
    public static final int epub_font_confirm_button = 2131362519;
    public static final int epub_font_direct_layout = 2131362520;
    public static final int epub_font_item_check = 2131362521;
    public static final int epub_font_item_layout = 2131362522;
    public static final int epub_font_item_name = 2131362523;
    public static final int epub_font_item_name_en = 2131362524;
    public static final int epub_font_large = 2131362525;
    public static final int epub_font_layout_div = 2131362526;
    /**
     * epub_font_listview is 2131362528, two above epub_font_layout_div at 2131362526, and the
     * value between them has no field here. Adjacent names need not have adjacent values, even
     * inside one prefix group.
     */
    public static final int epub_font_listview = 2131362528;
    public static final int epub_font_menu = 2131362529;
    public static final int epub_font_size_layout = 2131362530;
    public static final int epub_font_size_setting = 2131362531;
    public static final int epub_font_small = 2131362532;
    public static final int epub_font_text = 2131362533;
    public static final int epub_font_weight_bold = 2131362534;
    public static final int epub_font_weight_normal = 2131362535;
    public static final int epub_layout = 2131362536;
    public static final int epub_mode_title = 2131362538;
    public static final int epub_pagination_div = 2131362539;
    public static final int epub_pagination_page = 2131362540;
    public static final int epub_pagination_percent = 2131362541;
    /**
     * epub_setting_menu at 2131362564 is 23 above epub_pagination_percent at 2131362541. The epub_
     * block spans 2131362491 to 2131362586 with several such stretches, so its size cannot be
     * taken from its first and last values.
     */
    public static final int epub_setting_menu = 2131362564;
    public static final int epub_turner_area_left = 2131362569;
    public static final int epub_turner_area_normal = 2131362570;
    public static final int epub_turner_area_right = 2131362571;
    public static final int epub_turner_area_vertical = 2131362572;
    public static final int epub_turner_group = 2131362573;
    public static final int epub_type_default = 2131362574;
    public static final int epub_type_full = 2131362575;
    public static final int epub_type_normal = 2131362576;
    public static final int epub_type_setting_layout = 2131362577;
    public static final int epub_type_tight = 2131362578;
    public static final int epub_type_wide = 2131362579;
    /**
     * The three epub_writing_mode_ names take 2131362584 to 2131362586. They sit five above
     * epub_type_wide at 2131362579 and close the epub_ block.
     */
    public static final int epub_writing_mode_default = 2131362584;
    public static final int epub_writing_mode_horizontal = 2131362585;
    public static final int epub_writing_mode_vertical = 2131362586;
    public static final int evernote_dialog_msg2 = 2131362587;
    public static final int expand_activities_button = 2131362639;
    public static final int expanded_menu = 2131362641;
    public static final int expire_info_layout = 2131362642;
    public static final int expire_item_div = 2131362643;
    /**
     * expire_info_layout and expire_item_div come before expired_asset_info because '_' (95) is
     * below 'd' (100). The expire_ names and the expired_ names therefore never interleave.
     */
    public static final int expired_asset_info = 2131362644;
    public static final int expired_delete = 2131362645;
    public static final int expired_entrance = 2131362646;
    public static final int expired_title = 2131362647;
    public static final int exportEvernoteButton = 2131362648;
    public static final int exportMemoButton = 2131362649;
    public static final int fade = 2131362650;
    public static final int favorite_library_layout = 2131362653;
    public static final int favorite_library_recycle = 2131362654;
    /**
     * fill, filled and filter_item_selected take 2131362659, 2131362662 and 2131362663. fill is a
     * prefix of filled, and filled comes before filter because 'l' is below 't' at the fifth
     * letter.
     */
    public static final int fill = 2131362659;
    public static final int filled = 2131362662;
    public static final int filter_item_selected = 2131362663;
    public static final int fixed = 2131362668;
    public static final int fixedType = 2131362669;
    public static final int flex_end = 2131362672;
    public static final int flex_start = 2131362673;
    public static final int floating = 2131362675;
    public static final int flowType = 2131362676;
    public static final int fontSource = 2131362677;
    public static final int forever = 2131362679;
    public static final int fragment_container_view_tag = 2131362682;
    public static final int ghost_view = 2131362686;
    public static final int ghost_view_holder = 2131362687;
    public static final int glide_custom_view_target_tag = 2131362688;
    public static final int go_to_personal = 2131362689;
    /**
     * go_to_personal comes before gone because '_' (95) is below 'n' (110), so they take
     * 2131362689 and 2131362690.
     */
    public static final int gone = 2131362690;
    public static final int group_divider = 2131362693;
    public static final int hardware = 2131362696;
    /**
     * The hi camelCase names, hiContainer through hiWebView, take 2131362697 to 2131362703. They
     * come before hi_btn_container at 2131362704 because uppercase letters sort below '_'.
     */
    public static final int hiContainer = 2131362697;
    public static final int hiHeader = 2131362698;
    public static final int hiHeaderContainer = 2131362699;
    public static final int hiLoadingView = 2131362700;
    public static final int hiLoginBtn = 2131362701;
    public static final int hiTab = 2131362702;
    public static final int hiWebView = 2131362703;
    public static final int hi_btn_container = 2131362704;
    public static final int hi_layout = 2131362705;
    public static final int hi_star = 2131362706;
    public static final int hi_status = 2131362707;
    public static final int hint = 2131362709;
    public static final int home = 2131362710;
    public static final int homeAsUp = 2131362711;
    public static final int icon = 2131362714;
    public static final int icon_category_add = 2131362715;
    public static final int icon_category_cover = 2131362716;
    public static final int icon_category_delete = 2131362717;
    public static final int icon_category_select = 2131362718;
    public static final int icon_edit_category = 2131362719;
    public static final int icon_group = 2131362720;
    public static final int ifRoom = 2131362722;
    public static final int image = 2131362725;
    public static final int image_store_history = 2131362732;
    /**
     * The import_ names take 2131362755 to 2131362759. import_source_spinner_image and
     * import_source_spinner_text come between import_source_layout and import_sub_path_layout
     * because 'o' is below 'u'.
     */
    public static final int import_path_layout = 2131362755;
    public static final int import_source_layout = 2131362756;
    public static final int import_source_spinner_image = 2131362757;
    public static final int import_source_spinner_text = 2131362758;
    public static final int import_sub_path_layout = 2131362759;
    public static final int info = 2131362761;
    public static final int info_layout = 2131362762;
    public static final int italic = 2131362766;
    public static final int itemCover = 2131362768;
    public static final int item_touch_helper_previous_elevation = 2131362771;
    public static final int jumpBtn = 2131362772;
    public static final int jump_dialog_layout = 2131362775;
    public static final int jump_input_layout = 2131362776;
    public static final int jump_page_edit = 2131362777;
    public static final int jump_page_edit_layout = 2131362778;
    public static final int jump_page_total = 2131362779;
    public static final int labeled = 2131362784;
    public static final int largeLabel = 2131362786;
    public static final int left = 2131362791;
    public static final int lendTab = 2131362796;
    /**
     * libManagerPage (2131362809) comes before every library_ name because 'M' (77) is below 'r'
     * (114). library_count then starts seven values higher.
     */
    public static final int libManagerPage = 2131362809;
    public static final int library_count = 2131362816;
    public static final int library_info_layout = 2131362817;
    public static final int library_item = 2131362818;
    public static final int library_item_check = 2131362819;
    public static final int library_lend_btn = 2131362820;
    public static final int library_lend_layout = 2131362821;
    public static final int library_number = 2131362828;
    public static final int library_title = 2131362832;
    public static final int lightbox_progressbar = 2131362834;
    public static final int lightbox_recycle = 2131362835;
    /**
     * line1 and line3 take the consecutive values 2131362837 and 2131362838. Digits sort below
     * every letter, so both come before the linear_ names, which start at 2131362841.
     */
    public static final int line1 = 2131362837;
    public static final int line3 = 2131362838;
    public static final int linear_add_category_item = 2131362841;
    public static final int linear_add_category_zone = 2131362842;
    public static final int linear_box_filter_item = 2131362843;
    public static final int linear_box_filter_zone = 2131362844;
    public static final int linear_category_background = 2131362845;
    public static final int linear_category_item = 2131362846;
    public static final int linear_category_page_background = 2131362847;
    public static final int linear_category_zone = 2131362848;
    public static final int linear_edit_category_background = 2131362849;
    public static final int linear_edit_category_item = 2131362850;
    public static final int linear_edit_category_list_zone = 2131362851;
    public static final int linear_edit_category_zone = 2131362852;
    public static final int linear_select_category_list_zone = 2131362853;
    public static final int listMode = 2131362854;
    public static final int list_item = 2131362855;
    /**
     * loadProgressBar and loadProgressText come before loadingView because 'P' (80) is below 'i'
     * (105).
     */
    public static final int loadProgressBar = 2131362856;
    public static final int loadProgressText = 2131362857;
    public static final int loadingView = 2131362861;
    public static final int local_check = 2131362871;
    public static final int local_layout = 2131362872;
    public static final int lottieView = 2131362875;
    public static final int lottie_layer_name = 2131362876;
    public static final int lottie_layout = 2131362877;
    public static final int main_layout = 2131362880;
    public static final int main_scroll_view = 2131362881;
    public static final int masked = 2131362883;
    public static final int media_actions = 2131362887;
    /**
     * The menu camelCase names form an unbroken run of 43 values, 2131362902 to 2131362944. Within
     * it the menuAction names come first because 'A' is the lowest letter used after 'menu'.
     */
    public static final int menuActionButton = 2131362902;
    public static final int menuActionDelete = 2131362903;
    public static final int menuActionDeleteIcon = 2131362904;
    public static final int menuActionEvernoteIcon = 2131362905;
    public static final int menuActionMemoIcon = 2131362906;
    public static final int menuActionRenew = 2131362907;
    public static final int menuActionRenewIcon = 2131362908;
    public static final int menuActionReportIcon = 2131362909;
    public static final int menuActionReturn = 2131362910;
    public static final int menuActionReturnIcon = 2131362911;
    public static final int menuActionSubCancel = 2131362912;
    public static final int menuActionSubCancelIcon = 2131362913;
    public static final int menuActionSubIcon = 2131362914;
    public static final int menuActionSubInfo = 2131362915;
    public static final int menuActionTag = 2131362916;
    public static final int menuActionTagArrow = 2131362917;
    public static final int menuActionTagIcon = 2131362918;
    public static final int menuAuthorText = 2131362919;
    public static final int menuBottom = 2131362920;
    public static final int menuCloseButton = 2131362921;
    public static final int menuCover = 2131362922;
    public static final int menuCoverBackground = 2131362923;
    public static final int menuDeleteLayout = 2131362924;
    public static final int menuEvernoteLayout = 2131362925;
    public static final int menuExpiredText = 2131362926;
    public static final int menuFileSizeText = 2131362927;
    public static final int menuHashTagLayout = 2131362928;
    public static final int menuMemoLayout = 2131362929;
    public static final int menuOffShelfText = 2131362930;
    public static final int menuPublishDayText = 2131362931;
    public static final int menuPublishText = 2131362932;
    public static final int menuReneLayout = 2131362933;
    public static final int menuReportLayout = 2131362934;
    public static final int menuReturnLayout = 2131362935;
    public static final int menuSubCancelLayout = 2131362936;
    public static final int menuSubExpireText = 2131362937;
    public static final int menuSubLayout = 2131362938;
    public static final int menuTagLayout = 2131362939;
    public static final int menuTitle = 2131362940;
    public static final int menuTop = 2131362941;
    public static final int menuTopDiv = 2131362942;
    public static final int menuVendorText = 2131362943;
    public static final int menuWordCountText = 2131362944;
    public static final int message = 2131362945;
    public static final int middle = 2131362947;
    public static final int mini = 2131362948;
    public static final int month_grid = 2131362949;
    public static final int month_navigation_bar = 2131362950;
    public static final int month_navigation_fragment_toggle = 2131362951;
    public static final int month_navigation_next = 2131362952;
    public static final int month_navigation_previous = 2131362953;
    public static final int month_title = 2131362954;
    public static final int msg = 2131362956;
    /**
     * The 21 mtrl_ names take 2131362957 to 2131362977 with no gap, from the calendar names
     * through the picker names, since 'c' is below 'i', 'm' and 'p'.
     */
    public static final int mtrl_calendar_day_selector_frame = 2131362957;
    public static final int mtrl_calendar_days_of_week = 2131362958;
    public static final int mtrl_calendar_frame = 2131362959;
    public static final int mtrl_calendar_main_pane = 2131362960;
    public static final int mtrl_calendar_months = 2131362961;
    public static final int mtrl_calendar_selection_frame = 2131362962;
    public static final int mtrl_calendar_text_input_frame = 2131362963;
    public static final int mtrl_calendar_year_selector_frame = 2131362964;
    public static final int mtrl_card_checked_layer_id = 2131362965;
    public static final int mtrl_child_content_container = 2131362966;
    public static final int mtrl_internal_children_alpha_tag = 2131362967;
    public static final int mtrl_motion_snapshot_view = 2131362968;
    public static final int mtrl_picker_fullscreen = 2131362969;
    public static final int mtrl_picker_header = 2131362970;
    public static final int mtrl_picker_header_selection_text = 2131362971;
    public static final int mtrl_picker_header_title_and_selection = 2131362972;
    public static final int mtrl_picker_header_toggle = 2131362973;
    public static final int mtrl_picker_text_input_date = 2131362974;
    public static final int mtrl_picker_text_input_range_end = 2131362975;
    public static final int mtrl_picker_text_input_range_start = 2131362976;
    public static final int mtrl_picker_title_text = 2131362977;
    public static final int multiply = 2131362978;
    public static final int myVersion = 2131362980;
    public static final int my_search_entrance_name = 2131362981;
    public static final int my_search_view = 2131362982;
    public static final int navigation_header_container = 2131362983;
    public static final int never = 2131362984;
    public static final int nextButton = 2131362988;
    public static final int nlpi_library_tip = 2131362989;
    /**
     * The noBook camelCase names and noLendBook, noLendBookImg and noNetwork take 2131362990 to
     * 2131362995. They come before no_book_hint_layout at 2131362999 because uppercase letters
     * sort below '_'.
     */
    public static final int noBookGoToHiTextView = 2131362990;
    public static final int noBookTextView = 2131362991;
    public static final int noBookTitleTextView = 2131362992;
    public static final int noLendBook = 2131362993;
    public static final int noLendBookImg = 2131362994;
    public static final int noNetwork = 2131362995;
    public static final int no_book_hint_layout = 2131362999;
    public static final int none = 2131363002;
    public static final int normal = 2131363003;
    public static final int note_recent_image = 2131363014;
    public static final int note_recent_layout = 2131363015;
    public static final int note_recent_name = 2131363016;
    public static final int note_recent_time = 2131363017;
    public static final int note_template = 2131363018;
    public static final int note_template_image = 2131363019;
    public static final int note_template_name = 2131363020;
    public static final int notification_background = 2131363021;
    public static final int notification_main_column = 2131363022;
    public static final int notification_main_column_container = 2131363023;
    public static final int nowrap = 2131363026;
    public static final int oauthWebView = 2131363027;
    public static final int off = 2131363028;
    public static final int okButton = 2131363029;
    public static final int ok_btn = 2131363030;
    public static final int on = 2131363031;
    public static final int outline = 2131363034;
    public static final int page_mark_layout = 2131363039;
    public static final int page_mark_layout_div = 2131363040;
    public static final int page_mark_title = 2131363041;
    public static final int parallax = 2131363057;
    public static final int parentPanel = 2131363059;
    public static final int parent_matrix = 2131363061;
    public static final int password_toggle = 2131363067;
    public static final int pdf_check = 2131363070;
    public static final int pdf_layout = 2131363071;
    public static final int pdf_text = 2131363074;
    public static final int personalWebContainer = 2131363079;
    public static final int pin = 2131363081;
    public static final int popup_tip_text = 2131363086;
    public static final int previewLayout = 2131363089;
    public static final int price = 2131363091;
    public static final int progressBar = 2131363096;
    public static final int progress_circular = 2131363100;
    public static final int progress_horizontal = 2131363102;
    public static final int prompt_layout = 2131363104;
    public static final int prompt_recycler_view = 2131363105;
    public static final int prompt_title = 2131363106;
    public static final int queryHistory = 2131363107;
    public static final int queryHistoryLayout = 2131363108;
    public static final int queryHistoryText = 2131363109;
    public static final int queryHistoryView = 2131363110;
    /**
     * Each radio_box_display_X is directly followed by radio_box_display_X_item, because X is a
     * prefix of X_item. The five pairs fill 2131363118 to 2131363127, so for these the _item value
     * is the base value plus one.
     */
    public static final int radio = 2131363117;
    public static final int radio_box_display_buy = 2131363118;
    public static final int radio_box_display_buy_item = 2131363119;
    public static final int radio_box_display_default = 2131363120;
    public static final int radio_box_display_default_item = 2131363121;
    public static final int radio_box_display_hi = 2131363122;
    public static final int radio_box_display_hi_item = 2131363123;
    public static final int radio_box_display_lend = 2131363124;
    public static final int radio_box_display_lend_item = 2131363125;
    public static final int radio_box_display_recent = 2131363126;
    public static final int radio_box_display_recent_item = 2131363127;
    /**
     * readerVersion is 2131363131, and the next field, reader_setting_page_mark_content, is
     * 2131363291. That leaves 159 values between them with no field in this class.
     */
    public static final int readerVersion = 2131363131;
    public static final int reader_setting_page_mark_content = 2131363291;
    public static final int reader_setting_page_mark_content_img = 2131363292;
    public static final int reader_setting_page_mark_content_layout = 2131363293;
    public static final int reader_setting_page_mark_toolbar = 2131363294;
    public static final int reader_setting_page_mark_toolbar_img = 2131363295;
    public static final int reader_setting_page_mark_toolbar_layout = 2131363296;
    public static final int recent_icon = 2131363344;
    public static final int recent_keyword_recycle_view = 2131363345;
    public static final int recent_keyword_text = 2131363346;
    public static final int recent_title = 2131363347;
    public static final int rel_add_category_background = 2131363350;
    public static final int rel_box_filter_background = 2131363351;
    public static final int rel_edit_category_zone = 2131363352;
    public static final int rel_input_category_zone = 2131363353;
    public static final int reportErrorButton = 2131363357;
    public static final int report_cancel_btn = 2131363358;
    public static final int report_close_btn = 2131363359;
    public static final int report_content = 2131363360;
    public static final int report_email = 2131363361;
    public static final int report_page_input = 2131363362;
    public static final int report_phone = 2131363363;
    public static final int report_send_btn = 2131363364;
    public static final int requireLoginBtn = 2131363365;
    public static final int requireLoginHint = 2131363366;
    public static final int requireLoginLogo = 2131363367;
    public static final int requireLoginOther = 2131363368;
    public static final int requireLoginTitle = 2131363369;
    public static final int requireLoginView = 2131363370;
    public static final int reserveMenuCloseButton = 2131363371;
    public static final int reserve_author = 2131363372;
    public static final int reserve_cancel_btn = 2131363373;
    public static final int reserve_email = 2131363374;
    public static final int reserve_entrance = 2131363375;
    public static final int reserve_info_layout = 2131363376;
    public static final int reserve_time = 2131363377;
    public static final int reserve_title = 2131363378;
    public static final int restart = 2131363380;
    public static final int reverse = 2131363385;
    public static final int right = 2131363387;
    public static final int right_icon = 2131363391;
    public static final int right_side = 2131363392;
    /**
     * rounded, row, row_index_key and row_reverse take 2131363394 to 2131363397. row is the prefix
     * and comes first, and row_index_key comes before row_reverse because 'i' is below 'r'.
     */
    public static final int rounded = 2131363394;
    public static final int row = 2131363395;
    public static final int row_index_key = 2131363396;
    public static final int row_reverse = 2131363397;
    public static final int save_non_transition_alpha = 2131363400;
    public static final int save_overlay_view = 2131363401;
    public static final int scale = 2131363403;
    public static final int screen = 2131363409;
    /**
     * scrollIndicatorDown, scrollIndicatorUp and scrollView come before scrollable because 'I' and
     * 'V' (73 and 86) are below 'a' (97).
     */
    public static final int scrollIndicatorDown = 2131363411;
    public static final int scrollIndicatorUp = 2131363412;
    public static final int scrollView = 2131363413;
    public static final int scrollable = 2131363414;
    public static final int sdcard_check = 2131363415;
    public static final int sdcard_div_view = 2131363416;
    public static final int sdcard_layout = 2131363417;
    /**
     * The search camelCase names, searchLayout through searchView, take 2131363421 to 2131363429.
     * They come before all search_ names at 2131363431 and above.
     */
    public static final int searchLayout = 2131363421;
    public static final int searchMainLayout = 2131363422;
    public static final int searchQuery = 2131363423;
    public static final int searchTabIndicator = 2131363426;
    public static final int searchTabLayout = 2131363427;
    public static final int searchTabs = 2131363428;
    public static final int searchView = 2131363429;
    public static final int search_back_btn = 2131363431;
    public static final int search_back_empty_view = 2131363432;
    public static final int search_badge = 2131363433;
    public static final int search_bar = 2131363434;
    public static final int search_bar_layout = 2131363435;
    public static final int search_bg_layout = 2131363436;
    public static final int search_button = 2131363437;
    public static final int search_close_btn = 2131363438;
    public static final int search_container = 2131363439;
    public static final int search_edit_frame = 2131363440;
    public static final int search_filter_dialog_content = 2131363441;
    public static final int search_filter_dialog_layout = 2131363442;
    public static final int search_go_btn = 2131363443;
    public static final int search_item_header = 2131363444;
    public static final int search_library_dialog_content = 2131363445;
    public static final int search_library_dialog_layout = 2131363446;
    public static final int search_mag_icon = 2131363447;
    public static final int search_plate = 2131363448;
    public static final int search_result_layout = 2131363449;
    public static final int search_src_text = 2131363450;
    /**
     * The search_type_ names form a 4-by-3 grid (all, borrow, buy, import, each with a bare name,
     * an _image and a _layout) on twelve consecutive values. The bare name of group k, counting
     * from 0, is 2131363451 plus 3k. For buy, k = 2, that gives 2131363457.
     */
    public static final int search_type_all = 2131363451;
    public static final int search_type_all_image = 2131363452;
    public static final int search_type_all_layout = 2131363453;
    public static final int search_type_borrow = 2131363454;
    public static final int search_type_borrow_image = 2131363455;
    public static final int search_type_borrow_layout = 2131363456;
    public static final int search_type_buy = 2131363457;
    public static final int search_type_buy_image = 2131363458;
    public static final int search_type_buy_layout = 2131363459;
    public static final int search_type_import = 2131363460;
    public static final int search_type_import_image = 2131363461;
    public static final int search_type_import_layout = 2131363462;
    public static final int search_voice_btn = 2131363463;
    /**
     * select_all_btn and select_dialog_listview come before selected because '_' (95) is below 'e'
     * (101).
     */
    public static final int select_all_btn = 2131363473;
    public static final int select_dialog_listview = 2131363474;
    public static final int selected = 2131363475;
    public static final int serviceInfo = 2131363476;
    /**
     * The setting camelCase names take 2131363478 to 2131363493. They come before setting_align at
     * 2131363494 because uppercase sorts below '_'.
     */
    public static final int settingAll = 2131363478;
    public static final int settingAllRecyclerView = 2131363479;
    public static final int settingItemIcon = 2131363481;
    public static final int settingItemLayout = 2131363482;
    public static final int settingItemText = 2131363483;
    public static final int settingNoteRecentRecyclerView = 2131363484;
    public static final int settingNoteTemplateOtherRecyclerView = 2131363485;
    public static final int settingPage = 2131363486;
    public static final int settingRecent = 2131363487;
    public static final int settingRecentRecyclerView = 2131363488;
    public static final int settingSystem = 2131363489;
    public static final int settingSystemContent = 2131363490;
    public static final int settingSystemLibMask = 2131363491;
    public static final int settingSystemLibMaskLock = 2131363492;
    public static final int settingSystemRecyclerView = 2131363493;
    public static final int setting_align = 2131363494;
    public static final int setting_device_bookshop_version = 2131363495;
    public static final int setting_device_my_version = 2131363496;
    /**
     * The five setting_menu_batch_ names take 2131363497 to 2131363501 in the order archive,
     * collect, delete, download, hi_collect.
     */
    public static final int setting_menu_batch_archive = 2131363497;
    public static final int setting_menu_batch_collect = 2131363498;
    public static final int setting_menu_batch_delete = 2131363499;
    public static final int setting_menu_batch_download = 2131363500;
    public static final int setting_menu_batch_hi_collect = 2131363501;
    public static final int setting_menu_display_box_rule = 2131363502;
    public static final int setting_menu_epub_setting = 2131363503;
    public static final int setting_menu_feature = 2131363504;
    public static final int setting_menu_move_file = 2131363505;
    public static final int setting_menu_move_file_div = 2131363506;
    public static final int setting_menu_nsd_transfer = 2131363507;
    public static final int setting_menu_page1 = 2131363508;
    public static final int setting_menu_page2 = 2131363509;
    public static final int setting_menu_page2_back = 2131363510;
    public static final int setting_menu_page_ai_search = 2131363511;
    public static final int setting_menu_page_custom_function = 2131363512;
    public static final int setting_menu_recovery = 2131363513;
    public static final int setting_note_banner = 2131363514;
    public static final int setting_note_banner_layout = 2131363515;
    public static final int setting_note_recent = 2131363516;
    public static final int setting_note_template_container = 2131363517;
    public static final int setting_note_template_others = 2131363518;
    public static final int setting_note_title_recent = 2131363519;
    public static final int setting_pagination = 2131363520;
    public static final int setting_power_view = 2131363521;
    public static final int setting_show_power_switch = 2131363522;
    public static final int setting_turn_volume_page_switch = 2131363523;
    public static final int setting_typeface = 2131363524;
    public static final int setting_typeface_text = 2131363525;
    public static final int setting_volume_page_view = 2131363526;
    public static final int shareButton = 2131363529;
    public static final int shimmer_view = 2131363536;
    public static final int shopLoadingView = 2131363537;
    public static final int shopWebView = 2131363538;
    public static final int shortcut = 2131363539;
    public static final int showCustom = 2131363540;
    public static final int showHome = 2131363541;
    public static final int showTitle = 2131363542;
    public static final int skipButton = 2131363547;
    public static final int slide = 2131363550;
    public static final int smallLabel = 2131363551;
    public static final int snackbar_action = 2131363552;
    public static final int snackbar_text = 2131363553;
    public static final int software = 2131363556;
    /**
     * space_around, space_between and space_evenly take 2131363558 to 2131363560, and spacer
     * follows at 2131363561. space_ comes before spacer because '_' (95) is below 'r' (114).
     */
    public static final int space_around = 2131363558;
    public static final int space_between = 2131363559;
    public static final int space_evenly = 2131363560;
    public static final int spacer = 2131363561;
    public static final int special_effects_controller_view_tag = 2131363563;
    public static final int splashLayout = 2131363568;
    public static final int split_action_bar = 2131363570;
    public static final int src_atop = 2131363575;
    public static final int src_in = 2131363576;
    public static final int src_over = 2131363577;
    public static final int start = 2131363580;
    public static final int status_bar_latest_event_content = 2131363586;
    /**
     * The store camelCase names run from 2131363588 to 2131363591, skip to storeVersion and
     * storeWebView at 2131363595 and 2131363596, and then give way to store_button. The values
     * between 2131363591 and 2131363595 have no field here.
     */
    public static final int storeLoadingView = 2131363588;
    public static final int storeMenuCloseBtn = 2131363589;
    public static final int storeMenuLayout = 2131363590;
    public static final int storeMenuWebView = 2131363591;
    public static final int storeVersion = 2131363595;
    public static final int storeWebView = 2131363596;
    public static final int store_button = 2131363597;
    public static final int store_layout = 2131363598;
    public static final int store_name = 2131363599;
    public static final int stretch = 2131363600;
    public static final int subject_banner = 2131363601;
    public static final int subject_case = 2131363602;
    public static final int subject_case_value = 2131363603;
    public static final int subject_day = 2131363604;
    public static final int subject_day_value = 2131363605;
    public static final int subject_error_img = 2131363608;
    public static final int subject_error_layout = 2131363609;
    public static final int subject_error_msg = 2131363610;
    public static final int subject_expire = 2131363611;
    public static final int subject_expire_value = 2131363612;
    public static final int subject_layout = 2131363613;
    public static final int subject_loading = 2131363614;
    public static final int subject_title = 2131363619;
    public static final int submenuarrow = 2131363620;
    public static final int submit_area = 2131363621;
    public static final int surface_view = 2131363623;
    /**
     * tabIndicator to tabRecycleView take 2131363631 to 2131363634 and come before tab_drag.
     * tab_icon at 2131363636 is two below tab_title at 2131363638.
     */
    public static final int tabIndicator = 2131363631;
    public static final int tabLayout = 2131363632;
    public static final int tabMode = 2131363633;
    public static final int tabRecycleView = 2131363634;
    public static final int tab_drag = 2131363635;
    public static final int tab_icon = 2131363636;
    public static final int tab_title = 2131363638;
    public static final int tab_title_layout = 2131363639;
    public static final int tab_visibility = 2131363640;
    /**
     * The tag_ names are not contiguous. tag_accessibility_pane_title is 2131363645 and
     * tag_on_apply_window_listener is 2131363661, sixteen higher, so membership in this group
     * cannot be tested by a value range.
     */
    public static final int tag_accessibility_actions = 2131363642;
    public static final int tag_accessibility_clickable_spans = 2131363643;
    public static final int tag_accessibility_heading = 2131363644;
    public static final int tag_accessibility_pane_title = 2131363645;
    public static final int tag_on_apply_window_listener = 2131363661;
    public static final int tag_on_receive_content_listener = 2131363662;
    public static final int tag_on_receive_content_mime_types = 2131363663;
    public static final int tag_screen_reader_focusable = 2131363664;
    public static final int tag_state_description = 2131363665;
    public static final int tag_transition_group = 2131363667;
    public static final int tag_unhandled_key_event_manager = 2131363669;
    public static final int tag_unhandled_key_listeners = 2131363670;
    public static final int tag_window_insets_animation_callback = 2131363671;
    public static final int test_checkbox_android_button_tint = 2131363672;
    public static final int test_checkbox_app_button_tint = 2131363673;
    public static final int test_radiobutton_android_button_tint = 2131363674;
    public static final int test_radiobutton_app_button_tint = 2131363675;
    /**
     * text, text2 and textSpacerNoButtons take 2131363676, 2131363677 and 2131363679. text is the
     * prefix, and '2' (50) is below 'S' (83).
     */
    public static final int text = 2131363676;
    public static final int text2 = 2131363677;
    public static final int textSpacerNoButtons = 2131363679;
    public static final int textSpacerNoTitle = 2131363680;
    /**
     * text_input_end_icon comes before textinput_counter because '_' (95) is below 'i' (105). The
     * textSpacer names come before both because 'S' (83) is lower still.
     */
    public static final int text_input_end_icon = 2131363682;
    public static final int text_input_start_icon = 2131363683;
    public static final int textinput_counter = 2131363684;
    public static final int textinput_error = 2131363685;
    public static final int textinput_helper_text = 2131363686;
    public static final int textinput_placeholder = 2131363687;
    public static final int textinput_prefix_text = 2131363688;
    public static final int textinput_suffix_text = 2131363689;
    public static final int texture_view = 2131363690;
    public static final int time = 2131363692;
    public static final int title = 2131363693;
    public static final int titleDividerNoCustom = 2131363694;
    public static final int title_category = 2131363695;
    public static final int title_div = 2131363696;
    public static final int title_filter = 2131363697;
    public static final int title_font = 2131363698;
    public static final int title_font_div = 2131363699;
    public static final int title_font_layout = 2131363700;
    public static final int title_layout = 2131363701;
    /**
     * title_section_1 and title_section_2 are adjacent (2131363702 and 2131363703). Their order
     * comes from '1' before '2', not from any numeric meaning.
     */
    public static final int title_section_1 = 2131363702;
    public static final int title_section_2 = 2131363703;
    public static final int title_sort = 2131363704;
    public static final int title_template = 2131363705;
    public static final int toolInfo = 2131363714;
    public static final int top = 2131363715;
    public static final int topPanel = 2131363719;
    /**
     * The six topicN_title_layout names take 2131363721 to 2131363726, so each is 2131363720 plus
     * N for N from 1 to 6.
     */
    public static final int topic1_title_layout = 2131363721;
    public static final int topic2_title_layout = 2131363722;
    public static final int topic3_title_layout = 2131363723;
    public static final int topic4_title_layout = 2131363724;
    public static final int topic5_title_layout = 2131363725;
    public static final int topic6_title_layout = 2131363726;
    public static final int totalLibrary = 2131363728;
    public static final int touch_outside = 2131363730;
    public static final int transition_current_scene = 2131363737;
    public static final int transition_layout_save = 2131363738;
    public static final int transition_position = 2131363739;
    public static final int transition_scene_layoutid_cache = 2131363740;
    public static final int transition_transform = 2131363741;
    public static final int txt_box_category_spinner = 2131363749;
    public static final int txt_box_reserve_refresh = 2131363750;
    public static final int txt_box_reserve_update_status = 2131363751;
    public static final int txt_filter = 2131363762;
    public static final int txt_select_all = 2131363800;
    public static final int typeface_direct_div = 2131363807;
    public static final int typeface_layout_div = 2131363808;
    public static final int unchecked = 2131363809;
    public static final int uniform = 2131363810;
    public static final int unlabeled = 2131363811;
    public static final int up = 2131363812;
    public static final int usb_check = 2131363815;
    public static final int usb_div_view = 2131363816;
    public static final int usb_layout = 2131363817;
    public static final int useLogo = 2131363818;
    public static final int videoMask = 2131363822;
    public static final int videoView = 2131363823;
    public static final int viewPager = 2131363825;
    /**
     * The four view_tree_ names take 2131363850 to 2131363853. The three values after
     * view_offset_helper at 2131363846 have no field here.
     */
    public static final int view_offset_helper = 2131363846;
    public static final int view_tree_lifecycle_owner = 2131363850;
    public static final int view_tree_on_back_pressed_dispatcher_owner = 2131363851;
    public static final int view_tree_saved_state_registry_owner = 2131363852;
    public static final int view_tree_view_model_store_owner = 2131363853;
    public static final int visible = 2131363856;
    public static final int visible_removing_fragment_view_tag = 2131363857;
    public static final int volume_page_layout_div = 2131363858;
    /**
     * webView and webView_bottom are adjacent (2131363883 and 2131363884) because the first is a
     * prefix of the second.
     */
    public static final int webView = 2131363883;
    public static final int webView_bottom = 2131363884;
    /**
     * withText comes before withinBounds because 'T' (84) is below 'i' (105). wrap, wrap_content
     * and wrap_reverse follow, with wrap_content before wrap_reverse because 'c' is below 'r'.
     */
    public static final int withText = 2131363893;
    public static final int withinBounds = 2131363894;
    public static final int wrap = 2131363895;
    public static final int wrap_content = 2131363896;
    public static final int wrap_reverse = 2131363898;
    /**
     * zero_corner_chip holds the largest value, 2131363901, which is 16119746 below
     * Integer.MAX_VALUE (2147483647). All 966 fields fit in the 2109 values from 2131361793 up to
     * here. With values this large, adding two of them overflows int: BOTTOM_END plus BOTTOM_START
     * is 4262723587 in exact arithmetic and wraps to -32243709. The values are only meaningful
     * when compared for equality.
     */
    public static final int zero_corner_chip = 2131363901;
}
