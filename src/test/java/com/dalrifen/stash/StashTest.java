/*
 * Adds a StashMoneyFragment to a bare activity, records its stash and withdraw callbacks in a
 * list, and binds a summary with 20 carried and 50 stashed. Text typed into either amount field is
 * clamped to the matching balance. A stash click reports the amount and clears the field. Clicks
 * on an empty or zero field send nothing, so exactly two actions reach the list.
 */
package com.dalrifen.stash;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.StashSummary;

/** The stash's money page: its rules for the amounts typed in. */
@RunWith(RobolectricTestRunner.class)
public class StashTest {

    @Test
    public void moneyPageCapsTheAmountsAndSendsOnlyPositiveOnes() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        StashMoneyFragment page = new StashMoneyFragment();
        // commitNow creates the view synchronously, so getView and findViewById work on the next
        // lines.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        List<String> actions = new ArrayList<>();
        // The list is the only record of what the page sends, in call order.
        page.actionListener = new StashMoneyFragment.MoneyActionListener() {
            public void onWithdraw(long amount) { actions.add("withdraw " + amount); }
            public void onStash(long amount) { actions.add("stash " + amount); }
        };
        StashSummary summary = new StashSummary();
        summary.player = new com.dalrifen.character.PlayerInfo();
        summary.player.money = 20;
        summary.backpackMoney = 20;
        summary.stashMoney = 50;
        page.bindSummary(summary);
        assertEquals("Carrying: 20", ((TextView) page.getView().findViewById(R.id.backpack_money_carrying)).getText().toString());
        assertEquals("In the stash: 50", ((TextView) page.getView().findViewById(R.id.stash_money_holding)).getText().toString());

        EditText toStash = page.getView().findViewById(R.id.backpack_stash_money_amount);
        // 35 is more than the 20 carried, so the field already reads 20 right after setText.
        toStash.setText("35");
        assertEquals("20", toStash.getText().toString());
        page.getView().findViewById(R.id.backpack_stash_money).performClick();
        assertEquals("", toStash.getText().toString());
        // A tap on an empty field sends nothing.
        page.getView().findViewById(R.id.backpack_stash_money).performClick();

        EditText toWithdraw = page.getView().findViewById(R.id.stash_withdraw_money_amount);
        // Zero is not a positive amount, so this click adds nothing to the list.
        toWithdraw.setText("0");
        page.getView().findViewById(R.id.stash_withdraw_money).performClick();
        toWithdraw.setText("70");
        assertEquals("50", toWithdraw.getText().toString());
        // A number too large for a long is still clamped to the 50 in the stash and does not fail.
        toWithdraw.setText("12345678901234567890");
        assertEquals("50", toWithdraw.getText().toString());
        page.getView().findViewById(R.id.stash_withdraw_money).performClick();
        // Only the clamped stash of 20 and withdrawal of 50 were sent; the empty and zero clicks
        // left no entry.
        assertEquals(List.of("stash 20", "withdraw 50"), actions);
    }
}
