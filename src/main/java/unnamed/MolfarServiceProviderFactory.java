/*
 * Each get call takes a Retrofit from the given provider and creates a fresh RetrofitMolfarService
 * from it. The service passes through ProvisionChecks.checkProvided before it is returned.
 */
package unnamed;

import com.dalrifen.location.npc.molfar.RetrofitMolfarService;

/** Makes the RetrofitMolfarService from the service factory. */
public final class MolfarServiceProviderFactory implements LazyProvider {
    public final MageModule module;
    public final LazyProvider provider;

    public MolfarServiceProviderFactory(MageModule module, LazyProvider provider) {
        this.module = module;
        this.provider = provider;
    }

    @Override
    public final Object get() {
        // The provider must return a Retrofit; any other object fails this cast.
        Retrofit retrofit = (Retrofit) provider.get();
        RetrofitMolfarService service = (RetrofitMolfarService) retrofit.create(RetrofitMolfarService.class);
        ProvisionChecks.checkProvided(service);
        return service;
    }
}
