/*
 * Holds integer resource identifiers as public static constants on an abstract class with no
 * methods, so it is never instantiated. The values form two lists. The first runs from 2131755011
 * to 2131755662 and the second from 2131230786 to 2131231751, so every value in the second list is
 * smaller than every value in the first. Within each list the values ascend in declaration order,
 * no value repeats, and the names also ascend in plain string order, so a new entry has one place
 * where both orders agree.
 */
package unnamed;

public abstract class ResourceIds {
    /**
     * Each field initialized inline with a literal is a compile-time constant, so javac copies its
     * value into every class that reads it; changing a value here has no effect on those classes
     * until they are recompiled.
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
     * The values jump here, from 2131755037 to 2131755053 and then to 2131755087, so the list is
     * not contiguous.
     */
    public static final int appbar_scrolling_view_behavior = 2131755053;
    public static final int bottom_sheet_behavior = 2131755087;
    public static final int character_counter_content_description = 2131755093;
    public static final int character_counter_overflowed_content_description = 2131755094;
    public static final int character_counter_pattern = 2131755095;

    public static final int chip_text = 2131755142;
    public static final int clear_text_end_icon_content_description = 2131755143;

    public static final int error_icon_content_description = 2131755198;
    public static final int exposed_dropdown_menu_content_description = 2131755199;
    public static final int fab_transformation_scrim_behavior = 2131755200;
    public static final int fab_transformation_sheet_behavior = 2131755201;
    public static final int hide_bottom_view_on_scroll_behavior = 2131755324;
    public static final int icon_content_description = 2131755327;

    /**
     * This run is contiguous: 34 names take 2131755509 through 2131755542, one step apart.
     */
    public static final int mtrl_badge_numberless_content_description = 2131755509;
    public static final int mtrl_chip_close_icon_content_description = 2131755510;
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

    /**
     * Consecutive again, 2131755603 through 2131755607.
     */
    public static final int password_toggle_content_description = 2131755603;
    public static final int path_password_eye = 2131755604;
    public static final int path_password_eye_mask_strike_through = 2131755605;
    public static final int path_password_eye_mask_visible = 2131755606;
    public static final int path_password_strike_through = 2131755607;

    public static final int search_menu_title = 2131755631;
    public static final int status_bar_notification_info_overflow = 2131755662;

    /**
     * The second list starts here, with lower values than the first and again strictly ascending.
     */
    public static final int action0 = 2131230786;
    public static final int action_bar = 2131230787;
    public static final int action_bar_activity_content = 2131230788;
    public static final int action_bar_container = 2131230789;
    public static final int action_bar_root = 2131230790;
    public static final int action_bar_spinner = 2131230791;
    public static final int action_bar_subtitle = 2131230792;
    public static final int action_bar_title = 2131230793;
    public static final int action_context_bar = 2131230795;
    public static final int action_divider = 2131230796;
    public static final int action_menu_divider = 2131230798;
    public static final int action_menu_presenter = 2131230799;
    public static final int action_mode_bar = 2131230800;
    public static final int action_mode_bar_stub = 2131230801;
    public static final int action_mode_close_button = 2131230802;
    public static final int activity_chooser_view_content = 2131230809;
    public static final int alertTitle = 2131230817;
    public static final int always = 2131230819;
    public static final int beginning = 2131230917;
    public static final int buttonPanel = 2131230935;
    public static final int cancel_action = 2131230948;
    public static final int card_view = 2131230950;
    public static final int checkbox = 2131231019;
    public static final int chronometer = 2131231023;
    public static final int collapseActionView = 2131231034;
    public static final int contentPanel = 2131231044;
    public static final int custom = 2131231051;
    public static final int customPanel = 2131231052;
    public static final int decor_content_parent = 2131231069;
    public static final int default_activity_button = 2131231071;
    public static final int disableHome = 2131231082;
    public static final int dotView = 2131231084;
    public static final int edit_query = 2131231096;
    public static final int end = 2131231129;
    public static final int end_padder = 2131231130;
    public static final int expand_activities_button = 2131231138;
    public static final int expanded_menu = 2131231139;
    public static final int home = 2131231187;
    public static final int homeAsUp = 2131231188;
    public static final int icon = 2131231193;
    public static final int ifRoom = 2131231196;
    public static final int image = 2131231197;
    /**
     * Declared final without an initializer and assigned in the static block, so it is not a
     * compile-time constant: reads go through the field at run time, and the name cannot be used
     * as a switch case label.
     */
    public static final int imageview_icon;
    public static final int info = 2131231211;
    /**
     * Assigned in the static block like imageview_icon; its value, 2131231212, still sits between
     * info and layout_info_main, so the ascending order holds.
     */
    public static final int info_layout;
    public static final int layout_info_main = 2131231255;
    public static final int line1 = 2131231265;
    public static final int line3 = 2131231266;
    public static final int listMode = 2131231268;
    public static final int list_item = 2131231269;
    public static final int media_actions = 2131231293;
    public static final int middle = 2131231298;
    public static final int multiply = 2131231339;
    public static final int never = 2131231360;
    public static final int none = 2131231364;
    public static final int normal = 2131231365;
    public static final int parentPanel = 2131231380;
    public static final int progress_circular = 2131231416;
    public static final int progress_horizontal = 2131231417;
    public static final int radio = 2131231433;
    public static final int screen = 2131231487;
    public static final int scrollIndicatorDown = 2131231489;
    public static final int scrollIndicatorUp = 2131231490;
    public static final int scrollView = 2131231491;
    public static final int search_badge = 2131231494;
    public static final int search_bar = 2131231495;
    public static final int search_button = 2131231496;
    public static final int search_close_btn = 2131231497;
    public static final int search_edit_frame = 2131231498;
    public static final int search_go_btn = 2131231501;
    public static final int search_mag_icon = 2131231502;
    public static final int search_plate = 2131231503;
    public static final int search_src_text = 2131231504;
    public static final int search_voice_btn = 2131231505;
    public static final int select_dialog_listview = 2131231510;
    public static final int shortcut = 2131231520;
    public static final int showCustom = 2131231521;
    public static final int showHome = 2131231522;
    public static final int showTitle = 2131231523;
    public static final int spacer = 2131231562;
    public static final int split_action_bar = 2131231565;
    public static final int src_atop = 2131231568;
    public static final int src_in = 2131231569;
    public static final int src_over = 2131231570;
    public static final int status_bar_latest_event_content = 2131231589;
    public static final int submit_area = 2131231593;
    public static final int tabMode = 2131231595;
    public static final int text = 2131231629;
    public static final int text2 = 2131231630;
    public static final int textSpacerNoButtons = 2131231632;
    /**
     * Also assigned in the static block, to 2131231640, which falls between textSpacerNoButtons
     * and time.
     */
    public static final int textview_info;
    public static final int time = 2131231642;
    public static final int title = 2131231643;
    public static final int title_template = 2131231645;
    public static final int topPanel = 2131231649;
    public static final int up = 2131231726;
    public static final int useLogo = 2131231727;
    public static final int withText = 2131231749;
    public static final int wrap_content = 2131231751;

    static {
        // Each blank final must be assigned exactly once in this block, or the class does not
        // compile.
        imageview_icon = 2131231198;
        info_layout = 2131231212;
        textview_info = 2131231640;
    }
}
