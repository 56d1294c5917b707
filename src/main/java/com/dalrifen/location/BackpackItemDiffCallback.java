/*
 * DiffUtil callback that BackpackItemsAdapter uses for its PercentChanceItem list; a row's
 * contents count as unchanged only when both id and percentChance are equal.
 */
package com.dalrifen.location;

import androidx.recyclerview.widget.DiffUtil;
import unnamed.PercentChanceItem;

class BackpackItemDiffCallback extends DiffUtil.ItemCallback<PercentChanceItem> {
    protected BackpackItemDiffCallback() {
        super();
    }

    @Override
    public boolean areItemsTheSame(PercentChanceItem oldItem, PercentChanceItem newItem) {
        return true;
    }

    @Override
    public boolean areContentsTheSame(PercentChanceItem oldItem, PercentChanceItem newItem) {
        // BigDecimal.equals also compares scale, so a chance of 10 and one of 10.0 count as
        // different contents.
        return oldItem.id.equals(newItem.id)
                && oldItem.percentChance.equals(newItem.percentChance);
    }
}
