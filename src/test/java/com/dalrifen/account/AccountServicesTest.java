/*
 * Calls the account screens' Retrofit service interfaces against a fresh StandInGameServer for
 * each test, blocking on each call's Single. The three services share one Retrofit built with no
 * session store, so their requests carry no character session. The first test builds a second
 * client with a SessionStore to show that the player's own info needs that session.
 */
package com.dalrifen.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.dalrifen.character.PlayerInfo;
import com.dalrifen.character.RetrofitPlayerService;
import com.dalrifen.gameauth.RetrofitRegistrationService;

import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import gameserver.StandInGameServer;
import unnamed.Loopback;
import unnamed.AccountInfo;
import unnamed.CharacterSelection;
import unnamed.CharacterSelectionApi;
import unnamed.Gender;
import unnamed.HttpClient;
import unnamed.HttpClientBuilder;
import unnamed.RegistrationRequest;
import unnamed.RegistrationResponse;
import unnamed.RemovalResponse;
import unnamed.Retrofit;
import unnamed.RetrofitBuilder;
import unnamed.SessionStore;
import unnamed.Single;

/** The account screens' service interfaces, made by the project's RetrofitBuilder, against the stand-in game server. */
@RunWith(RobolectricTestRunner.class)
public class AccountServicesTest {
    private StandInGameServer server;
    private BackendAuthenticationService auth;
    private CharacterSelectionApi characters;
    private RetrofitPlayerService player;

    @Before
    public void startServer() throws Exception {
        // A new server per test, stopped after it, so accounts and characters never carry over
        // between tests.
        server = StandInGameServer.start();
        RetrofitBuilder builder = Loopback.retrofitTo(server.url());
        Retrofit retrofit = builder.build();
        auth = retrofit.create(BackendAuthenticationService.class);
        // The registration service is held through the CharacterSelectionApi type, and both
        // character creation and selection go through it.
        characters = retrofit.create(RetrofitRegistrationService.class);
        player = retrofit.create(RetrofitPlayerService.class);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private static <T> T await(Single<T> call) {
        // blockingGet waits for the result and rethrows a failed call as a RuntimeException, which
        // the refused request below relies on.
        return call.rx.blockingGet();
    }

    private AccountInfo signIn(String token) {
        // The sign-in's success is asserted here, so a refused sign-in fails the test at this
        // point.
        LoginResponse login = await(auth.authorize(token, "vendor", 252, Collections.emptySet()));
        assertTrue(login.success);
        return login.accountInfo;
    }

    private int createCharacter(String token, String nick) {
        RegistrationResponse created = (RegistrationResponse) await(
                characters.sendRegistrationRequest(new RegistrationRequest(token, nick, Gender.FEMALE)));
        // The server's error text becomes the assertion message if creation fails.
        assertTrue(created.error, created.success);
        return created.playerInfo.playerId;
    }

    @Test
    public void createdCharacterIsListedThenSelectedAsThePlayer() {
        // The first sign-in of an unknown account succeeds with an empty character list.
        assertTrue(signIn("account-a").characters.isEmpty());
        int id = createCharacter("account-a", "Ada");

        AccountInfo account = signIn("account-a");
        assertEquals(1, account.characters.size());
        assertEquals("Ada", account.characters.get(0).nick);
        assertEquals(id, account.characters.get(0).id);
        assertTrue(account.tosAccepted);

        CharacterSelection selected = (CharacterSelection) await(
                characters.selectCharacter("account-a", id, "vendor", 252));
        assertFalse(selected.unauthorized);
        assertEquals(id, selected.playerInfo.playerId);
        // The player's own info is answered to the chosen character's session, as the app's client carries it.
        SessionStore session = new SessionStore(RuntimeEnvironment.getApplication());
        // The selected character's token is stored under its id and the store is given to the
        // client builder, so requests from this Retrofit carry that session.
        session.setCharacterSession(id, selected.sessionToken);
        HttpClientBuilder client = new HttpClientBuilder();
        client.sessionStore = session;
        RetrofitBuilder builder = Loopback.retrofitTo(server.url());
        builder.converterFactory = new HttpClient(client);
        PlayerInfo self = await(builder.build().create(RetrofitPlayerService.class).getSelfInfo());
        assertEquals("Ada", self.username);
        assertEquals(Gender.FEMALE, self.gender);
        // Without the session, the same request is refused.
        assertThrows(RuntimeException.class, () -> await(player.getSelfInfo()));
    }

    @Test
    public void removedCharacterLeavesTheListAndCannotBeSelected() {
        signIn("account-b");
        int id = createCharacter("account-b", "Bren");

        // The removal answers with the account's new state, whose character list is already empty.
        RemovalResponse removed = await(auth.removeCharacter("account-b", id));
        assertTrue(removed.success);
        assertTrue(removed.state.characters.isEmpty());
        CharacterSelection selected = (CharacterSelection) await(
                characters.selectCharacter("account-b", id, "vendor", 252));
        // Selecting the removed id asks for reauthorization and gives no player info.
        assertTrue(selected.reauthorizationRequired);
        assertNull(selected.playerInfo);
    }
}
