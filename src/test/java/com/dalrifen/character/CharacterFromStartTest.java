/*
 * Drives the character screens end to end from a location reached through the FromStart rule,
 * which also shapes the server's data with giveItem, setHp and secondPlayer. The helpers wait on
 * the paused looper's clock. tab waits until the character host's container holds a loaded
 * fragment of the wanted type, while screen and await do the same for the window's content and for
 * single views. chooseAction opens a row's popup menu and clicks the entry whose text matches.
 * Server calls finish on later turns of the clock, so each test asserts only after runClockUntil
 * has seen the model change.
 */
package com.dalrifen.character;

import static com.dalrifen.FromStart.awaitScreen;
import static com.dalrifen.FromStart.awaitText;
import static com.dalrifen.FromStart.findRow;
import static com.dalrifen.FromStart.openFromDrawer;
import static com.dalrifen.FromStart.runClockUntil;
import static com.dalrifen.FromStart.snapshot;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dalrifen.Application;
import com.dalrifen.FromStart;
import com.dalrifen.GameActivity;
import com.dalrifen.R;
import com.dalrifen.inventory.BackpackFragment;
import com.dalrifen.inventory.CharacterEquipmentFragment;
import com.dalrifen.inventory.EquipSlot;
import com.dalrifen.inventory.ItemDetailsFragment;
import com.dalrifen.inventory.details.PlayerDetailsFragment;
import com.dalrifen.location.LocationFragment;
import com.dalrifen.location.npc.shop.ShopFragment;
import com.dalrifen.skills.SkillsFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.function.Supplier;

import unnamed.ArsenalSkillItem;
import unnamed.ItemsProvider;
import unnamed.PlayerSkillItem;

