package unnamed;

/**
 * Module of the Premysl hut services; PremyslServiceProvider makes them from the service factory.
 */
public final class PremyslModule {
}
