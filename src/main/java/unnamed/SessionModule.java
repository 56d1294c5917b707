package unnamed;

/** Module of the signed-in player's services; AuthTokenProviderFactory and AuthProviderFactory make the player service and its cache. */
public final class SessionModule {
}
