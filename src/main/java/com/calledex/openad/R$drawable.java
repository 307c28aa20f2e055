/*
 * Gives 610 named int values to code that needs to pick one by name; the class has no other
 * behaviour. Each field is a public static final int set from a literal, so Java treats it as a
 * compile-time constant and copies the number into any class that reads it. Every value begins
 * with 0x7f08 and differs only in its low 16 bits. Down the file the values rise in the same order
 * as the field names sort as strings, so neighbouring names usually hold neighbouring numbers.
 * Nothing calls into the class at run time, and no state is shared or changed.
 */
package com.calledex.openad;

/**
 * The class is final and its only constructor is private, so it can be neither subclassed nor
 * instantiated, and the fields are reached through the class name alone. '$' is a legal character
 * in a Java identifier, so R$drawable is one plain top-level name that callers must spell exactly
 * that way. Reading one of these fields does not make Java initialize the class, because each is a
 * constant variable whose value is already copied into the reading code.
 */
public final class R$drawable {
  /**
   * The smallest value here is 0x7f080026, which is 2131230758 in decimal, the form a log or
   * debugger usually prints. Because the literal is copied into readers, a change to it reaches
   * only classes compiled again against this file. A reader built earlier keeps 0x7f080026 inside
   * it, and the two would then disagree about which number goes with this name. A value change and
   * a rebuild of every reader have to go together.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 0x7f080026;
  
  /**
   * abc_ab_share_pack_mtrl_alpha sorts above this name because the fifth characters compare as 'b'
   * before 'c', so it gets 0x26 and this one 0x27. Because the values strictly rise, no two fields
   * share a number. Any set of these names can therefore serve as switch case labels without the
   * duplicate-label compile error that two equal constants would cause.
   */
  public static final int abc_action_bar_item_background_material = 0x7f080027;
  
  public static final int abc_btn_borderless_material = 0x7f080028;
  
  public static final int abc_btn_check_material = 0x7f080029;
  
  /**
   * abc_btn_check_material (0x7f080029) comes before abc_btn_check_material_anim (0x7f08002a)
   * because a name that is a prefix of a longer one sorts first. The shorter name takes the lower
   * value and the pair sits exactly one apart. The same rule orders many other base/suffix pairs
   * further down, for example _bg and _bg_night.
   */
  public static final int abc_btn_check_material_anim = 0x7f08002a;
  
  /**
   * abc_btn_check_to_on_mtrl_000 follows both check_material names because, after the shared
   * "abc_btn_check_", 't' sorts after 'm'. Its value, 0x7f08002b, continues the unbroken step of
   * one from 0x7f080026.
   */
  public static final int abc_btn_check_to_on_mtrl_000 = 0x7f08002b;
  
  public static final int abc_btn_check_to_on_mtrl_015 = 0x7f08002c;
  
  public static final int abc_btn_colored_material = 0x7f08002d;
  
  public static final int abc_btn_default_mtrl_shape = 0x7f08002e;
  
  public static final int abc_btn_radio_material = 0x7f08002f;
  
  public static final int abc_btn_radio_material_anim = 0x7f080030;
  
  public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f080031;
  
  public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f080032;
  
  public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f080033;
  
  /**
   * The numeric tails 00001 and 00012 are compared as text, one character at a time. They first
   * differ at the fourth digit, '0' before '1', which puts 0x7f080033 above 0x7f080034. Because
   * the two tails are the same length, this text order matches their numeric order.
   */
  public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f080034;
  
  public static final int abc_cab_background_internal_bg = 0x7f080035;
  
  public static final int abc_cab_background_top_material = 0x7f080036;
  
  public static final int abc_cab_background_top_mtrl_alpha = 0x7f080037;
  
  public static final int abc_control_background_material = 0x7f080038;
  
  public static final int abc_dialog_material_background = 0x7f080039;
  
  public static final int abc_edit_text_material = 0x7f08003a;
  
  public static final int abc_ic_ab_back_material = 0x7f08003b;
  
  public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f08003c;
  
  public static final int abc_ic_clear_material = 0x7f08003d;
  
  public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f08003e;
  
  public static final int abc_ic_go_search_api_material = 0x7f08003f;
  
  public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f080040;
  
  public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f080041;
  
  public static final int abc_ic_menu_overflow_material = 0x7f080042;
  
  public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f080043;
  
  public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f080044;
  
  public static final int abc_ic_menu_share_mtrl_alpha = 0x7f080045;
  
  public static final int abc_ic_search_api_material = 0x7f080046;
  
  public static final int abc_ic_voice_search_api_material = 0x7f080047;
  
  public static final int abc_item_background_holo_dark = 0x7f080048;
  
  public static final int abc_item_background_holo_light = 0x7f080049;
  
  public static final int abc_list_divider_material = 0x7f08004a;
  
  public static final int abc_list_divider_mtrl_alpha = 0x7f08004b;
  
  public static final int abc_list_focused_holo = 0x7f08004c;
  
  public static final int abc_list_longpressed_holo = 0x7f08004d;
  
  public static final int abc_list_pressed_holo_dark = 0x7f08004e;
  
  public static final int abc_list_pressed_holo_light = 0x7f08004f;
  
  public static final int abc_list_selector_background_transition_holo_dark = 0x7f080050;
  
  public static final int abc_list_selector_background_transition_holo_light = 0x7f080051;
  
  public static final int abc_list_selector_disabled_holo_dark = 0x7f080052;
  
  public static final int abc_list_selector_disabled_holo_light = 0x7f080053;
  
  public static final int abc_list_selector_holo_dark = 0x7f080054;
  
  public static final int abc_list_selector_holo_light = 0x7f080055;
  
  public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f080056;
  
  public static final int abc_popup_background_mtrl_mult = 0x7f080057;
  
  public static final int abc_ratingbar_indicator_material = 0x7f080058;
  
  public static final int abc_ratingbar_material = 0x7f080059;
  
  public static final int abc_ratingbar_small_material = 0x7f08005a;
  
  public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f08005b;
  
  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f08005c;
  
  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f08005d;
  
  public static final int abc_scrubber_primary_mtrl_alpha = 0x7f08005e;
  
  public static final int abc_scrubber_track_mtrl_alpha = 0x7f08005f;
  
  public static final int abc_seekbar_thumb_material = 0x7f080060;
  
  public static final int abc_seekbar_tick_mark_material = 0x7f080061;
  
  public static final int abc_seekbar_track_material = 0x7f080062;
  
  public static final int abc_spinner_mtrl_am_alpha = 0x7f080063;
  
  public static final int abc_spinner_textfield_background_material = 0x7f080064;
  
  /**
   * The value jumps from 0x7f080064 on the field above to 0x7f080067 here. No field in this class
   * holds 0x65 or 0x66. The values are therefore not dense, and adding 1 to one field's value does
   * not reliably give the next field's value, so each must be read by name.
   */
  public static final int abc_switch_thumb_material = 0x7f080067;
  
  public static final int abc_switch_track_mtrl_alpha = 0x7f080068;
  
  public static final int abc_tab_indicator_material = 0x7f080069;
  
  public static final int abc_tab_indicator_mtrl_alpha = 0x7f08006a;
  
  public static final int abc_text_cursor_material = 0x7f08006b;
  
