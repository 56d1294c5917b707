package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The message receiver against a STOMP server on loopback, with events on the default bus. */
@RunWith(RobolectricTestRunner.class)
public class StompMessageClientTest {

    public static class Listener {
        final List<Object> events = new CopyOnWriteArrayList<>();

        @Subscribe
        public void onMessage(BaseMessage message) {
            events.add(message);
        }

        @Subscribe
        public void onConnected(ReceiverConnectedEvent event) {
            events.add(event);
        }

        @Subscribe
        public void onLost(ReceiverConnectionLostEvent event) {
            events.add(event);
        }
    }

    /** Answers CONNECT, and each SUBSCRIBE with one MESSAGE on that destination. */
    static class StompServer extends WebSocketListener {
        final List<String> frames = new CopyOnWriteArrayList<>();
        volatile WebSocket socket;

        @Override
        public void onOpen(WebSocket webSocket, okhttp3.Response response) {
            socket = webSocket;
        }

        @Override
        public void onMessage(WebSocket webSocket, String text) {
            frames.add(text);
            StompMessage frame = StompMessage.parse(text);
            if (frame.command.equals("CONNECT")) {
                webSocket.send("CONNECTED\nversion:1.2\n\n\u0000");
            } else if (frame.command.equals("SUBSCRIBE")) {
                String destination = header(frame, "destination");
                webSocket.send("MESSAGE\ndestination:" + destination + "\nsubscription:"
                        + header(frame, "id") + "\nmessage-id:1\n\n {\"@type\":\"chat-open\"}\n\u0000");
            }
        }

        @Override
        public void onClosing(WebSocket webSocket, int code, String reason) {
            webSocket.close(1000, null);
        }

        static String header(StompMessage frame, String key) {
            for (StompHeader header : frame.headers) {
                if (header.key.equals(key)) {
                    return header.value;
                }
            }
            return null;
        }
    }

    private final MockWebServer server = new MockWebServer();
    private final Listener listener = new Listener();
    private StompMessageClient client;

    @Before
    public void setUp() throws Exception {
        server.start();
        ObjectMapper mapper = new ObjectMapper();
        mapper.registerSubtypes(ChatOpenMessage.class);
        client = new StompMessageClient(server.url("/").toString(), new HttpClient(new HttpClientBuilder()), mapper);
        EventBus.getDefault().register(listener);
    }

    @After
    public void tearDown() throws Exception {
        EventBus.getDefault().unregister(listener);
        client.disconnect();
        server.shutdown();
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    private long count(Class<?> type) {
        return listener.events.stream().filter(type::isInstance).count();
    }

    @Test
    public void messageOnSubscribedTopicReachesSubscriberAsItsType() throws Exception {
        StompServer stomp = new StompServer();
        server.enqueue(new MockResponse().withWebSocketUpgrade(stomp));
        client.connect("token");

        await(() -> count(ChatOpenMessage.class) == 2);
        RecordedRequest handshake = server.takeRequest();
        assertEquals("/ws/stomp/websocket", handshake.getPath());
        assertEquals("252", handshake.getHeader("sdk"));
        assertEquals("token", handshake.getHeader("fcm"));
        assertTrue(stomp.frames.get(0).startsWith("CONNECT\n"));
        assertEquals(1, count(ReceiverConnectedEvent.class));
        assertTrue(client.isConnected());

        // A topic subscribed while connected gets its messages too.
        client.subscribe("/topic/party");
        await(() -> count(ChatOpenMessage.class) == 3);
        assertTrue(stomp.frames.stream().anyMatch(f -> f.contains("destination:/topic/party")));
        client.unsubscribe("/topic/party");
        await(() -> stomp.frames.stream().anyMatch(f -> f.startsWith("UNSUBSCRIBE\n")));
    }

    @Test
    public void droppedConnectionIsSeenAndReconnected() throws Exception {
        StompServer first = new StompServer();
        server.enqueue(new MockResponse().withWebSocketUpgrade(first));
        server.enqueue(new MockResponse().withWebSocketUpgrade(new StompServer()));
        client.connect(null);
        await(() -> count(ReceiverConnectedEvent.class) == 1 && first.socket != null);

        first.socket.close(1001, "going away");
        await(() -> count(ReceiverConnectionLostEvent.class) == 1);
        assertFalse(client.isConnected());
        assertEquals(1, client.reconnectDelaySeconds);

        // The reconnect a second later opens a new connection and subscribes the fixed topics again.
        await(() -> count(ReceiverConnectedEvent.class) == 2 && client.isConnected());
        await(() -> count(ChatOpenMessage.class) == 4);
        assertEquals(2, server.getRequestCount());
    }
}
