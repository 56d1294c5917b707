/*
 * Adds a repair cost to ItemData, which Jackson fills from the JSON property repair_cost.
 */
package unnamed;

import com.fasterxml.jackson.annotation.JsonSetter;

public class RepairableItem extends ItemData {

    public long repairCost;

    @JsonSetter("repair_cost")
    public void setRepairCost(long repairCost) {
        this.repairCost = repairCost;
    }

}
