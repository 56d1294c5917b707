package unnamed;

import com.dalrifen.premysl.warrior.RetrofitPremyslWarriorService;

public final class PremyslServiceProvider implements LazyProvider {

    public final PremyslServiceModule module;
    public final LazyProvider provider;

    public PremyslServiceProvider(PremyslServiceModule module, LazyProvider provider) {
        this.module = module;
        this.provider = provider;
    }

    /**
     * Asks the factory for a new service on every call; this method keeps no copy.
     */
    @Override
    public final Object get() {
        ServiceFactory serviceFactory = (ServiceFactory) provider.get();
        // Throws NullPointerException when module is null.
        module.getClass();
        RetrofitPremyslWarriorService service = (RetrofitPremyslWarriorService) serviceFactory.create(RetrofitPremyslWarriorService.class);
        DiffCallback2.requireNonNull(service);
        return service;
    }
}
