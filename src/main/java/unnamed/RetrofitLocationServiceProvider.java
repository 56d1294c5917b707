/*
 * Each get call takes a Retrofit from retrofitProvider, creates a RetrofitLocationService through
 * it and passes the result through ProvisionChecks.checkProvided before returning it. The
 * constructor stores moduleProvider, but get never reads it, and no instance is cached between
 * calls.
 */
package unnamed;

import com.dalrifen.location.RetrofitLocationService;

public final class RetrofitLocationServiceProvider implements LazyProvider {

    public final LocationModule moduleProvider;
    public final LazyProvider retrofitProvider;

    public RetrofitLocationServiceProvider(LocationModule moduleProvider, LazyProvider retrofitProvider) {
        this.moduleProvider = moduleProvider;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public final Object get() {
        Retrofit retrofit = (Retrofit) retrofitProvider.get();
        RetrofitLocationService service = (RetrofitLocationService) retrofit.create(RetrofitLocationService.class);
        ProvisionChecks.checkProvided(service);
        return service;
    }

}
