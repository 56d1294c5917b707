/*
 * Holds int constants, one per name, declared in ascending name order with values rising in the
 * same order. Every value is a compile-time constant, so any caller that reads one gets the number
 * inlined and sees a changed value only after it is recompiled.
 */
package unnamed;

/**
 * Being abstract with only static constants, it cannot be instantiated directly and serves only as
 * a namespace.
 */
public abstract class ColorIds {

    /**
     * The first 24 constants, through abc_tint_switch_track, run contiguously from 2131034112 to
     * 2131034135, one apart.
     */
    public static final int abc_background_cache_hint_selector_material_dark = 2131034112;
    public static final int abc_background_cache_hint_selector_material_light = 2131034113;
    public static final int abc_btn_colored_borderless_text_material = 2131034114;
    public static final int abc_btn_colored_text_material = 2131034115;
    public static final int abc_color_highlight_material = 2131034116;
    public static final int abc_hint_foreground_material_dark = 2131034117;
    public static final int abc_hint_foreground_material_light = 2131034118;
    public static final int abc_input_method_navigation_guard = 2131034119;
    public static final int abc_primary_text_disable_only_material_dark = 2131034120;
    public static final int abc_primary_text_disable_only_material_light = 2131034121;
    public static final int abc_primary_text_material_dark = 2131034122;
    public static final int abc_primary_text_material_light = 2131034123;
    public static final int abc_search_url_text = 2131034124;
    public static final int abc_search_url_text_normal = 2131034125;
    public static final int abc_search_url_text_pressed = 2131034126;
    public static final int abc_search_url_text_selected = 2131034127;
    public static final int abc_secondary_text_material_dark = 2131034128;
    public static final int abc_secondary_text_material_light = 2131034129;
    public static final int abc_tint_btn_checkable = 2131034130;
    public static final int abc_tint_default = 2131034131;
    public static final int abc_tint_edittext = 2131034132;
    public static final int abc_tint_seek_thumb = 2131034133;
    public static final int abc_tint_spinner = 2131034134;
    public static final int abc_tint_switch_track = 2131034135;
    /**
     * Each name ending in _dark is followed by its _light twin, exactly one higher, for example
     * accent_material_dark 2131034136 and accent_material_light 2131034137. This holds for the
     * values as written, but nothing enforces it.
     */
    public static final int accent_material_dark = 2131034136;
    public static final int accent_material_light = 2131034137;
    /**
     * The sequence has gaps: accent_material_light is 2131034137 but the next constant is
     * 2131034140. No id may be derived from another by adding an offset, so read the named
     * constant instead.
     */
    public static final int background_floating_material_dark = 2131034140;
    public static final int background_floating_material_light = 2131034141;
    public static final int background_material_dark = 2131034142;
    public static final int background_material_light = 2131034143;
    /**
     * Another jump, from 2131034143 to 2131034165, separates the background entries from the
     * bright_foreground entries.
     */
    public static final int bright_foreground_disabled_material_dark = 2131034165;
    public static final int bright_foreground_disabled_material_light = 2131034166;
    public static final int bright_foreground_inverse_material_dark = 2131034167;
    public static final int bright_foreground_inverse_material_light = 2131034168;
    public static final int bright_foreground_material_dark = 2131034169;
    public static final int bright_foreground_material_light = 2131034170;
    public static final int button_material_dark = 2131034178;
    public static final int button_material_light = 2131034179;
    /**
     * The dim_foreground entries start a separate run at 2131034252, after a jump from
     * button_material_light at 2131034179.
     */
    public static final int dim_foreground_disabled_material_dark = 2131034252;
    public static final int dim_foreground_disabled_material_light = 2131034253;
    public static final int dim_foreground_material_dark = 2131034254;
    public static final int dim_foreground_material_light = 2131034255;
    public static final int error_color_material_dark = 2131034261;
    public static final int error_color_material_light = 2131034262;
    public static final int foreground_material_dark = 2131034263;
    public static final int foreground_material_light = 2131034264;
    public static final int highlighted_text_material_dark = 2131034276;
    public static final int highlighted_text_material_light = 2131034277;
    /**
     * The material_ entries are contiguous from 2131034297 to 2131034308, twelve values in all.
     */
    public static final int material_blue_grey_800 = 2131034297;
    public static final int material_blue_grey_900 = 2131034298;
    public static final int material_blue_grey_950 = 2131034299;
    public static final int material_deep_teal_200 = 2131034300;
    public static final int material_deep_teal_500 = 2131034301;
    public static final int material_grey_100 = 2131034302;
    public static final int material_grey_300 = 2131034303;
    /**
     * material_grey_50 is 2131034304, between material_grey_300 at 2131034303 and
     * material_grey_600 at 2131034305, because names are ordered as text and not by the number
     * they end with.
     */
    public static final int material_grey_50 = 2131034304;
    public static final int material_grey_600 = 2131034305;
    public static final int material_grey_800 = 2131034306;
    public static final int material_grey_850 = 2131034307;
    public static final int material_grey_900 = 2131034308;
    /**
     * The widest gap in the table, from 2131034308 to 2131034641, lies just before the
     * notification entries.
     */
    public static final int notification_action_color_filter = 2131034641;
    public static final int notification_icon_bg_color = 2131034642;
    public static final int primary_dark_material_dark = 2131034646;
    public static final int primary_dark_material_light = 2131034647;
    public static final int primary_material_dark = 2131034648;
    public static final int primary_material_light = 2131034649;
    public static final int primary_text_default_material_dark = 2131034650;
    public static final int primary_text_default_material_light = 2131034651;
    public static final int primary_text_disabled_material_dark = 2131034652;
    public static final int primary_text_disabled_material_light = 2131034653;
    public static final int ripple_material_dark = 2131034658;
    public static final int ripple_material_light = 2131034659;
    public static final int secondary_text_default_material_dark = 2131034660;
    public static final int secondary_text_default_material_light = 2131034661;
    public static final int secondary_text_disabled_material_dark = 2131034662;
    public static final int secondary_text_disabled_material_light = 2131034663;
    public static final int switch_thumb_disabled_material_dark = 2131034666;
    public static final int switch_thumb_disabled_material_light = 2131034667;
    public static final int switch_thumb_material_dark = 2131034668;
    public static final int switch_thumb_material_light = 2131034669;
    public static final int switch_thumb_normal_material_dark = 2131034670;
    public static final int switch_thumb_normal_material_light = 2131034671;
    /**
     * 2131034677 is the highest value. All values here lie between 2131034112 and 2131034677, a
     * range disjoint from the one LayoutIds uses.
     */
    public static final int tooltip_background_dark = 2131034676;
    public static final int tooltip_background_light = 2131034677;
}
