/*
 * Lazy provider that asks the wrapped provider for a Retrofit instance on every get() and creates
 * a RetrofitBuyerNpcService from it, then checks the result before returning it.
 */
package unnamed;

import com.dalrifen.location.npc.buyer.RetrofitBuyerNpcService;

/** Makes the RetrofitBuyerNpcService from the service factory. */
public final class BuyerNpcProviderFactory implements LazyProvider {
    public final MageModule module;
    public final LazyProvider provider;

    public BuyerNpcProviderFactory(MageModule module, LazyProvider provider) {
        this.module = module;
        this.provider = provider;
    }

    @Override
    public final Object get() {
        // The Retrofit instance is fetched on each call rather than kept, so get() follows
        // whatever the wrapped provider supplies.
        Retrofit retrofit = (Retrofit) provider.get();
        RetrofitBuyerNpcService service = (RetrofitBuyerNpcService) retrofit.create(RetrofitBuyerNpcService.class);
        ProvisionChecks.checkProvided(service);
        return service;
    }
}
