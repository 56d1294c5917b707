package com.dalrifen.fcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.google.firebase.messaging.RemoteMessage;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNotificationManager;

/** An attack push received in the background becomes the attack notification; other types none. */
@RunWith(RobolectricTestRunner.class)
public class PushMessageTest {
    @Test
    public void attackMessageBecomesNotificationOtherTypesAreIgnored() {
        PocketFirebaseMessagingService service = Robolectric.setupService(PocketFirebaseMessagingService.class);
        ShadowNotificationManager notifications = shadowOf(
                (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE));

        Map<String, String> data = new HashMap<>();
        data.put("type", "chat");
        data.put("title", "Ignored");
        service.onMessageReceived(new RemoteMessage(data));
        assertTrue(notifications.getAllNotifications().isEmpty());

        data.put("type", "attack");
        data.put("title", "Under attack");
        data.put("text", "Rook hits you");
        service.onMessageReceived(new RemoteMessage(data));
        assertEquals(1, notifications.getAllNotifications().size());
        Notification notification = notifications.getNotification(null, 1);
        assertEquals("Under attack", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Rook hits you", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals("pocket-battles", notification.getChannelId());
    }
}
