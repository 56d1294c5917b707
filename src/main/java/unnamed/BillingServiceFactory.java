/*
 * Supplies BillingConfig objects, each wrapping the RetrofitBillingService that the injected
 * provider returns at call time.
 */
package unnamed;

import com.dalrifen.billing.RetrofitBillingService;

public final class BillingServiceFactory implements LazyProvider {
    public final SdkModule module;
    public final LazyProvider serviceProvider;

    public BillingServiceFactory(final SdkModule module, final LazyProvider serviceProvider) {
        this.module = module;
        this.serviceProvider = serviceProvider;
    }

    /**
     * Every call creates a new BillingConfig around whatever service the provider returns.
     */
    @Override
    public final Object get() {
        // If the provider returns any other type, this cast throws ClassCastException.
        final RetrofitBillingService service = (RetrofitBillingService) this.serviceProvider.get();
        return new BillingConfig(service);
    }
}
