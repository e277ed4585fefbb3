/*
 * Holds integer identifiers for the string resources of the Material Components library, with one
 * public static final int per string, so code can hand a number to Android resource lookups
 * instead of a name. Most fields get their value in the declaration and are therefore compile-time
 * constants, which the Java compiler copies into every class that reads them. The rest are
 * declared without a value and are filled in by the static block at the end. Reads of those go
 * through this class at run time and first trigger its initialization. There are no methods, and
 * nothing depends on an instance.
 */
package com.google.android.material;

/**
 * Final, so no subclass can add or shadow entries. The compiler still supplies a default
 * constructor, but every member is static.
 */
public final class R$string
{

    /**
     * Inline values such as 2131886082 are constant expressions, so callers compiled earlier keep
     * their own copy until they are recompiled. Neighbouring entries step by one, for example
     * 2131886082 here and 2131886083 on the next line.
     */
    public static final int abc_action_bar_home_description = 2131886082;
    public static final int abc_action_bar_up_description = 2131886083;
    public static final int abc_action_menu_overflow_description = 2131886084;
    public static final int abc_action_mode_done = 2131886085;
    public static final int abc_activity_chooser_view_see_all = 2131886086;
    public static final int abc_activitychooserview_choose_application = 2131886087;
    public static final int abc_capital_off = 2131886088;
    public static final int abc_capital_on = 2131886089;
    public static final int abc_menu_alt_shortcut_label = 2131886090;
    public static final int abc_menu_ctrl_shortcut_label = 2131886091;
    public static final int abc_menu_delete_shortcut_label = 2131886092;
    public static final int abc_menu_enter_shortcut_label = 2131886093;
    public static final int abc_menu_function_shortcut_label = 2131886094;
    public static final int abc_menu_meta_shortcut_label = 2131886095;
    public static final int abc_menu_shift_shortcut_label = 2131886096;
    public static final int abc_menu_space_shortcut_label = 2131886097;
    public static final int abc_menu_sym_shortcut_label = 2131886098;
    public static final int abc_prepend_shortcut_label = 2131886099;
    public static final int abc_search_hint = 2131886100;
    public static final int abc_searchview_description_clear = 2131886101;
    public static final int abc_searchview_description_query = 2131886102;
    public static final int abc_searchview_description_search = 2131886103;
    public static final int abc_searchview_description_submit = 2131886104;
    public static final int abc_searchview_description_voice = 2131886105;
    public static final int abc_shareactionprovider_share_with = 2131886106;
    public static final int abc_shareactionprovider_share_with_application = 2131886107;
    public static final int abc_toolbar_collapse_description = 2131886108;
    /**
     * The jump from 2131886108 above to 2131886115 here shows that the numbers are not contiguous.
     */
    public static final int appbar_scrolling_view_behavior = 2131886115;
    public static final int bottom_sheet_behavior = 2131886120;
    /**
     * This is a blank final with no initializer here, so Java requires exactly one assignment in
     * the static block. Dropping or repeating that assignment fails compilation. Because it is not
     * a constant variable, it cannot serve as a switch case label, and callers read it at run
     * time.
     */
    public static final int character_counter_content_description;
    public static final int character_counter_overflowed_content_description;
    public static final int character_counter_pattern;
    public static final int chip_text = 2131886133;
    public static final int clear_text_end_icon_content_description;
    public static final int error_icon_content_description;
    public static final int exposed_dropdown_menu_content_description;
    /**
     * This is an inline constant again. Blank and inline fields are interleaved in name order
     * rather than grouped by how they are set.
     */
    public static final int fab_transformation_scrim_behavior = 2131886318;
    public static final int fab_transformation_sheet_behavior = 2131886319;
    public static final int hide_bottom_view_on_scroll_behavior = 2131886424;
    public static final int icon_content_description = 2131886428;
    public static final int item_view_role_description;
    public static final int material_slider_range_end = 2131887624;
    public static final int material_slider_range_start = 2131887625;
    public static final int mtrl_badge_numberless_content_description;
    public static final int mtrl_chip_close_icon_content_description;
    public static final int mtrl_exceed_max_badge_number_content_description;
    public static final int mtrl_exceed_max_badge_number_suffix;
    /**
     * The picker entries form one unbroken run from 2131887649 here to 2131887679. Numbers
     * assigned in the static block fill the holes, for example 2131887651 between 2131887650 on
     * the next line and 2131887652 for mtrl_picker_cancel.
     */
    public static final int mtrl_picker_a11y_next_month = 2131887649;
    public static final int mtrl_picker_a11y_prev_month = 2131887650;
    public static final int mtrl_picker_announce_current_selection;
    public static final int mtrl_picker_cancel = 2131887652;
    public static final int mtrl_picker_confirm = 2131887653;
    public static final int mtrl_picker_date_header_selected = 2131887654;
    public static final int mtrl_picker_date_header_title = 2131887655;
    public static final int mtrl_picker_date_header_unselected = 2131887656;
    public static final int mtrl_picker_day_of_week_column_header;
    public static final int mtrl_picker_invalid_format = 2131887658;
    public static final int mtrl_picker_invalid_format_example = 2131887659;
    public static final int mtrl_picker_invalid_format_use = 2131887660;
    public static final int mtrl_picker_invalid_range = 2131887661;
    public static final int mtrl_picker_navigate_to_year_description;
    public static final int mtrl_picker_out_of_range = 2131887663;
    public static final int mtrl_picker_range_header_only_end_selected = 2131887664;
    public static final int mtrl_picker_range_header_only_start_selected = 2131887665;
    public static final int mtrl_picker_range_header_selected = 2131887666;
    public static final int mtrl_picker_range_header_title = 2131887667;
    public static final int mtrl_picker_range_header_unselected = 2131887668;
    public static final int mtrl_picker_save = 2131887669;
    public static final int mtrl_picker_text_input_date_hint = 2131887670;
    public static final int mtrl_picker_text_input_date_range_end_hint = 2131887671;
    public static final int mtrl_picker_text_input_date_range_start_hint = 2131887672;
    public static final int mtrl_picker_text_input_day_abbr = 2131887673;
    public static final int mtrl_picker_text_input_month_abbr = 2131887674;
    public static final int mtrl_picker_text_input_year_abbr = 2131887675;
    public static final int mtrl_picker_toggle_to_calendar_input_mode;
    public static final int mtrl_picker_toggle_to_day_selection;
    public static final int mtrl_picker_toggle_to_text_input_mode;
    public static final int mtrl_picker_toggle_to_year_selection;
    public static final int password_toggle_content_description;
    /**
     * password_toggle_content_description receives 2131887688 in the static block, one below the
     * 2131887689 given here.
     */
    public static final int path_password_eye = 2131887689;
    public static final int path_password_eye_mask_strike_through = 2131887690;
    public static final int path_password_eye_mask_visible = 2131887691;
    public static final int path_password_strike_through = 2131887692;
    public static final int search_menu_title = 2131887715;
    public static final int status_bar_notification_info_overflow = 2131887732;

