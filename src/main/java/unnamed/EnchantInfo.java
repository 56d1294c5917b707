/*
 * Enchantment data bound from JSON by Jackson, adding cost, steel requirement and success chance
 * to the inherited item fields.
 */
package unnamed;

import com.fasterxml.jackson.annotation.JsonSetter;

public class EnchantInfo extends ItemData {

    public long enchantCost;
    public int steelRequirement;
    public int successChance;

    @JsonSetter("enchant_cost")
    public void setEnchantCost(long enchantCost) {
        this.enchantCost = enchantCost;
    }

    @JsonSetter("steel_requirement")
    public void setSteelRequirement(int steelRequirement) {
        this.steelRequirement = steelRequirement;
    }

    @JsonSetter("success_chance")
    public void setSuccessChance(int successChance) {
        this.successChance = successChance;
    }
}
