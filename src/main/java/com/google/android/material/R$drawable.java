/*
 * Maps drawable names to int resource identifiers held as public static final constants, so other
 * code can hand a drawable to the resource-loading APIs by name instead of by raw number. The
 * class keeps no state and runs no logic, and its private constructor stops it from being
 * instantiated, so it is reached only through static references such as R$drawable.mtrl_ic_error.
 * The values rise strictly in the order the fields are listed, but with gaps between some of them,
 * so no identifier can be worked out from a neighbouring one and each must be read by its own
 * name.
 */
package com.google.android.material;

/**
 * Every field is a compile-time constant int, so the Java compiler copies its value into each
 * class that reads it; a changed value here takes effect in those classes only after they are
 * recompiled as well.
 */
public final class R$drawable {
  /**
   * This is the lowest value in the class, 2131230758; the following fields count up from it by
   * one at first, so abc_action_bar_item_background_material is 2131230759 and
   * abc_btn_borderless_material is 2131230760.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 2131230758;
  
  public static final int abc_action_bar_item_background_material = 2131230759;
  
  public static final int abc_btn_borderless_material = 2131230760;
  
  public static final int abc_btn_check_material = 2131230761;
  
  public static final int abc_btn_check_material_anim = 2131230762;
  
  /**
   * The _000 and _015 suffixes are part of the field names, and the two fields hold adjacent
   * values, 2131230763 and 2131230764; each should still be referenced by name, since adjacency
   * does not hold across the whole class.
   */
  public static final int abc_btn_check_to_on_mtrl_000 = 2131230763;
  
  public static final int abc_btn_check_to_on_mtrl_015 = 2131230764;
  
  public static final int abc_btn_colored_material = 2131230765;
  
  public static final int abc_btn_default_mtrl_shape = 2131230766;
  
  public static final int abc_btn_radio_material = 2131230767;
  
  public static final int abc_btn_radio_material_anim = 2131230768;
  
  public static final int abc_btn_radio_to_on_mtrl_000 = 2131230769;
  
  public static final int abc_btn_radio_to_on_mtrl_015 = 2131230770;
  
  /**
   * These two fields, 2131230771 and 2131230772, continue the run of adjacent values that began at
   * 2131230758, a run that holds unbroken down to 2131230820.
   */
  public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230771;
  
  public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230772;
  
  public static final int abc_cab_background_internal_bg = 2131230773;
  
  public static final int abc_cab_background_top_material = 2131230774;
  
  public static final int abc_cab_background_top_mtrl_alpha = 2131230775;
  
  public static final int abc_control_background_material = 2131230776;
  
  public static final int abc_dialog_material_background = 2131230777;
  
  public static final int abc_edit_text_material = 2131230778;
  
  public static final int abc_ic_ab_back_material = 2131230779;
  
  public static final int abc_ic_arrow_drop_right_black_24dp = 2131230780;
  
  public static final int abc_ic_clear_material = 2131230781;
  
  public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230782;
  
  public static final int abc_ic_go_search_api_material = 2131230783;
  
  public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230784;
  
  public static final int abc_ic_menu_cut_mtrl_alpha = 2131230785;
  
  public static final int abc_ic_menu_overflow_material = 2131230786;
  
  public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230787;
  
  public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230788;
  
  public static final int abc_ic_menu_share_mtrl_alpha = 2131230789;
  
  public static final int abc_ic_search_api_material = 2131230790;
  
  public static final int abc_ic_voice_search_api_material = 2131230791;
  
  public static final int abc_item_background_holo_dark = 2131230792;
  
  public static final int abc_item_background_holo_light = 2131230793;
  
  public static final int abc_list_divider_material = 2131230794;
  
  public static final int abc_list_divider_mtrl_alpha = 2131230795;
  
  public static final int abc_list_focused_holo = 2131230796;
  
  public static final int abc_list_longpressed_holo = 2131230797;
  
  public static final int abc_list_pressed_holo_dark = 2131230798;
  
