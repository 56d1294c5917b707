/*
 * get takes Retrofit from the provider, has it build the service interface, passes the result
 * through ProvisionChecks.checkProvided and returns it, building a new one on every call.
 */
package unnamed;

import com.dalrifen.location.npc.shop.RetrofitShopService;

/** Makes the RetrofitShopService from the service factory. */
public final class ShopServiceProviderFactory implements LazyProvider {
    public final MageModule module;
    public final LazyProvider provider;

    public ShopServiceProviderFactory(MageModule module, LazyProvider provider) {
        this.module = module;
        this.provider = provider;
    }

    @Override
    public final Object get() {
        Retrofit retrofit = (Retrofit) provider.get();
        RetrofitShopService service = (RetrofitShopService) retrofit.create(RetrofitShopService.class);
        ProvisionChecks.checkProvided(service);
        return service;
    }
}