  /**
   * A second jump, from 0x7f08006b to 0x7f08006f, passes over 0x6c, 0x6d and 0x6e. With the
   * earlier gap of two, the abc_ names cover the span 0x26 to 0x74. That span is 79 values, and 79
   * minus the 5 unheld values leaves the 74 abc_ fields declared here.
   */
  public static final int abc_textfield_activated_mtrl_alpha = 0x7f08006f;
  
  public static final int abc_textfield_default_mtrl_alpha = 0x7f080070;
  
  public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f080071;
  
  public static final int abc_textfield_search_default_mtrl_alpha = 0x7f080072;
  
  public static final int abc_textfield_search_material = 0x7f080073;
  
  /**
   * The abc_ run ends at 0x7f080074. The next name starts at 0x7f080088, 0x14 (20) further on.
   * Because the order is strictly rising, the test 0x7f080026 <= id && id <= 0x7f080074 matches
   * exactly the abc_ fields of this class and no other field here.
   */
  public static final int abc_vector_test = 0x7f080074;
  
  /**
   * The two bd_ names take 0x7f080088 and 0x7f080089. They sort after every abc_ name because 'a'
   * precedes 'b', and before the btn_ names because "bd" and "bt" compare 'd' before 't'.
   */
  public static final int bd_bg_square_round_corner_blue = 0x7f080088;
  
  public static final int bd_progress_bar_horizontal_blue = 0x7f080089;
  
  /**
   * The btn_ names form two runs of four. The checkbox names take 0x7f080093 to 0x7f080096. Each
   * checked/unchecked pair is ordered by 'c' before 'u', and each base name comes before its
   * longer _animation form.
   */
  public static final int btn_checkbox_checked_mtrl = 0x7f080093;
  
  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f080094;
  
  public static final int btn_checkbox_unchecked_mtrl = 0x7f080095;
  
  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f080096;
  
  /**
   * Between the two btn_ runs the value jumps from 0x96 to 0x9d, so 0x97 through 0x9c, six values,
   * are held by no field here. btn_radio_off names sort ahead of btn_radio_on names because "off"
   * and "on" compare 'f' before 'n'. The off names therefore take 0x9d and 0x9e, and the on names
   * take 0x9f and 0xa0.
   */
  public static final int btn_radio_off_mtrl = 0x7f08009d;
  
  public static final int btn_radio_off_to_on_mtrl_animation = 0x7f08009e;
  
  public static final int btn_radio_on_mtrl = 0x7f08009f;
  
  public static final int btn_radio_on_to_off_mtrl_animation = 0x7f0800a0;
  
  /**
   * buttonstyle stands alone at 0x7f0800a4, three past the last btn_ value. It sorts after every
   * btn_ name because the second letters compare 't' before 'u', and before the gdt_ names because
   * 'b' precedes 'g'.
   */
  public static final int buttonstyle = 0x7f0800a4;
  
  /**
   * The gdt_ group is one unbroken run of 28 fields, from 0x7f0800cf to 0x7f0800ea. 0xea minus
   * 0xcf is 27 (0x1b), so each step down this block is exactly one.
   */
  public static final int gdt_ic_back = 0x7f0800cf;
  
  public static final int gdt_ic_browse = 0x7f0800d0;
  
  public static final int gdt_ic_download = 0x7f0800d1;
  
  public static final int gdt_ic_enter_fullscreen = 0x7f0800d2;
  
  public static final int gdt_ic_exit_fullscreen = 0x7f0800d3;
  
  /**
   * gdt_ic_enter_fullscreen (0xd2) comes before gdt_ic_exit_fullscreen (0xd3) because 'n' sorts
   * before 'x'. Those exit names come before gdt_ic_express_back_to_port (0xd4) because "exi" and
   * "exp" compare 'i' before 'p'. The express names then continue the run up to 0xda.
   */
  public static final int gdt_ic_express_back_to_port = 0x7f0800d4;
  
  public static final int gdt_ic_express_close = 0x7f0800d5;
  
  public static final int gdt_ic_express_enter_fullscreen = 0x7f0800d6;
  
  public static final int gdt_ic_express_pause = 0x7f0800d7;
  
  public static final int gdt_ic_express_play = 0x7f0800d8;
  
  public static final int gdt_ic_express_volume_off = 0x7f0800d9;
  
  public static final int gdt_ic_express_volume_on = 0x7f0800da;
  
  public static final int gdt_ic_gesture_arrow_down = 0x7f0800db;
  
  public static final int gdt_ic_gesture_arrow_right = 0x7f0800dc;
  
  public static final int gdt_ic_gesture_hand = 0x7f0800dd;
  
  public static final int gdt_ic_native_back = 0x7f0800de;
  
  public static final int gdt_ic_native_download = 0x7f0800df;
  
  public static final int gdt_ic_native_volume_off = 0x7f0800e0;
  
  public static final int gdt_ic_native_volume_on = 0x7f0800e1;
  
  public static final int gdt_ic_pause = 0x7f0800e2;
  
  public static final int gdt_ic_play = 0x7f0800e3;
  
  public static final int gdt_ic_progress_thumb_normal = 0x7f0800e4;
  
  public static final int gdt_ic_replay = 0x7f0800e5;
  
  public static final int gdt_ic_seekbar_background = 0x7f0800e6;
  
  public static final int gdt_ic_seekbar_progress = 0x7f0800e7;
  
  public static final int gdt_ic_video_detail_close = 0x7f0800e8;
  
  public static final int gdt_ic_volume_off = 0x7f0800e9;
  
  public static final int gdt_ic_volume_on = 0x7f0800ea;
  
  /**
   * ic_stat_bd_notif_download, at 0x7f08015a, is the only ic_ name and sits far from both
   * neighbours. It is 0x70 (112) above gdt_ic_volume_on at 0xea and 0x24 (36) below
   * kasd_news_detail_expand_icon at 0x17e.
   */
  public static final int ic_stat_bd_notif_download = 0x7f08015a;
  
  /**
   * The two kasd_ names take 0x7f08017e and 0x7f08017f and lead straight into the ksad_ block at
   * 0x7f080180, because the second letters compare 'a' before 's'. A text search for the ksad_
   * prefix does not match these two fields.
   */
  public static final int kasd_news_detail_expand_icon = 0x7f08017e;
  
  public static final int kasd_news_more_icon = 0x7f08017f;
  
  /**
   * The ksad_ group is the largest block here: 341 fields from 0x7f080180 to 0x7f0802d4. 0x2d4
   * minus 0x180 is 340, so no value inside is skipped. Counting the two kasd_ fields just above,
   * 343 consecutive values run from 0x7f08017e.
   */
  public static final int ksad_ad_dislike_bottom = 0x7f080180;
  
  public static final int ksad_ad_dislike_gray = 0x7f080181;
  
  public static final int ksad_ad_dislike_white = 0x7f080182;
  
  public static final int ksad_ad_label = 0x7f080183;
  
  public static final int ksad_ad_label_white = 0x7f080184;
  
  public static final int ksad_app_download_icon = 0x7f080185;
  
  public static final int ksad_app_score_gray = 0x7f080186;
  
  public static final int ksad_app_score_half = 0x7f080187;
  
  public static final int ksad_app_score_yellow = 0x7f080188;
  
  public static final int ksad_arrow_left = 0x7f080189;
  
  public static final int ksad_author_live_tip = 0x7f08018a;
  
  public static final int ksad_bottom_ad_tag_icon = 0x7f08018b;
  
  public static final int ksad_bottom_adtag_bg = 0x7f08018c;
  
