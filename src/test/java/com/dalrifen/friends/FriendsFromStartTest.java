/*
 * Drives the friends screen end to end inside GameActivity. The FromStart rule brings the app to a
 * location as Ada and supplies a second player, Bob, whose get and post calls act on the server
 * directly. Ada acts through the drawer and the screen's views, Bob through those calls. After
 * each step the test waits, through awaitVisible, awaitRow or idleUntil, until the screen shows
 * the server's new state. The looper is paused, so nothing posted to the main thread runs until
 * those helpers or ShadowLooper idle it.
 */
package com.dalrifen.friends;

import static com.dalrifen.FromStart.awaitRow;
import static com.dalrifen.FromStart.awaitScreen;
import static com.dalrifen.FromStart.awaitVisible;
import static com.dalrifen.FromStart.idleUntil;
import static com.dalrifen.FromStart.openFromDrawer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;

import com.dalrifen.Application;
import com.dalrifen.FromStart;
import com.dalrifen.GameActivity;
import com.dalrifen.inventory.details.PlayerDetailsFragment;
import com.dalrifen.location.LocationFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * The friends screen of the game window against the stand-in game server, with a second player,
 * Bob, who answers through the stand-in's HTTP endpoints.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, qualifiers = "h1000dp")
@LooperMode(LooperMode.Mode.PAUSED)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FriendsFromStartTest {
    @Rule
    public final FromStart app = new FromStart();

    /** Types the start of a name into a search field and taps the first player the server suggests. */
    private static void invite(AutoCompleteTextView search, String typed) throws InterruptedException {
        FriendSearchAdapter suggestions = (FriendSearchAdapter) search.getAdapter();
        // The field is cleared first so that the wait below ends only when the answer to this
        // query arrives, not on a list left over from an earlier search.
        suggestions.suggestions = null;
        search.getText().append(typed);
        idleUntil(() -> suggestions.suggestions != null, 5000);
        // The real drop-down is never shown here. A ListView over the same adapter gives the click
        // listener a parent whose position 0 is the first suggestion the server sent.
        ListView dropDown = new ListView(search.getContext());
        dropDown.setAdapter(suggestions);
        search.getOnItemClickListener().onItemClick(dropDown, null, 0, 0);
    }

    /**
     * A player found by name is invited; the invitation is cancelled; invited again, the player
     * accepts and is listed among the friends online; a tap on the friend addresses them in the
     * chat, the profile button shows their profile; a removed friend leaves the list.
     */
    @Test
    public void aPlayerFoundByNameIsInvitedAcceptsIsAddressedInTheChatShownAndRemoved() throws Exception {
        FromStart.Player bob = app.secondPlayer("Bob");
        GameActivity game = app.reachLocation();
        FriendsFragment friends = (FriendsFragment) openFromDrawer(game, R.id.nav_friends, FriendsFragment.class);
        awaitVisible(game, R.id.friends_overview, 5000);

        invite(friends.searchField, "bo");
        // Cancelling must bring back the overview, and the second invite to the same player then
        // shows that a cancelled invitation can be sent again.
        awaitRow(friends.friendsContent, "Bob").findViewById(R.id.invitation_cancel).performClick();
        awaitVisible(game, R.id.friends_overview, 5000);
        invite(friends.searchField, "bo");
        // This waits for the content container rather than the overview, which confirms that the
        // new invitation now gives the screen something to list.
        awaitVisible(game, R.id.friends_content_container, 5000);

        // Bob reads his received invitations from the server. The first one is Ada's, and its id
        // is the form field that the accept call needs.
        Map<?, ?> received = (Map<?, ?>) ((List<?>) bob.get("api/friends/").get("receivedInvitations")).get(0);
        assertEquals("Ada", ((Map<?, ?>) received.get("profile")).get("name"));
        bob.post("api/friends/accept/", "id=" + received.get("id"));
        // Passing through the location screen makes the next drawer tap build a new
        // FriendsFragment, which loads the list again and shows Bob as a friend instead of the old
        // invitation row.
        openFromDrawer(game, R.id.nav_location, LocationFragment.class);
        FriendsFragment again = (FriendsFragment) openFromDrawer(game, R.id.nav_friends, FriendsFragment.class);
        awaitRow(again.friendsContent, "Bob").performClick();
        // The tap's change to the chat input is posted, so 200 ms of main-looper time lets it run.
        // The expected text ends in a space after the name, ready for the message.
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        assertEquals("@Bob ", game.chatFragment.chatInput.getText().toString());

        // The row's buttons read on the white screen.
        TextView profileButton = awaitRow(again.friendsContent, "Bob").findViewById(R.id.friend_profile);
        // The profile button's text must reach a contrast ratio of at least 3 against white.
        assertTrue(ColorUtils.calculateContrast(profileButton.getCurrentTextColor(), Color.WHITE) >= 3);
        profileButton.performClick();
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        PlayerDetailsFragment profile = (PlayerDetailsFragment) awaitScreen(game, PlayerDetailsFragment.class);
        assertEquals("Bob", profile.playerInfo.name);
        // Back leaves the profile. The friends fragment is looked up again, not reused from
        // earlier, so the following click goes to the instance that is actually shown.
        game.onBackPressed();
        FriendsFragment shown = (FriendsFragment) awaitScreen(game, FriendsFragment.class);

        awaitRow(shown.friendsContent, "Bob").findViewById(R.id.friend_remove).performClick();
        awaitVisible(game, R.id.friends_overview, 5000);
        // Removal is checked from Bob's side as well: his list of online friends is empty
        // afterwards.
        assertTrue(((List<?>) bob.get("api/friends/").get("onlineFriends")).isEmpty());
    }

    /** The friends screen opened again from the location, its lists loaded anew. */
    private static FriendsFragment reopen(GameActivity game) throws InterruptedException {
        // Going through another screen first is what makes the friends screen a new fragment with
        // freshly loaded lists.
        openFromDrawer(game, R.id.nav_location, LocationFragment.class);
        return (FriendsFragment) openFromDrawer(game, R.id.nav_friends, FriendsFragment.class);
    }

    /**
     * The other side decides on an invitation: Bob rejects Ada's; Ada rejects one of Bob's and
     * accepts the next, and each lists the other among the friends online.
     */
    @Test
    public void invitationsAreRejectedOrAcceptedByTheOtherSide() throws Exception {
        FromStart.Player bob = app.secondPlayer("Bob");
        GameActivity game = app.reachLocation();
        // Ada's player id as a form body, used by Bob's reject and invite calls that name her.
        String ada = "id=" + game.playerSession.getInfo().playerId;
        FriendsFragment friends = (FriendsFragment) openFromDrawer(game, R.id.nav_friends, FriendsFragment.class);
        awaitVisible(game, R.id.friends_overview, 5000);
        invite(friends.searchField, "bo");
        awaitVisible(game, R.id.friends_content_container, 5000);
        bob.post("api/friends/reject/", ada);
        // Bob's rejection happens only on the server, so the screen shows it only after reopening.
        // Ada's sent invitation is then gone and the overview returns.
        reopen(game);
        awaitVisible(game, R.id.friends_overview, 5000);

        bob.post("api/friends/invite/", ada);
        awaitRow(reopen(game).friendsContent, "Bob").findViewById(R.id.invitation_reject).performClick();
        awaitVisible(game, R.id.friends_overview, 5000);
        // Ada's reject button removes Bob's invitation on the server, so his sent list comes back
        // empty.
        assertTrue(((List<?>) bob.get("api/friends/").get("sentInvitations")).isEmpty());

        bob.post("api/friends/invite/", ada);
        FriendsFragment accepting = reopen(game);
        awaitRow(accepting.friendsContent, "Bob").findViewById(R.id.invitation_accept).performClick();
        // The list comes again with Bob among the friends online (the section's title and his row).
        idleUntil(() -> accepting.onlineFriendsSection.getItemCount() == 2, 5000);
        assertEquals(2, accepting.onlineFriendsSection.getItemCount());
        // Bob's side also lists Ada among his online friends, so the acceptance holds for both
        // players.
        Map<?, ?> online = (Map<?, ?>) ((List<?>) bob.get("api/friends/").get("onlineFriends")).get(0);
        assertEquals("Ada", ((Map<?, ?>) online.get("profile")).get("name"));
    }
}
