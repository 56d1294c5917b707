package unnamed;

/**
 * Resource ids for strings and behaviors, stored as constants so they can be compared and passed
 * without a lookup. Each value must match the id the resource table assigned to that name; editing
 * one by hand breaks every lookup that uses it.
 */
public abstract class ResourceIds {
    /**
     * Values are sequential within a block, so a gap between two constants means entries not
     * listed here sit in between.
     */
    public static final int abc_action_bar_home_description = 2131755011;
    public static final int abc_action_bar_up_description = 2131755012;
    public static final int abc_action_menu_overflow_description = 2131755013;
    public static final int abc_action_mode_done = 2131755014;
    public static final int abc_activity_chooser_view_see_all = 2131755015;
    public static final int abc_activitychooserview_choose_application = 2131755016;
    public static final int abc_capital_off = 2131755017;
    public static final int abc_capital_on = 2131755018;
    public static final int abc_menu_alt_shortcut_label = 2131755019;
    public static final int abc_menu_ctrl_shortcut_label = 2131755020;
    public static final int abc_menu_delete_shortcut_label = 2131755021;
    public static final int abc_menu_enter_shortcut_label = 2131755022;
    public static final int abc_menu_function_shortcut_label = 2131755023;
    public static final int abc_menu_meta_shortcut_label = 2131755024;
    public static final int abc_menu_shift_shortcut_label = 2131755025;
    public static final int abc_menu_space_shortcut_label = 2131755026;
    public static final int abc_menu_sym_shortcut_label = 2131755027;
    public static final int abc_prepend_shortcut_label = 2131755028;
    public static final int abc_search_hint = 2131755029;
    public static final int abc_searchview_description_clear = 2131755030;
    public static final int abc_searchview_description_query = 2131755031;
    public static final int abc_searchview_description_search = 2131755032;
    public static final int abc_searchview_description_submit = 2131755033;
    public static final int abc_searchview_description_voice = 2131755034;
    public static final int abc_shareactionprovider_share_with = 2131755035;
    public static final int abc_shareactionprovider_share_with_application = 2131755036;
    public static final int abc_toolbar_collapse_description = 2131755037;
    /**
     * Behavior entries are string resources holding a class name that layouts reference; the id
     * only locates that string.
     */
    public static final int appbar_scrolling_view_behavior = 2131755053;
    public static final int bottom_sheet_behavior = 2131755087;
    public static final int character_counter_content_description = 2131755093;
    public static final int character_counter_overflowed_content_description = 2131755094;
    /**
     * Used as a format pattern for the counter text, so its placeholders must match the arguments
     * callers pass.
     */
    public static final int character_counter_pattern = 2131755095;

    public static final int chip_text = 2131755142;
    public static final int clear_text_end_icon_content_description = 2131755143;

    public static final int error_icon_content_description = 2131755198;
    public static final int exposed_dropdown_menu_content_description = 2131755199;
    public static final int fab_transformation_scrim_behavior = 2131755200;
    public static final int fab_transformation_sheet_behavior = 2131755201;
    public static final int hide_bottom_view_on_scroll_behavior = 2131755324;
    public static final int icon_content_description = 2131755327;

    public static final int mtrl_badge_numberless_content_description = 2131755509;
    public static final int mtrl_chip_close_icon_content_description = 2131755510;
    /**
     * Suffix appended when a badge number exceeds its maximum.
     */
    public static final int mtrl_exceed_max_badge_number_suffix = 2131755511;
    public static final int mtrl_picker_a11y_next_month = 2131755512;
    public static final int mtrl_picker_a11y_prev_month = 2131755513;
    public static final int mtrl_picker_announce_current_selection = 2131755514;
    public static final int mtrl_picker_cancel = 2131755515;
    public static final int mtrl_picker_confirm = 2131755516;
    public static final int mtrl_picker_date_header_selected = 2131755517;
    public static final int mtrl_picker_date_header_title = 2131755518;
    public static final int mtrl_picker_date_header_unselected = 2131755519;
    public static final int mtrl_picker_day_of_week_column_header = 2131755520;
    public static final int mtrl_picker_invalid_format = 2131755521;
    public static final int mtrl_picker_invalid_format_example = 2131755522;
    public static final int mtrl_picker_invalid_format_use = 2131755523;
    public static final int mtrl_picker_invalid_range = 2131755524;
    public static final int mtrl_picker_navigate_to_year_description = 2131755525;
    public static final int mtrl_picker_out_of_range = 2131755526;
    public static final int mtrl_picker_range_header_only_end_selected = 2131755527;
    public static final int mtrl_picker_range_header_only_start_selected = 2131755528;
    public static final int mtrl_picker_range_header_selected = 2131755529;
    public static final int mtrl_picker_range_header_title = 2131755530;
    public static final int mtrl_picker_range_header_unselected = 2131755531;
    public static final int mtrl_picker_save = 2131755532;
    public static final int mtrl_picker_text_input_date_hint = 2131755533;
    public static final int mtrl_picker_text_input_date_range_end_hint = 2131755534;
    public static final int mtrl_picker_text_input_date_range_start_hint = 2131755535;
    public static final int mtrl_picker_text_input_day_abbr = 2131755536;
    public static final int mtrl_picker_text_input_month_abbr = 2131755537;
    public static final int mtrl_picker_text_input_year_abbr = 2131755538;
    public static final int mtrl_picker_toggle_to_calendar_input_mode = 2131755539;
    public static final int mtrl_picker_toggle_to_day_selection = 2131755540;
    public static final int mtrl_picker_toggle_to_text_input_mode = 2131755541;
    public static final int mtrl_picker_toggle_to_year_selection = 2131755542;

    public static final int password_toggle_content_description = 2131755603;
    /**
     * The path_ entries hold path data for the password eye icon, not display text; the mask
     * variants must stay consistent with the base path for animation between them.
     */
    public static final int path_password_eye = 2131755604;
    public static final int path_password_eye_mask_strike_through = 2131755605;
    public static final int path_password_eye_mask_visible = 2131755606;
    public static final int path_password_strike_through = 2131755607;

    public static final int search_menu_title = 2131755631;
    public static final int status_bar_notification_info_overflow = 2131755662;
}
