/*
 * Plays whole battles through the real application against the game server that FromStart runs,
 * from the location screen onward. The looper is paused, so nothing on the main thread runs until
 * a helper advances the clock: runClockUntil polls a condition, and idleMainLooper runs fixed
 * spans. Taps go through the UI, while potions, the second player's moves and character setup go
 * straight to the server. The results are then checked both on screen and in the server's view of
 * the player. The helpers at the end chain taps and waits so that each step starts only once the
 * screen can take it.
 */
package com.dalrifen.battle;

import static com.dalrifen.FromStart.awaitScreen;
import static com.dalrifen.FromStart.awaitText;
import static com.dalrifen.FromStart.findRow;
import static com.dalrifen.FromStart.openFromDrawer;
import static com.dalrifen.FromStart.runClockUntil;
import static com.dalrifen.FromStart.snapshot;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.dalrifen.Application;
import com.dalrifen.FromStart;
import com.dalrifen.GameActivity;
import com.dalrifen.battle.history.BattleDetailsFragment;
import com.dalrifen.battle.history.BattleHistoryFragment;
import com.dalrifen.location.LocationFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import unnamed.BattleCharacter;
import unnamed.BattleState;

/**
 * Battles from the start, against the stand-in game server, which fights them: a battle against
 * the Village's monster to its end, joining another player's battle and picking up what it left,
 * attacking a player, and a lost battle in the history with its log.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, qualifiers = "h1000dp")
@LooperMode(LooperMode.Mode.PAUSED)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BattleFromStartTest {
    /**
     * A fresh game and server for every test.
     */
    @Rule
    public final FromStart app = new FromStart();

    /**
     * Turn by turn against the Rat (40 hp, bites for 2, 3, 4, ...): a hit (10), Power blow on the
     * Rat picked in the target selector (13, and the stunned Rat passes), a potion, two hits; the
     * victory shows its experience and reward, and closing it goes back to the location.
     */
    @Test
    public void aBattleAgainstTheVillagesMonsterRunsTurnByTurnToItsEnd() throws Exception {
        GameActivity game = app.reachLocation();
        // The potion is bought before the battle so there is one in the bag to use during it.
        assertEquals(200, app.appRequest("POST", "api/shop/village-shop", "itemId=potion&amount=1"));
        BattleFragment battle = attackTheRat(game);
        // These are the state's own objects; the asserts below read their hp after each turn, so
        // the state must be updated in place rather than replaced.
        BattleCharacter ada = battle.battleState.allies.get(0);
        BattleCharacter rat = battle.battleState.foes.get(0);

        hit(battle, 2);
        // The Rat's 40 hp minus a hit of 10 gives 30; the character is at 98 after the first bite
        // of 2, so it started at 100.
        assertEquals(30, rat.hp);
        assertEquals(98, ada.hp);

        // Power blow, from the skills menu, on the foe picked in the target selector.
        powerBlow(game, battle, "Rat");
        awaitTurn(battle, 3);
        // 30 minus Power blow's 13 gives 17, and the character's hp stays at 98 because the
        // stunned Rat does not bite.
        assertEquals(17, rat.hp);
        assertEquals(98, ada.hp);
        assertEquals("40", ((TextView) battle.requireView().findViewById(R.id.tactics_mana_counter)).getText().toString());
        snapshot(game, "battle-turn");

        // The potion that the Village shop sold, used as the turn: it heals, and leaves the bag.
        long potion = potionIds(app.appSelf()).get(0);
        // The potion is used through the server rather than the screen; the screen only sees the
        // turn advance.
        assertEquals(200, app.appRequest("POST", "api/battle/consumable", "itemId=" + potion));
        awaitTurn(battle, 4);
        assertEquals(96, ada.hp);
        assertTrue(potionIds(app.appSelf()).isEmpty());

        // The Rat at 17: the first hit leaves 7 and opens turn 5, the second ends the battle, so
        // turn 5 is awaited again.
        hit(battle, 5);
        hit(battle, 5);
        awaitText(game, game.getString(R.string.battle_result_victory));
        awaitText(game, game.getString(R.string.battle_result_exp, 10));
        awaitText(game, "Rat pelt");
        snapshot(game, "battle-victory");
        // The clock is run a second further before the close button is tapped.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        game.findViewById(R.id.splash_close_button).performClick();
        awaitScreen(game, LocationFragment.class);
        Map<?, ?> self = app.appSelf();
        assertEquals(10, self.get("exp"));
        // Once the battle is closed, the server credits the experience and shows no battle for the
        // player.
        assertEquals(0, self.get("battleId"));
    }

    /**
     * Another player's battle is listed in the location and joined; the battle won, the potion it
     * left on the ground is picked up into the bag.
     */
    @Test
    public void anotherPlayersBattleIsJoinedAndWhatItLeavesIsPickedUp() throws Exception {
        GameActivity game = app.reachLocation();
        // Created after the location is shown, so its battle appears on the live location rather
        // than in the first load.
        FromStart.Player bob = app.secondPlayer("Bob");
        // Bob's battle starts after the location is shown: the location's topic tells of it.
        assertTrue((Boolean) bob.post("api/location/attack", "id=rat-1&hp=1&pos=0").get("success"));

        ViewGroup location = game.findViewById(R.id.location_content);
        findRow(location, "Battles").performClick();
        // The join button only exists once the battle's row has arrived, so the clock runs until
        // it does.
        runClockUntil(() -> location.findViewById(R.id.location_battle_join) != null);
        // The battle's row (listed before the monsters) shows its two sides and offers to join.
        findRow(location, "Rat").findViewById(R.id.location_battle_join).performClick();
        BattleFragment battle = (BattleFragment) awaitScreen(game, BattleFragment.class);
        runClockUntil(() -> battle.battleState != null);
        // Joining puts the player on the same side, giving two allies.
        assertEquals(2, battle.battleState.allies.size());

        // Each turn waits for both; two hits of each fell the Rat.
        tapHit(battle);
        // The other player acts through the server directly; the turn only moves on once both have
        // acted.
        bob.post("api/battle/action", "skillId=1&targetId=0");
        awaitTurn(battle, 2);
        tapHit(battle);
        bob.post("api/battle/action", "skillId=1&targetId=0");
        awaitText(game, game.getString(R.string.battle_result_victory));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        game.findViewById(R.id.splash_close_button).performClick();
        awaitScreen(game, LocationFragment.class);

        ViewGroup ground = (ViewGroup) findRow(game.findViewById(R.id.location_content), "Potion");
        ground.performClick();
        ground.findViewById(R.id.item_pick_up).performClick();
        // selfQuietly is used because the condition is a BooleanSupplier, which cannot throw the
        // checked exception that appSelf declares.
        runClockUntil(() -> !potionIds(selfQuietly()).isEmpty());
        assertEquals(1, potionIds(app.appSelf()).size());
    }

    /**
     * A player of the place attacked: the battle screen shows them as the foe. A second action in
     * the same turn is refused, and the screen loads the battle again; the foe's Power blow stuns
     * the player, who can't hit in the next turn and sees the effect.
     */
    @Test
    public void anAttackedPlayerIsTheFoeAndARefusedTurnReloadsTheBattle() throws Exception {
        // Created before the location is reached, so this player is already in the location's
        // first listing with an attack button.
        FromStart.Player bob = app.secondPlayer("Bob");
        GameActivity game = app.reachLocation();
        findRow(game.findViewById(R.id.location_content), "Bob").findViewById(R.id.player_attack).performClick();
        // The attack goes out after a short delay.
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        BattleFragment battle = (BattleFragment) awaitScreen(game, BattleFragment.class);
        runClockUntil(() -> battle.battleState != null);
        assertEquals("Bob", battle.battleState.foes.get(0).nick);

        tapHit(battle);
        // The first action must be committed, so that the skill which follows is a second action
        // in the same turn.
        runClockUntil(() -> battle.battleState.actionCommitted);
        // The turn waits for Bob; a skill now is refused, and the screen loads the battle again.
        BattleState before = battle.battleState;
        powerBlow(game, battle, "Bob");
        runClockUntil(() -> battle.battleState != before);
        assertNotSame(before, battle.battleState);

        // The foe aims skill 101 at the player's own battler id, taken from the reloaded state.
        Map<?, ?> blow = bob.post("api/battle/action", "skillId=101&targetId=" + battle.battleState.battlerId);
        // On failure, the server's error message becomes the assertion's message.
        assertTrue(String.valueOf(blow.get("error_message")), (Boolean) blow.get("success"));
        awaitTurn(battle, 2);
        // The stun is read from the new turn's state; it disables the hit and gives the effects
        // list its one entry.
        assertTrue(battle.battleState.statuses.stunned);
        assertFalse(battle.requireView().findViewById(R.id.battle_action_basic_hit).isEnabled());
        assertEquals(1, battle.effectsAdapter.items.size());
    }

    /**
     * A wounded player loses to the Rat: the result says so, with no experience; the drawer's
     * history lists the battle, and tapped, it shows the battle's log.
     */
    @Test
    public void aLostBattleShowsTheDefeatAndTheHistoryListsItWithItsLog() throws Exception {
        GameActivity game = app.reachLocation();
        // Set after the location is reached and before the attack, so the battle starts with the
        // character at 3 hp.
        app.server.setHp("Ada", 3);
        BattleFragment battle = attackTheRat(game);
        hit(battle, 2);
        // A tap without awaiting a turn: it ends the battle, and the wait is for the defeat text
        // instead.
        tapHit(battle);
        awaitText(game, game.getString(R.string.battle_result_defeat));
        awaitText(game, game.getString(R.string.battle_result_exp, 0));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        game.findViewById(R.id.splash_close_button).performClick();
        awaitScreen(game, LocationFragment.class);

        // Opened from the drawer; the list fills from the server, so the wait for "Rat" comes
        // before a row can be found.
        BattleHistoryFragment history = (BattleHistoryFragment) openFromDrawer(game, R.id.nav_logs,
                BattleHistoryFragment.class);
        awaitText(game, "Rat");
        findRow(history.historyList, "Rat").performClick();
        BattleDetailsFragment details = (BattleDetailsFragment) awaitScreen(game, BattleDetailsFragment.class);
        awaitText(game, "Ada falls");
        snapshot(game, "battle-details");
        // Two turns of a hit and a bite each, and the fall.
        assertEquals(7, details.logAdapter.getItemCount());
    }

    /** Attacks the Village's Rat from the location, saying yes: the battle screen, with the battle loaded. */
    private static BattleFragment attackTheRat(GameActivity game) throws Exception {
        findRow(game.findViewById(R.id.location_content), "Rat").performClick();
        // The tap opens a confirmation dialog a moment later, which is then accepted.
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        BattleFragment battle = (BattleFragment) awaitScreen(game, BattleFragment.class);
        runClockUntil(() -> battle.battleState != null);
        return battle;
    }

    /** Taps the basic hit once it takes taps; the hit goes out a moment later. */
    private static void tapHit(BattleFragment battle) throws InterruptedException {
        View basicHit = battle.requireView().findViewById(R.id.battle_action_basic_hit);
        // The button is disabled while the last action is committed and the turn has not moved on,
        // so the tap waits for it to take taps again.
        runClockUntil(basicHit::isEnabled);
        basicHit.performClick();
        // The hit is sent after a short delay, so the clock is advanced past it.
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
    }

    /** A hit, then the turn it leads to (the same turn when it ends the battle). */
    private static void hit(BattleFragment battle, int turn) throws InterruptedException {
        tapHit(battle);
        awaitTurn(battle, turn);
    }

    /** Power blow from the skills menu, on the fighter of this nick picked in the target selector. */
    private static void powerBlow(GameActivity game, BattleFragment battle, String target) throws InterruptedException {
        battle.requireView().findViewById(R.id.skill_selector).performClick();
        findRow(battle.skillsMenu, "Power blow").performClick();
        runClockUntil(() -> game.findViewById(R.id.target_selector_menu) != null);
        findRow(game.findViewById(R.id.target_selector_menu), target).performClick();
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
    }

    private static void awaitTurn(BattleFragment battle, int turn) throws InterruptedException {
        // Waits for the turn to reach the number and then requires it to be exactly that, so a
        // step that skips past the expected turn fails.
        runClockUntil(() -> battle.battleState.turn >= turn);
        assertEquals(turn, battle.battleState.turn);
    }


    /**
     * Wraps appSelf's checked exception in an AssertionError so that the call fits into lambdas.
     */
    private Map<?, ?> selfQuietly() {
        try {
            return app.appSelf();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Collects the ids of every bag item named "Potion"; an empty list means the bag has none.
     */
    private static List<Long> potionIds(Map<?, ?> self) {
        List<Long> ids = new ArrayList<>();
        for (Object item : (List<?>) self.get("items")) {
            if ("Potion".equals(((Map<?, ?>) item).get("name"))) {
                // The id is read as a Number and widened to long, whatever numeric type the parsed
                // map holds.
                ids.add(((Number) ((Map<?, ?>) item).get("id")).longValue());
            }
        }
        return ids;
    }
}
