/*
 * Fixed integer resource ids for three boolean configuration entries.
 */
package unnamed;

public abstract class ResourceIds2 {

    /**
     * Blank final set in the static block, so it is not inlined into callers, unlike the two
     * constants below.
     */
    public static final int abc_action_bar_embed_tabs;
    public static final int abc_allow_stacked_button_bar = 2130968577;
    public static final int abc_config_actionMenuItemAllCaps = 2130968578;

    static {
        abc_action_bar_embed_tabs = 2130968576;
    }
}
