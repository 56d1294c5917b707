/*
 * Drives each trading NPC screen end to end through the FromStart rule. A test reaches the
 * location, seeds Ada's items, ears or gold on app.server, opens the NPC by its list label and
 * casts the returned fragment to reach its views. Because the looper is paused, nothing posted to
 * the main thread happens until a helper runs it, so every tap is followed by a wait on the text,
 * row or count it should change. The amounts follow from a purse of 50 and a three-item bag of
 * wooden sword, rat tail and small rune, as the tests' numbers show.
 */
package com.dalrifen.location.npc;

import static com.dalrifen.FromStart.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dalrifen.Application;
import com.dalrifen.FromStart;
import com.dalrifen.GameActivity;
import com.dalrifen.R;
import com.dalrifen.location.npc.arenashop.ArenaShopEarsFragment;
import com.dalrifen.location.npc.arenashop.ArenaShopRewardsFragment;
import com.dalrifen.location.npc.blacksmith.BlacksmithRefineFragment;
import com.dalrifen.location.npc.blacksmith.BlacksmithRepairFragment;
import com.dalrifen.location.npc.blacksmith.BlacksmithSocketEnchantFragment;
import com.dalrifen.location.npc.buyer.DarbyBuyerNpcFragment;
import com.dalrifen.location.npc.deadtree.DeadTreeFragment;
import com.dalrifen.location.npc.secretshop.GabinFragment;
import com.dalrifen.location.npc.secretshop.GoldShopFragment;
import com.dalrifen.stash.StashFragment;
import com.dalrifen.stash.StashSectionFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;

import java.util.ArrayList;
import java.util.Map;

