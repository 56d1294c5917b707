/*
 * Wraps an OkHttp websocket. open builds the request with the stored headers and starts the
 * connection; send and close act on the socket held under LOCK. OkHttp's listener callbacks feed
 * lifecycleEvents and messages. Calls are expected to go open, then sends once OPENED is
 * published, then close. A send before open or after close returns false.
 */
package unnamed;

import java.util.Map;

import io.reactivex.rxjava3.core.BackpressureStrategy;
import io.reactivex.rxjava3.subjects.BehaviorSubject;
import io.reactivex.rxjava3.subjects.PublishSubject;
import io.reactivex.rxjava3.subjects.Subject;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/**
 * The websocket under a STOMP connection, on OkHttp: opens with the handshake headers, sends text
 * frames and hands on what arrives (lifecycleEvents, messages).
 */
public final class WebSocketProvider extends WebSocketListener {
    /**
     * Static, so all instances share one lock. It guards only the webSocket reference, not the
     * subjects.
     */
    public static final Object LOCK = new Object();

    public enum Event { OPENED, CLOSED, ERROR }

    public final String url;
    public final Map<String, String> headers;
    public final HttpClient client;
    public final EventStream lifecycleEvents = new EventStream();
    /**
     * Serialized because OkHttp calls onMessage from its own thread. As a PublishSubject, it does
     * not keep a text that arrives before anyone subscribes.
     */
    public final Subject<String> messages = PublishSubject.<String>create().toSerialized();
    private WebSocket webSocket;

    public WebSocketProvider(String url, Map<String, String> headers, HttpClient client) {
        this.url = url;
        this.headers = headers;
        this.client = client;
    }

    public void open() {
        Request.Builder request = new Request.Builder().url(url);
        for (Map.Entry<String, String> header : headers.entrySet()) {
            request.header(header.getKey(), header.getValue());
        }
        synchronized (LOCK) {
            // newWebSocket returns at once and connects in the background; OPENED arrives later
            // through onOpen.
            webSocket = client.okHttp.newWebSocket(request.build(), this);
        }
    }

    public boolean send(String text) {
        synchronized (LOCK) {
            // Returns false when the socket was never opened, was closed here, or OkHttp refuses
            // the frame.
            return webSocket != null && webSocket.send(text);
        }
    }

    public void close() {
        synchronized (LOCK) {
            if (webSocket != null) {
                // 1000 is the normal closure code. Clearing the field afterwards makes later sends
                // return false, and onClosed may still arrive.
                webSocket.close(1000, null);
                webSocket = null;
            }
        }
    }

    @Override
    public void onOpen(WebSocket webSocket, Response response) {
        lifecycleEvents.subject.onNext(Event.OPENED);
    }

    @Override
    public void onMessage(WebSocket webSocket, String text) {
        messages.onNext(text);
    }

    @Override
    public void onClosing(WebSocket webSocket, int code, String reason) {
        // Answers the peer's close so the closing handshake completes and onClosed follows with
        // CLOSED.
        webSocket.close(1000, null);
    }

    @Override
    public void onClosed(WebSocket webSocket, int code, String reason) {
        lifecycleEvents.subject.onNext(Event.CLOSED);
    }

    @Override
    public void onFailure(WebSocket webSocket, Throwable t, Response response) {
        // Both a failed connect and a dropped socket end here. The field keeps the socket until
        // close is called.
        lifecycleEvents.subject.onNext(Event.ERROR);
    }

    /**
     * The lifecycle events; toFlowable takes the ordinal of RxJava's BackpressureStrategy. A
     * listener that subscribes after the socket opened (the receiver subscribes on a background
     * thread) still hears the latest event.
     */
    public static final class EventStream {
        public final Subject<Event> subject = BehaviorSubject.<Event>create().toSerialized();

        public Flowable toFlowable(int strategy) {
            // The int indexes BackpressureStrategy.values(); for example, 2 is BUFFER. A number
            // outside the enum throws ArrayIndexOutOfBoundsException.
            return new Flowable(subject.toFlowable(BackpressureStrategy.values()[strategy]));
        }
    }
}