  public static final int ksad_btn_arrow_gray = 0x7f08018d;
  
  public static final int ksad_btn_arrow_light = 0x7f08018e;
  
  public static final int ksad_comment_bottom_ad_bg = 0x7f08018f;
  
  public static final int ksad_comment_bottom_ad_night_bg = 0x7f080190;
  
  public static final int ksad_comment_bottom_ad_panel_close_img = 0x7f080191;
  
  public static final int ksad_comment_bottom_ad_panel_close_img_night = 0x7f080192;
  
  public static final int ksad_comment_bottom_link_btn_bg = 0x7f080193;
  
  public static final int ksad_content_ad_dislike_bottom = 0x7f080194;
  
  public static final int ksad_content_alliance_detail_bottom_bg = 0x7f080195;
  
  public static final int ksad_content_detail_wallpaper_enter_bg = 0x7f080196;
  
  public static final int ksad_content_feed_home_item_bg = 0x7f080197;
  
  public static final int ksad_content_feed_item_close = 0x7f080198;
  
  public static final int ksad_content_feed_item_close_night = 0x7f080199;
  
  public static final int ksad_content_feed_item_video_bottom_bg = 0x7f08019a;
  
  public static final int ksad_content_feed_item_video_dislike_img = 0x7f08019b;
  
  public static final int ksad_content_feed_item_video_play_img = 0x7f08019c;
  
  public static final int ksad_content_feed_item_video_title_bg = 0x7f08019d;
  
  public static final int ksad_content_feed_play = 0x7f08019e;
  
  public static final int ksad_content_feed_right_arrow = 0x7f08019f;
  
  public static final int ksad_content_gray_bg = 0x7f0801a0;
  
  public static final int ksad_content_logo_bg = 0x7f0801a1;
  
  public static final int ksad_content_more_report_dislike_content_item_bg = 0x7f0801a2;
  
  public static final int ksad_content_more_report_dislike_content_item_bg_night = 0x7f0801a3;
  
  public static final int ksad_content_navi_back = 0x7f0801a4;
  
  public static final int ksad_content_network_error = 0x7f0801a5;
  
  public static final int ksad_convert_app_icon_blank = 0x7f0801a6;
  
  public static final int ksad_convert_app_icon_white = 0x7f0801a7;
  
  public static final int ksad_convert_app_small_icon_blue = 0x7f0801a8;
  
  public static final int ksad_convert_h5_icon_blank = 0x7f0801a9;
  
  public static final int ksad_convert_h5_icon_white = 0x7f0801aa;
  
  public static final int ksad_convert_h5_small_icon_blue = 0x7f0801ab;
  
  public static final int ksad_coupon_entry_close_img = 0x7f0801ac;
  
  /**
   * The five coupon entry status names differ only in a final single digit from 0 to 4. They take
   * the consecutive values 0x7f0801ad to 0x7f0801b1, so status_3 is 0x7f0801ad + 3 = 0x7f0801b0.
   * That sum holds only because single digits sort in numeric order and no other name falls
   * between these five.
   */
  public static final int ksad_coupon_entry_status_0 = 0x7f0801ad;
  
  public static final int ksad_coupon_entry_status_1 = 0x7f0801ae;
  
  public static final int ksad_coupon_entry_status_2 = 0x7f0801af;
  
  public static final int ksad_coupon_entry_status_3 = 0x7f0801b0;
  
  public static final int ksad_coupon_entry_status_4 = 0x7f0801b1;
  
  public static final int ksad_default_ad_author_icon = 0x7f0801b2;
  
  public static final int ksad_default_app_icon = 0x7f0801b3;
  
  public static final int ksad_dialog_left_button_bg = 0x7f0801b4;
  
  public static final int ksad_dialog_panel_bg = 0x7f0801b5;
  
  public static final int ksad_dialog_right_button_bg = 0x7f0801b6;
  
  public static final int ksad_download_progress_mask_bg = 0x7f0801b7;
  
  public static final int ksad_draw_bottom_bg = 0x7f0801b8;
  
  public static final int ksad_draw_card_close = 0x7f0801b9;
  
  public static final int ksad_draw_card_white_bg = 0x7f0801ba;
  
  public static final int ksad_draw_concert_light_bg = 0x7f0801bb;
  
  public static final int ksad_draw_convert_light_press = 0x7f0801bc;
  
  public static final int ksad_draw_convert_light_unpress = 0x7f0801bd;
  
  public static final int ksad_draw_convert_normal_bg = 0x7f0801be;
  
  public static final int ksad_draw_download_progress = 0x7f0801bf;
  
  public static final int ksad_draw_float_white_bg = 0x7f0801c0;
  
  public static final int ksad_duration_bg = 0x7f0801c1;
  
  public static final int ksad_edittext_background = 0x7f0801c2;
  
  public static final int ksad_emotion_loading = 0x7f0801c3;
  
  /**
   * ksad_enter_5_like, at 0x7f0801c4, sits ahead of every ksad_entry name because "enter" and
   * "entry" first differ at the fourth letter, where 'e' precedes 'r'. Right after it,
   * ksad_entry_5_video_bg (0x1c5) comes before ksad_entry_arrow (0x1c6) because the digit '5'
   * (0x35) sorts before any lowercase letter.
   */
  public static final int ksad_enter_5_like = 0x7f0801c4;
  
  public static final int ksad_entry_5_video_bg = 0x7f0801c5;
  
  public static final int ksad_entry_arrow = 0x7f0801c6;
  
  public static final int ksad_entry_bg_black = 0x7f0801c7;
  
  public static final int ksad_entry_bg_black_pressed = 0x7f0801c8;
  
  public static final int ksad_entry_bg_black_selector = 0x7f0801c9;
  
  public static final int ksad_entry_bg_gray = 0x7f0801ca;
  
  public static final int ksad_entry_bg_gray_pressed = 0x7f0801cb;
  
  public static final int ksad_entry_bg_gray_selector = 0x7f0801cc;
  
  public static final int ksad_entry_blur_def_bg = 0x7f0801cd;
  
  public static final int ksad_entry_item_ad_button_bg = 0x7f0801ce;
  
  public static final int ksad_entry_item_ad_button_bg_selector = 0x7f0801cf;
  
  public static final int ksad_entry_item_ad_button_focus_bg = 0x7f0801d0;
  
  public static final int ksad_entry_item_ad_button_focus_pressed_bg = 0x7f0801d1;
  
  public static final int ksad_entry_like = 0x7f0801d2;
  
  public static final int ksad_entry_play = 0x7f0801d3;
  
  public static final int ksad_entry_play_pressed = 0x7f0801d4;
  
  public static final int ksad_entry_play_selector = 0x7f0801d5;
  
  /**
   * ksad_entrybig_play follows every ksad_entry_ name because '_' (0x5F) sorts before lowercase
   * letters such as 'b' (0x62). The same comparison puts the ksad_entryitem and ksad_entrytitle
   * names after it, in 'b', 'i', 't' order.
   */
  public static final int ksad_entrybig_play = 0x7f0801d6;
  
  public static final int ksad_entrybig_play_pressed = 0x7f0801d7;
  
  public static final int ksad_entrybig_play_selector = 0x7f0801d8;
  
  /**
   * ksad_entryitem4_play (0x1d9) and ksad_entryitem5_play (0x1da) come before
   * ksad_entryitem_top_bg (0x1db). This is because '4' (0x34) and '5' (0x35) both sort before '_'
   * (0x5F).
   */
  public static final int ksad_entryitem4_play = 0x7f0801d9;
  
