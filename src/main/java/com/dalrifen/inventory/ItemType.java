/*
 * Classifies items and maps each type to a backpack style resource, and several types share one
 * style. LOOT, MISC, RUNE and KEY all use BackpackItem_Loot, while SHIELD, ARROW and every weapon
 * type use BackpackItem_Hand.
 */
package com.dalrifen.inventory;

public enum ItemType {
    LOOT(R.style.BackpackItem_Loot), MISC(R.style.BackpackItem_Loot), RUNE(R.style.BackpackItem_Loot),
    KEY(R.style.BackpackItem_Loot), ARMOR(R.style.BackpackItem_Armor), BOOTS(R.style.BackpackItem_Boots),
    GLOVES(R.style.BackpackItem_Gloves), HEAD(R.style.BackpackItem_Head),
    LOW_HEAD(R.style.BackpackItem_LowHead), SHIELD(R.style.BackpackItem_Hand), ARROW(R.style.BackpackItem_Hand),
    DAGGER(R.style.BackpackItem_Hand), SWORD_1H(R.style.BackpackItem_Hand), SWORD_2H(R.style.BackpackItem_Hand),
    SPEAR_1H(R.style.BackpackItem_Hand), SPEAR_2H(R.style.BackpackItem_Hand),
    AXE_1H(R.style.BackpackItem_Hand), AXE_2H(R.style.BackpackItem_Hand), MACE(R.style.BackpackItem_Hand),
    STAFF_1H(R.style.BackpackItem_Hand), STAFF_2H(R.style.BackpackItem_Hand),
    BOW(R.style.BackpackItem_Hand), WHIP(R.style.BackpackItem_Hand), BOOK(R.style.BackpackItem_Hand),
    KATAR(R.style.BackpackItem_Hand), SCYTHE(R.style.BackpackItem_Hand);

    public final int styleRes;

    ItemType(int styleRes) {
        this.styleRes = styleRes;
    }

    /**
     * Returns true for exactly six types: AXE_2H, SWORD_2H, SPEAR_2H, STAFF_2H, KATAR and SCYTHE.
     * BOW and every _1H type reach the default and return false, and so would any constant added
     * later unless it gets a case here.
     */
    public final boolean isTwoHanded() {
        switch (this) {
        case AXE_2H:
        case SWORD_2H:
        case SPEAR_2H:
        case STAFF_2H:
        case KATAR:
        case SCYTHE:
                return true;
        default:
            return false;
        }
    }
}
