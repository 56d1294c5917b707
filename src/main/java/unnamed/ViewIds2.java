/*
 * Holds int constants in two groups: 47 blank finals that the static initializer assigns, and 95
 * fields initialized inline with literals. The class is abstract and declares no methods, so it
 * cannot be instantiated directly and is read only through its static fields. The two groups
 * behave differently for callers. Reading a blank final makes the JVM initialize this class and
 * run the static block first, while the inline fields are compile-time constants whose values are
 * copied into any class that reads them.
 */
package unnamed;

public abstract class ViewIds2 {

    /**
     * The compiler requires each blank final to be assigned exactly once in the static block, so
     * dropping or doubling an assignment there fails to compile. Because these are not constant
     * expressions, they cannot serve as switch case labels or annotation arguments.
     */
    public static final int action_bar;
    public static final int action_bar_activity_content;
    public static final int action_bar_container;
    public static final int action_bar_subtitle;
    public static final int action_bar_title;
    public static final int action_context_bar;
    public static final int action_menu_presenter;
    public static final int action_mode_bar_stub;
    public static final int action_mode_close_button;
    public static final int activity_chooser_view_content;
    public static final int alertTitle;
    public static final int buttonPanel;
    /**
     * A value changed in the static block takes effect for every caller without recompiling them,
     * since no caller holds its own copy of the number.
     */
    public static final int content;
    public static final int contentPanel;
    public static final int customPanel;
    public static final int decor_content_parent;
    public static final int default_activity_button;
    public static final int edit_query;
    public static final int expand_activities_button;
    public static final int group_divider;
    public static final int icon;
    public static final int image;
    public static final int list_item;
    public static final int message;
    public static final int parentPanel;
    public static final int scrollIndicatorDown;
    public static final int scrollIndicatorUp;
    public static final int scrollView;
    public static final int search_button;
    public static final int search_close_btn;
    public static final int search_edit_frame;
    public static final int search_go_btn;
    public static final int search_mag_icon;
    public static final int search_plate;
    public static final int search_src_text;
    public static final int search_voice_btn;
    public static final int shortcut;
    public static final int spacer;
    public static final int split_action_bar;
    public static final int submenuarrow;
    public static final int submit_area;
    public static final int textSpacerNoButtons;
    public static final int textSpacerNoTitle;
    public static final int title;
    public static final int titleDividerNoCustom;
    public static final int title_template;
    public static final int topPanel;

