/*
 * Subscription calls by topic name plus a connection check; what a subscription delivers is left
 * to each implementation.
 */
package unnamed;

/**
 * Receives server messages of topics subscribed while it is connected.
 */
public interface TopicSubscriber {
    void subscribe(String topic);

    void unsubscribe(String topic);

    boolean isConnected();
}
