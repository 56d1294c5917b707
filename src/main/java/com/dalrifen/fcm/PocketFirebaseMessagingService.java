/*
 * Receives Firebase Cloud Messaging pushes and turns those whose data type is "attack" into a
 * high-priority notification that opens GameActivity. It does this only while the app is in the
 * background. Other message types are ignored, and a new token is only logged. The notification
 * goes out under a fixed id, either as a task queued on a lazily created shared side-channel
 * helper or directly through the wrapped notification manager, chosen by a flag in the built
 * notification's extras.
 */
package com.dalrifen.fcm;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.dalrifen.GameActivity;
import com.dalrifen.R;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import unnamed.Logger2;
import unnamed.LoggerFactory;
import unnamed.NotificationManagerCompat;
import unnamed.NotifyTask;
import unnamed.SideChannelManager;
import unnamed.TextFormatter;

public class PocketFirebaseMessagingService extends FirebaseMessagingService {

    public static final Logger2 LOG = LoggerFactory.getLogger("POCKET.FCM");

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onMessageReceived(@NonNull RemoteMessage remoteMessage) {
        LOG.logDebug("RemoteMessage received");

        String type;
        // Messages without a data payload or without a "type" key fall through silently.
        if (remoteMessage.getData() != null &&
                (type = remoteMessage.getData().getOrDefault("type", null)) != null) {
            if ("attack".equals(type)) {
                onAttackMessageReceived(remoteMessage.getData());
            }

        }
    }

    @Override
    public void onNewToken(@NonNull String token) {
        LOG.logDebug("Received fcm token");
    }

    private void onAttackMessageReceived(@NonNull Map<String, String> data) {
        // The app counts as foreground while the process lifecycle is at least STARTED
        if (ProcessLifecycleOwner.get().getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            LOG.logDebug("Received attack RemoteMessage, but app is foreground, skipping.");
            return;
        }

        String largeIconUrl = data.getOrDefault("icon", null);

        final Intent intent = new Intent(this, GameActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Request code 0 and an intent without extras make every notification reuse the same
        // PendingIntent; FLAG_IMMUTABLE stops anyone from filling in its intent.
        final PendingIntent pendingIntent = PendingIntent.getActivity(
                this,
                0,
                intent,
                PendingIntent.FLAG_IMMUTABLE
        );

        CharSequence messageText = TextFormatter.toSpannable(
                this, data.getOrDefault("text", null), null, null);

        // On Android 8 and later the "pocket-battles" channel must already exist, or the system
        // drops the notification.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "pocket-battles");
        builder.setSmallIcon(R.drawable.ic_hit);

        builder.setContentTitle(data.getOrDefault("title", null));
        builder.setContentText(messageText);

        // DEFAULT_ALL includes the lights, so the builder also sets FLAG_SHOW_LIGHTS.
        builder.setDefaults(Notification.DEFAULT_ALL);

        builder.setPriority(Notification.PRIORITY_HIGH);
        builder.setCategory(Notification.CATEGORY_ALARM);
        builder.setVisibility(Notification.VISIBILITY_PUBLIC);

        // Ten minutes, 600000 ms, after which the system removes the notification if it is still
        // showing.
        builder.setTimeoutAfter(TimeUnit.MINUTES.toMillis(10));
        builder.setAutoCancel(true);
        builder.setContentIntent(pendingIntent);

        Notification notification = builder.build();

        final NotificationManagerCompat ns = new NotificationManagerCompat(this);
        // Chooses the delivery path from the useSideChannel flag in the built notification's
        // extras.
        if (notification.extras != null && notification.extras
                .getBoolean("android.support.useSideChannel")) {
            NotifyTask task = new NotifyTask(notification, getPackageName());
            // The lock lets concurrent messages share one helper instead of each creating its own.
            synchronized (NotificationManagerCompat.instanceLock) {
                if (NotificationManagerCompat.cachedHelper == null) {
                    NotificationManagerCompat.cachedHelper =
                            new SideChannelManager(getApplicationContext());
                }
                NotificationManagerCompat.cachedHelper.handler.obtainMessage(0, task).sendToTarget();
            }
            ns.notificationManager.cancel(null, 1);
        } else {
            // The tag is always null and the id always 1, so a newer attack notification replaces
            // the one still showing instead of stacking.
            ns.notificationManager.notify(null, 1, notification);
        }
    }

}
