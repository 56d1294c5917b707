package com.dalrifen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalrifen.account.AccountManagementActivity;
import com.dalrifen.account.SignInActivity;
import com.dalrifen.location.LocationFragment;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.firebase.ui.auth.KickoffActivity;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import gameserver.StandInGameServer;
import unnamed.SessionStore;

/**
 * The app from its start, LoaderActivity, against the stand-in game server, for the tests that go
 * the user's path (a rule: each test gets a server of its own): sign-in, a new character, the game
 * window and the location, the waits on the main looper while requests run on io threads, and a
 * second player who plays through the stand-in's own HTTP endpoints. Each screen it is asked to
 * keep is saved as a PNG under target/start-path/ and named on stdout.
 */
public final class FromStart extends ExternalResource {
    public StandInGameServer server;
    /** The activities started, to take the app to the background and back. */
    public final ArrayList<ActivityController<?>> started = new ArrayList<>();

    @Override
    protected void before() throws Throwable {
        server = StandInGameServer.start();
        System.setProperty("dalrifen.servers", server.url());
        KickoffActivity.refused = false;
        // The host starts the manifest's providers before the app; Robolectric leaves that to the test.
        Robolectric.setupContentProvider(androidx.lifecycle.ProcessLifecycleOwnerInitializer.class);
        Robolectric.setupContentProvider(com.google.firebase.provider.FirebaseInitProvider.class);
    }

    @Override
    protected void after() {
        System.clearProperty("dalrifen.servers");
        server.stop();
        try {
            releaseProcessSingletons();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Application.onCreate sets Picasso's and the event bus's singletons, which a process sets only
     * once; tests in one sandbox share them, so each test that made them lets them go.
     */
    public static void releaseProcessSingletons() throws ReflectiveOperationException {
        // The process lifecycle counts the activities a test left started; the next test's start over.
        Object process = androidx.lifecycle.ProcessLifecycleOwner.get();
        for (String counter : new String[] {"mStartedCounter", "mResumedCounter"}) {
            java.lang.reflect.Field field = process.getClass().getDeclaredField(counter);
            field.setAccessible(true);
            field.setInt(process, 0);
        }
        for (String sent : new String[] {"mPauseSent", "mStopSent"}) {
            java.lang.reflect.Field field = process.getClass().getDeclaredField(sent);
            field.setAccessible(true);
            field.setBoolean(process, true);
        }
        java.lang.reflect.Field picasso = com.squareup.picasso.Picasso.class.getDeclaredField("singleton");
        picasso.setAccessible(true);
        picasso.set(null, null);
        unnamed.EventBus.defaultInstance = null;
    }

    /** Runs the main looper until the app starts another activity than the sign-in service's own. */
    public static Intent awaitNextActivity(long timeoutMs) throws InterruptedException {
        android.app.Application app = RuntimeEnvironment.getApplication();
        long end = System.currentTimeMillis() + timeoutMs;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Intent next = shadowOf(app).getNextStartedActivity();
            // The sign-in service's own screen is taken from the sign-in screen itself.
            if (next != null && !next.getComponent().getClassName().equals(KickoffActivity.class.getName())) {
                return next;
            }
            Thread.sleep(20);
        }
        return null;
    }

    /** The intent of the next activity the app starts, which must be of this type. */
    public static Intent awaitIntent(Class<? extends Activity> type) throws InterruptedException {
        Intent next = awaitNextActivity(5000);
        assertNotNull("no activity started, " + type.getSimpleName() + " awaited", next);
        assertEquals(type.getName(), next.getComponent().getClassName());
        return next;
    }

    /** The next activity the app starts, which must be of this type, started. */
    public <T extends Activity> T awaitStarted(Class<T> type) throws InterruptedException {
        return start(type, awaitIntent(type));
    }

    /** Runs the main looper (the requests run on io threads) until the condition holds or the time is up. */
    public static void idleUntil(BooleanSupplier done, long timeoutMs) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMs;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
    }

