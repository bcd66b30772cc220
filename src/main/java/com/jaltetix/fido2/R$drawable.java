/*
 * Holds one int constant per drawable resource name, so code can pass a named id to Android
 * resource lookups that take an int instead of writing a literal number. Every field is static
 * final and set from a constant expression, so the Java compiler copies each value straight into
 * the classes that read it; those classes must be rebuilt whenever a value here changes, or they
 * keep using the old number. The class has no state and no methods. Values rise strictly in the
 * same order as the field names sort alphabetically, which keeps every id distinct.
 */
package com.jaltetix.fido2;

/**
 * Declared final so it cannot be subclassed; all members are static, so callers read the ids
 * through the class name and never need an instance.
 */
public final class R$drawable {
  /**
   * Smallest value in the class, 0x7f080015; inside this prefix group each following field is
   * exactly one higher, so the next one is 0x7f080016.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 0x7f080015;
  
  public static final int abc_action_bar_item_background_material = 0x7f080016;
  
  public static final int abc_btn_borderless_material = 0x7f080017;
  
  public static final int abc_btn_check_material = 0x7f080018;
  
  public static final int abc_btn_check_material_anim = 0x7f080019;
  
  /**
   * The numeric suffixes 000 and 015 do not set the ids: the two fields get 0x7f08001a and
   * 0x7f08001b, one apart, because only their position in name order counts.
   */
  public static final int abc_btn_check_to_on_mtrl_000 = 0x7f08001a;
  
  public static final int abc_btn_check_to_on_mtrl_015 = 0x7f08001b;
  
  public static final int abc_btn_colored_material = 0x7f08001c;
  
  public static final int abc_btn_default_mtrl_shape = 0x7f08001d;
  
  public static final int abc_btn_radio_material = 0x7f08001e;
  
  public static final int abc_btn_radio_material_anim = 0x7f08001f;
  
  public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f080020;
  
  public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f080021;
  
  /**
   * The same rule applies here: suffixes 00001 and 00012 still map to neighbouring ids 0x7f080022
   * and 0x7f080023.
   */
  public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f080022;
  
  public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f080023;
  
  public static final int abc_cab_background_internal_bg = 0x7f080024;
  
  public static final int abc_cab_background_top_material = 0x7f080025;
  
  public static final int abc_cab_background_top_mtrl_alpha = 0x7f080026;
  
  public static final int abc_control_background_material = 0x7f080027;
  
  public static final int abc_dialog_material_background = 0x7f080028;
  
  public static final int abc_edit_text_material = 0x7f080029;
  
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
  
  public static final int abc_item_background_holo_dark = 0x7f080037;
  
  public static final int abc_item_background_holo_light = 0x7f080038;
  
  public static final int abc_list_divider_material = 0x7f080039;
  
  public static final int abc_list_divider_mtrl_alpha = 0x7f08003a;
  
  public static final int abc_list_focused_holo = 0x7f08003b;
  
  public static final int abc_list_longpressed_holo = 0x7f08003c;
  
  public static final int abc_list_pressed_holo_dark = 0x7f08003d;
  
  public static final int abc_list_pressed_holo_light = 0x7f08003e;
  
  /**
   * Because these are compile-time constants, they can serve as switch case labels or map keys,
   * and such uses rely on no two fields sharing a value, which the strictly rising order
   * guarantees.
   */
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
   * Last field of the abc_ group at 0x7f080063; the next field jumps to 0x7f0800ff, a gap of 0x9c
   * (156), so an id must never be derived by adding an offset to another field.
   */
  public static final int abc_vector_test = 0x7f080063;
  
  /**
   * The two fields in this group are contiguous, 0x7f0800ff and 0x7f080100, so the jump carries
   * the low byte from ff to 00 and raises the byte above it.
   */
  public static final int avd_hide_password = 0x7f0800ff;
  
  public static final int avd_show_password = 0x7f080100;
  
  /**
   * The btn_ checkbox fields run contiguously from 0x7f08017d to 0x7f080180, while the radio
   * fields start at 0x7f080187, seven higher, so the two sets are not adjacent ranges.
   */
  public static final int btn_checkbox_checked_mtrl = 0x7f08017d;
  
  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f08017e;
  
  public static final int btn_checkbox_unchecked_mtrl = 0x7f08017f;
  
  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f080180;
  
