/*
 * Declares a fixed table of named int constants on an abstract holder class, one public static
 * final field per name, read by other code through the class name without ever creating an object.
 * The fields share no state, and there are no methods or call order; each name is bound to a
 * single literal value. In this listing the values rise strictly from top to bottom, so no two
 * fields carry the same number.
 */
package app.keyboard.grid;

/**
 * Being abstract, the class cannot be instantiated with new directly; it serves as a namespace for
 * the static constants below. Every field is a static final int with a constant initializer, so
 * the Java compiler copies each value into the code that reads it. Editing a number here therefore
 * has no effect on already compiled callers until they are rebuilt too.
 */
public abstract class DrawableRes {
    /**
     * The abc_ block is contiguous: each value is one more than the one above it, from 0x7f08001d
     * up to 0x7f08006b, seventy-nine entries in all. A new field placed in the middle cannot keep
     * that one-step pattern unless every later value moves up too.
     */
    public static final int abc_ab_share_pack_mtrl_alpha=0x7f08001d;
    public static final int abc_action_bar_item_background_material=0x7f08001e;
    public static final int abc_btn_borderless_material=0x7f08001f;
    public static final int abc_btn_check_material=0x7f080020;
    public static final int abc_btn_check_material_anim=0x7f080021;
    public static final int abc_btn_check_to_on_mtrl_000=0x7f080022;
    public static final int abc_btn_check_to_on_mtrl_015=0x7f080023;
    public static final int abc_btn_colored_material=0x7f080024;
    public static final int abc_btn_default_mtrl_shape=0x7f080025;
    public static final int abc_btn_radio_material=0x7f080026;
    public static final int abc_btn_radio_material_anim=0x7f080027;
    public static final int abc_btn_radio_to_on_mtrl_000=0x7f080028;
    public static final int abc_btn_radio_to_on_mtrl_015=0x7f080029;
    public static final int abc_btn_switch_to_on_mtrl_00001=0x7f08002a;
    public static final int abc_btn_switch_to_on_mtrl_00012=0x7f08002b;
    public static final int abc_cab_background_internal_bg=0x7f08002c;
    public static final int abc_cab_background_top_material=0x7f08002d;
    public static final int abc_cab_background_top_mtrl_alpha=0x7f08002e;
    public static final int abc_control_background_material=0x7f08002f;
    public static final int abc_dialog_material_background=0x7f080030;
    public static final int abc_edit_text_material=0x7f080031;
    public static final int abc_ic_ab_back_material=0x7f080032;
    public static final int abc_ic_arrow_drop_right_black_24dp=0x7f080033;
    public static final int abc_ic_clear_material=0x7f080034;
    public static final int abc_ic_commit_search_api_mtrl_alpha=0x7f080035;
    public static final int abc_ic_go_search_api_material=0x7f080036;
    public static final int abc_ic_menu_copy_mtrl_am_alpha=0x7f080037;
    public static final int abc_ic_menu_cut_mtrl_alpha=0x7f080038;
    public static final int abc_ic_menu_overflow_material=0x7f080039;
    public static final int abc_ic_menu_paste_mtrl_am_alpha=0x7f08003a;
    public static final int abc_ic_menu_selectall_mtrl_alpha=0x7f08003b;
    public static final int abc_ic_menu_share_mtrl_alpha=0x7f08003c;
    public static final int abc_ic_search_api_material=0x7f08003d;
    public static final int abc_ic_voice_search_api_material=0x7f08003e;
    public static final int abc_item_background_holo_dark=0x7f08003f;
    public static final int abc_item_background_holo_light=0x7f080040;
    public static final int abc_list_divider_material=0x7f080041;
    public static final int abc_list_divider_mtrl_alpha=0x7f080042;
    public static final int abc_list_focused_holo=0x7f080043;
    public static final int abc_list_longpressed_holo=0x7f080044;
    public static final int abc_list_pressed_holo_dark=0x7f080045;
    public static final int abc_list_pressed_holo_light=0x7f080046;
    public static final int abc_list_selector_background_transition_holo_dark=0x7f080047;
    public static final int abc_list_selector_background_transition_holo_light=0x7f080048;
    public static final int abc_list_selector_disabled_holo_dark=0x7f080049;
    public static final int abc_list_selector_disabled_holo_light=0x7f08004a;
    public static final int abc_list_selector_holo_dark=0x7f08004b;
    public static final int abc_list_selector_holo_light=0x7f08004c;
    public static final int abc_menu_hardkey_panel_mtrl_mult=0x7f08004d;
    public static final int abc_popup_background_mtrl_mult=0x7f08004e;
    public static final int abc_ratingbar_indicator_material=0x7f08004f;
    public static final int abc_ratingbar_material=0x7f080050;
    public static final int abc_ratingbar_small_material=0x7f080051;
    public static final int abc_scrubber_control_off_mtrl_alpha=0x7f080052;
    public static final int abc_scrubber_control_to_pressed_mtrl_000=0x7f080053;
    public static final int abc_scrubber_control_to_pressed_mtrl_005=0x7f080054;
    public static final int abc_scrubber_primary_mtrl_alpha=0x7f080055;
    public static final int abc_scrubber_track_mtrl_alpha=0x7f080056;
    public static final int abc_seekbar_thumb_material=0x7f080057;
    public static final int abc_seekbar_tick_mark_material=0x7f080058;
    public static final int abc_seekbar_track_material=0x7f080059;
    public static final int abc_spinner_mtrl_am_alpha=0x7f08005a;
    public static final int abc_spinner_textfield_background_material=0x7f08005b;
    public static final int abc_star_black_48dp=0x7f08005c;
    public static final int abc_star_half_black_48dp=0x7f08005d;
    public static final int abc_switch_thumb_material=0x7f08005e;
    public static final int abc_switch_track_mtrl_alpha=0x7f08005f;
    public static final int abc_tab_indicator_material=0x7f080060;
    public static final int abc_tab_indicator_mtrl_alpha=0x7f080061;
    public static final int abc_text_cursor_material=0x7f080062;
    public static final int abc_text_select_handle_left_mtrl=0x7f080063;
    public static final int abc_text_select_handle_middle_mtrl=0x7f080064;
    public static final int abc_text_select_handle_right_mtrl=0x7f080065;
    public static final int abc_textfield_activated_mtrl_alpha=0x7f080066;
    public static final int abc_textfield_default_mtrl_alpha=0x7f080067;
    public static final int abc_textfield_search_activated_mtrl_alpha=0x7f080068;
    public static final int abc_textfield_search_default_mtrl_alpha=0x7f080069;
    public static final int abc_textfield_search_material=0x7f08006a;
    public static final int abc_vector_test=0x7f08006b;
    /**
     * After the abc_ block the values jump ahead rather than continuing by one, so the sequence
     * has gaps. The eight btn_ entries from here are again consecutive, 0x7f0800bf through
     * 0x7f0800c6.
     */
    public static final int btn_checkbox_checked_mtrl=0x7f0800bf;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation=0x7f0800c0;
    public static final int btn_checkbox_unchecked_mtrl=0x7f0800c1;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation=0x7f0800c2;
    public static final int btn_radio_off_mtrl=0x7f0800c3;
    public static final int btn_radio_off_to_on_mtrl_animation=0x7f0800c4;
    public static final int btn_radio_on_mtrl=0x7f0800c5;
    public static final int btn_radio_on_to_off_mtrl_animation=0x7f0800c6;
    /**
     * The three ic_keyboard_ entries are not all adjacent in value: capital and delete are
     * consecutive, but space_bar skips one number, going from 0x7f0801ad to 0x7f0801af. Code must
     * use the named field rather than computing one id from another by offset.
     */
    public static final int ic_keyboard_capital=0x7f0801ac;
    public static final int ic_keyboard_delete=0x7f0801ad;
    public static final int ic_keyboard_space_bar=0x7f0801af;
    /**
     * Being constant expressions, these fields can serve directly as case labels in a switch over
     * an int, which would not compile if they were plain static or non-final.
     */
    public static final int key_focus_gradient=0x7f0801fa;
    public static final int key_press_gradient=0x7f0801fb;
    /**
     * The twelve notification entries form a consecutive run from 0x7f080265 to 0x7f080270.
     * Lookups still go by name, since nothing in the table relates a name to its position.
     */
    public static final int notification_action_background=0x7f080265;
    public static final int notification_bg=0x7f080266;
    public static final int notification_bg_low=0x7f080267;
    public static final int notification_bg_low_normal=0x7f080268;
    public static final int notification_bg_low_pressed=0x7f080269;
    public static final int notification_bg_normal=0x7f08026a;
    public static final int notification_bg_normal_pressed=0x7f08026b;
    public static final int notification_icon_background=0x7f08026c;
    public static final int notification_template_icon_bg=0x7f08026d;
    public static final int notification_template_icon_low_bg=0x7f08026e;
    public static final int notification_tile_bg=0x7f08026f;
    public static final int notify_panel_notification_icon_bg=0x7f080270;
    /**
     * The two tooltip values are consecutive, followed by a gap before the last three.
     */
    public static final int tooltip_frame_dark=0x7f0802db;
    public static final int tooltip_frame_light=0x7f0802dc;
    /**
     * The final three entries run consecutively to 0x7f0802e2, the largest value in the table,
     * which keeps the whole list in strictly rising order.
     */
    public static final int tv_key_board_key_background=0x7f0802e0;
    public static final int tv_keyboard_key_gradient=0x7f0802e1;
    public static final int tv_keyboard_key_label_color=0x7f0802e2;
}
