/*
 * Lazily supplies the billing API. Each get pulls a Retrofit instance from the wrapped provider,
 * asks it for a RetrofitBillingService implementation and checks that the result is present before
 * returning it.
 */
package unnamed;

import com.dalrifen.billing.RetrofitBillingService;

public final class BillingServiceProvider implements LazyProvider {

    public final LazyProvider provider;
    public final SdkModule component;

    public BillingServiceProvider(SdkModule component, LazyProvider provider) {
        this.component = component;
        this.provider = provider;
    }

    @Override
    public final Object get() {
        Retrofit retrofit = (Retrofit) provider.get();
        component.getClass();
        RetrofitBillingService service = (RetrofitBillingService) retrofit.create(RetrofitBillingService.class);
        ProvisionChecks.checkProvided(service);
        return service;
    }
}
