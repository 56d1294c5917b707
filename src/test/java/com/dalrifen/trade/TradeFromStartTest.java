/*
 * Runs the trade flow end to end in GameActivity under the FromStart rule. The test player reaches
 * the location, opens trade from the drawer and works the screen by clicks, while a second player
 * created by the rule acts through HTTP calls whose answers are read back as maps. With the paused
 * looper the screen advances only inside the await and idleUntil helpers, each bounded by a
 * timeout. One test runs a full trade to completion, and the other ends trades by decline, by
 * cancel and by sign-out.
 */
package com.dalrifen.trade;

import static com.dalrifen.FromStart.awaitRow;
import static com.dalrifen.FromStart.awaitScreen;
import static com.dalrifen.FromStart.awaitText;
import static com.dalrifen.FromStart.awaitVisible;
import static com.dalrifen.FromStart.idleUntil;
import static com.dalrifen.FromStart.openFromDrawer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.widget.CheckBox;
import android.widget.ListView;

import com.dalrifen.Application;
import com.dalrifen.FromStart;
import com.dalrifen.GameActivity;
import com.dalrifen.location.LocationFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The trade screen of the game window against the stand-in game server, with a second player,
 * Bob, who trades through the stand-in's HTTP endpoints.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, qualifiers = "h1000dp")
@LooperMode(LooperMode.Mode.PAUSED)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TradeFromStartTest {
    /**
     * Provides the running app, its server and second players; JUnit builds a new test instance,
     * and so a new rule, for each test.
     */
    @Rule
    public final FromStart app = new FromStart();

    /**
     * Collects the name of each entry in the list under key; a missing key or a non-list value
     * throws.
     */
    private static List<Object> names(Map<?, ?> itemsHolder, String key) {
        List<Object> names = new ArrayList<>();
        for (Object item : (List<?>) itemsHolder.get(key)) {
            names.add(((Map<?, ?>) item).get("name"));
        }
        return names;
    }

    /**
     * Ada finds Bob by name and invites him; he accepts; each chooses items from the bag; Ada
     * reviews both sides and confirms, then Bob: the items change bags, and closing the finished
     * trade goes back to the location.
     */
    @Test
    public void aPartnerFoundByNameAcceptsBothChooseItemsReviewAndConfirmAndTheItemsChangeBags() throws Exception {
        FromStart.Player bob = app.secondPlayer("Bob");
        GameActivity game = app.reachLocation();
        TradeFragment trade = (TradeFragment) openFromDrawer(game, R.id.nav_trade, TradeFragment.class);
        awaitVisible(game, R.id.trade_welcome_layout, 5000);

        // Typing the prefix starts the partner lookup, and the wait below ends once the adapter
        // has received its partner list.
        trade.partnerFilter.getText().append("bo");
        idleUntil(() -> trade.partnerAdapter.partners != null, 5000);
        // A throwaway ListView gives the click listener an AdapterView backed by the suggestion
        // adapter; position 0 picks the first match.
        ListView dropDown = new ListView(game);
        dropDown.setAdapter(trade.partnerAdapter);
        trade.partnerFilter.getOnItemClickListener().onItemClick(dropDown, null, 0, 0);
        awaitText(game, "Waiting for Bob to accept");
        // The partner's server side records the invitation before he does anything.
        assertEquals("INVITED", bob.get("api/trade").get("state"));

        bob.post("api/trade/accept", "");
        ((CheckBox) awaitRow(trade.selectionItems, "Wooden sword").findViewById(R.id.item_check_box)).setChecked(true);
        // Finishing the selection with the sword checked leaves the screen waiting for the
        // partner's choice.
        game.findViewById(R.id.trade_selection_complete).performClick();
        awaitText(game, "Waiting for Bob to choose items");

        // Bob gives the third thing in his bag, his rune.
        assertEquals("Small rune", names(bob.get("api/trade/items"), "items").get(2));
        // Indices are zero-based and sent as strings, so "2" is the rune checked just above.
        bob.post("api/trade/select", "{\"indices\":[\"2\"]}");
        // Both review lists must show the exchanged items before confirm is pressed.
        awaitRow(trade.receivingItems, "Small rune");
        awaitRow(trade.transferringItems, "Wooden sword");
        game.findViewById(R.id.trade_review_confirm).performClick();
        awaitText(game, "Waiting for Bob to confirm");

        bob.post("api/trade/confirm", "");
        awaitVisible(game, R.id.trade_completed_layout, 5000);
        game.findViewById(R.id.trade_completed_close).performClick();
        awaitScreen(game, LocationFragment.class);
        // After the trade the partner's bag ends with the sword he received and no longer holds
        // the rune.
        assertEquals(List.of("Wooden sword", "Rat tail", "Wooden sword"), names(bob.get("api/player/self"), "items"));
        // A null state means the partner has no trade open.
        assertNull(bob.get("api/trade").get("state"));
    }

    /**
     * An invitation declined ends the trade for both; one accepted ends when the partner cancels
     * or leaves the game, and closing goes back to the location.
     */
    @Test
    public void anInvitationDeclinedOrATradeCancelledOrInterruptedByThePartnerEndsIt() throws Exception {
        FromStart.Player bob = app.secondPlayer("Bob");
        GameActivity game = app.reachLocation();
        // Form body naming the test player by id, reused for each invitation below.
        String ada = "id=" + game.playerSession.getInfo().playerId;
        TradeFragment trade = (TradeFragment) openFromDrawer(game, R.id.nav_trade, TradeFragment.class);
        awaitVisible(game, R.id.trade_welcome_layout, 5000);

        bob.post("api/trade/invite", ada);
        awaitText(game, "Bob invites you to trade");
        game.findViewById(R.id.trade_invitation_decline).performClick();
        awaitVisible(game, R.id.trade_welcome_layout, 5000);
        // Declining clears the trade on the partner's side too.
        assertNull(bob.get("api/trade").get("state"));

        bob.post("api/trade/invite", ada);
        awaitVisible(game, R.id.trade_invitation_layout, 5000);
        game.findViewById(R.id.trade_invitation_accept).performClick();
        // Once Ada's items are listed, Bob cancels.
        awaitRow(trade.selectionItems, "Wooden sword");
        bob.post("api/trade/cancel", "");
        awaitVisible(game, R.id.trade_cancelled_layout, 5000);
        game.findViewById(R.id.trade_cancelled_close).performClick();
        awaitScreen(game, LocationFragment.class);

        // A new fragment instance from the drawer, because closing the cancelled trade left the
        // trade screen.
        TradeFragment again = (TradeFragment) openFromDrawer(game, R.id.nav_trade, TradeFragment.class);
        awaitVisible(game, R.id.trade_welcome_layout, 5000);
        bob.post("api/trade/invite", ada);
        awaitVisible(game, R.id.trade_invitation_layout, 5000);
        game.findViewById(R.id.trade_invitation_accept).performClick();
        awaitRow(again.selectionItems, "Wooden sword");
        // Signs the partner out with a raw request carrying his session token; the trade must then
        // end on the test player's screen as if it had been cancelled.
        assertEquals(200, FromStart.Player.request(app.server.url() + "api/player/signout", "POST", "",
                "session_token=" + bob.sessionToken).status);
        awaitVisible(game, R.id.trade_cancelled_layout, 5000);
    }
}
