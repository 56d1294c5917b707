/*
 * Opens the equipment, backpack and player-details screens in a bare Host activity. The App
 * application injects services built on a loopback HttpServer, along with a fixed level-20 player.
 * The server answers each path from the answers map, or with a 500 when a path is absent, and logs
 * every request as its path and body. Each test therefore sets answers first, opens a screen,
 * polls with await until the content loads, then acts and checks both the views and the request
 * log. Host counts the window calls the screens make, such as connection errors and added scenes.
 */
package com.dalrifen.inventory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.dalrifen.BlurTransition;
import com.dalrifen.TransitionController;
import com.dalrifen.character.PlayerInfo;
import com.dalrifen.inventory.details.PlayerDetailsFragment;
import com.dalrifen.inventory.details.RetrofitPlayerDetailsService;
import com.squareup.picasso.PicassoProvider;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import unnamed.Completable;
import unnamed.ConnectionErrorListener;
import unnamed.HostActivity;
import unnamed.InjectionHost;
import unnamed.ItemEquipInfo;
import unnamed.ItemsProvider;
import unnamed.Loopback;
import unnamed.PlayerDetailsLoadCallback;
import unnamed.PlayerInfoProvider;
import unnamed.PlayerSummary;
import unnamed.Single;
import unnamed.TimestampedValue;

