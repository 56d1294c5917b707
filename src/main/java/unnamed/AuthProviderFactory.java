/*
 * Each get builds a new PlayerInfoCache around the RetrofitPlayerService that the provider
 * returns; the cast throws if the provider yields any other type.
 */
package unnamed;

import com.dalrifen.character.RetrofitPlayerService;

/** Makes the cache of the signed-in player's info over the player service. */
public final class AuthProviderFactory implements LazyProvider {
    public final SessionModule module;
    public final LazyProvider provider;

    public AuthProviderFactory(SessionModule module, LazyProvider provider) {
        this.module = module;
        this.provider = provider;
    }

    @Override
    public final Object get() {
        return new PlayerInfoCache((RetrofitPlayerService) provider.get());
    }
}
