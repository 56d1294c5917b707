/*
 * Hands out the blacksmith's service on demand: each get takes the Retrofit instance from the
 * given provider and has it build a RetrofitBlacksmithService, checked before it is returned.
 */
package unnamed;

import com.dalrifen.location.npc.blacksmith.RetrofitBlacksmithService;

/** Makes the RetrofitBlacksmithService from the service factory. */
public final class BlacksmithServiceProviderFactory implements LazyProvider {
    public final MageModule module;
    /**
     * Supplies the Retrofit instance; it is asked again on every get, so the service is built from
     * whatever it gives then.
     */
    public final LazyProvider provider;

    public BlacksmithServiceProviderFactory(MageModule module, LazyProvider provider) {
        this.module = module;
        this.provider = provider;
    }

    @Override
    public final Object get() {
        Retrofit retrofit = (Retrofit) provider.get();
        RetrofitBlacksmithService service = (RetrofitBlacksmithService) retrofit.create(RetrofitBlacksmithService.class);
        ProvisionChecks.checkProvided(service);
        return service;
    }
}
