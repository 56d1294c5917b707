package com.dalrifen.inventory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListUpdateCallback;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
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
import unnamed.BackpackActionResult;
import unnamed.EquipmentState;
import unnamed.ItemData;
import unnamed.ItemsProvider;
import unnamed.ListDiffCallback2;
import unnamed.RetrofitBuilder;

/**
 * The backpack and equipment calls of the inventory service against an in-memory server on
 * loopback, which keeps a backpack of stacks and answers from the requests it gets.
 */
@RunWith(RobolectricTestRunner.class)
public class InventoryServiceTest {
    private HttpServer server;
    private final Map<Long, Integer> backpack = new ConcurrentHashMap<>();
    private final List<String> requests = Collections.synchronizedList(new ArrayList<>());
    private RetrofitInventoryService service;

    @Before
    public void start() throws Exception {
        backpack.put(5L, 3);
        backpack.put(6L, 1);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            String form = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String path = exchange.getRequestURI().getPath();
            requests.add(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " " + form);
            String body;
            int status = 200;
            if (path.equals("/api/item/use")) {
                long id = Long.parseLong(form.replace("itemId=", ""));
                backpack.computeIfPresent(id, (k, n) -> n > 1 ? n - 1 : null);
                body = "{\"success\":true,\"brief_message\":\"Used " + id + "\",\"player_backpack\":" + backpackJson() + "}";
            } else if (path.equals("/api/backpack/drop")) {
                long id = Long.parseLong(form.replace("itemId=", ""));
                status = backpack.remove(id) == null ? 404 : 200;
                body = backpackJson();
            } else if (path.equals("/api/equipment/on")) {
                String[] f = form.split("&");
                body = "{\"premium\":true,\"warnings\":[\"Heavy\"],\"info\":{\"level\":4},\"items\":[{\"item\":{\"id\":"
                        + f[0].substring(7) + "},\"equipped_slots\":[\"" + f[1].substring(5) + "\"]}]}";
            } else if (path.equals("/api/item/socket")) {
                body = "[{\"id\":40,\"name\":\"Rune\",\"type\":\"RUNE\"}]";
            } else if (path.equals("/api/backpack/")) {
                body = backpackJson();
            } else {
                body = "{}";
            }
            Loopback.answer(exchange, status, body);
        });
        server.start();
        RetrofitBuilder builder = Loopback.retrofitTo(server);
        service = builder.build().create(RetrofitInventoryService.class);
    }

    private String backpackJson() {
        StringBuilder items = new StringBuilder();
        for (Map.Entry<Long, Integer> e : new java.util.TreeMap<>(backpack).entrySet()) {
            items.append(items.length() == 0 ? "" : ",").append("{\"id\":").append(e.getKey())
                    .append(",\"name\":\"Potion ").append(e.getKey()).append("\",\"count\":").append(e.getValue())
                    .append(",\"version\":").append(e.getValue()).append("}");
        }
        return "{\"used_capacity\":" + backpack.size() + ",\"character\":{\"money\":12},\"items\":[" + items + "]}";
    }

    @After
    public void stop() {
        server.stop(0);
    }

    @Test
    public void useEquipAndDropReachTheServerAndComeBackAsModels() throws Throwable {
        BackpackActionResult used = service.useItem(5).rx.blockingGet();
        assertEquals("POST /api/item/use itemId=5", requests.get(0));
        assertEquals("Used 5", used.briefMessage);
        assertEquals(2, used.playerBackpack.items.get(0).count);
        assertEquals(12, used.playerBackpack.character.money);

        EquipmentState equipment = service.takeOn(5, EquipSlot.OFF_HAND).rx.blockingGet();
        assertEquals("POST /api/equipment/on itemId=5&slot=OFF_HAND", requests.get(1));
        assertEquals(Collections.singletonList(EquipSlot.OFF_HAND), equipment.items.get(0).equippedSlots);
        assertEquals(5, equipment.items.get(0).item.id);
        assertEquals(Collections.singletonList("Heavy"), equipment.warnings);
        assertEquals(4, equipment.info.level);
        assertTrue(equipment.premium);

        ItemsProvider after = service.dropItem(6).rx.blockingGet();
        assertEquals(1, after.usedCapacity);
        assertEquals(1, after.items.size());
        assertEquals(5, after.items.get(0).id);
    }

    @Test
    public void runesComeBackAsItemsAndAFailedDropIsAnError() {
        List<ItemData> runes = service.findApplicableRunes(5).rx.blockingGet();
        assertEquals("POST /api/item/socket itemId=5", requests.get(0));
        assertEquals(ItemType.RUNE, runes.get(0).type);

        Throwable error = service.dropItem(99).rx.map(x -> (Throwable) null).onErrorReturn(e -> e).blockingGet();
        assertTrue(String.valueOf(error), error instanceof IOException);
    }

    @Test
    public void backpackSearchAndDiffFollowTheQueryAndVersions() {
        ItemsProvider before = service.getBackpack().rx.blockingGet();
        assertEquals(2, before.getItems("").size());
        assertEquals(1, before.getItems("potion 6").size());
        assertEquals(6, before.getItems("POTION 6").get(0).id);

        service.useItem(5).rx.blockingGet();
        ItemsProvider after = service.getBackpack().rx.blockingGet();
        List<String> changes = new ArrayList<>();
        DiffUtil.calculateDiff(new ListDiffCallback2(null, before, after), false).dispatchUpdatesTo(new ListUpdateCallback() {
            public void onInserted(int position, int count) { changes.add("insert " + position); }
            public void onRemoved(int position, int count) { changes.add("remove " + position); }
            public void onMoved(int fromPosition, int toPosition) { changes.add("move " + fromPosition); }
            public void onChanged(int position, int count, Object payload) { changes.add("change " + position); }
        });
        assertEquals(Collections.singletonList("change 0"), changes);
        assertFalse(before.items.get(0).version == after.items.get(0).version);
    }
}
