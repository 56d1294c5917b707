/*
 * Lazy provider: each call to get takes the Retrofit instance from the wrapped provider and
 * creates a new RetrofitGenericNpcService from it, which goes through ProvisionChecks before it is
 * returned.
 */
package unnamed;

import com.dalrifen.location.npc.generic.RetrofitGenericNpcService;

/** Makes the RetrofitGenericNpcService from the service factory. */
public final class GenericNpcServiceProviderFactory implements LazyProvider {
    public final MageModule module;
    public final LazyProvider provider;

    public GenericNpcServiceProviderFactory(MageModule module, LazyProvider provider) {
        this.module = module;
        this.provider = provider;
    }

    @Override
    public final Object get() {
        // The wrapped provider must give a Retrofit, or this cast throws ClassCastException.
        Retrofit retrofit = (Retrofit) provider.get();
        RetrofitGenericNpcService service = (RetrofitGenericNpcService) retrofit.create(RetrofitGenericNpcService.class);
        ProvisionChecks.checkProvided(service);
        return service;
    }
}
