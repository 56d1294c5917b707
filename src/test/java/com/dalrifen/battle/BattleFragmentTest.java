/*
 * Runs a real BattleFragment in a bare AppCompat activity against an HttpServer on loopback. The
 * server answers info requests with a fixed battle state and every other request with a reply the
 * test can swap out. The test application injects the battle repository that openBattle builds for
 * that server. Each test starts after the first state has loaded, then checks what is shown, what
 * a tap sends, and when the screen goes back to the server. Damage is fed to the screen as events
 * on the default EventBus.
 */
package com.dalrifen.battle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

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

import unnamed.Loopback;
import unnamed.BattleDamageTakenEvent;
import unnamed.EventBus;
import unnamed.InjectionHost;
import unnamed.RetrofitBattleRepository;
import unnamed.RetrofitBuilder;

/** The battle screen against a battle server on loopback: the state shown, a turn, refusals and drift. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BattleFragmentTest.App.class)
public class BattleFragmentTest {

    /** The application as the screen sees it: it hands the screen the battle requests. */
    public static class App extends Application implements InjectionHost {
        /**
         * Static because Robolectric creates the application itself; openBattle sets it before the
         * fragment exists, and inject copies it over.
         */
        static RetrofitBattleRepository battle;

        @Override
        public boolean isInitialized() {
            return true;
        }

        /**
         * Casts every target to BattleFragment, so this application only serves battle-screen
         * tests.
         */
        @Override
        public void inject(Object target) {
            ((BattleFragment) target).battleService = battle;
        }
    }

    public static class Host extends AppCompatActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            // AppCompatActivity needs an AppCompat theme, and it has to be set before
            // super.onCreate.
            setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
            super.onCreate(savedInstanceState);
        }
    }

    /**
     * One ally, one foe, tactics counters of 3 hits and 20 mana, and a single log record, so the
     * log view has something to show.
     */
    private static final String STATE = "{\"battler_id\":7,\"target_id\":8,\"team_id\":1,\"turn\":2,\"turn_time\":-1,"
            + "\"allies\":[{\"id\":7,\"nick\":\"Hero\",\"hp\":20,\"max_hp\":28,\"target_id\":8}],"
            + "\"foes\":[{\"id\":8,\"nick\":\"Dummy\",\"hp\":8,\"max_hp\":8,\"target_id\":7}],"
            + "\"tactics\":{\"hit_count\":3,\"block_count\":1,\"mana\":20},"
            + "\"log\":[{\"@type\":\"battle-log-record\",\"id\":1,\"turn\":1,\"type\":\"NEW_TURN\",\"source_id\":-1}]}";

    private HttpServer server;
    private final List<String> requests = new CopyOnWriteArrayList<>();
    /**
     * The reply to every non-info request; volatile because a test changes it while the server
     * thread reads it.
     */
    private volatile String actionAnswer = "{\"success\":true,\"action_committed\":true}";
    private BattleFragment fragment;
    private View view;

    @Before
    public void openBattle() throws Exception {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            requests.add(exchange.getRequestMethod() + " " + path + " "
                    + new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            // Paths ending in "info" get the state; everything else gets whatever actionAnswer
            // holds at that moment.
            byte[] body = (path.endsWith("info") ? STATE : actionAnswer).getBytes(StandardCharsets.UTF_8);
            // The length is sent up front, so the body must be written in full before close ends
            // the exchange.
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        RetrofitBuilder builder = Loopback.retrofitTo(server);
        App.battle = new RetrofitBattleRepository(builder.build().create(RetrofitBattleService.class));

        Host host = Robolectric.buildActivity(Host.class).setup().get();
        fragment = new BattleFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        view = fragment.getView();
        // The first info call must be answered and applied before any test looks at the screen.
        await(() -> fragment.battleState != null);
    }

    @After
    public void closeBattle() {
        // Leaving the fragment on the process-wide bus would let later tests' events reach it.
        EventBus.getDefault().unregister(fragment);
        server.stop(0);
    }

    /**
     * Up to 500 rounds of 10 ms, idling the main looper so that results posted from network
     * threads get applied; a timeout is left for the following assertions to catch.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Reads the text of a TextView found by id in the fragment's view.
     */
    private String text(int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void theBattleIsShownAndAHitGoesOutAsTheTurn() throws Exception {
        // The body of a GET is empty, hence the trailing space.
        assertEquals("GET /api/battle/info ", requests.get(0));
        ViewGroup foes = view.findViewById(R.id.battle_foe_list);
        assertEquals(1, foes.getChildCount());
        assertEquals("Dummy", ((TextView) foes.getChildAt(0).findViewById(R.id.character_nick_view)).getText().toString());
        // The counters show the tactics numbers from the state as text.
        assertEquals("3", text(R.id.tactics_hit_counter));
        assertEquals("20", text(R.id.tactics_mana_counter));
        assertEquals(View.VISIBLE, ((ViewGroup) view.findViewById(R.id.battle_log)).getVisibility());

        View hit = view.findViewById(R.id.battle_action_basic_hit);
        assertTrue(hit.isEnabled());
        hit.performClick();
        // The hit is sent after a short delay, so the clock is advanced before waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        await(() -> fragment.battleState.actionCommitted);
        // The basic hit goes out as skill 1 with target 0.
        assertEquals("POST /api/battle/action skillId=1&targetId=0", requests.get(1));
        // Once the server has committed the action, the hit button is disabled until the turn
        // moves on.
        assertFalse(hit.isEnabled());
    }

    @Test
    public void aRefusedTurnReloadsTheBattle() throws Exception {
        // This refusal is sent back with status 200; the screen has to notice success false in the
        // body.
        actionAnswer = "{\"success\":false,\"error_message\":\"not your turn\"}";
        view.findViewById(R.id.battle_action_basic_hit).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        // Three requests: the first info, the refused action and the reload.
        await(() -> requests.size() == 3);
        assertEquals("GET /api/battle/info ", requests.get(2));
    }

    @Test
    public void damageLowersHpAndDamageThatWouldHealReloads() throws Exception {
        // The event names foe 8 and the foe's hp ends at 5 after it, applied locally with no
        // request: only the first info call is on record.
        EventBus.getDefault().post(new BattleDamageTakenEvent(0, 8, 2, 3, 5));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(5, fragment.battleState.foes.get(0).hp);
        assertEquals(1, requests.size());

        // This event would raise the foe's hp, which the screen does not apply; it fetches the
        // battle again instead.
        EventBus.getDefault().post(new BattleDamageTakenEvent(0, 8, 2, -1, 6));
        await(() -> requests.size() == 2);
        assertEquals("GET /api/battle/info ", requests.get(1));
    }
}