/**
 * The character's screens from the game window, against the stand-in game server: the equipment
 * and stats, the backpack and its items' actions, an item's and another player's details, and the
 * skills.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, qualifiers = "h1000dp")
@LooperMode(LooperMode.Mode.PAUSED)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CharacterFromStartTest {
    @Rule
    public final FromStart app = new FromStart();

    /** The character screen's tab of this type, once it shows its content. */
    private static <T extends ContentLoadingFragment<?>> T tab(Fragment host, Class<T> type) throws InterruptedException {
        // A null content means the tab is still loading, so both the type and the loaded content
        // must hold.
        runClockUntil(() -> type.isInstance(shown(host)) && ((ContentLoadingFragment<?>) shown(host)).content != null);
        // The message prints whatever fragment is shown, so a timeout names what was there
        // instead.
        assertTrue(String.valueOf(shown(host)), type.isInstance(shown(host)));
        return type.cast(shown(host));
    }

    private static Fragment shown(Fragment host) {
        // Looked up on every call, because the host swaps its tabs in this container.
        return host.getChildFragmentManager().findFragmentById(R.id.character_management_content);
    }


    /** The window's screen of this type, once a tap's late action has shown it. */
    private static Fragment screen(GameActivity game, Class<?> type) throws InterruptedException {
        // A tap can replace the screen on a later turn, so the clock runs until the type appears
        // before awaitScreen is called.
        runClockUntil(() -> type.isInstance(game.getSupportFragmentManager().findFragmentById(R.id.window_content)));
        return awaitScreen(game, type);
    }

    /** A view of the window (an overlay's, say), once it is there. */
    private static <T extends View> T await(GameActivity game, int id) throws InterruptedException {
        // Waits for the view to be both present and shown. Only presence is asserted after the
        // wait, with the id's resource entry name in the message.
        runClockUntil(() -> game.findViewById(id) != null && game.findViewById(id).isShown());
        assertTrue("no view " + game.getResources().getResourceEntryName(id), game.findViewById(id) != null);
        return game.findViewById(id);
    }

    /** Opens a backpack row's actions and picks the one of this title. */
    private static void chooseAction(ViewGroup list, String item, String action) throws InterruptedException {
        findRow(list, item).findViewById(R.id.item_main_action).performClick();
        ShadowLooper.idleMainLooper();
        // The actions menu is the latest popup window the application opened, and its ListView is
        // searched for anywhere inside the content.
        ListView menu = listIn(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView());
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            // Entries are compared by their exact string value.
            if (String.valueOf(menu.getAdapter().getItem(i)).equals(action)) {
                // Clicks the entry with a null view and with both position and id set to i.
                menu.performItemClick(null, i, i);
                return;
            }
        }
        // Reached when no entry matches, and names both the item and the action.
        throw new AssertionError("no action " + action + " for " + item);
    }

    /**
     * Depth-first search in child order that returns the first ListView found, or null when there
     * is none.
     */
    private static ListView listIn(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView found = listIn(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * The equipment shows the level and the slots; the bag's sword goes into the hand from the
     * slot's picker and everything comes off at once; an item above the hero's level is refused
     * with the server's reason, not as a connection error; stat points are spent and saved; the premium switch is kept.
     */
    @Test
    public void theEquipmentPutsOnTakesOffSpendsStatPointsAndKeepsThePremiumSwitch() throws Exception {
        GameActivity game = app.reachLocation();
        // Requires level 5 while the hero is level 1, so wearing it must be refused.
        app.server.giveItem("Ada", "Iron sword", "SWORD_1H", java.util.Map.of("required_level", 5));
        Fragment host = openFromDrawer(game, R.id.nav_character, CharacterManagementHostFragment.class);
        CharacterEquipmentFragment equipment = tab(host, CharacterEquipmentFragment.class);
        assertEquals("Level 1", equipment.levelText.getText().toString());

        equipment.equipmentView.findViewById(R.id.weapon).performClick();
        findRow(await(game, R.id.available_items), "Wooden sword").findViewById(R.id.item_main_action).performClick();
        View disarm = game.findViewById(R.id.character_disarm);
        // Waits for two things: the sword in the hand slot and the disarm button shown.
        runClockUntil(() -> equipment.findItemInSlot(EquipSlot.HAND) != null && disarm.isShown());
        snapshot(game, "character-equipment");
        disarm.performClick();
        runClockUntil(() -> equipment.findItemInSlot(EquipSlot.HAND) == null && !disarm.isShown());
        assertFalse(disarm.isShown());

        // The iron sword needs level 5: shown in the hand at once, then refused and loaded again.
        equipment.equipmentView.findViewById(R.id.weapon).performClick();
        findRow(await(game, R.id.available_items), "Iron sword").findViewById(R.id.item_main_action).performClick();
        awaitText(game, "Iron sword needs level 5");
        assertEquals(null, equipment.findItemInSlot(EquipSlot.HAND));
        // No server communication error text may be on screen: the refusal must come as the
        // server's own message.
        ArrayList<View> connectionError = new ArrayList<>();
        game.getWindow().getDecorView().findViewsWithText(connectionError,
                game.getString(R.string.server_communication_error), View.FIND_VIEWS_WITH_TEXT);
        assertTrue(connectionError.isEmpty());

        // 5 points: STR 1 → 2 → 3 costs 2 + 2; the 1 left buys nothing more.
        ViewGroup stats = game.findViewById(R.id.character_stats);
        stats.findViewById(R.id.inc_str).performClick();
        stats.findViewById(R.id.inc_str).performClick();
        // After two raises 1 point remains, which is below the cost of 2, so agility can no longer
        // be raised.
        assertFalse(stats.findViewById(R.id.inc_agi).isEnabled());
        stats.findViewById(R.id.stats_submit).performClick();
        // Waits for the saved value, which is base STR 3, with 1 point left over.
        runClockUntil(() -> equipment.equipmentData.info.baseStr == 3);
        assertEquals(1, equipment.equipmentData.info.statPoints);

        equipment.hidePremiumSwitch.performClick();
        // The switch's state is read back from the equipment data once the server has stored it.
        runClockUntil(() -> equipment.equipmentData.premium);
        assertTrue(equipment.hidePremiumSwitch.isChecked());
    }

    /**
     * Potions bought in the Village's shop show in the backpack with the money left; they are
     * stacked into one and one is used, which heals; the sword gets the bag's rune; the sword is
     * dropped after the question, the rat tail (loot) at once.
     */
    @Test
    public void theBackpackUsesStacksSocketsAndDropsItsItems() throws Exception {
        GameActivity game = app.reachLocation();
        findRow(game.findViewById(R.id.location_content), "Village shop").performClick();
        ShopFragment shop = (ShopFragment) awaitScreen(game, ShopFragment.class);
        View potion = findRow(shop.requireView().findViewById(R.id.shop_items_list), "Potion");
        potion.findViewById(R.id.item_main_action).performClick();
        // Money reads 30 after the first purchase and 10 after the second, so each potion costs
        // 20.
        awaitText(game, "30");
        potion.findViewById(R.id.item_main_action).performClick();
        awaitText(game, "10");
        // HP is set to 40 so the heal shows: using the potion takes it to 70 of 100.
        app.server.setHp("Ada", 40);

        Fragment host = openFromDrawer(game, R.id.nav_backpack, CharacterManagementHostFragment.class);
        BackpackFragment backpack = tab(host, BackpackFragment.class);
        ViewGroup list = game.findViewById(R.id.backpack_items_list);
        Supplier<ItemsProvider> bag = () -> (ItemsProvider) backpack.content;
        // Five rows before stacking; merging the two potions leaves four.
        assertEquals(5, bag.get().items.size());
        assertTrue(((TextView) game.findViewById(R.id.money)).getText().toString().contains("10"));

        chooseAction(list, "Potion", "Stack");
        runClockUntil(() -> bag.get().items.size() == 4);
        // Finding a row that shows "2/20" proves the merged potions are listed as one row.
        findRow(list, "2/20");
        chooseAction(list, "Potion", "Use");
        awaitText(game, "You use the Potion: 70/100 hp");
        // Index 3 is the potion row after stacking, and one use takes its count from 2 to 1.
        runClockUntil(() -> bag.get().items.get(3).count == 1);
        assertEquals(1, bag.get().items.get(3).count);

        chooseAction(list, "Wooden sword", "Runes");
        findRow(await(game, R.id.applicable_runes), "Small rune").findViewById(R.id.item_main_action).performClick();
        // Socketing uses up the rune, so the bag drops to three rows and the sword in the first
        // row holds one rune.
        runClockUntil(() -> bag.get().items.size() == 3);
        assertEquals(1, bag.get().items.get(0).runes.size());

        chooseAction(list, "Wooden sword", "Drop");
        // Dropping the sword asks for confirmation before anything is sent.
        await(game, R.id.drop_item_confirm).performClick();
        // After a drop the backpack loads again.
        runClockUntil(() -> bag.get().items.size() == 2);
        chooseAction(list, "Rat tail", "Drop");
        runClockUntil(() -> bag.get().items.size() == 1);
        // Only the remaining potion is left.
        assertEquals("Potion", bag.get().items.get(0).name);
        snapshot(game, "character-backpack");
    }

    /** A tapped backpack item opens its details. */
    @Test
    public void aTappedItemShowsItsDetails() throws Exception {
        GameActivity game = app.reachLocation();
        Fragment host = openFromDrawer(game, R.id.nav_backpack, CharacterManagementHostFragment.class);
        tab(host, BackpackFragment.class);
        findRow(game.findViewById(R.id.backpack_items_list), "Small rune").performClick();
        ItemDetailsFragment details = (ItemDetailsFragment) screen(game, ItemDetailsFragment.class);
        runClockUntil(() -> details.content != null);
        // The details content is read as ItemData, and its name must be the tapped rune's name.
        assertEquals("Small rune", ((unnamed.ItemData) details.content).name);
        awaitText(game, "Small rune");
    }

    /**
     * Another player in the location: the row's info opens the player's details (place, stats),
     * and its chat offers the chat's player menu, whose mention addresses the player.
     */
    @Test
    public void anotherPlayersRowOpensTheirDetailsAndMentionsThemInTheChat() throws Exception {
        GameActivity game = app.reachLocation();
        app.secondPlayer("Bob");
        // The location, shown again, lists Bob.
        openFromDrawer(game, R.id.nav_logs, com.dalrifen.battle.history.BattleHistoryFragment.class);
        openFromDrawer(game, R.id.nav_location, LocationFragment.class);
        findRow(game.findViewById(R.id.location_content), "Bob").findViewById(R.id.player_info).performClick();
        PlayerDetailsFragment details = (PlayerDetailsFragment) screen(game, PlayerDetailsFragment.class);
        // Waits until the details have loaded and the stats text has been filled in.
        runClockUntil(() -> details.details != null && details.statsView.getText().length() > 0);
        assertEquals("Village", details.locationView.getText().toString());
        // The newline after "STR: 1" keeps a value such as 10 from matching.
        assertTrue(details.statsView.getText().toString(), details.statsView.getText().toString().contains("STR: 1\n"));
        snapshot(game, "character-player-details");

        // Back returns from the details to the location, whose rows are then searched again.
        game.onBackPressed();
        screen(game, LocationFragment.class);
        findRow(game.findViewById(R.id.location_content), "Bob").findViewById(R.id.player_chat).performClick();
        // The chat's player menu opens as an AlertDialog, and the test waits until it is showing.
        runClockUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog actions = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView items = actions.getListView();
        assertEquals("Mention", String.valueOf(items.getAdapter().getItem(0)));
        items.performItemClick(null, 0, 0);
        ShadowLooper.idleMainLooper();
        // The mention writes "@Bob " into the chat input, with a trailing space.
        assertEquals("@Bob ", game.chatFragment.chatInput.getText().toString());
    }

    /**
     * The skills tab lists the known skill in the arsenal and the skills for the hero's level
     * (all of them with the filter's all); one is learned for the skill point, which hides the
     * drawer's skills badge, then taken into battle and left out again.
     */
    @Test
    public void skillsAreFilteredLearnedTakenIntoBattleAndLeftOut() throws Exception {
        GameActivity game = app.reachLocation();
        // The badge shows at the start, while the hero still has an unspent skill point.
        assertEquals(View.VISIBLE, game.skillsBadge.getVisibility());
        Fragment host = openFromDrawer(game, R.id.nav_skills, CharacterManagementHostFragment.class);
        SkillsFragment skills = tab(host, SkillsFragment.class);
        RecyclerView list = game.findViewById(R.id.skills_screen_recycler);
        // Two skill rows for the hero's level; the filter's all adds a third. Header rows are not
        // counted.
        assertEquals(2, skillRows(skills));
        findRow(list, "Arsenal (tap to take into battle or leave out)");
        findRow(list, "For my level").findViewById(R.id.skill_filter_all).performClick();
        assertEquals(3, skillRows(skills));

        // Learning uses the skill point, which adds the skill to the arsenal and hides the drawer
        // badge.
        skillRow(list, PlayerSkillItem.SkillHolder.class, "Second wind").findViewById(R.id.skill_level_up).performClick();
        runClockUntil(() -> skills.summary.arsenal.size() == 2);
        runClockUntil(() -> game.skillsBadge.getVisibility() == View.GONE);
        assertEquals(View.GONE, game.skillsBadge.getVisibility());

        skillRow(list, ArsenalSkillItem.Holder.class, "Second wind").findViewById(R.id.skill_clickable).performClick();
        // Taking the skill into battle grows the selected section from 1 to 2, and tapping again
        // takes it back to 1.
        runClockUntil(() -> skills.selectedSection.getItemCount() == 2);
        snapshot(game, "character-skills");
        skillRow(list, ArsenalSkillItem.Holder.class, "Second wind").findViewById(R.id.skill_clickable).performClick();
        runClockUntil(() -> skills.selectedSection.getItemCount() == 1);
        assertEquals(1, skills.selectedSection.getItemCount());
    }

    /**
     * Counts only PlayerSkillItem entries, leaving out headers and other rows in the section.
     */
    private static int skillRows(SkillsFragment skills) {
        int rows = 0;
        for (int i = 0; i < skills.skillsSection.getItemCount(); i++) {
            rows += skills.skillsSection.getItem(i) instanceof PlayerSkillItem ? 1 : 0;
        }
        return rows;
    }

    /** The list's row of this holder type that shows this text. */
    private static View skillRow(RecyclerView list, Class<?> holder, String text) throws InterruptedException {
        // The holder type tells the arsenal's row apart from the skill list's row, because both
        // show the same name.
        return findRow(list, text, child -> holder.isInstance(list.getChildViewHolder(child)));
    }
}
