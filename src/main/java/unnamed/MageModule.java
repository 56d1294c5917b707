package unnamed;

/**
 * Module of the mage's services; MageServiceProvider makes RetrofitMageService from the service
 * factory.
 */
public final class MageModule {
}
