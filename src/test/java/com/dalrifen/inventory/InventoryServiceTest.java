/*
 * Runs RetrofitInventoryService against a loopback HttpServer that keeps a map from item id to
 * count, starting with 5 → 3 and 6 → 1. Using an item takes one off its count. Every backpack body
 * is built from the map in id order, with each item's version equal to its count, so using item 5
 * changes its version. The test searches the first backpack answer, uses item 5, loads the
 * backpack again and runs DiffUtil over the two answers through ListDiffCallback2 to see what
 * changed.
 */
package com.dalrifen.inventory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListUpdateCallback;

import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.Loopback;
import unnamed.ItemsProvider;
import unnamed.ListDiffCallback2;
import unnamed.RetrofitBuilder;

/**
 * The backpack's search and its list diff, on the inventory service's answers from an in-memory
 * server on loopback, which keeps a backpack of stacks and answers from the requests it gets.
 */
@RunWith(RobolectricTestRunner.class)
public class InventoryServiceTest {
    private HttpServer server;
    private final Map<Long, Integer> backpack = new ConcurrentHashMap<>();
    private RetrofitInventoryService service;

    @Before
    public void start() throws Exception {
        backpack.put(5L, 3);
        backpack.put(6L, 1);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            String form = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String path = exchange.getRequestURI().getPath();
            String body;
            if (path.equals("/api/item/use")) {
                // The body is itemId=<number>, so removing the key leaves the id. A body in any
                // other form fails to parse and the exchange gets no answer.
                long id = Long.parseLong(form.replace("itemId=", ""));
                // Returning null from computeIfPresent removes the entry, so an item with a count
                // of 1 leaves the backpack. Unknown ids change nothing.
                backpack.computeIfPresent(id, (k, n) -> n > 1 ? n - 1 : null);
                body = "{\"success\":true,\"brief_message\":\"Used " + id + "\",\"player_backpack\":" + backpackJson() + "}";
            } else if (path.equals("/api/backpack/")) {
                body = backpackJson();
            } else {
                body = "{}";
            }
            Loopback.answer(exchange, 200, body);
        });
        server.start();
        RetrofitBuilder builder = Loopback.retrofitTo(server);
        service = builder.build().create(RetrofitInventoryService.class);
    }

    private String backpackJson() {
        StringBuilder items = new StringBuilder();
        // A TreeMap copy sorts by id, so item 5 always comes first and the diff positions are
        // predictable.
        for (Map.Entry<Long, Integer> e : new java.util.TreeMap<>(backpack).entrySet()) {
            items.append(items.length() == 0 ? "" : ",").append("{\"id\":").append(e.getKey())
                    .append(",\"name\":\"Potion ").append(e.getKey()).append("\",\"count\":").append(e.getValue())
                    .append(",\"version\":").append(e.getValue()).append("}");
        }
        // used_capacity counts distinct stacks, not the total of the counts.
        return "{\"used_capacity\":" + backpack.size() + ",\"character\":{\"money\":12},\"items\":[" + items + "]}";
    }

    @After
    public void stop() {
        server.stop(0);
    }

    @Test
    public void backpackSearchAndDiffFollowTheQueryAndVersions() {
        ItemsProvider before = service.getBackpack().rx.blockingGet();
        assertEquals(2, before.getItems("").size());
        // "potion 6" matches only Potion 6, and the uppercase query finds the same item, so the
        // search ignores case.
        assertEquals(1, before.getItems("potion 6").size());
        assertEquals(6, before.getItems("POTION 6").get(0).id);

        // Using item 5 drops its count from 3 to 2, and its version with it.
        service.useItem(5).rx.blockingGet();
        ItemsProvider after = service.getBackpack().rx.blockingGet();
        List<String> changes = new ArrayList<>();
        // Move detection is off. Both ids are still present and only item 5's version differs, so
        // the only update is a change at position 0.
        DiffUtil.calculateDiff(new ListDiffCallback2(null, before, after), false).dispatchUpdatesTo(new ListUpdateCallback() {
            public void onInserted(int position, int count) { changes.add("insert " + position); }
            public void onRemoved(int position, int count) { changes.add("remove " + position); }
            public void onMoved(int fromPosition, int toPosition) { changes.add("move " + fromPosition); }
            public void onChanged(int position, int count, Object payload) { changes.add("change " + position); }
        });
        assertEquals(Collections.singletonList("change 0"), changes);
        // The versions differ, which is what makes the diff report a change rather than no update.
        assertFalse(before.items.get(0).version == after.items.get(0).version);
    }
}
