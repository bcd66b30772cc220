/*
 * Maps each named string resource of the Android app package to the integer ID that the resource
 * system uses to look the text up at run time. Calling code passes these IDs to platform methods
 * such as Context.getString or Resources.getString, or to view setters that take a resource ID,
 * and gets the text for the current locale. The class holds only constants: there is no state, no
 * methods and no required order of use. All IDs share the high bytes 0x7f11 and differ only in the
 * low 16 bits, which rise in the same alphabetical order as the field names.
 */
package com.ralrelix.assetreader;

/**
 * The class is final and declares only static members, so it is never subclassed and there is
 * nothing to instantiate; every use is a direct read such as R$string.ok. Each field is a static
 * final int set from a literal, which makes it a compile-time constant that the Java compiler
 * copies into every class that reads it, so a changed value here only reaches callers after they
 * are recompiled too.
 */
public final class R$string {
    /**
     * Under the Android resource ID layout, the top byte 0x7f marks a resource of the app's own
     * package, the next byte (0x11 here, shared by every field) is the resource type, and the low
     * 16 bits are the entry index. For aaa the index is 0x0000, giving the full value 0x7f110000,
     * which is 2131820544 as a Java int; since the top byte is below 0x80 every ID in this class
     * is positive and none is 0, which the platform treats as no resource.
     */
    public static final int aaa = 0x7f110000;
    /**
     * Fields with the abc_ prefix form one block whose indices run without a break from 0x0001 to
     * 0x001b, because their names sort together right after aaa. Any code that needs one of them
     * should name the field rather than add an offset to another ID.
     */
    public static final int abc_action_bar_home_description = 0x7f110001;
    public static final int abc_action_bar_up_description = 0x7f110002;
    public static final int abc_action_menu_overflow_description = 0x7f110003;
    public static final int abc_action_mode_done = 0x7f110004;
    public static final int abc_activity_chooser_view_see_all = 0x7f110005;
    public static final int abc_activitychooserview_choose_application = 0x7f110006;
    public static final int abc_capital_off = 0x7f110007;
    public static final int abc_capital_on = 0x7f110008;
    public static final int abc_menu_alt_shortcut_label = 0x7f110009;
    public static final int abc_menu_ctrl_shortcut_label = 0x7f11000a;
    public static final int abc_menu_delete_shortcut_label = 0x7f11000b;
    public static final int abc_menu_enter_shortcut_label = 0x7f11000c;
    public static final int abc_menu_function_shortcut_label = 0x7f11000d;
    public static final int abc_menu_meta_shortcut_label = 0x7f11000e;
    public static final int abc_menu_shift_shortcut_label = 0x7f11000f;
    public static final int abc_menu_space_shortcut_label = 0x7f110010;
    public static final int abc_menu_sym_shortcut_label = 0x7f110011;
    public static final int abc_prepend_shortcut_label = 0x7f110012;
    public static final int abc_search_hint = 0x7f110013;
    public static final int abc_searchview_description_clear = 0x7f110014;
    public static final int abc_searchview_description_query = 0x7f110015;
    public static final int abc_searchview_description_search = 0x7f110016;
    public static final int abc_searchview_description_submit = 0x7f110017;
    public static final int abc_searchview_description_voice = 0x7f110018;
    public static final int abc_shareactionprovider_share_with = 0x7f110019;
    public static final int abc_shareactionprovider_share_with_application = 0x7f11001a;
    public static final int abc_toolbar_collapse_description = 0x7f11001b;
    /**
     * about takes index 0x001c, continuing the run that ends at abc_toolbar_collapse_description
     * (0x001b).
     */
    public static final int about = 0x7f11001c;
    public static final int advance = 0x7f11001d;
    /**
     * The index jumps from 0x001d for advance to 0x0049 for alpha, so IDs in this class are not
     * contiguous even between neighbours in the listing. Looping from one constant to another by
     * adding 1 would land on values that no field here names, so any lookup must use the fields
     * themselves.
     */
    public static final int alpha = 0x7f110049;
    /**
     * The annot_ names sit at 0x004b through 0x0050, one apart, but this is only a result of their
     * sort order; the values come from the build and a new resource whose name sorts among them
     * would move them.
     */
    public static final int annot_color = 0x7f11004b;
    public static final int annot_edit = 0x7f11004c;
    public static final int annot_lock = 0x7f11004d;
    public static final int annot_perform = 0x7f11004e;
    public static final int annot_property = 0x7f11004f;
    public static final int annot_remove = 0x7f110050;
    public static final int annotation_failed = 0x7f110051;
    /**
     * app_name is 0x7f110063; as with every field here, passing it to getString returns whatever
     * text the resource tables hold for the active locale, not the field name.
     */
    public static final int app_name = 0x7f110063;
    /**
     * The bookmark_ group runs from 0x00ac to 0x00b2 and bookmarks follows at 0x00b3, because the
     * plural name sorts after all bookmark_ entries.
     */
    public static final int bookmark_add = 0x7f1100ac;
    public static final int bookmark_already_added = 0x7f1100ad;
    public static final int bookmark_error = 0x7f1100ae;
    public static final int bookmark_label = 0x7f1100af;
    public static final int bookmark_remove_error = 0x7f1100b0;
    public static final int bookmark_show = 0x7f1100b1;
    public static final int bookmark_success = 0x7f1100b2;
    public static final int bookmarks = 0x7f1100b3;
    /**
     * After bookmarks (0x00b3) the next index is 0x0151 for browse_open_file, another wide gap in
     * the numbering.
     */
    public static final int browse_open_file = 0x7f110151;
    public static final int browse_open_glfile = 0x7f110152;
    public static final int browser_file_delete = 0x7f110153;
    public static final int browser_file_delete_confirm = 0x7f110154;
    public static final int browser_file_delete_recent = 0x7f110155;
    public static final int browser_file_delete_recent_list_confirm = 0x7f110156;
    public static final int browser_file_recent = 0x7f110157;
    public static final int browser_file_share = 0x7f110158;
    public static final int button_ok_label = 0x7f110159;
    /**
     * cancel (0x015a), common_cancel (0x017c), reader_common_cancel (0x037a) and text_cancel_label
     * (0x0473) are four separate IDs. Changing which one a screen uses can change its text even
     * though the names look alike, and editing the text behind one leaves the others alone.
     */
    public static final int cancel = 0x7f11015a;
    public static final int cannot_write_or_encrypted = 0x7f11015b;
    public static final int catalog_not_found = 0x7f11015c;
    public static final int clear = 0x7f110162;
    /**
     * The cloud_sync_ entries run from 0x0168 to 0x0178 with cloud_syncing at 0x0179;
     * cloud_syncing sorts after them because the underscore character sorts before lowercase
     * letters.
     */
    public static final int cloud_sync_closed = 0x7f110168;
    public static final int cloud_sync_completed = 0x7f110169;
    public static final int cloud_sync_conflict_keep_data = 0x7f11016a;
    public static final int cloud_sync_conflict_no_select = 0x7f11016b;
    public static final int cloud_sync_conflict_page = 0x7f11016c;
    public static final int cloud_sync_enable = 0x7f11016d;
    public static final int cloud_sync_enable_tip = 0x7f11016e;
    public static final int cloud_sync_exit_msg = 0x7f11016f;
    public static final int cloud_sync_immediate = 0x7f110170;
    public static final int cloud_sync_interrupt_back = 0x7f110171;
    public static final int cloud_sync_interrupt_back_timer = 0x7f110172;
    public static final int cloud_sync_last_time = 0x7f110173;
    public static final int cloud_sync_local = 0x7f110174;
    public static final int cloud_sync_no_wifi = 0x7f110175;
    public static final int cloud_sync_read_progress = 0x7f110176;
    public static final int cloud_sync_remote = 0x7f110177;
    public static final int cloud_sync_timer = 0x7f110178;
    public static final int cloud_syncing = 0x7f110179;
    /**
     * common_cancel and common_confirm share the common_ prefix with the Play services entries
     * below, but sit ahead of them at 0x017c and 0x017d because their names sort first.
     */
    public static final int common_cancel = 0x7f11017c;
    public static final int common_confirm = 0x7f11017d;
    /**
     * The common_google_play_services_ entries are ordinary constants like the rest, and nothing
     * in this class ties them to any other block of IDs.
     */
    public static final int common_google_play_services_enable_button = 0x7f110181;
    public static final int common_google_play_services_enable_text = 0x7f110182;
    public static final int common_google_play_services_enable_title = 0x7f110183;
    public static final int common_google_play_services_install_button = 0x7f110184;
    public static final int common_google_play_services_install_text = 0x7f110185;
    public static final int common_google_play_services_install_title = 0x7f110186;
    /**
     * notification_ticker is 0x0188 while install_title is 0x0186, so even inside one prefix group
     * an index can be skipped.
     */
    public static final int common_google_play_services_notification_ticker = 0x7f110188;
    public static final int common_google_play_services_unknown_issue = 0x7f110189;
    public static final int common_google_play_services_unsupported_text = 0x7f11018a;
    public static final int common_google_play_services_update_button = 0x7f11018b;
    public static final int common_google_play_services_update_text = 0x7f11018c;
    public static final int common_google_play_services_update_title = 0x7f11018d;
    public static final int common_google_play_services_updating_text = 0x7f11018e;
    public static final int common_google_play_services_wear_update_text = 0x7f11018f;
    /**
     * common_open_on_phone (0x0193) and the two common_signin_button_text entries (0x0195, 0x0196)
     * also have gaps between them.
     */
    public static final int common_open_on_phone = 0x7f110193;
    public static final int common_signin_button_text = 0x7f110195;
    public static final int common_signin_button_text_long = 0x7f110196;
    /**
     * confirm (0x0198) and common_confirm (0x017d) are separate IDs, just as cancel and
     * common_cancel are.
     */
    public static final int confirm = 0x7f110198;
    public static final int copy_text = 0x7f110199;
    public static final int copy_text_to_clipboard = 0x7f11019a;
    public static final int create_pdf = 0x7f11019b;
    public static final int curl = 0x7f11019c;
    public static final int curl_pages = 0x7f11019d;
    /**
     * The next index after curl_pages (0x019d) is 0x01a1 for delete, so the three values in
     * between are not named by any field here.
     */
    public static final int delete = 0x7f1101a1;
    public static final int delete_signature_message = 0x7f1101a2;
    public static final int device_low_battery_message = 0x7f1101a5;
    public static final int device_low_battery_title = 0x7f1101a6;
    public static final int drawer_close = 0x7f1101aa;
    public static final int drawer_open = 0x7f1101ab;
    public static final int dual_page = 0x7f1101ac;
    public static final int edit_catalog_failed = 0x7f1101c2;
    /**
     * The eink_setting_ entries run from 0x01c3 to 0x01e1 with several breaks, for example from
     * eink_setting_custom (0x01c7) to eink_setting_fit (0x01cf) and from eink_setting_reset
     * (0x01de) to eink_setting_screen_orientation_h (0x01e0).
     */
    public static final int eink_setting_a2 = 0x7f1101c3;
    public static final int eink_setting_auto = 0x7f1101c4;
    public static final int eink_setting_control = 0x7f1101c5;
    public static final int eink_setting_control_preview = 0x7f1101c6;
    public static final int eink_setting_custom = 0x7f1101c7;
    public static final int eink_setting_fit = 0x7f1101cf;
    public static final int eink_setting_full = 0x7f1101d0;
    public static final int eink_setting_orientation = 0x7f1101d1;
    public static final int eink_setting_page_num = 0x7f1101d2;
    public static final int eink_setting_page_num_content = 0x7f1101d3;
    public static final int eink_setting_page_num_tool = 0x7f1101d4;
    public static final int eink_setting_refresh = 0x7f1101da;
    public static final int eink_setting_refresh_frequence = 0x7f1101db;
    public static final int eink_setting_refresh_never = 0x7f1101dc;
    public static final int eink_setting_regal = 0x7f1101dd;
    public static final int eink_setting_reset = 0x7f1101de;
    public static final int eink_setting_screen_orientation_h = 0x7f1101e0;
    public static final int eink_setting_screen_orientation_v = 0x7f1101e1;
    /**
     * epub_loading (0x01f3) and epub_processing (0x01fa) are seven apart, so the epub_ group is
     * also split by unnamed indices.
     */
    public static final int epub_loading = 0x7f1101f3;
    public static final int epub_processing = 0x7f1101fa;
    public static final int epub_reader_button_do_search = 0x7f1101fb;
    public static final int epub_reader_speak = 0x7f1101fc;
    public static final int epub_reader_speak_alert = 0x7f1101fd;
    public static final int epub_reader_speak_failed = 0x7f1101fe;
    public static final int epub_reader_speak_from = 0x7f1101ff;
    public static final int epub_reader_speak_now = 0x7f110200;
    public static final int epub_setting = 0x7f110201;
    /**
     * epub_setting_font (0x0202) and epub_setting_font_minus (0x0208) are six apart; the
     * font_type_ entries that follow are consecutive from 0x020a to 0x020f.
     */
    public static final int epub_setting_font = 0x7f110202;
    public static final int epub_setting_font_minus = 0x7f110208;
    public static final int epub_setting_font_plus = 0x7f110209;
    public static final int epub_setting_font_type = 0x7f11020a;
    public static final int epub_setting_font_type_default = 0x7f11020b;
    public static final int epub_setting_font_type_kai = 0x7f11020c;
    public static final int epub_setting_font_type_serif = 0x7f11020d;
    public static final int epub_setting_font_type_song = 0x7f11020e;
    public static final int epub_setting_font_type_yen = 0x7f11020f;
    public static final int epub_setting_mode = 0x7f110210;
    public static final int epub_setting_mode_brown = 0x7f110211;
    public static final int epub_setting_mode_night = 0x7f110212;
    public static final int epub_setting_mode_white = 0x7f110213;
    /**
     * The epub_setting_translate entries take 0x0214 to 0x0216, the last of the epub_ block before
     * exiting at 0x022f.
     */
    public static final int epub_setting_translate = 0x7f110214;
    public static final int epub_setting_translate_simplified = 0x7f110215;
    public static final int epub_setting_translate_traditional = 0x7f110216;
    public static final int exiting = 0x7f11022f;
    /**
     * The exo_download_ entries run in one unbroken block from 0x024a to 0x0252.
     */
    public static final int exo_download_completed = 0x7f11024a;
    public static final int exo_download_description = 0x7f11024b;
    public static final int exo_download_downloading = 0x7f11024c;
    public static final int exo_download_failed = 0x7f11024d;
    public static final int exo_download_notification_channel_name = 0x7f11024e;
    public static final int exo_download_paused = 0x7f11024f;
    public static final int exo_download_paused_for_network = 0x7f110250;
    public static final int exo_download_paused_for_wifi = 0x7f110251;
    public static final int exo_download_removing = 0x7f110252;
    /**
     * The five failed_ entries are consecutive, 0x0267 to 0x026b; code that picks one of them from
     * an error condition has to name each field and must not compute it from another.
     */
    public static final int failed_encryption = 0x7f110267;
    public static final int failed_invalid_format = 0x7f110268;
    public static final int failed_invalid_password = 0x7f110269;
    public static final int failed_invalid_path = 0x7f11026a;
    public static final int failed_unknown = 0x7f11026b;
    /**
     * file_error, file_not_exist, file_not_exist_error and file_not_opened are four separate IDs
     * at 0x0287 to 0x028a, so code showing file errors must pick the field it means.
     */
    public static final int file_error = 0x7f110287;
    public static final int file_not_exist = 0x7f110288;
    public static final int file_not_exist_error = 0x7f110289;
    public static final int file_not_opened = 0x7f11028a;
    public static final int fill_color = 0x7f11028b;
    public static final int highlight_texts = 0x7f110296;
    public static final int horizontal = 0x7f1102b6;
    public static final int icon = 0x7f1102b8;
    /**
     * input_password (0x02ba) and show_password (0x0422) are far apart in value because their
     * names sort far apart; the numbers say nothing about how the strings relate.
     */
    public static final int input_password = 0x7f1102ba;
    public static final int javascript = 0x7f1102be;
    public static final int language = 0x7f1102bf;
    public static final int line_color = 0x7f1102cc;
    public static final int line_end = 0x7f1102cd;
    public static final int line_start = 0x7f1102ce;
    public static final int line_style = 0x7f1102cf;
    public static final int line_width = 0x7f1102d0;
    /**
     * loading (0x02d1) and loading_pdf (0x02d2) are adjacent only because of sort order, as with
     * epub_loading earlier.
     */
    public static final int loading = 0x7f1102d1;
    public static final int loading_pdf = 0x7f1102d2;
    public static final int ncx_page_info = 0x7f11031a;
    public static final int ncx_page_info_default = 0x7f11031b;
    /**
     * no (0x031f) and yes (0x048a) sit at almost opposite ends of the range, though they are
     * likely used together.
     */
    public static final int no = 0x7f11031f;
    public static final int no_bookmarks = 0x7f110320;
    /**
     * The no_more_ entries are consecutive at 0x032b to 0x032d, and no_pdf_outlines follows at
     * 0x032f, skipping 0x032e.
     */
    public static final int no_more_found = 0x7f11032b;
    public static final int no_more_redo = 0x7f11032c;
    public static final int no_more_undo = 0x7f11032d;
    public static final int no_pdf_outlines = 0x7f11032f;
    public static final int no_search_reflow = 0x7f110338;
    public static final int note_content = 0x7f11033c;
    public static final int note_subject = 0x7f11033d;
    public static final int note_text = 0x7f11033e;
    /**
     * ok (0x033f) and button_ok_label (0x0159) are separate IDs with different values.
     */
    public static final int ok = 0x7f11033f;
    public static final int open_asset = 0x7f110340;
    public static final int open_http = 0x7f110341;
    public static final int open_sdcard = 0x7f110342;
    public static final int page_change_block = 0x7f110345;
    public static final int pages_list = 0x7f110348;
    public static final int pdf_outline = 0x7f11034e;
    public static final int pdf_print_calculation_failed = 0x7f11034f;
    public static final int pdf_print_not_available = 0x7f110350;
    public static final int pdf_share_not_available = 0x7f110351;
    /**
     * The permission_ entries run from 0x0352 to 0x0354 and please_wait follows at 0x0355.
     */
    public static final int permission_denied_content = 0x7f110352;
    public static final int permission_dialog_content = 0x7f110353;
    public static final int permission_dialog_title = 0x7f110354;
    public static final int please_wait = 0x7f110355;
    public static final int print = 0x7f110356;
    public static final int process_selected_text = 0x7f11035a;
    public static final int read_only_annotation = 0x7f11035d;
    /**
     * The reader_ prefix covers the largest block in the class, from reader_asset_not_found at
     * 0x035e to reader_webtoon_toolbar_scale at 0x03f4.
     */
    public static final int reader_asset_not_found = 0x7f11035e;
    public static final int reader_asset_prepare_downloading = 0x7f11035f;
    public static final int reader_asset_preparing = 0x7f110360;
    /**
     * The reader_audio_ entries run unbroken from 0x0361 to 0x0370; those ending in _desc sit
     * among the rest in plain alphabetical order, not in a sub-block of their own.
     */
    public static final int reader_audio_btn_desc = 0x7f110361;
    public static final int reader_audio_close_expand_desc = 0x7f110362;
    public static final int reader_audio_close_list_desc = 0x7f110363;
    public static final int reader_audio_expand_desc = 0x7f110364;
    public static final int reader_audio_flip_off_desc = 0x7f110365;
    public static final int reader_audio_flip_on_desc = 0x7f110366;
    public static final int reader_audio_pause_desc = 0x7f110367;
    public static final int reader_audio_play_all = 0x7f110368;
    public static final int reader_audio_play_desc = 0x7f110369;
    public static final int reader_audio_play_once = 0x7f11036a;
    public static final int reader_audio_play_repeat = 0x7f11036b;
    public static final int reader_audio_progress_desc = 0x7f11036c;
    public static final int reader_audio_shrink_list_desc = 0x7f11036d;
    public static final int reader_audio_voice_down_desc = 0x7f11036e;
    public static final int reader_audio_voice_up_desc = 0x7f11036f;
    public static final int reader_audio_volume_desc = 0x7f110370;
    public static final int reader_auto_flip = 0x7f110371;
    public static final int reader_back_bookshelf = 0x7f110372;
    public static final int reader_back_btn_desc = 0x7f110373;
    public static final int reader_before = 0x7f110374;
    public static final int reader_bookmark_btn_desc = 0x7f110375;
    public static final int reader_bookmark_edit_title = 0x7f110376;
    public static final int reader_bookmark_remove_btn_desc = 0x7f110377;
    public static final int reader_clear_mode_desc = 0x7f110378;
    public static final int reader_color_btn_desc = 0x7f110379;
    /**
     * reader_common_cancel, reader_common_clear and reader_common_confirm (0x037a to 0x037c) are
     * distinct from the top-level cancel, clear and confirm and from common_cancel and
     * common_confirm.
     */
    public static final int reader_common_cancel = 0x7f11037a;
    public static final int reader_common_clear = 0x7f11037b;
    public static final int reader_common_confirm = 0x7f11037c;
    public static final int reader_continue_read = 0x7f11037d;
    public static final int reader_crop_function_disable = 0x7f11037e;
    public static final int reader_crop_function_enable = 0x7f11037f;
    public static final int reader_curve_btn_desc = 0x7f110380;
    /**
     * reader_edit_clear (0x0382) follows reader_curve_btn_desc (0x0380), so index 0x0381 is not
     * named by any field here.
     */
    public static final int reader_edit_clear = 0x7f110382;
    public static final int reader_edit_complete = 0x7f110383;
    public static final int reader_epub_close_anno_desc = 0x7f110385;
    public static final int reader_epub_delete_anno_desc = 0x7f110386;
    public static final int reader_epub_diction_desc = 0x7f110387;
    public static final int reader_epub_font_download = 0x7f110388;
    public static final int reader_epub_font_select = 0x7f110389;
    public static final int reader_epub_font_selected = 0x7f11038a;
    public static final int reader_epub_search_content_desc = 0x7f11038b;
    public static final int reader_epub_share_desc = 0x7f11038c;
    public static final int reader_epub_speak = 0x7f11038d;
    public static final int reader_epub_trans_desc = 0x7f11038e;
    public static final int reader_epub_wiki_desc = 0x7f11038f;
    public static final int reader_eraser_btn_desc = 0x7f110390;
    public static final int reader_expand_btn_desc = 0x7f110391;
    public static final int reader_first_read_hint_left = 0x7f110392;
    public static final int reader_first_read_hint_right = 0x7f110393;
    public static final int reader_flow_btn_desc = 0x7f110394;
    public static final int reader_free_end = 0x7f110395;
    public static final int reader_free_end_msg = 0x7f110396;
    public static final int reader_jump_to_reading_progress = 0x7f110397;
    public static final int reader_last_read_time = 0x7f110398;
    public static final int reader_left_btn_desc = 0x7f110399;
    public static final int reader_left_time = 0x7f11039a;
    public static final int reader_line_btn_desc = 0x7f11039b;
    /**
     * The reader_loader_ entries run from 0x039c to 0x03a5. Names such as reader_loader_p12error
     * and reader_loader_shoud_update_right_error are referenced exactly as spelled, since the
     * field names must match the resource names.
     */
    public static final int reader_loader_check_device_invalidation_msg = 0x7f11039c;
    public static final int reader_loader_dcf_check_error = 0x7f11039d;
    public static final int reader_loader_dcf_check_error_unknown = 0x7f11039e;
    public static final int reader_loader_dcf_check_sync_error = 0x7f11039f;
    public static final int reader_loader_dcf_install_error = 0x7f1103a0;
    public static final int reader_loader_gen_download_item_error = 0x7f1103a1;
    public static final int reader_loader_network_error = 0x7f1103a2;
    public static final int reader_loader_opf_error = 0x7f1103a3;
    public static final int reader_loader_p12error = 0x7f1103a4;
    public static final int reader_loader_shoud_update_right_error = 0x7f1103a5;
    public static final int reader_media_player_sound_alert = 0x7f1103a6;
    /**
     * The four reader_memo_color_ entries are consecutive at 0x03a7 to 0x03aa, in alphabetical
     * order by colour name rather than any other order.
     */
    public static final int reader_memo_color_blue_desc = 0x7f1103a7;
    public static final int reader_memo_color_red_desc = 0x7f1103a8;
    public static final int reader_memo_color_white_desc = 0x7f1103a9;
    public static final int reader_memo_color_yellow_desc = 0x7f1103aa;
    /**
     * The reader_menu_ entries run from 0x03ab to 0x03b6, with the reader_menu_info_ subgroup
     * nested in alphabetical order between reader_menu_info and reader_menu_note.
     */
    public static final int reader_menu_bookmark = 0x7f1103ab;
    public static final int reader_menu_info = 0x7f1103ac;
    public static final int reader_menu_info_author = 0x7f1103ad;
    public static final int reader_menu_info_expire_date = 0x7f1103ae;
    public static final int reader_menu_info_publish_date = 0x7f1103af;
    public static final int reader_menu_info_publisher = 0x7f1103b0;
    public static final int reader_menu_info_vendor_name = 0x7f1103b1;
    public static final int reader_menu_note = 0x7f1103b2;
    public static final int reader_menu_tab_icon = 0x7f1103b3;
    public static final int reader_menu_tab_line = 0x7f1103b4;
    public static final int reader_menu_toc = 0x7f1103b5;
    public static final int reader_menu_toc_default = 0x7f1103b6;
    public static final int reader_more_btn_desc = 0x7f1103b7;
    public static final int reader_ncx_page_all_media_error_video = 0x7f1103b8;
    public static final int reader_ncx_page_all_media_unready = 0x7f1103b9;
    public static final int reader_no_annotation = 0x7f1103ba;
    public static final int reader_no_annotation_hint = 0x7f1103bb;
    public static final int reader_no_bookmark = 0x7f1103bc;
    public static final int reader_no_bookmark_hint = 0x7f1103bd;
    public static final int reader_note_mode_desc = 0x7f1103be;
    public static final int reader_pen_btn_desc = 0x7f1103bf;
    /**
     * The reader_pen_color_ entries are consecutive at 0x03c0 to 0x03c8, with
     * reader_pen_color_opacity placed among the colours purely by sort order.
     */
    public static final int reader_pen_color_black = 0x7f1103c0;
    public static final int reader_pen_color_blue = 0x7f1103c1;
    public static final int reader_pen_color_cyan = 0x7f1103c2;
    public static final int reader_pen_color_gray = 0x7f1103c3;
    public static final int reader_pen_color_green = 0x7f1103c4;
    public static final int reader_pen_color_opacity = 0x7f1103c5;
    public static final int reader_pen_color_purple = 0x7f1103c6;
    public static final int reader_pen_color_red = 0x7f1103c7;
    public static final int reader_pen_color_yellow = 0x7f1103c8;
    public static final int reader_pen_mode_desc = 0x7f1103c9;
    public static final int reader_phone_permission_explain = 0x7f1103ca;
    public static final int reader_read_day = 0x7f1103cb;
    public static final int reader_read_hour = 0x7f1103cc;
    public static final int reader_read_just = 0x7f1103cd;
    public static final int reader_read_min = 0x7f1103ce;
    /**
     * reader_read_reminder_20, _40 and _60 are consecutive at 0x03cf to 0x03d1; the digits are
     * part of the names only and cannot be used to work out an ID.
     */
    public static final int reader_read_reminder_20 = 0x7f1103cf;
    public static final int reader_read_reminder_40 = 0x7f1103d0;
    public static final int reader_read_reminder_60 = 0x7f1103d1;
    public static final int reader_read_reminder_close = 0x7f1103d2;
    public static final int reader_read_time = 0x7f1103d3;
    public static final int reader_redo_action_desc = 0x7f1103d4;
    public static final int reader_rest_reminder_message = 0x7f1103d5;
    public static final int reader_rest_reminder_title = 0x7f1103d6;
    public static final int reader_right_btn_desc = 0x7f1103d7;
    public static final int reader_search_btn_desc = 0x7f1103d8;
    public static final int reader_search_no_result_msg = 0x7f1103d9;
    public static final int reader_search_start_desc = 0x7f1103da;
    public static final int reader_searching_desc = 0x7f1103db;
    public static final int reader_share_btn_desc = 0x7f1103dc;
    public static final int reader_share_cancel_desc = 0x7f1103dd;
    public static final int reader_share_upload_desc = 0x7f1103de;
    public static final int reader_spe_line_desc = 0x7f1103df;
    public static final int reader_straight_btn_desc = 0x7f1103e0;
    /**
     * reader_stroke1_desc through reader_stroke5_desc take 0x03e1 to 0x03e5 and are adjacent now,
     * but a new resource whose name sorts among them would break that run, so indexing them by
     * stroke number should go through an explicit table of these fields.
     */
    public static final int reader_stroke1_desc = 0x7f1103e1;
    public static final int reader_stroke2_desc = 0x7f1103e2;
    public static final int reader_stroke3_desc = 0x7f1103e3;
    public static final int reader_stroke4_desc = 0x7f1103e4;
    public static final int reader_stroke5_desc = 0x7f1103e5;
    public static final int reader_stroke_btn_desc = 0x7f1103e6;
    public static final int reader_toc_btn_desc = 0x7f1103e7;
    public static final int reader_toc_page_desc = 0x7f1103e8;
    public static final int reader_toc_page_unit_desc = 0x7f1103e9;
    public static final int reader_turn_page_by_volume = 0x7f1103ea;
    public static final int reader_undo_action_desc = 0x7f1103eb;
    public static final int reader_video_btn_desc = 0x7f1103ec;
    public static final int reader_video_complete = 0x7f1103ed;
    public static final int reader_video_view_desc = 0x7f1103ee;
    /**
     * The reader_webtoon_toolbar_ entries take 0x03ef to 0x03f4 and close the reader_ block; the
     * next field, reflow, is at 0x0400.
     */
    public static final int reader_webtoon_toolbar_left = 0x7f1103ef;
    public static final int reader_webtoon_toolbar_right = 0x7f1103f0;
    public static final int reader_webtoon_toolbar_roll_down = 0x7f1103f1;
    public static final int reader_webtoon_toolbar_roll_ratio = 0x7f1103f2;
    public static final int reader_webtoon_toolbar_roll_up = 0x7f1103f3;
    public static final int reader_webtoon_toolbar_scale = 0x7f1103f4;
    public static final int reflow = 0x7f110400;
    /**
     * save (0x040f), save_msg (0x0410) and saved_message (0x0411) are three separate IDs despite
     * their similar names.
     */
    public static final int save = 0x7f11040f;
    public static final int save_msg = 0x7f110410;
    public static final int saved_message = 0x7f110411;
    public static final int search_menu_title = 0x7f110414;
    public static final int share = 0x7f11041e;
    public static final int share_book_over_limit = 0x7f11041f;
    public static final int share_book_title = 0x7f110420;
    public static final int show_password = 0x7f110422;
    /**
     * The sign_ entries run from sign_certificate at 0x0423 to sign_title at 0x042c without a
     * break.
     */
    public static final int sign_certificate = 0x7f110423;
    public static final int sign_certificate_filetype = 0x7f110424;
    public static final int sign_certificate_hand = 0x7f110425;
    public static final int sign_certificate_password = 0x7f110426;
    public static final int sign_certificate_select = 0x7f110427;
    public static final int sign_error_fail = 0x7f110428;
    public static final int sign_error_fail_certificate = 0x7f110429;
    public static final int sign_is_empty = 0x7f11042a;
    public static final int sign_select_certificate = 0x7f11042b;
    public static final int sign_title = 0x7f11042c;
    public static final int simple_open_gl = 0x7f11042d;
    public static final int single_page = 0x7f11042e;
    public static final int squiggly = 0x7f110439;
    /**
     * status_bar_notification_info_overflow (0x043a) is followed by strikeout at 0x0458, another
     * wide gap.
     */
    public static final int status_bar_notification_info_overflow = 0x7f11043a;
    public static final int strikeout = 0x7f110458;
    public static final int sync_completed = 0x7f110459;
    public static final int tag_files = 0x7f11046f;
    public static final int tag_navigate = 0x7f110470;
    public static final int tag_recent = 0x7f110471;
    /**
     * test (0x0472) is an ordinary constant like the rest and resolves to whatever text the
     * resource tables give it.
     */
    public static final int test = 0x7f110472;
    public static final int text_cancel_label = 0x7f110473;
    public static final int thumbnail_creation_running = 0x7f110474;
    public static final int todo_3d = 0x7f110475;
    public static final int todo_attachment = 0x7f110476;
    public static final int todo_java_script = 0x7f110477;
    public static final int todo_open_url = 0x7f110478;
    public static final int todo_play_movie = 0x7f110479;
    public static final int todo_play_sound = 0x7f11047a;
    public static final int txt_files_title = 0x7f11047b;
    public static final int txt_no_files = 0x7f11047c;
    public static final int txt_no_recent = 0x7f11047d;
    public static final int underline = 0x7f11047e;
    /**
     * using_RGB_4444 and using_RGB_565 keep upper-case letters in their names and are referenced
     * with that exact spelling; the digits are part of the names, not numbers to compute with.
     */
    public static final int using_RGB_4444 = 0x7f110480;
    public static final int using_RGB_565 = 0x7f110481;
    public static final int vertical = 0x7f110482;
    public static final int view_pager = 0x7f110483;
    public static final int warning = 0x7f110484;
    /**
     * yes is the highest index here at 0x048a (1162 in decimal), but with all the gaps the class
     * declares far fewer than 1163 fields, so the highest index does not give the number of
     * strings.
     */
    public static final int yes = 0x7f11048a;
}
