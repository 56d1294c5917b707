/*
 * Runs a real BattleFragment inside a small host activity against an HttpServer on loopback that
 * records every request as "METHOD path body". The host implements the fragment's transition,
 * loading and navigation hooks. Each scene it is handed becomes a view in its own layer, so the
 * tests can read the target selector and the result overlay from that layer and tell, through
 * isRunning, whether one is still up. Battle end is driven by posting a BattleFinishResponse on
 * the default EventBus. The finish call's status can be switched per request to test a failed
 * finish followed by a retry.
 */
package com.dalrifen.battle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dalrifen.BlurTransition;
import com.dalrifen.TransitionController;
import com.dalrifen.character.PlayerInfo;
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

import unnamed.BattleFinishResponse;
import unnamed.BattleResult;
import unnamed.BattleReward;
import unnamed.Completable;
import unnamed.EventBus;
import unnamed.GameNavigator;
import unnamed.ItemData;
import unnamed.ItemModel;
import unnamed.LoadingActivity;
import unnamed.PlayerInfoProvider;
import unnamed.Loopback;
import unnamed.RetrofitBattleRepository;
import unnamed.Single;
import unnamed.TargetFilter;
import unnamed.TimestampedValue;

/** The battle's target selector and its end (result overlay, finish request) against a battle server on loopback. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BattleFragmentTest.App.class)
public class BattleEndTest {

    /** The game window as the battle sees it: blur scenes shown in a layer of its own, a loader, the way back. */
    public static class Host extends AppCompatActivity implements TransitionController, LoadingActivity, GameNavigator {
        /**
         * Container for the current scene's view; start2 empties it.
         */
        FrameLayout layer;
        /**
         * The last scene added; null means no scene is up, which isRunning reports.
         */
        BlurTransition scene;
        /**
         * Mirrors showLoading and hideLoading, so a test can see a request in flight.
         */
        boolean loading;
        /**
         * Counts navigateToLocation calls, i.e. how often the battle returned to the location.
         */
        int locations;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
            super.onCreate(savedInstanceState);
            FrameLayout root = new FrameLayout(this);
            root.setId(View.generateViewId());
            layer = new FrameLayout(this);
            root.addView(layer);
            setContentView(root);
        }

        @Override
        public void addScene(BlurTransition transition) {
            scene = transition;
            // The view is created, attached to the layer and only then told it is shown, the order
            // a real transition would use.
            View view = transition.createView(LayoutInflater.from(this), null);
            layer.addView(view);
            transition.onViewShown(view);
        }

        @Override
        public void transitionTo(BlurTransition states, BlurTransition.Timing timing) {
            // Timing is ignored: the new scene is shown at once, so no animation has to run in the
            // test.
            addScene(states);
        }

        @Override
        public boolean isRunning() {
            return scene != null;
        }

        @Override
        public void setCallback2(Runnable callback) {
        }

        @Override
        public void start2() {
            // Tearing down the scene is what the fragment uses to dismiss it; clearing both fields
            // is what lets isRunning turn false after a pick or a close.
            scene = null;
            layer.removeAllViews();
        }

        @Override
        public void showLoading() {
            loading = true;
        }

        @Override
        public void hideLoading() {
            loading = false;
        }

        @Override
        public boolean navigateToLocation() {
            locations++;
            // Always reports success, so the fragment goes ahead as if navigation happened.
            return true;
        }

        @Override
        public boolean onNavigationItemSelected(MenuItem item) {
            return false;
        }
    }

    /** The player's info holder, with no info yet. */
    static class NoPlayerInfo implements PlayerInfoProvider {
        @Override
        public void update(PlayerInfo info) {
        }

        @Override
        public TimestampedValue<PlayerInfo> getCurrent() {
            // Every getter returns null, so the finish path runs with no player info at hand.
            return null;
        }

        @Override
        public PlayerInfo getInfo() {
            return null;
        }

        @Override
        public Single<PlayerInfo> loadSelfInfo() {
            return null;
        }

        @Override
        public Completable signOut() {
            return null;
        }
    }

    /**
     * The state has one dead foe (hp 0) after two living ones, so the target selector's row count
     * shows whether the dead are filtered out.
     */
    private static final String STATE = "{\"battler_id\":7,\"target_id\":8,\"team_id\":1,\"turn\":2,\"turn_time\":-1,"
            + "\"allies\":[{\"id\":7,\"nick\":\"Hero\",\"hp\":20,\"max_hp\":28,\"target_id\":8}],"
            + "\"foes\":[{\"id\":8,\"nick\":\"Dummy\",\"hp\":8,\"max_hp\":8,\"target_id\":7},"
            + "{\"id\":9,\"nick\":\"Wolf\",\"hp\":5,\"max_hp\":9,\"target_id\":7},"
            + "{\"id\":10,\"nick\":\"Dead rat\",\"hp\":0,\"max_hp\":3,\"target_id\":0}]}";

    /**
     * Bound to port 0, so the system picks a free port; Loopback.retrofitTo points the client at
     * it.
     */
    private HttpServer server;
    /**
     * Written on the server's handler thread and read on the test thread, hence a thread-safe
     * list.
     */
    private final List<String> requests = new CopyOnWriteArrayList<>();
    /**
     * Read by the server thread on each finish request; volatile so a change made by the test
     * thread is seen.
     */
    private volatile int finishStatus = 200;
    private Host host;
    private BattleFragment fragment;

    @Before
    public void openBattle() throws Exception {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        // Every path gets an answer: state for ".../info", the finish result with the current
        // finishStatus for ".../finish", and a committed action for anything else.
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            requests.add(exchange.getRequestMethod() + " " + path + " "
                    + new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            if (path.endsWith("info")) {
                Loopback.answer(exchange, 200, STATE);
            } else if (path.endsWith("finish")) {
                Loopback.answer(exchange, finishStatus, "{\"@type\":\"battle-finish\",\"result\":{\"victory\":true,\"exp\":12}}");
            } else {
                Loopback.answer(exchange, 200, "{\"success\":true,\"action_committed\":true}");
            }
        });
        server.start();
        // Must be set before the fragment is created: the test application's inject hands this
        // repository to the fragment.
        BattleFragmentTest.App.battle = new RetrofitBattleRepository(
                Loopback.retrofitTo(server).build().create(RetrofitBattleService.class));

        host = Robolectric.buildActivity(Host.class).setup().get();
        fragment = new BattleFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // Blocks until the first info request has been answered and applied, so each test starts
        // with a loaded battle and requests.get(0) is that info call.
        await(() -> fragment.battleState != null);
        // Replaced after the battle has loaded.
        fragment.finishHandler = new NoPlayerInfo();
    }

    @After
    public void closeBattle() {
        // The default bus is process-wide; leaving the fragment registered would let later tests'
        // events reach it.
        EventBus.getDefault().unregister(fragment);
        server.stop(0);
    }

    /**
     * Polls up to 500 times at 10 ms, about five seconds, idling the main looper each round so
     * that network callbacks posted to it run. It does not fail on timeout; the assertions that
     * follow do.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // A last idle runs even when the condition already held, flushing work the final callback
        // posted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * RecyclerViews only create their rows during layout, so without this measure and layout pass
     * getChildCount would stay 0.
     */
    private static void layOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 800);
    }

    @Test
    public void aTargetedSkillGoesToTheFoePickedInTheSelector() throws Exception {
        // A foe-targeted skill makes the fragment open the target selector instead of acting at
        // once.
        ItemModel skill = new ItemModel();
        skill.setId(5);
        skill.setName("Bite");
        skill.setTargetFilter(TargetFilter.FOE);
        new BattleCallbacks(fragment).onSkillClick(skill);

        // The selector is the first and only scene the host has added.
        View selector = host.layer.getChildAt(0);
        assertEquals("Bite", ((TextView) selector.findViewById(R.id.target_selector_title)).getText().toString());
        RecyclerView targets = selector.findViewById(R.id.target_selector_menu);
        layOut(host.layer);
        // Only the living foes may be picked.
        assertEquals(2, targets.getChildCount());
        // Rows follow the order of the foes list: 0 is Dummy, 1 is Wolf, and the dead rat gets no
        // row.
        assertEquals("Wolf", ((TextView) targets.getChildAt(1)).getText().toString());

        targets.getChildAt(1).performClick();
        // Picking a target dismisses the selector through start2.
        assertFalse(host.isRunning());
        // The action goes out a moment after the pick, so the clock is advanced past that delay
        // before waiting for the request.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        await(() -> requests.size() == 2);
        // Request 0 was the info call; request 1 carries the skill's id 5 and Wolf's id 9 as a
        // form body.
        assertEquals("POST /api/battle/action skillId=5&targetId=9", requests.get(1));
    }

    @Test
    public void theBattleEndShowsTheResultAndItsCloseFinishesTheBattle() throws Exception {
        BattleResult result = new BattleResult();
        result.setVictory(true);
        result.setExp(12);
        BattleFinishResponse end = new BattleFinishResponse();
        end.setResult(result);
        // The result is delivered as an event on the default bus, which the fragment answers by
        // adding the result overlay as a scene.
        EventBus.getDefault().post(end);
        shadowOf(Looper.getMainLooper()).idle();

        View overlay = host.layer.getChildAt(0);
        assertEquals(getString(R.string.battle_result_victory),
                ((TextView) overlay.findViewById(R.id.battle_result_title)).getText().toString());

        // A failed finish leaves the overlay up, with its close button taking clicks again.
        finishStatus = 500;
        View close = overlay.findViewById(R.id.splash_close_button);
        close.performClick();
        // Loading is switched on at once by the click, before any answer arrives.
        assertTrue(host.loading);
        await(() -> !host.loading);
        // The finish call sends an empty body, hence the trailing space in the recorded line.
        assertEquals("POST /api/battle/finish ", requests.get(1));
        // After the 500 the overlay stays up and no navigation happens, so the same close button
        // can be tapped again.
        assertTrue(host.isRunning());
        assertEquals(0, host.locations);

        finishStatus = 200;
        close.performClick();
        await(() -> host.locations == 1);
        assertEquals(1, host.locations);
        // Three requests in all: the info, the failed finish and the one that succeeded.
        assertEquals(3, requests.size());
        // A successful finish removes the overlay and ends loading as well as navigating.
        assertFalse(host.isRunning());
        assertFalse(host.loading);
    }

    @Test
    public void aTappedRewardShowsItsDetailsAndWhenItExpires() throws Exception {
        ItemData item = new ItemData();
        item.name = "Wolf fang";
        item.description = "Sharp.";
        item.expirationDateString = "2027-01-01";
        BattleReward reward = new BattleReward();
        reward.setItemData(item);
        BattleResult result = new BattleResult();
        result.setRewards(List.of(reward));
        BattleFinishResponse end = new BattleFinishResponse();
        end.setResult(result);
        // Only the rewards list is filled in this result.
        EventBus.getDefault().post(end);
        shadowOf(Looper.getMainLooper()).idle();

        View overlay = host.layer.getChildAt(0);
        // Layout is needed before the rewards list has any rows to read.
        layOut(host.layer);
        RecyclerView rewards = overlay.findViewById(R.id.battle_rewards_list);
        assertEquals("Wolf fang", ((TextView) rewards.getChildAt(0)).getText().toString());
        // Tapping a reward fills the details list; the looper is idled to run that, then layout is
        // run again so the new rows exist.
        rewards.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        layOut(host.layer);

        RecyclerView details = overlay.findViewById(R.id.battle_reward_details);
        assertEquals(1, details.getChildCount());
        assertEquals("Sharp.", ((TextView) details.getChildAt(0).findViewById(R.id.battle_reward_details_description))
                .getText().toString());
        // The expiry text is the battle_reward_expires string formatted with the item's expiration
        // string, compared through the host's resources.
        assertEquals(host.getString(R.string.battle_reward_expires, "2027-01-01"),
                ((TextView) overlay.findViewById(R.id.battle_reward_expired)).getText().toString());
    }

    /**
     * Reads strings through the host activity's resources.
     */
    private String getString(int id) {
        return host.getString(id);
    }
}
