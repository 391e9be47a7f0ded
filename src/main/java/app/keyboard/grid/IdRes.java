/*
 * Declares named int identifier constants as public static final fields of an abstract holder
 * class, read by name from elsewhere without instantiating it. There are no methods, no shared
 * mutable state and no required call order; each field is a compile-time constant bound to one
 * literal. In this listing the names appear in character-code order and the values rise with them.
 * So the first name in that order carries the smallest number, and no value repeats.
 */
package app.keyboard.grid;

/**
 * Every value here begins with 0x7f0b, while the other holder classes in this package use 0x7f08,
 * 0x7f0e and 0x7f17. A constant taken from the wrong class therefore gives a different int rather
 * than silently matching. The compiler inlines each of these final constants into its readers, so
 * changing one requires recompiling those readers.
 */
public abstract class IdRes {
    /**
     * Values start at 0x7f0b0016, and the first thirty-three entries are consecutive, ending at
     * 0x7f0b0036.
     */
    public static final int accessibility_action_clickable_span=0x7f0b0016;
    /**
     * The numbered names sort as text, not as numbers: _1 is 0x7f0b0018, _10 follows at
     * 0x7f0b0019, and _2 only comes at 0x7f0b0023 after _19. So an id for action n cannot be
     * computed as _0 plus n; for n = 2 that gives 0x7f0b0019, which is the field for _10.
     */
    public static final int accessibility_custom_action_0=0x7f0b0017;
    public static final int accessibility_custom_action_1=0x7f0b0018;
    public static final int accessibility_custom_action_10=0x7f0b0019;
    public static final int accessibility_custom_action_11=0x7f0b001a;
    public static final int accessibility_custom_action_12=0x7f0b001b;
    public static final int accessibility_custom_action_13=0x7f0b001c;
    public static final int accessibility_custom_action_14=0x7f0b001d;
    public static final int accessibility_custom_action_15=0x7f0b001e;
    public static final int accessibility_custom_action_16=0x7f0b001f;
    public static final int accessibility_custom_action_17=0x7f0b0020;
    public static final int accessibility_custom_action_18=0x7f0b0021;
    public static final int accessibility_custom_action_19=0x7f0b0022;
    /**
     * _2 lands after _19, and _20 through _29 follow it, then _3, _30 and _31; the single digits
     * _4 to _9 close the run at 0x7f0b0036.
     */
    public static final int accessibility_custom_action_2=0x7f0b0023;
    public static final int accessibility_custom_action_20=0x7f0b0024;
    public static final int accessibility_custom_action_21=0x7f0b0025;
    public static final int accessibility_custom_action_22=0x7f0b0026;
    public static final int accessibility_custom_action_23=0x7f0b0027;
    public static final int accessibility_custom_action_24=0x7f0b0028;
    public static final int accessibility_custom_action_25=0x7f0b0029;
    public static final int accessibility_custom_action_26=0x7f0b002a;
    public static final int accessibility_custom_action_27=0x7f0b002b;
    public static final int accessibility_custom_action_28=0x7f0b002c;
    public static final int accessibility_custom_action_29=0x7f0b002d;
    public static final int accessibility_custom_action_3=0x7f0b002e;
    public static final int accessibility_custom_action_30=0x7f0b002f;
    public static final int accessibility_custom_action_31=0x7f0b0030;
    public static final int accessibility_custom_action_4=0x7f0b0031;
    public static final int accessibility_custom_action_5=0x7f0b0032;
    public static final int accessibility_custom_action_6=0x7f0b0033;
    public static final int accessibility_custom_action_7=0x7f0b0034;
    public static final int accessibility_custom_action_8=0x7f0b0035;
    public static final int accessibility_custom_action_9=0x7f0b0036;
    /**
     * From here on the values no longer step by one. The seven action_bar entries are consecutive
     * at 0x7f0b0042 to 0x7f0b0048, then the sequence jumps to 0x7f0b004d, and gaps appear
     * throughout the rest of the table.
     */
    public static final int action_bar=0x7f0b0042;
    public static final int action_bar_activity_content=0x7f0b0043;
    public static final int action_bar_container=0x7f0b0044;
    public static final int action_bar_root=0x7f0b0045;
    public static final int action_bar_spinner=0x7f0b0046;
    public static final int action_bar_subtitle=0x7f0b0047;
    public static final int action_bar_title=0x7f0b0048;
    public static final int action_container=0x7f0b004d;
    public static final int action_context_bar=0x7f0b004e;
    public static final int action_divider=0x7f0b0051;
    public static final int action_image=0x7f0b005b;
    public static final int action_menu_divider=0x7f0b005e;
    public static final int action_menu_presenter=0x7f0b005f;
    public static final int action_mode_bar=0x7f0b0060;
    public static final int action_mode_bar_stub=0x7f0b0061;
    public static final int action_mode_close_button=0x7f0b0062;
    public static final int action_text=0x7f0b0070;
    public static final int actions=0x7f0b0074;
    public static final int activity_chooser_view_content=0x7f0b0079;
    /**
     * Short single-word names such as add, async and blocking live in the same namespace as the
     * longer ones, so a new field must not reuse an existing name; Java rejects a duplicate field
     * name at compile time.
     */
    public static final int add=0x7f0b007b;
    public static final int alertTitle=0x7f0b007e;
    public static final int async=0x7f0b0096;
    public static final int blocking=0x7f0b00c9;
    public static final int buttonPanel=0x7f0b00f0;
    public static final int checkbox=0x7f0b0125;
    public static final int checked=0x7f0b0126;
    public static final int chronometer=0x7f0b012c;
    public static final int content=0x7f0b013d;
    public static final int contentPanel=0x7f0b0140;
    public static final int custom=0x7f0b016c;
    public static final int customPanel=0x7f0b016d;
    public static final int decor_content_parent=0x7f0b0177;
    public static final int default_activity_button=0x7f0b0179;
    public static final int dialog_button=0x7f0b019f;
    public static final int edit_query=0x7f0b01c0;
    public static final int expand_activities_button=0x7f0b0227;
    public static final int expanded_menu=0x7f0b0228;
    public static final int forever=0x7f0b025f;
    public static final int fragment_container_view_tag=0x7f0b0262;
    public static final int group_divider=0x7f0b0278;
    public static final int home=0x7f0b02c2;
    public static final int icon=0x7f0b02d4;
    public static final int icon_group=0x7f0b02d6;
    public static final int image=0x7f0b02df;
    public static final int info=0x7f0b02fa;
    public static final int italic=0x7f0b0311;
    public static final int item_touch_helper_previous_elevation=0x7f0b0316;
    /**
     * Uppercase letters sort before the underscore, so keyIcon, keyLabel and keySupportLabel come
     * before key_layout, and a lowercase letter after the underscore puts keyboardRow last. Their
     * values follow the same order, 0x7f0b031d to 0x7f0b0320 and then 0x7f0b0322.
     */
    public static final int keyIcon=0x7f0b031d;
    public static final int keyLabel=0x7f0b031e;
    public static final int keySupportLabel=0x7f0b031f;
    public static final int key_layout=0x7f0b0320;
    public static final int keyboardRow=0x7f0b0322;
    public static final int line1=0x7f0b0359;
    public static final int line3=0x7f0b035a;
    public static final int listMode=0x7f0b0363;
    public static final int list_item=0x7f0b0364;
    public static final int message=0x7f0b03ac;
    public static final int multiply=0x7f0b03e2;
    public static final int none=0x7f0b03fb;
    public static final int normal=0x7f0b03fc;
    public static final int notification_background=0x7f0b03ff;
    public static final int notification_main_column=0x7f0b0400;
    public static final int notification_main_column_container=0x7f0b0401;
    public static final int off=0x7f0b0402;
    public static final int on=0x7f0b0404;
    public static final int parentPanel=0x7f0b043f;
    public static final int progress_circular=0x7f0b0497;
    public static final int progress_horizontal=0x7f0b0499;
    public static final int radio=0x7f0b04a6;
    public static final int right_icon=0x7f0b04dc;
    public static final int right_side=0x7f0b04dd;
    public static final int screen=0x7f0b04f0;
    public static final int scrollIndicatorDown=0x7f0b04f5;
    public static final int scrollIndicatorUp=0x7f0b04f6;
    public static final int scrollView=0x7f0b04f7;
    public static final int search_badge=0x7f0b04fb;
    public static final int search_bar=0x7f0b04fc;
    public static final int search_button=0x7f0b04ff;
    public static final int search_close_btn=0x7f0b0500;
    public static final int search_edit_frame=0x7f0b0501;
    public static final int search_go_btn=0x7f0b0502;
    public static final int search_mag_icon=0x7f0b0505;
    public static final int search_plate=0x7f0b0507;
    public static final int search_src_text=0x7f0b050b;
    public static final int search_voice_btn=0x7f0b050e;
    public static final int select_dialog_listview=0x7f0b0516;
    public static final int shortcut=0x7f0b0521;
    public static final int spacer=0x7f0b0546;
    public static final int special_effects_controller_view_tag=0x7f0b0547;
    public static final int split_action_bar=0x7f0b054d;
    public static final int src_atop=0x7f0b0554;
    public static final int src_in=0x7f0b0555;
    public static final int src_over=0x7f0b0556;
    public static final int submenuarrow=0x7f0b056b;
    public static final int submit_area=0x7f0b056c;
    public static final int tabMode=0x7f0b0582;
    /**
     * The tag_ entries are mostly consecutive from 0x7f0b0585, with gaps after
     * tag_accessibility_pane_title and after tag_on_receive_content_mime_types. Values 0x7f0b0589,
     * 0x7f0b058a and 0x7f0b058e do not appear.
     */
    public static final int tag_accessibility_actions=0x7f0b0585;
    public static final int tag_accessibility_clickable_spans=0x7f0b0586;
    public static final int tag_accessibility_heading=0x7f0b0587;
    public static final int tag_accessibility_pane_title=0x7f0b0588;
    public static final int tag_on_apply_window_listener=0x7f0b058b;
    public static final int tag_on_receive_content_listener=0x7f0b058c;
    public static final int tag_on_receive_content_mime_types=0x7f0b058d;
    public static final int tag_screen_reader_focusable=0x7f0b058f;
    public static final int tag_state_description=0x7f0b0590;
    public static final int tag_transition_group=0x7f0b0591;
    public static final int tag_unhandled_key_event_manager=0x7f0b0592;
    public static final int tag_unhandled_key_listeners=0x7f0b0593;
    public static final int tag_window_insets_animation_callback=0x7f0b0594;
    public static final int text=0x7f0b059c;
    public static final int text2=0x7f0b059d;
    public static final int textSpacerNoButtons=0x7f0b059f;
    public static final int textSpacerNoTitle=0x7f0b05a0;
    public static final int time=0x7f0b05b9;
    public static final int title=0x7f0b05be;
    public static final int titleDividerNoCustom=0x7f0b05c0;
    public static final int title_template=0x7f0b05c5;
    public static final int topPanel=0x7f0b05cb;
    public static final int unchecked=0x7f0b05f1;
    public static final int uniform=0x7f0b05f3;
    public static final int up=0x7f0b05f5;
    /**
     * The three view_tree_ entries are consecutive, but visible_removing_fragment_view_tag skips
     * 0x7f0b061d.
     */
    public static final int view_tree_lifecycle_owner=0x7f0b061a;
    public static final int view_tree_saved_state_registry_owner=0x7f0b061b;
    public static final int view_tree_view_model_store_owner=0x7f0b061c;
    public static final int visible_removing_fragment_view_tag=0x7f0b061e;
    /**
     * wrap_content holds the largest value, 0x7f0b0633, which closes the rising sequence.
     */
    public static final int wrap_content=0x7f0b0633;
}
