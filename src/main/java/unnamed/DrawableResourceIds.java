/*
 * Holder of int constants: twelve consecutive values set inline and one value set in a static
 * initializer.
 */
package unnamed;

public abstract class DrawableResourceIds
{
    /**
     * Because it is assigned in the static block rather than inline, it is not a compile-time
     * constant, so other classes read it at run time instead of copying its value into their own
     * code.
     */
    public static final int abc_vector_test;

    /**
     * The inline values run consecutively from 2131167092 to 2131167103, each one above the
     * previous.
     */
    public static final int notification_action_background = 2131167092;
    public static final int notification_bg = 2131167093;
    public static final int notification_bg_low = 2131167094;
    public static final int notification_bg_low_normal = 2131167095;
    public static final int notification_bg_low_pressed = 2131167096;
    public static final int notification_bg_normal = 2131167097;
    public static final int notification_bg_normal_pressed = 2131167098;
    public static final int notification_icon_background = 2131167099;
    public static final int notification_template_icon_bg = 2131167100;
    public static final int notification_template_icon_low_bg = 2131167101;
    public static final int notification_tile_bg = 2131167102;
    public static final int notify_panel_notification_icon_bg = 2131167103;

    static {
        abc_vector_test = 2131165278;
    }
}
