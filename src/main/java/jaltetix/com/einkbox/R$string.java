/*
 * Maps each string name to a fixed int identifier, so other code can name a text resource with a
 * checked constant rather than a literal number. The class holds no state and no methods. Every
 * member is a public static final int that callers read directly, for example passing
 * R$string.app_name wherever an int string resource ID is expected. Each initializer is a constant
 * expression, so Java copies the value into every class that uses it. A changed number here
 * therefore reaches those callers only after they are compiled again.
 */
package jaltetix.com.einkbox;

/**
 * Final, and declares only static constants, so there is nothing to subclass or to hold per
 * instance. The '$' is a legal identifier character, so Java source refers to this type by exactly
 * the name R$string.
 */
public final class R$string {
    /**
     * aaa holds the lowest value in the table, 2131820544, and whether_return_book at the end
     * holds the highest, 2131821705. The range covers 1162 possible values but only 513 fields, so
     * many numbers in between belong to no name here.
     */
    public static final int aaa = 2131820544;
    /**
     * The abc_ entries climb by exactly one per line, from 2131820545 to 2131820571. Treat each as
     * an independent constant anyway: the next name after this run does not continue the sequence.
     */
    public static final int abc_action_bar_home_description = 2131820545;
    public static final int abc_action_bar_up_description = 2131820546;
    public static final int abc_action_menu_overflow_description = 2131820547;
    public static final int abc_action_mode_done = 2131820548;
    public static final int abc_activity_chooser_view_see_all = 2131820549;
    public static final int abc_activitychooserview_choose_application = 2131820550;
    public static final int abc_capital_off = 2131820551;
    public static final int abc_capital_on = 2131820552;
    public static final int abc_menu_alt_shortcut_label = 2131820553;
    public static final int abc_menu_ctrl_shortcut_label = 2131820554;
    public static final int abc_menu_delete_shortcut_label = 2131820555;
    public static final int abc_menu_enter_shortcut_label = 2131820556;
    public static final int abc_menu_function_shortcut_label = 2131820557;
    public static final int abc_menu_meta_shortcut_label = 2131820558;
    public static final int abc_menu_shift_shortcut_label = 2131820559;
    public static final int abc_menu_space_shortcut_label = 2131820560;
    public static final int abc_menu_sym_shortcut_label = 2131820561;
    public static final int abc_prepend_shortcut_label = 2131820562;
    public static final int abc_search_hint = 2131820563;
    public static final int abc_searchview_description_clear = 2131820564;
    public static final int abc_searchview_description_query = 2131820565;
    public static final int abc_searchview_description_search = 2131820566;
    public static final int abc_searchview_description_submit = 2131820567;
    public static final int abc_searchview_description_voice = 2131820568;
    public static final int abc_shareactionprovider_share_with = 2131820569;
    public static final int abc_shareactionprovider_share_with_application = 2131820570;
    /**
     * Last of the unbroken abc_ run at 2131820571. The next field, ai_ai_recommend, is 2131820574,
     * a jump of 3, so adding 1 to an ID to reach the next name would produce a number no field
     * here holds.
     */
    public static final int abc_toolbar_collapse_description = 2131820571;
    /**
     * Declared ahead of ai_ai_recommend but holds 2131820579, a higher value than the next five
     * fields, and it fits between ai_check (2131820578) and ai_editor_recommend (2131820580). The
     * order of declaration says nothing about numeric order, so do not rely on it.
     */
    public static final int ai_count = 2131820579;
    /**
     * Begins the ai_ group at 2131820574. Apart from the early ai_count, the group climbs by one
     * per line up to ai_view_similar_books at 2131820616.
     */
    public static final int ai_ai_recommend = 2131820574;
    public static final int ai_book_search = 2131820575;
    public static final int ai_calculating = 2131820576;
    public static final int ai_cancel_filter = 2131820577;
    public static final int ai_check = 2131820578;
    public static final int ai_editor_recommend = 2131820580;
    public static final int ai_filter = 2131820581;
    public static final int ai_format = 2131820582;
    public static final int ai_format_fixed = 2131820583;
    public static final int ai_format_flow = 2131820584;
    public static final int ai_ralrelix_store = 2131820585;
    /**
     * This and the next field are adjacent values, 2131820586 and 2131820587. Code that picks one
     * of them by a condition gets two distinct IDs, so both can appear as separate case labels in
     * one switch without a duplicate-label error.
     */
    public static final int ai_lend_btn_available = 2131820586;
    public static final int ai_lend_btn_unavailable = 2131820587;
    public static final int ai_lend_info = 2131820588;
    public static final int ai_loading = 2131820589;
    public static final int ai_more_series_books = 2131820590;
    public static final int ai_more_similar_books = 2131820591;
    public static final int ai_no_lend_info = 2131820592;
    public static final int ai_not_similar = 2131820593;
    public static final int ai_publish_date = 2131820594;
    public static final int ai_read = 2131820595;
    public static final int ai_recent_search = 2131820596;
    public static final int ai_recommend_category2 = 2131820597;
    public static final int ai_recommend_title = 2131820598;
    public static final int ai_refresh = 2131820599;
    public static final int ai_search_hint = 2131820600;
    public static final int ai_search_library_add_library = 2131820601;
    public static final int ai_search_library_done = 2131820602;
    public static final int ai_search_library_hint = 2131820603;
    public static final int ai_search_library_no_library = 2131820604;
    public static final int ai_search_library_title = 2131820605;
    public static final int ai_search_result_count = 2131820606;
    public static final int ai_search_view_hint = 2131820607;
    public static final int ai_series = 2131820608;
    public static final int ai_source = 2131820609;
    public static final int ai_subscribe = 2131820610;
    public static final int ai_subscribe_brand = 2131820611;
    public static final int ai_title = 2131820612;
    public static final int ai_total_books = 2131820613;
    public static final int ai_view_more = 2131820614;
    public static final int ai_view_series_books = 2131820615;
    public static final int ai_view_similar_books = 2131820616;
    /**
     * app_name is 2131820643, which is 27 above ai_view_similar_books (2131820616). The same kind
     * of jump appears again at appbar_scrolling_view_behavior, 2131820652, on the next line.
     */
    public static final int app_name = 2131820643;
    public static final int appbar_scrolling_view_behavior = 2131820652;
    public static final int asset_audio_book = 2131820653;
    public static final int asset_box_incorrect_error = 2131820654;
    public static final int asset_box_loading = 2131820655;
    public static final int asset_box_newfiles_msg = 2131820656;
    public static final int asset_box_newfiles_read = 2131820657;
    public static final int asset_box_newfiles_redownload = 2131820658;
    public static final int asset_box_no_download_right = 2131820659;
    public static final int asset_box_reserve_position = 2131820660;
    public static final int asset_box_reset_message = 2131820661;
    public static final int asset_box_syncing = 2131820662;
    public static final int asset_box_syncing_error_network = 2131820663;
    public static final int asset_box_syncing_error_unknown = 2131820664;
    public static final int asset_category_add = 2131820665;
    public static final int asset_category_all_book = 2131820666;
    public static final int asset_category_class = 2131820667;
    public static final int asset_category_complete = 2131820668;
    public static final int asset_category_custom = 2131820669;
    public static final int asset_category_edit = 2131820670;
    public static final int asset_category_edit_custom = 2131820671;
    public static final int asset_category_exist = 2131820672;
    public static final int asset_category_input = 2131820673;
    public static final int asset_category_sync = 2131820674;
    /**
     * asset_epub_fixed and asset_epub_flow are 2131820675 and 2131820676. The next field,
     * asset_load_error_network, skips to 2131820678, and asset_type_all further down skips again,
     * from 2131820682 to 2131820684.
     */
    public static final int asset_epub_fixed = 2131820675;
    public static final int asset_epub_flow = 2131820676;
    public static final int asset_load_error_network = 2131820678;
    public static final int asset_page_app_info = 2131820679;
    public static final int asset_page_info = 2131820680;
    public static final int asset_page_info_default = 2131820681;
    public static final int asset_search_history = 2131820682;
    public static final int asset_type_all = 2131820684;
    public static final int asset_type_available = 2131820685;
    public static final int asset_type_buy = 2131820686;
    public static final int asset_type_expired = 2131820687;
    public static final int asset_type_favorite = 2131820688;
    public static final int asset_type_import = 2131820689;
    public static final int asset_type_recent = 2131820690;
    public static final int asset_type_reserved = 2131820691;
    public static final int asset_type_search = 2131820692;
    /**
     * The batch_ group starts at 2131820693, one above asset_type_search (2131820692). It runs
     * without a gap to book at 2131820715, then jumps 9 to borrow_again_error at 2131820724.
     */
    public static final int batch_archive = 2131820693;
    public static final int batch_archive_title = 2131820694;
    public static final int batch_asset_type_buy = 2131820695;
    public static final int batch_asset_type_exp = 2131820696;
    public static final int batch_asset_type_lend = 2131820697;
    public static final int batch_asset_type_unknown = 2131820698;
    public static final int batch_collect_title = 2131820699;
    public static final int batch_delete_all = 2131820700;
    public static final int batch_delete_select_all = 2131820701;
    public static final int batch_delete_title = 2131820702;
    public static final int batch_delete_unselect_all = 2131820703;
    public static final int batch_download_over_size = 2131820704;
    public static final int batch_download_title = 2131820705;
    public static final int batch_hi_collect_title = 2131820706;
    public static final int batch_hi_description = 2131820707;
    public static final int batch_hi_remove = 2131820708;
    public static final int batch_hi_remove_collect = 2131820709;
    public static final int batch_no_asset = 2131820710;
    public static final int batch_total_size = 2131820711;
    public static final int batch_unlike_all = 2131820712;
    public static final int batch_unlike_title = 2131820713;
    public static final int batch_unlike_total_size = 2131820714;
    public static final int book = 2131820715;
    /**
     * The three borrow_again_error fields are 2131820724, 2131820725 and 2131820726. The suffixed
     * names are separate constants, not offsets from the first one, even though their values
     * happen to be consecutive here.
     */
    public static final int borrow_again_error = 2131820724;
    public static final int borrow_again_error_no_asset = 2131820725;
    public static final int borrow_again_error_no_available = 2131820726;
    public static final int borrowing = 2131820727;
    public static final int bottom_sheet_behavior = 2131820728;
    /**
     * The box_ block is the longest run in the table, climbing by one per line from 2131820729 to
     * box_version_confirm at 2131820880, which is 152 consecutive values.
     */
    public static final int box_app_browser = 2131820729;
    public static final int box_app_byreader = 2131820730;
    public static final int box_app_calculator = 2131820731;
    public static final int box_app_calendar = 2131820732;
    public static final int box_app_download = 2131820733;
    public static final int box_app_filemanager = 2131820734;
    public static final int box_app_hyjournal = 2131820735;
    public static final int box_app_library = 2131820736;
    public static final int box_app_service = 2131820737;
    public static final int box_app_setting = 2131820738;
    public static final int box_app_wifitransfer = 2131820739;
    public static final int box_data_transfer = 2131820740;
    public static final int box_data_transfer_description = 2131820741;
    public static final int box_data_transfer_description_detail = 2131820742;
    public static final int box_data_transfer_doing = 2131820743;
    public static final int box_data_transfer_doing_description = 2131820744;
    public static final int box_data_transfer_doing_progress = 2131820745;
    public static final int box_data_transfer_finish = 2131820746;
    public static final int box_data_transfer_in = 2131820747;
    public static final int box_data_transfer_pare_description = 2131820748;
    public static final int box_data_transfer_pare_title = 2131820749;
    public static final int box_data_transfer_pin = 2131820750;
    public static final int box_data_transfer_pin_error = 2131820751;
    public static final int box_data_transfer_pin_error_description = 2131820752;
    public static final int box_data_transfer_pin_retry = 2131820753;
    public static final int box_data_transfer_sub_title = 2131820754;
    public static final int box_data_transfer_title = 2131820755;
    public static final int box_data_transfer_to = 2131820756;
    public static final int box_hi_book_expired = 2131820757;
    public static final int box_hi_book_invalid = 2131820758;
    public static final int box_hi_book_off_shelf = 2131820759;
    public static final int box_ralrelix_service = 2131820760;
    public static final int box_input_error_jump_page = 2131820761;
    public static final int box_input_jump_page = 2131820762;
    public static final int box_last_update_time = 2131820763;
    public static final int box_menu_action_download = 2131820764;
    public static final int box_menu_action_pause = 2131820765;
    public static final int box_menu_action_read = 2131820766;
    public static final int box_menu_asset_info = 2131820767;
    public static final int box_menu_author = 2131820768;
    public static final int box_menu_borrow_again = 2131820769;
    public static final int box_menu_cancel = 2131820770;
    public static final int box_menu_cancel_reserve = 2131820771;
    public static final int box_menu_cannot_renew = 2131820772;
    public static final int box_menu_delete_asset = 2131820773;
    public static final int box_menu_duration = 2131820774;
    public static final int box_menu_expired_date = 2131820775;
    public static final int box_menu_export = 2131820776;
    public static final int box_menu_export_annotation = 2131820777;
    public static final int box_menu_export_chapter = 2131820778;
    /**
     * Each field is looked up by this exact spelling, export_emtpy included. Renaming any field
     * here means changing every reference to it by name, or those references stop compiling.
     */
    public static final int box_menu_export_emtpy = 2131820779;
    public static final int box_menu_export_evernote = 2131820780;
    public static final int box_menu_export_evernote_expired = 2131820781;
    public static final int box_menu_export_evernote_msg1 = 2131820782;
    public static final int box_menu_export_evernote_msg2 = 2131820783;
    public static final int box_menu_export_evernote_msg3 = 2131820784;
    public static final int box_menu_export_failed = 2131820785;
    public static final int box_menu_export_html = 2131820786;
    public static final int box_menu_export_memo = 2131820787;
    public static final int box_menu_export_success = 2131820788;
    public static final int box_menu_file_size = 2131820789;
    public static final int box_menu_hash_tag_audio = 2131820790;
    public static final int box_menu_hash_tag_epub = 2131820791;
    public static final int box_menu_hash_tag_epub_only = 2131820792;
    public static final int box_menu_hash_tag_epub_paginated = 2131820793;
    public static final int box_menu_hash_tag_media = 2131820794;
    public static final int box_menu_hash_tag_pdf = 2131820795;
    public static final int box_menu_hash_tag_trans = 2131820796;
    public static final int box_menu_hash_tag_tts = 2131820797;
    public static final int box_menu_library = 2131820798;
    public static final int box_menu_off_shelf_date = 2131820799;
    public static final int box_menu_pages = 2131820800;
    public static final int box_menu_pre_sort = 2131820801;
    public static final int box_menu_publish_date = 2131820802;
    public static final int box_menu_publisher = 2131820803;
    public static final int box_menu_renew = 2131820804;
    public static final int box_menu_return = 2131820805;
    public static final int box_menu_select_tag = 2131820806;
    public static final int box_menu_series = 2131820807;
    public static final int box_menu_sub_info = 2131820808;
    public static final int box_menu_title = 2131820809;
    public static final int box_menu_vendor = 2131820810;
    public static final int box_menu_word_count = 2131820811;
    public static final int box_note_all = 2131820812;
    public static final int box_note_bar_l = 2131820813;
    public static final int box_note_bar_m = 2131820814;
    public static final int box_note_bar_s = 2131820815;
    public static final int box_note_checklist = 2131820816;
    public static final int box_note_cornell = 2131820817;
    public static final int box_note_lattice = 2131820818;
    public static final int box_note_left_column = 2131820819;
    public static final int box_note_meeting = 2131820820;
    public static final int box_note_more = 2131820821;
    public static final int box_note_pentas = 2131820822;
    public static final int box_note_pinyin = 2131820823;
    /**
     * box_note_q1, q2 and q3 are 2131820824, 2131820825 and 2131820826. The number in each name
     * bears no arithmetic link to its value: q2 is q1 plus 1 only because of the current ordering.
     */
    public static final int box_note_q1 = 2131820824;
    public static final int box_note_q2 = 2131820825;
    public static final int box_note_q3 = 2131820826;
    public static final int box_note_recent = 2131820827;
    public static final int box_note_schedule = 2131820828;
    public static final int box_note_square_l = 2131820829;
    public static final int box_note_square_s = 2131820830;
    public static final int box_note_sticker = 2131820831;
    public static final int box_note_time_schedule = 2131820832;
    public static final int box_note_two_column = 2131820833;
    public static final int box_note_week_1 = 2131820834;
    public static final int box_note_week_2 = 2131820835;
    public static final int box_note_white_paper = 2131820836;
    public static final int box_refresh = 2131820837;
    public static final int box_refresh_reserve_list = 2131820838;
    public static final int box_report = 2131820839;
    public static final int box_report_about = 2131820840;
    public static final int box_report_agreement = 2131820841;
    public static final int box_report_crash = 2131820842;
    public static final int box_report_desc = 2131820843;
    public static final int box_report_display = 2131820844;
    public static final int box_report_downloading = 2131820845;
    public static final int box_report_else = 2131820846;
    public static final int box_report_email = 2131820847;
    public static final int box_report_email_invalid = 2131820848;
    public static final int box_report_email_require = 2131820849;
    public static final int box_report_last_step = 2131820850;
    public static final int box_report_open = 2131820851;
    public static final int box_report_phone = 2131820852;
    public static final int box_report_send = 2131820853;
    public static final int box_report_title = 2131820854;
    public static final int box_report_user = 2131820855;
    public static final int box_sdcard_mount = 2131820856;
    public static final int box_sdcard_unmount = 2131820857;
    public static final int box_search_hint = 2131820858;
    public static final int box_series_number = 2131820859;
    public static final int box_service = 2131820860;
    public static final int box_service_bookshop_version = 2131820861;
    public static final int box_service_my_version = 2131820862;
    public static final int box_service_phone = 2131820863;
    public static final int box_service_reader_ver = 2131820864;
    public static final int box_service_software = 2131820865;
    public static final int box_service_software_reset = 2131820866;
    public static final int box_service_software_ver = 2131820867;
    public static final int box_service_time = 2131820868;
    public static final int box_service_time_text = 2131820869;
    public static final int box_setting_android = 2131820870;
    public static final int box_setting_book_detail = 2131820871;
    public static final int box_setting_font_source = 2131820872;
    public static final int box_setting_my = 2131820873;
    public static final int box_setting_note = 2131820874;
    public static final int box_setting_reader = 2131820875;
    public static final int box_setting_reset = 2131820876;
    public static final int box_setting_store = 2131820877;
    public static final int box_setting_system = 2131820878;
    public static final int box_setting_version_number = 2131820879;
    public static final int box_version_confirm = 2131820880;
    /**
     * cancel (2131820890), common_cancel (2131820924), box_menu_cancel (2131820770) and
     * mtrl_picker_cancel (2131821304) all hold different values. Passing one where another was
     * meant still compiles, because all are plain ints, but it resolves to a different entry.
     */
    public static final int cancel = 2131820890;
    public static final int character_counter_content_description = 2131820893;
    public static final int character_counter_overflowed_content_description = 2131820894;
    public static final int character_counter_pattern = 2131820895;
    public static final int chip_text = 2131820897;
    public static final int clear = 2131820898;
    public static final int clear_text_end_icon_content_description = 2131820899;
    /**
     * The common_ fields are spaced unevenly: 2131820923 to 2131820927 are consecutive, then the
     * values jump to 2131820937, 2131820946, 2131820948 and 2131820951. Missing numbers in this
     * stretch belong to no name in this class.
     */
    public static final int common_alert = 2131820923;
    public static final int common_cancel = 2131820924;
    public static final int common_confirm = 2131820925;
    public static final int common_delete = 2131820926;
    public static final int common_error = 2131820927;
    public static final int common_google_play_services_unknown_issue = 2131820937;
    public static final int common_message = 2131820946;
    public static final int common_return = 2131820948;
    public static final int common_wait = 2131820951;
    public static final int custom_function_menu = 2131820958;
    public static final int delete_successfully = 2131820963;
    public static final int deleting = 2131820964;
    public static final int directory_not_exist = 2131820967;
    public static final int downloaded = 2131820968;
    public static final int downloading = 2131820969;
    /**
     * The eink_setting_ group starts at 2131821000, but its gaps are irregular. display_box_recent
     * (2131821006) is followed by page_num at 2131821010, private_box_lock (2131821017) by
     * row_height at 2131821023, and row_height by text_align at 2131821026.
     */
    public static final int eink_setting_display_box = 2131821000;
    public static final int eink_setting_display_box_buy = 2131821001;
    public static final int eink_setting_display_box_default = 2131821002;
    public static final int eink_setting_display_box_hi = 2131821003;
    public static final int eink_setting_display_box_import = 2131821004;
    public static final int eink_setting_display_box_lend = 2131821005;
    public static final int eink_setting_display_box_recent = 2131821006;
    public static final int eink_setting_page_num = 2131821010;
    public static final int eink_setting_page_num_content = 2131821011;
    public static final int eink_setting_page_num_tool = 2131821012;
    public static final int eink_setting_pagination = 2131821013;
    public static final int eink_setting_pagination_page = 2131821014;
    public static final int eink_setting_pagination_percent = 2131821015;
    public static final int eink_setting_private_box = 2131821016;
    public static final int eink_setting_private_box_lock = 2131821017;
    public static final int eink_setting_row_height = 2131821023;
    public static final int eink_setting_text_align = 2131821026;
    public static final int eink_setting_text_align_average = 2131821027;
    public static final int eink_setting_text_align_normal = 2131821028;
    public static final int eink_setting_text_kerning = 2131821029;
    /**
     * The epub_default_setting_ fields run from 2131821031 to 2131821042. epub_mode then starts at
     * 2131821044, skipping 2131821043, and its variants continue by one up to 2131821049.
     */
    public static final int epub_default_setting = 2131821031;
    public static final int epub_default_setting_font_size = 2131821032;
    public static final int epub_default_setting_hint = 2131821033;
    public static final int epub_default_setting_letter = 2131821034;
    public static final int epub_default_setting_line = 2131821035;
    public static final int epub_default_setting_margin = 2131821036;
    public static final int epub_default_setting_margin_rl = 2131821037;
    public static final int epub_default_setting_text_default = 2131821038;
    public static final int epub_default_setting_text_direction = 2131821039;
    public static final int epub_default_setting_text_horizontal = 2131821040;
    public static final int epub_default_setting_text_vertical = 2131821041;
    public static final int epub_default_setting_turner = 2131821042;
    public static final int epub_mode = 2131821044;
    public static final int epub_mode_default = 2131821045;
    public static final int epub_mode_full = 2131821046;
    public static final int epub_mode_normal = 2131821047;
    public static final int epub_mode_tight = 2131821048;
    public static final int epub_mode_wide = 2131821049;
    /**
     * The font fields span 2131821059 to 2131821063, then epub_setting_typeface jumps 16 to
     * 2131821079. As everywhere here, the distance between two IDs says nothing about how their
     * texts are related.
     */
    public static final int epub_setting_font_default = 2131821059;
    public static final int epub_setting_font_fang = 2131821060;
    public static final int epub_setting_font_hei = 2131821061;
    public static final int epub_setting_font_kai = 2131821062;
    public static final int epub_setting_font_ming = 2131821063;
    public static final int epub_setting_typeface = 2131821079;
    public static final int epub_setting_typeface_title = 2131821080;
    public static final int epub_setting_weight_normal = 2131821081;
    public static final int epub_setting_weight_weight = 2131821082;
    public static final int error_icon_content_description = 2131821083;
    /**
     * esdk_loading and esdk_switch_to are 2131821101 and 2131821102. The next field,
     * exposed_dropdown_menu_content_description, is 2131821156, a gap of 54.
     */
    public static final int esdk_loading = 2131821101;
    public static final int esdk_switch_to = 2131821102;
    public static final int exposed_dropdown_menu_content_description = 2131821156;
    public static final int fab_transformation_scrim_behavior = 2131821157;
    public static final int fab_transformation_sheet_behavior = 2131821158;
    public static final int feature_guide = 2131821165;
    public static final int filter = 2131821196;
    public static final int filter_enable = 2131821197;
    public static final int finish = 2131821198;
    public static final int hide_bottom_view_on_scroll_behavior = 2131821205;
    public static final int icon_content_description = 2131821241;
    public static final int is_remove_msg = 2131821243;
    public static final int is_remove_title = 2131821244;
    public static final int item_view_role_description = 2131821245;
    public static final int language = 2131821247;
    public static final int lend_quota_msg = 2131821248;
    public static final int lend_quota_msg_count = 2131821249;
    public static final int local_storage = 2131821267;
    public static final int magazine = 2131821268;
    /**
     * The two slider range fields are 2131821269 and 2131821270, start after end by value. Where
     * declaration order and numeric order agree, as they do here, that follows the name order and
     * is not a rule of the class.
     */
    public static final int material_slider_range_end = 2131821269;
    public static final int material_slider_range_start = 2131821270;
    public static final int menu_go_to_hi = 2131821277;
    public static final int menu_go_to_library = 2131821278;
    public static final int menu_go_to_store = 2131821279;
    public static final int menu_hi_already_expire = 2131821280;
    public static final int menu_hi_at = 2131821281;
    public static final int menu_hi_auto_subscribe = 2131821282;
    public static final int menu_hi_day = 2131821283;
    public static final int menu_hi_expire = 2131821284;
    public static final int menu_hi_go_to_subscribe = 2131821285;
    public static final int menu_hi_remove = 2131821286;
    public static final int menu_hi_when = 2131821287;
    public static final int move = 2131821288;
    public static final int move_file_ing = 2131821289;
    public static final int move_file_size = 2131821290;
    public static final int move_file_time = 2131821291;
    public static final int move_finish = 2131821292;
    public static final int move_hint_1 = 2131821293;
    public static final int move_hint_2 = 2131821294;
    public static final int move_to_external_storage = 2131821295;
    public static final int move_to_internal_storage = 2131821296;
    /**
     * The mtrl_ fields form an unbroken run of 35 values, from 2131821297 to
     * mtrl_picker_toggle_to_year_selection at 2131821331.
     */
    public static final int mtrl_badge_numberless_content_description = 2131821297;
    public static final int mtrl_chip_close_icon_content_description = 2131821298;
    public static final int mtrl_exceed_max_badge_number_content_description = 2131821299;
    public static final int mtrl_exceed_max_badge_number_suffix = 2131821300;
    public static final int mtrl_picker_a11y_next_month = 2131821301;
    public static final int mtrl_picker_a11y_prev_month = 2131821302;
    public static final int mtrl_picker_announce_current_selection = 2131821303;
    public static final int mtrl_picker_cancel = 2131821304;
    public static final int mtrl_picker_confirm = 2131821305;
    public static final int mtrl_picker_date_header_selected = 2131821306;
    public static final int mtrl_picker_date_header_title = 2131821307;
    public static final int mtrl_picker_date_header_unselected = 2131821308;
    public static final int mtrl_picker_day_of_week_column_header = 2131821309;
    public static final int mtrl_picker_invalid_format = 2131821310;
    public static final int mtrl_picker_invalid_format_example = 2131821311;
    public static final int mtrl_picker_invalid_format_use = 2131821312;
    public static final int mtrl_picker_invalid_range = 2131821313;
    public static final int mtrl_picker_navigate_to_year_description = 2131821314;
    public static final int mtrl_picker_out_of_range = 2131821315;
    public static final int mtrl_picker_range_header_only_end_selected = 2131821316;
    public static final int mtrl_picker_range_header_only_start_selected = 2131821317;
    public static final int mtrl_picker_range_header_selected = 2131821318;
    public static final int mtrl_picker_range_header_title = 2131821319;
    public static final int mtrl_picker_range_header_unselected = 2131821320;
    public static final int mtrl_picker_save = 2131821321;
    public static final int mtrl_picker_text_input_date_hint = 2131821322;
    public static final int mtrl_picker_text_input_date_range_end_hint = 2131821323;
    public static final int mtrl_picker_text_input_date_range_start_hint = 2131821324;
    public static final int mtrl_picker_text_input_day_abbr = 2131821325;
    public static final int mtrl_picker_text_input_month_abbr = 2131821326;
    public static final int mtrl_picker_text_input_year_abbr = 2131821327;
    public static final int mtrl_picker_toggle_to_calendar_input_mode = 2131821328;
    public static final int mtrl_picker_toggle_to_day_selection = 2131821329;
    public static final int mtrl_picker_toggle_to_text_input_mode = 2131821330;
    public static final int mtrl_picker_toggle_to_year_selection = 2131821331;
    public static final int network_error = 2131821340;
    public static final int next_page = 2131821341;
    /**
     * The no_ fields mostly come in adjacent pairs, a hint and then its title: no_buy_asset_hint
     * is 2131821345 and no_buy_asset_hint_title is 2131821346. A caller pairing them can rely only
     * on the two named constants, not on adding 1.
     */
    public static final int no_buy_asset_hint = 2131821345;
    public static final int no_buy_asset_hint_title = 2131821346;
    public static final int no_collection_hint = 2131821347;
    public static final int no_collection_hint_title = 2131821348;
    public static final int no_exp_asset_hint = 2131821349;
    public static final int no_exp_asset_hint_title = 2131821350;
    public static final int no_import_asset_hint = 2131821351;
    /**
     * This title field is named without the "hint" part its neighbours carry, yet it still sits
     * one above its hint at 2131821352. Any lookup that builds names from a pattern would miss it,
     * so reference it by its exact name.
     */
    public static final int no_import_asset_title = 2131821352;
    public static final int no_lend_asset_hint = 2131821353;
    public static final int no_lend_asset_hint_title = 2131821354;
    public static final int no_network_hint = 2131821358;
    public static final int no_recent_asset_hint = 2131821360;
    public static final int no_recent_asset_hint_title = 2131821361;
    public static final int no_reserve_asset_hint = 2131821362;
    public static final int no_reserve_asset_hint_title = 2131821363;
    public static final int no_search_asset_hint = 2131821364;
    public static final int no_search_asset_hint_title = 2131821365;
    public static final int no_search_asset_result_hint = 2131821366;
    public static final int no_search_asset_result_hint_title = 2131821367;
    public static final int no_subscription_asset_hint = 2131821370;
    public static final int no_subscription_asset_hint_title = 2131821371;
    public static final int page_down = 2131821382;
    public static final int page_up = 2131821383;
    public static final int password_toggle_content_description = 2131821385;
    public static final int path_password_eye = 2131821386;
    public static final int path_password_eye_mask_strike_through = 2131821387;
    public static final int path_password_eye_mask_visible = 2131821388;
    public static final int path_password_strike_through = 2131821389;
    public static final int processing = 2131821403;
    /**
     * reader_display_power (2131821441) and reader_engine (2131821444) are close.
     * reader_turn_page_by_volume at 2131821546 is 102 higher, the widest gap between neighbouring
     * fields anywhere in the table.
     */
    public static final int reader_display_power = 2131821441;
    public static final int reader_engine = 2131821444;
    public static final int reader_turn_page_by_volume = 2131821546;
    public static final int renew_success_msg = 2131821569;
    public static final int renewing = 2131821570;
    public static final int renewing_error_network = 2131821571;
    public static final int reserving = 2131821572;
    public static final int returning = 2131821581;
    public static final int returning_error_network = 2131821582;
    /**
     * From screenshot_ok at 2131821586, the values run 2131821587, 2131821588 and 2131821589. The
     * next field, setting_area_all, skips to 2131821592.
     */
    public static final int screenshot_ok = 2131821586;
    public static final int search_hint = 2131821587;
    public static final int search_menu_title = 2131821588;
    public static final int serial_error = 2131821589;
    public static final int setting_area_all = 2131821592;
    public static final int setting_area_recent = 2131821593;
    public static final int setting_area_system = 2131821594;
    public static final int setting_area_tool = 2131821595;
    public static final int setting_common = 2131821596;
    public static final int setting_epub = 2131821597;
    public static final int skip_tutorial = 2131821615;
    public static final int sort = 2131821616;
    public static final int sort_author = 2131821617;
    public static final int sort_buy_date_decrease = 2131821618;
    public static final int sort_buy_date_increase = 2131821619;
    public static final int sort_buy_title_series = 2131821620;
    public static final int sort_expired_date_decrease = 2131821621;
    public static final int sort_expired_date_increase = 2131821622;
    public static final int sort_publisher = 2131821623;
    public static final int sort_title = 2131821624;
    /**
     * status_bar_notification_info_overflow is 2131821626. The tab_ group after it starts at
     * 2131821658, 32 higher.
     */
    public static final int status_bar_notification_info_overflow = 2131821626;
    /**
     * The eight tab_ fields are consecutive, from 2131821658 to tab_tool at 2131821665. Nothing in
     * the class keeps them that way, so testing membership with a numeric range such as 2131821658
     * to 2131821665 holds only while these exact values stay.
     */
    public static final int tab_ai = 2131821658;
    public static final int tab_box = 2131821659;
    public static final int tab_hi = 2131821660;
    public static final int tab_personal = 2131821661;
    public static final int tab_setting = 2131821662;
    public static final int tab_shop = 2131821663;
    public static final int tab_store = 2131821664;
    public static final int tab_tool = 2131821665;
    /**
     * test is 2131821682 and undownload is 2131821695. Both names are used exactly as written, and
     * neither shares a value with any other field.
     */
    public static final int test = 2131821682;
    public static final int undownload = 2131821695;
    /**
     * The whether_ fields are consecutive from 2131821701 to 2131821705. whether_return_book is
     * the largest value in the table, 15661942 below Integer.MAX_VALUE (2147483647). Every shown
     * value is therefore a positive int with no overflow, so a check such as id > 0 or id != 0
     * holds for every field here.
     */
    public static final int whether_cancel_reserve_book = 2131821701;
    public static final int whether_delete_book = 2131821702;
    public static final int whether_remove_book = 2131821703;
    public static final int whether_renew_book = 2131821704;
    public static final int whether_return_book = 2131821705;
}
