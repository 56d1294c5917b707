/*
 * Provides the stash service on each get call. It takes the Retrofit instance from the wrapped
 * provider, creates a RetrofitStashService from it, and passes that through
 * ProvisionChecks.checkProvided before returning it.
 */
package unnamed;

import com.dalrifen.stash.RetrofitStashService;

/** Makes the RetrofitStashService from the service factory. */
public final class StashServiceProviderFactory implements LazyProvider {
    public final StashModule module;
    public final LazyProvider provider;

    public StashServiceProviderFactory(StashModule module, LazyProvider provider) {
        this.module = module;
        this.provider = provider;
    }

    @Override
    public final Object get() {
        Retrofit retrofit = (Retrofit) provider.get();
        // A new service object is created on every call; nothing is cached here.
        RetrofitStashService service = (RetrofitStashService) retrofit.create(RetrofitStashService.class);
        ProvisionChecks.checkProvided(service);
        return service;
    }
}
