/*
 * Each get call asks the wrapped provider for its Retrofit object and has it create the service
 * interface. It runs ProvisionChecks.checkProvided on the result and returns it; module is only
 * stored.
 */
package unnamed;

import com.dalrifen.trade.RetrofitTradeService;

/** Makes the RetrofitTradeService from the service factory. */
public final class TradeServiceProviderFactory implements LazyProvider {
    public final TradeModule module;
    public final LazyProvider provider;

    public TradeServiceProviderFactory(TradeModule module, LazyProvider provider) {
        this.module = module;
        this.provider = provider;
    }

    @Override
    public final Object get() {
        // The provider must yield a Retrofit instance, or this cast throws ClassCastException.
        Retrofit retrofit = (Retrofit) provider.get();
        RetrofitTradeService service = (RetrofitTradeService) retrofit.create(RetrofitTradeService.class);
        ProvisionChecks.checkProvided(service);
        return service;
    }
}
