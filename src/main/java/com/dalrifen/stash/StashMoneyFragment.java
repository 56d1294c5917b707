/*
 * Shows backpack and stash money and lets the user move an amount either way. bindSummary, called
 * by StashFragment, sets or animates the two money texts and stores the summary. The two input
 * watchers read that summary to cap typed amounts. The store and withdraw buttons pass positive
 * amounts to actionListener, which StashFragment sets to a StashMoneyController.
 */
package com.dalrifen.stash;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import unnamed.FormattedTextProperty;
import unnamed.LongEvaluator;
import unnamed.StashSummary;

public class StashMoneyFragment extends Fragment {

    public TextView backpackMoneyView;
    /**
     * The value last written as the target of the backpack text. bindSummary animates from it on
     * the next change.
     */
    public long displayedBackpackMoney;
    public EditText backpackAmountInput;

    public TextView stashMoneyView;
    public long displayedStashMoney;
    public EditText stashAmountInput;

    /**
     * Set by StashFragment.applySummary. The buttons call it without a check, so it must be set
     * before they are pressed.
     */
    public MoneyActionListener actionListener;

    /** Summary of all fields loaded from server. Equals to null until data is loaded. */
    public StashSummary summary;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.stash_money, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        backpackMoneyView = view.findViewById(R.id.backpack_money_carrying);
        stashMoneyView = view.findViewById(R.id.stash_money_holding);

        backpackAmountInput = view.findViewById(R.id.backpack_stash_money_amount);
        // The watcher caps typed text at the carried money once a summary is bound.
        backpackAmountInput.addTextChangedListener(new BackpackAmountWatcher(this));

        view.findViewById(R.id.backpack_stash_money).setOnClickListener(v -> {
            // An empty field is ignored. A value of zero is ignored; the watcher has already
            // capped the text at the carried money.
            if (backpackAmountInput.getText().length() == 0) return;
            final long amount = Long.parseLong(backpackAmountInput.getText().toString(), 10);
            if (amount > 0) {
                actionListener.onStash(amount);
                backpackAmountInput.clearFocus();
                backpackAmountInput.getText().clear();
            }
        });

        stashAmountInput = view.findViewById(R.id.stash_withdraw_money_amount);
        stashAmountInput.addTextChangedListener(new StashAmountWatcher(this));

        view.findViewById(R.id.stash_withdraw_money).setOnClickListener(v -> {
            // Same rule as storing: an empty field is ignored, and only positive amounts are
            // withdrawn.
            if (stashAmountInput.getText().length() == 0) return;
            final long amount = Long.parseLong(stashAmountInput.getText().toString(), 10);
            if (amount > 0) {
                actionListener.onWithdraw(amount);
                stashAmountInput.clearFocus();
                stashAmountInput.getText().clear();
            }
        });
    }

    /** Updates or initiates money fields based on summary loaded from server */
    public final void bindSummary(StashSummary summary) {
        long newBackpackMoney = summary.backpackMoney;
        long newStashMoney = summary.stashMoney;

        // The first bind, or a bind before any text exists, writes the text directly. Later binds
        // animate from the last target to the new value.
        if (this.summary != null && backpackMoneyView.getText().length() > 0) {
            animateMoney(
                    backpackMoneyView,
                    R.string.backpack_money_carrying,
                    displayedBackpackMoney,
                    newBackpackMoney,
                    backpackMoneyView.getContext());
            animateMoney(
                    stashMoneyView,
                    R.string.stash_money_holding,
                    displayedStashMoney,
                    newStashMoney,
                    stashMoneyView.getContext());
        } else {
            backpackMoneyView.setText(backpackMoneyView.getContext().getString(R.string.backpack_money_carrying, newBackpackMoney));
            stashMoneyView.setText(stashMoneyView.getContext().getString(R.string.stash_money_holding, newStashMoney));
        }

        // The stored values are targets, not the mid-animation text, so a bind during a running
        // animation starts from the previous target.
        this.displayedBackpackMoney = newBackpackMoney;
        this.displayedStashMoney = newStashMoney;
        this.summary = summary;
    }

    public final void animateMoney(TextView target, int templateId, Long oldValue, Long newValue, Context context)
    {
        // An unchanged amount starts no animator, and the text stays as it is.
        if (oldValue.equals(newValue)) {
            return;
        }

        // FormattedTextProperty writes each intermediate Long into the templateId string. For
        // example, going from 100 to 40 counts down through the values between over 270 ms at a
        // constant rate.
        ObjectAnimator animation = ObjectAnimator.ofObject(
                target,
                new FormattedTextProperty(Long.class, context.getResources(), templateId),
                new LongEvaluator(),
                oldValue, newValue);
        animation.setInterpolator(new LinearInterpolator());
        animation.setDuration(270L);
        animation.start();
    }

    public interface MoneyActionListener {

        void onWithdraw(long amount);

        void onStash(long amount);
    }
}
