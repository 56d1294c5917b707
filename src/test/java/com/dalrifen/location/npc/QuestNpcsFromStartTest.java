/*
 * Drives the quest NPCs of the first location end to end. Each NPC opens in its own NpcActivity
 * over the game window. Robolectric does not move the covered window's lifecycle itself, so
 * `openNpcWindow` pauses and stops the game window through its controller, and `backTo` restarts
 * and resumes it. Quest steps are taken by clicking rows found by their text, after waiting for
 * that text to appear. The reward check reads the player info kept by the quest fragment's common
 * API.
 */
package com.dalrifen.location.npc;

import static com.dalrifen.FromStart.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import com.dalrifen.Application;
import com.dalrifen.FromStart;
import com.dalrifen.GameActivity;
import com.dalrifen.R;
import com.dalrifen.location.npc.quest.QuestNpcFragment;
import com.dalrifen.location.npc.quest.journal.QuestJournalFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;

import gameserver.StandInGameServer;

/**
 * The Village's quest NPCs, each opened from the location in the NPC window: a quest offered,
 * taken, then handed in from the bag (a wrong thing is refused), the reward in the player's info;
 * the quest journal lists the quests taken.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, qualifiers = "h1000dp")
@LooperMode(LooperMode.Mode.PAUSED)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class QuestNpcsFromStartTest {
    @Rule
    public final FromStart app = new FromStart();

    @Test
    public void aQuestIsTakenAndHandedInFromTheBagForTheReward() throws Exception {
        GameActivity game = app.reachLocation();
        // Each quest NPC greets the player with what it wants.
        String[][] wants = {{"Nikodim", "Wooden sword"}, {"Hunter", "Wolf fang"}, {"Molfar", "Small rune"}};
        for (String[] npc : wants) {
            NpcActivity npcWindow = openNpcWindow(game, npc[0]);
            awaitText(npcWindow, "I need a " + npc[1]);
            // Only the NPC window is finished here, so the game window must be brought back by
            // hand before the next row is tapped.
            npcWindow.finish();
            backTo(game);
        }

        NpcActivity mage = openNpcWindow(game, "Mage");
        choose(mage, "I will bring it");
        awaitText(mage, "Bring me a Rat tail");
        snapshot(mage, "quest-taken");
        closeQuest(game, mage);

        // The bag's wooden sword is not what the mage wants: the quest goes on.
        mage = openNpcWindow(game, "Mage");
        choose(mage, "Give things");
        tick(mage, "Wooden sword");
        mage.findViewById(R.id.item_selector_confirm).performClick();
        awaitText(mage, "This is not a Rat tail");
        closeQuest(game, mage);

        mage = openNpcWindow(game, "Mage");
        // Taken before handing in, so the player info can still be read once the quest is done.
        QuestNpcFragment quest = (QuestNpcFragment) mage.getSupportFragmentManager().findFragmentById(R.id.location_npc_fragment);
        choose(mage, "Give things");
        tick(mage, "Rat tail");
        mage.findViewById(R.id.item_selector_confirm).performClick();
        awaitText(mage, "Take these 15 coins");
        snapshot(mage, "quest-done");
        // The answer's player info is the player's now: the reward in, the tail out of the bag.
        assertEquals(StandInGameServer.START_MONEY + 15L, quest.commonApi.getInfo().money);
        // The bag's count once the rat tail has gone.
        assertEquals(2, quest.commonApi.getInfo().items.size());
        closeQuest(game, mage);
    }

    @Test
    public void theJournalListsTheQuestTaken() throws Exception {
        GameActivity game = app.reachLocation();
        NpcActivity hunter = openNpcWindow(game, "Hunter");
        choose(hunter, "I will bring it");
        awaitText(hunter, "Bring me a Wolf fang");
        closeQuest(game, hunter);

        QuestJournalFragment journal = (QuestJournalFragment) openFromDrawer(game, R.id.nav_quests, QuestJournalFragment.class);
        // The journal is checked only after its quest text has loaded.
        awaitText(game, "Wolf fangs");
        ViewGroup list = journal.requireView().findViewById(R.id.quest_journal_list);
        findRow(list, "Bring a Wolf fang to the Hunter");
    }

    /** Taps the NPC's row of the location and waits for its window, which covers the game window. */
    private NpcActivity openNpcWindow(GameActivity game, String name) throws Exception {
        findRow(game.findViewById(R.id.location_content), name).performClick();
        // Waits until the rule sees the NpcActivity started by the click.
        NpcActivity npc = app.awaitStarted(NpcActivity.class);
        // Moves the covered game window to stopped, as it would be behind another activity.
        window(game).pause().stop();
        return npc;
    }

    /** The NPC's window has closed: the game window is shown again. */
    private void backTo(GameActivity game) {
        window(game).restart().resume();
    }

    private ActivityController<?> window(GameActivity game) {
        // Finds the game window's controller among those the rule started; `get()` throws
        // NoSuchElementException if it is not there.
        return app.started.stream().filter(controller -> controller.get() == game).findFirst().get();
    }

    private static void choose(NpcActivity npc, String option) throws InterruptedException {
        awaitText(npc, option);
        // Waiting for the text first keeps the row search from running before the choice list is
        // filled.
        findRow(npc.findViewById(R.id.quest_screen_choice_options), option).performClick();
    }

    private static void tick(NpcActivity npc, String item) throws InterruptedException {
        awaitText(npc, "Which of your things");
        // Ticks the row's check box rather than clicking the row itself.
        findRow(npc.findViewById(R.id.item_selector_list), item).findViewById(R.id.item_check_box).performClick();
    }

    /** The closing screen's button closes the NPC's window. */
    private void closeQuest(GameActivity game, NpcActivity npc) throws InterruptedException {
        View close = npc.findViewById(R.id.finish_screen_button);
        // The closing button may still be loading, so the click waits until it is shown.
        idleUntil(() -> close.isShown(), 5000);
        close.performClick();
        // Checked before `backTo`, so a button that failed to close the window is caught here.
        assertTrue(npc.isFinishing());
        backTo(game);
    }
}