/**
 * The location's trading NPCs, each opened from the location's list as a new player would, against
 * the stand-in game server: the stash, the buyer, the arena ear shop and its rewards shop, the
 * blacksmith, the dead tree and Gabin's secret and gold shops.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, qualifiers = "h1000dp")
@LooperMode(LooperMode.Mode.PAUSED)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TradingNpcsFromStartTest {
    /**
     * JUnit makes a new instance of the class for each test, so every test gets its own rule and
     * its own run from the start.
     */
    @Rule
    public final FromStart app = new FromStart();

    /** Runs the main looper, its clock going on (counters animate), until the view shows the text. */
    private static void awaitShown(TextView view, String text) throws InterruptedException {
        runClockUntil(() -> text.equals(view.getText().toString()));
        // Should the wait end without the text, this turns it into a failure that shows both
        // strings.
        assertEquals(text, view.getText().toString());
    }

    /** Scrolls the paged list to the position until it holds so many items. */
    private static void awaitLoaded(RecyclerView list, int count, int position) throws InterruptedException {
        idleUntil(() -> {
            // Clamping to the last loaded row keeps the scroll inside what the adapter holds. For
            // example, with position 32, 30 loaded rows scroll to 29, and once page two has come
            // the list scrolls to 32.
            list.scrollToPosition(Math.min(position, list.getAdapter().getItemCount() - 1));
            // The check runs again each round, so the scroll is retried until the count matches
            // exactly.
            return list.getAdapter().getItemCount() == count;
        }, 5000);
        assertEquals(count, list.getAdapter().getItemCount());
    }

    /** Taps the main action of the list's row that shows this text. */
    private static void tapRowAction(ViewGroup list, String text) throws InterruptedException {
        // The row is found by its text through awaitRow, and its action button carries the shared
        // id item_main_action.
        awaitRow(list, text).findViewById(R.id.item_main_action).performClick();
    }

    /** Taps the item's action in the blacksmith's list, waits for the preview to show this, and confirms. */
    private static void confirmPreview(Fragment smith, String item, ViewGroup preview, String shows, Button confirm)
            throws InterruptedException {
        // The refining and socket screens share the list id blacksmith_items_list, so this one
        // helper serves both.
        tapRowAction(smith.requireView().findViewById(R.id.blacksmith_items_list), item);
        awaitRow(preview, shows);
        // Waiting for the confirm button after the preview row appears keeps the click from
        // landing before the screen allows it.
        idleUntil(confirm::isEnabled, 5000);
        confirm.performClick();
    }

    @Test
    public void theStashKeepsItemsAndMoneyApartFromTheBagAndRefusesAPickUpIntoAFullBackpack() throws Exception {
        GameActivity game = app.reachLocation();
        // Past a first page (30) of the bag: the start bag and 30 stones.
        for (int i = 1; i <= 30; i++) {
            app.server.giveItem("Ada", "Stone " + i, "LOOT", Map.of());
        }
        StashFragment stash = (StashFragment) openNpc(game, "Stash", StashFragment.class);
        // Tab 0 is the stored section and tab 1 the bag; the money panel is tab 2.
        StashSectionFragment stored = (StashSectionFragment) stash.pagerAdapter.getCachedFragment(0);
        StashSectionFragment carried = (StashSectionFragment) stash.pagerAdapter.getCachedFragment(1);
        awaitShown(stored.capacityView, "0 / 40");
        // 33 is the three starting items plus the 30 stones; the stash starts empty.
        awaitShown(carried.capacityView, "33 / 40");

        // The bag's second page comes once the list is scrolled to its end.
        stash.pager.setCurrentItem(1);
        RecyclerView bag = carried.requireView().findViewById(R.id.section_items);
        // With a page of 30, the count reaches 33 only after the scroll to position 32 loads the
        // rest.
        awaitLoaded(bag, 33, 32);
        // Stone 30 sits on the second page, so finding it shows that page arrived.
        awaitRow(bag, "Stone 30");

        // The search finds the sword; stored, it moves to the stash.
        Toolbar toolbar = stash.requireView().findViewById(R.id.toolbar);
        SearchView search = (SearchView) toolbar.getMenu().findItem(R.id.action_search).getActionView();
        search.setQuery("sword", true);
        idleUntil(() -> bag.getAdapter().getItemCount() == 1, 5000);
        tapRowAction(bag, "Wooden sword");
        awaitShown(stored.capacityView, "1 / 40");
        awaitShown(carried.capacityView, "32 / 40");
        // Once the sword is stored, the filter matches nothing left in the bag; the query is
        // cleared only after that.
        idleUntil(() -> bag.getAdapter().getItemCount() == 0, 5000);
        // Clearing the query reloads the bag from its first page, so the next wait expects 30 of
        // its 32 rows.
        search.setQuery("", true);

        // The rat tail goes in and comes out again.
        awaitLoaded(bag, 30, 0);
        RecyclerView box = stored.requireView().findViewById(R.id.section_items);
        tapRowAction(bag, "Rat tail");
        // The stash now holds the sword and the rat tail.
        awaitShown(stored.capacityView, "2 / 40");
        stash.pager.setCurrentItem(0);
        tapRowAction(box, "Rat tail");
        // The rat tail's round trip leaves both counts where the sword left them.
        awaitShown(stored.capacityView, "1 / 40");
        awaitShown(carried.capacityView, "32 / 40");

        // Money goes into the stash and part of it out again.
        View money = stash.pagerAdapter.getCachedFragment(2).requireView();
        ((EditText) money.findViewById(R.id.backpack_stash_money_amount)).setText("30");
        // Depositing 30 from the purse of 50 leaves 20 carried.
        money.findViewById(R.id.backpack_stash_money).performClick();
        awaitShown(money.findViewById(R.id.stash_money_holding), "In the stash: 30");
        ((EditText) money.findViewById(R.id.stash_withdraw_money_amount)).setText("10");
        money.findViewById(R.id.stash_withdraw_money).performClick();
        awaitShown(money.findViewById(R.id.stash_money_holding), "In the stash: 20");
        // Withdrawing 10 of the 30 leaves 20 stored and brings the purse to 20 + 10 = 30.
        awaitShown(money.findViewById(R.id.backpack_money_carrying), "Carrying: 30");

        // Once the bag is full, the sword can't be picked up: the server says why.
        for (int i = 31; i <= 38; i++) {
            // Eight more stones bring the bag from 32 to 40 of 40.
            app.server.giveItem("Ada", "Stone " + i, "LOOT", Map.of());
        }
        tapRowAction(box, "Wooden sword");
        awaitText(game, "Your backpack is full");
        // The stash count stays at 1 / 40, so the refusal kept the sword stored.
        assertEquals("1 / 40", stored.capacityView.getText().toString());
    }

    @Test
    public void theBuyerBuysAnItemAndThenAllTheLootForTheirPrices() throws Exception {
        GameActivity game = app.reachLocation();
        for (int i = 1; i <= 30; i++) {
            // Each stone is marked as loot and sells for 1, which the bulk sale adds up.
            app.server.giveItem("Ada", "Stone " + i, "LOOT", Map.of("loot", true, "sell_price", 1));
        }
        DarbyBuyerNpcFragment buyer = (DarbyBuyerNpcFragment) openNpc(game, "Buyer", DarbyBuyerNpcFragment.class);
        awaitShown(buyer.moneyView, "Money: 50");
        awaitLoaded(buyer.itemsList, 33, 32);
        awaitRow(buyer.itemsList, "Stone 30");

        // Scrolling back to the top lets the sword's row be bound again before it is looked up.
        buyer.itemsList.scrollToPosition(0);
        Button sell = awaitRow(buyer.itemsList, "Wooden sword").findViewById(R.id.item_main_action);
        assertEquals("Sell for 10", sell.getText().toString());
        sell.performClick();
        // The purse goes from 50 to 60 for the sword.
        awaitShown(buyer.moneyView, "Money: 60");

        // All the loot at once, after the question: the rat tail (3) and the stones (1 each).
        Toolbar bar = buyer.requireView().findViewById(R.id.toolbar);
        // The sell-loot action is not in the menu at once, so it is waited for.
        idleUntil(() -> bar.getMenu().findItem(R.id.action_sell_loot) != null, 5000);
        assertTrue(bar.getMenu().performIdentifierAction(R.id.action_sell_loot, 0));
        runClockUntil(() -> game.findViewById(R.id.bulk_sell_loot_confirm) != null);
        game.findViewById(R.id.bulk_sell_loot_confirm).performClick();
        awaitText(game, "Items sold: 31");
        // The 31 loot items are the rat tail for 3 and 30 stones for 1 each, so 60 + 3 + 30 = 93.
        awaitShown(buyer.moneyView, "Money: 93");
        // Only the small rune remains after the sword and the 31 loot items went.
        awaitLoaded(buyer.itemsList, 1, 0);
        awaitRow(buyer.itemsList, "Small rune");
    }

    @Test
    public void earsSellForArenaPointsWhichTheArenaRewardsShopTakes() throws Exception {
        GameActivity game = app.reachLocation();
        app.server.giveEar("Ada", "Bob");
        // Each ear is worth 10 points, as the counts below show.
        app.server.giveEar("Ada", "Cid");
        ArenaShopEarsFragment ears = (ArenaShopEarsFragment) openNpc(game, "Ear collector", ArenaShopEarsFragment.class);
        awaitShown(ears.moneyView, "Arena points: 0");
        tapRowAction(ears.recyclerView, "Ear of Bob");
        awaitShown(ears.moneyView, "Arena points: 10");
        // The sold ear's row goes, leaving Cid's alone.
        awaitLoaded(ears.recyclerView, 1, 0);
        tapRowAction(ears.recyclerView, "Ear of Cid");
        awaitShown(ears.moneyView, "Arena points: 20");
        awaitVisible(game, R.id.arenashop_no_items, 5000);

        // The rewards shop sells its helmet for the points, once.
        ArenaShopRewardsFragment rewards = (ArenaShopRewardsFragment) openNpc(game, "Arena rewards", ArenaShopRewardsFragment.class);
        // The points earned at the ear collector carry over to this shop.
        awaitShown(rewards.moneyView, "Arena points: 20");
        ViewGroup wares = rewards.requireView().findViewById(R.id.shop_items_list);
        tapRowAction(wares, "Gladiator helmet");
        awaitShown(rewards.moneyView, "Arena points: 0");
        // The helmet's action stays disabled after the purchase, so it can't be bought twice.
        idleUntil(() -> !findRow(wares, "Gladiator helmet").findViewById(R.id.item_main_action).isEnabled(), 5000);
        assertFalse(awaitRow(wares, "Gladiator helmet").findViewById(R.id.item_main_action).isEnabled());
    }

    @Test
    public void theBlacksmithRepairsRefinesAndSetsARuneAfterShowingWhatComesOut() throws Exception {
        GameActivity game = app.reachLocation();
        // The axe is at 10 of 20 durability with one socket, so it can be repaired, refined and
        // given a rune.
        app.server.giveItem("Ada", "Old axe", "AXE_1H",
                Map.of("durability", 10, "max_durability", 20, "min_dmg", 3, "max_dmg", 6, "sockets", 1, "sell_price", 8));

        BlacksmithRepairFragment repair = (BlacksmithRepairFragment) openNpc(game, "Blacksmith: repairs", BlacksmithRepairFragment.class);
        Button mend = awaitRow(repair.itemsView, "Old axe").findViewById(R.id.item_main_action);
        assertEquals("Repair for 20", mend.getText().toString());
        mend.performClick();
        // The price on the button is what the purse loses: 50 - 20 = 30.
        awaitShown(repair.moneyView, "Money: 30");
        // A fully repaired item keeps its row, but its action is gone.
        idleUntil(() -> findRow(repair.itemsView, "Old axe").findViewById(R.id.item_main_action).getVisibility() == View.GONE, 5000);
        assertEquals(View.GONE, awaitRow(repair.itemsView, "Old axe").findViewById(R.id.item_main_action).getVisibility());

        BlacksmithRefineFragment refine = (BlacksmithRefineFragment) openNpc(game, "Blacksmith: refining", BlacksmithRefineFragment.class);
        // With no steel, refining still goes ahead and costs 10 money, from 30 to 20.
        awaitShown(refine.steelView, "Steel: 0");
        confirmPreview(refine, "Old axe", refine.previewItemsList, "Old axe +1", refine.confirmButton);
        awaitText(game, "Old axe is now +1");
        awaitShown(refine.moneyView, "Money: 20");

        BlacksmithSocketEnchantFragment enchant = (BlacksmithSocketEnchantFragment) openNpc(game, "Blacksmith: sockets",
                BlacksmithSocketEnchantFragment.class);
        // The socket screen lists the axe under its refined name, and the preview shows the rune
        // it will take.
        confirmPreview(enchant, "Old axe +1", enchant.previewItemsList, "Small rune", enchant.confirmButton);
        awaitText(game, "Small rune is set in Old axe");
        // Setting the rune costs 15, from 20 to 5.
        awaitShown(enchant.moneyView, "Money: 5");
    }

    @Test
    public void theDeadTreeTakesEnoughOfASacrificeToLetASkillBeForgotten() throws Exception {
        GameActivity game = app.reachLocation();
        DeadTreeFragment tree = (DeadTreeFragment) openNpc(game, "Dead tree", DeadTreeFragment.class);
        // The hint is closed first so that the item selector can be used.
        tree.requireView().findViewById(R.id.close_hint).performClick();
        awaitLoaded(tree.itemSelectorList, 3, 0);

        ((CheckBox) awaitRow(tree.itemSelectorList, "Rat tail").findViewById(R.id.item_check_box)).setChecked(true);
        // The rat tail alone gives 3 of the 10 the tree asks for, so the confirm stays off.
        awaitShown(tree.sacrificeRewardDescription, "The tree wants more: this is worth 3 of 10.");
        assertFalse(tree.itemSelectorConfirm.isEnabled());
        ((CheckBox) awaitRow(tree.itemSelectorList, "Wooden sword").findViewById(R.id.item_check_box)).setChecked(true);
        awaitShown(tree.sacrificeRewardDescription, "The tree will let you forget one skill for this.");
        assertTrue(tree.itemSelectorConfirm.isEnabled());
        tree.itemSelectorConfirm.performClick();

        // The reset list: the skill a new hero knows goes back into a point.
        idleUntil(() -> tree.resetSkillsList.getAdapter() != null, 5000);
        awaitLoaded(tree.resetSkillsList, 1, 0);
        View forgotten = awaitRow(tree.resetSkillsList, "Power blow");
        assertFalse(forgotten.findViewById(R.id.skill_level_up).isShown());
        forgotten.performClick();
        // Tapping the skill row selects it, which enables the reset confirm.
        assertTrue(tree.skillResetConfirm.isEnabled());
        tree.skillResetConfirm.performClick();
        awaitVisible(game, R.id.item_selector_frame, 5000);
        // Only the small rune is left, since the rat tail and sword were sacrificed.
        awaitLoaded(tree.itemSelectorList, 1, 0);
        // The forgotten skill's point has come back, leaving Ada with 2.
        assertEquals(2, app.appSelf().get("skillPoints"));
    }

    @Test
    public void gabinsGoldCanNotBeBoughtFromTheUnpaidStoreButHisGoldShopSellsForGold() throws Exception {
        GameActivity game = app.reachLocation();
        app.server.giveGold("Ada", 10);
        GabinFragment gabin = (GabinFragment) openNpc(game, "Gabin", GabinFragment.class);
        // The greeting is waited for before the choice options are looked up.
        awaitText(game, "Gold for coins, or wares for gold?");
        ViewGroup options = gabin.requireView().findViewById(R.id.quest_screen_choice_options);

        // Gold for money: the store's prices, no offerwall (the ad stand-in has none); the store
        // takes no payment, so the purchase fails and the gold stays.
        awaitRow(options, "I want gold").performClick();
        Button buy = awaitRow(gabin.itemSelectorList, "50 gold").findViewById(R.id.item_main_action);
        assertEquals("0,99 €", buy.getText().toString());
        ArrayList<View> offerwall = new ArrayList<>();
        gabin.itemSelectorList.findViewsWithText(offerwall, "Free gold", View.FIND_VIEWS_WITH_TEXT);
        // findViewsWithText collects every view showing that text, so an empty result means no
        // offerwall row.
        assertTrue(offerwall.isEmpty());
        buy.performClick();
        awaitText(game, "The store could not start the purchase");

        gabin.requireView().findViewById(R.id.item_selector_close).performClick();
        awaitRow(options, "Show me your wares").performClick();
        // The gold shop is a child fragment added only after the choice, so it is waited for
        // before the cast.
        idleUntil(() -> gabin.getChildFragmentManager().findFragmentById(R.id.gold_shop_fragment) != null, 5000);
        GoldShopFragment shop = (GoldShopFragment) gabin.getChildFragmentManager().findFragmentById(R.id.gold_shop_fragment);
        awaitShown(shop.goldIndicator, "Gold: 10");
        tapRowAction(shop.requireView().findViewById(R.id.shop_items_list), "Steel");
        // Steel costs 5 gold, taking the 10 down to 5.
        awaitShown(shop.goldIndicator, "Gold: 5");
    }
}
