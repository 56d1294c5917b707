package unnamed;

/**
 * Integer view resource ids used across the layouts; each must match the packaged resources.
 */
public abstract class ResourceIds {
    /**
     * Values must equal the ids generated for the resource table; changing one breaks every lookup
     * by that constant.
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
     * These three are set in the static block, not inline, so they are not compile-time constants
     * and are read at run time.
     */
    public static final int imageview_icon;
    public static final int info = 2131231211;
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
        imageview_icon = 2131231198;
        info_layout = 2131231212;
        textview_info = 2131231640;
    }
}
