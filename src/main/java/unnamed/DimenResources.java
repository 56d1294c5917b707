/*
 * Fixed integer resource ids for integer-valued configuration entries such as animation durations
 * and line limits.
 */
package unnamed;

public abstract class DimenResources {


    /**
     * Initialized fields are compile-time constants, so Java copies their values into calling
     * classes; changing one requires recompiling those callers.
     */
    public static final int abc_config_activityDefaultDur = 2131296256;
    public static final int abc_config_activityShortDur = 2131296257;
    /**
     * Blank final assigned in the static block, so it is not a compile-time constant. Readers
     * fetch it at run time, which triggers class initialization first.
     */
    public static final int app_bar_elevation_anim_duration;
    public static final int bottom_sheet_slide_duration = 2131296259;
    public static final int cancel_button_image_alpha = 2131296260;
    public static final int config_tooltipAnimTime = 2131296261;
    public static final int design_snackbar_text_max_lines = 2131296262;
    public static final int design_tab_indicator_anim_duration_ms = 2131296263;
    /**
     * The values are not contiguous, so no id should be computed by offset from a neighbour.
     */
    public static final int hide_password_duration = 2131296266;
    public static final int mtrl_badge_max_character_count = 2131296269;
    public static final int mtrl_btn_anim_delay_ms = 2131296270;
    public static final int mtrl_btn_anim_duration_ms = 2131296271;
    public static final int mtrl_calendar_header_orientation = 2131296272;
    public static final int mtrl_calendar_selection_text_lines = 2131296273;
    public static final int mtrl_calendar_year_selector_span;
    public static final int mtrl_card_anim_delay_ms = 2131296275;
    public static final int mtrl_card_anim_duration_ms = 2131296276;
    public static final int mtrl_chip_anim_duration = 2131296277;
    public static final int mtrl_tab_indicator_anim_duration_ms = 2131296278;
    public static final int show_password_duration = 2131296279;
    public static final int status_bar_notification_info_maxnum = 2131296280;

    static {
        app_bar_elevation_anim_duration = 2131296258;
        mtrl_calendar_year_selector_span = 2131296274;
    }
}
