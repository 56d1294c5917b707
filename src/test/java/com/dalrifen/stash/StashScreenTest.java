package com.dalrifen.stash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.squareup.picasso.PicassoProvider;
import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import unnamed.GroundItem;
import unnamed.InjectionHost;
import unnamed.Loopback;
import unnamed.StashNpc;

/**
 * The stash screen against a loopback server: the summary fills both sections, a stored item's
 * answer moves the counts of both, and a refused transfer shows the server's message and leaves
 * the counts.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StashScreenTest.App.class)
public class StashScreenTest {
    /** The application's injection role: the stash screens get a service on the test server. */
    public static class App extends Application implements InjectionHost {
        static RetrofitStashService service;

        @Override
        public boolean isInitialized() {
            return true;
        }

        @Override
        public void inject(Object target) {
            if (target instanceof StashFragment) {
                ((StashFragment) target).stashService = service;
            } else {
                ((StashSectionFragment) target).stashService = service;
            }
        }
    }

    private HttpServer server;
    private final List<String> requests = new CopyOnWriteArrayList<>();

    private static String counts(int stashItems, int backpackItems) {
        return "\"stash_item_count\":" + stashItems + ",\"stash_capacity\":10,\"backpack_item_count\":" + backpackItems
                + ",\"backpack_capacity\":20,\"backpack_money\":20,\"stash_money\":50";
    }

    @Before
    public void start() throws Exception {
        Robolectric.setupContentProvider(PicassoProvider.class);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            String raw = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String path = exchange.getRequestURI().getPath();
            requests.add(path + " " + raw);
            String body;
            if (path.endsWith("/summary")) {
                body = "{\"player\":{\"level\":20,\"money\":20}," + counts(1, 1) + "}";
            } else if (path.endsWith("/initial")) {
                body = "{\"items\":[],\"position\":0,\"total_count\":0}";
            } else if (path.endsWith("/range")) {
                body = "[]";
            } else if (raw.startsWith("item_id=7&")) {
                body = "{\"success\":true," + counts(2, 0) + "}";
            } else {
                body = "{\"success\":false,\"message\":\"Too heavy to carry\"}";
            }
            Loopback.answer(exchange, 200, body);
        });
        server.start();
        App.service = Loopback.retrofitTo(server).build().create(RetrofitStashService.class);
    }

    @After
    public void stop() {
        server.stop(0);
    }

    private void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
        assertTrue(String.valueOf(requests), done.getAsBoolean());
    }

    private static String capacity(StashFragment fragment, int page) {
        if (fragment.pagerAdapter == null) {
            return "";
        }
        StashSectionFragment section = (StashSectionFragment) fragment.pagerAdapter.getCachedFragment(page);
        return section == null || section.capacityView == null ? "" : section.capacityView.getText().toString();
    }

    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static GroundItem item(long id) {
        GroundItem item = new GroundItem();
        item.id = id;
        return item;
    }

    @Test
    public void aStoredItemMovesBothCountsAndARefusedPickUpShowsTheServersMessage() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        StashFragment fragment = new StashFragment();
        StashNpc npc = new StashNpc();
        npc.name = "Stash keeper";
        Bundle args = new Bundle();
        args.putSerializable("npc-info", npc);
        fragment.setArguments(args);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
        await(() -> capacity(fragment, 0).equals("1 / 10") && capacity(fragment, 1).equals("1 / 20"));

        StashSectionFragment backpack = (StashSectionFragment) fragment.pagerAdapter.getCachedFragment(1);
        backpack.itemsAdapter.itemActionListener.onItemAction(item(7));
        await(() -> capacity(fragment, 0).equals("2 / 10") && capacity(fragment, 1).equals("0 / 20"));
        assertTrue(requests.contains("/api/npc/stash item_id=7&stash=true"));

        StashSectionFragment stash = (StashSectionFragment) fragment.pagerAdapter.getCachedFragment(0);
        stash.itemsAdapter.itemActionListener.onItemAction(item(8));
        await(() -> shows(activity.getWindow().getDecorView(), "Too heavy to carry"));
        assertTrue(requests.contains("/api/npc/stash item_id=8&stash=false"));
        assertEquals("2 / 10", capacity(fragment, 0));
    }
}
