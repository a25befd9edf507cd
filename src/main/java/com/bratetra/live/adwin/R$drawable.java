/*
 * Maps drawable resource names to int identifiers that callers pass to resource and view APIs in
 * place of the resource itself. The class carries only constants and a private constructor, so it
 * is never instantiated and holds no state. Every value has the 0x7f package byte and the 0x08
 * type byte in its upper 16 bits; the lower 16 bits give the entry index, which rises with each
 * declaration in the order shown but skips ranges several times. Because the fields are constant
 * variables, each reading class receives the literal value at compile time.
 */
package com.bratetra.live.adwin;

public final class R$drawable {
  /**
   * Entry index 0x013d is 317 decimal, but a lookup always takes the whole int 0x7f08013d, never
   * the bare index, because the upper bytes select the package and the resource type. From here to
   * 0x7f08018b the 79 fields have consecutive indexes.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 0x7f08013d;

  public static final int abc_action_bar_item_background_material = 0x7f08013e;

  public static final int abc_btn_borderless_material = 0x7f08013f;

  public static final int abc_btn_check_material = 0x7f080140;

  public static final int abc_btn_check_material_anim = 0x7f080141;

  /**
   * Fields whose names differ only in a numeric suffix are separate resources with their own
   * identifiers, 0x7f080142 and 0x7f080143 here, so each must be referenced through its own field.
   */
  public static final int abc_btn_check_to_on_mtrl_000 = 0x7f080142;

  public static final int abc_btn_check_to_on_mtrl_015 = 0x7f080143;

  public static final int abc_btn_colored_material = 0x7f080144;

  public static final int abc_btn_default_mtrl_shape = 0x7f080145;

  public static final int abc_btn_radio_material = 0x7f080146;

  public static final int abc_btn_radio_material_anim = 0x7f080147;

  public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f080148;

  public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f080149;

  /**
   * Every field is a plain int, so Java does not stop a drawable identifier from being passed
   * where another resource type is expected; only the 0x08 type byte tells them apart at run time.
   */
  public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f08014a;

  public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f08014b;

  public static final int abc_cab_background_internal_bg = 0x7f08014c;

  public static final int abc_cab_background_top_material = 0x7f08014d;

  public static final int abc_cab_background_top_mtrl_alpha = 0x7f08014e;

  public static final int abc_control_background_material = 0x7f08014f;

  public static final int abc_dialog_material_background = 0x7f080150;

  public static final int abc_edit_text_material = 0x7f080151;

  public static final int abc_ic_ab_back_material = 0x7f080152;

  public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f080153;

  public static final int abc_ic_clear_material = 0x7f080154;

  public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f080155;

  public static final int abc_ic_go_search_api_material = 0x7f080156;

  public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f080157;

  public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f080158;

  public static final int abc_ic_menu_overflow_material = 0x7f080159;

  public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f08015a;

  public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f08015b;

  public static final int abc_ic_menu_share_mtrl_alpha = 0x7f08015c;

  public static final int abc_ic_search_api_material = 0x7f08015d;

  public static final int abc_ic_voice_search_api_material = 0x7f08015e;

  public static final int abc_item_background_holo_dark = 0x7f08015f;

  public static final int abc_item_background_holo_light = 0x7f080160;

  public static final int abc_list_divider_material = 0x7f080161;

  public static final int abc_list_divider_mtrl_alpha = 0x7f080162;

  public static final int abc_list_focused_holo = 0x7f080163;

  public static final int abc_list_longpressed_holo = 0x7f080164;

  public static final int abc_list_pressed_holo_dark = 0x7f080165;

  public static final int abc_list_pressed_holo_light = 0x7f080166;

  public static final int abc_list_selector_background_transition_holo_dark = 0x7f080167;

  public static final int abc_list_selector_background_transition_holo_light = 0x7f080168;

  public static final int abc_list_selector_disabled_holo_dark = 0x7f080169;

  public static final int abc_list_selector_disabled_holo_light = 0x7f08016a;

  public static final int abc_list_selector_holo_dark = 0x7f08016b;

  public static final int abc_list_selector_holo_light = 0x7f08016c;

