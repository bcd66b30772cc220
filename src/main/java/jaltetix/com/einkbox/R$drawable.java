/*
 * Gives each named entry a fixed int identifier through public static final int fields, which
 * other code reads directly by field name; there are no methods, no mutable state and no required
 * call order. Every field is a compile-time constant, so Java copies its value into each class
 * that refers to it, and a changed value only reaches callers that are recompiled along with this
 * class. Across all 551 entries the values rise strictly in the same order as the names sort as
 * strings, so no two names share a value. The steps between neighbouring values are not always 1,
 * and nothing in the class links one identifier to another.
 */
package jaltetix.com.einkbox;

/**
 * Declared final, so it cannot be extended, but with no explicit constructor the implicit public
 * no-argument constructor remains; an instance would carry nothing, since every member is static.
 * Callers name these fields directly rather than looking them up by string, so adding, removing or
 * renaming a field changes what callers can compile against. A misspelled reference fails at
 * compile time instead of quietly reaching a different value.
 */
public final class R$drawable {
    /**
     * The first run goes from this value, 2131230741, through abc_vector_test at 2131230819 and
     * has no gaps: 2131230819 - 2131230741 + 1 = 79, matching the 79 names in that span, so each
     * step is exactly 1. That run is only a property of the current numbers. No field or method
     * states it, so code that reaches a neighbouring entry by adding 1 to one of these constants
     * depends on today's numbering and would pick a different entry if the values moved.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230741;
    public static final int abc_action_bar_item_background_material = 2131230742;
    public static final int abc_btn_borderless_material = 2131230743;
    public static final int abc_btn_check_material = 2131230744;
    public static final int abc_btn_check_material_anim = 2131230745;
    /**
     * The _000 and _015 endings are just part of two separate names with separate values,
     * 2131230746 and 2131230747. Nothing here reads the ending as a number, so the identifiers
     * differ by 1 even though the endings differ by 15.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 2131230746;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131230747;
    public static final int abc_btn_colored_material = 2131230748;
    public static final int abc_btn_default_mtrl_shape = 2131230749;
    public static final int abc_btn_radio_material = 2131230750;
    public static final int abc_btn_radio_material_anim = 2131230751;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230752;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230753;
    /**
     * The same holds for _00001 and _00012: their values 2131230754 and 2131230755 are adjacent,
     * and the digits in the names play no part in the numbering.
     */
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230754;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230755;
    public static final int abc_cab_background_internal_bg = 2131230756;
    public static final int abc_cab_background_top_material = 2131230757;
    public static final int abc_cab_background_top_mtrl_alpha = 2131230758;
    public static final int abc_control_background_material = 2131230759;
    public static final int abc_dialog_material_background = 2131230760;
    public static final int abc_edit_text_material = 2131230761;
    public static final int abc_ic_ab_back_material = 2131230762;
    public static final int abc_ic_arrow_drop_right_black_24dp = 2131230763;
    public static final int abc_ic_clear_material = 2131230764;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230765;
    public static final int abc_ic_go_search_api_material = 2131230766;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230767;
    public static final int abc_ic_menu_cut_mtrl_alpha = 2131230768;
    public static final int abc_ic_menu_overflow_material = 2131230769;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230770;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230771;
    public static final int abc_ic_menu_share_mtrl_alpha = 2131230772;
    public static final int abc_ic_search_api_material = 2131230773;
    public static final int abc_ic_voice_search_api_material = 2131230774;
    public static final int abc_item_background_holo_dark = 2131230775;
    public static final int abc_item_background_holo_light = 2131230776;
    public static final int abc_list_divider_material = 2131230777;
    public static final int abc_list_divider_mtrl_alpha = 2131230778;
    public static final int abc_list_focused_holo = 2131230779;
    public static final int abc_list_longpressed_holo = 2131230780;
    public static final int abc_list_pressed_holo_dark = 2131230781;
    public static final int abc_list_pressed_holo_light = 2131230782;
    public static final int abc_list_selector_background_transition_holo_dark = 2131230783;
    public static final int abc_list_selector_background_transition_holo_light = 2131230784;
    public static final int abc_list_selector_disabled_holo_dark = 2131230785;
    public static final int abc_list_selector_disabled_holo_light = 2131230786;
    public static final int abc_list_selector_holo_dark = 2131230787;
    public static final int abc_list_selector_holo_light = 2131230788;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230789;
    public static final int abc_popup_background_mtrl_mult = 2131230790;
    public static final int abc_ratingbar_indicator_material = 2131230791;
    public static final int abc_ratingbar_material = 2131230792;
    public static final int abc_ratingbar_small_material = 2131230793;
    public static final int abc_scrubber_control_off_mtrl_alpha = 2131230794;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230795;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230796;
    public static final int abc_scrubber_primary_mtrl_alpha = 2131230797;
    public static final int abc_scrubber_track_mtrl_alpha = 2131230798;
    public static final int abc_seekbar_thumb_material = 2131230799;
    public static final int abc_seekbar_tick_mark_material = 2131230800;
    public static final int abc_seekbar_track_material = 2131230801;
    public static final int abc_spinner_mtrl_am_alpha = 2131230802;
    public static final int abc_spinner_textfield_background_material = 2131230803;
    public static final int abc_star_black_48dp = 2131230804;
    public static final int abc_star_half_black_48dp = 2131230805;
    public static final int abc_switch_thumb_material = 2131230806;
    public static final int abc_switch_track_mtrl_alpha = 2131230807;
    public static final int abc_tab_indicator_material = 2131230808;
    public static final int abc_tab_indicator_mtrl_alpha = 2131230809;
    public static final int abc_text_cursor_material = 2131230810;
    public static final int abc_text_select_handle_left_mtrl = 2131230811;
    public static final int abc_text_select_handle_middle_mtrl = 2131230812;
    public static final int abc_text_select_handle_right_mtrl = 2131230813;
    public static final int abc_textfield_activated_mtrl_alpha = 2131230814;
    public static final int abc_textfield_default_mtrl_alpha = 2131230815;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131230816;
    public static final int abc_textfield_search_default_mtrl_alpha = 2131230817;
    public static final int abc_textfield_search_material = 2131230818;
    public static final int abc_vector_test = 2131230819;
    /**
     * The run that began at the top does not break at the change of prefix: abc_vector_test holds
     * 2131230819 and this entry holds 2131230820. It continues unbroken for 50 entries to
     * ai_topic_gradient6 at 2131230869 (2131230869 - 2131230820 + 1 = 50), so a prefix marks no
     * numeric boundary.
     */
    public static final int ai_custom_progress_bg = 2131230820;
    public static final int ai_filter_bg = 2131230821;
    public static final int ai_filter_bg2 = 2131230822;
    public static final int ai_filter_btn = 2131230823;
    public static final int ai_filter_check = 2131230824;
    public static final int ai_hi_icon = 2131230825;
    public static final int ai_ralrelix_icon = 2131230826;
    public static final int ai_input_clear_icon = 2131230827;
    public static final int ai_loading_overlay = 2131230828;
    public static final int ai_prompt_bg = 2131230829;
    public static final int ai_prompt_icon = 2131230830;
    public static final int ai_rec_bg = 2131230831;
    public static final int ai_recent_icon = 2131230832;
    public static final int ai_recent_keyword_bg = 2131230833;
    public static final int ai_recommend1_icon = 2131230834;
    public static final int ai_recommend2_icon = 2131230835;
    public static final int ai_search_back_icon = 2131230836;
    public static final int ai_search_down_icon = 2131230837;
    public static final int ai_search_forward = 2131230838;
    public static final int ai_search_home_loading_cat_1 = 2131230839;
    public static final int ai_search_icon = 2131230840;
    public static final int ai_search_library = 2131230841;
    public static final int ai_search_series_books = 2131230842;
    public static final int ai_search_similar_books = 2131230843;
    public static final int ai_search_tip = 2131230844;
    public static final int ai_series_icon = 2131230845;
    /**
     * The topic entries come as triples per digit, bg then left_leaf then right_leaf, at
     * 2131230846, 2131230847 and 2131230848 for topic1. Each later digit starts exactly 3 higher,
     * for example topic6_bg = 2131230846 + 3 × 5 = 2131230861, which matches its field. The class
     * states no such formula, though, so computing one topic identifier from another rests only on
     * the present values.
     */
    public static final int ai_topic1_bg = 2131230846;
    public static final int ai_topic1_left_leaf = 2131230847;
    public static final int ai_topic1_right_leaf = 2131230848;
    public static final int ai_topic2_bg = 2131230849;
    public static final int ai_topic2_left_leaf = 2131230850;
    public static final int ai_topic2_right_leaf = 2131230851;
    public static final int ai_topic3_bg = 2131230852;
    public static final int ai_topic3_left_leaf = 2131230853;
    public static final int ai_topic3_right_leaf = 2131230854;
    public static final int ai_topic4_bg = 2131230855;
    public static final int ai_topic4_left_leaf = 2131230856;
    public static final int ai_topic4_right_leaf = 2131230857;
    public static final int ai_topic5_bg = 2131230858;
    public static final int ai_topic5_left_leaf = 2131230859;
    public static final int ai_topic5_right_leaf = 2131230860;
    public static final int ai_topic6_bg = 2131230861;
    public static final int ai_topic6_left_leaf = 2131230862;
    public static final int ai_topic6_right_leaf = 2131230863;
    /**
     * The six gradient entries, 2131230864 to 2131230869, follow ai_topic6_right_leaf at
     * 2131230863 with a step of 1. This fits string order: at the ninth character '6' (0x36) sorts
     * before '_' (0x5F), so every ai_topic6 name comes before ai_topic_gradient.
     */
    public static final int ai_topic_gradient1 = 2131230864;
    public static final int ai_topic_gradient2 = 2131230865;
    public static final int ai_topic_gradient3 = 2131230866;
    public static final int ai_topic_gradient4 = 2131230867;
    public static final int ai_topic_gradient5 = 2131230868;
    public static final int ai_topic_gradient6 = 2131230869;
    /**
     * From ai_topic_gradient6 at 2131230869 to arrow_down at 2131230883 the step is 14, not 1, so
     * the values are unique and increasing but not dense. A table indexed by value minus the
     * lowest identifier would need 2131231960 - 2131230741 + 1 = 1220 slots for only 551 names.
     */
    public static final int arrow_down = 2131230883;
    public static final int arrow_left = 2131230884;
    public static final int arrow_right = 2131230885;
    public static final int asset_book_type_bg = 2131230886;
    public static final int asset_box_ai_search_view_bg = 2131230887;
    public static final int asset_box_category_spinner_bg = 2131230888;
    public static final int asset_box_cover_bg = 2131230889;
    /**
     * Starting at arrow_down (2131230883), the values run without a gap through
     * asset_type_popup_menu_bg at 2131230943: 2131230943 - 2131230883 + 1 = 61, the same as the
     * number of names in that span.
     */
    public static final int asset_box_data_transfer = 2131230890;
    public static final int asset_box_feature = 2131230891;
    public static final int asset_box_go_to_hi_bg = 2131230892;
    public static final int asset_box_import_spinner_bg = 2131230893;
    public static final int asset_box_item_hi_collection_bg = 2131230894;
    public static final int asset_box_item_hi_collection_star = 2131230895;
    public static final int asset_box_item_hi_expired_bg = 2131230896;
    public static final int asset_box_item_hi_off_shelf_bg = 2131230897;
    public static final int asset_box_item_menu_action_bg = 2131230898;
    public static final int asset_box_item_menu_bg = 2131230899;
    public static final int asset_box_item_menu_bg2 = 2131230900;
    public static final int asset_box_item_menu_black_bg = 2131230901;
    public static final int asset_box_item_menu_hash_tag_bg = 2131230902;
    public static final int asset_box_item_menu_subscribe_bg = 2131230903;
    public static final int asset_box_item_menu_top_bg = 2131230904;
    /**
     * The unsuffixed name and bg2 through bg6 hold six consecutive values, 2131230905 to
     * 2131230910, with the unsuffixed one lowest. That fits a shorter name sorting before its own
     * extensions, and it means the digit in the name is one more than the offset from the
     * unsuffixed value, an offset that appears only in these numbers.
     */
    public static final int asset_box_jump_dialog_bg = 2131230905;
    public static final int asset_box_jump_dialog_bg2 = 2131230906;
    public static final int asset_box_jump_dialog_bg3 = 2131230907;
    public static final int asset_box_jump_dialog_bg4 = 2131230908;
    public static final int asset_box_jump_dialog_bg5 = 2131230909;
    public static final int asset_box_jump_dialog_bg6 = 2131230910;
    public static final int asset_box_jump_edit_bg = 2131230911;
    public static final int asset_box_jump_enter_bg = 2131230912;
    public static final int asset_box_jump_page_dialog_bg = 2131230913;
    public static final int asset_box_lib_manage_lock_bg = 2131230914;
    public static final int asset_box_lib_manage_mask_bg = 2131230915;
    public static final int asset_box_note_icon_bg = 2131230916;
    public static final int asset_box_note_recent_bg = 2131230917;
    public static final int asset_box_note_template_bg = 2131230918;
    public static final int asset_box_page_down = 2131230919;
    public static final int asset_box_page_info_bg = 2131230920;
    public static final int asset_box_page_up = 2131230921;
    public static final int asset_box_remain_day_bg = 2131230922;
    public static final int asset_box_report_edit_bg = 2131230923;
    public static final int asset_box_report_hint_bg = 2131230924;
    public static final int asset_box_reserve_bg = 2131230925;
    public static final int asset_box_reserve_cancel_image = 2131230926;
    public static final int asset_box_reserve_frame_bg = 2131230927;
    public static final int asset_box_reserve_item_info_bg = 2131230928;
    public static final int asset_box_reserve_refresh_bg = 2131230929;
    public static final int asset_box_search_type_bg = 2131230930;
    public static final int asset_box_search_type_dialog_bg = 2131230931;
    public static final int asset_box_search_view_bg = 2131230932;
    public static final int asset_box_series_bg = 2131230933;
    public static final int asset_box_textview_underline = 2131230934;
    public static final int asset_box_toolbar_text = 2131230935;
    public static final int asset_box_version_info_dialog_bg = 2131230936;
    public static final int asset_downalod_progressbar_bg = 2131230937;
    public static final int asset_download_bg = 2131230938;
    public static final int asset_store_menu_bg = 2131230939;
    public static final int asset_type_bg = 2131230940;
    public static final int asset_type_epub = 2131230941;
    public static final int asset_type_pdf = 2131230942;
    public static final int asset_type_popup_menu_bg = 2131230943;
    /**
     * This entry holds 2131230949, 6 above asset_type_popup_menu_bg at 2131230943, and all the
     * asset_ names come first. At the sixth character '_' (0x5F) sorts before 's' (0x73), so
     * assets_ follows every asset_ name even though the two prefixes look alike.
     */
    public static final int assets_menu_joyread_unfavorite = 2131230949;
    /**
     * After assets_menu_joyread_unfavorite at 2131230949 the next value is 2131230975, a step of
     * 26. The two password entries that follow are adjacent, and baseline_settings_backup_restore
     * at 2131230978 comes 2 after them.
     */
    public static final int avd_hide_password = 2131230975;
    public static final int avd_show_password = 2131230976;
    public static final int baseline_settings_backup_restore = 2131230978;
    /**
     * batch_check_box at 2131230979 comes before batch_checkbox_selected at 2131230980 because, at
     * the twelfth character, '_' (0x5F) sorts before 'b' (0x62). The five batch entries then run
     * to 2131230983 with no gap.
     */
    public static final int batch_check_box = 2131230979;
    public static final int batch_checkbox_selected = 2131230980;
    public static final int batch_checkbox_unselect = 2131230981;
    public static final int batch_menu_action_bg = 2131230982;
    public static final int batch_select_all = 2131230983;
    public static final int black_border = 2131230987;
    public static final int book_type_bg = 2131230988;
    /**
     * From here the values are contiguous for 98 names: bookshelf_arrow_chevron_right at
     * 2131230990 through box_tag_bg at 2131231087 (2131231087 - 2131230990 + 1 = 98). That span
     * covers the bookshelf_, borrow_ and box_ groups, so it is the longest unbroken run in the
     * class.
     */
    public static final int bookshelf_arrow_chevron_right = 2131230990;
    public static final int bookshelf_assets_annotation_export = 2131230991;
    public static final int bookshelf_assets_borrow = 2131230992;
    public static final int bookshelf_assets_bug_report = 2131230993;
    public static final int bookshelf_assets_close = 2131230994;
    public static final int bookshelf_assets_customized_categories = 2131230995;
    public static final int bookshelf_assets_delete = 2131230996;
    public static final int bookshelf_assets_memo_export = 2131230997;
    public static final int bookshelf_assets_renew = 2131230998;
    public static final int bookshelf_assets_return = 2131230999;
    public static final int bookshelf_black = 2131231000;
    public static final int bookshelf_book_arrow_down = 2131231001;
    public static final int bookshelf_book_listview_more = 2131231002;
    public static final int bookshelf_category_add = 2131231003;
    public static final int bookshelf_category_close = 2131231004;
    public static final int bookshelf_category_delete = 2131231005;
    public static final int bookshelf_category_edit = 2131231006;
    public static final int bookshelf_category_sync = 2131231007;
    public static final int bookshelf_check_eink = 2131231008;
    public static final int bookshelf_controls_filter_eink = 2131231009;
    /**
     * Within the controls group the pieces of the names come in different orders. The filter pair
     * is filter_eink (2131231009) and filter_selected_eink (2131231010), while the layout pairs
     * end in _eink and _eink_selected (2131231011 and 2131231012 for grid). No single string
     * pattern therefore turns a plain name into its selected partner, and each pair has to be
     * referenced by its exact fields.
     */
    public static final int bookshelf_controls_filter_selected_eink = 2131231010;
    public static final int bookshelf_controls_layout_grid_eink = 2131231011;
    public static final int bookshelf_controls_layout_grid_eink_selected = 2131231012;
    public static final int bookshelf_controls_layout_list_eink = 2131231013;
    public static final int bookshelf_controls_layout_list_eink_selected = 2131231014;
    public static final int bookshelf_controls_sorting_eink = 2131231015;
    public static final int bookshelf_epub_default_settings = 2131231016;
    public static final int bookshelf_epub_default_settings_fontsize_large = 2131231017;
    public static final int bookshelf_epub_default_settings_fontsize_small = 2131231018;
    public static final int bookshelf_filter = 2131231019;
    public static final int bookshelf_folder = 2131231020;
    public static final int bookshelf_header_refresh = 2131231021;
    public static final int bookshelf_header_refresh_eink = 2131231022;
    public static final int bookshelf_header_search_eink = 2131231023;
    public static final int bookshelf_header_setting_eink = 2131231024;
    public static final int bookshelf_issue_info = 2131231025;
    public static final int bookshelf_like_selected = 2131231026;
    public static final int bookshelf_more = 2131231027;
    public static final int bookshelf_no_book = 2131231028;
    public static final int bookshelf_recent = 2131231029;
    public static final int bookshelf_search = 2131231030;
    public static final int bookshelf_setting = 2131231031;
    public static final int bookshelf_settings_archive_file = 2131231032;
    public static final int bookshelf_settings_delete_file = 2131231033;
    public static final int bookshelf_settings_display_box = 2131231034;
    public static final int bookshelf_settings_download = 2131231035;
    public static final int bookshelf_settings_hi_unlike = 2131231036;
    public static final int bookshelf_settings_unlike = 2131231037;
    public static final int bookshelf_storage = 2131231038;
    public static final int bookshelf_tag_selected = 2131231039;
    public static final int bookshelf_textinput_check = 2131231040;
    public static final int borrow_or_buy_black = 2131231041;
    public static final int box_asset_type_bg = 2131231042;
    public static final int box_asset_type_toolbar_bg = 2131231043;
    public static final int box_book_audio = 2131231044;
    public static final int box_book_audio_25 = 2131231045;
    public static final int box_book_type_color = 2131231046;
    public static final int box_button_bg = 2131231047;
    public static final int box_button_bg2 = 2131231048;
    public static final int box_button_bg_inset = 2131231049;
    public static final int box_button_bg_white = 2131231050;
    public static final int box_button_bg_white_inset = 2131231051;
    public static final int box_category_btn_bg = 2131231052;
    public static final int box_change_book = 2131231053;
    public static final int box_common_back_icon = 2131231054;
    /**
     * Names with numeric endings sort as text, not as numbers: border1 is 2131231055, border10 is
     * 2131231056, border11 is 2131231057 and only then border2 at 2131231058. As a result border9
     * holds the highest value of the eleven, 2131231065, and the digit in a name does not give its
     * position in the run.
     */
    public static final int box_common_border1 = 2131231055;
    public static final int box_common_border10 = 2131231056;
    public static final int box_common_border11 = 2131231057;
    public static final int box_common_border2 = 2131231058;
    public static final int box_common_border3 = 2131231059;
    public static final int box_common_border4 = 2131231060;
    public static final int box_common_border5 = 2131231061;
    public static final int box_common_border6 = 2131231062;
    public static final int box_common_border7 = 2131231063;
    public static final int box_common_border8 = 2131231064;
    public static final int box_common_border9 = 2131231065;
    public static final int box_common_close = 2131231066;
    public static final int box_dialog_inset_padding = 2131231067;
    public static final int box_display_left_btn_bg = 2131231068;
    public static final int box_display_left_btn_bg_selected = 2131231069;
    public static final int box_display_right_btn_bg = 2131231070;
    public static final int box_display_right_btn_bg_selected = 2131231071;
    public static final int box_eink_setting_area_bg = 2131231072;
    public static final int box_filter_btn_bg = 2131231073;
    public static final int box_filter_btn_bg_inset = 2131231074;
    public static final int box_filter_btn_bg_inset_select = 2131231075;
    public static final int box_filter_btn_icon_color = 2131231076;
    public static final int box_filter_clean_border = 2131231077;
    public static final int box_goto_arrow = 2131231078;
    public static final int box_settings_license = 2131231079;
    public static final int box_sub_info_bg = 2131231080;
    public static final int box_sub_info_out_bg = 2131231081;
    public static final int box_subscription_info_no_wifi = 2131231082;
    public static final int box_tab_bg = 2131231083;
    public static final int box_tab_bg_selected = 2131231084;
    public static final int box_tabbar_arrow_left = 2131231085;
    public static final int box_tabbar_arrow_right = 2131231086;
    public static final int box_tag_bg = 2131231087;
    /**
     * btn_checkbox_checked_mtrl at 2131231101 comes 14 after box_tag_bg at 2131231087. The four
     * checkbox values run to 2131231104, and the radio values then start at 2131231111, a further
     * step of 7. Only the ordering, never the spacing, is the same across the class.
     */
    public static final int btn_checkbox_checked_mtrl = 2131231101;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131231102;
    public static final int btn_checkbox_unchecked_mtrl = 2131231103;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131231104;
    public static final int btn_radio_off_mtrl = 2131231111;
    public static final int btn_radio_off_to_on_mtrl_animation = 2131231112;
    public static final int btn_radio_on_mtrl = 2131231113;
    public static final int btn_radio_on_to_off_mtrl_animation = 2131231114;
    public static final int cancel = 2131231130;
    public static final int cardview = 2131231132;
    public static final int category_edit_selector = 2131231133;
    public static final int design_bottom_navigation_item_background = 2131231171;
    public static final int design_fab_background = 2131231172;
    public static final int design_ic_visibility = 2131231173;
    public static final int design_ic_visibility_off = 2131231174;
    public static final int design_password_eye = 2131231175;
    public static final int design_snackbar_background = 2131231176;
    public static final int download = 2131231178;
    /**
     * The six margin entries hold 2131231193 to 2131231198, ordered h before v and then l, m, s
     * within each axis. The letters alone decide which value is lower, so comparing two of these
     * identifiers says nothing about what the entries themselves hold.
     */
    public static final int epub_margin_horizontal_l = 2131231193;
    public static final int epub_margin_horizontal_m = 2131231194;
    public static final int epub_margin_horizontal_s = 2131231195;
    public static final int epub_margin_vertical_l = 2131231196;
    public static final int epub_margin_vertical_m = 2131231197;
    public static final int epub_margin_vertical_s = 2131231198;
    public static final int epub_setting_button_bg = 2131231208;
    /**
     * Within the epub_setting_ entries the steps are uneven: button_bg is 2131231208,
     * font_decrease_bg 2131231209, font_increase_bg 2131231211, font_size_bg 2131231214 and
     * margin_bg 2131231219. That gives steps of 1, 2, 3 and 5, which shows that neighbouring
     * fields cannot be assumed to differ by 1.
     */
    public static final int epub_setting_font_decrease_bg = 2131231209;
    public static final int epub_setting_font_increase_bg = 2131231211;
    public static final int epub_setting_font_size_bg = 2131231214;
    public static final int epub_setting_margin_bg = 2131231219;
    public static final int epub_setting_space_dash = 2131231224;
    public static final int epub_setting_writing_default_bg = 2131231229;
    public static final int epub_setting_writing_hori_bg = 2131231230;
    public static final int epub_setting_writing_vertical_bg = 2131231231;
    public static final int epub_settings_default = 2131231232;
    public static final int epub_settings_full = 2131231233;
    public static final int epub_settings_normal = 2131231234;
    public static final int epub_settings_tight = 2131231235;
    public static final int epub_settings_wide = 2131231236;
    public static final int epub_turner_area_left = 2131231237;
    public static final int epub_turner_area_normal = 2131231238;
    public static final int epub_turner_area_right = 2131231239;
    public static final int epub_turner_area_vertical = 2131231240;
    /**
     * gradient_border holds 2131231337, 97 above epub_turner_area_vertical at 2131231240. This is
     * one of the widest steps between neighbouring names in the class.
     */
    public static final int gradient_border = 2131231337;
    public static final int ic_book_series = 2131231342;
    public static final int ic_bookshelf_assets_cancellation = 2131231343;
    public static final int ic_bookshelf_assets_delete = 2131231344;
    public static final int ic_bookshelf_assets_info = 2131231345;
    public static final int ic_box_header_refresh = 2131231347;
    public static final int ic_box_no_borrow = 2131231348;
    public static final int ic_box_no_buy = 2131231349;
    public static final int ic_box_no_collection = 2131231350;
    public static final int ic_box_no_expired = 2131231351;
    public static final int ic_box_no_import = 2131231352;
    public static final int ic_box_no_recent = 2131231353;
    public static final int ic_box_no_reservation = 2131231354;
    public static final int ic_box_no_subscription = 2131231355;
    public static final int ic_box_search_no_recent = 2131231356;
    public static final int ic_box_search_no_result = 2131231357;
    public static final int ic_clear_text_button = 2131231359;
    public static final int ic_mtrl_checked_circle = 2131231367;
    public static final int ic_mtrl_chip_checked_black = 2131231368;
    public static final int ic_mtrl_chip_checked_circle = 2131231369;
    public static final int ic_mtrl_chip_close_circle = 2131231370;
    public static final int ic_search_history = 2131231378;
    public static final int ic_store_search_down = 2131231382;
    public static final int icon_bookshelf_arrow_chevron_down = 2131231386;
    public static final int icon_bookshelf_date = 2131231387;
    public static final int icon_bookshelf_grid_view = 2131231388;
    public static final int icon_bookshelf_list_view = 2131231389;
    /**
     * icon_page_down at 2131231403 comes 14 after icon_bookshelf_list_view at 2131231389. Its
     * partner icon_page_up is 2131231404; "down" sorts before "up", so the lower value goes to the
     * down name.
     */
    public static final int icon_page_down = 2131231403;
    public static final int icon_page_up = 2131231404;
    public static final int import_epub = 2131231406;
    public static final int import_folder = 2131231407;
    public static final int import_instruction = 2131231408;
    public static final int import_pdf = 2131231409;
    public static final int import_txt = 2131231410;
    public static final int indicator_dot_selected = 2131231411;
    public static final int indicator_dot_selector = 2131231412;
    public static final int indicator_dot_unselected = 2131231413;
    /**
     * level_off (2131231419) sorts before level_on (2131231420) because 'f' comes before 'n'.
     * Which of the two is lower follows spelling alone and carries no meaning of its own.
     */
    public static final int level_off = 2131231419;
    public static final int level_on = 2131231420;
    public static final int material_ic_calendar_black_24dp = 2131231421;
    public static final int material_ic_clear_black_24dp = 2131231422;
    public static final int material_ic_edit_black_24dp = 2131231423;
    public static final int material_ic_keyboard_arrow_left_black_24dp = 2131231424;
    public static final int material_ic_keyboard_arrow_right_black_24dp = 2131231425;
    public static final int material_ic_menu_arrow_down_black_24dp = 2131231426;
    public static final int material_ic_menu_arrow_up_black_24dp = 2131231427;
    /**
     * mtrl_dialog_background at 2131231504 comes 77 after material_ic_menu_arrow_up_black_24dp at
     * 2131231427. From there 26 values run without a gap to notify_panel_notification_icon_bg at
     * 2131231529, covering the mtrl_, nav, next, note and notification names.
     */
    public static final int mtrl_dialog_background = 2131231504;
    public static final int mtrl_dropdown_arrow = 2131231505;
    public static final int mtrl_ic_arrow_drop_down = 2131231506;
    public static final int mtrl_ic_arrow_drop_up = 2131231507;
    public static final int mtrl_ic_cancel = 2131231508;
    public static final int mtrl_ic_error = 2131231509;
    public static final int mtrl_popupmenu_background = 2131231510;
    public static final int mtrl_popupmenu_background_dark = 2131231511;
    public static final int mtrl_tabs_default_indicator = 2131231512;
    public static final int nav_borrow_or_buy = 2131231513;
    public static final int nav_shop = 2131231514;
    public static final int navigation_empty_icon = 2131231515;
    public static final int next_button_bg = 2131231516;
    public static final int note_black = 2131231517;
    public static final int notification_action_background = 2131231518;
    public static final int notification_bg = 2131231519;
    public static final int notification_bg_low = 2131231520;
    public static final int notification_bg_low_normal = 2131231521;
    public static final int notification_bg_low_pressed = 2131231522;
    public static final int notification_bg_normal = 2131231523;
    public static final int notification_bg_normal_pressed = 2131231524;
    public static final int notification_icon_background = 2131231525;
    public static final int notification_template_icon_bg = 2131231526;
    public static final int notification_template_icon_low_bg = 2131231527;
    public static final int notification_tile_bg = 2131231528;
    public static final int notify_panel_notification_icon_bg = 2131231529;
    /**
     * From here every step is 2: outline 2131231531, page_down_multiple 2131231533,
     * page_up_multiple 2131231535, pause 2131231537 and personal_black 2131231539. The pattern
     * then breaks with popover_arrow at 2131231548, 9 higher.
     */
    public static final int outline_thumb_up_black_20 = 2131231531;
    public static final int page_down_multiple = 2131231533;
    public static final int page_up_multiple = 2131231535;
    public static final int pause = 2131231537;
    public static final int personal_black = 2131231539;
    public static final int popover_arrow = 2131231548;
    /**
     * The 32 productivity_ entries run without a gap from 2131231558 to 2131231589 (2131231589 -
     * 2131231558 + 1 = 32). The template names inside sort by full string, so
     * productivity_template_week_plan_2 takes the last value.
     */
    public static final int productivity_app_book = 2131231558;
    public static final int productivity_app_browser = 2131231559;
    public static final int productivity_app_calculator = 2131231560;
    public static final int productivity_app_calendar = 2131231561;
    public static final int productivity_app_hyjournal = 2131231562;
    public static final int productivity_banner = 2131231563;
    public static final int productivity_banner_en = 2131231564;
    public static final int productivity_black = 2131231565;
    public static final int productivity_note_empty = 2131231566;
    public static final int productivity_note_list_entrance = 2131231567;
    public static final int productivity_template_axis_time_schedule = 2131231568;
    public static final int productivity_template_blank = 2131231569;
    public static final int productivity_template_checklist = 2131231570;
    public static final int productivity_template_chinese_common_words = 2131231571;
    public static final int productivity_template_chinese_handwriting_paper = 2131231572;
    public static final int productivity_template_cornell_note = 2131231573;
    public static final int productivity_template_dotted = 2131231574;
    public static final int productivity_template_double_column_checklist = 2131231575;
    public static final int productivity_template_five_line_staff = 2131231576;
    public static final int productivity_template_handwriting_paper = 2131231577;
    public static final int productivity_template_left_column = 2131231578;
    public static final int productivity_template_meeting_minutes = 2131231579;
    public static final int productivity_template_ruled_medium = 2131231580;
    public static final int productivity_template_ruled_narrow = 2131231581;
    public static final int productivity_template_ruled_wide = 2131231582;
    public static final int productivity_template_schedule_management = 2131231583;
    public static final int productivity_template_squared_large = 2131231584;
    public static final int productivity_template_squared_small = 2131231585;
    public static final int productivity_template_sticker = 2131231586;
    public static final int productivity_template_tianzigezhi = 2131231587;
    public static final int productivity_template_week_plan_1 = 2131231588;
    public static final int productivity_template_week_plan_2 = 2131231589;
    /**
     * reader_page_mark_location_content at 2131231696 comes 107 after the last productivity entry,
     * 2131231589. The next reader entry below jumps a further 90, to 2131231789.
     */
    public static final int reader_page_mark_location_content = 2131231696;
    public static final int reader_page_mark_location_content_select = 2131231697;
    public static final int reader_page_mark_location_toolbar = 2131231698;
    public static final int reader_page_mark_location_toolbar_select = 2131231699;
    public static final int reader_setting_screen_left_bg_select = 2131231789;
    public static final int reader_settings_letter_spacing_decrease = 2131231792;
    public static final int reader_settings_letter_spacing_increase = 2131231793;
    public static final int reader_settings_line_height_decrease = 2131231794;
    public static final int reader_settings_line_height_increase = 2131231795;
    public static final int reader_settings_margin_horizontal_narrow = 2131231796;
    public static final int reader_settings_margin_horizontal_normal = 2131231797;
    public static final int reader_settings_margin_horizontal_wide = 2131231798;
    public static final int reader_settings_margin_vertical_narrow = 2131231799;
    public static final int reader_settings_margin_vertical_normal = 2131231800;
    public static final int reader_settings_margin_vertical_wide = 2131231801;
    /**
     * text_align_justify holds 2131231804, 3 above margin_vertical_wide at 2131231801. From
     * text_align_left at 2131231805 the values run to writing_mode_vertical at 2131231811 with no
     * gap.
     */
    public static final int reader_settings_text_align_justify = 2131231804;
    public static final int reader_settings_text_align_left = 2131231805;
    public static final int reader_settings_turner_area_left = 2131231806;
    public static final int reader_settings_turner_area_normal = 2131231807;
    public static final int reader_settings_turner_area_right = 2131231808;
    public static final int reader_settings_turner_area_vertical = 2131231809;
    public static final int reader_settings_writing_mode_horizontal = 2131231810;
    public static final int reader_settings_writing_mode_vertical = 2131231811;
    /**
     * refresh holds 2131231861, 50 above reader_settings_writing_mode_vertical at 2131231811. The
     * four entries from here through require_login_btn run without a gap to 2131231865.
     */
    public static final int refresh = 2131231861;
    public static final int remain_day_bg = 2131231862;
    public static final int remain_day_in_three_bg = 2131231863;
    public static final int require_login = 2131231864;
    public static final int require_login_btn = 2131231865;
    public static final int search_bar_search = 2131231869;
    public static final int search_item_cancel = 2131231870;
    public static final int setting_black = 2131231872;
    public static final int setting_books = 2131231873;
    public static final int setting_books_color = 2131231874;
    public static final int setting_calculator = 2131231875;
    public static final int setting_calendar = 2131231876;
    public static final int setting_download = 2131231877;
    public static final int setting_file_manager = 2131231878;
    public static final int setting_file_manager_color = 2131231879;
    public static final int setting_file_wifi = 2131231880;
    public static final int setting_file_wifi_color = 2131231881;
    public static final int setting_floating = 2131231882;
    public static final int setting_hyjournal = 2131231883;
    /**
     * setting_library_management holds 2131231885, 2 above setting_hyjournal at 2131231883, and
     * setting_library_security skips another value to 2131231887. The setting_ group is not one
     * unbroken run, even though its names are alphabetical.
     */
    public static final int setting_library_management = 2131231885;
    public static final int setting_library_security = 2131231887;
    public static final int setting_music = 2131231888;
    public static final int setting_photo = 2131231889;
    public static final int setting_record = 2131231890;
    public static final int setting_section_app = 2131231891;
    public static final int setting_section_history = 2131231892;
    public static final int setting_section_productivity = 2131231893;
    public static final int setting_section_system = 2131231894;
    public static final int setting_service = 2131231895;
    public static final int setting_setting = 2131231896;
    public static final int setting_setting_color = 2131231897;
    public static final int setting_temp = 2131231898;
    /**
     * The eight store_ entries occupy 2131231901 to 2131231908 with no gap, starting 3 above
     * setting_temp at 2131231898.
     */
    public static final int store_box_cancel = 2131231901;
    public static final int store_category_dropdown = 2131231902;
    public static final int store_chevron_backward_eink = 2131231903;
    public static final int store_chevron_down = 2131231904;
    public static final int store_history = 2131231905;
    public static final int store_library_edit = 2131231906;
    public static final int store_nowifi = 2131231907;
    public static final int store_pager_enter = 2131231908;
    /**
     * The tab icons mostly come as triples, name then _selected then _selector: ai is 2131231921
     * to 2131231923 and bookshelf 2131231924 to 2131231926. The hi group breaks this pattern with
     * six names from 2131231931 to 2131231936, and tab_icon_color (2131231930) and tab_icon_hide
     * (2131231937) sit between groups. A fixed offset of 1 or 2 from a base icon therefore only
     * works group by group.
     */
    public static final int tab_icon_ai = 2131231921;
    public static final int tab_icon_ai_selected = 2131231922;
    public static final int tab_icon_ai_selector = 2131231923;
    public static final int tab_icon_bookshelf = 2131231924;
    public static final int tab_icon_bookshelf_selected = 2131231925;
    public static final int tab_icon_bookshelf_selector = 2131231926;
    public static final int tab_icon_bookstore = 2131231927;
    public static final int tab_icon_bookstore_selected = 2131231928;
    public static final int tab_icon_bookstore_selector = 2131231929;
    public static final int tab_icon_color = 2131231930;
    public static final int tab_icon_hi = 2131231931;
    public static final int tab_icon_hi_large_logo = 2131231932;
    public static final int tab_icon_hi_login = 2131231933;
    public static final int tab_icon_hi_logo = 2131231934;
    public static final int tab_icon_hi_selected = 2131231935;
    public static final int tab_icon_hi_selector = 2131231936;
    public static final int tab_icon_hide = 2131231937;
    public static final int tab_icon_library = 2131231938;
    public static final int tab_icon_library_selected = 2131231939;
    public static final int tab_icon_library_selector = 2131231940;
    public static final int tab_icon_more = 2131231941;
    public static final int tab_icon_more_selected = 2131231942;
    public static final int tab_icon_more_selector = 2131231943;
    public static final int tab_icon_note = 2131231944;
    public static final int tab_icon_note_selected = 2131231945;
    public static final int tab_icon_note_selector = 2131231946;
    public static final int tab_icon_personal = 2131231947;
    public static final int tab_icon_personal_selected = 2131231948;
    public static final int tab_icon_personal_selector = 2131231949;
    public static final int tab_icon_show = 2131231950;
    public static final int tab_icon_sort = 2131231951;
    /**
     * tag_sync_btn_bg at 2131231955 comes 4 above tab_icon_sort at 2131231951. From here the
     * remaining entries run without a gap to the end.
     */
    public static final int tag_sync_btn_bg = 2131231955;
    public static final int test_custom_background = 2131231956;
    public static final int test_level_drawable = 2131231957;
    public static final int toast_bg = 2131231958;
    public static final int tooltip_frame_dark = 2131231959;
    /**
     * This entry holds 2131231960, the highest value in the class, and the lowest is 2131230741 at
     * the top. Every identifier therefore lies in that span of 1220 values and is positive, with
     * 2147483647 - 2131231960 = 16251687 of room left below Integer.MAX_VALUE.
     */
    public static final int tooltip_frame_light = 2131231960;
}
