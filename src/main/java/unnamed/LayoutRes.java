/*
 * Integer constants for layout resources, one field per layout name. Fields are grouped by name
 * prefix and sorted by name, with values that rise in the same order. Most are set inline. The
 * fui_ fields declared without an initializer get their values in the static block at the end.
 */
package unnamed;

/**
 * Has only static members and is abstract, so it is used through its fields and never needs an
 * instance.
 */
public abstract class LayoutRes {

    /**
     * Static final ints with inline initializers are constant expressions, so javac copies their
     * values into the classes that use them. If a value here changes, those classes must be
     * recompiled to see it.
     */
    public static final int abc_action_bar_title_item = 2131427329;

    public static final int abc_action_bar_up_container = 2131427330;

    public static final int abc_action_menu_item_layout = 2131427331;

    public static final int abc_action_menu_layout = 2131427332;

    public static final int abc_action_mode_bar = 2131427333;

    public static final int abc_action_mode_close_item_material = 2131427334;

    public static final int abc_activity_chooser_view = 2131427335;

    public static final int abc_activity_chooser_view_list_item = 2131427336;

    public static final int abc_alert_dialog_button_bar_material = 2131427337;

    public static final int abc_alert_dialog_material = 2131427338;

    public static final int abc_alert_dialog_title_material = 2131427339;

    public static final int abc_cascading_menu_item_layout = 2131427340;

    public static final int abc_dialog_title_material = 2131427341;

    public static final int abc_expanded_menu_layout = 2131427342;

    public static final int abc_list_menu_item_checkbox = 2131427343;

    public static final int abc_list_menu_item_icon = 2131427344;

    public static final int abc_list_menu_item_layout = 2131427345;

    public static final int abc_list_menu_item_radio = 2131427346;

    public static final int abc_popup_menu_header_item_layout = 2131427347;

    public static final int abc_popup_menu_item_layout = 2131427348;

    public static final int abc_screen_content_include = 2131427349;

    public static final int abc_screen_simple = 2131427350;

    public static final int abc_screen_simple_overlay_action_mode = 2131427351;

    public static final int abc_screen_toolbar = 2131427352;

    public static final int abc_search_dropdown_item_icons_2line = 2131427353;

    public static final int abc_search_view = 2131427354;

    public static final int abc_select_dialog_material = 2131427355;

    public static final int abc_tooltip = 2131427356;

    /**
     * Values are consecutive within a group but jump between some groups, as here after the abc_
     * run. A value cannot be worked out from a neighbour in another group.
     */
    public static final int browser_actions_context_menu_page = 2131427401;

    public static final int browser_actions_context_menu_row = 2131427402;

    public static final int custom_dialog = 2131427415;

    public static final int design_bottom_navigation_item = 2131427417;

    public static final int design_bottom_sheet_dialog = 2131427418;

    public static final int design_layout_snackbar = 2131427419;

    public static final int design_layout_snackbar_include = 2131427420;

    public static final int design_layout_tab_icon = 2131427421;

    public static final int design_layout_tab_text = 2131427422;

    public static final int design_menu_item_action_area = 2131427423;

    public static final int design_navigation_item = 2131427424;

    public static final int design_navigation_item_header = 2131427425;

    public static final int design_navigation_item_separator = 2131427426;

    public static final int design_navigation_item_subheader = 2131427427;

    public static final int design_navigation_menu = 2131427428;

    public static final int design_navigation_menu_item = 2131427429;

    public static final int design_text_input_end_icon = 2131427430;

    public static final int design_text_input_start_icon = 2131427431;

    /**
     * A blank final like this one is not a constant expression. It cannot be a switch case label,
     * and readers load it at run time, which first initializes LayoutRes. The compiler requires
     * exactly one assignment in the static block, so each new field of this kind needs one line
     * there.
     */
    public static final int fui_activity_invisible;

    public static final int fui_activity_register_email;

    public static final int fui_activity_register_phone;

    public static final int fui_auth_method_picker_layout;

    public static final int fui_check_email_layout;

    public static final int fui_confirmation_code_layout;

    public static final int fui_dgts_country_row;

    public static final int fui_email_link_cross_device_linking;

    public static final int fui_email_link_sign_in_layout;

    public static final int fui_email_link_trouble_signing_in_layout;

    public static final int fui_forgot_password_layout;

    /**
     * The fui_idp_button_ values are consecutive, but apple, github, microsoft, twitter and yahoo
     * are set inline while facebook and google, which sit between them, are set in the static
     * block. Both kinds read the same at run time, but only the inline ones can serve as case
     * labels.
     */
    public static final int fui_idp_button_apple = 2131427465;

    public static final int fui_idp_button_facebook;

    public static final int fui_idp_button_github = 2131427467;

    public static final int fui_idp_button_google;

    public static final int fui_idp_button_microsoft = 2131427469;

    public static final int fui_idp_button_twitter = 2131427470;

    public static final int fui_idp_button_yahoo = 2131427471;

    public static final int fui_phone_layout;

    public static final int fui_provider_button_anonymous;

    public static final int fui_provider_button_email;

    public static final int fui_provider_button_phone;

    public static final int fui_register_email_layout;

    public static final int fui_welcome_back_email_link_prompt_layout;

    public static final int fui_welcome_back_idp_prompt_layout;

    public static final int fui_welcome_back_password_prompt_layout;

