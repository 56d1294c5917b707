/*
 * Copies the product details collected in skuDetailsList into a new BillingParams.
 */
package unnamed;

import java.util.ArrayList;

/**
 * Builds the parameters of a purchase flow from the store's details of the product to buy.
 */
public final class BillingParamsBuilder {
    public ArrayList skuDetailsList;

    public BillingParams build() {
        BillingParams params = new BillingParams();
        // The copy keeps later edits to skuDetailsList out of parameters already built; a null
        // list makes the ArrayList constructor throw.
        params.skus = new ArrayList(skuDetailsList);
        return params;
    }
}
