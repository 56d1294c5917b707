/*
 * Supplies the RetrofitPlayerService on demand: each get() takes the Retrofit instance from the
 * wrapped provider, builds the player service interface from it and passes the result through
 * ProvisionChecks.checkProvided before handing it back.
 */
package unnamed;

import com.dalrifen.character.RetrofitPlayerService;

/** Makes the player service from the service factory. */
public final class AuthTokenProviderFactory implements LazyProvider {
    public final SessionModule module;
    public final LazyProvider provider;

    public AuthTokenProviderFactory(SessionModule module, LazyProvider provider) {
        this.module = module;
        this.provider = provider;
    }

    @Override
    public final Object get() {
        Retrofit retrofit = (Retrofit) provider.get();
        RetrofitPlayerService service = (RetrofitPlayerService) retrofit.create(RetrofitPlayerService.class);
        ProvisionChecks.checkProvided(service);
        return service;
    }
}
