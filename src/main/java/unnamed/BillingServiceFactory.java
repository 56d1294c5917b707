package unnamed;

import com.dalrifen.billing.RetrofitBillingService;

public final class BillingServiceFactory implements InstanceProvider {
    public final BillingModule module;
    public final InstanceProvider serviceProvider;

    public BillingServiceFactory(final BillingModule module, final InstanceProvider serviceProvider) {
        this.module = module;
        this.serviceProvider = serviceProvider;
    }

    /**
     * Every call creates a new BillingManager around whatever service the provider returns.
     */
    @Override
    public final Object get() {
        final RetrofitBillingService service = (RetrofitBillingService) this.serviceProvider.get();
        return new BillingManager(service);
    }
}
