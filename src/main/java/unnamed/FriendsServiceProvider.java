/*
 * Supplies a FriendsService made by the Retrofit instance from serviceProvider, calling create on
 * each get.
 */
package unnamed;

import com.dalrifen.friends.FriendsService;

public final class FriendsServiceProvider implements LazyProvider {

    public final FriendsModule module;

    public final LazyProvider serviceProvider;

    public FriendsServiceProvider(FriendsModule module, LazyProvider serviceProvider) {
        this.module = module;
        this.serviceProvider = serviceProvider;
    }

    @Override
    public final Object get() {
        Retrofit retrofit = (Retrofit) serviceProvider.get();
        // getClass() throws NullPointerException when module is null, acting as a null check with
        // no other effect.
        module.getClass();
        FriendsService service = (FriendsService) retrofit.create(FriendsService.class);
        ProvisionChecks.checkProvided(service);
        return service;
    }
}
