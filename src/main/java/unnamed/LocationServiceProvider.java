/*
 * Supplies a new LocationRepository on every get(), built around the RetrofitLocationService taken
 * from the wrapped provider.
 */
package unnamed;

import com.dalrifen.location.RetrofitLocationService;

public final class LocationServiceProvider implements LazyProvider
{
    public final LocationModule module;
    public final LazyProvider serviceProvider;

    public LocationServiceProvider(LocationModule mModule, LazyProvider serviceProvider)
    {
        module = mModule;
        this.serviceProvider = serviceProvider;
    }

    @Override
    public final Object get()
    {
        // getClass() throws NullPointerException when module is null, so a missing module fails
        // here.
        module.getClass();
        RetrofitLocationService service = (RetrofitLocationService)serviceProvider.get();
        return new LocationRepository(service);
    }
}
