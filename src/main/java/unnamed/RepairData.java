/*
 * Refine preview data: what EnchantInfo holds, plus whether insurance can be bought for this
 * refine.
 */
package unnamed;

import com.fasterxml.jackson.annotation.JsonSetter;

/** The refine preview of an item: the item at the next level, its costs and chance, and whether it can be insured. */
public class RepairData extends EnchantInfo {
    public boolean insuranceAvailable;

    @JsonSetter("insurance_available")
    public void setInsuranceAvailable(boolean insuranceAvailable) {
        this.insuranceAvailable = insuranceAvailable;
    }
}
