package unnamed;

/** Module of the app-wide HTTP client; NetworkClientProviderFactory makes the client. */
public final class AppModule {
}