  public static final int ksad_entryitem5_play = 0x7f0801da;
  
  public static final int ksad_entryitem_top_bg = 0x7f0801db;
  
  public static final int ksad_entrytitle_arrow = 0x7f0801dc;
  
  public static final int ksad_entrytitle_arrow_night = 0x7f0801dd;
  
  public static final int ksad_feed_app_download_before_bg = 0x7f0801de;
  
  public static final int ksad_feed_download_progress = 0x7f0801df;
  
  public static final int ksad_feed_immerse_image_bg = 0x7f0801e0;
  
  public static final int ksad_feed_item_cover_bg = 0x7f0801e1;
  
  public static final int ksad_feed_item_cover_bg_night = 0x7f0801e2;
  
  public static final int ksad_feed_item_cover_large_bg = 0x7f0801e3;
  
  public static final int ksad_feed_item_cover_large_bg_night = 0x7f0801e4;
  
  public static final int ksad_feed_item_cover_small_bg = 0x7f0801e5;
  
  public static final int ksad_feed_item_cover_small_bg_night = 0x7f0801e6;
  
  public static final int ksad_feed_item_covert_btn_finish_bg = 0x7f0801e7;
  
  public static final int ksad_feed_item_covert_btn_finish_normal_bg = 0x7f0801e8;
  
  public static final int ksad_feed_item_covert_btn_finish_selected_bg = 0x7f0801e9;
  
  public static final int ksad_feed_item_covert_btn_idle_bg = 0x7f0801ea;
  
  public static final int ksad_feed_item_covert_btn_idle_bg_night = 0x7f0801eb;
  
  public static final int ksad_feed_item_covert_btn_idle_normal_bg = 0x7f0801ec;
  
  public static final int ksad_feed_item_covert_btn_idle_normal_bg_night = 0x7f0801ed;
  
  public static final int ksad_feed_item_covert_btn_idle_selected_bg = 0x7f0801ee;
  
  public static final int ksad_feed_item_covert_btn_idle_selected_bg_night = 0x7f0801ef;
  
  public static final int ksad_feed_item_single_large_covert_btn_bg = 0x7f0801f0;
  
  public static final int ksad_feed_item_single_large_covert_btn_normal_bg = 0x7f0801f1;
  
  public static final int ksad_feed_item_single_large_covert_btn_selected_bg = 0x7f0801f2;
  
  public static final int ksad_feed_wallpaper_like_selected = 0x7f0801f3;
  
  public static final int ksad_feed_wallpaper_like_unselected = 0x7f0801f4;
  
  public static final int ksad_feed_wallpaper_video_like_item = 0x7f0801f5;
  
  /**
   * ksad_feedback_submit_btn_gb (0x1f6) follows the whole run of ksad_feed_ names ending at 0x1f5.
   * The reason is that after "ksad_feed" the underscore (0x5F) sorts before 'b' (0x62).
   */
  public static final int ksad_feedback_submit_btn_gb = 0x7f0801f6;
  
  public static final int ksad_feedback_submit_btn_gb_pressed = 0x7f0801f7;
  
  public static final int ksad_feedback_submit_btn_gb_selector = 0x7f0801f8;
  
  public static final int ksad_front_page_close = 0x7f0801f9;
  
  public static final int ksad_front_page_float_close = 0x7f0801fa;
  
  public static final int ksad_func_button_media_share = 0x7f0801fb;
  
  public static final int ksad_func_button_media_share_night = 0x7f0801fc;
  
  public static final int ksad_func_button_photo_report_dislike = 0x7f0801fd;
  
  public static final int ksad_func_button_photo_report_dislike_night = 0x7f0801fe;
  
  public static final int ksad_func_button_photo_report_dislike_panel_close = 0x7f0801ff;
  
  public static final int ksad_func_button_photo_report_dislike_panel_close_night = 0x7f080200;
  
  public static final int ksad_func_button_photo_share_2 = 0x7f080201;
  
  /**
   * ksad_func_button_photo_share_2 (0x201) comes before ksad_func_button_photo_share_night (0x202)
   * because the digit '2' (0x32) sorts before 'n'. The two are one apart, with nothing between
   * them.
   */
  public static final int ksad_func_button_photo_share_night = 0x7f080202;
  
  public static final int ksad_h5_detail_icon = 0x7f080203;
  
  public static final int ksad_home_banner_ad_link_btn = 0x7f080204;
  
  public static final int ksad_home_banner_bg = 0x7f080205;
  
  public static final int ksad_home_banner_close_img = 0x7f080206;
  
  public static final int ksad_home_feed_item_like_icon = 0x7f080207;
  
  public static final int ksad_home_tab_color = 0x7f080208;
  
  public static final int ksad_horizontal_back_btn = 0x7f080209;
  
  public static final int ksad_horizontal_detail_ad_close = 0x7f08020a;
  
  public static final int ksad_horizontal_detail_bottom_bg = 0x7f08020b;
  
  public static final int ksad_horizontal_detail_item_video_watch_item = 0x7f08020c;
  
  public static final int ksad_horizontal_detail_kuaikandian_water_mark = 0x7f08020d;
  
  public static final int ksad_horizontal_detail_related_cover_bg = 0x7f08020e;
  
  public static final int ksad_horizontal_detail_top_bg = 0x7f08020f;
  
  public static final int ksad_horizontal_detail_video_bottom_progress_thumb = 0x7f080210;
  
  public static final int ksad_horizontal_detail_video_error_btn_bg = 0x7f080211;
  
  public static final int ksad_horizontal_detail_video_feed_divider_bg = 0x7f080212;
  
  public static final int ksad_horizontal_detail_video_pause_img = 0x7f080213;
  
  public static final int ksad_horizontal_detail_video_play_img = 0x7f080214;
  
  public static final int ksad_horizontal_detail_video_progress_bg = 0x7f080215;
  
  public static final int ksad_horizontal_detail_video_related_arrow = 0x7f080216;
  
  public static final int ksad_horizontal_detail_video_related_divider_bg = 0x7f080217;
  
  public static final int ksad_horizontal_detail_video_replay_img = 0x7f080218;
  
  public static final int ksad_horizontal_feed_item_video_like_item_like = 0x7f080219;
  
  public static final int ksad_horizontal_feed_item_video_like_item_unlike = 0x7f08021a;
  
  public static final int ksad_horizontal_feed_item_video_watch_item = 0x7f08021b;
  
  public static final int ksad_horizontal_feed_news_divider_bg = 0x7f08021c;
  
  public static final int ksad_horizontal_video_like_item = 0x7f08021d;
  
  public static final int ksad_ic_relate_vide_play = 0x7f08021e;
  
  public static final int ksad_install_tips_bg = 0x7f08021f;
  
  public static final int ksad_install_tips_btn_install_bg = 0x7f080220;
  
  public static final int ksad_install_tips_ic_close = 0x7f080221;
  
  public static final int ksad_interstitial_mute = 0x7f080222;
  
  public static final int ksad_interstitial_play = 0x7f080223;
  
  public static final int ksad_interstitial_unmute = 0x7f080224;
  
  public static final int ksad_loading = 0x7f080225;
  
