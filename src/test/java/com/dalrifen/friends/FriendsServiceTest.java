/*
 * Runs FriendsService and FriendSearchAdapter against a JDK HttpServer on a loopback port that
 * answers from an in-memory list of invited ids. The server records every request as its method,
 * path and form body. The service is built through FriendsServiceProvider on a Retrofit builder
 * pointed at this server. Results are observed on the main scheduler, so both waiting helpers idle
 * Robolectric's main looper in a polling loop until a result arrives.
 */
package com.dalrifen.friends;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.Loopback;
import unnamed.ConstantsHolder;
import unnamed.FriendSuggestion;
import unnamed.FriendsModule;
import unnamed.FriendsServiceProvider;
import unnamed.MainThreadScheduler;
import unnamed.ResultObserver;
import unnamed.RetrofitBuilder;
import unnamed.Single;

/** Friend invitations and the friend search against a small friends server on loopback. */
@RunWith(RobolectricTestRunner.class)
public class FriendsServiceTest {
    private HttpServer server;
    private final List<Integer> sent = new ArrayList<>();
    private final List<String> requests = new ArrayList<>();
    private FriendsService service;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system choose a free port, and a backlog of 0 asks for the system
        // default.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            String form = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String path = exchange.getRequestURI().getPath();
            requests.add(exchange.getRequestMethod() + " " + path + " " + form);
            String body;
            int status = 200;
            if (path.equals("/api/friends/invite/")) {
                // The body is expected as id=<number>. substring(3) drops the three characters
                // "id=", so id=5 gives 5.
                int id = Integer.parseInt(form.substring(3));
                if (sent.contains(id)) {
                    // A repeated id gets 409, but it is still added again and listed in the body.
                    status = 409;
                }
                sent.add(id);
                body = friendsInfo();
            } else if (path.equals("/api/friends/invite/cancel/")) {
                sent.remove(Integer.valueOf(form.substring(3)));
                body = "{}";
            } else if (path.equals("/api/friends/")) {
                body = friendsInfo();
            } else {
                // Every other path, including the suggest path, gets the same two players: Ada
                // available and Bob unavailable with a reason.
                body = "[{\"user\":{\"playerId\":3,\"name\":\"Ada\"},\"available\":true},"
                        + "{\"user\":{\"playerId\":4,\"name\":\"Bob\"},\"available\":false,\"disableReason\":\"Full\"}]";
            }
            Loopback.answer(exchange, status, body);
        });
        server.start();
        RetrofitBuilder builder = Loopback.retrofitTo(server);
        service = (FriendsService) new FriendsServiceProvider(new FriendsModule(), builder::build).get();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    /**
     * Lists one sent invitation per recorded id, in order of sending, with a profile named P plus
     * the id. For example, id 5 becomes {"id":5,"profile":{"playerId":5,"name":"P5"}}. The other
     * lists stay empty.
     */
    private String friendsInfo() {
        StringBuilder list = new StringBuilder();
        for (Integer id : sent) {
            list.append(list.length() == 0 ? "" : ",").append("{\"id\":").append(id)
                    .append(",\"profile\":{\"playerId\":").append(id).append(",\"name\":\"P").append(id).append("\"}}");
        }
        return "{\"onlineFriends\":[],\"offlineFriends\":[],\"receivedInvitations\":[],\"sentInvitations\":["
                + list + "],\"maxFriends\":10}";
    }

    /**
     * Values go into result, with null mapped to "none" so that a success without a value still
     * ends the loop. The second callback's argument goes in as it is. The loop gives the call up
     * to 500 rounds of 10 ms and idles the main looper each round so that observeOn delivery can
     * run. After that it returns whatever arrived, which can be null.
     */
    private Object await(Single<?> call) throws InterruptedException {
        AtomicReference<Object> result = new AtomicReference<>();
        call.subscribeOn(ConstantsHolder.RESULT_ERROR_TYPE).observeOn(MainThreadScheduler.get())
                .subscribe(new ResultObserver(value -> result.set(value == null ? "none" : value), result::set));
        for (int i = 0; i < 500 && result.get() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return result.get();
    }

    @Test
    public void refusedInvitationReachesTheErrorCallback() throws Exception {
        await(service.sendInvitation(5));
        Object second = await(service.sendInvitation(5));
        // The first call records id 5. The second gets a 409, which must reach the error callback
        // as an IOException rather than arriving as a value.
        assertTrue(String.valueOf(second), second instanceof IOException);
    }

    private static void filterAndWait(FriendSearchAdapter adapter, String text) throws InterruptedException {
        // Suggestions are reset before filtering so the loop waits for this filter's result. If a
        // filter never sets them, the loop runs its full 5 seconds.
        adapter.suggestions = null;
        adapter.getFilter().filter(text);
        for (int i = 0; i < 500 && adapter.suggestions == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void searchOffersOnlyAvailablePlayers() throws Exception {
        FriendSearchAdapter adapter = new FriendSearchAdapter(RuntimeEnvironment.getApplication());
        adapter.friendsService = service;
        SearchSuggestionFilter filter = (SearchSuggestionFilter) adapter.getFilter();

        // A null query sends no request and leaves the adapter empty.
        filterAndWait(adapter, null);
        assertEquals(0, adapter.getCount());
        assertTrue(requests.isEmpty());

        filterAndWait(adapter, "a");
        assertEquals("POST /api/friends/suggest/ u=a", requests.get(0));
        // Both players are counted, but only the available one comes back as an item. The
        // unavailable one reads as null and converts to an empty string, so choosing it fills in
        // nothing.
        assertEquals(2, adapter.getCount());
        FriendSuggestion ada = (FriendSuggestion) adapter.getItem(0);
        assertEquals("Ada", filter.convertResultToString(ada).toString());
        assertNull(adapter.getItem(1));
        assertEquals("", filter.convertResultToString(adapter.getItem(1)));
    }
}
