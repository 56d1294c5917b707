/*
 * Keeps a STOMP-over-WebSocket connection to serverUrl. connect resets the state and creates a
 * fresh CompositeDisposable. doConnect then opens the socket with an sdk header and an optional
 * fcm header, subscribes to lifecycle events and two fixed topics, and starts the connection.
 * heartbeatTask holds every active subscriber, so clearing it in doConnect or disconnect disposes
 * them all. handleMessage parses payloads into BaseMessage and posts them to an EventBus.
 * scheduleReconnect runs a delayed task on a single-thread scheduler, with a delay that grows by
 * one second up to 15.
 */
package unnamed;

import com.fasterxml.jackson.databind.ObjectMapper;

import io.reactivex.rxjava3.core.CompletableObserver;
import io.reactivex.rxjava3.exceptions.Exceptions;
import io.reactivex.rxjava3.internal.disposables.EmptyDisposable;
import io.reactivex.rxjava3.internal.observers.EmptyCompletableObserver;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;

import java.io.IOException;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class StompMessageClient implements TopicSubscriber {

    public static final Logger2 logger = LoggerFactory.getLogger("POCKET.MSG.RCV");
    public final String serverUrl;
    public final ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();
    public final HttpClient eventBus;
    public final ObjectMapper objectMapper;
    /**
     * Maps topic names to the subscriber created by subscribe; unsubscribe removes and disposes
     * the entry.
     */
    public final ConcurrentHashMap subscriptions = new ConcurrentHashMap();
    public volatile ScheduledFuture reconnectFuture;
    public volatile boolean closed = false;
    public volatile boolean shouldConnect = true;
    // Whether the app is in the foreground, as the application sets it.
    public volatile boolean foreground = true;
    /**
     * Seconds until the next scheduled task. connect resets it to 0, and each scheduleReconnect
     * call raises it by one up to a cap of 15.
     */
    public volatile int reconnectDelaySeconds;
    public int sdkVersion;
    /**
     * Created by connect before doConnect sets stompClient, so the isConnected check in subscribe
     * also ensures this is non-null.
     */
    public CompositeDisposable heartbeatTask;
    public String fcmToken;
    public StompConnection stompClient;

    public StompMessageClient(String serverUrl, HttpClient eventBus, ObjectMapper objectMapper) {
        this.serverUrl = serverUrl;
        this.eventBus = eventBus;
        this.objectMapper = objectMapper;
    }

    /**
     * Subscribes to the given topic
     */
    @Override
    public final void subscribe(String topic) {
        // Does nothing while disconnected; doConnect itself subscribes only to the two fixed
        // topics.
        if (this.isConnected()) {
            Flowable flv = this.stompClient.topic(topic)
                    .subscribeOn(ConstantsHolder.RESULT_ERROR_TYPE)
                    .observeOn(MainThreadScheduler.get());
            ClientEventConsumer cons = new ClientEventConsumer(this, 1);
            ConsumerSubscriber ln = new ConsumerSubscriber(cons);
            flv
                    .subscribe(ln);
            // The subscriber goes into heartbeatTask, so a reconnect or disconnect disposes it,
            // and into subscriptions, so unsubscribe can find it by name. A duplicate topic
            // overwrites the earlier map entry, but both subscribers stay in heartbeatTask.
            this.heartbeatTask.add(ln);
            this.subscriptions.put(topic, ln);
        }
    }

    @Override
    public final boolean isConnected() {
        return stompClient != null && stompClient.connected;
    }

    @Override
    public final void unsubscribe(String topic) {
        // Unsubscribing while disconnected does nothing and leaves any map entry in place.
        if (this.isConnected()) {
            Disposable subscription = (Disposable) this.subscriptions.remove(topic);
            if (subscription != null) {
                subscription.dispose();
            } else {
                logger.logFormatted(topic, "Can't find subscription for topic {}");
            }
        }
    }

    public final synchronized void connect(String fcm) {
        // Fixes the sdk header value at 252 and restarts the reconnect delay from zero before the
        // connection attempt.
        this.sdkVersion = 252;
        this.fcmToken = fcm;
        this.shouldConnect = true;
        this.reconnectDelaySeconds = 0;
        CompositeDisposable sub;
        // The old composite is cleared, which disposes its subscribers, and then it is replaced
        // with a new one.
        if (this.heartbeatTask != null) {
            sub = this.heartbeatTask;
            sub.clear();
        }

        this.heartbeatTask = new CompositeDisposable();
        this.doConnect();
    }

    public final synchronized void doConnect() {
        // An open connection is disconnected first, so each call replaces the client rather than
        // stacking connections.
        if (this.stompClient != null && this.stompClient.connected) {
            this.stompClient.disconnect();
        }

        // shouldConnect is false only after disconnect, and connect sets it back to true.
        if (!this.shouldConnect) {
            logger.logDebug("STOMP client shouldn't connect");
            return;
        }

        // Disposes every subscriber from the previous attempt, including the user topics added by
        // subscribe.
        this.heartbeatTask.clear();
        Object providerLock = WebSocketProvider.LOCK;
        String baseUrl = this.serverUrl;

        // serverUrl is concatenated directly, so it must end with a slash for the path to be well
        // formed.
        String url = baseUrl + "ws/stomp/websocket";
        // TreeMap keeps the header keys sorted; fcm is added only when connect was given a token.
        TreeMap headers = new TreeMap();
        headers.put("sdk", String.valueOf(this.sdkVersion));

        if (this.fcmToken != null) {
            headers.put("fcm", this.fcmToken);
        }

        HttpClient client = this.eventBus;
        WebSocketProvider provider = new WebSocketProvider(url, headers, client);
        stompClient = new StompConnection(provider);
        CompositeDisposable tasks = this.heartbeatTask;
        Scheduler scheduler = ConstantsHolder.RESULT_ERROR_TYPE;
        // Lifecycle events from the provider become a Flowable that ClientEventConsumer with mode
        // 0 handles on MainThreadScheduler.
        Flowable flv = provider.lifecycleEvents.toFlowable(3).subscribeOn(scheduler).observeOn(MainThreadScheduler.get());
        ClientEventConsumer cons = new ClientEventConsumer(this, 0);
        ConsumerSubscriber ln = new ConsumerSubscriber(cons);
        flv.subscribe(ln);
        tasks.add(ln);
        EventBus dispatcher = EventBus.getDefault();
        // The fixed /user/events and /topic/syschat topics each get a TopicMessageConsumer bound
        // to the default EventBus, with index 0 and 1.
        Disposable[] topicSubscribers = new Disposable[2];
        Flowable events = this.stompClient.topic("/user/events").subscribeOn(scheduler).observeOn(MainThreadScheduler.get());
        ConsumerSubscriber eventsSubscriber = new ConsumerSubscriber(new TopicMessageConsumer(this, dispatcher, 0));
        events.subscribe(eventsSubscriber);
        topicSubscribers[0] = eventsSubscriber;
        Flowable sysChat = this.stompClient.topic("/topic/syschat").subscribeOn(scheduler).observeOn(MainThreadScheduler.get());
        ConsumerSubscriber sysChatSubscriber = new ConsumerSubscriber(new TopicMessageConsumer(this, dispatcher, 1));
        sysChat.subscribe(sysChatSubscriber);
        topicSubscribers[1] = sysChatSubscriber;
        this.heartbeatTask.addAll(topicSubscribers);
        StompConnection connection = this.stompClient;
        // Sets the client heartbeat to 10000 before connect is called.
        connection.clientHeartbeat = 10000;
        connection.connectionProvider.getClass();
        // The observer is subscribed and completed at once with an empty disposable. A
        // NullPointerException propagates unchanged, and any other non-fatal error goes to
        // RxJavaPlugins.onError and is rethrown wrapped in a NullPointerException.
        CompletableObserver observer = new EmptyCompletableObserver();

        try {
            observer.onSubscribe(EmptyDisposable.INSTANCE);
            observer.onComplete();
        } catch (NullPointerException npe) {
            throw npe;
        } catch (Throwable error) {
            Exceptions.throwIfFatal(error);
            RxJavaPlugins.onError(error);
            NullPointerException wrapped = new NullPointerException(
                    "Actually not, but can't pass out an exception otherwise...");
            wrapped.initCause(error);
            throw wrapped;
        }

        // Starts the connection only after every subscriber above has been attached.
        this.stompClient.connect();
    }

    /**
     * Parses the trimmed payload as a BaseMessage and posts it to sink. A null result is not
     * posted, and malformed JSON surfaces as the IOException from readValue.
     */
    public final void handleMessage(EventBus sink, StompMessage frame) throws IOException {
        logger.logDebug(frame.payload);
        String msg = frame.payload.trim();
        BaseMessage bd = this.objectMapper.readValue(msg, BaseMessage.class);

        if (bd != null) {
            sink.post(bd);
        }

    }

    public final synchronized void disconnect() {
        // Clearing this first makes any later doConnect return early until connect is called
        // again.
        this.shouldConnect = false;
        if (this.reconnectFuture != null) {
            ScheduledFuture future = this.reconnectFuture;
            // cancel(true) may interrupt a task that is already running; the field itself is left
            // set.
            future.cancel(true);
        }

        if (this.stompClient != null) {
            StompConnection connection = this.stompClient;
            connection.disconnect();
            // Nulling the client makes isConnected false, so subscribe and unsubscribe do nothing
            // afterward.
            this.stompClient = null;
        }

        if (this.heartbeatTask != null) {
            this.heartbeatTask.clear();
        }

    }

    public final synchronized void scheduleReconnect() {
        // The delay goes 1, 2, 3 and so on seconds across calls and stays at 15 once reached,
        // until connect resets it.
        if (this.reconnectDelaySeconds < 15) {
            ++this.reconnectDelaySeconds;
        }

        logger.logTagged(this.reconnectDelaySeconds, "Reconnect in {} seconds");
        // Each call schedules a new task and overwrites reconnectFuture, so disconnect cancels
        // only the latest one.
        this.reconnectFuture = this.scheduler.schedule(new IndexedTask(this, 13),
                this.reconnectDelaySeconds, TimeUnit.SECONDS);
    }
}