    /**
     * Runs the main looper, its clock going on 50 ms a turn (screens post their taps' actions late,
     * timers and counters run), until the condition holds or 10 s are up.
     */
    public static void runClockUntil(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
    }

    public static void awaitVisible(Activity activity, int viewId, long timeoutMs) throws InterruptedException {
        idleUntil(() -> activity.findViewById(viewId).getVisibility() == View.VISIBLE, timeoutMs);
        assertEquals(View.VISIBLE, activity.findViewById(viewId).getVisibility());
    }

    public <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        started.add(controller);
        return controller.setup().get();
    }

    /** Saves what the screen shows as target/start-path/<name>.png and says where the start got to. */
    public static void snapshot(Activity activity, String name) throws IOException {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/start-path/" + name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("start path reached " + activity.getClass().getSimpleName() + ": " + file);
    }

    /** The loader finds the server and routes a new install to sign-in. */
    public SignInActivity reachSignIn() throws Exception {
        snapshot(start(LoaderActivity.class, null), "1-loader");
        SignInActivity signIn = awaitStarted(SignInActivity.class);
        snapshot(signIn, "2-sign-in");
        return signIn;
    }

    /** Loader, then sign-in through the sign-in service's stand-in, up to the account screen's intent, not yet started. */
    public Intent signInToAccounts() throws Exception {
        // Sign-in hands over to the sign-in service's stand-in, which signs this install's user in.
        SignInActivity signIn = reachSignIn();
        Intent kickoff = shadowOf(signIn).getNextStartedActivityForResult().intent;
        assertEquals(KickoffActivity.class.getName(), kickoff.getComponent().getClassName());
        start(KickoffActivity.class, kickoff);
        shadowOf(signIn).receiveResult(kickoff, Activity.RESULT_OK, null);

        return awaitIntent(AccountManagementActivity.class);
    }

    /** Loader, then sign-in, up to the account screen's registration form. */
    public AccountManagementActivity reachRegistrationForm() throws Exception {
        AccountManagementActivity accounts = start(AccountManagementActivity.class, signInToAccounts());
        awaitVisible(accounts, R.id.registration_form, 5000);
        snapshot(accounts, "3-accounts");
        return accounts;
    }

    /** The whole start of a new player: loader, sign-in, a new character "Ada", the game window. */
    public GameActivity reachGameWindow() throws Exception {
        AccountManagementActivity accounts = reachRegistrationForm();

        // A new account has no character: the registration form takes a nick and the terms.
        accounts.nickInput.setText("Ada");
        accounts.tosCheckBox.setChecked(true);
        accounts.registrationSubmit.performClick();

        GameActivity game = awaitStarted(GameActivity.class);
        ShadowLooper.idleMainLooper();
        return game;
    }

    /** A player past the tutorial (done here by the app's session) starts again from the loader: the window shows the location. */
    public GameActivity reachLocation() throws Exception {
        reachGameWindow().finish();
        assertEquals(200, appRequest("POST", "api/education/complete", ""));

        start(LoaderActivity.class, null);
        GameActivity game = awaitStarted(GameActivity.class);
        LocationFragment location = (LocationFragment) awaitScreen(game, LocationFragment.class);
        awaitSubtitle(game, "town");
        // What changes there later comes through the location's topic, once the server holds the subscription.
        idleUntil(() -> server.subscribers("/topic/loc/" + location.subscribedLocationId) == 1, 5000);
        return game;
    }

    /** Sends a request with the session the app has saved, as the app's client does; gives the status. */
    public int appRequest(String method, String path, String form) throws IOException {
        return appAnswer(method, path, form).status;
    }

    /** The app's player's info as the stand-in has it (api/player/self), read with the app's session. */
    public Map<?, ?> appSelf() throws IOException {
        return Player.JSON.readValue(appAnswer("GET", "api/player/self", null).body, Map.class);
    }

    private Player.Answer appAnswer(String method, String path, String form) throws IOException {
        SessionStore session = new SessionStore(RuntimeEnvironment.getApplication());
        return Player.request(server.url() + path, method, form, "session_token=" + session.getSessionToken());
    }

    /** Takes the app to the background: every screen started stops, and the process notices. */
    public void toBackground() {
        // Robolectric leaves finished screens started; the app is in the background once all stop.
        for (ActivityController<?> controller : started) {
            controller.pause().stop();
        }
        // The process counts as in the background 700 ms after its last activity stops.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    public void awaitSubscribers(int count) throws InterruptedException {
        idleUntil(() -> server.subscribers("/user/events") == count, 5000);
        assertEquals(count, server.subscribers("/user/events"));
    }

    /** Runs the main looper until the window shows a screen of this type. */
    public static Fragment awaitScreen(GameActivity game, Class<?> type) throws InterruptedException {
        idleUntil(() -> type.isInstance(game.getSupportFragmentManager().findFragmentById(R.id.window_content)), 5000);
        Fragment shown = game.getSupportFragmentManager().findFragmentById(R.id.window_content);
        assertTrue(type.getSimpleName() + " shown, not " + shown, type.isInstance(shown));
        return shown;
    }

    /** Opens the drawer's entry and waits for the window to show the screen of this type. */
    public static Fragment openFromDrawer(GameActivity game, int itemId, Class<?> type) throws InterruptedException {
        game.showMenu();
        game.navigationView.getMenu().performIdentifierAction(itemId, 0);
        return awaitScreen(game, type);
    }

    /** Taps the location's row of this NPC (the location opened first if another screen shows) and waits for its screen. */
    public static Fragment openNpc(GameActivity game, String name, Class<?> screen) throws InterruptedException {
        if (!(game.getSupportFragmentManager().findFragmentById(R.id.window_content) instanceof LocationFragment)) {
            openFromDrawer(game, R.id.nav_location, LocationFragment.class);
        }
        findRow(game.findViewById(R.id.location_content), name).performClick();
        return awaitScreen(game, screen);
    }

    /** Runs the main looper until the toolbar shows the location's kind as the server gives it. */
    public static void awaitSubtitle(GameActivity game, String kind) throws InterruptedException {
        idleUntil(() -> kind.equals(String.valueOf(game.getSupportActionBar().getSubtitle())), 5000);
        assertEquals(kind, String.valueOf(game.getSupportActionBar().getSubtitle()));
    }

    /** Runs the main looper until a view of the window shows this text. */
    public static void awaitText(Activity activity, String text) throws InterruptedException {
        ArrayList<View> found = new ArrayList<>();
        long end = System.currentTimeMillis() + 5000;
        while (found.isEmpty() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
            Thread.sleep(20);
        }
        assertTrue("nothing shows " + text, !found.isEmpty());
    }

    /** The list's row that shows this text, once the list has laid it out. */
    public static View findRow(ViewGroup list, String text) {
        return findRow(list, text, row -> true);
    }

    /** The list's row of this kind that shows this text, as {@link #findRow(ViewGroup, String)} finds it. */
    public static View findRow(ViewGroup list, String text, java.util.function.Predicate<View> kind) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            for (int i = 0; i < list.getChildCount(); i++) {
                ArrayList<View> found = new ArrayList<>();
                list.getChildAt(i).findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
                if (!found.isEmpty() && kind.test(list.getChildAt(i))) {
                    return toTop(list, list.getChildAt(i));
                }
            }
            scrollOn(list);
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            // The rows may wait for the server's answer, which takes real time on a busy machine.
            java.util.concurrent.locks.LockSupport.parkNanos(TimeUnit.MILLISECONDS.toNanos(100));
        }
        throw new AssertionError("no row shows " + text);
    }

    /** Scrolls a list so that this row of it stands at its top, with the rows after it in view; gives the row. */
    private static View toTop(ViewGroup list, View row) {
        if (list instanceof RecyclerView && ((RecyclerView) list).getLayoutManager() instanceof LinearLayoutManager) {
            RecyclerView rows = (RecyclerView) list;
            int position = rows.getChildAdapterPosition(row);
            if (position != RecyclerView.NO_POSITION) {
                LinearLayoutManager layout = (LinearLayoutManager) rows.getLayoutManager();
                layout.scrollToPositionWithOffset(position, 0);
                ShadowLooper.idleMainLooper();
                View moved = layout.findViewByPosition(position);
                return moved != null ? moved : row;
            }
        }
        return row;
    }

    /** Scrolls a list on by half its height, or from its end back to its top, so that rows not laid out come into view. */
    public static void scrollOn(ViewGroup list) {
        if (list instanceof RecyclerView) {
            RecyclerView rows = (RecyclerView) list;
            if (rows.canScrollVertically(1)) {
                rows.scrollBy(0, rows.getHeight() / 2);
            } else {
                rows.scrollToPosition(0);
            }
        }
    }

    /** The list's row that shows this text, once an answer or message has brought it (up to 5 s). */
    public static View awaitRow(ViewGroup list, String text) throws InterruptedException {
        idleUntil(() -> {
            ArrayList<View> found = new ArrayList<>();
            list.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
            return !found.isEmpty();
        }, 5000);
        return findRow(list, text);
    }

    /** A second player: another account with a character of this nick, chosen, in the Village. */
    public Player secondPlayer(String nick) throws IOException {
        return new Player(server.url(), "account-of-" + nick, nick);
    }

    /** A player that a test drives through the stand-in's own HTTP endpoints, with its session. */
    public static final class Player {
        private static final ObjectMapper JSON = new ObjectMapper();
        private final String url;
        public final String sessionToken;
        public final int id;

        public Player(String url, String signInToken, String nick) throws IOException {
            this.url = url;
            assertEquals(200, request(url + "auth/firebase", "POST", "cookie=" + signInToken + "&vendor=test&v=252", null).status);
            Map<?, ?> created = JSON.readValue(request(url + "auth/register", "POST",
                    JSON.writeValueAsString(Map.of("token_id", signInToken, "nick", nick, "gender", "MALE")), null).body, Map.class);
            assertTrue(String.valueOf(created.get("error")), (Boolean) created.get("success"));
            sessionToken = (String) created.get("session_token");
            id = (Integer) ((Map<?, ?>) created.get("player_info")).get("id");
        }

        /** GET of this path (e.g. "api/location/"), read as JSON. */
        public Map<?, ?> get(String path) throws IOException {
            return JSON.readValue(call("GET", path, null), Map.class);
        }

        /** POST of this form (or JSON) body to this path, its answer read as JSON. */
        public Map<?, ?> post(String path, String body) throws IOException {
            return JSON.readValue(call("POST", path, body), Map.class);
        }

        private String call(String method, String path, String body) throws IOException {
            Answer answer = request(url + path, method, body, "session_token=" + sessionToken);
            assertEquals(path, 200, answer.status);
            return answer.body;
        }

        public static final class Answer {
            public final int status;
            public final String body;

            Answer(int status, String body) {
                this.status = status;
                this.body = body;
            }
        }

        public static Answer request(String url, String method, String body, String cookie) throws IOException {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod(method);
            if (cookie != null) {
                connection.setRequestProperty("Cookie", cookie);
            }
            if (body != null && !body.isEmpty()) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", body.startsWith("{")
                        ? "application/json" : "application/x-www-form-urlencoded");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body.getBytes(StandardCharsets.UTF_8));
                }
            }
            int status = connection.getResponseCode();
            byte[] answer = status < 400 ? connection.getInputStream().readAllBytes() : new byte[0];
            return new Answer(status, new String(answer, StandardCharsets.UTF_8));
        }
    }
}
