/*
 * Static pass-throughs to Android APIs added in API level 26: menu shortcuts with modifiers, icon
 * tint, tooltips and content descriptions, notification channels and builder options, starting a
 * foreground service and job service binders. Callers must check the running SDK level first,
 * because these calls fail on older devices.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.job.JobServiceEngine;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.os.IBinder;
import android.view.MenuItem;

public abstract class NotificationCompatHelper {
    public static void setAlphabeticShortcut(MenuItem menuItem, char c, int i) {
        // The int is the mask of modifier keys that must be held together with the shortcut
        // character.
        menuItem.setAlphabeticShortcut(c, i);
    }

    public static void setContentDescription(MenuItem menuItem, CharSequence charSequence) {
        menuItem.setContentDescription(charSequence);
    }

    public static void setIconTintList(MenuItem menuItem, ColorStateList colorStateList) {
        menuItem.setIconTintList(colorStateList);
    }

    public static void setIconTintMode(MenuItem menuItem, PorterDuff.Mode mode) {
        menuItem.setIconTintMode(mode);
    }

    public static NotificationChannel createChannel(String id, String serviceName) {
        // Importance 3 is NotificationManager.IMPORTANCE_DEFAULT.
        return new NotificationChannel(id, serviceName, 3);
    }

    public static Notification.Builder setBadgeIconType(Notification.Builder builder) {
        // Badge icon type 0 is Notification.BADGE_ICON_NONE.
        return builder.setBadgeIconType(0);
    }

    public static Notification.Builder setSettingsText(Notification.Builder builder) {
        // Passing null clears any settings text on the builder.
        return builder.setSettingsText(null);
    }

    public static Notification.Builder setShortcutId(Notification.Builder builder) {
        return builder.setShortcutId(null);
    }

    public static IBinder getBinder(JobServiceEngine emptyService) {
        return emptyService.getBinder();
    }

    public static void setGroupAlertBehavior(Notification.Builder builder) {
        // Group alert behaviour 0 is Notification.GROUP_ALERT_ALL. Unlike the other builder
        // helpers, this one discards the returned builder.
        builder.setGroupAlertBehavior(0);
    }

    public static Notification.Builder createBuilder(Context context, String channelId) {
        return new Notification.Builder(context, channelId);
    }

    public static void setChannelId(Notification.Builder builder, String str) {
        builder.setChannelId(str);
    }

    public static void setNumericShortcut(MenuItem menuItem, char c, int sym) {
        menuItem.setNumericShortcut(c, sym);
    }

    public static void setTooltipText(MenuItem menuItem, CharSequence charSequence) {
        menuItem.setTooltipText(charSequence);
    }

    public static void startForegroundService(Context context, Intent intent) {
        // The started service must call startForeground within the platform's time limit, or the
        // system stops the app with an error.
        context.startForegroundService(intent);
    }
}
