/*
 * Maps each drawable name used by the package to a fixed int resource ID, one public static final
 * int per drawable, with no methods, no instance state and no call order to keep. Each value is an
 * identifier of the kind Android drawable lookups accept, and the platform resolves it to the
 * image, selector or animation stored under that name. The constants are listed in name order, and
 * their values strictly increase down the list, from 2131230741 for the first to 2131231962 for
 * the last, with stretches of skipped values between runs. Every field is a constant variable, so
 * code that reads one gets the value copied in at compile time rather than reading this class at
 * run time.
 */
package com.ralrelix.assetreader;

/**
 * The class is final and declares only constants, so nothing subclasses it and nothing needs an
 * instance. Java does not initialize a class when code reads one of its constant variables, and
 * callers hold the inlined number. Changing a value here therefore has no effect on callers that
 * were already compiled until they are compiled again against this class. No field depends on
 * another, so the order of the declarations sets no initialization order.
 */
public final class R$drawable {
    /**
     * This is the smallest value in the class, and every other ID is larger. Each initializer is a
     * constant expression, so any of these fields can serve as a case label in a switch over a
     * drawable ID, and the compiler rejects two labels that share a value.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230741;
    public static final int abc_action_bar_item_background_material = 2131230742;
    public static final int abc_btn_borderless_material = 2131230743;
    public static final int abc_btn_check_material = 2131230744;
    /**
     * abc_btn_check_material_anim, abc_btn_check_to_on_mtrl_000 and abc_btn_check_to_on_mtrl_015
     * take the consecutive values 2131230745, 2131230746 and 2131230747. They sit next to each
     * other only because of name order, so no code can derive one from another by adding 1.
     */
    public static final int abc_btn_check_material_anim = 2131230745;
    public static final int abc_btn_check_to_on_mtrl_000 = 2131230746;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131230747;
    public static final int abc_btn_colored_material = 2131230748;
    public static final int abc_btn_default_mtrl_shape = 2131230749;
    public static final int abc_btn_radio_material = 2131230750;
    public static final int abc_btn_radio_material_anim = 2131230751;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230752;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230753;
    /**
     * The suffixes 00001 and 00012 are only name text. The two values, 2131230754 and 2131230755,
     * differ by 1 whatever the digits in the names suggest.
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
    /**
     * The value jumps from 2131230803 on the line above to 2131230806 here, so no constant in this
     * class holds 2131230804 or 2131230805. A loop from the first ID to the last would therefore
     * reach values that match no field.
     */
    public static final int abc_switch_thumb_material = 2131230806;
    public static final int abc_switch_track_mtrl_alpha = 2131230807;
    public static final int abc_tab_indicator_material = 2131230808;
    public static final int abc_tab_indicator_mtrl_alpha = 2131230809;
    public static final int abc_text_cursor_material = 2131230810;
    /**
     * This is another skip: abc_text_cursor_material is 2131230810 and this field is 2131230814,
     * leaving 2131230811 to 2131230813 unused here. A range test of the form id >= A && id <= B
     * cannot tell whether id is one of these fields.
     */
    public static final int abc_textfield_activated_mtrl_alpha = 2131230814;
    public static final int abc_textfield_default_mtrl_alpha = 2131230815;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131230816;
    public static final int abc_textfield_search_default_mtrl_alpha = 2131230817;
    public static final int abc_textfield_search_material = 2131230818;
    public static final int abc_vector_test = 2131230819;
    /**
     * This is the largest step between neighbors in the class: abc_vector_test is 2131230819 and
     * this constant is 2131230944, a jump of 125. The five asset_video constants that start here
     * are consecutive, 2131230944 through 2131230948.
     */
    public static final int asset_video_preview_controller = 2131230944;
    public static final int asset_video_preview_play = 2131230945;
    public static final int asset_video_preview_stop = 2131230946;
    public static final int asset_video_volume = 2131230947;
    public static final int asset_video_volume_off = 2131230948;
    /**
     * The audio_ constants run without a break from 2131230950 to 2131230974, twenty-five names
     * for twenty-five values. No field holds 2131230949, so the asset_video and audio runs do not
     * join even though they are adjacent in name order.
     */
    public static final int audio_ai_back_bg = 2131230950;
    public static final int audio_ai_transcript = 2131230951;
    public static final int audio_ai_transcript_back = 2131230952;
    public static final int audio_ai_transcript_sparkle = 2131230953;
    public static final int audio_ai_word_bg = 2131230954;
    public static final int audio_ai_word_bg_selected = 2131230955;
    public static final int audio_backward = 2131230956;
    public static final int audio_backward_15 = 2131230957;
    public static final int audio_car_mode = 2131230958;
    public static final int audio_car_mode_btn_bg = 2131230959;
    public static final int audio_chevron_down = 2131230960;
    public static final int audio_forward = 2131230961;
    public static final int audio_forward_15 = 2131230962;
    /**
     * Each large variant follows its base name because "audio_pause_large" sorts right after
     * "audio_pause". The four values 2131230963 to 2131230966 therefore go pause, pause_large,
     * play, play_large. Switching between play and pause means naming both fields, because the
     * distance between them here is 2 and depends on which names lie between.
     */
    public static final int audio_pause = 2131230963;
    public static final int audio_pause_large = 2131230964;
    public static final int audio_play = 2131230965;
    public static final int audio_play_large = 2131230966;
    public static final int audio_playing_icon = 2131230967;
    public static final int audio_progress_bar = 2131230968;
    /**
     * audio_speed_btn_bg, bg2 and bg3 are 2131230969, 2131230970 and 2131230971, and the name
     * without a suffix counts as the first of the three.
     */
    public static final int audio_speed_btn_bg = 2131230969;
    public static final int audio_speed_btn_bg2 = 2131230970;
    public static final int audio_speed_btn_bg3 = 2131230971;
    public static final int audio_speed_center_layout_bg = 2131230972;
    public static final int audio_speed_layout_bg = 2131230973;
    public static final int audio_toc = 2131230974;
    public static final int baseline_comment_24 = 2131230977;
    public static final int bg_background = 2131230984;
    public static final int bg_btn_menu = 2131230985;
    public static final int bg_menu = 2131230986;
    /**
     * bookmark_list_empty at 2131230989 is followed by btn_add_bookmark at 2131231088, a step of
     * 99 with no field in between.
     */
    public static final int bookmark_list_empty = 2131230989;
    public static final int btn_add_bookmark = 2131231088;
    /**
     * btn_annot_editbox through btn_annot_stamp fill 2131231089 to 2131231097 with no gap, nine
     * names for nine values. btn_annots follows at 2131231098 because the underscore in "annot_"
     * sorts before the s of "annots".
     */
    public static final int btn_annot_editbox = 2131231089;
    public static final int btn_annot_ellipse = 2131231090;
    public static final int btn_annot_ink = 2131231091;
    public static final int btn_annot_line = 2131231092;
    public static final int btn_annot_note = 2131231093;
    public static final int btn_annot_polygon = 2131231094;
    public static final int btn_annot_polyline = 2131231095;
    public static final int btn_annot_rect = 2131231096;
    public static final int btn_annot_stamp = 2131231097;
    public static final int btn_annots = 2131231098;
    public static final int btn_back = 2131231099;
    public static final int btn_cancel = 2131231100;
    /**
     * The four checkbox fields take 2131231101 to 2131231104 in the order checked,
     * checked_to_unchecked, unchecked, unchecked_to_checked. Each state is next to the animation
     * that leaves it, while the two still states are two apart.
     */
    public static final int btn_checkbox_checked_mtrl = 2131231101;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131231102;
    public static final int btn_checkbox_unchecked_mtrl = 2131231103;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131231104;
    public static final int btn_done = 2131231105;
    public static final int btn_left = 2131231106;
    public static final int btn_more = 2131231107;
    public static final int btn_outline = 2131231108;
    public static final int btn_perform = 2131231109;
    public static final int btn_print = 2131231110;
    /**
     * The radio fields use the same layout at 2131231111 to 2131231114: off, off_to_on, on,
     * on_to_off.
     */
    public static final int btn_radio_off_mtrl = 2131231111;
    public static final int btn_radio_off_to_on_mtrl_animation = 2131231112;
    public static final int btn_radio_on_mtrl = 2131231113;
    public static final int btn_radio_on_to_off_mtrl_animation = 2131231114;
    public static final int btn_redo = 2131231115;
    public static final int btn_remove = 2131231116;
    public static final int btn_right = 2131231117;
    public static final int btn_save = 2131231118;
    public static final int btn_search = 2131231119;
    public static final int btn_select = 2131231120;
    public static final int btn_settings = 2131231121;
    public static final int btn_share = 2131231122;
    public static final int btn_show_bookmarks = 2131231123;
    public static final int btn_undo = 2131231124;
    public static final int btn_view = 2131231125;
    public static final int btn_view_dual = 2131231126;
    public static final int btn_view_horz = 2131231127;
    public static final int btn_view_single = 2131231128;
    public static final int btn_view_vert = 2131231129;
    /**
     * cancel_fullscreen is 2131231131, and btn_view_vert just above is 2131231129, so 2131231130
     * belongs to no field here.
     */
    public static final int cancel_fullscreen = 2131231131;
    /**
     * The twelve cloud_sync_spinner frames occupy 2131231134 to 2131231145 in text order, not
     * numeric order. _1 is 2131231134, then _10, _11 and _12 take 2131231135 to 2131231137, and _2
     * only comes at 2131231138. Stepping through frames by adding to the ID of _1 would show 1,
     * 10, 11, 12, 2 and so on, whereas a frame list written out by name keeps the numeric
     * sequence.
     */
    public static final int cloud_sync_spinner_1 = 2131231134;
    public static final int cloud_sync_spinner_10 = 2131231135;
    public static final int cloud_sync_spinner_11 = 2131231136;
    public static final int cloud_sync_spinner_12 = 2131231137;
    public static final int cloud_sync_spinner_2 = 2131231138;
    public static final int cloud_sync_spinner_3 = 2131231139;
    public static final int cloud_sync_spinner_4 = 2131231140;
    public static final int cloud_sync_spinner_5 = 2131231141;
    public static final int cloud_sync_spinner_6 = 2131231142;
    public static final int cloud_sync_spinner_7 = 2131231143;
    public static final int cloud_sync_spinner_8 = 2131231144;
    public static final int cloud_sync_spinner_9 = 2131231145;
    public static final int common_btn_cancel_bg = 2131231146;
    public static final int common_btn_confirm_bg = 2131231147;
    public static final int common_close = 2131231148;
    public static final int common_full_open_on_phone = 2131231149;
    /**
     * The eighteen common_google_signin_btn constants fill 2131231150 to 2131231167 without a gap,
     * icon before text. Within each half the order is dark, disabled, light, and each dark or
     * light entry is followed by its focused, normal and normal_background variants. disabled has
     * no dark or light split, so each half holds nine values.
     */
    public static final int common_google_signin_btn_icon_dark = 2131231150;
    public static final int common_google_signin_btn_icon_dark_focused = 2131231151;
    public static final int common_google_signin_btn_icon_dark_normal = 2131231152;
    public static final int common_google_signin_btn_icon_dark_normal_background = 2131231153;
    public static final int common_google_signin_btn_icon_disabled = 2131231154;
    public static final int common_google_signin_btn_icon_light = 2131231155;
    public static final int common_google_signin_btn_icon_light_focused = 2131231156;
    public static final int common_google_signin_btn_icon_light_normal = 2131231157;
    public static final int common_google_signin_btn_icon_light_normal_background = 2131231158;
    public static final int common_google_signin_btn_text_dark = 2131231159;
    public static final int common_google_signin_btn_text_dark_focused = 2131231160;
    public static final int common_google_signin_btn_text_dark_normal = 2131231161;
    public static final int common_google_signin_btn_text_dark_normal_background = 2131231162;
    public static final int common_google_signin_btn_text_disabled = 2131231163;
    public static final int common_google_signin_btn_text_light = 2131231164;
    public static final int common_google_signin_btn_text_light_focused = 2131231165;
    public static final int common_google_signin_btn_text_light_normal = 2131231166;
    public static final int common_google_signin_btn_text_light_normal_background = 2131231167;
    /**
     * The seven eink_ constants take 2131231179 to 2131231185 in a row.
     */
    public static final int eink_paint_style_bg = 2131231179;
    public static final int eink_reader_pagination_left = 2131231180;
    public static final int eink_reader_pagination_right = 2131231181;
    public static final int eink_reader_toolbar_directory = 2131231182;
    public static final int eink_seekbar_dot = 2131231183;
    public static final int eink_slide_dot = 2131231184;
    public static final int eink_toc_bg = 2131231185;
    public static final int epub_annotation_panel = 2131231187;
    /**
     * epub_annotation_panel above is 2131231187, one past an unused 2131231186. The five
     * epub_color fields that start here are 2131231188 to 2131231192, so within this run the ID
     * for suffix n is 2131231188 + n for n from 0 to 4. An index outside 0 to 4 reaches 2131231193
     * or beyond, and none of those values is an epub_color field.
     */
    public static final int epub_color_0 = 2131231188;
    public static final int epub_color_1 = 2131231189;
    public static final int epub_color_2 = 2131231190;
    public static final int epub_color_3 = 2131231191;
    public static final int epub_color_4 = 2131231192;
    /**
     * After epub_color_4 the values skip 2131231193 to 2131231198, and the six epub_reader
     * constants then run 2131231199 to 2131231204.
     */
    public static final int epub_reader_delete = 2131231199;
    public static final int epub_reader_dictionary = 2131231200;
    public static final int epub_reader_search = 2131231201;
    public static final int epub_reader_share = 2131231202;
    public static final int epub_reader_translate = 2131231203;
    public static final int epub_reader_wiki = 2131231204;
    public static final int epub_search_bg = 2131231205;
    /**
     * Each epub_setting look has a plain form and an _on form on adjacent values, plain first:
     * brown is 2131231206 and brown_on is 2131231207, night is 2131231220 and night_on is
     * 2131231221. The run has holes at 2131231208, 2131231209, 2131231211, 2131231214 and
     * 2131231224, so counting on from brown does not give the IDs of font_download,
     * font_select_on, fontsize_minus or traditional.
     */
    public static final int epub_setting_brown = 2131231206;
    public static final int epub_setting_brown_on = 2131231207;
    public static final int epub_setting_font_download = 2131231210;
    public static final int epub_setting_font_select_on = 2131231212;
    public static final int epub_setting_font_selectarrow = 2131231213;
    /**
     * The fontsize buttons pair a plain name with an _off suffix: minus is 2131231215 and
     * minus_off is 2131231216, and plus is 2131231217 and plus_off is 2131231218.
     */
    public static final int epub_setting_fontsize_minus = 2131231215;
    public static final int epub_setting_fontsize_minus_off = 2131231216;
    public static final int epub_setting_fontsize_plus = 2131231217;
    public static final int epub_setting_fontsize_plus_off = 2131231218;
    public static final int epub_setting_margin_bg = 2131231219;
    public static final int epub_setting_night = 2131231220;
    public static final int epub_setting_night_on = 2131231221;
    public static final int epub_setting_simplified = 2131231222;
    public static final int epub_setting_simplified_on = 2131231223;
    public static final int epub_setting_traditional = 2131231225;
    public static final int epub_setting_traditional_on = 2131231226;
    public static final int epub_setting_white = 2131231227;
    public static final int epub_setting_white_on = 2131231228;
    /**
     * eraser_active (2131231241) comes before eraser_default (2131231242) only because "active"
     * sorts first.
     */
    public static final int eraser_active = 2131231241;
    public static final int eraser_default = 2131231242;
    /**
     * The values jump by 93 from 2131231242 to 2131231335 here.
     */
    public static final int googleg_disabled_color_18 = 2131231335;
    public static final int googleg_standard_color_18 = 2131231336;
    /**
     * The ic_baseline battery and bolt constants are consecutive, 2131231338 to 2131231341.
     * 2131231337, between the googleg pair and this run, belongs to no field.
     */
    public static final int ic_baseline_battery_0_bar_24 = 2131231338;
    public static final int ic_baseline_battery_content = 2131231339;
    public static final int ic_baseline_battery_full_24 = 2131231340;
    public static final int ic_baseline_electric_bolt_24 = 2131231341;
    public static final int ic_custom_stamp = 2131231360;
    public static final int ic_grid_file = 2131231361;
    /**
     * ic_grid_folder0, folder1 and folder2 are 2131231362, 2131231363 and 2131231364, one apart,
     * with ic_grid_file just before them at 2131231361.
     */
    public static final int ic_grid_folder0 = 2131231362;
    public static final int ic_grid_folder1 = 2131231363;
    public static final int ic_grid_folder2 = 2131231364;
    public static final int ic_lock_outline_black = 2131231366;
    public static final int ic_reader_bookmark_list_empty = 2131231372;
    public static final int ic_reader_note_list_empty = 2131231373;
    public static final int ic_reader_painter_settings_close = 2131231374;
    public static final int ic_reader_painter_settings_hide = 2131231375;
    public static final int ic_record_voice_over_white_24dp = 2131231377;
    /**
     * The thirteen icon_epub constants fill 2131231390 to 2131231402 without a gap. In the
     * toolbar_sound group, text order puts button, left, play_btn, right, selected and stop_btn at
     * 2131231397 to 2131231402, so play and stop are not neighbors.
     */
    public static final int icon_epub_icon_setting_light_controler = 2131231390;
    public static final int icon_epub_toolbar_backbutton = 2131231391;
    public static final int icon_epub_toolbar_bookmark = 2131231392;
    public static final int icon_epub_toolbar_bookmark2 = 2131231393;
    public static final int icon_epub_toolbar_content_button = 2131231394;
    public static final int icon_epub_toolbar_search_button = 2131231395;
    public static final int icon_epub_toolbar_setting_button = 2131231396;
    public static final int icon_epub_toolbar_sound_button = 2131231397;
    public static final int icon_epub_toolbar_sound_left = 2131231398;
    public static final int icon_epub_toolbar_sound_play_btn = 2131231399;
    public static final int icon_epub_toolbar_sound_right = 2131231400;
    public static final int icon_epub_toolbar_sound_selected = 2131231401;
    public static final int icon_epub_toolbar_sound_stop_btn = 2131231402;
    public static final int icon_reader_cloud_sync_conflict = 2131231405;
    public static final int import_folder = 2131231407;
    /**
     * layout_auto through layout_fit_width are 2131231414 to 2131231418, five names in text order.
     */
    public static final int layout_auto = 2131231414;
    public static final int layout_custom = 2131231415;
    public static final int layout_custom_shortcut = 2131231416;
    public static final int layout_default = 2131231417;
    public static final int layout_fit_width = 2131231418;
    /**
     * Between layout_fit_width at 2131231418 and this field at 2131231518 lie 99 values that no
     * constant here uses. The twelve notification and notify constants then fill 2131231518 to
     * 2131231529.
     */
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
     * page_down, page_down_multiple, page_up and page_up_multiple are 2131231532 to 2131231535,
     * and each _multiple variant directly follows its base.
     */
    public static final int page_down = 2131231532;
    public static final int page_down_multiple = 2131231533;
    public static final int page_up = 2131231534;
    public static final int page_up_multiple = 2131231535;
    public static final int pen_default = 2131231538;
    public static final int phone_epub_reader_annotation_cancel = 2131231540;
    public static final int player_blur_bg = 2131231541;
    public static final int player_blur_bg_2 = 2131231542;
    public static final int player_video_arrow_down = 2131231543;
    public static final int player_video_arrow_up = 2131231544;
    public static final int player_video_full_screen = 2131231545;
    public static final int player_video_pause = 2131231546;
    public static final int player_video_play = 2131231547;
    /**
     * prepare_cat_animation at 2131231549 is followed by the eight fields prepare_open_1 to
     * prepare_open_8 at 2131231550 to 2131231557. Every suffix here is a single digit, so text
     * order and numeric order agree and frame n has ID 2131231549 + n for n from 1 to 8. The
     * cloud_sync_spinner run shows how two-digit suffixes interleave instead.
     */
    public static final int prepare_cat_animation = 2131231549;
    public static final int prepare_open_1 = 2131231550;
    public static final int prepare_open_2 = 2131231551;
    public static final int prepare_open_3 = 2131231552;
    public static final int prepare_open_4 = 2131231553;
    public static final int prepare_open_5 = 2131231554;
    public static final int prepare_open_6 = 2131231555;
    public static final int prepare_open_7 = 2131231556;
    public static final int prepare_open_8 = 2131231557;
    /**
     * progressbar_progress_clip at 2131231590 comes after 32 unused values, 2131231558 to
     * 2131231589.
     */
    public static final int progressbar_progress_clip = 2131231590;
    /**
     * pt_end (2131231591) sorts before pt_start (2131231592), so the end marker has the smaller
     * ID.
     */
    public static final int pt_end = 2131231591;
    public static final int pt_start = 2131231592;
    /**
     * The reader_ constants form the largest group, 246 fields spanning 2131231594 to 2131231858.
     * That span holds 265 values, and the 19 not used here are 2131231792 to 2131231801,
     * 2131231804 to 2131231811, and 2131231824.
     */
    public static final int reader_audio = 2131231594;
    public static final int reader_audio_player_default = 2131231595;
    public static final int reader_audio_player_repeat = 2131231596;
    public static final int reader_audio_player_singlerepeat = 2131231597;
    /**
     * autoflip_off is 2131231598 and autoflip_on is 2131231599. Because both names carry a suffix,
     * off sorts before on.
     */
    public static final int reader_autoflip_off = 2131231598;
    public static final int reader_autoflip_on = 2131231599;
    public static final int reader_back = 2131231600;
    public static final int reader_bookmark = 2131231601;
    public static final int reader_bookmark_color = 2131231602;
    public static final int reader_bookmark_edit_btn_bg = 2131231603;
    public static final int reader_bookmark_edit_btn_ok_bg = 2131231604;
    public static final int reader_bookmark_list_bookmark_small = 2131231605;
    public static final int reader_bookmark_list_edit = 2131231606;
    public static final int reader_bookmark_on = 2131231607;
    public static final int reader_clip_select_bg = 2131231608;
    public static final int reader_cloud_sync_conflict = 2131231609;
    public static final int reader_cloud_sync_gaze = 2131231610;
    public static final int reader_cloud_sync_no_wifi = 2131231611;
    public static final int reader_cloud_sync_off = 2131231612;
    public static final int reader_cloud_sync_pdf_note = 2131231613;
    public static final int reader_cloud_sync_success = 2131231614;
    public static final int reader_contrast_bg = 2131231615;
    public static final int reader_contrast_minus = 2131231616;
    public static final int reader_contrast_on_bg = 2131231617;
    public static final int reader_contrast_plus = 2131231618;
    public static final int reader_display_horizontal = 2131231619;
    public static final int reader_display_vertical = 2131231620;
    public static final int reader_edit = 2131231621;
    public static final int reader_edit_btn_on = 2131231622;
    public static final int reader_edit_clear = 2131231623;
    public static final int reader_edit_curve = 2131231624;
    public static final int reader_edit_eraser = 2131231625;
    public static final int reader_edit_eraser_on = 2131231626;
    public static final int reader_edit_freehand = 2131231627;
    /**
     * reader_edit_memo_0 to _3 are 2131231628 to 2131231631, and the separate reader_memo_color_0
     * to _3 further down are 2131231659 to 2131231662. The same suffix picks values 31 apart in
     * the two runs, so a memo index has to be looked up in each run on its own.
     */
    public static final int reader_edit_memo_0 = 2131231628;
    public static final int reader_edit_memo_1 = 2131231629;
    public static final int reader_edit_memo_2 = 2131231630;
    public static final int reader_edit_memo_3 = 2131231631;
    public static final int reader_edit_memo_delete = 2131231632;
    public static final int reader_edit_opacity = 2131231633;
    public static final int reader_edit_page_control_left = 2131231634;
    public static final int reader_edit_page_control_right = 2131231635;
    public static final int reader_edit_popup_triangle = 2131231636;
    public static final int reader_edit_popup_triangle_bottom = 2131231637;
    public static final int reader_edit_popup_triangle_left = 2131231638;
    public static final int reader_edit_popup_triangle_right = 2131231639;
    /**
     * redo and undo each have an _unavailable variant right after them: redo is 2131231640 and
     * 2131231641, undo is 2131231645 and 2131231646. straightline, thickness and toolbar_selected
     * sit between the two pairs.
     */
    public static final int reader_edit_redo = 2131231640;
    public static final int reader_edit_redo_unavailable = 2131231641;
    public static final int reader_edit_straightline = 2131231642;
    public static final int reader_edit_thickness = 2131231643;
    public static final int reader_edit_toolbar_selected = 2131231644;
    public static final int reader_edit_undo = 2131231645;
    public static final int reader_edit_undo_unavailable = 2131231646;
    public static final int reader_epub_mediaoverlay = 2131231647;
    public static final int reader_epub_mediaoverlay_on = 2131231648;
    public static final int reader_epub_slide_bar_bg = 2131231649;
    public static final int reader_expand = 2131231650;
    public static final int reader_expand_off = 2131231651;
    public static final int reader_flip_left = 2131231652;
    public static final int reader_flip_right = 2131231653;
    public static final int reader_flow = 2131231654;
    public static final int reader_flowlayout_btn = 2131231655;
    public static final int reader_flowlayout_btn_on = 2131231656;
    public static final int reader_free_end_btn_bg = 2131231657;
    public static final int reader_media_tag = 2131231658;
    public static final int reader_memo_color_0 = 2131231659;
    public static final int reader_memo_color_1 = 2131231660;
    public static final int reader_memo_color_2 = 2131231661;
    public static final int reader_memo_color_3 = 2131231662;
    public static final int reader_menu = 2131231663;
    public static final int reader_menu_bookmark = 2131231664;
    public static final int reader_menu_bookmark_icon = 2131231665;
    public static final int reader_menu_bookmark_icon_on = 2131231666;
    public static final int reader_menu_bookmark_on = 2131231667;
    public static final int reader_menu_bookmark_pink_icon = 2131231668;
    public static final int reader_menu_cancel = 2131231669;
    public static final int reader_menu_edit = 2131231670;
    public static final int reader_menu_edit_greenpen_icon = 2131231671;
    public static final int reader_menu_edit_icon = 2131231672;
    public static final int reader_menu_edit_icon_on = 2131231673;
    public static final int reader_menu_edit_on = 2131231674;
    public static final int reader_menu_icon = 2131231675;
    public static final int reader_menu_list = 2131231676;
    public static final int reader_menu_list_icon = 2131231677;
    public static final int reader_menu_list_icon_on = 2131231678;
    public static final int reader_menu_list_on = 2131231679;
    public static final int reader_menu_media_audio_icon = 2131231680;
    public static final int reader_menu_media_icon = 2131231681;
    public static final int reader_menu_media_icon_on = 2131231682;
    public static final int reader_menu_media_video_icon = 2131231683;
    public static final int reader_menu_tab_bookmark = 2131231684;
    public static final int reader_menu_tab_media = 2131231685;
    public static final int reader_menu_tab_note = 2131231686;
    public static final int reader_menu_tab_toc = 2131231687;
    public static final int reader_more = 2131231688;
    public static final int reader_onscreen_controls_left = 2131231689;
    public static final int reader_onscreen_controls_left_selected = 2131231690;
    public static final int reader_onscreen_controls_normal = 2131231691;
    public static final int reader_onscreen_controls_normal_selected = 2131231692;
    public static final int reader_onscreen_controls_right = 2131231693;
    public static final int reader_onscreen_controls_right_selected = 2131231694;
    public static final int reader_onscreen_controls_vertical = 2131231695;
    public static final int reader_page_mark_location_content = 2131231696;
    public static final int reader_page_mark_location_content_select = 2131231697;
    public static final int reader_page_mark_location_toolbar = 2131231698;
    public static final int reader_page_mark_location_toolbar_select = 2131231699;
    public static final int reader_paint_bar_bg = 2131231700;
    public static final int reader_paint_bar_hide_bg = 2131231701;
    /**
     * The nine reader_paint_color constants, 2131231702 to 2131231710, follow the alphabetical
     * order of the color words, black first and yellow last. That order is unrelated to any order
     * a palette may show them in.
     */
    public static final int reader_paint_color_black = 2131231702;
    public static final int reader_paint_color_blue = 2131231703;
    public static final int reader_paint_color_cyan = 2131231704;
    public static final int reader_paint_color_green = 2131231705;
    public static final int reader_paint_color_grey = 2131231706;
    public static final int reader_paint_color_purple = 2131231707;
    public static final int reader_paint_color_red = 2131231708;
    public static final int reader_paint_color_white = 2131231709;
    public static final int reader_paint_color_yellow = 2131231710;
    public static final int reader_paint_group_bg = 2131231711;
    public static final int reader_paint_setting_left_radius_bg = 2131231712;
    public static final int reader_paint_setting_mid_radius_bg = 2131231713;
    public static final int reader_paint_setting_opacity_bg = 2131231714;
    public static final int reader_paint_setting_opacity_text_bg = 2131231715;
    public static final int reader_paint_setting_right_radius_bg = 2131231716;
    /**
     * Each painter settings step button sits next to its _disabled variant: backward is 2131231717
     * and 2131231718, forward is 2131231722 and 2131231723.
     */
    public static final int reader_painter_settings_backward = 2131231717;
    public static final int reader_painter_settings_backward_disabled = 2131231718;
    public static final int reader_painter_settings_clear_all = 2131231719;
    public static final int reader_painter_settings_color_picker = 2131231720;
    public static final int reader_painter_settings_eraser = 2131231721;
    public static final int reader_painter_settings_forward = 2131231722;
    public static final int reader_painter_settings_forward_disabled = 2131231723;
    public static final int reader_painter_settings_handler = 2131231724;
    public static final int reader_painter_settings_handler_down = 2131231725;
    public static final int reader_painter_settings_pen = 2131231726;
    public static final int reader_painter_settings_pen_body = 2131231727;
    public static final int reader_painter_settings_pen_color = 2131231728;
    public static final int reader_painter_settings_pen_nib = 2131231729;
    public static final int reader_painter_settings_pen_nib_noshadow = 2131231730;
    public static final int reader_pdf_annotaion_curve = 2131231731;
    public static final int reader_pdf_annotaion_line_2 = 2131231732;
    /**
     * reader_pdf_annotaion_line_2, _4 and _8 are 2131231732, 2131231733 and 2131231734. The digits
     * are name text, and the IDs step by 1, not by the number in the name.
     */
    public static final int reader_pdf_annotaion_line_4 = 2131231733;
    public static final int reader_pdf_annotaion_line_8 = 2131231734;
    public static final int reader_pdf_annotaion_straight = 2131231735;
    public static final int reader_pdf_annotation_clear = 2131231736;
    public static final int reader_pdf_annotation_close = 2131231737;
    public static final int reader_pdf_annotation_eraser_default = 2131231738;
    public static final int reader_pdf_annotation_eraser_selected = 2131231739;
    public static final int reader_pdf_annotation_next_page_default = 2131231740;
    public static final int reader_pdf_annotation_next_step_default = 2131231741;
    public static final int reader_pdf_annotation_next_step_disable = 2131231742;
    public static final int reader_pdf_annotation_pen_default = 2131231743;
    public static final int reader_pdf_annotation_pen_selected = 2131231744;
    public static final int reader_pdf_annotation_previous_page_default = 2131231745;
    public static final int reader_pdf_annotation_previous_step_default = 2131231746;
    public static final int reader_pdf_annotation_previous_step_disable = 2131231747;
    public static final int reader_pdf_annotation_touch_on = 2131231748;
    public static final int reader_pdf_left_page = 2131231749;
    public static final int reader_pdf_right_page = 2131231750;
    public static final int reader_player_arrow_down = 2131231751;
    public static final int reader_player_arrow_up = 2131231752;
    public static final int reader_player_cancel = 2131231753;
    public static final int reader_player_controller_bg = 2131231754;
    public static final int reader_player_list_bg = 2131231755;
    public static final int reader_player_next = 2131231756;
    public static final int reader_player_pause = 2131231757;
    public static final int reader_player_play = 2131231758;
    public static final int reader_player_previous = 2131231759;
    public static final int reader_player_sound = 2131231760;
    public static final int reader_player_sound_1 = 2131231761;
    /**
     * reader_player_speed_10 is 2131231762 and reader_player_speed_5 is 2131231763. Text order
     * puts 10 before 5, so comparing these IDs does not rank the speeds named in them.
     */
    public static final int reader_player_speed_10 = 2131231762;
    public static final int reader_player_speed_5 = 2131231763;
    public static final int reader_player_speed_bg = 2131231764;
    public static final int reader_player_stop = 2131231765;
    public static final int reader_player_video_play = 2131231766;
    public static final int reader_player_video_stop = 2131231767;
    public static final int reader_player_volume_minus = 2131231768;
    public static final int reader_player_volume_plus = 2131231769;
    /**
     * The playlist fields pair default and selected per media kind, audio at 2131231770 and
     * 2131231771 and video at 2131231772 and 2131231773.
     */
    public static final int reader_playlist_audio_default = 2131231770;
    public static final int reader_playlist_audio_selected = 2131231771;
    public static final int reader_playlist_video_default = 2131231772;
    public static final int reader_playlist_video_selected = 2131231773;
    public static final int reader_search = 2131231774;
    public static final int reader_search_result_divider = 2131231775;
    public static final int reader_searchbar_icon = 2131231776;
    public static final int reader_seekbar_bg = 2131231777;
    public static final int reader_setting = 2131231778;
    public static final int reader_setting_bg = 2131231779;
    public static final int reader_setting_preview_left = 2131231780;
    public static final int reader_setting_preview_right = 2131231781;
    public static final int reader_setting_preview_toolbar = 2131231782;
    public static final int reader_setting_screen_control_bg_select = 2131231783;
    public static final int reader_setting_screen_control_left = 2131231784;
    public static final int reader_setting_screen_control_normal = 2131231785;
    public static final int reader_setting_screen_control_right = 2131231786;
    public static final int reader_setting_screen_control_vertical_normal = 2131231787;
    public static final int reader_setting_screen_left_bg = 2131231788;
    public static final int reader_setting_screen_left_bg_select = 2131231789;
    public static final int reader_setting_screen_right_bg = 2131231790;
    public static final int reader_setting_screen_right_bg_select = 2131231791;
    /**
     * reader_setting_screen_right_bg_select at 2131231791 is followed here at 2131231802, skipping
     * ten values. The underscore in "reader_setting_" sorts before the s of "reader_settings_",
     * which is why every reader_setting_ name comes first.
     */
    public static final int reader_settings_preview_down = 2131231802;
    public static final int reader_settings_preview_top = 2131231803;
    /**
     * reader_share at 2131231812 follows reader_settings_preview_top at 2131231803 after eight
     * unused values.
     */
    public static final int reader_share = 2131231812;
    public static final int reader_share_cancel = 2131231813;
    public static final int reader_share_upload = 2131231814;
    public static final int reader_slide = 2131231815;
    public static final int reader_slide_bar_bg = 2131231816;
    public static final int reader_sync_button_bg = 2131231817;
    public static final int reader_sync_button_black_bg = 2131231818;
    public static final int reader_sync_conflict_preview_border = 2131231819;
    public static final int reader_sync_text_color = 2131231820;
    public static final int reader_syncing_loading = 2131231821;
    public static final int reader_syncing_progressbar = 2131231822;
    public static final int reader_thumb_bg = 2131231823;
    /**
     * reader_thumb_bg, two lines above, is 2131231823 and this field is 2131231825, so 2131231824
     * is unused.
     */
    public static final int reader_toolbar_layout_setting = 2131231825;
    public static final int reader_toolbar_layout_setting_auto = 2131231826;
    public static final int reader_toolbar_layout_setting_custom = 2131231827;
    public static final int reader_toolbar_layout_setting_fit_width = 2131231828;
    public static final int reader_toolbar_onepage = 2131231829;
    public static final int reader_toolbar_player = 2131231830;
    public static final int reader_toolbar_player_close = 2131231831;
    public static final int reader_toolbar_search = 2131231832;
    public static final int reader_toolbar_separator = 2131231833;
    public static final int reader_toolbar_sync_conflict = 2131231834;
    /**
     * The three sync loading frames are 2131231835, 2131231836 and 2131231837, and their
     * single-digit suffixes keep text and numeric order the same.
     */
    public static final int reader_toolbar_sync_loading_1 = 2131231835;
    public static final int reader_toolbar_sync_loading_2 = 2131231836;
    public static final int reader_toolbar_sync_loading_3 = 2131231837;
    public static final int reader_toolbar_sync_no_internet = 2131231838;
    public static final int reader_toolbar_sync_off = 2131231839;
    public static final int reader_toolbar_sync_pause = 2131231840;
    public static final int reader_toolbar_sync_success = 2131231841;
    public static final int reader_toolbar_thumbnail = 2131231842;
    public static final int reader_toolbar_twopage = 2131231843;
    public static final int reader_video = 2131231844;
    public static final int reader_video_player_expand = 2131231845;
    public static final int reader_video_player_expand_off = 2131231846;
    public static final int reader_video_player_shrink = 2131231847;
    public static final int reader_video_slide_bar_bg = 2131231848;
    public static final int reader_volume_controler = 2131231849;
    public static final int reader_webtoon_arrow_down = 2131231850;
    public static final int reader_webtoon_decrease = 2131231851;
    public static final int reader_webtoon_increase = 2131231852;
    public static final int reader_webtoon_next_page = 2131231853;
    public static final int reader_webtoon_position_left = 2131231854;
    public static final int reader_webtoon_position_right = 2131231855;
    public static final int reader_webtoon_prev_page = 2131231856;
    public static final int reader_webtoon_roll_ratio_bg = 2131231857;
    public static final int reader_webtoon_toolbar_bg = 2131231858;
    /**
     * The switch_custom constants start at 2131231915, after 56 unused values following
     * 2131231858. All six are consecutive up to 2131231920, and each _selector comes after its off
     * and on pair.
     */
    public static final int switch_custom_thumb_off = 2131231915;
    public static final int switch_custom_thumb_on = 2131231916;
    public static final int switch_custom_thumb_selector = 2131231917;
    public static final int switch_custom_track_off = 2131231918;
    public static final int switch_custom_track_on = 2131231919;
    public static final int switch_custom_track_selector = 2131231920;
    /**
     * tooltip_frame_dark and tooltip_frame_light are 2131231959 and 2131231960, reached after 38
     * unused values past the switch run.
     */
    public static final int tooltip_frame_dark = 2131231959;
    public static final int tooltip_frame_light = 2131231960;
    public static final int transparent = 2131231961;
    /**
     * trial_end_image holds the largest value, 2131231962. The first and last IDs are 1221 apart,
     * yet the class declares 556 constants, so most values in that range belong to no field here.
     * A range check on an ID therefore cannot show that it came from this class.
     */
    public static final int trial_end_image = 2131231962;
}
