/*
 * Lazy provider: each call to get takes the Retrofit instance from the wrapped provider and
 * creates a new RetrofitGabinService from it.
 */
package unnamed;

import com.dalrifen.location.npc.secretshop.RetrofitGabinService;

/** Makes the RetrofitGabinService from the service factory. */
public final class GabinServiceProviderFactory implements LazyProvider {
    public final MageModule module;
    public final LazyProvider provider;

    public GabinServiceProviderFactory(MageModule module, LazyProvider provider) {
        this.module = module;
        this.provider = provider;
    }

    @Override
    public final Object get() {
        // The wrapped provider must give a Retrofit, or this cast throws ClassCastException.
        Retrofit retrofit = (Retrofit) provider.get();
        RetrofitGabinService service = (RetrofitGabinService) retrofit.create(RetrofitGabinService.class);
        // The created service goes through checkProvided before it is returned.
        ProvisionChecks.checkProvided(service);
        return service;
    }
}