  /**
   * The loading names are ordered as text, not as numbers. ksad_loading_10 (0x7f080227) comes
   * right after ksad_loading_1 (0x7f080226) and before ksad_loading_2 (0x7f080228). After the
   * shared "1" the shorter name comes first, and "10" sorts ahead of "2" on its first character.
   * So the value for _n is not 0x7f080226 + (n - 1): for n = 2 that gives 0x7f080227, which
   * belongs to _10.
   */
  public static final int ksad_loading_1 = 0x7f080226;
  
  public static final int ksad_loading_10 = 0x7f080227;
  
  /**
   * From _2 through _9 each value is 0x7f080226 + n, because _10 has taken the slot right after
   * _1. For example, _9 is 0x7f080226 + 9 = 0x7f08022f, and ksad_loading_btn_bg follows at 0x230
   * because digits sort before letters. A loop that builds values from a counter would need this
   * shift and the _10 exception, while reading each field by name needs neither.
   */
  public static final int ksad_loading_2 = 0x7f080228;
  
  public static final int ksad_loading_3 = 0x7f080229;
  
  public static final int ksad_loading_4 = 0x7f08022a;
  
  public static final int ksad_loading_5 = 0x7f08022b;
  
  public static final int ksad_loading_6 = 0x7f08022c;
  
  public static final int ksad_loading_7 = 0x7f08022d;
  
  public static final int ksad_loading_8 = 0x7f08022e;
  
  public static final int ksad_loading_9 = 0x7f08022f;
  
  public static final int ksad_loading_btn_bg = 0x7f080230;
  
  public static final int ksad_loading_btn_rect_bg = 0x7f080231;
  
  public static final int ksad_loading_entry = 0x7f080232;
  
  public static final int ksad_login_back = 0x7f080233;
  
  public static final int ksad_logo_gray = 0x7f080234;
  
  public static final int ksad_logo_white = 0x7f080235;
  
  public static final int ksad_look_related_close_btn = 0x7f080236;
  
  public static final int ksad_lookmore_black_bg = 0x7f080237;
  
  public static final int ksad_message_toast_2_bg = 0x7f080238;
  
  public static final int ksad_message_toast_bg = 0x7f080239;
  
  public static final int ksad_native_video_duration_bg = 0x7f08023a;
  
  public static final int ksad_nav_btn_back_white_normal = 0x7f08023b;
  
  public static final int ksad_nav_btn_back_white_shadow = 0x7f08023c;
  
  public static final int ksad_navi_back_selector = 0x7f08023d;
  
  public static final int ksad_navi_close_selector = 0x7f08023e;
  
  public static final int ksad_navigation_back = 0x7f08023f;
  
  public static final int ksad_navigation_back_pressed = 0x7f080240;
  
  public static final int ksad_navigation_close = 0x7f080241;
  
  public static final int ksad_navigation_close_pressed = 0x7f080242;
  
  public static final int ksad_news_back_icon = 0x7f080243;
  
  public static final int ksad_news_detail_expand_bg = 0x7f080244;
  
  public static final int ksad_news_web_expand_bg = 0x7f080245;
  
  public static final int ksad_no_data_img = 0x7f080246;
  
  public static final int ksad_no_video_img = 0x7f080247;
  
  /**
   * The notification control button names pair as _checked (0x248) then _unchecked (0x249), since
   * 'c' sorts before 'u'. This keeps them one apart with the checked form lower.
   */
  public static final int ksad_notification_control_btn_bg_checked = 0x7f080248;
  
  public static final int ksad_notification_control_btn_bg_unchecked = 0x7f080249;
  
  public static final int ksad_notification_default_icon = 0x7f08024a;
  
  public static final int ksad_notification_install_bg = 0x7f08024b;
  
  public static final int ksad_notification_progress = 0x7f08024c;
  
  public static final int ksad_notification_small_icon = 0x7f08024d;
  
  public static final int ksad_page_close = 0x7f08024e;
  
  public static final int ksad_page_loading_data_error = 0x7f08024f;
  
  public static final int ksad_page_loading_data_limit_error = 0x7f080250;
  
  public static final int ksad_page_loading_error_retry_dark_bg = 0x7f080251;
  
  public static final int ksad_page_loading_error_retry_light_bg = 0x7f080252;
  
  public static final int ksad_page_loading_network_error = 0x7f080253;
  
  public static final int ksad_patch_ad_actionbar_bg = 0x7f080254;
  
  public static final int ksad_patch_ad_close_btn = 0x7f080255;
  
  public static final int ksad_photo_bottom_panel_bg = 0x7f080256;
  
  public static final int ksad_photo_bottom_panel_night_bg = 0x7f080257;
  
  public static final int ksad_photo_comment_ad_item_link_img = 0x7f080258;
  
  public static final int ksad_photo_comment_ad_item_link_img_night = 0x7f080259;
  
  public static final int ksad_photo_comment_button_2 = 0x7f08025a;
  
  public static final int ksad_photo_comment_button_bg = 0x7f08025b;
  
  public static final int ksad_photo_comment_button_normal = 0x7f08025c;
  
  public static final int ksad_photo_comment_button_pressed = 0x7f08025d;
  
  public static final int ksad_photo_comment_item_self = 0x7f08025e;
  
  public static final int ksad_photo_comment_like_button_2_normal = 0x7f08025f;
  
  public static final int ksad_photo_comment_like_button_2_selected = 0x7f080260;
  
  public static final int ksad_photo_comment_list_panel_close_btn_night = 0x7f080261;
  
  public static final int ksad_photo_comment_list_panel_close_btn_normal = 0x7f080262;
  
  public static final int ksad_photo_default_author_icon = 0x7f080263;
  
  public static final int ksad_photo_default_author_icon_2 = 0x7f080264;
  
  public static final int ksad_photo_detail_bottom_mask_bg = 0x7f080265;
  
  public static final int ksad_photo_detail_top_mask_bg = 0x7f080266;
  
  public static final int ksad_photo_hot_bg = 0x7f080267;
  
  public static final int ksad_photo_hot_enter_label = 0x7f080268;
  
  public static final int ksad_photo_like_button_2_normal = 0x7f080269;
  
  public static final int ksad_photo_like_button_2_selected = 0x7f08026a;
  
  public static final int ksad_photo_look_related_bottom_button = 0x7f08026b;
  
  public static final int ksad_photo_more_button_2_bg = 0x7f08026c;
  
  public static final int ksad_photo_more_button_bg = 0x7f08026d;
  
  public static final int ksad_photo_more_button_normal = 0x7f08026e;
  
  public static final int ksad_photo_more_button_pressed = 0x7f08026f;
  
  public static final int ksad_photo_related_cover_bg = 0x7f080270;
  
  public static final int ksad_photo_video_play_icon = 0x7f080271;
  
  public static final int ksad_photo_video_play_icon_2 = 0x7f080272;
  
  public static final int ksad_profile_author_icon = 0x7f080273;
  
  public static final int ksad_profile_header_bg = 0x7f080274;
  
  public static final int ksad_profile_like_icon = 0x7f080275;
  
  public static final int ksad_profile_nav_btn_back_shadow = 0x7f080276;
  
  public static final int ksad_profile_nav_btn_back_white = 0x7f080277;
  
  public static final int ksad_profile_watched_icon = 0x7f080278;
  
  public static final int ksad_progress_panel_bg = 0x7f080279;
  
  public static final int ksad_realted_video_cover_bg = 0x7f08027a;
  
  public static final int ksad_related_item_bottom_bg = 0x7f08027b;
  
  public static final int ksad_related_panel_bg = 0x7f08027c;
  
