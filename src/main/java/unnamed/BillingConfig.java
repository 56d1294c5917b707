package unnamed;

import com.dalrifen.billing.RetrofitBillingService;

/**
 * The gold shop's billing setup: the service purchases are registered with, and the store's
 * public key purchases are checked against. No key is shipped (none is made), so a purchase
 * signature check against it refuses.
 */
public final class BillingConfig {
    public final RetrofitBillingService service;
    public String publicKey;

    public BillingConfig(RetrofitBillingService service) {
        this.service = service;
    }
}
