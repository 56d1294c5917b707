/*
 * Keeps the amount typed into the withdraw field within the money held in the stash, read from
 * summary.stashMoney. For example, with stashMoney 250, typing "900" becomes "250", and "-3"
 * becomes "0".
 */
package com.dalrifen.stash;

import android.text.Editable;

import unnamed.SimpleTextWatcher;

class StashAmountWatcher extends SimpleTextWatcher {

    public final StashMoneyFragment moneyFragment;

    public StashAmountWatcher(StashMoneyFragment stashMoneyFragment) {
        super();
        this.moneyFragment = stashMoneyFragment;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        StashMoneyFragment self = this.moneyFragment;
        // With no summary bound there is no limit yet, and the text is left alone.
        if (self.summary == null) {
            return;
        }

        if (editable.length() > 0) {
            // Digits that overflow a long are past any limit, so they are capped like one.
            long value;
            try {
                value = Long.parseLong(editable.toString(), 10);
            } catch (NumberFormatException e) {
                value = Long.MAX_VALUE;
            }
            long limit = self.summary.stashMoney;
            // The rewritten text triggers this watcher again with a value equal to the limit, so
            // it is not changed a second time.
            if (value > limit) {
                editable.clear();
                editable.append(String.valueOf(limit));
            } else if (value < 0) {
                editable.clear();
                editable.append("0");
            }
        }
    }
}