    /**
     * The mtrl_ group continues one value per name, in name order, up to
     * mtrl_picker_text_input_date_range.
     */
    public static final int mtrl_alert_dialog = 2131427521;

    public static final int mtrl_alert_dialog_actions = 2131427522;

    public static final int mtrl_alert_dialog_title = 2131427523;

    public static final int mtrl_alert_select_dialog_item = 2131427524;

    public static final int mtrl_alert_select_dialog_multichoice = 2131427525;

    public static final int mtrl_alert_select_dialog_singlechoice = 2131427526;

    public static final int mtrl_calendar_day = 2131427527;

    public static final int mtrl_calendar_day_of_week = 2131427528;

    public static final int mtrl_calendar_days_of_week = 2131427529;

    public static final int mtrl_calendar_horizontal = 2131427530;

    public static final int mtrl_calendar_month = 2131427531;

    public static final int mtrl_calendar_month_labeled = 2131427532;

    public static final int mtrl_calendar_month_navigation = 2131427533;

    public static final int mtrl_calendar_months = 2131427534;

    public static final int mtrl_calendar_vertical = 2131427535;

    public static final int mtrl_calendar_year = 2131427536;

    public static final int mtrl_layout_snackbar = 2131427537;

    public static final int mtrl_layout_snackbar_include = 2131427538;

    public static final int mtrl_picker_actions = 2131427539;

    public static final int mtrl_picker_dialog = 2131427540;

    public static final int mtrl_picker_fullscreen = 2131427541;

    public static final int mtrl_picker_header_dialog = 2131427542;

    public static final int mtrl_picker_header_fullscreen = 2131427543;

    public static final int mtrl_picker_header_selection_text = 2131427544;

    public static final int mtrl_picker_header_title_text = 2131427545;

    public static final int mtrl_picker_header_toggle = 2131427546;

    public static final int mtrl_picker_text_input_date = 2131427547;

    public static final int mtrl_picker_text_input_date_range = 2131427548;

    /**
     * The notification_ group is consecutive from notification_action through
     * notification_template_part_time, with a gap before and after it.
     */
    public static final int notification_action = 2131427550;

    public static final int notification_action_tombstone = 2131427551;

    public static final int notification_media_action = 2131427552;

    public static final int notification_media_cancel_action = 2131427553;

    public static final int notification_template_big_media = 2131427554;

    public static final int notification_template_big_media_custom = 2131427555;

    public static final int notification_template_big_media_narrow = 2131427556;

    public static final int notification_template_big_media_narrow_custom = 2131427557;

    public static final int notification_template_custom_big = 2131427558;

    public static final int notification_template_icon_group = 2131427559;

    public static final int notification_template_lines_media = 2131427560;

    public static final int notification_template_media = 2131427561;

    public static final int notification_template_media_custom = 2131427562;

    public static final int notification_template_part_chronometer = 2131427563;

    public static final int notification_template_part_time = 2131427564;

    public static final int select_dialog_item_material = 2131427577;

    public static final int select_dialog_multichoice_material = 2131427578;

    public static final int select_dialog_singlechoice_material = 2131427579;

    /**
     * This field stands alone between the select_dialog_ and test_ groups, with gaps on both
     * sides.
     */
    public static final int support_simple_spinner_dropdown_item = 2131427592;

    /**
     * The test_ layouts run consecutively through test_toolbar_surface, followed by a gap before
     * the text_view_ group.
     */
    public static final int test_action_chip = 2131427595;

    public static final int test_design_checkbox = 2131427596;

    public static final int test_reflow_chipgroup = 2131427597;

    public static final int test_toolbar = 2131427598;

    public static final int test_toolbar_custom_background = 2131427599;

    public static final int test_toolbar_elevation = 2131427600;

    public static final int test_toolbar_surface = 2131427601;

    public static final int text_view_with_line_height_from_appearance = 2131427603;

    public static final int text_view_with_line_height_from_layout = 2131427604;

    public static final int text_view_with_line_height_from_style = 2131427605;

    public static final int text_view_with_theme_line_height = 2131427606;

    public static final int text_view_without_line_height = 2131427607;

    static {
        // Runs once, when LayoutRes is initialized. None of these assignments reads another field,
        // so their order does not matter. Each value fits the sequence of its inline neighbours;
        // for example, fui_idp_button_facebook falls between the apple and github values.
        fui_activity_invisible = 2131427454;
        fui_activity_register_email = 2131427455;
        fui_activity_register_phone = 2131427456;
        fui_auth_method_picker_layout = 2131427457;
        fui_check_email_layout = 2131427458;
        fui_confirmation_code_layout = 2131427459;
        fui_dgts_country_row = 2131427460;
        fui_email_link_cross_device_linking = 2131427461;
        fui_email_link_sign_in_layout = 2131427462;
        fui_email_link_trouble_signing_in_layout = 2131427463;
        fui_forgot_password_layout = 2131427464;
        fui_idp_button_facebook = 2131427466;
        fui_idp_button_google = 2131427468;
        fui_phone_layout = 2131427472;
        fui_provider_button_anonymous = 2131427473;
        fui_provider_button_email = 2131427474;
        fui_provider_button_phone = 2131427475;
        fui_register_email_layout = 2131427476;
        fui_welcome_back_email_link_prompt_layout = 2131427477;
        fui_welcome_back_idp_prompt_layout = 2131427478;
        fui_welcome_back_password_prompt_layout = 2131427479;
    }
}
