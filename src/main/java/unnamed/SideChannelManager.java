/*
 * Builds a handler on the main looper, whatever thread constructs the manager.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * The type of NotificationManagerCompat.cachedHelper, the side channel to notification listeners
 * of older platforms. Its handler takes NotifyTask messages and hands each notification to the
 * served NotificationManagerCompat, which passes a notification that asks for the side channel to
 * the listeners that take it.
 */
public final class SideChannelManager {
    public final Handler handler;

    public SideChannelManager(Context context) {
        handler = new Handler(Looper.getMainLooper(), message -> {
            // message.obj must be a NotifyTask, or the cast throws.
            NotifyTask task = (NotifyTask) message.obj;
            androidx.core.app.NotificationManagerCompat.from(context).notify(null, 1, task.notification);
            // Returning true marks the message as handled, so the Handler's own handleMessage is
            // not run for it.
            return true;
        });
    }
}
