/*
 * Each get asks the given provider for the battle service and wraps it in a new
 * RetrofitBattleRepository.
 */
package unnamed;

import com.dalrifen.battle.RetrofitBattleService;

/** Makes the battle requests the battle and tutorial screens are given (EducationService) from the battle service. */
public final class NotificationProviderFactory implements LazyProvider {
    public final BattleModule module;
    public final LazyProvider provider;

    public NotificationProviderFactory(BattleModule module, LazyProvider provider) {
        this.module = module;
        this.provider = provider;
    }

    @Override
    public final Object get() {
        // The provider must return a RetrofitBattleService; anything else fails the cast with a
        // ClassCastException.
        return new RetrofitBattleRepository((RetrofitBattleService) provider.get());
    }
}
