/*
 * Provider that, on each get, takes a Retrofit instance from the wrapped provider and creates the
 * RetrofitPremyslWarriorService from it. The service passes through ProvisionChecks.checkProvided
 * before it is returned.
 */
package unnamed;

import com.dalrifen.premysl.warrior.RetrofitPremyslWarriorService;

public final class PremyslServiceProvider implements LazyProvider {

    public final PremyslModule module;
    public final LazyProvider provider;

    public PremyslServiceProvider(PremyslModule module, LazyProvider provider) {
        this.module = module;
        this.provider = provider;
    }

    @Override
    public final Object get() {
        Retrofit serviceFactory = (Retrofit) provider.get();
        // getClass() only makes this fail fast with NullPointerException when module is null.
        module.getClass();
        RetrofitPremyslWarriorService service = (RetrofitPremyslWarriorService) serviceFactory.create(RetrofitPremyslWarriorService.class);
        ProvisionChecks.checkProvided(service);
        return service;
    }
}
