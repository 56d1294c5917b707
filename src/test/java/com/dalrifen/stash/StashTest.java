package com.dalrifen.stash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.paging.PagedList;

import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.Loopback;
import unnamed.GroundItem;
import unnamed.RetrofitBuilder;
import unnamed.StashOperationResult;
import unnamed.StashSummary;

/**
 * The stash NPC against an in-memory stash on loopback: paging through the stash with a filter,
 * money in and out, and the money page's rules for the amounts typed in.
 */
@RunWith(RobolectricTestRunner.class)
public class StashTest {
    private HttpServer server;
    private final List<String> requests = Collections.synchronizedList(new ArrayList<>());
    private long stashMoney = 50;
    private long backpackMoney = 20;
    private RetrofitStashService service;

    @Before
    public void start() throws Exception {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            String raw = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String path = exchange.getRequestURI().getPath();
            requests.add(path + " " + raw);
            Map<String, String> form = new HashMap<>();
            for (String pair : raw.split("&")) {
                String[] kv = pair.split("=", 2);
                form.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
            }
            String body;
            if (path.startsWith("/api/npc/stash/content/")) {
                // 7 stash items "Axe 0".."Axe 6"; the filter keeps names that hold it.
                List<String> items = new ArrayList<>();
                for (int i = 0; i < 7; i++) {
                    if (("Axe " + i).contains(form.get("f"))) {
                        items.add("{\"id\":" + (100 + i) + ",\"name\":\"Axe " + i + "\",\"can_pick_up\":" + (i != 2) + "}");
                    }
                }
                int from = Math.min(Integer.parseInt(form.get("position")), items.size());
                int to = Math.min(from + Integer.parseInt(form.get("pageSize")), items.size());
                String page = "[" + String.join(",", items.subList(from, to)) + "]";
                body = path.endsWith("initial")
                        ? "{\"items\":" + page + ",\"position\":" + from + ",\"total_count\":" + items.size() + "}"
                        : page;
            } else {
                long amount = Long.parseLong(form.get("amount"));
                boolean store = path.endsWith("store");
                if (amount > (store ? backpackMoney : stashMoney)) {
                    body = "{\"success\":false,\"message\":\"Not enough money\"}";
                } else {
                    backpackMoney += store ? -amount : amount;
                    stashMoney += store ? amount : -amount;
                    body = "{\"success\":true,\"backpack_money\":" + backpackMoney + ",\"stash_money\":" + stashMoney + "}";
                }
            }
            Loopback.answer(exchange, 200, body);
        });
        server.start();
        RetrofitBuilder builder = Loopback.retrofitTo(server);
        service = builder.build().create(RetrofitStashService.class);
    }

    @After
    public void stop() {
        server.stop(0);
    }

    @Test
    public void stashPagesLoadTheFirstWindowThenTheRangesAround() {
        StashDataSource.StashDataSourceFactory factory = new StashDataSource.StashDataSourceFactory(service, true);
        factory.stashId = "Axe";
        PagedList.Config config = new PagedList.Config.Builder().setPageSize(2).setInitialLoadSizeHint(4).build();
        PagedList list = new PagedList.Builder(factory.create(), config)
                .setFetchExecutor(Runnable::run).setNotifyExecutor(Runnable::run).build();

        assertEquals("/api/npc/stash/content/initial f=Axe&stash=true&position=0&pageSize=4", requests.get(0));
        assertEquals(7, list.size());
        assertEquals("Axe 3", ((GroundItem) list.get(3)).name);
        assertFalse(((GroundItem) list.get(2)).canPickUp);
        assertNull(list.get(5));

        list.loadAround(5);
        assertEquals("/api/npc/stash/content/range f=Axe&stash=true&position=4&pageSize=2", requests.get(1));
        assertEquals(105, ((GroundItem) list.get(5)).id);

        factory.stashId = "6";
        PagedList filtered = new PagedList.Builder(factory.create(), config)
                .setFetchExecutor(Runnable::run).setNotifyExecutor(Runnable::run).build();
        assertEquals(1, filtered.size());
        assertEquals(106, ((GroundItem) filtered.get(0)).id);
    }

    @Test
    public void moneyMovesBothWaysAndTooMuchIsRefused() {
        StashOperationResult stored = service.stashMoney(15).rx.blockingGet();
        assertTrue(stored.success);
        assertEquals(5, stored.backpackMoney);
        assertEquals(65, stored.stashMoney);

        StashOperationResult withdrawn = service.withdrawMoney(65).rx.blockingGet();
        assertEquals(70, withdrawn.backpackMoney);
        assertEquals(0, withdrawn.stashMoney);

        StashOperationResult refused = service.withdrawMoney(1).rx.blockingGet();
        assertFalse(refused.success);
        assertEquals("Not enough money", refused.message);
    }

    @Test
    public void moneyPageCapsTheAmountsAndSendsOnlyPositiveOnes() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        StashMoneyFragment page = new StashMoneyFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        List<String> actions = new ArrayList<>();
        page.actionListener = new StashMoneyFragment.MoneyActionListener() {
            public void onWithdraw(long amount) { actions.add("withdraw " + amount); }
            public void onStash(long amount) { actions.add("stash " + amount); }
        };
        StashSummary summary = new StashSummary();
        summary.player = new com.dalrifen.character.PlayerInfo();
        summary.player.money = 20;
        summary.backpackMoney = 20;
        summary.stashMoney = 50;
        page.bindSummary(summary);
        assertEquals("Carrying: 20", ((TextView) page.getView().findViewById(R.id.backpack_money_carrying)).getText().toString());
        assertEquals("In the stash: 50", ((TextView) page.getView().findViewById(R.id.stash_money_holding)).getText().toString());

        EditText toStash = page.getView().findViewById(R.id.backpack_stash_money_amount);
        toStash.setText("35");
        assertEquals("20", toStash.getText().toString());
        page.getView().findViewById(R.id.backpack_stash_money).performClick();
        assertEquals("", toStash.getText().toString());

        EditText toWithdraw = page.getView().findViewById(R.id.stash_withdraw_money_amount);
        toWithdraw.setText("0");
        page.getView().findViewById(R.id.stash_withdraw_money).performClick();
        toWithdraw.setText("70");
        assertEquals("50", toWithdraw.getText().toString());
        page.getView().findViewById(R.id.stash_withdraw_money).performClick();
        assertEquals(List.of("stash 20", "withdraw 50"), actions);
    }
}