  public static final int abc_list_pressed_holo_light = 2131230799;
  
  public static final int abc_list_selector_background_transition_holo_dark = 2131230800;
  
  public static final int abc_list_selector_background_transition_holo_light = 2131230801;
  
  public static final int abc_list_selector_disabled_holo_dark = 2131230802;
  
  public static final int abc_list_selector_disabled_holo_light = 2131230803;
  
  public static final int abc_list_selector_holo_dark = 2131230804;
  
  public static final int abc_list_selector_holo_light = 2131230805;
  
  public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230806;
  
  public static final int abc_popup_background_mtrl_mult = 2131230807;
  
  public static final int abc_ratingbar_indicator_material = 2131230808;
  
  public static final int abc_ratingbar_material = 2131230809;
  
  public static final int abc_ratingbar_small_material = 2131230810;
  
  public static final int abc_scrubber_control_off_mtrl_alpha = 2131230811;
  
  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230812;
  
  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230813;
  
  public static final int abc_scrubber_primary_mtrl_alpha = 2131230814;
  
  public static final int abc_scrubber_track_mtrl_alpha = 2131230815;
  
  public static final int abc_seekbar_thumb_material = 2131230816;
  
  public static final int abc_seekbar_tick_mark_material = 2131230817;
  
  public static final int abc_seekbar_track_material = 2131230818;
  
  public static final int abc_spinner_mtrl_am_alpha = 2131230819;
  
  public static final int abc_spinner_textfield_background_material = 2131230820;
  
  /**
   * The previous field holds 2131230820 and this one 2131230823, so two numbers are skipped here;
   * adding 1 to a value to reach the next listed drawable already fails at this point.
   */
  public static final int abc_switch_thumb_material = 2131230823;
  
  public static final int abc_switch_track_mtrl_alpha = 2131230824;
  
  public static final int abc_tab_indicator_material = 2131230825;
  
  public static final int abc_tab_indicator_mtrl_alpha = 2131230826;
  
  public static final int abc_text_cursor_material = 2131230827;
  
  /**
   * The previous field holds 2131230827 and this one 2131230831, a step of four, so three numbers
   * are skipped between the cursor drawable and the text-field drawables.
   */
  public static final int abc_textfield_activated_mtrl_alpha = 2131230831;
  
  public static final int abc_textfield_default_mtrl_alpha = 2131230832;
  
  public static final int abc_textfield_search_activated_mtrl_alpha = 2131230833;
  
  public static final int abc_textfield_search_default_mtrl_alpha = 2131230834;
  
  public static final int abc_textfield_search_material = 2131230835;
  
  public static final int abc_vector_test = 2131230836;
  
  /**
   * The value jumps from 2131230836 to 2131230842 here, and again from 2131230843 to 2131230867 at
   * btn_checkbox_checked_mtrl below.
   */
  public static final int avd_hide_password = 2131230842;
  
  public static final int avd_show_password = 2131230843;
  
  public static final int btn_checkbox_checked_mtrl = 2131230867;
  
  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230868;
  
  public static final int btn_checkbox_unchecked_mtrl = 2131230869;
  
  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230870;
  
  public static final int btn_radio_off_mtrl = 2131230877;
  
  public static final int btn_radio_off_to_on_mtrl_animation = 2131230878;
  
  public static final int btn_radio_on_mtrl = 2131230879;
  
  public static final int btn_radio_on_to_off_mtrl_animation = 2131230880;
  
  /**
   * Another gap: the radio-button drawables end at 2131230880 and this field starts at 2131230906,
   * after which the design_ fields run up by one to 2131230911.
   */
  public static final int design_bottom_navigation_item_background = 2131230906;
  
  public static final int design_fab_background = 2131230907;
  
  public static final int design_ic_visibility = 2131230908;
  
  public static final int design_ic_visibility_off = 2131230909;
  
  public static final int design_password_eye = 2131230910;
  
  public static final int design_snackbar_background = 2131230911;
  
