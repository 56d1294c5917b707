package unnamed;

import com.dalrifen.billing.RetrofitBillingService;

/** Makes the gold shop's billing setup from the billing service. */
public final class BillingConfigProviderFactory implements LazyProvider {
    public final SdkModule module;
    public final LazyProvider provider;

    public BillingConfigProviderFactory(SdkModule module, LazyProvider provider) {
        this.module = module;
        this.provider = provider;
    }

    @Override
    public final Object get() {
        return new BillingConfig((RetrofitBillingService) provider.get());
    }
}
