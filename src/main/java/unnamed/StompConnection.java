/*
 * Keeps one STOMP session over a WebSocketProvider by reacting to its lifecycle events and text
 * messages. Every inbound MESSAGE frame goes into one subject, and each topic stream filters it.
 * topicIds keeps every path with its id so an opening socket can resubscribe them all. connect
 * only opens the socket; CONNECT, subscriptions and the timer follow the OPENED event, and any
 * other event stops the timer.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import io.reactivex.rxjava3.core.BackpressureStrategy;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.subjects.PublishSubject;
import io.reactivex.rxjava3.subjects.Subject;

/**
 * STOMP 1.2 client over one WebSocketProvider. When the socket opens it sends CONNECT and a
 * SUBSCRIBE for each topic asked for so far (a topic asked for later is subscribed then); MESSAGE
 * frames reach the topic streams whose path matches their destination (TopicSubscription), and
 * the last subscriber of a topic leaving sends UNSUBSCRIBE. With clientHeartbeat set, a heart-beat line goes out at that interval in ms.
 */
public final class StompConnection {

    public enum MatchMode { EXACT, WILDCARD }

    public final WebSocketProvider connectionProvider;
    /**
     * Both maps are keyed by topic path and written only in topic, under this object's lock.
     */
    public final ConcurrentHashMap<String, Flowable> topics = new ConcurrentHashMap<>();
    public final ConcurrentHashMap<String, String> topicIds = new ConcurrentHashMap<>();
    public MatchMode matchMode = MatchMode.EXACT;
    /**
     * Read only when the socket opens, so a later change takes effect at the next open.
     */
    public volatile int clientHeartbeat;
    public volatile boolean connected;
    /**
     * toSerialized lets onText push from any thread while keeping emissions one at a time.
     */
    private final Subject<StompMessage> messages = PublishSubject.<StompMessage>create().toSerialized();
    private Disposable heartbeat;

    public StompConnection(WebSocketProvider provider) {
        this.connectionProvider = provider;
        provider.lifecycleEvents.subject.subscribe(this::onLifecycle);
        provider.messages.subscribe(this::onText);
    }

    public void connect() {
        connectionProvider.open();
    }

    public synchronized void disconnect() {
        // Cleared first, so a topic stream that starts listening from now on sends no SUBSCRIBE.
        connected = false;
        if (heartbeat != null) {
            heartbeat.dispose();
        }
        // subscribe runs the send at once on this thread, so DISCONNECT goes out before the socket
        // closes.
        send(new StompMessage("DISCONNECT", null, null)).subscribe();
        connectionProvider.close();
    }

    public synchronized Flowable topic(String path) {
        Flowable stream = topics.get(path);
        if (stream == null) {
            // The id is kept for the path; a later call for the same path returns the cached
            // stream and reuses the id.
            String id = UUID.randomUUID().toString();
            topicIds.put(path, id);
            TopicSubscription subscription = new TopicSubscription(this, path);
            // SUBSCRIBE goes out once the stream listens (or when the socket opens), so no message
            // of the topic arrives before it.
            stream = new Flowable(messages.toFlowable(BackpressureStrategy.BUFFER)
                    .filter(subscription::accept)
                    .mergeWith(Completable.fromAction(() -> {
                        if (connected) {
                            sendSubscribe(path, id);
                        }
                    }))
                    .doOnCancel(subscription::run)
                    .share());
            topics.put(path, stream);
        }
        return stream;
    }

    public Completable send(StompMessage message) {
        return Completable.fromAction(() -> connectionProvider.send(message.compile()));
    }

    private synchronized void onLifecycle(WebSocketProvider.Event event) {
        if (event == WebSocketProvider.Event.OPENED) {
            List<StompHeader> headers = new ArrayList<>();
            headers.add(new StompHeader("accept-version", "1.2"));
            // The header asks for clientHeartbeat ms between the client's beats and none from the
            // server, e.g. 10000 gives heart-beat:10000,0.
            headers.add(new StompHeader("heart-beat", clientHeartbeat + ",0"));
            send(new StompMessage("CONNECT", null, headers)).subscribe();
            // Every topic asked for so far is subscribed again on each open.
            for (Map.Entry<String, String> topic : topicIds.entrySet()) {
                sendSubscribe(topic.getKey(), topic.getValue());
            }
            if (clientHeartbeat > 0) {
                heartbeat = io.reactivex.rxjava3.core.Flowable
                        .interval(clientHeartbeat, clientHeartbeat, TimeUnit.MILLISECONDS)
                        .subscribe(tick -> connectionProvider.send("\n"));
            }
            connected = true;
        } else {
            connected = false;
            if (heartbeat != null) {
                heartbeat.dispose();
            }
        }
    }

    private void onText(String text) {
        StompMessage message = StompMessage.parse(text);
        // Heart-beats parse to null, and frames other than MESSAGE are dropped here.
        if (message != null && message.command.equals("MESSAGE")) {
            messages.onNext(message);
        }
    }

    private void sendSubscribe(String path, String id) {
        List<StompHeader> headers = new ArrayList<>();
        headers.add(new StompHeader("id", id));
        headers.add(new StompHeader("destination", path));
        // With ack auto the server expects no ACK frames from this client.
        headers.add(new StompHeader("ack", "auto"));
        send(new StompMessage("SUBSCRIBE", null, headers)).subscribe();
    }
}
