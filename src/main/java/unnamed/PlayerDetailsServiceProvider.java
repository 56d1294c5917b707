package unnamed;

import com.dalrifen.inventory.details.RetrofitPlayerDetailsService;

public final class PlayerDetailsServiceProvider implements InstanceProvider {
    public final PlayerDetailsModule module;
    public final InstanceProvider clientProvider;

    public PlayerDetailsServiceProvider(PlayerDetailsModule module, InstanceProvider clientProvider) {
        this.module = module;
        this.clientProvider = clientProvider;
    }

    @Override
    public final Object get() {
        RetrofitClient client = (RetrofitClient) this.clientProvider.get();
        this.module.getClass();
        RetrofitPlayerDetailsService service = (RetrofitPlayerDetailsService) client.create(RetrofitPlayerDetailsService.class);
        SharedUtils.checkNotNull(service);
        return service;
    }
}
