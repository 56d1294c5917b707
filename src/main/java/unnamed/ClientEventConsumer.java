/*
 * Consumer for a StompMessageClient, split by kind: kind 0 turns connection events into posts on
 * the default EventBus, and kind 1 passes each STOMP message to the client for dispatch on that
 * same bus.
 */
package unnamed;

import java.io.IOException;

/**
 * A StompMessageClient's callbacks: kind 0 takes the websocket's lifecycle events (opened: posts
 * ReceiverConnectedEvent; closed or failed: posts ReceiverConnectionLostEvent and schedules a
 * reconnect), kind 1 the messages of a topic subscribed later, posted on the default EventBus.
 */
public final class ClientEventConsumer implements PurchaseListener2 {
    public final StompMessageClient client;
    public final int kind;

    public ClientEventConsumer(StompMessageClient client, int kind) {
        this.client = client;
        this.kind = kind;
    }

    @Override
    public void accept(Object value) {
        if (kind == 0) {
            // Every event other than OPENED, whether closed or failed, counts as a lost
            // connection.
            if (value == WebSocketProvider.Event.OPENED) {
                StompMessageClient.logger.logDebug("STOMP connection opened");
                EventBus.getDefault().post(new ReceiverConnectedEvent());
            } else {
                StompMessageClient.logger.logDebug("STOMP connection " + value);
                EventBus.getDefault().post(new ReceiverConnectionLostEvent());
                // The loss is posted first, then the reconnect is scheduled.
                client.scheduleReconnect();
            }
        } else {
            try {
                client.handleMessage(EventBus.getDefault(), (StompMessage) value);
            } catch (IOException e) {
                StompMessageClient.logger.logIoError("Can't read message", e);
            }
        }
    }
}