/**
 * The equipment and backpack screens against a loopback server, for the rules and error paths
 * that the from-start tests don't take: stat points are spent and given back by the cost rule and
 * submitted, the off hand of a bow takes arrows only, a refused stack, and another player's stats
 * with their bonuses and a failed refresh.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = CharacterScreensTest.App.class)
public class CharacterScreensTest {
    /** The application's injection role: the screens get a service on the test server and the player. */
    public static class App extends Application implements InjectionHost {
        /**
         * These fields are static because Robolectric creates the application. start fills them
         * before each test opens a screen, and inject reads them when the fragment asks.
         */
        static RetrofitInventoryService service;
        static RetrofitPlayerDetailsService detailsService;
        static PlayerInfoProvider player;

        @Override
        public boolean isInitialized() {
            return true;
        }

        @Override
        public void inject(Object target) {
            // Any target that is neither of the first two types is cast to BackpackFragment, so
            // injecting any other type throws ClassCastException.
            if (target instanceof PlayerDetailsFragment) {
                ((PlayerDetailsFragment) target).detailsService = detailsService;
            } else if (target instanceof CharacterEquipmentFragment) {
                ((CharacterEquipmentFragment) target).inventoryService = service;
                ((CharacterEquipmentFragment) target).characterProvider = player;
            } else {
                ((BackpackFragment) target).inventoryService = service;
                ((BackpackFragment) target).player = player;
            }
        }
    }

    /** The game window's roles that these screens call, recorded. */
    public static class Host extends AppCompatActivity implements TransitionController, ConnectionErrorListener, HostActivity {
        /**
         * addScene and transitionTo both append here, so a test finds the first dialog shown at
         * index 0, and isRunning turns true once anything has been added.
         */
        final List<BlurTransition> scenes = new ArrayList<>();
        int closed;
        int errors;
        int inventoryChanges;

        @Override
        public void addScene(BlurTransition transition) {
            scenes.add(transition);
        }

        @Override
        public void transitionTo(BlurTransition states, BlurTransition.Timing timing) {
            scenes.add(states);
        }

        @Override
        public boolean isRunning() {
            return !scenes.isEmpty();
        }

        @Override
        public void setCallback2(Runnable callback) {
        }

        @Override
        public void start2() {
            closed++;
        }

        @Override
        public void showConnectionError() {
            errors++;
        }

        @Override
        public void showMenu() {
        }

        @Override
        public void onInventoryChanged() {
            inventoryChanges++;
        }
    }

    private HttpServer server;
    private final List<String> requests = new CopyOnWriteArrayList<>();
    /** Answers by request path; a path with no answer gets a 500. */
    private final Map<String, String> answers = new ConcurrentHashMap<>();

    @Before
    public void start() throws Exception {
        // The content provider is set up so that Picasso has a context before any screen loads
        // item images.
        Robolectric.setupContentProvider(PicassoProvider.class);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            InputStream in = exchange.getRequestBody();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            in.transferTo(body);
            String path = exchange.getRequestURI().getPath();
            // The request is logged before the answer is sent, so by the time a screen sees a
            // response, its request is already in the list the test checks.
            requests.add(path + " " + body.toString(StandardCharsets.UTF_8.name()));
            String answer = answers.get(path);
            // A path with no answer gets a 500 with an empty JSON object, which the error-path
            // tests rely on.
            Loopback.answer(exchange, answer == null ? 500 : 200, answer == null ? "{}" : answer);
        });
        server.start();
        App.service = Loopback.retrofitTo(server).build().create(RetrofitInventoryService.class);
        App.detailsService = Loopback.retrofitTo(server).build().create(RetrofitPlayerDetailsService.class);
        // Level 20 and max weight 50 match the values in the player JSON that the server returns.
        PlayerInfo info = new PlayerInfo();
        info.level = 20;
        info.maxWeight = 50;
        App.player = new PlayerInfoProvider() {
            @Override
            public void update(PlayerInfo updated) {
            }

            @Override
            public TimestampedValue<PlayerInfo> getCurrent() {
                return new TimestampedValue<>(info, 0);
            }

            @Override
            public PlayerInfo getInfo() {
                return info;
            }

            @Override
            public Single<PlayerInfo> loadSelfInfo() {
                return null;
            }

            @Override
            public Completable signOut() {
                return null;
            }
        };
    }

    @After
    public void stop() {
        server.stop(0);
    }

    /**
     * Every base stat except STR is 5, so STR and the stat points are the only things that differ
     * between answers.
     */
    private static String player(int statPoints, int str) {
        return "{\"level\":20,\"exp\":10,\"nextLevelExp\":100,\"statPoints\":" + statPoints
                + ",\"baseStr\":" + str + ",\"baseAgi\":5,\"baseDex\":5,\"baseVit\":5,\"baseWis\":5,\"baseLuk\":5,"
                + "\"maxWeight\":50,\"money\":7}";
    }

    private static String item(long id, String type, String slots, String equipped) {
        return "{\"equippable\":true,\"applicable_slots\":[" + slots + "],\"equipped_slots\":[" + equipped + "],"
                + "\"item\":{\"id\":" + id + ",\"name\":\"Item " + id + "\",\"type\":\"" + type + "\"}}";
    }

    private static String equipment(String playerInfo, String... items) {
        return "{\"items\":[" + String.join(",", items) + "],\"warnings\":[],\"info\":" + playerInfo + ",\"premium\":false}";
    }

    /**
     * Polls up to 500 rounds, moving the looper's clock 10 ms each time. On a timeout it fails
     * with the request log as the message, which shows what the server was asked.
     */
    private void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            // The main looper's clock moves with the waiting, so posted delays run too.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
        assertTrue(String.valueOf(requests), done.getAsBoolean());
    }

    private static <T extends Fragment> T open(Host host, T fragment) {
        // The fragment is added over the activity's content. The commit is asynchronous, so the
        // fragment starts on a later looper pass, which the following await provides.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
        return fragment;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void statPointsAreSpentAtTheCurrentValuesCostGivenBackAndSubmitted() throws Exception {
        answers.put("/api/equipment/", equipment(player(5, 10)));
        // The stats answer holds STR 12 and no points left, so after submitting, the fragment's
        // base values come from the server's answer.
        answers.put("/api/player/stats", equipment(player(0, 12)));
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        CharacterEquipmentFragment fragment = open(host, new CharacterEquipmentFragment());
        await(() -> fragment.content != null);
        View stats = fragment.getView().findViewById(R.id.character_stats);

        // 10 → 11 costs 2, 11 → 12 costs 3: all five points are spent.
        stats.findViewById(R.id.inc_str).performClick();
        stats.findViewById(R.id.inc_str).performClick();
        assertEquals("12", text(stats, R.id.character_stat_str_value));
        assertEquals(0, fragment.statPointsLeft);
        // With no points left, the other increments are disabled, while submit is enabled because
        // there are unsent changes.
        assertFalse(stats.findViewById(R.id.inc_agi).isEnabled());
        assertTrue(stats.findViewById(R.id.stats_submit).isEnabled());
        // One step down gives back what the step up cost.
        stats.findViewById(R.id.dec_str).performClick();
        // Starting from 0 points left, lowering STR from 12 to 11 returns 3, the cost of the 11 →
        // 12 step.
        assertEquals(3, fragment.statPointsLeft);
        // STR goes back up to 12, so the submitted values spend all five points again.
        stats.findViewById(R.id.inc_str).performClick();
        // Nothing goes below the loaded value.
        stats.findViewById(R.id.dec_agi).performClick();
        assertEquals(5, (int) fragment.currentStats.get(CharacterEquipmentFragment.StatType.AGI));

        stats.findViewById(R.id.stats_submit).performClick();
        // The two requests are the equipment load and the stats post. Waiting for base STR 12
        // ensures the server's answer has been applied.
        await(() -> requests.size() == 2 && fragment.baseStats.get(CharacterEquipmentFragment.StatType.STR) == 12);
        assertTrue(requests.get(1), requests.get(1).startsWith("/api/player/stats {"));
        assertTrue(requests.get(1), requests.get(1).contains("\"STR\":12"));
        assertFalse(stats.findViewById(R.id.stats_submit).isEnabled());
        // The answer leaves 0 points, so submit is disabled again and the stat-points row is
        // hidden.
        assertEquals(View.GONE, stats.findViewById(R.id.character_stat_points).getVisibility());
    }

    @Test
    public void aBowsOffHandTakesArrowsOnly() throws Exception {
        // The bow's only slot is HAND, where it is equipped. Both the arrows and the shield fit
        // OFF_HAND, so a dialog listing only the arrows shows that the bow's rule filters the off
        // hand.
        String bow = item(1, "BOW", "\"HAND\"", "\"HAND\"");
        String arrows = item(2, "ARROW", "\"OFF_HAND\"", "");
        String shield = item(3, "SHIELD", "\"OFF_HAND\"", "");
        answers.put("/api/equipment/", equipment(player(0, 10), bow, arrows, shield));
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        CharacterEquipmentFragment fragment = open(host, new CharacterEquipmentFragment());
        await(() -> fragment.content != null);

        fragment.equipmentView.findViewById(R.id.shield).performClick();
        await(() -> !host.scenes.isEmpty());
        // The slot dialog reaches the window through the Host's scene calls, so it is read from
        // scenes rather than from the fragment manager.
        EquipmentSlotItemsDialog dialog = (EquipmentSlotItemsDialog) host.scenes.get(0);
        assertEquals(EquipSlot.OFF_HAND, dialog.slot);
        assertEquals(1, dialog.items.size());
        assertEquals(2, ((ItemEquipInfo) dialog.items.get(0)).item.id);
    }

    @Test
    public void aRefusedStackIsShownByTheWindowAndLeavesTheBackpackAsItWas() throws Exception {
        String potion = "{\"id\":13,\"name\":\"Potion\",\"type\":\"MISC\",\"max_stack\":20}";
        // Two potions with ids 13 and 14. The stack path has no answer, so the stack request gets
        // a 500.
        answers.put("/api/backpack/", "{\"character\":" + player(0, 10) + ",\"items\":[" + potion + "," + potion.replace("13", "14")
                + "],\"used_capacity\":2}");
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        BackpackFragment fragment = open(host, new BackpackFragment());
        await(() -> fragment.content != null);

        // The listener is built around the fragment and called directly with the first item, as a
        // row's stack action would call it.
        new BackpackItemListener(fragment).onStackRequested(((ItemsProvider) fragment.content).items.get(0));
        await(() -> host.errors == 1);
        // Index 1 is used because index 0 is the backpack load. The body carries the item id as a
        // form field.
        assertEquals("/api/item/stack itemId=13", requests.get(1));
        // Both potions are still listed, so a failed stack leaves the backpack as it was.
        assertEquals(2, ((ItemsProvider) fragment.content).items.size());
    }

    @Test
    public void anotherPlayersStatsShowTheirBonusesAndAFailedRefreshIsReported() throws Exception {
        // DEX has no value in this answer and must show as 0 with no bonus part. AGI's negative
        // bonus writes as 8-2, giving 6.
        answers.put("/api/player/4", "{\"id\":4,\"level\":30,\"job\":\"HUNTER\",\"locationName\":\"Forest\","
                + "\"baseStr\":10,\"bonusStr\":3,\"baseAgi\":8,\"bonusAgi\":-2,\"equippedItems\":[{\"id\":21,"
                + "\"name\":\"Long bow\",\"type\":\"BOW\",\"equipped_slots\":[\"HAND\",\"OFF_HAND\"]}]}");
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        PlayerDetailsFragment fragment = new PlayerDetailsFragment();
        Bundle args = new Bundle();
        // The summary's id 4 selects the path /api/player/4. The name here differs from nothing
        // the test checks, and the remaining fields are empty or false.
        args.putSerializable("info", new PlayerSummary(4, "Mira", 30, null, null, null, false, false, false, false));
        fragment.setArguments(args);
        open(host, fragment);
        // The wait also covers the stats text, not only the details field, so the checks below
        // read a view that has already been filled.
        await(() -> fragment.details != null && fragment.statsView.getText().length() > 0);

        String stats = fragment.statsView.getText().toString();
        assertTrue(stats, stats.contains("STR: 13 (10+3)\n"));
        assertTrue(stats, stats.contains("AGI: 6 (8-2)\n"));
        assertTrue(stats, stats.contains("DEX: 0\n"));
        assertEquals("Forest", fragment.locationView.getText().toString());
        // A two-handed item is drawn in both slots, dimmed in the one that is not its own.
        assertEquals(255, ((ImageView) fragment.infoView.findViewById(R.id.weapon)).getImageAlpha());
        assertEquals(100, ((ImageView) fragment.infoView.findViewById(R.id.shield)).getImageAlpha());

        // Removing the answer makes the next load of this player get a 500.
        answers.remove("/api/player/4");
        fragment.refreshLayout.setRefreshing(true);
        // The load callback is built with the fragment and run directly, as a pull to refresh
        // would run it.
        new PlayerDetailsLoadCallback(fragment, 0).onRefresh();
        await(() -> host.errors == 1);
        // A failed refresh stops the spinner and reports one error, while the details loaded
        // earlier stay in place.
        assertFalse(fragment.refreshLayout.isRefreshing());
        assertEquals(4, fragment.details.id);
    }
}