  public static final int ksad_reward_call_bg = 0x7f08027d;
  
  public static final int ksad_reward_dialog_image = 0x7f08027e;
  
  public static final int ksad_reward_icon_detail = 0x7f08027f;
  
  public static final int ksad_reward_icon_end = 0x7f080280;
  
  public static final int ksad_round_light = 0x7f080281;
  
  public static final int ksad_sdk_logo = 0x7f080282;
  
  public static final int ksad_skip_view_bg = 0x7f080283;
  
  public static final int ksad_slide_profile_corner_left_bottom = 0x7f080284;
  
  public static final int ksad_slide_profile_corner_left_top = 0x7f080285;
  
  public static final int ksad_slide_profile_corner_right_bottom = 0x7f080286;
  
  public static final int ksad_slide_profile_corner_right_top = 0x7f080287;
  
  public static final int ksad_slide_profile_item_bg = 0x7f080288;
  
  public static final int ksad_slide_profile_item_bg_normal = 0x7f080289;
  
  public static final int ksad_slide_profile_item_bg_selected = 0x7f08028a;
  
  public static final int ksad_slide_profile_item_play_icon = 0x7f08028b;
  
  public static final int ksad_slide_profile_pause = 0x7f08028c;
  
  public static final int ksad_slide_profile_play = 0x7f08028d;
  
  public static final int ksad_splash_logo = 0x7f08028e;
  
  public static final int ksad_splash_logo_bg = 0x7f08028f;
  
  public static final int ksad_splash_mute = 0x7f080290;
  
  public static final int ksad_splash_mute_pressed = 0x7f080291;
  
  public static final int ksad_splash_preload = 0x7f080292;
  
  public static final int ksad_splash_sound_selector = 0x7f080293;
  
  public static final int ksad_splash_unmute = 0x7f080294;
  
  public static final int ksad_splash_unmute_pressed = 0x7f080295;
  
  public static final int ksad_splash_vplus_close = 0x7f080296;
  
  public static final int ksad_toast_text = 0x7f080297;
  
  /**
   * The three trend list logo names take 0x7f080298, 0x7f080299 and 0x7f08029a in digit order.
   * ksad_trend_list_panel_bg follows at 0x29b because the digits sort before the letter 'p'.
   */
  public static final int ksad_trend_list_logo_1 = 0x7f080298;
  
  public static final int ksad_trend_list_logo_2 = 0x7f080299;
  
  public static final int ksad_trend_list_logo_3 = 0x7f08029a;
  
  public static final int ksad_trend_list_panel_bg = 0x7f08029b;
  
  public static final int ksad_trend_list_panel_close_button = 0x7f08029c;
  
  public static final int ksad_trend_panel_item_cover_bg = 0x7f08029d;
  
  public static final int ksad_trend_title_bg = 0x7f08029e;
  
  public static final int ksad_trends_rolling_bg = 0x7f08029f;
  
  public static final int ksad_trends_rolling_up_arrow = 0x7f0802a0;
  
  public static final int ksad_tube_detail_tag_bg = 0x7f0802a1;
  
  public static final int ksad_tube_enter_arrow = 0x7f0802a2;
  
  public static final int ksad_tube_enter_icon = 0x7f0802a3;
  
  public static final int ksad_tube_episode_cover_bg = 0x7f0802a4;
  
  public static final int ksad_tube_episode_more_button = 0x7f0802a5;
  
  public static final int ksad_tube_fragment_loading_masker = 0x7f0802a6;
  
  public static final int ksad_tube_hot_episode_name_right_drawable = 0x7f0802a7;
  
  public static final int ksad_tube_name_shape_circle = 0x7f0802a8;
  
  public static final int ksad_tube_trend_episode_cover_marker_bg = 0x7f0802a9;
  
  public static final int ksad_tube_trend_title_drawable = 0x7f0802aa;
  
  public static final int ksad_video_actionbar_app_progress = 0x7f0802ab;
  
  public static final int ksad_video_actionbar_cover_bg = 0x7f0802ac;
  
  public static final int ksad_video_actionbar_cover_normal = 0x7f0802ad;
  
  public static final int ksad_video_actionbar_cover_pressed = 0x7f0802ae;
  
  public static final int ksad_video_actionbar_h5_bg = 0x7f0802af;
  
  /**
   * ksad_video_app_12_bg, _16_bg and _20_bg take 0x2b0, 0x2b1 and 0x2b2. Their numeric parts all
   * have two digits, so text order and numeric order agree here, unlike the loading names, whose
   * tails differ in length.
   */
  public static final int ksad_video_app_12_bg = 0x7f0802b0;
  
  public static final int ksad_video_app_16_bg = 0x7f0802b1;
  
  public static final int ksad_video_app_20_bg = 0x7f0802b2;
  
  public static final int ksad_video_btn_bg = 0x7f0802b3;
  
  public static final int ksad_video_closedialog_bg = 0x7f0802b4;
  
  public static final int ksad_video_install_bg = 0x7f0802b5;
  
  public static final int ksad_video_play = 0x7f0802b6;
  
  public static final int ksad_video_play_continue_bg = 0x7f0802b7;
  
  public static final int ksad_video_player_back_btn = 0x7f0802b8;
  
  public static final int ksad_video_player_exit_fullscreen_btn = 0x7f0802b9;
  
  public static final int ksad_video_player_fullscreen_btn = 0x7f0802ba;
  
  public static final int ksad_video_player_pause_btn = 0x7f0802bb;
  
  public static final int ksad_video_player_pause_center = 0x7f0802bc;
  
  public static final int ksad_video_player_play_btn = 0x7f0802bd;
  
  public static final int ksad_video_player_play_center = 0x7f0802be;
  
  public static final int ksad_video_progress = 0x7f0802bf;
  
  public static final int ksad_video_progress_normal = 0x7f0802c0;
  
  public static final int ksad_video_reward_icon = 0x7f0802c1;
  
  public static final int ksad_video_seek_line = 0x7f0802c2;
  
  public static final int ksad_video_seek_thumb = 0x7f0802c3;
  
  public static final int ksad_video_skip_icon = 0x7f0802c4;
  
  public static final int ksad_video_sound_close = 0x7f0802c5;
  
  public static final int ksad_video_sound_open = 0x7f0802c6;
  
  public static final int ksad_video_sound_selector = 0x7f0802c7;
  
  public static final int ksad_video_water_mark_icon = 0x7f0802c8;
  
  public static final int ksad_wallpaper_icon = 0x7f0802c9;
  
  public static final int ksad_water_logo = 0x7f0802ca;
  
  public static final int ksad_web_exit_intercept_dialog_bg = 0x7f0802cb;
  
  public static final int ksad_web_exit_intercept_negative_btn_bg = 0x7f0802cc;
  
  public static final int ksad_web_exit_intercept_positive_btn_bg = 0x7f0802cd;
  
  public static final int ksad_web_tip_bar_close_button = 0x7f0802ce;
  
  public static final int ksad_webview_titlebar_back = 0x7f0802cf;
  
  public static final int ksad_webview_titlebar_back_normal = 0x7f0802d0;
  
  public static final int ksad_widget_ad_ongoing_1 = 0x7f0802d1;
  
  public static final int ksad_widget_ad_ongoing_2 = 0x7f0802d2;
  
  public static final int ksad_widget_ad_resume_1 = 0x7f0802d3;
  
