package unnamed;

/**
 * Module of the player details service; PlayerDetailsServiceProvider makes it from the service
 * factory.
 */
public final class PlayerDetailsModule {
}
