/*
 * Sets up the messaging service through Robolectric, hands it a data message of type chat and
 * checks through the notification manager's shadow that nothing was posted. The message carries a
 * title, so it can be ignored only because of its type, not because content is missing.
 */
package com.dalrifen.fcm;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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

/** Push messages of other types than an attack show nothing (the attack is StartPathTest's). */
@RunWith(RobolectricTestRunner.class)
public class PushMessageTest {
    @Test
    public void messagesOfOtherTypesThanAttackAreIgnored() {
        PocketFirebaseMessagingService service = Robolectric.setupService(PocketFirebaseMessagingService.class);
        ShadowNotificationManager notifications = shadowOf(
                (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE));

        Map<String, String> data = new HashMap<>();
        data.put("type", "chat");
        data.put("title", "Ignored");
        service.onMessageReceived(new RemoteMessage(data));
        // getAllNotifications lists every notification posted during this test, so an empty list
        // means nothing was shown at all.
        assertTrue(notifications.getAllNotifications().isEmpty());
    }
}
