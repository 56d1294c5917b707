/*
 * Starts EducationFinishedActivity with its dependencies injected by a custom Application, against
 * a loopback HttpServer that first refuses and then accepts. It checks the close button through
 * one failed attempt and one successful attempt. App's static fields are filled in @Before and
 * read in inject, so they must be set before the activity is built. Player hands out a single
 * PlayerInfo and counts loadSelfInfo calls. After a failure, the flag must stay unset, the button
 * come back and the activity stay open. After a success, the flag must be set, the info reloaded
 * once and the activity finishing.
 */
package com.dalrifen.battle.education;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;

import com.dalrifen.battle.R;
import com.dalrifen.battle.RetrofitBattleService;
import com.dalrifen.character.PlayerInfo;
import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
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

import unnamed.Completable;
import unnamed.InjectionHost;
import unnamed.Loopback;
import unnamed.PlayerInfoProvider;
import unnamed.RetrofitBattleRepository;
import unnamed.Single;
import unnamed.TimestampedValue;

/** The tutorial's finish screen: its close button tells the server the tutorial is done. */
@RunWith(RobolectricTestRunner.class)
@Config(application = EducationFinishedTest.App.class)
public class EducationFinishedTest {

    /** The player's info as the screen is handed it: the one held, and how often it was reloaded. */
    public static class Player implements PlayerInfoProvider {
        /**
         * The one PlayerInfo both getters return, so the test can read whatever the screen set on
         * it.
         */
        final PlayerInfo info = new PlayerInfo();
        /**
         * Counts loadSelfInfo calls. The test expects exactly one, after the successful
         * completion.
         */
        int loads;

        @Override
        public void update(PlayerInfo info) {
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
            loads++;
            return null;
        }

        @Override
        public Completable signOut() {
            return null;
        }
    }

    public static class App extends Application implements InjectionHost {
        /**
         * Static because Robolectric creates App itself. The test fills these before building the
         * activity.
         */
        static RetrofitBattleRepository education;
        static Player player;

        @Override
        public boolean isInitialized() {
            return true;
        }

        @Override
        public void inject(Object target) {
            // The cast means only EducationFinishedActivity can be injected here. The player
            // provider goes in as its viewModelFactory.
            EducationFinishedActivity activity = (EducationFinishedActivity) target;
            activity.educationService = education;
            activity.viewModelFactory = player;
        }
    }

    private HttpServer server;
    private final List<String> requests = new CopyOnWriteArrayList<>();
    /**
     * Starts at 500 so the first completion fails. The test switches it to 200 before the retry.
     */
    private volatile int status = 500;

    @Before
    public void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            // Records only the method and path. The body is read to the end before Loopback.answer
            // replies.
            requests.add(exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath());
            exchange.getRequestBody().readAllBytes();
            Loopback.answer(exchange, status, "");
        });
        server.start();
        App.education = new RetrofitBattleRepository(Loopback.retrofitTo(server).build().create(RetrofitBattleService.class));
        App.player = new Player();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    /**
     * Polls up to 500 times at 10 ms, idling the main looper each round. One more idle afterwards
     * runs anything posted as the condition turned true.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void closingCompletesTheTutorialAndAFailureLetsItBeTriedAgain() throws Exception {
        EducationFinishedActivity activity = Robolectric.buildActivity(EducationFinishedActivity.class).setup().get();
        View close = activity.findViewById(R.id.splash_close_button);

        close.performClick();
        // The button disables itself while the call is pending. Waiting for it to be enabled again
        // marks the end of the failed call.
        assertFalse(close.isEnabled());
        await(close::isEnabled);
        assertEquals(List.of("POST /api/education/complete"), requests);
        assertFalse(activity.isFinishing());
        // The refused call must leave the player's flag untouched.
        assertFalse(App.player.info.educationCompleted);

        status = 200;
        close.performClick();
        await(activity::isFinishing);
        // The second click makes a second request, so both attempts reached the server.
        assertEquals(2, requests.size());
        assertTrue(App.player.info.educationCompleted);
        assertEquals(1, App.player.loads);
    }
}
