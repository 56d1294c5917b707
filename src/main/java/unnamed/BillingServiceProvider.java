package unnamed;

import com.dalrifen.billing.RetrofitBillingService;

public final class BillingServiceProvider implements ez0 {

    public final ez0 provider;
    public final BillingModule component;

    public BillingServiceProvider(BillingModule component, ez0 provider) {
        this.component = component;
        this.provider = provider;
    }

    @Override
    public final Object get() {
        l81 retrofit = (l81) provider.get();
        component.getClass();
        RetrofitBillingService service = (RetrofitBillingService) retrofit.b(RetrofitBillingService.class);
        // Service creation fails here if Retrofit returns null, rather than injecting a null.
        y80.A(service);
        return service;
    }
}
