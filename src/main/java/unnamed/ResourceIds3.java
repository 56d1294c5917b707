/*
 * Holds view id constants as static int fields of an abstract class with no instance members, so
 * it is only read through those fields. Most fields get their value where they are declared. The
 * rest are declared blank and set in the static block, which changes how they behave at compile
 * time.
 */
package unnamed;

public abstract class ResourceIds3 {
    /**
     * Blank finals set in the static block are not compile-time constants. javac reads them at run
     * time instead of copying them into other classes, and they cannot be used as switch case
     * labels.
     */
    public static final int accessibility_action_clickable_span;
    /**
     * Fields with initializers are compile-time constants copied into any class that uses them, so
     * callers see a changed value only after they are recompiled.
     */
    public static final int accessibility_custom_action_0 = 0x7f08001e;
    public static final int accessibility_custom_action_1 = 0x7f08001f;
    public static final int accessibility_custom_action_2 = 0x7f08002a;
    public static final int accessibility_custom_action_3 = 0x7f080035;
    public static final int accessibility_custom_action_4 = 0x7f080038;
    public static final int accessibility_custom_action_5 = 0x7f080039;
    public static final int accessibility_custom_action_6 = 0x7f08003a;
    public static final int accessibility_custom_action_7 = 0x7f08003b;
    public static final int accessibility_custom_action_8 = 0x7f08003c;
    public static final int accessibility_custom_action_9 = 0x7f08003d;
    /**
     * The custom action ids ascend in the text order of their names (_0, _1, _10 to _19, _2, _20
     * and so on), not in numeric order. So _10 comes right after _1, and the id for _N cannot be
     * found by adding N to the id of _0.
     */
    public static final int accessibility_custom_action_10 = 0x7f080020;
    public static final int accessibility_custom_action_11 = 0x7f080021;
    public static final int accessibility_custom_action_12 = 0x7f080022;
    public static final int accessibility_custom_action_13 = 0x7f080023;
    public static final int accessibility_custom_action_14 = 0x7f080024;
    public static final int accessibility_custom_action_15 = 0x7f080025;
    public static final int accessibility_custom_action_16 = 0x7f080026;
    public static final int accessibility_custom_action_17 = 0x7f080027;
    public static final int accessibility_custom_action_18 = 0x7f080028;
    public static final int accessibility_custom_action_19 = 0x7f080029;
    public static final int accessibility_custom_action_20 = 0x7f08002b;
    public static final int accessibility_custom_action_21 = 0x7f08002c;
    public static final int accessibility_custom_action_22 = 0x7f08002d;
    public static final int accessibility_custom_action_23 = 0x7f08002e;
    public static final int accessibility_custom_action_24 = 0x7f08002f;
    public static final int accessibility_custom_action_25 = 0x7f080030;
    public static final int accessibility_custom_action_26 = 0x7f080031;
    public static final int accessibility_custom_action_27 = 0x7f080032;
    public static final int accessibility_custom_action_28 = 0x7f080033;
    public static final int accessibility_custom_action_29 = 0x7f080034;
    public static final int accessibility_custom_action_30 = 0x7f080036;
    public static final int accessibility_custom_action_31 = 0x7f080037;
    /**
     * From here to title the ids also ascend in the alphabetical order of their names, with gaps
     * between them, so neighbouring names need not have neighbouring values.
     */
    public static final int action_container = 0x7f08004a;
    public static final int action_divider = 0x7f08004c;
    public static final int action_image = 0x7f08004d;
    public static final int action_text = 0x7f080057;
    public static final int actions = 0x7f080058;
    public static final int async = 0x7f080070;
    public static final int blocking = 0x7f0800ca;
    public static final int chronometer = 0x7f08012f;
    public static final int dialog_button = 0x7f080167;
    public static final int forever = 0x7f0801b2;
    public static final int icon = 0x7f0801d9;
    public static final int icon_group = 0x7f0801da;
    public static final int info = 0x7f0801eb;
    public static final int italic = 0x7f0801f4;
    public static final int item1 = 0x7f0801f5;
    public static final int item2 = 0x7f0801f6;
    public static final int item3 = 0x7f0801f7;
    public static final int item4 = 0x7f0801f8;
    public static final int line1 = 0x7f080221;
    public static final int line3 = 0x7f080222;
    public static final int normal = 0x7f080285;
    public static final int notification_background = 0x7f080286;
    public static final int notification_main_column = 0x7f080287;
    public static final int notification_main_column_container = 0x7f080288;
    public static final int right_icon = 0x7f0802ef;
    public static final int right_side = 0x7f0802f0;
    public static final int tag_transition_group = 0x7f080383;
    public static final int text = 0x7f08038d;
    public static final int text2 = 0x7f08038e;
    public static final int time = 0x7f08039a;
    public static final int title = 0x7f08039b;
    /**
     * These tag ids interleave with the constant ones: tag_on_apply_window_listener, set in the
     * static block to 0x7f08037e, is followed by the constant tag_on_receive_content_listener at
     * 0x7f08037f.
     */
    public static final int tag_accessibility_actions;
    public static final int tag_accessibility_clickable_spans;
    public static final int tag_accessibility_heading;
    public static final int tag_accessibility_pane_title;
    public static final int tag_on_apply_window_listener;
    public static final int tag_on_receive_content_listener = 0x7f08037f;
    public static final int tag_on_receive_content_mime_types = 0x7f080380;
    public static final int tag_screen_reader_focusable;
    public static final int tag_state_description;
    public static final int tag_unhandled_key_event_manager;
    public static final int tag_unhandled_key_listeners;
    public static final int tag_window_insets_animation_callback;
    
    static {
        // The block runs once, when the class is first initialized, for example on the first read
        // of one of these blank fields from another class; reading a constant field does not
        // trigger it.
        accessibility_action_clickable_span = 0x7f08001d;
        tag_accessibility_actions = 0x7f08037a;
        tag_accessibility_clickable_spans = 0x7f08037b;
        tag_accessibility_heading = 0x7f08037c;
        tag_accessibility_pane_title = 0x7f08037d;
        tag_on_apply_window_listener = 0x7f08037e;
        tag_screen_reader_focusable = 0x7f080381;
        tag_state_description = 0x7f080382;
        tag_unhandled_key_event_manager = 0x7f080384;
        tag_unhandled_key_listeners = 0x7f080385;
        tag_window_insets_animation_callback = 0x7f080386;
    }
}