  public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f08016d;

  public static final int abc_popup_background_mtrl_mult = 0x7f08016e;

  public static final int abc_ratingbar_indicator_material = 0x7f08016f;

  public static final int abc_ratingbar_material = 0x7f080170;

  public static final int abc_ratingbar_small_material = 0x7f080171;

  public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f080172;

  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f080173;

  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f080174;

  public static final int abc_scrubber_primary_mtrl_alpha = 0x7f080175;

  public static final int abc_scrubber_track_mtrl_alpha = 0x7f080176;

  public static final int abc_seekbar_thumb_material = 0x7f080177;

  public static final int abc_seekbar_tick_mark_material = 0x7f080178;

  public static final int abc_seekbar_track_material = 0x7f080179;

  public static final int abc_spinner_mtrl_am_alpha = 0x7f08017a;

  public static final int abc_spinner_textfield_background_material = 0x7f08017b;

  public static final int abc_star_black_48dp = 0x7f08017c;

  public static final int abc_star_half_black_48dp = 0x7f08017d;

  public static final int abc_switch_thumb_material = 0x7f08017e;

  public static final int abc_switch_track_mtrl_alpha = 0x7f08017f;

  public static final int abc_tab_indicator_material = 0x7f080180;

  public static final int abc_tab_indicator_mtrl_alpha = 0x7f080181;

  public static final int abc_text_cursor_material = 0x7f080182;

  public static final int abc_text_select_handle_left_mtrl = 0x7f080183;

  public static final int abc_text_select_handle_middle_mtrl = 0x7f080184;

  public static final int abc_text_select_handle_right_mtrl = 0x7f080185;

  public static final int abc_textfield_activated_mtrl_alpha = 0x7f080186;

  public static final int abc_textfield_default_mtrl_alpha = 0x7f080187;

  public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f080188;

  public static final int abc_textfield_search_default_mtrl_alpha = 0x7f080189;

  public static final int abc_textfield_search_material = 0x7f08018a;

  public static final int abc_vector_test = 0x7f08018b;

  /**
   * The index jumps from 0x018b on the previous field to 0x0215 here, a difference of 0x8a or 138,
   * so a field's ordinal position in this class is not its entry index. The ten fields through
   * 0x7f08021e are consecutive again.
   */
  public static final int avd_hide_password = 0x7f080215;

  public static final int avd_show_password = 0x7f080216;

  public static final int btn_checkbox_checked_mtrl = 0x7f080217;

  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f080218;

  public static final int btn_checkbox_unchecked_mtrl = 0x7f080219;

  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f08021a;

  public static final int btn_radio_off_mtrl = 0x7f08021b;

  public static final int btn_radio_off_to_on_mtrl_animation = 0x7f08021c;

  public static final int btn_radio_on_mtrl = 0x7f08021d;

  public static final int btn_radio_on_to_off_mtrl_animation = 0x7f08021e;

  /**
   * The index moves from 0x021e to 0x024a, a step of 0x2c or 44, another point where neighbouring
   * fields are not adjacent identifiers.
   */
  public static final int design_fab_background = 0x7f08024a;

  public static final int design_ic_visibility = 0x7f08024b;

  public static final int design_ic_visibility_off = 0x7f08024c;

  public static final int design_password_eye = 0x7f08024d;

  public static final int design_snackbar_background = 0x7f08024e;

  /**
   * Between here and 0x7f08025d the gaps are small (3, then 2, then 3), yet a loop stepping from
   * one identifier to the next by adding one would still hit values that have no field in this
   * class.
   */
  public static final int ic_100tb = 0x7f080251;

  public static final int ic_clock_black_24dp = 0x7f080253;

  public static final int ic_keyboard_black_24dp = 0x7f080254;

  public static final int ic_m3_chip_check = 0x7f080257;

  public static final int ic_m3_chip_checked_circle = 0x7f080258;

  public static final int ic_m3_chip_close = 0x7f080259;

  public static final int ic_mtrl_checked_circle = 0x7f08025a;

  public static final int ic_mtrl_chip_checked_black = 0x7f08025b;

  public static final int ic_mtrl_chip_checked_circle = 0x7f08025c;