    /**
     * Runs once, when the class is first initialized, such as on the first read of any blank field
     * above. The assignment order differs from the declaration order, which is harmless because no
     * assignment reads another field.
     */
    static
    {
        clear_text_end_icon_content_description = 2131886134;
        error_icon_content_description = 2131886310;
        exposed_dropdown_menu_content_description = 2131886317;
        password_toggle_content_description = 2131887688;
        // The values 2131886128 to 2131886130 fall between bottom_sheet_behavior at 2131886120 and
        // chip_text at 2131886133, so inline and assigned values share one number space.
        character_counter_content_description = 2131886128;
        character_counter_overflowed_content_description = 2131886129;
        character_counter_pattern = 2131886130;
        item_view_role_description = 2131886429;
        mtrl_badge_numberless_content_description = 2131887645;
        mtrl_chip_close_icon_content_description = 2131887646;
        mtrl_exceed_max_badge_number_content_description = 2131887647;
        mtrl_exceed_max_badge_number_suffix = 2131887648;
        // 2131887651 is the hole between the inline 2131887650 and 2131887652 in the picker run.
        mtrl_picker_announce_current_selection = 2131887651;
        mtrl_picker_day_of_week_column_header = 2131887657;
        mtrl_picker_navigate_to_year_description = 2131887662;
        mtrl_picker_toggle_to_calendar_input_mode = 2131887676;
        mtrl_picker_toggle_to_day_selection = 2131887677;
        mtrl_picker_toggle_to_text_input_mode = 2131887678;
        // After this last assignment, each of the nineteen blank finals declared above holds a
        // value, and no field changes again.
        mtrl_picker_toggle_to_year_selection = 2131887679;
    }
}
