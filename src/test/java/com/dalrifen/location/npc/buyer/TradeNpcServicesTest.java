/*
 * Runs EarsDataSource and RenameService against a loopback HttpServer whose single handler logs
 * each request as method, path and form, then answers by path. Both services come from the
 * Retrofit client built in start, aimed at that server. The logged requests are read back by
 * index, so their order is the order of the calls. The ear pages echo the asked position into
 * their ids, every range call fails with 500, and the rename answer depends on whether the nick is
 * taken.
 */
package com.dalrifen.location.npc.buyer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import androidx.paging.PositionalDataSource;

import com.dalrifen.location.npc.arenashop.EarsDataSource;
import com.dalrifen.location.npc.arenashop.RetrofitArenaShopEarsNpcService;
import com.dalrifen.location.npc.rename.RenameService;
import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.ItemData;
import unnamed.Loopback;
import unnamed.RenameRequest;
import unnamed.RenameResponse;
import unnamed.Retrofit;

/**
 * The ear shop's pages and the rename against a server on loopback that answers
 * from the requests it gets: what the screens send and what they are handed back.
 */
@RunWith(RobolectricTestRunner.class)
public class TradeNpcServicesTest {
    private HttpServer server;
    /**
     * The list is synchronized because the server's handler threads add to it while the test
     * thread reads it.
     */
    private final List<String> requests = Collections.synchronizedList(new ArrayList<>());
    private Retrofit retrofit;

    @Before
    public void start() throws Exception {
        // Port 0 lets the system pick a free port, and a backlog of 0 takes the default.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            String form = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String path = exchange.getRequestURI().getPath();
            requests.add(exchange.getRequestMethod() + " " + path + " " + form);
            String body = "{}";
            int status = 200;
            if (path.equals("/api/npc/arenashop-ears/initial")) {
                // The regex takes the position value out of the form. For example, position=4
                // gives ids 104 and 105 at position 4, with a total of 12.
                int position = Integer.parseInt(form.replaceAll(".*position=(\\d+).*", "$1"));
                body = "{\"position\":" + position + ",\"total_count\":12,\"items\":[{\"id\":" + (100 + position)
                        + ",\"name\":\"Ear\"},{\"id\":" + (101 + position) + ",\"name\":\"Ear\"}]}";
            } else if (path.equals("/api/npc/arenashop-ears/range")) {
                status = 500;
            } else if (path.equals("/api/npc/rename")) {
                // The check matches the raw JSON body, so only a request whose nick is exactly
                // taken is refused.
                body = form.contains("\"nick\":\"taken\"")
                        ? "{\"success\":false,\"error\":\"This nick is taken\"}"
                        : "{\"success\":true,\"player_info\":{\"username\":\"Fresh\"}}";
            }
            Loopback.answer(exchange, status, body);
        });
        server.start();
        retrofit = Loopback.retrofitTo(server).build();
    }

    @After
    public void stop() {
        server.stop(0);
    }

    @Test
    public void theEarListGetsItsFirstPageAndAFailedPageHandsNothingOn() {
        EarsDataSource source = new EarsDataSource(retrofit.create(RetrofitArenaShopEarsNpcService.class));
        List<Object> handed = new ArrayList<>();
        // The parameters are start 4, load size 2, page size 2 and no placeholders.
        source.loadInitial(new PositionalDataSource.LoadInitialParams(4, 2, 2, false),
                new PositionalDataSource.LoadInitialCallback<ItemData>() {
                    @Override
                    public void onResult(List<ItemData> data, int position, int totalCount) {
                        handed.add(data.get(0).id + "," + data.get(1).id + " at " + position + " of " + totalCount);
                    }

                    @Override
                    public void onResult(List<ItemData> data, int position) {
                        handed.add("no total");
                    }
                });
        // This is read right after the call, so loadInitial returns only once its request has been
        // answered.
        assertEquals("POST /api/npc/arenashop-ears/initial position=4&pageSize=2", requests.get(0));
        // The three-argument onResult is the one called, carrying the total of 12 from the answer.
        assertEquals(Collections.singletonList("104,105 at 4 of 12"), handed);

        source.loadRange(new PositionalDataSource.LoadRangeParams(6, 2),
                new PositionalDataSource.LoadRangeCallback<ItemData>() {
                    @Override
                    public void onResult(List<ItemData> data) {
                        handed.add(data);
                    }
                });
        assertEquals("POST /api/npc/arenashop-ears/range position=6&pageSize=2", requests.get(1));
        // The 500 on range leaves handed at one entry, since the range callback never received
        // data.
        assertEquals(1, handed.size());
    }

    @Test
    public void aRefusedNickComesBackWithWhyAndAnAcceptedOneWithThePlayer() {
        RenameService service = retrofit.create(RenameService.class);

        RenameResponse refused = service.submitRename(new RenameRequest("taken")).rx.blockingGet();
        assertFalse(refused.success);
        assertEquals("This nick is taken", refused.error);
        // A refused answer has no player_info, so playerInfo stays null.
        assertNull(refused.playerInfo);

        RenameResponse renamed = service.submitRename(new RenameRequest("Fresh")).rx.blockingGet();
        // The second logged request is the accepted rename, sent as a JSON body.
        assertTrue(requests.get(1).startsWith("POST /api/npc/rename {"));
        assertTrue(renamed.success);
        assertEquals("Fresh", renamed.playerInfo.username);
    }
}
