package com.dalrifen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import org.robolectric.RuntimeEnvironment;

import com.dalrifen.account.AccountManagementActivity;
import com.dalrifen.account.SignInActivity;
import com.dalrifen.battle.BaseBattleFragment;
import com.dalrifen.battle.history.BattleHistoryFragment;
import com.dalrifen.character.CharacterManagementHostFragment;
import com.dalrifen.friends.FriendsFragment;
import com.dalrifen.location.LocationFragment;
import com.dalrifen.location.npc.shop.ShopFragment;
import com.dalrifen.location.npc.quest.journal.QuestJournalFragment;
import com.dalrifen.trade.TradeFragment;
import com.firebase.ui.auth.KickoffActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import gameserver.StandInGameServer;

/**
 * The app's start, from the launcher screen to the game window, against the stand-in game server.
 * Each screen the start reaches is saved as a PNG under target/start-path/ and named on stdout.
 */
@RunWith(RobolectricTestRunner.class)
// A tall screen, so the location lists all its rows at once.
@Config(application = Application.class, qualifiers = "h1000dp")
@LooperMode(LooperMode.Mode.PAUSED)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartPathTest {
    private StandInGameServer server;

    @Before
    public void startServer() throws Exception {
        server = StandInGameServer.start();
        System.setProperty("dalrifen.servers", server.url());
        KickoffActivity.refused = false;
        // The host starts the manifest's providers before the app; Robolectric leaves that to the test.
        Robolectric.setupContentProvider(androidx.lifecycle.ProcessLifecycleOwnerInitializer.class);
        Robolectric.setupContentProvider(com.google.firebase.provider.FirebaseInitProvider.class);
    }

    @After
    public void stopServer() throws Exception {
        System.clearProperty("dalrifen.servers");
        server.stop();
        releaseProcessSingletons();
    }

    /**
     * Application.onCreate sets Picasso's and the event bus's singletons, which a process sets only
     * once; tests in one sandbox share them, so each test that made them lets them go.
     */
    public static void releaseProcessSingletons() throws Exception {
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

    /** Runs the main looper until the screen starts another activity (the requests run on io threads). */
    private static Intent awaitNextActivity(long timeoutMs) throws InterruptedException {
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

    /** Runs the main looper (the requests run on io threads) until the condition holds or the time is up. */
    private static void idleUntil(BooleanSupplier done, long timeoutMs) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMs;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
    }

    private static void awaitVisible(Activity activity, int viewId, long timeoutMs) throws InterruptedException {
        idleUntil(() -> activity.findViewById(viewId).getVisibility() == View.VISIBLE, timeoutMs);
        assertEquals(View.VISIBLE, activity.findViewById(viewId).getVisibility());
    }

    /** The activities started, to take the app to the background and back. */
    private final ArrayList<ActivityController<?>> started = new ArrayList<>();

    private <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        started.add(controller);
        return controller.setup().get();
    }

    /** Saves what the screen shows as target/start-path/<name>.png and says where the start got to. */
    private static void snapshot(Activity activity, String name) throws Exception {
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
    private SignInActivity reachSignIn() throws Exception {
        snapshot(start(LoaderActivity.class, null), "1-loader");
        Intent next = awaitNextActivity(5000);
        assertNotNull("the loader found the server and routed on", next);
        assertEquals(SignInActivity.class.getName(), next.getComponent().getClassName());
        SignInActivity signIn = start(SignInActivity.class, next);
        snapshot(signIn, "2-sign-in");
        return signIn;
    }

    /** Loader, then sign-in through the sign-in service's stand-in, up to the account screen's registration form. */
    private AccountManagementActivity reachRegistrationForm() throws Exception {
        // Sign-in hands over to the sign-in service's stand-in, which signs this install's user in.
        SignInActivity signIn = reachSignIn();
        Intent kickoff = shadowOf(signIn).getNextStartedActivityForResult().intent;
        assertEquals(KickoffActivity.class.getName(), kickoff.getComponent().getClassName());
        start(KickoffActivity.class, kickoff);
        shadowOf(signIn).receiveResult(kickoff, Activity.RESULT_OK, null);

        Intent next = awaitNextActivity(5000);
        assertEquals(AccountManagementActivity.class.getName(), next.getComponent().getClassName());
        AccountManagementActivity accounts = start(AccountManagementActivity.class, next);
        awaitVisible(accounts, R.id.registration_form, 5000);
        snapshot(accounts, "3-accounts");
        return accounts;
    }

    /** The whole start of a new player: loader, sign-in, a new character "Ada", the game window. */
    private GameActivity reachGameWindow() throws Exception {
        AccountManagementActivity accounts = reachRegistrationForm();

        // A new account has no character: the registration form takes a nick and the terms.
        accounts.nickInput.setText("Ada");
        accounts.tosCheckBox.setChecked(true);
        accounts.registrationSubmit.performClick();

        Intent next = awaitNextActivity(5000);
        assertEquals(GameActivity.class.getName(), next.getComponent().getClassName());
        GameActivity game = start(GameActivity.class, next);
        ShadowLooper.idleMainLooper();
        return game;
    }

    private void awaitSubscribers(int count) throws InterruptedException {
        idleUntil(() -> server.subscribers("/user/events") == count, 5000);
        assertEquals(count, server.subscribers("/user/events"));
    }

    /** Runs the main looper until the window shows a screen of this type. */
    private static Fragment awaitScreen(GameActivity game, Class<?> type) throws InterruptedException {
        idleUntil(() -> type.isInstance(game.getSupportFragmentManager().findFragmentById(R.id.window_content)), 5000);
        Fragment shown = game.getSupportFragmentManager().findFragmentById(R.id.window_content);
        assertTrue(type.getSimpleName() + " shown, not " + shown, type.isInstance(shown));
        return shown;
    }

    @Test
    public void newPlayerGoesFromTheLoaderThroughSignInAndANewCharacterToTheGameWindow() throws Exception {
        GameActivity game = reachGameWindow();
        snapshot(game, "4-game-window");
        // A new player sees the welcome screen in the window, and the drawer shows the character.
        assertTrue(game.getSupportFragmentManager().findFragmentById(R.id.window_content) instanceof WelcomeFragment);
        assertEquals("Ada", ((TextView) game.drawerHeader.findViewById(R.id.drawer_username)).getText().toString());

        // The message receiver has connected to the server's STOMP websocket and subscribed.
        awaitSubscribers(1);
    }

    /** A player past the tutorial starts again from the loader: the window shows the location. */
    private GameActivity reachLocation() throws Exception {
        reachGameWindow().finish();
        java.net.HttpURLConnection done = (java.net.HttpURLConnection)
                new java.net.URL(server.url() + "api/education/complete").openConnection();
        done.setRequestMethod("POST");
        assertEquals(200, done.getResponseCode());

        start(LoaderActivity.class, null);
        Intent next = awaitNextActivity(5000);
        assertEquals(GameActivity.class.getName(), next.getComponent().getClassName());
        GameActivity game = start(GameActivity.class, next);
        awaitScreen(game, LocationFragment.class);
        awaitSubtitle(game, "town");
        return game;
    }

    /** Runs the main looper until the toolbar shows the location's kind as the server gives it. */
    private static void awaitSubtitle(GameActivity game, String kind) throws InterruptedException {
        idleUntil(() -> kind.equals(String.valueOf(game.getSupportActionBar().getSubtitle())), 5000);
        assertEquals(kind, String.valueOf(game.getSupportActionBar().getSubtitle()));
    }

    /**
     * A returning player is shown the location; the drawer opens each screen it names; a tapped
     * monster is attacked once the player says yes.
     */
    @Test
    public void aReturningPlayerSeesTheLocationOpensEachScreenFromTheDrawerAndAttacksAMonster() throws Exception {
        GameActivity game = reachLocation();
        snapshot(game, "5-location");

        Object[][] drawer = {
                {R.id.nav_character, CharacterManagementHostFragment.class},
                {R.id.nav_backpack, CharacterManagementHostFragment.class},
                {R.id.nav_skills, CharacterManagementHostFragment.class},
                {R.id.nav_quests, QuestJournalFragment.class},
                {R.id.nav_friends, FriendsFragment.class},
                {R.id.nav_trade, TradeFragment.class},
                {R.id.nav_logs, BattleHistoryFragment.class},
                {R.id.nav_location, LocationFragment.class},
        };
        for (Object[] entry : drawer) {
            game.showMenu();
            game.navigationView.getMenu().performIdentifierAction((Integer) entry[0], 0);
            awaitScreen(game, (Class<?>) entry[1]);
        }
        ShadowLooper.idleMainLooper();

        // The monster's row asks first; only yes sends the attack, and the window goes to the battle.
        View monsterRow = findRow(game.findViewById(R.id.location_content), "Rat");
        monsterRow.performClick();
        ShadowLooper.idleMainLooper(200, java.util.concurrent.TimeUnit.MILLISECONDS);
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Attack Rat?", ((TextView) ask.findViewById(android.R.id.message)).getText().toString());
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        awaitScreen(game, BaseBattleFragment.class);
        snapshot(game, "6-battle");
    }

    @Test
    public void aRouteTakenLocksTheLocationUntilItIsGivenUp() throws Exception {
        GameActivity game = reachLocation();
        findRow(game.findViewById(R.id.location_content), "Forest").performClick();
        awaitSubtitle(game, "on the way to Forest");
        assertEquals(View.VISIBLE, game.findViewById(R.id.location_transition).getVisibility());
        // While the route is walked, monsters can't be attacked.
        assertTrue(!findRow(game.findViewById(R.id.location_content), "Rat").hasOnClickListeners());

        game.findViewById(R.id.location_transition_cancel).performClick();
        awaitSubtitle(game, "town");
        assertTrue(findRow(game.findViewById(R.id.location_content), "Rat").hasOnClickListeners());
    }

    @Test
    public void theVillageShopOpensFromTheLocationSellsForMoneyAndRefusesWhatCanNotBePaid() throws Exception {
        GameActivity game = reachLocation();
        findRow(game.findViewById(R.id.location_content), "Village shop").performClick();
        ShopFragment shop = (ShopFragment) awaitScreen(game, ShopFragment.class);
        View potion = findRow(shop.requireView().findViewById(R.id.shop_items_list), "Potion");

        // 50 money buys two potions of 20; the third is refused with the server's reason.
        for (int bought = 1; bought <= 3; bought++) {
            potion.findViewById(R.id.item_main_action).performClick();
            awaitText(game, bought < 3 ? String.valueOf(StandInGameServer.START_MONEY - 20 * bought) : "Not enough money");
        }
        assertTrue(shop.moneyView.getText().toString().contains("10"));
    }

    /** Runs the main looper until a view of the window shows this text. */
    private static void awaitText(Activity activity, String text) throws InterruptedException {
        ArrayList<View> found = new ArrayList<>();
        long end = System.currentTimeMillis() + 5000;
        while (found.isEmpty() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS);
            activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
            Thread.sleep(20);
        }
        assertTrue("nothing shows " + text, !found.isEmpty());
    }

    /** The list's row that shows this text, once the list has laid it out. */
    private static View findRow(ViewGroup list, String text) {
        for (int tries = 0; tries < 40; tries++) {
            for (int i = 0; i < list.getChildCount(); i++) {
                ArrayList<View> found = new ArrayList<>();
                list.getChildAt(i).findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
                if (!found.isEmpty()) {
                    return list.getChildAt(i);
                }
            }
            ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS);
        }
        throw new AssertionError("no row shows " + text);
    }

    @Test
    public void theMessageReceiverConnectsAgainWhenTheAppComesBackToTheForeground() throws Exception {
        reachGameWindow();
        awaitSubscribers(1);
        ((Application) RuntimeEnvironment.getApplication()).messageReceiver.disconnect();
        awaitSubscribers(0);

        // Robolectric leaves finished screens started; the app is in the background once all stop.
        for (ActivityController<?> controller : started) {
            controller.pause().stop();
        }
        // The process counts as in the background 700 ms after its last activity stops.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        started.get(started.size() - 1).start().resume();
        awaitSubscribers(1);
    }

    @Test
    public void anOutdatedClientIsToldToUpdateAndNotRoutedOn() throws Exception {
        server.minVersion = 253;
        LoaderActivity loader = start(LoaderActivity.class, null);
        awaitVisible(loader, R.id.loader_client_outdated, 5000);
        assertEquals(View.GONE, loader.findViewById(R.id.loader_retry_form).getVisibility());
        assertEquals(null, shadowOf((android.app.Application) RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void noServerShowsTheRetryFormAndRetryFindsItOnceItAnswers() throws Exception {
        String url = server.url();
        server.stop();
        LoaderActivity loader = start(LoaderActivity.class, null);
        awaitVisible(loader, R.id.loader_retry_form, 10000);

        server = StandInGameServer.start();
        System.setProperty("dalrifen.servers", server.url());
        loader.findViewById(R.id.loader_retry_button).performClick();
        assertNotNull(awaitNextActivity(5000));
    }

    @Test
    public void aCancelledSignInShowsTheErrorAndStaysOnSignIn() throws Exception {
        KickoffActivity.refused = true;
        SignInActivity signIn = reachSignIn();
        Intent kickoff = shadowOf(signIn).getNextStartedActivityForResult().intent;
        start(KickoffActivity.class, kickoff);
        shadowOf(signIn).receiveResult(kickoff, Activity.RESULT_CANCELED, null);
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, signIn.retryForm.getVisibility());
        assertEquals(signIn.getString(R.string.sign_in_error_authentication_required),
                signIn.errorDescription.getText().toString());
        assertEquals(null, awaitNextActivity(500));
    }

    @Test
    public void aTakenNickIsRefusedWithTheServersReasonAndNoGameWindowStarts() throws Exception {
        // Another account holds the nick already (through the registration service, as
        // AccountServicesTest makes characters).
        unnamed.Retrofit retrofit = unnamed.Loopback.retrofitTo(server.url()).build();
        com.dalrifen.account.BackendAuthenticationService auth =
                retrofit.create(com.dalrifen.account.BackendAuthenticationService.class);
        auth.authorize("other-account", "vendor", 252, java.util.Collections.emptySet()).rx.blockingGet();
        retrofit.create(com.dalrifen.gameauth.RetrofitRegistrationService.class)
                .sendRegistrationRequest(new unnamed.RegistrationRequest("other-account", "Ada", unnamed.Gender.MALE))
                .rx.blockingGet();

        AccountManagementActivity accounts = reachRegistrationForm();
        accounts.nickInput.setText("Ada");
        accounts.tosCheckBox.setChecked(true);
        accounts.registrationSubmit.performClick();

        idleUntil(() -> accounts.nickWrapper.getError() != null, 5000);
        assertEquals("This nick is taken", String.valueOf(accounts.nickWrapper.getError()));
        assertEquals(null, awaitNextActivity(500));
    }
}