  /**
   * The step from 2131230911 to 2131231009 is the first gap of more than a hundred; the next
   * field, ic_keyboard_black_24dp, sits 17 higher at 2131231026.
   */
  public static final int ic_clock_black_24dp = 2131231009;
  
  public static final int ic_keyboard_black_24dp = 2131231026;
  
  public static final int ic_mtrl_checked_circle = 2131231046;
  
  public static final int ic_mtrl_chip_checked_black = 2131231047;
  
  public static final int ic_mtrl_chip_checked_circle = 2131231048;
  
  public static final int ic_mtrl_chip_close_circle = 2131231049;
  
  /**
   * The largest gap in the class falls here: the previous field holds 2131231049 and this one
   * 2131231488, a difference of 439, followed by ten values that run up by one to 2131231497.
   */
  public static final int material_cursor_drawable = 2131231488;
  
  public static final int material_ic_calendar_black_24dp = 2131231489;
  
  public static final int material_ic_clear_black_24dp = 2131231490;
  
  public static final int material_ic_edit_black_24dp = 2131231491;
  
  public static final int material_ic_keyboard_arrow_left_black_24dp = 2131231492;
  
  public static final int material_ic_keyboard_arrow_next_black_24dp = 2131231493;
  
  public static final int material_ic_keyboard_arrow_previous_black_24dp = 2131231494;
  
  public static final int material_ic_keyboard_arrow_right_black_24dp = 2131231495;
  
  public static final int material_ic_menu_arrow_down_black_24dp = 2131231496;
  
  public static final int material_ic_menu_arrow_up_black_24dp = 2131231497;
  
  /**
   * Because each field is a constant expression, it can be used as a case label when switching on
   * a resource identifier, and two fields with equal values would clash there; all values in this
   * class are distinct.
   */
  public static final int mtrl_dialog_background = 2131231517;
  
  public static final int mtrl_dropdown_arrow = 2131231518;
  
  public static final int mtrl_ic_arrow_drop_down = 2131231519;
  
  public static final int mtrl_ic_arrow_drop_up = 2131231520;
  
  public static final int mtrl_ic_cancel = 2131231521;
  
  public static final int mtrl_ic_error = 2131231522;
  
  public static final int mtrl_popupmenu_background = 2131231523;
  
  public static final int mtrl_popupmenu_background_dark = 2131231524;
  
  public static final int mtrl_tabs_default_indicator = 2131231525;
  
  /**
   * The previous field holds 2131231525 and this one 2131231527, so a single number is skipped
   * between the tab indicator and this icon.
   */
  public static final int navigation_empty_icon = 2131231527;
  
  public static final int notification_action_background = 2131231535;
  
  public static final int notification_bg = 2131231536;
  
  public static final int notification_bg_low = 2131231537;
  
  public static final int notification_bg_low_normal = 2131231538;
  
  public static final int notification_bg_low_pressed = 2131231539;
  
  public static final int notification_bg_normal = 2131231540;
  
  public static final int notification_bg_normal_pressed = 2131231541;
  
  /**
   * The notification background values run by one from 2131231535 to 2131231541, then jump to
   * 2131231552 here and to 2131231572 at the next field.
   */
  public static final int notification_icon_background = 2131231552;
  
  public static final int notification_template_icon_bg = 2131231572;
  
  public static final int notification_template_icon_low_bg = 2131231573;
  
  public static final int notification_tile_bg = 2131231575;
  
  public static final int notify_panel_notification_icon_bg = 2131231576;
  
  public static final int test_custom_background = 2131231670;
  
  /**
   * The previous field holds 2131231670 and this one 2131231672; this and the following field are
   * the two highest values in the class, with 2131231673 the last.
   */
  public static final int tooltip_frame_dark = 2131231672;
  
  public static final int tooltip_frame_light = 2131231673;
  
  /**
   * Private and empty, so no instance can be made from outside; every field is static, so none of
   * them depends on an instance, and the class serves only as a namespace for the constants above.
   */
  private R$drawable() {}
}
