/*
 * An entry in the repair list, with the cost of repairing it; 0 means nothing needs repair.
 */
package unnamed;

import com.fasterxml.jackson.annotation.JsonSetter;

/** An item in the blacksmith's repair list with what its repair costs (0 = nothing to repair). */
public class RepairItem extends ItemData {
    public long repairCost;

    @JsonSetter("repair_cost")
    public void setRepairCost(long repairCost) {
        this.repairCost = repairCost;
    }
}
