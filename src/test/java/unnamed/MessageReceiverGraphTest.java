/*
 * Builds the message receiver through the same provider factories the object graph uses and
 * connects it to StandInGameServer. It checks that a typed JSON message pushed on /user/events
 * comes out on the default EventBus as the matching event class. Setup stores a character's
 * session in SessionStore before the receiver is made. Every wait polls against a deadline while
 * idling the main looper, so work posted to the main thread runs.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.dalrifen.FromStart;

import gameserver.StandInGameServer;

/**
 * The message receiver as the object graph makes it (session provider, JSON mapper, HTTP client):
 * a message the server sends on the player's topic arrives on the event bus as its own type.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageReceiverGraphTest {

    public static class Listener {
        /**
         * A copy-on-write list, because the test thread reads it while polling and events may be
         * added on whichever thread posts them.
         */
        final List<Object> events = new CopyOnWriteArrayList<>();

        @Subscribe
        public void onTurn(NewTurnEvent event) {
            events.add(event);
        }

        @Subscribe
        public void onChatMessage(MessageEvent event) {
            events.add(event);
        }
    }

    private StandInGameServer server;
    private StompMessageClient receiver;
    private final Listener listener = new Listener();

    @Before
    public void setUp() throws Exception {
        server = StandInGameServer.start();
        // The websocket is answered to a signed-in character's session only.
        FromStart.Player player = new FromStart.Player(server.url(), "account-a", "Ada");
        SessionStore session = new SessionStore(RuntimeEnvironment.getApplication());
        session.setCharacterSession(player.id, player.sessionToken);
        PersistenceModule module = new PersistenceModule(server.url(), session, null);
        // DoubleCheckProvider wraps the mapper and HTTP client factories. The receiver factory
        // also gets the module, which holds the server URL and session the websocket uses.
        receiver = (StompMessageClient) new SessionProviderFactory(module,
                DoubleCheckProvider.of(new ConfigProviderFactory(module)),
                DoubleCheckProvider.of(new NetworkClientProviderFactory(module))).get();
        EventBus.getDefault().register(listener);
    }

    @After
    public void tearDown() throws Exception {
        // Unregistering first keeps events from a closing connection out of the listener. The
        // server is stopped only after its subscriber count drops to zero or two seconds pass.
        EventBus.getDefault().unregister(listener);
        receiver.disconnect();
        // The websocket is closed on both sides before the next test starts.
        long end = System.currentTimeMillis() + 2000;
        while (server.subscribers("/user/events") > 0 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // Shuts the receiver's scheduler down, dropping any task still queued on it, before the
        // server stops.
        receiver.scheduler.shutdownNow();
        server.stop();
    }

    @Test
    public void serverMessageOnThePlayersTopicArrivesAsItsEvent() throws Exception {
        receiver.connect(null);
        // One ten-second deadline covers the subscription and both messages below.
        long end = System.currentTimeMillis() + 10000;
        while (server.subscribers("/user/events") == 0) {
            assertTrue("receiver never subscribed", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }

        // sendMessage returns how many subscribers got the message, here the one receiver. "@type"
        // picks the event class: battle-new-turn gives NewTurnEvent, carrying turn 3.
        assertEquals(1, server.sendMessage("/user/events", Map.of("@type", "battle-new-turn", "turn", 3)));
        while (listener.events.isEmpty()) {
            assertTrue("no event", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(3, ((NewTurnEvent) listener.events.get(0)).turn);

        // Every message type the screens subscribe to is known to the mapper, a chat message too.
        server.sendMessage("/user/events", Map.of("@type", "chat-message", "message", Map.of("text", "hi")));
        while (listener.events.size() < 2) {
            assertTrue("no chat message", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals("hi", ((MessageEvent) listener.events.get(1)).message.text);
    }
}
