/*
 * Drives the whole app through the FromStart rule. That rule gives each test the server, a second
 * player, Bob, level and moderator flags, activity starts, drawer navigation and idleUntil
 * polling. openChat waits for the three channel tabs, checks their labels and the shown fragment,
 * then pulls the sheet up and selects General. The history helper reads the server's chat as a
 * given player, so the tests can confirm from the server what the UI sent. Each test first sets
 * things up on the server side, then reaches the game window, acts through its views and waits for
 * rows, badges or tabs to change.
 */
package com.dalrifen.chat;

import static com.dalrifen.FromStart.awaitRow;
import static com.dalrifen.FromStart.idleUntil;
import static com.dalrifen.FromStart.openFromDrawer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;


import com.dalrifen.Application;
import com.dalrifen.FromStart;
import com.dalrifen.GameActivity;
import com.dalrifen.LoaderActivity;
import com.dalrifen.battle.history.BattleHistoryFragment;
import com.dalrifen.location.LocationFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The chat sheet of the game window against the stand-in game server, with a second player, Bob,
 * who chats through the stand-in's HTTP endpoints.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, qualifiers = "h1000dp")
@LooperMode(LooperMode.Mode.PAUSED)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ChatFromStartTest {
    /**
     * A JUnit rule, so FromStart runs around every test; the tests reach the server, players and
     * activities through this field.
     */
    @Rule
    public final FromStart app = new FromStart();

    /** The window's chat, with its tabs once the channels have come, and the sheet pulled up. */
    private static ChatFragment openChat(GameActivity game) throws InterruptedException {
        // Waits up to 5000 ms; the fixed label list below also fixes the tab order that later
        // indexes rely on.
        idleUntil(() -> game.chatTabs.getTabCount() == 3, 5000);
        List<String> tabs = new ArrayList<>();
        // String.valueOf turns a missing label into "null", so a tab without text fails the
        // comparison instead of throwing.
        for (int i = 0; i < game.chatTabs.getTabCount(); i++) {
            tabs.add(String.valueOf(game.chatTabs.getTabAt(i).getText()));
        }
        assertEquals(List.of("Системные", "General", "Trade"), tabs);
        // The panel the window works with is the one shown in the sheet.
        assertSame(game.chatFragment, game.getSupportFragmentManager().findFragmentById(R.id.chat_fragment));
        game.chatEmptyPrompt.performClick();
        // Index 1 is General, so later rows are read from that channel's log.
        game.chatTabs.getTabAt(1).select();
        return game.chatFragment;
    }

    private static List<?> history(FromStart.Player player) throws Exception {
        // Posts an empty body as that player; callers index the list in send order, with 0 for the
        // first message.
        return (List<?>) player.post("api/chat/history", "").get("messages");
    }

    /**
     * A channel's tab shows its history; the input opens at level 10; a message sent comes back to
     * every subscriber of its channel with its author, an empty one is not sent; '@' suggests names; a mention of
     * the hero in another channel badges that channel's tab; a player's message reported is deleted for the one who reported it.
     */
    @Test
    public void channelTabsShowHistoryAndWhatIsSentMentionsBadgeATabAndAReportedMessageGoes() throws Exception {
        FromStart.Player bob = app.secondPlayer("Bob");
        // Bob gets level 10 before sending, since a level-1 player's input is shut.
        app.server.setLevel("Bob", 10);
        // Sent before the game is reached, so the message has to come through the channel's
        // history.
        bob.post("api/chat/send", "{\"message\":\"hello all\",\"channelId\":1}");
        GameActivity game = app.reachLocation();
        ChatFragment chat = openChat(game);
        awaitRow(chat.chatLog, "hello all");

        // At level 1 the input is shut; the level the next answer brings opens it.
        assertFalse(chat.chatInput.isEnabled());
        // The level changes only on the server; leaving for the logs screen and coming back makes
        // the app fetch an answer that carries it.
        app.server.setLevel("Ada", 10);
        openFromDrawer(game, R.id.nav_logs, BattleHistoryFragment.class);
        openFromDrawer(game, R.id.nav_location, LocationFragment.class);
        idleUntil(chat.chatInput::isEnabled, 5000);
        assertTrue(chat.chatInput.isEnabled());

        // An empty message is not sent (the stand-in would refuse it, which the chat logs).
        game.findViewById(R.id.chat_action_submit).performClick();
        chat.chatInput.setText("hi Bob");
        game.findViewById(R.id.chat_action_submit).performClick();
        awaitRow(chat.chatLog, "Ada: hi Bob");
        // A successful send clears the input.
        assertEquals("", chat.chatInput.getText().toString());
        // Index 0 is Bob's "hello all" and index 1 is Ada's message, so Bob sees Ada as the
        // author.
        Map<?, ?> sent = (Map<?, ?>) history(bob).get(1);
        assertEquals("Ada", ((Map<?, ?>) sent.get("author")).get("name"));
        assertTrue(ShadowLog.getLogsForTag("POCKET.CHAT").stream().noneMatch(log -> log.type == android.util.Log.ERROR));

        // Typed after the input was cleared, so the text is just "@Bo", which should leave one
        // suggestion.
        chat.chatInput.getText().append("@Bo");
        idleUntil(() -> chat.autoCompleteAdapter.getCount() == 1, 5000);
        assertEquals("Bob", chat.autoCompleteAdapter.getItem(0));

        // Bob names Ada in the Trade channel while she reads General: its tab gets a badge.
        bob.post("api/chat/send", "{\"message\":\"@Ada selling boots\",\"channelId\":2}");
        // Tab 2 is Trade, the channel Bob wrote in; one mention gives a badge number of 1.
        idleUntil(() -> game.chatTabs.getTabAt(2).getBadge() != null, 5000);
        assertEquals(1, game.chatTabs.getTabAt(2).getBadge().getNumber());

        // The report button belongs to the row that holds Bob's message.
        awaitRow(chat.chatLog, "hello all").findViewById(R.id.chat_action_report).performClick();
        idleUntil(() -> game.findViewById(R.id.chat_deletion_submit) != null, 5000);
        game.findViewById(R.id.chat_deletion_submit).performClick();
        awaitRow(chat.chatLog, "message deleted");
    }

    /**
     * A moderator times a player out from the message's menu, which the system chat tells and
     * which stops the player writing, and deletes a message, which every reader sees deleted.
     */
    @Test
    public void aModeratorTimesOutAPlayerAsTheSystemChatTellsAndDeletesAMessage() throws Exception {
        FromStart.Player bob = app.secondPlayer("Bob");
        app.server.setLevel("Bob", 10);
        // Ends the first game window so that the moderator flag and the two messages are in place
        // before the game starts again from LoaderActivity.
        app.reachLocation().finish();
        app.server.setModerator("Ada", true);
        // Sent before the chat opens, so that its history brings them.
        bob.post("api/chat/send", "{\"message\":\"cheap gold\",\"channelId\":1}");
        bob.post("api/chat/send", "{\"message\":\"more gold\",\"channelId\":1}");
        app.start(LoaderActivity.class, null);
        GameActivity game = app.awaitStarted(GameActivity.class);
        ChatFragment chat = openChat(game);
        awaitRow(chat.chatLog, "more gold");

        awaitRow(chat.chatLog, "cheap gold").findViewById(R.id.chat_action_timeout).performClick();
        idleUntil(() -> game.findViewById(R.id.chat_timeout_submit) != null, 5000);
        ((android.widget.RadioButton) game.findViewById(R.id.chat_timeout_1h)).setChecked(true);
        game.findViewById(R.id.chat_timeout_submit).performClick();
        awaitRow(chat.chatLog, "Bob may not write for 60 minutes");
        // Bob's own request with his session cookie gets 403, so the timeout is enforced on the
        // server and not only in the UI.
        assertEquals(403, FromStart.Player.request(app.server.url() + "api/chat/send", "POST",
                "{\"message\":\"gold!\",\"channelId\":1}", "session_token=" + bob.sessionToken).status);

        awaitRow(chat.chatLog, "more gold").findViewById(R.id.chat_action_delete).performClick();
        idleUntil(() -> game.findViewById(R.id.chat_deletion_submit) != null, 5000);
        game.findViewById(R.id.chat_deletion_submit).performClick();
        // Finds the adapter's message by the end of its text; get() throws if no message matches.
        unnamed.ChatMessage more = chat.chatAdapter.messages.stream().filter(m -> m.text.endsWith("more gold")).findFirst().get();
        // Polls the message's deleted flag, which the answer to the deletion sets.
        idleUntil(() -> more.deleted, 5000);
        assertTrue(more.deleted);
        // Index 1 is "more gold", the second message sent, and Bob's history shows it deleted too.
        assertEquals(true, ((Map<?, ?>) history(bob).get(1)).get("deleted"));
    }

    /** A trade gives its two players a channel of their own: its tab comes with it and goes with it. */
    @Test
    public void aChannelSubscribedAddsItsTabAndUnsubscribedDropsIt() throws Exception {
        FromStart.Player bob = app.secondPlayer("Bob");
        GameActivity game = app.reachLocation();
        openChat(game);
        // Bob invites Ada by the player id the game's session holds.
        bob.post("api/trade/invite", "id=" + game.playerSession.getInfo().playerId);
        // Ada accepts through the app's own session; a status of 200 is required before the new
        // tab is awaited.
        assertEquals(200, app.appRequest("POST", "api/trade/accept", ""));
        // The trade channel makes four tabs and takes index 1, ahead of General.
        idleUntil(() -> game.chatTabs.getTabCount() == 4, 5000);
        assertEquals("Bob & Ada", String.valueOf(game.chatTabs.getTabAt(1).getText()));

        bob.post("api/trade/cancel", "");
        // After Bob cancels, the tabs return to three and General is back at index 1.
        idleUntil(() -> game.chatTabs.getTabCount() == 3, 5000);
        assertEquals("General", String.valueOf(game.chatTabs.getTabAt(1).getText()));
    }
}
