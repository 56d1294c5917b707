/*
 * Receives each value of a topic stream, casts it to StompMessage and passes it with the bus to
 * the client's handleMessage. A read failure is logged through the client's static logger and the
 * value is dropped.
 */
package unnamed;

import java.io.IOException;

/**
 * Hands the messages of one of the client's fixed topics (0: /user/events, 1: /topic/syschat) to
 * the client, which posts them on the given bus; a message that can't be read is logged.
 */
public final class TopicMessageConsumer implements PurchaseListener2 {
    public final StompMessageClient client;
    public final EventBus bus;
    public final int topic;

    public TopicMessageConsumer(StompMessageClient client, EventBus bus, int topic) {
        this.client = client;
        this.bus = bus;
        this.topic = topic;
    }

    @Override
    public void accept(Object value) {
        try {
            // A value of another type throws ClassCastException, which is not caught here; only
            // IOException is.
            client.handleMessage(bus, (StompMessage) value);
        } catch (IOException e) {
            StompMessageClient.logger.logIoError("Can't read message", e);
        }
    }
}
