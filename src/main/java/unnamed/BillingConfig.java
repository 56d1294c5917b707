/*
 * Holds the billing service on which bought purchases are registered.
 */
package unnamed;

import com.dalrifen.billing.RetrofitBillingService;

/** The gold shop's billing setup: the service purchases are registered with. */
public final class BillingConfig {
    public final RetrofitBillingService service;

    public BillingConfig(RetrofitBillingService service) {
        this.service = service;
    }
}