  /**
   * This is the last ksad_ value, 0x7f0802d4. The ongoing names come before the resume names
   * because 'o' sorts before 'r', and within each pair _1 comes before _2.
   */
  public static final int ksad_widget_ad_resume_2 = 0x7f0802d4;
  
  /**
   * litre_ad_style takes 0x7f0802d6, two past the last ksad_ value. No field here holds
   * 0x7f0802d5.
   */
  public static final int litre_ad_style = 0x7f0802d6;
  
  /**
   * The notification_ names open with a run of seven consecutive values, 0x7f08032f to 0x7f080335.
   * notification_bg (0x330) comes before notification_bg_low (0x331), which comes before
   * notification_bg_normal (0x334), because 'l' sorts before 'n'.
   */
  public static final int notification_action_background = 0x7f08032f;
  
  public static final int notification_bg = 0x7f080330;
  
  public static final int notification_bg_low = 0x7f080331;
  
  public static final int notification_bg_low_normal = 0x7f080332;
  
  public static final int notification_bg_low_pressed = 0x7f080333;
  
  public static final int notification_bg_normal = 0x7f080334;
  
  public static final int notification_bg_normal_pressed = 0x7f080335;
  
  /**
   * The value jumps to 0x7f080340, 0x0b (11) past notification_bg_normal_pressed at 0x335.
   */
  public static final int notification_icon_background = 0x7f080340;
  
  /**
   * Another jump follows: 0x340 to 0x354 is 0x14 (20). The two template names then take 0x354 and
   * 0x355, one apart.
   */
  public static final int notification_template_icon_bg = 0x7f080354;
  
  public static final int notification_template_icon_low_bg = 0x7f080355;
  
  /**
   * notification_tile_bg at 0x7f080357 passes over 0x356. notify_panel_notification_icon_bg takes
   * 0x358 because, after the shared "notif", 'i' sorts before 'y'.
   */
  public static final int notification_tile_bg = 0x7f080357;
  
  public static final int notify_panel_notification_icon_bg = 0x7f080358;
  
  /**
   * From tooltip_frame_dark at 0x7f0803b8 to the last field, ttdownloader_icon_yes at 0x7f080443,
   * 140 fields run with no skipped value: 0x443 minus 0x3b8 is 0x8b (139), plus one. tooltip_
   * sorts before tt_ because the second letters compare 'o' before 't'.
   */
  public static final int tooltip_frame_dark = 0x7f0803b8;
  
  public static final int tooltip_frame_light = 0x7f0803b9;
  
  /**
   * The tt_ names hold 127 fields, from 0x7f0803ba through 0x7f080438. 0x438 minus 0x3ba is 0x7e
   * (126), plus one.
   */
  public static final int tt_ad_backup_bk = 0x7f0803ba;
  
  public static final int tt_ad_backup_bk2 = 0x7f0803bb;
  
  public static final int tt_ad_cover_btn_begin_bg = 0x7f0803bc;
  
  public static final int tt_ad_cover_btn_draw_begin_bg = 0x7f0803bd;
  
  public static final int tt_ad_download_progress_bar_horizontal = 0x7f0803be;
  
  public static final int tt_ad_logo = 0x7f0803bf;
  
  public static final int tt_ad_logo_background = 0x7f0803c0;
  
  public static final int tt_ad_logo_new = 0x7f0803c1;
  
  public static final int tt_ad_logo_small = 0x7f0803c2;
  
  public static final int tt_ad_skip_btn_bg = 0x7f0803c3;
  
  public static final int tt_adinfo_dialog_corner_bg = 0x7f0803c4;
  
  public static final int tt_adx_logo_bg = 0x7f0803c5;
  
  public static final int tt_app_detail_back_btn = 0x7f0803c6;
  
  public static final int tt_app_detail_bg = 0x7f0803c7;
  
  public static final int tt_app_detail_black = 0x7f0803c8;
  
  public static final int tt_app_detail_info = 0x7f0803c9;
  
  public static final int tt_appdownloader_action_bg = 0x7f0803ca;
  
  public static final int tt_appdownloader_action_new_bg = 0x7f0803cb;
  
  public static final int tt_appdownloader_ad_detail_download_progress = 0x7f0803cc;
  
  public static final int tt_appdownloader_detail_download_success_bg = 0x7f0803cd;
  
  public static final int tt_appdownloader_download_progress_bar_horizontal = 0x7f0803ce;
  
  public static final int tt_appdownloader_download_progress_bar_horizontal_new = 0x7f0803cf;
  
  public static final int tt_appdownloader_download_progress_bar_horizontal_night = 0x7f0803d0;
  
  public static final int tt_back_video = 0x7f0803d1;
  
  public static final int tt_backup_btn_1 = 0x7f0803d2;
  
  public static final int tt_backup_btn_2 = 0x7f0803d3;
  
  public static final int tt_browser_download_selector = 0x7f0803d4;
  
  public static final int tt_browser_progress_style = 0x7f0803d5;
  
  public static final int tt_circle_solid_mian = 0x7f0803d6;
  
  public static final int tt_close_move_detail = 0x7f0803d7;
  
  public static final int tt_close_move_details_normal = 0x7f0803d8;
  
  public static final int tt_close_move_details_pressed = 0x7f0803d9;
  
  public static final int tt_comment_tv = 0x7f0803da;
  
  public static final int tt_common_download_bg = 0x7f0803db;
  
  public static final int tt_common_download_btn_bg = 0x7f0803dc;
  
  public static final int tt_custom_dialog_bg = 0x7f0803dd;
  
  public static final int tt_detail_video_btn_bg = 0x7f0803de;
  
  public static final int tt_dislike_bottom_seletor = 0x7f0803df;
  
  public static final int tt_dislike_cancle_bg_selector = 0x7f0803e0;
  
  public static final int tt_dislike_dialog_bg = 0x7f0803e1;
  
  public static final int tt_dislike_flowlayout_tv_bg = 0x7f0803e2;
  
  public static final int tt_dislike_icon = 0x7f0803e3;
  
  /**
   * tt_dislike_icon2 (0x3e4) sits between tt_dislike_icon (0x3e3) and tt_dislike_icon_inter_night
   * (0x3e5). The bare name comes first as a prefix, then '2' (0x32) sorts before '_' (0x5F).
   */
  public static final int tt_dislike_icon2 = 0x7f0803e4;
  
  public static final int tt_dislike_icon_inter_night = 0x7f0803e5;
  
  public static final int tt_dislike_icon_night = 0x7f0803e6;
  
  public static final int tt_dislike_middle_seletor = 0x7f0803e7;
  
  public static final int tt_dislike_son_tag = 0x7f0803e8;
  
  public static final int tt_dislike_top_bg = 0x7f0803e9;
  
  public static final int tt_dislike_top_seletor = 0x7f0803ea;
  
  public static final int tt_download_btn_bg = 0x7f0803eb;
  
  public static final int tt_download_corner_bg = 0x7f0803ec;
  
  public static final int tt_download_dialog_btn_bg = 0x7f0803ed;
  
  public static final int tt_draw_back_bg = 0x7f0803ee;
  
  public static final int tt_enlarge_video = 0x7f0803ef;
  
  public static final int tt_forward_video = 0x7f0803f0;
  
  public static final int tt_install_bk = 0x7f0803f1;
  
  public static final int tt_install_btn_bk = 0x7f0803f2;
  
  public static final int tt_leftbackbutton_titlebar_photo_preview = 0x7f0803f3;
  
