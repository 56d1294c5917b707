/*
 * Lists the seven equipment slots. Each slot is paired with the view id of its slot image and the
 * drawable that FragmentTask loads into that view.
 */
package com.dalrifen.inventory;

import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;

public enum EquipSlot {

    ARMOR(R.id.armor, R.drawable.slot_armor),
    BOOTS(R.id.boots, R.drawable.slot_boots),
    GLOVES(R.id.gloves, R.drawable.slot_gloves),
    HEAD(R.id.head, R.drawable.slot_head),
    LOW_HEAD(R.id.low_head, R.drawable.slot_low_head),
    HAND(R.id.weapon, R.drawable.slot_weapon),
    OFF_HAND(R.id.shield, R.drawable.slot_shield);

    public final int labelRes;
    public final int iconRes;

    EquipSlot(@IdRes int label, @DrawableRes int iconRes) {
        this.labelRes = label;
        this.iconRes = iconRes;
    }
}