  public static final int ic_mtrl_chip_close_circle = 0x7f08025d;

  /**
   * The largest jump in this class lands here, from 0x025d to 0x038d, which is 0x130 or 304
   * entries. The 18 fields through 0x7f08039e then follow without a break.
   */
  public static final int m3_appbar_background = 0x7f08038d;

  public static final int m3_popupmenu_background_overlay = 0x7f08038e;

  public static final int m3_radiobutton_ripple = 0x7f08038f;

  public static final int m3_selection_control_ripple = 0x7f080390;

  public static final int m3_tabs_background = 0x7f080391;

  public static final int m3_tabs_line_indicator = 0x7f080392;

  public static final int m3_tabs_rounded_line_indicator = 0x7f080393;

  public static final int m3_tabs_transparent_background = 0x7f080394;

  public static final int material_cursor_drawable = 0x7f080395;

  public static final int material_ic_calendar_black_24dp = 0x7f080396;

  public static final int material_ic_clear_black_24dp = 0x7f080397;

  public static final int material_ic_edit_black_24dp = 0x7f080398;

  public static final int material_ic_keyboard_arrow_left_black_24dp = 0x7f080399;

  public static final int material_ic_keyboard_arrow_next_black_24dp = 0x7f08039a;

  public static final int material_ic_keyboard_arrow_previous_black_24dp = 0x7f08039b;

  public static final int material_ic_keyboard_arrow_right_black_24dp = 0x7f08039c;

  public static final int material_ic_menu_arrow_down_black_24dp = 0x7f08039d;

  public static final int material_ic_menu_arrow_up_black_24dp = 0x7f08039e;

  /**
   * The index steps by 10, from 0x039e to 0x03a8. From this field through 0x7f0803be the 23
   * entries run without a break.
   */
  public static final int mtrl_dialog_background = 0x7f0803a8;

  public static final int mtrl_dropdown_arrow = 0x7f0803a9;

  public static final int mtrl_ic_arrow_drop_down = 0x7f0803aa;

  public static final int mtrl_ic_arrow_drop_up = 0x7f0803ab;

  public static final int mtrl_ic_cancel = 0x7f0803ac;

  public static final int mtrl_ic_error = 0x7f0803ad;

  public static final int mtrl_navigation_bar_item_background = 0x7f0803ae;

  public static final int mtrl_popupmenu_background = 0x7f0803af;

  public static final int mtrl_popupmenu_background_overlay = 0x7f0803b0;

  public static final int mtrl_tabs_default_indicator = 0x7f0803b1;

  public static final int navigation_empty_icon = 0x7f0803b2;

  public static final int notification_action_background = 0x7f0803b3;

  public static final int notification_bg = 0x7f0803b4;

  public static final int notification_bg_low = 0x7f0803b5;

  public static final int notification_bg_low_normal = 0x7f0803b6;

  public static final int notification_bg_low_pressed = 0x7f0803b7;

  public static final int notification_bg_normal = 0x7f0803b8;

  public static final int notification_bg_normal_pressed = 0x7f0803b9;

  public static final int notification_icon_background = 0x7f0803ba;

  public static final int notification_template_icon_bg = 0x7f0803bb;

  public static final int notification_template_icon_low_bg = 0x7f0803bc;

  public static final int notification_tile_bg = 0x7f0803bd;

  public static final int notify_panel_notification_icon_bg = 0x7f0803be;

  /**
   * After 0x03be the index advances by 0x14, or 20, to 0x03d2, then by 2 to 0x03d4 on the next
   * field.
   */
  public static final int speed_booster_return = 0x7f0803d2;

  public static final int test_custom_background = 0x7f0803d4;

  public static final int test_level_drawable = 0x7f0803d5;

  public static final int tooltip_frame_dark = 0x7f0803d6;

  /**
   * 0x7f0803d7 is the highest value in this class: entry 0x03d7, which is 983 decimal.
   */
  public static final int tooltip_frame_light = 0x7f0803d7;

  /**
   * The private constructor leaves the class as a pure namespace of constants that nothing outside
   * can instantiate.
   */
  private R$drawable() {}
}
