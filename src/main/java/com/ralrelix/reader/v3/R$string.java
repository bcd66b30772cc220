/*
 * Maps 1167 string names to distinct int constants, held as static fields of a final class that
 * has no methods. The values start at 0x7f110000 and rise by exactly one per field, in ASCII order
 * of the field names, up to 0x7f11048e. Subtracting 0x7f110000 from a value therefore gives that
 * field's zero-based position in the list. Callers pass one of these ints to the platform's string
 * resource lookup, such as Context.getString(int), to get the text. The class holds no text and no
 * mutable state, and it needs no particular call order. Every field is a compile-time constant, so
 * the number is copied into any code that uses it when that code is compiled.
 */
package com.ralrelix.reader.v3;

/**
 * Final and made only of static constants, so nothing here needs an instance. Because each field
 * is final and has a constant initializer, it can be used as a case label in a Java switch. No two
 * fields share a value, so turning a number back into a name always gives exactly one answer. Code
 * compiled earlier keeps the numbers it copied in, so changing a value here without recompiling
 * those callers would make them look up a different entry.
 */
public final class R$string {
    /**
     * The name aaa sorts first because its second character, 'a', comes before the 'b' of the abc_
     * names. So it takes offset 0, the value 0x7f110000 itself.
     */
    public static final int aaa = 0x7f110000;
    /**
     * The 27 abc_ entries fill offsets 1 through 27, which are 0x01 to 0x1b. The next name, about,
     * lands on 0x1c = 28.
     */
    public static final int abc_action_bar_home_description = 0x7f110001;
    public static final int abc_action_bar_up_description = 0x7f110002;
    public static final int abc_action_menu_overflow_description = 0x7f110003;
    public static final int abc_action_mode_done = 0x7f110004;
    /**
     * Underscore (0x5F) sorts before lowercase letters. That is why
     * abc_activity_chooser_view_see_all comes before abc_activitychooserview_choose_application:
     * the names first differ where one has '_' and the other has 'c'.
     */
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
     * about comes after every abc_ name because their third characters differ, and 'o' sorts after
     * 'c'.
     */
    public static final int about = 0x7f11001c;
    public static final int advance = 0x7f11001d;
    /**
     * The ai_ names form an unbroken run from 0x7f11001e to 0x7f110048. That is 0x48 − 0x1e + 1 =
     * 72 − 30 + 1 = 43 entries with no gaps.
     */
    public static final int ai_ai_recommend = 0x7f11001e;
    public static final int ai_book_search = 0x7f11001f;
    public static final int ai_calculating = 0x7f110020;
    public static final int ai_cancel_filter = 0x7f110021;
    public static final int ai_check = 0x7f110022;
    public static final int ai_count = 0x7f110023;
    public static final int ai_editor_recommend = 0x7f110024;
    public static final int ai_filter = 0x7f110025;
    public static final int ai_format = 0x7f110026;
    public static final int ai_format_fixed = 0x7f110027;
    public static final int ai_format_flow = 0x7f110028;
    public static final int ai_ralrelix_store = 0x7f110029;
    public static final int ai_lend_btn_available = 0x7f11002a;
    public static final int ai_lend_btn_unavailable = 0x7f11002b;
    public static final int ai_lend_info = 0x7f11002c;
    public static final int ai_loading = 0x7f11002d;
    public static final int ai_more_series_books = 0x7f11002e;
    public static final int ai_more_similar_books = 0x7f11002f;
    public static final int ai_no_lend_info = 0x7f110030;
    public static final int ai_not_similar = 0x7f110031;
    public static final int ai_publish_date = 0x7f110032;
    public static final int ai_read = 0x7f110033;
    public static final int ai_recent_search = 0x7f110034;
    public static final int ai_recommend_category2 = 0x7f110035;
    public static final int ai_recommend_title = 0x7f110036;
    public static final int ai_refresh = 0x7f110037;
    public static final int ai_search_hint = 0x7f110038;
    public static final int ai_search_library_add_library = 0x7f110039;
    public static final int ai_search_library_done = 0x7f11003a;
    public static final int ai_search_library_hint = 0x7f11003b;
    public static final int ai_search_library_no_library = 0x7f11003c;
    public static final int ai_search_library_title = 0x7f11003d;
    public static final int ai_search_result_count = 0x7f11003e;
    public static final int ai_search_view_hint = 0x7f11003f;
    public static final int ai_series = 0x7f110040;
    public static final int ai_source = 0x7f110041;
    public static final int ai_subscribe = 0x7f110042;
    public static final int ai_subscribe_brand = 0x7f110043;
    public static final int ai_title = 0x7f110044;
    public static final int ai_total_books = 0x7f110045;
    public static final int ai_view_more = 0x7f110046;
    public static final int ai_view_series_books = 0x7f110047;
    public static final int ai_view_similar_books = 0x7f110048;
    /**
     * alpha follows the ai_ run because 'l' sorts after 'i' in the second character. The rule is
     * the same plain character order used everywhere in this list.
     */
    public static final int alpha = 0x7f110049;
    public static final int androidx_startup = 0x7f11004a;
    public static final int annot_color = 0x7f11004b;
    public static final int annot_edit = 0x7f11004c;
    public static final int annot_lock = 0x7f11004d;
    public static final int annot_perform = 0x7f11004e;
    public static final int annot_property = 0x7f11004f;
    public static final int annot_remove = 0x7f110050;
    public static final int annotation_failed = 0x7f110051;
    public static final int app_detail_a2 = 0x7f110052;
    public static final int app_detail_a2_text = 0x7f110053;
    public static final int app_detail_ai = 0x7f110054;
    public static final int app_detail_ai_text = 0x7f110055;
    public static final int app_detail_animation = 0x7f110056;
    public static final int app_detail_bright = 0x7f110057;
    public static final int app_detail_contrast = 0x7f110058;
    public static final int app_detail_contrast_select = 0x7f110059;
    public static final int app_detail_dpi = 0x7f11005a;
    public static final int app_detail_dpi_default = 0x7f11005b;
    public static final int app_detail_full_screen = 0x7f11005c;
    public static final int app_detail_full_screen_text = 0x7f11005d;
    public static final int app_detail_refresh = 0x7f11005e;
    public static final int app_detail_regal = 0x7f11005f;
    public static final int app_detail_regal_text = 0x7f110060;
    public static final int app_detail_reset = 0x7f110061;
    public static final int app_manage = 0x7f110062;
    /**
     * app_name sits at offset 0x63, which is 99 in decimal. Like every other entry, its number
     * depends only on how many names sort before it.
     */
    public static final int app_name = 0x7f110063;
    public static final int app_optimization = 0x7f110064;
    public static final int app_remove = 0x7f110065;
    public static final int app_update_cancel = 0x7f110066;
    public static final int app_update_no_more = 0x7f110067;
    public static final int app_update_ok = 0x7f110068;
    public static final int app_update_subtitle = 0x7f110069;
    public static final int app_update_title = 0x7f11006a;
    public static final int app_update_version = 0x7f11006b;
    public static final int appbar_scrolling_view_behavior = 0x7f11006c;
    public static final int asset_audio_book = 0x7f11006d;
    public static final int asset_box_incorrect_error = 0x7f11006e;
    public static final int asset_box_loading = 0x7f11006f;
    public static final int asset_box_newfiles_msg = 0x7f110070;
    public static final int asset_box_newfiles_read = 0x7f110071;
    public static final int asset_box_newfiles_redownload = 0x7f110072;
    public static final int asset_box_no_download_right = 0x7f110073;
    public static final int asset_box_reserve_position = 0x7f110074;
    public static final int asset_box_reset_message = 0x7f110075;
    public static final int asset_box_syncing = 0x7f110076;
    public static final int asset_box_syncing_error_network = 0x7f110077;
    public static final int asset_box_syncing_error_unknown = 0x7f110078;
    public static final int asset_category_add = 0x7f110079;
    public static final int asset_category_all_book = 0x7f11007a;
    public static final int asset_category_class = 0x7f11007b;
    public static final int asset_category_complete = 0x7f11007c;
    public static final int asset_category_custom = 0x7f11007d;
    public static final int asset_category_edit = 0x7f11007e;
    public static final int asset_category_edit_custom = 0x7f11007f;
    public static final int asset_category_exist = 0x7f110080;
    public static final int asset_category_input = 0x7f110081;
    public static final int asset_category_sync = 0x7f110082;
    public static final int asset_epub_fixed = 0x7f110083;
    public static final int asset_epub_flow = 0x7f110084;
    public static final int asset_info_label_collection = 0x7f110085;
    public static final int asset_load_error_network = 0x7f110086;
    public static final int asset_page_app_info = 0x7f110087;
    public static final int asset_page_info = 0x7f110088;
    public static final int asset_page_info_default = 0x7f110089;
    public static final int asset_search_history = 0x7f11008a;
    public static final int asset_statements = 0x7f11008b;
    public static final int asset_type_all = 0x7f11008c;
    public static final int asset_type_available = 0x7f11008d;
    public static final int asset_type_buy = 0x7f11008e;
    public static final int asset_type_expired = 0x7f11008f;
    public static final int asset_type_favorite = 0x7f110090;
    public static final int asset_type_import = 0x7f110091;
    public static final int asset_type_recent = 0x7f110092;
    public static final int asset_type_reserved = 0x7f110093;
    public static final int asset_type_search = 0x7f110094;
    public static final int batch_archive = 0x7f110095;
    public static final int batch_archive_title = 0x7f110096;
    public static final int batch_asset_type_buy = 0x7f110097;
    public static final int batch_asset_type_exp = 0x7f110098;
    public static final int batch_asset_type_lend = 0x7f110099;
    public static final int batch_asset_type_unknown = 0x7f11009a;
    public static final int batch_collect_title = 0x7f11009b;
    public static final int batch_delete_all = 0x7f11009c;
    public static final int batch_delete_select_all = 0x7f11009d;
    public static final int batch_delete_title = 0x7f11009e;
    public static final int batch_delete_unselect_all = 0x7f11009f;
    public static final int batch_download_over_size = 0x7f1100a0;
    public static final int batch_download_title = 0x7f1100a1;
    public static final int batch_hi_collect_title = 0x7f1100a2;
    public static final int batch_hi_description = 0x7f1100a3;
    public static final int batch_hi_remove = 0x7f1100a4;
    public static final int batch_hi_remove_collect = 0x7f1100a5;
    public static final int batch_no_asset = 0x7f1100a6;
    public static final int batch_total_size = 0x7f1100a7;
    public static final int batch_unlike_all = 0x7f1100a8;
    public static final int batch_unlike_title = 0x7f1100a9;
    public static final int batch_unlike_total_size = 0x7f1100aa;
    /**
     * A name sorts before any longer name that starts with it. So book at 0x7f1100ab comes
     * directly before bookmark_add at 0x7f1100ac.
     */
    public static final int book = 0x7f1100ab;
    public static final int bookmark_add = 0x7f1100ac;
    public static final int bookmark_already_added = 0x7f1100ad;
    public static final int bookmark_error = 0x7f1100ae;
    public static final int bookmark_label = 0x7f1100af;
    public static final int bookmark_remove_error = 0x7f1100b0;
    public static final int bookmark_show = 0x7f1100b1;
    public static final int bookmark_success = 0x7f1100b2;
    /**
     * bookmarks comes after every bookmark_ entry because '_' (0x5F) sorts before 's' (0x73). That
     * places it at 0x7f1100b3, right after bookmark_success at 0x7f1100b2.
     */
    public static final int bookmarks = 0x7f1100b3;
    public static final int borrow_again_error = 0x7f1100b4;
    public static final int borrow_again_error_no_asset = 0x7f1100b5;
    public static final int borrow_again_error_no_available = 0x7f1100b6;
    public static final int borrowing = 0x7f1100b7;
    public static final int bottom_sheet_behavior = 0x7f1100b8;
    public static final int box_app_browser = 0x7f1100b9;
    public static final int box_app_byreader = 0x7f1100ba;
    public static final int box_app_calculator = 0x7f1100bb;
    public static final int box_app_calendar = 0x7f1100bc;
    public static final int box_app_download = 0x7f1100bd;
    public static final int box_app_filemanager = 0x7f1100be;
    public static final int box_app_hyjournal = 0x7f1100bf;
    public static final int box_app_library = 0x7f1100c0;
    public static final int box_app_service = 0x7f1100c1;
    public static final int box_app_setting = 0x7f1100c2;
    public static final int box_app_wifitransfer = 0x7f1100c3;
    public static final int box_data_transfer = 0x7f1100c4;
    public static final int box_data_transfer_description = 0x7f1100c5;
    public static final int box_data_transfer_description_detail = 0x7f1100c6;
    public static final int box_data_transfer_doing = 0x7f1100c7;
    public static final int box_data_transfer_doing_description = 0x7f1100c8;
    public static final int box_data_transfer_doing_progress = 0x7f1100c9;
    public static final int box_data_transfer_finish = 0x7f1100ca;
    public static final int box_data_transfer_in = 0x7f1100cb;
    public static final int box_data_transfer_pare_description = 0x7f1100cc;
    public static final int box_data_transfer_pare_title = 0x7f1100cd;
    public static final int box_data_transfer_pin = 0x7f1100ce;
    public static final int box_data_transfer_pin_error = 0x7f1100cf;
    public static final int box_data_transfer_pin_error_description = 0x7f1100d0;
    public static final int box_data_transfer_pin_retry = 0x7f1100d1;
    public static final int box_data_transfer_sub_title = 0x7f1100d2;
    public static final int box_data_transfer_title = 0x7f1100d3;
    public static final int box_data_transfer_to = 0x7f1100d4;
    public static final int box_hi_book_expired = 0x7f1100d5;
    public static final int box_hi_book_invalid = 0x7f1100d6;
    public static final int box_hi_book_off_shelf = 0x7f1100d7;
    public static final int box_ralrelix_service = 0x7f1100d8;
    public static final int box_input_error_jump_page = 0x7f1100d9;
    public static final int box_input_jump_page = 0x7f1100da;
    public static final int box_last_update_time = 0x7f1100db;
    public static final int box_menu_action_download = 0x7f1100dc;
    public static final int box_menu_action_pause = 0x7f1100dd;
    public static final int box_menu_action_read = 0x7f1100de;
    public static final int box_menu_asset_info = 0x7f1100df;
    public static final int box_menu_author = 0x7f1100e0;
    public static final int box_menu_borrow_again = 0x7f1100e1;
    public static final int box_menu_cancel = 0x7f1100e2;
    public static final int box_menu_cancel_reserve = 0x7f1100e3;
    public static final int box_menu_cannot_renew = 0x7f1100e4;
    public static final int box_menu_delete_asset = 0x7f1100e5;
    public static final int box_menu_duration = 0x7f1100e6;
    public static final int box_menu_expired_date = 0x7f1100e7;
    public static final int box_menu_export = 0x7f1100e8;
    public static final int box_menu_export_annotation = 0x7f1100e9;
    public static final int box_menu_export_chapter = 0x7f1100ea;
    public static final int box_menu_export_emtpy = 0x7f1100eb;
    public static final int box_menu_export_evernote = 0x7f1100ec;
    public static final int box_menu_export_evernote_expired = 0x7f1100ed;
    public static final int box_menu_export_evernote_msg1 = 0x7f1100ee;
    public static final int box_menu_export_evernote_msg2 = 0x7f1100ef;
    public static final int box_menu_export_evernote_msg3 = 0x7f1100f0;
    public static final int box_menu_export_failed = 0x7f1100f1;
    public static final int box_menu_export_html = 0x7f1100f2;
    public static final int box_menu_export_memo = 0x7f1100f3;
    public static final int box_menu_export_success = 0x7f1100f4;
    public static final int box_menu_file_size = 0x7f1100f5;
    public static final int box_menu_hash_tag_audio = 0x7f1100f6;
    public static final int box_menu_hash_tag_epub = 0x7f1100f7;
    public static final int box_menu_hash_tag_epub_only = 0x7f1100f8;
    public static final int box_menu_hash_tag_epub_paginated = 0x7f1100f9;
    public static final int box_menu_hash_tag_media = 0x7f1100fa;
    public static final int box_menu_hash_tag_pdf = 0x7f1100fb;
    public static final int box_menu_hash_tag_trans = 0x7f1100fc;
    public static final int box_menu_hash_tag_tts = 0x7f1100fd;
    public static final int box_menu_library = 0x7f1100fe;
    public static final int box_menu_off_shelf_date = 0x7f1100ff;
    /**
     * The step from 0x7f1100ff to 0x7f110100 is ordinary hex counting, from offset 255 to offset
     * 256. No entry is skipped here.
     */
    public static final int box_menu_pages = 0x7f110100;
    public static final int box_menu_pre_sort = 0x7f110101;
    public static final int box_menu_publish_date = 0x7f110102;
    public static final int box_menu_publisher = 0x7f110103;
    public static final int box_menu_renew = 0x7f110104;
    public static final int box_menu_return = 0x7f110105;
    public static final int box_menu_select_tag = 0x7f110106;
    public static final int box_menu_series = 0x7f110107;
    public static final int box_menu_sub_info = 0x7f110108;
    public static final int box_menu_title = 0x7f110109;
    public static final int box_menu_vendor = 0x7f11010a;
    public static final int box_menu_word_count = 0x7f11010b;
    public static final int box_note_all = 0x7f11010c;
    public static final int box_note_bar_l = 0x7f11010d;
    public static final int box_note_bar_m = 0x7f11010e;
    public static final int box_note_bar_s = 0x7f11010f;
    public static final int box_note_checklist = 0x7f110110;
    public static final int box_note_cornell = 0x7f110111;
    public static final int box_note_lattice = 0x7f110112;
    public static final int box_note_left_column = 0x7f110113;
    public static final int box_note_meeting = 0x7f110114;
    public static final int box_note_more = 0x7f110115;
    public static final int box_note_pentas = 0x7f110116;
    public static final int box_note_pinyin = 0x7f110117;
    /**
     * box_note_q1, q2 and q3 hold consecutive values 0x118, 0x119 and 0x11a. That adjacency comes
     * only from sort order, so it holds only while no other name sorts among them.
     */
    public static final int box_note_q1 = 0x7f110118;
    public static final int box_note_q2 = 0x7f110119;
    public static final int box_note_q3 = 0x7f11011a;
    public static final int box_note_recent = 0x7f11011b;
    public static final int box_note_schedule = 0x7f11011c;
    public static final int box_note_square_l = 0x7f11011d;
    public static final int box_note_square_s = 0x7f11011e;
    public static final int box_note_sticker = 0x7f11011f;
    public static final int box_note_time_schedule = 0x7f110120;
    public static final int box_note_two_column = 0x7f110121;
    /**
     * box_note_week_1 and week_2 are followed by box_note_white_paper because "wee" sorts before
     * "whi". The names first differ at 'e' versus 'h'.
     */
    public static final int box_note_week_1 = 0x7f110122;
    public static final int box_note_week_2 = 0x7f110123;
    public static final int box_note_white_paper = 0x7f110124;
    public static final int box_refresh = 0x7f110125;
    public static final int box_refresh_reserve_list = 0x7f110126;
    public static final int box_report = 0x7f110127;
    public static final int box_report_about = 0x7f110128;
    public static final int box_report_agreement = 0x7f110129;
    public static final int box_report_crash = 0x7f11012a;
    public static final int box_report_desc = 0x7f11012b;
    public static final int box_report_display = 0x7f11012c;
    public static final int box_report_downloading = 0x7f11012d;
    public static final int box_report_else = 0x7f11012e;
    public static final int box_report_email = 0x7f11012f;
    public static final int box_report_email_invalid = 0x7f110130;
    public static final int box_report_email_require = 0x7f110131;
    public static final int box_report_last_step = 0x7f110132;
    public static final int box_report_open = 0x7f110133;
    public static final int box_report_phone = 0x7f110134;
    public static final int box_report_send = 0x7f110135;
    public static final int box_report_title = 0x7f110136;
    public static final int box_report_user = 0x7f110137;
    public static final int box_sdcard_mount = 0x7f110138;
    public static final int box_sdcard_unmount = 0x7f110139;
    public static final int box_search_hint = 0x7f11013a;
    public static final int box_series_number = 0x7f11013b;
    public static final int box_service = 0x7f11013c;
    public static final int box_service_bookshop_version = 0x7f11013d;
    public static final int box_service_my_version = 0x7f11013e;
    public static final int box_service_phone = 0x7f11013f;
    public static final int box_service_reader_ver = 0x7f110140;
    public static final int box_service_software = 0x7f110141;
    public static final int box_service_software_reset = 0x7f110142;
    public static final int box_service_software_ver = 0x7f110143;
    public static final int box_service_time = 0x7f110144;
    public static final int box_service_time_text = 0x7f110145;
    public static final int box_setting_android = 0x7f110146;
    public static final int box_setting_book_detail = 0x7f110147;
    public static final int box_setting_font_source = 0x7f110148;
    public static final int box_setting_my = 0x7f110149;
    public static final int box_setting_note = 0x7f11014a;
    public static final int box_setting_reader = 0x7f11014b;
    public static final int box_setting_reset = 0x7f11014c;
    public static final int box_setting_store = 0x7f11014d;
    public static final int box_setting_system = 0x7f11014e;
    public static final int box_setting_version_number = 0x7f11014f;
    public static final int box_version_confirm = 0x7f110150;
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
     * cancel is at offset 0x15a, which is 346. Several other names in this list also contain
     * "cancel", such as common_cancel at 0x7f11017c. They are separate entries with separate
     * numbers, so picking one of them instead of this one looks up a different entry.
     */
    public static final int cancel = 0x7f11015a;
    public static final int cannot_write_or_encrypted = 0x7f11015b;
    public static final int catalog_not_found = 0x7f11015c;
    public static final int character_counter_content_description = 0x7f11015d;
    public static final int character_counter_overflowed_content_description = 0x7f11015e;
    public static final int character_counter_pattern = 0x7f11015f;
    public static final int check_permission_explain = 0x7f110160;
    public static final int chip_text = 0x7f110161;
    public static final int clear = 0x7f110162;
    public static final int clear_text_end_icon_content_description = 0x7f110163;
    public static final int cloud_conflict_back = 0x7f110164;
    public static final int cloud_conflict_exit = 0x7f110165;
    public static final int cloud_conflict_exit_ask = 0x7f110166;
    public static final int cloud_conflict_exit_sure = 0x7f110167;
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
     * com_crashlytics_android_build_id sorts before common_alert because the names first differ at
     * their fourth character. There, '_' (0x5F) comes before 'm' (0x6D).
     */
    public static final int com_crashlytics_android_build_id = 0x7f11017a;
    public static final int common_alert = 0x7f11017b;
    public static final int common_cancel = 0x7f11017c;
    public static final int common_confirm = 0x7f11017d;
    public static final int common_delete = 0x7f11017e;
    public static final int common_error = 0x7f11017f;
    public static final int common_exit_app = 0x7f110180;
    public static final int common_google_play_services_enable_button = 0x7f110181;
    public static final int common_google_play_services_enable_text = 0x7f110182;
    public static final int common_google_play_services_enable_title = 0x7f110183;
    public static final int common_google_play_services_install_button = 0x7f110184;
    public static final int common_google_play_services_install_text = 0x7f110185;
    public static final int common_google_play_services_install_title = 0x7f110186;
    public static final int common_google_play_services_notification_channel_name = 0x7f110187;
    public static final int common_google_play_services_notification_ticker = 0x7f110188;
    public static final int common_google_play_services_unknown_issue = 0x7f110189;
    public static final int common_google_play_services_unsupported_text = 0x7f11018a;
    public static final int common_google_play_services_update_button = 0x7f11018b;
    public static final int common_google_play_services_update_text = 0x7f11018c;
    public static final int common_google_play_services_update_title = 0x7f11018d;
    public static final int common_google_play_services_updating_text = 0x7f11018e;
    /**
     * The wear_update entry follows the updating entry because 'w' sorts after 'u'. Order within
     * this common_ block follows the characters only, not any grouping the names might suggest.
     */
    public static final int common_google_play_services_wear_update_text = 0x7f11018f;
    public static final int common_login = 0x7f110190;
    public static final int common_logout = 0x7f110191;
    public static final int common_message = 0x7f110192;
    public static final int common_open_on_phone = 0x7f110193;
    public static final int common_return = 0x7f110194;
    public static final int common_signin_button_text = 0x7f110195;
    public static final int common_signin_button_text_long = 0x7f110196;
    public static final int common_wait = 0x7f110197;
    public static final int confirm = 0x7f110198;
    public static final int copy_text = 0x7f110199;
    public static final int copy_text_to_clipboard = 0x7f11019a;
    public static final int create_pdf = 0x7f11019b;
    public static final int curl = 0x7f11019c;
    public static final int curl_pages = 0x7f11019d;
    public static final int custom_function_menu = 0x7f11019e;
    public static final int default_notification_channel_name = 0x7f11019f;
    public static final int default_web_client_id = 0x7f1101a0;
    public static final int delete = 0x7f1101a1;
    public static final int delete_signature_message = 0x7f1101a2;
    public static final int delete_successfully = 0x7f1101a3;
    public static final int deleting = 0x7f1101a4;
    public static final int device_low_battery_message = 0x7f1101a5;
    public static final int device_low_battery_title = 0x7f1101a6;
    public static final int directory_not_exist = 0x7f1101a7;
    public static final int downloaded = 0x7f1101a8;
    public static final int downloading = 0x7f1101a9;
    public static final int drawer_close = 0x7f1101aa;
    public static final int drawer_open = 0x7f1101ab;
    public static final int dual_page = 0x7f1101ac;
    /**
     * The dx_ names come right after dual_page because 'u' sorts before 'x' in the second
     * character. They run unbroken from 0x7f1101ad to 0x7f1101c1, which is 21 entries.
     */
    public static final int dx_bundle_key_app_id_byte_array = 0x7f1101ad;
    public static final int dx_bundle_key_challenge_byte_array = 0x7f1101ae;
    public static final int dx_bundle_key_raw_u2f_response_byte_array = 0x7f1101af;
    public static final int dx_bundle_key_serialized_array_list_of_key_handle_byte_arrays = 0x7f1101b0;
    public static final int dx_intent_action_name = 0x7f1101b1;
    public static final int dx_intent_action_set_intgr_pic = 0x7f1101b2;
    public static final int dx_intent_u2f_mime_type_asm_operation = 0x7f1101b3;
    public static final int dx_intent_u2f_operation_check_only = 0x7f1101b4;
    public static final int dx_intent_u2f_operation_deregister = 0x7f1101b5;
    public static final int dx_intent_u2f_operation_get_version = 0x7f1101b6;
    public static final int dx_intent_u2f_operation_key = 0x7f1101b7;
    public static final int dx_intent_u2f_operation_register = 0x7f1101b8;
    public static final int dx_intent_u2f_operation_sign = 0x7f1101b9;
    public static final int dx_intent_uaf_mime_type_asm_operation = 0x7f1101ba;
    public static final int dx_intent_uaf_operation_authenticate = 0x7f1101bb;
    public static final int dx_intent_uaf_operation_commit = 0x7f1101bc;
    public static final int dx_intent_uaf_operation_deregister = 0x7f1101bd;
    public static final int dx_intent_uaf_operation_getinfo = 0x7f1101be;
    public static final int dx_intent_uaf_operation_getregistrations = 0x7f1101bf;
    public static final int dx_intent_uaf_operation_key = 0x7f1101c0;
    public static final int dx_intent_uaf_operation_register = 0x7f1101c1;
    public static final int edit_catalog_failed = 0x7f1101c2;
    /**
     * The eink_setting_ names fill 0x7f1101c3 through 0x7f1101e5. So they form 35 consecutive
     * entries, sorted by the characters after the shared prefix.
     */
    public static final int eink_setting_a2 = 0x7f1101c3;
    public static final int eink_setting_auto = 0x7f1101c4;
    public static final int eink_setting_control = 0x7f1101c5;
    public static final int eink_setting_control_preview = 0x7f1101c6;
    public static final int eink_setting_custom = 0x7f1101c7;
    /**
     * The seven eink_setting_display_box entries start at the bare name at 0x1c8 and end with
     * _recent at 0x1ce. The bare name comes first because it is a prefix of the others.
     */
    public static final int eink_setting_display_box = 0x7f1101c8;
    public static final int eink_setting_display_box_buy = 0x7f1101c9;
    public static final int eink_setting_display_box_default = 0x7f1101ca;
    public static final int eink_setting_display_box_hi = 0x7f1101cb;
    public static final int eink_setting_display_box_import = 0x7f1101cc;
    public static final int eink_setting_display_box_lend = 0x7f1101cd;
    public static final int eink_setting_display_box_recent = 0x7f1101ce;
    public static final int eink_setting_fit = 0x7f1101cf;
    public static final int eink_setting_full = 0x7f1101d0;
    public static final int eink_setting_orientation = 0x7f1101d1;
    public static final int eink_setting_page_num = 0x7f1101d2;
    public static final int eink_setting_page_num_content = 0x7f1101d3;
    public static final int eink_setting_page_num_tool = 0x7f1101d4;
    public static final int eink_setting_pagination = 0x7f1101d5;
    public static final int eink_setting_pagination_page = 0x7f1101d6;
    public static final int eink_setting_pagination_percent = 0x7f1101d7;
    public static final int eink_setting_private_box = 0x7f1101d8;
    public static final int eink_setting_private_box_lock = 0x7f1101d9;
    public static final int eink_setting_refresh = 0x7f1101da;
    public static final int eink_setting_refresh_frequence = 0x7f1101db;
    public static final int eink_setting_refresh_never = 0x7f1101dc;
    public static final int eink_setting_regal = 0x7f1101dd;
    public static final int eink_setting_reset = 0x7f1101de;
    public static final int eink_setting_row_height = 0x7f1101df;
    public static final int eink_setting_screen_orientation_h = 0x7f1101e0;
    public static final int eink_setting_screen_orientation_v = 0x7f1101e1;
    public static final int eink_setting_text_align = 0x7f1101e2;
    public static final int eink_setting_text_align_average = 0x7f1101e3;
    public static final int eink_setting_text_align_normal = 0x7f1101e4;
    public static final int eink_setting_text_kerning = 0x7f1101e5;
    /**
     * enable_account falls between eink_ and epub_ because at the second character 'i' < 'n' <
     * 'p'.
     */
    public static final int enable_account = 0x7f1101e6;
    public static final int epub_default_setting = 0x7f1101e7;
    public static final int epub_default_setting_font_size = 0x7f1101e8;
    public static final int epub_default_setting_hint = 0x7f1101e9;
    public static final int epub_default_setting_letter = 0x7f1101ea;
    public static final int epub_default_setting_line = 0x7f1101eb;
    public static final int epub_default_setting_margin = 0x7f1101ec;
    public static final int epub_default_setting_margin_rl = 0x7f1101ed;
    public static final int epub_default_setting_text_default = 0x7f1101ee;
    public static final int epub_default_setting_text_direction = 0x7f1101ef;
    public static final int epub_default_setting_text_horizontal = 0x7f1101f0;
    public static final int epub_default_setting_text_vertical = 0x7f1101f1;
    public static final int epub_default_setting_turner = 0x7f1101f2;
    public static final int epub_loading = 0x7f1101f3;
    /**
     * epub_mode takes 0x1f4 and its five suffixed forms follow at 0x1f5 through 0x1f9. Looping
     * over that range would visit _default, _full, _normal, _tight and _wide in that alphabetical
     * order.
     */
    public static final int epub_mode = 0x7f1101f4;
    public static final int epub_mode_default = 0x7f1101f5;
    public static final int epub_mode_full = 0x7f1101f6;
    public static final int epub_mode_normal = 0x7f1101f7;
    public static final int epub_mode_tight = 0x7f1101f8;
    public static final int epub_mode_wide = 0x7f1101f9;
    public static final int epub_processing = 0x7f1101fa;
    public static final int epub_reader_button_do_search = 0x7f1101fb;
    public static final int epub_reader_speak = 0x7f1101fc;
    public static final int epub_reader_speak_alert = 0x7f1101fd;
    public static final int epub_reader_speak_failed = 0x7f1101fe;
    public static final int epub_reader_speak_from = 0x7f1101ff;
    /**
     * Here the value rolls over from 0x7f1101ff to 0x7f110200, which is offset 511 to offset 512.
     * It is the same counting carry seen earlier, not a gap.
     */
    public static final int epub_reader_speak_now = 0x7f110200;
    /**
     * epub_setting sorts before epub_setting_font because it is a prefix of that name.
     * epub_setting_font in turn comes before all the longer epub_setting_font_ names.
     */
    public static final int epub_setting = 0x7f110201;
    public static final int epub_setting_font = 0x7f110202;
    public static final int epub_setting_font_default = 0x7f110203;
    public static final int epub_setting_font_fang = 0x7f110204;
    public static final int epub_setting_font_hei = 0x7f110205;
    public static final int epub_setting_font_kai = 0x7f110206;
    public static final int epub_setting_font_ming = 0x7f110207;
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
    public static final int epub_setting_translate = 0x7f110214;
    public static final int epub_setting_translate_simplified = 0x7f110215;
    public static final int epub_setting_translate_traditional = 0x7f110216;
    public static final int epub_setting_typeface = 0x7f110217;
    public static final int epub_setting_typeface_title = 0x7f110218;
    public static final int epub_setting_weight_normal = 0x7f110219;
    public static final int epub_setting_weight_weight = 0x7f11021a;
    public static final int error_icon_content_description = 0x7f11021b;
    public static final int error_message_authentication_expired = 0x7f11021c;
    public static final int error_message_bad_value = 0x7f11021d;
    public static final int error_message_concurrent_stream_limit = 0x7f11021e;
    public static final int error_message_content_already_playing = 0x7f11021f;
    public static final int error_message_disconnected = 0x7f110220;
    public static final int error_message_end_of_playlist = 0x7f110221;
    public static final int error_message_fallback = 0x7f110222;
    public static final int error_message_info_cancelled = 0x7f110223;
    public static final int error_message_invalid_state = 0x7f110224;
    public static final int error_message_io = 0x7f110225;
    public static final int error_message_not_available_in_region = 0x7f110226;
    public static final int error_message_not_supported = 0x7f110227;
    public static final int error_message_parental_control_restricted = 0x7f110228;
    public static final int error_message_permission_denied = 0x7f110229;
    public static final int error_message_premium_account_required = 0x7f11022a;
    public static final int error_message_setup_required = 0x7f11022b;
    public static final int error_message_skip_limit_reached = 0x7f11022c;
    public static final int esdk_loading = 0x7f11022d;
    public static final int esdk_switch_to = 0x7f11022e;
    public static final int exiting = 0x7f11022f;
    /**
     * The exo_ names run without a break from 0x7f110230 to 0x7f110263, which is 52 entries.
     */
    public static final int exo_controls_cc_disabled_description = 0x7f110230;
    public static final int exo_controls_cc_enabled_description = 0x7f110231;
    public static final int exo_controls_custom_playback_speed = 0x7f110232;
    public static final int exo_controls_fastforward_description = 0x7f110233;
    public static final int exo_controls_fullscreen_enter_description = 0x7f110234;
    public static final int exo_controls_fullscreen_exit_description = 0x7f110235;
    public static final int exo_controls_hide = 0x7f110236;
    public static final int exo_controls_next_description = 0x7f110237;
    public static final int exo_controls_overflow_hide_description = 0x7f110238;
    public static final int exo_controls_overflow_show_description = 0x7f110239;
    public static final int exo_controls_pause_description = 0x7f11023a;
    public static final int exo_controls_play_description = 0x7f11023b;
    public static final int exo_controls_playback_speed = 0x7f11023c;
    public static final int exo_controls_previous_description = 0x7f11023d;
    public static final int exo_controls_repeat_all_description = 0x7f11023e;
    public static final int exo_controls_repeat_off_description = 0x7f11023f;
    public static final int exo_controls_repeat_one_description = 0x7f110240;
    public static final int exo_controls_rewind_description = 0x7f110241;
    public static final int exo_controls_seek_bar_description = 0x7f110242;
    public static final int exo_controls_settings_description = 0x7f110243;
    public static final int exo_controls_show = 0x7f110244;
    public static final int exo_controls_shuffle_off_description = 0x7f110245;
    public static final int exo_controls_shuffle_on_description = 0x7f110246;
    public static final int exo_controls_stop_description = 0x7f110247;
    public static final int exo_controls_time_placeholder = 0x7f110248;
    public static final int exo_controls_vr_description = 0x7f110249;
    public static final int exo_download_completed = 0x7f11024a;
    public static final int exo_download_description = 0x7f11024b;
    public static final int exo_download_downloading = 0x7f11024c;
    public static final int exo_download_failed = 0x7f11024d;
    public static final int exo_download_notification_channel_name = 0x7f11024e;
    public static final int exo_download_paused = 0x7f11024f;
    public static final int exo_download_paused_for_network = 0x7f110250;
    public static final int exo_download_paused_for_wifi = 0x7f110251;
    public static final int exo_download_removing = 0x7f110252;
    public static final int exo_item_list = 0x7f110253;
    public static final int exo_track_bitrate = 0x7f110254;
    public static final int exo_track_mono = 0x7f110255;
    public static final int exo_track_resolution = 0x7f110256;
    public static final int exo_track_role_alternate = 0x7f110257;
    public static final int exo_track_role_closed_captions = 0x7f110258;
    public static final int exo_track_role_commentary = 0x7f110259;
    public static final int exo_track_role_supplementary = 0x7f11025a;
    public static final int exo_track_selection_auto = 0x7f11025b;
    public static final int exo_track_selection_none = 0x7f11025c;
    public static final int exo_track_selection_title_audio = 0x7f11025d;
    public static final int exo_track_stereo = 0x7f11025e;
    public static final int exo_track_surround = 0x7f11025f;
    /**
     * exo_track_surround is a prefix of the next two names, so it comes first. Then "5" sorts
     * before "7", giving 0x25f, 0x260 and 0x261.
     */
    public static final int exo_track_surround_5_point_1 = 0x7f110260;
    public static final int exo_track_surround_7_point_1 = 0x7f110261;
    public static final int exo_track_unknown = 0x7f110262;
    public static final int exo_track_unknown_name = 0x7f110263;
    public static final int exposed_dropdown_menu_content_description = 0x7f110264;
    public static final int fab_transformation_scrim_behavior = 0x7f110265;
    public static final int fab_transformation_sheet_behavior = 0x7f110266;
    public static final int failed_encryption = 0x7f110267;
    public static final int failed_invalid_format = 0x7f110268;
    public static final int failed_invalid_password = 0x7f110269;
    public static final int failed_invalid_path = 0x7f11026a;
    public static final int failed_unknown = 0x7f11026b;
    public static final int fcm_fallback_notification_channel_label = 0x7f11026c;
    public static final int feature_guide = 0x7f11026d;
    public static final int feature_ok = 0x7f11026e;
    public static final int feature_title = 0x7f11026f;
    public static final int fido_enable_confirm = 0x7f110270;
    public static final int fido_enable_hint = 0x7f110271;
    public static final int fido_enable_hint_sub = 0x7f110272;
    public static final int fido_enable_i_know = 0x7f110273;
    public static final int fido_enable_item_pass = 0x7f110274;
    public static final int fido_enable_item_pass_sub = 0x7f110275;
    public static final int fido_enable_item_safe = 0x7f110276;
    public static final int fido_enable_item_safe_sub = 0x7f110277;
    public static final int fido_enable_item_trust = 0x7f110278;
    public static final int fido_enable_item_trust_sub = 0x7f110279;
    public static final int fido_enable_later = 0x7f11027a;
    public static final int fido_enable_later_description = 0x7f11027b;
    public static final int fido_enable_later_title = 0x7f11027c;
    public static final int fido_enable_pwd_empty = 0x7f11027d;
    public static final int fido_enable_title = 0x7f11027e;
    public static final int fido_error_auth_failed = 0x7f11027f;
    public static final int fido_error_cer = 0x7f110280;
    public static final int fido_error_connection = 0x7f110281;
    public static final int fido_error_google = 0x7f110282;
    public static final int fido_error_qrid = 0x7f110283;
    public static final int fido_error_reg_failed = 0x7f110284;
    public static final int fido_error_user_cancel = 0x7f110285;
    public static final int fido_pwd = 0x7f110286;
    public static final int file_error = 0x7f110287;
    public static final int file_not_exist = 0x7f110288;
    public static final int file_not_exist_error = 0x7f110289;
    public static final int file_not_opened = 0x7f11028a;
    public static final int fill_color = 0x7f11028b;
    public static final int filter = 0x7f11028c;
    public static final int filter_enable = 0x7f11028d;
    public static final int finish = 0x7f11028e;
    /**
     * Like every field here, these hold only the int used as a lookup key. The matching string
     * value is resolved at run time through the platform's resource lookup and does not appear in
     * this class.
     */
    public static final int firebase_database_url = 0x7f11028f;
    public static final int gcm_defaultSenderId = 0x7f110290;
    public static final int google_api_key = 0x7f110291;
    public static final int google_app_id = 0x7f110292;
    public static final int google_crash_reporting_api_key = 0x7f110293;
    public static final int google_storage_bucket = 0x7f110294;
    public static final int hide_bottom_view_on_scroll_behavior = 0x7f110295;
    public static final int highlight_texts = 0x7f110296;
    /**
     * hockey_app_key sorts before all the hockeyapp_ names because '_' (0x5F) sorts before 'a'
     * (0x61) at the seventh character.
     */
    public static final int hockey_app_feedback_answered = 0x7f110297;
    public static final int hockey_app_key = 0x7f110298;
    public static final int hockeyapp_feedback_attach_file = 0x7f110299;
    public static final int hockeyapp_feedback_attach_picture = 0x7f11029a;
    public static final int hockeyapp_feedback_attachment_button_text = 0x7f11029b;
    public static final int hockeyapp_feedback_attachment_error = 0x7f11029c;
    public static final int hockeyapp_feedback_attachment_loading = 0x7f11029d;
    public static final int hockeyapp_feedback_email_hint = 0x7f11029e;
    public static final int hockeyapp_feedback_failed_text = 0x7f11029f;
    public static final int hockeyapp_feedback_failed_title = 0x7f1102a0;
    public static final int hockeyapp_feedback_fetching_feedback_text = 0x7f1102a1;
    public static final int hockeyapp_feedback_generic_error = 0x7f1102a2;
    public static final int hockeyapp_feedback_last_updated_text = 0x7f1102a3;
    public static final int hockeyapp_feedback_max_attachments_allowed = 0x7f1102a4;
    public static final int hockeyapp_feedback_message_hint = 0x7f1102a5;
    public static final int hockeyapp_feedback_name_hint = 0x7f1102a6;
    public static final int hockeyapp_feedback_refresh_button_text = 0x7f1102a7;
    public static final int hockeyapp_feedback_response_button_text = 0x7f1102a8;
    public static final int hockeyapp_feedback_select_file = 0x7f1102a9;
    public static final int hockeyapp_feedback_select_picture = 0x7f1102aa;
    public static final int hockeyapp_feedback_send_button_text = 0x7f1102ab;
    public static final int hockeyapp_feedback_send_generic_error = 0x7f1102ac;
    public static final int hockeyapp_feedback_send_network_error = 0x7f1102ad;
    public static final int hockeyapp_feedback_sending_feedback_text = 0x7f1102ae;
    public static final int hockeyapp_feedback_subject_hint = 0x7f1102af;
    public static final int hockeyapp_feedback_title = 0x7f1102b0;
    public static final int hockeyapp_feedback_validate_email_empty = 0x7f1102b1;
    public static final int hockeyapp_feedback_validate_email_error = 0x7f1102b2;
    public static final int hockeyapp_feedback_validate_name_error = 0x7f1102b3;
    public static final int hockeyapp_feedback_validate_subject_error = 0x7f1102b4;
    public static final int hockeyapp_feedback_validate_text_error = 0x7f1102b5;
    /**
     * horizontal follows the long hockeyapp_ run because at the third character 'c' sorts before
     * 'r'.
     */
    public static final int horizontal = 0x7f1102b6;
    public static final int ralrelix_privacy_message = 0x7f1102b7;
    public static final int icon = 0x7f1102b8;
    public static final int icon_content_description = 0x7f1102b9;
    public static final int input_password = 0x7f1102ba;
    public static final int is_remove_msg = 0x7f1102bb;
    public static final int is_remove_title = 0x7f1102bc;
    public static final int item_view_role_description = 0x7f1102bd;
    public static final int javascript = 0x7f1102be;
    public static final int language = 0x7f1102bf;
    public static final int lend_quota_msg = 0x7f1102c0;
    public static final int lend_quota_msg_count = 0x7f1102c1;
    public static final int lib_active_fail = 0x7f1102c2;
    public static final int lib_active_ok = 0x7f1102c3;
    public static final int lib_list_is_add_favorite = 0x7f1102c4;
    public static final int lib_reset_error = 0x7f1102c5;
    public static final int lib_reset_error_network = 0x7f1102c6;
    public static final int lib_reset_error_network_msg = 0x7f1102c7;
    public static final int lib_reset_error_pwd = 0x7f1102c8;
    public static final int lib_reset_ok = 0x7f1102c9;
    public static final int lib_reset_pwd_fail = 0x7f1102ca;
    public static final int lib_reset_pwd_ok = 0x7f1102cb;
    public static final int line_color = 0x7f1102cc;
    public static final int line_end = 0x7f1102cd;
    public static final int line_start = 0x7f1102ce;
    public static final int line_style = 0x7f1102cf;
    public static final int line_width = 0x7f1102d0;
    public static final int loading = 0x7f1102d1;
    public static final int loading_pdf = 0x7f1102d2;
    public static final int local_storage = 0x7f1102d3;
    public static final int magazine = 0x7f1102d4;
    public static final int material_slider_range_end = 0x7f1102d5;
    public static final int material_slider_range_start = 0x7f1102d6;
    /**
     * The media3_ names come after material_slider_ because "mat" sorts before "med" at the second
     * character.
     */
    public static final int media3_controls_pause_description = 0x7f1102d7;
    public static final int media3_controls_play_description = 0x7f1102d8;
    public static final int media3_controls_seek_back_description = 0x7f1102d9;
    public static final int media3_controls_seek_forward_description = 0x7f1102da;
    public static final int media3_controls_seek_to_next_description = 0x7f1102db;
    public static final int media3_controls_seek_to_previous_description = 0x7f1102dc;
    public static final int menu_go_to_hi = 0x7f1102dd;
    public static final int menu_go_to_library = 0x7f1102de;
    public static final int menu_go_to_store = 0x7f1102df;
    public static final int menu_hi_already_expire = 0x7f1102e0;
    public static final int menu_hi_at = 0x7f1102e1;
    public static final int menu_hi_auto_subscribe = 0x7f1102e2;
    public static final int menu_hi_day = 0x7f1102e3;
    public static final int menu_hi_expire = 0x7f1102e4;
    public static final int menu_hi_go_to_subscribe = 0x7f1102e5;
    public static final int menu_hi_remove = 0x7f1102e6;
    public static final int menu_hi_when = 0x7f1102e7;
    public static final int move = 0x7f1102e8;
    public static final int move_file_ing = 0x7f1102e9;
    public static final int move_file_size = 0x7f1102ea;
    public static final int move_file_time = 0x7f1102eb;
    public static final int move_finish = 0x7f1102ec;
    public static final int move_hint_1 = 0x7f1102ed;
    public static final int move_hint_2 = 0x7f1102ee;
    public static final int move_to_external_storage = 0x7f1102ef;
    public static final int move_to_internal_storage = 0x7f1102f0;
    /**
     * mtrl_ follows move_to_internal_storage because 'o' sorts before 't' at the second character.
     * The 35 mtrl_ entries then run from 0x2f1 to 0x313.
     */
    public static final int mtrl_badge_numberless_content_description = 0x7f1102f1;
    public static final int mtrl_chip_close_icon_content_description = 0x7f1102f2;
    public static final int mtrl_exceed_max_badge_number_content_description = 0x7f1102f3;
    public static final int mtrl_exceed_max_badge_number_suffix = 0x7f1102f4;
    public static final int mtrl_picker_a11y_next_month = 0x7f1102f5;
    public static final int mtrl_picker_a11y_prev_month = 0x7f1102f6;
    public static final int mtrl_picker_announce_current_selection = 0x7f1102f7;
    public static final int mtrl_picker_cancel = 0x7f1102f8;
    public static final int mtrl_picker_confirm = 0x7f1102f9;
    public static final int mtrl_picker_date_header_selected = 0x7f1102fa;
    public static final int mtrl_picker_date_header_title = 0x7f1102fb;
    public static final int mtrl_picker_date_header_unselected = 0x7f1102fc;
    public static final int mtrl_picker_day_of_week_column_header = 0x7f1102fd;
    public static final int mtrl_picker_invalid_format = 0x7f1102fe;
    public static final int mtrl_picker_invalid_format_example = 0x7f1102ff;
    /**
     * The value rolls over from 0x7f1102ff to 0x7f110300, which is offset 767 to offset 768. No
     * entry is skipped.
     */
    public static final int mtrl_picker_invalid_format_use = 0x7f110300;
    public static final int mtrl_picker_invalid_range = 0x7f110301;
    public static final int mtrl_picker_navigate_to_year_description = 0x7f110302;
    public static final int mtrl_picker_out_of_range = 0x7f110303;
    public static final int mtrl_picker_range_header_only_end_selected = 0x7f110304;
    public static final int mtrl_picker_range_header_only_start_selected = 0x7f110305;
    public static final int mtrl_picker_range_header_selected = 0x7f110306;
    public static final int mtrl_picker_range_header_title = 0x7f110307;
    public static final int mtrl_picker_range_header_unselected = 0x7f110308;
    public static final int mtrl_picker_save = 0x7f110309;
    public static final int mtrl_picker_text_input_date_hint = 0x7f11030a;
    public static final int mtrl_picker_text_input_date_range_end_hint = 0x7f11030b;
    public static final int mtrl_picker_text_input_date_range_start_hint = 0x7f11030c;
    public static final int mtrl_picker_text_input_day_abbr = 0x7f11030d;
    public static final int mtrl_picker_text_input_month_abbr = 0x7f11030e;
    public static final int mtrl_picker_text_input_year_abbr = 0x7f11030f;
    public static final int mtrl_picker_toggle_to_calendar_input_mode = 0x7f110310;
    public static final int mtrl_picker_toggle_to_day_selection = 0x7f110311;
    public static final int mtrl_picker_toggle_to_text_input_mode = 0x7f110312;
    public static final int mtrl_picker_toggle_to_year_selection = 0x7f110313;
    public static final int my_note_hint_message1 = 0x7f110314;
    public static final int my_note_hint_message2 = 0x7f110315;
    public static final int my_note_hint_message3 = 0x7f110316;
    public static final int my_note_hint_never = 0x7f110317;
    public static final int my_note_hint_ok = 0x7f110318;
    public static final int my_note_hint_title = 0x7f110319;
    public static final int ncx_page_info = 0x7f11031a;
    public static final int ncx_page_info_default = 0x7f11031b;
    public static final int network_error = 0x7f11031c;
    public static final int next_page = 0x7f11031d;
    public static final int nlpi_privacy_message = 0x7f11031e;
    /**
     * The two-letter name no sorts before no_bookmarks and every other no_ name, because a name
     * comes before any longer name that starts with it.
     */
    public static final int no = 0x7f11031f;
    public static final int no_bookmarks = 0x7f110320;
    public static final int no_buy_asset_hint = 0x7f110321;
    public static final int no_buy_asset_hint_title = 0x7f110322;
    public static final int no_collection_hint = 0x7f110323;
    public static final int no_collection_hint_title = 0x7f110324;
    public static final int no_exp_asset_hint = 0x7f110325;
    public static final int no_exp_asset_hint_title = 0x7f110326;
    public static final int no_import_asset_hint = 0x7f110327;
    public static final int no_import_asset_title = 0x7f110328;
    public static final int no_lend_asset_hint = 0x7f110329;
    public static final int no_lend_asset_hint_title = 0x7f11032a;
    public static final int no_more_found = 0x7f11032b;
    public static final int no_more_redo = 0x7f11032c;
    public static final int no_more_undo = 0x7f11032d;
    public static final int no_network_hint = 0x7f11032e;
    public static final int no_pdf_outlines = 0x7f11032f;
    public static final int no_recent_asset_hint = 0x7f110330;
    public static final int no_recent_asset_hint_title = 0x7f110331;
    public static final int no_reserve_asset_hint = 0x7f110332;
    public static final int no_reserve_asset_hint_title = 0x7f110333;
    public static final int no_search_asset_hint = 0x7f110334;
    public static final int no_search_asset_hint_title = 0x7f110335;
    public static final int no_search_asset_result_hint = 0x7f110336;
    public static final int no_search_asset_result_hint_title = 0x7f110337;
    public static final int no_search_reflow = 0x7f110338;
    public static final int no_space = 0x7f110339;
    public static final int no_subscription_asset_hint = 0x7f11033a;
    public static final int no_subscription_asset_hint_title = 0x7f11033b;
    public static final int note_content = 0x7f11033c;
    public static final int note_subject = 0x7f11033d;
    public static final int note_text = 0x7f11033e;
    /**
     * ok is at offset 0x33f, which is 831. It is a different entry from button_ok_label and
     * feature_ok, each of which has its own number.
     */
    public static final int ok = 0x7f11033f;
    public static final int open_asset = 0x7f110340;
    public static final int open_http = 0x7f110341;
    public static final int open_sdcard = 0x7f110342;
    public static final int ota_system_installing = 0x7f110343;
    public static final int ota_system_success = 0x7f110344;
    public static final int page_change_block = 0x7f110345;
    public static final int page_down = 0x7f110346;
    public static final int page_up = 0x7f110347;
    public static final int pages_list = 0x7f110348;
    public static final int password_toggle_content_description = 0x7f110349;
    public static final int path_password_eye = 0x7f11034a;
    public static final int path_password_eye_mask_strike_through = 0x7f11034b;
    public static final int path_password_eye_mask_visible = 0x7f11034c;
    public static final int path_password_strike_through = 0x7f11034d;
    public static final int pdf_outline = 0x7f11034e;
    public static final int pdf_print_calculation_failed = 0x7f11034f;
    public static final int pdf_print_not_available = 0x7f110350;
    public static final int pdf_share_not_available = 0x7f110351;
    public static final int permission_denied_content = 0x7f110352;
    public static final int permission_dialog_content = 0x7f110353;
    public static final int permission_dialog_title = 0x7f110354;
    public static final int please_wait = 0x7f110355;
    public static final int print = 0x7f110356;
    public static final int privacy_agree = 0x7f110357;
    public static final int privacy_agree_please = 0x7f110358;
    public static final int privacy_agree_text = 0x7f110359;
    public static final int process_selected_text = 0x7f11035a;
    public static final int processing = 0x7f11035b;
    public static final int project_id = 0x7f11035c;
    public static final int read_only_annotation = 0x7f11035d;
    public static final int reader_asset_not_found = 0x7f11035e;
    public static final int reader_asset_prepare_downloading = 0x7f11035f;
    public static final int reader_asset_preparing = 0x7f110360;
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
    public static final int reader_common_cancel = 0x7f11037a;
    public static final int reader_common_clear = 0x7f11037b;
    public static final int reader_common_confirm = 0x7f11037c;
    public static final int reader_continue_read = 0x7f11037d;
    public static final int reader_crop_function_disable = 0x7f11037e;
    public static final int reader_crop_function_enable = 0x7f11037f;
    public static final int reader_curve_btn_desc = 0x7f110380;
    public static final int reader_display_power = 0x7f110381;
    public static final int reader_edit_clear = 0x7f110382;
    public static final int reader_edit_complete = 0x7f110383;
    public static final int reader_engine = 0x7f110384;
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
     * The four reader_memo_color_ names take 0x3a7 to 0x3aa in the order blue, red, white, yellow.
     * That order is only alphabetical.
     */
    public static final int reader_memo_color_blue_desc = 0x7f1103a7;
    public static final int reader_memo_color_red_desc = 0x7f1103a8;
    public static final int reader_memo_color_white_desc = 0x7f1103a9;
    public static final int reader_memo_color_yellow_desc = 0x7f1103aa;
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
     * The reader_pen_color_ values run from black at 0x3c0 to yellow at 0x3c8, which is 9 entries.
     * reader_pen_color_opacity falls among them at 0x3c5 because of sort order. A loop over that
     * numeric range would therefore include it along with the color names.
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
     * The _20, _40 and _60 suffixes sort in numeric order only because they have the same number
     * of digits. _close follows them because the digit '6' sorts before 'c'.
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
     * reader_stroke1_desc is 0x7f1103e1 and reader_stroke3_desc is 0x7f1103e3. The difference of 2
     * holds only while no other name sorts between them, so one id cannot safely be computed from
     * another by adding an offset.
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
    public static final int reader_webtoon_toolbar_left = 0x7f1103ef;
    public static final int reader_webtoon_toolbar_right = 0x7f1103f0;
    public static final int reader_webtoon_toolbar_roll_down = 0x7f1103f1;
    public static final int reader_webtoon_toolbar_roll_ratio = 0x7f1103f2;
    public static final int reader_webtoon_toolbar_roll_up = 0x7f1103f3;
    public static final int reader_webtoon_toolbar_scale = 0x7f1103f4;
    public static final int reading_statistics_amount_placeholder = 0x7f1103f5;
    public static final int reading_statistics_book_sources = 0x7f1103f6;
    public static final int reading_statistics_bookstore = 0x7f1103f7;
    public static final int reading_statistics_borrow_book_title = 0x7f1103f8;
    public static final int reading_statistics_buy_book_title = 0x7f1103f9;
    public static final int reading_statistics_device_total = 0x7f1103fa;
    public static final int reading_statistics_library = 0x7f1103fb;
    public static final int reading_statistics_library_for_annual = 0x7f1103fc;
    public static final int reading_statistics_login_hint = 0x7f1103fd;
    public static final int reading_statistics_of_each = 0x7f1103fe;
    public static final int reading_statistics_time_hint = 0x7f1103ff;
    /**
     * The value rolls over from 0x7f1103ff to 0x7f110400, which is offset 1023 to offset 1024.
     * reflow starts the final block.
     */
    public static final int reflow = 0x7f110400;
    public static final int renew_success_msg = 0x7f110401;
    public static final int renewing = 0x7f110402;
    public static final int renewing_error_network = 0x7f110403;
    public static final int reserving = 0x7f110404;
    public static final int restricted18_confirm_pwd = 0x7f110405;
    public static final int restricted18_input_pwd = 0x7f110406;
    public static final int restricted18_pwd_error = 0x7f110407;
    public static final int restricted18_pwd_not_match = 0x7f110408;
    public static final int restricted18_pwd_set_done = 0x7f110409;
    public static final int restricted18_set_pwd_hint = 0x7f11040a;
    public static final int restricted18_title = 0x7f11040b;
    public static final int restricted18_unlock_done = 0x7f11040c;
    public static final int returning = 0x7f11040d;
    public static final int returning_error_network = 0x7f11040e;
    public static final int save = 0x7f11040f;
    public static final int save_msg = 0x7f110410;
    public static final int saved_message = 0x7f110411;
    public static final int screenshot_ok = 0x7f110412;
    public static final int search_hint = 0x7f110413;
    public static final int search_menu_title = 0x7f110414;
    public static final int serial_error = 0x7f110415;
    /**
     * set18Restricted_hidden sorts before setting_area_all because at the fourth character the
     * digit '1' (0x31) comes before 't' (0x74).
     */
    public static final int set18Restricted_hidden = 0x7f110416;
    public static final int set18Restricted_show = 0x7f110417;
    public static final int setting_area_all = 0x7f110418;
    public static final int setting_area_recent = 0x7f110419;
    public static final int setting_area_system = 0x7f11041a;
    public static final int setting_area_tool = 0x7f11041b;
    public static final int setting_common = 0x7f11041c;
    public static final int setting_epub = 0x7f11041d;
    public static final int share = 0x7f11041e;
    public static final int share_book_over_limit = 0x7f11041f;
    public static final int share_book_title = 0x7f110420;
    public static final int sharing = 0x7f110421;
    public static final int show_password = 0x7f110422;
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
    public static final int skip_tutorial = 0x7f11042f;
    /**
     * sort takes 0x430, and its eight sort_ forms follow through 0x438. _buy_date_decrease comes
     * before _buy_date_increase because 'd' sorts before 'i'.
     */
    public static final int sort = 0x7f110430;
    public static final int sort_author = 0x7f110431;
    public static final int sort_buy_date_decrease = 0x7f110432;
    public static final int sort_buy_date_increase = 0x7f110433;
    public static final int sort_buy_title_series = 0x7f110434;
    public static final int sort_expired_date_decrease = 0x7f110435;
    public static final int sort_expired_date_increase = 0x7f110436;
    public static final int sort_publisher = 0x7f110437;
    public static final int sort_title = 0x7f110438;
    public static final int squiggly = 0x7f110439;
    public static final int status_bar_notification_info_overflow = 0x7f11043a;
    public static final int store_box_buy_ok = 0x7f11043b;
    public static final int store_box_cancel = 0x7f11043c;
    public static final int store_box_check_device_error = 0x7f11043d;
    public static final int store_box_confirm = 0x7f11043e;
    public static final int store_box_loading = 0x7f11043f;
    public static final int store_box_loading_error = 0x7f110440;
    public static final int store_box_retry = 0x7f110441;
    public static final int store_box_something_wrong = 0x7f110442;
    public static final int store_box_user_exp = 0x7f110443;
    public static final int store_box_wait = 0x7f110444;
    public static final int store_login_cert_downloading = 0x7f110445;
    public static final int store_login_message_device_fail = 0x7f110446;
    public static final int store_login_message_else_fail = 0x7f110447;
    public static final int store_login_message_fail = 0x7f110448;
    public static final int store_login_message_login_fail = 0x7f110449;
    public static final int store_login_message_login_success = 0x7f11044a;
    public static final int store_login_message_time_error_message = 0x7f11044b;
    public static final int store_login_message_timeout_fail = 0x7f11044c;
    public static final int store_login_sso_process = 0x7f11044d;
    public static final int store_login_sso_retry = 0x7f11044e;
    public static final int store_login_sso_system_is_busy = 0x7f11044f;
    public static final int store_qr_btn_desc = 0x7f110450;
    public static final int store_qr_cancel_desc = 0x7f110451;
    public static final int store_qr_link_alert = 0x7f110452;
    public static final int store_qr_link_go = 0x7f110453;
    public static final int store_qr_scan = 0x7f110454;
    public static final int store_qr_scan_failed = 0x7f110455;
    public static final int store_qr_scan_hint = 0x7f110456;
    public static final int store_search_cancel_desc = 0x7f110457;
    public static final int strikeout = 0x7f110458;
    public static final int sync_completed = 0x7f110459;
    /**
     * The eight tab_ names occupy 0x45a to 0x461 in alphabetical order. So the order of these
     * numbers is the order of the names and nothing else.
     */
    public static final int tab_ai = 0x7f11045a;
    public static final int tab_box = 0x7f11045b;
    public static final int tab_hi = 0x7f11045c;
    public static final int tab_personal = 0x7f11045d;
    public static final int tab_setting = 0x7f11045e;
    public static final int tab_shop = 0x7f11045f;
    public static final int tab_store = 0x7f110460;
    public static final int tab_tool = 0x7f110461;
    public static final int tag_conflict_all_select = 0x7f110462;
    public static final int tag_conflict_category_title = 0x7f110463;
    public static final int tag_conflict_cloud_title = 0x7f110464;
    public static final int tag_conflict_complete = 0x7f110465;
    public static final int tag_conflict_diff_title = 0x7f110466;
    public static final int tag_conflict_hint = 0x7f110467;
    public static final int tag_conflict_local_title = 0x7f110468;
    public static final int tag_conflict_next = 0x7f110469;
    public static final int tag_conflict_previous = 0x7f11046a;
    public static final int tag_conflict_sync = 0x7f11046b;
    public static final int tag_conflict_sync_complete = 0x7f11046c;
    public static final int tag_conflict_title = 0x7f11046d;
    public static final int tag_exception_msg = 0x7f11046e;
    public static final int tag_files = 0x7f11046f;
    public static final int tag_navigate = 0x7f110470;
    public static final int tag_recent = 0x7f110471;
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
    public static final int undownload = 0x7f11047f;
    /**
     * using_RGB_4444 sorts before using_RGB_565 because names are compared one character at a
     * time, where '4' comes before '5'. This holds even though the first suffix has more digits.
     */
    public static final int using_RGB_4444 = 0x7f110480;
    public static final int using_RGB_565 = 0x7f110481;
    public static final int vertical = 0x7f110482;
    public static final int view_pager = 0x7f110483;
    public static final int warning = 0x7f110484;
    public static final int whether_cancel_reserve_book = 0x7f110485;
    public static final int whether_delete_book = 0x7f110486;
    public static final int whether_remove_book = 0x7f110487;
    public static final int whether_renew_book = 0x7f110488;
    public static final int whether_return_book = 0x7f110489;
    public static final int yes = 0x7f11048a;
    /**
     * The zxing_ names close the list because 'z' sorts after every other leading character here.
     */
    public static final int zxing_app_name = 0x7f11048b;
    public static final int zxing_button_ok = 0x7f11048c;
    public static final int zxing_msg_camera_framework_bug = 0x7f11048d;
    /**
     * This is the last entry, at offset 0x48e, which is 1166. So the list holds 1167 values from
     * 0x7f110000 through 0x7f11048e, and the next unused value would be 0x7f11048f.
     */
    public static final int zxing_msg_default_status = 0x7f11048e;
}
