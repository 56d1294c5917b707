/*
 * Abstract holder of compile-time int constants named after notification, notification-action and
 * coordinator-layout styles, which callers inline at compile time.
 */
package unnamed;

public abstract class StyleResources {
    /**
     * The values are not consecutive, so no entry can be derived from its neighbour.
     */
    public static final int TextAppearance_Compat_Notification = 2131821062;
    public static final int TextAppearance_Compat_Notification_Info = 2131821063;
    public static final int TextAppearance_Compat_Notification_Line2 = 2131821065;
    public static final int TextAppearance_Compat_Notification_Time = 2131821068;
    public static final int TextAppearance_Compat_Notification_Title = 2131821070;
    public static final int Widget_Compat_NotificationActionContainer = 2131821299;
    public static final int Widget_Compat_NotificationActionText = 2131821300;
    public static final int Widget_Support_CoordinatorLayout = 2131821411;
}
