package unnamed;

/** Module of the game server's authorization; BackendAuthProviderFactory makes the authentication service. */
public final class DataModule {
}