    /**
     * Each inline literal is folded into the bytecode of every class that uses it. After a value
     * here changes, all such classes must be recompiled, or they keep the old number.
     */
    public static final int accessibility_action_clickable_span = 2131230749;
    /**
     * The accessibility_custom_action values run without gaps from 2131230750 up to 2131230781,
     * ordered by the names as strings rather than by their numeric suffix. So _1 is 2131230751 and
     * _10 is 2131230752, and _19 at 2131230761 is followed by _2 at 2131230762.
     */
    public static final int accessibility_custom_action_0 = 2131230750;
    public static final int accessibility_custom_action_1 = 2131230751;
    public static final int accessibility_custom_action_10 = 2131230752;
    public static final int accessibility_custom_action_11 = 2131230753;
    public static final int accessibility_custom_action_12 = 2131230754;
    public static final int accessibility_custom_action_13 = 2131230755;
    public static final int accessibility_custom_action_14 = 2131230756;
    public static final int accessibility_custom_action_15 = 2131230757;
    public static final int accessibility_custom_action_16 = 2131230758;
    public static final int accessibility_custom_action_17 = 2131230759;
    public static final int accessibility_custom_action_18 = 2131230760;
    public static final int accessibility_custom_action_19 = 2131230761;
    /**
     * An index therefore cannot be turned into a value by adding it to the value of _0. For
     * example, 2131230750 plus 2 gives 2131230752, which is _10, not _2.
     */
    public static final int accessibility_custom_action_2 = 2131230762;
    public static final int accessibility_custom_action_20 = 2131230763;
    public static final int accessibility_custom_action_21 = 2131230764;
    public static final int accessibility_custom_action_22 = 2131230765;
    public static final int accessibility_custom_action_23 = 2131230766;
    public static final int accessibility_custom_action_24 = 2131230767;
    public static final int accessibility_custom_action_25 = 2131230768;
    public static final int accessibility_custom_action_26 = 2131230769;
    public static final int accessibility_custom_action_27 = 2131230770;
    public static final int accessibility_custom_action_28 = 2131230771;
    public static final int accessibility_custom_action_29 = 2131230772;
    public static final int accessibility_custom_action_3 = 2131230773;
    public static final int accessibility_custom_action_30 = 2131230774;
    public static final int accessibility_custom_action_31 = 2131230775;
    public static final int accessibility_custom_action_4 = 2131230776;
    public static final int accessibility_custom_action_5 = 2131230777;
    public static final int accessibility_custom_action_6 = 2131230778;
    public static final int accessibility_custom_action_7 = 2131230779;
    public static final int accessibility_custom_action_8 = 2131230780;
    public static final int accessibility_custom_action_9 = 2131230781;
    /**
     * The two groups share one number sequence. action_bar_root at 2131230790 falls between
     * action_bar_container at 2131230789 and action_bar_subtitle at 2131230792, both set in the
     * static block, so neither group alone is a contiguous range.
     */
    public static final int action_bar_root = 2131230790;
    public static final int action_bar_spinner = 2131230791;
    public static final int action_container = 2131230794;
    public static final int action_divider = 2131230796;
    public static final int action_image = 2131230797;
    public static final int action_menu_divider = 2131230798;
    public static final int action_mode_bar = 2131230800;
    public static final int action_text = 2131230807;
    public static final int actions = 2131230808;
    public static final int add = 2131230810;
    /**
     * Between add at 2131230810 and async at 2131230832, only alertTitle, at 2131230817, is
     * defined in this class. That leaves 20 numbers in that stretch belonging to no field here.
     */
    public static final int async = 2131230832;
    public static final int blocking = 2131230922;
    public static final int checkbox = 2131231019;
    public static final int checked = 2131231020;
    public static final int chronometer = 2131231023;
    public static final int custom = 2131231051;
    public static final int dialog_button = 2131231079;
    public static final int expanded_menu = 2131231139;
    public static final int forever = 2131231154;
    public static final int home = 2131231187;
    public static final int icon_group = 2131231194;
    public static final int info = 2131231211;
    public static final int italic = 2131231220;
    public static final int line1 = 2131231265;
    public static final int line3 = 2131231266;
    public static final int listMode = 2131231268;
    public static final int multiply = 2131231339;
    public static final int none = 2131231364;
    public static final int normal = 2131231365;
    public static final int notification_background = 2131231366;
    public static final int notification_main_column = 2131231367;
    public static final int notification_main_column_container = 2131231368;
    public static final int off = 2131231370;
    public static final int on = 2131231372;
    public static final int progress_circular = 2131231416;
    public static final int progress_horizontal = 2131231417;
    public static final int radio = 2131231433;
    public static final int right_icon = 2131231471;
    public static final int right_side = 2131231472;
    public static final int screen = 2131231487;
    public static final int search_badge = 2131231494;
    public static final int search_bar = 2131231495;
    public static final int select_dialog_listview = 2131231510;
    public static final int src_atop = 2131231568;
    public static final int src_in = 2131231569;
    public static final int src_over = 2131231570;
    public static final int tabMode = 2131231595;
    /**
     * The tag_ constants do not form a solid block either. tag_accessibility_pane_title is
     * 2131231613 and tag_screen_reader_focusable is 2131231617, so 2131231614 to 2131231616 are
     * unused in this class.
     */
    public static final int tag_accessibility_actions = 2131231610;
    public static final int tag_accessibility_clickable_spans = 2131231611;
    public static final int tag_accessibility_heading = 2131231612;
    public static final int tag_accessibility_pane_title = 2131231613;
    public static final int tag_screen_reader_focusable = 2131231617;
    public static final int tag_transition_group = 2131231619;
    public static final int tag_unhandled_key_event_manager = 2131231620;
    public static final int tag_unhandled_key_listeners = 2131231621;
    public static final int text = 2131231629;
    public static final int text2 = 2131231630;
    public static final int time = 2131231642;
    public static final int unchecked = 2131231723;
    public static final int uniform = 2131231724;
    public static final int up = 2131231726;
    /**
     * wrap_content holds the largest value in the class, 2131231751, and
     * accessibility_action_clickable_span the smallest, 2131230749. All values therefore lie
     * within a span of 1002, far below Integer.MAX_VALUE.
     */
    public static final int wrap_content = 2131231751;


    static {
        // Runs once, when the class is first initialized, and assigns the fields in the order
        // written. Each value is a literal, so the block depends on no other class.
        action_bar = 2131230787;
        action_bar_activity_content = 2131230788;
        action_bar_container = 2131230789;
        action_bar_subtitle = 2131230792;
        action_bar_title = 2131230793;
        action_context_bar = 2131230795;
        action_menu_presenter = 2131230799;
        action_mode_bar_stub = 2131230801;
        action_mode_close_button = 2131230802;
        activity_chooser_view_content = 2131230809;
        alertTitle = 2131230817;
        buttonPanel = 2131230935;
        content = 2131231043;
        contentPanel = 2131231044;
        customPanel = 2131231052;
        decor_content_parent = 2131231069;
        default_activity_button = 2131231071;
        edit_query = 2131231096;
        expand_activities_button = 2131231138;
        group_divider = 2131231172;
        icon = 2131231193;
        image = 2131231197;
        list_item = 2131231269;
        message = 2131231296;
        parentPanel = 2131231380;
        scrollIndicatorDown = 2131231489;
        scrollIndicatorUp = 2131231490;
        scrollView = 2131231491;
        search_button = 2131231496;
        search_close_btn = 2131231497;
        search_edit_frame = 2131231498;
        search_go_btn = 2131231501;
        search_mag_icon = 2131231502;
        search_plate = 2131231503;
        search_src_text = 2131231504;
        search_voice_btn = 2131231505;
        shortcut = 2131231520;
        spacer = 2131231562;
        split_action_bar = 2131231565;
        submenuarrow = 2131231592;
        submit_area = 2131231593;
        textSpacerNoButtons = 2131231632;
        textSpacerNoTitle = 2131231633;
        title = 2131231643;
        titleDividerNoCustom = 2131231644;
        title_template = 2131231645;
        // After this last assignment all 47 blank finals hold their values. Code that reads one of
        // them on the same thread while initialization is still under way sees 0 instead.
        topPanel = 2131231649;
    }
}
