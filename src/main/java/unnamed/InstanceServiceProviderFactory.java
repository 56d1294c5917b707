/*
 * Provider that builds the instance service on demand: each get asks the wrapped provider for the
 * Retrofit object, creates a RetrofitInstanceService from it and passes the result through
 * ProvisionChecks.checkProvided before returning it. Nothing is cached here, so every get makes a
 * new service.
 */
package unnamed;

import com.dalrifen.location.npc.instance.RetrofitInstanceService;

/** Makes the RetrofitInstanceService from the service factory. */
public final class InstanceServiceProviderFactory implements LazyProvider {
    public final MageModule module;
    public final LazyProvider provider;

    public InstanceServiceProviderFactory(MageModule module, LazyProvider provider) {
        this.module = module;
        this.provider = provider;
    }

    @Override
    public final Object get() {
        Retrofit retrofit = (Retrofit) provider.get();
        RetrofitInstanceService service = (RetrofitInstanceService) retrofit.create(RetrofitInstanceService.class);
        ProvisionChecks.checkProvided(service);
        return service;
    }
}
