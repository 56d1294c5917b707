/*
 * An immutable pair of a notification and the package it is posted for, so both can be handed to
 * the side channel as one value.
 */
package unnamed;

import android.app.Notification;

/**
 * A notification queued for the side channel (NotificationManagerCompat.cachedHelper): the push
 * service's notification, posted under id 1 with no tag, of the given package.
 */
public final class NotifyTask {
    public final Notification notification;
    public final String packageName;

    public NotifyTask(Notification notification, String packageName) {
        this.notification = notification;
        this.packageName = packageName;
    }
}
