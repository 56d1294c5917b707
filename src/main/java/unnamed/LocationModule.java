package unnamed;

/**
 * Module of the location services; RetrofitLocationServiceProvider makes the location service
 * from the service factory.
 */
public final class LocationModule {
}