  /**
   * The tt_left names order as tt_leftbackbutton, tt_leftbackicon, then tt_lefterbackicon (0x3f3
   * to 0x3f6). After "leftb" the characters 'u' and 'i' decide the first two, and "leftb" sorts
   * before "lefte" because 'b' precedes 'e'.
   */
  public static final int tt_leftbackicon_selector = 0x7f0803f4;
  
  public static final int tt_leftbackicon_selector_for_dark = 0x7f0803f5;
  
  public static final int tt_lefterbackicon_titlebar = 0x7f0803f6;
  
  public static final int tt_lefterbackicon_titlebar_for_dark = 0x7f0803f7;
  
  public static final int tt_lefterbackicon_titlebar_press = 0x7f0803f8;
  
  public static final int tt_lefterbackicon_titlebar_press_for_dark = 0x7f0803f9;
  
  public static final int tt_mute = 0x7f0803fa;
  
  public static final int tt_mute_btn_bg = 0x7f0803fb;
  
  public static final int tt_new_pause_video = 0x7f0803fc;
  
  public static final int tt_new_pause_video_press = 0x7f0803fd;
  
  public static final int tt_new_play_video = 0x7f0803fe;
  
  public static final int tt_normalscreen_loading = 0x7f0803ff;
  
  public static final int tt_open_app_detail_download_btn_bg = 0x7f080400;
  
  public static final int tt_open_app_detail_list_item = 0x7f080401;
  
  public static final int tt_play_movebar_textpage = 0x7f080402;
  
  public static final int tt_playable_btn_bk = 0x7f080403;
  
  public static final int tt_playable_l_logo = 0x7f080404;
  
  public static final int tt_playable_progress_style = 0x7f080405;
  
  public static final int tt_refreshing_video_textpage = 0x7f080406;
  
  public static final int tt_refreshing_video_textpage_normal = 0x7f080407;
  
  public static final int tt_refreshing_video_textpage_pressed = 0x7f080408;
  
  public static final int tt_reward_countdown_bg = 0x7f080409;
  
  public static final int tt_reward_dislike_icon = 0x7f08040a;
  
  public static final int tt_reward_full_new_bar_bg = 0x7f08040b;
  
  public static final int tt_reward_full_new_bar_btn_bg = 0x7f08040c;
  
  public static final int tt_reward_full_video_backup_btn_bg = 0x7f08040d;
  
  public static final int tt_reward_video_download_btn_bg = 0x7f08040e;
  
  public static final int tt_right_arrow = 0x7f08040f;
  
  public static final int tt_seek_progress = 0x7f080410;
  
  public static final int tt_seek_thumb = 0x7f080411;
  
  /**
   * The seek thumb names run 0x411 to 0x416. The bare tt_seek_thumb comes first, then the
   * _fullscreen forms, then _normal and _press. Within the fullscreen forms, _press (0x413) sorts
   * before _selector (0x414) because 'p' precedes 's'.
   */
  public static final int tt_seek_thumb_fullscreen = 0x7f080412;
  
  public static final int tt_seek_thumb_fullscreen_press = 0x7f080413;
  
  public static final int tt_seek_thumb_fullscreen_selector = 0x7f080414;
  
  public static final int tt_seek_thumb_normal = 0x7f080415;
  
  public static final int tt_seek_thumb_press = 0x7f080416;
  
  public static final int tt_shadow_btn_back = 0x7f080417;
  
  public static final int tt_shadow_btn_back_withoutnight = 0x7f080418;
  
  public static final int tt_shadow_fullscreen_top = 0x7f080419;
  
  public static final int tt_shadow_lefterback_titlebar = 0x7f08041a;
  
  public static final int tt_shadow_lefterback_titlebar_press = 0x7f08041b;
  
  public static final int tt_shadow_lefterback_titlebar_press_withoutnight = 0x7f08041c;
  
  public static final int tt_shadow_lefterback_titlebar_withoutnight = 0x7f08041d;
  
  public static final int tt_shrink_fullscreen = 0x7f08041e;
  
  public static final int tt_shrink_video = 0x7f08041f;
  
  public static final int tt_skip_text_bg = 0x7f080420;
  
  public static final int tt_splash_ad_backup_bg = 0x7f080421;
  
  public static final int tt_splash_ad_backup_btn_bg = 0x7f080422;
  
  public static final int tt_splash_click_bar_go = 0x7f080423;
  
  public static final int tt_splash_click_bar_style = 0x7f080424;
  
  public static final int tt_splash_mute = 0x7f080425;
  
  public static final int tt_splash_unmute = 0x7f080426;
  
  public static final int tt_star_empty_bg = 0x7f080427;
  
  public static final int tt_star_full_bg = 0x7f080428;
  
  public static final int tt_stop_movebar_textpage = 0x7f080429;
  
  public static final int tt_suggestion_logo = 0x7f08042a;
  
  public static final int tt_titlebar_close_drawable = 0x7f08042b;
  
  public static final int tt_titlebar_close_for_dark = 0x7f08042c;
  
  public static final int tt_titlebar_close_press = 0x7f08042d;
  
  public static final int tt_titlebar_close_press_for_dark = 0x7f08042e;
  
  public static final int tt_titlebar_close_seletor = 0x7f08042f;
  
  public static final int tt_titlebar_close_seletor_for_dark = 0x7f080430;
  
  public static final int tt_unmute = 0x7f080431;
  
  public static final int tt_video_black_desc_gradient = 0x7f080432;
  
  public static final int tt_video_close_drawable = 0x7f080433;
  
  public static final int tt_video_loading_progress_bar = 0x7f080434;
  
  public static final int tt_video_progress_drawable = 0x7f080435;
  
  public static final int tt_video_traffic_continue_play_bg = 0x7f080436;
  
  public static final int tt_white_lefterbackicon_titlebar = 0x7f080437;
  
  public static final int tt_white_lefterbackicon_titlebar_press = 0x7f080438;
  
  /**
   * The ttdownloader_ names follow every tt_ name because the third character compares '_' (0x5F)
   * before 'd' (0x64). Its 11 fields take 0x7f080439 to 0x7f080443.
   */
  public static final int ttdownloader_bg_appinfo_btn = 0x7f080439;
  
  public static final int ttdownloader_bg_appinfo_dialog = 0x7f08043a;
  
  public static final int ttdownloader_bg_button_blue_corner = 0x7f08043b;
  
  public static final int ttdownloader_bg_kllk_btn1 = 0x7f08043c;
  
  public static final int ttdownloader_bg_kllk_btn2 = 0x7f08043d;
  
  public static final int ttdownloader_bg_transparent = 0x7f08043e;
  
  public static final int ttdownloader_bg_white_corner = 0x7f08043f;
  
  public static final int ttdownloader_dash_line = 0x7f080440;
  
  public static final int ttdownloader_icon_back_arrow = 0x7f080441;
  
  public static final int ttdownloader_icon_download = 0x7f080442;
  
  /**
   * This is the largest value in the class, 0x7f080443, which is 2131231811 in decimal. Like all
   * values here it is a positive int well below Integer.MAX_VALUE (0x7fffffff), so adding a small
   * offset to it stays positive.
   */
  public static final int ttdownloader_icon_yes = 0x7f080443;
  
  /**
   * This private empty constructor is the only one, so code outside the class cannot create an
   * instance. Readers use the static fields through the class name, which needs no object.
   */
  private R$drawable() {}
}
