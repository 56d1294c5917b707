package com.dalrifen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.dalrifen.FromStart.*;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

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
import com.dalrifen.fcm.PocketFirebaseMessagingService;
import com.firebase.ui.auth.KickoffActivity;
import com.google.firebase.messaging.FirebaseMessaging;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Map;

import gameserver.StandInGameServer;
import unnamed.SessionStore;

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
    @Rule
    public final FromStart app = new FromStart();

    @Test
    public void newPlayerGoesFromTheLoaderThroughSignInAndANewCharacterToTheGameWindow() throws Exception {
        GameActivity game = app.reachGameWindow();
        snapshot(game, "4-game-window");
        // A new player sees the welcome screen in the window, and the drawer shows the character.
        assertTrue(game.getSupportFragmentManager().findFragmentById(R.id.window_content) instanceof WelcomeFragment);
        assertEquals("Ada", ((TextView) game.drawerHeader.findViewById(R.id.drawer_username)).getText().toString());

        // The message receiver has connected to the server's STOMP websocket and subscribed.
        app.awaitSubscribers(1);
    }

    /**
     * A returning player is shown the location; the drawer opens each screen it names; a tapped
     * monster is attacked once the player says yes.
     */
    @Test
    public void aReturningPlayerSeesTheLocationOpensEachScreenFromTheDrawerAndAttacksAMonster() throws Exception {
        GameActivity game = app.reachLocation();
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
            openFromDrawer(game, (Integer) entry[0], (Class<?>) entry[1]);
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

    /** A sign-in screen that the host brings back before the app is ready starts no sign-in. */
    @Test
    public void aSignInScreenBroughtBackBeforeTheAppIsReadyStartsNoSignIn() {
        SignInActivity signIn = Robolectric.buildActivity(SignInActivity.class).setup().get();
        assertNull(shadowOf(signIn).getNextStartedActivity());
    }

    /**
     * The app's requests carry its session: a second account signed in after the app's does not
     * change what the app's hero sees; a request without the session is refused; a session that
     * the server no longer knows takes the app back to sign-in on its next start.
     */
    @Test
    public void theAppsRequestsCarryItsSessionAndAnEndedSessionLeadsBackToSignIn() throws Exception {
        GameActivity game = app.reachLocation();
        app.secondPlayer("Bob");
        openFromDrawer(game, R.id.nav_logs, BattleHistoryFragment.class);
        openFromDrawer(game, R.id.nav_location, LocationFragment.class);
        // Ada's location lists Bob among the players there, and not Ada herself.
        ViewGroup location = game.findViewById(R.id.location_content);
        findRow(location, "Bob");
        ArrayList<View> ada = new ArrayList<>();
        location.findViewsWithText(ada, "Ada", View.FIND_VIEWS_WITH_TEXT);
        assertTrue("the location lists Ada herself", ada.isEmpty());
        assertEquals("Ada", ((TextView) game.drawerHeader.findViewById(R.id.drawer_username)).getText().toString());

        assertEquals(401, FromStart.Player.request(app.server.url() + "api/player/self", "GET", null, null).status);

        // The session ends on the server (signed out elsewhere): the next start goes to sign-in.
        assertEquals(200, app.appRequest("POST", "api/player/signout", ""));
        app.start(LoaderActivity.class, null);
        app.awaitStarted(SignInActivity.class);
    }

    /** The drawer's sign-out ends the session on the server and in the app, and leads to sign-in. */
    @Test
    public void signingOutFromTheDrawerEndsTheSessionAndLeadsToSignIn() throws Exception {
        GameActivity game = app.reachLocation();
        SessionStore session = new SessionStore(RuntimeEnvironment.getApplication());
        String token = session.getSessionToken();

        game.showMenu();
        game.navigationView.getMenu().performIdentifierAction(R.id.nav_sign_out, 0);
        app.awaitStarted(SignInActivity.class);
        assertNull(session.getSessionToken());
        app.awaitSubscribers(0);
        assertEquals(401, FromStart.Player.request(app.server.url() + "api/player/self", "GET", null,
                "session_token=" + token).status);
    }

    @Test
    public void aRouteTakenLocksTheLocationUntilItIsGivenUp() throws Exception {
        GameActivity game = app.reachLocation();
        findRow(game.findViewById(R.id.location_content), "Forest").performClick();
        awaitSubtitle(game, "on the way to Forest");
        // The walk shows at the list's top.
        ((RecyclerView) game.findViewById(R.id.location_content)).scrollToPosition(0);
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, game.findViewById(R.id.location_transition).getVisibility());
        // While the route is walked, monsters can't be attacked.
        assertTrue(!findRow(game.findViewById(R.id.location_content), "Rat").hasOnClickListeners());

        ((RecyclerView) game.findViewById(R.id.location_content)).scrollToPosition(0);
        ShadowLooper.idleMainLooper();
        game.findViewById(R.id.location_transition_cancel).performClick();
        awaitSubtitle(game, "town");
        assertTrue(findRow(game.findViewById(R.id.location_content), "Rat").hasOnClickListeners());
    }

    @Test
    public void theVillageShopOpensFromTheLocationSellsForMoneyAndRefusesWhatCanNotBePaid() throws Exception {
        GameActivity game = app.reachLocation();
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

    @Test
    public void theMessageReceiverConnectsAgainWhenTheAppComesBackToTheForeground() throws Exception {
        app.reachGameWindow();
        app.awaitSubscribers(1);
        ((Application) RuntimeEnvironment.getApplication()).messageReceiver.disconnect();
        app.awaitSubscribers(0);

        app.toBackground();
        app.started.get(app.started.size() - 1).start().resume();
        app.awaitSubscribers(1);
    }

    /**
     * The messaging service's token goes with the message receiver's websocket to the game server;
     * an attack push to it becomes the notification while the app is in the background, not in
     * the foreground.
     */
    @Test
    public void anAttackPushToTheHerosTokenIsNotifiedOnlyInTheBackground() throws Exception {
        app.reachGameWindow();
        app.awaitSubscribers(1);
        String token = app.server.messagingToken("Ada");
        assertEquals(FirebaseMessaging.installToken(), token);
        Map<String, String> push = Map.of("type", "attack", "title", "Under attack", "text", "Rook hits you");
        NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);

        deliver(token, push);
        assertEquals(0, shadowOf(notifications).size());

        app.toBackground();
        deliver(token, push);
        Notification notification = shadowOf(notifications).getNotification(null, 1);
        assertEquals("Under attack", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Rook hits you", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals("pocket-battles", notification.getChannelId());
    }

    /** Sends a push through the messaging stand-in, and runs the service it starts, as the host would. */
    private static void deliver(String token, Map<String, String> data) {
        android.app.Application context = RuntimeEnvironment.getApplication();
        assertTrue(FirebaseMessaging.send(context, token, data));
        Intent started = shadowOf(context).getNextStartedService();
        Robolectric.buildService(PocketFirebaseMessagingService.class, started).create().startCommand(0, 1);
    }

    @Test
    public void anOutdatedClientIsToldToUpdateAndNotRoutedOn() throws Exception {
        app.server.minVersion = 253;
        LoaderActivity loader = app.start(LoaderActivity.class, null);
        awaitVisible(loader, R.id.loader_client_outdated, 5000);
        assertEquals(View.GONE, loader.findViewById(R.id.loader_retry_form).getVisibility());
        assertEquals(null, shadowOf((android.app.Application) RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void noServerShowsTheRetryFormAndRetryFindsItOnceItAnswers() throws Exception {
        app.server.stop();
        LoaderActivity loader = app.start(LoaderActivity.class, null);
        awaitVisible(loader, R.id.loader_retry_form, 10000);

        app.server = StandInGameServer.start();
        System.setProperty("dalrifen.servers", app.server.url());
        loader.findViewById(R.id.loader_retry_button).performClick();
        assertNotNull(awaitNextActivity(5000));
    }

    @Test
    public void anAccountScreenThatCanNotReachTheServerShowsItsRetryForm() throws Exception {
        Intent accountsIntent = app.signInToAccounts();
        // The server goes away before the account screen asks who is signed in.
        app.server.stop();
        AccountManagementActivity accounts = app.start(AccountManagementActivity.class, accountsIntent);
        awaitVisible(accounts, R.id.sign_up_retry_form, 10000);
        assertEquals(View.GONE, accounts.loader.getVisibility());
    }

    @Test
    public void aCancelledSignInShowsTheErrorAndStaysOnSignIn() throws Exception {
        KickoffActivity.refused = true;
        SignInActivity signIn = app.reachSignIn();
        Intent kickoff = shadowOf(signIn).getNextStartedActivityForResult().intent;
        app.start(KickoffActivity.class, kickoff);
        shadowOf(signIn).receiveResult(kickoff, Activity.RESULT_CANCELED, null);
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, signIn.retryForm.getVisibility());
        assertEquals(signIn.getString(R.string.sign_in_error_authentication_required),
                signIn.errorDescription.getText().toString());
        assertEquals(null, awaitNextActivity(500));
    }

    @Test
    public void aTakenNickIsRefusedWithTheServersReasonAndNoGameWindowStarts() throws Exception {
        // Another account holds the nick already.
        app.secondPlayer("Ada");

        AccountManagementActivity accounts = app.reachRegistrationForm();
        accounts.nickInput.setText("Ada");
        accounts.tosCheckBox.setChecked(true);
        accounts.registrationSubmit.performClick();

        idleUntil(() -> accounts.nickWrapper.getError() != null, 5000);
        assertEquals("This nick is taken", String.valueOf(accounts.nickWrapper.getError()));
        assertEquals(null, awaitNextActivity(500));
    }
}
