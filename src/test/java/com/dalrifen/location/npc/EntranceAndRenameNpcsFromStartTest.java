/*
 * Runs end-to-end screen tests, each starting from the game's first location through the FromStart
 * rule and its local server. The tests cover paying the arena's entrance fee, the tournament
 * schedule, the hut warrior's entrance and the character rename. The main looper is paused, so
 * each step is followed by a FromStart wait that idles it until the expected text, screen or state
 * appears; `snapshot` records some screens for comparison. A second player, driven through the
 * rule's HTTP calls, sets up server state before the first player's screens read it.
 */
package com.dalrifen.location.npc;

import static com.dalrifen.FromStart.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import com.dalrifen.Application;
import com.dalrifen.FromStart;
import com.dalrifen.GameActivity;
import com.dalrifen.R;
import com.dalrifen.arena.ArenaEntranceFragment;
import com.dalrifen.arena.ArenaScheduleFragment;
import com.dalrifen.character.CharacterManagementHostFragment;
import com.dalrifen.location.LocationFragment;
import com.dalrifen.location.npc.rename.CharacterRenameFragment;
import com.dalrifen.premysl.warrior.PremyslHutWarriorEntranceFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;

/**
 * The arena's entrance and its schedule, Premysl's hut warrior, each reached from the location's
 * NPCs; the rename reached from the character screen's menu.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, qualifiers = "h1000dp")
@LooperMode(LooperMode.Mode.PAUSED)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EntranceAndRenameNpcsFromStartTest {
    /**
     * A new rule per test, so each test starts from a fresh app and server state.
     */
    @Rule
    public final FromStart app = new FromStart();

    @Test
    public void theArenaIsEnteredForItsFeeAndItsScheduleTakesThePlayerAmongTheParticipants() throws Exception {
        GameActivity game = app.reachLocation();
        FromStart.Player bob = app.secondPlayer("Bob");
        // The second player enters and joins the arena before the schedule is opened, so the
        // schedule already lists him.
        bob.post("api/arena/enter", "");
        bob.post("api/arena/join", "");

        ArenaEntranceFragment entrance = (ArenaEntranceFragment) openNpc(game, "Arena entrance", ArenaEntranceFragment.class);
        // Waits for the entrance to show its fee so the click acts on a loaded screen.
        awaitText(game, "Entrance fee: 10");
        // Without the fee the server refuses, and the entrance tells its reason.
        app.server.setMoney("Ada", 5);
        entrance.enterButton.performClick();
        // `idleUntil` returns on timeout as well, so the assertion that follows is what fails if
        // the toast never came.
        idleUntil(() -> "Not enough money".equals(String.valueOf(ShadowToast.getTextOfLatestToast())), 5000);
        assertEquals("Not enough money", String.valueOf(ShadowToast.getTextOfLatestToast()));
        // 50 covers the fee of 10 shown above, so the second click is accepted.
        app.server.setMoney("Ada", 50);
        entrance.enterButton.performClick();
        // Entered: the window goes back to the location, the arena now, with its schedule.
        awaitScreen(game, LocationFragment.class);
        awaitSubtitle(game, "arena");

        ArenaScheduleFragment schedule = (ArenaScheduleFragment) openNpc(game, "Tournament schedule", ArenaScheduleFragment.class);
        // The participants list is searched only once it is shown.
        idleUntil(() -> schedule.participantsList.isShown(), 5000);
        findRow(schedule.participantsList, "Bob");
        // Joining the tournament costs 5 beyond the entrance fee.
        assertEquals("Join for 5", schedule.participateButton.getText().toString());
        schedule.participateButton.performClick();
        // Joined: the schedule loads again, with Ada among the participants and no way to join twice.
        idleUntil(() -> !schedule.participateButton.isEnabled(), 5000);
        findRow(schedule.participantsList, "Ada");
        snapshot(game, "arena-schedule");
    }

    @Test
    public void theHutWarriorLetsThePlayerIntoPremyslsHut() throws Exception {
        GameActivity game = app.reachLocation();
        openNpc(game, "Hut warrior", PremyslHutWarriorEntranceFragment.class);
        // The button is clicked only once it is visible, after the warrior's screen has loaded.
        awaitVisible(game, R.id.premysl_enter_hut, 5000);
        game.findViewById(R.id.premysl_enter_hut).performClick();
        awaitScreen(game, LocationFragment.class);
        awaitSubtitle(game, "hut");
    }

    @Test
    public void theFirstRenameIsFreeAndASecondWithoutGoldIsRefusedWithTheServersReason() throws Exception {
        GameActivity game = app.reachLocation();
        CharacterRenameFragment rename = openRename(game);
        awaitText(game, "Rename for free");
        rename.nickInput.setText("Adela");
        rename.submitButton.performClick();
        // The drawer header's name shows that the rename reached the player's info in the game
        // window.
        idleUntil(() -> "Adela".equals(((TextView) game.drawerHeader.findViewById(R.id.drawer_username)).getText().toString()), 5000);
        assertEquals("Adela", ((TextView) game.drawerHeader.findViewById(R.id.drawer_username)).getText().toString());

        rename = openRename(game);
        // The second rename carries a price of 50 gold, and the player lacks the gold, so the
        // server's refusal is expected.
        awaitText(game, "Rename for 50 gold");
        rename.nickInput.setText("Adelina");
        rename.submitButton.performClick();
        awaitText(game, "Not enough gold");
        snapshot(game, "rename-refused");
    }

    /** The character screen's menu offers the rename. */
    private static CharacterRenameFragment openRename(GameActivity game) throws InterruptedException {
        // The rename is reached only through the character screen's options menu, so that screen
        // must be open first.
        openFromDrawer(game, R.id.nav_character, CharacterManagementHostFragment.class);
        shadowOf(game).clickMenuItem(R.id.action_rename);
        return (CharacterRenameFragment) awaitScreen(game, CharacterRenameFragment.class);
    }

}
