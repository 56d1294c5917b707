/*
 * Provides the skill service on each get call. It takes the Retrofit instance from the wrapped
 * provider, creates a RetrofitSkillService from it, and passes that through
 * ProvisionChecks.checkProvided before returning it.
 */
package unnamed;

import com.dalrifen.skills.RetrofitSkillService;

/** Makes the RetrofitSkillService from the service factory. */
public final class SkillServiceProviderFactory implements LazyProvider {
    public final SkillsModule module;
    public final LazyProvider provider;

    public SkillServiceProviderFactory(SkillsModule module, LazyProvider provider) {
        this.module = module;
        this.provider = provider;
    }

    @Override
    public final Object get() {
        Retrofit retrofit = (Retrofit) provider.get();
        // A new service object is created on every call; nothing is cached here.
        RetrofitSkillService service = (RetrofitSkillService) retrofit.create(RetrofitSkillService.class);
        ProvisionChecks.checkProvided(service);
        return service;
    }
}
