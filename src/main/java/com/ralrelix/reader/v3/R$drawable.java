/*
 * Maps each drawable resource name to a fixed int id, so that other code can refer to an image or
 * shape through a field checked at build time instead of a string. Every member is a public static
 * final int holding a constant. The class therefore keeps no state, needs no instance and has no
 * call order to respect. All values share the upper half 0x7f08, and the lower half rises by
 * exactly one per field, in the same character order as the field names, from 0x0015 to 0x04db.
 * Callers pass these ints to platform methods that load or apply a drawable by id.
 */
package com.ralrelix.reader.v3;

/**
 * The class is final and holds only constants, so it has nothing to set up at run time. Each field
 * is a constant variable in the language's sense, so reading one does not even initialize the
 * class. The same fact lets a caller use any of these ids as a switch case label, such as case
 * R$drawable.pause, which an int that is not constant could not be.
 */
public final class R$drawable {
    /**
     * This is the first and lowest id in the class. 0x7f080015 is 2131230741 in decimal:
     * 0x7f080000 is 2131230720, plus 0x15, which is 21. The top byte 0x7f is the package id the
     * platform gives to an app's own resources, and the second byte is shared by every field here.
     * Every value stays positive and below Integer.MAX_VALUE (2147483647), so none wraps when
     * stored as an int.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 0x7f080015;
    public static final int abc_action_bar_item_background_material = 0x7f080016;
    public static final int abc_btn_borderless_material = 0x7f080017;
    public static final int abc_btn_check_material = 0x7f080018;
    /**
     * A name ending in _anim sorts right after its base name because the base name is a prefix of
     * it. So abc_btn_check_material is 0x18 and abc_btn_check_material_anim is 0x19. The same rule
     * puts abc_btn_radio_material at 0x1e and its _anim partner at 0x1f.
     */
    public static final int abc_btn_check_material_anim = 0x7f080019;
    /**
     * Numeric suffixes are compared as text, not as numbers. The suffixes _000 and _015 also fall
     * in numeric order only because both are padded to three digits, giving 0x1a and 0x1b.
     * Unpadded suffixes later in the class lose this property.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 0x7f08001a;
    public static final int abc_btn_check_to_on_mtrl_015 = 0x7f08001b;
    public static final int abc_btn_colored_material = 0x7f08001c;
    public static final int abc_btn_default_mtrl_shape = 0x7f08001d;
    public static final int abc_btn_radio_material = 0x7f08001e;
    public static final int abc_btn_radio_material_anim = 0x7f08001f;
    public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f080020;
    public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f080021;
    public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f080022;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f080023;
    public static final int abc_cab_background_internal_bg = 0x7f080024;
    public static final int abc_cab_background_top_material = 0x7f080025;
    public static final int abc_cab_background_top_mtrl_alpha = 0x7f080026;
    public static final int abc_control_background_material = 0x7f080027;
    public static final int abc_dialog_material_background = 0x7f080028;
    public static final int abc_edit_text_material = 0x7f080029;
    /**
     * Each id is an opaque key. The shown values promise only two things: no two fields share a
     * value, and ids follow name order. A caller loads one with a platform call such as
     * Resources.getDrawable or ContextCompat.getDrawable, or applies it with
     * View.setBackgroundResource or ImageView.setImageResource. These calls resolve the drawable
     * for the current configuration.
     */
    public static final int abc_ic_ab_back_material = 0x7f08002a;
    public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f08002b;
    public static final int abc_ic_clear_material = 0x7f08002c;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f08002d;
    public static final int abc_ic_go_search_api_material = 0x7f08002e;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f08002f;
    public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f080030;
    public static final int abc_ic_menu_overflow_material = 0x7f080031;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f080032;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f080033;
    public static final int abc_ic_menu_share_mtrl_alpha = 0x7f080034;
    public static final int abc_ic_search_api_material = 0x7f080035;
    public static final int abc_ic_voice_search_api_material = 0x7f080036;
    /**
     * Dark variants come before light ones whenever only that word differs, because d ranks below
     * l. Examples are abc_item_background_holo_dark at 0x37 and _light at 0x38, and the pressed,
     * disabled and selector pairs below at 0x3d to 0x44. The tooltip frames at the end of the
     * class follow the same pattern.
     */
    public static final int abc_item_background_holo_dark = 0x7f080037;
    public static final int abc_item_background_holo_light = 0x7f080038;
    public static final int abc_list_divider_material = 0x7f080039;
    public static final int abc_list_divider_mtrl_alpha = 0x7f08003a;
    public static final int abc_list_focused_holo = 0x7f08003b;
    public static final int abc_list_longpressed_holo = 0x7f08003c;
    public static final int abc_list_pressed_holo_dark = 0x7f08003d;
    public static final int abc_list_pressed_holo_light = 0x7f08003e;
    public static final int abc_list_selector_background_transition_holo_dark = 0x7f08003f;
    public static final int abc_list_selector_background_transition_holo_light = 0x7f080040;
    public static final int abc_list_selector_disabled_holo_dark = 0x7f080041;
    public static final int abc_list_selector_disabled_holo_light = 0x7f080042;
    public static final int abc_list_selector_holo_dark = 0x7f080043;
    public static final int abc_list_selector_holo_light = 0x7f080044;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f080045;
    public static final int abc_popup_background_mtrl_mult = 0x7f080046;
    public static final int abc_ratingbar_indicator_material = 0x7f080047;
    public static final int abc_ratingbar_material = 0x7f080048;
    public static final int abc_ratingbar_small_material = 0x7f080049;
    public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f08004a;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f08004b;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f08004c;
    public static final int abc_scrubber_primary_mtrl_alpha = 0x7f08004d;
    public static final int abc_scrubber_track_mtrl_alpha = 0x7f08004e;
    public static final int abc_seekbar_thumb_material = 0x7f08004f;
    public static final int abc_seekbar_tick_mark_material = 0x7f080050;
    public static final int abc_seekbar_track_material = 0x7f080051;
    public static final int abc_spinner_mtrl_am_alpha = 0x7f080052;
    public static final int abc_spinner_textfield_background_material = 0x7f080053;
    public static final int abc_star_black_48dp = 0x7f080054;
    public static final int abc_star_half_black_48dp = 0x7f080055;
    public static final int abc_switch_thumb_material = 0x7f080056;
    public static final int abc_switch_track_mtrl_alpha = 0x7f080057;
    public static final int abc_tab_indicator_material = 0x7f080058;
    public static final int abc_tab_indicator_mtrl_alpha = 0x7f080059;
    public static final int abc_text_cursor_material = 0x7f08005a;
    public static final int abc_text_select_handle_left_mtrl = 0x7f08005b;
    public static final int abc_text_select_handle_middle_mtrl = 0x7f08005c;
    public static final int abc_text_select_handle_right_mtrl = 0x7f08005d;
    public static final int abc_textfield_activated_mtrl_alpha = 0x7f08005e;
    public static final int abc_textfield_default_mtrl_alpha = 0x7f08005f;
    public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f080060;
    public static final int abc_textfield_search_default_mtrl_alpha = 0x7f080061;
    public static final int abc_textfield_search_material = 0x7f080062;
    /**
     * This is the last of the 79 fields whose names begin with abc_; they span low halves 0x15 to
     * 0x63 (decimal 21 to 99). The next prefix, ai_, starts at 0x64. Groups therefore get no
     * reserved blocks of ids; they simply abut.
     */
    public static final int abc_vector_test = 0x7f080063;
    /**
     * The 50 ai_ entries run from 0x64 to 0x95, which is 2131230820 to 2131230869 in decimal.
     * Groups abut, so code that needs to know whether an id belongs here should compare against
     * the named fields. It should not hard-code 0x64 to 0x95 as literal bounds.
     */
    public static final int ai_custom_progress_bg = 0x7f080064;
    public static final int ai_filter_bg = 0x7f080065;
    public static final int ai_filter_bg2 = 0x7f080066;
    public static final int ai_filter_btn = 0x7f080067;
    public static final int ai_filter_check = 0x7f080068;
    public static final int ai_hi_icon = 0x7f080069;
    public static final int ai_ralrelix_icon = 0x7f08006a;
    public static final int ai_input_clear_icon = 0x7f08006b;
    public static final int ai_loading_overlay = 0x7f08006c;
    public static final int ai_prompt_bg = 0x7f08006d;
    public static final int ai_prompt_icon = 0x7f08006e;
    public static final int ai_rec_bg = 0x7f08006f;
    public static final int ai_recent_icon = 0x7f080070;
    public static final int ai_recent_keyword_bg = 0x7f080071;
    public static final int ai_recommend1_icon = 0x7f080072;
    public static final int ai_recommend2_icon = 0x7f080073;
    public static final int ai_search_back_icon = 0x7f080074;
    public static final int ai_search_down_icon = 0x7f080075;
    public static final int ai_search_forward = 0x7f080076;
    public static final int ai_search_home_loading_cat_1 = 0x7f080077;
    public static final int ai_search_icon = 0x7f080078;
    public static final int ai_search_library = 0x7f080079;
    public static final int ai_search_series_books = 0x7f08007a;
    public static final int ai_search_similar_books = 0x7f08007b;
    public static final int ai_search_tip = 0x7f08007c;
    public static final int ai_series_icon = 0x7f08007d;
    /**
     * The topic entries form six triples of bg, left_leaf and right_leaf. Topic n's bg therefore
     * sits at 0x7e + 3×(n−1): topic 1 at 0x7e, topic 4 at 0x87, topic 6 at 0x8d. This spacing
     * holds only because each topic has exactly those three names and they all sort together. A
     * caller indexing topics should still keep an explicit array of the fields.
     */
    public static final int ai_topic1_bg = 0x7f08007e;
    public static final int ai_topic1_left_leaf = 0x7f08007f;
    public static final int ai_topic1_right_leaf = 0x7f080080;
    public static final int ai_topic2_bg = 0x7f080081;
    public static final int ai_topic2_left_leaf = 0x7f080082;
    public static final int ai_topic2_right_leaf = 0x7f080083;
    public static final int ai_topic3_bg = 0x7f080084;
    public static final int ai_topic3_left_leaf = 0x7f080085;
    public static final int ai_topic3_right_leaf = 0x7f080086;
    public static final int ai_topic4_bg = 0x7f080087;
    public static final int ai_topic4_left_leaf = 0x7f080088;
    public static final int ai_topic4_right_leaf = 0x7f080089;
    public static final int ai_topic5_bg = 0x7f08008a;
    public static final int ai_topic5_left_leaf = 0x7f08008b;
    public static final int ai_topic5_right_leaf = 0x7f08008c;
    public static final int ai_topic6_bg = 0x7f08008d;
    public static final int ai_topic6_left_leaf = 0x7f08008e;
    public static final int ai_topic6_right_leaf = 0x7f08008f;
    /**
     * The six gradient ids follow the triples at 0x90 to 0x95, so gradient n is 0x8f + n. The
     * single digits 1 to 6 sort the same as text and as numbers, which is why the step is uniform
     * here.
     */
    public static final int ai_topic_gradient1 = 0x7f080090;
    public static final int ai_topic_gradient2 = 0x7f080091;
    public static final int ai_topic_gradient3 = 0x7f080092;
    public static final int ai_topic_gradient4 = 0x7f080093;
    public static final int ai_topic_gradient5 = 0x7f080094;
    public static final int ai_topic_gradient6 = 0x7f080095;
    /**
     * The 13 app_ ids run from 0x96 to 0xa2. app_update_checked (0x9d) and app_update_uncheck
     * (0xa2) are not adjacent. app_update_fragment_bg, _goto_arrow, _img and _ok_btn_bg sort
     * between them, so code that switches between the pair must name both fields.
     */
    public static final int app_check_icon = 0x7f080096;
    public static final int app_detail_menu_bg = 0x7f080097;
    public static final int app_detail_reset_bg = 0x7f080098;
    public static final int app_library_login_bg = 0x7f080099;
    public static final int app_optimization_slider_minus = 0x7f08009a;
    public static final int app_optimization_slider_plus = 0x7f08009b;
    public static final int app_update_cancel_btn_bg = 0x7f08009c;
    public static final int app_update_checked = 0x7f08009d;
    public static final int app_update_fragment_bg = 0x7f08009e;
    public static final int app_update_goto_arrow = 0x7f08009f;
    public static final int app_update_img = 0x7f0800a0;
    public static final int app_update_ok_btn_bg = 0x7f0800a1;
    public static final int app_update_uncheck = 0x7f0800a2;
    /**
     * The three arrow ids are 0xa3 for down, 0xa4 for left and 0xa5 for right. This is
     * alphabetical order of the direction word, not any screen order.
     */
    public static final int arrow_down = 0x7f0800a3;
    public static final int arrow_left = 0x7f0800a4;
    public static final int arrow_right = 0x7f0800a5;
    /**
     * The asset_ prefix covers 0xa6 to 0xe4, 63 ids, and the asset_box_ names take 0xa7 to 0xd8. A
     * lookup by name, such as Resources.getIdentifier, must use each name exactly as it stands
     * here, for example asset_downalod_progressbar_bg at 0xd9. That call returns 0 when no
     * resource matches.
     */
    public static final int asset_book_type_bg = 0x7f0800a6;
    public static final int asset_box_ai_search_view_bg = 0x7f0800a7;
    public static final int asset_box_category_spinner_bg = 0x7f0800a8;
    public static final int asset_box_cover_bg = 0x7f0800a9;
    public static final int asset_box_data_transfer = 0x7f0800aa;
    public static final int asset_box_feature = 0x7f0800ab;
    public static final int asset_box_go_to_hi_bg = 0x7f0800ac;
    public static final int asset_box_import_spinner_bg = 0x7f0800ad;
    public static final int asset_box_item_hi_collection_bg = 0x7f0800ae;
    public static final int asset_box_item_hi_collection_star = 0x7f0800af;
    public static final int asset_box_item_hi_expired_bg = 0x7f0800b0;
    public static final int asset_box_item_hi_off_shelf_bg = 0x7f0800b1;
    public static final int asset_box_item_menu_action_bg = 0x7f0800b2;
    public static final int asset_box_item_menu_bg = 0x7f0800b3;
    public static final int asset_box_item_menu_bg2 = 0x7f0800b4;
    public static final int asset_box_item_menu_black_bg = 0x7f0800b5;
    public static final int asset_box_item_menu_hash_tag_bg = 0x7f0800b6;
    public static final int asset_box_item_menu_subscribe_bg = 0x7f0800b7;
    public static final int asset_box_item_menu_top_bg = 0x7f0800b8;
    /**
     * The six jump dialog backgrounds are bg, bg2 through bg6, at 0xb9 to 0xbe. The bare bg sorts
     * first because it is a prefix of the others, so it sits one below bg2 even though it has no
     * digit.
     */
    public static final int asset_box_jump_dialog_bg = 0x7f0800b9;
    public static final int asset_box_jump_dialog_bg2 = 0x7f0800ba;
    public static final int asset_box_jump_dialog_bg3 = 0x7f0800bb;
    public static final int asset_box_jump_dialog_bg4 = 0x7f0800bc;
    public static final int asset_box_jump_dialog_bg5 = 0x7f0800bd;
    public static final int asset_box_jump_dialog_bg6 = 0x7f0800be;
    public static final int asset_box_jump_edit_bg = 0x7f0800bf;
    public static final int asset_box_jump_enter_bg = 0x7f0800c0;
    public static final int asset_box_jump_page_dialog_bg = 0x7f0800c1;
    public static final int asset_box_lib_manage_lock_bg = 0x7f0800c2;
    public static final int asset_box_lib_manage_mask_bg = 0x7f0800c3;
    public static final int asset_box_note_icon_bg = 0x7f0800c4;
    public static final int asset_box_note_recent_bg = 0x7f0800c5;
    public static final int asset_box_note_template_bg = 0x7f0800c6;
    public static final int asset_box_page_down = 0x7f0800c7;
    public static final int asset_box_page_info_bg = 0x7f0800c8;
    public static final int asset_box_page_up = 0x7f0800c9;
    public static final int asset_box_remain_day_bg = 0x7f0800ca;
    public static final int asset_box_report_edit_bg = 0x7f0800cb;
    public static final int asset_box_report_hint_bg = 0x7f0800cc;
    public static final int asset_box_reserve_bg = 0x7f0800cd;
    public static final int asset_box_reserve_cancel_image = 0x7f0800ce;
    public static final int asset_box_reserve_frame_bg = 0x7f0800cf;
    public static final int asset_box_reserve_item_info_bg = 0x7f0800d0;
    public static final int asset_box_reserve_refresh_bg = 0x7f0800d1;
    public static final int asset_box_search_type_bg = 0x7f0800d2;
    public static final int asset_box_search_type_dialog_bg = 0x7f0800d3;
    public static final int asset_box_search_view_bg = 0x7f0800d4;
    public static final int asset_box_series_bg = 0x7f0800d5;
    public static final int asset_box_textview_underline = 0x7f0800d6;
    public static final int asset_box_toolbar_text = 0x7f0800d7;
    public static final int asset_box_version_info_dialog_bg = 0x7f0800d8;
    public static final int asset_downalod_progressbar_bg = 0x7f0800d9;
    public static final int asset_download_bg = 0x7f0800da;
    public static final int asset_store_menu_bg = 0x7f0800db;
    public static final int asset_type_bg = 0x7f0800dc;
    public static final int asset_type_epub = 0x7f0800dd;
    public static final int asset_type_pdf = 0x7f0800de;
    public static final int asset_type_popup_menu_bg = 0x7f0800df;
    public static final int asset_video_preview_controller = 0x7f0800e0;
    public static final int asset_video_preview_play = 0x7f0800e1;
    public static final int asset_video_preview_stop = 0x7f0800e2;
    public static final int asset_video_volume = 0x7f0800e3;
    public static final int asset_video_volume_off = 0x7f0800e4;
    /**
     * assets_menu_joyread_unfavorite (0xe5) comes after every asset_ name, including
     * asset_video_volume_off at 0xe4. At the sixth character the underscore (0x5f) ranks below the
     * letter s (0x73). This byte-by-byte comparison of names decides every group boundary in the
     * class.
     */
    public static final int assets_menu_joyread_unfavorite = 0x7f0800e5;
    /**
     * The audio_ ids fill 0xe6 to 0xfe, 25 entries. audio_pause (0xf3) and audio_play (0xf5) are
     * two apart, not neighbours, because audio_pause_large sorts between them. audio_backward
     * (0xec) and audio_backward_15 (0xed) are adjacent by the prefix rule.
     */
    public static final int audio_ai_back_bg = 0x7f0800e6;
    public static final int audio_ai_transcript = 0x7f0800e7;
    public static final int audio_ai_transcript_back = 0x7f0800e8;
    public static final int audio_ai_transcript_sparkle = 0x7f0800e9;
    public static final int audio_ai_word_bg = 0x7f0800ea;
    public static final int audio_ai_word_bg_selected = 0x7f0800eb;
    public static final int audio_backward = 0x7f0800ec;
    public static final int audio_backward_15 = 0x7f0800ed;
    public static final int audio_car_mode = 0x7f0800ee;
    public static final int audio_car_mode_btn_bg = 0x7f0800ef;
    public static final int audio_chevron_down = 0x7f0800f0;
    public static final int audio_forward = 0x7f0800f1;
    public static final int audio_forward_15 = 0x7f0800f2;
    public static final int audio_pause = 0x7f0800f3;
    public static final int audio_pause_large = 0x7f0800f4;
    public static final int audio_play = 0x7f0800f5;
    public static final int audio_play_large = 0x7f0800f6;
    public static final int audio_playing_icon = 0x7f0800f7;
    public static final int audio_progress_bar = 0x7f0800f8;
    public static final int audio_speed_btn_bg = 0x7f0800f9;
    public static final int audio_speed_btn_bg2 = 0x7f0800fa;
    public static final int audio_speed_btn_bg3 = 0x7f0800fb;
    public static final int audio_speed_center_layout_bg = 0x7f0800fc;
    public static final int audio_speed_layout_bg = 0x7f0800fd;
    public static final int audio_toc = 0x7f0800fe;
    /**
     * The two avd_ ids are 0xff and 0x100. The low half simply carries past 0xff into a third hex
     * digit; nothing else changes at that boundary, and the upper half stays 0x7f08 for every
     * field.
     */
    public static final int avd_hide_password = 0x7f0800ff;
    public static final int avd_show_password = 0x7f080100;
    public static final int baseline_comment_24 = 0x7f080101;
    public static final int baseline_settings_backup_restore = 0x7f080102;
    /**
     * batch_check_box (0x103) comes before batch_checkbox_selected (0x104). At the first differing
     * position, the underscore in check_box ranks below the b in checkbox. Code pairing the two
     * checkbox states should name batch_checkbox_selected (0x104) and batch_checkbox_unselect
     * (0x105) directly.
     */
    public static final int batch_check_box = 0x7f080103;
    public static final int batch_checkbox_selected = 0x7f080104;
    public static final int batch_checkbox_unselect = 0x7f080105;
    public static final int batch_menu_action_bg = 0x7f080106;
    public static final int batch_select_all = 0x7f080107;
    public static final int bg_background = 0x7f080108;
    public static final int bg_btn_menu = 0x7f080109;
    public static final int bg_menu = 0x7f08010a;
    public static final int black_border = 0x7f08010b;
    /**
     * book_type_bg (0x10c) and bookmark_list_empty (0x10d) come before the bookshelf_ run at
     * 0x10e. "book_" ranks below "bookm" and "books" because the underscore ranks below every
     * lowercase letter. Further on, borrow_or_buy_black (0x141) separates the bookshelf_ ids from
     * the box_ ones.
     */
    public static final int book_type_bg = 0x7f08010c;
    public static final int bookmark_list_empty = 0x7f08010d;
    /**
     * The bookshelf_ prefix takes 51 ids, from 0x10e to 0x140. Its _eink variants do not cluster:
     * bookshelf_check_eink is 0x120, while bookshelf_header_refresh_eink is 0x12e. The mode word
     * comes last in each name, and sorting goes by the earlier words first.
     */
    public static final int bookshelf_arrow_chevron_right = 0x7f08010e;
    public static final int bookshelf_assets_annotation_export = 0x7f08010f;
    public static final int bookshelf_assets_borrow = 0x7f080110;
    public static final int bookshelf_assets_bug_report = 0x7f080111;
    public static final int bookshelf_assets_close = 0x7f080112;
    public static final int bookshelf_assets_customized_categories = 0x7f080113;
    public static final int bookshelf_assets_delete = 0x7f080114;
    public static final int bookshelf_assets_memo_export = 0x7f080115;
    public static final int bookshelf_assets_renew = 0x7f080116;
    public static final int bookshelf_assets_return = 0x7f080117;
    public static final int bookshelf_black = 0x7f080118;
    public static final int bookshelf_book_arrow_down = 0x7f080119;
    public static final int bookshelf_book_listview_more = 0x7f08011a;
    public static final int bookshelf_category_add = 0x7f08011b;
    public static final int bookshelf_category_close = 0x7f08011c;
    public static final int bookshelf_category_delete = 0x7f08011d;
    public static final int bookshelf_category_edit = 0x7f08011e;
    public static final int bookshelf_category_sync = 0x7f08011f;
    /**
     * layout_grid_eink (0x123) and layout_grid_eink_selected (0x124) are adjacent because one name
     * extends the other. filter_eink (0x121) and filter_selected_eink (0x122) are adjacent only
     * because no other controls_filter name sorts between them. A caller switching on selection
     * should still name both fields of each pair.
     */
    public static final int bookshelf_check_eink = 0x7f080120;
    public static final int bookshelf_controls_filter_eink = 0x7f080121;
    public static final int bookshelf_controls_filter_selected_eink = 0x7f080122;
    public static final int bookshelf_controls_layout_grid_eink = 0x7f080123;
    public static final int bookshelf_controls_layout_grid_eink_selected = 0x7f080124;
    public static final int bookshelf_controls_layout_list_eink = 0x7f080125;
    public static final int bookshelf_controls_layout_list_eink_selected = 0x7f080126;
    public static final int bookshelf_controls_sorting_eink = 0x7f080127;
    public static final int bookshelf_epub_default_settings = 0x7f080128;
    public static final int bookshelf_epub_default_settings_fontsize_large = 0x7f080129;
    public static final int bookshelf_epub_default_settings_fontsize_small = 0x7f08012a;
    public static final int bookshelf_filter = 0x7f08012b;
    public static final int bookshelf_folder = 0x7f08012c;
    public static final int bookshelf_header_refresh = 0x7f08012d;
    public static final int bookshelf_header_refresh_eink = 0x7f08012e;
    public static final int bookshelf_header_search_eink = 0x7f08012f;
    public static final int bookshelf_header_setting_eink = 0x7f080130;
    public static final int bookshelf_issue_info = 0x7f080131;
    public static final int bookshelf_like_selected = 0x7f080132;
    public static final int bookshelf_more = 0x7f080133;
    public static final int bookshelf_no_book = 0x7f080134;
    public static final int bookshelf_recent = 0x7f080135;
    public static final int bookshelf_search = 0x7f080136;
    public static final int bookshelf_setting = 0x7f080137;
    public static final int bookshelf_settings_archive_file = 0x7f080138;
    public static final int bookshelf_settings_delete_file = 0x7f080139;
    public static final int bookshelf_settings_display_box = 0x7f08013a;
    public static final int bookshelf_settings_download = 0x7f08013b;
    public static final int bookshelf_settings_hi_unlike = 0x7f08013c;
    public static final int bookshelf_settings_unlike = 0x7f08013d;
    public static final int bookshelf_storage = 0x7f08013e;
    public static final int bookshelf_tag_selected = 0x7f08013f;
    public static final int bookshelf_textinput_check = 0x7f080140;
    public static final int borrow_or_buy_black = 0x7f080141;
    /**
     * The box_ names cover 0x142 to 0x16f, 46 ids. The button backgrounds run bg, bg2, bg_inset,
     * bg_white, bg_white_inset at 0x147 to 0x14b. bg2 comes before bg_inset because the digit 2
     * (0x32) ranks below the underscore.
     */
    public static final int box_asset_type_bg = 0x7f080142;
    public static final int box_asset_type_toolbar_bg = 0x7f080143;
    public static final int box_book_audio = 0x7f080144;
    public static final int box_book_audio_25 = 0x7f080145;
    public static final int box_book_type_color = 0x7f080146;
    public static final int box_button_bg = 0x7f080147;
    public static final int box_button_bg2 = 0x7f080148;
    public static final int box_button_bg_inset = 0x7f080149;
    public static final int box_button_bg_white = 0x7f08014a;
    public static final int box_button_bg_white_inset = 0x7f08014b;
    public static final int box_category_btn_bg = 0x7f08014c;
    public static final int box_change_book = 0x7f08014d;
    public static final int box_common_back_icon = 0x7f08014e;
    /**
     * The eleven border ids are ordered 1, 10, 11, 2, 3 … 9 because their suffixes compare as
     * text. border1 is 0x14f, border10 is 0x150 and border2 is 0x152. A loop that computes border
     * n as border1 + (n−1) gets the wrong image for every n from 2 up; n = 2 yields border10.
     */
    public static final int box_common_border1 = 0x7f08014f;
    public static final int box_common_border10 = 0x7f080150;
    public static final int box_common_border11 = 0x7f080151;
    public static final int box_common_border2 = 0x7f080152;
    public static final int box_common_border3 = 0x7f080153;
    public static final int box_common_border4 = 0x7f080154;
    public static final int box_common_border5 = 0x7f080155;
    public static final int box_common_border6 = 0x7f080156;
    public static final int box_common_border7 = 0x7f080157;
    public static final int box_common_border8 = 0x7f080158;
    public static final int box_common_border9 = 0x7f080159;
    public static final int box_common_close = 0x7f08015a;
    public static final int box_dialog_inset_padding = 0x7f08015b;
    /**
     * Each display button side has a _selected twin: left 0x15c/0x15d and right 0x15e/0x15f. A
     * caller choosing by side and state should use these four named fields; the even spacing is
     * only a side effect of sorting.
     */
    public static final int box_display_left_btn_bg = 0x7f08015c;
    public static final int box_display_left_btn_bg_selected = 0x7f08015d;
    public static final int box_display_right_btn_bg = 0x7f08015e;
    public static final int box_display_right_btn_bg_selected = 0x7f08015f;
    public static final int box_eink_setting_area_bg = 0x7f080160;
    public static final int box_filter_btn_bg = 0x7f080161;
    public static final int box_filter_btn_bg_inset = 0x7f080162;
    public static final int box_filter_btn_bg_inset_select = 0x7f080163;
    public static final int box_filter_btn_icon_color = 0x7f080164;
    public static final int box_filter_clean_border = 0x7f080165;
    public static final int box_goto_arrow = 0x7f080166;
    public static final int box_settings_license = 0x7f080167;
    public static final int box_sub_info_bg = 0x7f080168;
    public static final int box_sub_info_out_bg = 0x7f080169;
    public static final int box_subscription_info_no_wifi = 0x7f08016a;
    public static final int box_tab_bg = 0x7f08016b;
    public static final int box_tab_bg_selected = 0x7f08016c;
    public static final int box_tabbar_arrow_left = 0x7f08016d;
    public static final int box_tabbar_arrow_right = 0x7f08016e;
    public static final int box_tag_bg = 0x7f08016f;
    /**
     * The btn_ names span 0x170 to 0x199, 42 ids. The btn_annot_ tools form a block from editbox
     * (0x171) to stamp (0x179). btn_annots follows at 0x17a because its final s ranks above the
     * underscore that comes after annot in the others.
     */
    public static final int btn_add_bookmark = 0x7f080170;
    public static final int btn_annot_editbox = 0x7f080171;
    public static final int btn_annot_ellipse = 0x7f080172;
    public static final int btn_annot_ink = 0x7f080173;
    public static final int btn_annot_line = 0x7f080174;
    public static final int btn_annot_note = 0x7f080175;
    public static final int btn_annot_polygon = 0x7f080176;
    public static final int btn_annot_polyline = 0x7f080177;
    public static final int btn_annot_rect = 0x7f080178;
    public static final int btn_annot_stamp = 0x7f080179;
    public static final int btn_annots = 0x7f08017a;
    public static final int btn_back = 0x7f08017b;
    public static final int btn_cancel = 0x7f08017c;
    /**
     * The checkbox entries mix still images with transitions: checked (0x17d),
     * checked_to_unchecked…animation (0x17e), unchecked (0x17f), unchecked_to_checked…animation
     * (0x180). Each state's outgoing transition therefore sits right above that state.
     */
    public static final int btn_checkbox_checked_mtrl = 0x7f08017d;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f08017e;
    public static final int btn_checkbox_unchecked_mtrl = 0x7f08017f;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f080180;
    public static final int btn_done = 0x7f080181;
    public static final int btn_left = 0x7f080182;
    public static final int btn_more = 0x7f080183;
    public static final int btn_outline = 0x7f080184;
    public static final int btn_perform = 0x7f080185;
    public static final int btn_print = 0x7f080186;
    /**
     * The radio ids follow the same pattern, with off before on: off 0x187, off_to_on 0x188, on
     * 0x189, on_to_off 0x18a. Letter order fixes these positions, not state logic.
     */
    public static final int btn_radio_off_mtrl = 0x7f080187;
    public static final int btn_radio_off_to_on_mtrl_animation = 0x7f080188;
    public static final int btn_radio_on_mtrl = 0x7f080189;
    public static final int btn_radio_on_to_off_mtrl_animation = 0x7f08018a;
    public static final int btn_redo = 0x7f08018b;
    public static final int btn_remove = 0x7f08018c;
    public static final int btn_right = 0x7f08018d;
    public static final int btn_save = 0x7f08018e;
    public static final int btn_search = 0x7f08018f;
    public static final int btn_select = 0x7f080190;
    public static final int btn_settings = 0x7f080191;
    public static final int btn_share = 0x7f080192;
    public static final int btn_show_bookmarks = 0x7f080193;
    public static final int btn_undo = 0x7f080194;
    /**
     * btn_view comes first at 0x195 as the common prefix, followed by dual, horz, single and vert
     * at 0x196 to 0x199. btn_view_vert is the last btn_ id.
     */
    public static final int btn_view = 0x7f080195;
    public static final int btn_view_dual = 0x7f080196;
    public static final int btn_view_horz = 0x7f080197;
    public static final int btn_view_single = 0x7f080198;
    public static final int btn_view_vert = 0x7f080199;
    public static final int cancel = 0x7f08019a;
    public static final int cancel_fullscreen = 0x7f08019b;
    public static final int cardview = 0x7f08019c;
    public static final int category_edit_selector = 0x7f08019d;
    /**
     * The twelve spinner frames run from 0x19e to 0x1a9 in the text order 1, 10, 11, 12, 2 … 9. So
     * spinner_10 is 0x19f and spinner_2 is 0x1a2. An animation playing frames 1 to 12 must list
     * the fields by name in that order. Stepping the id by one from spinner_1 would show frame 10
     * second.
     */
    public static final int cloud_sync_spinner_1 = 0x7f08019e;
    public static final int cloud_sync_spinner_10 = 0x7f08019f;
    public static final int cloud_sync_spinner_11 = 0x7f0801a0;
    public static final int cloud_sync_spinner_12 = 0x7f0801a1;
    public static final int cloud_sync_spinner_2 = 0x7f0801a2;
    public static final int cloud_sync_spinner_3 = 0x7f0801a3;
    public static final int cloud_sync_spinner_4 = 0x7f0801a4;
    public static final int cloud_sync_spinner_5 = 0x7f0801a5;
    public static final int cloud_sync_spinner_6 = 0x7f0801a6;
    public static final int cloud_sync_spinner_7 = 0x7f0801a7;
    public static final int cloud_sync_spinner_8 = 0x7f0801a8;
    public static final int cloud_sync_spinner_9 = 0x7f0801a9;
    /**
     * The common_ ids span 0x1aa to 0x1bf. Among the eighteen signin_btn ids, the nine icon_ names
     * (0x1ae to 0x1b6) all come before the nine text_ names (0x1b7 to 0x1bf). In each set, the
     * bare dark or light name comes before its _focused, _normal and _normal_background forms.
     */
    public static final int common_btn_cancel_bg = 0x7f0801aa;
    public static final int common_btn_confirm_bg = 0x7f0801ab;
    public static final int common_close = 0x7f0801ac;
    public static final int common_full_open_on_phone = 0x7f0801ad;
    public static final int common_google_signin_btn_icon_dark = 0x7f0801ae;
    public static final int common_google_signin_btn_icon_dark_focused = 0x7f0801af;
    public static final int common_google_signin_btn_icon_dark_normal = 0x7f0801b0;
    public static final int common_google_signin_btn_icon_dark_normal_background = 0x7f0801b1;
    public static final int common_google_signin_btn_icon_disabled = 0x7f0801b2;
    public static final int common_google_signin_btn_icon_light = 0x7f0801b3;
    public static final int common_google_signin_btn_icon_light_focused = 0x7f0801b4;
    public static final int common_google_signin_btn_icon_light_normal = 0x7f0801b5;
    public static final int common_google_signin_btn_icon_light_normal_background = 0x7f0801b6;
    public static final int common_google_signin_btn_text_dark = 0x7f0801b7;
    public static final int common_google_signin_btn_text_dark_focused = 0x7f0801b8;
    public static final int common_google_signin_btn_text_dark_normal = 0x7f0801b9;
    public static final int common_google_signin_btn_text_dark_normal_background = 0x7f0801ba;
    public static final int common_google_signin_btn_text_disabled = 0x7f0801bb;
    public static final int common_google_signin_btn_text_light = 0x7f0801bc;
    public static final int common_google_signin_btn_text_light_focused = 0x7f0801bd;
    public static final int common_google_signin_btn_text_light_normal = 0x7f0801be;
    public static final int common_google_signin_btn_text_light_normal_background = 0x7f0801bf;
    public static final int custom_progressbar = 0x7f0801c0;
    public static final int data_transfer_bg = 0x7f0801c1;
    public static final int default_dot = 0x7f0801c2;
    /**
     * The design_ prefix has six ids, 0x1c3 to 0x1c8. design_ic_visibility (0x1c5) and
     * design_ic_visibility_off (0x1c6) are adjacent by the prefix rule.
     */
    public static final int design_bottom_navigation_item_background = 0x7f0801c3;
    public static final int design_fab_background = 0x7f0801c4;
    public static final int design_ic_visibility = 0x7f0801c5;
    public static final int design_ic_visibility_off = 0x7f0801c6;
    public static final int design_password_eye = 0x7f0801c7;
    public static final int design_snackbar_background = 0x7f0801c8;
    public static final int device_check_dialog_bg = 0x7f0801c9;
    public static final int download = 0x7f0801ca;
    /**
     * The eink_ ids run from 0x1cb to 0x1d1. Not every name containing eink starts with that
     * prefix: bookshelf_ and store_ names end with it, such as store_chevron_backward_eink at
     * 0x49f. A search by prefix alone misses those.
     */
    public static final int eink_paint_style_bg = 0x7f0801cb;
    public static final int eink_reader_pagination_left = 0x7f0801cc;
    public static final int eink_reader_pagination_right = 0x7f0801cd;
    public static final int eink_reader_toolbar_directory = 0x7f0801ce;
    public static final int eink_seekbar_dot = 0x7f0801cf;
    public static final int eink_slide_dot = 0x7f0801d0;
    public static final int eink_toc_bg = 0x7f0801d1;
    public static final int entrance_dialog_bg = 0x7f0801d2;
    /**
     * The epub_ names take 0x1d3 to 0x208, 54 ids. epub_color_0 to epub_color_4 sit at 0x1d4 to
     * 0x1d8. Single digits keep text and numeric order the same, so color k is 0x1d4 + k here;
     * color 3 is 0x1d7.
     */
    public static final int epub_annotation_panel = 0x7f0801d3;
    public static final int epub_color_0 = 0x7f0801d4;
    public static final int epub_color_1 = 0x7f0801d5;
    public static final int epub_color_2 = 0x7f0801d6;
    public static final int epub_color_3 = 0x7f0801d7;
    public static final int epub_color_4 = 0x7f0801d8;
    /**
     * The margin suffixes l, m and s sort in that letter order: 0x1d9 to 0x1db for horizontal and
     * 0x1dc to 0x1de for vertical. A caller mapping a setting value to one of them should use an
     * explicit table, not an offset.
     */
    public static final int epub_margin_horizontal_l = 0x7f0801d9;
    public static final int epub_margin_horizontal_m = 0x7f0801da;
    public static final int epub_margin_horizontal_s = 0x7f0801db;
    public static final int epub_margin_vertical_l = 0x7f0801dc;
    public static final int epub_margin_vertical_m = 0x7f0801dd;
    public static final int epub_margin_vertical_s = 0x7f0801de;
    public static final int epub_reader_delete = 0x7f0801df;
    public static final int epub_reader_dictionary = 0x7f0801e0;
    public static final int epub_reader_search = 0x7f0801e1;
    public static final int epub_reader_share = 0x7f0801e2;
    public static final int epub_reader_translate = 0x7f0801e3;
    public static final int epub_reader_wiki = 0x7f0801e4;
    public static final int epub_search_bg = 0x7f0801e5;
    /**
     * Several epub_setting_ images come in plain and _on pairs, such as brown 0x1e6 with brown_on
     * 0x1e7 and night 0x1f4 with night_on 0x1f5. In these pairs nothing sorts between a name and
     * its _on extension, so they are adjacent. Code should still name both fields.
     */
    public static final int epub_setting_brown = 0x7f0801e6;
    public static final int epub_setting_brown_on = 0x7f0801e7;
    public static final int epub_setting_button_bg = 0x7f0801e8;
    public static final int epub_setting_font_decrease_bg = 0x7f0801e9;
    public static final int epub_setting_font_download = 0x7f0801ea;
    public static final int epub_setting_font_increase_bg = 0x7f0801eb;
    public static final int epub_setting_font_select_on = 0x7f0801ec;
    public static final int epub_setting_font_selectarrow = 0x7f0801ed;
    public static final int epub_setting_font_size_bg = 0x7f0801ee;
    public static final int epub_setting_fontsize_minus = 0x7f0801ef;
    public static final int epub_setting_fontsize_minus_off = 0x7f0801f0;
    public static final int epub_setting_fontsize_plus = 0x7f0801f1;
    public static final int epub_setting_fontsize_plus_off = 0x7f0801f2;
    public static final int epub_setting_margin_bg = 0x7f0801f3;
    public static final int epub_setting_night = 0x7f0801f4;
    public static final int epub_setting_night_on = 0x7f0801f5;
    public static final int epub_setting_simplified = 0x7f0801f6;
    public static final int epub_setting_simplified_on = 0x7f0801f7;
    public static final int epub_setting_space_dash = 0x7f0801f8;
    public static final int epub_setting_traditional = 0x7f0801f9;
    public static final int epub_setting_traditional_on = 0x7f0801fa;
    public static final int epub_setting_white = 0x7f0801fb;
    public static final int epub_setting_white_on = 0x7f0801fc;
    public static final int epub_setting_writing_default_bg = 0x7f0801fd;
    public static final int epub_setting_writing_hori_bg = 0x7f0801fe;
    public static final int epub_setting_writing_vertical_bg = 0x7f0801ff;
    /**
     * The plural epub_settings_ names, at 0x200 to 0x204, come after every singular epub_setting_
     * name. The s after "setting" ranks above the underscore, so the singular group ends at 0x1ff.
     */
    public static final int epub_settings_default = 0x7f080200;
    public static final int epub_settings_full = 0x7f080201;
    public static final int epub_settings_normal = 0x7f080202;
    public static final int epub_settings_tight = 0x7f080203;
    public static final int epub_settings_wide = 0x7f080204;
    /**
     * The four turner area ids (left, normal, right, vertical) close the epub_ block at 0x205 to
     * 0x208. reader_settings_turner_area_ uses the same suffixes in the same order at 0x43e to
     * 0x441. The two sets happen to be 0x239 apart in this class, a distance no code should rely
     * on.
     */
    public static final int epub_turner_area_left = 0x7f080205;
    public static final int epub_turner_area_normal = 0x7f080206;
    public static final int epub_turner_area_right = 0x7f080207;
    public static final int epub_turner_area_vertical = 0x7f080208;
    public static final int eraser_active = 0x7f080209;
    public static final int eraser_default = 0x7f08020a;
    /**
     * The exo_ names take 81 ids, 0x20b to 0x25b (2131231243 to 2131231323). They split into runs
     * by the word after exo_: ic_, icon_, legacy_controls_, notification_, rounded_rectangle and
     * styled_controls_, in that order.
     */
    public static final int exo_edit_mode_logo = 0x7f08020b;
    public static final int exo_ic_audiotrack = 0x7f08020c;
    public static final int exo_ic_check = 0x7f08020d;
    public static final int exo_ic_chevron_left = 0x7f08020e;
    public static final int exo_ic_chevron_right = 0x7f08020f;
    public static final int exo_ic_default_album_image = 0x7f080210;
    public static final int exo_ic_forward = 0x7f080211;
    public static final int exo_ic_fullscreen_enter = 0x7f080212;
    public static final int exo_ic_fullscreen_exit = 0x7f080213;
    public static final int exo_ic_pause_circle_filled = 0x7f080214;
    public static final int exo_ic_play_circle_filled = 0x7f080215;
    public static final int exo_ic_rewind = 0x7f080216;
    public static final int exo_ic_settings = 0x7f080217;
    public static final int exo_ic_skip_next = 0x7f080218;
    public static final int exo_ic_skip_previous = 0x7f080219;
    public static final int exo_ic_speed = 0x7f08021a;
    public static final int exo_ic_subtitle_off = 0x7f08021b;
    public static final int exo_ic_subtitle_on = 0x7f08021c;
    /**
     * exo_icon_ (0x21d to 0x22c) follows exo_ic_ (0x20c to 0x21c) because "ic_" ranks below "ico".
     * Repeat states sort all, off, one: repeat_all is 0x225, repeat_off 0x226 and repeat_one
     * 0x227.
     */
    public static final int exo_icon_circular_play = 0x7f08021d;
    public static final int exo_icon_fastforward = 0x7f08021e;
    public static final int exo_icon_fullscreen_enter = 0x7f08021f;
    public static final int exo_icon_fullscreen_exit = 0x7f080220;
    public static final int exo_icon_next = 0x7f080221;
    public static final int exo_icon_pause = 0x7f080222;
    public static final int exo_icon_play = 0x7f080223;
    public static final int exo_icon_previous = 0x7f080224;
    public static final int exo_icon_repeat_all = 0x7f080225;
    public static final int exo_icon_repeat_off = 0x7f080226;
    public static final int exo_icon_repeat_one = 0x7f080227;
    public static final int exo_icon_rewind = 0x7f080228;
    public static final int exo_icon_shuffle_off = 0x7f080229;
    public static final int exo_icon_shuffle_on = 0x7f08022a;
    public static final int exo_icon_stop = 0x7f08022b;
    public static final int exo_icon_vr = 0x7f08022c;
    /**
     * The runs differ in length: legacy_controls_ has 14 ids (0x22d to 0x23a), notification_ has 8
     * (0x23b to 0x242) and styled_controls_ has 24 (0x244 to 0x25b). The same suffix therefore
     * sits at a different distance in each run.
     */
    public static final int exo_legacy_controls_fastforward = 0x7f08022d;
    public static final int exo_legacy_controls_fullscreen_enter = 0x7f08022e;
    public static final int exo_legacy_controls_fullscreen_exit = 0x7f08022f;
    public static final int exo_legacy_controls_next = 0x7f080230;
    public static final int exo_legacy_controls_pause = 0x7f080231;
    public static final int exo_legacy_controls_play = 0x7f080232;
    public static final int exo_legacy_controls_previous = 0x7f080233;
    public static final int exo_legacy_controls_repeat_all = 0x7f080234;
    public static final int exo_legacy_controls_repeat_off = 0x7f080235;
    public static final int exo_legacy_controls_repeat_one = 0x7f080236;
    public static final int exo_legacy_controls_rewind = 0x7f080237;
    public static final int exo_legacy_controls_shuffle_off = 0x7f080238;
    public static final int exo_legacy_controls_shuffle_on = 0x7f080239;
    public static final int exo_legacy_controls_vr = 0x7f08023a;
    /**
     * exo_notification_small_icon is 0x241. Android notification builders take their small icon as
     * a drawable resource id of exactly this int form, through setSmallIcon.
     */
    public static final int exo_notification_fastforward = 0x7f08023b;
    public static final int exo_notification_next = 0x7f08023c;
    public static final int exo_notification_pause = 0x7f08023d;
    public static final int exo_notification_play = 0x7f08023e;
    public static final int exo_notification_previous = 0x7f08023f;
    public static final int exo_notification_rewind = 0x7f080240;
    public static final int exo_notification_small_icon = 0x7f080241;
    public static final int exo_notification_stop = 0x7f080242;
    public static final int exo_rounded_rectangle = 0x7f080243;
    public static final int exo_styled_controls_audiotrack = 0x7f080244;
    public static final int exo_styled_controls_check = 0x7f080245;
    public static final int exo_styled_controls_fastforward = 0x7f080246;
    public static final int exo_styled_controls_fullscreen_enter = 0x7f080247;
    public static final int exo_styled_controls_fullscreen_exit = 0x7f080248;
    public static final int exo_styled_controls_next = 0x7f080249;
    public static final int exo_styled_controls_overflow_hide = 0x7f08024a;
    public static final int exo_styled_controls_overflow_show = 0x7f08024b;
    public static final int exo_styled_controls_pause = 0x7f08024c;
    public static final int exo_styled_controls_play = 0x7f08024d;
    public static final int exo_styled_controls_previous = 0x7f08024e;
    public static final int exo_styled_controls_repeat_all = 0x7f08024f;
    public static final int exo_styled_controls_repeat_off = 0x7f080250;
    public static final int exo_styled_controls_repeat_one = 0x7f080251;
    public static final int exo_styled_controls_rewind = 0x7f080252;
    public static final int exo_styled_controls_settings = 0x7f080253;
    public static final int exo_styled_controls_shuffle_off = 0x7f080254;
    public static final int exo_styled_controls_shuffle_on = 0x7f080255;
    public static final int exo_styled_controls_simple_fastforward = 0x7f080256;
    public static final int exo_styled_controls_simple_rewind = 0x7f080257;
    public static final int exo_styled_controls_speed = 0x7f080258;
    public static final int exo_styled_controls_subtitle_off = 0x7f080259;
    public static final int exo_styled_controls_subtitle_on = 0x7f08025a;
    public static final int exo_styled_controls_vr = 0x7f08025b;
    public static final int feature_button = 0x7f08025c;
    /**
     * The fido_enable_ names fill 0x25d to 0x266, ten ids. login_hide (0x262) and login_show
     * (0x263) are neighbours; a toggle between them should still name both fields.
     */
    public static final int fido_enable_action_bg = 0x7f08025d;
    public static final int fido_enable_banner_icon = 0x7f08025e;
    public static final int fido_enable_cancel_bg = 0x7f08025f;
    public static final int fido_enable_cancel_logo = 0x7f080260;
    public static final int fido_enable_cert = 0x7f080261;
    public static final int fido_enable_login_hide = 0x7f080262;
    public static final int fido_enable_login_show = 0x7f080263;
    public static final int fido_enable_passless = 0x7f080264;
    public static final int fido_enable_pwd_bg = 0x7f080265;
    public static final int fido_enable_safe = 0x7f080266;
    public static final int googleg_disabled_color_18 = 0x7f080267;
    public static final int googleg_standard_color_18 = 0x7f080268;
    public static final int gradient_border = 0x7f080269;
    /**
     * The ic_ names run from 0x26a to 0x299, 48 ids, and the icon_ names follow at 0x29a to 0x2ad.
     * The battery ids show how digits sort: battery_0_bar_24 (0x26a), battery_content (0x26b),
     * battery_full_24 (0x26c). The digit 0 ranks below every letter.
     */
    public static final int ic_baseline_battery_0_bar_24 = 0x7f08026a;
    public static final int ic_baseline_battery_content = 0x7f08026b;
    public static final int ic_baseline_battery_full_24 = 0x7f08026c;
    public static final int ic_baseline_electric_bolt_24 = 0x7f08026d;
    public static final int ic_book_series = 0x7f08026e;
    public static final int ic_bookshelf_assets_cancellation = 0x7f08026f;
    public static final int ic_bookshelf_assets_delete = 0x7f080270;
    public static final int ic_bookshelf_assets_info = 0x7f080271;
    public static final int ic_borrow_book = 0x7f080272;
    public static final int ic_box_header_refresh = 0x7f080273;
    /**
     * The ic_box_no_ images run from borrow to subscription at 0x274 to 0x27b.
     * ic_box_search_no_recent and _no_result follow at 0x27c and 0x27d, because "no_" ranks below
     * "search".
     */
    public static final int ic_box_no_borrow = 0x7f080274;
    public static final int ic_box_no_buy = 0x7f080275;
    public static final int ic_box_no_collection = 0x7f080276;
    public static final int ic_box_no_expired = 0x7f080277;
    public static final int ic_box_no_import = 0x7f080278;
    public static final int ic_box_no_recent = 0x7f080279;
    public static final int ic_box_no_reservation = 0x7f08027a;
    public static final int ic_box_no_subscription = 0x7f08027b;
    public static final int ic_box_search_no_recent = 0x7f08027c;
    public static final int ic_box_search_no_result = 0x7f08027d;
    public static final int ic_buy_book = 0x7f08027e;
    public static final int ic_clear_text_button = 0x7f08027f;
    public static final int ic_custom_stamp = 0x7f080280;
    public static final int ic_grid_file = 0x7f080281;
    /**
     * ic_grid_folder0, 1 and 2 take 0x282 to 0x284, right after ic_grid_file (0x281). Single
     * digits keep numeric order, so folder k is 0x282 + k in this class.
     */
    public static final int ic_grid_folder0 = 0x7f080282;
    public static final int ic_grid_folder1 = 0x7f080283;
    public static final int ic_grid_folder2 = 0x7f080284;
    public static final int ic_launcher = 0x7f080285;
    public static final int ic_lock_outline_black = 0x7f080286;
    public static final int ic_mtrl_checked_circle = 0x7f080287;
    public static final int ic_mtrl_chip_checked_black = 0x7f080288;
    public static final int ic_mtrl_chip_checked_circle = 0x7f080289;
    public static final int ic_mtrl_chip_close_circle = 0x7f08028a;
    public static final int ic_qr_close = 0x7f08028b;
    public static final int ic_reader_bookmark_list_empty = 0x7f08028c;
    public static final int ic_reader_note_list_empty = 0x7f08028d;
    public static final int ic_reader_painter_settings_close = 0x7f08028e;
    public static final int ic_reader_painter_settings_hide = 0x7f08028f;
    public static final int ic_reading_close = 0x7f080290;
    public static final int ic_record_voice_over_white_24dp = 0x7f080291;
    public static final int ic_search_history = 0x7f080292;
    public static final int ic_shop_back_button = 0x7f080293;
    public static final int ic_splash_icon = 0x7f080294;
    public static final int ic_statistic_source_empty = 0x7f080295;
    public static final int ic_store_search_down = 0x7f080296;
    public static final int ic_transfer_failed = 0x7f080297;
    public static final int ic_transfer_success = 0x7f080298;
    public static final int ic_transfing_data = 0x7f080299;
    public static final int icon_bookshelf_arrow_chevron_down = 0x7f08029a;
    public static final int icon_bookshelf_date = 0x7f08029b;
    public static final int icon_bookshelf_grid_view = 0x7f08029c;
    public static final int icon_bookshelf_list_view = 0x7f08029d;
    /**
     * The icon_epub_toolbar_ run keeps its sound images together: sound_button, sound_left,
     * sound_play_btn, sound_right, sound_selected and sound_stop_btn at 0x2a5 to 0x2aa. Left and
     * right are not adjacent because play_btn sorts between them.
     */
    public static final int icon_epub_icon_setting_light_controler = 0x7f08029e;
    public static final int icon_epub_toolbar_backbutton = 0x7f08029f;
    public static final int icon_epub_toolbar_bookmark = 0x7f0802a0;
    public static final int icon_epub_toolbar_bookmark2 = 0x7f0802a1;
    public static final int icon_epub_toolbar_content_button = 0x7f0802a2;
    public static final int icon_epub_toolbar_search_button = 0x7f0802a3;
    public static final int icon_epub_toolbar_setting_button = 0x7f0802a4;
    public static final int icon_epub_toolbar_sound_button = 0x7f0802a5;
    public static final int icon_epub_toolbar_sound_left = 0x7f0802a6;
    public static final int icon_epub_toolbar_sound_play_btn = 0x7f0802a7;
    public static final int icon_epub_toolbar_sound_right = 0x7f0802a8;
    public static final int icon_epub_toolbar_sound_selected = 0x7f0802a9;
    public static final int icon_epub_toolbar_sound_stop_btn = 0x7f0802aa;
    public static final int icon_page_down = 0x7f0802ab;
    public static final int icon_page_up = 0x7f0802ac;
    public static final int icon_reader_cloud_sync_conflict = 0x7f0802ad;
    /**
     * The import_ ids for epub, folder, instruction, pdf and txt sit at 0x2ae to 0x2b2. A caller
     * picking one from a file type string must map the string to the field itself, since folder
     * and instruction fall between epub and pdf.
     */
    public static final int import_epub = 0x7f0802ae;
    public static final int import_folder = 0x7f0802af;
    public static final int import_instruction = 0x7f0802b0;
    public static final int import_pdf = 0x7f0802b1;
    public static final int import_txt = 0x7f0802b2;
    /**
     * The indicator dots sort selected (0x2b3), selector (0x2b4), unselected (0x2b5); d ranks
     * below o, so selector lands between the two state images. default_dot (0x1c2) and
     * selected_dot (0x47f) are separate ids far from these.
     */
    public static final int indicator_dot_selected = 0x7f0802b3;
    public static final int indicator_dot_selector = 0x7f0802b4;
    public static final int indicator_dot_unselected = 0x7f0802b5;
    /**
     * The five layout_ ids (0x2b6 to 0x2ba) put layout_custom before layout_custom_shortcut, with
     * layout_default after both. The reader_toolbar_layout_setting_ ids at 0x451 to 0x454 use a
     * different set of suffixes, so the two sets cannot be paired by offset.
     */
    public static final int layout_auto = 0x7f0802b6;
    public static final int layout_custom = 0x7f0802b7;
    public static final int layout_custom_shortcut = 0x7f0802b8;
    public static final int layout_default = 0x7f0802b9;
    public static final int layout_fit_width = 0x7f0802ba;
    public static final int level_off = 0x7f0802bb;
    public static final int level_on = 0x7f0802bc;
    public static final int material_ic_calendar_black_24dp = 0x7f0802bd;
    public static final int material_ic_clear_black_24dp = 0x7f0802be;
    public static final int material_ic_edit_black_24dp = 0x7f0802bf;
    public static final int material_ic_keyboard_arrow_left_black_24dp = 0x7f0802c0;
    public static final int material_ic_keyboard_arrow_right_black_24dp = 0x7f0802c1;
    public static final int material_ic_menu_arrow_down_black_24dp = 0x7f0802c2;
    public static final int material_ic_menu_arrow_up_black_24dp = 0x7f0802c3;
    /**
     * The media3_ prefix has 75 ids, 0x2c4 to 0x30e (2131231428 to 2131231502). Filled and
     * unfilled twins are adjacent because "filled" ranks below "unfilled". So bookmark_filled is
     * 0x2c7 and bookmark_unfilled 0x2c8, and heart_filled 0x2d2 and heart_unfilled 0x2d3.
     */
    public static final int media3_icon_album = 0x7f0802c4;
    public static final int media3_icon_artist = 0x7f0802c5;
    public static final int media3_icon_block = 0x7f0802c6;
    public static final int media3_icon_bookmark_filled = 0x7f0802c7;
    public static final int media3_icon_bookmark_unfilled = 0x7f0802c8;
    public static final int media3_icon_check_circle_filled = 0x7f0802c9;
    public static final int media3_icon_check_circle_unfilled = 0x7f0802ca;
    public static final int media3_icon_circular_play = 0x7f0802cb;
    public static final int media3_icon_closed_captions = 0x7f0802cc;
    public static final int media3_icon_closed_captions_off = 0x7f0802cd;
    public static final int media3_icon_fast_forward = 0x7f0802ce;
    public static final int media3_icon_feed = 0x7f0802cf;
    public static final int media3_icon_flag_filled = 0x7f0802d0;
    public static final int media3_icon_flag_unfilled = 0x7f0802d1;
    public static final int media3_icon_heart_filled = 0x7f0802d2;
    public static final int media3_icon_heart_unfilled = 0x7f0802d3;
    public static final int media3_icon_minus = 0x7f0802d4;
    public static final int media3_icon_minus_circle_filled = 0x7f0802d5;
    public static final int media3_icon_minus_circle_unfilled = 0x7f0802d6;
    public static final int media3_icon_next = 0x7f0802d7;
    public static final int media3_icon_pause = 0x7f0802d8;
    public static final int media3_icon_play = 0x7f0802d9;
    public static final int media3_icon_playback_speed = 0x7f0802da;
    /**
     * The seven playback speed suffixes, 0_5 to 2_0, all have the form digit, underscore, digit.
     * Text order therefore matches the order of those digit pairs: 0_5 is 0x2db, 1_0 is 0x2dd and
     * 2_0 is 0x2e1. The unsuffixed media3_icon_playback_speed comes just before them at 0x2da.
     */
    public static final int media3_icon_playback_speed_0_5 = 0x7f0802db;
    public static final int media3_icon_playback_speed_0_8 = 0x7f0802dc;
    public static final int media3_icon_playback_speed_1_0 = 0x7f0802dd;
    public static final int media3_icon_playback_speed_1_2 = 0x7f0802de;
    public static final int media3_icon_playback_speed_1_5 = 0x7f0802df;
    public static final int media3_icon_playback_speed_1_8 = 0x7f0802e0;
    public static final int media3_icon_playback_speed_2_0 = 0x7f0802e1;
    public static final int media3_icon_playlist_add = 0x7f0802e2;
    public static final int media3_icon_playlist_remove = 0x7f0802e3;
    public static final int media3_icon_plus = 0x7f0802e4;
    public static final int media3_icon_plus_circle_filled = 0x7f0802e5;
    public static final int media3_icon_plus_circle_unfilled = 0x7f0802e6;
    public static final int media3_icon_previous = 0x7f0802e7;
    public static final int media3_icon_quality = 0x7f0802e8;
    public static final int media3_icon_queue_add = 0x7f0802e9;
    public static final int media3_icon_queue_next = 0x7f0802ea;
    public static final int media3_icon_queue_remove = 0x7f0802eb;
    public static final int media3_icon_radio = 0x7f0802ec;
    public static final int media3_icon_repeat_all = 0x7f0802ed;
    public static final int media3_icon_repeat_off = 0x7f0802ee;
    public static final int media3_icon_repeat_one = 0x7f0802ef;
    public static final int media3_icon_rewind = 0x7f0802f0;
    public static final int media3_icon_settings = 0x7f0802f1;
    public static final int media3_icon_share = 0x7f0802f2;
    public static final int media3_icon_shuffle_off = 0x7f0802f3;
    public static final int media3_icon_shuffle_on = 0x7f0802f4;
    public static final int media3_icon_shuffle_star = 0x7f0802f5;
    public static final int media3_icon_signal = 0x7f0802f6;
    /**
     * Both skip_back and skip_forward list bare, 10, 15, 30, then 5. skip_back_5 (0x2fb) comes
     * after skip_back_30 (0x2fa) because 5 ranks above 3 at the first digit. Mapping 5, 10, 15 and
     * 30 to images needs an explicit lookup, not an offset from skip_back_10.
     */
    public static final int media3_icon_skip_back = 0x7f0802f7;
    public static final int media3_icon_skip_back_10 = 0x7f0802f8;
    public static final int media3_icon_skip_back_15 = 0x7f0802f9;
    public static final int media3_icon_skip_back_30 = 0x7f0802fa;
    public static final int media3_icon_skip_back_5 = 0x7f0802fb;
    public static final int media3_icon_skip_forward = 0x7f0802fc;
    public static final int media3_icon_skip_forward_10 = 0x7f0802fd;
    public static final int media3_icon_skip_forward_15 = 0x7f0802fe;
    public static final int media3_icon_skip_forward_30 = 0x7f0802ff;
    public static final int media3_icon_skip_forward_5 = 0x7f080300;
    public static final int media3_icon_star_filled = 0x7f080301;
    public static final int media3_icon_star_unfilled = 0x7f080302;
    public static final int media3_icon_stop = 0x7f080303;
    public static final int media3_icon_subtitles = 0x7f080304;
    public static final int media3_icon_subtitles_off = 0x7f080305;
    public static final int media3_icon_sync = 0x7f080306;
    public static final int media3_icon_thumb_down_filled = 0x7f080307;
    public static final int media3_icon_thumb_down_unfilled = 0x7f080308;
    public static final int media3_icon_thumb_up_filled = 0x7f080309;
    public static final int media3_icon_thumb_up_unfilled = 0x7f08030a;
    public static final int media3_icon_volume_down = 0x7f08030b;
    public static final int media3_icon_volume_off = 0x7f08030c;
    public static final int media3_icon_volume_up = 0x7f08030d;
    /**
     * media3_notification_small_icon at 0x30e closes the media3_ block.
     * media_session_service_notification_ic_music_note follows at 0x30f because the digit 3 in
     * media3 ranks below the underscore in media_.
     */
    public static final int media3_notification_small_icon = 0x7f08030e;
    public static final int media_session_service_notification_ic_music_note = 0x7f08030f;
    public static final int mtrl_dialog_background = 0x7f080310;
    public static final int mtrl_dropdown_arrow = 0x7f080311;
    public static final int mtrl_ic_arrow_drop_down = 0x7f080312;
    public static final int mtrl_ic_arrow_drop_up = 0x7f080313;
    public static final int mtrl_ic_cancel = 0x7f080314;
    public static final int mtrl_ic_error = 0x7f080315;
    public static final int mtrl_popupmenu_background = 0x7f080316;
    public static final int mtrl_popupmenu_background_dark = 0x7f080317;
    public static final int mtrl_tabs_default_indicator = 0x7f080318;
    public static final int nav_borrow_or_buy = 0x7f080319;
    public static final int nav_shop = 0x7f08031a;
    public static final int navigation_empty_icon = 0x7f08031b;
    public static final int next_button_bg = 0x7f08031c;
    public static final int note_black = 0x7f08031d;
    /**
     * The notification_ prefix has 11 ids, 0x31e to 0x328. The bg family sorts bg, bg_low,
     * bg_low_normal, bg_low_pressed, bg_normal, bg_normal_pressed (0x31f to 0x324), with each bare
     * name before its extensions.
     */
    public static final int notification_action_background = 0x7f08031e;
    public static final int notification_bg = 0x7f08031f;
    public static final int notification_bg_low = 0x7f080320;
    public static final int notification_bg_low_normal = 0x7f080321;
    public static final int notification_bg_low_pressed = 0x7f080322;
    public static final int notification_bg_normal = 0x7f080323;
    public static final int notification_bg_normal_pressed = 0x7f080324;
    public static final int notification_icon_background = 0x7f080325;
    public static final int notification_template_icon_bg = 0x7f080326;
    public static final int notification_template_icon_low_bg = 0x7f080327;
    public static final int notification_tile_bg = 0x7f080328;
    public static final int notify_panel_notification_icon_bg = 0x7f080329;
    public static final int nsd_dialog_btn_bg = 0x7f08032a;
    public static final int outline_thumb_up_black_20 = 0x7f08032b;
    /**
     * page_down (0x32c), page_down_multiple, page_up and page_up_multiple (0x32f) are separate
     * from icon_page_down/up (0x2ab, 0x2ac) and asset_box_page_down/up (0xc7, 0xc9). The same
     * words appear under several prefixes, each with its own id.
     */
    public static final int page_down = 0x7f08032c;
    public static final int page_down_multiple = 0x7f08032d;
    public static final int page_up = 0x7f08032e;
    public static final int page_up_multiple = 0x7f08032f;
    public static final int panel_cancel = 0x7f080330;
    public static final int pause = 0x7f080331;
    public static final int pen_default = 0x7f080332;
    public static final int personal_black = 0x7f080333;
    public static final int phone_epub_reader_annotation_cancel = 0x7f080334;
    public static final int player_blur_bg = 0x7f080335;
    public static final int player_blur_bg_2 = 0x7f080336;
    public static final int player_video_arrow_down = 0x7f080337;
    public static final int player_video_arrow_up = 0x7f080338;
    public static final int player_video_full_screen = 0x7f080339;
    public static final int player_video_pause = 0x7f08033a;
    public static final int player_video_play = 0x7f08033b;
    public static final int popover_arrow = 0x7f08033c;
    /**
     * prepare_cat_animation (0x33d) comes just before the eight prepare_open_ frames at 0x33e to
     * 0x345. These frames are single digits, so frame k is 0x33d + k. Name order and offset agree
     * here, unlike the cloud sync spinner frames.
     */
    public static final int prepare_cat_animation = 0x7f08033d;
    public static final int prepare_open_1 = 0x7f08033e;
    public static final int prepare_open_2 = 0x7f08033f;
    public static final int prepare_open_3 = 0x7f080340;
    public static final int prepare_open_4 = 0x7f080341;
    public static final int prepare_open_5 = 0x7f080342;
    public static final int prepare_open_6 = 0x7f080343;
    public static final int prepare_open_7 = 0x7f080344;
    public static final int prepare_open_8 = 0x7f080345;
    /**
     * The productivity_ ids span 0x346 to 0x365, 32 entries. productivity_banner (0x34b) and
     * productivity_banner_en (0x34c) are adjacent by the prefix rule.
     */
    public static final int productivity_app_book = 0x7f080346;
    public static final int productivity_app_browser = 0x7f080347;
    public static final int productivity_app_calculator = 0x7f080348;
    public static final int productivity_app_calendar = 0x7f080349;
    public static final int productivity_app_hyjournal = 0x7f08034a;
    public static final int productivity_banner = 0x7f08034b;
    public static final int productivity_banner_en = 0x7f08034c;
    public static final int productivity_black = 0x7f08034d;
    public static final int productivity_note_empty = 0x7f08034e;
    public static final int productivity_note_list_entrance = 0x7f08034f;
    /**
     * The 22 template ids run from 0x350 to 0x365 in letter order of the template word. A template
     * list shown in any other order needs its own array of these fields. The ruled ones go medium
     * (0x35c), narrow, wide (0x35e); the squared ones go large (0x360), then small.
     */
    public static final int productivity_template_axis_time_schedule = 0x7f080350;
    public static final int productivity_template_blank = 0x7f080351;
    public static final int productivity_template_checklist = 0x7f080352;
    public static final int productivity_template_chinese_common_words = 0x7f080353;
    public static final int productivity_template_chinese_handwriting_paper = 0x7f080354;
    public static final int productivity_template_cornell_note = 0x7f080355;
    public static final int productivity_template_dotted = 0x7f080356;
    public static final int productivity_template_double_column_checklist = 0x7f080357;
    public static final int productivity_template_five_line_staff = 0x7f080358;
    public static final int productivity_template_handwriting_paper = 0x7f080359;
    public static final int productivity_template_left_column = 0x7f08035a;
    public static final int productivity_template_meeting_minutes = 0x7f08035b;
    public static final int productivity_template_ruled_medium = 0x7f08035c;
    public static final int productivity_template_ruled_narrow = 0x7f08035d;
    public static final int productivity_template_ruled_wide = 0x7f08035e;
    public static final int productivity_template_schedule_management = 0x7f08035f;
    public static final int productivity_template_squared_large = 0x7f080360;
    public static final int productivity_template_squared_small = 0x7f080361;
    public static final int productivity_template_sticker = 0x7f080362;
    public static final int productivity_template_tianzigezhi = 0x7f080363;
    public static final int productivity_template_week_plan_1 = 0x7f080364;
    public static final int productivity_template_week_plan_2 = 0x7f080365;
    public static final int progressbar_progress_clip = 0x7f080366;
    public static final int pt_end = 0x7f080367;
    public static final int pt_start = 0x7f080368;
    public static final int pv_invisible_image = 0x7f080369;
    /**
     * reader_ is the largest group: 265 ids from 0x36a to 0x472 (2131231594 to 2131231858). Its
     * runs follow the word after reader_ in letter order, from audio through webtoon.
     */
    public static final int reader_audio = 0x7f08036a;
    public static final int reader_audio_player_default = 0x7f08036b;
    public static final int reader_audio_player_repeat = 0x7f08036c;
    public static final int reader_audio_player_singlerepeat = 0x7f08036d;
    /**
     * reader_autoflip_off (0x36e) comes before _on (0x36f) because f ranks below n. Code toggling
     * this state must name both fields rather than infer a partner from either one.
     */
    public static final int reader_autoflip_off = 0x7f08036e;
    public static final int reader_autoflip_on = 0x7f08036f;
    public static final int reader_back = 0x7f080370;
    public static final int reader_bookmark = 0x7f080371;
    public static final int reader_bookmark_color = 0x7f080372;
    public static final int reader_bookmark_edit_btn_bg = 0x7f080373;
    public static final int reader_bookmark_edit_btn_ok_bg = 0x7f080374;
    public static final int reader_bookmark_list_bookmark_small = 0x7f080375;
    public static final int reader_bookmark_list_edit = 0x7f080376;
    public static final int reader_bookmark_on = 0x7f080377;
    public static final int reader_clip_select_bg = 0x7f080378;
    public static final int reader_cloud_sync_conflict = 0x7f080379;
    public static final int reader_cloud_sync_gaze = 0x7f08037a;
    public static final int reader_cloud_sync_no_wifi = 0x7f08037b;
    public static final int reader_cloud_sync_off = 0x7f08037c;
    public static final int reader_cloud_sync_pdf_note = 0x7f08037d;
    public static final int reader_cloud_sync_success = 0x7f08037e;
    public static final int reader_contrast_bg = 0x7f08037f;
    public static final int reader_contrast_minus = 0x7f080380;
    public static final int reader_contrast_on_bg = 0x7f080381;
    public static final int reader_contrast_plus = 0x7f080382;
    public static final int reader_display_horizontal = 0x7f080383;
    public static final int reader_display_vertical = 0x7f080384;
    public static final int reader_edit = 0x7f080385;
    public static final int reader_edit_btn_on = 0x7f080386;
    public static final int reader_edit_clear = 0x7f080387;
    public static final int reader_edit_curve = 0x7f080388;
    public static final int reader_edit_eraser = 0x7f080389;
    public static final int reader_edit_eraser_on = 0x7f08038a;
    public static final int reader_edit_freehand = 0x7f08038b;
    /**
     * reader_edit_memo_0 to _3 (0x38c to 0x38f) and reader_memo_color_0 to _3 (0x3ab to 0x3ae)
     * each hold four single-digit entries. Index k therefore maps to 0x38c + k and 0x3ab + k.
     * reader_edit_memo_delete (0x390) follows the digits, since every digit ranks below d.
     */
    public static final int reader_edit_memo_0 = 0x7f08038c;
    public static final int reader_edit_memo_1 = 0x7f08038d;
    public static final int reader_edit_memo_2 = 0x7f08038e;
    public static final int reader_edit_memo_3 = 0x7f08038f;
    public static final int reader_edit_memo_delete = 0x7f080390;
    public static final int reader_edit_opacity = 0x7f080391;
    public static final int reader_edit_page_control_left = 0x7f080392;
    public static final int reader_edit_page_control_right = 0x7f080393;
    public static final int reader_edit_popup_triangle = 0x7f080394;
    public static final int reader_edit_popup_triangle_bottom = 0x7f080395;
    public static final int reader_edit_popup_triangle_left = 0x7f080396;
    public static final int reader_edit_popup_triangle_right = 0x7f080397;
    /**
     * redo (0x398) and redo_unavailable (0x399) are adjacent, as are undo (0x39d) and
     * undo_unavailable (0x39e). straightline, thickness and toolbar_selected sort between redo and
     * undo.
     */
    public static final int reader_edit_redo = 0x7f080398;
    public static final int reader_edit_redo_unavailable = 0x7f080399;
    public static final int reader_edit_straightline = 0x7f08039a;
    public static final int reader_edit_thickness = 0x7f08039b;
    public static final int reader_edit_toolbar_selected = 0x7f08039c;
    public static final int reader_edit_undo = 0x7f08039d;
    public static final int reader_edit_undo_unavailable = 0x7f08039e;
    public static final int reader_epub_mediaoverlay = 0x7f08039f;
    public static final int reader_epub_mediaoverlay_on = 0x7f0803a0;
    public static final int reader_epub_slide_bar_bg = 0x7f0803a1;
    public static final int reader_expand = 0x7f0803a2;
    public static final int reader_expand_off = 0x7f0803a3;
    public static final int reader_flip_left = 0x7f0803a4;
    public static final int reader_flip_right = 0x7f0803a5;
    public static final int reader_flow = 0x7f0803a6;
    public static final int reader_flowlayout_btn = 0x7f0803a7;
    public static final int reader_flowlayout_btn_on = 0x7f0803a8;
    public static final int reader_free_end_btn_bg = 0x7f0803a9;
    public static final int reader_media_tag = 0x7f0803aa;
    public static final int reader_memo_color_0 = 0x7f0803ab;
    public static final int reader_memo_color_1 = 0x7f0803ac;
    public static final int reader_memo_color_2 = 0x7f0803ad;
    public static final int reader_memo_color_3 = 0x7f0803ae;
    public static final int reader_menu = 0x7f0803af;
    /**
     * reader_menu_bookmark and reader_menu_list each have four forms: plain, _icon, _icon_on, _on.
     * So bookmark_on is 0x3b3, three above bookmark at 0x3b0. reader_menu_edit has an extra
     * greenpen_icon, which puts edit_on (0x3ba) four above edit (0x3b6).
     */
    public static final int reader_menu_bookmark = 0x7f0803b0;
    public static final int reader_menu_bookmark_icon = 0x7f0803b1;
    public static final int reader_menu_bookmark_icon_on = 0x7f0803b2;
    public static final int reader_menu_bookmark_on = 0x7f0803b3;
    public static final int reader_menu_bookmark_pink_icon = 0x7f0803b4;
    public static final int reader_menu_cancel = 0x7f0803b5;
    public static final int reader_menu_edit = 0x7f0803b6;
    public static final int reader_menu_edit_greenpen_icon = 0x7f0803b7;
    public static final int reader_menu_edit_icon = 0x7f0803b8;
    public static final int reader_menu_edit_icon_on = 0x7f0803b9;
    public static final int reader_menu_edit_on = 0x7f0803ba;
    public static final int reader_menu_icon = 0x7f0803bb;
    public static final int reader_menu_list = 0x7f0803bc;
    public static final int reader_menu_list_icon = 0x7f0803bd;
    public static final int reader_menu_list_icon_on = 0x7f0803be;
    public static final int reader_menu_list_on = 0x7f0803bf;
    public static final int reader_menu_media_audio_icon = 0x7f0803c0;
    public static final int reader_menu_media_icon = 0x7f0803c1;
    public static final int reader_menu_media_icon_on = 0x7f0803c2;
    public static final int reader_menu_media_video_icon = 0x7f0803c3;
    public static final int reader_menu_tab_bookmark = 0x7f0803c4;
    public static final int reader_menu_tab_media = 0x7f0803c5;
    public static final int reader_menu_tab_note = 0x7f0803c6;
    public static final int reader_menu_tab_toc = 0x7f0803c7;
    public static final int reader_more = 0x7f0803c8;
    /**
     * The onscreen controls pair each side with a _selected twin: left 0x3c9/0x3ca, normal
     * 0x3cb/0x3cc, right 0x3cd/0x3ce. vertical (0x3cf) has no _selected field in this class.
     */
    public static final int reader_onscreen_controls_left = 0x7f0803c9;
    public static final int reader_onscreen_controls_left_selected = 0x7f0803ca;
    public static final int reader_onscreen_controls_normal = 0x7f0803cb;
    public static final int reader_onscreen_controls_normal_selected = 0x7f0803cc;
    public static final int reader_onscreen_controls_right = 0x7f0803cd;
    public static final int reader_onscreen_controls_right_selected = 0x7f0803ce;
    public static final int reader_onscreen_controls_vertical = 0x7f0803cf;
    public static final int reader_page_mark_location_content = 0x7f0803d0;
    public static final int reader_page_mark_location_content_select = 0x7f0803d1;
    public static final int reader_page_mark_location_toolbar = 0x7f0803d2;
    public static final int reader_page_mark_location_toolbar_select = 0x7f0803d3;
    public static final int reader_paint_bar_bg = 0x7f0803d4;
    public static final int reader_paint_bar_hide_bg = 0x7f0803d5;
    /**
     * The nine paint colours, black through yellow, take 0x3d6 to 0x3de in colour-name order. A
     * palette index reaches them only through an explicit array.
     */
    public static final int reader_paint_color_black = 0x7f0803d6;
    public static final int reader_paint_color_blue = 0x7f0803d7;
    public static final int reader_paint_color_cyan = 0x7f0803d8;
    public static final int reader_paint_color_green = 0x7f0803d9;
    public static final int reader_paint_color_grey = 0x7f0803da;
    public static final int reader_paint_color_purple = 0x7f0803db;
    public static final int reader_paint_color_red = 0x7f0803dc;
    public static final int reader_paint_color_white = 0x7f0803dd;
    public static final int reader_paint_color_yellow = 0x7f0803de;
    public static final int reader_paint_group_bg = 0x7f0803df;
    public static final int reader_paint_setting_left_radius_bg = 0x7f0803e0;
    public static final int reader_paint_setting_mid_radius_bg = 0x7f0803e1;
    public static final int reader_paint_setting_opacity_bg = 0x7f0803e2;
    public static final int reader_paint_setting_opacity_text_bg = 0x7f0803e3;
    public static final int reader_paint_setting_right_radius_bg = 0x7f0803e4;
    public static final int reader_painter_settings_backward = 0x7f0803e5;
    public static final int reader_painter_settings_backward_disabled = 0x7f0803e6;
    public static final int reader_painter_settings_clear_all = 0x7f0803e7;
    public static final int reader_painter_settings_color_picker = 0x7f0803e8;
    public static final int reader_painter_settings_eraser = 0x7f0803e9;
    public static final int reader_painter_settings_forward = 0x7f0803ea;
    public static final int reader_painter_settings_forward_disabled = 0x7f0803eb;
    public static final int reader_painter_settings_handler = 0x7f0803ec;
    public static final int reader_painter_settings_handler_down = 0x7f0803ed;
    public static final int reader_painter_settings_pen = 0x7f0803ee;
    public static final int reader_painter_settings_pen_body = 0x7f0803ef;
    public static final int reader_painter_settings_pen_color = 0x7f0803f0;
    public static final int reader_painter_settings_pen_nib = 0x7f0803f1;
    public static final int reader_painter_settings_pen_nib_noshadow = 0x7f0803f2;
    /**
     * The names starting reader_pdf_annotaion_ (0x3f3 to 0x3f7) come before the
     * reader_pdf_annotation_ names (0x3f8 to 0x404), because i ranks below t at the first
     * differing letter. A lookup by name must match each spelling exactly. line_2, _4 and _8
     * (0x3f4 to 0x3f6) follow numeric order only because each suffix is one digit.
     */
    public static final int reader_pdf_annotaion_curve = 0x7f0803f3;
    public static final int reader_pdf_annotaion_line_2 = 0x7f0803f4;
    public static final int reader_pdf_annotaion_line_4 = 0x7f0803f5;
    public static final int reader_pdf_annotaion_line_8 = 0x7f0803f6;
    public static final int reader_pdf_annotaion_straight = 0x7f0803f7;
    public static final int reader_pdf_annotation_clear = 0x7f0803f8;
    public static final int reader_pdf_annotation_close = 0x7f0803f9;
    public static final int reader_pdf_annotation_eraser_default = 0x7f0803fa;
    public static final int reader_pdf_annotation_eraser_selected = 0x7f0803fb;
    /**
     * next_step_default and _disable are adjacent at 0x3fd and 0x3fe, and so are
     * previous_step_default and _disable at 0x402 and 0x403. next_page_default (0x3fc) has no
     * _disable field.
     */
    public static final int reader_pdf_annotation_next_page_default = 0x7f0803fc;
    public static final int reader_pdf_annotation_next_step_default = 0x7f0803fd;
    public static final int reader_pdf_annotation_next_step_disable = 0x7f0803fe;
    public static final int reader_pdf_annotation_pen_default = 0x7f0803ff;
    public static final int reader_pdf_annotation_pen_selected = 0x7f080400;
    public static final int reader_pdf_annotation_previous_page_default = 0x7f080401;
    public static final int reader_pdf_annotation_previous_step_default = 0x7f080402;
    public static final int reader_pdf_annotation_previous_step_disable = 0x7f080403;
    public static final int reader_pdf_annotation_touch_on = 0x7f080404;
    public static final int reader_pdf_left_page = 0x7f080405;
    public static final int reader_pdf_right_page = 0x7f080406;
    public static final int reader_player_arrow_down = 0x7f080407;
    public static final int reader_player_arrow_up = 0x7f080408;
    public static final int reader_player_cancel = 0x7f080409;
    public static final int reader_player_controller_bg = 0x7f08040a;
    public static final int reader_player_list_bg = 0x7f08040b;
    public static final int reader_player_next = 0x7f08040c;
    public static final int reader_player_pause = 0x7f08040d;
    public static final int reader_player_play = 0x7f08040e;
    public static final int reader_player_previous = 0x7f08040f;
    public static final int reader_player_sound = 0x7f080410;
    public static final int reader_player_sound_1 = 0x7f080411;
    /**
     * reader_player_speed_10 (0x412) sorts before speed_5 (0x413), and speed_bg (0x414) comes
     * after both. reader_player_sound (0x410) comes before sound_1 (0x411) by the prefix rule.
     */
    public static final int reader_player_speed_10 = 0x7f080412;
    public static final int reader_player_speed_5 = 0x7f080413;
    public static final int reader_player_speed_bg = 0x7f080414;
    public static final int reader_player_stop = 0x7f080415;
    public static final int reader_player_video_play = 0x7f080416;
    public static final int reader_player_video_stop = 0x7f080417;
    public static final int reader_player_volume_minus = 0x7f080418;
    public static final int reader_player_volume_plus = 0x7f080419;
    /**
     * The playlist images pair default and selected: 0x41a and 0x41b for audio, 0x41c and 0x41d
     * for video. In both shown pairs the selected id is the default id plus one.
     */
    public static final int reader_playlist_audio_default = 0x7f08041a;
    public static final int reader_playlist_audio_selected = 0x7f08041b;
    public static final int reader_playlist_video_default = 0x7f08041c;
    public static final int reader_playlist_video_selected = 0x7f08041d;
    public static final int reader_search = 0x7f08041e;
    public static final int reader_search_result_divider = 0x7f08041f;
    public static final int reader_searchbar_icon = 0x7f080420;
    public static final int reader_seekbar_bg = 0x7f080421;
    public static final int reader_setting = 0x7f080422;
    public static final int reader_setting_bg = 0x7f080423;
    public static final int reader_setting_preview_left = 0x7f080424;
    public static final int reader_setting_preview_right = 0x7f080425;
    public static final int reader_setting_preview_toolbar = 0x7f080426;
    public static final int reader_setting_screen_control_bg_select = 0x7f080427;
    public static final int reader_setting_screen_control_left = 0x7f080428;
    public static final int reader_setting_screen_control_normal = 0x7f080429;
    public static final int reader_setting_screen_control_right = 0x7f08042a;
    public static final int reader_setting_screen_control_vertical_normal = 0x7f08042b;
    public static final int reader_setting_screen_left_bg = 0x7f08042c;
    public static final int reader_setting_screen_left_bg_select = 0x7f08042d;
    public static final int reader_setting_screen_right_bg = 0x7f08042e;
    public static final int reader_setting_screen_right_bg_select = 0x7f08042f;
    /**
     * Letter spacing and line height each go decrease then increase (0x430/0x431 and 0x432/0x433).
     * The margin ids go narrow, normal, wide, first for horizontal (0x434 to 0x436) and then for
     * vertical (0x437 to 0x439).
     */
    public static final int reader_settings_letter_spacing_decrease = 0x7f080430;
    public static final int reader_settings_letter_spacing_increase = 0x7f080431;
    public static final int reader_settings_line_height_decrease = 0x7f080432;
    public static final int reader_settings_line_height_increase = 0x7f080433;
    public static final int reader_settings_margin_horizontal_narrow = 0x7f080434;
    public static final int reader_settings_margin_horizontal_normal = 0x7f080435;
    public static final int reader_settings_margin_horizontal_wide = 0x7f080436;
    public static final int reader_settings_margin_vertical_narrow = 0x7f080437;
    public static final int reader_settings_margin_vertical_normal = 0x7f080438;
    public static final int reader_settings_margin_vertical_wide = 0x7f080439;
    public static final int reader_settings_preview_down = 0x7f08043a;
    public static final int reader_settings_preview_top = 0x7f08043b;
    public static final int reader_settings_text_align_justify = 0x7f08043c;
    public static final int reader_settings_text_align_left = 0x7f08043d;
    public static final int reader_settings_turner_area_left = 0x7f08043e;
    public static final int reader_settings_turner_area_normal = 0x7f08043f;
    public static final int reader_settings_turner_area_right = 0x7f080440;
    public static final int reader_settings_turner_area_vertical = 0x7f080441;
    public static final int reader_settings_writing_mode_horizontal = 0x7f080442;
    public static final int reader_settings_writing_mode_vertical = 0x7f080443;
    public static final int reader_share = 0x7f080444;
    public static final int reader_share_cancel = 0x7f080445;
    public static final int reader_share_upload = 0x7f080446;
    public static final int reader_slide = 0x7f080447;
    public static final int reader_slide_bar_bg = 0x7f080448;
    public static final int reader_sync_button_bg = 0x7f080449;
    public static final int reader_sync_button_black_bg = 0x7f08044a;
    public static final int reader_sync_conflict_preview_border = 0x7f08044b;
    public static final int reader_sync_text_color = 0x7f08044c;
    public static final int reader_syncing_loading = 0x7f08044d;
    public static final int reader_syncing_progressbar = 0x7f08044e;
    public static final int reader_thumb_bg = 0x7f08044f;
    public static final int reader_toolbar_app_close = 0x7f080450;
    public static final int reader_toolbar_layout_setting = 0x7f080451;
    public static final int reader_toolbar_layout_setting_auto = 0x7f080452;
    public static final int reader_toolbar_layout_setting_custom = 0x7f080453;
    public static final int reader_toolbar_layout_setting_fit_width = 0x7f080454;
    public static final int reader_toolbar_onepage = 0x7f080455;
    public static final int reader_toolbar_player = 0x7f080456;
    public static final int reader_toolbar_player_close = 0x7f080457;
    public static final int reader_toolbar_search = 0x7f080458;
    public static final int reader_toolbar_separator = 0x7f080459;
    public static final int reader_toolbar_sync_conflict = 0x7f08045a;
    /**
     * The three sync loading frames _1 to _3 (0x45b to 0x45d) keep numeric order. conflict (0x45a)
     * sits before them, and no_internet, off, pause and success (0x45e to 0x461) after them, all
     * by letter order.
     */
    public static final int reader_toolbar_sync_loading_1 = 0x7f08045b;
    public static final int reader_toolbar_sync_loading_2 = 0x7f08045c;
    public static final int reader_toolbar_sync_loading_3 = 0x7f08045d;
    public static final int reader_toolbar_sync_no_internet = 0x7f08045e;
    public static final int reader_toolbar_sync_off = 0x7f08045f;
    public static final int reader_toolbar_sync_pause = 0x7f080460;
    public static final int reader_toolbar_sync_success = 0x7f080461;
    public static final int reader_toolbar_thumbnail = 0x7f080462;
    public static final int reader_toolbar_twopage = 0x7f080463;
    public static final int reader_video = 0x7f080464;
    public static final int reader_video_player_expand = 0x7f080465;
    public static final int reader_video_player_expand_off = 0x7f080466;
    public static final int reader_video_player_shrink = 0x7f080467;
    public static final int reader_video_slide_bar_bg = 0x7f080468;
    public static final int reader_volume_controler = 0x7f080469;
    /**
     * The reader_webtoon_ ids (0x46a to 0x472) end the reader_ block. next_page (0x46d) and
     * prev_page (0x470) are three apart, because position_left and position_right sort between
     * them.
     */
    public static final int reader_webtoon_arrow_down = 0x7f08046a;
    public static final int reader_webtoon_decrease = 0x7f08046b;
    public static final int reader_webtoon_increase = 0x7f08046c;
    public static final int reader_webtoon_next_page = 0x7f08046d;
    public static final int reader_webtoon_position_left = 0x7f08046e;
    public static final int reader_webtoon_position_right = 0x7f08046f;
    public static final int reader_webtoon_prev_page = 0x7f080470;
    public static final int reader_webtoon_roll_ratio_bg = 0x7f080471;
    public static final int reader_webtoon_toolbar_bg = 0x7f080472;
    /**
     * reading_item_card_bg (0x473) comes after the whole reader_ block because "reade" ranks below
     * "readi" at the fifth letter. A search by the reader_ prefix does not pick up these two
     * reading_ ids.
     */
    public static final int reading_item_card_bg = 0x7f080473;
    public static final int reading_statistics_dialog_bg = 0x7f080474;
    public static final int refresh = 0x7f080475;
    /**
     * remain_day_bg (0x476) and remain_day_in_three_bg (0x477) are separate from
     * asset_box_remain_day_bg (0xca). Each is looked up by its own field.
     */
    public static final int remain_day_bg = 0x7f080476;
    public static final int remain_day_in_three_bg = 0x7f080477;
    public static final int require_login = 0x7f080478;
    public static final int require_login_btn = 0x7f080479;
    public static final int scan_error = 0x7f08047a;
    public static final int scan_prepare = 0x7f08047b;
    public static final int scan_success = 0x7f08047c;
    public static final int search_bar_search = 0x7f08047d;
    public static final int search_item_cancel = 0x7f08047e;
    public static final int selected_dot = 0x7f08047f;
    /**
     * The setting_ names take 0x480 to 0x49a, 27 ids. Several have a _color twin right after them,
     * such as books (0x481) with books_color (0x482) and file_manager (0x486) with
     * file_manager_color (0x487). The four section ids sit together at 0x493 to 0x496.
     */
    public static final int setting_black = 0x7f080480;
    public static final int setting_books = 0x7f080481;
    public static final int setting_books_color = 0x7f080482;
    public static final int setting_calculator = 0x7f080483;
    public static final int setting_calendar = 0x7f080484;
    public static final int setting_download = 0x7f080485;
    public static final int setting_file_manager = 0x7f080486;
    public static final int setting_file_manager_color = 0x7f080487;
    public static final int setting_file_wifi = 0x7f080488;
    public static final int setting_file_wifi_color = 0x7f080489;
    public static final int setting_floating = 0x7f08048a;
    public static final int setting_hyjournal = 0x7f08048b;
    public static final int setting_library_app = 0x7f08048c;
    public static final int setting_library_management = 0x7f08048d;
    public static final int setting_library_reset = 0x7f08048e;
    public static final int setting_library_security = 0x7f08048f;
    public static final int setting_music = 0x7f080490;
    public static final int setting_photo = 0x7f080491;
    public static final int setting_record = 0x7f080492;
    public static final int setting_section_app = 0x7f080493;
    public static final int setting_section_history = 0x7f080494;
    public static final int setting_section_productivity = 0x7f080495;
    public static final int setting_section_system = 0x7f080496;
    public static final int setting_service = 0x7f080497;
    public static final int setting_setting = 0x7f080498;
    public static final int setting_setting_color = 0x7f080499;
    public static final int setting_temp = 0x7f08049a;
    public static final int splash_bg = 0x7f08049b;
    public static final int splash_bg_v31 = 0x7f08049c;
    public static final int store_box_cancel = 0x7f08049d;
    public static final int store_category_dropdown = 0x7f08049e;
    public static final int store_chevron_backward_eink = 0x7f08049f;
    public static final int store_chevron_down = 0x7f0804a0;
    public static final int store_history = 0x7f0804a1;
    public static final int store_library_edit = 0x7f0804a2;
    public static final int store_nowifi = 0x7f0804a3;
    public static final int store_pager_enter = 0x7f0804a4;
    /**
     * subject_focus_bg (0x4a6) and subject_no_focus_bg (0x4a9) are three apart, because
     * subject_hot and subject_hot_bg sort between them.
     */
    public static final int subject_cancel_bg = 0x7f0804a5;
    public static final int subject_focus_bg = 0x7f0804a6;
    public static final int subject_hot = 0x7f0804a7;
    public static final int subject_hot_bg = 0x7f0804a8;
    public static final int subject_no_focus_bg = 0x7f0804a9;
    public static final int subject_ok_bg = 0x7f0804aa;
    /**
     * The custom switch has thumb and track groups, each sorted off, on, selector. The thumbs are
     * at 0x4ab to 0x4ad and the tracks at 0x4ae to 0x4b0, so each track id is the matching thumb
     * id plus 3 in this class.
     */
    public static final int switch_custom_thumb_off = 0x7f0804ab;
    public static final int switch_custom_thumb_on = 0x7f0804ac;
    public static final int switch_custom_thumb_selector = 0x7f0804ad;
    public static final int switch_custom_track_off = 0x7f0804ae;
    public static final int switch_custom_track_on = 0x7f0804af;
    public static final int switch_custom_track_selector = 0x7f0804b0;
    /**
     * The tab_icon_ block runs from 0x4b1 to 0x4cf. Most tabs have three ids in a row: plain,
     * _selected, _selector. For example, ai takes 0x4b1 (2131231921) to 0x4b3 and bookshelf takes
     * 0x4b4 to 0x4b6. The pattern breaks where extra names share a prefix.
     */
    public static final int tab_icon_ai = 0x7f0804b1;
    public static final int tab_icon_ai_selected = 0x7f0804b2;
    public static final int tab_icon_ai_selector = 0x7f0804b3;
    public static final int tab_icon_bookshelf = 0x7f0804b4;
    public static final int tab_icon_bookshelf_selected = 0x7f0804b5;
    public static final int tab_icon_bookshelf_selector = 0x7f0804b6;
    public static final int tab_icon_bookstore = 0x7f0804b7;
    public static final int tab_icon_bookstore_selected = 0x7f0804b8;
    public static final int tab_icon_bookstore_selector = 0x7f0804b9;
    public static final int tab_icon_color = 0x7f0804ba;
    /**
     * Three extra names, hi_large_logo, hi_login and hi_logo, sit between tab_icon_hi (0x4bb) and
     * its _selected twin at 0x4bf. tab_icon_hide (0x4c1) comes right after hi_selector, because
     * "hi_" ranks below "hid".
     */
    public static final int tab_icon_hi = 0x7f0804bb;
    public static final int tab_icon_hi_large_logo = 0x7f0804bc;
    public static final int tab_icon_hi_login = 0x7f0804bd;
    public static final int tab_icon_hi_logo = 0x7f0804be;
    public static final int tab_icon_hi_selected = 0x7f0804bf;
    public static final int tab_icon_hi_selector = 0x7f0804c0;
    public static final int tab_icon_hide = 0x7f0804c1;
    public static final int tab_icon_library = 0x7f0804c2;
    public static final int tab_icon_library_selected = 0x7f0804c3;
    public static final int tab_icon_library_selector = 0x7f0804c4;
    public static final int tab_icon_more = 0x7f0804c5;
    public static final int tab_icon_more_selected = 0x7f0804c6;
    public static final int tab_icon_more_selector = 0x7f0804c7;
    public static final int tab_icon_note = 0x7f0804c8;
    public static final int tab_icon_note_selected = 0x7f0804c9;
    public static final int tab_icon_note_selector = 0x7f0804ca;
    public static final int tab_icon_personal = 0x7f0804cb;
    public static final int tab_icon_personal_selected = 0x7f0804cc;
    public static final int tab_icon_personal_selector = 0x7f0804cd;
    public static final int tab_icon_show = 0x7f0804ce;
    public static final int tab_icon_sort = 0x7f0804cf;
    /**
     * tab_selector (0x4d0) comes after every tab_icon_ name because "tab_i" ranks below "tab_s".
     */
    public static final int tab_selector = 0x7f0804d0;
    public static final int tag_conflict_list_bg = 0x7f0804d1;
    public static final int tag_conflict_title_bg = 0x7f0804d2;
    public static final int tag_sync_btn_bg = 0x7f0804d3;
    public static final int test_custom_background = 0x7f0804d4;
    public static final int test_level_drawable = 0x7f0804d5;
    public static final int toast_bg = 0x7f0804d6;
    public static final int tooltip_frame_dark = 0x7f0804d7;
    public static final int tooltip_frame_light = 0x7f0804d8;
    public static final int transparent = 0x7f0804d9;
    public static final int trial_end_image = 0x7f0804da;
    /**
     * This is the last and highest id: 0x7f0804db is 2131231963 in decimal, with a low half of
     * 0x4db = 1243. The low halves run from 21 to 1243, which gives 1243 − 21 + 1 = 1223 fields
     * with no value repeated. A map from id to name built over this class therefore has exactly
     * 1223 distinct keys.
     */
    public static final int white_radius = 0x7f0804db;
}