  public static final int btn_radio_off_mtrl = 0x7f080187;
  
  public static final int btn_radio_off_to_on_mtrl_animation = 0x7f080188;
  
  public static final int btn_radio_on_mtrl = 0x7f080189;
  
  public static final int btn_radio_on_to_off_mtrl_animation = 0x7f08018a;
  
  /**
   * The common_ fields form one unbroken run of 19 values, 0x7f0801ad through 0x7f0801bf, since
   * 0x1bf minus 0x1ad is 18, plus one for the first field.
   */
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
  
  /**
   * The design_ fields start at 0x7f0801c4, four above the last common_ value, and then rise by
   * one each up to 0x7f0801c8.
   */
  public static final int design_fab_background = 0x7f0801c4;
  
  public static final int design_ic_visibility = 0x7f0801c5;
  
  public static final int design_ic_visibility_off = 0x7f0801c6;
  
  public static final int design_password_eye = 0x7f0801c7;
  
  public static final int design_snackbar_background = 0x7f0801c8;
  
  /**
   * Only two googleg_ fields, 0x7f080267 and 0x7f080268, and the disabled name sorts and numbers
   * before the standard one.
   */
  public static final int googleg_disabled_color_18 = 0x7f080267;
  
  public static final int googleg_standard_color_18 = 0x7f080268;
  
  /**
   * The ic_mtrl_ fields run from 0x7f080287 to 0x7f08028a; checked_circle comes before chip_
   * because 'e' sorts before 'h' at the fifth letter after the prefix.
   */
  public static final int ic_mtrl_checked_circle = 0x7f080287;
  
  public static final int ic_mtrl_chip_checked_black = 0x7f080288;
  
  public static final int ic_mtrl_chip_checked_circle = 0x7f080289;
  
  public static final int ic_mtrl_chip_close_circle = 0x7f08028a;
  
  /**
   * The seven material_ fields run unbroken from 0x7f0802bd to 0x7f0802c3, where 0x2c3 minus 0x2bd
   * is 6, plus one.
   */
  public static final int material_ic_calendar_black_24dp = 0x7f0802bd;
  
  public static final int material_ic_clear_black_24dp = 0x7f0802be;
  
  public static final int material_ic_edit_black_24dp = 0x7f0802bf;
  
  public static final int material_ic_keyboard_arrow_left_black_24dp = 0x7f0802c0;
  
  public static final int material_ic_keyboard_arrow_right_black_24dp = 0x7f0802c1;
  
  public static final int material_ic_menu_arrow_down_black_24dp = 0x7f0802c2;
  
  public static final int material_ic_menu_arrow_up_black_24dp = 0x7f0802c3;
  
  public static final int mtrl_dialog_background = 0x7f080310;
  
  public static final int mtrl_dropdown_arrow = 0x7f080311;
  
  public static final int mtrl_ic_arrow_drop_down = 0x7f080312;
  
  public static final int mtrl_ic_arrow_drop_up = 0x7f080313;
  
  public static final int mtrl_ic_cancel = 0x7f080314;
  
  public static final int mtrl_ic_error = 0x7f080315;
  
  public static final int mtrl_popupmenu_background = 0x7f080316;
  
  /**
   * The ids are not contiguous even within one prefix: the popup menu field is 0x7f080316 and this
   * one is 0x7f080318, so 0x7f080317 belongs to no field here.
   */
  public static final int mtrl_tabs_default_indicator = 0x7f080318;
  
  public static final int navigation_empty_icon = 0x7f08031b;
  
  /**
   * The notification_ fields cover eleven values from 0x7f08031e to 0x7f080328; the notify_ field
   * follows at 0x7f080329 because "notification" sorts before "notify", with 'i' before 'y'.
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
  
  /**
   * The two test_ fields are 0x7f0804d4 and 0x7f0804d5; the tooltip_ fields start at 0x7f0804d7,
   * so 0x7f0804d6 again belongs to no field here.
   */
  public static final int test_custom_background = 0x7f0804d4;
  
  public static final int test_level_drawable = 0x7f0804d5;
  
  public static final int tooltip_frame_dark = 0x7f0804d7;
  
  /**
   * Largest value in the class, 0x7f0804d8, still well under the int maximum 0x7fffffff, so every
   * id here is a positive int and none wraps to a negative value.
   */
  public static final int tooltip_frame_light = 0x7f0804d8;
}
